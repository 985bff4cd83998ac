/*
 * Lists the overtime entries for the department and date passed in the launching intent under
 * "DEPT" and "DATE". Each time the screen starts, a background task calls Parser with the user's
 * stored codes plus those two values. The task then parses the returned JSON "Table" array into
 * BeanOverTime rows in list_OverTime. An empty table or any parse failure clears the list, removes
 * the list's adapter and shows a toast. Otherwise a new adapter is bound that inflates one row per
 * entry showing code, amount, name and location.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.BeanOverTime;
import com.torriren.support.Parser;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HR_OverTimeDetails extends Activity{

	private ListView listView_attendance;
	private TextView textView_titiel;
	private ImageButton btn_back;
	private List<BeanOverTime> list_OverTime = new ArrayList<BeanOverTime>();
	/**
	 * The empty defaults are replaced in onCreate; a missing key yields null, which the title
	 * shows as the text "null".
	 */
	private String PASSED_DATE = "", PASSED_DEPT="";  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hr__over_time_details);

		btn_back = (ImageButton) findViewById(R.id.btn_back);
		listView_attendance = (ListView) findViewById(R.id.listView_OverTimeSummary);

		// getExtras() must be non-null, so the launching intent has to carry extras.
		PASSED_DATE = getIntent().getExtras().getString("DATE");
		PASSED_DEPT = getIntent().getExtras().getString("DEPT");

		textView_titiel = (TextView) findViewById(R.id.textView_titiel);
		textView_titiel.setText("Over time details for "+PASSED_DEPT+" department");

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onStart()

	{
		super.onStart();

		// Reloads on every start; onPostExecute clears list_OverTime before refilling it, so rows
		// are not duplicated.
		new getAttendanceDetails().execute();
	}

	private class getAttendanceDetails extends AsyncTask<Object, Void, Object>{
		private Object returnedObject;
		private ProgressDialog dialog;
		/**
		 * Belongs to one task run; each successful load binds a new adapter in place of any
		 * earlier one.
		 */
		private Adapter_ListView adapter_listview;
		private String date="";

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			dialog= new ProgressDialog(HR_OverTimeDetails.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
			// Runs off the UI thread, reading the employee code, client code and connection string
			// from GetUserInfo.
			GetUserInfo info = new GetUserInfo(HR_OverTimeDetails.this);

			returnedObject = new Parser("procRetriveOTSummaryDataForHR_DashBordjson")
					.GetOTDetailsForHR(info.getEmp_Code(), PASSED_DATE, PASSED_DEPT, info.getClient_code(), info.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object result) {
			dialog.dismiss();
			super.onPostExecute(result);

			try {

				list_OverTime.clear();

				// A null result becomes "null" and fails to parse. Any exception here is
				// caught, and the list is then emptied and its adapter removed.
				result = String.valueOf(result);
				JSONObject jsonMainObject = new JSONObject(String.valueOf(result));
				JSONArray jsonArray = jsonMainObject.getJSONArray("Table");

				if(jsonArray.length() == 0){
					// Unbinding the adapter clears any rows from an earlier load, since the list
					// was already emptied above.
					listView_attendance.setAdapter(null);
					Toast.makeText(HR_OverTimeDetails.this, "No Over Time found!", Toast.LENGTH_SHORT).show();
				}else{

					// The default-locale formatter has grouping off and no forced decimals, so a
					// code sent as "1234.0" shows as "1234".
					NumberFormat formatter = NumberFormat.getInstance();
					formatter.setGroupingUsed(false);
					formatter.setMinimumFractionDigits(0);

					for(int k=0; k<jsonArray.length(); k++){

						JSONObject jsonObject = jsonArray.getJSONObject(k);

						BeanOverTime object = new BeanOverTime();

						// The employee code must parse as a double; otherwise the exception ends
						// the loop and the catch discards the whole load.
						object.setEmpCode(formatter.format(Double.parseDouble(jsonObject.getString("Emp Code"))));
						object.setDepartment(jsonObject.getString("Department"));
						// The overtime amount is stored as the server string, unformatted.
						object.setOT_Amount(jsonObject.getString("OT Amount"));
						object.setEmpName(jsonObject.getString("Emp Name"));
						object.setLocation(jsonObject.getString("Location"));

						list_OverTime.add(object);
					}

					adapter_listview = new Adapter_ListView();
					listView_attendance.setAdapter(adapter_listview);
					adapter_listview.notifyDataSetChanged();
				}

			} catch (Exception e) {
				list_OverTime.clear();
				// After a failure the list view has no adapter, so no stale rows remain.
				listView_attendance.setAdapter(null);
				Toast.makeText(HR_OverTimeDetails.this, "Unable to load Over Time!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class Adapter_ListView extends BaseAdapter{

		private BeanOverTime object;
		private View Convertview;
		private TextView tv_EmpCode, tv_OTAmount, tv_EmpName, tv_Location;

		@Override
		public int getCount() {
			return list_OverTime.size();
		}

		@Override
		public Object getItem(int pos) {
			return list_OverTime.get(pos);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {

			LayoutInflater inflater = (LayoutInflater)HR_OverTimeDetails.this.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE); 
			// A fresh row view is inflated on every call; arg1 is not reused.
			Convertview = inflater.inflate(R.layout.list_item_ot_detials_hr, null);

			object = list_OverTime.get(position);

			tv_EmpCode = (TextView) Convertview.findViewById(R.id.tv_EmpCode);
			tv_OTAmount = (TextView) Convertview.findViewById(R.id.tv_OTAmount);
			tv_EmpName = (TextView) Convertview.findViewById(R.id.tv_EmpName);
			tv_Location = (TextView) Convertview.findViewById(R.id.tv_Location);

			// Fields are filled from the bean at this position in list_OverTime; there is no click
			// handling for these rows.
			tv_EmpCode.setText(object.getEmpCode());
			tv_OTAmount.setText(object.getOT_Amount());
			tv_EmpName.setText(object.getEmpName());
			tv_Location.setText(object.getLocation());

			return Convertview;
		}

	}
}
