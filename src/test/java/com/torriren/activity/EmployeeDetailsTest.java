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
        Activity_EmployeeDetails details = fromDashboard("ravi", "Employee Details", Activity_EmployeeDetails.class);
        View screen = details.getWindow().getDecorView();
        ListView list = details.findViewById(R.id.listview_empdetails);
        waitFor(() -> text(screen, R.id.emp_name).length() > 0 && list.getAdapter().getCount() > 0);
        assertEquals("Ravi Kumar", text(screen, R.id.emp_name));
        assertEquals("(1002)", text(screen, R.id.emp_code));
        assertEquals("Present Days : 18", text(screen, R.id.txt_prdays));
        assertEquals("Latecoming : 3", text(screen, R.id.txt_latecming));
        // the 1st's entry of the timesheet area, then the 2nd's two; last month's is left out
        assertEquals(3, list.getAdapter().getCount());
        Calendar second = Calendar.getInstance();
        second.set(Calendar.DAY_OF_MONTH, 2);
        View machining = row(list, 1);
        assertEquals("Date : " + new SimpleDateFormat("dd-MMM-yyyy").format(second.getTime()), text(machining, R.id.txt_date));
        assertEquals("Activity : Machining", text(machining, R.id.txt_act));
        assertEquals("Hours : 4.30", text(machining, R.id.txt_hours));
        assertEquals("At : OnSite", text(machining, R.id.txt_on_off));
        assertEquals("At : Offsite", text(row(list, 2), R.id.txt_on_off));
    }

    @Test
    public void anEmployeeWithoutTimesheetRowsSeesNoRecords() throws Exception {
        Activity_EmployeeDetails details = fromDashboard("meena", "Employee Details", Activity_EmployeeDetails.class);
        waitFor(() -> details.findViewById(R.id.txt_norecords).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.listview_empdetails).getVisibility());
    }
}
