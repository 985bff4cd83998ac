/*
 * An Android screen where an employee applies for a shift change by picking a From date, a To
 * date, a shift and a remark, then submitting. Each time the screen resumes, the shift list is
 * fetched through Parser as JSON into the shared shiftlist, whose index 0 is a blank BeanShift
 * shown by the spinner adapter. Submit runs validation, a network check and a confirmation dialog,
 * then a period-lock check task; only a reply containing "success" starts the save task. The save
 * task takes its inputs from the form fields, read on the UI thread after the lock check returns.
 * The date pickers keep From on or after the joining date and To on or after From.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.adapter.ShiftAdapter;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.BeanShift;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ShiftChangeActivity extends Activity {

	/**
	 * Spinner adapter built over shiftlist itself, so every change to the list must be followed by
	 * notifyDataSetChanged on this adapter.
	 */
	private ShiftAdapter adapter; // Adapter for Shift
	private GetUserInfo obj_userInfo; // Object of class User Info
	/**
	 * Shared by the adapter and the loading tasks; index 0 always holds an empty BeanShift, so
	 * spinner position 0 means no shift chosen and position N maps directly to shiftlist.get(N).
	 */
	private ArrayList<BeanShift> shiftlist = new ArrayList<BeanShift>();
	private Spinner spinnerShift;
	private ImageButton backBTN;
	private Button Button_From_date,Button_To_Date,clearBtn,history_btn,cancel_shiftchange_btn;
	private Button submitShiftChangeBTN;
	
	
	private EditText remarksShiftChange;

	private ArrayList<String> list_Item_Thickness = new ArrayList<String>();
	
	
	
	// Array Adapter for Thickness.
	private ArrayAdapter<String> dataAdapter_Thickness;
	
	
	 // Final Variables For Messages and their indicators
	final String MSG_SUCCESS_SUBMIT="Shift Change Application is Submited Successfully ."+"Do you want to Continue?";
	/**
	 * Passed to ConfirmDialog to select the submit path: Yes starts the period-lock check, No
	 * leaves the screen.
	 */
	final int MSG_SUCCESS_INDICATOR= 0;
	
	final String MSG_SUCCESS_CLEAR="Are you sure to clear your selected information?";
	/**
	 * Passed to ConfirmDialog to select the clear path: Yes empties all four inputs, No only
	 * closes the dialog.
	 */
	final int MSG_CLEAR_INDICATOR= 1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.activity_shiftchange);
		// Supplies the company code, client code, connection string, employee code and joining
		// date used by the tasks and the From-date check.
		obj_userInfo = new GetUserInfo(getApplicationContext()); 		// Object of logged in user info
		spinnerShift =(Spinner)findViewById(R.id.spinner_Shifts);
		
		backBTN=(ImageButton)findViewById(R.id.Back_shiftchange);
		Button_From_date=(Button)findViewById(R.id.Button_From_date);
		Button_To_Date=(Button)findViewById(R.id.Button_To_Date);
		clearBtn=(Button)findViewById(R.id.btn_Clear_shift);
		
		history_btn=(Button)findViewById(R.id.btn_shiftchange_history);
		cancel_shiftchange_btn=(Button)findViewById(R.id.btn_cancel_shiftchange);
		
		// Declaration of Button submit
		
		submitShiftChangeBTN=(Button)findViewById(R.id.btn_Submit_shiftchange);
		
		// Declaration of EditText
		
		remarksShiftChange=(EditText)findViewById(R.id.shift_change_Remark);
		
		
				// The list is still empty at this point; onResume fills it and notifies this
				// adapter.
				adapter = new ShiftAdapter(ShiftChangeActivity.this,
						shiftlist);
				spinnerShift.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			
			 // Selection only refreshes the adapter; the chosen shift is read from the spinner
			 // position at submit time, not stored here.
			 spinnerShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			        @Override
			        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			        	adapter.notifyDataSetChanged();

			        }

			        @Override
			        public void onNothingSelected(AdapterView<?> arg0) {
			           
			        }
			      });
			
			
			
		

		
		/*
		 * Listeners
		 */
		
		
		//Listener of back Button
		
		backBTN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		//Listener of from date Button 
		Button_From_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The From picker validates against the joining date and then opens the To picker
				// by itself.
				ShowDatePicker(Button_From_date, "Select From Date");
			}
		});

		//Listener of date to date Button 
		Button_To_Date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The To picker accepts a date only if it is on or after the date already shown on
				// the From button.
				ShowDatePicker(Button_To_Date, "Select To Date");
			}
		});
		
		
		
		//Listener of clear Button
		
		clearBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Clearing is confirmed first; indicator 1 routes the dialog's Yes to the field
				// reset.
				ConfirmDialog(MSG_SUCCESS_CLEAR,MSG_CLEAR_INDICATOR);
				
			}
		});
		
		
		
		
		//Listener of Submit Button
		
		
		submitShiftChangeBTN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Validation runs every check and flags every empty field in one pass; the network
				// check and confirmation happen only when all pass.
				if(validation()){
					
					// Check Netwrok 
					
					Network_check network_check = new Network_check();
					if (network_check.isNetAvailable(ShiftChangeActivity.this)) {
						
						// Indicator 0: Yes starts validatePeriodLock with the current dates, No
						// closes this screen.
						ConfirmDialog("Do You Want to Submit the Shift Change Application ??",MSG_SUCCESS_INDICATOR);
						
					}
					else{
						Toast.makeText(ShiftChangeActivity.this,"Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
					}
					
				}
				
			}
		});
		history_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// History and cancel screens are started on top, so this activity's onResume runs
				// again when the user returns and reloads the shifts.
				Intent intent = new Intent(ShiftChangeActivity.this, HistoryActivity.class);
				startActivity(intent);
				
			}
		});
		
		cancel_shiftchange_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ShiftChangeActivity.this, CancelShiftChangeActivity.class);
				startActivity(intent);
				
				
			}
		});
			
		super.onCreate(savedInstanceState);
	}
	
	
	
	
	/******
	 * Execute Asyctask method
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		/*Below Code For get Shift */
		
	new getShiftJson(obj_userInfo.getCompany_Code().toString()).execute();
		
		
		
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	
	
	
	/**
	 * Below Code For Validate the Forms
	 */

	private boolean validation() {
		// Number of failed checks; e.g. empty From date and empty remark give 2, so the method
		// returns false with both fields marked.
		int count = 0;

		// The date buttons hold text only after a picker accepts a date, so an empty label means
		// no valid date was chosen.
		if (Button_From_date.getText().toString().equalsIgnoreCase("")) {
			Button_From_date.setError("Select Date!");
			count++;
		} else {
			Button_From_date.setError(null);
		}

		if (Button_To_Date.getText().toString().equalsIgnoreCase("")) {
			Button_To_Date.setError("Select Date!");
			count++;
		} else {
			Button_To_Date.setError(null);
		}

		// Position 0 is the blank placeholder entry in shiftlist, treated as no shift selected.
		if (spinnerShift.getSelectedItemPosition() == 0) {
			Toast toast = Toast.makeText(ShiftChangeActivity.this, "Please select the Shift", Toast.LENGTH_LONG);
			toast.show();
			count++;
		}
		
		if (remarksShiftChange.getText().toString().equalsIgnoreCase("")) {
			remarksShiftChange.setError("Please Enter Remark ");
			count++;
		} else {
			remarksShiftChange.setError(null);
		}
		
		
		
		
		// True only when every check passed.
		if (count == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	
	
	
	/*****
	 * Method for call confirm dialog
	 * 
	 * @param message
	 *            for display
	 * @param indicator
	 *            for variable message 0: Submit Data , 1: clear application.
	 */

	private void ConfirmDialog(String message, final int indicator) {
		// The dialog is not cancelable, so the user must answer Yes or No and the indicator
		// decides what each does.
		AlertDialog.Builder builder = new AlertDialog.Builder(ShiftChangeActivity.this);
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (indicator == 0) {
							
							
							// The button texts are in the dd-MMM-yyyy form written by
							// ShowDatePicker; saving happens only later, from this task's
							// onPostExecute.
							new validatePeriodLock("frmShiftChangeApp",Button_From_date.getText().toString(),Button_To_Date.getText().toString()).execute();
							
							
							
						}
						else if (indicator == 1) {
							
							// Clear Data from Forms
							Button_From_date.setText("");
							Button_To_Date.setText("");
							spinnerShift.setSelection(0);
							remarksShiftChange.setText("");
						}

					}

				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						if (indicator ==  0) {
							dialog.dismiss();
							// Declining the submission closes the whole screen, not just the
							// dialog.
							onBackPressed();
						} else if (indicator == 1) {
							dialog.dismiss();
						}

					}
				});

		AlertDialog alert = builder.create();
		// The animation style is set on the window before show so it applies to this dialog's
		// appearance.
		alert.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		alert.show();
	}
	
	/*
	 * Method for Show Date Picker Dialog
	 */

		 
	public void ShowDatePicker(final Button button,String title){
              // The picker always opens on today's date, whatever date the button currently shows.
              Calendar calendar = Calendar.getInstance();
              int year = calendar.get(Calendar.YEAR);
              int month = calendar.get(Calendar.MONTH);
              int day = calendar.get(Calendar.DAY_OF_MONTH);

              DatePickerDialog ShowDate_picker;
              ShowDate_picker = new DatePickerDialog(ShiftChangeActivity.this,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
                      new DatePickerDialog.OnDateSetListener(){

                         @SuppressWarnings("deprecation")
   					@Override
                         public void onDateSet(DatePicker datePicker, int yearChooose, int monthChoose, int dayChoose){
                       // Work is done only while the picker view is still shown; otherwise the
                       // chosen date is ignored.
                       if(datePicker.isShown()){
                             
                            	 // Locale.US fixes English month abbreviations, so the same
                            	 // formatter can parse back the strings it writes to the buttons.
                            	 SimpleDateFormat sfd = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                            	  Date date3 = null;
                           	   // The deprecated Date constructor counts years from 1900 and takes
                           	   // a zero-based month, which matches the zero-based monthChoose the
                           	   // picker supplies.
                           	   date3 = new Date (yearChooose-1900,monthChoose,dayChoose);
                           	   
                           	   String  date = sfd.format(date3);
                           	   
                           	   
                           	// The To branch parses the From button's text; if From is empty, parse
                           	// throws ParseException, which is printed and leaves To unchanged.
                           	if(button==Button_To_Date)
                           		
                           	{  
                           		// Comparison For To Date
                           		
                           		try {
                           			
            						Date Date1 = sfd.parse(Button_From_date.getText().toString());
            						Date Date2 = sfd.parse(date);

            						// Later or equal dates are accepted; an earlier To date only
            						// shows a toast and keeps the old label.
            						if(Date1.before(Date2)){
            							System.out.println("Date1 is before Date2");
            							button.setText(date);
            						}else {

            				            if(Date1.compareTo(Date2) == 0){
            				            	button.setText(date);
            				            }else{

            							Toast.makeText(ShiftChangeActivity.this,"To Date can not be less than From Date!", Toast.LENGTH_SHORT).show();	
            				            }
            				   }
                           		} catch (ParseException e) {
            						e.printStackTrace();
            					}
							}
                           	else 
                           		
                           		// Comparison For From Date
                           	{
								
                           		try {
									
									// The joining date from user info must be in the same
									// dd-MMM-yyyy form, or ParseException leaves the From button
									// unchanged.
									Date Date1 = sfd.parse(obj_userInfo.getDOJ().toString());
									Date Date2 = sfd.parse(date);

									if(Date1.before(Date2)){
										System.out.println("Date1 is before Date2");
										button.setText(date);
										// A new From date clears To and opens the To picker at
										// once, so To is always checked against the current From.
										Button_To_Date.setText("");
										ShowDatePicker(Button_To_Date, "Select To Date");
									}else if(Date1.equals(Date2)){
										System.out.println("Date1 is before Date2");
										button.setText(date);
										Button_To_Date.setText("");
										ShowDatePicker(Button_To_Date, "Select To Date");
									}else {

										Toast.makeText(ShiftChangeActivity.this,"Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();	
									}
                           		} catch (ParseException e) {
									e.printStackTrace();
								}
							}
                       }
                      }}, year, month,day);
              // Only the calendar view is shown; the spinner-style year, month and day wheels are
              // hidden.
              ShowDate_picker.setTitle(title);
              @SuppressWarnings("deprecation")
			DatePicker dp =ShowDate_picker.getDatePicker();
              dp.setCalendarViewShown(true);
              dp.setSpinnersShown(false);


              ShowDate_picker.show();
       }
	
	

	/***
	 * My Alert Dialog For Thank you and submit
	 * 
	 * @param message
	 *            for show
	 * @param title
	 *            for title
	 */
	
	private void DialogThanku(String message, String title, final int MSG_CODE) {
		// One-button dialog: the left label is empty and Ok is the right button; MSG_CODE 0 would
		// close the screen one second after Ok, but every call in this class passes 1, so the
		// screen stays open.
		final MaterialDialog dialog = new MaterialDialog(ShiftChangeActivity.this);
		dialog.content(message).title(title).btnText("", "Ok")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
						getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// Dialog cannot be dismissed by back or outside touch, so Ok is the only way out.
		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			private Handler handler;

			@Override
			public void onBtnRightClick() {
				dialog.dismiss();
				// The Handler is created in the click callback on the UI thread, so the delayed
				// runnable runs on the UI thread even though it is posted from the new thread.
				handler = new Handler();

				new Thread(new Runnable() {
					public void run() {
						handler.postDelayed(new Runnable() {
							public void run() {
								if (MSG_CODE == 0) {
									onBackPressed();
								}

								dialog.dismiss();
							}
						}, 1000);
					}
				}).start();
			}
		});
	}
	
	
	
	/*
	 * Module For Shift 
	 * 
	 */
	
private class getShift extends AsyncTask<ShiftChangeActivity, Integer, String>{
		
		ProgressDialog dialog;
		
		SoapObject itemtable;
		
		SoapObject tableRow;

		Object return_data;

		private String Company_Code; // Company_Code
		
		private String username;
		
		private String password;

	  /**
	   * Only the company code is stored; client code and connection string are read from
	   * obj_userInfo in the background.
	   */
	  public getShift(String Company_Code) {
	  
	                    this.Company_Code = Company_Code;
	            }
		
		@Override
		protected String doInBackground(ShiftChangeActivity... params) {
			
			Calendar calendar =Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			
			return_data = new Parser("getShift").getShift(Company_Code,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());

			try {
			// Any cast or missing property fails into the catch, leaving itemtable null, which
			// onPostExecute reports as no records.
			SoapObject resultsRequestSOAP= (SoapObject) return_data;
			SoapObject tableData = (SoapObject) resultsRequestSOAP.getProperty(1);
			itemtable=(SoapObject) tableData.getProperty(0);
			} catch (Exception e) {
			Log.e("Error in getShift asynctask", ""+e);
		}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {

			String table = String.valueOf(return_data);

			if (itemtable != null)
			{
				int propertyCount = itemtable.getPropertyCount();
				shiftlist.clear();
				// Placeholder at index 0, added after clearing and before the real rows, to keep
				// spinner position 0 as no shift.
				shiftlist.add(new BeanShift());
				try
				{
				for(int i =0;i<propertyCount;i++)
				{
					
					tableRow = (SoapObject) itemtable.getProperty(i);
					BeanShift obj_Category = new BeanShift();
					obj_Category.setShiftCode(tableRow.getProperty("Code").toString());
					obj_Category.setShiftName(tableRow.getProperty("Name").toString());
					obj_Category.setFromTime(tableRow.getProperty("Start_x0020_Time").toString());
					obj_Category.setToTime(tableRow.getProperty("EndTime").toString());
					shiftlist.add(obj_Category);
				}
				adapter.notifyDataSetChanged();
			}
			catch(Exception e)
			{
				
			}
			}
			else {
					DialogThanku("There is no ShiftChange Found !!", "No Records Found", 1);
			}

			// The progress dialog is dismissed after the list is built or the no-records dialog is
			// shown.
			dialog.dismiss();
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(ShiftChangeActivity.this,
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
		protected void onProgressUpdate(Integer... values) {
		
			super.onProgressUpdate(values);
		}
		
		
	}
	
	
/**
 * JSON shift loader used from onResume: the background step only calls the service, and the reply
 * is parsed on the UI thread in onPostExecute.
 */
private class getShiftJson extends AsyncTask<ShiftChangeActivity, Integer, String> {

		ProgressDialog dialog; // Progress dialog

		SoapObject itemtable; // object of SoapObject

		SoapObject tableRow; // variable for table

		Object return_data; // Variable for the Return data

		private String Company_Code; // Company_Code

		private String username; // username

		private String password; // password

		public getShiftJson(String Company_Code) {

			this.Company_Code = Company_Code;

		}

		@Override
		protected String doInBackground(ShiftChangeActivity... params) {

			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);

			// The Parser reply is kept as an Object; onPostExecute turns it into text with
			// String.valueOf before parsing it as JSON.
			return_data = new Parser("getShiftjson").getShift(Company_Code,
					obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			String table = String.valueOf(return_data);

			try {

				// Clearing and adding the placeholder before parsing means that even on a parse
				// error the spinner keeps its blank entry at position 0.
				shiftlist.clear();
				shiftlist.add(new BeanShift());
				String data = String.valueOf(return_data);
				JSONObject json = new JSONObject(String.valueOf(data));

				// Rows are expected under the "Table" key, each with "Code", "Name", "Start Time"
				// and "EndTime" strings; a missing key throws JSONException.
				JSONArray jsonArray = json.getJSONArray("Table");
				// An empty array leaves only the placeholder in the list and shows the no-records
				// dialog.
				if (jsonArray.length() == 0) {

					DialogThanku("There is no ShiftChange Found !!", "No Records Found", 1);

				} else {
					
					for(int i =0;i<jsonArray.length();i++){
						JSONObject jsonRecords = jsonArray.getJSONObject(i);
						BeanShift obj_Category = new BeanShift();
						obj_Category.setShiftCode(jsonRecords.getString("Code").toString());
						obj_Category.setShiftName(jsonRecords.getString("Name").toString());
						obj_Category.setFromTime(jsonRecords.getString("Start Time").toString());
						obj_Category.setToTime(jsonRecords.getString("EndTime").toString());
						shiftlist.add(obj_Category);
				}
					adapter.notifyDataSetChanged();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// The adapter is still refreshed on failure so the spinner drops any old rows and
				// shows only the placeholder.
				adapter.notifyDataSetChanged();
				Toast.makeText(ShiftChangeActivity.this, "Unable to load Shift list !!", Toast.LENGTH_LONG).show();
			}

			// Reached after both the success and the JSONException path, so the loading dialog
			// closes in either case.
			dialog.dismiss();
			super.onPostExecute(result);

		}

		@Override
		protected void onPreExecute() {

			/*
			 * 
			 * Show progress dialog before the task
			 */

			dialog = new ProgressDialog(ShiftChangeActivity.this,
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
		protected void onProgressUpdate(Integer... values) {

			super.onProgressUpdate(values);
		}

	}

	

/**
 * Asks the server whether the form name and date range fall in a locked period; the reply text
 * decides whether the save task is started.
 */
private class validatePeriodLock extends AsyncTask<ShiftChangeActivity, Integer, String>{

		
		private ProgressDialog dialog;
		private SoapObject itemtable;
		private SoapObject tableRow;
		private String return_data;
		private String username;
		private String password;
		
		
		private String formName;
		private String pApplyFrmDate;
		private String pApplyToDate;
		
		
		
		public validatePeriodLock(String formName,String pApplyFrmDate,String pApplyToDate) {
			
			this.formName=formName;
			this.pApplyFrmDate=pApplyFrmDate;
			this.pApplyToDate=pApplyToDate;
			
		}
		
		
		
		@Override
		protected String doInBackground(ShiftChangeActivity... params) {

			Calendar c = Calendar.getInstance(); 
			int year=c.get(Calendar.YEAR);
			
			
			// The dates go to Parser exactly as shown on the buttons, in dd-MMM-yyyy form.
			return_data = new Parser("validatePeriodLock").validatePeriodLock(formName, pApplyFrmDate, pApplyToDate, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
			// A case-sensitive match on lowercase "success" anywhere in the reply counts as not
			// locked.
			if(return_data.contains("success"))
			{
				dialog.dismiss();
				// The year of the device clock is used both as the financial year and as the leave
				// year passed to the save task.
				String pFinYear = Calendar.getInstance().get(Calendar.YEAR)+""; // YEAR
				String gCompanyCode= obj_userInfo.getCompany_Code(); // company code
				String gEmpCode = obj_userInfo.getEmp_Code(); // Employee Code
				String dtFromDate = Button_From_date.getText().toString();  // From Date
				String dtpToDate = Button_To_Date.getText().toString(); 	// To Date
				String remarks= remarksShiftChange.getText().toString(); // Remark	
				// The spinner position indexes shiftlist directly because the adapter shows the
				// same list; validation already made sure the position is above 0.
				String RequiredShift = shiftlist.get(spinnerShift.getSelectedItemPosition()).getShiftName(); // Required Shift Name
				
				
				
				// The mode string "A" is passed unchanged as the first argument to
				// saveShiftChangeApplication.
				new saveShiftchangeActivty("A",pFinYear,pFinYear,gCompanyCode,gEmpCode,dtFromDate,dtpToDate,remarks,RequiredShift).execute();
			}
			else 
			{
				// Any other reply is shown as the dialog message, and the form is left as filled.
				DialogThanku(return_data, "Sorry", 1);
			}
			dialog.dismiss();
			super.onPostExecute(result);
		}
		
		
		@Override
		protected void onPreExecute() {
			
			dialog = new ProgressDialog(ShiftChangeActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
 * Sends the shift-change application with the values captured when the task was built, then
 * reports the server reply and clears the form on success.
 */
private class saveShiftchangeActivty extends AsyncTask<ShiftChangeActivity, Integer, String>{
		
		ProgressDialog dialog;
		
		SoapObject itemtable;
		
		SoapObject tableRow;

		Object return_data;

				private String SMode;
			    private String FYear;
				private String LeaveYear;
				private String gCompanyCode ;
				private String gEmpCode ;
				private String dtFromDate;
				private String dtpToDate;
				private String remarks;
				private String RequiredShift;
				
				private String username;
				
				private String password;
	  /**
	   * The constructor takes the inputs as values, so later edits to the form do not change what
	   * this task sends.
	   */
	  public saveShiftchangeActivty(String SMode,String pFinYear,String pLeaveYear,String pCompanyCode,String pEmpCode,String pFromDate,String pToDate,String remarks,String RequiredShift) {
	  
		   this.SMode = SMode;	
		   this.FYear = pFinYear;
		   this.LeaveYear=pLeaveYear;
		   this.gCompanyCode=pCompanyCode;
		   this.gEmpCode=pEmpCode;
		   this.dtFromDate=pFromDate;
		   this.dtpToDate=pToDate;
		   this.remarks=remarks;
		   this.RequiredShift=RequiredShift;
	            }
		
		
		
		
		@Override
		protected String doInBackground(ShiftChangeActivity... params) {
			
			Calendar calendar =Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);	
			
			// Client code and connection string come from obj_userInfo; the other nine arguments
			// are the values stored by the constructor.
			return_data = new Parser("saveShiftChangeApplication").saveShiftChangeApplication(SMode,FYear,LeaveYear,gCompanyCode,gEmpCode,dtFromDate,dtpToDate,remarks,RequiredShift,
					obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			
			// A reply that is not the expected SOAP shape fails into the empty catch;
			// onPostExecute decides only from the reply's text.
			try {
			SoapObject resultsRequestSOAP= (SoapObject) return_data;
			SoapObject tableData = (SoapObject) resultsRequestSOAP.getProperty(1);
			
			itemtable=(SoapObject) tableData.getProperty(0);
			} catch (Exception e) {
		    }
					
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			
			String table = String.valueOf(return_data);
			
		// Here the match is on "Success" with a capital S; on a match the reply is shown and all
		// four inputs are reset, spinner back to the placeholder.
		if(table.contains("Success"))
		{
			DialogThanku(table, "Done", 1);
			Button_From_date.setText("");
			Button_To_Date.setText("");
			spinnerShift.setSelection(0);
			remarksShiftChange.setText("");
		}
		else
		{
			// Any other reply is shown too with the same title, but the form keeps its values so
			// the user can retry.
			DialogThanku(table, "Done", 1);
		}
		

			dialog.dismiss();
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {
			
			dialog = new ProgressDialog(ShiftChangeActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
