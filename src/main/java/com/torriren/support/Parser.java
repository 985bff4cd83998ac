package com.torriren.support;

import android.util.Log;

import com.syvenix.sqlitedb.GetUserInfo;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Calls one web method of the HR service, named when the Parser is made. Each method below sends
 * its arguments as the web method's named values and returns the reply as its callers read it: a
 * SoapObject for a DataSet, or the text of a JSON or single-value reply. A failed call gives null.
 * The service's address is the system property hr.service.url.
 */
public class Parser {

	public static final String NAMESPACE = "http://tempuri.org/";
	public static final String URL_SETTING = "hr.service.url";
	private final String METHOD_NAME;

	public Parser(String methodName)
	{
		METHOD_NAME = methodName;
	}

	private Object call(Object... namesAndValues)
	{
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		for (int i = 0; i < namesAndValues.length; i += 2)
		{
			request.addProperty(String.valueOf(namesAndValues[i]), namesAndValues[i + 1]);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		try
		{
			new HttpTransportSE(System.getProperty(URL_SETTING, "http://localhost:8085/HRService.asmx"), 60000).call(NAMESPACE + METHOD_NAME, envelope);
			return envelope.getResponse();
		}
		catch (Exception e)
		{
			Log.d("Parser", METHOD_NAME + " failed: " + e);
			return null;
		}
	}

	private String text(Object... namesAndValues)
	{
		return String.valueOf(call(namesAndValues));
	}

	public Object getLogin(String UserId, String Password)
	{
		return call("UserId", UserId, "Password", Password);
	}

	// Profile, notifications, employee details
	public Object getProfile(String EmpCode, String ClientCode, String Client_Code, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "Client_Code", Client_Code, "ConnectionString", ConnectionString);
	}

	public String UpdatePassword(String EmpCode, String NewPassword, String ClientCode, String ConnectionString)
	{
		return text("EmpCode", EmpCode, "NewPassword", NewPassword, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getApprovalLevels(String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getAlertMessages(String ClientCode, String ConnectionString, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object getAlertAttachment(String DocNo, String ClientCode, String ConnectionString)
	{
		return call("DocNo", DocNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object EmployeeMiscCounterDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode);
	}

	public Object RetriveTimeSheetEntry_MonthlyForEmployee(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode);
	}

	// Dashboards for heads, HR and management

	public Object getUserRights(String UserId, String DashboardCode, String ClientCode, String ConnectionString)
	{
		return call("UserId", UserId, "DashboardCode", DashboardCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAttendanceDetails(String Date, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("Date", Date, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAttendanceDetailsFull(String EmpCode, String Date, String Dept, String CellNo, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "Date", Date, "Dept", Dept, "CellNo", CellNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAttendanceDetailsHR(String Date, String ClientCode, String ConnectionString)
	{
		return call("Date", Date, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAbsentEmpDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetEmpInPunchOutPunchDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetEmpMisPunchDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetEmpLateComeEarlyGoDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetEmpOSDDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetODResourceDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetEmpLeaveUsedDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetHODEmpList(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode);
	}

	public Object GetLoanDetails(String Date, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("Date", Date, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetFullLoanDetails(String Date, String Department, String ClientCode, String ConnectionString)
	{
		return call("Date", Date, "Department", Department, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAllProjectList(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetProjectDetails(String Date, String EmpCode, String ProjectCode, String ClientCode, String ConnectionString)
	{
		return call("Date", Date, "EmpCode", EmpCode, "ProjectCode", ProjectCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getAmountIN(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getManpowerData(String CostType, String EmpCode, String Date, String ClientCode, String ConnectionString)
	{
		return call("CostType", CostType, "EmpCode", EmpCode, "Date", Date, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetOTSummaryForHR(String Date, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("Date", Date, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetOTDetailsForHR(String EmpCode, String Date, String Dept, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "Date", Date, "Dept", Dept, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetPendingApprovalSummary(String Date, String ClientCode, String ConnectionString)
	{
		return call("Date", Date, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetPendingApprovalDetails(String EmpCode, String Date, String Dept, String Column, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "Date", Date, "Dept", Dept, "Column", Column, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	// Engagement: polls, moods, feedback, wish board, holiday calendar

	/** Sends the signed-in user's codes, then the given named values. */
	private Object user(GetUserInfo info, Object... namesAndValues)
	{
		Object[] all = new Object[namesAndValues.length + 8];
		System.arraycopy(new Object[]{"EmpCode", info.getEmp_Code(), "CompanyCode", info.getCompany_Code(), "ClientCode", info.getClient_code(),
				"ConnectionString", info.getConnection_String()}, 0, all, 0, 8);
		System.arraycopy(namesAndValues, 0, all, 8, namesAndValues.length);
		return call(all);
	}

	public Object GetPollForVote(GetUserInfo info)
	{
		return user(info);
	}

	public Object GetCreatedPollList(GetUserInfo info)
	{
		return user(info);
	}

	public Object getPollsHistory(GetUserInfo info)
	{
		return user(info);
	}

	public Object GetCreatedPollHistory(GetUserInfo info)
	{
		return user(info);
	}

	public Object getCheckUserRightsForESSAndApp(GetUserInfo info, String TransactionCode)
	{
		return user(info, "TransactionCode", TransactionCode);
	}

	public Object GetPollDetailsForNotification(GetUserInfo info, String PollId)
	{
		return user(info, "PollId", PollId);
	}

	public Object GetPollDetailAndAnalysis(GetUserInfo info, String PollId)
	{
		return user(info, "PollId", PollId);
	}

	public Object SavePollEnd(GetUserInfo info, String PollId, String Remark)
	{
		return user(info, "PollId", PollId, "Remark", Remark);
	}

	public Object RevokePoll(GetUserInfo info, String PollId, String Remark)
	{
		return user(info, "PollId", PollId, "Remark", Remark);
	}

	public Object SavePollForVote(GetUserInfo info, String PollId, String Response)
	{
		return user(info, "PollId", PollId, "Response", Response);
	}

	public Object SavePoll(GetUserInfo info, String Question, String Option1, String Option2, String Option3, String Option4,
			String TargetAll, String TargetSpecific, String Companies, String Branches, String Departments, String Designations,
			String Genders, String Days)
	{
		return user(info, "Question", Question, "Option1", Option1, "Option2", Option2, "Option3", Option3, "Option4", Option4,
				"TargetAll", TargetAll, "TargetSpecific", TargetSpecific, "Companies", Companies, "Branches", Branches,
				"Departments", Departments, "Designations", Designations, "Genders", Genders, "Days", Days);
	}

	public Object GetCompanyListForPoll(GetUserInfo info)
	{
		return user(info);
	}

	public Object GetBranchListForPoll(GetUserInfo info, String Companies)
	{
		return user(info, "Companies", Companies);
	}

	public Object GetDepartmentListForPoll(GetUserInfo info, String Branches, String Companies)
	{
		return user(info, "Branches", Branches, "Companies", Companies);
	}

	public Object GetDesignationListForPoll(GetUserInfo info, String Departments, String Companies, String Branches)
	{
		return user(info, "Departments", Departments, "Companies", Companies, "Branches", Branches);
	}

	public Object getGender(GetUserInfo info, String Branches, String Departments, String Designations)
	{
		return user(info, "Branches", Branches, "Departments", Departments, "Designations", Designations);
	}

	public Object SaveMood(GetUserInfo info, String MoodDate, String Mood, String Reason, String Comment)
	{
		return user(info, "MoodDate", MoodDate, "Mood", Mood, "Reason", Reason, "Comment", Comment);
	}

	public Object GetEmpMoodAlreadyRecored(GetUserInfo info)
	{
		return user(info);
	}

	public Object GetEmployeeMoodDetail(GetUserInfo info, String SelectedDate)
	{
		return user(info, "SelectedDate", SelectedDate);
	}

	public Object GetFeedBackCategory(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetEmployeeListForFeedBack(String ClientCode, String ConnectionString, String CompanyCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode);
	}

	public Object SaveFeedBack(String Feedback, String CategoryCode, String SendTo, GetUserInfo info)
	{
		return user(info, "Feedback", Feedback, "CategoryCode", CategoryCode, "SendTo", SendTo);
	}

	public Object GetCreatedFeedbackList(GetUserInfo info)
	{
		return user(info);
	}

	public Object GetFeedbackForResponse(GetUserInfo info)
	{
		return user(info);
	}

	public Object GetFeedbackDetail(GetUserInfo info, String FeedbackId)
	{
		return user(info, "FeedbackId", FeedbackId);
	}

	public Object SaveFeedbackResponse(GetUserInfo info, String Response, String FeedbackId)
	{
		return user(info, "Response", Response, "FeedbackId", FeedbackId);
	}

	public Object RevokeFeedback(GetUserInfo info, String Remark, String FeedbackId)
	{
		return user(info, "Remark", Remark, "FeedbackId", FeedbackId);
	}

	public Object GetCounters(String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetUpcomingBirthday(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetNewJoinee(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object SendWishMessage(String ClientCode, String ConnectionString, String WishTo, String Message, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "WishTo", WishTo, "Message", Message, "EmpCode", EmpCode);
	}

	public Object GetEmpPhoto(String ClientCode, String ConnectionString, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object getHolidayCalender(String CompanyCode, String Year, String ClientCode, String ConnectionString)
	{
		return call("CompanyCode", CompanyCode, "Year", Year, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getHolidaysEmpWiseJson(String CompanyCode, String Year, String ClientCode, String ConnectionString, String EmpCode)
	{
		return call("CompanyCode", CompanyCode, "Year", Year, "ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	// Pay, loans, reports, exit

	public Object getSalaryAccountMaster(String EmpCode, String FYear, String Parameter, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "FYear", FYear, "Parameter", Parameter, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getSalaryAccountMasterJson(String EmpCode, String FYear, String Parameter, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "FYear", FYear, "Parameter", Parameter, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetMonthNamesForFyear(String ClientCode, String ConnectionString, String FYear)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "FYear", FYear);
	}

	public Object procRetriveLoanApp(String EmpCode, String Year, String Type, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "Year", Year, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelLOANApplication(String EmpCode, String AppNo, String ItemNo, String Remark, String ClientCode, String ConnectionString)
	{
		return text("EmpCode", EmpCode, "AppNo", AppNo, "ItemNo", ItemNo, "Remark", Remark, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetExitReqHistory(String ClientCode, String ConnectionString, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetExitReqForCancel(String ClientCode, String ConnectionString, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object CancelExitRequest(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String DocNo, String DocSrNo, String DocDate)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode,
				"DocNo", DocNo, "DocSrNo", DocSrNo, "DocDate", DocDate);
	}

	public Object SaveExitRequest(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String ResignationDate,
			String LastWorkingDate, String ReasonForLeaving)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode,
				"ResignationDate", ResignationDate, "LastWorkingDate", LastWorkingDate, "ReasonForLeaving", ReasonForLeaving);
	}

	public Object getReportlistGroup(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getReportList(String ReportNo, String PageStart, String ClientCode, String ConnectionString)
	{
		return call("ReportNo", ReportNo, "PageStart", PageStart, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getCombolist(String Query, String ClientCode, String ConnectionString)
	{
		return call("Query", Query, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object ReportProcessButton(String GEmpCode, String CmbDynamicVisible, String CmbDynamicSelectedValue, String TxtDynamicVisible,
			String TxtDynamicText, String DtMonthFrom, String DtMonthTo, String Tran_Code, String ClientCode, String ConnectionString)
	{
		return call("GEmpCode", GEmpCode, "CmbDynamicVisible", CmbDynamicVisible, "CmbDynamicSelectedValue", CmbDynamicSelectedValue,
				"TxtDynamicVisible", TxtDynamicVisible, "TxtDynamicText", TxtDynamicText, "DtMonthFrom", DtMonthFrom, "DtMonthTo", DtMonthTo,
				"Tran_Code", Tran_Code, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object DisplayReport(String gCompanyName, String gEmpCode, String Tran_Code, String dtMonthFrom, String dtMonthTo,
			String cmbDynamicVisible, String cmbDynamicSelectedValue, String txtDynamicVisible, String txtDynamicText,
			String txtFieldListText, String txtGroupByText, String txtOrderByText, String Orderbyind, String chkGroupBySummaryChecked,
			String chkReportSummaryChecked, String txtNumFieldsText, String dtFields, String ClientCode, String ConnectionString)
	{
		return call("gCompanyName", gCompanyName, "gEmpCode", gEmpCode, "Tran_Code", Tran_Code, "dtMonthFrom", dtMonthFrom,
				"dtMonthTo", dtMonthTo, "cmbDynamicVisible", cmbDynamicVisible, "cmbDynamicSelectedValue", cmbDynamicSelectedValue,
				"txtDynamicVisible", txtDynamicVisible, "txtDynamicText", txtDynamicText, "txtFieldListText", txtFieldListText,
				"txtGroupByText", txtGroupByText, "txtOrderByText", txtOrderByText, "Orderbyind", Orderbyind,
				"chkGroupBySummaryChecked", chkGroupBySummaryChecked, "chkReportSummaryChecked", chkReportSummaryChecked,
				"txtNumFieldsText", txtNumFieldsText, "dtFields", dtFields, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}
}
