/*
 * Robolectric tests that drive the daily timesheet screen the way a signed-in user would. Each
 * test signs in through TimeSheetTest.fromDashboard, fills the entry dialog or the date picker,
 * and presses Submit. It then checks the outcome in toasts, in the day's list rows and, for a
 * save, in the TS_ENTRY table through service.database(). The screen loads its data in the
 * background, so every check that follows a click or a date change polls with waitFor instead of
 * reading the views at once.
 */
package com.torriren.activity;

import static com.torriren.activity.TimeSheetTest.text;
import static com.torriren.activity.TimeSheetTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DailyTimeSheetEntryTest extends HrServiceTest {

    /**
     * Signs in as meena and waits for the "Records Not Found!" toast, which marks the end of the
     * first load for a day with no rows, so each test that uses this starts from an empty day.
     */
    private static Activity_DailyTimeSheetEntry open() throws Exception {
        Activity_DailyTimeSheetEntry entry = TimeSheetTest.fromDashboard("meena", "Daily Timesheet", Activity_DailyTimeSheetEntry.class);
        waitFor(() -> "Records Not Found!".equals(ShadowToast.getTextOfLatestToast()));
        return entry;
    }

    @Test
    public void savedEntryShowsInTheDaysList() throws Exception {
        Activity_DailyTimeSheetEntry entry = open();
        entry.findViewById(R.id.btn_newEntry).performClick();
        // The form dialog is built after the click, so this waits until the latest dialog exists
        // and already holds the activity spinner before any field is looked up.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.spn_timesheet_activity) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        // Clear on a day without rows empties the form
        form.findViewById(R.id.btn_Clear).performClick();
        ((Spinner) form.findViewById(R.id.spn_timesheet_activity)).setSelection(1);
        AutoCompleteTextView project = (AutoCompleteTextView) form.findViewById(R.id.timesheet_project);
        // Project suggestions arrive in the background; a count above 1 guarantees that position
        // 1, picked below, exists.
        waitFor(() -> project.getAdapter() != null && project.getAdapter().getCount() > 1);
        // This ListView exists only to carry the project adapter, because the item click listener
        // is handed the parent view together with the position; position 1 picks the second
        // suggestion.
        ListView dropDown = new ListView(entry);
        dropDown.setAdapter(project.getAdapter());
        project.getOnItemClickListener().onItemClick(dropDown, null, 1, 1);
        project.setText("Boiler Plant Nashik");
        ((Spinner) form.findViewById(R.id.spn_activitysts)).setSelection(2);
        ((RadioButton) form.findViewById(R.id.radio_Office)).setChecked(true);
        ((EditText) form.findViewById(R.id.txt_hours)).setText("2");
        ((EditText) form.findViewById(R.id.txt_mnts)).setText("30");
        // "$" and "|" would split the saved record
        EditText description = (EditText) form.findViewById(R.id.EDT_Dscription);
        description.setText("Pump $ alignment");
        form.findViewById(R.id.btn_Submit).performClick();
        // The first submit is refused and the form stays open with the error on the description
        // field, so the same form can be submitted again.
        assertEquals("Description can not contain $ or |", description.getError().toString());
        description.setText("Pump alignment");
        form.findViewById(R.id.btn_Submit).performClick();

        // The screen's own Submit asks for confirmation, and the test answers Yes in the latest
        // dialog.
        entry.findViewById(R.id.btn_Submit).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes").performClick();
        waitFor(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = (ListView) entry.findViewById(R.id.listview_DailyTimeSheet);
        // The label reading "1" serves as the sign that the list has reloaded after the save;
        // reading the adapter before that could see the old, empty list.
        waitFor(() -> "1".equals(((TextView) entry.findViewById(R.id.text_idapprov)).getText().toString()));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Boiler Plant Nashik", text(row, R.id.project_view));
        // 2 hours and 30 minutes are shown as "2.30", and the next query expects them stored as
        // 150 minutes (2 × 60 + 30).
        assertEquals("2.30", text(row, R.id.txt_hours123));
        ResultSet saved = service.database().createStatement().executeQuery(
                "SELECT PROJECT_CODE, MINUTES, STATUS_CODE, SEND_FOR_APPROVAL, APP_REJ_STATUS FROM TS_ENTRY WHERE EMP_CODE = 1003 AND DOC_DATE = CURRENT_DATE");
        saved.next();
        // The five columns are joined with "/" so a single comparison covers project code,
        // minutes, status code, approval flag and approval status.
        assertEquals("101/150/2/1/Open", saved.getInt(1) + "/" + saved.getInt(2) + "/" + saved.getInt(3) + "/" + saved.getString(4) + "/" + saved.getString(5));
    }

    @Test
    public void dayWithoutShiftOrBeforeJoiningIsRefused() throws Exception {
        Activity_DailyTimeSheetEntry entry = open();
        // The first day of next month has no shift allocated, so a dialog with the pending-shift
        // message is expected rather than a toast.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        pick(entry, next.get(Calendar.YEAR), next.get(Calendar.MONTH), 1);
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Shift Allocation is Pending For the Date!") != null);

        // 31 March 2015 lies before the joining date, which is refused with a toast.
        pick(entry, 2015, Calendar.MARCH, 31);
        waitFor(() -> "Date can not be less than Joining Date!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWorkIdUserLogsTimeAgainstAnOfferedWorkIdAndSeesItInHisAssignedWork() throws Exception {
        // Ravi's seeded entries fall on the 1st and 2nd; today is kept free of them.
        service.database().createStatement().execute("UPDATE TS_ENTRY SET DOC_DATE = DATEADD(DAY, -1, DOC_DATE) WHERE EMP_CODE = 1002 AND DOC_DATE = CURRENT_DATE");
        // Ravi signs in directly, so unlike open() nothing waits for an empty-day toast; his day
        // is expected to hold one offered row.
        Activity_DailyTimeSheetEntry entry = TimeSheetTest.fromDashboard("ravi", "Daily Timesheet", Activity_DailyTimeSheetEntry.class);
        ListView list = (ListView) entry.findViewById(R.id.listview_DailyTimeSheet);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View offered = list.getAdapter().getView(0, null, list);
        assertEquals("Plant Upkeep", text(offered, R.id.project_view));
        // The description is kept so the row can be checked as unchanged after the refused edit.
        String description = text(offered, R.id.txt_desc);
        // Editing asks for confirmation first; only after Yes is the form dialog the latest one.
        offered.findViewById(R.id.btn_editEntry).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes").performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        AutoCompleteTextView project = (AutoCompleteTextView) form.findViewById(R.id.timesheet_project);
        waitFor(() -> "Plant Upkeep".equals(project.getText().toString()));
        // The edit form comes back pre-filled with the row's completion percentage of 60.
        assertEquals("60", ((EditText) form.findViewById(R.id.txt_pecentage)).getText().toString());
        // A refused edit leaves the row as it was
        project.setText("No Such Project");
        ((EditText) form.findViewById(R.id.EDT_Dscription)).setText("Oiled the presses");
        form.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Please Select Valid Project Name", ShadowToast.getTextOfLatestToast());
        // A fresh row view is built from the adapter, so this reads the list's current data rather
        // than a cached view.
        assertEquals(description, text(list.getAdapter().getView(0, null, list), R.id.txt_desc));
        project.setText("Plant Upkeep");
        ((EditText) form.findViewById(R.id.txt_hours)).setText("1");
        ((EditText) form.findViewById(R.id.txt_mnts)).setText("45");
        ((EditText) form.findViewById(R.id.txt_pecentage)).setText("85");
        ((EditText) form.findViewById(R.id.EDT_Dscription)).setText("Oiled the presses");
        // The edit is resubmitted with a valid project, 1 h 45 min and 85 %.
        form.findViewById(R.id.btn_Submit).performClick();
        entry.findViewById(R.id.btn_Submit).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes").performClick();
        waitFor(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getCount() == 1 && "Oiled the presses".equals(text(list.getAdapter().getView(0, null, list), R.id.txt_desc)));

        // Tapping the work-ID label starts the assigned-work screen; TravelExpenseTest.next brings
        // up that started screen and loadedList waits for its list.
        entry.findViewById(R.id.lbl_Workid).performClick();
        ListView work = TravelExpenseTest.loadedList(TravelExpenseTest.next(entry), R.id.listView_WorkList);
        assertEquals(3, work.getAdapter().getCount());
        String row = TravelExpenseTest.row(work, 2);
        // The row for work ID 72 must show the 85 % just entered; the date pattern accepts any
        // dd-MMM-yyyy range.
        assertTrue(row, row.matches("Work ID 72 : Plant Upkeep \\(Maintenance\\)\nPreventive maintenance of the shop floor\n"
                + "\\d\\d-\\w{3}-\\d{4} to \\d\\d-\\w{3}-\\d{4}    285 Min    In Progress \\(85 %\\)\n"));
    }

    /**
     * Opens the date picker from the screen's date button, sets the date and presses OK; the month
     * is zero-based as in Calendar, so Calendar.MARCH is passed as it is.
     */
    private static void pick(Activity_DailyTimeSheetEntry entry, int year, int month, int day) {
        entry.findViewById(R.id.btn_daily_timeSheet).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
