/*
 * Drives the mispunch, multi-punch mispunch, out-station duty, shift change and shift view screens
 * under Robolectric as an employee, filling their dates and times through the picker dialogs and
 * confirming. The results are then read back from the history and cancel screens that each one
 * starts. Test dates come from workday and span, which keep them in the current year, outside
 * January and off Sundays. Rows that other users of the HR service would have made are added with
 * sql. Each screen is built from the intent recorded by the screen before it, through started.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Mispunch, out-station duty, shift change and shift view, opened from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends HrServiceTest {

    /** Lets a lookup that the last step started finish while the service still runs. */
    @After
    public void settle() throws Exception {
        // The wait also passes when there is no dialog at all, because a null latest dialog is not
        // a ProgressDialog.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Signs in as ravi (Production, first shift, Sundays off) and opens a dashboard button's screen. */
    private static <T extends Activity> T open(String button) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("ravi", "ravi@123")).setup().get();
        ViewGroup dashboard = (ViewGroup) main.findViewById(R.id.layout_Dashboard);
        for (int i = 0; i < dashboard.getChildCount(); i++) {
            // Each dashboard child is cast to Button. Every child whose label matches is clicked,
            // and started takes the first intent that was recorded.
            if (((Button) dashboard.getChildAt(i)).getText().toString().equals(button)) {
                dashboard.getChildAt(i).performClick();
            }
        }
        return started(main);
    }

    /** The screen that the given one started, set up. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity class is loaded by name from the intent, so the cast to T is unchecked. A
        // mismatch with the caller's variable type only fails when the result is assigned.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Picks a date in the date picker dialog that is showing. */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, as Calendar does. The positive button passes the
        // date to the screen's listener, and idle runs whatever that listener posted.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a time in the time picker dialog that is showing. */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers Yes to the confirmation the screen asks. */
    private static void confirm() {
        // The confirmation is expected to be the latest AlertDialog that was shown, and Yes is its
        // positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the texts that a view shows, one per line. */
    private static String texts(View view) {
        // Depth-first, so texts come out in layout order. Buttons are TextViews, so their labels
        // appear too.
        if (view instanceof ViewGroup) {
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return all.toString();
        }
        return view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
    }

    /** Waits for the message dialog whose text holds the given words, and gives its texts. */
    private static String message(String words) throws Exception {
        // Polls until the latest dialog is showing and its texts contain the words. The texts are
        // read again once the wait has passed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(words));
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Clicks the button of the dialog that is showing that has the given text. */
    private static void press(String button) {
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    private static void press(View view, String button) {
        // Unlike a first-match search, every Button in the tree with this exact label is clicked,
        // whether or not it is visible.
        if (view instanceof Button && ((Button) view).getText().toString().equals(button)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), button);
            }
        }
    }

    /** A working day (not a Sunday) of this year outside January, whose attendance is locked: today, or near it. */
    private static Calendar workday() {
        Calendar day = Calendar.getInstance();
        // A January date is moved to February with the same day of the month, and Calendar's
        // lenient rollover handles days that February lacks. For example, 30 January of a non-leap
        // year becomes 2 March.
        if (day.get(Calendar.MONTH) == Calendar.JANUARY) {
            day.set(Calendar.MONTH, Calendar.FEBRUARY);
        }
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            // A Sunday moves forward one day, except on 31 December, where it moves back one day
            // so that the date stays in this year.
            day.add(Calendar.DAY_OF_MONTH, day.get(Calendar.MONTH) == Calendar.DECEMBER && day.get(Calendar.DAY_OF_MONTH) == 31 ? -1 : 1);
        }
        return day;
    }

    private static String text(Calendar day, String pattern) {
        // A new formatter is made for each call. Month names from MMM follow the default locale.
        return new SimpleDateFormat(pattern).format(day.getTime());
    }

    /** Picks the date of the given day in the date picker that the button opens. */
    private static void pickDate(View button, Calendar day) {
        button.performClick();
        // Calendar months are zero-based, which matches what the date picker expects.
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** Runs SQL on the HR service's data, as the service's other users would change it. */
    private void sql(String statement) throws Exception {
        service.database().createStatement().execute(statement);
    }

    /** Ticks the cancel box of the list's given row, as a tap on it would. */
    private static void tick(ListView list, int row, int box) {
        ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(box)).setChecked(true);
    }

    /** The day a number of days after the given one, both kept in the given day's year. */
    private static Calendar[] span(Calendar from, int days) {
        // Works on a clone, so adding days to the end date leaves from alone until the year check.
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.DAY_OF_MONTH, days);
        // If the end date crosses into next year, both dates move back by the same number of days.
        // For example, 30 December plus 2 becomes 28 December to 30 December. The caller's from
        // Calendar is changed in place.
        if (to.get(Calendar.YEAR) != from.get(Calendar.YEAR)) {
            from.add(Calendar.DAY_OF_MONTH, -days);
            to.add(Calendar.DAY_OF_MONTH, -days);
        }
        return new Calendar[]{from, to};
    }

    /** Chooses an out-station duty's activity and waits for its projects (and the prompt) to load. */
    private static AutoCompleteTextView chooseActivity(Activity app, int activity, int projects) throws Exception {
        ((Spinner) app.findViewById(R.id.spinner_activity_type)).setSelection(activity);
        AutoCompleteTextView project = (AutoCompleteTextView) app.findViewById(R.id.Project_type);
        // Waits until the project list holds this activity's number of projects and the latest
        // dialog is hidden.
        waitFor(() -> project.getAdapter() != null && project.getAdapter().getCount() == projects
                && !ShadowDialog.getLatestDialog().isShowing());
        return project;
    }

    /** The text of a view of the list's given row. */
    private static String cell(ListView list, int row, int id) {
        // Builds the row again from the adapter, with no recycled view, so the text reflects the
        // adapter's current data.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void shiftViewShowsTheMonthsRoster() throws Exception {
        Activity_ShiftView view = open("Shift View");
        ListView list = (ListView) view.findViewById(R.id.listView_ShiftView);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        Calendar day = Calendar.getInstance();
        // The roster lists one row per day of the current month, and the row count must equal the
        // month's actual length.
        assertEquals(day.getActualMaximum(Calendar.DAY_OF_MONTH), list.getAdapter().getCount());
        for (int d = 1; d <= list.getAdapter().getCount(); d++) {
            // day is moved to each date of the month in turn. Sundays must show WO and every other
            // day S1, labelled "D" plus the day number.
            day.set(Calendar.DAY_OF_MONTH, d);
            assertEquals("D" + d, cell(list, d - 1, R.id.tv_day));
            assertEquals(day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "WO" : "S1", cell(list, d - 1, R.id.tv_shiftCode));
        }
        // a month the roster does not reach shows the empty notice
        view.findViewById(R.id.Button_date_shiftview).performClick();
        // 1 January five years ahead is a month that the roster does not reach.
        pickDate(day.get(Calendar.YEAR) + 5, 0, 1);
        waitFor(() -> view.findViewById(R.id.layout_EmptyList).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void mispunchIsSavedAndShowsInHistory() throws Exception {
        Activity_Mispunch_Application app = open("Mispunch");
        Calendar day = workday();
        pickDate(app.findViewById(R.id.Button_date_of_mispunch), day);
        ((Spinner) app.findViewById(R.id.spinner_punch_missed)).setSelection(1);
        TextView time = (TextView) app.findViewById(R.id.Button_Time);
        // the time comes from the day's shift (first shift, 06:00) and the screen may not change it
        waitFor(() -> time.getText().toString().equals(text(day, "dd-MMM-yyyy") + " 06:00"));
        // The time is filled from the shift and the button is disabled, so the user cannot change
        // it.
        assertTrue(!time.isEnabled());
        ((EditText) app.findViewById(R.id.edit_text_Remark)).setText("Card not read at the gate");
        app.findViewById(R.id.btn_Submit).performClick();
        confirm();
        message("Mispunch Application Saved Successfully");
        // A successful save clears the time field.
        assertEquals("", time.getText().toString());
        app.findViewById(R.id.btn_MP_history).performClick();
        HistoryMisspunchActivity history = started(app);
        ListView list = (ListView) history.findViewById(R.id.listViewHistory);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("In", cell(list, 0, R.id.MP_missedPunch));
        assertEquals(text(day, "dd-MMM-yyyy"), cell(list, 0, R.id.MP_date));
        assertEquals(text(day, "dd-MMM-yyyy") + " 06:00", cell(list, 0, R.id.MP_time));
        assertEquals("Card not read at the gate", cell(list, 0, R.id.MP_remark));
        assertEquals("Open", cell(list, 0, R.id.MP_status));
    }

    @Test
    public void mispunchIsRefusedInALockedPeriodOnADayOffAndTwice() throws Exception {
        Activity_Mispunch_Application app = open("Mispunch");
        Spinner punch = (Spinner) app.findViewById(R.id.spinner_punch_missed);
        TextView time = (TextView) app.findViewById(R.id.Button_Time);
        // January's attendance is locked
        Calendar locked = workday();
        locked.set(Calendar.MONTH, Calendar.JANUARY);
        // The 15th of January of this year. If it is a Sunday it becomes the 16th, which is still
        // in January.
        locked.set(Calendar.DAY_OF_MONTH, 15);
        if (locked.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            locked.add(Calendar.DAY_OF_MONTH, 1);
        }
        pickDate(app.findViewById(R.id.Button_date_of_mispunch), locked);
        // Entry 2 is the punch whose time comes from the shift's 14:00.
        punch.setSelection(2);
        waitFor(() -> time.getText().toString().endsWith(" 14:00"));
        ((EditText) app.findViewById(R.id.edit_text_Remark)).setText("Forgot to punch out");
        app.findViewById(R.id.btn_Submit).performClick();
        confirm();
        // The refusal message begins with "Sorry" and names the lock, and Ok closes it before the
        // next case.
        assertTrue(message("is locked").startsWith("Sorry"));
        press("Ok");
        // a Sunday has no shift, so no punch to miss
        Calendar sunday = workday();
        // Setting the day of the week moves to the Sunday of workday's week. Which Sunday that is
        // depends on the locale's first day of the week.
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        pickDate(app.findViewById(R.id.Button_date_of_mispunch), sunday);
        punch.setSelection(1);
        waitFor(() -> ("Shift Not Found on " + text(sunday, "dd-MMM-yyyy")).equals(ShadowToast.getTextOfLatestToast()));
        // With no shift on that day, the time stays empty.
        assertEquals("", time.getText().toString());
        // an In punch already applied for
        Calendar day = workday();
        // An In application for the same day is added as another user would add it. Choosing In
        // again for that day then gives the duplicate toast.
        sql("INSERT INTO MISPUNCH_APP VALUES (5001, 1, 1002, 'In', '" + text(day, "yyyy-MM-dd") + "', '" + text(day, "yyyy-MM-dd")
                + " 06:00:00', 'Gate reader down', 'Open', NULL, CURRENT_TIMESTAMP)");
        pickDate(app.findViewById(R.id.Button_date_of_mispunch), day);
        punch.setSelection(1);
        waitFor(() -> ("Record already exist for " + text(day, "dd-MMM-yyyy") + " (In)").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void multiPunchMispunchIsSavedWithItsDateAndTime() throws Exception {
        Activity_Mispunch_Application_Multipunch app = open("Multi Punch Mispunch");
        Calendar day = workday();
        pickDate(app.findViewById(R.id.Button_date_of_mispunchNew), day);
        // The start-time button opens a date picker first and then a time picker.
        pickDate(app.findViewById(R.id.btn_starttimeNew), day);
        pickTime(13, 45);
        // The start time shows in yyyy-MM-dd HH:mm form on this screen, while the history shows
        // the date as dd-MMM-yyyy.
        assertEquals(text(day, "yyyy-MM-dd") + " 13:45", ((TextView) app.findViewById(R.id.btn_starttimeNew)).getText().toString());
        ((EditText) app.findViewById(R.id.edit_text_RemarkNew)).setText("Left for lunch unpunched");
        app.findViewById(R.id.btn_SubmitNew).performClick();
        confirm();
        message("Mispunch Application Saved Successfully");
        app.findViewById(R.id.btn_MP_historyNew).performClick();
        HistoryMisspunchActivity history = started(app);
        ListView list = (ListView) history.findViewById(R.id.listViewHistory);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(text(day, "dd-MMM-yyyy") + " 13:45", cell(list, 0, R.id.MP_time));
        assertEquals("Left for lunch unpunched", cell(list, 0, R.id.MP_remark));
    }

    @Test
    public void cancellingAMispunchTakesItOffTheCancelList() throws Exception {
        String day = text(workday(), "yyyy-MM-dd");
        // Two Open applications for the same day, In and Out, are added before the screen opens.
        sql("INSERT INTO MISPUNCH_APP VALUES (5001, 1, 1002, 'In', '" + day + "', '" + day + " 06:00:00', 'Gate reader down', 'Open', NULL, CURRENT_TIMESTAMP),"
                + " (5002, 1, 1002, 'Out', '" + day + "', '" + day + " 14:00:00', 'Left in a hurry', 'Open', NULL, CURRENT_TIMESTAMP)");
        Activity_Mispunch_Application app = open("Mispunch");
        app.findViewById(R.id.btn_cancel_MP).performClick();
        CancelMisspunchActivity cancel = started(app);
        ListView list = (ListView) cancel.findViewById(R.id.listViewCancelMP);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The Out application, added second, is listed first.
        assertEquals("Out", cell(list, 0, R.id.MP_missedPunch));
        tick(list, 0, R.id.cancel_MP_checkbox);
        cancel.findViewById(R.id.btn_cancelMP).performClick();
        // Yes confirms the cancellation. The Yes on the success message that follows closes it,
        // and then the list reloads.
        press("Yes");
        message("Canceled Successfully");
        press("Yes");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("In", cell(list, 0, R.id.MP_missedPunch));
        app.findViewById(R.id.btn_MP_history).performClick();
        ListView history = (ListView) ((Activity) started(app)).findViewById(R.id.listViewHistory);
        waitFor(() -> history.getAdapter().getCount() == 2);
        // The history keeps both applications: the cancelled one first, then the one still Open.
        assertEquals("Cancelled", cell(history, 0, R.id.MP_status));
        assertEquals("Open", cell(history, 1, R.id.MP_status));
    }

    @Test
    public void outStationDutyIsSavedAndShowsInHistory() throws Exception {
        Activity_Out_Station_Application app = open("Out Station Duty");
        Spinner activity = (Spinner) app.findViewById(R.id.spinner_activity_type);
        // The activity spinner must have all 7 entries before it is used.
        waitFor(() -> activity.getAdapter().getCount() == 7);
        app.findViewById(R.id.RB_Single).performClick();
        Calendar day = workday();
        pickDate(app.findViewById(R.id.Button_From_date), day);
        app.findViewById(R.id.Button_From_Time).performClick();
        pickTime(10, 0);
        app.findViewById(R.id.Button_To_Time).performClick();
        pickTime(16, 30);
        // a From Time after the To Time clears the To Time
        app.findViewById(R.id.Button_From_Time).performClick();
        pickTime(18, 0);
        assertEquals("", ((TextView) app.findViewById(R.id.Button_To_Time)).getText().toString());
        app.findViewById(R.id.Button_From_Time).performClick();
        pickTime(10, 0);
        app.findViewById(R.id.Button_To_Time).performClick();
        pickTime(16, 30);
        // Activity 1 has three projects. Its saved name comes back in the history as
        // "Installation".
        AutoCompleteTextView project = chooseActivity(app, 1, 3);
        project.setText("Boiler Plant Nashik");
        ((EditText) app.findViewById(R.id.edit_text_Remark)).setText("Commissioning the boiler");
        app.findViewById(R.id.btn_Submit).performClick();
        confirm();
        message("OSD Application Saved Successfully");
        app.findViewById(R.id.btn_leave_history).performClick();
        HistoryOSDactivity history = started(app);
        ListView list = (ListView) history.findViewById(R.id.listViewHistory);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(text(day, "dd-MMM-yyyy"), cell(list, 0, R.id.OSD_FromDate));
        assertEquals("10:00", cell(list, 0, R.id.OSD_FromTime));
        assertEquals("16:30", cell(list, 0, R.id.OSD_ToTime));
        assertEquals("Installation", cell(list, 0, R.id.OSD_Activity));
        assertEquals("Boiler Plant Nashik", cell(list, 0, R.id.OSD_Project));
        assertEquals("Open", cell(list, 0, R.id.OSD_Status));
    }

    @Test
    public void outStationDutyOfSeveralDaysNeedsTwoDatesAndNoOverlap() throws Exception {
        // days[0] and days[1] lie two days apart. middle is the day between them, taken from a
        // clone, so days[0] is not changed.
        Calendar[] days = span(workday(), 2);
        Calendar middle = span((Calendar) days[0].clone(), 1)[1];
        // An application already on middle falls inside the range that is about to be entered.
        sql("INSERT INTO OSD_APP VALUES (7001, 1, 1002, '" + text(middle, "yyyy-MM-dd") + "', '" + text(middle, "yyyy-MM-dd")
                + "', NULL, NULL, 'M', '0', 2, 201, 'Service meet', 'Open', NULL, CURRENT_TIMESTAMP)");
        Activity_Out_Station_Application app = open("Out Station Duty");
        Spinner activity = (Spinner) app.findViewById(R.id.spinner_activity_type);
        waitFor(() -> activity.getAdapter().getCount() == 7);
        app.findViewById(R.id.RB_multiple).performClick();
        pickDate(app.findViewById(R.id.Button_From_date), days[0]);
        AutoCompleteTextView project = chooseActivity(app, 3, 2);
        project.setText("Welding Certification");
        ((EditText) app.findViewById(R.id.edit_text_Remark)).setText("Certification course");
        app.findViewById(R.id.btn_Submit).performClick();
        // With Multiple Days chosen and only a from date given, the submit is refused with a toast
        // before any confirmation.
        assertTrue(ShadowToast.showedToast("Single Date OSD not allowed as you have selected 'Multiple Days'!"));
        pickDate(app.findViewById(R.id.Button_To_Date), days[1]);
        app.findViewById(R.id.btn_Submit).performClick();
        confirm();
        // The overlap message names the range that was entered, not the date of the existing
        // application.
        message("OSD Application already exist between " + text(days[0], "dd-MMM-yyyy") + " and " + text(days[1], "dd-MMM-yyyy"));
    }

    @Test
    public void cancellingAnOutStationDutyTakesItOffTheCancelList() throws Exception {
        Calendar[] days = span(workday(), 3);
        // Two single-day applications are added, on days[0] and on days[1], three days apart, with
        // project ids 201 and 301 and no times.
        sql("INSERT INTO OSD_APP VALUES (7001, 1, 1002, '" + text(days[0], "yyyy-MM-dd") + "', '" + text(days[0], "yyyy-MM-dd")
                + "', NULL, NULL, 'M', '0', 2, 201, 'Service meet', 'Open', NULL, CURRENT_TIMESTAMP),"
                + " (7002, 1, 1002, '" + text(days[1], "yyyy-MM-dd") + "', '" + text(days[1], "yyyy-MM-dd")
                + "', NULL, NULL, 'M', '1', 3, 301, 'Course from home', 'Open', NULL, CURRENT_TIMESTAMP)");
        Activity_Out_Station_Application app = open("Out Station Duty");
        app.findViewById(R.id.btn_cancel_leave).performClick();
        CancelOSDactivity cancel = started(app);
        ListView list = (ListView) cancel.findViewById(R.id.listViewHistory);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The later application, 7002, is listed first. Its project shows by name and its empty
        // time as "00:00".
        assertEquals("Welding Certification", cell(list, 0, R.id.OSD_Project));
        assertEquals("00:00", cell(list, 0, R.id.OSD_ToTime));
        tick(list, 0, R.id.cancel_OSD_checkbox);
        cancel.findViewById(R.id.btn_cancelOSD).performClick();
        press("Yes");
        message("Cancelled Successfully");
        // The Yes on the success message closes it, and the cancel list then reloads.
        press("Yes");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Annual Service Meet", cell(list, 0, R.id.OSD_Project));
        app.findViewById(R.id.btn_leave_history).performClick();
        ListView history = (ListView) ((Activity) started(app)).findViewById(R.id.listViewHistory);
        waitFor(() -> history.getAdapter().getCount() == 2);
        assertEquals("Cancelled", cell(history, 0, R.id.OSD_Status));
        // Times stored as NULL show as "00:00" in the history too.
        assertEquals("00:00", cell(history, 1, R.id.OSD_FromTime));
    }

    @Test
    public void shiftChangeIsSavedShowsInHistoryAndIsCancelled() throws Exception {
        ShiftChangeActivity app = open("Shift Change");
        Spinner shifts = (Spinner) app.findViewById(R.id.spinner_Shifts);
        // The shift spinner holds four entries. Entry 3 is saved as S2.
        waitFor(() -> shifts.getAdapter().getCount() == 4);
        Calendar[] days = span(workday(), 1);
        pickDate(app.findViewById(R.id.Button_From_date), days[0]);
        // Picking the from date brings up a second date picker by itself, here given the end date.
        pickDate(days[1].get(Calendar.YEAR), days[1].get(Calendar.MONTH), days[1].get(Calendar.DAY_OF_MONTH));
        shifts.setSelection(3);
        ((EditText) app.findViewById(R.id.shift_change_Remark)).setText("Evening classes");
        app.findViewById(R.id.btn_Submit_shiftchange).performClick();
        confirm();
        message("Shift Change Application Saved Successfully");
        app.findViewById(R.id.btn_shiftchange_history).performClick();
        ListView history = (ListView) ((Activity) started(app)).findViewById(R.id.listViewHistory);
        waitFor(() -> history.getAdapter().getCount() == 1);
        assertEquals("S2", cell(history, 0, R.id.tv_shiftrequired));
        assertEquals(text(days[0], "dd-MMM-yyyy"), cell(history, 0, R.id.tv_date));
        assertEquals("Open", cell(history, 0, R.id.tv_status));
        // cancelled, it leaves the cancel list
        sql("INSERT INTO SHIFT_CHANGE_APP VALUES (8999, 1, 1002, '" + text(days[0], "yyyy-01-01") + "', '" + text(days[0], "yyyy-01-01")
                + "', 'G1', 'Training day', 'Open', NULL, CURRENT_TIMESTAMP)");
        app.findViewById(R.id.btn_cancel_shiftchange).performClick();
        CancelShiftChangeActivity cancel = started(app);
        ListView list = (ListView) cancel.findViewById(R.id.listViewCancelShift);
        waitFor(() -> list.getAdapter().getCount() == 2);
        tick(list, 0, R.id.cancel_checkbox);
        cancel.findViewById(R.id.btn_cancelshift).performClick();
        press("Yes");
        message("Canceled Successfully");
        press("Yes");
        waitFor(() -> list.getAdapter().getCount() == 1);
        // G1 remains after row 0 is cancelled, so the S2 application saved above was the one
        // listed first.
        assertEquals("G1", cell(list, 0, R.id.tv_shiftrequired));
    }
}
