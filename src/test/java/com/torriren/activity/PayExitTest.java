/*
 * Covers the salary structure and monthly payout, an exit request from saving through history to
 * cancelling, the IT declaration screen, reports rendered as PDFs, and cancelling a loan
 * application. Lists are read with rows, which waits for the adapter to fill and renders every row
 * through it as visible texts joined by "|". fromDashboard signs in, while open reuses whoever is
 * already signed in. The report test first saves a leave through the LeaveTest helpers, then signs
 * in as another user to run the reports. Outcomes are checked in toasts, later screens, the PDF
 * file written to external storage and the service's database.
 */
package com.torriren.activity;

import static com.torriren.activity.NotificationTest.click;
import static com.torriren.activity.NotificationTest.fromDashboard;
import static com.torriren.activity.NotificationTest.row;
import static com.torriren.activity.NotificationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayExitTest extends HrServiceTest {

    /** Waits for the list to fill and gives each row's shown texts joined by "|". */
    static List<String> rows(Activity activity, int list) throws Exception {
        // The view is looked up again on every poll because the list and its adapter may appear
        // only after loading. An empty list makes this wait time out instead of returning nothing.
        waitFor(() -> activity.findViewById(list) != null && ((ListView) activity.findViewById(list)).getAdapter() != null
                && ((ListView) activity.findViewById(list)).getAdapter().getCount() > 0);
        ListView view = (ListView) activity.findViewById(list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Each row is rendered through the adapter with no recycled view, so rows off screen
            // are included too.
            rows.add(texts(view.getAdapter().getView(i, null, view)));
        }
        return rows;
    }

    /** Opens a screen from the dashboard of the user already signed in. */
    static <T extends Activity> T open(String button, Class<T> screen) {
        // No intent is passed: the dashboard relies on the sign-in already stored by an earlier
        // call.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.layout_Dashboard), button);
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String texts(View view) {
        // A TextView yields its text only while visible. Any other view that is not a ViewGroup
        // yields "".
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder out = new StringBuilder();
        // Visibility of groups is not checked, so a hidden group's visible TextViews still count.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // A bar is added only between two non-empty texts, so hidden or empty views leave no
            // doubled separators. Visible texts "EX-0002", "Pending", a hidden one and
            // "Relocating" give "EX-0002|Pending|Relocating".
            out.append(out.length() > 0 && !text.isEmpty() ? "|" : "").append(text);
        }
        return out.toString();
    }

    @Test
    public void salaryShowsTheStructureAndEachMonthsPayout() throws Exception {
        Activity_Salary_Computation salary = fromDashboard("ravi", "Salary", Activity_Salary_Computation.class);
        assertEquals("Ravi Kumar", text(salary.getWindow().getDecorView(), R.id.tv_Empname));
        // Each row reads number, head, amount, frequency, monthly and annual, where annual is
        // twelve months: 15000 x 12 = 180000. Gross is 15000 + 6000 + 1600 = 22600, and cost to
        // company adds the 1800 fund: 24400.
        assertEquals("[1|Basic|15000.0|Monthly|15000.0|180000.0, 2|House Rent Allowance|6000.0|Monthly|6000.0|72000.0, "
                + "3|Conveyance|1600.0|Monthly|1600.0|19200.0, 4|Gross|22600.0|Monthly|22600.0|271200.0, "
                + "5|Provident Fund|1800.0|Monthly|1800.0|21600.0, 6|Cost to Company|24400.0|Monthly|24400.0|292800.0]",
                rows(salary, R.id.listview_SalaryStructure).toString());

        salary.findViewById(R.id.btn_ActualPayment).performClick();
        List<String> payout = rows(salary, R.id.listview_ActualPay_Detail);
        View days = salary.getWindow().getDecorView();
        assertEquals("Apr|May", text(days, R.id.column_Apr) + "|" + text(days, R.id.column_May));
        // The four values are the standard days for the two months followed by their payable days.
        assertEquals("30|31|30|29", text(days, R.id.tv_STD_Days_Apr) + "|" + text(days, R.id.tv_STD_Days_May) + "|"
                + text(days, R.id.tv_Payable_Days_Apr) + "|" + text(days, R.id.tv_Payable_Days_May));
        // May lost two days: 15000 x 29 / 31
        assertEquals("Earnings", payout.get(0));
        // 15000 x 29 / 31 = 14032.26 is shown as 14032.
        assertTrue(payout.get(1), payout.get(1).startsWith("Basic|15000|14032|"));
        assertEquals("Deductions", payout.get(4));
        // Rows 0 and 4 are section headings. Here 1800 x 29 / 31 = 1683.87 shows as 1684, so
        // payouts are rounded to the nearest unit rather than cut off.
        assertTrue(payout.get(5), payout.get(5).startsWith("Provident Fund|1800|1684|"));
    }

    @Test
    public void anExitRequestSavedThroughTheScreenShowsInHistoryAndIsCancelled() throws Exception {
        Activity_ExitRequestDashBord exit = fromDashboard("ravi", "Exit Request", Activity_ExitRequestDashBord.class);
        exit.findViewById(R.id.layout_exitapp).performClick();
        Activity_ExitReqestApplication application = Robolectric.buildActivity(Activity_ExitReqestApplication.class,
                shadowOf(exit).getNextStartedActivity()).setup().get();
        ((EditText) application.findViewById(R.id.edt_Reason)).setText("Relocating");
        application.findViewById(R.id.btn_SaveExitRequest).performClick();
        // The save finishes the screen asynchronously. The toast carries the new document number,
        // which follows the fixture's EX-0001.
        waitFor(application::isFinishing);
        assertEquals("Exit Request EX-0002 Saved Successfully", ShadowToast.getTextOfLatestToast());

        List<String> history = rows(open("Exit History", Activity_ExitRequestHistory.class), R.id.listViewExitHistory);
        assertEquals(2, history.size());
        // History lists the newest request first: the new pending one, then the fixture's rejected
        // one.
        assertTrue(history.get(0), history.get(0).matches("EX-0002\\|Pending\\|.*\\|Relocating\\|.*"));
        assertTrue(history.get(1), history.get(1).startsWith("EX-0001|Rejected|"));

        Activity_CancelExitRequest cancel = open("Cancel Exit Request", Activity_CancelExitRequest.class);
        ListView list = cancel.findViewById(R.id.listViewExitHistory);
        // Only the pending request can be cancelled, so the cancel list has a single row.
        assertEquals(1, rows(cancel, R.id.listViewExitHistory).size());
        ((CheckBox) row(list, 0).findViewById(R.id.chk_selectAll)).setChecked(true);
        cancel.findViewById(R.id.btn_CancelExitrequest).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        // With nothing left to cancel, the screen closes itself after its empty-records toast.
        waitFor(cancel::isFinishing);
        assertEquals("No Records Found !!", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(open("Exit History", Activity_ExitRequestHistory.class), R.id.listViewExitHistory)
                .get(0).startsWith("EX-0002|Cancelled|"));
    }

    @Test
    public void itDeclarationOpensFromTheDashboard() throws Exception {
        Activity_IT_Declaration declaration = fromDashboard("ravi", "IT Declaration", Activity_IT_Declaration.class);
        // The screen's visible texts, joined by "|", must begin with its title.
        assertTrue(texts(declaration.findViewById(android.R.id.content)).startsWith("IT Declaration|"));
    }

    @Test
    public void reportsListByGroupAndAReportOfTheChosenFieldsOpensAsPdf() throws Exception {
        // A one-day leave is saved through the leave screen helpers first, so the leave register
        // can later be checked for it. The user then signs out so that another user can run the
        // reports.
        Activity_Leave_Application leave = LeaveTest.openFromDashboard("Leave Application", Activity_Leave_Application.class);
        Calendar day = LeaveTest.monday(Calendar.OCTOBER, 5);
        LeaveTest.apply(leave, 1, day, day, "Cousin's wedding");
        LeaveTest.carryOn();
        signOut();
        Activity_Reports reports = fromDashboard("meena", "Reports", Activity_Reports.class);
        // A group heading shows only on the first report of its group, so the middle row has just
        // the report name.
        assertEquals("[Attendance|Attendance Register, Overtime Register, Leave|Leave Register]", rows(reports, R.id.List_reporttype).toString());
        Activity_ReportDetails details = report(reports, 0);
        Spinner department = details.findViewById(R.id.spinner_Type);
        // The department spinner is filled asynchronously with three entries. Index 1 chooses one
        // department as the filter.
        waitFor(() -> department.getAdapter().getCount() == 3);
        department.setSelection(1);
        process(details);
        details.findViewById(R.id.btn_field_list).performClick();
        Dialog fields = ShadowDialog.getLatestDialog();
        ListView fieldList = fields.findViewById(R.id.ListView_Field);
        // Fields are picked by position: 1 is "Emp Name" and 3 is "Status", the two columns of the
        // PDF heading.
        assertEquals("Emp Name", text(row(fieldList, 1), R.id.Field_Description));
        ((CheckBox) row(fieldList, 1).findViewById(R.id.CheckBod_Field)).setChecked(true);
        ((CheckBox) row(fieldList, 3).findViewById(R.id.CheckBod_Field)).setChecked(true);
        fields.findViewById(R.id.btn_OK).performClick();
        String pdf = pdf(details);
        // The PDF is read as ISO-8859-1, so each byte maps to one character and the text strings
        // inside parentheses can be searched.
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.contains("Emp Name | Status"));
        assertTrue(pdf, pdf.contains("(Ravi Kumar | Present)"));
        // Neither the reporting user's name nor an employee code opens a row, which shows the
        // filter and the column choice were both applied.
        assertFalse(pdf, pdf.contains("Meena") || pdf.contains("(1002"));

        // the Overtime Register by Amount, highest first, sorts the amounts as numbers
        Activity_ReportDetails overtime = report(reports, 1);
        process(overtime);
        overtime.findViewById(R.id.btn_OrderBy).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        ((CheckBox) row(order.findViewById(R.id.ListView_Field), 4).findViewById(R.id.CheckBod_Field)).setChecked(true);
        ((RadioButton) order.findViewById(R.id.Radio_Desending)).setChecked(true);
        order.findViewById(R.id.btn_OK).performClick();
        // Sorting on field 4 must give 1500.00, 900.00, 600.00, 400.00. A text sort, descending,
        // would instead give 900.00, 600.00, 400.00, 1500.00.
        assertTrue(pdf(overtime).matches("(?s).*1500\\.00\\).*900\\.00\\).*600\\.00\\).*400\\.00\\).*"));

        // the Leave Register of an employee and a period lists the leave saved through the app; by From Date, latest first
        Activity_ReportDetails leaves = report(reports, 2);
        ((EditText) leaves.findViewById(R.id.Edittext_Type)).setText("1002");
        leaves.findViewById(R.id.btn_Date_Month_From).performClick();
        // One click on the From button leads to two picks: the first sets the start of the period
        // and the second its end, the day of the saved leave.
        LeaveTest.pickDate(LeaveTest.monday(Calendar.JANUARY, 1));
        LeaveTest.pickDate(day);
        process(leaves);
        leaves.findViewById(R.id.btn_OrderBy).performClick();
        order = ShadowDialog.getLatestDialog();
        ((CheckBox) row(order.findViewById(R.id.ListView_Field), 3).findViewById(R.id.CheckBod_Field)).setChecked(true);
        ((RadioButton) order.findViewById(R.id.Radio_Desending)).setChecked(true);
        order.findViewById(R.id.btn_OK).performClick();
        String date = LeaveTest.text(day);
        String register = pdf(leaves);
        assertTrue(register, register.contains("(11 | 1002 | PL | " + date + " | " + date + " | Open)"));
        // The new leave, numbered 11, comes before the fixture leaves numbered 4, 3 and 2.
        assertTrue(register, register.matches("(?s).*\\(11 \\|.*\\(4 \\|.*\\(3 \\|.*\\(2 \\|.*"));
    }

    /** Opens the report at that place of the list and waits for its filters. */
    private static Activity_ReportDetails report(Activity_Reports reports, int position) throws Exception {
        ((ListView) reports.findViewById(R.id.List_reporttype)).performItemClick(null, position, position);
        // performItemClick needs no rendered row. The details screen is then built from the intent
        // that the click started.
        Activity_ReportDetails details = Robolectric.buildActivity(Activity_ReportDetails.class, shadowOf(reports).getNextStartedActivity()).setup().get();
        // The details screen fills the To date button once it is ready, so a non-empty label marks
        // its filters as loaded.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.btn_Date_Month_To).length() > 0);
        return details;
    }

    /** Processes the report's filters and waits for its fields. */
    private static void process(Activity_ReportDetails details) throws Exception {
        // The toast is cleared first, so that a toast left by an earlier report cannot satisfy the
        // wait.
        ShadowToast.reset();
        details.findViewById(R.id.btn_Process).performClick();
        waitFor(() -> "Click on Show Report to Download the Report .".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Shows the report and gives the text of the PDF that it opens. */
    private static String pdf(Activity_ReportDetails details) throws Exception {
        details.findViewById(R.id.btn_ShowReport).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        // The started intent carries the view intent in EXTRA_INTENT, as a chooser does, and that
        // inner intent names the PDF type.
        Intent open = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", open.getType());
        // The PDF is read from Temp_Report.pdf in the screen's external files directory, where
        // Show Report is expected to write it.
        return new String(Files.readAllBytes(new File(details.getExternalFilesDir(null), "Temp_Report.pdf").toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void aPendingLoanApplicationIsCancelledAndLeavesTheList() throws Exception {
        Cancel_Loan_Activity loans = fromDashboard("ravi", "Cancel Loan", Cancel_Loan_Activity.class);
        ListView list = loans.findViewById(R.id.list_LoanHistory);
        assertEquals(2, rows(loans, R.id.list_LoanHistory).size());
        assertEquals("Festival Advance", text(row(list, 1), R.id.tv_Loan_Description));
        ((CheckBox) row(list, 1).findViewById(R.id.cancel_checkbox)).setChecked(true);
        loans.findViewById(R.id.btn_cancelLoan).performClick();
        // Cancelling asks for confirmation first, and a remarks dialog follows only after that.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.EDT_remarks) != null);
        Dialog remarks = ShadowDialog.getLatestDialog();
        ((EditText) remarks.findViewById(R.id.EDT_remarks)).setText("Not needed now");
        remarks.findViewById(R.id.btn_ApproveReject).performClick();
        // ProgressDialog is itself an AlertDialog, so the wait skips it and the confirmation to
        // reach the result dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the result is dismissed the list reloads, leaving only the loan that was not
        // cancelled.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Housing Loan", text(row(list, 0), R.id.tv_Loan_Description));
        ResultSet cancelled = service.database().createStatement().executeQuery(
                "SELECT STATUS || ' ' || CANCEL_REMARK FROM LOAN_APPLICATION WHERE DOC_NO = 'LN-0002'");
        cancelled.next();
        assertEquals("C Not needed now", cancelled.getString(1));
    }
}
