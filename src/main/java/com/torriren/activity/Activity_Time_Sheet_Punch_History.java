/*
 * Shows the punch sets recorded for one day, which arrives as the "sDate" intent extra. onCreate
 * adds that day to the title and starts a background task. The task's onPreExecute shows a spinner
 * the user cannot cancel. Its doInBackground asks Parser for that day's punch history using the
 * codes and connection string held by GetUserInfo. Its onPostExecute turns the JSON reply into
 * LeaveBalance rows for a new adapter. The reply passes from the worker thread to the UI thread
 * through the task's return_data field, because AsyncTask runs onPostExecute only after
 * doInBackground returns.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.Adapter_Punch_History_Timesheet;
import com.torriren.bean.LeaveBalance;
import com.torriren.support.Parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_Time_Sheet_Punch_History extends Activity implements View.OnClickListener {
	/**
	 * Set once in onCreate and read by the background call, so it must be assigned before the task
	 * is executed.
	 */
	String sDate = "";
	private Adapter_Punch_History_Timesheet adapter_Leave_app;
	private ListView List_Leave_Balance;
	private ArrayList<LeaveBalance> list_LeaveBal = new ArrayList<LeaveBalance>();
	private GetUserInfo obj_userInfo;

	private ImageButton back_btn;
	private TextView textView1New;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_punch_history_timesheet);

		List_Leave_Balance = (ListView) findViewById(R.id.List_Leave_BalanceNew);

		obj_userInfo = new GetUserInfo(getApplicationContext());

		sDate = getIntent().getExtras().getString("sDate");

		back_btn = (ImageButton) findViewById(R.id.Back_leaveappNew);
		back_btn.setOnClickListener(this);
		textView1New = (TextView) findViewById(R.id.textView1New);

		// The layout's title text is kept and the day is appended, giving "<title> - <sDate>".
		textView1New.setText(textView1New.getText() + " - " + sDate);

		new GetEmpMultiPunchHistoryForTheDateJson().execute();

	}

	public void onClick(View view) {
		if (view == back_btn) {
			onBackPressed();
		}
	}

	private class GetEmpMultiPunchHistoryForTheDateJson extends
			AsyncTask<Activity_Time_Sheet_Punch_History, Integer, String> {

		private ProgressDialog dialog;
		private Object return_data;

		private String username, password;
		private SoapObject itemtable, tableRow;

		public GetEmpMultiPunchHistoryForTheDateJson() {
		}

		protected String doInBackground(
				Activity_Time_Sheet_Punch_History... args) {
			return_data = new Parser("GetEmpMultiPunchHistoryForTheDateJson")
					.GetEmpMultiPunchHistoryForTheDateJson(obj_userInfo
							.getClient_code(), obj_userInfo
							.getConnection_String(), obj_userInfo
							.getEmp_Code(), obj_userInfo.getCompany_Code(),
							sDate);

			// The reply travels in return_data instead, so onPostExecute always receives null for
			// res.
			return null;
		}

		protected void onPostExecute(String res) {
			try {
				String return_Res = String.valueOf(return_data);
				// The list is cleared before parsing, but the adapter is only replaced after the
				// whole loop succeeds, so a failure part way leaves the view showing its previous
				// adapter.
				list_LeaveBal.clear();
				// A null return_data becomes the string "null", which JSONObject rejects with a
				// JSONException, caught below.
				JSONObject jsonObj = new JSONObject(String
						.valueOf(return_Res));

				JSONArray jsonArray = jsonObj.getJSONArray("Table");
				int i;
				for (i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonobj1 = jsonArray.getJSONObject(i);

					LeaveBalance beanSchedule = new LeaveBalance();
					// The bean's fields are reused: Set_No goes into the leave type, Punch_1 into
					// earned and Punch_2 into availed. A missing key makes getString throw and
					// ends the loop.
					beanSchedule.setLeaveType(jsonobj1.getString("Set_No")
							.toString());
					beanSchedule.setEarned(jsonobj1.getString("Punch_1")
							.toString());
					beanSchedule.setAvailed(jsonobj1.getString("Punch_2")
							.toString());
					list_LeaveBal.add(beanSchedule);
				}
				adapter_Leave_app = new Adapter_Punch_History_Timesheet(
						Activity_Time_Sheet_Punch_History.this, list_LeaveBal);
				List_Leave_Balance.setAdapter(adapter_Leave_app);
				adapter_Leave_app.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();

			}
			// This sits after the try/catch so the spinner is dismissed whether or not parsing
			// succeeded.
			dialog.dismiss();
			super.onPostExecute(res);
		}

		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_Time_Sheet_Punch_History.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		protected void onProgressUpdate(Integer... values) {

			super.onProgressUpdate(values);
		}
	}

}
