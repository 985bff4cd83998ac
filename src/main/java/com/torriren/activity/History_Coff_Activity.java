/*
 * Loads the current user's "cof" leave history for the current calendar year and shows it as a
 * list. Each time the activity starts, onStart runs a getLeaveHistoryJson task. Its background
 * step asks Parser for the data, using the employee code, client code and connection string from
 * GetUserInfo. Its onPostExecute then parses the JSON array into BeanLeave rows, swaps them into
 * the shared movieItems list, binds a new HostoryCoff_Adapter and stretches the ListView to fit
 * every row. The getLeaveHistory task builds the same rows from a nested SoapObject response
 * instead. onDestroy cancels the running task and closes its progress dialog.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.HostoryCoff_Adapter;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import com.torriren.utill.BeanLeave;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class History_Coff_Activity extends Activity{
	private ListView HistoryListView;
	private ImageButton BtnBack;
	private TextView tv_header;
	/**
	 * Both loader tasks share this list and clear it before refilling it, so a reload
	 * replaces the rows rather than adding to them.
	 */
	private List<BeanLeave> movieItems = new ArrayList<BeanLeave>();
	private HostoryCoff_Adapter LeaveAdapter;
	/**
	 * Built once in onCreate; both tasks read the employee code, client code and connection string
	 * from it inside doInBackground.
	 */
	private GetUserInfo obj_userInfo;
	/**
	 * Holds only the most recent task, because onStart replaces it on every start; onDestroy uses
	 * it to cancel the load and close its dialog.
	 */
	private getLeaveHistoryJson historyTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the findViewById calls, which would return null without it.
		setContentView(R.layout.activity_history__coff_);

		obj_userInfo= new GetUserInfo(getApplicationContext());
		HistoryListView = (ListView) findViewById(R.id.listViewHistory);
		BtnBack=(ImageButton)findViewById(R.id.Back_Leavehistory);
		tv_header=(TextView)findViewById(R.id.header_LeaveHistory);
		BtnBack.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				onBackPressed();
			}
		});
		
		super.onCreate(savedInstanceState);
	}
	/**
	 * onStart runs on every return to the foreground, so the list reloads each time; a new task is
	 * made because an AsyncTask instance can only be executed once.
	 */
	@Override
	protected void onStart() 
	{
		historyTask = new getLeaveHistoryJson();
		historyTask.execute();
	   
		super.onStart();
	}
	
	/**
	 * Both tasks call this to close the screen when there is nothing to show, so an empty history
	 * never leaves a blank list open.
	 */
	@Override
	public void onBackPressed() 
	{
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		// cancel(false) does not interrupt the call already in progress, but a cancelled AsyncTask
		// skips onPostExecute. Its dialog would then never be dismissed, so it is closed here
		// while the window still exists.
		if (historyTask != null)
		{
			historyTask.cancel(false);
			if (historyTask.dialog != null && historyTask.dialog.isShowing())
				historyTask.dialog.dismiss();
		}
		super.onDestroy();
	}

	
	/**
	 * Expects a response whose property 1 is a table whose property 0 holds one SoapObject per
	 * leave row.
	 */
	private class getLeaveHistory extends AsyncTask<History_Coff_Activity, Integer, String>
	{
		private SoapObject tableRow;
		private ProgressDialog dialog;
		private SoapObject itemtable;

			@Override
			protected String doInBackground(History_Coff_Activity... param)
			{
				Calendar cal = Calendar.getInstance();
				int year = cal.get(Calendar.YEAR);
				
				Parser obj_parser= new Parser("sprocLeaveHistory");
				Object return_data= obj_parser.getLeaveHistory(obj_userInfo.getEmp_Code(),String.valueOf(year),"cof", obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			
				
				SoapObject resultAdvanceHeader = null;
				try {

					// A null or differently shaped response throws on the cast or on getProperty,
					// and the catch leaves itemtable null so onPostExecute takes the no-records
					// branch.
					resultAdvanceHeader = (SoapObject)return_data;
					SoapObject Advance			= (SoapObject)resultAdvanceHeader.getProperty(1);
					itemtable				= (SoapObject) Advance.getProperty(0);

				} catch (Exception ex) {
					// an unexpected response leaves itemtable null
				}
				
				return null;
			}
			
			   @Override
			   protected void onPostExecute(String result) {
				   
				   if (itemtable != null) 
					{
				   int rowcount = itemtable.getPropertyCount();
				   movieItems.clear();
				   // An exception on any row, such as a missing property, is logged and ends the
				   // loop; rows already added stay in the list.
				   for (int i = 0; i < rowcount; i++) {
				    try { 
				     tableRow = (SoapObject) itemtable.getProperty(i);
				     
				     BeanLeave movie = new BeanLeave();
				     movie.setLeaveAppNo(tableRow.getProperty("Doc_No").toString());
				     movie.setItemNo(tableRow.getProperty("Doc_SrNo").toString());
				     movie.setLeaveType(tableRow.getProperty("Leave_Type").toString());
				     movie.setHalf(tableRow.getProperty("Day_Type").toString());
				     movie.setFromDate(DateFormeter.StanderDateFormate(tableRow.getProperty("From_Date").toString()));
				     movie.setToDate(DateFormeter.StanderDateFormate(tableRow.getProperty("To_Date").toString()));
				     movie.setTotalHours(tableRow.getProperty("Total_Hours").toString());
				     // The text anytype{}, in any case, is stored as an empty remark instead of
				     // being shown.
				     if(tableRow.getProperty("Remarks").toString().equalsIgnoreCase("anytype{}"))
				     {
				    	 movie.setRemarks("");
				     }
				     else
				     {
				    	 movie.setRemarks(tableRow.getProperty("Remarks").toString());
				     }
					
				     movie.setAppliedOn(DateFormeter.StanderTime(tableRow.getProperty("CreatedOn").toString()));
				     movie.setStatus(tableRow.getProperty("Leave_Status").toString());
				     movie.setMonth(DateFormeter.StanderMonthYearFormate(tableRow.getProperty("From_Date").toString()));
				     
				    		 // From_Time and To_Time are only read when the row contains them
				    		 for (int j1 = 0; j1 < tableRow.getPropertyCount(); j1++) 
			                     {
			                       PropertyInfo pinfo_child=new PropertyInfo();
			                       tableRow.getPropertyInfo(j1,pinfo_child);
			                       pinfo_child.getName();
			                      
			                      if (pinfo_child.getName().equalsIgnoreCase("From_Time"))
			                       {
			                    	  movie.setFromTime(DateFormeter.StanderTimeOnly(tableRow.getProperty("From_Time").toString()));
			                     		
			                    	}
			                    	else if (pinfo_child.getName().equalsIgnoreCase("To_Time")) 
			                         { 
			                    		
			                    		movie.setToTime(DateFormeter.StanderTimeOnly(tableRow.getProperty("To_Time").toString()));
			                    		
			                        }	
			                     }
				    		 
				     // The literal text "null" becomes an empty approval remark.
				     if(tableRow.getProperty("AppRejRemark").toString().equalsIgnoreCase("null"))
				     {
				    	 movie.setAppRejRemark("");
						}else
						{
							movie.setAppRejRemark(tableRow.getProperty("AppRejRemark").toString());
						}
					
			         movieItems.add(movie);
				    } catch (Exception e) {
				     Log.e("getLeaveHistory", e+"");
				     break;
				    }
				   }
				   // The height helper reads the adapter back from the ListView, so setAdapter
				   // must come before setListViewHeightBasedOnChildren.
				   LeaveAdapter = new HostoryCoff_Adapter(History_Coff_Activity.this, movieItems);
			    	HistoryListView.setAdapter(LeaveAdapter);
			    	LeaveAdapter.notifyDataSetChanged();
			    	setListViewHeightBasedOnChildren(HistoryListView);
			    	LeaveAdapter.notifyDataSetChanged();
					}
			      
			      
				   else 
				   {
					   // Reached when the response could not be read into a table, not only when
					   // it has zero rows.
					   Toast.makeText(History_Coff_Activity.this, "No Records Found !!", Toast.LENGTH_LONG).show();
					   onBackPressed();
				   }
				   // Runs in both branches, so the spinner opened in onPreExecute is always closed
				   // once a result arrives.
				   dialog.dismiss();
					super.onPostExecute(result);
			   }

			  

			   @Override
				protected void onPreExecute() {
					
					// The dialog cannot be cancelled by the user; it stays up until onPostExecute
					// or onDestroy dismisses it.
					dialog = new ProgressDialog(History_Coff_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
    				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    				dialog.setMessage("Loading. Please wait...");
    				dialog.setIndeterminate(true);
    				dialog.setCanceledOnTouchOutside(false);
    				dialog.setCancelable(false);
    				dialog.show();
					super.onPreExecute();
				}
		       

				@Override
				protected void onProgressUpdate(Integer... progress) 
				{	
					super.onProgressUpdate(progress);
				}
		
	}
	private class getLeaveHistoryJson extends AsyncTask<History_Coff_Activity, Integer, String>
	{
		private ProgressDialog dialog;
		/**
		 * Written by doInBackground on the worker thread and read by onPostExecute on the UI
		 * thread, which AsyncTask runs after the background step finishes.
		 */
		private Object return_data;

			@Override
			protected String doInBackground(History_Coff_Activity... param)
			{
				Calendar cal = Calendar.getInstance();
				int year = cal.get(Calendar.YEAR);
				
				Parser obj_parser= new Parser("sprocLeaveHistoryJson");
				return_data= obj_parser.getLeaveHistory(obj_userInfo.getEmp_Code(),String.valueOf(year),"cof", obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
				
				return null;
			}
			
			   @Override
			   protected void onPostExecute(String result) {
				   
				   try {
					// If the call returned null, this gives the text "null". The JSONArray
					// constructor then throws, the catch logs it, shows a message and the
					// dialog is still dismissed.
					String leave_history = String.valueOf(return_data);
					// Rows are collected here first, and movieItems is replaced only after every
					// element has parsed. A JSONException partway through therefore leaves the
					// rows from the previous load on screen.
					List<BeanLeave> loadedItems = new ArrayList<BeanLeave>();
					
					JSONArray jsonArray = new JSONArray(leave_history);
					// An empty array shows a message and closes the screen instead of binding an
					// empty adapter.
					if(jsonArray.length() == 0)
					{
						Toast.makeText(History_Coff_Activity.this, "No Records Found !!", Toast.LENGTH_LONG).show();
						   onBackPressed();
					}
					else
					{

						// Doc_No and Doc_SrNo are read as doubles. With grouping off, 1509010004.0
						// is formatted as "1509010004" instead of Double.toString's
						// "1.509010004E9" or a grouped "1,509,010,004".
						NumberFormat nf=NumberFormat.getInstance();
						nf.setGroupingUsed(false);
						nf.setMinimumFractionDigits(0);				
						for(int i=0;i<jsonArray.length();i++)
						{
							
							// getJSONObject and getString throw when a key is missing, and that
							// aborts the whole load through the catch below.
							JSONObject jb=jsonArray.getJSONObject(i);
						     
						     BeanLeave movie = new BeanLeave();
						     
						     movie.setLeaveAppNo(nf.format(jb.getDouble("Doc_No")));
						     movie.setItemNo(nf.format(jb.getDouble("Doc_SrNo")).toString());
						     movie.setLeaveType(jb.getString("Leave_Type").toString());
						     movie.setHalf(jb.getString("Day_Type").toString());
						     movie.setFromDate(DateFormeter.StanderDateFormate(jb.getString("From_Date").toString()));
						     movie.setToDate(DateFormeter.StanderDateFormate(jb.getString("To_Date").toString()));
						     movie.setTotalHours(jb.getString("Total_Hours").toString());
						     movie.setEmp_Code(jb.getString("Emp_Code").toString());
						     if(jb.getString("Remarks").toString().equalsIgnoreCase("anytype{}"))
						     {
						    	 movie.setRemarks("");
						     }
						     else
						     {
						    	 movie.setRemarks(jb.getString("Remarks").toString());
						     }
							
						     movie.setAppliedOn(DateFormeter.StanderTime(jb.getString("CreatedOn").toString()));
						     movie.setStatus(jb.getString("Leave_Status").toString());
						     movie.setMonth(DateFormeter.StanderMonthYearFormate(jb.getString("From_Date").toString()));
						     // org.json's getString returns the text "null" for a JSON null, so
						     // that value is mapped to an empty time rather than being formatted.
						     if(jb.getString("From_Time").equalsIgnoreCase("null"))
						     {
						    	 movie.setFromTime("");
						     }
						     else
						     {
						    	 movie.setFromTime(DateFormeter.StanderTimeOnly(jb.getString("From_Time").toString()));
						     }
						  
						     if(jb.getString("To_Time").equalsIgnoreCase("null"))
						     {
						    	 movie.setToTime("");
						     }
						     else
						     {
						    	 movie.setToTime(DateFormeter.StanderTimeOnly(jb.getString("To_Time").toString()));
						     }
						    				     
							 // Same handling as the times: a JSON null approval remark becomes an
							 // empty string.
							 if(jb.getString("AppRejRemark").toString().equalsIgnoreCase("null"))
						     {
						    	 movie.setAppRejRemark("");
								}
							 else
								{
							 		movie.setAppRejRemark(jb.getString("AppRejRemark").toString());
								}
							 movie.setIsAttechmentExists(jb.getString("IsAttechmentExists").toString());
							 movie.setIsPhotoAvailable(jb.getString("IsPhotoAvailable").toString());
							 movie.setAttachment_Extention(jb.getString("Attachment_Extention").toString());
							
					        loadedItems.add( movie);
						}
						 // The list is cleared and refilled rather than reassigned, so the field
						 // keeps the same list object that the new adapter is given.
						 movieItems.clear();
						 movieItems.addAll(loadedItems);
						 LeaveAdapter = new HostoryCoff_Adapter( History_Coff_Activity.this, movieItems);
					    	HistoryListView.setAdapter(LeaveAdapter);
					    	LeaveAdapter.notifyDataSetChanged();
					    	setListViewHeightBasedOnChildren(HistoryListView);
					    	LeaveAdapter.notifyDataSetChanged();
					}
				   
				} catch (Exception ex) {
				     Log.e("getLeaveHistory", ex+"");
				     // Any parse failure, including a null or non-array response, is logged and
				     // shown as a toast, and the screen stays open.
				     Toast.makeText(History_Coff_Activity.this, "Unable to load records !!", Toast.LENGTH_LONG).show();
				}
				
				// This sits outside the try, so the dialog is dismissed whether parsing succeeded,
				// found no rows or threw.
				dialog.dismiss();
				super.onPostExecute(result);
			   }

			  

			   @Override
				protected void onPreExecute() 
			   {
				   
				   dialog = new ProgressDialog(History_Coff_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				   dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				   dialog.setMessage("Loading. Please wait...");
				   dialog.setIndeterminate(true);
				   dialog.setCanceledOnTouchOutside(false);
				   dialog.setCancelable(false);
				   dialog.show();
				   super.onPreExecute();
			   }
		       

				@Override
				protected void onProgressUpdate(Integer... progress) 
				{	
					super.onProgressUpdate(progress);
				}
		
	}
		/**
		 * Appends four fixed BeanLeave rows to movieItems without clearing it first, in the order
		 * movie, movie2, movie1, movie3.
		 */
		private void setShiftChangeData() {

			BeanLeave movie = new BeanLeave();
			movie.setLeaveAppNo("1509010004");
			movie.setItemNo("1");
			movie.setMonth("sep-15");
			movie.setLeaveType("CL");
			movie.setHalf("Full");
			movie.setDays("1");
			movie.setFromDate("26-sep-15");
			movie.setFromTime("");
			movie.setToDate("26-sep-15");
			movie.setToTime("");
			movie.setRemarks("For Personal & Family Problem");
			movie.setAppliedOn("25-sep-15 11:22");
			movie.setStatus("Open");
			
			BeanLeave movie1 = new BeanLeave();
			movie1.setLeaveAppNo("1509010032");
			movie1.setItemNo("1");
			movie1.setMonth("sep-15");
			movie1.setLeaveType("SHL");
			movie1.setHalf("Short");
			movie1.setDays("0");
			movie1.setFromDate("24-Aug-15");
			movie1.setFromTime("10:30 AM");
			movie1.setToDate("24-Aug-15");
			movie1.setToTime("11:30 AM");
			movie1.setRemarks("Going For Cheakup to Doctor");
			movie1.setAppliedOn("28-Aug-15 15:07");
			movie1.setStatus("Rejected");
		   		    
			BeanLeave movie2 = new BeanLeave();
			movie2.setLeaveAppNo("1509010046");
			movie2.setItemNo("1");
			movie2.setMonth("sep-15");
			movie2.setLeaveType("CL");
			movie2.setHalf("Full");
			movie2.setDays("1");
			movie2.setFromDate("28-sep-15");
			movie2.setFromTime("");
			movie2.setToDate("28-sep-15");
			movie2.setToTime("");
			movie2.setRemarks("Personal Issue");
			movie2.setAppliedOn("30-sep-15");
			movie2.setStatus("Approved");
			BeanLeave movie3 = new BeanLeave();
			movie3.setLeaveAppNo("1509010123");
			movie3.setItemNo("1");
			movie3.setMonth("Jul-15");
			movie3.setLeaveType("PL");
			movie3.setHalf("Full");
			movie3.setDays("1");
			movie3.setFromDate("16-Jul-15");
			movie3.setFromTime("");
			movie3.setToDate("16-Jul-15");
			movie3.setToTime("");
			movie3.setRemarks("Health Problem");
			movie3.setAppliedOn("17-Jul-15 10:40");
			movie3.setStatus("Approved");
			
			movieItems.add(movie);
			movieItems.add(movie2);
			movieItems.add(movie1);
			movieItems.add(movie3);

		}
		/**
		 * Sets the ListView's height to the combined measured height of all its rows plus the
		 * dividers between them, so every row is laid out at once.
		 */
		private void setListViewHeightBasedOnChildren(ListView listView) {
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				// pre-condition
				return;
			}

			int totalHeight = 0;
			int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
					View.MeasureSpec.UNSPECIFIED);
			View listItem = null;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// The previous row view is passed back as convertView, so an adapter that reuses
				// views can fill the same object for each row.
				listItem = listAdapter.getView(i, listItem, listView);
				// Only the first view gets explicit layout params; later rows reuse that view only
				// if the adapter returns the convertView.
				if (i == 0)
					listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
							ViewGroup.LayoutParams.WRAP_CONTENT));

				// Each row is measured at most as wide as the list and with no height limit, so
				// getMeasuredHeight gives its natural height.
				listItem.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// A list with n rows has n - 1 dividers. For example, 3 rows of 100 px with a 2 px
			// divider give 300 + 2 × 2 = 304 px. With 0 rows the divider term becomes minus one
			// divider height.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
			// requestLayout makes the new height take effect on the next layout pass.
			listView.requestLayout();

		}

	

}
