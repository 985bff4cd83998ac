/*
 * Shows the exit-request dashboard and routes taps on its three controls. The exit-application
 * entry opens Activity_ExitReqestApplication as a new screen, the checklist entry has an empty
 * handler, and the back icon goes through onBackPressed.
 */
package com.torriren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torriren.R;

public class Activity_ExitRequestDashBord extends AppCompatActivity {

	private LinearLayout layout_exitapp , layout_checklist;
	private ImageView Back_Exit;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exitrequest_dashbord);
		
		Back_Exit = (ImageView) findViewById(R.id.Back_Exit);
		layout_exitapp = (LinearLayout) findViewById(R.id.layout_exitapp);
		layout_checklist = (LinearLayout) findViewById(R.id.layout_checklist);
		// The checklist entry currently does nothing when tapped
		layout_checklist.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
			}
		});
		
		
		
		// This activity stays on the back stack, so leaving the application screen returns here.
		layout_exitapp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				
				Intent i = new Intent(Activity_ExitRequestDashBord.this, Activity_ExitReqestApplication.class);
				startActivity(i);
				
			}
		});
		
		
		// Routing through onBackPressed keeps the icon and the hardware back key on the same path.
		Back_Exit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				
				onBackPressed();
			}
		});
		
		
		
	}

	/**
	 * The override only calls super, so back behaves as the default and closes this screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
