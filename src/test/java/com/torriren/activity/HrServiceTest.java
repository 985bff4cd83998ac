package com.torriren.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.syvenix.sqlitedb.Constant;
import com.torriren.support.Parser;

import hrservice.HrService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Starts a fresh HR service stand-in on a free port for each test and points Parser at it. */
public abstract class HrServiceTest {
    protected HrService service;

    @Before
    public void startService() throws Exception {
        service = new HrService(0);
        System.setProperty(Parser.URL_SETTING, service.url());
    }

    /** Lets the app's background calls of this test end, and their replies reach it, before the service stops. */
    @After
    public void stopService() throws Exception {
        awaitCalls();
        service.stop();
    }

    /** Waits until the app's background calls have ended and their replies reached the screens. */
    public static void awaitCalls() throws Exception {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Removes the signed-in user once the calls of the screens opened under that user have ended. */
    public static void signOut() throws Exception {
        awaitCalls();
        RuntimeEnvironment.getApplication().getContentResolver().delete(Constant.URI_tbl_UserLogin, null, null);
    }

    /** Runs the main looper until the condition holds, while AsyncTasks work on their threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Signs in through the login screen and gives the screen it opened. */
    public static Intent signIn(String user, String password) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_UserName)).setText(user);
        ((EditText) login.findViewById(R.id.edt_Password)).setText(password);
        login.findViewById(R.id.btn_Login).performClick();
        return signInResult(login);
    }

    /** Waits for the login screen's reply: the screen it opened, or null when it stayed. */
    public static Intent signInResult(android.app.Activity login) throws Exception {
        waitFor(() -> login.isFinishing() || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
