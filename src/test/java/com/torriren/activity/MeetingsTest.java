/*
 * Exercises the meetings area end to end: creating a meeting, listing it by day, answering
 * invitations and cancelling. Each test signs a fixture user in and walks from the dashboard into
 * the meetings screen. It clicks views, builds each started screen with next, and finds list rows
 * by their visible text. Screens load asynchronously, so text checks go through awaitText, which
 * polls with waitFor. Outcomes are checked in views, toasts, the content resolver's recorded
 * inserts and the service's database through SQL. The helpers stack: history calls openArea, which
 * signs out and back in, and openRow and history both finish through next.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.CalendarContract;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** Meetings: add a meeting, its history and details, answering and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest extends HrServiceTest {

    /**
     * Covers the whole creation path: type, subject, place, time, one invitee, the calendar entry
     * with its reminder, the day grid, the day's list and the details.
     */
    @Test
    public void aMeetingAddedIsSavedPutInTheCalendarAndListedOnItsDay() throws Exception {
        Activity meetings = openArea("ravi", "Meetings");
        meetings.findViewById(R.id.circular_meeting).performClick();
        meetings.findViewById(R.id.layout_create).performClick();
        Activity add = next(meetings);
        Spinner types = add.findViewById(R.id.spn_event);
        // The event-type spinner is filled asynchronously. Three entries are expected, and index 2
        // is the one the details later show as "Review".
        waitFor(() -> types.getCount() == 3);
        types.setSelection(2);
        ((EditText) add.findViewById(R.id.edt_eventname)).setText("Tool room audit");
        ((EditText) add.findViewById(R.id.edt_eventdecs)).setText("Count the gauges");
        add.findViewById(R.id.layout_pickloc).performClick();
        // The map picker is not run. Its result is fed straight back with place, address and
        // coordinates, and the coordinates are checked later in the EVENTS table.
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(Sharing_Location_Places_map.class.getName(), picker.getComponent().getClassName());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("PLACE_NAME", "Tool room")
                .putExtra("ADDRESS", "Plant 2, Pune").putExtra("LAT", "18.52").putExtra("LONG", "73.85"));
        Calendar today = Calendar.getInstance();
        add.findViewById(R.id.btn_starttime).performClick();
        // One click on the start button leads to two picks. The first sets the start to 10:00
        // today, and the date dialog that follows is answered by the second pick, which sets the
        // end to 11:00.
        pick(today, 10);
        pick(today, 11);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        // The end button shows the chosen time as yyyy-MM-dd HH:mm.
        assertEquals(day + " 11:00", ((TextView) add.findViewById(R.id.btn_endtime)).getText().toString());
        add.findViewById(R.id.btn_invite).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        ListView employees = invite.findViewById(R.id.listShopdata);
        // Waiting for one known name proves the employee list has loaded before the filter is
        // typed.
        awaitText(employees, "Asha Rao");
        ((EditText) invite.findViewById(R.id.txt_edittext)).setText("sun");
        // The search text "sun" narrows the list to a single employee.
        waitFor(() -> employees.getCount() == 1);
        awaitText(employees, "Sunil Das");
        row(employees, "Sunil Das").findViewById(R.id.chk_select).performClick();
        invite.findViewById(R.id.button_apply).performClick();
        assertEquals("Sunil Das", ((TextView) add.findViewById(R.id.txt_inveeties)).getText().toString());
        // Calendar permissions are granted just before submitting, because the save writes an
        // event and a reminder through the calendar provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Meeting Tool room audit saved with 1 invitee(s)".equals(ShadowToast.getTextOfLatestToast()));
        // After the save toast, the newest dialog asks how many minutes before the meeting to
        // remind.
        Dialog reminder = ShadowDialog.getLatestDialog();
        ((EditText) reminder.findViewById(R.id.edt_minute)).setText("15");
        reminder.findViewById(R.id.btn_ok).performClick();
        assertTrue(add.isFinishing());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(add.getContentResolver()).getInsertStatements();
        // The last two recorded inserts are, in order, the calendar event with its title and then
        // the reminder holding the 15 minutes typed.
        assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(inserts.size() - 2).getUri());
        assertEquals("Tool room audit", inserts.get(inserts.size() - 2).getContentValues().getAsString(CalendarContract.Events.TITLE));
        assertEquals(Integer.valueOf(15), inserts.get(inserts.size() - 1).getContentValues().getAsInteger(CalendarContract.Reminders.MINUTES));

        meetings.findViewById(R.id.circular_upcoming).performClick();
        GridView grid = meetings.findViewById(R.id.gridlist_meeting_day);
        String cell = new SimpleDateFormat("dd MMM").format(today.getTime());
        // Each grid cell shows the day as "dd MMM", a newline, then that day's meeting count, so
        // the new meeting makes it 1.
        awaitText(grid, cell + "\n1");
        row(grid, cell).findViewById(R.id.layout_days).performClick();
        Activity list = next(meetings);
        awaitText(list.findViewById(R.id.listeventhistory), "Subject : Tool room audit\nInvited By : Ravi Kumar");
        Activity details = openRow(list, "Tool room audit");
        awaitText(details.findViewById(R.id.list_invitees), "Sunil Das\nPending");
        assertEquals("Type : Review", ((TextView) details.findViewById(R.id.txt_eventtype)).getText().toString());
        assertEquals("Location : Place - Tool room\nAddress - Plant 2, Pune", ((TextView) details.findViewById(R.id.txt_location)).getText().toString());
        // The coordinates are not shown on any screen, so they are read straight from the
        // service's EVENTS table.
        ResultSet saved = service.database().createStatement().executeQuery("SELECT LATITUDE, LONGITUDE FROM EVENTS WHERE EVENT_NAME = 'Tool room audit'");
        assertTrue(saved.next());
        assertEquals("18.52 73.85", saved.getString(1) + " " + saved.getString(2));
    }

    /**
     * A fixture meeting starts with both invitees pending. The first accepts and the second
     * rejects with a remark. The owner then sees both answers in the rejected history, with no
     * actions left to take.
     */
    @Test
    public void inviteesAnswerAndTheOwnerSeesTheRejection() throws Exception {
        Activity list = history("ravi", R.id.circular_accept);
        awaitText(list.findViewById(R.id.listeventhistory), "Subject : Production review");
        assertEquals("Meeting Approve/Reject", ((TextView) list.findViewById(R.id.txt_toolbarname)).getText().toString());
        Activity details = openRow(list, "Subject : Production review");
        // Invitees are listed as name then status, one line each.
        awaitText(details.findViewById(R.id.list_invitees), "Ravi Kumar\nPending\nSunil Das\nPending");
        details.findViewById(R.id.btn_accept).performClick();
        waitFor(() -> "Meeting Production review accepted".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.isFinishing());
        // With its only meeting answered, the approve/reject list has nothing to show, so that
        // screen closes itself and leaves the empty-records toast.
        Activity again = history("ravi", R.id.circular_accept);
        waitFor(() -> again.isFinishing());
        assertEquals("No Records Found..!!", ShadowToast.getTextOfLatestToast());

        Activity sunils = openRow(history("sunil", R.id.circular_accept), "Subject : Production review");
        ((EditText) sunils.findViewById(R.id.edt_remarks)).setText("On leave");
        sunils.findViewById(R.id.btn_reject).performClick();
        waitFor(() -> "Meeting Production review rejected".equals(ShadowToast.getTextOfLatestToast()));
        // The user shown as "Invited By" for this meeting opens it from the rejected history.
        Activity rejected = history("asha", R.id.layout_rejected);
        awaitText(rejected.findViewById(R.id.listeventhistory), "Subject : Production review");
        Activity seen = openRow(rejected, "Subject : Production review");
        awaitText(seen.findViewById(R.id.list_invitees), "Ravi Kumar\nAccepted\nSunil Das\nRejected");
        // Viewed from the rejected history, the accept/reject controls are hidden.
        assertEquals(View.GONE, seen.findViewById(R.id.layout_action).getVisibility());
    }

    /**
     * The owner cancels a fixture meeting. The cancel list then has nothing left, and the full
     * history shows the meeting as cancelled and can be searched.
     */
    @Test
    public void theOwnerCancelsAMeetingAndItsHistoryShowsIt() throws Exception {
        Activity list = history("asha", R.id.layout_canceled);
        awaitText(list.findViewById(R.id.listeventhistory), "Subject : Production review");
        // "Safety drill" later appears in the full history but not here, so the cancel list holds
        // fewer meetings than the history.
        assertFalse(texts(list.findViewById(R.id.listeventhistory)).contains("Safety drill"));
        Activity details = openRow(list, "Subject : Production review");
        // The owner gets a cancel button, while the accept button is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.btn_accept).getVisibility());
        details.findViewById(R.id.btn_cancelmeeting).performClick();
        waitFor(() -> "Meeting Production review cancelled".equals(ShadowToast.getTextOfLatestToast()));
        Activity again = history("asha", R.id.layout_canceled);
        // The meeting just cancelled was the only one left to cancel, so reopening the list makes
        // it close itself.
        waitFor(() -> again.isFinishing());

        Activity all = history("asha", R.id.layout_history);
        View rows = all.findViewById(R.id.listeventhistory);
        awaitText(rows, "Subject : Production review\nInvited By : Asha Rao");
        // row picks the history row by its subject, and its status line must read cancelled.
        assertTrue(texts(row(rows, "Production review")).contains("Status : Cancelled"));
        assertTrue(texts(row(rows, "Appraisal briefing")).contains("All Day Event"));
        ((EditText) all.findViewById(R.id.txt_edittext)).setText("drill");
        // The search box filters the full history down to the single meeting whose subject
        // contains "drill".
        waitFor(() -> ((ListView) rows).getCount() == 1);
        awaitText(rows, "Subject : Safety drill");
    }

    /**
     * An empty submit is refused with field errors, and an end before the start is refused by
     * toast. Afterwards no EVENTS row exists for employee code 1002, the code that sign-in stored
     * for this user.
     */
    @Test
    public void aMeetingNeedsItsFieldsAndAnEndAfterItsStart() throws Exception {
        Activity meetings = openArea("ravi", "Meetings");
        meetings.findViewById(R.id.circular_meeting).performClick();
        meetings.findViewById(R.id.layout_create).performClick();
        Activity add = next(meetings);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Subject!", ((EditText) add.findViewById(R.id.edt_eventname)).getError().toString());
        assertEquals("Select Invitees!", ((TextView) add.findViewById(R.id.btn_invite)).getError().toString());
        Calendar today = Calendar.getInstance();
        add.findViewById(R.id.btn_starttime).performClick();
        // Start 11:00 and end 10:00: the end is refused, so it stays unset, and the next submit
        // flags it.
        pick(today, 11);
        pick(today, 10);
        assertEquals("End Time can not be less than Start Time!", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("Select End Time!", ((TextView) add.findViewById(R.id.btn_endtime)).getError().toString());
        ResultSet saved = service.database().createStatement().executeQuery("SELECT COUNT(*) FROM EVENTS WHERE EVENT_OWNER = 1002");
        saved.next();
        assertEquals(0, saved.getInt(1));
    }

    /** Sets the date picker shown to the day and OK's it, then the time picker that follows to the hour. */
    private static void pick(Calendar day, int hour) {
        // DatePickerDialog.updateDate takes a zero-based month, the same as Calendar.MONTH, so the
        // fields pass straight through.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled after each OK so that work posted by the dialog listener, such
        // as showing the next dialog, has run before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity openArea(String user, String button) throws Exception {
        // Signing out first lets one test switch users between calls. The fixture password is the
        // user name followed by "@123".
        signOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(user, user + "@123")).setup().get();
        // row matches the first dashboard child whose texts contain the button label, and the
        // whole child is clicked.
        row(main.findViewById(R.id.layout_Dashboard), button).performClick();
        return next(main);
    }

    /** Opens the meetings screen from the dashboard and from it the history its control opens. */
    private static Activity history(String user, int control) throws Exception {
        // control is the view id of one history entry on the meetings screen, pressed after
        // circular_meeting has opened the menu.
        Activity meetings = openArea(user, "Meetings");
        meetings.findViewById(R.id.circular_meeting).performClick();
        meetings.findViewById(control).performClick();
        return next(meetings);
    }

    private static Activity next(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded from the intent's component name and run through setup, that is
            // create, start and resume, with that intent.
            return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes an AssertionError, so the test fails instead of
            // erroring.
            throw new AssertionError(e);
        }
    }

    private static Activity openRow(Activity list, String text) throws Exception {
        awaitText(list.findViewById(R.id.listeventhistory), text);
        // The click goes to the row's layout_main, the part of the row that opens the details.
        row(list.findViewById(R.id.listeventhistory), text).findViewById(R.id.layout_main).performClick();
        return next(list);
    }

    private static View row(View list, String text) {
        // Only direct children are searched. For a ListView these are the rows currently laid out,
        // and the first match wins.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        // On failure, the message lists every text under the view, to show what was there instead.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    private static String texts(View view) {
        // A null or non-visible view yields "", and so does its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each non-empty TextView, which includes buttons and edit fields, adds its text and a
        // newline, depth first. A row showing a subject and an inviter therefore gives "Subject :
        // X\nInvited By : Y\n", which is why the tests search with "\n" between lines.
        StringBuilder out = new StringBuilder(view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void awaitText(View view, String text) throws Exception {
        try {
            waitFor(() -> texts(view).contains(text));
        } catch (AssertionError e) {
            // Any AssertionError from the wait is rethrown with the view's current texts and the
            // latest toast, to make a timeout readable.
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(view) + "toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
