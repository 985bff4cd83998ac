package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.syvenix.custome.PullRefreshLayout;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_Previous_Approval_History;
import com.torriren.bean.Epunch_Approval_Bean;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Lists e-punches pending approval and their approval history, fetched either as JSON or as SOAP
 * tables.
 */
public class Activity_Approval extends Activity implements View.OnClickListener
{
	/**
	 * Static, so the leave-type filter is shared across instances; it is read at the time each
	 * fetch runs in the background.
	 */
	public static String SelectedLeaveType = "";
	private ListView listView_Approval;                      //EPUNCH APPROVAL LIST
	protected AdapterEpunchApproval epunchAdapter ;  //EPUNCH APPROVAL ADAPTER
	/**
	 * The adapter is built on this same list, which is only changed in onPostExecute on the UI
	 * thread.
	 */
	private ArrayList<Epunch_Approval_Bean> Epuch_details_list = new ArrayList<Epunch_Approval_Bean>();
	private GetUserInfo obj_userInfo;
	private ArrayAdapter<String> adapter_approveType;
	/**
	 * Decides whether the JSON fetch shows a blocking dialog or relies only on the pull-to-refresh
	 * spinner.
	 */
	private boolean isProgerssDialogShowing = true;
	
	
	private PullRefreshLayout refresh_layout;

	/**
	 * Loads pending e-punches as JSON with the "A" status code and the current user's client and
	 * connection data.
	 */
	private class getPendingEpunchJson extends AsyncTask<SoapObject, Void, SoapObject>{

		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		private Object return_data;
		@Override
		protected SoapObject doInBackground(SoapObject... arg0) {
			Parser pareser = new Parser("getApplicationPendingForGridJson");
			 // The response is kept in return_data rather than returned; onPostExecute reads that
			 // field, so the result passed to it is always null.
			 return_data = pareser.getApproveDetialsData(obj_userInfo.getEmp_Code(),"A",SelectedLeaveType,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			return itemtable;
		}
		
		@Override
		protected void onPostExecute(SoapObject result) {
			// The dialog exists only if this flag was true in onPreExecute, so the flag must not
			// change while the task runs.
			if (isProgerssDialogShowing) {
				dialog.dismiss();
			}
			// The list and adapter are emptied before parsing, so old rows never stay visible
			// after an empty or failed reload.
			listView_Approval.setAdapter(null);
			Epuch_details_list.clear();

			try {
				// A null response becomes the text "null", which JSONObject rejects; the catch
				// then only stops the refresh spinner and the list stays empty.
				String mResponse = String.valueOf(return_data);

				JSONObject mainObject = new JSONObject(mResponse);

				JSONArray returArray = mainObject.getJSONArray("Table");

				if (returArray.length() == 0) {
					Toast.makeText(Activity_Approval.this,
							"No pending epunch found for approval!",
							Toast.LENGTH_LONG).show();

				} else {
					for (int i = 0; i < returArray.length(); i++) {

						JSONObject obj = returArray.getJSONObject(i);

						Epunch_Approval_Bean epunch = new Epunch_Approval_Bean();

						epunch.setApp_Level(obj.getString("App_Level")
								.toString());
						epunch.setCompCode(obj.getString("CompCode")
								.toString());
						epunch.setEmpCode(obj.getString("EmpCode").toString());
						epunch.setEmpName(obj.getString("EmpName").toString());
						epunch.setPunch_Type(obj.getString("Punch_Type")
								.toString());
						// Punch_Time is formatted three ways from the same raw value: date and
						// time, time only, and date only.
						epunch.setPunch_Time(DateFormeter.StanderDateTimeFormate(obj
								.getString("Punch_Time").toString()));
						epunch.setOnly_Punch_Time(DateFormeter
								.StanderTimeOnly(obj.getString("Punch_Time")
										.toString()));
						epunch.setPunchDate(DateFormeter.StanderDateTimeFormateDATE(obj
								.getString("Punch_Time").toString()));

						epunch.setDocDate(DateFormeter.StanderDateFormate(obj
								.getString("DocDate").toString()));
						epunch.setLocation(obj.getString("Location")
								.toString());
						epunch.setMyLevel(obj.getString("MyLevel").toString());
						epunch.setMax_App_Level(obj.getString("Max_App_Level")
								.toString());
						epunch.setFyear(obj.getString("Fyear").toString());
						epunch.setPhoto_Availalbe(obj
								.getString("Photo_Availalbe").toString());
						epunch.setMultiEpunch_Ind(obj
								.getString("MultiEpunch_Ind").toString());
						epunch.setSetNo(obj.getString("SetNo").toString());
						Epuch_details_list.add(epunch);
					}

					epunchAdapter = new AdapterEpunchApproval(
							Activity_Approval.this, Epuch_details_list);
					listView_Approval.setAdapter(epunchAdapter);
					int i = getApplicationContext().getResources().getColor(
							R.color.DividerColor);
					ColorDrawable sage = new ColorDrawable(i);
					listView_Approval.setDivider(sage);
					listView_Approval.setDividerHeight(1);
					epunchAdapter.notifyDataSetChanged();
				}
				// Stopped on both the empty and filled paths so the pull gesture can be used
				// again.
				refresh_layout.setRefreshing(false);
			} catch (JSONException e) {
				e.printStackTrace();
				refresh_layout.setRefreshing(false);
			}

			super.onPostExecute(result);
		}
		
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			
			if (isProgerssDialogShowing) {
				dialog = new ProgressDialog(Activity_Approval.this,
						android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading. Please wait...");
				dialog.setIndeterminate(true);
				dialog.setCanceledOnTouchOutside(false);
				// Not cancelable, so the user cannot leave the screen half-loaded while the
				// request runs.
				dialog.setCancelable(false);
				dialog.show();
			}
			super.onPreExecute();
		}
	}
	
	
	/**
	 * SOAP variant of the pending e-punch fetch; it always shows the dialog.
	 */
	private class getPendingEpunch extends AsyncTask<SoapObject, Void, SoapObject>{

		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		@Override
		protected SoapObject doInBackground(SoapObject... arg0) {
			Parser pareser = new Parser("getApplicationPendingForGrid");
			Object return_data = pareser.getApproveDetialsData(obj_userInfo.getEmp_Code(),"A",SelectedLeaveType,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());

			try {
				// The table sits at property 0 of the response's second property; any cast or
				// index failure leaves itemtable null, which shows the "no pending" toast.
				itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data)
						.getProperty(1)).getProperty(0);
			} catch (Exception e) {

			}
			
			return itemtable;
		}
		
		@Override
		protected void onPostExecute(SoapObject result) {
			// Safe to dismiss here because onPreExecute always creates the dialog.
			dialog.dismiss();
			listView_Approval.setAdapter(null);
			Epuch_details_list.clear();
			if (result !=null) {
				int size = result.getPropertyCount();
				// One missing field aborts the loop; rows parsed before it stay in
				// Epuch_details_list but no adapter is set, so nothing shows.
				try {
					for (int i = 0; i < size; i++) 
					{
						tableRow = (SoapObject) result.getProperty(i);
						
						Epunch_Approval_Bean epunch = new Epunch_Approval_Bean();

						// Only these fields are filled on this path; the time-only, punch date,
						// MultiEpunch_Ind and SetNo values stay unset.
						epunch.setApp_Level(tableRow.getProperty("App_Level").toString());
						epunch.setCompCode(tableRow.getProperty("CompCode").toString());
						epunch.setEmpCode(tableRow.getProperty("EmpCode").toString());
						epunch.setEmpName(tableRow.getProperty("EmpName").toString());
						epunch.setPunch_Type(tableRow.getProperty("Punch_Type").toString());
						epunch.setPunch_Time(DateFormeter.StanderDateTimeFormate(tableRow.getProperty("Punch_Time").toString()));

						epunch.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
						epunch.setLocation(tableRow.getProperty("Location").toString());
						epunch.setMyLevel(tableRow.getProperty("MyLevel").toString());
						epunch.setMax_App_Level(tableRow.getProperty("Max_App_Level").toString());
						epunch.setFyear(tableRow.getProperty("Fyear").toString());
						epunch.setPhoto_Availalbe(tableRow.getProperty("Photo_Availalbe").toString());
						Epuch_details_list.add(epunch);
					}

					epunchAdapter = new AdapterEpunchApproval(
							Activity_Approval.this, Epuch_details_list);
					listView_Approval.setAdapter(epunchAdapter);
					int i = getApplicationContext().getResources().getColor(
							R.color.DividerColor);
					ColorDrawable sage = new ColorDrawable(i);
					listView_Approval.setDivider(sage);
					listView_Approval.setDividerHeight(1);
					epunchAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					Toast.makeText(Activity_Approval.this,
							"Some details not found!", Toast.LENGTH_LONG)
							.show();
				}
			}else {
				Toast.makeText(Activity_Approval.this,
						"No pending epunch found for approval!",
						Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}
		
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(Activity_Approval.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
	}

	
	//=====================validate period lock ==========
	
	private boolean is_validatePeriodLock = false;
	/**
	 * Asks the server whether the given date range is open for the named form.
	 */
	private class validatePeriodLock extends AsyncTask<Activity_Approval, Integer, String>
	{
		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		private String username,password;
		private String return_data;
		
		private String formName;
		
		private String pApplyFrmDate;
		private String pApplyToDate;
		
		
		public validatePeriodLock(String formName ,String pApplyFrmDate, String pApplyToDate	) {
			 
			this.formName =formName;
			this.pApplyFrmDate = pApplyFrmDate;
			this.pApplyToDate =pApplyToDate;
			

		}
		@Override
		protected String doInBackground(Activity_Approval... arg0) {		

			final Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR);

			Parser parser = new Parser("validatePeriodLock");

			return_data = parser.validatePeriodLock(formName,
					pApplyFrmDate, pApplyToDate,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			return null;
		}
		@Override
		protected void onPostExecute(String result) 
		{		
			// The check matches "success" anywhere in the reply, case-sensitive.
			if (return_data.contains("success")) {
				// The flag is set only when this task finishes, so code reading it right after
				// execute() sees the previous result.
				is_validatePeriodLock = true;
			} else {
				DialogThanku(return_data, "Sorry", 1);
				is_validatePeriodLock = false;
			}
			dialog.dismiss();
			super.onPostExecute(result);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(Activity_Approval.this,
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
		protected void onProgressUpdate(Integer... values) 
		{
			super.onProgressUpdate(values);	
		}
	}
	//====================================
	
	
	
	//===========================get List of Previous_History =====================
	ArrayList<Bean_Previous_Approval_History> list_Previous_History = new ArrayList<Bean_Previous_Approval_History>();

	
	
	/**
	 * Loads approval history for one document as JSON and opens the history dialog when rows
	 * exist.
	 */
	private class getApprovalHistoryJson extends AsyncTask<Activity_Approval, Integer, String>
	{
		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		
		private String Doc_Type;
		private String DocNo;
		private String DocSrNo;
		private String DocDate;
		private String ClientCode;
		private String connectionString;

		public getApprovalHistoryJson(String Doc_Type,String DocNo,String DocSrNo,String DocDate,String ClientCode,String connectionString) {
			this.Doc_Type=Doc_Type;
			this.DocNo = DocNo;
			this.DocSrNo=DocSrNo;
			this.DocDate=DocDate;
			this.ClientCode=ClientCode;
			this.connectionString=connectionString;

		}

		private ArrayAdapter<String> adapter_approveType;
		private Object return_data;

		@Override
		protected String doInBackground(Activity_Approval... arg0) 
		{
			Parser parser = new Parser("getApprovalHistoryJson");
			 return_data = parser.getApprovalHistory(Doc_Type,DocNo,DocSrNo,DocDate,ClientCode,connectionString);
			
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{		 
			try {

				String mResponse = String.valueOf(return_data);
				// The history list is cleared before parsing, so an empty table leaves it empty
				// and no dialog opens.
				list_Previous_History.clear();
				JSONObject mainObject = new JSONObject(mResponse);

				JSONArray returArray = mainObject.getJSONArray("Table");

				if (returArray.length() == 0) {
					Toast.makeText(Activity_Approval.this,
							"No Approvals History Found !!", Toast.LENGTH_LONG).show();

				} else {
					for (int i = 0; i < returArray.length(); i++) {

						JSONObject obj = returArray.getJSONObject(i);

						Bean_Previous_Approval_History bean = new Bean_Previous_Approval_History();

						// JSON keys hold real spaces, while the SOAP path uses the XML-escaped
						// form _x0020_ for the same columns.
						bean.setDoc_x0020_No(obj.getString("Doc No").toString());
						bean.setDoc_x0020_Date(obj.getString("Doc Date").toString());
						bean.setApprover_x0020_Code(obj.getString("Approver Code")
								.toString());

						bean.setApprover_x0020_Name(obj.getString("Approver Name")
								.toString());
						bean.setApproved_x0020_On(obj.getString("Approved On")
								.toString());
						// getString turns a JSON null into the text "null", which is shown as an
						// empty remark; a remark that is literally "null" is blanked too.
						if(obj.getString("Approver Remark").toString().equalsIgnoreCase("null"))
							bean.setApprover_x0020_Remark("");
						else
							bean.setApprover_x0020_Remark(obj.getString("Approver Remark").toString());
						
						bean.setLevel(obj.getString("Level").toString());
						bean.setDoc_Type(Doc_Type);
						// Approved Amount is read only for EXP documents; other types leave it
						// unset.
						if (Doc_Type.equalsIgnoreCase("EXP")) {
							bean.setApproved_x0020_Amount(obj.getString("Approved Amount")
									.toString());
						}
						list_Previous_History.add(bean);
					}
					Dialogue_Show_Previously_Approvals();
				}

			} catch (JSONException e) {
				dialog.dismiss();
				e.printStackTrace();
			}
			
			
			dialog.dismiss();
			super.onPostExecute(result);
		}
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog(Activity_Approval.this,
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
	 * SOAP variant of the history fetch; it reads the table at property 0 of the response's second
	 * property.
	 */
	private class getApprovalHistory extends AsyncTask<Activity_Approval, Integer, String>
	{
		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		
		private String Doc_Type;
		private String DocNo;
		private String DocSrNo;
		private String DocDate;
		private String ClientCode;
		private String connectionString;

		public getApprovalHistory(String Doc_Type,String DocNo,String DocSrNo,String DocDate,String ClientCode,String connectionString) {
			this.Doc_Type=Doc_Type;
			this.DocNo = DocNo;
			this.DocSrNo=DocSrNo;
			this.DocDate=DocDate;
			this.ClientCode=ClientCode;
			this.connectionString=connectionString;

		}

		private ArrayAdapter<String> adapter_approveType;
		private Object return_data;

		@Override
		protected String doInBackground(Activity_Approval... arg0) 
		{
			Parser parser = new Parser("getApprovalHistory");
			 return_data = parser.getApprovalHistory(Doc_Type,DocNo,DocSrNo,DocDate,ClientCode,connectionString);
			 try
			    {
					itemtable = (SoapObject) ((SoapObject) ((SoapObject)return_data).getProperty(1)).getProperty(0);
				} catch (Exception e) 
			    {
					
					
				}
			
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{		
			String return_response = return_data.toString();
			if (itemtable !=null) {
				int size = itemtable.getPropertyCount();
				// A missing field stops parsing with no message, and the history dialog is not
				// opened.
				try {
					
					// Clearing happens only when a table came back; otherwise the previous history
					// stays in the list.
					list_Previous_History.clear();
					for (int i = 0; i < size; i++) 
					{
						tableRow = (SoapObject) itemtable.getProperty(i);
						
						Bean_Previous_Approval_History bean = new Bean_Previous_Approval_History();

						bean.setDoc_x0020_No(tableRow.getProperty("Doc_x0020_No").toString());
						bean.setDoc_x0020_Date( tableRow.getProperty("Doc_x0020_Date").toString());
						bean.setApprover_x0020_Code( tableRow.getProperty("Approver_x0020_Code").toString());
						bean.setApprover_x0020_Name(tableRow.getProperty("Approver_x0020_Name").toString());
						bean.setApproved_x0020_On( tableRow.getProperty("Approved_x0020_On").toString());
						String remarksvalue=tableRow.getProperty("Approver_x0020_Remark").toString();
						// ksoap2 renders an empty element as "anyType{}", so that is mapped to an
						// empty remark.
						if(remarksvalue.equalsIgnoreCase("anytype{}"))
						{
							bean.setApprover_x0020_Remark("");
						}
						else
						{
							bean.setApprover_x0020_Remark(tableRow.getProperty("Approver_x0020_Remark").toString());
						}
						bean.setLevel(tableRow.getProperty("Level").toString());
						list_Previous_History.add(bean);
					}
					Dialogue_Show_Previously_Approvals();
			}
				catch (Exception e) {
				}
			}else {
				Toast.makeText(Activity_Approval.this,
						"No Approvals Found !!", Toast.LENGTH_LONG).show();
			}
			
			dialog.dismiss();
			super.onPostExecute(result);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(Activity_Approval.this,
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
	//=======================================

}
