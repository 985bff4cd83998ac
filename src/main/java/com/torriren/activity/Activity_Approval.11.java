package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.ApproveDetails;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Screen listing items pending approval; the rows shown depend on the request type held in
 * SelectedLeaveType, and each type reads its own set of JSON keys.
 */
public class Activity_Approval extends Activity implements View.OnClickListener {

	private ListView listView_Approval;
	/**
	 * Static, so every instance of the screen and both tasks share one value; it is read both when
	 * the request is built and again when rows are parsed. The default "" matches no branch below,
	 * so every row would be added with no fields set.
	 */
	public static String SelectedLeaveType = "";
	private ArrayAdapter<String> adapter_approveType;
	private GetUserInfo obj_userInfo;
	private Adapter_Approve adapter_listView_Approval;
	private LinearLayout layout_EmptyView;
	/**
	 * Created once and reused; onPostExecute clears it before refilling, so repeated loads do not
	 * stack duplicate rows.
	 */
	private ArrayList<ApproveDetails> list_ApproveDetails = new ArrayList<ApproveDetails>();
	/**
	 * Starts true and nothing shown sets it false, so the dismiss at the end of onPostExecute
	 * always runs.
	 */
	private boolean isProgerssDialogShowing = true;

	/**
	 * SOAP variant of the load. It returns null in every case, and on any failure itemtable stays
	 * null.
	 */
	private class getApproveDetails extends
			AsyncTask<Activity_Approval, Integer, String> {

		private ArrayAdapter<String> adapter_approveType;
		private ProgressDialog dialog;
		private SoapObject itemtable;
		private SoapObject tableRow;

		public getApproveDetails() {
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {

			// Runs on the background thread, so the reads of obj_userInfo and SelectedLeaveType
			// here happen off the UI thread.
			Parser obj_Parser = new Parser("getApplicationPendingForGrid");
			Object return_data = obj_Parser.getApproveDetialsData(
					obj_userInfo.getEmp_Code(), "A", SelectedLeaveType,
					obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String());

			try {

				SoapObject dataTag = (SoapObject) return_data;
				// The table sits at response property 1, then its child 0. A response with fewer
				// properties or a different node type throws, and the empty catch below swallows
				// it.
				itemtable = (SoapObject) ((SoapObject) dataTag.getProperty(1))
						.getProperty(0);

			} catch (Exception d) {
			}

			return null;
		}

	}

	/**
	 * JSON variant of the load. A blocking dialog is shown first, then the "Table" array is turned
	 * into ApproveDetails rows on the UI thread.
	 */
	private class getApproveDetailsJson extends
			AsyncTask<Activity_Approval, Integer, String> {

		private ProgressDialog dialog;
		private Object return_data;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_Approval.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			// Neither back nor an outside touch closes the dialog; only the dismiss calls in
			// onPostExecute take it away.
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// Cleared before parsing. If parsing later fails, the list holds only the rows that
			// were read before the failure.
			list_ApproveDetails.clear();

			// Only JSONException is caught here. Any other runtime exception, for example from
			// DateFormeter or is_anytype, escapes onPostExecute and leaves the list and empty view
			// in their previous state.
			try {
				// String.valueOf accepts any type. A null reference becomes the text "null", which
				// is not a JSON object, so the constructor below throws and the catch shows the
				// empty view.
				String json_DataTable = String.valueOf(return_data);
				JSONObject objJson = new JSONObject(
						String.valueOf(json_DataTable));
				JSONArray json_Table = objJson.getJSONArray("Table");

				// Empty table: the toast and empty view are shown here, and the dialog is closed
				// only by the dismiss after the try block.
				if (json_Table.length() == 0) {
					Toast.makeText(Activity_Approval.this,
							"No pending application found!",
							Toast.LENGTH_LONG).show();
					layout_EmptyView.setVisibility(View.VISIBLE);
					listView_Approval.setVisibility(View.GONE);
				} else {

					for (int i = 0; i < json_Table.length(); i++) {

						// getJSONObject throws if an element is not an object, which aborts the
						// whole loop.
						JSONObject tableRow = json_Table.getJSONObject(i);
						ApproveDetails obj_ApproveDetails = new ApproveDetails();

						// =============Leave Application==================
						if (SelectedLeaveType.equalsIgnoreCase("LA")) {

							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));
							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setApprove((tableRow
									.getString("Approve").toString()));
							obj_ApproveDetails.setReject((tableRow
									.getString("Reject").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

							// DocDate is optional for this type; if it is missing, the row keeps
							// the default value and is still added.
							try {
								obj_ApproveDetails.setDocDate((tableRow
										.getString("DocDate").toString()));
							} catch (Exception d) {
							}

							// getString returns a JSON null as the text "null", so this check
							// keeps "null" out of the field; on a null the setter is skipped and
							// the field keeps its default.
							boolean isNullValue = tableRow.getString(
									"FromDate").equalsIgnoreCase("null");
							if (isNullValue) {

							} else {
								obj_ApproveDetails.setFromDate((tableRow
										.getString("FromDate").toString()));
							}

							isNullValue = tableRow.getString("ToDate")
									.equalsIgnoreCase("null");
							if (isNullValue) {

							} else {
								obj_ApproveDetails.setToDate((tableRow
										.getString("ToDate").toString()));
							}

							isNullValue = tableRow.getString("FromTime")
									.equalsIgnoreCase("null");
							if (isNullValue) {

							} else {
								obj_ApproveDetails.setFromTime((tableRow
										.getString("FromTime").toString()));
							}

							isNullValue = tableRow.getString("ToTime")
									.equalsIgnoreCase("null");

							if (isNullValue) {

							} else {
								obj_ApproveDetails.setToTime((tableRow
										.getString("ToTime").toString()));
							}

							obj_ApproveDetails.setLeaveType((tableRow
									.getString("LeaveType").toString()));
							obj_ApproveDetails.setFullHalf((tableRow
									.getString("FullHalf").toString()));

							obj_ApproveDetails.setTotDays((tableRow
									.getString("TotDays").toString()));
							// A JSON null Reason is stored as "" rather than the text "null".
							String reson = tableRow.getString("Reason")
									.toString();
							if (reson.equalsIgnoreCase("null")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));

							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));

							obj_ApproveDetails.setDocRefNo((tableRow
									.getString("DocRefNo").toString()));

							obj_ApproveDetails.setRefDocSrNo((tableRow
									.getString("RefDocSrNo").toString()));

							obj_ApproveDetails
									.setBal_Effect_Applicable((tableRow
											.getString("Bal_Effect_Applicable")
											.toString()));

							obj_ApproveDetails
									.setIncluded_PreSufix_Days((tableRow
											.getString("Included_PreSufix_Days")
											.toString()));

							tableRow.getString("Included_PreSufix_Dates")
									.toString();
							obj_ApproveDetails
									.setIncluded_PreSufix_Dates((tableRow
											.getString(
													"Included_PreSufix_Dates")
											.toString()));

						}

						else if (SelectedLeaveType.equalsIgnoreCase("MP")) {
							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));

							try {
								// For MP, SC, COF and OSD, DocDate goes through
								// StanderDateFormate; LA, LOA and EXP store the raw string.
								obj_ApproveDetails
										.setDocDate(DateFormeter
												.StanderDateFormate((tableRow
														.getString("DocDate")
														.toString())));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setApprove((tableRow
									.getString("Approve").toString()));
							obj_ApproveDetails.setReject((tableRow
									.getString("Reject").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							// Unlike DocDate above, PunchDate has no local try, so a missing key
							// fails the whole load.
							obj_ApproveDetails.setPunchDate(DateFormeter
									.StanderDateFormate((tableRow
											.getString("PunchDate").toString())));
							obj_ApproveDetails
									.setPunchType(is_anytype((tableRow
											.getString("PunchType"))
											.toString()));
							obj_ApproveDetails.setPunchTime((tableRow
									.getString("PunchTime").toString()));
							String reson = tableRow.getString("Reason")
									.toString();
							if (reson.equalsIgnoreCase("null")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}
							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

						}

						// =============Shift Change==================
						else if (SelectedLeaveType.equalsIgnoreCase("SC")) {
							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));

							try {
								obj_ApproveDetails
										.setDocDate(DateFormeter
												.StanderDateFormate((tableRow
														.getString("DocDate")
														.toString())));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setApprove((tableRow
									.getString("Approve").toString()));
							obj_ApproveDetails.setReject((tableRow
									.getString("Reject").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails
									.setSchshift((tableRow
											.getString("Schshift").toString()));
							obj_ApproveDetails
									.setChangeShift((tableRow
											.getString("ChangeShift")
											.toString()));
							obj_ApproveDetails.setShift_InTime((tableRow
									.getString("Shift_InTime").toString()));
							obj_ApproveDetails.setShift_OutTime((tableRow
									.getString("Shift_OutTime").toString()));
							String reson = tableRow.getString("Reason")
									.toString();
							if (reson.equalsIgnoreCase("null")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}

							// DocDate is set a second time here without a try, so a failure in
							// this call is not absorbed the way the guarded call above is.
							obj_ApproveDetails.setDocDate(DateFormeter
									.StanderDateFormate((tableRow
											.getString("DocDate").toString())));
							obj_ApproveDetails.setReqDate(DateFormeter
									.StanderDateFormate((tableRow
											.getString("ReqDate").toString())));
							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));
						}

						// =============COFF==================
						else if (SelectedLeaveType.equalsIgnoreCase("COF")) {
							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));

							try {
								obj_ApproveDetails
										.setDocDate(DateFormeter
												.StanderDateFormate((tableRow
														.getString("DocDate")
														.toString())));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setApprove((tableRow
									.getString("Approve").toString()));
							obj_ApproveDetails.setReject((tableRow
									.getString("Reject").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));

							// COF stores FromDate and ToDate as received, while OSD formats them
							// with StanderDateFormate and LA stores them raw only when they are
							// not "null".
							obj_ApproveDetails.setFromDate((tableRow
									.getString("FromDate").toString()));
							obj_ApproveDetails.setTotDays((tableRow
									.getString("TotDays").toString()));
							obj_ApproveDetails.setTotHours((tableRow
									.getString("TotHours").toString()));
							obj_ApproveDetails.setToDate((tableRow
									.getString("ToDate").toString()));
							obj_ApproveDetails
									.setBal_Effect_Applicable((tableRow
											.getString("Bal_Effect_Applicable")
											.toString()));
							obj_ApproveDetails.setLeaveType((tableRow
									.getString("LeaveType").toString()));
							obj_ApproveDetails
									.setIncluded_PreSufix_Days((tableRow
											.getString("Included_PreSufix_Days")
											.toString()));
							obj_ApproveDetails
									.setIncluded_PreSufix_Dates((tableRow
											.getString(
													"Included_PreSufix_Dates")
											.toString()));

							// FullHalf, FromTime and ToTime may be absent for COF; each has its
							// own try so that one missing key does not drop the row.
							try {
								obj_ApproveDetails.setFullHalf((tableRow
										.getString("FullHalf").toString()));
							} catch (Exception d) {
							}
							try {
								obj_ApproveDetails.setFromTime((tableRow
										.getString("FromTime").toString()));
							} catch (Exception d) {
							}
							try {
								obj_ApproveDetails.setToTime((tableRow
										.getString("ToTime").toString()));
							} catch (Exception d) {
							}

							String reson = tableRow.getString("Reason")
									.toString();
							if (reson.equalsIgnoreCase("null")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}
							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

						}

						// =============On Site Duty==================
						else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {

							// OSD puts Activity_Name into ActivityType and Project_Name into
							// Project. EXP puts the codes in those fields and the names in
							// ActivityName and ProjectName, so readers of these fields must check
							// the type.
							obj_ApproveDetails.setActivityType((tableRow
									.getString("Activity_Name").toString()));

							obj_ApproveDetails.setProject((tableRow
									.getString("Project_Name").toString()));

							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));

							try {
								obj_ApproveDetails
										.setDocDate(DateFormeter
												.StanderDateFormate((tableRow
														.getString("DocDate")
														.toString())));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setApprove((tableRow
									.getString("Approve").toString()));
							obj_ApproveDetails.setReject((tableRow
									.getString("Reject").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFromDate(DateFormeter
									.StanderDateFormate((tableRow
											.getString("FromDate").toString())));
							obj_ApproveDetails.setFromTime((tableRow
									.getString("FromTime").toString()));

							obj_ApproveDetails.setTotDays((tableRow
									.getString("TotDays").toString()));
							obj_ApproveDetails.setToDate(DateFormeter
									.StanderDateFormate((tableRow
											.getString("ToDate").toString())));
							obj_ApproveDetails.setToTime((tableRow.getString(
									"ToTime").toString()));

							String reson = tableRow.getString("Reason")
									.toString();
							if (reson.equalsIgnoreCase("null")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}
							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

						}

						// =============Overtime==================
						else if (SelectedLeaveType.equalsIgnoreCase("OT")) {
							// OT and CERN use the keys "Company_Code" and "Emp_Code" instead of
							// "CompCode" and "EmpCode", and they set no FYear or DocDate.
							obj_ApproveDetails.setCompCode((tableRow
									.getString("Company_Code").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));
							obj_ApproveDetails.setEmpCode((tableRow
									.getString("Emp_Code").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails.setDT((tableRow.getString("DT")
									.toString()));
							obj_ApproveDetails
									.setOT_Minutes((tableRow
											.getString("OT_Minutes").toString()));
							obj_ApproveDetails
									.setOT_Pay_Percentage((tableRow
											.getString("OT_Pay_Percentage")
											.toString()));

							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));
						}

						// =============COFF==================
						else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {

							obj_ApproveDetails.setCompCode((tableRow
									.getString("Company_Code").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));
							obj_ApproveDetails.setEmpCode((tableRow
									.getString("Emp_Code").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails.setDT((tableRow.getString("DT")
									.toString()));

							obj_ApproveDetails.setCOFF_Minutes((tableRow
									.getString("COFF_Minutes").toString()));
							obj_ApproveDetails
									.setCOFF_Pay_Percentage((tableRow
											.getString("COFF_Pay_Percentage")
											.toString()));
							obj_ApproveDetails.setCOFF_Hours((tableRow
									.getString("COFF_Hours").toString()));
							obj_ApproveDetails.setCoff_x0020_Days((tableRow
									.getString("Coff_x0020_Days").toString()));

							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

						}

						// =============Loan==================
						else if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));

							try {
								obj_ApproveDetails.setDocDate((tableRow
										.getString("DocDate").toString()));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							// The loan type is kept in the LeaveType field, as EXP does with
							// Leave_Type, so the meaning of that field depends on
							// SelectedLeaveType.
							obj_ApproveDetails.setLeaveType((tableRow
									.getString("Loan_Type").toString()));
							obj_ApproveDetails.setLoan_Desc((tableRow
									.getString("Loan_Desc").toString()));
							obj_ApproveDetails.setLoan_Amount((tableRow
									.getString("Loan_Amount").toString()));
							obj_ApproveDetails.setLoan_EMI((tableRow
									.getString("Loan_EMI").toString()));
							obj_ApproveDetails.setLoan_Purpose((tableRow
									.getString("Loan_Purpose").toString()));
							obj_ApproveDetails.setEMI_Start_Date((tableRow
									.getString("EMI_Start_Date").toString()));

							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

							obj_ApproveDetails
									.setApproved_Amount(is_anytype((tableRow
											.getString("Approved_Amount")
											.toString())));
							obj_ApproveDetails.setApproved_EMI(is_anytype((tableRow
									.getString("Approved_EMI").toString())));
						}

						// =============Expense Claim==================
						else if (SelectedLeaveType.equalsIgnoreCase("EXP")) {
							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));

							try {
								obj_ApproveDetails.setDocDate((tableRow
										.getString("DocDate").toString()));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));

							obj_ApproveDetails.setDocRefNo((tableRow
									.getString("DocRefNo").toString()));

							obj_ApproveDetails.setRefDocSrNo((tableRow
									.getString("RefDocSrNo").toString()));

							// FromDate and ToDate are optional for EXP; a missing key leaves the
							// default value.
							try {
								obj_ApproveDetails.setFromDate((tableRow
										.getString("FromDate").toString()));
							} catch (Exception d) {
							}

							try {
								obj_ApproveDetails.setToDate((tableRow
										.getString("ToDate").toString()));
							} catch (Exception d) {
							}

							// EXP blanks Reason only when it equals "anytype{}". A JSON null here
							// is stored as the text "null", unlike the other types.
							if (tableRow.getString("Reason").toString()
									.equalsIgnoreCase("anytype{}")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}

							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));

							obj_ApproveDetails.setIsApproved(tableRow
									.getString("IsApproved").toString());

							obj_ApproveDetails.setApprovedBy(tableRow
									.getString("ApprovedBy").toString());

							obj_ApproveDetails.setApprovedOn(tableRow
									.getString("ApprovedOn").toString());

							obj_ApproveDetails.setIsRejected(tableRow
									.getString("IsRejected").toString());
							obj_ApproveDetails.setRejectedBy(tableRow
									.getString("RejectedBy").toString());
							obj_ApproveDetails.setRejectedOn(tableRow
									.getString("RejectedOn").toString());
							obj_ApproveDetails
									.setApproval_Remark(tableRow.getString(
											"Approval_Remark").toString());
							obj_ApproveDetails
									.setRejection_Remark(tableRow.getString(
											"Rejection_Remark").toString());

							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

							obj_ApproveDetails
									.setActivityType(tableRow.getString(
											"Activity_Code").toString());

							obj_ApproveDetails
									.setActivityName(tableRow.getString(
											"Activity_Name").toString());

							obj_ApproveDetails.setProject(tableRow.getString(
									"Project_Code").toString());
							obj_ApproveDetails.setProjectName(tableRow
									.getString("Project_Name").toString());

							obj_ApproveDetails.setExpType(tableRow.getString(
									"Expense_Type").toString());
							obj_ApproveDetails
									.setExpType_Name(tableRow
											.getString("ExpType_Name")
											.toString());

							obj_ApproveDetails
									.setTravel_Mode(tableRow.getString(
											"Travel_Mode").toString());

							obj_ApproveDetails.setTravelMode_Name(tableRow
									.getString("TravelMode_Name").toString());

							obj_ApproveDetails.setHotelName(tableRow.getString(
									"HotelName").toString());

							obj_ApproveDetails.setLocation(tableRow.getString(
									"Location").toString());

							obj_ApproveDetails.setNoOfDays(tableRow.getString(
									"NoOfDays").toString());

							obj_ApproveDetails
									.setNoOfNights(tableRow.getString(
											"NoOfNights").toString());

							obj_ApproveDetails.setAmount(tableRow.getString(
									"Amount").toString());

							obj_ApproveDetails.setLeaveType(tableRow.getString(
									"Leave_Type").toString());

							obj_ApproveDetails.setAttachment_Photo(tableRow
									.getString("Attachment_Photo").toString());

							obj_ApproveDetails.setAttachment_Extention(tableRow
									.getString("Attachment_Extention")
									.toString());

							obj_ApproveDetails
									.setApproved_Amount(is_anytype((tableRow
											.getString("Approved_Amount")
											.toString())));

							obj_ApproveDetails.setAmt_App_Level(tableRow
									.getString("Amt_App_Level").toString());

						}

						// Every row is added, including rows whose type matched no branch; those
						// rows carry only default values.
						list_ApproveDetails.add(obj_ApproveDetails);
					}

					// Shown only after the loop has finished, so a partly parsed table is never
					// shown.
					dialog.dismiss();
					// Detaching and reattaching the adapter makes the ListView rebuild every row,
					// not only the changed ones.
					listView_Approval.setAdapter(null);
					listView_Approval.setAdapter(adapter_listView_Approval);
					layout_EmptyView.setVisibility(View.GONE);
					listView_Approval.setVisibility(View.VISIBLE);
					adapter_listView_Approval.notifyDataSetChanged();

				}

			} catch (JSONException e) {
				// Any JSONException, including one from a single missing key in one row, hides the
				// whole list. Rows already parsed stay in list_ApproveDetails but are not shown.
				e.printStackTrace();
				dialog.dismiss();
				layout_EmptyView.setVisibility(View.VISIBLE);
				listView_Approval.setVisibility(View.GONE);
			}

			// This is the only dismiss on the empty-table path. On the other paths the dialog is
			// already closed, and a second dismiss on a closed Dialog has no effect.
			if (isProgerssDialogShowing) {
				dialog.dismiss();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

			super.onProgressUpdate(values);
		}

	}

}
