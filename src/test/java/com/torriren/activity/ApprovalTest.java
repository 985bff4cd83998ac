/*
 * Drives the approval screens under Robolectric as a department head. The test ticks approve or
 * reject marks on pending applications of each type, saves, and checks through SQL on the HR
 * service's database the statuses, amounts and remarks that were written. openCounts reaches the
 * counts screen from the dashboard, and openType taps one tile and builds the Activity_Approval
 * that it started. loaded, settled and waitFor conditions that begin with advance keep the main
 * looper moving while work started by the screens completes. Because the approval lists and the
 * chosen type are static, a test that opens a second type first waits in settled for the previous
 * screen's reload to finish.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApprovalTest extends HrServiceTest {
    /**
     * Taken from today's date so that the locked-period message checked below matches January of
     * the year in which the test runs.
     */
    private static final int YEAR = java.time.LocalDate.now().getYear();

    /** Signs asha (head of Production) in and opens the approvals from the dashboard's button. */
    static ApplicationApproval openCounts() throws Exception {
        // Robolectric starts nothing by itself, so the sign-in intent is handed to MainActivity
        // here, and every later screen is built by hand from the intent that the screen before it
        // recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("asha", "asha@123")).setup().get();
        LinearLayout areas = (LinearLayout) main.findViewById(R.id.layout_Dashboard);
        // Each dashboard child is cast to Button. Only the child labelled Approvals is clicked,
        // but the loop does not stop after the match and checks the remaining children too.
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (((Button) areas.getChildAt(i)).getText().toString().equals("Approvals")) {
                areas.getChildAt(i).performClick();
            }
        }
        // getNextStartedActivity hands back, and removes, the intent that the Approvals button
        // fired, and that intent is replayed into a new ApplicationApproval.
        ApplicationApproval counts = Robolectric.buildActivity(ApplicationApproval.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // advance always returns true, so it idles the looper on every poll before the label and
        // the static PLock field are read. Both must show their loaded values before the counters
        // can be trusted.
        waitFor(() -> advance() && "Total Pending Applications".equals(text(counts, R.id.textView_lable)) && "1".equals(ApplicationApproval.PLock));
        return counts;
    }

    /** Taps a tile and opens the approval screen it starts. */
    static Activity_Approval openType(ApplicationApproval counts, int tile) throws Exception {
        counts.findViewById(tile).performClick();
        // A one-element array lets the lambda store the intent that it took. Each poll takes the
        // next started intent, so any intent for another activity is used up and skipped until one
        // names Activity_Approval.
        Intent[] next = new Intent[1];
        waitFor(() -> advance() && (next[0] = shadowOf(counts).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(Activity_Approval.class.getName()));
        Activity_Approval approval = Robolectric.buildActivity(Activity_Approval.class, next[0]).setup().get();
        return approval;
    }

    private static boolean advance() {
        // Runs the main-looper tasks that are due within the next 200 ms of simulated time, so
        // delayed posts, dialogs and results that reach the main thread can go on. The constant
        // true lets the call sit at the head of an && chain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return true;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(Activity_Approval approval) {
        ListView list = (ListView) approval.findViewById(R.id.listView_Approval);
        // -1 stands for a list that is not shown yet, either with no adapter or not visible. This
        // keeps a wait for some count from passing on a list that has never been loaded.
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? -1 : list.getAdapter().getCount();
    }

    /** Waits until the screen lists n rows of its own load, the first being application doc (the lists are static). */
    static void loaded(Activity_Approval approval, int n, String doc) throws Exception {
        // The first row's document number is checked as well as the count, because a static list
        // left over from another screen could have the same number of rows.
        waitFor(() -> rows(approval) == n && find(row(approval, 0), "Application No : " + doc));
    }

    /** Waits for a screen's reload after a save (the types still pending), so it no longer moves the static type. */
    private static void settled(Activity_Approval approval, int pending) throws Exception {
        Spinner types = (Spinner) approval.findViewById(R.id.spinner_approve_type);
        // The type spinner holds one entry per type that is still pending, plus one more entry.
        // For example, 12 pending types give 13 entries. The wait also needs the latest dialog to
        // be hidden, so that the save has finished with its dialogs.
        waitFor(() -> advance() && types.getCount() == pending + 1 && !ShadowDialog.getLatestDialog().isShowing());
        // Ten more rounds of simulated idling, each with 100 ms of real sleep, give work that
        // finishes off the main thread time to post its results. Without them, a late reload could
        // still change the static type while the next screen opens.
        for (int i = 0; i < 10; i++) {
            advance();
            Thread.sleep(100);
        }
    }

    static View row(Activity_Approval approval, int position) {
        ListView list = (ListView) approval.findViewById(R.id.listView_Approval);
        // getView is called with no view to recycle, so every call builds a new row from the
        // adapter's current data. A row must be fetched again to see later changes.
        return list.getAdapter().getView(position, null, list);
    }

    private static boolean clickText(View view, String text) {
        // Needs an exact, visible text and clicks the first match in depth-first order. The value
        // returned is performClick's result, which is true only when a click listener ran.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.getVisibility() == View.VISIBLE) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the dialog's whole decor view, so text in the title, the message and the
        // buttons all count.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text);
    }

    static boolean find(View view, String text) {
        // A hidden view ends the search for its whole subtree. Unlike clickText, find matches any
        // text that contains the words, not only the exact text.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String status(String sql) throws Exception {
        // Joins the first column of every row with no separator. For example, the leaves 3 and 9
        // read "ApprovedRejected". A SQL NULL comes back from getString as null and is appended as
        // the text "null".
        ResultSet result = service.database().createStatement().executeQuery(sql);
        StringBuilder out = new StringBuilder();
        while (result.next()) {
            out.append(result.getString(1));
        }
        return out.toString();
    }

    @Test
    public void headOfDepartmentApprovesOneLeaveAndRejectsAnother() throws Exception {
        ApplicationApproval counts = openCounts();
        // These are the seeded pending counts of the thirteen types. The total of 20 is their sum:
        // 3+1+1+2+1+2+1+1+1+3+1+2+1.
        assertEquals("3", text(counts, R.id.tv_counter_LA));
        assertEquals("1", text(counts, R.id.tv_counter_MP));
        assertEquals("1", text(counts, R.id.tv_counter_COF));
        assertEquals("2", text(counts, R.id.tv_counter_EPNC));
        assertEquals("1", text(counts, R.id.tv_counter_travel));
        assertEquals("2", text(counts, R.id.tv_counter_EXP));
        assertEquals("1", text(counts, R.id.tv_counter_Visitor));
        assertEquals("1", text(counts, R.id.tv_counter_SC));
        assertEquals("1", text(counts, R.id.tv_counter_OSD));
        assertEquals("3", text(counts, R.id.tv_counter_LOA));
        assertEquals("1", text(counts, R.id.tv_counter_WorkSheet));
        assertEquals("2", text(counts, R.id.tv_counter_OT));
        assertEquals("1", text(counts, R.id.tv_counter_CERN));
        assertEquals("20", text(counts, R.id.textView_totalCounter));

        Activity_Approval approval = openType(counts, R.id.leave_layout);
        loaded(approval, 3, "3");
        // An approve mark needs no input here. A reject mark opens the remark dialog, which is
        // taken as the latest dialog and filled before the save.
        row(approval, 0).findViewById(R.id.imageView_approve).performClick();
        row(approval, 1).findViewById(R.id.imageView_reject).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.editText_remark)).setText("Short of hands that week");
        remark.findViewById(R.id.button_done).performClick();
        approval.findViewById(R.id.button_save_punching).performClick();

        Spinner types = (Spinner) approval.findViewById(R.id.spinner_approve_type);
        // After the save the spinner keeps 14 entries, so all thirteen types are still pending,
        // and the leave entry now counts one application. The statuses are read in document order,
        // so 3 is approved and 9 rejected.
        waitFor(() -> advance() && types.getCount() == 14 && "(LA) Leave [No-1]".equals(types.getItemAtPosition(1))
                && "ApprovedRejected".equals(status("SELECT LEAVE_STATUS FROM LEAVE_APP WHERE DOC_NO IN (3, 9) ORDER BY DOC_NO")));
        for (int i = 0; i < 10; i++) {
            advance();
            Thread.sleep(100);
        }
        assertEquals("Short of hands that week", status("SELECT APP_REJ_REMARK FROM LEAVE_APP WHERE DOC_NO = 9"));

        // back on the counts, reloaded, the two decided leaves are gone from the count and the list
        approval.finish();
        // A new counts screen, built with no intent, reads its totals again. 20 minus the two
        // decided leaves gives 18, and the one leave left is document 10.
        ApplicationApproval again = Robolectric.buildActivity(ApplicationApproval.class).setup().get();
        waitFor(() -> advance() && "18".equals(text(again, R.id.textView_totalCounter)));
        assertEquals("1", text(again, R.id.tv_counter_LA));
        Activity_Approval left = openType(again, R.id.leave_layout);
        loaded(left, 1, "10");
    }

    @Test
    public void aLeaveInTheLockedPeriodIsNotApprovedAndWorksheetsOpenTheirOwnScreen() throws Exception {
        ApplicationApproval counts = openCounts();
        // The worksheet tile starts its own timesheet screen instead of the shared
        // Activity_Approval.
        counts.findViewById(R.id.layout_WorkSheet).performClick();
        assertEquals(Activity_Timesheet_Approval.class.getName(), shadowOf(counts).getNextStartedActivity().getComponent().getClassName());

        Activity_Approval approval = openType(counts, R.id.leave_layout);
        loaded(approval, 3, "3");
        // Row 2 is document 10, whose dates fall in January of this year, a locked period.
        // Approving it only brings up the lock message, so the save that follows finds nothing
        // selected and the application stays Open.
        row(approval, 2).findViewById(R.id.imageView_approve).performClick();
        assertTrue(dialogShows("period from 01-Jan-" + YEAR + " to 31-Jan-" + YEAR + " is locked"));
        approval.findViewById(R.id.button_save_punching).performClick();
        assertEquals("No Application selected,Please select any to approve..!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Open", status("SELECT LEAVE_STATUS FROM LEAVE_APP WHERE DOC_NO = 10"));
    }

    @Test
    public void ePunchesAreApprovedAfterConfirmation() throws Exception {
        Activity_Approval approval = openType(openCounts(), R.id.layout_Epunch);
        // E-punch rows are checked by their count only, not by a document number.
        waitFor(() -> rows(approval) == 2);
        assertTrue(find(row(approval, 0), "Sunil Das"));
        row(approval, 0).findViewById(R.id.imageView_approve).performClick();
        row(approval, 1).findViewById(R.id.imageView_approve).performClick();
        approval.findViewById(R.id.button_save_punching).performClick();
        // Saving e-punches first asks for a confirmation, and Yes is found by its text in the
        // latest dialog.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes"));
        waitFor(() -> dialogShows("Successfully saved."));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        // Once OK closes the success message, the screen reloads, finds nothing pending and
        // reports that in a toast.
        waitFor(() -> "No pending epunch found for approval!".equals(ShadowToast.getTextOfLatestToast()));
        // Each of the two EPUNCH rows now has status "A", and each gets an Approved row in the
        // approval history.
        assertEquals("AA", status("SELECT STATUS FROM EPUNCH ORDER BY SET_NO"));
        assertEquals("ApprovedApproved", status("SELECT DECISION FROM APPROVAL_HISTORY WHERE DOC_TYPE = 'EPNC' ORDER BY DOC_NO"));
    }

    /** Ticks a row's approve or reject mark, then fills and closes the dialog that opens. */
    private static void decide(Activity_Approval approval, int position, int mark, int field, String text, int done) {
        // The mark opens a dialog, taken as the latest one. Remark dialogs use editText_remark and
        // button_done, and amount dialogs use Edt_ApprovedAmount, Edt_ApprovedEMI or EDT_remarks
        // with btn_ApproveReject.
        row(approval, position).findViewById(mark).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(done).performClick();
    }

    @Test
    public void travelAndExpenseApprovalsTakeAnApprovedAmountNoMoreThanClaimed() throws Exception {
        ApplicationApproval counts = openCounts();
        Activity_Approval travel = openType(counts, R.id.layout_travel);
        loaded(travel, 1, "2000");
        assertTrue(find(row(travel, 0), "Place : Nashik"));
        decide(travel, 0, R.id.imageView_approve, R.id.Edt_ApprovedAmount, "3500", R.id.btn_ApproveReject);
        // 3500 is more than the amount claimed for this trip, so the dialog stays open with an
        // error on the amount. The EMI field is not shown for travel.
        Dialog amount = ShadowDialog.getLatestDialog();
        assertFalse(amount.findViewById(R.id.Edt_ApprovedEMI).isShown());
        assertEquals("Approved Amount is More Than Actual Amount!", String.valueOf(((EditText) amount.findViewById(R.id.Edt_ApprovedAmount)).getError()));
        ((EditText) amount.findViewById(R.id.Edt_ApprovedAmount)).setText("2500");
        ((EditText) amount.findViewById(R.id.EDT_remarks)).setText("Share one car");
        amount.findViewById(R.id.btn_ApproveReject).performClick();
        travel.findViewById(R.id.button_save_punching).performClick();
        // The approved amount is stored with two decimals as 2500.00, together with the remark. A
        // matching history row of type TRV joins the decision and the remark.
        waitFor(() -> advance() && "Approved|2500.00|Share one car".equals(status("SELECT STATUS || '|' || APPROVED_AMOUNT || '|' || APP_REJ_REMARK FROM TRAVEL_APP WHERE DOC_NO = 2000")));
        waitFor(() -> "Approved Share one car".equals(status("SELECT DECISION || ' ' || REMARK FROM APPROVAL_HISTORY WHERE DOC_TYPE = 'TRV' AND DOC_NO = '2000'")));

        // The trip was travel's only pending application, so twelve types stay pending and the
        // spinner holds 13 entries.
        settled(travel, 12);
        Activity_Approval expense = openType(counts, R.id.layout_Expance);
        loaded(expense, 2, "3001");
        decide(expense, 0, R.id.imageView_approve, R.id.EDT_remarks, "Bills seen", R.id.btn_ApproveReject);
        expense.findViewById(R.id.button_save_punching).performClick();
        // Expense still has its second line open, so twelve types remain pending.
        settled(expense, 12);
        ((Spinner) expense.findViewById(R.id.spinner_approve_type)).setSelection(7);
        waitFor(() -> advance() && rows(expense) == 1);
        row(expense, 0).findViewById(R.id.txt_history).performClick();
        // The history dialog shows the decision and amount already given on the document's first
        // line.
        waitFor(() -> advance() && dialogShows("Approved - Bills seen") && dialogShows("4200.00"));
        decide(expense, 0, R.id.imageView_reject, R.id.editText_remark, "No ticket attached", R.id.button_done);
        expense.findViewById(R.id.button_save_punching).performClick();
        // Reads document 3001's two lines in DOC_SRNO order. The first is approved at 4200.00 with
        // "Bills seen". The second is rejected with no approved amount, which COALESCE turns into
        // the text "null".
        waitFor(() -> advance() && "Approved 4200.00 Bills seen|Rejected null No ticket attached|".equals(status(
                "SELECT STATUS || ' ' || COALESCE(CAST(APPROVED_AMOUNT AS VARCHAR), 'null') || ' ' || APP_REJ_REMARK || '|' FROM EXPENSE_APP WHERE DOC_NO = 3001 ORDER BY DOC_SRNO")));
    }

    @Test
    public void theVisitedHeadConfirmsAVisitRequest() throws Exception {
        Activity_Approval visits = openType(openCounts(), R.id.layout_Visitor);
        loaded(visits, 1, "4000");
        assertTrue(find(row(visits, 0), "Kiran Patil"));
        // Visitor rows have their own approve mark id, imageView_approve_Visitor.
        row(visits, 0).findViewById(R.id.imageView_approve_Visitor).performClick();
        visits.findViewById(R.id.button_save_punching).performClick();
        waitFor(() -> advance() && "Approved".equals(status("SELECT STATUS FROM VISIT_REQUEST WHERE DOC_NO = 4000")));
        waitFor(() -> "Approved".equals(status("SELECT DECISION FROM APPROVAL_HISTORY WHERE DOC_TYPE = 'VR' AND DOC_NO = '4000'")));
    }

    @Test
    public void mispunchAndCompOffApprovalsChangeTheirApplications() throws Exception {
        ApplicationApproval counts = openCounts();
        Activity_Approval mispunch = openType(counts, R.id.layout_misspunch);
        loaded(mispunch, 1, "5000");
        assertTrue(find(row(mispunch, 0), "Sunil Das"));
        row(mispunch, 0).findViewById(R.id.imageView_approve).performClick();
        mispunch.findViewById(R.id.button_save_punching).performClick();
        waitFor(() -> advance() && "Approved".equals(status("SELECT STATUS FROM MISPUNCH_APP WHERE DOC_NO = 5000")));

        settled(mispunch, 12);
        Activity_Approval coff = openType(counts, R.id.layout_COFF);
        loaded(coff, 1, "5");
        decide(coff, 0, R.id.imageView_reject, R.id.editText_remark, "Dispatch was not urgent", R.id.button_done);
        coff.findViewById(R.id.button_save_punching).performClick();
        // Comp-off decisions are stored in LEAVE_APP, the same table as leaves, under
        // LEAVE_STATUS.
        waitFor(() -> advance() && "Rejected Dispatch was not urgent".equals(status("SELECT LEAVE_STATUS || ' ' || APP_REJ_REMARK FROM LEAVE_APP WHERE DOC_NO = 5")));
    }

    @Test
    public void anApprovedShiftChangeTakesTheRosterAndARejectedDutyStaysOff() throws Exception {
        ApplicationApproval counts = openCounts();
        Activity_Approval shift = openType(counts, R.id.layout_ShiftChange);
        loaded(shift, 1, "9000");
        assertTrue(find(row(shift, 0), "Sunil Das"));
        row(shift, 0).findViewById(R.id.imageView_approve).performClick();
        shift.findViewById(R.id.button_save_punching).performClick();
        // The join reads the roster row for the employee on the application's from date. After the
        // approval it holds S2, the shift that was applied for.
        waitFor(() -> advance() && "Approved S2".equals(status("SELECT a.STATUS || ' ' || r.SHIFT_CODE FROM SHIFT_CHANGE_APP a "
                + "JOIN EMP_ROSTER r ON r.EMP_CODE = a.EMP_CODE AND r.SHIFT_DATE = a.FROM_DATE WHERE a.DOC_NO = 9000")));

        settled(shift, 12);
        Activity_Approval duty = openType(counts, R.id.layout_OSD);
        loaded(duty, 1, "7000");
        decide(duty, 0, R.id.imageView_reject, R.id.editText_remark, "Send Ravi instead", R.id.button_done);
        duty.findViewById(R.id.button_save_punching).performClick();
        waitFor(() -> advance() && "Rejected Send Ravi instead".equals(status("SELECT STATUS || ' ' || APP_REJ_REMARK FROM OSD_APP WHERE DOC_NO = 7000")));
    }

    @Test
    public void overtimeIsApprovedAndAnEarnedCompOffRejected() throws Exception {
        ApplicationApproval counts = openCounts();
        Activity_Approval overtime = openType(counts, R.id.layout_OverTime);
        // Overtime document 8000 has two lines. The first is identified by its 360 OT minutes.
        waitFor(() -> rows(overtime) == 2 && find(row(overtime, 0), "OT Minutes : 360"));
        assertTrue(find(row(overtime, 0), "Ravi Kumar"));
        row(overtime, 0).findViewById(R.id.imageView_approve).performClick();
        overtime.findViewById(R.id.button_save_punching).performClick();
        waitFor(() -> advance() && "ApprovedOpen".equals(status("SELECT STATUS FROM OVERTIME WHERE DOC_NO = 8000 ORDER BY DOC_SRNO")));
        settled(overtime, 13);

        Activity_Approval coff = openType(counts, R.id.layout_Coff_earning);
        waitFor(() -> rows(coff) == 1 && find(row(coff, 0), "COFF Minutes : 550") && find(row(coff, 0), "COFF Days : 1"));
        decide(coff, 0, R.id.imageView_reject, R.id.editText_remark, "Worked without approval", R.id.button_done);
        coff.findViewById(R.id.button_save_punching).performClick();
        waitFor(() -> advance() && "Rejected Worked without approval".equals(status("SELECT STATUS || ' ' || APP_REJ_REMARK FROM COFF_EARNING WHERE EMP_CODE = 1002")));
        // After the rejection, the employee's attendance rows other than today's read 0 in
        // COFF_EARNED.
        assertEquals("0", status("SELECT COFF_EARNED FROM DAILY_ATTENDANCE WHERE EMP_CODE = 1002 AND ATT_DATE <> CURRENT_DATE"));
    }

    @Test
    public void aLoanIsApprovedWithItsEmiAndTheOthersRejectedLeaveNothingPending() throws Exception {
        ApplicationApproval counts = openCounts();
        Activity_Approval loans = openType(counts, R.id.layout_Loan);
        loaded(loans, 3, "LN-0001");
        // The first click happens with only the EMI filled in. The dialog is then still the latest
        // one, because the test reads it again to enter an amount.
        decide(loans, 2, R.id.imageView_approve, R.id.Edt_ApprovedEMI, "5", R.id.btn_ApproveReject);
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.Edt_ApprovedAmount)).setText("30000");
        amount.findViewById(R.id.btn_ApproveReject).performClick();
        // 30000 is refused as a loan amount, while 20000 is accepted on the next click.
        assertEquals("Please Enter Valid Loan Amount !", String.valueOf(((EditText) amount.findViewById(R.id.Edt_ApprovedAmount)).getError()));
        ((EditText) amount.findViewById(R.id.Edt_ApprovedAmount)).setText("20000");
        amount.findViewById(R.id.btn_ApproveReject).performClick();
        decide(loans, 0, R.id.imageView_reject, R.id.editText_remark, "One loan at a time", R.id.button_done);
        decide(loans, 1, R.id.imageView_reject, R.id.editText_remark, "One loan at a time", R.id.button_done);
        loans.findViewById(R.id.button_save_punching).performClick();
        // Rows with status A or R other than LN-0003 are read in document order. The two
        // rejections have empty EMI and amount, and the approval has EMI 5 and amount 20000.00.
        waitFor(() -> advance() && "R||R||A|5|20000.00".equals(status(
                "SELECT STATUS || '|' || COALESCE(CAST(APPROVED_EMI AS VARCHAR), '') || '|' || COALESCE(CAST(APPROVED_AMOUNT AS VARCHAR), '') FROM LOAN_APPLICATION WHERE STATUS IN ('A', 'R') AND DOC_NO <> 'LN-0003' ORDER BY DOC_NO")));

        ApplicationApproval again = Robolectric.buildActivity(ApplicationApproval.class).setup().get();
        // All three loans are decided, so LOA shows 0 and the total falls from 20 to 17. A tap on
        // the empty tile then gives a toast instead of a screen.
        waitFor(() -> advance() && "0".equals(text(again, R.id.tv_counter_LOA)) && "17".equals(text(again, R.id.textView_totalCounter)));
        again.findViewById(R.id.layout_Loan).performClick();
        assertEquals("No pending Application Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistoryOfAnOvertimeDocumentShowsTheDecisionOnItsOtherLine() throws Exception {
        Activity_Approval overtime = openType(openCounts(), R.id.layout_OverTime);
        waitFor(() -> rows(overtime) == 2);
        decide(overtime, 1, R.id.imageView_reject, R.id.editText_remark, "Not booked in advance", R.id.button_done);
        overtime.findViewById(R.id.button_save_punching).performClick();
        settled(overtime, 13);
        ((Spinner) overtime.findViewById(R.id.spinner_approve_type)).setSelection(11);
        waitFor(() -> advance() && rows(overtime) == 1 && find(row(overtime, 0), "OT Minutes : 360"));
        row(overtime, 0).findViewById(R.id.txt_history).performClick();
        waitFor(() -> advance() && dialogShows("Approve by :-Asha Rao"));
        assertTrue(dialogShows("Rejected - Not booked in advance"));
    }
}
