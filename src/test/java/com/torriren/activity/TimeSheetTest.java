/*
 * Checks the monthly time sheet against rows in the HR service database, and offers view helpers
 * that other tests import. fromDashboard signs in, presses a dashboard button by its label and
 * builds the activity that button started. text and withText read and search view trees. The test
 * rewrites the punches for the 1st of this month and compares the list and the present-day count
 * with TS_DAY counts. It then opens that day's punch history, changes last month's roster and
 * switches the sheet to last month.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.sql.ResultSet;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TimeSheetTest extends HrServiceTest {

    /** Signs in and presses the dashboard's button of that text; gives the screen it opened. */
    static <T extends Activity> T fromDashboard(String user, String button, Class<T> screen) throws Exception {
        // The password is the user name plus @123; for example, ravi signs in with ravi@123.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(user, user + "@123")).setup().get();
        LinearLayout dashboard = (LinearLayout) main.findViewById(R.id.layout_Dashboard);
        // Every child is cast to Button, so the layout must hold only buttons. If no label
        // matches, nothing is started and no intent exists to build the screen from.
        for (int i = 0; i < dashboard.getChildCount(); i++) {
            if (((Button) dashboard.getChildAt(i)).getText().toString().equals(button)) {
                dashboard.getChildAt(i).performClick();
            }
        }
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The view under root that shows that text, or null. */
    static View withText(View root, String text) {
        // Depth first: the root is tested before its children, and the first match in child order
        // is returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // Putting the instanceof test in the loop condition ends the loop at once for leaves.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int count(String sql) throws Exception {
        ResultSet result = service.database().createStatement().executeQuery(sql);
        // Meant for queries that return one row. Only the first column of the first row is read.
        result.next();
        return result.getInt(1);
    }

    @Test
    public void monthShowsTheServiceDaysAndADaysPunches() throws Exception {
        // Replaces employee 1002's punches on the 1st of this month with four fixed times.
        // DATEADD(DAY, 1 - DAY(today), today) gives the 1st; on the 17th it moves back 16 days.
        // Each time is then added to that date.
        service.database().createStatement().execute("DELETE FROM TS_PUNCH WHERE EMP_CODE = 1002 AND DAY(PUNCH_TIME) = 1;"
                + "INSERT INTO TS_PUNCH SELECT 1002, DATEADD(DAY, 1 - DAY(CURRENT_DATE), CURRENT_DATE) + T FROM (VALUES TIME '09:00:00', TIME '13:00:00', TIME '13:30:00', TIME '18:00:00') V(T)");
        Activity_Time_Sheet sheet = fromDashboard("ravi", "Time Sheet", Activity_Time_Sheet.class);
        ListView days = (ListView) sheet.findViewById(R.id.listview_TimesheetDetails);
        // The adapter can still be null just after setup, so it is checked before its count.
        waitFor(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0);

        // Shared end of the queries below: employee 1002's TS_DAY rows from the 1st of this month
        // on.
        String month = " FROM TS_DAY WHERE EMP_CODE = 1002 AND DT >= DATEADD(DAY, 1 - DAY(CURRENT_DATE), CURRENT_DATE)";
        assertEquals(count("SELECT COUNT(*)" + month), days.getAdapter().getCount());
        // The screen's summary adapter must hold the same number of days as the list.
        assertEquals(count("SELECT COUNT(*)" + month), sheet.adapter_timehseetSummary.getCount());
        // tv_pday must show how many of those days have status P.
        assertEquals(String.valueOf(count("SELECT COUNT(*)" + month + " AND STATUS = 'P'")), ((TextView) sheet.findViewById(R.id.tv_pday)).getText().toString());
        View first = days.getAdapter().getView(0, null, days);
        // The first row is the 1st. Its in and out times are the earliest and latest punches
        // inserted, 09:00 and 18:00.
        assertEquals("01", text(first, R.id.tv_date));
        assertEquals("09:00", text(first, R.id.tv_InTime));
        assertEquals("18:00", text(first, R.id.tv_OutTime));

        days.performItemClick(first, 0, 0);
        Intent history = shadowOf(sheet).getNextStartedActivity();
        // The history intent carries the day 01 joined with a dash to the month text on the date
        // button.
        assertEquals("01-" + ((Button) sheet.findViewById(R.id.btn_date_timeSheet)).getText(), history.getStringExtra("sDate"));
        Activity_Time_Sheet_Punch_History punches = Robolectric.buildActivity(Activity_Time_Sheet_Punch_History.class, history).setup().get();
        ListView sets = (ListView) punches.findViewById(R.id.List_Leave_BalanceNew);
        waitFor(() -> sets.getAdapter() != null);
        // The four punches make two in-out sets. The second set runs 13:30 to 18:00, shown in
        // 12-hour form as 01:30 PM and 06:00 PM.
        assertEquals(2, sets.getAdapter().getCount());
        View second = sets.getAdapter().getView(1, null, sets);
        assertEquals("2", text(second, R.id.tv_leaveTypeNew));
        assertEquals("01:30 PM", text(second, R.id.tv_earnedNew));
        assertEquals("06:00 PM", text(second, R.id.tv_AvailedNew));

        // last month, with the roster's shift of its 1st changed to S2
        service.database().createStatement().execute("UPDATE EMP_ROSTER SET SHIFT_CODE = 'S2' WHERE EMP_CODE = 1002 AND SHIFT_DATE = DATEADD(MONTH, -1, DATEADD(DAY, 1 - DAY(CURRENT_DATE), CURRENT_DATE))");
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        sheet.findViewById(R.id.btn_date_timeSheet).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are 0-based like the picker's. Clicking the positive button passes the
        // date to the screen's listener.
        picker.updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // S2 in the first row shows that the list has reloaded for last month, with the roster
        // change applied.
        waitFor(() -> "S2".equals(text(days.getAdapter().getView(0, null, days), R.id.tv_shift)));
        // Every day of last month has a row; for example, 30 rows for a 30-day month.
        assertEquals(last.getActualMaximum(Calendar.DAY_OF_MONTH), days.getAdapter().getCount());
        // DATEADD(DAY, -DAY(today), today) is the last day of last month; on 17 March it gives the
        // last day of February. So the range spans exactly last month.
        assertEquals(String.valueOf(count("SELECT COUNT(*) FROM TS_DAY WHERE EMP_CODE = 1002 AND STATUS = 'P' AND DT BETWEEN DATEADD(MONTH, -1, DATEADD(DAY, 1 - DAY(CURRENT_DATE), CURRENT_DATE)) AND DATEADD(DAY, -DAY(CURRENT_DATE), CURRENT_DATE)")),
                ((TextView) sheet.findViewById(R.id.tv_pday)).getText().toString());
    }
}
