/*
 * Shows the signed-in employee's profile, offers a password change, and opens the approvals
 * screen. Every resume starts getUserDataJson with the stored employee and client codes. Its
 * background step fetches the profile through Parser, and its UI-thread step reads the "Table"
 * JSON array into the text views, blanking "anytype{}" values through Is_Empty. The password
 * dialog has two stages, driven by its button label, and the second stage hands the new value to
 * SaveNewPasswordAsynTask through the NewPass field. When the reply reports success, pressing Ok
 * empties the local user table after a one second delay and opens the login screen.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.syvenix.sqlitedb.Open_Helper;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.TorrirenPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_Profile extends Activity implements OnClickListener 
{
/**
 * Source of the employee code, client code, stored password and connection string used by each web
 * call in this activity.
 */
private GetUserInfo obj_userInfo;
private ImageButton Btn_Back;

private TextView txt_EmpCode,txt_Name,txt_CmpnyName,txt_Department,txt_Designation,
	txt_Grade,txt_Email,txt_HOD_Name,txt_Name_Of_Bank,txt_Bank_AccountNo,txt_Mobile,
	txt_PF_No,txt_ESI_No,txt_DateOf_Joining,txt_Permanent_Address,txt_LocalAddress
	,txt_UAN_No,txt_PAN_No,txt_UID_No;


private Button btn_ChangePW,btn_Approvals;
/**
 * Kept as a field so that the delayed success handler in DialogThanku can close the password
 * dialog after the change goes through.
 */
private Dialog confirmDialog;
/**
 * This field, contentValue and Open_Helper are only assigned inside removeUserInfo.
 */
private SQLiteDatabase database;
private ContentValues contentValue;
private Open_Helper Open_Helper;
/**
 * Written by the Update click just before SaveNewPasswordAsynTask starts, and read by that task's
 * background thread, so it carries the new password between the two.
 */
public String NewPass;




	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		
		obj_userInfo = new GetUserInfo(getApplicationContext());
		
		
		
		
		// Each of the three buttons routes to this activity's onClick, which tells them apart by
		// object identity.
		Btn_Back = (ImageButton) findViewById(R.id.Back_Profile);Btn_Back.setOnClickListener(this);
		btn_ChangePW = (Button) findViewById(R.id.btn_ChangePW);btn_ChangePW.setOnClickListener(this);
		btn_Approvals = (Button) findViewById(R.id.btn_Approvals);btn_Approvals.setOnClickListener(this);
		
		txt_EmpCode = (TextView) findViewById(R.id.txt_EmpCode);
		txt_Name = (TextView) findViewById(R.id.txt_Name);
		txt_CmpnyName = (TextView) findViewById(R.id.txt_CmpnyName);
		txt_Department = (TextView) findViewById(R.id.txt_Department);
		txt_Designation = (TextView) findViewById(R.id.txt_Designation);
		txt_Grade = (TextView) findViewById(R.id.txt_Grade);
		txt_LocalAddress = (TextView) findViewById(R.id.txt_LocalAddress);
		txt_Permanent_Address = (TextView) findViewById(R.id.txt_Permanent_Address);
		txt_Email = (TextView) findViewById(R.id.txt_Email);
		txt_Mobile = (TextView) findViewById(R.id.txt_Mobile);
		txt_HOD_Name = (TextView) findViewById(R.id.txt_HOD_Name);
		txt_PF_No = (TextView) findViewById(R.id.txt_PF_No);
		txt_UAN_No = (TextView) findViewById(R.id.txt_UAN_No);
		txt_ESI_No = (TextView) findViewById(R.id.txt_ESI_No);
		txt_Name_Of_Bank = (TextView) findViewById(R.id.txt_Name_Of_Bank);
		txt_Bank_AccountNo = (TextView) findViewById(R.id.txt_Bank_AccountNo);
		txt_DateOf_Joining = (TextView) findViewById(R.id.txt_DateOf_Joining);
		txt_PAN_No = (TextView) findViewById(R.id.txt_PAN_No);
		txt_UID_No = (TextView) findViewById(R.id.txt_UID_No);
		
		
		
	}

	
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Runs on every return to the screen, including coming back from approvals, so the profile
		// is fetched again and the views are overwritten each time, each run showing its own
		// progress dialog.
		new getUserDataJson(obj_userInfo.getEmp_Code().toString(), obj_userInfo.getClient_code()).execute();
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.activity__profile, menu);
		return true;
	}

	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();
		// The settings item is consumed here and triggers no action.
		if (id == R.id.action_settings) 
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	
	
	
	@Override
	public void onClick(View v) 
	{
		
		// These are separate if statements rather than else-if, but the views are distinct
		// objects, so a click matches at most one branch.
		if(v == Btn_Back)
		{
			finish();
		}
		if(v == btn_ChangePW)
		{
			ChangePasswordDialog();
		}
		if(v== btn_Approvals)
		{
			Intent i = new Intent(this,Activity_Show_Approvals.class);
			startActivity(i);
		}
		
		
	}

	
	
/*
 * Code for Change Password 
 * 
 */
	
private void ChangePasswordDialog() 
{
		// A new dialog is built on every tap. Because it is not cancelable, only the cancel button
		// or the success path in DialogThanku closes it.
		confirmDialog = new Dialog(Activity_Profile.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		confirmDialog.setContentView(R.layout.change_password);
		confirmDialog.setCancelable(false);
		Button Btn_cancle = (Button) confirmDialog.findViewById(R.id.btn_cancle);
		final Button Btn_countinue = (Button) confirmDialog.findViewById(R.id.btn_countinue);
		final EditText Edt_OldPassword = (EditText) confirmDialog.findViewById(R.id.edt_currentPass);
		final EditText Edt_NewPassword = (EditText) confirmDialog.findViewById(R.id.edt_newPass);
		final EditText Edt_ConfirmNewPass = (EditText) confirmDialog.findViewById(R.id.edt_reenterPass);
		
		// Stage one shows only the current-password field; the other two fields appear once that
		// password checks out.
		Edt_NewPassword.setVisibility(View.GONE);
		Edt_ConfirmNewPass.setVisibility(View.GONE);
		Btn_countinue.setText("Continue");
		
		Btn_cancle.setOnClickListener(new OnClickListener() 
		{ 
			@Override
			public void onClick(View v) 
			{
				
				confirmDialog.dismiss();
			}
		});
		
		Btn_countinue.setOnClickListener(new OnClickListener() 
		{ 
			@Override
			public void onClick(View v) 
			{
				
				// The button label is the dialog's state: "Continue" means the current password is
				// being verified, and "Update" means the new one is being submitted. The labels
				// set here and during stage one must match these comparisons.
				if(Btn_countinue.getText().toString().equalsIgnoreCase("Continue"))
				{
					// An empty entry is rejected before any comparison; otherwise
					// TorrirenPreference.passwordMatches compares the typed text with the password
					// held in obj_userInfo.
					if(Edt_OldPassword.getText().toString().equalsIgnoreCase(""))
					{
						Edt_OldPassword.setError("Enter Current Password");
						Edt_OldPassword.requestFocus();
					}
					else if (TorrirenPreference.passwordMatches(Edt_OldPassword.getText().toString(), obj_userInfo.getPassword()))
					{
						Edt_OldPassword.setError(null);
						Btn_countinue.setText("Update");
						Edt_NewPassword.setVisibility(View.VISIBLE);
						Edt_NewPassword.requestFocus();
						Edt_ConfirmNewPass.setVisibility(View.VISIBLE);
						// Locking the verified field stops it from being edited once the
						// new-password stage is open.
						Edt_OldPassword.setEnabled(false);
					}
					else
					{
						Edt_OldPassword.setError("Wrong Password!");
						Edt_OldPassword.requestFocus();
					}
				
				}
				else if(Btn_countinue.getText().toString().equalsIgnoreCase("Update"))
				{
				
					// Only the new field is tested for emptiness. An empty confirmation then fails
					// the equality test below and gets the mismatch error.
					if(Edt_NewPassword.getText().toString().equals(""))
					{
						Edt_NewPassword.setError("Enter New Password");
						Edt_NewPassword.requestFocus();
					}
					else if(Edt_ConfirmNewPass.getText().toString().equals(Edt_NewPassword.getText().toString()))
					{
						Edt_ConfirmNewPass.setError(null);
						NewPass = Edt_ConfirmNewPass.getText().toString();
						
						// Each valid Update tap starts another task, and the dialog stays open
						// while the request runs.
						new SaveNewPasswordAsynTask().execute();
					}
					else
					{
						Edt_ConfirmNewPass.setError("Password did not match!");
					}
					
				}
				
				
			}
		});
		
		// The animation style is set before show(), and the full-width layout is applied after
		// show().
		confirmDialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		confirmDialog.show();
		confirmDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
}
	
	
/*
 * Getting Profile Of User in Profile Page
 * 
 */


public class  getUserData extends AsyncTask<Activity_Profile, Integer, String> 
{
	
	private ProgressDialog dialog;
	private String Emp_Code , ClientCode ;
	private SoapObject itemtable,tableRow;
	private Object result;
	
	public getUserData(String Emp_Code,String ClientCode)
	{
		this.Emp_Code= Emp_Code;
		this.ClientCode = ClientCode;
	}
	
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		dialog = new ProgressDialog(Activity_Profile.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		dialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Loading. Please wait...");
		dialog.setIndeterminate(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	
	@Override
	protected String doInBackground(Activity_Profile... params) 
	{
		
		 // Holds the raw SOAP reply; the parsed table reaches onPostExecute through the itemtable
		 // field rather than the return value.
		 result =  new Parser("getProfile").getProfile(Emp_Code, ClientCode, obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
		
		if(result!=null)
		{
			try 
			{
				// Expects property 1 of the reply to be an object whose property 0 is the row
				// table. Any cast or index failure is swallowed, which leaves itemtable null so
				// that onPostExecute reports that no data was found.
				SoapObject soap = (SoapObject) ((SoapObject) result).getProperty(1);
			
				itemtable = (SoapObject) soap.getProperty(0);
			} 
			catch (Exception e) 
			{
			}
		}
		
		return null;
	}
	
	
	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
		
		if (itemtable != null)
		{
			// Every row writes to the same views, so with several rows the last one read stays on
			// screen. A row missing a property throws, and the break stops processing, while views
			// already set keep their values.
			for (int i = 0; i < itemtable.getPropertyCount(); i++) 
			{

				try 
				{
					tableRow = (SoapObject) itemtable.getProperty(i);
					
					
					txt_EmpCode.setText(Is_Empty(tableRow.getProperty("EMP_CODE").toString()));
					txt_Name.setText(Is_Empty(tableRow.getProperty("Emp_Name").toString()));
					txt_CmpnyName.setText(Is_Empty(tableRow.getProperty("COMPANY_NAME").toString()));
					txt_Department.setText(Is_Empty(tableRow.getProperty("DEPT_NAME").toString()));
					txt_Designation.setText(Is_Empty(tableRow.getProperty("Designation").toString()));
					txt_Grade.setText(Is_Empty(tableRow.getProperty("GRADE_DESC").toString()));
					txt_Email.setText(Is_Empty(tableRow.getProperty("Email_Id").toString()));
					txt_HOD_Name.setText(Is_Empty(tableRow.getProperty("HOD_Name").toString()));
					txt_Name_Of_Bank.setText(Is_Empty(tableRow.getProperty("Bank_Name").toString()));
					txt_Bank_AccountNo.setText(Is_Empty(tableRow.getProperty("Bank_AccNo").toString()));
					txt_LocalAddress.setText(Is_Empty(tableRow.getProperty("Local_Address").toString()));
					txt_Permanent_Address.setText(Is_Empty(tableRow.getProperty("Permanent_Address").toString()));
					txt_Mobile.setText(Is_Empty(tableRow.getProperty("MobileNo").toString()));
					txt_PF_No.setText(Is_Empty(tableRow.getProperty("PF_Number").toString()));
					txt_ESI_No.setText(Is_Empty(tableRow.getProperty("ESI_Number").toString()));
					txt_DateOf_Joining.setText(DateFormeter.StanderDateFormate(tableRow.getProperty("DOJ").toString()));
				} 
				catch (Exception e) 
				{
					
					break;
				}

			}
			// The progress dialog is dismissed on both branches, so the screen is never left
			// blocked.
			dialog.dismiss();
		}
		else
		{
			Toast.makeText(Activity_Profile.this, "Profile Data Not Found!", Toast.LENGTH_LONG).show();
			dialog.dismiss();
		}	
		
	}
}
	
public String Is_Empty(String value)
{
	// Compares the literal "anytype{}" without case and maps it to an empty string; for example
	// "anyType{}" becomes "" and "Sales" stays "Sales". A null argument throws
	// NullPointerException.
	if(value.equalsIgnoreCase("anytype{}"))
	{
		value = "";
	}
	return value ;
	
}
	



public class  getUserDataJson extends AsyncTask<Activity_Profile, Integer, String>
{
	
	private ProgressDialog dialog;
	private String Emp_Code , ClientCode ;
	private Object return_data;
	private SoapObject itemtable,tableRow;
	private Object result;
	
	public getUserDataJson(String Emp_Code,String ClientCode)
	{
		this.Emp_Code= Emp_Code;
		this.ClientCode = ClientCode;
	}
	
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		dialog = new ProgressDialog(Activity_Profile.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		dialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
		dialog.setMessage("Loading. Please wait...");
		dialog.setIndeterminate(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	
	@Override
	protected String doInBackground(Activity_Profile... params) 
	{
		// The reply is stored as an Object and only converted to text on the UI thread in
		// onPostExecute.
		return_data = new Parser("getProfileJson").getProfile(Emp_Code, ClientCode, obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
		
		
		
		return null;
	}
	
	
	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
		
		try 
		{
			// A null reply becomes the text "null", which JSONObject rejects with JSONException,
			// so the catch below shows "Profile Data Not Found!".
			String data = String.valueOf(return_data);
			JSONObject jsonObj = new JSONObject(String.valueOf(data));
			JSONArray Jarray_Table = jsonObj.getJSONArray("Table");
			// An empty table changes no view and shows no toast; only the progress dialog is
			// closed.
			if(Jarray_Table.length()!=0)
			{
				for (int i = 0; i < Jarray_Table.length(); i++) 
				{
					
					JSONObject Obj_Table = Jarray_Table.getJSONObject(i);
					
					// Read as an int, so a non-numeric code throws JSONException and falls to the
					// not-found toast, while a numeric code is shown in its parsed number form.
					int emp_Code = Obj_Table.getInt("EMP_CODE");
					
					txt_EmpCode.setText(String.valueOf(emp_Code));
					txt_Name.setText(Is_Empty(Obj_Table.getString("Emp_Name").toString()));
					txt_CmpnyName.setText(Is_Empty(Obj_Table.getString("COMPANY_NAME").toString()));
					txt_Department.setText(Is_Empty(Obj_Table.getString("DEPT_NAME").toString()));
					txt_Designation.setText(Is_Empty(Obj_Table.getString("Designation").toString()));
					txt_Grade.setText(Is_Empty(Obj_Table.getString("GRADE_DESC").toString()));
					txt_Email.setText(Is_Empty(Obj_Table.getString("Email_Id").toString()));
					txt_HOD_Name.setText(Is_Empty(Obj_Table.getString("HOD_Name").toString()));
					txt_Name_Of_Bank.setText(Is_Empty(Obj_Table.getString("Bank_Name").toString()));
					txt_Bank_AccountNo.setText(Is_Empty(Obj_Table.getString("Bank_AccNo").toString()));
					txt_LocalAddress.setText(Is_Empty(Obj_Table.getString("Local_Address").toString()));
					txt_Permanent_Address.setText(Is_Empty(Obj_Table.getString("Permanent_Address").toString()));
					txt_Mobile.setText(Is_Empty(Obj_Table.getString("MobileNo").toString()));
					txt_PF_No.setText(Is_Empty(Obj_Table.getString("PF_Number").toString()));
					txt_UAN_No.setText(Is_Empty(Obj_Table.getString("Emp_UAN_No").toString()));
					txt_ESI_No.setText(Is_Empty(Obj_Table.getString("ESI_Number").toString()));
					// The joining date goes through DateFormeter instead of Is_Empty, so its
					// display format comes from that helper.
					txt_DateOf_Joining.setText(DateFormeter.StanderDateFormate(Obj_Table.getString("DOJ").toString()));
					txt_PAN_No.setText(Is_Empty(Obj_Table.getString("PAN_NO").toString()));
					txt_UID_No.setText(Is_Empty(Obj_Table.getString("Emp_UID_No").toString()));
					
					
				}
			}
			
			dialog.dismiss();
			
		} 
		catch (JSONException e) 
		{
			dialog.dismiss();
			Toast.makeText(Activity_Profile.this, "Profile Data Not Found!", Toast.LENGTH_LONG).show();
				e.printStackTrace();
		}
		
	}
}

	
	
	
private class SaveNewPasswordAsynTask extends AsyncTask<MainActivity, Integer, String> 
{
	
	private ProgressDialog dialog;
	private SoapObject itemtable,tableRow;

	@Override
	protected String doInBackground(MainActivity... params) 
	{
		// Sends the employee code, NewPass, client code and connection string, and the reply text
		// becomes onPostExecute's argument.
		String result = new Parser("changePassword").UpdatePassword(obj_userInfo.getEmp_Code(),NewPass,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
		return result;
	}

	@Override
	protected void onPostExecute(String result)
	{
		// Success is decided by a case-sensitive search for "Success" in the reply. Any other
		// reply is shown under the title "Error" with code 1, which only closes the message when
		// Ok is pressed.
		if(result.contains("Success"))
		{
			DialogThanku(result,"Thank You",0);
		}
		else
		{
			DialogThanku(result,"Error",1);
		}
		// The progress dialog is dismissed only after the result dialog has been shown.
		dialog.dismiss();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() 
	{
		dialog = new ProgressDialog(Activity_Profile.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		dialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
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
 * MSG_CODE 0 marks a successful change and triggers the logout sequence when Ok is pressed. Any
 * other code just closes the message.
 */
private void DialogThanku(String message,String title,final int MSG_CODE)
{
	
	final MaterialDialog dialog = new MaterialDialog(Activity_Profile.this);
	dialog.content(message)
				.title(title)
	            .btnText("", "Ok")
	            .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
	            .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),getResources().getColor(R.color.color_dailog_positive_btn))
	            .btnTextSize(15.5f, 15.5f)
	            .showAnim(Torriren_Suporter.dilaogIN)
	            .dismissAnim(Torriren_Suporter.dialogOUT).show();
	
	// With cancel and outside touches disabled, the Ok button (the right button) is the only way
	// to close the dialog, and the only one with a listener.
	dialog.setCancelable(false);
	dialog.setCanceledOnTouchOutside(false);
	
	
	dialog.setOnBtnRightClickL(new OnBtnRightClickL() 
	{	
		private Handler handler ;
		@Override
		public void onBtnRightClick() 
		{
			dialog.dismiss();
			 // The handler is created in the click callback on the UI thread, so it is bound to
			 // the main looper. The worker thread only posts to it, so the delayed Runnable runs
			 // on the UI thread, where dialogs can be closed and activities started.
			 handler = new Handler();
			   new Thread(new Runnable() 
			   {

			           @Override
			           public void run() 
			           {

			               // The 1000 ms delay lets the message dialog's dismiss animation play
			               // before the screen changes.
			               handler.postDelayed(new Runnable() 
			               {

			                   @Override
			                   public void run() 
			                   {
			                   	// On success the password dialog closes, the locally stored user
			                   	// row is deleted, the login screen opens and this activity
			                   	// finishes.
			                   	if(MSG_CODE == 0)
			    	        	{
			                   		confirmDialog.dismiss();
			        	        	removeUserInfo();
			        	     		Intent intentLogin = new Intent(Activity_Profile.this, LoginActivity.class);
			        	     		// If LoginActivity is already in the task, the activities
			        	     		// above it are removed, so the login screen comes to the top.
			        	     		intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        	     		startActivity(intentLogin);
			        	     		finish();
			    	        	}
			                   }

			                  },1000);

			      }

			  }).start();
		}
	});
}

private void removeUserInfo()
{
	Open_Helper = new Open_Helper(Activity_Profile.this);
	database = Open_Helper.getWritableDatabase();
	contentValue = new ContentValues();
	// A null where clause deletes every row of tbl_Userloin, not just the current user's row.
	database.delete("tbl_Userloin", null, null);
	database.close();
	Open_Helper.close();
}
	
}
