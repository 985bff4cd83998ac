/*
 * Tests the timesheet approval flow under Robolectric against the HR service. The signed-in user
 * decides what Activity_Timesheet_Approval lists: asha sees one pending employee and ravi sees
 * none. One test approves one entry and rejects another with a remark, then checks TS_ENTRY.
 * Another test picks a date range in the worksheet history and reads the dialog that comes up.
 * pending builds the approval screen from a plain intent and waits for its dialog to close and its
 * rows to reach a given count.
 */
package com.torriren.activity;

import static com.torriren.activity.TimeSheetTest.text;
import static com.torriren.activity.TimeSheetTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimesheetApprovalTest extends HrServiceTest {

    /** Opens the pending list the way the approvals screen does; waits for its rows. */
    private static Activity_Timesheet_Approval pending(int rows) throws Exception {
        Activity_Timesheet_Approval approval = Robolectric.buildActivity(Activity_Timesheet_Approval.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Timesheet_Approval.class)).setup().get();
        ListView list = (ListView) approval.findViewById(R.id.listview_empTimeSheet);
        // The wait ends only when the latest dialog is closed and the count matches. So pending(0)
        // shows an empty list, not a load that has not yet finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && list.getAdapter().getCount() == rows);
        return approval;
    }

    @Test
    public void headApprovesASubordinatesSubmittedTimesheet() throws Exception {
        signIn("asha", "asha@123");
        Activity_Timesheet_Approval approval = pending(1);
        ListView employees = (ListView) approval.findViewById(R.id.listview_empTimeSheet);
        assertEquals("Sunil Das", text(employees.getAdapter().getView(0, null, employees), R.id.empapp_empname));
        // The item click passes a null view; the screen starts the details screen from the
        // position alone.
        employees.performItemClick(null, 0, 0);
        Activity_EmpTimesheet_Details details = Robolectric.buildActivity(Activity_EmpTimesheet_Details.class,
                shadowOf(approval).getNextStartedActivity()).setup().get();
        ListView entries = (ListView) details.findViewById(R.id.listview_empTimeSheetdata);
        // Two submitted entries of Sunil Das are expected.
        waitFor(() -> entries.getAdapter().getCount() == 2);

        // Approve on the first row and reject on the second. The reject opens a remark dialog, and
        // its done button keeps the typed text.
        entries.getAdapter().getView(0, null, entries).findViewById(R.id.imageView_approve).performClick();
        entries.getAdapter().getView(1, null, entries).findViewById(R.id.imageView_reject).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.editText_remark)).setText("Coupons not logged");
        remark.findViewById(R.id.button_done).performClick();
        // Save sends both decisions. The toast confirms them, and the list empties once nothing is
        // left pending.
        details.findViewById(R.id.button_save).performClick();
        waitFor(() -> "Records updated successfully..".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> entries.getAdapter().getCount() == 0);

        // Joins status, approver and remark for each entry in SRNO order. COALESCE turns a missing
        // remark into an empty tail, as in Approved/1001/.
        ResultSet rows = service.database().createStatement().executeQuery(
                "SELECT APP_REJ_STATUS || '/' || APPROVED_BY || '/' || COALESCE(APP_REJ_REMARK, '') FROM TS_ENTRY WHERE EMP_CODE = 1005 ORDER BY SRNO");
        rows.next();
        assertEquals("Approved/1001/", rows.getString(1));
        rows.next();
        assertEquals("Rejected/1001/Coupons not logged", rows.getString(1));
        // After the save, asha's pending list is empty.
        pending(0);
    }

    @Test
    public void onlyTheHeadOfTheDepartmentSeesItsPendingTimesheets() throws Exception {
        signIn("ravi", "ravi@123");
        // ravi's list must settle at zero rows.
        pending(0);
    }

    @Test
    public void worksheetHistoryShowsTheCheckedEmployeesEntries() throws Exception {
        signIn("asha", "asha@123");
        Activity_Timesheet_Approval approval = pending(1);
        approval.findViewById(R.id.btn_worksheet_history).performClick();
        Activity_WorksheetDetails history = Robolectric.buildActivity(Activity_WorksheetDetails.class,
                shadowOf(approval).getNextStartedActivity()).setup().get();
        ListView employees = (ListView) history.findViewById(R.id.list_worksheetdetails);
        // Three employees are listed, and the third one's box is checked through its adapter view.
        waitFor(() -> employees.getAdapter().getCount() == 3);
        ((CheckBox) employees.getAdapter().getView(2, null, employees).findViewById(R.id.chk_select)).setChecked(true);
        Calendar today = Calendar.getInstance();
        // The range runs from the 1st of this month to today.
        pick(history, R.id.btn_startDate, today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        pick(history, R.id.btn_enddate, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        history.findViewById(R.id.btn_search).performClick();
        // Search opens a dialog holding listdetails. The test waits until that list exists.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listdetails) != null);
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listdetails);
        // The checked employee's two entries are listed, headed with the name Sunil Das.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Employee Name : Sunil Das", text(rows.getAdapter().getView(0, null, rows), R.id.exp_name));
    }

    /**
     * Opens the picker behind the button, sets the date and confirms it. It then idles the main
     * looper so work posted by the listener runs before the next step.
     */
    private static void pick(Activity_WorksheetDetails history, int button, int year, int month, int day) {
        history.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
