/*
 * Shows the signed-in employee's notifications in a list. On every resume a background task asks a
 * Parser for the employee's alert messages, using the client code, connection string and employee
 * code from GetUserInfo. Back on the UI thread, it parses the "Table" array of the returned JSON
 * into Notification_Area_Bean rows. The activity's list field is shared by the adapter and the
 * task, so each load clears and refills the same instance. A blocking spinner covers the load and
 * is dismissed after both a successful parse and a JSONException.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.Adapter_Notification_Area;
import com.torriren.bean.Notification_Area_Bean;
import com.torriren.support.Parser;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_Notification_Area extends Activity implements View.OnClickListener {

	private GetUserInfo obj_userInfo;
	private Adapter_Notification_Area adapter; 
	private ListView List_Notificationlist; 
	private ImageButton Back_Notification ; 

	/**
	 * The adapter reads this same instance, so clearing and refilling it and then calling
	 * notifyDataSetChanged updates what the list shows.
	 */
	private ArrayList<Notification_Area_Bean> ArraylistNotification = new ArrayList<Notification_Area_Bean>(); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_area);


		obj_userInfo = new GetUserInfo(getApplicationContext());
		List_Notificationlist = (ListView) findViewById(R.id.List_Notificationlist);
		adapter = new Adapter_Notification_Area(Activity_Notification_Area.this, ArraylistNotification);
		List_Notificationlist.setAdapter(adapter);

		Back_Notification=(ImageButton)findViewById(R.id.Back_Notification);
		Back_Notification.setOnClickListener(this);

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs in onResume rather than onCreate, so the list reloads each time the screen returns
		// to the foreground; doInBackground never reads the empty array it is given.
		new getAlertMessagesJson().execute(new Activity_Notification_Area[0]);
	}

	@SuppressWarnings("deprecation")
	private class getAlertMessagesJson extends AsyncTask<Activity_Notification_Area, Integer, String> {

		private ProgressDialog dialog;
		
		private Object return_data;
		private SoapObject itemtable;
        private SoapObject tableRow;
       	private String username,password;

		protected void onPreExecute() {
			// The dialog cannot be cancelled by touch or back, so it stays up until onPostExecute
			// dismisses it.
			dialog = new ProgressDialog(Activity_Notification_Area.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

		@Override
		protected String doInBackground(Activity_Notification_Area... params) {
			int year = Calendar.getInstance().get(Calendar.YEAR);
			// The raw service reply is kept in a field rather than returned, so onPostExecute
			// reads it from there and its result parameter is always null.
			return_data = new Parser("getAlertMessagesJson").getAlertMessages(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String(),obj_userInfo.getEmp_Code());
	 
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			try 
			{

				// A null reply becomes the text "null", which the JSONObject constructor rejects
				// with a JSONException, so it is handled by the catch below.
				String resultWebservice = String.valueOf(return_data);
				// Cleared before parsing, so a failed parse shows an empty list rather than the
				// previous rows.
				ArraylistNotification.clear();

				JSONObject jsonObject_main = new JSONObject(String.valueOf(resultWebservice));
				JSONArray entries = jsonObject_main.getJSONArray("Table");
				// An empty "Table" leaves the list empty and shows a toast; a missing "Table" key
				// throws a JSONException instead.
				if (entries.length() == 0) 
				{
					 adapter.notifyDataSetChanged();
					 Toast.makeText(Activity_Notification_Area.this, "No Records Found !", Toast.LENGTH_LONG).show(); 
				} 
				else
				{
					for (int i = 0; i < entries.length(); i++) 
					{
						// getString throws on any of the five missing keys, which ends the loop
						// through the catch and leaves the rows added so far in the list.
						JSONObject json_obj = entries.getJSONObject(i);   
						Notification_Area_Bean notificationData = new Notification_Area_Bean();
						notificationData.setMessage_Type(json_obj.getString("Message_Type").toString());
						notificationData.setMsg_Body(json_obj.getString("Msg_Body").toString());
						notificationData.setMsg_Subject(json_obj.getString("Msg_Subject").toString()); 
						notificationData.setIsAttachAvailable(json_obj.getString("Attachment_Ind").toString()); 
						notificationData.setDocNo(json_obj.getString("Doc_No").toString());
						ArraylistNotification.add(notificationData);
					}
					// A fresh adapter over the same list replaces the one set in onCreate.
					adapter = new Adapter_Notification_Area(Activity_Notification_Area.this, ArraylistNotification);
					List_Notificationlist.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}

				dialog.dismiss();
			}
			catch (JSONException e)
			{
				// Redraws the list with whatever it holds after the clear, which here is only the
				// rows parsed before the failure.
				adapter.notifyDataSetChanged();
				dialog.dismiss();
				e.printStackTrace();
				Toast.makeText(Activity_Notification_Area.this, "Unable to load notifications.", Toast.LENGTH_LONG).show();
			}


			super.onPostExecute(result);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity__notification__area, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) 
	{
		// Compares by reference, so only the back button closes the screen.
		if(v == Back_Notification)
		{
			finish();
		}
	}
}
