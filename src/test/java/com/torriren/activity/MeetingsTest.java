package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenix.sqlitedb.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Meetings (J34): add a meeting, its history and details, answering and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest extends HrServiceTest {

    @Test
    public void anInviteeAcceptsAndTheMeetingLeavesTheActionList() throws Exception {
        Activity list = history("ravi", "AR");
        awaitText(list.findViewById(R.id.listeventhistory), "Subject : Production review");
        Activity details = openRow(list, "Subject : Production review");
        awaitText(details.findViewById(R.id.list_invitees), "Sunil Das\nPending");
        details.findViewById(R.id.btn_accept).performClick();
        waitFor(() -> "Meeting Production review accepted".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.isFinishing());
        Activity again = history("ravi", "AR");
        waitFor(() -> again.isFinishing());
        assertEquals("No Records Found..!!", ShadowToast.getTextOfLatestToast());
    }

    private static Activity history(String user, String mode) throws Exception {
        RuntimeEnvironment.getApplication().getContentResolver().delete(Constant.URI_tbl_UserLogin, null, null);
        signIn(user, user + "@123");
        return Robolectric.buildActivity(Activity_Event_History.class, new Intent().putExtra("mode", mode)).setup().get();
    }

    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity openRow(Activity list, String text) {
        row(list.findViewById(R.id.listeventhistory), text).findViewById(R.id.layout_main).performClick();
        return next(list);
    }

    private static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    private static String texts(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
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
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(view) + "toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
