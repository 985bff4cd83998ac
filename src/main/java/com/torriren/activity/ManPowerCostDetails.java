/*
 * Shows a department-by-month cost table, either man-power cost or expenses depending on the
 * COST_TYPE extra. On every start, getmanPowerData fetches the table through Parser in the
 * background. On the UI thread it turns each JSON "Table" row into a BeanManPower in list_item,
 * adding each month and the Total into running sums. Those sums become one extra row appended
 * last, which Adapter_ListView draws with inverted colours. For COST_TYPE "0", a second task,
 * getAmountIN, then fetches the text for the amount-unit label.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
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

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.BeanManPower;
import com.torriren.support.Parser;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManPowerCostDetails extends Activity {

	// VARIABLE DELARATIONS
	private ImageButton btn_back;
	private ListView listView_cost;
	private TextView textView1;

	private List<BeanManPower> list_item = new ArrayList<BeanManPower>();
	public Adapter_ListView AdapterForListView;
	/**
	 * Replaced in onCreate by the COST_TYPE extra before any use; the launching intent must carry
	 * that extra, since onCreate calls equals on it.
	 */
	private String PASSED_VALUE = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_man_power_cost_details);

		PASSED_VALUE = getIntent().getStringExtra("COST_TYPE");

		listView_cost = (ListView) findViewById(R.id.listView_cost);

		textView1 = (TextView) findViewById(R.id.textView1);

		// "0" shows the amount-unit label; any other value hides it with GONE, so it takes no
		// space in the header.
		if (PASSED_VALUE.equals("0")) {
			textView1.setText("Man Power Cost");

			TextView textView_amountIN = (TextView) findViewById(R.id.textView_amountIN);
			textView_amountIN.setVisibility(View.VISIBLE);

		} else {
			textView1.setText("Expense Details");
			TextView textView_amountIN = (TextView) findViewById(R.id.textView_amountIN);
			textView_amountIN.setVisibility(View.GONE);
		}

		btn_back = (ImageButton) findViewById(R.id.btn_back);

		/* Event Listener for BACK */
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	protected void onStart() {
		super.onStart();
		// A new task starts on every onStart; each one clears list_item first, so a repeat load
		// replaces the rows rather than adding to them.
		new getmanPowerData().execute();
	}

	/* Inner Class for RETRIVE MAN Power data */
	private class getmanPowerData extends
			AsyncTask<Object, Void, Object> {

		private ProgressDialog dialog;
		private Object returnObject;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ManPowerCostDetails.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
			String currentdate = df.format(new Date());

			GetUserInfo info = new GetUserInfo(ManPowerCostDetails.this);

			// PASSED_VALUE is sent with the query, so the same task loads either cost type; the
			// result is later parsed from its String.valueOf text.
			returnObject = new Parser(
					"procRetriveCostingDetailDataForMD_DashBordjson")
					.getManpowerData(PASSED_VALUE, info.getEmp_Code(),
							currentdate, info.getClient_code(),
							info.getConnection_String());

			return returnObject;
		}

		@Override
		protected void onPostExecute(Object result) {
			try {

				list_item.clear();
				// The adapter is told right after clearing, because a ListView whose adapter count
				// changed without a notification throws on its next layout.
				if (AdapterForListView != null) {
					AdapterForListView.notifyDataSetChanged();
				}
				JSONObject json = new JSONObject(String.valueOf(result));
				JSONArray array = json.getJSONArray("Table");
				// An empty Table leaves the list empty with no totals row; otherwise n data rows
				// always give n + 1 list entries.
				if (array.length() != 0) {
					NumberFormat df = NumberFormat.getInstance();
					df.setGroupingUsed(false);
					// Only Total and the summed row go through this format; month cells of data
					// rows keep the server's text. For example, 1500 becomes "1500.00" and 12.5
					// becomes "12.50", with no thousands separator.
					df.setMinimumFractionDigits(2);
					// One running sum per month, plus grandtotal for Total; every month cell and
					// Total must be numeric text, or parseDouble throws.
					double januaryTotal = 0, februaryTotal = 0, marchTotal = 0, aprilTotal = 0, mayTotal = 0,
							juneTotal = 0, julyTotal = 0, augustTotal = 0,
							septTotal = 0, octTotal = 0, novTotal = 0, decTotal = 0;
					
					double grandtotal = 0;
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonobject = array.getJSONObject(i);

						BeanManPower beanmanPower = new BeanManPower();

						beanmanPower.setApr(jsonobject.getString("Apr"));
						beanmanPower.setAug(jsonobject.getString("Aug"));
						beanmanPower.setDec(jsonobject.getString("Dec"));
						beanmanPower.setDepartment(jsonobject
								.getString("Department"));
						beanmanPower.setFeb(jsonobject.getString("Feb"));
						beanmanPower.setJan(jsonobject.getString("Jan"));
						beanmanPower.setJul(jsonobject.getString("Jul"));
						beanmanPower.setJun(jsonobject.getString("Jun"));
						beanmanPower.setMar(jsonobject.getString("Mar"));
						beanmanPower.setMay(jsonobject.getString("May"));
						beanmanPower.setNov(jsonobject.getString("Nov"));
						beanmanPower.setOct(jsonobject.getString("Oct"));
						beanmanPower.setSep(jsonobject.getString("Sep"));
						beanmanPower.setTotal(df.format(Double
								.parseDouble((jsonobject.getString("Total")))));
						
						// With two departments whose Jan values are "100" and "250.5",
						// januaryTotal ends at 350.5 and the totals row shows "350.50".
						januaryTotal = januaryTotal + (Double
								.parseDouble((jsonobject.getString("Jan"))));
						
						februaryTotal = februaryTotal + (Double
								.parseDouble((jsonobject.getString("Feb"))));
						
						marchTotal = marchTotal + (Double
								.parseDouble((jsonobject.getString("Mar"))));
						aprilTotal = aprilTotal + (Double
								.parseDouble((jsonobject.getString("Apr"))));
						mayTotal = mayTotal + (Double
								.parseDouble((jsonobject.getString("May"))));
						juneTotal = juneTotal + (Double
								.parseDouble((jsonobject.getString("Jun"))));
						julyTotal = julyTotal + (Double
								.parseDouble((jsonobject.getString("Jul"))));
						
						augustTotal = augustTotal + (Double
								.parseDouble((jsonobject.getString("Aug"))));
						septTotal = septTotal + (Double
								.parseDouble((jsonobject.getString("Sep"))));
						octTotal = octTotal + (Double
								.parseDouble((jsonobject.getString("Oct"))));
						novTotal = novTotal + (Double
								.parseDouble((jsonobject.getString("Nov"))));
						decTotal = decTotal + (Double
								.parseDouble((jsonobject.getString("Dec"))));
						
						grandtotal = grandtotal + (Double
								.parseDouble((jsonobject.getString("Total"))));

						list_item.add(beanmanPower);

					}

					// Totals row shown at the end of the list
					BeanManPower beanmanPower = new BeanManPower();

					beanmanPower.setApr(df.format((aprilTotal)));
					beanmanPower.setAug(df.format((augustTotal)));
					beanmanPower.setDec(df.format((decTotal)));
					// A blank department leaves the first column empty for the totals row; the
					// adapter finds this row by its position, not by this value.
					beanmanPower.setDepartment("");
					beanmanPower.setFeb(df.format((februaryTotal)));
					beanmanPower.setJan(df.format((januaryTotal)));
					beanmanPower.setJul(df.format((julyTotal)));
					beanmanPower.setJun(df.format((juneTotal)));
					beanmanPower.setMar(df.format((marchTotal)));
					beanmanPower.setMay(df.format((mayTotal)));
					beanmanPower.setNov(df.format((novTotal)));
					beanmanPower.setOct(df.format((octTotal)));
					beanmanPower.setSep(df.format((septTotal)));
					beanmanPower.setTotal(df.format((grandtotal)));

					// Added after all data rows, because Adapter_ListView styles the final
					// position as the totals row.
					list_item.add(beanmanPower);

					AdapterForListView = new Adapter_ListView();
					listView_cost.setAdapter(AdapterForListView);
					AdapterForListView.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(listView_cost);
					// The unit lookup starts only after the table is shown, and only for the
					// man-power view whose label onCreate made visible.
					if (PASSED_VALUE.equals("0")) {
						new getAmountIN().execute();
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A JSON error discards any rows parsed before it.
				list_item.clear();
			}
			// Placed after the try so the spinner closes both on success and after a JSON error.
			dialog.dismiss();
			super.onPostExecute(result);
		}
	}

	// LIST ADAPTER (Custome Adapter for ListView)
	private class Adapter_ListView extends BaseAdapter {

		private BeanManPower object;
		private View Convertview;

		private TextView tv_department, tv_april, tv_may, tv_june, tv_july,
				tv_august, tv_september, tv_octomber, tv_November,
				tv_december, tv_January, tv_february, tv_march, tv_total;

		@Override
		public int getCount() {
			return list_item.size();
		}

		@Override
		public Object getItem(int position) {
			return list_item.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated for each position and convertView is not reused, so each row
			// gets its colours from the branch below.
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			Convertview = mLayoutInflater.inflate(
					R.layout.list_item_man_power, null);
			object = list_item.get(position);

			tv_department = (TextView) Convertview
					.findViewById(R.id.tv_department);
			tv_april = (TextView) Convertview.findViewById(R.id.tv_april);
			tv_may = (TextView) Convertview.findViewById(R.id.tv_may);
			tv_june = (TextView) Convertview.findViewById(R.id.tv_june);
			tv_july = (TextView) Convertview.findViewById(R.id.tv_july);
			tv_august = (TextView) Convertview.findViewById(R.id.tv_august);
			tv_september = (TextView) Convertview
					.findViewById(R.id.tv_september);
			tv_octomber = (TextView) Convertview
					.findViewById(R.id.tv_octomber);
			tv_November = (TextView) Convertview
					.findViewById(R.id.tv_November);
			tv_december = (TextView) Convertview
					.findViewById(R.id.tv_december);
			tv_January = (TextView) Convertview.findViewById(R.id.tv_January);
			tv_february = (TextView) Convertview
					.findViewById(R.id.tv_february);
			tv_march = (TextView) Convertview.findViewById(R.id.tv_march);
			tv_total = (TextView) Convertview.findViewById(R.id.tv_total);

			// SET TEXT TO TEXTVIEW FROM OBJECT DATA
			tv_department.setText(object.getDepartment());
			tv_april.setText(object.getApr());
			tv_may.setText(object.getMay());
			tv_june.setText(object.getJun());
			tv_july.setText(object.getJul());
			tv_august.setText(object.getAug());
			tv_september.setText(object.getSep());
			tv_octomber.setText(object.getOct());
			tv_November.setText(object.getNov());
			tv_december.setText(object.getDec());
			tv_January.setText(object.getJan());
			tv_february.setText(object.getFeb());
			tv_march.setText(object.getMar());
			tv_total.setText(object.getTotal());

			// The last position is the totals row appended by getmanPowerData. It gets a dark
			// background with white month text, while other rows get white with black month text;
			// Department and Total keep the layout's colours.
			if (position == list_item.size() - 1) {
				Convertview.setBackgroundColor(Color.parseColor("#4c4c4c"));
				tv_april.setTextColor(Color.WHITE);
				tv_may.setTextColor(Color.WHITE);
				tv_june.setTextColor(Color.WHITE);
				tv_july.setTextColor(Color.WHITE);
				tv_august.setTextColor(Color.WHITE);
				tv_september.setTextColor(Color.WHITE);
				tv_octomber.setTextColor(Color.WHITE);
				tv_November.setTextColor(Color.WHITE);
				tv_december.setTextColor(Color.WHITE);
				tv_January.setTextColor(Color.WHITE);
				tv_february.setTextColor(Color.WHITE);
				tv_march.setTextColor(Color.WHITE);

			} else {
				Convertview.setBackgroundColor(Color.parseColor("#FFFFFF"));
				tv_april.setTextColor(Color.BLACK);
				tv_may.setTextColor(Color.BLACK);
				tv_june.setTextColor(Color.BLACK);
				tv_july.setTextColor(Color.BLACK);
				tv_august.setTextColor(Color.BLACK);
				tv_september.setTextColor(Color.BLACK);
				tv_octomber.setTextColor(Color.BLACK);
				tv_November.setTextColor(Color.BLACK);
				tv_december.setTextColor(Color.BLACK);
				tv_January.setTextColor(Color.BLACK);
				tv_february.setTextColor(Color.BLACK);
				tv_march.setTextColor(Color.BLACK);
			}
			return Convertview;
		}

	}

	/**** METHOD FOR SET HEIGHT TO LIST BASED ON ITEM(CHILDREN) ********/
	private void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		// Measures each row and adds their heights and the dividers so the list takes its full
		// height. For example, four rows of 80 px with a 1 px divider give 320 + 3 = 323 px.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.UNSPECIFIED);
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

	/* inner class to get Amount in Rs Or Lac */
	private class getAmountIN extends
			AsyncTask<ShiftChangeActivity, Integer, String> {
		/**
		 * This task has its own spinner; the table task's dialog is already dismissed when this
		 * one starts.
		 */
		private ProgressDialog dialog;
		private Object return_data;

		@Override
		protected String doInBackground(ShiftChangeActivity... params) {

			GetUserInfo info = new GetUserInfo(ManPowerCostDetails.this);

			// The result is kept in return_data rather than returned; AsyncTask calls
			// onPostExecute on the UI thread only after doInBackground has returned, so the field
			// is set by then.
			return_data = new Parser("GetAmountinRsOrLac").getAmountIN(
					info.getClient_code(), info.getConnection_String());
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// String.valueOf turns a null result into the text "null", which is then shown in the
			// label.
			String amount = String.valueOf(return_data);
			TextView textView_amountIN = (TextView) findViewById(R.id.textView_amountIN);
			textView_amountIN.setText(amount);

			dialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(ManPowerCostDetails.this,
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
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

		}

	}
}
