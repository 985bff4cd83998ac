package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.syvenix.custome.PullRefreshLayout;
import com.torriren.adapter.ApproveDetails;
import com.torriren.support.DateFormeter;
import java.util.ArrayList;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Lists requests waiting for approval. The kind of request is chosen by SelectedLeaveType, and the
 * rows come from a SOAP service.
 */
public class Activity_Approval extends Activity implements View.OnClickListener {
	public Button button_save_punching;
	private ListView listView_Approval;
	private PullRefreshLayout refresh_layout;
	private LinearLayout layout_EmptyView;
	/**
	 * The activity owns this list. It is cleared and refilled on each load and shown through
	 * adapter_listView_Approval.
	 */
	private ArrayList<ApproveDetails> list_ApproveDetails = new ArrayList<ApproveDetails>();
	/**
	 * This field is static, so every instance of the activity and every load reads the same value.
	 * An empty or unknown value matches no branch below.
	 */
	public static String SelectedLeaveType = "";
	/**
	 * This flag decides whether the task's progress dialog is dismissed when loading ends.
	 */
	private boolean isProgerssDialogShowing = true;
	private Adapter_Approve adapter_listView_Approval;

	/**
	 * Loads the pending approval rows for the selected type. onPostExecute runs on the UI thread,
	 * which is why it updates views and the shared list directly.
	 */
	private class getApproveDetails extends AsyncTask<Activity_Approval, Integer, String> {
		private ProgressDialog dialog;
		/**
		 * The table of rows from the service response. A null value is treated as no records.
		 */
		private SoapObject itemtable;
		/**
		 * Holds the row currently being read. It is reused for each row in the loop.
		 */
		private SoapObject tableRow;

		@Override
		protected void onPostExecute(final String result) {
			// The list is emptied before any branch runs. After a failed or empty response it
			// never holds rows from the previous load.
			list_ApproveDetails.clear();
			try {
				// No result table means the service returned nothing for this type. The empty view
				// is shown and the save button is hidden, since there is nothing to act on.
				if (itemtable == null) {
					refresh_layout.setRefreshing(false);
					// The duration 1 is Toast.LENGTH_LONG.
					Toast.makeText(Activity_Approval.this, "No Records Found!", 1).show();
					layout_EmptyView.setVisibility(View.VISIBLE);
					listView_Approval.setVisibility(View.GONE);
					button_save_punching.setVisibility(View.GONE);
				} else {
					// Zero rows skips the loop and leaves the list empty.
					int row_Count = itemtable.getPropertyCount();
					try {
						for (int i = 0; i < row_Count; i++) {
							// Every property of the result table is expected to be a row object.
							// Anything else fails the cast and ends parsing at that row.
							tableRow = (SoapObject) itemtable.getProperty(i);
							ApproveDetails approveDetails = new ApproveDetails();
							// The value of SelectedLeaveType chooses which set of response fields
							// is read. Each branch expects its own element names, and a required
							// name that is missing throws out of the row loop.
							if (SelectedLeaveType.equalsIgnoreCase("LA")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								// Approval level and delegation fields go through is_anytype in
								// every branch, while most descriptive fields are stored as
								// received.
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setCapacity_Per(removeLast2Char(tableRow.getProperty("Capacity_Per").toString()));

								// DocDate is optional for LA. A failed read leaves it unset and
								// the row is still kept.
								try {
									approveDetails.setDocDate(tableRow.getProperty("DocDate").toString());
								} catch (Exception e) {
								}
								// Date and time fields are looked up by scanning the row's
								// property names, not by a direct read. That way a row missing any
								// of them leaves the field unset instead of throwing. Names are
								// matched case-insensitively, but the value is then read by the
								// exact spelling.
								for (int j = 0; j < tableRow.getPropertyCount(); j++) {
									PropertyInfo oFld = new PropertyInfo();
									tableRow.getPropertyInfo(j, oFld);
									if (oFld.getName().toString().equalsIgnoreCase("FromDate")) {
										approveDetails.setFromDate(tableRow.getProperty("FromDate").toString());
									}
									if (oFld.getName().toString().equalsIgnoreCase("ToDate")) {
										approveDetails.setToDate(tableRow.getProperty("ToDate").toString());
									}
									if (oFld.getName().toString().equalsIgnoreCase("FromTime")) {
										approveDetails.setFromTime(tableRow.getProperty("FromTime").toString());
									}
									if (oFld.getName().toString().equalsIgnoreCase("ToTime")) {
										approveDetails.setToTime(tableRow.getProperty("ToTime").toString());
									}
								}
								approveDetails.setLeaveType(tableRow.getProperty("LeaveType").toString());
								approveDetails.setFullHalf(tableRow.getProperty("FullHalf").toString());
								approveDetails.setTotDays(tableRow.getProperty("TotDays").toString());
								// ksoap2 renders an empty or nil element as the text anyType{}.
								// The case-insensitive compare catches that form and stores an
								// empty reason instead.
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}
								// The same FYear and DocSrNo values set above are read again here.
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setDocRefNo(tableRow.getProperty("DocRefNo").toString());
								approveDetails.setRefDocSrNo(tableRow.getProperty("RefDocSrNo").toString());
								approveDetails.setBal_Effect_Applicable(tableRow.getProperty("Bal_Effect_Applicable").toString());
								approveDetails.setIncluded_PreSufix_Days(tableRow.getProperty("Included_PreSufix_Days").toString());

								// The local copy is only used for the anyType{} check. The stored
								// value is read again from the row.
								String Included_PreSufix_Dates = tableRow.getProperty("Included_PreSufix_Dates").toString();
								approveDetails.setIsPhotoAvailable(tableRow.getProperty("IsPhotoAvailable").toString());
								if (!Included_PreSufix_Dates.equalsIgnoreCase("anyType{}")) {
									approveDetails.setIncluded_PreSufix_Dates(tableRow.getProperty("Included_PreSufix_Dates").toString());
								} else {
									approveDetails.setIncluded_PreSufix_Dates("");
								}
								// This second scan runs after the FromTime and ToTime scan above.
								// When a row has From_Time or To_Time, the formatted value from
								// StanderTime replaces whatever the first scan stored, so keep the
								// two loops in this order.
								for (int j = 0; j < tableRow.getPropertyCount(); j++) {
									PropertyInfo oFld = new PropertyInfo();
									tableRow.getPropertyInfo(j, oFld);
									oFld.getName();
									if (oFld.getName().equalsIgnoreCase("From_Time")) {
										approveDetails.setFromTime(DateFormeter.StanderTime(tableRow.getProperty("From_Time").toString()));
									} else if (oFld.getName().equalsIgnoreCase("To_Time")) {
										approveDetails.setToTime(DateFormeter.StanderTime(tableRow.getProperty("To_Time").toString()));
									}
								}

							} else if (SelectedLeaveType.equalsIgnoreCase("MP")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								try {
									// MP, SC, COF, OSD and VR pass DocDate through
									// StanderDateFormate. LA, LOA, EXP and TRV store it as
									// received, so the two groups may hold DocDate in different
									// text forms.
									approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
								} catch (Exception e) {

								}

								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setPunchDate(DateFormeter.StanderDateFormate(tableRow.getProperty("PunchDate").toString()));
								approveDetails.setPunchType(is_anytype(tableRow.getProperty("PunchType").toString()));
								approveDetails.setPunchTime(tableRow.getProperty("PunchTime").toString());
								// An empty reason element becomes an empty string, the same as for
								// LA.
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("SC")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								try {
									approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
								} catch (Exception e) {

								}

								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setSchshift(tableRow.getProperty("Schshift").toString());
								approveDetails.setChangeShift(tableRow.getProperty("ChangeShift").toString());
								approveDetails.setShift_InTime(tableRow.getProperty("Shift_InTime").toString());
								approveDetails.setShift_OutTime(tableRow.getProperty("Shift_OutTime").toString());
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}
								// This second DocDate read has no try, so in SC rows DocDate must
								// be present and accepted by StanderDateFormate. If it is not, the
								// outer catch ends parsing for this row and every row after it.
								approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
								approveDetails.setReqDate(DateFormeter.StanderDateFormate(tableRow.getProperty("ReqDate").toString()));
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("COF")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								try {
									approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
								} catch (Exception e) {

								}

								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFromDate(tableRow.getProperty("FromDate").toString());
								approveDetails.setTotDays(tableRow.getProperty("TotDays").toString());
								approveDetails.setTotHours(tableRow.getProperty("TotHours").toString());
								approveDetails.setToDate(tableRow.getProperty("ToDate").toString());
								approveDetails.setBal_Effect_Applicable(tableRow.getProperty("Bal_Effect_Applicable").toString());
								approveDetails.setLeaveType(tableRow.getProperty("LeaveType").toString());
								approveDetails.setIncluded_PreSufix_Days(tableRow.getProperty("Included_PreSufix_Days").toString());
								// Unlike LA, this stores the value as received with no anyType{}
								// check. An empty element therefore keeps that text.
								approveDetails.setIncluded_PreSufix_Dates(tableRow.getProperty("Included_PreSufix_Dates").toString());
								// FullHalf, FromTime and ToTime are each optional for COF and are
								// guarded one by one. A missing one does not affect the others.
								try {
									approveDetails.setFullHalf(tableRow.getProperty("FullHalf").toString());
								} catch (Exception e) {
								}
								try {
									approveDetails.setFromTime(tableRow.getProperty("FromTime").toString());
								} catch (Exception e) {
								}
								try {
									approveDetails.setToTime(tableRow.getProperty("ToTime").toString());
								} catch (Exception e) {
								}
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setCapacity_Per(removeLast2Char(tableRow.getProperty("Capacity_Per").toString()));
								approveDetails.setIsPhotoAvailable(tableRow.getProperty("IsPhotoAvailable").toString());
							} else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {
								// For OSD, setActivityType and setProject receive the activity and
								// project names. For EXP they receive the codes, and the names go
								// to setActivityName and setProjectName. Code that reads these
								// fields must know which type it is showing.
								approveDetails.setActivityType(tableRow.getProperty("Activity_Name").toString());
								approveDetails.setProject(tableRow.getProperty("Project_Name").toString());
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								try {
									approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
								} catch (Exception e) {
								}
								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFromDate(DateFormeter.StanderDateFormate(tableRow.getProperty("FromDate").toString()));
								approveDetails.setFromTime(tableRow.getProperty("FromTime").toString());
								approveDetails.setTotDays(tableRow.getProperty("TotDays").toString());
								approveDetails.setToDate(DateFormeter.StanderDateFormate(tableRow.getProperty("ToDate").toString()));
								approveDetails.setToTime(tableRow.getProperty("ToTime").toString());
								// An empty reason element becomes an empty string, the same as the
								// other types.
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}

								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setOSDType(is_anytype(tableRow.getProperty("OSDType").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("VR")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								try {
									// VR rows use underscored names such as Doc_Date, From_Date
									// and To_Date. They have no DocSrNo or EmpCode, and the reason
									// is taken from Visit_Purpose.
									approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("Doc_Date").toString()));
								} catch (Exception e) {

								}
								approveDetails.setVisitorName(tableRow.getProperty("Visitor_Name").toString());
								// An empty element and the value 0 both mean no mobile number, and
								// both are stored as an empty string.
								if (!tableRow.getProperty("Visitor_Mobile_No").toString().equalsIgnoreCase("anytype{}")
										&& !tableRow.getProperty("Visitor_Mobile_No").toString().equalsIgnoreCase("0")) {
									approveDetails.setVisitorMobile(tableRow.getProperty("Visitor_Mobile_No").toString());
								} else {
									approveDetails.setVisitorMobile("");
								}
								approveDetails.setVisitorPerson(tableRow.getProperty("Visiting_Person_Name").toString());
								approveDetails.setVisitorDept(tableRow.getProperty("Visiting_Person_Dept_Name").toString());
								approveDetails.setVisitorCount(tableRow.getProperty("SubVisitorCount").toString());
								approveDetails.setVisitorPersonCode(tableRow.getProperty("Visiting_Person_EmpCode").toString());
								approveDetails.setVisitorMandatoryInd(tableRow.getProperty("NoMandLevelInd").toString());
								approveDetails.setVisitorType(tableRow.getProperty("Visit_Type").toString());
								approveDetails.setVisitorCompany(tableRow.getProperty("Visitor_Company_Name").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setFromDate(DateFormeter.StanderDateFormate(tableRow.getProperty("From_Date").toString()));
								// The visit time is stored as FromTime as received, with no
								// StanderTime formatting.
								approveDetails.setFromTime(tableRow.getProperty("Time_Of_Visit_Android").toString());
								approveDetails.setToDate(DateFormeter.StanderDateFormate(tableRow.getProperty("To_Date").toString()));
								// An empty purpose element gives an empty reason.
								if (tableRow.getProperty("Visit_Purpose").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Visit_Purpose").toString());
								}
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setVisitorOtherFacility(is_anytype(tableRow.getProperty("OtherFacilities").toString()));
								approveDetails.setVisitorAddRemarks(is_anytype(tableRow.getProperty("Remarks").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("OT")) {

								// OT and CERN rows use Company_Code and Emp_Code where the other
								// types use CompCode and EmpCode, and they carry no FYear.
								approveDetails.setCompCode(tableRow.getProperty("Company_Code").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setEmpCode(tableRow.getProperty("Emp_Code").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setDT(tableRow.getProperty("DT").toString());
								approveDetails.setOT_Minutes(tableRow.getProperty("OT_Minutes").toString());
								approveDetails.setOT_Pay_Percentage(tableRow.getProperty("OT_Pay_Percentage").toString());
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setIn_Time(is_anytype(tableRow.getProperty("In_Time").toString()));
								approveDetails.setOut_Time(is_anytype(tableRow.getProperty("Out_Time").toString()));
								approveDetails.setOSD_InTime(is_anytype(tableRow.getProperty("OSD_InTime").toString()));
								approveDetails.setOSD_OutTime(is_anytype(tableRow.getProperty("OSD_OutTime").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {

								approveDetails.setCompCode(tableRow.getProperty("Company_Code").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setEmpCode(tableRow.getProperty("Emp_Code").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setDT(tableRow.getProperty("DT").toString());
								approveDetails.setCOFF_Minutes(tableRow.getProperty("COFF_Minutes").toString());
								approveDetails.setCOFF_Pay_Percentage(tableRow.getProperty("COFF_Pay_Percentage").toString());
								approveDetails.setCOFF_Hours(tableRow.getProperty("COFF_Hours").toString());
								// The key must match the response element exactly, including the
								// _x0020_ escape the XML name uses in place of a space.
								approveDetails.setCoff_x0020_Days(tableRow.getProperty("Coff_x0020_Days").toString());
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setIn_Time(is_anytype(tableRow.getProperty("In_Time").toString()));
								approveDetails.setOut_Time(is_anytype(tableRow.getProperty("Out_Time").toString()));
								approveDetails.setOSD_InTime(is_anytype(tableRow.getProperty("OSD_InTime").toString()));
								approveDetails.setOSD_OutTime(is_anytype(tableRow.getProperty("OSD_OutTime").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								try {
									approveDetails.setDocDate(tableRow.getProperty("DocDate").toString());
								} catch (Exception e) {
								}
								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								// The loan type is stored in the LeaveType field. LOA has no
								// separate setter for it here.
								approveDetails.setLeaveType(tableRow.getProperty("Loan_Type").toString());
								approveDetails.setLoan_Desc(tableRow.getProperty("Loan_Desc").toString());
								approveDetails.setLoan_Amount(tableRow.getProperty("Loan_Amount").toString());
								approveDetails.setLoan_EMI(tableRow.getProperty("Loan_EMI").toString());
								approveDetails.setLoan_Purpose(tableRow.getProperty("Loan_Purpose").toString());
								approveDetails.setEMI_Start_Date(tableRow.getProperty("EMI_Start_Date").toString());
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setApproved_Amount(is_anytype(tableRow.getProperty("Approved_Amount").toString()));
								approveDetails.setApproved_EMI(is_anytype(tableRow.getProperty("Approved_EMI").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("EXP")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								try {
									approveDetails.setDocDate(tableRow.getProperty("DocDate").toString());
								} catch (Exception e) {
								}
								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setDocRefNo(tableRow.getProperty("DocRefNo").toString());
								approveDetails.setRefDocSrNo(tableRow.getProperty("RefDocSrNo").toString());
								// FromDate and ToDate are optional for EXP and TRV, and each is
								// guarded on its own.
								try {
									approveDetails.setFromDate(tableRow.getProperty("FromDate").toString());
								} catch (Exception e) {
								}
								try {
									approveDetails.setToDate(tableRow.getProperty("ToDate").toString());
								} catch (Exception e) {
								}
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								// These approval and rejection fields share one try. The first
								// missing field leaves it and every field after it in this group
								// unset, while earlier ones stay set.
								try {
									approveDetails.setIsApproved(tableRow.getProperty("IsApproved").toString());
									approveDetails.setApprovedBy(tableRow.getProperty("ApprovedBy").toString());
									approveDetails.setApprovedOn(tableRow.getProperty("ApprovedOn").toString());
									approveDetails.setIsRejected(tableRow.getProperty("IsRejected").toString());
									approveDetails.setRejectedBy(tableRow.getProperty("RejectedBy").toString());
									approveDetails.setRejectedOn(tableRow.getProperty("RejectedOn").toString());
									approveDetails.setApproval_Remark(tableRow.getProperty("Approval_Remark").toString());
									approveDetails.setRejection_Remark(tableRow.getProperty("Rejection_Remark").toString());
								} catch (Exception e) {
								}
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setActivityType(tableRow.getProperty("Activity_Code").toString());
								approveDetails.setActivityName(tableRow.getProperty("Activity_Name").toString());
								approveDetails.setProject(tableRow.getProperty("Project_Code").toString());
								try {
									approveDetails.setProjectName(tableRow.getProperty("Project_Name").toString());
								} catch (Exception e) {
								}
								approveDetails.setExpType(tableRow.getProperty("Expense_Type").toString());
								approveDetails.setExpType_Name(tableRow.getProperty("ExpType_Name").toString());
								try {
									approveDetails.setTravel_Mode(tableRow.getProperty("Travel_Mode").toString());
									approveDetails.setTravelMode_Name(tableRow.getProperty("TravelMode_Name").toString());
								} catch (Exception e) {
								}
								// An empty or missing AdvanceAmt_Adjust is stored as 0 rather than
								// an empty string, so the field always holds a number text.
								try {
									if (tableRow.getProperty("AdvanceAmt_Adjust").toString().equalsIgnoreCase("anytype{}")) {
										approveDetails.setAdvanceAmt_Adjust("0");
									} else {
										approveDetails.setAdvanceAmt_Adjust(tableRow.getProperty("AdvanceAmt_Adjust").toString());
									}
								} catch (Exception e) {
									approveDetails.setAdvanceAmt_Adjust("0");
								}
								approveDetails.setLocation(tableRow.getProperty("Location").toString());
								// This is the same all-or-nothing pattern as above. A missing
								// HotelName also leaves the day, night and person counts unset.
								try {
									approveDetails.setHotelName(tableRow.getProperty("HotelName").toString());
									approveDetails.setNoOfDays(tableRow.getProperty("NoOfDays").toString());
									approveDetails.setNoOfNights(tableRow.getProperty("NoOfNights").toString());
									approveDetails.setNoOfPerson(tableRow.getProperty("NoOfPerson").toString());
								} catch (Exception e) {
								}
								approveDetails.setAmount(tableRow.getProperty("Amount").toString());
								// For EXP, Leave_Type goes into the same LeaveType field that LA
								// fills from LeaveType.
								approveDetails.setLeaveType(tableRow.getProperty("Leave_Type").toString());
								try {
									approveDetails.setAttachment_Photo(tableRow.getProperty("Attachment_Photo").toString());
									approveDetails.setAttachment_Extention(tableRow.getProperty("Attachment_Extention").toString());
								} catch (Exception e) {
								}
								approveDetails.setApproved_Amount(is_anytype(tableRow.getProperty("Approved_Amount").toString()));
								approveDetails.setAmt_App_Level(tableRow.getProperty("Amt_App_Level").toString());
								approveDetails.setIsPhotoAvailable(tableRow.getProperty("IsPhotoAvailable").toString());
							} else if (SelectedLeaveType.equalsIgnoreCase("TRV")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								try {
									approveDetails.setDocDate(tableRow.getProperty("DocDate").toString());
								} catch (Exception e) {

								}
								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setDocRefNo(tableRow.getProperty("DocRefNo").toString());
								approveDetails.setRefDocSrNo(tableRow.getProperty("RefDocSrNo").toString());
								try {
									approveDetails.setFromDate(tableRow.getProperty("FromDate").toString());
								} catch (Exception e) {
								}
								try {
									approveDetails.setToDate(tableRow.getProperty("ToDate").toString());
								} catch (Exception e) {
								}
								// For TRV, the text goes to Purpose rather than Reason. Empty
								// becomes an empty string in the same way.
								if (tableRow.getProperty("Purpose").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setPurpose("");
								} else {
									approveDetails.setPurpose(tableRow.getProperty("Purpose").toString());
								}

								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								try {
									approveDetails.setIsApproved(tableRow.getProperty("IsApproved").toString());
									approveDetails.setApprovedBy(tableRow.getProperty("ApprovedBy").toString());
									approveDetails.setApprovedOn(tableRow.getProperty("ApprovedOn").toString());
									approveDetails.setIsRejected(tableRow.getProperty("IsRejected").toString());
									approveDetails.setRejectedBy(tableRow.getProperty("RejectedBy").toString());
									approveDetails.setRejectedOn(tableRow.getProperty("RejectedOn").toString());
									approveDetails.setApproval_Remark(tableRow.getProperty("Approval_Remark").toString());
									approveDetails.setRejection_Remark(tableRow.getProperty("Rejection_Remark").toString());
								} catch (Exception e) {
								}
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								// Travel mode code and name are optional together. A missing code
								// skips the name too.
								try {
									approveDetails.setTravel_Mode(tableRow.getProperty("Travel_Mode").toString());
									approveDetails.setTravelMode_Name(tableRow.getProperty("TravelMode_Name").toString());
								} catch (Exception e) {
								}

								approveDetails.setLocation(tableRow.getProperty("Place").toString());
								// TRV reuses the NoOfPerson field to carry the travel approval
								// remarks. Place goes into Location and AdvanceAmount into Amount,
								// so the display side reads these fields differently per type.
								if (tableRow.getProperty("TravelApp_Remarks").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setNoOfPerson("");
								} else {
									approveDetails.setNoOfPerson(tableRow.getProperty("TravelApp_Remarks").toString());
								}
								approveDetails.setAmount(tableRow.getProperty("AdvanceAmount").toString());
								// The approved amount and amount level are optional for TRV. For
								// EXP they are required reads.
								try {
									approveDetails.setApproved_Amount(is_anytype(tableRow.getProperty("Approved_Amount").toString()));
									approveDetails.setAmt_App_Level(tableRow.getProperty("Amt_App_Level").toString());
								} catch (Exception e) {
								}
							}
							// The row is added even when SelectedLeaveType matched no branch. In
							// that case the list gets an ApproveDetails with nothing set.
							list_ApproveDetails.add(approveDetails);
						}
					} catch (Exception e) {
						// a row that fails to parse stops reading the remaining rows
						layout_EmptyView.setVisibility(View.VISIBLE);
						listView_Approval.setVisibility(View.GONE);
					}

					refresh_layout.setRefreshing(false);
					// Setting the adapter to null first makes the ListView drop its current views
					// and bind again from the start of the freshly filled list.
					listView_Approval.setAdapter(null);
					listView_Approval.setAdapter(adapter_listView_Approval);
					// This runs after the row loop on every non-null result, including one with
					// zero rows. It leaves the list view visible.
					layout_EmptyView.setVisibility(View.GONE);
					listView_Approval.setVisibility(View.VISIBLE);
					adapter_listView_Approval.notifyDataSetChanged();
				}
			} catch (Exception e) {
				refresh_layout.setRefreshing(false);
			}
			// The dismiss sits outside the try, so it runs on every path. It is gated by the same
			// flag that decides whether a progress dialog is in use.
			if (isProgerssDialogShowing) {
				dialog.dismiss();
			}
			super.onPostExecute(result);
		}

	}
}
