/*
 * Loads the employee rows behind one HR count cell in a background task, using the DATE, DEPT and
 * CELL_NO extras and the signed-in user's codes, and lists them. The reply is read as JSON with a
 * "Table" array. Each element becomes a BeanAttendance in list_attendance, and Adapter_ListView
 * shows one row per bean. Any parsing failure shows a toast instead. Because the adapter is set
 * only after the whole loop, beans added before the failure are never shown.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.BeanAttendance;
import com.torriren.support.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HR's list of the employees behind one count cell of HR_AttendanceStatus, from its DATE, DEPT and
 * CELL_NO extras, for any department.
 */
public class AttendanceDetailsForHR extends Activity {

	private ListView listView_attendance;
	/**
	 * Filled only by onPostExecute on the main thread, and the adapter reads it directly, so it
	 * must be complete before setAdapter is called.
	 */
	private List<BeanAttendance> list_attendance = new ArrayList<BeanAttendance>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance_status_details);
		listView_attendance = (ListView) findViewById(R.id.listView_attendance);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Runs once per onCreate; a recreated activity loads again into its own new list.
		new getAttendanceDetails().execute();
	}

	private class getAttendanceDetails extends AsyncTask<Object, Void, Object> {
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(AttendanceDetailsForHR.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setMessage("Loading. Please wait...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			GetUserInfo info = new GetUserInfo(AttendanceDetailsForHR.this);
			Bundle extras = getIntent().getExtras();
			// The extras come from the intent that launched this screen. The employee code is the
			// signed-in user's, so the service sees who is asking as well as which cell.
			return new Parser("procRetriveAttendenceFullDetailsDataForHR_DashBordjson").GetAttendanceDetailsFull(info.getEmp_Code(),
					extras.getString("DATE"), extras.getString("DEPT"), extras.getString("CELL_NO"), info.getClient_code(), info.getConnection_String());
		}

		@Override
		protected void onPostExecute(Object result) {
			dialog.dismiss();
			try {
				// A null reply becomes the text "null", which fails to parse as JSON and falls
				// through to the toast in the catch.
				JSONArray json_array = new JSONObject(String.valueOf(result)).getJSONArray("Table");
				for (int i = 0; i < json_array.length(); i++) {
					JSONObject json_obj = json_array.getJSONObject(i);
					BeanAttendance attendance = new BeanAttendance();
					// getInt accepts a JSON number or a numeric string, so "0042" is read as 42
					// and shown as "42".
					attendance.setEmpCode(String.valueOf(json_obj.getInt("Emp Code")));
					attendance.setEmpName(json_obj.getString("Emp Name"));
					attendance.setMobileNo(json_obj.getString("MobileNo"));
					attendance.setLocation(json_obj.getString("Location"));
					attendance.setStatus(json_obj.getString("Status"));
					list_attendance.add(attendance);
				}
				// Set once, after every row has parsed, so a partly read reply never reaches the
				// list.
				listView_attendance.setAdapter(new Adapter_ListView());
			} catch (Exception e) {
				Toast.makeText(AttendanceDetailsForHR.this, "Unable to load attendance details.", Toast.LENGTH_LONG).show();
			}
		}
	}

	private class Adapter_ListView extends BaseAdapter {

		@Override
		public int getCount() {
			return list_attendance.size();
		}

		@Override
		public Object getItem(int position) {
			return list_attendance.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call instead of reusing convertView; its five text views
			// are filled from the bean at this position.
			View Convertview = getLayoutInflater().inflate(R.layout.list_item_attendance_details, null);
			BeanAttendance object = list_attendance.get(position);
			((TextView) Convertview.findViewById(R.id.tv_empCode)).setText(object.getEmpCode());
			((TextView) Convertview.findViewById(R.id.tv_empName)).setText(object.getEmpName());
			((TextView) Convertview.findViewById(R.id.tv_MobileNo)).setText(object.getMobileNo());
			((TextView) Convertview.findViewById(R.id.tv_Location)).setText(object.getLocation());
			((TextView) Convertview.findViewById(R.id.tv_Status)).setText(object.getStatus());
			return Convertview;
		}
	}
}
