/*
 * Shows, per department, the counts of pending leave, OD and COFF approvals for one month and
 * year, and opens a details screen for a tapped cell. The date button holds the month as MMM-yyyy
 * text. Each getAttendanceDetails task copies that text when constructed, fetches data off the UI
 * thread behind a non-cancellable spinner, and rebuilds the shared list_PendingApproval from the
 * "Table" JSON array. Tasks start in onStart and after each picked date. Each spinner stays in
 * loadingDialogs from onPreExecute until onPostExecute, so onDestroy can dismiss any still open
 * when the screen closes.
 */
package com.torriren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import com.torriren.bean.BeanPendingApproval;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HRPendingApproval extends Activity{
	
	private ImageButton btn_back;
	private Button Button_date;

	private ListView  listView_attendance;
	private String CurrentDate;
	/**
	 * Holds the spinners of tasks still running. More than one can be present when tasks overlap,
	 * for example one from onStart and one from a date pick.
	 */
	private final List<ProgressDialog> loadingDialogs = new ArrayList<ProgressDialog>();
	
	@SuppressLint("SimpleDateFormat") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hrpending_approval);
		// Must run before the setText below, since CurrentDate is null until then.
		getCurrentDate();
		Button_date = (Button) findViewById(R.id.Button_date);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		listView_attendance = (ListView) findViewById(R.id.listView_PendingApproval);
		
		Button_date.setText(CurrentDate);
		
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				HRPendingApproval.this.finish();
				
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
		// Reloads on every start, including the return from the details screen, and each reload
		// shows its own spinner.
		new getAttendanceDetails().execute();
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a spinner from outliving the activity window when its task is
		// still running at destroy time.
		for (ProgressDialog d : loadingDialogs) {
			if (d.isShowing()) d.dismiss();
		}
		loadingDialogs.clear();
		super.onDestroy();
	}
	
	public void ShowDatePicker(final Button btn)
	{
		    // The picker opens on today regardless of the month shown on the button.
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
	    					// This Date constructor counts years from 1900 and months from zero,
	    					// matching the picker's values. The day is lost in the MMM-yyyy text.
	    					String myDateString = sdf.format(new Date(year-1900,monthOfYear,dayOfMonth));
	    					
	    					btn.setText(myDateString);
	    					// A new task is made each time because an AsyncTask executes once; its
	    					// constructor captures the text just set.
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
		
		CurrentDate = sdf.format(new Date());
	}

	
/**
 * Loads one month's pending-approval counts and fills the list. It shows a spinner for the whole
 * run and registers it in loadingDialogs.
 */
private class getAttendanceDetails extends AsyncTask<Object, Void, Object>
	{
		private ProgressDialog dialog;
		private Object returnedObject; 
		private Adapter_ListView adapter_listview;
		
		private String date="";
	public getAttendanceDetails()
		{  
			// Read here on the UI thread, so doInBackground never has to touch a view.
			date = Button_date.getText().toString();
			
		}

		
		
		@Override
		protected void onPreExecute()
		{
				dialog = new ProgressDialog(HRPendingApproval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading. Please wait...");
				dialog.setIndeterminate(true);
				dialog.setCanceledOnTouchOutside(false);
				// With both cancel options off, the spinner stays until onPostExecute or onDestroy
				// closes it.
				dialog.setCancelable(false);
				dialog.show();
				// Registered so that onDestroy can find and close it if the activity ends first.
				loadingDialogs.add(dialog);
				super.onPreExecute();
		}
		
		@Override
		protected Object doInBackground(Object... params)
		{
			GetUserInfo getuserinfo=new GetUserInfo(HRPendingApproval.this);
			Parser parse = new Parser("procRetriveApprovalDataForHR_DashBordjson");
			// Only the month, client code and connection string are sent for this summary.
			returnedObject = parse.GetPendingApprovalSummary(date, getuserinfo.getClient_code(), getuserinfo.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object returnedObject)
		{
			// The spinner is closed before parsing, so it goes away on both the success path and
			// the failure path. If onDestroy already dismissed it, isShowing is false and this
			// step is skipped.
			if (dialog.isShowing()) dialog.dismiss();
			loadingDialogs.remove(dialog);
			super.onPostExecute(returnedObject);
			try
			{
				// Cleared first, so a failure below leaves no rows, which matches the null adapter
				// set in the catch.
				list_PendingApproval.clear();
				// A null result becomes the text "null", which is not a JSON object, so it ends in
				// the catch.
				String pre = String.valueOf(returnedObject);
				JSONObject jsonObject = new JSONObject(String.valueOf(pre));
				JSONArray array =  jsonObject.getJSONArray("Table");
				// An empty "Table" gives a message and no rows; a missing "Table" key throws and
				// goes to the catch.
				if(array.length()==0)
				{
					//show no data found
					listView_attendance.setAdapter(null);
					Toast.makeText(HRPendingApproval.this, "No pending approval found!", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Each row needs all four keys. Any missing one throws, and the catch then
					// shows no rows at all, even those already parsed.
					for(int count=0;count<array.length();count++)
					{
						jsonObject=array.getJSONObject(count);
						BeanPendingApproval object=new BeanPendingApproval();
						object.setDepartment(jsonObject.getString("Department"));
						object.setTotalCOFF(jsonObject.getString("Total COFF"));
						object.setTotalLeave(jsonObject.getString("Total Leave"));
						object.setTotalOD(jsonObject.getString("Total OD"));
						list_PendingApproval.add(object);
						
						
					}
					adapter_listview = new Adapter_ListView();
					listView_attendance.setAdapter(adapter_listview);
					adapter_listview.notifyDataSetChanged();
					
				}
					
			}
			catch (Exception e)
			{
				listView_attendance.setAdapter(null);
				Toast.makeText(HRPendingApproval.this, "Unable to load pending approvals!", Toast.LENGTH_SHORT).show();
			}

		}
	}
/**
 * Shared by every task and the adapter; only onPostExecute writes it, and it does so on the UI
 * thread.
 */
private List<BeanPendingApproval> list_PendingApproval = new ArrayList<BeanPendingApproval>();
private class Adapter_ListView extends BaseAdapter
{
	private View Convertview;
	private TextView tv_department;
	private TextView tv_TotalLeave;
	private TextView tv_TotalOD;
	private TextView tv_TotalCOFF;

	private BeanPendingApproval object;
    @Override
    public int getCount() {
        return list_PendingApproval.size();
        }

    @Override
    public Object getItem(int position) {
        return list_PendingApproval.get(position);
        }

    @Override
    public long getItemId(int position) {
        return position;
        }

    @SuppressLint("InflateParams")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on each call and ignores convertView, so no listener or text
        // carries over from another row.
        LayoutInflater aInflater = (LayoutInflater) HRPendingApproval.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Convertview = aInflater.inflate(R.layout.list_item_pending_approval, null);
        
        object = list_PendingApproval.get(position);
        
        tv_department = (TextView) Convertview.findViewById(R.id.tv_dept);
        tv_TotalLeave = (TextView) Convertview.findViewById(R.id.tv_TotalLeave);
        tv_TotalOD = (TextView) Convertview.findViewById(R.id.tv_TotalOD);
        tv_TotalCOFF = (TextView) Convertview.findViewById(R.id.tv_TotalCOFF);
        
        tv_department.setText(object.getDepartment());
        tv_TotalLeave.setText(object.getTotalLeave());
        tv_TotalOD.setText(object.getTotalOD());
        tv_TotalCOFF.setText(object.getTotalCOFF());
        // All four cells open the same details screen with the row's department and the button's
        // month. They differ only in the COLUMN code: department "0", leave "2", OD "1" and COFF
        // "3".
        tv_department.setOnClickListener(new OnClickListener() 
        {
            // Captures the row's position; the department is looked up again from the shared list
            // at click time.
            int pos = position;
            
        	@Override
            public void onClick(View v) 
            {
        		Intent intent=new Intent(HRPendingApproval.this,HRPendingApprovalDetails.class);
				intent.putExtra("DEPT", list_PendingApproval.get(pos).getDepartment());
				// The month comes from the button text at tap time, not from the data that was
				// loaded.
				intent.putExtra("DATE", Button_date.getText().toString());
				intent.putExtra("COLUMN", "0");
				startActivity(intent);
            }
        });
        tv_TotalLeave.setOnClickListener(new OnClickListener() 
        {
            int pos = position;
            
        	@Override
            public void onClick(View v) 
            {
        		Intent intent=new Intent(HRPendingApproval.this,HRPendingApprovalDetails.class);
				intent.putExtra("DEPT", list_PendingApproval.get(pos).getDepartment());
				intent.putExtra("DATE", Button_date.getText().toString());
				intent.putExtra("COLUMN", "2");
				startActivity(intent);
            }
        });
        tv_TotalOD.setOnClickListener(new OnClickListener() 
        {
            int pos = position;
            
        	@Override
            public void onClick(View v) 
            {
        		Intent intent=new Intent(HRPendingApproval.this,HRPendingApprovalDetails.class);
				intent.putExtra("DEPT", list_PendingApproval.get(pos).getDepartment());
				intent.putExtra("DATE", Button_date.getText().toString());
				intent.putExtra("COLUMN", "1");
				startActivity(intent);
            }
        });
        tv_TotalCOFF.setOnClickListener(new OnClickListener() 
        {
            int pos = position;
            
        	@Override
            public void onClick(View v) 
            {
        		Intent intent=new Intent(HRPendingApproval.this,HRPendingApprovalDetails.class);
				intent.putExtra("DEPT", list_PendingApproval.get(pos).getDepartment());
				intent.putExtra("DATE", Button_date.getText().toString());
				intent.putExtra("COLUMN", "3");
				startActivity(intent);
            }
        });

        return Convertview;
        }
    }

}
