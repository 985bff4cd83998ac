/*
 * Lists the current user's loan applications for the current year, fetched from a SOAP web
 * service, and lets the user cancel one with remarks. onResume starts getLoanApplicationes, which
 * refills List_Loans, rebinds the adapter and stretches the ListView to the full height of its
 * rows. The cancel button checks that some bean is marked selected, asks for confirmation, then
 * opens a remarks dialog whose button starts CancelLoanAsyncTask for the loan at the static
 * selectedPosition. On a success reply the confirmation dialog, in its success mode, either
 * reloads the list or leaves the screen. A load error or an empty result shows a message dialog
 * that leaves the screen after Ok.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.adapter.Cancel_Loan_Adapter;
import com.torriren.bean.Cancel_Loan_Bean;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.util.ArrayList;
import java.util.Calendar;

import org.ksoap2.serialization.SoapObject;

// It is Used for Cancel Applied Loans 
public class Cancel_Loan_Activity extends Activity implements View.OnClickListener {

	/**
	 * Backing list shared by every adapter built here and by the cancel flow; it is cleared and
	 * refilled on each load with a row table, so indexes such as selectedPosition refer to the
	 * latest load.
	 */
	private ArrayList<Cancel_Loan_Bean> List_Loans = new ArrayList<Cancel_Loan_Bean>();
	
	private ListView ListView_Loan;
	private Cancel_Loan_Adapter adapter;
	private Button btn_cancelLoan;
	private ImageButton Back_LoanCancel;
	private GetUserInfo obj_userInfo;

	 private String LOANAppNo, LOANAppItemNo, Emp_Code;
	 /**
	  * Static, so it is shared across instances and starts at -1; the remarks dialog reads it to
	  * pick the loan to cancel.
	  */
	 public static int selectedPosition=-1;
	 
	 final String MSG_SUCCESS_CANCEL="your loan application cancelled successfully.Do you want to Continue?";
	 /**
	  * The two indicators are passed to ConfirmDialog and choose what its Yes and No buttons do.
	  */
	 final int MSG_SUCCESS_INDICATOR=0;
	 final String MSG_CONFIRM_CANCEL="Are your sure you want to cancel selected Loan ?";
	 final int MSG_CONFIRM_CANCEL_INDICATOR=1;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel__loan_);
		
		obj_userInfo=new GetUserInfo(getApplicationContext());

		Back_LoanCancel = (ImageButton)findViewById(R.id.Back_LoanCancel);
		Back_LoanCancel.setOnClickListener(this);
		
		btn_cancelLoan = (Button)findViewById(R.id.btn_cancelLoan);
		btn_cancelLoan.setOnClickListener(this);
		
		ListView_Loan =(ListView)findViewById(R.id.list_LoanHistory);
	
		// The adapter is bound to the still empty list so the ListView has one before the first
		// load finishes.
		adapter=new Cancel_Loan_Adapter(Cancel_Loan_Activity.this, List_Loans);
		ListView_Loan.setAdapter(adapter);
		
		setListViewHeightBasedOnChildren(ListView_Loan);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list also reloads when the user comes back from another
		// screen; a new task is built each time because an AsyncTask can execute only once.
		new getLoanApplicationes().execute();
	}

	//This task is used to get list of Applied Loans from Database by web service
	private class getLoanApplicationes extends AsyncTask<LeaveHistoryActivity, Integer, String> {

		private ProgressDialog dialog;
		/**
		 * tableRow first holds the whole response, then is reused for each row in onPostExecute;
		 * both fields are written on the worker thread and read on the UI thread after it.
		 */
		private SoapObject tableRow;
		private SoapObject itemtable;

		@Override
		protected String doInBackground(LeaveHistoryActivity... params) {
			Calendar cal=Calendar.getInstance();

			// Only applications of the current calendar year are requested, sent as the year's
			// decimal string.
			int year=cal.get(Calendar.YEAR);
			
			Object obj = new Parser("procRetriveLoanApp").procRetriveLoanApp(obj_userInfo.getEmp_Code(), String.valueOf(year), "E", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			try {
				// The row table sits at property 0 of property 1 of the response. A missing
				// property leaves itemtable null and shows "No Records Found"; a reply that is not
				// a SoapObject leaves tableRow null and shows a load error.
				tableRow = (SoapObject) obj;
				SoapObject dataTable = (SoapObject) tableRow.getProperty(1);
				itemtable = (SoapObject) dataTable.getProperty(0);
			} catch (Exception e) {}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			if(itemtable!=null)
			{
				// Each child property is one loan row; a row missing any of the named fields
				// throws and is skipped, so the list can end up shorter than count.
				int count = itemtable.getPropertyCount();
				List_Loans.clear();
				for (int i = 0; i < count; i++) 
				{
					try {
						tableRow = (SoapObject) itemtable.getProperty(i);

						Cancel_Loan_Bean obj_Leave=new Cancel_Loan_Bean();
						
						obj_Leave.setSr_No(tableRow.getProperty("Doc_SrNo").toString());
						obj_Leave.setLoan_AppNo(tableRow.getProperty("Doc_No").toString());
						obj_Leave.setLoan_Description(tableRow.getProperty("Loan_Desc").toString());
						obj_Leave.setApplied_On(tableRow.getProperty("Doc_Date").toString());
						obj_Leave.setLoan_Amount(tableRow.getProperty("Loan_Amount").toString());
						obj_Leave.setNo_Of_EMI(tableRow.getProperty("Loan_EMI").toString());
						obj_Leave.setEMI_Start_Date(tableRow.getProperty("EMI_Start_Date").toString());
						obj_Leave.setLoan_Purpose(tableRow.getProperty("Loan_Purpose").toString());
						
						List_Loans.add(obj_Leave);
					} catch (Exception e) {}
				}

				// A new adapter over the same list replaces the old one and the height is
				// recomputed, because the ListView's height is set from its rows' total and does
				// not follow the data by itself.
				adapter = new Cancel_Loan_Adapter(Cancel_Loan_Activity.this, List_Loans);
				ListView_Loan.setAdapter(adapter);
				setListViewHeightBasedOnChildren(ListView_Loan);
			}
			else if(tableRow==null)	{DialogThanku("Unable to load Loan Applications. Please try again.", "Error");}
			else	{DialogThanku("There is no Loan Application to be Canceled !!", "No Records Found");}

			// The spinner is closed in every branch, after any message dialog has been shown.
			dialog.dismiss();
			super.onPostExecute(result);
		}

		public getLoanApplicationes() { }

		@Override
		protected void onPreExecute() {
			// The spinner cannot be cancelled or touched away, so the screen stays blocked until
			// onPostExecute dismisses it.
			dialog = new ProgressDialog(Cancel_Loan_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
	 * Sets the ListView's height to the sum of its measured rows plus the dividers between them,
	 * so the whole list is laid out at once; it returns early when no adapter is bound.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) { return; }
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		int totalHeight = 0;
		View view = null;

		for (int i = 0; i < listAdapter.getCount(); i++) 
		{
			// The previous row view is passed back as the convert view, so the adapter may reuse
			// it for the next row.
			view = listAdapter.getView(i, view, listView);
			// Only the first view gets layout params; if the adapter reuses the passed view, later
			// rows keep those params.
			if (i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For three rows of 100 px each and a 2 px divider: 300 + 2 * (3 - 1) = 304 px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);
		listView.requestLayout();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cancel__loan_, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the buttons stored in onCreate.
		if(v==Back_LoanCancel)
		{finish();}
		else if(v==btn_cancelLoan)
		{checkAndDelete();}
	}
	
	/**
	 * The count only gates the confirmation: any selected bean lets it proceed, while the loan
	 * actually sent is taken from selectedPosition in the remarks dialog.
	 */
	private void checkAndDelete() {
		int count=0;
		
		for(int i=0;i<List_Loans.size();i++)
		{
			if(List_Loans.get(i).getSelected())
			{count++;}
		}
		
		if(count>0){ConfirmDialog(MSG_CONFIRM_CANCEL, MSG_CONFIRM_CANCEL_INDICATOR);}
		else{Toast.makeText(this, "First select your Loan !", Toast.LENGTH_LONG).show();}
	}

	private void ConfirmDialog(String msg,final int indicator)
	{
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message
		alertDialogBuilder
		.setMessage(msg)
		.setCancelable(false)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// 0: reload the list, 1: ask for remarks and cancel
				if(indicator==0)
				{dialog.dismiss();
				new getLoanApplicationes().execute();}
				else if(indicator==1)
				{ApproveRejectDialog("Reject");}
				
			}
		  })
		.setNegativeButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// No in success mode leaves the screen through onBackPressed; in confirm mode it
				// only closes the dialog.
				if(indicator==0)
				{dialog.dismiss();
				Cancel_Loan_Activity.this.onBackPressed();}
				else if(indicator==1)
				{dialog.dismiss();}
			}
		});
		
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		//Applying animation to dialog
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		
		// show it
		alertDialog.show();
	}
	//Using For Reject Loan Application
	private void ApproveRejectDialog(String Title) {
		// The remarks dialog cannot be cancelled by back or outside touch; only its two buttons
		// close it.
		final Dialog confirmDialog = new Dialog(this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		confirmDialog.setContentView(R.layout.layotu_approve_reject);

		confirmDialog.setCancelable(false);
		
		Button btn_cancle = (Button)confirmDialog.findViewById(R.id.btn_cancle);

		Button btn_ApproveReject = (Button)confirmDialog.findViewById(R.id.btn_ApproveReject);
		
		TextView tv_title = (TextView)confirmDialog.findViewById(R.id.tv_title);
		final EditText EDT_remarks = (EditText)confirmDialog.findViewById(R.id.EDT_remarks);
		LinearLayout Layout_Loan = (LinearLayout)confirmDialog.findViewById(R.id.Layout_Loan);
		
		EditText Edt_ApprovedEMI = (EditText)confirmDialog.findViewById(R.id.Edt_ApprovedEMI);
		EditText Edt_ApprovedAmount = (EditText)confirmDialog.findViewById(R.id.Edt_ApprovedAmount);	
		
		//Used For Reject Loan Application
		tv_title.setText(Title);
		// The same text labels the dialog title and the action button, so "Reject" appears on
		// both.
		btn_ApproveReject.setText(Title);

		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});

		//Reject Loan Button Implements method
		btn_ApproveReject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// Number, item number and remarks are read at click time, so they reflect the list
				// and text as they are then; the remarks may be empty.
				LOANAppNo=List_Loans.get(selectedPosition).getLoan_AppNo();//get loan app no
				LOANAppItemNo=List_Loans.get(selectedPosition).getSr_No();//get loan app item no
				Emp_Code=obj_userInfo.getEmp_Code();//get login employee code
				final String strRemarks = EDT_remarks.getText().toString();//Get Remarks
				
				// The remarks dialog closes right after the task starts, and the task's own
				// spinner then covers the call.
				new CancelLoanAsyncTask(Emp_Code, LOANAppNo, LOANAppItemNo, strRemarks).execute();
				confirmDialog.dismiss();
			}
		});


		//Applying animation to dialog
		confirmDialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		confirmDialog.show();
		confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	//Cancels the selected loan application by web service
	private class CancelLoanAsyncTask extends AsyncTask<Cancel_Loan_Activity, Integer, String> {

	private SoapObject itemtable, tableRow;
	private ProgressDialog dialog;

	private String leaveAppNo="";
	private String leaveAppItemNo="";
	
	/**
	 * Filled by the four-argument constructor, the one used in this class; doInBackground sends
	 * them with the client code and connection string from GetUserInfo.
	 */
	private String EmpCode;
	private String AppNo;
	private String Item_No;
	private String Remark;
		
		public	CancelLoanAsyncTask(String EmpCode,String AppNo, String Item_No,String Remark)
		{
			this.EmpCode=EmpCode;
			this.AppNo=AppNo;
			this.Item_No=Item_No;
			this.Remark=Remark;
		}
		public	CancelLoanAsyncTask(String leaveAppNo, String leaveAppItemNo)
		{
			this.leaveAppNo=leaveAppNo;
			this.leaveAppItemNo=leaveAppItemNo;
		}

		@Override
		protected String doInBackground(Cancel_Loan_Activity... arg0) {
			
			// Runs off the UI thread and hands the service's reply text to onPostExecute.
			return new Parser("CancelLOANApplication").CancelLOANApplication(EmpCode, AppNo, Item_No, Remark,obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
		}
		
		
		
		@Override
		protected void onPostExecute(String result) {
			// Only a reply containing "Success" brings up the continue dialog. Any other reply
			// closes the spinner and shows a failure message.
			if(result.contains("Success"))
				{ 
				// Success mode: Yes reloads the list, No leaves the screen.
				ConfirmDialog(MSG_SUCCESS_CANCEL, MSG_SUCCESS_INDICATOR);
				}
			else
				{Toast.makeText(Cancel_Loan_Activity.this, "Loan cancellation failed. Please try again.", Toast.LENGTH_LONG).show();}
			dialog.dismiss();
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Cancel_Loan_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

	//This is used to show the requested SUCESS/FAILED info to user
	private void DialogThanku(String content,String title)
	{
		// The left button gets empty text, and only the right "Ok" button has a handler.
		final MaterialDialog dialog=new MaterialDialog(this);
		dialog.content(content).title(title)
		.btnText("","Ok")
		.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
		.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),getResources().getColor(R.color.color_dailog_positive_btn))
		.btnTextSize(15.5f,15.5f)
		.showAnim(Torriren_Suporter.dilaogIN)
		.dismissAnim(Torriren_Suporter.dialogOUT)
		.show();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			private Handler handler;
			
			@Override
			public void onBtnRightClick() {
				dialog.dismiss();

				// The Handler is created here on the UI thread, so the delayed runnable posted
				// from the new thread still runs on the UI thread; about 1000 ms after Ok the
				// screen goes back, both after a load error and after an empty result.
				handler = new Handler();
				final Thread thread = new Thread(new Runnable() {
					public void run() {
						handler.postDelayed(new Runnable() {
							public void run() {
								
									Cancel_Loan_Activity.this.onBackPressed();
								
							}
						}, 1000L);
					}
				}); thread.start();
			}
		});
	}
	
}
