/*
 * Drives the login screen under Robolectric, using the shared base class's signIn and waitFor
 * helpers. A good sign-in must start the dashboard and persist the employee's codes where a fresh
 * reader finds them. A second launch must then skip past the login screen. An empty user name or a
 * wrong password must be refused by toast, and nothing may be stored.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends HrServiceTest {

    @Test
    public void signInOpensTheDashboardWithTheUser() throws Exception {
        // signIn returns the intent that the login screen started, so its component shows which
        // screen came next.
        Intent next = signIn("ravi", "ravi@123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A new reader built over the application context shows the codes were persisted, not
        // merely carried in the intent.
        GetUserInfo user = new GetUserInfo(RuntimeEnvironment.getApplication());
        assertEquals("1002", user.getEmp_Code());
        assertEquals("TRN01", user.getClient_code());
        // The dashboard is built from the very intent the login started, so the name it shows
        // comes from the stored sign-in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Ravi Kumar", ((TextView) main.findViewById(R.id.txt_UserName)).getText().toString());
        // signed in, the launcher goes straight to the dashboard
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // With a user already stored, a fresh login screen starts the dashboard at once, without
        // any click.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefused() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Both fields are empty here, so the user-name check fires first and its toast names that
        // field.
        login.findViewById(R.id.btn_Login).performClick();
        assertEquals("Enter User Name", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edt_UserName)).setText("ravi");
        ((EditText) login.findViewById(R.id.edt_Password)).setText("wrong");
        login.findViewById(R.id.btn_Login).performClick();
        // The password is checked asynchronously, so the refusal toast has to be polled for rather
        // than asserted at once.
        waitFor(() -> "Invalid User Name or Password!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", new GetUserInfo(RuntimeEnvironment.getApplication()).getUser_ID());
    }
}
