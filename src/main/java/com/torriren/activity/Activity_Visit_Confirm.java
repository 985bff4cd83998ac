/*
 * Shows the application number from the "DocNo" extra and, on Confirm, sends it in a background
 * task to the ApproveRejVisitorRequest call with the signed-in user's client, connection, company
 * and employee codes. The task's string result is shown as a toast. The screen closes only when
 * that text contains "success" in any letter case, so any other reply leaves the user here to try
 * again.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.support.Parser;

/**
 * Shows the visit request its caller passes by its DocNo; Confirm confirms it for the signed-in
 * employee being visited and returns to the list.
 */
public class Activity_Visit_Confirm extends Activity {

	/**
	 * Created once in onCreate; the background task reads the stored codes from it off the main
	 * thread.
	 */
	private GetUserInfo obj_userInfo;
	private String DocNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_confirm);
		obj_userInfo = new GetUserInfo(getApplicationContext());
		// If the caller leaves out the extra, DocNo is null; it then shows as "null" in the label
		// and is passed on unchanged.
		DocNo = getIntent().getStringExtra("DocNo");
		((TextView) findViewById(R.id.txt_VisitDocNo)).setText("Application No : " + DocNo);
		((ImageButton) findViewById(R.id.Back_VisitConfirm)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.btn_VisitConfirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new task starts on each tap. The non-cancelable progress dialog is shown
				// before execute returns, so it blocks further taps until the reply arrives.
				new ConfirmVisit().execute();
			}
		});
	}

	private class ConfirmVisit extends AsyncTask<Void, Void, String> {
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_Visit_Confirm.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setMessage("Loading. Please wait...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			String EmpCode = obj_userInfo.getEmp_Code();
			// The signed-in employee code is passed in two argument positions, and the fixed flag
			// strings are passed unchanged. String.valueOf turns a null reply into "null", so
			// onPostExecute never receives null.
			return String.valueOf(new Parser("ApproveRejVisitorRequest").ApproveRejVisitorRequest(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(),
					"A", obj_userInfo.getCompany_Code(), EmpCode, DocNo, "", EmpCode, "1", "0", "1", "Visit confirmed", "1", "0"));
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			Toast.makeText(Activity_Visit_Confirm.this, result, Toast.LENGTH_LONG).show();
			// The match ignores case, so "Success", "SUCCESS" or "Visit confirmed successfully"
			// all close the screen.
			if (result.toLowerCase().contains("success")) {
				finish();
			}
		}
	}
}
