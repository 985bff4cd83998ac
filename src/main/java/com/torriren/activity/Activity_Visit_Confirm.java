package com.torriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Shows the visit request its caller passes by its DocNo.
 */
public class Activity_Visit_Confirm extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_confirm);
		((TextView) findViewById(R.id.txt_VisitDocNo)).setText("Application No : " + getIntent().getStringExtra("DocNo"));
		((ImageButton) findViewById(R.id.Back_VisitConfirm)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
