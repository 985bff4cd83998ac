package com.torriren.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.ApproveDetails;
import com.torriren.bean.Epunch_Approval_Bean;
import com.torriren.support.Parser;
import java.util.ArrayList;

public class Activity_Approval extends Activity implements View.OnClickListener {
	public static String SelectedLeaveType = "";

	/**
	 * -1 means no row is selected. It must be a valid index into list_ApproveDetails whenever a
	 * dialog reads it.
	 */
	public static int SelectedPosition = -1;

	private String CLAIM_AMOUNT = "";

	/**
	 * Opens the approve dialog for the row at SelectedPosition. SelectedLeaveType picks which
	 * fields are shown and validated: LOA, EXP or TRV. Both static fields must be set before this
	 * is called, or the list lookups fail.
	 */
	private void ShowExpamountDialog(final String Type) {
		final Dialog dialog = new Dialog(Activity_Approval.this,
				 android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		dialog.setContentView(R.layout.layotu_approve_reject);
		dialog.setCancelable(false);
		Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);
		Button btn_approve = (Button) dialog.findViewById(R.id.btn_ApproveReject);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
		
	
		final EditText EDT_remarks = (EditText) dialog
				.findViewById(R.id.EDT_remarks);
		final LinearLayout Layout_Loan = (LinearLayout) dialog
				.findViewById(R.id.Layout_Loan);
		final EditText Edt_ApprovedEMI = (EditText) dialog
				.findViewById(R.id.Edt_ApprovedEMI);
		final EditText Edt_ApprovedAmount = (EditText) dialog
				.findViewById(R.id.Edt_ApprovedAmount);
		LinearLayout layout_toTime = (LinearLayout) dialog.findViewById(R.id.layout_toTime);
		LinearLayout layout_ApprovedAmount = (LinearLayout) dialog.findViewById(R.id.layout_ApprovedAmount);
		// CLAIM_AMOUNT must hold a whole number before this dialog opens, because Integer.parseInt
		// throws on an empty string or a value such as "1500.50". The EXP and TRV checks compare
		// against this int.
		final int ap_Amount=Integer.parseInt(CLAIM_AMOUNT);
		
		
		
		// At approval level "1", the claimed amount and EMI are offered for editing. At later
		// levels, the values stored by the earlier approver are shown locked.
		if (SelectedLeaveType.equalsIgnoreCase("LOA")) {

			String app_Level = list_ApproveDetails.get(SelectedPosition)
					.getApp_Level();
			Layout_Loan.setVisibility(View.VISIBLE);
			if (app_Level.equalsIgnoreCase("1")) {
				Edt_ApprovedEMI.setEnabled(true);
				Edt_ApprovedAmount.setEnabled(true);
				
				Edt_ApprovedAmount.setText(CLAIM_AMOUNT);
				Edt_ApprovedEMI.setText(list_ApproveDetails
						.get(SelectedPosition).getLoan_EMI());

			} else {
				Edt_ApprovedEMI.setText(list_ApproveDetails
						.get(SelectedPosition).getApproved_EMI());
				Edt_ApprovedAmount.setText(list_ApproveDetails
						.get(SelectedPosition).getApproved_Amount());
				Edt_ApprovedEMI.setEnabled(false);
				Edt_ApprovedAmount.setEnabled(false);
			}

		}

		if (SelectedLeaveType.equalsIgnoreCase("EXP")) {
			String app_Level = list_ApproveDetails.get(SelectedPosition)
					.getApp_Level();
			Layout_Loan.setVisibility(View.VISIBLE);
			layout_toTime.setVisibility(View.GONE);
			layout_ApprovedAmount.setVisibility(View.VISIBLE);
			
			if (app_Level.equalsIgnoreCase("1")) {
				Edt_ApprovedAmount.setEnabled(true);
				Edt_ApprovedAmount.setText(CLAIM_AMOUNT);
			}else{
				Edt_ApprovedAmount.setText(list_ApproveDetails
						.get(SelectedPosition).getApproved_Amount());
				Edt_ApprovedAmount.setEnabled(false);	
			}
			// an adjusted advance locks the approved amount
			if (Float.parseFloat(list_ApproveDetails
					.get(SelectedPosition).getAdvanceAmt_Adjust())>0) {
				Edt_ApprovedAmount.setEnabled(false);
			}

		}
		if (SelectedLeaveType.equalsIgnoreCase("TRV")) {
			String app_Level = list_ApproveDetails.get(SelectedPosition)
					.getApp_Level();
			Layout_Loan.setVisibility(View.VISIBLE);
			layout_toTime.setVisibility(View.GONE);
			layout_ApprovedAmount.setVisibility(View.VISIBLE);
			

			if (app_Level.equalsIgnoreCase("1")) {
				
				Edt_ApprovedAmount.setEnabled(true);
				Edt_ApprovedAmount.setText(CLAIM_AMOUNT);
			} else {
				Edt_ApprovedAmount.setText(list_ApproveDetails
						.get(SelectedPosition).getApproved_Amount());
				Edt_ApprovedAmount.setEnabled(false);
			}
		}

		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cancelling returns the row to its unselected, neither-approved-nor-rejected
				// state, and the adapter is refreshed so the list shows it.
				list_ApproveDetails.get(SelectedPosition).setSelected("false");
				list_ApproveDetails.get(SelectedPosition).setIsReject("false");
				list_ApproveDetails.get(SelectedPosition).setIsApprove("false");

				list_ApproveDetails.get(SelectedPosition).setApprove("0");
				list_ApproveDetails.get(SelectedPosition).setReject("0");
				adapter_listView_Approval.notifyDataSetChanged();
				dialog.dismiss();

			}
		});
		btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				{
					if (SelectedLeaveType.equalsIgnoreCase("LOA")) {

						// An empty field counts as 0, and decimals are cut off, so "2500.75"
						// becomes 2500.
						int Emi = Edt_ApprovedEMI.getText().toString()
								.equalsIgnoreCase("") ? 0 : (int) Float.parseFloat(Edt_ApprovedEMI.getText()
								.toString());

						int Amnt = Edt_ApprovedAmount.getText().toString()
								.equalsIgnoreCase("") ? 0 : (int) Float.parseFloat(Edt_ApprovedAmount
								.getText().toString());

						if (Edt_ApprovedEMI.getText().toString()
								.equalsIgnoreCase("") || Emi == 0) {
							if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
								Edt_ApprovedEMI.setError("Please Enter EMI !");
								Edt_ApprovedEMI.requestFocus();
							}
						}

						if (Edt_ApprovedAmount.getText().toString()
								.equalsIgnoreCase("") || Amnt == 0) {
							if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
								Edt_ApprovedAmount
										.setError("Please Enter Valid Loan Amount !");
								Edt_ApprovedAmount.requestFocus();
							}
						}
						
						
						// VALIDATIONS FOR CLAIM AMOUNT
						String Claim=CLAIM_AMOUNT;
						
						// Both sides are truncated to int before comparing. With a claim of
						// "1000.9" and an approved amount of "1000.5", both become 1000, so the
						// approval is accepted.
						int ClaimAmount=(int)Float.parseFloat(CLAIM_AMOUNT);
						int ApprovedAmount=(int)Float.parseFloat(Edt_ApprovedAmount.getText().toString());
						if (ApprovedAmount>ClaimAmount) {
							Edt_ApprovedAmount.setError("Please Enter Valid Loan Amount !");
							Edt_ApprovedAmount.requestFocus();
						}else{
							
							String _amount = Edt_ApprovedAmount.getText()
									.toString();
							String _Remark = EDT_remarks.getText().toString();
							String _EMI = Edt_ApprovedEMI.getText().toString();

							list_ApproveDetails.get(SelectedPosition)
									.setApproved_Amount(_amount);
							list_ApproveDetails.get(SelectedPosition)
							.setApproval_Remark(_Remark);
							list_ApproveDetails.get(SelectedPosition)
							.setApproved_EMI(_EMI);
							dialog.dismiss();
						}
					}
					if (SelectedLeaveType.equalsIgnoreCase("EXP")) {
						// Only the exact strings "" and "0" are caught here. Text such as "0.0"
						// goes on to the amount comparison.
						if (!Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("")&&!Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("0")) {
							
							if (Float.parseFloat(Edt_ApprovedAmount.getText().toString()) <= ap_Amount) {

								String _amount = Edt_ApprovedAmount.getText()
										.toString();
								String _Remark = EDT_remarks.getText()
										.toString();

								list_ApproveDetails.get(SelectedPosition)
										.setApproved_Amount(_amount);
								list_ApproveDetails.get(SelectedPosition)
								.setApproval_Remark(_Remark);
								dialog.dismiss();
							} else {
								Edt_ApprovedAmount
										.setError("Approved Amount is More Than Actual Amount!");
								Edt_ApprovedAmount.requestFocus();
							}

						}else{
							
							Edt_ApprovedAmount
							.setError("Please Fill Amount");
					Edt_ApprovedAmount.requestFocus(); 
						}
					

					}

					if (SelectedLeaveType.equalsIgnoreCase("TRV")) {
						// An empty field is read as 0, which always passes the check below, so an
						// empty string is stored as the approved amount.
						float ApprovedAmount=Edt_ApprovedAmount.getText().toString()
								.equalsIgnoreCase("") ? 0.0F : Float.parseFloat(Edt_ApprovedAmount.getText().toString());
				
				if (ApprovedAmount  <= ap_Amount) {

					String _amount = Edt_ApprovedAmount.getText()
							.toString();
					String _Remark = EDT_remarks.getText().toString();
					list_ApproveDetails.get(SelectedPosition)
							.setApproved_Amount(_amount);
					list_ApproveDetails.get(SelectedPosition)
					.setApproval_Remark(_Remark);
					dialog.dismiss();
				} else {
					Edt_ApprovedAmount
							.setError("Approved Amount is More Than Actual Amount!");
					Edt_ApprovedAmount.requestFocus();
				}

			}

				

				}
			}

		});
		// The animation is set before show() so that it applies when the dialog opens. The width
		// is set after show() so that the dialog spans the screen.
		dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		dialog.show();
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	private ArrayList<ApproveDetails> list_ApproveDetails = new ArrayList<ApproveDetails>();

	private ArrayList<Epunch_Approval_Bean> Epuch_details_list = new ArrayList<Epunch_Approval_Bean>();
	private Adapter_Approve adapter_listView_Approval;


	protected AdapterEpunchApproval epunchAdapter;
	



	/**
	 * Asks for a remark on the e-punch row at pos. Done needs non-empty text. Cancel clears the
	 * row's approve or reject choice instead of keeping it.
	 */
	private void showRemarkDialogep(final int pos) {
		
		final Dialog dialog = new Dialog(Activity_Approval.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		dialog.setContentView(R.layout.remarks_layout);
		
        final EditText editText_remark=(EditText)dialog.findViewById(R.id.editText_remark);
        Button button_cancel=(Button)dialog.findViewById(R.id.button_cancel);
        Button button_done=(Button)dialog.findViewById(R.id.button_done);
		button_done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (editText_remark.getText().toString().equals("")) {
					editText_remark.setError("Enter Remark Please!");
				} else {
					Epuch_details_list.get(pos).setApproval_Remark(editText_remark.getText().toString());
					epunchAdapter.notifyDataSetChanged();
					dialog.dismiss();
				}
				

			}
		});
		button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancelling drops the pending approve or reject for this row, so no row is left
				// marked without a remark.
				Epuch_details_list.get(pos).setSelected(false);
				Epuch_details_list.get(pos).setApprovedOrReject("");
				Epuch_details_list.get(pos).setIsApprove("0");
				Epuch_details_list.get(pos).setIsReject("0");

				dialog.dismiss();

				epunchAdapter.notifyDataSetChanged();

			}
		});
		dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		dialog.show();
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	
	}
	
	
/**
 * Downloads the punch photo as a Base64 string and attaches it as a bitmap to row SELECTED_ROW of
 * the e-punch list.
 */
private class GetEpunchEmpPhoto extends AsyncTask<String, Void, String> {
		
		private ProgressDialog dialog;
		
		private String empCode;
		private String sDate;
		private String punchType;
		private GetUserInfo obj_userInfo;
		private int SELECTED_ROW;


		public GetEpunchEmpPhoto(String empCode, String sDate,
				String punchType, int selected_row) {
			super();
			this.empCode = empCode;
			this.sDate = sDate;
			this.punchType = punchType;
			this.SELECTED_ROW=selected_row;
			this.obj_userInfo=new GetUserInfo(getApplicationContext());
		}

		@Override
		protected String doInBackground(String... arg0) {
			Parser obj_parser=new Parser("GetEpunchEmpPhoto");	
			return obj_parser.GetEpunchEmpPhoto(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), empCode, sDate, punchType);
		}

		@Override
		protected void onPostExecute(String Encoded_Bitmap) 
		{
			// The progress dialog is closed first, so it goes away even when the result is null or
			// fails to decode.
			dialog.dismiss();
				
				
			if(Encoded_Bitmap!=null)
			{
				try
				{
					// Malformed Base64 throws here and ends up in the toast below. Bytes that are
					// not an image make decodeByteArray return null, and that null is stored on
					// the row.
					byte[] imageAsBytes = Base64.decode(Encoded_Bitmap, Base64.DEFAULT);
					 Bitmap result= BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
					Epuch_details_list.get(SELECTED_ROW).setBitmap(result);
					epunchAdapter.notifyDataSetChanged();
					
				}
				catch (Exception e)
				{
						Toast.makeText(Activity_Approval.this, e.getMessage(), Toast.LENGTH_SHORT).show();
				}		
				
			}
			super.onPostExecute(Encoded_Bitmap);
		}
		
		@Override
		protected void onPreExecute() {
			
			// The dialog cannot be cancelled, so the user cannot touch the list while the photo is
			// loading.
			dialog = new ProgressDialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Image Downloading...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
	}

}
