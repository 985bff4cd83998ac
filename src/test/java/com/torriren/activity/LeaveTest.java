/*
 * Runs the leave screens end to end against the HR service, always signed in as ravi and opened
 * from the dashboard. Each further screen is built from the intent the current one started. A
 * screen counts as loaded once no ProgressDialog shows, so taps that reach the service are
 * followed by waiting on idle. Screens and dialogs are read as texts joined by "|", list rows are
 * drawn through their adapters, and the results are matched against expected balances, dialog
 * messages and history rows. Some checks read the LEAVE_APP table directly.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torriren.support.Parser;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/** The leave screens, signed in as ravi and opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest extends HrServiceTest {

    /**
     * The current year, used in the expected cancelled-leave history text.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** Signs in as ravi and opens the dashboard's button of that text. */
    static <T extends Activity> T openFromDashboard(String button, Class<T> screen) throws Exception {
        // The password follows the "@123" pattern of the seeded users.
        return open(Robolectric.buildActivity(MainActivity.class, signIn("ravi", "ravi@123")).setup().get(), button, screen);
    }

    /** Taps the dashboard's button of that text and gives the screen it opens. */
    private static <T extends Activity> T open(MainActivity main, String button, Class<T> screen) throws Exception {
        ViewGroup areas = main.findViewById(R.id.layout_Dashboard);
        // Every child whose text equals the button's is clicked. Each child is cast to Button, so
        // the dashboard layout must hold only buttons.
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (((Button) areas.getChildAt(i)).getText().toString().equals(button)) {
                areas.getChildAt(i).performClick();
            }
        }
        return opened(main, screen);
    }

    /** The screen that the given one started, set up and with its loading done. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) throws Exception {
        // The started intent is taken off the queue here, so a given start can be opened only
        // once.
        T next = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
        // Waits until the new screen's loading dialog is gone, so its lists are filled before the
        // test reads them.
        waitFor(LeaveTest::idle);
        return next;
    }

    /** No progress dialog shows: the screen's calls to the service are answered. */
    private static boolean idle() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog shown earlier and since dismissed no longer counts as loading.
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** The first view of that class in the tree. */
    private static <V extends View> V find(View view, Class<V> type) {
        // Depth first: the view itself, then each child's subtree in order; null when nothing
        // matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** All the texts under the view, joined by "|". */
    private static String texts(View view) {
        // A TextView ends the walk; Button and EditText are TextViews too. Hidden views are
        // included, and even an empty text adds a "|". For example, a balance row gives
        // "PL|15.0|0|15.0|0|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The texts of the dialogs that show. */
    private static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs are skipped; each showing dialog's texts end with a newline.
            out.append(dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) + "\n" : "");
        }
        return out.toString();
    }

    /** The texts of each row of the list, as its adapter binds them. */
    private static String rows(Activity screen, int list) {
        ListView listView = screen.findViewById(list);
        StringBuilder out = new StringBuilder();
        // A list without an adapter gives an empty string instead of failing. Each row is drawn
        // fresh by the adapter and ends with a newline.
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            out.append(texts(listView.getAdapter().getView(i, null, listView))).append('\n');
        }
        return out.toString();
    }

    /** Picks the date in the date picker that is open, as a user sets it and taps OK. */
    static void pickDate(Calendar date) throws Exception {
        // Expects the latest dialog to be a DatePickerDialog opened by the tap just before.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month is 0-based as in Calendar, so the Calendar's fields pass straight through.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A pick may reach the service or open the next picker, so the wait follows it.
        waitFor(LeaveTest::idle);
    }

    /** The first Monday on or after the day of this year's month. */
    static Calendar monday(int month, int day) {
        Calendar date = Calendar.getInstance();
        // Keeps today's year and sets the month and day. For example, for June 8 it checks June 8
        // and steps one day at a time, at most six steps, until it reaches a Monday.
        date.set(date.get(Calendar.YEAR), month, day);
        while (date.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            date.add(Calendar.DATE, 1);
        }
        return date;
    }

    /** The date as the screens show it. */
    static String text(Calendar date) {
        // Matches the screens' dd-MMM-yyyy format, as in the history rows and dialog messages.
        return new SimpleDateFormat("dd-MMM-yyyy").format(date.getTime());
    }

    private static Calendar plusDays(Calendar date, int days) {
        // Clones so the given date stays unchanged, which lets a test derive several dates from
        // one Monday.
        Calendar next = (Calendar) date.clone();
        next.add(Calendar.DATE, days);
        return next;
    }

    /** Fills the form for a full-day leave of the type at that position and submits it. */
    static void apply(Activity_Leave_Application screen, int type, Calendar from, Calendar to, String remark) throws Exception {
        ((Spinner) screen.findViewById(R.id.spinner_leave_type)).setSelection(type);
        // Changing the type may call the service, so it waits before the dates are picked.
        waitFor(LeaveTest::idle);
        screen.findViewById(R.id.Button_From_date).performClick();
        pickDate(from);
        // No tap comes between the two picks: after the from date, the latest dialog is expected
        // to be the to-date picker.
        pickDate(to);
        ((EditText) screen.findViewById(R.id.edit_text_Remark)).setText(remark);
        screen.findViewById(R.id.btn_Submit).performClick();
    }

    /** Taps Continue on the confirmation (or deductions) dialog and waits for the service. */
    static void carryOn() throws Exception {
        // The latest dialog must hold btn_countinue. After the service answers, the result or
        // deductions dialog becomes the latest.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_countinue).performClick();
        waitFor(LeaveTest::idle);
    }

    /** Ticks the row's checkbox in a cancel list, then taps the screen's cancel button and Yes. */
    private static void cancelRow(Activity screen, int row) throws Exception {
        ListView list = screen.findViewById(R.id.listViewHistory);
        ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.cancel_Leave_checkbox)).setChecked(true);
        // The checkbox ticked is on a row drawn by the adapter, as in rows(...), not on the view
        // the list shows.
        screen.findViewById(R.id.btn_cancelLeave).performClick();
        tap("Yes");
    }

    /** Taps the button of that text in the latest dialog and waits for the service. */
    private static void tap(String button) throws Exception {
        ArrayList<View> found = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the button's text, ignoring case,
        // and the first match is tapped; an empty match throws.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        waitFor(LeaveTest::idle);
    }

    @Test
    public void appliedLeaveIsSavedAndShowsInHistory() throws Exception {
        Activity_Leave_Application screen = openFromDashboard("Leave Application", Activity_Leave_Application.class);
        // Before applying, the PL row reads 15.0, 0, 15.0 and 0.
        assertTrue(rows(screen, R.id.List_Leave_Balance).contains("PL|15.0|0|15.0|0|"));
        Calendar from = monday(Calendar.JUNE, 8);
        // Type position 1 is expected to be PL. A Monday and Tuesday, two full days, move the row
        // from 15.0 left to 13.0 with 2.0 used, and its last column from 0 to 1.
        apply(screen, 1, from, plusDays(from, 1), "Family trip");
        carryOn();
        assertTrue(dialogTexts().contains("Saved Successfully"));
        assertTrue(rows(screen, R.id.List_Leave_Balance).contains("PL|15.0|2.0|13.0|1|"));
        screen.findViewById(R.id.btn_leave_history).performClick();
        String history = rows(opened(screen, LeaveHistoryActivity.class), R.id.listViewHistory);
        assertTrue(history, history.contains("Open|PL|Full|" + text(from) + "|| - |"
                + text(plusDays(from, 1)) + "||Family trip|"));
    }

    @Test
    public void emptyRemarkLockedPeriodOrOverlapIsRefused() throws Exception {
        Activity_Leave_Application screen = openFromDashboard("Leave Application", Activity_Leave_Application.class);
        Calendar june = monday(Calendar.JUNE, 8);
        // An empty remark is refused on the screen itself: the error is set on the field and no
        // Continue dialog opens.
        apply(screen, 0, june, june, "");
        assertEquals("Enter Remarks!", ((EditText) screen.findViewById(R.id.edit_text_Remark)).getError());
        assertFalse(dialogTexts().contains("Continue"));
        Calendar january = monday(Calendar.JANUARY, 5);
        // A January Monday falls in a period the service reports as locked for the whole of
        // January.
        apply(screen, 0, january, plusDays(january, 1), "Wedding");
        carryOn();
        assertTrue(dialogTexts().contains("Period from 01-Jan-" + january.get(Calendar.YEAR) + " to 31-Jan-"
                + january.get(Calendar.YEAR) + " is locked"));
        // The Monday and Tuesday leave is saved. The next one, on that Tuesday alone, overlaps it
        // and is refused, naming the first leave's start date.
        apply(screen, 0, june, plusDays(june, 1), "Wedding");
        carryOn();
        apply(screen, 0, plusDays(june, 1), plusDays(june, 1), "Again");
        carryOn();
        assertTrue(dialogTexts(), dialogTexts().contains("Leave already applied from " + text(june)));
    }

    @Test
    public void weekOffTakesNoHalfDayAndIsDeductedInAFullDayLeave() throws Exception {
        Activity_Leave_Application screen = openFromDashboard("Leave Application", Activity_Leave_Application.class);
        Calendar monday = monday(Calendar.JULY, 6);
        ((Spinner) screen.findViewById(R.id.spinner_fullhalf_day)).setSelection(1);
        waitFor(LeaveTest::idle);
        screen.findViewById(R.id.Button_From_date).performClick();
        // The Sunday before the Monday is a week off, so choosing first half on it shows the
        // week-off message.
        pickDate(plusDays(monday, -1));
        screen.findViewById(R.id.RB_FirstHalf).performClick();
        waitFor(LeaveTest::idle);
        assertTrue(dialogTexts().contains(text(plusDays(monday, -1)) + " is your Week Off"));
        screen.findViewById(R.id.Button_From_date).performClick();
        pickDate(monday);
        screen.findViewById(R.id.RB_Secondhalf).performClick();
        waitFor(LeaveTest::idle);
        // Second half of the Monday is expected to run from 12:00 to 16:00.
        assertEquals(text(monday) + " 12:00", ((Button) screen.findViewById(R.id.Button_From_Time)).getText().toString());
        assertEquals(text(monday) + " 16:00", ((Button) screen.findViewById(R.id.Button_To_Time)).getText().toString());
        ((Spinner) screen.findViewById(R.id.spinner_fullhalf_day)).setSelection(0);
        // Friday to Monday as full days. After the first Continue, the deductions dialog lists the
        // Sunday as a one-day Week Off, and the second Continue saves the leave.
        apply(screen, 0, plusDays(monday, -3), monday, "Long weekend");
        carryOn();
        assertTrue(dialogTexts().contains("Week Off|1.0|" + text(plusDays(monday, -1)) + "|"));
        carryOn();
        // The CL row then reads 8.0, 6.0, 2.0 and 2.
        assertTrue(rows(screen, R.id.List_Leave_Balance).contains("CL|8.0|6.0|2.0|2|"));
    }

    @Test
    public void aLeaveWithoutDeductionsSavesNoneOfAnAbandonedOnes() throws Exception {
        Activity_Leave_Application screen = openFromDashboard("Leave Application", Activity_Leave_Application.class);
        Calendar monday = monday(Calendar.JULY, 6);
        apply(screen, 0, plusDays(monday, -3), monday, "Long weekend");
        carryOn();
        assertTrue(dialogTexts().contains("Week Off|1.0|" + text(plusDays(monday, -1)) + "|"));
        // Cancel on the deductions dialog abandons the long-weekend leave. The Tuesday leave
        // applied next has no week off, and the database shows it saved with zero DEDUCTION_DAYS.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        apply(screen, 0, plusDays(monday, 1), plusDays(monday, 1), "Tuesday off");
        carryOn();
        ResultSet saved = service.database().createStatement().executeQuery("SELECT DEDUCTION_DAYS FROM LEAVE_APP WHERE REMARKS = 'Tuesday off'");
        assertTrue(saved.next());
        assertEquals(0, saved.getDouble(1), 0);
    }

    @Test
    public void pickedImageIsSavedWithTheLeaveAndShowsFromHistory() throws Exception {
        Activity_Leave_Application screen = openFromDashboard("Leave Application", Activity_Leave_Application.class);
        // Grants the camera permission before the attach dialog is used.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((Spinner) screen.findViewById(R.id.spinner_leave_type)).setSelection(3);
        waitFor(LeaveTest::idle);
        screen.findViewById(R.id.btn_add).performClick();
        ListView from = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Item 1 of the attach dialog's list is expected to start a picker, whose started intent
        // is answered below with a file URI.
        from.performItemClick(null, 1, 1);
        File image = new File(screen.getExternalFilesDir(null), "scan.png");
        // A real 60x40 PNG is written to the app's external files directory, so the picked file
        // can be decoded.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals("Selected File Attached", ShadowToast.getTextOfLatestToast());
        Calendar monday = monday(Calendar.AUGUST, 3);
        // Type position 3 is the same type chosen before attaching, so the attachment goes with
        // this leave.
        apply(screen, 3, monday, monday, "Fracture");
        carryOn();
        screen.findViewById(R.id.btn_leave_history).performClick();
        ListView rows = opened(screen, LeaveHistoryActivity.class).findViewById(R.id.listViewHistory);
        // Row 0 is expected to be the new leave; its button opens the image viewer.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_selectexp).performClick();
        // The row's context is the history screen, the one that started the viewer.
        Activity_LeaveImageView viewer = opened((Activity) rows.getContext(), Activity_LeaveImageView.class);
        assertNotNull(((ImageView) viewer.findViewById(R.id.img_Attachment)).getDrawable());
    }

    @Test
    public void historyListsTheYearsApplicationsWithTheirStatus() throws Exception {
        Activity_Leave_Application screen = openFromDashboard("Leave Application", Activity_Leave_Application.class);
        screen.findViewById(R.id.btn_leave_history).performClick();
        LeaveHistoryActivity history = opened(screen, LeaveHistoryActivity.class);
        String rows = rows(history, R.id.listViewHistory);
        // String.split drops the trailing empty string after the last newline, so four rows give a
        // length of 4.
        assertEquals(4, rows.split("\n").length);
        assertTrue(rows.contains("Rejected|PL|Full|") && rows.contains("Peak production month|"));
        assertTrue(rows.contains("Open|SL|") && rows.contains("Approved|CL|") && rows.contains("Approved|LWP|"));
    }

    @Test
    public void cancelledLeaveLeavesTheCancelListAndShowsCancelledInHistory() throws Exception {
        Activity_Leave_Application screen = openFromDashboard("Leave Application", Activity_Leave_Application.class);
        screen.findViewById(R.id.btn_cancel_leave).performClick();
        CancelLeaveActivity cancel = opened(screen, CancelLeaveActivity.class);
        // The open leave is the first row, and its texts start "|3|1|".
        assertTrue(rows(cancel, R.id.listViewHistory).startsWith("|3|1|"));
        cancelRow(cancel, 0);
        assertTrue(dialogTexts().contains("Your Leave is Cancelled sucessfully"));
        // The second Yes is on the success dialog. The dialog after it says there is no open
        // leave, and the list is empty.
        tap("Yes");
        assertTrue(dialogTexts().contains("There is no Open Leave to be Cancelled !!"));
        assertEquals(0, ((ListView) cancel.findViewById(R.id.listViewHistory)).getCount());
        screen.findViewById(R.id.btn_leave_history).performClick();
        // The history row for that leave now reads Cancelled, with the current year in its month
        // text.
        assertTrue(rows(opened(screen, LeaveHistoryActivity.class), R.id.listViewHistory).contains("3|1|Mar-" + YEAR + "|Cancelled|SL|"));

        // A load that gets no reply says so
        System.setProperty(Parser.URL_SETTING, "http://localhost:1/HRService.asmx");
        // Parser now points at a port with nothing listening, so the load gets no reply and the
        // screen shows its error toast. The next test's setup points Parser at its own service
        // again.
        screen.findViewById(R.id.btn_cancel_leave).performClick();
        opened(screen, CancelLeaveActivity.class);
        assertEquals("Unable to load records !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compOffHistoryListsTheRowsAndACancelShowsInIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("ravi", "ravi@123")).setup().get();
        // open taps the same dashboard again each time, so this one MainActivity serves all three
        // screens.
        History_Coff_Activity history = open(main, "COFF History", History_Coff_Activity.class);
        String rows = rows(history, R.id.listViewHistory);
        // A half-day row shows 4.0 and a full-day row 8.0, the full day with an 08:00 start.
        assertTrue(rows, rows.contains("Approved|COFF|Half|") && rows.contains("|4.0|"));
        assertTrue(rows.contains("Open|COFF|Full|") && rows.contains("|08:00| - |") && rows.contains("|8.0|"));
        ListView list = history.findViewById(R.id.listViewHistory);
        // Row 1 is expected to carry an attachment; its button opens the image viewer.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_selectexp).performClick();
        assertNotNull(((ImageView) opened(history, Activity_CoffImageView.class).findViewById(R.id.img_Attachment)).getDrawable());
        Cancel_Coff_History cancel = open(main, "Cancel COFF", Cancel_Coff_History.class);
        // The open COFF row starts "|5|1|". After it is cancelled, the cancel list draws no rows,
        // so rows(...) is empty.
        assertTrue(rows(cancel, R.id.listViewHistory).startsWith("|5|1|"));
        cancelRow(cancel, 0);
        assertEquals("", rows(cancel, R.id.listViewHistory));
        assertTrue(rows(open(main, "COFF History", History_Coff_Activity.class), R.id.listViewHistory).contains("Cancelled|COFF|Full|"));
    }

    @Test
    public void chartShowsEachLeaveTypesBalanceAndTheGaugeThePayableDays() throws Exception {
        GaugeActivity chart = openFromDashboard("Leave Balance Chart", GaugeActivity.class);
        // The payable-days text starts at "0", so any other value means the reply has arrived.
        waitFor(() -> !"0".equals(((TextView) chart.findViewById(R.id.textView_paybleDays)).getText().toString()));
        ColumnChartData data = ((ColumnChartView) chart.findViewById(R.id.chart_bottom)).getColumnChartData();
        // Four leave types give four columns. Column 0 is CL, with values 6 and 2, and column 3 is
        // SL.
        assertEquals(4, data.getColumns().size());
        assertEquals("CL", new String(data.getAxisXBottom().getValues().get(0).getLabelAsChars()));
        assertEquals(6f, data.getColumns().get(0).getValues().get(0).getValue(), 0);
        assertEquals(2f, data.getColumns().get(0).getValues().get(1).getValue(), 0);
        assertEquals("SL", new String(data.getAxisXBottom().getValues().get(3).getLabelAsChars()));
        assertEquals("30.0", ((TextView) chart.findViewById(R.id.textView_paybleDays)).getText().toString());
        // The gauge carries the same payable days as its content description.
        assertEquals("30.0", chart.findViewById(R.id.gauge_view).getContentDescription());
    }
}
