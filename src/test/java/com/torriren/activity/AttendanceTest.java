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
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Mispunch, out-station duty, shift change and shift view, opened from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends HrServiceTest {

    /** Signs in as ravi (Production, first shift, Sundays off) and opens a dashboard button's screen. */
    private static <T extends Activity> T open(String button) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("ravi", "ravi@123")).setup().get();
        ViewGroup dashboard = (ViewGroup) main.findViewById(R.id.layout_Dashboard);
        for (int i = 0; i < dashboard.getChildCount(); i++) {
            if (((Button) dashboard.getChildAt(i)).getText().toString().equals(button)) {
                dashboard.getChildAt(i).performClick();
            }
        }
        return started(main);
    }

    /** The screen that the given one started, set up. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Picks a date in the date picker dialog that is showing. */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The text of a view of the list's given row. */
    private static String cell(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void shiftViewShowsTheMonthsRoster() throws Exception {
        Activity_ShiftView view = open("Shift View");
        ListView list = (ListView) view.findViewById(R.id.listView_ShiftView);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        Calendar day = Calendar.getInstance();
        assertEquals(day.getActualMaximum(Calendar.DAY_OF_MONTH), list.getAdapter().getCount());
        for (int d = 1; d <= list.getAdapter().getCount(); d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            assertEquals("D" + d, cell(list, d - 1, R.id.tv_day));
            assertEquals(day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "WO" : "S1", cell(list, d - 1, R.id.tv_shiftCode));
        }
        // a month the roster does not reach shows the empty notice
        view.findViewById(R.id.Button_date_shiftview).performClick();
        pickDate(day.get(Calendar.YEAR) + 5, 0, 1);
        waitFor(() -> view.findViewById(R.id.layout_EmptyList).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
