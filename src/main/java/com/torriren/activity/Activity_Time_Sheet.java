/*
 * Shows an employee's attendance for one month. A month-year button picks the period, and a
 * background task fetches three result sets for it, which fill twelve count TextViews, a
 * horizontal per-day summary strip and a per-day details list. selectedMonth and selectedYear are
 * shared state: onCreate and the date picker write them on the UI thread, and the task reads them
 * in doInBackground. A new task instance is built for every load, and it clears and refills the
 * two list fields before rebuilding their adapters. When the launching intent sets the multi-punch
 * flag, tapping a details row opens a punch-history screen for that row's date.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.torriren.adapter.AdapterTimeSheetDetails;
import com.torriren.adapter.AdapterTimeSheetSummary;
import com.torriren.bean.TimeSheetDaysSummary;
import com.torriren.bean.TimeSheetDetails;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Activity_Time_Sheet extends Activity implements View.OnClickListener {
	
	private ImageButton back_btn;
	/**
	 * selectedMonth holds the 1-based month number as text (March becomes "3") and selectedYear
	 * the four-digit year; both go to the server as request arguments.
	 */
	private String selectedMonth="", selectedYear="";
	private Button btn_date_timeSheet;
	
	private GetUserInfo obj_userInfo;
	
	/**
	 * Twelve counters filled from the first result set and reset to "0" when that set fails to
	 * parse.
	 */
	private TextView tv_stdDays, 
	tv_paybalDays, 
	tv_pday, 
	tv_Aday, 
	tv_wOff, 
	tv_PH, 
	tv_cl, 
	tv_sl, 
	tv_pl, 
	tv_coff,
	tv_SHL, 
	tv_LWP;
	
	private HorizontalListView listview_TimesheetSummary;
	public AdapterTimeSheetSummary adapter_timehseetSummary;
	/**
	 * Backs the summary strip; it is cleared at the start of every onPostExecute, so repeated
	 * loads replace items instead of appending to them.
	 */
	private List<TimeSheetDaysSummary> list_timesheetdaySummary = new ArrayList<TimeSheetDaysSummary>();
	
	private ListView listview_TimesheetDetails, list_processed_data;
	public AdapterTimeSheetDetails adater_list_timesheetdayDetails;
	/**
	 * Backs the details list, and the row-click listener also reads it by position, so its order
	 * must match the adapter's rows.
	 */
	private List<TimeSheetDetails> list_timesheetdayDetails = new ArrayList<TimeSheetDetails>();
	
	/**
	 * Read from the launching intent; the row-click listener is attached only when it is true.
	 */
	private boolean Multipunch_Ind = false;
	
	/**
	 * Holds the most recently started load so onDestroy can cancel it and close its dialog; each
	 * new load overwrites it.
	 */
	private getTimeSheetSummaryJSOn task_timeSheet;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_sheet_new);
		
		obj_userInfo = new GetUserInfo(getApplicationContext());
		
		back_btn = (ImageButton) findViewById(R.id.Back_leaveapp);
		back_btn.setOnClickListener(this);
		
		btn_date_timeSheet = (Button) findViewById(R.id.btn_date_timeSheet);
		btn_date_timeSheet.setOnClickListener(this);
		
		/*************Set Date and Month on TextView*******************/
		Calendar cal = Calendar.getInstance();
	    int year = cal.get(Calendar.YEAR); 
	    // Calendar.MONTH is zero-based, so January is 0.
	    int month = cal.get(Calendar.MONTH);
	    int day = cal.get(Calendar.DAY_OF_MONTH);
	    
	    SimpleDateFormat dateFormatter_month = new SimpleDateFormat( "MMM-yyyy" );
	    // The Date constructor counts years from 1900 and takes a zero-based month, so year-1900
	    // undoes that offset; a month of 2 prints as "Mar".
	    Date d = new Date(year-1900, month, day);
	    String dayF = dateFormatter_month.format(d);
		// The button label shows the chosen period in MMM-yyyy form and is reused as the suffix of
		// the date sent to the punch-history screen.
		btn_date_timeSheet.setText(dayF);
		
		// Adding one turns the zero-based Calendar month into the 1-based number the request uses.
		selectedMonth = String.valueOf(month+1);
		selectedYear = String.valueOf(year);
		
		tv_stdDays = (TextView) findViewById(R.id.tv_stdDays);
		tv_paybalDays = (TextView) findViewById(R.id.tv_paybalDays);
		tv_pday = (TextView) findViewById(R.id.tv_pday);
		tv_Aday = (TextView) findViewById(R.id.tv_Aday);
		tv_wOff = (TextView) findViewById(R.id.tv_wOff);
		tv_PH = (TextView) findViewById(R.id.tv_PH);
		tv_cl = (TextView) findViewById(R.id.tv_cl);
		tv_sl = (TextView) findViewById(R.id.tv_sl);
		tv_pl = (TextView) findViewById(R.id.tv_pl);
		tv_coff = (TextView) findViewById(R.id.tv_coff);
		tv_SHL = (TextView) findViewById(R.id.tv_SHL);
		tv_LWP = (TextView) findViewById(R.id.tv_LWP);
		
		listview_TimesheetSummary = (HorizontalListView) findViewById(R.id.listview_TimesheetSummary);
		listview_TimesheetDetails = (ListView) findViewById(R.id.listview_TimesheetDetails);
		
		Bundle bundle = getIntent().getExtras();
		Multipunch_Ind = bundle.getBoolean("Multipunch_Ind");
		if (Multipunch_Ind) {
			listview_TimesheetDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,long id) {
					// Joins the row's date text and the button's MMM-yyyy label with a dash, so a
					// row whose date text is 05 under a "Mar-yyyy" label sends "05-Mar-yyyy".
					String sDate = list_timesheetdayDetails.get(position).getDate() + "-" + btn_date_timeSheet.getText();
					Class c = null;
					try {
						// The target screen is looked up by its fully qualified name at click time
						// rather than by a class literal.
						c = Class.forName("com.torriren.activity.Activity_Time_Sheet_Punch_History");
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				
					Intent i = new Intent(Activity_Time_Sheet.this, c);
					i.putExtra("sDate", sDate);
					startActivity(i);
				}
			});
		}
	}

	@Override
	protected void onStart() {
		// An AsyncTask instance can run only once, so each start builds a new one; this reloads
		// the selected month every time the activity becomes visible, including the first time
		// after onCreate.
		task_timeSheet = new getTimeSheetSummaryJSOn();
		task_timeSheet.execute();
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		if (task_timeSheet != null) {
			// cancel(true) interrupts the background thread, and a cancelled task gets no
			// onPostExecute, so its spinner is dismissed here instead.
			task_timeSheet.cancel(true);
			if (task_timeSheet.dialog != null && task_timeSheet.dialog.isShowing())
				task_timeSheet.dialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		// Buttons are matched by identity against the views stored in onCreate.
		if (v == back_btn) {
			onBackPressed();
		} else if(v == btn_date_timeSheet) {
	        ShowDatePicker(btn_date_timeSheet);
		}
	}
	
	/************Show Year to Month Dialog *******************/
	public void ShowDatePicker(final Button button)
	{
		// The picker always opens on today's date, not on the month chosen before.
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
	    int month = c.get(Calendar.MONTH);
	    int day = c.get(Calendar.DAY_OF_MONTH);
	    DatePickerDialog mDatePicker = new DatePickerDialog(Activity_Time_Sheet.this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
	    													new DatePickerDialog.OnDateSetListener() {
	            // The month arrives zero-based, just as Calendar gives it; only month and year
	            // feed the request, and the day is used only to build the label's Date.
	            public void onDateSet(DatePicker datepicker, int year, int month, int day) {
	            	SimpleDateFormat dateFormatter_month = new SimpleDateFormat( "MMM-yyyy" );
	        	    Date d = new Date(year-1900, month, day);
	        	    String dayF = dateFormatter_month.format(d);
	                selectedMonth = String.valueOf(month+1);
	        		selectedYear = String.valueOf(year);
	        		button.setText(dayF);
	        		
	        		// Starts a fresh load for the picked month and replaces the stored task
	        		// reference.
	        		task_timeSheet = new getTimeSheetSummaryJSOn();
	        		task_timeSheet.execute(); 
	            }
	        }, year, month, day);
	    mDatePicker.setTitle("Select Month");
	    // Shows the calendar view and hides the spinners.
	    mDatePicker.getDatePicker().setCalendarViewShown(true);
	    mDatePicker.getDatePicker().setSpinnersShown(false);
	    mDatePicker.show();
	}
	
	/**
	 * SOAP variant of the load: it makes the same three requests and walks ksoap2 object trees
	 * instead of parsing JSON text.
	 */
	@SuppressWarnings("unused")
	private class getTimeSheetSummary extends AsyncTask<Activity_Time_Sheet, Integer, String>
	{
		private ProgressDialog dialog;
		private SoapObject itemtable, itemtable2, itemtable3, tableRow, tableRow2, tableRow3;
		
		@Override
		protected String doInBackground(Activity_Time_Sheet... params) {
			
			// The fourth argument selects the result set: "1" feeds the counters, "2" the day
			// summary strip and "0" the details list, as onPostExecute shows.
			Parser p = new Parser("getTimeSheet");
			Object resultRequestSOAP = p.timeSheet(	obj_userInfo.getCompany_Code(),
											selectedYear,
											selectedMonth, 
											obj_userInfo.getEmp_Code(), 
											"1",
											obj_userInfo.getClient_code(),
											obj_userInfo.getConnection_String());
			
			Object resultRequestSOAP2 = p.timeSheet(obj_userInfo.getCompany_Code(),
											selectedYear,
											selectedMonth, 
											obj_userInfo.getEmp_Code(), 
											"2",
											obj_userInfo.getClient_code(),
											obj_userInfo.getConnection_String());
			
			Object resultRequestSOAP3 = p.timeSheet(obj_userInfo.getCompany_Code(),
											selectedYear,
											selectedMonth, 
											obj_userInfo.getEmp_Code(), 
											"0",
											obj_userInfo.getClient_code(),
											obj_userInfo.getConnection_String());
			try {
				// Each response is walked to property 1 and then to property 0 to reach the table
				// whose children are rows. All three are inside one try, so a failure on the first
				// leaves the later tables null too, and onPostExecute treats a null table as no
				// data.
				itemtable = (SoapObject)((SoapObject)((SoapObject)resultRequestSOAP).getProperty(1)).getProperty(0);
				itemtable2 = (SoapObject)((SoapObject)((SoapObject)resultRequestSOAP2).getProperty(1)).getProperty(0);
				itemtable3 = (SoapObject)((SoapObject)((SoapObject)resultRequestSOAP3).getProperty(1)).getProperty(0);
			} catch (Exception e) {
				
			}
			
			return null;
	    }
		
		@Override
		protected void onPostExecute(String result) {
			list_timesheetdayDetails.clear();
			list_timesheetdaySummary.clear();
			
			if (itemtable != null) {
				
				// Each row overwrites all twelve counters, so the last row's values are the ones
				// left showing.
				int count10 = itemtable.getPropertyCount();
				try {
					for(int i=0;i<count10;i++)
					{
						tableRow = (SoapObject)itemtable.getProperty(i);
						
                		// "_x0020_" is the XML encoding of a space in an element name, so this
                		// matches the JSON variant's "STD Days" key.
                		tv_stdDays.setText(tableRow.getProperty("STD_x0020_Days").toString());
				    	tv_paybalDays.setText(tableRow.getProperty("Payable_x0020_Days").toString());
		    	    	tv_pday.setText(tableRow.getProperty("P").toString());
		    	    	tv_Aday.setText(tableRow.getProperty("A").toString());
		    	    	tv_wOff.setText(tableRow.getProperty("WOFF").toString());
		    	    	tv_PH.setText(tableRow.getProperty("PH").toString());
		    	    	tv_cl.setText(tableRow.getProperty("CL").toString());
		    	    	tv_sl.setText(tableRow.getProperty("SL").toString());
		    	    	tv_pl.setText(tableRow.getProperty("PL").toString());
		    	    	tv_coff.setText(tableRow.getProperty("COFF").toString());
		    	    	tv_SHL.setText(tableRow.getProperty("SHL").toString());
		    	    	tv_LWP.setText(tableRow.getProperty("LWP").toString());
					} 
				}
				catch (Exception e) {
					Toast.makeText(Activity_Time_Sheet.this, e.getMessage(), Toast.LENGTH_LONG).show();
					tv_stdDays.setText("0");
			    	tv_paybalDays.setText("0");
	    	    	tv_pday.setText("0");
	    	    	tv_Aday.setText("0");
	    	    	tv_wOff.setText("0");
	    	    	tv_PH.setText("0");
	    	    	tv_cl.setText("0");
	    	    	tv_sl.setText("0");
	    	    	tv_pl.setText("0");
	    	    	tv_coff.setText("0");
	    	    	tv_SHL.setText("0");
	    	    	tv_LWP.setText("0");
				}
			}
			else
			{
				Toast.makeText(Activity_Time_Sheet.this, "Time sheet not present for selected month & year!", Toast.LENGTH_LONG).show();
					tv_stdDays.setText("0");
			    	tv_paybalDays.setText("0");
	    	    	tv_pday.setText("0");
	    	    	tv_Aday.setText("0");
	    	    	tv_wOff.setText("0");
	    	    	tv_PH.setText("0");
	    	    	tv_cl.setText("0");
	    	    	tv_sl.setText("0");
	    	    	tv_pl.setText("0");
	    	    	tv_coff.setText("0");
	    	    	tv_SHL.setText("0");
	    	    	tv_LWP.setText("0");
			}
			
			if (itemtable2 != null) {
				int count10 = itemtable2.getPropertyCount();
				try {
					for(int i=0;i<count10;i++)
					{
						tableRow2 = (SoapObject)itemtable2.getProperty(i);
				
						// Every column of a row becomes one summary item, named by the column and
						// valued by its text, so a row with N columns gives N tiles.
						for (int j = 0; j < tableRow2.getPropertyCount(); j++) 
						{
							PropertyInfo pi = new PropertyInfo();
							tableRow2.getPropertyInfo(j,pi);
							
							TimeSheetDaysSummary timeSheetDaysSummary;
							timeSheetDaysSummary = new TimeSheetDaysSummary();
							timeSheetDaysSummary.setDayName(pi.getName().toString());
							timeSheetDaysSummary.setDatValue(tableRow2.getProperty(pi.getName().toString()).toString());
							
					    	list_timesheetdaySummary.add(timeSheetDaysSummary);
						}
					}
					
					adapter_timehseetSummary = new AdapterTimeSheetSummary(getApplicationContext(), list_timesheetdaySummary);
					listview_TimesheetSummary.setAdapter(adapter_timehseetSummary);
					adapter_timehseetSummary.notifyDataSetChanged();
					int tSize = list_timesheetdaySummary.size();
				}
	            catch (Exception e) {
				}
			}
			else
				Toast.makeText(Activity_Time_Sheet.this, "Time sheet not present for selected month & year!", Toast.LENGTH_LONG).show();
			
			if (itemtable3 != null) {
				
				int count10 = itemtable3.getPropertyCount();
				try {
					for(int i=0;i<count10;i++)
					{
						TimeSheetDetails timeSheetDetails;
						
						tableRow3 = (SoapObject)itemtable3.getProperty(i);
						timeSheetDetails = new TimeSheetDetails();
						
						for (int j = 0; j < tableRow3.getPropertyCount(); j++) 
						{
							PropertyInfo pi = new PropertyInfo();
							tableRow3.getPropertyInfo(j,pi);
							// In and out times are set only when those columns appear in the row;
							// the other columns are read directly, and any exception stops the
							// loop while keeping the rows already added.
							if(pi.getName().equalsIgnoreCase("ACT_INTIME"))
								timeSheetDetails.setInTime(DateFormeter.StanderTimeOnly(tableRow3.getProperty("ACT_INTIME").toString()));
							if(pi.getName().equalsIgnoreCase("ACT_OUTTIME"))
								timeSheetDetails.setOutTime(DateFormeter.StanderTimeOnly(tableRow3.getProperty("ACT_OUTTIME").toString()));
						}
					    timeSheetDetails.setDate(DateFormeter.formateDay(tableRow3.getProperty("DT").toString()));
					    timeSheetDetails.setLeave_COOF(tableRow3.getProperty("Leave_Status_for_App").toString());
					    timeSheetDetails.setShift(tableRow3.getProperty("ACT_SHIFT").toString());
					    timeSheetDetails.setProcessed(tableRow3.getProperty("Process_Status").toString());
					    timeSheetDetails.setStatus(tableRow3.getProperty("STATUS").toString());

		    			list_timesheetdayDetails.add(timeSheetDetails);
					} 
				}
				catch (Exception e) {
					Toast.makeText(Activity_Time_Sheet.this, e.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
			else
				Toast.makeText(Activity_Time_Sheet.this, "Time sheet not present for selected month & year!", Toast.LENGTH_LONG).show();
			
			adater_list_timesheetdayDetails = new AdapterTimeSheetDetails(getApplicationContext(), list_timesheetdayDetails);
			listview_TimesheetDetails.setAdapter(adater_list_timesheetdayDetails);
			adater_list_timesheetdayDetails.notifyDataSetChanged();
			
			dialog.dismiss();
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			// A spinner that cannot be cancelled blocks interaction until onPostExecute dismisses
			// it.
			dialog = new ProgressDialog(Activity_Time_Sheet.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
	
	
	/**
	 * Variant in use: it makes the same three requests through timeSheetJson, keeps the raw text,
	 * and parses it with org.json on the UI thread.
	 */
	private class getTimeSheetSummaryJSOn extends AsyncTask<Activity_Time_Sheet, Integer, String>
	{
		private ProgressDialog dialog;
		private SoapObject itemtable, itemtable2, itemtable3, tableRow, tableRow2, tableRow3;
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask always runs after
		 * the background work finishes.
		 */
		private String return_data,return_data2,return_data3;
		@Override
		protected String doInBackground(Activity_Time_Sheet... params) {
			Parser p = new Parser("getTimeSheetJson");
			// Arguments match the SOAP variant: "1" counters, "2" day summary, "0" details.
			return_data = p.timeSheetJson(	obj_userInfo.getCompany_Code(),
											selectedYear,
											selectedMonth, 
											obj_userInfo.getEmp_Code(), 
											"1",
											obj_userInfo.getClient_code(),
											obj_userInfo.getConnection_String());
			
			return_data2 = p.timeSheetJson(	obj_userInfo.getCompany_Code(),
											selectedYear,
											selectedMonth, 
											obj_userInfo.getEmp_Code(), 
											"2",
											obj_userInfo.getClient_code(),
											obj_userInfo.getConnection_String());
			
			return_data3 = p.timeSheetJson(	obj_userInfo.getCompany_Code(),
											selectedYear,
											selectedMonth, 
											obj_userInfo.getEmp_Code(), 
											"0",
											obj_userInfo.getClient_code(),
											obj_userInfo.getConnection_String());
			
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			list_timesheetdayDetails.clear();
			list_timesheetdaySummary.clear();
			/*
			 * $ Time sheet summery list1
			 * */
			try {
					// Text that does not parse as a JSON array throws here and lands in the catch,
					// which shows the message and resets every counter to "0".
					JSONArray jsonitem = new JSONArray(return_data);
					
					// Each object overwrites all counters, so the last one wins; an empty array
					// throws nothing and leaves the texts from the previous load in place.
					for(int j=0;j< jsonitem.length();j++)
					{
						JSONObject     jobject = jsonitem.getJSONObject(j);
						// getString throws when a key is missing; the keys contain spaces and must
						// match the server's column names exactly.
						tv_stdDays.setText(jobject.getString("STD Days").toString());
				    	tv_paybalDays.setText(jobject.getString("Payable Days").toString());
		    	    	tv_pday.setText(jobject.getString("P").toString());
		    	    	tv_Aday.setText(jobject.getString("A").toString());
		    	    	tv_wOff.setText(jobject.getString("WOFF").toString());
		    	    	tv_PH.setText(jobject.getString("PH").toString());
		    	    	tv_cl.setText(jobject.getString("CL").toString());
		    	    	tv_sl.setText(jobject.getString("SL").toString());
		    	    	tv_pl.setText(jobject.getString("PL").toString());
		    	    	tv_coff.setText(jobject.getString("COFF").toString());
		    	    	tv_SHL.setText(jobject.getString("SHL").toString());
		    	    	tv_LWP.setText(jobject.getString("LWP").toString());
					}
			} catch (Exception e) {
					Toast.makeText(Activity_Time_Sheet.this, e.getMessage(), Toast.LENGTH_LONG).show();
					tv_stdDays.setText("0");
			    	tv_paybalDays.setText("0");
	    	    	tv_pday.setText("0");
	    	    	tv_Aday.setText("0");
	    	    	tv_wOff.setText("0");
	    	    	tv_PH.setText("0");
	    	    	tv_cl.setText("0");
	    	    	tv_sl.setText("0");
	    	    	tv_pl.setText("0");
	    	    	tv_coff.setText("0");
	    	    	tv_SHL.setText("0");
	    	    	tv_LWP.setText("0");
			}
			
			
			/*
			 * $ Time sheet summery list2
			 * */
			try {
				
				JSONArray jsonitem = new JSONArray(return_data2);
				
		    	    	
            		for(int j=0;j< jsonitem.length();j++)
            		{
    			    JSONObject jobject = jsonitem.getJSONObject(j);
    			    // Column names are not fixed, so every key becomes a tile, in the order keys()
    			    // returns them.
    			    Iterator keys = jobject.keys();

    			    String currentDynamicKey   = null;
    			    Object currentDynamicValue = null;
    			    TimeSheetDaysSummary timeSheetDaysSummary;
    			    // We use a dynamic key since we don't know what field we'll be reading next
    			    while( keys.hasNext() )
    			    {
    			        currentDynamicKey   = (String)keys.next();
    			        // getString returns each value as text, which is why the cast to String
    			        // below holds.
    			        currentDynamicValue = jobject.getString(currentDynamicKey);

    			    	timeSheetDaysSummary = new TimeSheetDaysSummary();
    			    	timeSheetDaysSummary.setDayName(currentDynamicKey);
    			    	timeSheetDaysSummary.setDatValue((String) currentDynamicValue);
    			    	
    			    	list_timesheetdaySummary.add(timeSheetDaysSummary);
    			    	
    			    }
            		}
            			adapter_timehseetSummary = new AdapterTimeSheetSummary(getApplicationContext(), list_timesheetdaySummary);
                		listview_TimesheetSummary.setAdapter(adapter_timehseetSummary);
                		adapter_timehseetSummary.notifyDataSetChanged();
                		
                		int i_size = list_timesheetdaySummary.size();
                		
	            }catch (Exception e) 
	            {
	            	// The adapter is reattached even on failure, so the strip shows the items
	            	// parsed before the error, or nothing, rather than a stale adapter.
	            	adapter_timehseetSummary = new AdapterTimeSheetSummary(getApplicationContext(), list_timesheetdaySummary);
	            	listview_TimesheetSummary.setAdapter(adapter_timehseetSummary);
	            	Toast.makeText(Activity_Time_Sheet.this, e.getMessage(), Toast.LENGTH_LONG).show();
				}
			
			/*
			 * $ Time sheet Details
			 * */
			try {
					JSONArray jsonitem = new JSONArray(return_data3);
					
	    			for(int i=0;i< jsonitem.length();i++)
	    			{
	    			    JSONObject jobject = jsonitem.getJSONObject(i);
	    			    TimeSheetDetails timeSheetDetails = new TimeSheetDetails();
	    			    String u = jobject.getString("ACT_INTIME");
	    			    // Missing punches are compared against the text "null" and left unset, so
	    			    // the adapter gets no time for them.
	    			    if(!jobject.getString("ACT_INTIME").equalsIgnoreCase("null"))
	    			    	timeSheetDetails.setInTime(DateFormeter.StanderTimeOnly(jobject.getString("ACT_INTIME").toString()));
	    			    if(!jobject.getString("ACT_OUTTIME").equalsIgnoreCase("null"))
		    			 timeSheetDetails.setOutTime(DateFormeter.StanderTimeOnly(jobject.getString("ACT_OUTTIME").toString()));
	    			    // The day text produced here is what the row-click listener prefixes to
	    			    // the month label.
	    			    timeSheetDetails.setDate(DateFormeter.formateDay(jobject.getString("DT").toString()));
	    			    timeSheetDetails.setLeave_COOF(jobject.getString("Leave_Status_for_App").toString());
	    			    timeSheetDetails.setShift(jobject.getString("ACT_SHIFT").toString());
	    			    timeSheetDetails.setProcessed(jobject.getString("Process_Status").toString());
	    			    timeSheetDetails.setStatus(jobject.getString("STATUS").toString());

		    			// If an exception stops the loop partway, rows already added stay in the
		    			// list and the catch only shows the message.
		    			list_timesheetdayDetails.add(timeSheetDetails);
	            	}
			} catch (Exception e) {
					Toast.makeText(Activity_Time_Sheet.this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
			
/* $$$$$$$$$$$$$$$$$$ Time sheet Details List $$$$$$$$$$$$$$$$$$ */
			adater_list_timesheetdayDetails = new AdapterTimeSheetDetails(getApplicationContext(), list_timesheetdayDetails);
			listview_TimesheetDetails.setAdapter(adater_list_timesheetdayDetails);
			adater_list_timesheetdayDetails.notifyDataSetChanged();
			
/* $$$$$$$$$$$$$$$$$$ Disposing Dialog $$$$$$$$$$$$$$$$$$ */			
			dialog.dismiss();
			// The dialog is dismissed only after every view has been updated, so the screen stays
			// blocked until the results are shown.
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			// Non-cancelable spinner held for the whole load; onDestroy closes it if the activity
			// dies first.
			dialog = new ProgressDialog(Activity_Time_Sheet.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
