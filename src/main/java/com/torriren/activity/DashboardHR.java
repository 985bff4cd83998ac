/*
 * Menu screen with four tiles, each of which starts its own HR screen, plus a back button that
 * finishes this activity; no state is kept between taps.
 */
package com.torriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class DashboardHR extends Activity {
    private RelativeLayout layout_PendingApproval, layout_OverTime, layout_Attendance, layout_Loan;
    private ImageButton btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_hr);

        layout_Attendance = (RelativeLayout) findViewById(R.id.layout_Attendance);
        layout_Loan = (RelativeLayout) findViewById(R.id.layout_Loan);
        layout_PendingApproval = (RelativeLayout) findViewById(R.id.layout_PendingApproval);
        layout_OverTime = (RelativeLayout) findViewById(R.id.layout_OverTime);

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        // Back finishes the activity directly and does not go through onBackPressed.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layout_Attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attendance screen is the only one that gets an extra: COST_TYPE set to the
                // string "1".
                Intent intent = new Intent(DashboardHR.this, HR_AttendanceStatus.class);
                intent.putExtra("COST_TYPE", "1");
                startActivity(intent);
            }
        });

        layout_Loan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHR.this, HR_LoanDetails.class);
                startActivity(intent);
            }
        });

        layout_PendingApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHR.this, HRPendingApproval.class);
                startActivity(intent);
            }
        });

        layout_OverTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardHR.this, HROverTimeSummary.class);
                startActivity(intent);
            }
        });
    }
}
