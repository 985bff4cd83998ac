/*
 * Shows the visitor-management menu and opens a visitor screen only when the server reports that
 * its module is not locked. Each tile starts a ValidateLock task with a screen name and a class
 * name. The task asks Parser.validateLock about that screen and, on a reply of 0, starts the named
 * activity by reflection; otherwise it shows an unavailable toast. The destroyed flag, set in
 * onDestroy, stops a late reply from dismissing the dialog or starting an activity after this
 * screen is gone.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.support.Parser;

import org.ksoap2.serialization.SoapObject;

public class Activity_Visitor extends AppCompatActivity {

	private ImageView Back_meeting;
	/**
	 * Static and replaced on each onCreate; ValidateLock reads the company code, client code and
	 * connection string from it in the background.
	 */
	private static GetUserInfo obj_userInfo;
	private LinearLayout layout_visit_request,layout_visit_confirm;
	private boolean destroyed;

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__visitor_management);
		Back_meeting = (ImageView) findViewById(R.id.Back_meeting);
		layout_visit_request = (LinearLayout) findViewById(R.id.layout_visit_request);
		layout_visit_confirm = (LinearLayout) findViewById(R.id.layout_visit_confirm);
		obj_userInfo = new GetUserInfo(getApplicationContext());

		Back_meeting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		layout_visit_request.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first argument is the screen name sent to validateLock. The second is a
				// simple class name inside com.torriren.activity.
				new ValidateLock("frmNewVisistRequest","Activity_Visit_Request").execute();
			}
		});
		layout_visit_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ValidateLock("frmVisitorConfirmation","Activity_Visit_Confirm_list").execute();
			}
		});
	}

	private class ValidateLock extends AsyncTask<MainActivity, Void, MainActivity> {
		private ProgressDialog dialog;
		private String resultData;
		private SoapObject itemtable;
		private SoapObject tableRow;
		private String ScreenName="", ClassName="";

		public ValidateLock(String ScreenName,String ClassName)
		{
			this.ScreenName=ScreenName;
			this.ClassName=ClassName;
		}
		protected MainActivity doInBackground(MainActivity...obj)
		{
			Parser parse=new Parser("validateLock");
			// Each tap runs its own task. The reply is kept in the resultData field because
			// doInBackground returns null, and onPostExecute's parameter of the same name hides
			// this field, hence this.resultData below.
			resultData = parse.validateLock(ScreenName,obj_userInfo.getCompany_Code(),obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			return null;
		}

		@Override
		protected void onPostExecute(MainActivity resultData)
		{
				if (destroyed) {
					return;
				}
				dialog.dismiss();
				// Only the text 0, compared ignoring case, opens the screen; any other reply shows
				// the toast.
				if (this.resultData.equalsIgnoreCase("0")) {
					Intent intent = null;
					try {
						// The class is looked up by name under com.torriren.activity, so the
						// string given to ValidateLock must match an activity class there exactly.
						intent = new Intent(Activity_Visitor.this, Class.forName("com.torriren.activity."+ClassName));
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					startActivity(intent);
				} else {
					Toast.makeText(Activity_Visitor.this, "This Module is Temporary Unavailable !! ", Toast.LENGTH_LONG).show();
				}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The spinner cannot be cancelled by touch or back, so it stays up until onPostExecute
			// dismisses it.
			dialog = new ProgressDialog(Activity_Visitor.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

}
