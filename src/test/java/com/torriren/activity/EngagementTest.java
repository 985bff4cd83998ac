/*
 * Runs the engagement screens (polls, mood, feedback, wish board and holiday calendar) end to end
 * against the HR service. Each test signs users in through the login screen and taps a dashboard
 * button by its text. It then builds every further screen from the intent the current one started,
 * since Robolectric does not launch started activities by itself. Test data is seeded or read back
 * directly through service.database(). Background replies are awaited by polling the views'
 * visible texts with waitFor. The static started field keeps the last built screen's intent, so a
 * test can hand an OK result back to the list that opened it.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;

/** Polls, mood, feedback, wish board and the holiday calendar. */
@RunWith(RobolectricTestRunner.class)
public class EngagementTest extends HrServiceTest {

    @Test
    public void aPollCreatedIsListedAndAVoteIsCountedInItsResults() throws Exception {
        // meena is expected to hold the poll-creating right; the plus button only turns visible
        // once that is known, hence the wait before clicking it.
        PollListActivity polls = (PollListActivity) openArea("meena", "Polls");
        waitFor(() -> polls.findViewById(R.id.ib_plus).getVisibility() == View.VISIBLE);
        polls.findViewById(R.id.ib_plus).performClick();
        CreatePollActivity create = (CreatePollActivity) next(polls);
        ((EditText) create.findViewById(R.id.etPoll)).setText("Which day for the canteen special?");
        ((EditText) create.findViewById(R.id.etOption1)).setText("Monday");
        ((EditText) create.findViewById(R.id.etOption2)).setText("Friday" + ", with the fruit counter open".repeat(9));
        // The plus on the create screen adds a further option row. The second option is long:
        // "Friday" followed by the same phrase nine times, and it must still be found by "Friday"
        // later.
        create.findViewById(R.id.ib_plus).performClick();
        create.findViewById(R.id.btnSubmit).performClick();
        AlertDialog created = waitForAlert("Poll Created Successfully.");
        press(created, AlertDialog.BUTTON_POSITIVE);
        // The create screen's OK result is handed back by hand with the intent next(...) stored,
        // so the list gets the result it would get on return and shows the new poll under My
        // Polls.
        shadowOf(polls).receiveResult(started, Activity.RESULT_OK, new Intent());
        awaitText(polls.findViewById(R.id.rv_poll), "My Polls\nWhich day for the canteen special?");

        // openArea signs meena out first, waiting for her screens' calls, so ravi votes as a
        // separate user.
        PollListActivity ravis = (PollListActivity) openArea("ravi", "Polls");
        PollDetailActivity detail = (PollDetailActivity) openRow(ravis, R.id.rv_poll, "Which day for the canteen special?");
        awaitText(detail.rvOptionsList, "Friday");
        // The row whose texts contain "Friday" is the second option, which the results below label
        // B.
        row(detail.rvOptionsList, "Friday").performClick();
        detail.findViewById(R.id.btnSubmit).performClick();
        waitForAlert("Poll response submitted successfully");

        PollListActivity again = (PollListActivity) openArea("meena", "Polls");
        PollDetailActivity results = (PollDetailActivity) openRow(again, R.id.rv_poll, "Which day for the canteen special?");
        // One vote, for B, gives B 1 of 1 votes, shown as 100.0%, and A 0 of 1, shown as 0.0%; the
        // total reads 1.
        awaitText(results.rvAnliticListl, "B\n100.0%\nVote: 1");
        assertEquals("Total Vote : 1", results.pollTotalVote.getText().toString());
        assertTrue(texts(results.rvAnliticListl).contains("A\n0.0%\nVote: 0"));
    }

    @Test
    public void onlyAHolderOfThePollRightCreatesAndTheOwnerEndsOrRevokes() throws Exception {
        PollListActivity ravis = (PollListActivity) openArea("ravi", "Polls");
        awaitText(ravis.findViewById(R.id.rv_poll), "My Polls");
        // ravi lacks the right, so the plus button stays gone even after the list has loaded its
        // My Polls heading.
        assertEquals(View.GONE, ravis.findViewById(R.id.ib_plus).getVisibility());

        // Two polls are seeded straight into the database as meena's, so the end and revoke paths
        // need no pass through the create screen.
        savePoll("Team outing in March?");
        savePoll("New uniform colour?");
        PollListActivity polls = (PollListActivity) openArea("meena", "Polls");
        // Both polls are opened from the same list screen; endOrRevoke confirms each action and
        // checks that the detail screen finishes.
        endOrRevoke((PollDetailActivity) openRow(polls, R.id.rv_poll, "Team outing in March?"), R.id.tvEndPoll, "Poll End successfully");
        endOrRevoke((PollDetailActivity) openRow(polls, R.id.rv_poll, "New uniform colour?"), R.id.tvRevokePoll, "Revoke poll successfully");
        PollListActivity after = (PollListActivity) openArea("meena", "Polls");
        awaitText(after.findViewById(R.id.rv_poll), "My Polls");
        // An ended poll leaves the active list and moves to the history tab; a revoked one is
        // expected in neither.
        assertFalse(texts(after.findViewById(R.id.rv_poll)).contains("Team outing in March?"));
        assertFalse(texts(after.findViewById(R.id.rv_poll)).contains("New uniform colour?"));
        // llPollTab switches the screen to its history list.
        after.findViewById(R.id.llPollTab).performClick();
        awaitText(after.findViewById(R.id.rv_history_poll), "My Polls\nTeam outing in March?");
        assertFalse(texts(after.findViewById(R.id.rv_history_poll)).contains("New uniform colour?"));

        // Ravi taps the poll's notification after the revoke: the poll opens as a history view.
        signOut();
        signIn("ravi", "ravi@123");
        // The poll id is read from the database because the push payload carries it as a string
        // under poll_id.
        ResultSet poll = service.database().createStatement().executeQuery("SELECT POLL_ID FROM POLL WHERE QUESTION = 'New uniform colour?'");
        poll.next();
        Bundle push = new Bundle();
        push.putString("message", "A new poll is open");
        push.putString("action", "poll");
        push.putString("poll_id", poll.getString(1));
        // Delivers a push with the poll action straight to the messaging service, which is
        // expected to post a notification whose content intent is what a tap would fire.
        Robolectric.setupService(MyFirebaseMessangingService.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification and the intent saved inside its PendingIntent.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity opener = Robolectric.buildActivity(PollListActivityNotification.class, tap).setup().get();
        // Waits until the notification screen has started a screen of its own before building that
        // screen with next(opener).
        waitFor(() -> shadowOf(opener).peekNextStartedActivity() != null);
        PollDetailActivity revoked = (PollDetailActivity) next(opener);
        assertEquals("New uniform colour?", revoked.pollQuestion.getText().toString());
        // A revoked poll opened from the notification shows its question but no submit button.
        assertEquals(View.GONE, revoked.findViewById(R.id.btnSubmit).getVisibility());
    }

    @Test
    public void aMoodSavedIsListedAndOnlyOnceADay() throws Exception {
        CreateMoodActivity mood = (CreateMoodActivity) openArea("ravi", "Mood");
        waitFor(() -> mood.rvMoodList.getChildCount() > 0);
        // Taps the mood icon of the first row; the mood list below expects it to read Happy.
        mood.rvMoodList.getChildAt(0).findViewById(R.id.ivMood).performClick();
        mood.reason.performClick();
        // Tapping the reason field opens an alert whose rows fill in the background, hence the
        // wait before picking Team.
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup list = reasons.findViewById(R.id.rvList);
        waitFor(() -> list.getChildCount() > 0);
        row(list, "Team").findViewById(R.id.tv_title).performClick();
        press(reasons, AlertDialog.BUTTON_POSITIVE);
        ((EditText) mood.findViewById(R.id.etMoodComment)).setText("Good shift");
        mood.findViewById(R.id.btnSubmit).performClick();
        waitForAlert("Mood Created Successfully.");
        // A second submit on the same day is refused, and the alert says the mood is already
        // recorded.
        mood.findViewById(R.id.btnSubmit).performClick();
        waitForAlert("Mood already recorded.");

        mood.findViewById(R.id.btn_moods).performClick();
        MoodListActivity moods = (MoodListActivity) next(mood);
        awaitText(moods.rvMood, "Happy");
        assertTrue(texts(moods.rvMood).contains("Team\nGood shift"));
        // btn_left is expected to move the list to a period with no moods, which shows the empty
        // text.
        moods.findViewById(R.id.btn_left).performClick();
        waitFor(() -> "No records found".equals(moods.tvNoDate.getText().toString()));
    }

    @Test
    public void feedbackCreatedIsListedAndAResponseSavedShows() throws Exception {
        FeedbackListActivity ravis = (FeedbackListActivity) openArea("ravi", "Feedback");
        ravis.findViewById(R.id.ib_plus).performClick();
        CreateFeedbackActivity create = (CreateFeedbackActivity) next(ravis);
        // Waits for the person list to load, so the person dialog opened below has rows to pick.
        waitFor(() -> create.arrPerson.size() > 0);
        ((EditText) create.findViewById(R.id.edFeedback)).setText("The shop floor needs more fans");
        create.findViewById(R.id.clCategory).performClick();
        // The category row is only tapped; the person dialog below is the one confirmed with its
        // positive button.
        ViewGroup categories = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rvList);
        waitFor(() -> categories.getChildCount() > 0);
        row(categories, "Workplace").findViewById(R.id.tv_title).performClick();
        create.findViewById(R.id.clPeson).performClick();
        AlertDialog persons = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup people = persons.findViewById(R.id.rvList);
        waitFor(() -> people.getChildCount() > 0);
        row(people, "Asha Rao").findViewById(R.id.tv_title).performClick();
        press(persons, AlertDialog.BUTTON_POSITIVE);
        // One ticked person gives the summary "Selected 1 employees".
        assertEquals("Selected 1 employees", create.tvPerson.getText().toString());
        create.findViewById(R.id.btnSubmit).performClick();
        press(waitForAlert("Feedback Created Successfully."), AlertDialog.BUTTON_POSITIVE);
        // As with the poll, the create screen's OK result is handed back so the list shows the new
        // feedback under My Feedbacks.
        shadowOf(ravis).receiveResult(started, Activity.RESULT_OK, new Intent());
        awaitText(ravis.findViewById(R.id.rv_poll), "My Feedbacks\nThe shop floor needs more fans");
        // The sender's detail names the recipient; the recipient's detail, opened below, names the
        // sender instead.
        FeedbackDetailActivity sent = (FeedbackDetailActivity) openRow(ravis, R.id.rv_poll, "The shop floor needs more fans");
        waitFor(() -> "Send To: Asha Rao".equals(sent.tvSendTo.getText().toString()));

        FeedbackListActivity ashas = (FeedbackListActivity) openArea("asha", "Feedback");
        FeedbackDetailActivity detail = (FeedbackDetailActivity) openRow(ashas, R.id.rv_poll, "The shop floor needs more fans");
        // llSendResp is expected to show only to a recipient, and awaiting it also means the
        // detail has loaded.
        waitFor(() -> detail.llSendResp.getVisibility() == View.VISIBLE);
        assertEquals("- Ravi Kumar", detail.tvSendTo.getText().toString());
        ((EditText) detail.findViewById(R.id.edResponse)).setText("Two more fans are ordered");
        detail.findViewById(R.id.ivSend).performClick();
        press(waitForAlert("Your response saved successfully"), AlertDialog.BUTTON_POSITIVE);
        awaitText(detail.rvFeedbackReponse, "Two more fans are ordered\n-Asha Rao");
    }

    @Test
    public void feedbackToNobodyGoesToHrAndARevokedOneIsGone() throws Exception {
        // Inserts ravi's feedback (code 1002) with an empty SEND_TO. The checks below expect it
        // missing from asha's list and listed under meena's Received Feedback.
        service.database().createStatement().execute("INSERT INTO FEEDBACK (EMP_CODE, CATEGORY_CODE, FEEDBACK, SEND_TO, CREATED_ON)"
                + " VALUES (1002, '2', 'Canteen food is cold', '', LOCALTIMESTAMP)");
        FeedbackListActivity ashas = (FeedbackListActivity) openArea("asha", "Feedback");
        awaitText(ashas.findViewById(R.id.rv_poll), "My Feedbacks");
        assertFalse(texts(ashas.findViewById(R.id.rv_poll)).contains("Canteen food is cold"));
        FeedbackListActivity meenas = (FeedbackListActivity) openArea("meena", "Feedback");
        awaitText(meenas.findViewById(R.id.rv_poll), "Received Feedback\nCanteen food is cold");

        FeedbackListActivity ravis = (FeedbackListActivity) openArea("ravi", "Feedback");
        FeedbackDetailActivity detail = (FeedbackDetailActivity) openRow(ravis, R.id.rv_poll, "Canteen food is cold");
        // The owner sees the menu button on the detail, which gives the revoke entry.
        assertEquals(View.VISIBLE, detail.ib_plus.getVisibility());
        detail.findViewById(R.id.ib_plus).performClick();
        // Picks the revoke entry in the popup menu and submits a remark in the dialog it opens.
        remark(R.id.tvRevokePoll, "Sorted out");
        waitForAlert("Revoke feedback successfully");
        FeedbackListActivity after = (FeedbackListActivity) openArea("meena", "Feedback");
        awaitText(after.findViewById(R.id.rv_poll), "My Feedbacks");
        // After the revoke, the feedback no longer shows in meena's list.
        assertFalse(texts(after.findViewById(R.id.rv_poll)).contains("Canteen food is cold"));
    }

    @Test
    public void theWishBoardCountsAndAWishIsStored() throws Exception {
        // 1001 gets a birthday today and 1003 and 1005 joined ten days ago, so the board is
        // expected to count 2 new joinees and 1 upcoming birthday.
        service.database().createStatement().execute("UPDATE EMPLOYEE SET DOB = DATEADD(YEAR, -30, CURRENT_DATE) WHERE EMP_CODE = 1001");
        service.database().createStatement().execute("UPDATE EMPLOYEE SET DOJ = DATEADD(DAY, -10, CURRENT_DATE) WHERE EMP_CODE IN (1003, 1005)");
        Activity board = openArea("ravi", "Wish Board");
        awaitText(board.findViewById(R.id.Counter_NJ), "New Joinees\n2");
        assertTrue(texts(board.findViewById(R.id.Counter_BD)).contains("Upcoming Birthdays\n1"));

        board.findViewById(R.id.layout_birthday).performClick();
        Activity birthdays = next(board);
        awaitText(birthdays.findViewById(R.id.list_birthday), "Asha Rao");
        row(birthdays.findViewById(R.id.list_birthday), "Asha Rao").findViewById(R.id.layout_birthday).performClick();
        Dialog wish = ShadowDialog.getLatestDialog();
        ((EditText) wish.findViewById(R.id.edit_wish)).setText("Many happy returns!");
        wish.findViewById(R.id.btn_send).performClick();
        // The send reports through a toast, and "1" is what it shows once the wish is stored.
        waitFor(() -> "1".equals(ShadowToast.getTextOfLatestToast()));
        ResultSet stored = service.database().createStatement().executeQuery("SELECT WISH_FROM, MESSAGE FROM WISH WHERE WISH_TO = 1001");
        assertTrue(stored.next());
        // The stored wish is from ravi, 1002, to asha, 1001, with the typed text.
        assertEquals(1002, stored.getInt(1));
        assertEquals("Many happy returns!", stored.getString(2));

        board.findViewById(R.id.layout_new_joinee).performClick();
        Activity joinees = next(board);
        awaitText(joinees.findViewById(R.id.list_newemployee), "Sunil Das\nDesignation : Fitter");
        assertTrue(texts(joinees.findViewById(R.id.list_newemployee)).contains("Meena Iyer\nDesignation : HR Executive"));
    }

    @Test
    public void theHolidayCalendarListsTheYearsHolidaysOfTheEmployeesBranch() throws Exception {
        Activity calendar = openArea("ravi", "Holiday Calendar");
        // The year is read from the screen's date button, so the expected holiday texts follow
        // whatever year the screen loaded.
        String year = ((TextView) calendar.findViewById(R.id.Button_date_Holiday)).getText().toString();
        // ravi's branch is expected to see six holidays, its own foundation day among them;
        // meena's sees five without it.
        waitFor(() -> ((ListView) calendar.findViewById(R.id.listView_Holidays)).getCount() == 6);
        String shown = items(calendar.findViewById(R.id.listView_Holidays));
        // Only the part from the comma on is matched, so whatever the date text puts before it
        // does not matter; the list texts are the assertion's message.
        assertTrue(shown, shown.contains(", 26 Jan " + year + "\nRepublic Day"));
        assertTrue(shown.contains("01 Jul " + year + "\nPune Plant Foundation Day"));

        Activity meenas = openArea("meena", "Holiday Calendar");
        waitFor(() -> ((ListView) meenas.findViewById(R.id.listView_Holidays)).getCount() == 5);
        assertFalse(items(meenas.findViewById(R.id.listView_Holidays)).contains("Pune Plant Foundation Day"));
    }

    // ---- helpers ----

    /** Signs in as the user (signing out whoever was in) and opens the dashboard button's screen. */
    private static Activity openArea(String user, String button) throws Exception {
        // Signing out first waits for the previous user's background calls, so their replies
        // cannot land while the next user is signed in.
        signOut();
        // signIn gives the intent the login screen started, and MainActivity is built with it as
        // the dashboard; every password is the user name plus "@123".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(user, user + "@123")).setup().get();
        // The button is the dashboard child whose visible texts contain the given text.
        row(main.findViewById(R.id.layout_Dashboard), button).performClick();
        return next(main);
    }

    /** The intent of the screen that next(...) built last. */
    private static Intent started;

    /** Builds the screen that the given one started last. */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the queue, so each started screen is built
        // only once. The class is then loaded by the name in the intent's component.
        Intent intent = started = shadowOf(from).getNextStartedActivity();
        return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Waits for the row's text to show before clicking, since lists fill from background replies.
     */
    private static Activity openRow(Activity list, int listId, String text) throws Exception {
        awaitText(list.findViewById(listId), text);
        row(list.findViewById(listId), text).performClick();
        return next(list);
    }

    /** The child of the list whose texts contain the given text. */
    private static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        // Only direct children are searched and the first match wins, so a later row that also
        // contains the text is never returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        // The failure names the text and lists everything the list showed.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The visible texts under a view, one a line (empty ones left out). */
    private static String texts(View view) {
        // Gone or invisible views add nothing, and neither does anything under them.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each non-empty TextView adds its text and a newline in tree order. For example, a
        // counter with a title and a number gives "New Joinees\n2\n", which tests match with
        // contains.
        StringBuilder out = new StringBuilder(view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Waits until the view shows the text; a time-out tells what it showed. */
    private static void awaitText(View view, String text) throws Exception {
        try {
            waitFor(() -> texts(view).contains(text));
        } catch (AssertionError e) {
            // Rethrows with the view's texts and the latest toast, which is "null" when none was
            // shown, so an error message the app gave appears in the failure.
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(view) + "toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The texts of every row of a list, as its adapter draws them. */
    private static String items(View list) {
        // Rows are drawn through the adapter without a recycled view, so rows outside the visible
        // area are included too.
        ListView view = (ListView) list;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < view.getCount(); i++) {
            out.append(texts(view.getAdapter().getView(i, null, view)));
        }
        return out.toString();
    }

    /** Presses a dialog's button and lets its handler run. */
    private static void press(AlertDialog dialog, int which) {
        // The click sends the dialog's handler through the main looper; idling runs it before the
        // test goes on.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog waitForAlert(String message) throws Exception {
        // The latest alert's message must equal the text exactly; String.valueOf turns a missing
        // message into "null", so the comparison never throws.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks the popup menu's entry and gives a remark in the dialog it opens. */
    private static void remark(int entry, String remark) {
        // The entry is looked up in the latest popup window's content, the menu opened by the
        // button just tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edRemark)).setText(remark);
        dialog.findViewById(R.id.btnRemarkSubmit).performClick();
    }

    private static void endOrRevoke(PollDetailActivity detail, int entry, String done) throws Exception {
        // Waits for the detail's options to show before the menu button is used.
        waitFor(() -> texts(detail.rvOptionsList).length() > 0);
        detail.findViewById(R.id.ib_plus).performClick();
        remark(entry, "Closed by HR");
        press(waitForAlert(done), AlertDialog.BUTTON_POSITIVE);
        // After the confirmation is pressed, the detail screen is expected to have finished
        // itself.
        assertTrue(detail.isFinishing());
    }

    /** A poll of meena's for everyone, ending in 5 days, as the create screen saves it. */
    private void savePoll(String question) throws Exception {
        // The row targets everyone (TARGET_ALL 1 with the other targets empty), is created by 1003
        // and ends five days after now. The question is put into the SQL text as written.
        service.database().createStatement().execute("INSERT INTO POLL (CREATED_BY, QUESTION, OPTION1, OPTION2, OPTION3, OPTION4,"
                + " TARGET_ALL, TARGET_COMPANY, TARGET_BRANCH, TARGET_DEPT, TARGET_DESIGNATION, TARGET_GENDER, CREATED_ON, END_DATE)"
                + " VALUES (1003, '" + question + "', 'Yes', 'No', '', '', 1, '', '', '', '', '', LOCALTIMESTAMP, DATEADD(DAY, 5, LOCALTIMESTAMP))");
    }
}
