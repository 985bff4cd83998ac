/*
 * Lists the employees behind one cell of the attendance summary. The date, department and cell
 * number arrive as intent extras in onCreate, and each onStart runs a getAttendanceDetails task
 * that sends them with the user's codes to the server, rebuilds list_attendance from the "Table"
 * rows and attaches Adapter_ListView. After binding, setListViewHeightBasedOnChildren sets the
 * ListView's height to the summed height of its rows.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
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

public class AttendanceStatusDetails extends Activity {

	private ListView listView_attendance;
	private List<BeanAttendance> list_attendance = new ArrayList<BeanAttendance>();

	/**
	 * Set once in onCreate and read by every background fetch; nothing changes them afterwards.
	 */
	private String PASSED_DATE = "", PASSED_DEPT = "", PASSED_CELL_NO = "";
	private ImageButton btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance_status_details);
		// getExtras must be non-null here; the summary screen puts all three keys, and a missing
		// key leaves its field null.
		PASSED_DATE = getIntent().getExtras().getString("DATE");
		PASSED_DEPT = getIntent().getExtras().getString("DEPT");
		PASSED_CELL_NO = getIntent().getExtras().getString("CELL_NO");

		btn_back = (ImageButton) findViewById(R.id.btn_back);
		listView_attendance = (ListView) findViewById(R.id.listView_attendance);

		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads each time this screen becomes visible again.
		new getAttendanceDetails().execute();
	}

	/**
	 * Sets the list's height to the summed measured row heights plus one divider between each pair
	 * of rows; three rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304 px.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		// Rows are measured no wider than the list's current width and with unbounded height, so
		// each reports its full wrapped height.
		int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(), MeasureSpec.AT_MOST);

		View listItem = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			listItem = listAdapter.getView(i, listItem, listView);
			if (i == 0) {
				listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			listItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Only called after at least one row was added, so getCount() - 1 is never negative here.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	private class getAttendanceDetails extends AsyncTask<Object, Void, Object> {
		private ProgressDialog dialog;
		private Object returnedObject;
		private Adapter_ListView adapter_listview;
		private String date = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(AttendanceStatusDetails.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			GetUserInfo info = new GetUserInfo(AttendanceStatusDetails.this);
			Parser parser = new Parser("procRetriveAttendenceFullDetailsDataForHOD_DashBordjson");
			returnedObject = parser.GetAttendanceDetailsFull(info.getEmp_Code(), PASSED_DATE, PASSED_DEPT, PASSED_CELL_NO, info.getClient_code(),
					info.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object result) {
			dialog.dismiss();
			super.onPostExecute(result);
			try {
				list_attendance.clear();

				String result_string = String.valueOf(result);

				JSONObject obj = new JSONObject(result_string);
				JSONArray json_array = obj.getJSONArray("Table");
				// An empty Table leaves the cleared list; the refresh after the try shows it as
				// empty when an earlier load already set an adapter.
				if (json_array.length() == 0) {

				} else {
					for (int i = 0; i < json_array.length(); i++) {
						JSONObject json_obj = json_array.getJSONObject(i);

						BeanAttendance attendance = new BeanAttendance();
						// Emp Code is read as a number and turned back into text; a non-numeric
						// value throws into the catch block.
						attendance.setEmpCode(String.valueOf(json_obj.getInt("Emp Code")));
						attendance.setEmpName(json_obj.getString("Emp Name"));
						// The text null is treated as no number and is not copied into the bean.
						if (!json_obj.getString("MobileNo").equalsIgnoreCase("null")) {
							attendance.setMobileNo(json_obj.getString("MobileNo"));
						}
						attendance.setLocation(json_obj.getString("Location"));
						attendance.setStatus(json_obj.getString("Status"));

						list_attendance.add(attendance);
					}
					adapter_listview = new Adapter_ListView();
					listView_attendance.setAdapter(adapter_listview);
					adapter_listview.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(listView_attendance);
				}
			} catch (Exception e) {
				// Rows parsed before the failure stay in list_attendance and no new adapter is
				// set.
				Toast.makeText(AttendanceStatusDetails.this, "Unable to load attendance details.", Toast.LENGTH_SHORT).show();
			}
			// Refreshes whatever adapter is attached so the view matches list_attendance after an
			// empty result or a partial failure.
			if (listView_attendance.getAdapter() != null) {
				((BaseAdapter) listView_attendance.getAdapter()).notifyDataSetChanged();
			}
		}
	}

	private class Adapter_ListView extends BaseAdapter {
		private View Convertview;
		private BeanAttendance object;
		private TextView tv_empCode, tv_empName, tv_MobileNo, tv_Location, tv_Status;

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
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) AttendanceStatusDetails.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on each call, so the measuring loop in
			// setListViewHeightBasedOnChildren gets a separate view for every position.
			Convertview = inflater.inflate(R.layout.list_item_attendance_details, null);

			object = list_attendance.get(position);
			tv_empCode = (TextView) Convertview.findViewById(R.id.tv_empCode);
			tv_empName = (TextView) Convertview.findViewById(R.id.tv_empName);
			tv_MobileNo = (TextView) Convertview.findViewById(R.id.tv_MobileNo);
			tv_Location = (TextView) Convertview.findViewById(R.id.tv_Location);
			tv_Status = (TextView) Convertview.findViewById(R.id.tv_Status);

			tv_empCode.setText(object.getEmpCode());
			tv_empName.setText(object.getEmpName());
			tv_MobileNo.setText(object.getMobileNo());
			tv_Location.setText(object.getLocation());
			tv_Status.setText(object.getStatus());

			return Convertview;
		}

	}
}
