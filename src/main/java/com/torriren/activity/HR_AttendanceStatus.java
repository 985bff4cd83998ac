/*
 * Shows attendance counts per department for a date held as the text of a button, which starts as
 * today in dd-MMM-yyyy form. onStart and each date chosen in the picker start a background task.
 * The task reads the button text, fetches data through Parser using the user's client code and
 * connection string, and fills the shared list from the "Table" JSON array. The adapter builds one
 * row per department. Tapping any of a row's five count cells opens AttendanceDetailsForHR with
 * that department, the button's date and a cell number from 1 to 5.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.BeanAttendance;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HR_AttendanceStatus extends Activity {
	private ImageButton btn_back;
	private Button Button_date;
	private ListView listView_attendance;
	/**
	 * Single data source for the adapter; cleared and refilled on the UI thread by each load.
	 */
	private List<BeanAttendance> list_attendance=new ArrayList<BeanAttendance>();
	private String CurrentDate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hr__attendance_status);
		
		// Locale.US keeps the month abbreviation in English whatever the device locale, so the
		// text sent to the server keeps one form.
		CurrentDate=new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
		
		Button_date=(Button)findViewById(R.id.Button_date);
		btn_back=(ImageButton)findViewById(R.id.btn_back);
		listView_attendance=(ListView)findViewById(R.id.listView_attendance);
		
		Button_date.setText(CurrentDate);
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Button_date.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowDatePicker(Button_date);
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Reloads on every return to the activity using the button's current text, so a date
		// picked earlier is kept while the activity lives.
		new getAttendanceDetails().execute();
	}
	
	private class getAttendanceDetails extends AsyncTask<Object, Void, Object>
	{
		private ProgressDialog dialog;
		private Object returnedObject;
		private Adapter_ListView adapter_listview;
		private String date="";
		/**
		 * The constructor runs on the UI thread when the task is created, capturing the date
		 * before doInBackground, which must not read views.
		 */
		public getAttendanceDetails() {
			date=Button_date.getText().toString();
		}
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(
					HR_AttendanceStatus.this,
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
			GetUserInfo GetUserInfo=new GetUserInfo(HR_AttendanceStatus.this);
			// Only the date, client code and connection string are sent; the department filter is
			// applied later through the detail screen's extras.
			returnedObject = new Parser("procRetriveAttendenceDataForHR_DashBordjson").GetAttendanceDetailsHR(date,GetUserInfo.getClient_code(),GetUserInfo.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object output) {
			dialog.dismiss();
			super.onPostExecute(output);
			try {
				list_attendance.clear();
				String jsonData = String.valueOf(output);
				
				JSONObject root_Object=new JSONObject(String.valueOf(jsonData));
				JSONArray tableArray=root_Object.getJSONArray("Table");
				// An empty table shows an empty list and no message.
				if(tableArray.length()!=0)
				{
					for (int i = 0; i < tableArray.length(); i++) {
						JSONObject child = tableArray.getJSONObject(i);
						BeanAttendance bean=new BeanAttendance();
						bean.setDepartment(child.getString("Department"));
						bean.setAbsent(child.getString("Absent"));
						bean.setLeave(child.getString("Leave"));
						bean.setOD(child.getString("Outstation"));
						bean.setPresent(child.getString("Present"));
						bean.setTotal(child.getString("Total"));
						
						list_attendance.add(bean);
						
					}
	
					adapter_listview=new Adapter_ListView();
					listView_attendance.setAdapter(adapter_listview);
					adapter_listview.notifyDataSetChanged();
				}
				else
				{
					// An adapter over the now-empty list replaces the previous date's rows.
					listView_attendance.setAdapter(new Adapter_ListView());
				}
				
			} 
			
			catch (Exception e) {
				// Cleared again because rows added before the failing field would otherwise stay
				// visible.
				list_attendance.clear();
				listView_attendance.setAdapter(new Adapter_ListView());
				Toast.makeText(HR_AttendanceStatus.this, "Unable to load attendance.", Toast.LENGTH_SHORT).show();
			}
		}

	}
	
	private class Adapter_ListView extends BaseAdapter
	{
		private View Convertview;
		private TextView tv_department,tv_Present,tv_Absent,tv_Leave,tv_OD,tv_Total;
		private BeanAttendance object;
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
	
		/**
		 * Each getView call inflates a new row; position is final so the click listeners below can
		 * capture it.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater myLayout = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			Convertview = myLayout.inflate(R.layout.list_item_attendance, null);
			object=list_attendance.get(position);
			tv_department=(TextView)Convertview.findViewById(R.id.tv_department);
			tv_Present=(TextView)Convertview.findViewById(R.id.tv_Present);
			tv_Absent=(TextView)Convertview.findViewById(R.id.tv_Absent);
			tv_Leave=(TextView)Convertview.findViewById(R.id.tv_Leave);
			tv_OD=(TextView)Convertview.findViewById(R.id.tv_OD);
			tv_Total=(TextView)Convertview.findViewById(R.id.tv_Total);
			
			
			tv_department.setText(object.getDepartment());
			tv_Present.setText(object.getPresent());
			tv_Absent.setText(object.getAbsent());
			tv_Leave.setText(object.getLeave());
			tv_OD.setText(object.getOD());
			tv_Total.setText(object.getTotal());
			
			// The department is looked up in the list at click time, and the date is read from the
			// button at click time, so both reflect the data when tapped.
			tv_Present.setOnClickListener(new View.OnClickListener() {
				int pos=position;			
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(HR_AttendanceStatus.this,AttendanceDetailsForHR.class);
					intent.putExtra("DEPT", list_attendance.get(pos).getDepartment());
					intent.putExtra("DATE", Button_date.getText().toString());
					// Cell numbers map Present to "1", Absent "2", Leave "3", OD "4" and Total
					// "5"; the detail screen receives only this number, not the count.
					intent.putExtra("CELL_NO", "1");
					startActivity(intent);
					
				}
			});
			tv_Absent.setOnClickListener(new View.OnClickListener() {
				int pos=position;
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(HR_AttendanceStatus.this,AttendanceDetailsForHR.class);
					intent.putExtra("DEPT", list_attendance.get(pos).getDepartment());
					intent.putExtra("DATE", Button_date.getText().toString());
					intent.putExtra("CELL_NO", "2");
					startActivity(intent);
					
				}
			});
			tv_Leave.setOnClickListener(new View.OnClickListener() {
				int pos=position;
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(HR_AttendanceStatus.this,AttendanceDetailsForHR.class);
					intent.putExtra("DEPT", list_attendance.get(pos).getDepartment());
					intent.putExtra("DATE", Button_date.getText().toString());
					intent.putExtra("CELL_NO", "3");
					startActivity(intent);
					
				}
			});
			tv_OD.setOnClickListener(new View.OnClickListener() {
				int pos=position;
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(HR_AttendanceStatus.this,AttendanceDetailsForHR.class);
					intent.putExtra("DEPT", list_attendance.get(pos).getDepartment());
					intent.putExtra("DATE", Button_date.getText().toString());
					intent.putExtra("CELL_NO", "4");
					startActivity(intent);
					
				}
			});
			tv_Total.setOnClickListener(new View.OnClickListener() {
				int pos=position;
				@Override
				public void onClick(View v) {
					
					Intent intent=new Intent(HR_AttendanceStatus.this,AttendanceDetailsForHR.class);
					intent.putExtra("DEPT", list_attendance.get(pos).getDepartment());
					intent.putExtra("DATE", Button_date.getText().toString());
					intent.putExtra("CELL_NO", "5");
					startActivity(intent);
					
				}
			});
			return Convertview;
		}
	
	}
	
	/**
	 * The picker always opens on the current day, not on the date already shown on the button.
	 */
	public void ShowDatePicker(final Button btn) {
		final Calendar calendar = Calendar.getInstance();

		int yy = calendar.get(Calendar.YEAR);
		int mm = calendar.get(Calendar.MONTH);
		int dd = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog mDatePickerDialog = new DatePickerDialog(
				this,

				android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,

				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						// The Date constructor takes the year minus 1900 and a zero-based month,
						// which is what monthOfYear already is. The text must be set before the
						// new task is created, because its constructor reads the button.
						String 	date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date(year-1900,monthOfYear,dayOfMonth));
						btn.setText(date);
						new getAttendanceDetails().execute();

					}
				}, yy, mm, dd);
		mDatePickerDialog.setTitle("Select Date");
		// Shows the calendar view and hides the spinners, so the date is chosen from a month grid.
		mDatePickerDialog.getDatePicker().setCalendarViewShown(true);
		mDatePickerDialog.getDatePicker().setSpinnersShown(false);
		mDatePickerDialog.show();
	}

}
