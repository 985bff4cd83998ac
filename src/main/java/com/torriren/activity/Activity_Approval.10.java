package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.support.Parser;
import org.ksoap2.serialization.SoapObject;

/**
 * Approval screen: each inner task sends one approve or reject decision to the server on a
 * background thread, then reloads the pending lists if the server reports success.
 */
public class Activity_Approval extends Activity implements View.OnClickListener {
	
	/**
	 * Static, so the value is shared by every instance of this screen. getApproveDetailsJson sends
	 * it as the type filter, and it starts as an empty string.
	 */
	public static String SelectedLeaveType ="";
	private ArrayAdapter<String> adapter_approveType;	
	private GetUserInfo obj_userInfo;
	/**
	 * Leave-style approval. Every value is a string and is passed to the server unchanged; Flag is
	 * never sent and is only read after the reply arrives.
	 */
	private class SaveApproveApplication extends AsyncTask<Activity_Approval, Integer, String> {

		private Object return_data;
		private SoapObject itemtable, tableRow;
		private ProgressDialog dialog;
		private ArrayAdapter<String> adapter_approveType;

		//Declare local string variable 
		private String leavelype,doc_type,docno,docSrno,approve,reject,approveby,Smode,bal_effect_applicable,totdays;
		private String leaveyear,fyear,compcode,empcode,fromdate,todate,fullhalf,dtFromtime,dttotime,remark,PunchType,punchdate,punchtime;
		private String changeshift,schshift,req_date,included_preSufix_days,included_preSufix_dates,Flag,OT_Minut,OT_Per;
		private String OldApprove,OldReject,Approved_EMI,Approved_Amount,AppLevel,MaxAppLevel,DocDate;
		
		public SaveApproveApplication(String leavelype,String doc_type,String docno,String docSrno,String approve,String reject,
				String approveby,String smode,String bal_effect_applicable,String totdays,String leaveyear,String fyear,
				String compcode,String empcode,String fromdate,String todate,String fullhalf,String dtFromtime,String dttotime,
				String remark,String punchType,String punchdate,String punchtime,String changeshift,String schshift,String req_date,
				String otMinut,String otPer, String included_preSufix_days, String included_preSufix_dates,
				String flag,String oldApprove,String oldReject,String approvedEmi,String approvedAmount,
				String appLevel,String maxAppLevel,String docDate) {
			
			this.leavelype=leavelype;
			this.doc_type=doc_type;
			this.docno=docno;
			this.docSrno=docSrno;
			this.approve=approve;
			this.reject=reject;
			this.approveby=approveby;
			Smode=smode;
			this.bal_effect_applicable=bal_effect_applicable;
			this.totdays=totdays;
			this.leaveyear=leaveyear;
			this.fyear=fyear;
			this.compcode=compcode;
			this.empcode=empcode;
			this.fromdate=fromdate;
			this.todate=todate;
			this.fullhalf=fullhalf;
			this.dtFromtime=dtFromtime;
			this.dttotime=dttotime;
			this.remark=remark;
			PunchType=punchType;
			this.punchdate=punchdate;
			this.punchtime=punchtime;
			this.changeshift=changeshift;
			this.schshift=schshift;
			this.req_date=req_date;
			this.included_preSufix_days=included_preSufix_days;
			this.included_preSufix_dates=included_preSufix_dates;
			Flag=flag;
			OT_Minut=otMinut;
			OT_Per=otPer;
			OldApprove=oldApprove;
			OldReject=oldReject;
			Approved_EMI=approvedEmi;
			Approved_Amount=approvedAmount;
			AppLevel=appLevel;
			MaxAppLevel=maxAppLevel;
			DocDate=docDate;
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {

			// This argument order differs from the constructor's. OldApprove and OldReject come
			// before the included_preSufix values, and the client code and connection string sit
			// between Approved_Amount and AppLevel. Keep the order in step with
			// Parser.SaveApproveApplication, because swapping two strings still compiles.
			return_data = new Parser("SaveApproveApplication").SaveApproveApplication(leavelype, doc_type, docno, docSrno, approve, reject, 
					approveby, Smode, bal_effect_applicable, totdays, leaveyear, fyear, compcode, empcode, fromdate, todate, fullhalf,
					dtFromtime, dttotime, remark, PunchType, punchdate, punchtime, changeshift, schshift, req_date,
					OT_Minut, OT_Per, OldApprove, OldReject, included_preSufix_days, included_preSufix_dates, Approved_EMI, Approved_Amount,
					obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(),
					AppLevel, MaxAppLevel, DocDate);

			try {

				// The table is read from property 1, then property 0, of the reply. If the reply
				// has a different shape, the exception is swallowed and itemtable stays null.
				itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data)
						.getProperty(1)).getProperty(0);
			} catch (Exception e) {

			}
			// The result is always null. onPostExecute reads return_data instead.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
				
				// Success is detected only when the whole reply text equals this document number,
				// ignoring case. Any other reply skips the refresh, but the dialog is still
				// dismissed.
				if (return_data.toString().equalsIgnoreCase(docno)) {

					if (!Flag.equalsIgnoreCase("Approve")) {
						Flag.equalsIgnoreCase("Reject");
					}

					// Both lists are reloaded so the item just approved or rejected drops out of
					// them.
					new getApproveTypeJson().execute();
					new getApproveDetails().execute();
				}

			dialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			// The dialog cannot be cancelled or tapped away, so it blocks input until
			// onPostExecute dismisses it, on success or failure alike.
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
	
	// Async Task Save Approve Visitor Application
	private class SaveApproveVisitorApplication extends
			AsyncTask<Activity_Approval, Integer, String> {

		private Object return_data;
		private SoapObject itemtable, tableRow;
		private ProgressDialog dialog;
		private ArrayAdapter<String> adapter_approveType;

		private String VsMode, VCompanyCode, VApproverEmpCode, VDocNo, VFromDate, VVisitingEmpCode, VApprove, VReject, VApproveLevel, VAppRejRemarks, VMaxApproveLevel, VMandatoryInd, VFlag;
	
		/**
		 * Field initializers run when the task is constructed, so obj_userInfo must already be set
		 * then. The client code and connection string are read at that point, not when the task
		 * runs.
		 */
		private String VClientCode = obj_userInfo.getClient_code(), 
					   Vstr = obj_userInfo.getConnection_String();

		@SuppressWarnings("unused")
		public SaveApproveVisitorApplication(String vsMode, String vCompanyCode, String vApproverEmpCode, String vDocNo,
				String vFromDate, String vVisitingEmpCode, String vApprove, String vReject, String vApproveLevel, String vAppRejRemarks,
				String vMaxApproveLevel, String vMandatoryInd, String vFlag) {

			this.VsMode = vsMode;
			this.VCompanyCode = vCompanyCode;
			this.VApproverEmpCode = vApproverEmpCode;
			this.VDocNo = vDocNo;
			this.VFromDate = vFromDate;
			this.VVisitingEmpCode = vVisitingEmpCode;
			this.VApprove = vApprove;
			this.VReject = vReject;
			this.VApproveLevel = vApproveLevel;
			this.VAppRejRemarks = vAppRejRemarks;
			this.VMaxApproveLevel = vMaxApproveLevel;
			this.VMandatoryInd = vMandatoryInd;
			this.VFlag = vFlag;
						
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {

		 	// Unlike the other tasks, the client code and connection string go first here. VFlag
		 	// is not sent.
		 	return_data = new Parser("ApproveRejVisitorRequest").ApproveRejVisitorRequest(VClientCode, Vstr, VsMode, VCompanyCode, VApproverEmpCode, VDocNo,
		 																					 VFromDate,VVisitingEmpCode, VApprove, VReject,
		 																					 VApproveLevel, VAppRejRemarks, VMaxApproveLevel, VMandatoryInd);		 															             
			try {
				itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data).getProperty(1)).getProperty(0);
			} catch (Exception e) {
			}
			return null;
		}		 
		
		@Override
		protected void onPostExecute(String result) {			
				// Success here is the exact reply "Save Successfully", compared without regard to
				// case.
				if (return_data.toString().equalsIgnoreCase("Save Successfully")) {

					if (!VFlag.equalsIgnoreCase("Approve")) {
						VFlag.equalsIgnoreCase("Reject");
					}

					new getApproveTypeJson().execute();
					new getApproveDetails().execute();
				}

			dialog.dismiss();
			super.onPostExecute(result);
		}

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
	
	
	// Travel Approve
	private class SaveTravelApprove extends AsyncTask<Activity_Approval, Integer, String> {

		private String msMode;
		private String mCompanyCode;
		private String mEmpcode;
		private String mDocNo;
		private String mDocSrNo;
		private String mDocDate;
		private String mApprove;
		private String mReject;
		private String mApprovedBy;
		private String mApprovelevel;
		private String mMaxLeval;
		private String mRemark;
		private String mApprovedAmount;
		private String mLeaveYear;
		
		private Object return_data;
		private ProgressDialog dialog;
		private String resultdata;
		
		
		public SaveTravelApprove(String msMode, String mCompanyCode, String mEmpcode, String mDocNo,
				String mDocSrNo, String mDocDate, String mApprove, String mReject, String mApprovedBy,
				String mApprovelevel, String mMaxLeval, String mRemark, String mApprovedAmount, String mLeaveYear) {
			
			super();
			this.msMode = msMode;
			this.mCompanyCode = mCompanyCode;
			this.mEmpcode = mEmpcode;
			this.mDocNo = mDocNo;
			this.mDocSrNo = mDocSrNo;
			this.mDocDate = mDocDate;
			this.mApprove = mApprove;
			this.mReject = mReject;
			this.mApprovedBy = mApprovedBy;
			this.mApprovelevel = mApprovelevel;
			this.mMaxLeval = mMaxLeval;
			this.mRemark = mRemark;
			this.mApprovedAmount = mApprovedAmount;
			this.mLeaveYear=mLeaveYear;
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {

			// Unlike the expense request, mLeaveYear is not passed to this call.
			return_data = new Parser("TravelApplicationApprove").
				TravelApplicationApprove(msMode, mCompanyCode, mEmpcode, mDocNo, mDocSrNo, mDocDate, mApprove, mReject, mApprovedBy, 
						mApprovelevel, mMaxLeval, mRemark, mApprovedAmount,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
			String RESULT_DATA_STRING = return_data.toString();

			// This is a case-sensitive substring test, so any reply containing "Approved" or
			// "Rejected" counts as done.
			if (RESULT_DATA_STRING.contains("Approved")||RESULT_DATA_STRING.contains("Rejected")) {

				if (!mApprove.equalsIgnoreCase("1")) {
					mApprove.equalsIgnoreCase("0");
				}

				// Travel and expense refresh with getApproveType, while leave and visitor tasks
				// use getApproveTypeJson.
				new getApproveType().execute();
				new getApproveDetails().execute();
			}

			dialog.dismiss();
			super.onPostExecute(result);
		}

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
	
	/**
	 * Expense approval. It has the same inputs as SaveTravelApprove, but it also sends mLeaveYear
	 * and uses a stricter success check.
	 */
	private class SaveExpenseApprove extends AsyncTask<Activity_Approval, Integer, String> {
		
		private String msMode;
		private String mCompanyCode;
		private String mEmpcode;
		private String mDocNo;
		private String mDocSrNo;
		private String mDocDate;
		private String mApprove;
		private String mReject;
		private String mApprovedBy;
		private String mApprovelevel;
		private String mMaxLeval;
		private String mRemark;
		private String mApprovedAmount;
		private String mLeaveYear;

		private Object return_data;
		private ProgressDialog dialog;
		private String resultdata;
		public SaveExpenseApprove(String msMode, String mCompanyCode, String mEmpcode, String mDocNo,
				String mDocSrNo, String mDocDate, String mApprove, String mReject, String mApprovedBy,
				String mApprovelevel, String mMaxLeval, String mRemark, String mApprovedAmount, String mLeaveYear) {
			
			super();
			this.msMode = msMode;
			this.mCompanyCode = mCompanyCode;
			this.mEmpcode = mEmpcode;
			this.mDocNo = mDocNo;
			this.mDocSrNo = mDocSrNo;
			this.mDocDate = mDocDate;
			this.mApprove = mApprove;
			this.mReject = mReject;
			this.mApprovedBy = mApprovedBy;
			this.mApprovelevel = mApprovelevel;
			this.mMaxLeval = mMaxLeval;
			this.mRemark = mRemark;
			this.mApprovedAmount = mApprovedAmount;
			this.mLeaveYear=mLeaveYear;
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {

			return_data = new Parser("ExpenceApplicationApprove").ExpenceApplicationApprove(msMode, mCompanyCode, mEmpcode, mDocNo, mDocSrNo,
					mDocDate, mApprove, mReject, mApprovedBy, mApprovelevel, mMaxLeval, mRemark, mApprovedAmount, mLeaveYear,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
			String RESULT_DATA_STRING = return_data.toString();
			// The reply must equal this text exactly apart from case, including both trailing
			// dots.
			if (RESULT_DATA_STRING.equalsIgnoreCase("Records updated successfully..")) {
				
				if (!mApprove.equalsIgnoreCase("1")) {
					mApprove.equalsIgnoreCase("0");
				}
				
				new getApproveType().execute();
				new getApproveDetails().execute();
			} 

			dialog.dismiss();
			super.onPostExecute(result);
		}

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
	
	/**
	 * Fetches the pending applications for the signed-in employee, filtered by SelectedLeaveType.
	 */
	private class getApproveDetailsJson extends AsyncTask<Activity_Approval, Integer, String> {

		private Object return_data;
		private SoapObject itemtable, tableRow;
		private ProgressDialog dialog;
		private ArrayAdapter<String> adapter_approveType;

		@Override
		protected String doInBackground(Activity_Approval... params) {

			// The second argument is the fixed mode "A". Only the employee code comes from the
			// stored user info together with the connection details.
			return_data = new Parser("getApplicationPendingForGridJson").getApproveDetialsData(obj_userInfo.getEmp_Code(), 
					"A", SelectedLeaveType,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());

			return null;
		}		
	}
}
