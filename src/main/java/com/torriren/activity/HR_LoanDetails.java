/*
 * Shows a per-department loan summary with a totals row at the bottom. Each time the screen
 * starts, a background task fetches loan rows for today's date and the signed-in user's codes
 * through Parser. Back on the UI thread, the task parses the JSON "Table" array into
 * BeanLoanDetails rows in list_loan and appends one row of summed amounts. The adapter reads
 * list_loan directly and treats its last index as the totals row. Tapping any other row opens
 * LoanSubDetails for that row's department.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.torriren.bean.BeanLoanDetails;
import com.torriren.support.Parser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HR_LoanDetails extends Activity{

	private ListView listView_LoanDetails;
	private ImageButton btn_back;
	/**
	 * Rows shown by the adapter, with the totals row always added last, so getView and the click
	 * handler find it at index size()-1.
	 */
	private List<BeanLoanDetails> list_loan = new ArrayList<BeanLoanDetails>();
	/**
	 * Created only after a non-empty table is parsed, so it stays null until the first successful
	 * load; the null check at the end of onPostExecute relies on this.
	 */
	public Adapter_ListView adapter_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hr__loan_details);

		btn_back = (ImageButton) findViewById(R.id.btn_back);

		listView_LoanDetails = (ListView) findViewById(R.id.listView_LoanDetails);

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every onStart, so coming back from LoanSubDetails reloads the data;
		// onPostExecute clears the list first so rows are not duplicated.
		new getLoanDetails().execute();
	}

	private class getLoanDetails extends AsyncTask<Object, Void, Object>{
		private Object returnedObject;
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled or dismissed by touch, so it blocks the screen until
			// onPostExecute dismisses it.
			dialog= new ProgressDialog(HR_LoanDetails.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
			// Locale.US keeps the month abbreviation in English whatever the device locale is,
			// giving day, short month name and four-digit year joined by dashes.
			String todayDate  = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());

			// Runs off the UI thread; GetUserInfo supplies the employee code, client code and
			// connection string passed to the parser.
			GetUserInfo info = new GetUserInfo(HR_LoanDetails.this);
			returnedObject = new Parser("procRetriveLoanDetailDataForHR_DashBordjson")
					.GetLoanDetails(todayDate, info.getEmp_Code(), info.getClient_code(), info.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object result) {
			dialog.dismiss();
			super.onPostExecute(result);

			try {

				list_loan.clear();

				// A null result becomes the text "null", which JSONObject rejects. That failure, a
				// missing key or an unparsable amount all end in the catch below. The list is then
				// emptied and an error is shown.
				result = String.valueOf(result);
				JSONObject jsonMainObject = new JSONObject(String.valueOf(result));
				JSONArray jsonArray = jsonMainObject.getJSONArray("Table");

				// For an empty table no totals row is added, and the list stays empty after the
				// clear above.
				if(jsonArray.length() != 0){

					// Totals are decimal sums of the amount strings, printed in plain notation. For
					// example, rows "1500.0" and "2500.0" give a totals cell of "4000.0", while the
					// row cells show the server strings unchanged.
					BigDecimal total_loan = BigDecimal.ZERO, total_clearedLoan = BigDecimal.ZERO, total_pendingLoan = BigDecimal.ZERO;

					for(int k=0; k<jsonArray.length(); k++){

						JSONObject jsonObject = jsonArray.getJSONObject(k);

						BeanLoanDetails object = new BeanLoanDetails();

						object.setDepartment(jsonObject.getString("Department"));
						object.setClearedLoan(jsonObject.getString("Cleared Amount"));
						object.setLoanAmount(jsonObject.getString("Loan Amount"));
						object.setPendingLoan(jsonObject.getString("Pending Amount"));

						// Amounts are trimmed before parsing, so surrounding spaces are accepted;
						// a non-numeric amount throws and discards every row parsed so far.
						total_loan = total_loan.add(new BigDecimal(jsonObject.getString("Loan Amount").trim()));
						total_clearedLoan = total_clearedLoan.add(new BigDecimal(jsonObject.getString("Cleared Amount").trim()));
						total_pendingLoan = total_pendingLoan.add(new BigDecimal(jsonObject.getString("Pending Amount").trim()));

						list_loan.add(object);
					}

					// last row carries the column totals
					BeanLoanDetails object = new BeanLoanDetails();
					// The empty department only blanks that cell; the row is recognised by
					// position, not by this value.
					object.setDepartment("");
					object.setClearedLoan(total_clearedLoan.toPlainString());
					object.setLoanAmount(total_loan.toPlainString());
					object.setPendingLoan(total_pendingLoan.toPlainString());

					list_loan.add(object);

					adapter_listview = new Adapter_ListView();
					listView_LoanDetails.setAdapter(adapter_listview);
					adapter_listview.notifyDataSetChanged();

				}

			} catch (Exception e) {
				// An adapter left from an earlier load is notified after this block, so the list
				// shows empty instead of stale rows.
				list_loan.clear();
				Toast.makeText(HR_LoanDetails.this, "Unable to load loan details.", Toast.LENGTH_SHORT).show();
			}
			// Also refreshes the list for an empty table, where no new adapter is made.
			if(adapter_listview != null){
				adapter_listview.notifyDataSetChanged();
			}
		}
	}

	private class Adapter_ListView extends BaseAdapter{

		private BeanLoanDetails object;
		private View Convertview;
		private TextView tv_department, tv_loanAMT, tv_clearedAMT, tv_pendingAMT;

		@Override
		public int getCount() {
			return list_loan.size();
		}

		@Override
		public Object getItem(int pos) {
			return list_loan.get(pos);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {

			LayoutInflater inflater = (LayoutInflater)HR_LoanDetails.this.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE); 
			// A new row view is inflated on every call instead of reusing arg1, so colors and the
			// listener are set fresh for each row.
			Convertview = inflater.inflate(R.layout.list_item_loan_details, null);

			object = list_loan.get(position);

			tv_department = (TextView) Convertview.findViewById(R.id.tv_dept);
			tv_loanAMT = (TextView) Convertview.findViewById(R.id.tv_loanAMT);
			tv_clearedAMT = (TextView) Convertview.findViewById(R.id.tv_clearedAMT);
			tv_pendingAMT = (TextView) Convertview.findViewById(R.id.tv_pendingAMT);

			tv_department.setText(object.getDepartment());
			tv_loanAMT.setText(object.getLoanAmount());
			tv_clearedAMT.setText(object.getClearedLoan());
			tv_pendingAMT.setText(object.getPendingLoan());

			// The last position is the totals row; only the three amount cells change text color,
			// and the department cell keeps its layout color.
			if(position == list_loan.size()-1){
				Convertview.setBackgroundColor(Color.parseColor("#4c4c4c"));
				tv_loanAMT.setTextColor(Color.WHITE);
				tv_clearedAMT.setTextColor(Color.WHITE);
				tv_pendingAMT.setTextColor(Color.WHITE);
			}else{
				Convertview.setBackgroundColor(Color.parseColor("#EEEEEE"));
				tv_loanAMT.setTextColor(Color.BLACK);
				tv_clearedAMT.setTextColor(Color.BLACK);
				tv_pendingAMT.setTextColor(Color.BLACK);
			}

			Convertview.setOnClickListener(new View.OnClickListener() {
				int pos = position;
				@Override
				public void onClick(View v) { 

					// list_loan is read at click time, so a tap on the totals row does nothing,
					// while any other row passes its department under "PASSED".
					if(pos != list_loan.size()-1){

						Intent intent = new Intent(HR_LoanDetails.this, LoanSubDetails.class);
						intent.putExtra("PASSED", list_loan.get(pos).getDepartment());
						startActivity(intent);
					}

				}

			});

			return Convertview;
		}

	}
}
