/*
 * Shows a read-only list of loan rows for the value passed in the PASSED intent extra. Each time
 * the screen starts, getLoanDetails sends a query through Parser in the background, using today's
 * date and the values read from GetUserInfo. Back on the UI thread, it turns the JSON "Table"
 * array into BeanLoanDetails objects in list_loan. Adapter_ListView reads list_loan directly, so
 * that list is the state shared by the task and the list view. After the adapter is set, the
 * ListView is stretched to the full height of its rows, and onStop cancels a running task and
 * removes its dialog.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.BeanLoanDetails;
import com.torriren.support.Parser;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanSubDetails extends Activity {

	// Variable Declarations
	private ImageButton btn_back;
	private ListView listView_LoanDetails;
	/**
	 * Filled only by onPostExecute on the UI thread and read by the adapter. It is cleared at the
	 * start of each load, so a restart does not append a second copy of the rows.
	 */
	private List<BeanLoanDetails> list_loan = new ArrayList<BeanLoanDetails>();
	public Adapter_ListView adapter_listview;
	private String PASSED_DATA = "";
	private getLoanDetails loanTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_sub_details);

		/* Variable Initialization */
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		listView_LoanDetails = (ListView) findViewById(R.id.listView_LoanDetails);
		PASSED_DATA = getIntent().getStringExtra("PASSED");

		/* Event Listener & Implementation */

		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/* Inner Class for Retrive Loan Details */
	private class getLoanDetails extends
			AsyncTask<Object, Void, Object> {

		private ProgressDialog dialog;
		private Object returnedObject;

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled by back or an outside touch, so it stays until
			// onPostExecute or onStop dismisses it.
			dialog = new ProgressDialog(LoanSubDetails.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
			// Day, three-letter month and four-digit year; Locale.US keeps the month abbreviation
			// in English whatever the device language.
			SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
			String currentdate = df.format(new Date());

			GetUserInfo info = new GetUserInfo(LoanSubDetails.this);

			// procRetriveLoanFullDetailsDataForMD_DashBordjson
			returnedObject = new Parser(
					"procRetriveLoanFullDetailsDataForMD_DashBordjson")
					.GetFullLoanDetails(currentdate, PASSED_DATA,
							info.getClient_code(), info.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object result) {
			dialog.dismiss();

			super.onPostExecute(result);
			try {

				list_loan.clear();
				// Any parse or missing-field error ends in the catch below, which says so. Rows
				// parsed before the error stay in list_loan.
				JSONObject json = new JSONObject(
						String.valueOf(result));
				// A response without a "Table" key throws here and lands in the catch; an empty
				// array leaves the list and adapter untouched.
				JSONArray array = json.getJSONArray("Table");
				if (array.length() != 0) {
					NumberFormat df = NumberFormat.getInstance();
					// With grouping off and no forced decimals, an Emp Code of "1042.0" is parsed
					// to 1042.0 and formatted as "1042".
					df.setGroupingUsed(false);
					df.setMinimumFractionDigits(0);

					for (int i = 0; i < array.length(); i++) {
						// Code for Get LOAN Member Name
						JSONObject jsonobject = array.getJSONObject(i);

						BeanLoanDetails beanloan = new BeanLoanDetails();
						// "Emp Code" must be numeric text, or parseDouble throws and the remaining
						// rows are skipped.
						beanloan.setEmpCode(df.format(Double
								.parseDouble(jsonobject.getString("Emp Code"))));
						beanloan.setEmpName(jsonobject.getString("Emp Name"));
						beanloan.setLoanType(jsonobject.getString("Loan Type"));
						beanloan.setClearedLoan(jsonobject
								.getString("Cleared Amount"));
						beanloan.setLoanAmount(jsonobject
								.getString("Loan Amount"));
						beanloan.setPendingLoan(jsonobject
								.getString("Pending Amount"));

						list_loan.add(beanloan);
					}

					adapter_listview = new Adapter_ListView();
					listView_LoanDetails.setAdapter(adapter_listview);
					adapter_listview.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(listView_LoanDetails);
				}
			} catch (Exception e) {
				Toast.makeText(LoanSubDetails.this, "Unable to load loan details.", Toast.LENGTH_SHORT).show();
			}
			if (adapter_listview != null) {
				adapter_listview.notifyDataSetChanged();
			}

		}
	}

	private class Adapter_ListView extends BaseAdapter {

		private BeanLoanDetails object;
		private View Convertview;

		private TextView tv_empCode, tv_empName, tv_loanType, tv_loanAmt,
				tv_clearedAmt, tv_pendingAmt;

		@Override
		public int getCount() {
			return list_loan.size();
		}

		@Override
		public Object getItem(int position) {
			return list_loan.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a fresh row on every call and ignores convertView, so the fields below only
			// ever hold the row built last.
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			Convertview = mLayoutInflater.inflate(
					R.layout.list_item_loan_sub_details, null);
			object = list_loan.get(position);

			tv_empCode = (TextView) Convertview.findViewById(R.id.tv_empCode);
			tv_empName = (TextView) Convertview.findViewById(R.id.tv_empName);
			tv_loanType = (TextView) Convertview.findViewById(R.id.tv_loanType);
			tv_loanAmt = (TextView) Convertview.findViewById(R.id.tv_loanAmt);
			tv_clearedAmt = (TextView) Convertview
					.findViewById(R.id.tv_clearedAmt);
			tv_pendingAmt = (TextView) Convertview
					.findViewById(R.id.tv_pendingAmt);

			// SET TEXT TO TEXTVIEW FROM OBJECT DATA
			tv_empCode.setText(object.getEmpCode());
			tv_empName.setText(object.getEmpName());
			tv_loanType.setText(object.getLoanType());
			tv_loanAmt.setText(object.getLoanAmount());
			tv_clearedAmt.setText(object.getClearedLoan());
			tv_pendingAmt.setText(object.getPendingLoan());

			return Convertview;
		}

	}

	/**
	 * Starts a new load on every onStart, so returning to this screen fetches the data again;
	 * onStop cancels it.
	 */
	protected void onStart() {
		super.onStart();

		loanTask = new getLoanDetails();
		loanTask.execute();
	}

	@Override
	protected void onStop() {
		if (loanTask != null) {
			// With cancel(false), doInBackground runs to its end, but AsyncTask then calls
			// onCancelled instead of onPostExecute, so the dialog has to be dismissed here.
			loanTask.cancel(false);
			if (loanTask.dialog != null && loanTask.dialog.isShowing()) {
				loanTask.dialog.dismiss();
			}
			loanTask = null;
		}
		super.onStop();
	}

	/**** METHOD FOR SET HEIGHT TO LIST BASED ON ITEM(CHILDREN) ********/
	private void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		// Measures every row once and sums the heights so the ListView can be laid out at full
		// height. For example, three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.AT_MOST);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			view = listAdapter.getView(i, view, listView);
			if (i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
}
