package com.torriren.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.ApproveDetails;
import com.torriren.support.DateFormeter;
import com.torriren.support.Network_check;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for approving or rejecting pending requests of several kinds. The kind comes from the
 * code in SelectedLeaveType (LA, MP, SC, OSD, Cof, OT, CERN, LOA, EXP); requests of any other code
 * follow the generic path with the row's own values.
 */
public class Activity_Approval  extends Activity implements View.OnClickListener {

	/**
	 * Static, so the value is shared across instances and keeps its value between dialogs. The
	 * dialog compares it case-insensitively.
	 */
	public static String SelectedLeaveType = "";
	/**
	 * Index into list_ApproveDetails of the row being acted on. It must point at an existing row
	 * before ApproveRejectDialog runs, because every read uses get(selectedItem) and -1 would
	 * throw.
	 */
	public static int selectedItem = -1;
	private GetUserInfo obj_userInfo;
	private ArrayList<ApproveDetails> list_ApproveDetails = new ArrayList<ApproveDetails>();
	/**
	 * Claimed or limit amount used to prefill and cap the approved amount for LOA and EXP. EXP
	 * parses it as an integer and LOA parses it as a float.
	 */
	private String CLAIM_AMOUNT = "";

	/**
	 * Builds and shows the confirm dialog. btn_Name is used for the title, the button label and
	 * the mode: "Approve" in any case approves, and any other text takes the reject path.
	 */
	private void ApproveRejectDialog(final String btn_Name) {
		final Dialog confirmDialog = new Dialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		confirmDialog.setContentView(R.layout.layotu_approve_reject);
		// Back press and outside touches do not close it. Only the cancel button or a successful
		// submit dismisses the dialog.
		confirmDialog.setCancelable(false);

		final Button btn_cancle = (Button) confirmDialog.findViewById(R.id.btn_cancle);
		final Button btn_ApproveReject = (Button) confirmDialog.findViewById(R.id.btn_ApproveReject);
		final TextView tv_title = (TextView) confirmDialog.findViewById(R.id.tv_title);
		final EditText EDT_remarks = (EditText) confirmDialog.findViewById(R.id.EDT_remarks);
		final LinearLayout Layout_Loan = (LinearLayout) confirmDialog.findViewById(R.id.Layout_Loan);
		final EditText Edt_ApprovedEMI = (EditText) confirmDialog.findViewById(R.id.Edt_ApprovedEMI);
		final EditText Edt_ApprovedAmount = (EditText) confirmDialog.findViewById(R.id.Edt_ApprovedAmount);
		final LinearLayout layout_toTime = (LinearLayout) confirmDialog.findViewById(R.id.layout_toTime);
		final LinearLayout layout_ApprovedAmount = (LinearLayout) confirmDialog.findViewById(R.id.layout_ApprovedAmount);

		tv_title.setText(btn_Name);
		btn_ApproveReject.setText(btn_Name);

		// At the first approval level the loan amount and EMI are editable and prefilled from the
		// claim. Later levels show the values approved earlier, read-only.
		if (SelectedLeaveType.equalsIgnoreCase("LOA") && btn_Name.equalsIgnoreCase("Approve")) {
			String app_Level = list_ApproveDetails.get(selectedItem).getApp_Level();
			Layout_Loan.setVisibility(View.VISIBLE);
			if (app_Level.equalsIgnoreCase("1")) {
				Edt_ApprovedEMI.setEnabled(true);
				Edt_ApprovedAmount.setEnabled(true);
				Edt_ApprovedAmount.setText(CLAIM_AMOUNT);
				Edt_ApprovedEMI.setText(list_ApproveDetails.get(selectedItem).getLoan_EMI());
			} else {
				Edt_ApprovedEMI.setText(list_ApproveDetails.get(selectedItem).getApproved_EMI());
				Edt_ApprovedAmount.setText(list_ApproveDetails.get(selectedItem).getApproved_Amount());
				Edt_ApprovedEMI.setEnabled(false);
				Edt_ApprovedAmount.setEnabled(false);
			}
		}

		// Expenses use the same loan section but show only the amount row. As with loans, only
		// level "1" may edit the amount.
		if (SelectedLeaveType.equalsIgnoreCase("EXP") && btn_Name.equalsIgnoreCase("Approve")) {
			String app_Level = list_ApproveDetails.get(selectedItem).getApp_Level();
			Layout_Loan.setVisibility(View.VISIBLE);
			layout_toTime.setVisibility(View.GONE);
			layout_ApprovedAmount.setVisibility(View.VISIBLE);
			if (app_Level.equalsIgnoreCase("1")) {
				Edt_ApprovedAmount.setEnabled(true);
				Edt_ApprovedAmount.setText(CLAIM_AMOUNT);
			} else {
				Edt_ApprovedAmount.setText(list_ApproveDetails.get(selectedItem).getApproved_Amount());
				Edt_ApprovedAmount.setEnabled(false);
			}
		}

		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});

		btn_ApproveReject.setOnClickListener(new View.OnClickListener() {
			// These fields live on the listener and survive between clicks. They are reset at the
			// start of every click so a previous attempt cannot leak into the next request.
			private String OT_Percentage, Approved_EMI, Approved_Amount;
			private String OT_Minut, req_date, punchdate, PunchType, punchtime, changeshift, schshift;

			@Override
			public void onClick(View v) {

				NumberFormat nf = NumberFormat.getInstance();
				// to avoid comma
				nf.setGroupingUsed(false);
				nf.setMinimumFractionDigits(0);
				Calendar c = Calendar.getInstance();
				String currentYear = "" + c.get(Calendar.YEAR);

				// These defaults come straight from the selected row. Each request-type branch
				// below overrides the values its server call expects.
				String LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
				String LEAVE_TYPE_PRFIX = SelectedLeaveType;
				String Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
				String SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
				String Selecteduserid = obj_userInfo.getEmp_Code();
				String LEAVE_TOTDAY_IF_HALF1 = list_ApproveDetails.get(selectedItem).getBal_Effect_Applicable();
				String LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getTotDays();

				String YEAR = list_ApproveDetails.get(selectedItem).getFYear();
				String COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
				String SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
				String FROM_DATE = list_ApproveDetails.get(selectedItem).getFromDate();
				String TO_DATE = list_ApproveDetails.get(selectedItem).getToDate();
				String LEAVE_TOTDAY_IF_HALF = list_ApproveDetails.get(selectedItem).getFullHalf();
				String FROM_TIME = list_ApproveDetails.get(selectedItem).getFromTime();
				String TO_TIME = list_ApproveDetails.get(selectedItem).getToTime();
				// Remarks are read at click time, so edits made after an earlier failed attempt
				// are picked up.
				String SelectedRemarks = EDT_remarks.getText().toString();
				String MY_Level = list_ApproveDetails.get(selectedItem).getMyLevel();
				String Max_App_Level = list_ApproveDetails.get(selectedItem).getMax_App_Level();
				String SAVE_DATE = list_ApproveDetails.get(selectedItem).getDocDate();
				PunchType = "";
				punchdate = "";
				punchtime = "";
				changeshift = "";
				schshift = "";
				req_date = "";
				OT_Minut = "";
				OT_Percentage = "";
				Approved_EMI = "0";
				Approved_Amount = "0";
				String INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
				String INCLUDED_PRE_SUFFIX_DATES = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Dates();
				// Stays 0 unless a branch accepts the data. Only 1 lets the approval request be
				// sent.
				int valied_data = 0;

				if (btn_Name.equalsIgnoreCase("Approve")) {
					// LA and MP are checked first. LA keeps the row defaults above, MP is handled
					// in the last else, and the chain below covers the other types.
					if (!SelectedLeaveType.equalsIgnoreCase("LA")) {
						if (!SelectedLeaveType.equalsIgnoreCase("MP")) {
							if (SelectedLeaveType.equalsIgnoreCase("SC")) {
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();

								YEAR = list_ApproveDetails.get(selectedItem).getFYear();
								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = list_ApproveDetails.get(selectedItem).getReqDate();
								TO_DATE = list_ApproveDetails.get(selectedItem).getReqDate();
								FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getShift_InTime());
								TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getShift_OutTime());
								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = list_ApproveDetails.get(selectedItem).getChangeShift();
								schshift = list_ApproveDetails.get(selectedItem).getSchshift();
								req_date = list_ApproveDetails.get(selectedItem).getReqDate();
								OT_Minut = "";
								OT_Percentage = "";
								INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
								INCLUDED_PRE_SUFFIX_DATES = "";
								// Any value of one character or less becomes "0", including "" and
								// a single digit. For example "3" is sent as "0", while "12" or
								// "1.5" is sent as-is.
								if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
									INCLUDED_PRE_SUFFIX_DAYS = "0";

								LEAVE_TOTDAY_IF_HALF = "";

								LEAVE_TOTDAY_IF_HALF1 = "0";
								LEAVE_TOTAL_DAY = "0";
								valied_data = 1;
								LEAVE_TYPE = "";
							} else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getTotDays();

								YEAR = list_ApproveDetails.get(selectedItem).getFYear();
								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = list_ApproveDetails.get(selectedItem).getFromDate();
								TO_DATE = list_ApproveDetails.get(selectedItem).getToDate();
								FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getFromTime());
								TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getToTime());
								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = "";
								schshift = "";
								req_date = "";
								OT_Minut = "";
								OT_Percentage = "";
								INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
								if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
									INCLUDED_PRE_SUFFIX_DAYS = "0";
								LEAVE_TOTDAY_IF_HALF = "";
								INCLUDED_PRE_SUFFIX_DATES = "";

								LEAVE_TOTDAY_IF_HALF1 = "0";
								valied_data = 1;
								LEAVE_TYPE = "";
							} else if (SelectedLeaveType.equalsIgnoreCase("Cof")) {
								LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();

								// The hours value replaces the one set just above, so for Cof the
								// total sent is the hours, not the full/half value.
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getTotHours();
								YEAR = list_ApproveDetails.get(selectedItem).getFYear();
								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getFromDate());
								TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getToDate());
								LEAVE_TOTDAY_IF_HALF = list_ApproveDetails.get(selectedItem).getFullHalf();
								FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getFromTime());
								TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getToTime());
								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = "";
								schshift = "";
								req_date = "";
								OT_Minut = "";
								OT_Percentage = "";
								// The day count is truncated toward zero before the test. "0.5"
								// becomes 0, so no pre/suffix days or dates are sent; "1.5"
								// becomes 1, so the original strings are sent. Text that is not a
								// number throws NumberFormatException.
								if ((int) Float.parseFloat(list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days()) > 0) {
									INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
									INCLUDED_PRE_SUFFIX_DATES = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Dates();
								} else {
									INCLUDED_PRE_SUFFIX_DAYS = "0";
									INCLUDED_PRE_SUFFIX_DATES = "";
								}
								// Cof sends "1" here, while every other non-leave type sends "0".
								LEAVE_TOTDAY_IF_HALF1 = "1";
								valied_data = 1;
							} else if (SelectedLeaveType.equalsIgnoreCase("OT")) {
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();
								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
								TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = "";
								schshift = "";
								req_date = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
								OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
								OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();

								OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
								OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();
								INCLUDED_PRE_SUFFIX_DATES = "";
								LEAVE_TYPE = "";
								LEAVE_TOTDAY_IF_HALF = "";
								FROM_TIME = "";
								TO_TIME = "";
								LEAVE_TOTDAY_IF_HALF1 = "0";
								LEAVE_TOTAL_DAY = "0";
								// OT sends "0" for both the financial year and the current year.
								YEAR = "0";
								currentYear = "0";
								INCLUDED_PRE_SUFFIX_DAYS = "0";
								valied_data = 1;
							} else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();

								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
								TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());

								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = "";
								schshift = "";
								req_date = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
								OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
								OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();

								// CERN takes its minutes and percentage from the COFF getters,
								// replacing the OT values read just above.
								OT_Minut = list_ApproveDetails.get(selectedItem).getCOFF_Minutes();
								OT_Percentage = list_ApproveDetails.get(selectedItem).getCOFF_Pay_Percentage();

								INCLUDED_PRE_SUFFIX_DATES = "";

								LEAVE_TOTDAY_IF_HALF = "";
								FROM_TIME = "";
								TO_TIME = "";
								// CERN sends the device's current calendar year as its year.
								YEAR = currentYear;
								LEAVE_TOTDAY_IF_HALF1 = "0";
								LEAVE_TOTAL_DAY = "0";
								INCLUDED_PRE_SUFFIX_DAYS = "0";
								valied_data = 1;
								LEAVE_TYPE = "";
							} else if (!SelectedLeaveType.equalsIgnoreCase("LOA")) {
								if (SelectedLeaveType.equalsIgnoreCase("EXP")) {
									Calendar calendar = Calendar.getInstance();
									int currentYear2 = calendar.get(Calendar.YEAR);
									int currentMonth = calendar.get(Calendar.MONTH);
									int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
									// java.util.Date counts years from 1900 and months from 0, so
									// the Calendar year is reduced by 1900 and the month is passed
									// unchanged. The formatted month name follows the default
									// locale.
									Date date = new Date(currentYear2 - 1900, currentMonth, currentDay);
									DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
									String reportDate = df.format(date);

									LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
									LEAVE_TYPE_PRFIX = SelectedLeaveType;
									Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
									SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
									Selecteduserid = obj_userInfo.getEmp_Code();
									YEAR = list_ApproveDetails.get(selectedItem).getFYear();
									COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
									SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
									FROM_DATE = list_ApproveDetails.get(selectedItem).getFromDate();
									TO_DATE = list_ApproveDetails.get(selectedItem).getToDate();
									SelectedRemarks = EDT_remarks.getText().toString();

									// CLAIM_AMOUNT must be a plain integer string here. A value
									// such as "1500.00" or "" throws NumberFormatException,
									// although the LOA check parses the same field as a float.
									int CLAIM_LIMIT_AMOUNT = Integer.parseInt(CLAIM_AMOUNT);
									String app_Level = list_ApproveDetails.get(selectedItem).getApp_Level();
									// Only an empty field or the exact text "0" is refused. The
									// amount must also parse with Integer.parseInt, so "12.5"
									// throws instead of showing an error.
									if (!Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("")
											&& Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("0") == false) {
										if (Integer.parseInt(Edt_ApprovedAmount.getText().toString()) <= CLAIM_LIMIT_AMOUNT) {
											Approved_Amount = Edt_ApprovedAmount.getText().toString();
											// For EXP both requests go out on a valid approval:
											// SaveExpenseApprove here, and then, because
											// valied_data stays 1, SaveApproveApplication below.
											// Only the second one waits for the network check.
											new SaveExpenseApprove("A", COMPANY_CODE, SelectedReqUser, Selecteddocno,
													SelectedDocSerial_No, reportDate, "1", "0", Selecteduserid, app_Level,
													Max_App_Level, SelectedRemarks, Approved_Amount, currentYear).execute();
											confirmDialog.dismiss();
											LEAVE_TOTDAY_IF_HALF1 = "0";
											LEAVE_TOTAL_DAY = "0";
											valied_data = 1;
										} else {
											Edt_ApprovedAmount.setError("Approved Amount is More Than Actual Amount!");
											Edt_ApprovedAmount.requestFocus();
											LEAVE_TOTDAY_IF_HALF1 = "0";
											LEAVE_TOTAL_DAY = "0";
											valied_data = 0;
										}
									} else {
										Edt_ApprovedAmount.setError("Please Fill Amount");
										Edt_ApprovedAmount.requestFocus();
										LEAVE_TOTDAY_IF_HALF1 = "0";
										LEAVE_TOTAL_DAY = "0";
										valied_data = 0;
									}
								} else
									valied_data = 1;
							} else {
								// For LOA the EMI start date fills both dates, and the approved
								// EMI and amount come from the dialog fields checked below.
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();
								YEAR = list_ApproveDetails.get(selectedItem).getFYear();
								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getEMI_Start_Date());
								TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getEMI_Start_Date());
								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = "";
								schshift = "";
								req_date = "";
								OT_Minut = "";
								OT_Percentage = "";
								Approved_EMI = Edt_ApprovedEMI.getText().toString();
								Approved_Amount = Edt_ApprovedAmount.getText().toString();
								LEAVE_TOTDAY_IF_HALF = "";
								FROM_TIME = "";
								TO_TIME = "";
								INCLUDED_PRE_SUFFIX_DATES = "";
								LEAVE_TOTDAY_IF_HALF1 = "0";
								LEAVE_TOTAL_DAY = "0";
								INCLUDED_PRE_SUFFIX_DAYS = "0";
								valied_data = 1;
								LEAVE_TYPE = "";
							}
						} else {// else for check missed punch type
							LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
							LEAVE_TYPE_PRFIX = SelectedLeaveType;
							Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
							SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
							Selecteduserid = obj_userInfo.getEmp_Code();

							YEAR = list_ApproveDetails.get(selectedItem).getFYear();
							COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
							SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();

							FROM_DATE = list_ApproveDetails.get(selectedItem).getPunchDate();
							TO_DATE = list_ApproveDetails.get(selectedItem).getPunchDate();
							SelectedRemarks = EDT_remarks.getText().toString();

							PunchType = list_ApproveDetails.get(selectedItem).getPunchType();
							punchdate = list_ApproveDetails.get(selectedItem).getPunchDate();
							punchtime = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getPunchTime());
							changeshift = list_ApproveDetails.get(selectedItem).getChangeShift();
							schshift = list_ApproveDetails.get(selectedItem).getSchshift();
							req_date = list_ApproveDetails.get(selectedItem).getReqDate();
							OT_Minut = "";
							OT_Percentage = "";
							INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
							if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
								INCLUDED_PRE_SUFFIX_DAYS = "0";
							INCLUDED_PRE_SUFFIX_DATES = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Dates();
							LEAVE_TOTDAY_IF_HALF = "";
							FROM_TIME = "";
							TO_TIME = "";
							LEAVE_TOTDAY_IF_HALF1 = "0";
							LEAVE_TOTAL_DAY = "0";

							valied_data = 1;
						}
					} else {// else for check leave type

						// A value arriving as the literal text "anytype{}" is sent as an empty
						// string.
						INCLUDED_PRE_SUFFIX_DATES = INCLUDED_PRE_SUFFIX_DATES.equalsIgnoreCase("anytype{}") ? "" : INCLUDED_PRE_SUFFIX_DATES;
						valied_data = 1;
					}
					String Approve_RejectDate = "";
					String Approve_RejectTime = "";
					// Validation
					int Loan_EMI = Edt_ApprovedEMI.getText().toString().equalsIgnoreCase("") ? 0 : (int) Float.parseFloat(Edt_ApprovedEMI.getText().toString());
					int Loan_Amount = Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("") ? 0 : (int) Float.parseFloat(Edt_ApprovedAmount.getText().toString());

					// EMI is required only for LOA. Because of the truncation above, an entry such
					// as "0.4" counts as 0 and is refused.
					if ((Edt_ApprovedEMI.getText().toString().equalsIgnoreCase("") || Loan_EMI == 0) && SelectedLeaveType.equalsIgnoreCase("LOA")) {
						Edt_ApprovedEMI.setError("Please Enter EMI !");
						Edt_ApprovedEMI.requestFocus();
						valied_data = 0;
					}
					if ((Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("") || Loan_Amount == 0) && SelectedLeaveType.equalsIgnoreCase("LOA")) {
						Edt_ApprovedAmount.setError("Please Enter Valid Loan Amount !");
						Edt_ApprovedAmount.requestFocus();
						valied_data = 0;
					}
					if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
						String LoanValue = CLAIM_AMOUNT;
						// The limit is truncated like the entered amount. With CLAIM_AMOUNT
						// "5000.9" the limit is 5000, so "5000.5" passes and "5001" is refused.
						int LoanAmount_FromSetting = (int) Float.parseFloat(CLAIM_AMOUNT);
						// an empty amount field counts as 0 here
						int LoanAmount_BYEmployee = Loan_Amount;
						if (LoanAmount_BYEmployee > LoanAmount_FromSetting) {
							Edt_ApprovedAmount.setError("Please Enter Valid Loan Amount !");
							Edt_ApprovedAmount.requestFocus();
							valied_data = 0;
						}
					}
					// The checks above run one after another, so several fields can show errors at
					// once and the last requestFocus wins. When the data is invalid the dialog
					// stays open so the approver can correct it.
					if (valied_data == 1) {
						new Network_check();
						if (Network_check.isNetAvailable(Activity_Approval.this)) {
							// Arguments are positional, so their order must match
							// SaveApproveApplication. Approval passes "1","0" where rejection
							// passes "0","1", and both pass "A" as the third flag.
							new SaveApproveApplication(LEAVE_TYPE, LEAVE_TYPE_PRFIX, Selecteddocno, SelectedDocSerial_No, "1",
									"0", Selecteduserid, "A", LEAVE_TOTDAY_IF_HALF1, LEAVE_TOTAL_DAY, currentYear,
									YEAR, COMPANY_CODE, SelectedReqUser, FROM_DATE, TO_DATE, LEAVE_TOTDAY_IF_HALF, FROM_TIME, TO_TIME, SelectedRemarks, PunchType, punchdate,
									punchtime, changeshift, schshift, req_date, OT_Minut, OT_Percentage, INCLUDED_PRE_SUFFIX_DAYS, INCLUDED_PRE_SUFFIX_DATES,
									"Approve", Approve_RejectDate, Approve_RejectTime, Approved_EMI, Approved_Amount, MY_Level, Max_App_Level, SAVE_DATE).execute();
						} else {
							Toast.makeText(Activity_Approval.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
						}
						// The dialog closes even when there is no network. In that case nothing is
						// sent and only the toast tells the user.
						confirmDialog.dismiss();
					}
				} else {
					// Rejection passes these empty values in the slots where approval passes its
					// empty date and time.
					String REJ_DOC_NO = "";
					String REJ_DOC_STATUS = "";
					if (SelectedLeaveType.equalsIgnoreCase("LA")) {
						INCLUDED_PRE_SUFFIX_DATES = INCLUDED_PRE_SUFFIX_DATES.equalsIgnoreCase("anytype{}") ? "" : INCLUDED_PRE_SUFFIX_DATES;
					} else if (SelectedLeaveType.equalsIgnoreCase("MP")) {
						LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						YEAR = list_ApproveDetails.get(selectedItem).getFYear();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();

						FROM_DATE = list_ApproveDetails.get(selectedItem).getPunchDate();
						TO_DATE = list_ApproveDetails.get(selectedItem).getPunchDate();
						SelectedRemarks = EDT_remarks.getText().toString();

						PunchType = list_ApproveDetails.get(selectedItem).getPunchType();
						punchdate = list_ApproveDetails.get(selectedItem).getPunchDate();
						punchtime = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getPunchTime());
						changeshift = list_ApproveDetails.get(selectedItem).getChangeShift();
						schshift = list_ApproveDetails.get(selectedItem).getSchshift();
						req_date = list_ApproveDetails.get(selectedItem).getReqDate();
						OT_Minut = "";
						OT_Percentage = "";
						INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
						if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
							INCLUDED_PRE_SUFFIX_DAYS = "0";
						INCLUDED_PRE_SUFFIX_DATES = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Dates();
						LEAVE_TOTDAY_IF_HALF = "";
						FROM_TIME = "";
						TO_TIME = "";
						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TOTAL_DAY = "0";
					} else if (SelectedLeaveType.equalsIgnoreCase("SC")) {
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();

						YEAR = list_ApproveDetails.get(selectedItem).getFYear();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						FROM_DATE = list_ApproveDetails.get(selectedItem).getReqDate();
						TO_DATE = list_ApproveDetails.get(selectedItem).getReqDate();
						FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getShift_InTime());
						TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getShift_OutTime());
						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = list_ApproveDetails.get(selectedItem).getChangeShift();
						schshift = list_ApproveDetails.get(selectedItem).getSchshift();
						req_date = list_ApproveDetails.get(selectedItem).getReqDate();
						OT_Minut = "";
						OT_Percentage = "";
						INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
						INCLUDED_PRE_SUFFIX_DATES = "";
						if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
							INCLUDED_PRE_SUFFIX_DAYS = "0";

						LEAVE_TOTDAY_IF_HALF = "";

						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TOTAL_DAY = "0";
						LEAVE_TYPE = "";
					} else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getTotDays();

						YEAR = list_ApproveDetails.get(selectedItem).getFYear();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						FROM_DATE = list_ApproveDetails.get(selectedItem).getFromDate();
						TO_DATE = list_ApproveDetails.get(selectedItem).getToDate();
						FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getFromTime());
						TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getToTime());
						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = "";
						schshift = "";
						req_date = "";
						OT_Minut = "";
						OT_Percentage = "";
						INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
						if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
							INCLUDED_PRE_SUFFIX_DAYS = "0";

						INCLUDED_PRE_SUFFIX_DATES = "";
						LEAVE_TOTDAY_IF_HALF = "";

						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TYPE = "";
					} else if (SelectedLeaveType.equalsIgnoreCase("Cof")) {
						LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getTotHours();

						YEAR = list_ApproveDetails.get(selectedItem).getFYear();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						// Unlike the approve branch, Cof dates are sent as stored, without
						// StanderDateFormate.
						FROM_DATE = list_ApproveDetails.get(selectedItem).getFromDate();
						TO_DATE = list_ApproveDetails.get(selectedItem).getToDate();
						LEAVE_TOTDAY_IF_HALF = list_ApproveDetails.get(selectedItem).getToDate();
						FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getFromTime());
						TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getToTime());
						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = "";
						schshift = "";
						req_date = "";
						OT_Minut = "";
						OT_Percentage = "";
						INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
						if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
							INCLUDED_PRE_SUFFIX_DAYS = "0";
						INCLUDED_PRE_SUFFIX_DATES = "";
						LEAVE_TOTDAY_IF_HALF1 = "0";
					} else if (SelectedLeaveType.equalsIgnoreCase("OT")) {
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();

						// As on approval, OT rejection sends "0" for both year values.
						YEAR = "0";
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
						TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());

						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = "";
						schshift = "";
						req_date = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
						OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
						OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();

						OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
						OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();

						INCLUDED_PRE_SUFFIX_DATES = "";
						LEAVE_TYPE = "";

						LEAVE_TOTDAY_IF_HALF = "";
						FROM_TIME = "";
						TO_TIME = "";
						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TOTAL_DAY = "0";
						YEAR = "0";
						currentYear = "0";
						INCLUDED_PRE_SUFFIX_DAYS = "0";
					} else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();

						// This "0" is replaced by the device year further down.
						YEAR = "0";
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
						TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());

						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = "";
						schshift = "";
						req_date = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
						OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
						OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();

						OT_Minut = list_ApproveDetails.get(selectedItem).getCOFF_Minutes();
						OT_Percentage = list_ApproveDetails.get(selectedItem).getCOFF_Pay_Percentage();

						INCLUDED_PRE_SUFFIX_DATES = "";

						LEAVE_TOTDAY_IF_HALF = "";
						FROM_TIME = "";
						TO_TIME = "";
						YEAR = currentYear;
						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TOTAL_DAY = "0";
						INCLUDED_PRE_SUFFIX_DAYS = "0";
						LEAVE_TYPE = "";
					} else if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();

						YEAR = list_ApproveDetails.get(selectedItem).getFYear();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getEMI_Start_Date());
						TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getEMI_Start_Date());
						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = "";
						schshift = "";
						req_date = "";
						OT_Minut = "";
						OT_Percentage = "";
						// A rejected loan always sends zero EMI and amount, whatever the fields
						// hold.
						Approved_EMI = "0";
						Approved_Amount = "0";
						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TOTAL_DAY = "0";
						INCLUDED_PRE_SUFFIX_DAYS = "0";
						INCLUDED_PRE_SUFFIX_DATES = "";
						LEAVE_TOTDAY_IF_HALF = "";
						FROM_TIME = "";
						TO_TIME = "";
						LEAVE_TYPE = "";
					} else if (SelectedLeaveType.equalsIgnoreCase("EXP")) {

						Calendar calendar = Calendar.getInstance();
						int currentYear2 = calendar.get(Calendar.YEAR);
						int currentMonth = calendar.get(Calendar.MONTH);
						int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
						Date date = new Date(currentYear2 - 1900, currentMonth, currentDay);
						DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
						String reportDate = df.format(date);

						LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						SelectedRemarks = EDT_remarks.getText().toString();
						Approved_Amount = Edt_ApprovedAmount.getText().toString();
						String app_Level = list_ApproveDetails.get(selectedItem).getApp_Level();
						if (!SelectedRemarks.equalsIgnoreCase("") && !EDT_remarks.getText().toString().equalsIgnoreCase("")) {
							// This expense request is sent only when remarks are filled. It runs
							// before the shared remarks check and network check below, and the
							// reject SaveApproveApplication is sent later for the same document.
							new SaveExpenseApprove("A", COMPANY_CODE, SelectedReqUser, Selecteddocno, SelectedDocSerial_No, reportDate,
									"0", "1", Selecteduserid, app_Level, Max_App_Level, SelectedRemarks, Approved_Amount,
									currentYear).execute();
						}
					}

					// Validation
					if (EDT_remarks.getText().toString().equalsIgnoreCase("")) {
						EDT_remarks.setError("Enter Remarks!");
						EDT_remarks.requestFocus();
					} else {
						// Applied to every rejected type, so "anytype{}" never reaches the server
						// on this path.
						INCLUDED_PRE_SUFFIX_DATES = INCLUDED_PRE_SUFFIX_DATES.equalsIgnoreCase("anytype{}") ? "" : INCLUDED_PRE_SUFFIX_DATES;
						new Network_check();
						if (Network_check.isNetAvailable(Activity_Approval.this)) {
							new SaveApproveApplication(LEAVE_TYPE, LEAVE_TYPE_PRFIX, Selecteddocno, SelectedDocSerial_No, "0",
									"1", Selecteduserid, "A", LEAVE_TOTDAY_IF_HALF1, LEAVE_TOTAL_DAY, currentYear,
									YEAR, COMPANY_CODE, SelectedReqUser, FROM_DATE, TO_DATE, LEAVE_TOTDAY_IF_HALF, FROM_TIME, TO_TIME, SelectedRemarks, PunchType, punchdate,
									punchtime, changeshift, schshift, req_date, OT_Minut, OT_Percentage, INCLUDED_PRE_SUFFIX_DAYS, INCLUDED_PRE_SUFFIX_DATES,
									"Reject", REJ_DOC_NO, REJ_DOC_STATUS, Approved_EMI, Approved_Amount, MY_Level, Max_App_Level, SAVE_DATE).execute();
						} else {
							Toast.makeText(Activity_Approval.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
						}
						confirmDialog.dismiss();
					}
				}
			}
		});
		// Set before show() so the animation applies when the window opens.
		confirmDialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		confirmDialog.show(); // show() should be called before dialog.getWindow().setLayout().

		// After show(), width fills the screen and height follows the content.
		confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

	}
}
