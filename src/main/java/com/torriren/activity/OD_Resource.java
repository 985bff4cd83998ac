/*
 * Lists the people on duty today for the signed-in user. A background task formats today's date as
 * day, English three-letter month and four-digit year. It passes that date with the client,
 * connection, company and employee codes to GetODResourceDetails. The reply's "Table" array
 * becomes BeanOD_Resource objects in list_OD, and Adapter_ListView shows each one as three lines
 * of text. A reply that fails to parse shows a toast, and the list stays empty.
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
import com.torriren.bean.BeanOD_Resource;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The head's people out on duty today: where they are, for which reference and customer.
 */
public class OD_Resource extends Activity {

	private ListView listView_ODResource;
	/**
	 * Filled only in onPostExecute on the main thread; the adapter reads it directly.
	 */
	private ArrayList<BeanOD_Resource> list_OD = new ArrayList<BeanOD_Resource>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_od__resource);
		listView_ODResource = (ListView) findViewById(R.id.listView_ODResource);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		new GetODResourceDetails().execute();
	}

	private class GetODResourceDetails extends AsyncTask<Object, Void, String> {
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(OD_Resource.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setMessage("Loading. Please wait...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Object... params) {
			GetUserInfo info = new GetUserInfo(OD_Resource.this);
			// Locale.US keeps the month abbreviation in English whatever the device language.
			// String.valueOf turns a null reply into "null", which then fails to parse below.
			return String.valueOf(new Parser("GetODResourceDetails").GetODResourceDetails(info.getClient_code(), info.getConnection_String(),
					info.getCompany_Code(), info.getEmp_Code(), new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date())));
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			try {
				// A reply that is not JSON or has no "Table" array throws here and falls through
				// to the toast.
				JSONArray json = new JSONObject(result).getJSONArray("Table");
				for (int i = 0; i < json.length(); i++) {
					JSONObject c = json.getJSONObject(i);
					BeanOD_Resource bean = new BeanOD_Resource();
					bean.setEmpCode(c.getString("EmpCode"));
					bean.setEmpName(c.getString("EmpName"));
					bean.setRef_Category(c.getString("Ref_Category"));
					bean.setRef_No(c.getString("Ref_No"));
					bean.setCustomer(c.getString("Customer"));
					bean.setStatus(c.getString("Status"));
					// The JSON key "Location" is stored through setLoacation, whose name is used
					// as it stands.
					bean.setLoacation(c.getString("Location"));
					list_OD.add(bean);
				}
				// Set only after every row has parsed, so a partly read reply never reaches the
				// list.
				listView_ODResource.setAdapter(new Adapter_ListView());
			} catch (Exception e) {
				// The stack trace goes to the log and the user gets a short retry message.
				e.printStackTrace();
				Toast.makeText(OD_Resource.this, "Could not load on-duty details. Please try again.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class Adapter_ListView extends BaseAdapter {

		@Override
		public int getCount() {
			return list_OD.size();
		}

		@Override
		public Object getItem(int position) {
			return list_OD.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call without reusing convertView. The first line puts
			// the employee code in parentheses after the name. The second line joins Ref_Category
			// and Ref_No with " : " and then adds the customer. The third line shows the status
			// and location.
			View Convertview = getLayoutInflater().inflate(R.layout.listitem_hod_row, null);
			BeanOD_Resource object = list_OD.get(position);
			((TextView) Convertview.findViewById(R.id.emp_name)).setText(object.getEmpName() + " (" + object.getEmpCode() + ")");
			((TextView) Convertview.findViewById(R.id.txt_line1)).setText(object.getRef_Category() + " : " + object.getRef_No()
					+ "    Customer : " + object.getCustomer());
			((TextView) Convertview.findViewById(R.id.txt_line2)).setText("Status : " + object.getStatus()
					+ "    Location : " + object.getLoacation());
			return Convertview;
		}
	}
}
