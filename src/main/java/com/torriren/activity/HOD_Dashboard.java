/*
 * A menu screen with two tiles and a back button that just finishes. One tile opens
 * AttendanceStatus with a COST_TYPE extra, and the other opens OD_Resource with no extras. Both
 * start the next screen on top of this one, so returning from either lands back here.
 */
package com.torriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class HOD_Dashboard extends Activity {

	private RelativeLayout layout_Attendance;
	private RelativeLayout layout_OD_Resource;
	private ImageButton btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hod__dashboard);

		layout_Attendance = (RelativeLayout) findViewById(R.id.layout_Attendance);
		layout_OD_Resource = (RelativeLayout) findViewById(R.id.layout_OD_Resource);
		btn_back = (ImageButton) findViewById(R.id.btn_back);

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		layout_Attendance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent attendance = new Intent(HOD_Dashboard.this,
						AttendanceStatus.class);
				// The value is put as the String "1", not an int, so it has to be read back as a
				// String extra.
				attendance.putExtra("COST_TYPE", "1");
				startActivity(attendance);
			}
		});

		layout_OD_Resource.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent OD = new Intent(HOD_Dashboard.this,
						OD_Resource.class);
				startActivity(OD);
			}
		});

	}

}
