/*
 * Shows a per-department overtime summary for one month and year, and opens a details screen for a
 * tapped department. onCreate puts the current month on the date button as MMM-yyyy text. That
 * text is the month sent to the server, because each getAttendanceDetails task copies it when it
 * is constructed. A task starts in onStart, so also on return from the details screen, and again
 * after each picked date. On completion the task rebuilds the shared list_OverTime from the
 * "Table" JSON array, and Adapter_ListView renders that list and starts HR_OverTimeDetails with
 * the month and department.
 */
package com.torriren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.BeanOverTime;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HROverTimeSummary extends Activity{
	
	private ImageButton btn_back;
	private Button Button_date;

	private ListView  listView_attendance;
	private String CurrentDate;
	
	@SuppressLint("SimpleDateFormat") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hrover_time_summary);
		// getCurrentDate must run before the setText below, since CurrentDate is null until it
		// does.
		getCurrentDate();
		Button_date = (Button) findViewById(R.id.Button_date);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		listView_attendance = (ListView) findViewById(R.id.listView_OverTimeSummary);
		
		Button_date.setText(CurrentDate);
		
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				HROverTimeSummary.this.finish();
				
			}
		});
		
		Button_date.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShowDatePicker(Button_date);
				
			}
		});
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every start, not only the first, so the summary reloads when the user comes
		// back from the details screen.
		new getAttendanceDetails().execute();
	}
	
	public void ShowDatePicker(final Button btn)
	{
		    // The picker always opens on today, not on the month currently shown on the button.
		    final Calendar c = Calendar.getInstance();
	        int year = c.get(Calendar.YEAR);
	        int month = c.get(Calendar.MONTH);
	        int day = c.get(Calendar.DAY_OF_MONTH);
	        
	        DatePickerDialog dpd = new DatePickerDialog(this,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
	                new DatePickerDialog.OnDateSetListener() {
	
	                    @Override
	                    public void onDateSet(DatePicker view, int year,
	                            int monthOfYear, int dayOfMonth) {
	                    	String myDateFormate = "MMM-yyyy";
	    					SimpleDateFormat sdf = new SimpleDateFormat(myDateFormate);
	    					// That Date constructor counts years from 1900 and months from zero,
	    					// which matches the picker's zero-based monthOfYear. The MMM-yyyy
	    					// pattern drops the day, so every day of a month gives the same text.
	    					String myDateString = sdf.format(new Date(year-1900,monthOfYear,dayOfMonth));
	    					
	    					btn.setText(myDateString);
	    					// A fresh task is needed because an AsyncTask executes only once; its
	    					// constructor reads the button text just set here.
	    					new getAttendanceDetails().execute();
	                       
	                    }
	                }, year, month, day);
	        
	        dpd.setTitle("Select Date");
	        dpd.getDatePicker().setCalendarViewShown(true);        
	        dpd.getDatePicker().setSpinnersShown(false);        
	        dpd.show();
	}

	@SuppressLint("SimpleDateFormat") 
	private void getCurrentDate()
	{
		String myDateFormate="MMM-yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myDateFormate);
		
		// The one-argument SimpleDateFormat uses the device's default locale, so the month
		// abbreviation sent to the server follows device settings.
		CurrentDate = sdf.format(new Date());
	}

	
	
/**
 * Loads one month's overtime summary off the UI thread and fills the list. The month is fixed at
 * construction on the UI thread, so later button changes do not affect a task already running.
 */
private class getAttendanceDetails extends AsyncTask<Object, Void, Object>
	{
		private Object returnedObject; 
		private Adapter_ListView adapter_listview;
		
		private String date="";
	public getAttendanceDetails()
		{  
			date = Button_date.getText().toString();
			
		}

		
		
		@Override
		protected void onPreExecute()
		{
				super.onPreExecute();
		}
		
		@Override
		protected Object doInBackground(Object... params)
		{
			GetUserInfo getuserinfo=new GetUserInfo(HROverTimeSummary.this);
			Parser parse = new Parser("procRetriveOTDetailDataForHR_DashBordjson");
			// This runs on a background thread; the value returned here reaches onPostExecute as
			// its argument.
			returnedObject = parse.GetOTSummaryForHR(date, getuserinfo.getEmp_Code(), getuserinfo.getClient_code(),getuserinfo.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object returnedObject)
		{
			super.onPostExecute(returnedObject);
			try
			{
				// Clearing before parsing means a failure below leaves no rows, which matches the
				// null adapter set in the catch.
				list_OverTime.clear();
				// A null result becomes the text "null". That fails to parse and ends in the catch,
				// which empties the list and shows a message.
				String pre = String.valueOf(returnedObject);
				JSONObject jsonObject = new JSONObject(String.valueOf(pre));
				JSONArray array =  jsonObject.getJSONArray("Table");
				// An empty "Table" shows a message and no rows, while a missing "Table" key throws
				// and lands in the catch instead.
				if(array.length()==0)
				{
					//show no data found
					listView_attendance.setAdapter(null);
					Toast.makeText(HROverTimeSummary.this, "No Over Time found!", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Each row needs both "Department" and "OT Amount". One missing key throws,
					// and the catch then shows no rows at all, even those already added.
					for(int count=0;count<array.length();count++)
					{
						jsonObject=array.getJSONObject(count);
						BeanOverTime object=new BeanOverTime();
						object.setDepartment(jsonObject.getString("Department"));
						object.setOT_Amount(jsonObject.getString("OT Amount"));
						list_OverTime.add(object);
						
						
					}
					// A new adapter is made per load. It reads list_OverTime directly, so it
					// always shows the list as it now stands.
					adapter_listview = new Adapter_ListView();
					listView_attendance.setAdapter(adapter_listview);
					adapter_listview.notifyDataSetChanged();
					
				}
					
			}
			catch (Exception e)
			{
				listView_attendance.setAdapter(null);
				Toast.makeText(HROverTimeSummary.this, "Could not load Over Time!", Toast.LENGTH_SHORT).show();
			}

		}
	}
/**
 * Shared by every task and the adapter; only onPostExecute writes it, and it does so on the UI
 * thread.
 */
private List<BeanOverTime> list_OverTime = new ArrayList<BeanOverTime>();
private class Adapter_ListView extends BaseAdapter
{
	private View Convertview;
	private TextView tv_department;
	private TextView tv_OTAmount;

	private BeanOverTime object;
    @Override
    public int getCount() {
        return list_OverTime.size();
        }

    @Override
    public Object getItem(int position) {
        return list_OverTime.get(position);
        }

    @Override
    public long getItemId(int position) {
        return position;
        }

    @SuppressLint("InflateParams")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on each call and convertView is never reused, so each row
        // reflects only its current bean.
        LayoutInflater aInflater = (LayoutInflater) HROverTimeSummary.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Convertview = aInflater.inflate(R.layout.list_item_overtime_summary, null);
        
        object = list_OverTime.get(position);
        
        tv_department = (TextView) Convertview.findViewById(R.id.tv_Department);
        tv_OTAmount = (TextView) Convertview.findViewById(R.id.tv_OTAmount);
        tv_department.setText(object.getDepartment());
        tv_OTAmount.setText(object.getOT_Amount());
        Convertview.setOnClickListener(new OnClickListener() 
        {
            // Captures the row's position; the department is looked up again from the shared list
            // at click time.
            int pos = position;
            
        	@Override
            public void onClick(View v) 
            {
        		Intent intent=new Intent(HROverTimeSummary.this,HR_OverTimeDetails.class);
				// The month is read from the button when the row is tapped, not from the loaded
				// data.
				intent.putExtra("DATE", Button_date.getText().toString());
				intent.putExtra("DEPT", list_OverTime.get(pos).getDepartment());
				startActivity(intent);
            }
        });

        return Convertview;
        }
    }

}
