/*
 * Checks the profile screen, the password change and the approvers screen under Robolectric
 * against the HR service. Each test opens Profile from the dashboard with the fromDashboard helper
 * and reads views with text and row. waitFor from the base class polls until loads reach the
 * screen before any value is asserted. The password test also checks the service database, the
 * sign-in the app stores, and new sign-ins made afterwards.
 */
package com.torriren.activity;

import static com.torriren.activity.NotificationTest.click;
import static com.torriren.activity.NotificationTest.fromDashboard;
import static com.torriren.activity.NotificationTest.row;
import static com.torriren.activity.NotificationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.flyco.dialog.widget.MaterialDialog;
import com.syvenix.sqlitedb.GetUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends HrServiceTest {

    @Test
    public void profileShowsTheSignedInEmployeesData() throws Exception {
        Activity_Profile profile = fromDashboard("ravi", "Profile", Activity_Profile.class);
        View screen = profile.getWindow().getDecorView();
        // Only the name is waited on. The fields below are read straight after it, so they must
        // already be set by the time the name appears.
        waitFor(() -> text(screen, R.id.txt_Name).equals("Ravi Kumar"));
        assertEquals("1002", text(screen, R.id.txt_EmpCode));
        assertEquals("Production", text(screen, R.id.txt_Department));
        assertEquals("Asha Rao", text(screen, R.id.txt_HOD_Name));
        assertEquals("100100100102", text(screen, R.id.txt_UAN_No));
        assertEquals("15-Jan-2018", text(screen, R.id.txt_DateOf_Joining));
    }

    @Test
    public void changingThePasswordNeedsTheOldOneThenSignsOut() throws Exception {
        Activity_Profile profile = fromDashboard("ravi", "Profile", Activity_Profile.class);
        // The password signed in with is kept only as a hash
        assertFalse(new GetUserInfo(RuntimeEnvironment.getApplication()).getPassword().contains("ravi@123"));
        profile.findViewById(R.id.btn_ChangePW).performClick();
        // The click opens the change-password dialog, and getLatestDialog returns it. Its three
        // fields are looked up on the dialog, not on the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText old = dialog.findViewById(R.id.edt_currentPass), fresh = dialog.findViewById(R.id.edt_newPass),
                again = dialog.findViewById(R.id.edt_reenterPass);
        // A wrong current password must put an error on that field and keep the new-password field
        // gone. So the dialog moves on only after the old password matches.
        old.setText("wrong");
        dialog.findViewById(R.id.btn_countinue).performClick();
        assertEquals("Wrong Password!", old.getError().toString());
        assertEquals(View.GONE, fresh.getVisibility());
        // With the right password, the same Continue button goes to the next step. That is why the
        // new and re-entered fields are filled only after this click.
        old.setText("ravi@123");
        dialog.findViewById(R.id.btn_countinue).performClick();
        // The two entries differ (ravi@456 and ravi@789), so the dialog must refuse them with an
        // error on the re-enter field.
        fresh.setText("ravi@456");
        again.setText("ravi@789");
        dialog.findViewById(R.id.btn_countinue).performClick();
        assertEquals("Password did not match!", again.getError().toString());
        again.setText("ravi@456");
        dialog.findViewById(R.id.btn_countinue).performClick();
        // Once a matching pair is sent, a MaterialDialog confirms the change. Its Ok button is
        // found by its label through click.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok");
        waitFor(() -> {
            // Each poll moves the main looper on by 200 ms. This lets delayed work posted after Ok
            // run until the profile finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return profile.isFinishing();
        });
        // After the change the app signs out: the next screen is the login, and the stored user id
        // is now an empty string.
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", new GetUserInfo(RuntimeEnvironment.getApplication()).getUser_ID());
        // The USERS row for ravi must now hold ravi@456 as sent, while the app itself kept only a
        // hash.
        ResultSet user = service.database().createStatement().executeQuery("SELECT PASSWORD FROM USERS WHERE USER_ID = 'ravi'");
        assertTrue(user.next());
        assertEquals("ravi@456", user.getString(1));
        // signIn returns null here, so the old password no longer signs in.
        assertNull(signIn("ravi", "ravi@123"));
        // Clears the toast left by the refused attempt before signing in again with the new
        // password.
        ShadowToast.reset();
        assertEquals(MainActivity.class.getName(), signIn("ravi", "ravi@456").getComponent().getClassName());
    }

    @Test
    public void approversListShowsEachTransactionTypesApprovers() throws Exception {
        Activity_Profile profile = fromDashboard("ravi", "Profile", Activity_Profile.class);
        profile.findViewById(R.id.btn_Approvals).performClick();
        // The approvals screen is built from the intent that the profile started, because
        // Robolectric does not launch started activities by itself.
        Activity_Show_Approvals approvals = Robolectric.buildActivity(Activity_Show_Approvals.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ListView list = approvals.findViewById(R.id.List_Approvals);
        // Rows load asynchronously. The test waits for any row, then expects three: Leave first
        // and Travel third.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        View leave = row(list, 0);
        assertEquals("Leave", text(leave, R.id.lbl_heading));
        assertEquals("Asha Rao", text(leave, R.id.lbl_Vendor_name1));
        assertEquals("Meena Iyer", text(leave, R.id.lbl_Vendor_name2));
        // For Leave only the first level's box is checked, and with two approvers named the third
        // level's layout stays gone. Travel, below, names a third approver and shows that layout.
        assertTrue(((CheckBox) leave.findViewById(R.id.Checkbox_1)).isChecked());
        assertFalse(((CheckBox) leave.findViewById(R.id.Checkbox_2)).isChecked());
        assertEquals(View.GONE, leave.findViewById(R.id.Layout_level_3).getVisibility());
        View travel = row(list, 2);
        assertEquals("Travel", text(travel, R.id.lbl_heading));
        assertEquals("Vikram Shah", text(travel, R.id.lbl_Vendor_name3));
        assertEquals(View.VISIBLE, travel.findViewById(R.id.Layout_level_3).getVisibility());
    }
}
