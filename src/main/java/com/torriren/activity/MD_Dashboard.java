/*
 * Acts as a menu: each of four tiles opens another screen, and the back button closes this one.
 * The expense and man-power tiles both open ManPowerCostDetails and differ only in the COST_TYPE
 * extra. That screen uses the extra to pick its title, decide whether the amount-unit label shows,
 * and choose what its query asks for.
 */
package com.torriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class MD_Dashboard extends Activity {
	/* Variable Declarations */
	private RelativeLayout layout_Expanse, layout_man_power, layout_ProjectDetails,
			layout_LoanDetails;
	private ImageButton btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_md__dashboard);

		/* Variable Initilization */
		layout_Expanse = (RelativeLayout) findViewById(R.id.layout_Expanse);
		layout_man_power = (RelativeLayout) findViewById(R.id.layout_man_power);
		layout_ProjectDetails = (RelativeLayout) findViewById(R.id.layout_ProjectDetails);
		layout_LoanDetails = (RelativeLayout) findViewById(R.id.layout_LoanDetails);

		btn_back = (ImageButton) findViewById(R.id.btn_back);

		/* Event Listener & Implementation */

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		layout_Expanse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MD_Dashboard.this,
						ManPowerCostDetails.class);
				// "1" selects the expense view in ManPowerCostDetails, which treats any value
				// other than "0" this way.
				intent.putExtra("COST_TYPE", "1");
				startActivity(intent);
			}
		});

		layout_man_power.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MD_Dashboard.this,
						ManPowerCostDetails.class);
				// "0" is the only value that shows the amount-unit label and starts the extra unit
				// lookup once the table loads.
				intent.putExtra("COST_TYPE", "0");
				startActivity(intent);
			}
		});

		layout_ProjectDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MD_Dashboard.this,
						ProjectDetails.class);
				startActivity(intent);
			}
		});

		layout_LoanDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MD_Dashboard.this, LoanDetails.class);
				startActivity(intent);
			}
		});
	}
}
