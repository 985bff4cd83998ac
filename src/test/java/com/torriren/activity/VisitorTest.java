package com.torriren.activity;

import static com.torriren.activity.TravelExpenseTest.fromDashboard;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VisitorTest extends HrServiceTest {

    @Test
    public void aScreenLockedTodayIsRefused() throws Exception {
        service.database().createStatement().execute("INSERT INTO SCREEN_LOCK VALUES (1, 'frmNewVisistRequest', CURRENT_DATE, CURRENT_DATE)");
        Activity menu = fromDashboard("Visitors");
        menu.findViewById(R.id.layout_visit_request).performClick();
        waitFor(() -> "This Module is Temporary Unavailable !! ".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
