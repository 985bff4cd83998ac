package com.torriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Shows the expense attachment its caller names: document number, item, date and file type.
 */
public class Activity_Expense_ViewImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expense_view_image);
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.txt_Attachment)).setText("Expense " + extras.getString("DocNo") + "/" + extras.getString("DocSrNo")
				+ " of " + extras.getString("DocDate") + " (" + extras.getString("Ext") + ")");
		((ImageButton) findViewById(R.id.Back_ViewImage)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
