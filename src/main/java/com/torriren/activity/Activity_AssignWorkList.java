package com.torriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * The work assigned to the user, opened from the daily timesheet's work-id label. It is started
 * without extras and returns nothing.
 */
public class Activity_AssignWorkList extends Activity implements View.OnClickListener {

	private ImageButton back_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assign_work_list);
		back_btn = (ImageButton) findViewById(R.id.Back_leaveapp);
		back_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back_btn) {
			onBackPressed();
		}
	}
}
