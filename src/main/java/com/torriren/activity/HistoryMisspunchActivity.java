/*
 * Loads the signed-in user's mispunch applications for the current year and shows them in a list
 * sized to fit all its rows. onStart runs an AsyncTask that fetches a JSON array through Parser
 * using the user's employee code, client code and connection string from GetUserInfo. On the UI
 * thread it rebuilds the shared movieItems list from that array, binds a new adapter and resizes
 * the ListView. An empty result shows a toast and closes the screen. onDestroy cancels the running
 * task and dismisses its dialog, and a second SOAP-based task maps a SOAP table into the same list
 * in the same way.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.HistoryMisspunchAdapter;
import com.torriren.support.Parser;
import com.torriren.utill.BeanMisspunch;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class HistoryMisspunchActivity  extends Activity
    {

    private ImageButton BtnBack;
   
    private ListView HistoryListView;
    private HistoryMisspunchAdapter misspunchAdapter;
    private TextView tv_header;
    /**
     * Both adapters are built over this one list; the tasks clear and refill it only in
     * onPostExecute, which runs on the UI thread.
     */
    private List<BeanMisspunch> movieItems = new ArrayList<BeanMisspunch>();
    private GetUserInfo obj_userInfo;
	/**
	 * Becomes the list's adapter after each successful load and stays null until then, which is
	 * why the JSON error path checks it.
	 */
	private HistoryMisspunchAdapter LeaveAdapter;
	/**
	 * Kept so onDestroy can cancel the load; onStart replaces it with a new task each time.
	 */
	private getMispunchHistoryJson historyTask;
	
	protected void onCreate(Bundle savedInstanceState)
		{

		    setContentView(R.layout.activity_misspunch_history);
		    obj_userInfo = new GetUserInfo(getApplicationContext());
		    
		    HistoryListView = (ListView) findViewById(R.id.listViewHistory);
		    
		    BtnBack = (ImageButton) findViewById(R.id.Back_Historymisspunch);
		    
		    tv_header = (TextView) findViewById(R.id.header_HistoryMisspunch);
		    
		    // The adapter starts with no rows, because movieItems stays empty until a task
		    // finishes.
		    misspunchAdapter = new HistoryMisspunchAdapter(this, movieItems);
		    HistoryListView.setAdapter(misspunchAdapter);
		    misspunchAdapter.notifyDataSetChanged();
		    
		    setListViewHeightBasedOnChildren(HistoryListView);
		    
		    misspunchAdapter.notifyDataSetChanged();
		   
		    BtnBack.setOnClickListener(new View.OnClickListener()
			    {

				    @Override
				    public void onClick(View arg0)
					    {
					    // The back button goes through onBackPressed, so it leaves the screen the
					    // same way the system back key does.
					    onBackPressed();
					    }
			    });
		    
		    super.onCreate(savedInstanceState);
		}
	
	 @Override
	    public void onBackPressed()
	    {
		 finish();
		 super.onBackPressed();
	    }

	@Override
	    protected void onDestroy()
	    {
		if (historyTask != null)
		    {
		    // cancel(false) does not interrupt a request already in progress, but AsyncTask then
		    // skips onPostExecute, so the finished result never touches this destroyed activity's
		    // views. Dismissing a dialog that is still showing keeps it from outliving its window.
		    historyTask.cancel(false);
		    if (historyTask.dialog != null && historyTask.dialog.isShowing())
			historyTask.dialog.dismiss();
		    }
		super.onDestroy();
	    }
	
	

	@Override
	    protected void onStart()
	    {
		super.onStart();
		
		// An AsyncTask instance can run only once, so each start creates a new one; coming back to
		// the screen therefore reloads the list.
		historyTask = new getMispunchHistoryJson();
		historyTask.execute();
		  
	    }

	/**
	 * Appends three fixed sample records to movieItems, one each with the statuses Open, Rejected
	 * and Canceled.
	 */
	private void setMisspunchedData()
	    {
		
		BeanMisspunch movie_1 = new BeanMisspunch();
		movie_1.setMisspunchAppNo("1509010004");
		movie_1.setItemNo("1");
		movie_1.setMonth("sep-15");
		movie_1.setType("MP");
		movie_1.setPunchMissed("In");		
		movie_1.setDate("30-sep-15");
		movie_1.setTime("10:30:AM");
		movie_1.setRemarks("No Mentioned");
		movie_1.setAppliedOn("01-Oct-15 11:22");
		movie_1.setStatus("Open");
		
		
		BeanMisspunch movie_2 = new BeanMisspunch();
		movie_2.setMisspunchAppNo("1509010456");
		movie_2.setItemNo("1");
		movie_2.setMonth("Aug-15");
		movie_2.setType("MP");
		movie_2.setPunchMissed("Out");
		movie_2.setDate("12-Aug-15");
		movie_2.setTime("06:30 PM");
		movie_2.setRemarks("Nothing");
		movie_2.setAppliedOn("16-Aug-15 15:02");
		movie_2.setStatus("Rejected");
		
		BeanMisspunch movie_3 = new BeanMisspunch();
		movie_3.setMisspunchAppNo("1509010345");
		movie_3.setItemNo("1");
		movie_3.setMonth("Jul-15");
		movie_3.setType("MP");
		movie_3.setPunchMissed("In");
		movie_3.setDate("06-Jul-15");
		movie_3.setTime("10:00 AM");
		movie_3.setRemarks("Test");
		movie_3.setAppliedOn("07-Jul-15 04:04 PM");
		movie_3.setStatus("Canceled");
		
		movieItems.add(movie_1);
		movieItems.add(movie_2);
		movieItems.add(movie_3);
	    }
	
	/**
	 * Sets the list's height to the total of its measured rows plus dividers, so that all rows
	 * show at once instead of the list scrolling on its own. For example, 3 rows of 120px with a
	 * 2px divider give 360 + 2*2 = 364px.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView)
	    {
		ListAdapter listAdapter = listView.getAdapter();
		   if (listAdapter == null)
		           return;
		   int totalHeight = 0;
		   View view = null;
		   int desiredWidth = 
	              View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		   for (int i = 0; i < listAdapter.getCount(); i++)
		       {
             // The previous row view is passed back to getView as the view to reuse, so the
             // adapter may measure the same view again.
             view = listAdapter.getView(i, view, listView);
              // Layout params are set only on the first row's view, which is then passed back to
              // getView for the later rows.
              if (i == 0)
                  view.setLayoutParams(
      new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
               // An AT_MOST width wraps each row at the list's width so it reports its wrapped
               // height.
               view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
               totalHeight += view.getMeasuredHeight();
		       }
		   android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
		   // n rows have n-1 dividers between them.
		   params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()-1));
		   listView.setLayoutParams(params);
		   listView.requestLayout();
	    }
	
	 /**
	  * Fetches the history as a SOAP response and reads property 1 of the root, and then that
	  * object's property 0, as the table of rows.
	  */
	 private class getMispunchHistory extends AsyncTask<LeaveHistoryActivity, Integer, String>
	    {
     	private ProgressDialog dialog;
     	private SoapObject  itemtable,tableRow;
     	
     	protected void onPreExecute()
     	    {
     	    dialog = new android.app.ProgressDialog(HistoryMisspunchActivity.this,
     	    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
     	    dialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
     	    dialog.setMessage("Loading. Please wait...");
     	    dialog.setIndeterminate(true);
     	    dialog.setCanceledOnTouchOutside(false);
     	    dialog.setCancelable(false);
     	    dialog.show();
     	    super.onPreExecute();
     	    }

 	@Override
     	protected String doInBackground(LeaveHistoryActivity... params)
     	    {
		Calendar lc = Calendar.getInstance();
	        int year = lc.get(Calendar.YEAR);
     	
			    // The request covers the current calendar year with the type "MP" and blocks on
			    // the background thread.
			    Object obj = new Parser("sprocLeaveHistory").getLeaveHistory(obj_userInfo.getEmp_Code(),String.valueOf(year),"MP",obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			    try{
			    	// If a cast or property lookup fails, the exception is swallowed and itemtable
			    	// stays null, which onPostExecute treats as no records.
			    	SoapObject soap_main_obj = (SoapObject) obj;
			    	itemtable = (SoapObject) soap_main_obj.getProperty(1);
					itemtable = (SoapObject) itemtable.getProperty(0);
					
			    }
			    catch(Exception e){}
     	    return null;
     	    }
 	@Override
     	    protected void onProgressUpdate(Integer... values)
     	    {
     	    super.onProgressUpdate(values);
     	    }
 	@Override
     	    protected void onPostExecute(String result)
     	    {
     	    dialog.dismiss();
     	    super.onPostExecute(result);
     	   
    
     	    	if(itemtable!=null){
	     	    	int rows_count=itemtable.getPropertyCount();
	    	    	movieItems.clear();
	    	    // Rows are read in order; the first row that fails to cast or lacks a field ends
	    	    // the loop, and the rows already added are kept.
	    	    for (int i = 0; i < rows_count; i++)
		            {
	    	    	try
	    	        {
	    	    	tableRow = (SoapObject) itemtable.getProperty(i);
	    		
						BeanMisspunch movie = new BeanMisspunch();
					
						movie.setMisspunchAppNo(tableRow.getProperty("Doc_No").toString());
						movie.setItemNo(tableRow.getProperty("Doc_SrNo").toString());
						movie.setMonth(tableRow.getProperty("Doc_Date").toString());
						movie.setType(tableRow.getProperty("Leave_Type").toString());						
						movie.setPunchMissed(tableRow.getProperty("Punch_Missed").toString());						
						movie.setDate(tableRow.getProperty("Mispunch_Date").toString());
						movie.setTime(tableRow.getProperty("Punch_Time").toString());
						// An empty Remarks element comes back as the text "anyType{}", and it is
						// stored as an empty string.
						if(tableRow.getProperty("Remarks").toString().equalsIgnoreCase("anyType{}")){
						movie.setRemarks(""); 
						}
				    	else{
				    		movie.setRemarks(tableRow.getProperty("Remarks").toString());
				    	}
						movie.setAppliedOn(tableRow.getProperty("CreatedOn").toString());
						movie.setStatus(tableRow.getProperty("Leave_Status").toString());						
						movieItems.add(movie);    	    		
	    	        }
	    	    catch (Exception e)
	    	        {
	    		    break;
	    	        }
		        }
	    	    // A fresh adapter over the same list is bound, and the height is then recomputed
	    	    // for the new row count.
	    	    LeaveAdapter = new HistoryMisspunchAdapter(HistoryMisspunchActivity.this, movieItems);
	    	    HistoryListView.setAdapter(LeaveAdapter);
	    	    LeaveAdapter.notifyDataSetChanged();    	                         
	    	    setListViewHeightBasedOnChildren(HistoryListView);
	    	    LeaveAdapter.notifyDataSetChanged();
		    }else{
		    	// With no table, the user sees a toast and the screen closes.
		    	Toast.makeText(HistoryMisspunchActivity.this, "No Records Found !!", Toast.LENGTH_LONG).show();
    	    	onBackPressed();
		    }
     	    }
	    }
	 
	 
	 
	 /**
	  * JSON version of the load, and the one onStart runs.
	  */
	 private class getMispunchHistoryJson extends AsyncTask<LeaveHistoryActivity, Integer, String>
	    {
     	private ProgressDialog dialog;
     	private Object return_data;
     	
     	protected void onPreExecute()
     	    {
     	    dialog = new android.app.ProgressDialog(HistoryMisspunchActivity.this,
     	    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
     	    dialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
     	    dialog.setMessage("Loading. Please wait...");
     	    dialog.setIndeterminate(true);
     	    dialog.setCanceledOnTouchOutside(false);
     	    dialog.setCancelable(false);
     	    dialog.show();
     	    super.onPreExecute();
     	    }

 	@Override
     	protected String doInBackground(LeaveHistoryActivity... params)
     	    {
		Calendar lc = Calendar.getInstance();
	        int year = lc.get(Calendar.YEAR);
     	
			    // The response is kept in a field because onPostExecute reads it there rather than
			    // from the returned value, which is always null.
			    return_data = new Parser("sprocLeaveHistoryJson").getLeaveHistory(obj_userInfo.getEmp_Code(),String.valueOf(year),
			    				"MP",obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
	 
     	    return null;
     	    }
 	@Override
     	    protected void onProgressUpdate(Integer... values)
     	    {
     	    super.onProgressUpdate(values);
     	    }
 	@Override
     	    protected void onPostExecute(String result)
     	    {
     	    dialog.dismiss();
     	    super.onPostExecute(result);
     	   
    
     	      try {
			     
			      
			      // A null response becomes the text "null", which JSONArray rejects with a
			      // JSONException, so it ends in the error branch.
			      String json_str=String.valueOf(return_data);
					
					// The list is cleared before parsing, so any failure below leaves only the
					// rows added before it.
					movieItems.clear();
					
					JSONArray array = new JSONArray(json_str);
					
					if(array.length()==0){
					
						Toast.makeText(HistoryMisspunchActivity.this, "No Records Found !!", Toast.LENGTH_LONG).show();
						 onBackPressed();
						
					}
					else{
						// Doc_No and Doc_SrNo are read as doubles, and this formatter prints them
						// with no grouping and no forced decimals. For example, 1509010004.0
						// becomes "1509010004".
						NumberFormat formatter = NumberFormat.getInstance();
					      formatter.setGroupingUsed(false);
					      formatter.setMinimumFractionDigits(0);
					      
					      for (int i=0; i<array.length(); i++) {
					            
					            JSONObject obj = array.getJSONObject(i);
					            
					            BeanMisspunch movie_0 = new BeanMisspunch();
								// getDouble and getString throw a JSONException when a key is
								// missing, so one bad object stops the whole loop.
								movie_0.setMisspunchAppNo(formatter.format(obj.getDouble("Doc_No")));
								movie_0.setItemNo(formatter.format(obj.getDouble("Doc_SrNo")).toString());
								movie_0.setMonth(obj.getString("Doc_Date").toString());
								movie_0.setType(obj.getString("Leave_Type").toString());						
								movie_0.setPunchMissed(obj.getString("Punch_Missed").toString());						
								movie_0.setDate(obj.getString("Mispunch_Date").toString());
								movie_0.setTime(obj.getString("Punch_Time").toString());
								// The literal "anyType{}" is treated as empty remarks, as it is in
								// the SOAP version.
								if(obj.getString("Remarks").toString().equalsIgnoreCase("anyType{}")){
								movie_0.setRemarks(""); 
								}
						    	else{
						    		movie_0.setRemarks(obj.getString("Remarks").toString());
						    	}
								// getString turns a JSON null into the text "null", and that value
								// becomes an empty approval or rejection remark.
								if(obj.getString("AppRejRemark").toString().equalsIgnoreCase("null")){
									movie_0.setAppRejRemark(""); 
								}
						    	else{
						    		movie_0.setAppRejRemark(obj.getString("AppRejRemark").toString());
						    	}
								
								movie_0.setAppliedOn(obj.getString("CreatedOn").toString());
								movie_0.setStatus(obj.getString("Leave_Status").toString());
								
								
								
								movieItems.add(movie_0);
					        }
					      
					      
					      	   LeaveAdapter = new HistoryMisspunchAdapter(HistoryMisspunchActivity.this, movieItems);
				    	       HistoryListView.setAdapter(LeaveAdapter);
				    	       LeaveAdapter.notifyDataSetChanged();    	                         
				    	       setListViewHeightBasedOnChildren(HistoryListView);
				    	       LeaveAdapter.notifyDataSetChanged();
				    	       
					   }
				
				} catch (JSONException e) {
					e.printStackTrace();
					// Refreshes whichever adapters exist so that the list shows the partly filled
					// or empty movieItems, then resizes the list to that row count.
					misspunchAdapter.notifyDataSetChanged();
					if (LeaveAdapter != null)
						LeaveAdapter.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(HistoryListView);
					Toast.makeText(HistoryMisspunchActivity.this, "Unable to load records", Toast.LENGTH_LONG).show();
				}
     	    }
	    }
    }
