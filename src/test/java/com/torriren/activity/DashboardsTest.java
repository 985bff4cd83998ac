/*
 * Robolectric tests for the management dashboards. Each test signs a user in, taps "Dashboards" on
 * the main screen and then one tile; the user's rights decide which dashboard (HOD, MD or HR)
 * starts, or whether a refusal toast appears instead. From there the tests follow each started
 * intent with open or tap, which checks the target class and brings that screen up. Every list is
 * read through rows, which flattens each row's visible texts into one "|"-joined string, so whole
 * lists of seeded data can be compared as single strings. Clicks on single cells (cell) move one
 * level deeper into detail screens.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardsTest extends HrServiceTest {

    /** Signs in, opens the dashboards screen from the main dashboard and taps one of its tiles. */
    private static DashboardsForManagment dashboards(String user, int tile) throws Exception {
        // The password is the user name followed by "@123"; setup() carries the activity through
        // create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(user, user + "@123")).setup().get();
        ViewGroup areas = (ViewGroup) main.findViewById(R.id.layout_Dashboard);
        // Every child of the dashboard layout is cast to Button, and each one labelled
        // "Dashboards" is clicked.
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (((Button) areas.getChildAt(i)).getText().toString().equals("Dashboards")) {
                areas.getChildAt(i).performClick();
            }
        }
        DashboardsForManagment dashboards = open(main, DashboardsForManagment.class);
        dashboards.findViewById(tile).performClick();
        // Either a started screen or a toast ends the wait, because a refused user gets only a
        // toast.
        waitFor(() -> shadowOf(dashboards).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return dashboards;
    }

    /** The screen the activity started last, checked to be the given one and brought up. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // opened only once, and in the order the screens were started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Clicks the view on the given screen and brings up the screen that the click started, checked
     * to be of the given class.
     */
    private static <T extends Activity> T tap(Activity from, int view, Class<T> screen) {
        from.findViewById(view).performClick();
        return open(from, screen);
    }

    /** Waits for the list to fill and gives each row's texts joined by "|". */
    private static List<String> rows(Activity activity, int list) throws Exception {
        ListView view = (ListView) activity.findViewById(list);
        // Waits until the adapter is set and non-empty, so this helper is only meant for lists
        // that are expected to fill.
        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            rows.add(texts(view.getAdapter().getView(i, null, view)));
        }
        return rows;
    }

    /**
     * Flattens a view tree depth-first. A visible TextView (buttons and edit fields included)
     * gives its text, and a hidden one gives "". A group joins its children's non-empty texts with
     * "|", and any other view gives "". For example, children "A", a hidden view and "B" give
     * "A|B".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // The separator is added only when something has already been written and the new text
            // is non-empty, so there are no leading, trailing or doubled bars.
            out.append(out.length() > 0 && !text.isEmpty() ? "|" : "").append(text);
        }
        return out.toString();
    }

    /**
     * Builds a fresh view for the row and returns one of its children, so a click on it runs
     * whatever listener the adapter attached.
     */
    private static View cell(Activity activity, int list, int row, int id) {
        ListView view = (ListView) activity.findViewById(list);
        return view.getAdapter().getView(row, null, view).findViewById(id);
    }

    @Test
    public void headSeesTheDaysCountsOfHisDepartmentAndTheEmployeesBehindThem() throws Exception {
        HOD_Dashboard hod = open(dashboards("asha", R.id.layout_Attendance), HOD_Dashboard.class);
        AttendanceStatus status = tap(hod, R.id.layout_Attendance, AttendanceStatus.class);
        // After the department name come that day's counts as the screen lists them; the Absent
        // cell leads to the one absent employee.
        assertEquals("[Production|2|1|0|1|4]", rows(status, R.id.listView_attendance).toString());
        cell(status, R.id.listView_attendance, 0, R.id.tv_Absent).performClick();
        AttendanceStatusDetails absent = open(status, AttendanceStatusDetails.class);
        assertEquals("[1021|Kiran Patil|9800000021|Absent]", rows(absent, R.id.listView_attendance).toString());
        assertEquals("[Sunil Das (1005)|Project : 11    Customer : Deccan Motors|Status : Assembly    Location : Chakan]",
                rows(tap(hod, R.id.layout_OD_Resource, OD_Resource.class), R.id.listView_ODResource).toString());
    }

    @Test
    public void eachAttendanceCardOpensItsList() throws Exception {
        AttendanceStatus status = tap(open(dashboards("asha", R.id.layout_Attendance), HOD_Dashboard.class), R.id.layout_Attendance, AttendanceStatus.class);
        assertEquals("[Kiran Patil (1021) |Department : Production|Reason : Unwell]",
                rows(tap(status, R.id.card_absent, Activity_Hod_AbsentList.class), R.id.listview_mispunchdetails).toString());
        List<String> punches = rows(tap(status, R.id.card_inoutpunch, Activity_MispunchList.class), R.id.listview_mispunchdetails);
        assertEquals(2, punches.size());
        assertTrue(punches.get(1), punches.get(1).matches("Ravi Kumar\\|1002\\|In Time : .* 09:40\\|Location : Pune Plant"));
        assertEquals("[Ravi Kumar (1002)|In Time : 09:40 AM|Out Time : null|Total Hours : |Status : Late Come]",
                rows(tap(status, R.id.card_latecoming, Activity_LateComing.class), R.id.listview_latecome).toString());
        assertTrue(rows(tap(status, R.id.card_mispunch, Activity_HOD_MispunchList.class), R.id.listview_mpdetails).get(0)
                .matches("Date : .*\\|Ravi Kumar \\(1002\\)\\|.*: Out"));
        assertTrue(rows(tap(status, R.id.card_osd, Activity_HOD_OsdDetails.class), R.id.listview_OSDdetails).get(0)
                .matches("Sunil Das\\|\\(1005\\)\\|Date : .*\\|Project : Gearbox Line\\|Activity : Assembly\\|Reason : Gearbox fitment at the customer"));
        List<String> used = rows(tap(status, R.id.card_leaveused, Activity_LeaveUsed.class), R.id.listview_leaveused);
        assertEquals("Ravi Kumar (1002)|Leave Used : 0|Short Leave : 1    COFF Earned : 0", used.get(1));
        assertEquals("Kiran Patil (1021)|Leave Used : 1|Short Leave : 0    COFF Earned : 0", used.get(3));
        assertEquals("Asha Rao (1001)|Date of Joining : 01-Jun-2012|App Login : Yes (asha, HOD)",
                rows(tap(status, R.id.card_empdetails, Activity_HOD_EmpList.class), R.id.listview_emplist).get(0));
    }

    @Test
    public void pickingAnotherDayReloadsTheCounts() throws Exception {
        AttendanceStatus status = tap(open(dashboards("asha", R.id.layout_Attendance), HOD_Dashboard.class), R.id.layout_Attendance, AttendanceStatus.class);
        rows(status, R.id.listView_attendance);
        Calendar other = Calendar.getInstance();
        // Picks a neighbouring day in the same month: the 2nd when today is the 1st, otherwise
        // yesterday (the 15th becomes the 14th).
        other.add(Calendar.DAY_OF_MONTH, other.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : -1);
        status.findViewById(R.id.Button_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(other.get(Calendar.YEAR), other.get(Calendar.MONTH), other.get(Calendar.DAY_OF_MONTH));
        // The dialog's click handler is called directly with the positive button, which has the
        // same effect as pressing OK.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        // rows is called again on each poll until the reload replaces today's counts with the
        // other day's.
        waitFor(() -> rows(status, R.id.listView_attendance).toString().equals("[Production|3|0|1|0|4]"));
    }

    @Test
    public void managementSeesLoansManPowerAndProjects() throws Exception {
        MD_Dashboard md = open(dashboards("vikram", R.id.layout_PendingApproval), MD_Dashboard.class);
        LoanDetails loans = tap(md, R.id.layout_LoanDetails, LoanDetails.class);
        assertEquals("[Production|80000.0|25000.0|55000.0, Human Resources|20000.0|15000.0|5000.0, 100000.0|40000.0|60000.0]",
                rows(loans, R.id.listView_LoanDetails).toString());
        ((View) cell(loans, R.id.listView_LoanDetails, 0, R.id.tv_dept).getParent()).performClick();
        assertEquals("[1002|Ravi Kumar|Housing Loan|50000.0|20000.0|30000.0, 1005|Sunil Das|Vehicle Loan|30000.0|5000.0|25000.0]",
                rows(open(loans, LoanSubDetails.class), R.id.listView_LoanDetails).toString());
        ManPowerCostDetails cost = tap(md, R.id.layout_man_power, ManPowerCostDetails.class);
        List<String> manpower = rows(cost, R.id.listView_cost);
        assertEquals(3, manpower.size());
        // Only the first manpower row's department and its last figure, 4.90, are fixed here; the
        // cost screen labels its amounts in Lac.
        assertTrue(manpower.get(0), manpower.get(0).startsWith("Production|") && manpower.get(0).endsWith("|4.90"));
        TextView unit = (TextView) cost.findViewById(R.id.textView_amountIN);
        waitFor(() -> unit.getText().toString().equals("Amount in Lac"));
        ProjectDetails projects = tap(md, R.id.layout_ProjectDetails, ProjectDetails.class);
        Spinner spinner = (Spinner) projects.findViewById(R.id.spinner_project);
        waitFor(() -> spinner.getAdapter() != null);
        // Position 0 of the project spinner is not a project; position 1 combines the project name
        // and its customer.
        assertEquals("Gearbox Line ( Cust - Deccan Motors )", spinner.getAdapter().getItem(1));
        spinner.setSelection(1);
        assertEquals("[Production|40.0|10000.0|120.0|36000.0|5000.0|51000.0, Human Resources|5.0|2000.0|10.0|4000.0|1500.0|7500.0, 45.0|12000.0|130.0|40000.0|6500.0|58500.0]",
                rows(projects, R.id.listView_ProjectDetails).toString());        // amounts of eight digits and paise add up to the paisa
        // Raising the onsite amount checks the totals to the paisa: the onsite total becomes
        // 9999999.99 + 4000 = 10003999.99, and the grand total becomes 58500 − 36000 + 9999999.99
        // = 10022499.99.
        service.database().createStatement().execute("UPDATE PROJECT_COST SET ONSITE_AMOUNT = 9999999.99 WHERE PROJECT_CODE = 11 AND DEPT_CODE = 10");
        // awaitCalls runs before the reload so that it happens against the updated row.
        awaitCalls();
        spinner.setSelection(0);
        // Selecting position 0 clears the list; waiting for the null adapter makes sure that the
        // next selection loads the data again instead of leaving the old rows in place.
        waitFor(() -> ((ListView) projects.findViewById(R.id.listView_ProjectDetails)).getAdapter() == null);
        spinner.setSelection(1);
        assertEquals("45.0|12000.0|130.0|10003999.99|6500.0|10022499.99", rows(projects, R.id.listView_ProjectDetails).get(2));
    }

    @Test
    public void dashboardsWithoutTheRightAreRefused() throws Exception {
        // Ravi has no dashboard right: the refusal toast is shown and no screen is started.
        DashboardsForManagment dashboards = dashboards("ravi", R.id.layout_PendingApproval);
        assertEquals("You are not authorized!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboards).getNextStartedActivity());
    }

    @Test
    public void hrSeesAttendanceOverTimePendingApprovalsAndLoans() throws Exception {
        // A one-day leave is applied for and saved first so that the HR pending-approval count
        // below includes it; the session is then closed so meena can sign in.
        Calendar day = LeaveTest.monday(Calendar.getInstance().get(Calendar.MONTH), 8);
        LeaveTest.apply(LeaveTest.openFromDashboard("Leave Application", Activity_Leave_Application.class), 1, day, day, "Parents' visit");
        LeaveTest.carryOn();
        signOut();
        DashboardHR hr = open(dashboards("meena", R.id.layout_Loan), DashboardHR.class);
        HR_AttendanceStatus status = tap(hr, R.id.layout_Attendance, HR_AttendanceStatus.class);
        assertEquals("[Production|2|1|0|1|4, Human Resources|1|0|1|0|2]", rows(status, R.id.listView_attendance).toString());
        // Row 1 is Human Resources; its Leave cell lists the one employee on leave that day.
        cell(status, R.id.listView_attendance, 1, R.id.tv_Leave).performClick();
        assertEquals("[1004|Vikram Shah|9800000004|Leave]", rows(open(status, AttendanceDetailsForHR.class), R.id.listView_attendance).toString());

        HROverTimeSummary overtime = tap(hr, R.id.layout_OverTime, HROverTimeSummary.class);
        assertEquals("[Production|3000.0, Human Resources|400.0]", rows(overtime, R.id.listView_OverTimeSummary).toString());
        ((View) cell(overtime, R.id.listView_OverTimeSummary, 0, R.id.tv_Department).getParent()).performClick();
        assertEquals("[1002|Ravi Kumar|Pune Plant|1500.0, 1005|Sunil Das|Chakan|900.0, 1021|Kiran Patil|Pune Plant|600.0]",
                rows(open(overtime, HR_OverTimeDetails.class), R.id.listView_OverTimeSummary).toString());

        HRPendingApproval pending = tap(hr, R.id.layout_PendingApproval, HRPendingApproval.class);
        // ravi's leave saved above; sunil's seeded out-station duty falls in this month unless it is near its end
        assertTrue(rows(pending, R.id.listView_PendingApproval).toString().matches("\\[Production\\|1\\|[01]\\|0\\]"));
        // The leave count cell opens the leave-wise details, whose rows repeat the applied day as
        // both from and to date.
        cell(pending, R.id.listView_PendingApproval, 0, R.id.tv_TotalLeave).performClick();
        HRPendingApprovalDetails leave = open(pending, HRPendingApprovalDetails.class);
        assertEquals("[1002|Ravi Kumar|Production|" + LeaveTest.text(day) + "|" + LeaveTest.text(day) + "|PL|Full]",
                rows(leave, R.id.listView_PendingApprovalDetails).toString());
        // The leave-wise column header must be shown for this kind of details.
        assertEquals(View.VISIBLE, leave.findViewById(R.id.header_LeaveWise).getVisibility());

        assertEquals("[Production|80000.0|25000.0|55000.0, Human Resources|20000.0|15000.0|5000.0, 100000.0|40000.0|60000.0]",
                rows(tap(hr, R.id.layout_Loan, HR_LoanDetails.class), R.id.listView_LoanDetails).toString());
    }

    @Test
    public void aMonthWithoutOverTimeSaysSo() throws Exception {
        HROverTimeSummary overtime = tap(open(dashboards("meena", R.id.layout_Loan), DashboardHR.class), R.id.layout_OverTime, HROverTimeSummary.class);
        rows(overtime, R.id.listView_OverTimeSummary);
        overtime.findViewById(R.id.Button_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Moves to 15 January of last year (month 0), a month without overtime.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 1, 0, 15);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "No Over Time found!".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter is cleared rather than left holding the previous month's rows.
        assertNull(((ListView) overtime.findViewById(R.id.listView_OverTimeSummary)).getAdapter());
    }
}
