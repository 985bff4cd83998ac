/*
 * Opens the Employee Details screen from the dashboard against a fresh HR service and checks what
 * it shows. For ravi, code 1002, the test first rewrites his attendance, then checks the header
 * counters and the month's timesheet rows. For meena, the test checks the no-records state and her
 * counters.
 */
package com.torriren.activity;

import static com.torriren.activity.NotificationTest.fromDashboard;
import static com.torriren.activity.NotificationTest.row;
import static com.torriren.activity.NotificationTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class EmployeeDetailsTest extends HrServiceTest {

    @Test
    public void showsTheCountersAndTheMonthsTimesheet() throws Exception {
        // the month's attendance: today present, in late without an out punch; the other day absent
        service.database().createStatement().execute("UPDATE DAILY_ATTENDANCE SET STATUS = 'A', IN_PUNCH = NULL, OUT_PUNCH = NULL WHERE EMP_CODE = 1002 AND ATT_DATE <> CURRENT_DATE");
        Activity_EmployeeDetails details = fromDashboard("ravi", "Employee Details", Activity_EmployeeDetails.class);
        View screen = details.getWindow().getDecorView();
        ListView list = details.findViewById(R.id.listview_empdetails);
        // Waits for both a filled name and at least one timesheet row, so none of the assertions
        // below reads a field the reply has not filled yet.
        waitFor(() -> text(screen, R.id.emp_name).length() > 0 && list.getAdapter().getCount() > 0);
        assertEquals("Ravi Kumar", text(screen, R.id.emp_name));
        assertEquals("(1002)", text(screen, R.id.emp_code));
        assertEquals("Present Days : 1", text(screen, R.id.txt_prdays));
        assertEquals("Absent : 1", text(screen, R.id.txt_absent));
        assertEquals("Latecoming : 1", text(screen, R.id.txt_latecming));
        assertEquals("Mispunch : 1", text(screen, R.id.txt_mp));
        // the 1st's entry of the timesheet area, then the 2nd's two; last month's is left out
        assertEquals(3, list.getAdapter().getCount());
        // The expected date is today's Calendar with only the day of the month set to 2, formatted
        // the way the row prints it, so the check follows the current month and year.
        Calendar second = Calendar.getInstance();
        second.set(Calendar.DAY_OF_MONTH, 2);
        View machining = row(list, 1);
        assertEquals("Date : " + new SimpleDateFormat("dd-MMM-yyyy").format(second.getTime()), text(machining, R.id.txt_date));
        assertEquals("Activity : Machining", text(machining, R.id.txt_act));
        assertEquals("Hours : 4.30", text(machining, R.id.txt_hours));
        assertEquals("At : OnSite", text(machining, R.id.txt_on_off));
        // Row 2 is the 2nd's other entry and is expected to show the off-site location, spelled
        // differently from the on-site one.
        assertEquals("At : Offsite", text(row(list, 2), R.id.txt_on_off));
    }

    @Test
    public void anEmployeeWithoutTimesheetRowsSeesNoRecords() throws Exception {
        Activity_EmployeeDetails details = fromDashboard("meena", "Employee Details", Activity_EmployeeDetails.class);
        // The wait is on the no-records text becoming visible, since its visibility only changes
        // once the timesheet reply is handled.
        waitFor(() -> details.findViewById(R.id.txt_norecords).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.listview_empdetails).getVisibility());
        View screen = details.getWindow().getDecorView();
        // The header is awaited on its own, because the no-records text showing says nothing about
        // whether the name and counters are filled yet.
        waitFor(() -> text(screen, R.id.emp_name).length() > 0);
        assertEquals("Present Days : 2", text(screen, R.id.txt_prdays));
        assertEquals("Earlygoing : 1", text(screen, R.id.txt_eralygoing));
    }
}
