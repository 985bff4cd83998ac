/*
 * Shows the list of report types for the signed-in client and opens the details screen for a
 * tapped entry. Each time the screen resumes, onResume starts a background fetch. The fetch result
 * is parsed on the UI thread into ReportTypeList, which then backs a freshly built adapter for the
 * list view. The item click handler reads the same list, so a row position maps straight to its
 * bean. onPause cancels a running fetch and closes its spinner, and the next onResume starts a new
 * one.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.Adapter_Reports;
import com.torriren.bean.ReportList_Bean;
import com.torriren.support.Parser;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_Reports extends Activity implements View.OnClickListener{

	private ListView        List_reporttype;

	private ImageButton     Back_Reports;

	private GetUserInfo obj_userInfo;
	/**
	 * Shared by both fetch tasks and the click handler. It is changed only in onPostExecute, on
	 * the UI thread, and the adapter is rebuilt around it after each change.
	 */
	private ArrayList<ReportList_Bean> ReportTypeList = new ArrayList<ReportList_Bean>();
	private Adapter_Reports  adapter_Leave_app;
	/**
	 * The running fetch, kept so onPause can cancel it and reach its dialog; it is set back to
	 * null after a pause.
	 */
	private getReporttypeJson reportTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__report);

		Back_Reports                 = (ImageButton)findViewById(R.id.Back_Reports);
		Back_Reports.setOnClickListener(this);

		obj_userInfo	=	new GetUserInfo(getApplicationContext());

		List_reporttype          = (ListView)findViewById(R.id.List_reporttype);

		List_reporttype.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) 
			{
				
				 // The adapter is built over this same list, so position indexes the row that was
				 // tapped.
				 ReportList_Bean reportlist_bean  =	ReportTypeList.get(position);
				 
				 String reportNo   	= reportlist_bean.getReport_No().toString();
				 String titles  		= reportlist_bean.getReport_Name().toString();
				 
				 // The report number and name go to the details screen as the ReportNo and Title
				 // string extras.
				 Intent reportlist = new Intent(Activity_Reports.this,Activity_ReportDetails.class);
				 reportlist.putExtra("ReportNo",reportNo);
				 reportlist.putExtra("Title",	titles);
				 startActivity(reportlist);
				 
				 	
				
			}
		});


	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		reportTask = new getReporttypeJson();
		reportTask.execute();
	}

	@Override
	protected void onPause() 
	{
		// The fetch is started again in onResume, so a running one and its dialog end here.
		if(reportTask!=null)
		{
			reportTask.cancel(true);
			// The dialog is not null here because onPreExecute runs on the UI thread inside
			// execute, before onResume returns. A cancelled task does not get onPostExecute, so
			// the dialog would stay up without this call.
			reportTask.dialog.dismiss();
			reportTask = null;
		}
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity__reports, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	/**
	 * SOAP variant of the fetch: a Parser built with ListGroups asks for the client's report
	 * groups, and the returned table is walked row by row.
	 */
	private class getReporttype extends AsyncTask<Activity_Reports, Integer, String> 
	{
		private SoapObject tableRow;
		private SoapObject itemtable;
		private String username;
		private String password;
		private ProgressDialog dialog ;

		public getReporttype() 
		{
		}

		@Override
		protected String doInBackground(Activity_Reports... signin) 
		{
			Calendar c 		= Calendar.getInstance();
			int     yeartext= c.get(Calendar.YEAR);
			
			Parser parser			=	new Parser("ListGroups");
			Object camera_Details =	parser.getReportlistGroup(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());	 
			try 
			{
				// The table is the first child of the response's second property. Any cast or
				// index failure is swallowed and leaves itemtable null, which onPostExecute
				// reports as an error.
				itemtable  = (SoapObject) ((SoapObject)((SoapObject) camera_Details).getProperty(1)).getProperty(0); 
			}
			catch (Exception e) {
			}
			return null;
		}


		@Override
		protected void onPostExecute(String result) 
		{
			if(itemtable!=null)
			{
				int itemcount	= itemtable.getPropertyCount();
				
				// Unlike the JSON task, the old rows are cleared before parsing, and a row missing
				// any field ends the loop. For example, a bad third row leaves just the first two
				// rows shown.
				ReportTypeList.clear();
				for(int i=0;i<itemcount;i++)
				{
					try 
					{
						tableRow 		= (SoapObject) itemtable.getProperty(i);
						String Group_Code 	= tableRow.getProperty("Group_Code").toString();
						String Group_Name 	= tableRow.getProperty("Group_Name").toString();
						String Type 		= tableRow.getProperty("Type").toString();
						String Report_No 	= tableRow.getProperty("Report_No").toString();
						String Report_Name = tableRow.getProperty("Report_Name").toString();
						
						ReportList_Bean  reportlist_bean     = new ReportList_Bean();
						reportlist_bean.setGroup_Code(Group_Code);
						reportlist_bean.setGroup_Name(Group_Name);
						reportlist_bean.setType(Type);
						reportlist_bean.setReport_No(Report_No);
						reportlist_bean.setReport_Name(Report_Name);
					
						ReportTypeList.add(reportlist_bean);

					} catch (Exception e) {
						break;
					}
				}

				adapter_Leave_app   = new Adapter_Reports(Activity_Reports.this, ReportTypeList);
				List_reporttype.setAdapter(adapter_Leave_app);
				adapter_Leave_app.notifyDataSetChanged();
				
			}
			else
			{
				Toast.makeText(Activity_Reports.this, "Error when fetching the data!", Toast.LENGTH_LONG).show();
			}

			// Reached on both the success and the error path, so the spinner always closes once
			// the task completes.
			dialog.dismiss();    
			super.onPostExecute(result);
		}


		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(Activity_Reports.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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
	 * JSON variant, the one onResume starts: it fetches the same report groups as JSON text
	 * through a Parser built with ListGroupsJson.
	 */
	private class getReporttypeJson extends AsyncTask<Activity_Reports, Integer, String> 
	{
		private SoapObject tableRow;
		private SoapObject itemtable;
		private String username;
		private String password;
		private ProgressDialog dialog ;
		private Object return_data;

		@Override
		protected String doInBackground(Activity_Reports... signin) 
		{
			Calendar c 		= Calendar.getInstance();
			int     yeartext= c.get(Calendar.YEAR);
			
			Parser parser			=	new Parser("ListGroupsJson");
			// The raw result is kept in a field because doInBackground returns null; onPostExecute
			// reads it back on the UI thread.
			return_data             =	parser.getReportlistGroup(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			
			 try 
			 {
				 
				 // A null result becomes the text null, which is not a JSON object, so it takes
				 // the error path below.
				 String getResulte = String.valueOf(return_data);
				 
				 // Rows are collected apart and replace the list only once the whole response has
				 // parsed, so a malformed response keeps the previous rows.
				 ArrayList<ReportList_Bean> parsedList = new ArrayList<ReportList_Bean>();
				 JSONObject jsonObject = new JSONObject(getResulte.toString());
			     JSONArray jsonArray = jsonObject.getJSONArray("Table");
			
			     // An empty Table leaves the current rows and adapter untouched and only closes
			     // the dialog.
			     if(jsonArray.length()!=0)
			     {
			    	 for(int i=0;i<jsonArray.length();i++)
						{
							JSONObject data = jsonArray.getJSONObject(i);

							// getString throws JSONException when a field is absent, which sends
							// the whole response to the catch block.
							String Group_Code  = data.getString("Group_Code").toString();
							String Group_Name 	= data.getString("Group_Name").toString();
							String Type 		= data.getString("Type").toString();
							String Report_No  	= data.getString("Report_No").toString();
							String Report_Name = data.getString("Report_Name").toString();
							
							ReportList_Bean  reportlist_bean     = new ReportList_Bean();
							reportlist_bean.setGroup_Code(Group_Code);
							reportlist_bean.setGroup_Name(Group_Name);
							reportlist_bean.setType(Type);
							reportlist_bean.setReport_No(Report_No);
							reportlist_bean.setReport_Name(Report_Name);
						
							parsedList.add(reportlist_bean);
						   	
						} 

						 ReportTypeList.clear();
						 ReportTypeList.addAll(parsedList);
						 // A new adapter is set on every load rather than notifying the previous
						 // one.
						 adapter_Leave_app   = new Adapter_Reports(Activity_Reports.this, ReportTypeList);
						 List_reporttype.setAdapter(adapter_Leave_app);
						 adapter_Leave_app.notifyDataSetChanged();
			     }
			     
			     dialog.dismiss();
			} 
			catch (JSONException e) 
			{
				dialog.dismiss();
				Toast.makeText(Activity_Reports.this, "Error when fetching the data!", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			
			super.onPostExecute(result);
		}


		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(Activity_Reports.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            // The user cannot close the spinner. It closes only in onPostExecute or in onPause.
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


	@Override
	public void onClick(View v) 
	{
		// The back button is the only view that registers this listener, and a click on it closes
		// the screen.
		if(v==Back_Reports)
		{
			finish();
		}
	}

}
