/*
 * Lists the employees whose timesheets are fetched for approval for a chosen month, and opens one
 * employee's details when its row is tapped. onCreate defaults the selection to today, labels the
 * month button, binds an inner adapter that reads listbeanEmpList directly, and starts
 * getEmployeeTimeSheetlist. Picking a date in ShowDatePicker updates the same fields and label,
 * then starts a new task. Each task sends the month button's text to Parser and, back on the UI
 * thread, refills listbeanEmpList from the JSON "Table" array before notifying the adapter.
 * Selected_Date and the button label must change together, because the tap handler and the task
 * each read one of them.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.bean.Bean_empTimesheetlist;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_Timesheet_Approval extends Activity implements
		View.OnClickListener {

	private ImageButton Back_button, btn_worksheet_history;
	private Button btn_selectdate;
	private String selectedMonth = "", selectedYear = "";

	private ListView listview_empTimeSheet;

	/**
	 * Index of the last tapped row, -1 until a row is tapped; it picks the employee whose details
	 * are opened.
	 */
	private int selectedItem = -1;

	private Adapter_EmpTimeSheetListview meAdapter;

	/**
	 * The full selected day in dd-MMM-yyyy form, passed on as the "Date" extra; the list itself is
	 * queried with the button label instead.
	 */
	private String Selected_Date = "";

	/**
	 * Shared by three users: the task clears and refills it on the UI thread, the adapter reads it
	 * for its count and rows, and the tap handler indexes it by position.
	 */
	private List<Bean_empTimesheetlist> listbeanEmpList = new ArrayList<Bean_empTimesheetlist>();
	private GetUserInfo obj_userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__timesheet__approval);

		obj_userInfo = new GetUserInfo(getApplicationContext());

		/* wiget declaration */
		listview_empTimeSheet = (ListView) findViewById(R.id.listview_empTimeSheet);
		btn_selectdate = (Button) findViewById(R.id.btn_timeSheet_app);
		btn_selectdate.setOnClickListener(this);
		btn_worksheet_history = (ImageButton) findViewById(R.id.btn_worksheet_history);

		Back_button = (ImageButton) findViewById(R.id.btn_back);
		Back_button.setOnClickListener(this);

		/* wiget declaration */

		/* Default date show */
		Calendar c = Calendar.getInstance();
		int m_year = c.get(Calendar.YEAR);
		int m_month = c.get(Calendar.MONTH);
		int m_day = c.get(Calendar.DAY_OF_MONTH);

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		// The deprecated Date constructor takes years since 1900 and a 0-based month, so a
		// Calendar year Y is passed as Y - 1900 and the month passes through unchanged.
		Date dt = new Date(m_year - 1900, m_month, m_day);
		String strDate = sdf.format(dt);
		Selected_Date = strDate;

		// Calendar.MONTH counts from 0, so the first month is stored as "1".
		selectedMonth = String.valueOf(m_month + 1);
		selectedYear = String.valueOf(m_year);

		String str_month = DateFormeter.formateMonth_for_WsheetApproval(strDate);

		// The label is a space, the month text from DateFormeter, " - " and the year; this exact
		// text is what the task sends as its date.
		btn_selectdate.setText(" " + str_month + " - " + selectedYear);

		/* Default date show */

		meAdapter = new Adapter_EmpTimeSheetListview(Activity_Timesheet_Approval.this);
		listview_empTimeSheet.setAdapter(meAdapter);

		listview_empTimeSheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position indexes listbeanEmpList directly, because the adapter's rows are
				// that list in order.
				selectedItem = position;
				meAdapter.notifyDataSetChanged();
				
				Intent intent=new Intent(getBaseContext(), Activity_EmpTimesheet_Details.class);
				intent.putExtra("Emp_name", listbeanEmpList.get(selectedItem).getEmpName());
				intent.putExtra("Emp_code", listbeanEmpList.get(selectedItem).getEmpCode());
				intent.putExtra("Date", Selected_Date.toString());
				startActivity(intent);

			}

		});

		btn_worksheet_history.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Activity_Timesheet_Approval.this,
						Activity_WorksheetDetails.class);
				startActivity(intent);
			}
		});

		// This must come after the label is set, because the task copies the button text when it
		// is constructed.
		new getEmployeeTimeSheetlist().execute();

	}

	/******************** FOR DATE PICKER *******************************************/

	public void ShowDatePicker(final Button btn) {
		// The picker always opens on today, not on the previously chosen date.
		Calendar c = Calendar.getInstance();
		int m_year = c.get(Calendar.YEAR);
		int m_month = c.get(Calendar.MONTH);
		int m_day = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dpd = new DatePickerDialog(this,
				android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"dd-MMM-yyyy");
						Date dt = new Date(year - 1900, monthOfYear, dayOfMonth);
						String strDate = sdf.format(dt);

						// This updates the same fields as onCreate, so a later row tap passes the
						// newly chosen day.
						selectedMonth = String.valueOf(monthOfYear + 1);
						selectedYear = String.valueOf(year);
						Selected_Date = strDate;

						String str_month = DateFormeter
								.formateMonth_for_WsheetApproval(strDate);

						// The label must change before the task below is created, since the task's
						// dt field reads the button text at construction; swapping these lines
						// would reload the old month.
						btn.setText(" " + str_month + " - " + selectedYear);

						new getEmployeeTimeSheetlist().execute();

					}

				}, m_year, m_month, m_day);
		dpd.setTitle("Select Month");
		// Only the calendar view is shown; the spinner controls are hidden.
		dpd.getDatePicker().setCalendarViewShown(true);
		dpd.getDatePicker().setSpinnersShown(false);
		dpd.show();
	}

	/******************** FOR DATE PICKER *******************************************/

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity__timesheet__approval, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// action_settings is consumed with no action; other items fall through to the default
			// handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/*****************************************************************************/
	/*****************************************************************************/
	/***************************** Button Press EVENT ****************************/
	/*****************************************************************************/
	/*****************************************************************************/

	@Override
	public void onClick(View v) {

		// Only the back button and the month button use this listener; the history button has its
		// own.
		if (v == Back_button) {
			onBackPressed();
		} else if (v == btn_selectdate) {
			ShowDatePicker(btn_selectdate);
		}
	}

	private void DialogExitConfirm() {

		final MaterialDialog dialog = new MaterialDialog(this);

		dialog.content("Are you sure to exit?").title("Confirm!")
				.btnText("No", "Yes")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
						getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f)
				.showAnim(Torriren_Suporter.dilaogIN).dismissAnim(Torriren_Suporter.dialogOUT)
				.show();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			@Override
			public void onBtnLeftClick() {

				dialog.dismiss();

			}

		});

		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			@Override
			public void onBtnRightClick() {
				dialog.dismiss();
				final Handler handler = new Handler();

				Thread timerThread = new Thread(new Runnable() {

					@Override
					public void run() {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
							}
						}, 1000);
					}
				});
				timerThread.start();
			}
		});

	}

	/**
	 * **********************************************************************************************
	 * *************************************+ Worker Threads+
	 * ******************************
	 * **********************************************************************************************
	 */

	private class getEmployeeTimeSheetlist extends
			AsyncTask<String, Integer, String> {
		private ProgressDialog dialog;
		/**
		 * This initializer runs when the task is constructed on the UI thread and keeps a copy of
		 * the label, which doInBackground then uses instead of reading the view off the UI thread.
		 */
		private String dt = btn_selectdate.getText().toString();

		private SoapObject itemtable;
		private Object resultData;

		public getEmployeeTimeSheetlist() {

		}

		protected String doInBackground(String... args) {

			// The arguments are company code, employee code, label text, the fixed flag "A",
			// client code and connection string; the reply is kept in resultData, since
			// doInBackground returns null.
			resultData = new Parser("procRetriveEmployeesTimesheetForApprovalJSon")
					.procRetriveEmployeesTimesheetForApproval(obj_userInfo
							.getCompany_Code(), obj_userInfo.getEmp_Code(), dt,
							"A", obj_userInfo.getClient_code(), obj_userInfo
									.getConnection_String());

			return null;
		}

		protected void onPostExecute(String res) {
			// The spinner is dismissed before parsing, so it closes even when parsing fails.
			dialog.dismiss();
			super.onPostExecute(res);

			// The list is cleared before parsing, so a null result or a parse failure leaves no
			// stale rows. The catch logs and reports every exception, and rows added before a
			// failure remain.
			listbeanEmpList.clear();

			if (resultData == null) {
				// A null reply shows an empty list, because the list was already cleared.
				meAdapter.notifyDataSetChanged();
			} else {

				try {
					String return_Res = String.valueOf(resultData);
					JSONObject jsonObj = new JSONObject(String
							.valueOf(return_Res));

					JSONArray jsonArray = jsonObj.getJSONArray("Table");

					// An empty array adds nothing and leaves the cleared list empty.
					if (jsonArray.length() != 0) {
						// Extract data from json and store into ArrayList as
						// class objects
						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject jsonobj1 = jsonArray.getJSONObject(i);

							Bean_empTimesheetlist markList = new Bean_empTimesheetlist();

							// A missing key makes getString throw, which sends control to the
							// catch with only the earlier rows kept.
							markList.setSelect(jsonobj1.getString("Select").toString());
							markList.setCompanyName(jsonobj1.getString("CompanyName").toString());
							markList.setCompany(jsonobj1.getString("Company").toString());
							markList.setEmpName(jsonobj1.getString("EmpName").toString());
							markList.setEmpCode(jsonobj1.getString("EmpCode").toString());
							markList.setDepartment(jsonobj1.getString("Department").toString());
							markList.setGrade(jsonobj1.getString("Grade").toString());
							markList.setDesignation(jsonobj1.getString("Designation").toString());
							listbeanEmpList.add(markList);
						}
					}
				} catch (Exception e) {
					Log.e("Timesheet_Approval", "Unable to read timesheet list", e);
					Toast.makeText(Activity_Timesheet_Approval.this,
							"Unable to load timesheet list", Toast.LENGTH_SHORT).show();
				}

				// The adapter is notified after both success and failure, so the view matches
				// whatever the list now holds.
				meAdapter.notifyDataSetChanged();
			}
		}

		protected void onPreExecute() {

			dialog = new ProgressDialog(Activity_Timesheet_Approval.this,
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

	/**
	 * The adapter holds no copy of the rows; it reads the activity's list, so notifying after a
	 * refill is enough to refresh the view.
	 */
	private class Adapter_EmpTimeSheetListview extends BaseAdapter {
		private Context context;
		private TextView empapp_empname, empapp_Desc, Designation;

		public Adapter_EmpTimeSheetListview(Context context) {
			this.context = context;
		}

		public int getCount() {
			return listbeanEmpList.size();
		}

		public Object getItem(int position) {

			return listbeanEmpList.get(position);
		}

		public long getItemId(int position) {
			// Row ids are list positions, not employee codes.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Bean_empTimesheetlist bean = listbeanEmpList.get(position);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call inflates a new row and replaces the incoming convertView, so the TextView
			// fields only ever hold the most recently built row's views.
			convertView = inflater.inflate(R.layout.listitem_emp_list, null);
			
			/*widget declaration*/
			empapp_empname = (TextView) convertView.findViewById(R.id.empapp_empname);
			empapp_Desc = (TextView) convertView.findViewById(R.id.empapp_Desc);
			Designation = (TextView) convertView.findViewById(R.id.Designation);
			
			empapp_empname.setText(bean.getEmpName());
			empapp_Desc.setText("Department : " + bean.getDepartment());
			Designation.setText("Designation : " + bean.getDesignation());

			return convertView;
		}
	}

}
