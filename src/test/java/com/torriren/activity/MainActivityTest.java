/*
 * Checks that the dashboard badge counts only the signed-in user's unread notification rows. Three
 * rows are inserted through the content provider, two marked NO and one marked YES, so the badge
 * must read 2 and be visible.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.view.View;

import com.syvenix.sqlitedb.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends HrServiceTest {

    @Test
    public void badgeShowsTheUnreadNotificationCount() throws Exception {
        signIn("ravi", "ravi@123");
        for (String read : new String[]{"NO", "NO", "YES"}) {
            ContentValues row = new ContentValues();
            row.put("User_ID", "ravi");
            row.put("Notification", "Shift changed");
            row.put("IsRead", read);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Constant.URI_tbl_Notification, row);
        }
        // The dashboard is created after the inserts. Its badge is read through the static field,
        // which holds the view of the activity created last.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("2", MainActivity.badge_Notification.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.badge_Notification.getVisibility());
    }
}
