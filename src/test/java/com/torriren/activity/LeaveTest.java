package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/** The leave screens (J05-J09), signed in as ravi and opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest extends HrServiceTest {

    /** Signs in as ravi and opens the dashboard's button of that text. */
    private static <T extends Activity> T openFromDashboard(String button, Class<T> screen) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("ravi", "ravi@123")).setup().get();
        ViewGroup areas = main.findViewById(R.id.layout_Dashboard);
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (((Button) areas.getChildAt(i)).getText().toString().equals(button)) {
                areas.getChildAt(i).performClick();
            }
        }
        return opened(main, screen);
    }

    /** The screen that the given one started, set up and with its loading done. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) throws Exception {
        T next = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(LeaveTest::idle);
        return next;
    }

    /** No progress dialog shows: the screen's calls to the service are answered. */
    private static boolean idle() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** All the texts under the view, joined by "|". */
    private static String texts(View view) {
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
            out.append(dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) + "\n" : "");
        }
        return out.toString();
    }

    /** The texts of each row of the list, as its adapter binds them. */
    private static String rows(Activity screen, int list) {
        ListView listView = screen.findViewById(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            out.append(texts(listView.getAdapter().getView(i, null, listView))).append('\n');
        }
        return out.toString();
    }

    /** Picks the date in the date picker that is open, as a user sets it and taps OK. */
    private static void pickDate(Calendar date) throws Exception {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(LeaveTest::idle);
    }

    /** The first Monday on or after the day of this year's month. */
    private static Calendar monday(int month, int day) {
        Calendar date = Calendar.getInstance();
        date.set(date.get(Calendar.YEAR), month, day);
        while (date.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            date.add(Calendar.DATE, 1);
        }
        return date;
    }

    /** The date as the screens show it. */
    private static String text(Calendar date) {
        return new SimpleDateFormat("dd-MMM-yyyy").format(date.getTime());
    }

    private static Calendar plusDays(Calendar date, int days) {
        Calendar next = (Calendar) date.clone();
        next.add(Calendar.DATE, days);
        return next;
    }

    /** Fills the form for a full-day leave of the type at that position and submits it. */
    private static void apply(Activity_Leave_Application screen, int type, Calendar from, Calendar to, String remark) throws Exception {
        ((android.widget.Spinner) screen.findViewById(R.id.spinner_leave_type)).setSelection(type);
        waitFor(LeaveTest::idle);
        screen.findViewById(R.id.Button_From_date).performClick();
        pickDate(from);
        pickDate(to);
        ((EditText) screen.findViewById(R.id.edit_text_Remark)).setText(remark);
        screen.findViewById(R.id.btn_Submit).performClick();
    }

    /** Taps Continue on the confirmation (or deductions) dialog and waits for the service. */
    private static void carryOn() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_countinue).performClick();
        waitFor(LeaveTest::idle);
    }

    /** Ticks the row's checkbox in a cancel list, then taps the screen's cancel button and Yes. */
    private static void cancelRow(Activity screen, int row) throws Exception {
        ListView list = screen.findViewById(R.id.listViewHistory);
        ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.cancel_Leave_checkbox)).setChecked(true);
        screen.findViewById(R.id.btn_cancelLeave).performClick();
        tap("Yes");
    }

    /** Taps the button of that text in the latest dialog and waits for the service. */
    private static void tap(String button) throws Exception {
        ArrayList<View> found = new ArrayList<View>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        waitFor(LeaveTest::idle);
    }

    @Test
    public void appliedLeaveIsSavedAndShowsInHistory() throws Exception {
        Activity_Leave_Application screen = openFromDashboard("Leave Application", Activity_Leave_Application.class);
        assertTrue(rows(screen, R.id.List_Leave_Balance).contains("CL|8.0|2.0|6.0|1|"));
        Calendar from = monday(Calendar.JUNE, 8);
        apply(screen, 0, from, plusDays(from, 1), "Family trip");
        carryOn();
        assertTrue(dialogTexts().contains("Saved Successfully"));
        assertTrue(rows(screen, R.id.List_Leave_Balance).contains("CL|8.0|4.0|4.0|2|"));
        screen.findViewById(R.id.btn_leave_history).performClick();
        String history = rows(opened(screen, LeaveHistoryActivity.class), R.id.listViewHistory);
        assertTrue(history, history.contains("Open|CL|Full|" + text(from) + "|| - |"
                + text(plusDays(from, 1)) + "||Family trip|"));
    }

    @Test
    public void emptyRemarkLockedPeriodOrOverlapIsRefused() throws Exception {
        Activity_Leave_Application screen = openFromDashboard("Leave Application", Activity_Leave_Application.class);
        Calendar june = monday(Calendar.JUNE, 8);
        apply(screen, 0, june, june, "");
        assertEquals("Enter Remarks!", ((EditText) screen.findViewById(R.id.edit_text_Remark)).getError());
        assertFalse(dialogTexts().contains("Continue"));
        Calendar january = monday(Calendar.JANUARY, 5);
        apply(screen, 0, january, plusDays(january, 1), "Wedding");
        carryOn();
        assertTrue(dialogTexts().contains("Period from 01-Jan-" + january.get(Calendar.YEAR) + " to 31-Jan-"
                + january.get(Calendar.YEAR) + " is locked"));
        apply(screen, 0, june, plusDays(june, 1), "Wedding");
        carryOn();
        apply(screen, 0, plusDays(june, 1), plusDays(june, 1), "Again");
        carryOn();
        assertTrue(dialogTexts(), dialogTexts().contains("Leave already applied from " + text(june)));
    }
}
