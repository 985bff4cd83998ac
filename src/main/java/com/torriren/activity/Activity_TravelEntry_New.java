/*
 * Collects and submits one travel application from a single form, and shows the employee's travel
 * advance balance. onCreate wires the views and starts two background tasks together.
 * GetTravelMode fills the travel-mode spinner, and GetTravelAdvanceBalance fills the read-only
 * balance field. Dates are picked through ShowDatePicker, which checks them against the joining
 * date and the from-date. Submit validates the form, asks for confirmation in
 * dialogSaveExpensesheet, and hands copied values to SaveExpense, which posts them and then clears
 * the form. The spinner position doubles as an index into two parallel lists of names and codes,
 * so those lists must stay the same length.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_TravelEntry_New extends Activity implements OnClickListener {

	private ImageButton Back_leaveapp;
	private GetUserInfo obj_userInfo;
	private Button btn_fromdate, btn_todate;
	private Spinner spn_modetyp;
	private TextView lbl_travelmode;
	private EditText txt_location, txt_purpose, txt_amount, txt_adv_bal, txt_remarks;
	private Button btn_submit, btn_Clear, btn_expensehis, btn_canExpense;
	/**
	 * Declared but not read or written anywhere in this class.
	 */
	private String selecteminut;
	/**
	 * Initialised to true and not reassigned in this class. GetTravelAdvanceBalance creates and
	 * dismisses its progress dialog only while it is true.
	 */
	private boolean isProgerssDialogShowing = true;
	/**
	 * Today's date, written once in onCreate in the dd-MMM-yyyy pattern, for example 05-Mar-2024.
	 */
	private String selectedDate = "";
	/**
	 * Display names for the spinner. Index 0 is the "Select Travel Mode" placeholder once modes
	 * have loaded.
	 */
	private List<String> listitem_travelmode = new ArrayList<String>();
	/**
	 * Server codes kept at the same index as their display names, with "0" under the placeholder.
	 * The save handler reads a code by spinner position.
	 */
	private List<String> listitem_travelmodeCode = new ArrayList<String>();
	private ArrayAdapter<String> adapter_spinner_travel_type;
	/**
	 * Copied into the save request's connection argument, but that value is overwritten by the
	 * connection string before it is sent.
	 */
	private String mode = "";
	private String selectedMonth = "";
	/**
	 * Copied into a local in the save handler but not passed to SaveExpense.
	 */
	private String selectedYear = "";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity__travel_entry);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		btn_fromdate=(Button)findViewById(R.id.btn_fromdate);
		btn_todate=(Button)findViewById(R.id.btn_todate);
		btn_todate.setOnClickListener(this);
		btn_fromdate.setOnClickListener(this);
		Back_leaveapp=(ImageButton)findViewById(R.id.Back_leaveapp);
		Back_leaveapp.setOnClickListener(this);
		txt_location=(EditText)findViewById(R.id.txt_place);
		txt_purpose=(EditText)findViewById(R.id.txt_purpose);
		spn_modetyp=(Spinner)findViewById(R.id.spn_trvl_modenew);
		lbl_travelmode=(TextView)findViewById(R.id.lbl_travelmodenew);
		btn_submit=(Button)findViewById(R.id.btn_Submit);
		btn_Clear=(Button)findViewById(R.id.btn_Clear);
		txt_amount=(EditText)findViewById(R.id.txt_amountnew);
		txt_adv_bal=(EditText)findViewById(R.id.txt_adv_bal);
		txt_remarks=(EditText)findViewById(R.id.txt_remarks);
		// The advance balance is display-only. GetTravelAdvanceBalance enables the field only for
		// the moment it writes the value.
		txt_adv_bal.setEnabled(false);
		btn_expensehis=(Button)findViewById(R.id.btn_expensehis);
		btn_canExpense=(Button)findViewById(R.id.btn_cancelExpense);
		
		final Calendar c = Calendar.getInstance();
		int yy = c.get(Calendar.YEAR);
		int mm = c.get(Calendar.MONTH);
		int dd = c.get(Calendar.DAY_OF_MONTH);
		// Date's deprecated constructor takes years since 1900, hence the subtraction. For
		// example, 2024 becomes 124.
		String myDate = (new SimpleDateFormat("dd-MMM-yyyy", Locale.US)).format(new Date(yy - 1900, mm, dd));
		selectedDate = myDate;
		
		obj_userInfo=new GetUserInfo(getApplicationContext());
		// The adapter is bound to listitem_travelmode itself. GetTravelMode therefore refills that
		// list and calls notifyDataSetChanged rather than building a new adapter.
		adapter_spinner_travel_type = new ArrayAdapter<String>(Activity_TravelEntry_New.this,
               R.layout.spinner_layout, listitem_travelmode);
		adapter_spinner_travel_type.setDropDownViewResource(R.layout.spinner_layout);
		spn_modetyp.setAdapter(adapter_spinner_travel_type);
		// Both tasks start at once, so two progress dialogs can be on screen together.
		new GetTravelMode().execute();
		new GetTravelAdvanceBalance().execute();
		spn_modetyp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Position 0 is the placeholder. Picking a real mode undoes the red label that a
				// failed submit sets.
				if(position != 0)
				{
					lbl_travelmode.setTextColor(Color.parseColor("#000000"));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		// Resets the same fields as AllTextClear. The advance balance is not touched.
		btn_Clear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btn_fromdate.setText("");
				btn_todate.setText("");
				btn_fromdate.setError(null);
				btn_todate.setError(null);
				txt_location.setText("");
				txt_purpose.setText("");
				txt_amount.setText("");
				txt_remarks.setText("");
				spn_modetyp.setSelection(0);
				
			}
		});
		btn_expensehis.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getBaseContext(), Activity_TravelHistryList.class);
				Activity_TravelEntry_New.this.startActivity(intent);
			}
		});
		
		btn_canExpense.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getBaseContext(), Activity_CancelTravel.class);
				Activity_TravelEntry_New.this.startActivity(intent);
			}
		});
		btn_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Amount and remarks are optional. Only the two dates, place, purpose and a
				// non-placeholder mode are required.
				boolean isDataEntry = (!btn_fromdate.getText().toString().equalsIgnoreCase("") && !btn_todate.getText().toString().equalsIgnoreCase("") 
										&& txt_location.getText().length()!=0 && txt_purpose.getText().length()!=0 &&
										spn_modetyp.getSelectedItemPosition() > 0);
								if(isDataEntry)
								{
									dialogSaveExpensesheet();
								}
								else
								{
									// Every missing field is flagged in one pass, not just the
									// first. The mode spinner has no error text, so its label
									// turns red instead.
									if(spn_modetyp.getSelectedItemPosition() <= 0)
									{
										lbl_travelmode.setTextColor(Color.parseColor("#FF0000"));
									}
									if(txt_location.getText().length()==0)
									{
										txt_location.setError("Please Enter Place");
									}
									if(txt_purpose.getText().length()==0)
									{
										txt_purpose.setError("Please Enter Purpose");
									}
									if(btn_fromdate.getText().toString().equalsIgnoreCase(""))
									{
										btn_fromdate.setError("Select Date");
									}
									if(btn_todate.getText().toString().equalsIgnoreCase(""))
									{
										btn_todate.setError("Select Date");
									}
								}
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		if(v==Back_leaveapp)
		{
			onBackPressed();
			
		}
		else if(v==btn_fromdate)
		{
			ShowDatePicker(btn_fromdate, "Select From Date");
		}
		else if(v==btn_todate)
		{
			// The to-date cannot be picked until a from-date exists, because its check parses the
			// from-date text.
			if(btn_fromdate.getText().toString().equalsIgnoreCase(""))
			{
				Toast.makeText(this, "First Select From Date!", Toast.LENGTH_SHORT).show();
			}
			else
			{
				ShowDatePicker(btn_todate, "Select To Date");
			}
		
		}
		
	}
	
	/**
	 * Opens a calendar-style picker preset to today and writes the chosen date into dateView. Only
	 * btn_fromdate and btn_todate are passed in. A from-date pick must not be before the joining
	 * date. A to-date pick must also be on or after the from-date.
	 */
	public void ShowDatePicker(final Button dateView, String title) {
		final Calendar c = Calendar.getInstance();
		int yy = c.get(Calendar.YEAR);
		int mm = c.get(Calendar.MONTH);
		int dd = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog mDatePicker = new DatePickerDialog(this,
				android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker datepicker, int selectedyear,
							int selectedmonth, int selectedday) {
						// ignore callbacks while the picker is not on screen
						if (!datepicker.isShown()) {
							return;
						}

						String myDate = "";

						// Uses the device's default locale for month names, while selectedDate was
						// formatted with Locale.US. Strings written here are later parsed with
						// this same pattern.
						SimpleDateFormat curFormater = new SimpleDateFormat(
								"dd-MMM-yyyy");
						myDate = curFormater.format(new Date(selectedyear - 1900,
								selectedmonth, selectedday));
						if(dateView == btn_todate)
						{
							try
							{
								// The joining date from GetUserInfo must be in dd-MMM-yyyy text.
								// If it does not parse, the catch only logs, and the pick is
								// silently dropped.
								Date myTodaydate = curFormater.parse(obj_userInfo.getDOJ().toString());
								Date myfromdate = curFormater.parse(myDate);
								// Rejects only dates strictly before the joining date. With a
								// joining date of 10-Jan-2020, picking 05-Jan-2020 shows the
								// toast, and picking 10-Jan-2020 is accepted.
								if (myTodaydate.before(myfromdate)==false && myTodaydate.equals(myfromdate) == false)
								  { 
									Toast.makeText(Activity_TravelEntry_New.this,"Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();
							    }
					            else
					            {
					            	// Despite its name, todate holds the current from-date, and
					            	// FromDate holds the newly picked to-date.
					            	Date todate = curFormater.parse(btn_fromdate.getText().toString()); 
									Date FromDate = curFormater.parse(myDate); 
									Date currentDate = curFormater.parse(selectedDate);
									
									// The pick is accepted when it is on or after the from-date.
									// With a from-date of 12-Mar-2024, picking 12-Mar-2024 or
									// later is set, and 11-Mar-2024 shows the toast.
									if (todate.before(FromDate)== true)
									{
										dateView.setText(myDate);
										btn_todate.setError(null);
									} 
									else if(todate.compareTo(FromDate) == 0)
									{
										dateView.setText(myDate);
										btn_todate.setError(null);
									}
									else
									{
										Toast.makeText(Activity_TravelEntry_New.this, "To Date can not be less than From Date!", Toast.LENGTH_SHORT).show();
									} 	
					            }
							}
							catch (ParseException e)
							{
									
								e.printStackTrace();
							}
							}
								else
								{
									
									try 
									{
										Date myTodaydate = curFormater.parse(obj_userInfo.getDOJ().toString());
										Date currentDate = curFormater.parse(selectedDate);
										Date myfromdate = curFormater.parse(myDate);
										Date FromDate = curFormater.parse(myDate); 

									    if (myTodaydate.before(myfromdate)== false && myTodaydate.equals(myfromdate) == false)
									    { 
									    	Toast.makeText(Activity_TravelEntry_New.this,"Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();
									    }
									    else
									    {
									    	dateView.setText(myDate);
											// Picking a from-date also sets the to-date to the
											// same day. This makes a one-day trip the default and
											// keeps the to-date from falling before a new, later
											// from-date.
											btn_todate.setText(myDate);
									    	btn_fromdate.setError(null);
											btn_todate.setError(null);
									    	if(btn_fromdate.getText().toString().equalsIgnoreCase(""))
											{
												Toast.makeText(Activity_TravelEntry_New.this, "First Select From Date!", Toast.LENGTH_SHORT).show();
											}
									    	
										    
									    }
									} 
									catch (Exception e) 
									{
										e.printStackTrace();
									}
								}
					}
				}, yy, mm, dd);
		mDatePicker.setTitle(title);
		mDatePicker.getDatePicker().setCalendarViewShown(true);
		mDatePicker.getDatePicker().setSpinnersShown(false);
		mDatePicker.show();
	}

	/**
	 * Shows a No/Yes confirmation. Only "Yes" reads the form and starts SaveExpense, which is
	 * given plain strings so its background thread never touches views.
	 */
	private void dialogSaveExpensesheet() {

		final MaterialDialog dialog = new MaterialDialog(Activity_TravelEntry_New.this);
		dialog.content("Do you want to save Travel Application?").title("Confirm!").btnText("No", "Yes")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
						getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN).dismissAnim(Torriren_Suporter.dialogOUT)
				.show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnBtnLeftClickL(new com.flyco.dialog.listener.OnBtnLeftClickL() {

			@Override
			public void onBtnLeftClick() {
				dialog.dismiss();

			}
		});
		dialog.setOnBtnRightClickL(new com.flyco.dialog.listener.OnBtnRightClickL() {

			@Override
			public void onBtnRightClick() {
				String mstr,  mtravelmodeId, mamount, mgUserID, mclientcode, mgCompanyCode, mgEmpCode, mfromdate, mtodate, Place, Purpose, Remarks;
				String pSelectYear;
				mstr = mode;
				mclientcode = obj_userInfo.getClient_code();
				// Overwrites the value taken from mode just above, so the connection string is
				// what is sent.
				mstr = obj_userInfo.getConnection_String();
				mgEmpCode = obj_userInfo.getEmp_Code();
				mgCompanyCode = obj_userInfo.getCompany_Code();
				pSelectYear = selectedYear;
				mfromdate = String.valueOf(btn_fromdate.getText());
				mtodate = String.valueOf(btn_todate.getText());
				// The loaded code at the spinner position is sent as the mode id. The submit check
				// guarantees the position is at least 1.
				mtravelmodeId = listitem_travelmodeCode.get(spn_modetyp.getSelectedItemPosition());
				Place = String.valueOf(txt_location.getText());
				Purpose = String.valueOf(txt_purpose.getText());
				mamount = String.valueOf(txt_amount.getText());
				mgUserID = obj_userInfo.getUser_ID().toString();
				Remarks = String.valueOf(txt_remarks.getText());
				
				new SaveExpense(mclientcode,mstr,mgCompanyCode,mgEmpCode,mfromdate,mtodate,Place,Purpose,mtravelmodeId,mamount,Remarks,mgUserID).execute();
				dialog.dismiss();
			}
		});
	}
	/**
	 * Shows message with a single "Ok" button; the left button is given empty text. Either button
	 * only dismisses the dialog.
	 */
	private void dialogConfirm(String message) {

		final MaterialDialog dialog = new MaterialDialog(Activity_TravelEntry_New.this);
		dialog.content(message.toString()).title("Confirm!").btnText("", "Ok")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
						getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN).dismissAnim(Torriren_Suporter.dialogOUT)
				.show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnBtnLeftClickL(new com.flyco.dialog.listener.OnBtnLeftClickL() {

			@Override
			public void onBtnLeftClick() {
				dialog.dismiss();

			}
		});
		dialog.setOnBtnRightClickL(new com.flyco.dialog.listener.OnBtnRightClickL() {

			@Override
			public void onBtnRightClick() {
				dialog.dismiss();
			}
		});
	}
	/**
	 * Called after every save attempt, successful or not, so the user re-enters everything on
	 * failure.
	 */
	private void AllTextClear() {
		btn_fromdate.setText("");
		btn_todate.setText("");
		btn_fromdate.setError(null);
		btn_todate.setError(null);
		txt_location.setText("");
		txt_purpose.setText("");
		txt_amount.setText("");
		txt_remarks.setText("");
		spn_modetyp.setSelection(0);
		
	}

	/**
	 * Fetches the employee's advance balance in the background and writes it into txt_adv_bal.
	 */
	private class GetTravelAdvanceBalance extends AsyncTask<String, Void, String> {

		private Object return_data;
		private ProgressDialog dialog;

		@Override
		protected String doInBackground(String... params) {
			Parser objParser=new Parser("GetTravelAdvanceBalance");
			// The argument values come from GetUserInfo at the time the task runs, not from the
			// form.
			return_data=objParser.GetTravelAdvanceBalance(obj_userInfo.getEmp_Code(), obj_userInfo.getCompany_Code(), "1", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (isProgerssDialogShowing) {
				dialog.dismiss();
			}
			
			try {
				// A null reply becomes the text "null". That text, or any reply that is not a JSON
				// object with a "Table" array, ends in the catch, and the field keeps its old
				// value.
				String dataJsonSrt=String.valueOf(return_data) ;             
	            JSONObject jsonResponse;
				jsonResponse = new JSONObject(String.valueOf(dataJsonSrt));	
				JSONArray jArray = jsonResponse.getJSONArray("Table");	
				String advance_Balance = "";
				if(jArray.length() != 0)
				{
					
					NumberFormat formatter = NumberFormat.getInstance();
			        formatter.setGroupingUsed(false);
			        formatter.setMinimumFractionDigits(0);
					// Each row overwrites the field, so with several rows the last row's
					// Advance_Balance is what stays shown.
					for (int i = 0; i < jArray.length(); i++) {
						

						JSONObject json_data = jArray.getJSONObject(i);
						
						txt_adv_bal.setEnabled(true);
						advance_Balance = json_data.getString("Advance_Balance").toString();
						txt_adv_bal.setText(advance_Balance);
						txt_adv_bal.setEnabled(false);
						
					}
					
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {


			if (isProgerssDialogShowing) {
				dialog = new ProgressDialog(Activity_TravelEntry_New.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading. Please wait...");
				dialog.setIndeterminate(true);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();
				
			}
			super.onPreExecute();
		}
	}
	/**
	 * Sends one travel application using values captured when "Yes" was pressed. The server's
	 * reply text decides which message is shown.
	 */
	private class SaveExpense extends AsyncTask<String, Integer, String> {
		private ProgressDialog dialog;
		private String resultData;
		/**
		 * Copies of the form and user values, filled by the constructor so that doInBackground
		 * needs nothing from the UI.
		 */
		private String mstr, mtravelmodeId, mamount, mgUserID, mclientcode, mgCompanyCode, mgEmpCode, mfromdate, mtodate, Place, Purpose, Remarks;
		private String paramString="";

		public SaveExpense(String mclientcode, String mstr,  String mgCompanyCode, String mgEmpCode, String mfromdate,
				String mtodate, String place, String purpose,String mtravelmodeId, String mamount, String remarks,
				String mgUserID) {
			super();
			this.mclientcode = mclientcode;
			this.mstr = mstr;
			this.mgEmpCode = mgEmpCode;
			this.mgCompanyCode = mgCompanyCode;
			Place = place;
			Purpose = purpose;
			this.mfromdate = mfromdate;
			this.mtodate = mtodate;
			this.mtravelmodeId = mtravelmodeId;
			this.mamount = mamount;
			this.mgUserID = mgUserID;
			Remarks = remarks;
		}
		@Override
		protected String doInBackground(String... params) {
			Parser obj = new Parser("SaveTravelApplication");
			resultData = obj.SaveTravel(mclientcode, mstr, mgCompanyCode, mgEmpCode,mfromdate, mtodate, Place, Purpose,mtravelmodeId, mamount, Remarks, mgUserID);
			return resultData;
		}

		@Override
		protected void onPostExecute(String result) {
			
			dialog.dismiss();
			
			// Success is recognised only by the word "Successfully" in the reply. Any other text
			// is shown raw as a long toast.
			if(result.contains("Successfully"))
			{
				dialogConfirm(result);
			}
			else
			{
				Toast.makeText(getBaseContext(), result, Toast.LENGTH_LONG).show();
			}
			
			AllTextClear();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_TravelEntry_New.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
	 * Loads the travel modes from the server and rebuilds the two parallel spinner lists from
	 * them.
	 */
	private class GetTravelMode extends AsyncTask<String, Integer, SoapObject> {
		private ProgressDialog dialog;
		private SoapObject itemtable;
		private Object resultData;


		@Override
		protected SoapObject doInBackground(String... params) {
			Parser obj = new Parser("GetTravelMode");
			resultData = obj.GetTravelMode(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			try {
				
				// The modes table is expected at property 1 of the reply, then property 0 inside
				// it. Any other shape, or a failed call, throws into the empty catch and leaves
				// itemtable null.
				SoapObject s_node_DS_WORD = (SoapObject) ((SoapObject) resultData)
						.getProperty(1);
			
				
				itemtable= (SoapObject) s_node_DS_WORD.getProperty(0);
				
			} catch (Exception e) {

			}
			return itemtable;
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_TravelEntry_New.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			dialog.dismiss();

			// With no table, both lists are emptied without adding the placeholder, so the spinner
			// has no items and submit cannot pass validation.
			if (result == null) 
			{
				Toast.makeText(Activity_TravelEntry_New.this, "No Travel Mode Found!", Toast.LENGTH_SHORT).show();
				listitem_travelmode.clear();	
				listitem_travelmodeCode.clear();
				
				adapter_spinner_travel_type.notifyDataSetChanged();
			} 
			else 
			{
				int rows = result.getPropertyCount();
				listitem_travelmode.clear();
				listitem_travelmodeCode.clear();
				// The placeholder and its "0" code are added together, so a spinner position is
				// always a valid index into both lists.
				listitem_travelmode.add("Select Travel Mode");	
				listitem_travelmodeCode.add("0");
				try
				{
					
						for (int i=0; i<rows; i++) 
						{

							SoapObject obj=(SoapObject) result.getProperty(i);		
							
							// Each row must carry Code and Name properties. A row without them
							// throws into the catch below, which keeps the rows already added and
							// only refreshes the adapter.
							String b_code=obj.getProperty("Code").toString();
							String b_name=obj.getProperty("Name").toString();
							listitem_travelmode.add(b_name);	
							listitem_travelmodeCode.add(b_code);
							
						}
						spn_modetyp.setAdapter(adapter_spinner_travel_type);
						adapter_spinner_travel_type.notifyDataSetChanged();
						// Resets to the placeholder, so the user must choose a mode explicitly.
						spn_modetyp.setSelection(0);
						
			
				}
				catch(Exception ex )
				{
					adapter_spinner_travel_type.notifyDataSetChanged();
				}

			}
			super.onPostExecute(result);
		}
	}

}
