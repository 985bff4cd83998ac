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

	// Meetings

	public String GetAllUpcomingEventsJson(String Type, String EmpCode, String ClientCode, String ConnectionString)
	{
		return text("Type", Type, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetEventTypesJson(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object sprocGetEmployeeListForMeetingjson(String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveEvents(String Event_Type, String Event_Name, String Event_Description, String Event_Location, String Latitude,
			String Longitude, String Start_Time, String End_Time, String AllDayInd, String Event_Owner, String Event_Participants,
			String IsCancelled, String Cancel_By, String Cancel_On, String Cancel_Remarks, String ClientCode, String ConnectionString)
	{
		return call("Event_Type", Event_Type, "Event_Name", Event_Name, "Event_Description", Event_Description, "Event_Location", Event_Location,
				"Latitude", Latitude, "Longitude", Longitude, "Start_Time", Start_Time, "End_Time", End_Time, "AllDayInd", AllDayInd,
				"Event_Owner", Event_Owner, "Event_Participants", Event_Participants, "IsCancelled", IsCancelled, "Cancel_By", Cancel_By,
				"Cancel_On", Cancel_On, "Cancel_Remarks", Cancel_Remarks, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetEventHistoryJson(String Mode, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("Mode", Mode, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object sprocGetEventsForActionJson(String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetGetEventsForCancelJson(String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAllRejectedEventsJson(String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetDateWiseEventsJson(String Date, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("Date", Date, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetEventInviteesJson(String EventId, String ClientCode, String ConnectionString)
	{
		return call("EventId", EventId, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String saveEventAction(String EventId, String EmpCode, String Action, String Remarks, String ClientCode, String ConnectionString)
	{
		return text("EventId", EventId, "EmpCode", EmpCode, "Action", Action, "Remarks", Remarks, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	// Location: e-punch, geofences, location sharing

	public Object GetGeoFenceListAllowedForEmployee(String ClientCode, String ConnectionString, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object SaveLocationAPIUsage(String ClientCode, String ConnectionString, String EmpCode, String Source)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "Source", Source);
	}

	public String SaveEPunch(String EmpCode, String PunchType, String Location, String Geofence_Id, String ClientCode, String ConnectionString)
	{
		return text("EmpCode", EmpCode, "PunchType", PunchType, "Location", Location, "Geofence_Id", Geofence_Id, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString);
	}

	public Object GetEpunchHistory(String ClientCode, String ConnectionString, String EmpCode, String MonthType)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "MonthType", MonthType);
	}

	public Object GetCompanyListForGeoFence(GetUserInfo info)
	{
		return user(info);
	}

	public Object GetBranchListOfCompany(GetUserInfo info, String Companies)
	{
		return user(info, "Companies", Companies);
	}

	public Object SaveGeoFence(String ClientCode, String ConnectionString, String Mode, String Geofence_Id, String Companies, String Branches,
			String LocationName, String Address, String Latitude, String Longitude, String Radius, String Active, String UserId)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "Mode", Mode, "Geofence_Id", Geofence_Id,
				"Companies", Companies, "Branches", Branches, "LocationName", LocationName, "Address", Address, "Latitude", Latitude,
				"Longitude", Longitude, "Radius", Radius, "Active", Active, "UserId", UserId);
	}

	public Object GetGeoFenceList(String ClientCode, String ConnectionString, String Type, String UserId)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "Type", Type, "UserId", UserId);
	}

	public String GetRoutedPhoneAllowed(String ClientCode, String ConnectionString, String EmpCode)
	{
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object ProcGetEmpHODApprovarListForLocationShareJson(String EmpCode, String Type, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object sprocGetCustomEmpListForLocationSharejson(String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String saveLocationShare(String EmpCode, String CompanyCode, String App_ind, String HOD_ind, String CustApp_ind, String ApproverList,
			String HOD_Code, String CustomEmpList, String Location, String Longitude, String Latitude, String ShareDate, String ShareTime,
			String Spare1, String Spare2, String Spare3, String ClientCode, String ConnectionString, String Image)
	{
		return text("EmpCode", EmpCode, "CompanyCode", CompanyCode, "App_ind", App_ind, "HOD_ind", HOD_ind, "CustApp_ind", CustApp_ind,
				"ApproverList", ApproverList, "HOD_Code", HOD_Code, "CustomEmpList", CustomEmpList, "Location", Location,
				"Longitude", Longitude, "Latitude", Latitude, "ShareDate", ShareDate, "ShareTime", ShareTime, "Spare1", Spare1,
				"Spare2", Spare2, "Spare3", Spare3, "ClientCode", ClientCode, "ConnectionString", ConnectionString, "Image", Image);
	}
}
