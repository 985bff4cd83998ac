/*
 * Robolectric tests that drive the app's Visitors module from the dashboard against the local HR
 * service started by HrServiceTest. Each test signs in, opens a Visitors menu entry, fills or
 * picks rows in the screens and waits for toasts or dialogs. They then check the lists shown or
 * the VISIT_REQUEST rows read straight from the service's database. Screen navigation, list
 * loading and dialog clicks go through shared helpers imported from TravelExpenseTest.
 */
package com.torriren.activity;

import static com.torriren.activity.TravelExpenseTest.checkRow;
import static com.torriren.activity.TravelExpenseTest.clickDialogButton;
import static com.torriren.activity.TravelExpenseTest.fromDashboard;
import static com.torriren.activity.TravelExpenseTest.latestDialogText;
import static com.torriren.activity.TravelExpenseTest.loadedList;
import static com.torriren.activity.TravelExpenseTest.next;
import static com.torriren.activity.TravelExpenseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class VisitorTest extends HrServiceTest {

    @Test
    public void aScreenLockedTodayIsRefused() throws Exception {
        // A SCREEN_LOCK row whose date range covers only today, for the form name as it stands,
        // makes the menu refuse the request screen with a toast.
        service.database().createStatement().execute("INSERT INTO SCREEN_LOCK VALUES (1, 'frmNewVisistRequest', CURRENT_DATE, CURRENT_DATE)");
        Activity menu = fromDashboard("Visitors");
        menu.findViewById(R.id.layout_visit_request).performClick();
        waitFor(() -> "This Module is Temporary Unavailable !! ".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, no activity may have been started from the menu.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void aVisitRequestIsSavedListedInHistoryAndCancelled() throws Exception {
        Activity request = requestScreen();
        fill(request, "9822222222", "Anil Rao", 0);
        // The test expects the first request saved here to get number 4001 from the seeded data.
        waitFor(() -> latestDialogText().contains("Visitor Request Saved Successfully. Request No. 4001"));
        clickDialogButton("Ok");

        request.findViewById(R.id.btn_leave_history).performClick();
        ListView history = loadedList(next(request), R.id.listViewHistory);
        // With (?s) each .* can span line breaks. The fixed fields must appear in this order:
        // number, mobile, name, 10:30, type, remark, visiting person and the status Open.
        assertTrue(row(history, 0), row(history, 0).matches("(?s)4001\n.*9822222222\nAnil Rao\n.*10:30\n.*Business\nDie trial\nRavi.*\nOpen\n.*"));

        request.findViewById(R.id.btn_cancel_leave).performClick();
        Activity cancel = next(request);
        ListView open = loadedList(cancel, R.id.listViewHistory);
        // Only the request just saved is open, so the cancel list holds exactly one row.
        assertEquals(1, open.getAdapter().getCount());
        checkRow(open, 0, R.id.cancel_OSD_checkbox);
        cancel.findViewById(R.id.btn_cancelOSD).performClick();
        // The first Yes confirms the cancellation, and the Yes below closes the success dialog.
        // After that the list reloads empty, and the screen reports that with a toast.
        clickDialogButton("Yes");
        waitFor(() -> latestDialogText().contains("Your Visitor Request is Cancelled Successfully"));
        clickDialogButton("Yes");
        waitFor(() -> "There is no Visit Request to be Canceled !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, open.getAdapter().getCount());

        request.findViewById(R.id.btn_leave_history).performClick();
        history = loadedList(next(request), R.id.listViewHistory);
        // The same request 4001 now shows the status Cancelled in the history.
        assertTrue(row(history, 0), row(history, 0).matches("(?s)4001\n.*\nCancelled\n.*"));
    }

    @Test
    public void aKnownVisitorIsFilledInAndAnOverlappingVisitIsRefused() throws Exception {
        Activity request = requestScreen();
        EditText mobile = request.findViewById(R.id.edit_text_mobile);
        mobile.setText("9811111111");
        // The listener is called directly with hasFocus false to act as leaving the mobile field,
        // which makes the screen look the number up and fill the name and company.
        mobile.getOnFocusChangeListener().onFocusChange(mobile, false);
        waitFor(() -> "Kiran Patil".equals(((EditText) request.findViewById(R.id.edit_text_name)).getText().toString()));
        assertEquals("Bright Castings", ((EditText) request.findViewById(R.id.edit_text_company)).getText().toString());

        // Two days ahead, the test expects the new visit to overlap one already stored for this
        // visitor.
        fill(request, "9811111111", "Kiran Patil", 2);
        waitFor(() -> latestDialogText().contains("Error\nVisit Request already exist for Kiran Patil between "));
        // The refused request adds no row, so the table keeps its single seeded request.
        assertEquals(1, count("SELECT COUNT(*) FROM VISIT_REQUEST"));
    }

    @Test
    public void theVisitedEmployeeConfirmsAVisit() throws Exception {
        // asha is signed in because request 4000 names Asha Rao as the visiting person.
        Activity list = visitorMenu("asha", R.id.layout_visit_confirm);
        ListView visits = loadedList(list, R.id.listView_Approvalvrl);
        assertEquals(1, visits.getAdapter().getCount());
        assertTrue(row(visits, 0), row(visits, 0).matches("(?s)Application No : 4000\nVisitor Name : Kiran Patil \\(Bright Castings\\) And  1  Others\n"
                + ".*Visiting Person : Asha Rao\n.*Visitor Mobile : 9811111111\n.*Visit Time : 11:00\n.*Visit Purpose - Die trial review\n.*"));

        // getView builds a fresh row view for position 0, and clicking its layout opens the
        // confirm screen for that request.
        visits.getAdapter().getView(0, null, visits).findViewById(R.id.layout_main_visitor).performClick();
        Activity confirm = next(list);
        confirm.findViewById(R.id.btn_VisitConfirm).performClick();
        // The confirm screen finishes itself once the save is done, so waiting for isFinishing
        // comes before checking the toast and the database.
        waitFor(confirm::isFinishing);
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        ResultSet status = service.database().createStatement().executeQuery("SELECT STATUS FROM VISIT_REQUEST WHERE DOC_NO = 4000");
        status.next();
        assertEquals("Approved", status.getString(1));
    }

    /** Opens an entry of the visitor menu, signed in as the user. */
    private static Activity visitorMenu(String user, int entry) throws Exception {
        // The password is derived from the user name, for example ravi signs in with ravi@123.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(user, user + "@123")).setup().get();
        ViewGroup buttons = main.findViewById(R.id.layout_Dashboard);
        // Every dashboard child is cast to Button, and the one labelled Visitors is clicked. If
        // none matches, next(main) finds no started activity.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((Button) buttons.getChildAt(i)).getText().toString().equals("Visitors")) {
                buttons.getChildAt(i).performClick();
            }
        }
        Activity menu = next(main);
        menu.findViewById(entry).performClick();
        // The menu entry may start its screen only after background work, so the test waits until
        // a started activity is queued before taking it.
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return next(menu);
    }

    /** ravi's visit request screen, once its visiting person (ravi himself) is chosen. */
    private static Activity requestScreen() throws Exception {
        Activity request = visitorMenu("ravi", R.id.layout_visit_request);
        Spinner person = request.findViewById(R.id.spinner_activity_type);
        // Position 1 holds ravi once the person list has loaded with two entries. Filling the form
        // earlier would leave no visiting person chosen.
        waitFor(() -> person.getCount() == 2 && person.getSelectedItemPosition() == 1);
        return request;
    }

    /** Fills the form for a single-day visit some days ahead at 10:30, and submits it. */
    private static void fill(Activity request, String mobile, String name, int daysAhead) {
        ((EditText) request.findViewById(R.id.edit_text_mobile)).setText(mobile);
        ((EditText) request.findViewById(R.id.edit_text_name)).setText(name);
        ((EditText) request.findViewById(R.id.edit_text_type)).setText("Business");
        ((EditText) request.findViewById(R.id.edit_text_Remark)).setText("Die trial");
        request.findViewById(R.id.Button_From_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Adding days rolls over the month and year, so January 31 plus 2 gives February 2.
        // Calendar.MONTH is zero-based, as updateDate expects.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        request.findViewById(R.id.Button_From_Time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is in 24-hour form, 10:30 in the morning, which the history row check expects.
        time.updateTime(10, 30);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the callbacks posted by the dialogs' buttons, so the chosen
        // date and time reach the form before it is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        request.findViewById(R.id.btn_Submit).performClick();
        // This Yes answers the submit confirmation. The outcome dialog is left for the caller to
        // wait on.
        clickDialogButton("Yes");
    }

    /**
     * Reads the first column of the first row, so it suits single-row aggregates such as COUNT(*).
     */
    private int count(String sql) throws Exception {
        ResultSet rs = service.database().createStatement().executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }
}
