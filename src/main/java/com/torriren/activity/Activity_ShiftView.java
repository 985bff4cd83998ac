/*
 * Shows the logged-in employee's shift code for each day of a chosen month. onCreate selects the
 * current month, shows the empty-list layout and binds an adapter to list_shiftItem. onStart, and
 * each date picked in ShowDatePicker, then start a getApproveDetails task. That task fetches the
 * month's table through Parser off the UI thread, then refills list_shiftItem from the columns
 * after MNTH, stamps a weekday name on each day and switches between the list and the empty
 * layout. SelectedYear and SelectedMonth carry the chosen month from the picker to the tasks, and
 * getApproveDetailsJson is a variant that reads the same data as JSON.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.AdapterShiftView;
import com.torriren.bean.ShiftViewBean;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Activity_ShiftView extends Activity implements View.OnClickListener
{
	private ImageButton btn_back;
	private ListView listView_ShiftView;
	private AdapterShiftView adapter_listView_ShiftView;
	/**
	 * Passed to the adapter in onCreate; the tasks clear and refill this same instance and then
	 * call notifyDataSetChanged rather than building a new adapter.
	 */
	private List<ShiftViewBean> list_shiftItem = new ArrayList<ShiftViewBean>();
	private Button Button_date_shiftview;
	private GetUserInfo obj_userInfo;
	/**
	 * SelectedYear and SelectedMonth hold the month sent to the service as decimal strings with a
	 * 1-based month (January is "1"); onCreate seeds them from today and onDateSet overwrites
	 * them.
	 */
	private String CurrentYear,SelectedYear="",SelectedMonth="";
	private TextView tv_EmpCode,tv_Empname;
	private RelativeLayout layout_EmptyList;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity__shift_view);
		obj_userInfo=new GetUserInfo(getApplicationContext());
		
		Calendar now = Calendar.getInstance();   // Gets the current date and time
		
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH) + 1; // Note: zero based!
	    SelectedYear=""+year;
	    SelectedMonth=""+month;
	    
	    SimpleDateFormat dtFormatter = new SimpleDateFormat("dd-MMMM-yyyy", Locale.US);
		Calendar cl1=Calendar.getInstance();
		cl1.add(Calendar.MONTH, 0);
		
		// Adding zero months leaves cl1 at today, so the button opens labelled with the current
		// month in the same MMM-yyyy form that onDateSet writes.
		dtFormatter = new SimpleDateFormat("MMM-yyyy", Locale.US);
		String sFromDate1=dtFormatter.format(cl1.getTime());
	    
	    
		btn_back=(ImageButton)findViewById(R.id.btn_back);	
		tv_EmpCode=(TextView)findViewById(R.id.tv_EmpCode);	
		tv_Empname=(TextView)findViewById(R.id.tv_Empname);	
		tv_EmpCode.setText(obj_userInfo.getEmp_Code());
		tv_Empname.setText(obj_userInfo.getFullName());
		
		Button_date_shiftview=(Button)findViewById(R.id.Button_date_shiftview);
		
		Button_date_shiftview.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		listView_ShiftView=(ListView)findViewById(R.id.listView_ShiftView);
		layout_EmptyList=(RelativeLayout)findViewById(R.id.layout_EmptyList);
		// Starts with the empty layout showing; only a successful parse in getApproveDetails swaps
		// the list in.
		layout_EmptyList.setVisibility(View.VISIBLE);
		listView_ShiftView.setVisibility(View.GONE);
		Button_date_shiftview.setText(sFromDate1);
		adapter_listView_ShiftView=new AdapterShiftView(getApplicationContext(), list_shiftItem);
		listView_ShiftView.setAdapter(adapter_listView_ShiftView);
		adapter_listView_ShiftView.notifyDataSetChanged();
	}

	

	/**
	 * Fetches on every start, so coming back to this screen reloads whichever month is selected; a
	 * new task object is made each time because an AsyncTask instance can execute only once.
	 */
	@Override
	protected void onStart()
	{
		new getApproveDetails().execute();
		super.onStart();
	}



	/**
	 * Appends 31 beans labelled D1 to D31, each with shift code G1 and a day name of Mon for even
	 * i or Wed for odd i.
	 */
	private void createStaticData()
	{
		
		for(int i=1;i<32;i++)
		{
			ShiftViewBean obj_bean=new ShiftViewBean();
			obj_bean.setDay("D"+i);
			obj_bean.setShiftCode("G1");
			if(i%2==0)
			obj_bean.setDayName("Mon");
			else
			obj_bean.setDayName("Wed");
			
			list_shiftItem.add(obj_bean);
		}
	}


	/**
	 * Finishes the activity first, then lets the default back handling run.
	 */
	public void onBackPressed()
	{
		finish();

		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity__shift_view, menu);
		return true;
	}

	/**
	 * The settings item is consumed with no action; any other item goes to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings)
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v)
	{
		if(v==Button_date_shiftview)
		ShowDatePicker(Button_date_shiftview);
		if(v==btn_back)
		onBackPressed();
	}
	
	/**
	 * Opens a calendar-style picker preset to today; only the year and month of the picked date
	 * are kept. Picking a date relabels btn and fetches that month.
	 */
	public void ShowDatePicker(final Button btn)
	{
		final Calendar c = Calendar.getInstance();
		
		int year = c.get(Calendar.YEAR); // current year
		int month = c.get(Calendar.MONTH); // current month
		int day = c.get(Calendar.DAY_OF_MONTH); // current day
		
		
		DatePickerDialog   datePickerDialog = new DatePickerDialog(Activity_ShiftView.this,
        android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,   new DatePickerDialog.OnDateSetListener() 
		{
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth)
			{
				SimpleDateFormat dtFormatter = new SimpleDateFormat("MMM-yyyy", Locale.US);
				
				// The deprecated Date constructor takes the year minus 1900 and the picker's
				// 0-based month; SelectedMonth adds 1 to keep the 1-based form the service
				// receives, e.g. picking March gives monthOfYear 2 and SelectedMonth "3".
				String Newdate=dtFormatter.format(new Date(year-1900,monthOfYear,dayOfMonth));
				SelectedYear=String.valueOf(year);
				SelectedMonth=String.valueOf(monthOfYear + 1);
			
				btn.setText(Newdate);
				new getApproveDetails().execute();
			}
		}, year, month, day);
		datePickerDialog.setTitle("Select Month");
		datePickerDialog.getDatePicker().setCalendarViewShown(true);
		datePickerDialog.getDatePicker().setSpinnersShown(false);
		datePickerDialog.show();
	}
	
	/**
	 * Fetches the selected month as a SOAP table and fills the list. A non-cancellable dialog
	 * covers the screen from onPreExecute until onPostExecute dismisses it, on both the data and
	 * no-data paths.
	 */
	private class getApproveDetails extends AsyncTask<Activity_ShiftView, Integer, String>
	{
		SoapObject tableRow;
		SoapObject itemtable;
		
		private ProgressDialog dialog;
		private ArrayAdapter<String> adapter_approveType;
		
		@Override
		protected String doInBackground(Activity_ShiftView... urls)
		{
			// Reads SelectedYear and SelectedMonth as they stand when the task runs, on the
			// background thread.
			Object obj_ResponseXML=new Parser("getShiftView").getShifViewData(obj_userInfo.getCompany_Code(),SelectedYear,SelectedMonth,obj_userInfo.getEmp_Code(),obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			
		
			try
			{
				// The table is taken from property 1, then property 0, of the response; any cast
				// or index failure is swallowed and leaves itemtable null, which onPostExecute
				// treats as no data.
				SoapObject soap_obj=(SoapObject)obj_ResponseXML;
				soap_obj=(SoapObject)soap_obj.getProperty(1);
				itemtable = (SoapObject) soap_obj.getProperty(0);
				
				
			}
			catch (Exception e)
			{

			}
			
			
			return null;
		}

		
		@Override
		protected void onPostExecute(String result)
		{
			
			// Cleared before the null check so a failed fetch leaves no rows from the previous
			// month in the list.
			list_shiftItem.clear();
			if(itemtable!=null)
			{
				int temp = itemtable.getPropertyCount();
				try
				{
					for (int j = 0; j < temp; j++)
					{
						tableRow = (SoapObject) itemtable.getProperty(j);
						int num_proprties = tableRow.getPropertyCount();
						boolean bool_MonthReached=false;
						int start_index=0;
						
						// Finds the index of the MNTH column, compared case-insensitively; if it
						// is absent, start_index stays 0 and bool_MonthReached stays false.
						for (int i = 0; i < num_proprties; i++)
						{
							PropertyInfo pInfo = new PropertyInfo();
							tableRow.getPropertyInfo(i, pInfo);
							
							if(pInfo.getName().toString().equalsIgnoreCase("MNTH"))
							{
								bool_MonthReached=true;
								start_index=i;
								break;
							}
						}
						
						// day columns follow the MNTH column; without it every column is taken
						for (int i = start_index; i < num_proprties; i++)
						{
							PropertyInfo pInfo = new PropertyInfo();
							// When MNTH was found the loop starts on that column, so this flag
							// skips exactly that one column. Example: columns A, MNTH, 1, 2 give
							// start_index 1, skip MNTH, and add beans for 1 and 2.
							if(bool_MonthReached)
							{
								bool_MonthReached=false;
								continue;
							}
							tableRow.getPropertyInfo(i, pInfo);
							ShiftViewBean obj_bean=new ShiftViewBean();
							obj_bean.setDay(pInfo.getName().toString());
							// The day label is the column name and the shift code is that column's
							// value as text.
							obj_bean.setShiftCode(tableRow.getProperty(pInfo.getName().toString()).toString());
							list_shiftItem.add(obj_bean);
						}
						
						
						// weekday name for each day of the selected month
						Calendar calender=Calendar.getInstance();
						calender.set(Calendar.MONTH,Integer.parseInt(SelectedMonth)-1);
						calender.set(Calendar.DATE,1);
						calender.set(Calendar.YEAR,Integer.parseInt(SelectedYear));
						// Setting DATE to 1 places the calendar inside the selected month, so
						// getActualMaximum returns that month's length, e.g. SelectedMonth "2" in
						// a leap year gives 29.
						int days_II=calender.getActualMaximum(Calendar.DAY_OF_MONTH);
						
						SimpleDateFormat dateFormat=new SimpleDateFormat("EEE");
						System.out.print(dateFormat.format(calender.getTime()));
						
						for(int i=0;i<days_II;i++)
						{
							calender.set(Calendar.DATE,i+1);
							System.out.print(", "+dateFormat.format(calender.getTime()));
							
							// Indexes beans by day position with the weekday abbreviation in the
							// default locale; if fewer than days_II beans were added, the
							// IndexOutOfBoundsException lands in the catch below.
							list_shiftItem.get(i).setDayName(dateFormat.format(calender.getTime()).toString());
						}
						
						
					}
					layout_EmptyList.setVisibility(View.GONE);
					listView_ShiftView.setVisibility(View.VISIBLE);
				}
				catch(Exception ex)
				{
					// Any parse failure drops the partial rows and shows the empty layout instead.
					ex.printStackTrace();
					list_shiftItem.clear();
					layout_EmptyList.setVisibility(View.VISIBLE);
					listView_ShiftView.setVisibility(View.GONE);
				}
				// Runs after either outcome so the adapter reflects the list, whether it was
				// filled or cleared.
				adapter_listView_ShiftView.notifyDataSetChanged();
			}
			else
			{
				layout_EmptyList.setVisibility(View.VISIBLE);
				listView_ShiftView.setVisibility(View.GONE);
			}
			
			dialog.dismiss();
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog(Activity_ShiftView.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(dialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			
			dialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
		}
	}


	/**
	 * Same flow as getApproveDetails, but it calls the getShiftViewJson operation and parses the
	 * response text as a JSON array of row objects.
	 */
	private class getApproveDetailsJson extends AsyncTask<Activity_ShiftView, Integer, String>
	{
		SoapObject tableRow;
		SoapObject itemtable;
		
		private ProgressDialog dialog;
		private ArrayAdapter<String> adapter_approveType;
		Object return_data;
		
		@Override
		protected String doInBackground(Activity_ShiftView... urls)
		{
			 return_data=new Parser("getShiftViewJson").getShifViewData(obj_userInfo.getCompany_Code(),SelectedYear,SelectedMonth,obj_userInfo.getEmp_Code(),obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			
		
			
			return null;
		}

		
		@Override
		protected void onPostExecute(String result)
		{
			try
			{
				// String.valueOf turns a null response into the text "null", which is not a JSON
				// array, so that case ends in the JSONException branch.
				JSONArray jsonArray = new JSONArray(String.valueOf(return_data) );
				JSONObject jsonObj=null;
				
				
				list_shiftItem.clear();
				
					if(jsonArray.length()==0)
					{
						layout_EmptyList.setVisibility(View.VISIBLE);
						listView_ShiftView.setVisibility(View.GONE);
					}
					else
					{
						for(int i=0;i<jsonArray.length();i++)
						{
								jsonObj=jsonArray.getJSONObject(i);
								boolean bool_MonthReached=false;
								
								// only the keys after MNTH are day columns
								Iterator itrJsonObjects=jsonObj.keys();
								// Relies on keys() returning names in the order the response lists
								// them, since every key after MNTH is read as a day; values equal
								// to Null in any case get no bean.
								while(itrJsonObjects.hasNext())
								{
									String str_temp=(String) itrJsonObjects.next();
									if(bool_MonthReached)
									{
										ShiftViewBean obj_bean=new ShiftViewBean();
										if(!jsonObj.getString(str_temp).toString().equalsIgnoreCase("Null"))
										{
											obj_bean.setDay(str_temp);
											obj_bean.setShiftCode(jsonObj.getString(str_temp).toString());
											list_shiftItem.add(obj_bean);
										}
									}
									if(str_temp.equalsIgnoreCase("MNTH"))
									{
										bool_MonthReached=true;
									}
								}
								
								
								// weekday name for each day of the selected month
								Calendar calender=Calendar.getInstance();
								calender.set(Calendar.MONTH,Integer.parseInt(SelectedMonth)-1);
								calender.set(Calendar.DATE,1);
								calender.set(Calendar.YEAR,Integer.parseInt(SelectedYear));
								// Same month-length calculation as in getApproveDetails: DATE 1
								// inside the selected month and year.
								int days_II=calender.getActualMaximum(Calendar.DAY_OF_MONTH);
								
								SimpleDateFormat dateFormat=new SimpleDateFormat("EEE");
								System.out.print(dateFormat.format(calender.getTime()));
								
								for(int d=0;d<days_II;d++)
								{
									calender.set(Calendar.DATE,d+1);
									System.out.print(", "+dateFormat.format(calender.getTime()));
									
									// Counts on one bean per day of the month having been added,
									// since the weekday goes to position d.
									list_shiftItem.get(d).setDayName(dateFormat.format(calender.getTime()).toString());
								}
						}
					}
					
				dialog.dismiss();
				layout_EmptyList.setVisibility(View.GONE);
				listView_ShiftView.setVisibility(View.VISIBLE);
				adapter_listView_ShiftView.notifyDataSetChanged();
			}
			catch (JSONException e)
			{
				// Malformed JSON hides the list and shows the empty layout; the dialog is
				// dismissed here as well as on success.
				dialog.dismiss();
				layout_EmptyList.setVisibility(View.VISIBLE);
				listView_ShiftView.setVisibility(View.GONE);
				
				e.printStackTrace();
			}
			
			
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog(Activity_ShiftView.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(dialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			
			dialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
		}
	}


}
