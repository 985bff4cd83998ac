/*
 * Covers the alert messages fetched from the service, and the device notification table behind the
 * dashboard badge and the notifications screen. Also covers clearing all notifications and a push
 * message arriving through the messaging service. Rows are seeded through the content provider at
 * Constant.URI_tbl_Notification and counted back with queries on it. PayExitTest reuses the static
 * helpers fromDashboard, click, text and row.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.syvenix.sqlitedb.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends HrServiceTest {

    /** Signs in, then opens the screen behind the dashboard's button with that text. */
    static <T extends Activity> T fromDashboard(String user, String button, Class<T> screen) throws Exception {
        // The dashboard is built from the intent that signIn returns, so it opens for the user
        // just signed in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(user, user + "@123")).setup().get();
        click(main.findViewById(R.id.layout_Dashboard), button);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The started screen's class is asserted before it is built, so a wrong or missing button
        // fails here on the class name.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Clicks the button with this text under the view. */
    static void click(View root, String text) {
        // Only Buttons whose text matches exactly are clicked. The walk covers the whole tree and
        // does not stop at a match, so every matching button is clicked.
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    static String text(View view, int id) {
        // The view with that id must be a TextView. If the id is absent, getText fails with a
        // NullPointerException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int position) {
        // A fresh row view is built from the adapter with no recycled view, so any position can be
        // read whether or not it is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void alertMessagesListTheServicesMessagesForTheEmployee() throws Exception {
        Activity_Notification_Area alerts = fromDashboard("ravi", "Alert Messages", Activity_Notification_Area.class);
        ListView list = alerts.findViewById(R.id.List_Notificationlist);
        // The messages arrive asynchronously. Once any row shows, the full count must be three.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Safety training", text(row(list, 0), R.id.tv_Msg_subj));
        // The first message has no attachment, so its attachment button is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_show_att).getVisibility());
        View canteen = row(list, 1);
        assertEquals("The new canteen menu is attached.", text(canteen, R.id.tv_Msg_body));
        // its attachment opens in the image viewer
        canteen.findViewById(R.id.btn_show_att).performClick();
        // The image viewer is started asynchronously after the click, so the test peeks without
        // consuming and then takes the intent to build the viewer.
        waitFor(() -> shadowOf(alerts).peekNextStartedActivity() != null);
        PinalImageView viewer = Robolectric.buildActivity(PinalImageView.class, shadowOf(alerts).getNextStartedActivity()).setup().get();
        ImageView image = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The viewer's first content child is the ImageView. Its bitmap's width and one pixel
        // colour are compared with fixed expected values.
        assertEquals(8, shown.getWidth());
        assertEquals(0xFFFF8F00, shown.getPixel(3, 3));
    }

    private static void store(String user, String notification) {
        ContentValues row = new ContentValues();
        row.put("User_ID", user);
        // The date is a fixed string and every seeded row is unread. The user id decides whose
        // badge and list the row counts toward.
        row.put("Date", "17 Dec 2026 10:15 AM");
        row.put("Notification", notification);
        row.put("IsRead", "NO");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Constant.URI_tbl_Notification, row);
    }

    /** How many rows of the device's notification table meet the condition. */
    private static int rows(String where) {
        // where is a raw SQL selection with no arguments, so callers quote the values themselves.
        return RuntimeEnvironment.getApplication().getContentResolver().query(Constant.URI_tbl_Notification, null, where, null, null).getCount();
    }

    /** Signs ravi in with two unread rows of his and one of sunil's, and opens the notifications from the dashboard. */
    private static Activity_Notification openNotifications() throws Exception {
        // Sign-in happens before the rows are stored, and the dashboard is built only afterwards,
        // so that its badge counts the new rows.
        Intent dashboard = signIn("ravi", "ravi@123");
        store("ravi", "Shift changed to B");
        store("sunil", "Leave approved");
        store("ravi", "Leave approved");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, dashboard).setup().get();
        // Only this user's two unread rows count, and the other user's row is excluded.
        assertEquals("2", MainActivity.badge_Notification.getText().toString());
        main.findViewById(R.id.btn_Notification).performClick();
        return Robolectric.buildActivity(Activity_Notification.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void notificationsScreenListsSearchesAndMarksTheUsersRowsRead() throws Exception {
        Activity_Notification notifications = openNotifications();
        ListView list = notifications.findViewById(R.id.List_Notification);
        assertEquals(2, list.getAdapter().getCount());
        // The row stored last is shown first.
        assertEquals("Leave approved", text(row(list, 0), R.id.text_Desc));
        ((EditText) notifications.findViewById(R.id.serchNotification)).setText("shift");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Shift changed to B", text(row(list, 0), R.id.text_Desc));
        // Opening the notifications screen marked the user's rows read. A new dashboard therefore
        // shows 0 with the badge hidden, while the other user's row stays unread.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("0", MainActivity.badge_Notification.getText().toString());
        assertEquals(View.GONE, MainActivity.badge_Notification.getVisibility());
        assertEquals(1, rows("User_ID='sunil' AND IsRead='NO'"));
    }

    @Test
    public void clearAllAsksThenEmptiesTheList() throws Exception {
        Activity_Notification notifications = openNotifications();
        ListView list = notifications.findViewById(R.id.List_Notification);
        notifications.findViewById(R.id.btn_clear).performClick();
        // The confirmation dialog's buttons are found by their text under its decor view. "No"
        // leaves both rows in place.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No");
        assertEquals(2, list.getAdapter().getCount());
        notifications.findViewById(R.id.btn_clear).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        // "Yes" removes only this user's rows, and the other user's row survives.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(1, rows("User_ID='sunil'"));
        assertEquals("No notifications available", ShadowToast.getTextOfLatestToast());
        notifications.findViewById(R.id.btn_clear).performClick();
        // A second clear on an empty list is refused with its own toast, distinct from the one
        // shown after clearing.
        assertEquals("No Notification Available..!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushMessageIsNotifiedAndStoredUnreadForTheUser() throws Exception {
        // The push is stored under the stored sign-in, so signing in must come first.
        signIn("ravi", "ravi@123");
        Bundle data = new Bundle();
        data.putString("message", "Your leave is approved");
        // The service is created by Robolectric and handed a data message whose "message" key
        // carries the text. One system notification must be posted and one unread row stored.
        Robolectric.setupService(MyFirebaseMessangingService.class).onMessageReceived(new RemoteMessage(data));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        Cursor rows = app.getContentResolver().query(Constant.URI_tbl_Notification, null, "User_ID='ravi' AND IsRead='NO'", null, null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("Your leave is approved", rows.getString(rows.getColumnIndex("Notification")));
    }
}
