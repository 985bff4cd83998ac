/*
 * Tests the travel and expense screens reached from ravi's dashboard, against the HR service and
 * its database. The static helpers do three jobs: next and classOf move between screens by
 * building each started intent's activity; text, row and latestDialogText read a view tree as
 * newline-joined text for regex checks; clickDialogButton and pickToday drive dialogs and date
 * pickers. applyForTravel fills in and submits the travel form. The tests follow documents through
 * history and cancellation, refuse an overlapping trip, check the required expense fields, and
 * follow a new expense to the head's approvals through ApprovalTest's helpers.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TravelExpenseTest extends HrServiceTest {

    /** Opens the screen behind the dashboard button with this text, signed in as ravi. */
    static Activity fromDashboard(String area) throws Exception {
        // Always signs in as ravi with ravi@123. The screen's class is not passed in; it comes
        // from the started intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("ravi", "ravi@123")).setup().get();
        ViewGroup buttons = main.findViewById(R.id.layout_Dashboard);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((Button) buttons.getChildAt(i)).getText().toString().equals(area)) {
                buttons.getChildAt(i).performClick();
            }
        }
        return next(main);
    }

    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Builds whichever activity the intent names. The intent must have an explicit component,
        // because the class name is read from it.
        return (Activity) Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test as an assertion error, not as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The text of a view and all views inside it. */
    static String text(View view) {
        // Each child's text is followed by a newline, and non-text leaves add empty lines. A row
        // therefore reads like 2002, newline, then its fields, and the regexes use (?s) with .* to
        // step over the extra lines.
        if (view instanceof ViewGroup) {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
            }
            return out.toString();
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives empty text when there is no dialog or the latest one is closed, so waits on dialog
        // text keep polling.
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView());
    }

    /** Clicks the button with this text on the dialog that shows. */
    static void clickDialogButton(String label) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    private static boolean click(View view, String label) {
        // Only a visible Button whose text equals the label is clicked. The search goes on past a
        // click whose performClick returns false, and stops at the first one that returns true.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label) && view.getVisibility() == View.VISIBLE) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Picks today on the date picker that the button opens. */
    static void pickToday(Activity screen, int button) {
        screen.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the date listener posted, so the chosen date is in place before the
        // next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static ListView loadedList(Activity screen, int list) throws Exception {
        ListView view = screen.findViewById(list);
        // && binds tighter than ||. The wait therefore ends on loaded rows or on the screen
        // finishing, so a screen that closes instead of listing does not keep the wait going.
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0 || screen.isFinishing());
        return view;
    }

    static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list));
    }

    /** Checks a row's box through the adapter, as a tap on it does. */
    static void checkRow(ListView list, int position, int box) {
        ((CheckBox) list.getAdapter().getView(position, null, list).findViewById(box)).setChecked(true);
    }

    private static void applyForTravel(Activity_TravelEntry_New travel, String place) throws Exception {
        Spinner mode = travel.findViewById(R.id.spn_trvl_modenew);
        // Waits until the mode spinner holds five entries and the advance balance field is filled,
        // before typing anything.
        waitFor(() -> mode.getCount() == 5 && ((EditText) travel.findViewById(R.id.txt_adv_bal)).length() > 0);
        pickToday(travel, R.id.btn_fromdate);
        ((EditText) travel.findViewById(R.id.txt_place)).setText(place);
        ((EditText) travel.findViewById(R.id.txt_purpose)).setText("Customer visit");
        ((EditText) travel.findViewById(R.id.txt_amountnew)).setText("2500");
        // The history below shows this trip's mode as Train.
        mode.setSelection(2);
        travel.findViewById(R.id.btn_Submit).performClick();
        // Submit asks for confirmation first; Yes sends the application.
        clickDialogButton("Yes");
    }

    @Test
    public void travelApplicationShowsInHistoryAndCancels() throws Exception {
        Activity_TravelEntry_New travel = (Activity_TravelEntry_New) fromDashboard("Travel");
        applyForTravel(travel, "Chennai");
        // The advance balance field reads 3000 right after the application is confirmed.
        assertEquals("3000", ((EditText) travel.findViewById(R.id.txt_adv_bal)).getText().toString());
        waitFor(() -> latestDialogText().contains("Travel Application Saved Successfully. Application No. 2002"));

        travel.findViewById(R.id.btn_expensehis).performClick();
        ListView history = loadedList(next(travel), R.id.listview_Expensehistory);
        // The row text is the assertion message, so a failed pattern shows what the row held.
        assertTrue(row(history, 0), row(history, 0).matches("(?s)2002\n.*Train\nChennai\nCustomer visit\n2500\n.*Open\n.*"));

        travel.findViewById(R.id.btn_cancelExpense).performClick();
        Activity cancel = next(travel);
        ListView open = loadedList(cancel, R.id.listview_cancelExpense);
        // Only the new trip is open, so exactly one row can be cancelled.
        assertEquals(1, open.getAdapter().getCount());
        checkRow(open, 0, R.id.chk_selectAll);
        cancel.findViewById(R.id.btn_Submit).performClick();
        clickDialogButton("Yes");
        // The cancel screen finishes once it is done. The toasts name application 2002 and then
        // report that no records are left.
        waitFor(cancel::isFinishing);
        assertTrue(ShadowToast.showedToast("Travel Application 2002 Cancelled Successfully"));
        assertEquals("No Records Found !!", ShadowToast.getTextOfLatestToast());

        travel.findViewById(R.id.btn_expensehis).performClick();
        history = loadedList(next(travel), R.id.listview_Expensehistory);
        assertTrue(row(history, 0).contains("\nCancelled\n"));
    }

    @Test
    public void travelOverlappingAnOpenOneIsRefused() throws Exception {
        Activity_TravelEntry_New travel = (Activity_TravelEntry_New) fromDashboard("Travel");
        applyForTravel(travel, "Chennai");
        // The first trip must be saved and its dialog closed with Ok before the second form is
        // sent.
        waitFor(() -> latestDialogText().contains("Successfully"));
        clickDialogButton("Ok");
        // The Delhi trip starts today, just as the open Chennai one does. The service refuses it
        // as already existing.
        applyForTravel(travel, "Delhi");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Travel Application already exist"));
        // No TRAVEL_APP row for Delhi was stored.
        java.sql.ResultSet delhi = service.database().createStatement().executeQuery("SELECT COUNT(*) FROM TRAVEL_APP WHERE PLACE = 'Delhi'");
        delhi.next();
        assertEquals(0, delhi.getInt(1));
    }

    @Test
    public void expensesShowInHistoryWithTheirAttachmentAndCancel() throws Exception {
        Activity entry = fromDashboard("Expenses");
        // The form is used only after the loading dialog has appeared and closed again.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        entry.findViewById(R.id.btn_Submit).performClick();
        // Submit with empty fields puts errors on location and amount, and Clear then empties the
        // form.
        assertEquals("Please Enter Location", ((EditText) entry.findViewById(R.id.txt_location)).getError().toString());
        assertEquals("Please Enter Amount", ((EditText) entry.findViewById(R.id.txt_amount)).getError().toString());
        entry.findViewById(R.id.btn_Clear).performClick();
        assertEquals("", ((TextView) entry.findViewById(R.id.txt_location)).getText().toString());

        entry.findViewById(R.id.btn_expensehis).performClick();
        Activity historyScreen = next(entry);
        ListView history = loadedList(historyScreen, R.id.listview_Expensehistory);
        assertEquals(2, history.getAdapter().getCount());
        View first = history.getAdapter().getView(0, null, history);
        // Document 3001 must be the first row, with its fields in this order.
        assertTrue(text(first), text(first).matches("(?s)3001\n.*Hotel Stay\n.*Hotel Sea View\nMumbai\n.*4200\n.*Open\n.*2000\n2200\n.*"));
        first.findViewById(R.id.btn_selectexp).performClick();
        // The select button starts a detail screen whose attachment image loads asynchronously.
        ImageView attachment = next(historyScreen).findViewById(R.id.img_Attachment);
        waitFor(() -> attachment.getDrawable() != null);

        entry.findViewById(R.id.btn_cancelExpense).performClick();
        Activity cancel = next(entry);
        ListView open = loadedList(cancel, R.id.listview_cancelExpense);
        checkRow(open, 0, R.id.chk_selectAll);
        cancel.findViewById(R.id.btn_Submit).performClick();
        clickDialogButton("Yes");
        waitFor(() -> ShadowToast.showedToast("Expense 3001/1 Cancelled Successfully") && open.getAdapter().getCount() == 1);
        assertTrue(row(open, 0).contains("\nReturn train fare\n"));

        entry.findViewById(R.id.btn_expensehis).performClick();
        history = loadedList(next(entry), R.id.listview_Expensehistory);
        assertTrue(row(history, 0).contains("\nCancelled\n"));
    }

    @Test
    public void anEnteredExpenseShowsInTheHistoryAndReachesTheHeadsApprovals() throws Exception {
        Activity entry = fromDashboard("Expenses");
        Spinner activity = entry.findViewById(R.id.spn_activity);
        Spinner project = entry.findViewById(R.id.spn_project);
        Spinner type = entry.findViewById(R.id.spn_expensetype);
        // Before an activity is chosen there is one project and five expense types, and loading
        // has finished.
        waitFor(() -> project.getCount() == 1 && type.getCount() == 5 && !ShadowDialog.getLatestDialog().isShowing());
        EditText location = entry.findViewById(R.id.txt_location);
        // As on a device, a selection reaches the listeners once, when the spinner lays out.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            activity.setSelection(1);
            // Choosing activity 1 reloads the projects to three. Choosing project 2 fills in
            // Satara as the location.
            waitFor(() -> project.getCount() == 3);
            project.setSelection(2);
            waitFor(() -> location.getText().toString().equals("Satara"));
            type.setSelection(4);
        } finally {
            // Cleared in finally, so later code keeps the default spinner behaviour even when a
            // wait fails.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        pickToday(entry, R.id.btn_fromdate);
        ((EditText) entry.findViewById(R.id.txt_adinfo)).setText("Taxi to the site");
        ((EditText) entry.findViewById(R.id.txt_amount)).setText("640");
        entry.findViewById(R.id.btn_Submit).performClick();
        // The new expense is saved as document 3002.
        waitFor(() -> latestDialogText().contains("Expense Saved Successfully. Document No. 3002"));

        entry.findViewById(R.id.btn_expensehis).performClick();
        ListView history = loadedList(next(entry), R.id.listview_Expensehistory);
        assertTrue(row(history, 0), row(history, 0).matches("(?s)3002\n.*Local Conveyance\n.*Satara\n.*640\n.*Open\n.*"));

        // After ravi signs out, the expense approvals are opened through ApprovalTest. The third
        // row must show 3002 together with its project, Conveyor Line Satara.
        signOut();
        Activity_Approval approvals = ApprovalTest.openType(ApprovalTest.openCounts(), R.id.layout_Expance);
        ApprovalTest.loaded(approvals, 3, "3001");
        View mine = ApprovalTest.row(approvals, 2);
        assertTrue(ApprovalTest.find(mine, "Application No : 3002") && ApprovalTest.find(mine, "Project : Conveyor Line Satara"));
    }
}
