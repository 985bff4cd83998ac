package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApprovalTest extends HrServiceTest {

    /** Signs asha (head of Production) in and opens the approvals from the dashboard's button. */
    private ApplicationApproval openCounts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("asha", "asha@123")).setup().get();
        LinearLayout areas = (LinearLayout) main.findViewById(R.id.layout_Dashboard);
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (((Button) areas.getChildAt(i)).getText().toString().equals("Approvals")) {
                areas.getChildAt(i).performClick();
            }
        }
        ApplicationApproval counts = Robolectric.buildActivity(ApplicationApproval.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> advance() && "Total Pending Applications".equals(text(counts, R.id.textView_lable)) && "1".equals(ApplicationApproval.PLock));
        return counts;
    }

    /** Taps a tile and opens the approval screen it starts. */
    private Activity_Approval openType(ApplicationApproval counts, int tile) throws Exception {
        counts.findViewById(tile).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> advance() && (next[0] = shadowOf(counts).getNextStartedActivity()) != null);
        Activity_Approval approval = Robolectric.buildActivity(Activity_Approval.class, next[0]).setup().get();
        return approval;
    }

    private static boolean advance() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return true;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(Activity_Approval approval) {
        ListView list = (ListView) approval.findViewById(R.id.listView_Approval);
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? -1 : list.getAdapter().getCount();
    }

    private static View row(Activity_Approval approval, int position) {
        ListView list = (ListView) approval.findViewById(R.id.listView_Approval);
        return list.getAdapter().getView(position, null, list);
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.getVisibility() == View.VISIBLE) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String status(String sql) throws Exception {
        ResultSet result = service.database().createStatement().executeQuery(sql);
        StringBuilder out = new StringBuilder();
        while (result.next()) {
            out.append(result.getString(1));
        }
        return out.toString();
    }

    @Test
    public void headOfDepartmentApprovesOneLeaveAndRejectsAnother() throws Exception {
        ApplicationApproval counts = openCounts();
        assertEquals("3", text(counts, R.id.tv_counter_LA));
        assertEquals("1", text(counts, R.id.tv_counter_MP));
        assertEquals("2", text(counts, R.id.tv_counter_EPNC));
        assertEquals("0", text(counts, R.id.tv_counter_SC));
        assertEquals("6", text(counts, R.id.textView_totalCounter));

        Activity_Approval approval = openType(counts, R.id.leave_layout);
        waitFor(() -> rows(approval) == 3);
        assertTrue(find(row(approval, 0), "LA-2025-001"));
        row(approval, 0).findViewById(R.id.imageView_approve).performClick();
        row(approval, 1).findViewById(R.id.imageView_reject).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.editText_remark)).setText("Short of hands that week");
        remark.findViewById(R.id.button_done).performClick();
        approval.findViewById(R.id.button_save_punching).performClick();

        Spinner types = (Spinner) approval.findViewById(R.id.spinner_approve_type);
        waitFor(() -> advance() && types.getCount() == 4 && "(LA) Leave [No-1]".equals(types.getItemAtPosition(1))
                && "AR".equals(status("SELECT STATUS FROM LEAVE_APPLICATION WHERE DOC_NO IN ('LA-2025-001', 'LA-2025-002') ORDER BY DOC_NO")));
        for (int i = 0; i < 10; i++) {
            advance();
            Thread.sleep(100);
        }
        assertEquals("Short of hands that week", status("SELECT APPROVER_REMARK FROM LEAVE_APPLICATION WHERE DOC_NO = 'LA-2025-002'"));

        // back on the counts, reloaded, the two decided leaves are gone from the count and the list
        approval.finish();
        ApplicationApproval again = Robolectric.buildActivity(ApplicationApproval.class).setup().get();
        waitFor(() -> advance() && "4".equals(text(again, R.id.textView_totalCounter)));
        assertEquals("1", text(again, R.id.tv_counter_LA));
        Activity_Approval left = openType(again, R.id.leave_layout);
        waitFor(() -> rows(left) == 1);
        assertTrue(find(row(left, 0), "LA-2025-003"));
    }

    @Test
    public void aLeaveInTheLockedPeriodIsNotApprovedAndATypeWithNothingPendingDoesNotOpen() throws Exception {
        ApplicationApproval counts = openCounts();
        counts.findViewById(R.id.layout_ShiftChange).performClick();
        assertEquals("No pending Application Found", ShadowToast.getTextOfLatestToast());

        Activity_Approval approval = openType(counts, R.id.leave_layout);
        waitFor(() -> rows(approval) == 3);
        row(approval, 2).findViewById(R.id.imageView_approve).performClick();
        assertTrue(dialogShows("period from 01-Jan-2025 to 31-Jan-2025 is locked"));
        approval.findViewById(R.id.button_save_punching).performClick();
        assertEquals("No Application selected,Please select any to approve..!!", ShadowToast.getTextOfLatestToast());
        assertEquals("P", status("SELECT STATUS FROM LEAVE_APPLICATION WHERE DOC_NO = 'LA-2025-003'"));
    }

    @Test
    public void ePunchesAreApprovedAfterConfirmation() throws Exception {
        Activity_Approval approval = openType(openCounts(), R.id.layout_Epunch);
        waitFor(() -> rows(approval) == 2);
        assertTrue(find(row(approval, 0), "Sunil Das"));
        row(approval, 0).findViewById(R.id.imageView_approve).performClick();
        row(approval, 1).findViewById(R.id.imageView_approve).performClick();
        approval.findViewById(R.id.button_save_punching).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes"));
        waitFor(() -> dialogShows("Successfully saved."));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        waitFor(() -> "No pending epunch found for approval!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("AA", status("SELECT STATUS FROM EPUNCH ORDER BY SET_NO"));
    }
}
