/*
 * Loads the signed-in employee's exit-request history and lists it. Each time the screen starts,
 * an AsyncTask shows a progress dialog, asks Parser for the history using the client code,
 * connection string and employee code from GetUserInfo, then parses the JSON "Table" array into
 * beans on the UI thread. The beans go into one shared list that HistoryAdapter renders, colouring
 * the status text by value. An empty result closes the screen, and a parse failure shows a toast.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.R;
import com.torriren.bean.Bean_ExitRequestHistory;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ExitRequestHistory extends AppCompatActivity {

	private GetUserInfo obj_userInfo;
	/**
	 * One list instance lives for the whole activity; each adapter created in onPostExecute wraps
	 * this same list rather than a copy.
	 */
	private List<Bean_ExitRequestHistory> ExitRequestItems = new ArrayList<Bean_ExitRequestHistory>();
	private ImageButton Back_Exithistory;
	private HistoryAdapter eAdapter;
	private ListView HistoryListView;
	/**
	 * Kept so onDestroy can cancel the latest load and close its dialog.
	 */
	private GetExitReqHistory historyTask;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exitrequest_history);

		getWindow().setSoftInputMode(

		WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		obj_userInfo = new GetUserInfo(getApplicationContext());

		Back_Exithistory = (ImageButton) findViewById(R.id.Back_Exithistory);
		HistoryListView = (ListView) findViewById(R.id.listViewExitHistory);

		Back_Exithistory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});

	}

	/**
	 * This runs on every start, including a return from another screen, so the history is fetched
	 * again each time.
	 */
	@Override
	protected void onStart() {
		historyTask = new GetExitReqHistory();
		historyTask.execute();

		super.onStart();
	}

	/**
	 * The dialog is dismissed here so it does not outlive the window of the destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		if (historyTask != null) {
			historyTask.cancel(true);
			if (historyTask.savedialog != null && historyTask.savedialog.isShowing())
				historyTask.savedialog.dismiss();
		}
		super.onDestroy();
	}

	private class GetExitReqHistory extends AsyncTask<String, Integer, String> {

		private ProgressDialog savedialog;

		@Override
		protected String doInBackground(String... param) {

			String ExitRequestdata = "";

			Parser obj_para = new Parser("GetExitReqHistory");
			ExitRequestdata = String.valueOf(obj_para.GetExitReqHistory(obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String(), obj_userInfo.getEmp_Code()));

			return ExitRequestdata;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// savedialog is never null here, because onPreExecute always runs before
			// onPostExecute.
			if (savedialog.isShowing())
				savedialog.dismiss();

			try {
				String jsonString = result;
				// Clearing first stops a reload from appending duplicate rows.
				ExitRequestItems.clear();

				// A null result becomes the text "null", which is not a JSON object, so it ends up
				// in the catch block below.
				JSONObject root = new JSONObject(String.valueOf(jsonString));
				// The response must be a JSON object holding a "Table" array. Anything else throws
				// JSONException, which is printed and reported to the user.
				JSONArray resultArray = root.getJSONArray("Table");

				// With no records, the user sees a toast and the screen closes without setting an
				// adapter.
				if (resultArray.length() == 0) {
					Toast.makeText(Activity_ExitRequestHistory.this, "No Records Found !!", Toast.LENGTH_LONG).show();
					onBackPressed();
				} else {
					for (int index = 0; index < resultArray.length(); index++) {

						JSONObject objArray = resultArray.getJSONObject(index);

						Bean_ExitRequestHistory bean = new Bean_ExitRequestHistory();

						// getString throws if a key is missing, which stops the loop partway;
						// beans already added stay in the shared list.
						bean.setDoc_No(objArray.getString("Doc_No"));
						bean.setDoc_SrNo(objArray.getString("Doc_SrNo").toString());
						bean.setResignation_Date(
								DateFormeter.StanderDateFormate(objArray.getString("Resignation_Date").toString()));
						bean.setLastWorking_Date(
								DateFormeter.StanderDateFormate(objArray.getString("LastWorking_Date").toString()));
						bean.setAppRejRemark(objArray.getString("AppRejRemark").toString());
						bean.setCreatedOn(objArray.getString("CreatedOn").toString());
						bean.setLeave_Status(objArray.getString("Leave_Status").toString());
						bean.setReasonForLeaving(objArray.getString("ReasonForLeaving").toString());
						bean.setEmp_Code(objArray.getString("Emp_Code").toString());
						bean.setDoc_Type(objArray.getString("Doc_Type").toString());
						bean.setDoc_Date(DateFormeter.StanderDateFormate(objArray.getString("Doc_Date").toString()));

						ExitRequestItems.add(bean);

					}
					// A new adapter is built on each successful load, and it wraps the same list.
					eAdapter = new HistoryAdapter(Activity_ExitRequestHistory.this, ExitRequestItems);
					HistoryListView.setAdapter(eAdapter);
					eAdapter.notifyDataSetChanged();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// The adapter is null on a first load that fails. After an earlier success, the
				// old adapter still holds the shared list, so a partial parse, for example 3 of 5
				// rows, gets shown.
				if (eAdapter != null) {
					eAdapter.notifyDataSetChanged();
				}
				Toast.makeText(Activity_ExitRequestHistory.this, "Unable to load records !!", Toast.LENGTH_LONG).show();
			}

		}

		@Override
		protected void onPreExecute() {
			savedialog = new ProgressDialog(Activity_ExitRequestHistory.this);
			savedialog.setCanceledOnTouchOutside(false);
			savedialog.setMessage("Please wait...");
			savedialog.show();
			super.onPreExecute();
		}

	}

	/**
	 * Also reached from the back button and from the empty-result path.
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	public class HistoryAdapter extends BaseAdapter {
		private Context activity;
		private List<Bean_ExitRequestHistory> movieItems = new ArrayList<Bean_ExitRequestHistory>();
		private LayoutInflater inflater;
		private Bean_ExitRequestHistory bsc;
		/**
		 * Kept from the first row ever inflated, before any recolouring, so it holds the layout's
		 * own status colour.
		 */
		private int SELECTED_ROW = -1;
		private ColorStateList statusDefaultColors;
		private TextView txt_appliedon, txt_status, txt_app_remarks, txt_appno , txt_lastdate , txt_regdate , txt_reason;

		public HistoryAdapter(Context activity, List<Bean_ExitRequestHistory> movieItems) {
			this.activity = activity;
			this.movieItems = movieItems;
		}

		@Override
		public int getCount() {
			return movieItems.size();
		}

		@Override
		public Object getItem(int location) {
			return movieItems.get(location);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Created once, on the first getView call.
			if (inflater == null)
				inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Recycled rows are reused, so only a fresh inflate needs the layout lookup below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_exitrequest_history, null);
				if (statusDefaultColors == null)
					statusDefaultColors = ((TextView) convertView.findViewById(R.id.txt_status)).getTextColors();
			}
			// bsc and the TextView fields are overwritten on every call and only hold the row
			// being bound.
			bsc = movieItems.get(position);

			txt_appno = (TextView) convertView.findViewById(R.id.txt_appno);
			txt_app_remarks = (TextView) convertView.findViewById(R.id.txt_app_remarks);
			txt_status = (TextView) convertView.findViewById(R.id.txt_status);
			txt_appliedon = (TextView) convertView.findViewById(R.id.txt_appliedon);
			txt_reason = (TextView) convertView.findViewById(R.id.txt_reason);
			txt_lastdate = (TextView) convertView.findViewById(R.id.txt_lastdate);
			txt_regdate = (TextView) convertView.findViewById(R.id.txt_regdate);

			txt_appno.setText(bsc.getDoc_No());
			txt_app_remarks.setText(bsc.getAppRejRemark());
			txt_status.setText(bsc.getLeave_Status());
			txt_appliedon.setText(bsc.getDoc_Date());
			txt_reason.setText(bsc.getReasonForLeaving());
			txt_lastdate.setText(bsc.getLastWorking_Date());
			txt_regdate.setText(bsc.getResignation_Date());

			// Resetting first matters for recycled rows: a row that showed "Approved" in green and
			// is reused for a pending request goes back to the default colour. The match is
			// case-insensitive, and "Cancelled" and "Rejected" share the same red.
			txt_status.setTextColor(statusDefaultColors);
			if (bsc.getLeave_Status().equalsIgnoreCase("Approved")) {
				txt_status.setTextColor(Color.parseColor("#169190"));
			}
			if (bsc.getLeave_Status().equalsIgnoreCase("Cancelled")) {
				txt_status.setTextColor(Color.parseColor("#d4444a"));

			}
			if (bsc.getLeave_Status().equalsIgnoreCase("Rejected")) {
				txt_status.setTextColor(Color.parseColor("#d4444a"));

			}

			return convertView;
		}
	}

}
