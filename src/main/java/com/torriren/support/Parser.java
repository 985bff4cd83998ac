/*
 * Turns each Java call into one SOAP request. A public method flattens its arguments into
 * alternating name and value entries, call builds the request from them, wraps it in a SOAP 1.1
 * envelope in .NET style and posts it, and the reply object or its text goes back to the caller.
 * The Java method's own name never reaches the service: every request goes to METHOD_NAME, so a
 * method only works on a Parser made with the matching web method name. The user helper puts the
 * four session codes of a GetUserInfo ahead of a method's own values. Nothing changes after
 * construction, and each call blocks until the reply arrives or the 60-second timeout passes.
 */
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

	/**
	 * Namespace of the request element and prefix of the SOAPAction header; call joins it to
	 * METHOD_NAME, so changing it changes both.
	 */
	public static final String NAMESPACE = "http://tempuri.org/";
	/**
	 * Key of the system property read on every call, so setting it at any time redirects later
	 * requests; when it is unset, call falls back to a local address.
	 */
	public static final String URL_SETTING = "hr.service.url";
	/**
	 * The web method every request of this instance goes to, fixed at construction; it names both
	 * the request element and the SOAPAction.
	 */
	private final String METHOD_NAME;

	public Parser(String methodName)
	{
		// The name is stored as given; nothing checks it against the Java method that will later
		// be called on this instance.
		METHOD_NAME = methodName;
	}

	/**
	 * Builds, sends and unwraps one request. namesAndValues alternates an element name and its
	 * value, so ("EmpCode", "E1", "ClientCode", "C1") gives two properties in that order; an odd
	 * count reads past the array's end and throws before anything is sent, outside the try.
	 */
	private Object call(Object... namesAndValues)
	{
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		// Steps two entries at a time, so entry i is a name and entry i + 1 its value; properties
		// are added in argument order.
		for (int i = 0; i < namesAndValues.length; i += 2)
		{
			// String.valueOf makes each name a string even if a non-string is passed; the value
			// goes in as the object given.
			request.addProperty(String.valueOf(namesAndValues[i]), namesAndValues[i + 1]);
		}
		// SOAP 1.1 envelope; VER11 fixes the envelope namespace the service receives.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Writes the request in the form an ASP.NET web service reads, which matches values to its
		// parameters by element name.
		envelope.dotNet = true;
		// The built request becomes the envelope's body before the send.
		envelope.setOutputSoapObject(request);
		try
		{
			// The address is read fresh on every call; 60000 is the transport timeout in
			// milliseconds, so a silent server holds the caller for up to a minute. The SOAPAction
			// is the namespace followed by the method name.
			new HttpTransportSE(System.getProperty(URL_SETTING, "http://localhost:8085/HRService.asmx"), 60000).call(NAMESPACE + METHOD_NAME, envelope);
			// The body's result: a SoapObject for a structured reply, a single value otherwise;
			// every Object-returning method hands this back unchanged.
			return envelope.getResponse();
		}
		catch (Exception e)
		{
			// Any exception, whether a bad address, a timeout, a SOAP fault or a network call made
			// on the main thread, is only logged with the method name, so callers never see the
			// cause.
			Log.d("Parser", METHOD_NAME + " failed: " + e);
			// null is the only failure signal of call; text turns it into a word.
			return null;
		}
	}

	/**
	 * Same request as call, for web methods whose reply is read as one string.
	 */
	private String text(Object... namesAndValues)
	{
		// String.valueOf gives the reply's toString form, and on failure the four-letter text
		// "null" rather than a null reference, so a null check on the result never detects a
		// failed call.
		return String.valueOf(call(namesAndValues));
	}

	public Object getLogin(String UserId, String Password)
	{
		// Sends UserId then Password; the reply object comes back as is, or null on failure.
		return call("UserId", UserId, "Password", Password);
	}

	// Profile, notifications, employee details
	public Object getProfile(String EmpCode, String ClientCode, String Client_Code, String ConnectionString)
	{
		// Sends the client code twice, under ClientCode and under Client_Code, as two elements
		// from two separate arguments.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "Client_Code", Client_Code, "ConnectionString", ConnectionString);
	}

	public String UpdatePassword(String EmpCode, String NewPassword, String ClientCode, String ConnectionString)
	{
		// Reply read as text; a failed call comes back as the text null, not a null reference.
		return text("EmpCode", EmpCode, "NewPassword", NewPassword, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getApprovalLevels(String EmpCode, String ClientCode, String ConnectionString)
	{
		// Three pairs: EmpCode, then the client and connection values.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getAlertMessages(String ClientCode, String ConnectionString, String EmpCode)
	{
		// Names are fixed strings here; renaming a Java parameter changes nothing sent, while
		// renaming a string changes the element the service gets.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object getAlertAttachment(String DocNo, String ClientCode, String ConnectionString)
	{
		// DocNo is the only lookup value; the reply object is passed back as is.
		return call("DocNo", DocNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object EmployeeMiscCounterDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode)
	{
		// Four pairs: the client and connection strings, then the company and employee codes.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode);
	}

	public Object RetriveTimeSheetEntry_MonthlyForEmployee(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode)
	{
		// Same four names as EmployeeMiscCounterDetails; only the instance's method name tells the
		// two requests apart.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode);
	}

	// Dashboards for heads, HR and management

	public Object getUserRights(String UserId, String DashboardCode, String ClientCode, String ConnectionString)
	{
		// UserId rather than EmpCode identifies the person here, alongside a DashboardCode.
		return call("UserId", UserId, "DashboardCode", DashboardCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAttendanceDetails(String Date, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Date goes as the caller's string; no formatting happens in this class, so it must
		// already be in the form the service reads.
		return call("Date", Date, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAttendanceDetailsFull(String EmpCode, String Date, String Dept, String CellNo, String ClientCode, String ConnectionString)
	{
		// Six pairs, with Dept and CellNo between the date and the client values.
		return call("EmpCode", EmpCode, "Date", Date, "Dept", Dept, "CellNo", CellNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAttendanceDetailsHR(String Date, String ClientCode, String ConnectionString)
	{
		// No employee code: only a date and the client values.
		return call("Date", Date, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAbsentEmpDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		// Five pairs ending with Date; each of the six methods after it sends exactly these names
		// in this order.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetEmpInPunchOutPunchDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		// Identical names to GetAbsentEmpDetails; the instance's method name alone decides what
		// the service returns.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetEmpMisPunchDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		// Same five pairs as the absent and punch requests above.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetEmpLateComeEarlyGoDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		// Same five pairs; the date is not reformatted here.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetEmpOSDDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		// Same five pairs as the group above.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetODResourceDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		// Same five pairs as the group above.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetEmpLeaveUsedDetails(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		// Last of the seven requests sharing these five names.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetHODEmpList(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode)
	{
		// The same first four names as that group, without Date.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode);
	}

	public Object GetLoanDetails(String Date, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Date comes before EmpCode in this request, unlike the five-pair group above.
		return call("Date", Date, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetFullLoanDetails(String Date, String Department, String ClientCode, String ConnectionString)
	{
		// Sends Department where other requests send Dept; the string is the element name the
		// service gets.
		return call("Date", Date, "Department", Department, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAllProjectList(String ClientCode, String ConnectionString)
	{
		// Two pairs only.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetProjectDetails(String Date, String EmpCode, String ProjectCode, String ClientCode, String ConnectionString)
	{
		// Five pairs, ProjectCode between EmpCode and the client values.
		return call("Date", Date, "EmpCode", EmpCode, "ProjectCode", ProjectCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getAmountIN(String ClientCode, String ConnectionString)
	{
		// Two pairs only, like GetAllProjectList.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getManpowerData(String CostType, String EmpCode, String Date, String ClientCode, String ConnectionString)
	{
		// CostType leads, then EmpCode and Date.
		return call("CostType", CostType, "EmpCode", EmpCode, "Date", Date, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetOTSummaryForHR(String Date, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Date before EmpCode, as in GetLoanDetails.
		return call("Date", Date, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetOTDetailsForHR(String EmpCode, String Date, String Dept, String ClientCode, String ConnectionString)
	{
		// EmpCode first, then Date and Dept.
		return call("EmpCode", EmpCode, "Date", Date, "Dept", Dept, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetPendingApprovalSummary(String Date, String ClientCode, String ConnectionString)
	{
		// Three pairs, a date and the client values.
		return call("Date", Date, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetPendingApprovalDetails(String EmpCode, String Date, String Dept, String Column, String ClientCode, String ConnectionString)
	{
		// Column goes as its own element between Dept and ClientCode.
		return call("EmpCode", EmpCode, "Date", Date, "Dept", Dept, "Column", Column, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	// Engagement: polls, moods, feedback, wish board, holiday calendar

	/** Sends the signed-in user's codes, then the given named values. */
	private Object user(GetUserInfo info, Object... namesAndValues)
	{
		// Eight slots for the four session pairs, then the method's own entries; for SavePoll's 26
		// entries the array holds 34, sent as 17 pairs.
		Object[] all = new Object[namesAndValues.length + 8];
		// The session codes always come first, in the order EmpCode, CompanyCode, ClientCode,
		// ConnectionString; info is read here, so a null info throws before any request exists,
		// outside call's try.
		System.arraycopy(new Object[]{"EmpCode", info.getEmp_Code(), "CompanyCode", info.getCompany_Code(), "ClientCode", info.getClient_code(),
				"ConnectionString", info.getConnection_String()}, 0, all, 0, 8);
		// Copies the method's own entries after the session codes, keeping their pairing; an odd
		// count here would also break call's loop.
		System.arraycopy(namesAndValues, 0, all, 8, namesAndValues.length);
		// The joined array is passed as call's varargs array itself, not as one nested argument.
		return call(all);
	}

	public Object GetPollForVote(GetUserInfo info)
	{
		// Sends only the four session pairs.
		return user(info);
	}

	public Object GetCreatedPollList(GetUserInfo info)
	{
		// Only the four session pairs, like GetPollForVote.
		return user(info);
	}

	public Object getPollsHistory(GetUserInfo info)
	{
		// Only the four session pairs.
		return user(info);
	}

	public Object GetCreatedPollHistory(GetUserInfo info)
	{
		// Only the four session pairs.
		return user(info);
	}

	public Object getCheckUserRightsForESSAndApp(GetUserInfo info, String TransactionCode)
	{
		// Session pairs followed by TransactionCode, five pairs in all.
		return user(info, "TransactionCode", TransactionCode);
	}

	public Object GetPollDetailsForNotification(GetUserInfo info, String PollId)
	{
		// Session pairs followed by PollId.
		return user(info, "PollId", PollId);
	}

	public Object GetPollDetailAndAnalysis(GetUserInfo info, String PollId)
	{
		// Same five pairs as GetPollDetailsForNotification.
		return user(info, "PollId", PollId);
	}

	public Object SavePollEnd(GetUserInfo info, String PollId, String Remark)
	{
		// PollId and Remark after the session codes, six pairs; RevokePoll sends the same names.
		return user(info, "PollId", PollId, "Remark", Remark);
	}

	public Object RevokePoll(GetUserInfo info, String PollId, String Remark)
	{
		// Same six pairs as SavePollEnd.
		return user(info, "PollId", PollId, "Remark", Remark);
	}

	public Object SavePollForVote(GetUserInfo info, String PollId, String Response)
	{
		// PollId then Response after the session codes.
		return user(info, "PollId", PollId, "Response", Response);
	}

	public Object SavePoll(GetUserInfo info, String Question, String Option1, String Option2, String Option3, String Option4,
			String TargetAll, String TargetSpecific, String Companies, String Branches, String Departments, String Designations,
			String Genders, String Days)
	{
		// Thirteen pairs of question, options and targets after the four session pairs, 17 in all;
		// the option and target lists go as the strings given, with no joining or checks here.
		return user(info, "Question", Question, "Option1", Option1, "Option2", Option2, "Option3", Option3, "Option4", Option4,
				"TargetAll", TargetAll, "TargetSpecific", TargetSpecific, "Companies", Companies, "Branches", Branches,
				"Departments", Departments, "Designations", Designations, "Genders", Genders, "Days", Days);
	}

	public Object GetCompanyListForPoll(GetUserInfo info)
	{
		// Only the four session pairs.
		return user(info);
	}

	public Object GetBranchListForPoll(GetUserInfo info, String Companies)
	{
		// Companies is one caller-built string.
		return user(info, "Companies", Companies);
	}

	public Object GetDepartmentListForPoll(GetUserInfo info, String Branches, String Companies)
	{
		// Branches before Companies, the order of the Java parameters.
		return user(info, "Branches", Branches, "Companies", Companies);
	}

	public Object GetDesignationListForPoll(GetUserInfo info, String Departments, String Companies, String Branches)
	{
		// Departments, Companies, then Branches after the session codes.
		return user(info, "Departments", Departments, "Companies", Companies, "Branches", Branches);
	}

	public Object getGender(GetUserInfo info, String Branches, String Departments, String Designations)
	{
		// Branches, Departments, Designations after the session codes.
		return user(info, "Branches", Branches, "Departments", Departments, "Designations", Designations);
	}

	public Object SaveMood(GetUserInfo info, String MoodDate, String Mood, String Reason, String Comment)
	{
		// MoodDate goes as the caller's text; no date formatting happens here.
		return user(info, "MoodDate", MoodDate, "Mood", Mood, "Reason", Reason, "Comment", Comment);
	}

	public Object GetEmpMoodAlreadyRecored(GetUserInfo info)
	{
		// Only the four session pairs.
		return user(info);
	}

	public Object GetEmployeeMoodDetail(GetUserInfo info, String SelectedDate)
	{
		// SelectedDate after the session codes.
		return user(info, "SelectedDate", SelectedDate);
	}

	public Object GetFeedBackCategory(String ClientCode, String ConnectionString)
	{
		// No session info: only the two client values, unlike the user(info) calls around it.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetEmployeeListForFeedBack(String ClientCode, String ConnectionString, String CompanyCode)
	{
		// Three pairs, CompanyCode last.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode);
	}

	public Object SaveFeedBack(String Feedback, String CategoryCode, String SendTo, GetUserInfo info)
	{
		// GetUserInfo is the last Java parameter, yet its four session pairs still go first,
		// followed by Feedback, CategoryCode and SendTo.
		return user(info, "Feedback", Feedback, "CategoryCode", CategoryCode, "SendTo", SendTo);
	}

	public Object GetCreatedFeedbackList(GetUserInfo info)
	{
		// Only the four session pairs.
		return user(info);
	}

	public Object GetFeedbackForResponse(GetUserInfo info)
	{
		// Only the four session pairs.
		return user(info);
	}

	public Object GetFeedbackDetail(GetUserInfo info, String FeedbackId)
	{
		// FeedbackId after the session codes.
		return user(info, "FeedbackId", FeedbackId);
	}

	public Object SaveFeedbackResponse(GetUserInfo info, String Response, String FeedbackId)
	{
		// Response before FeedbackId, the Java parameter order.
		return user(info, "Response", Response, "FeedbackId", FeedbackId);
	}

	public Object RevokeFeedback(GetUserInfo info, String Remark, String FeedbackId)
	{
		// Remark before FeedbackId, whereas RevokePoll sends PollId before Remark.
		return user(info, "Remark", Remark, "FeedbackId", FeedbackId);
	}

	public Object GetCounters(String EmpCode, String ClientCode, String ConnectionString)
	{
		// EmpCode first, then the client values.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetUpcomingBirthday(String ClientCode, String ConnectionString)
	{
		// Two pairs only.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetNewJoinee(String ClientCode, String ConnectionString)
	{
		// Two pairs only.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object SendWishMessage(String ClientCode, String ConnectionString, String WishTo, String Message, String EmpCode)
	{
		// EmpCode goes last, after WishTo and Message.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "WishTo", WishTo, "Message", Message, "EmpCode", EmpCode);
	}

	public Object GetEmpPhoto(String ClientCode, String ConnectionString, String EmpCode)
	{
		// EmpCode last; the reply object is passed back as is.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object getHolidayCalender(String CompanyCode, String Year, String ClientCode, String ConnectionString)
	{
		// Year goes as the caller's string.
		return call("CompanyCode", CompanyCode, "Year", Year, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getHolidaysEmpWiseJson(String CompanyCode, String Year, String ClientCode, String ConnectionString, String EmpCode)
	{
		// Same four names as getHolidayCalender, with EmpCode added at the end.
		return call("CompanyCode", CompanyCode, "Year", Year, "ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	// Visitors, travel and expenses

	public String validateLock(String ScreenName, String CompanyCode, String ClientCode, String ConnectionString)
	{
		// Read as text; a failed call gives the string null, which a caller comparing the reply
		// with expected words must tell apart from a real answer.
		return text("ScreenName", ScreenName, "CompanyCode", CompanyCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getVisitHandlerType(String ClientCode, String ConnectionString, String EmpCode)
	{
		// EmpCode last after the client values.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetEmpListVisitor(String ClientCode, String ConnectionString, String EmpCode)
	{
		// Same three names as getVisitHandlerType.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetVisitorInfoJson(String Mobile, String ClientCode, String ConnectionString)
	{
		// Mobile is the lookup value; the reply object is returned unchanged.
		return call("Mobile", Mobile, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveVisitorRequest(String SMode, String GCompanyCode, String GEmpCode, String SigleMultiIND, String VisitorMobile,
			String VisitorName, String DtFromDate, String DtpToDate, String DtVisitTime, String VisitorCompany, String VisitType,
			String VisitPurpose, String VisitPersonName, String VisitEmpCode, String VisitDeptCode, String VisitDeptName,
			String VisitorCount, String SubVisitor, String CheckBoxLunch, String CheckBoxPick, String CheckNight,
			String CheckBoxConferance, String AdditionalRemarks, String ClientCode, String ConnectionString)
	{
		// Twenty-five pairs, 50 entries, in the Java parameter order; every check box, date and
		// count goes as the caller's string.
		return call("SMode", SMode, "GCompanyCode", GCompanyCode, "GEmpCode", GEmpCode, "SigleMultiIND", SigleMultiIND,
				"VisitorMobile", VisitorMobile, "VisitorName", VisitorName, "DtFromDate", DtFromDate, "DtpToDate", DtpToDate,
				"DtVisitTime", DtVisitTime, "VisitorCompany", VisitorCompany, "VisitType", VisitType, "VisitPurpose", VisitPurpose,
				"VisitPersonName", VisitPersonName, "VisitEmpCode", VisitEmpCode, "VisitDeptCode", VisitDeptCode,
				"VisitDeptName", VisitDeptName, "VisitorCount", VisitorCount, "SubVisitor", SubVisitor, "CheckBoxLunch", CheckBoxLunch,
				"CheckBoxPick", CheckBoxPick, "CheckNight", CheckNight, "CheckBoxConferance", CheckBoxConferance,
				"AdditionalRemarks", AdditionalRemarks, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getVisitorHistory(String UserId, String ClientCode, String ConnectionString)
	{
		// UserId rather than EmpCode identifies the person.
		return call("UserId", UserId, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getLeaveHistory(String EmpCode, String Year, String Type, String ClientCode, String ConnectionString)
	{
		// Year and Type between EmpCode and the client values.
		return call("EmpCode", EmpCode, "Year", Year, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelVisitRequest(String UserId, String DocNo, String ClientCode, String ConnectionString)
	{
		// Read as text, so failure shows as the string null.
		return text("UserId", UserId, "DocNo", DocNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getVisitConfirmList(String EmpCode, String ClientCode, String ConnectionString)
	{
		// Three pairs, EmpCode first.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetTravelMode(String ClientCode, String ConnectionString)
	{
		// Two pairs only.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetTravelAdvanceBalance(String EmpCode, String CompanyCode, String AdvanceType, String ClientCode, String ConnectionString)
	{
		// AdvanceType sits between CompanyCode and the client values.
		return call("EmpCode", EmpCode, "CompanyCode", CompanyCode, "AdvanceType", AdvanceType, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String SaveTravel(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String FromDate, String ToDate,
			String Place, String Purpose, String TravelModeId, String Amount, String Remarks, String UserId)
	{
		// Twelve pairs, client values first and UserId last; the reply is read as text.
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode,
				"FromDate", FromDate, "ToDate", ToDate, "Place", Place, "Purpose", Purpose, "TravelModeId", TravelModeId,
				"Amount", Amount, "Remarks", Remarks, "UserId", UserId);
	}

	public Object RetriveTravelHistory(String Year, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Year before EmpCode.
		return call("Year", Year, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object RetriveTravelAppForCancel(String Year, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Same names and order as RetriveTravelHistory.
		return call("Year", Year, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelTravelApplication(String DocNo, String DocSrNo, String EmpCode, String Mode, String ClientCode, String ConnectionString)
	{
		// DocNo and DocSrNo together name the item; Mode goes as given. Read as text.
		return text("DocNo", DocNo, "DocSrNo", DocSrNo, "EmpCode", EmpCode, "Mode", Mode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetTypeOfExpence(String ClientCode, String ConnectionString)
	{
		// Two pairs only.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetActivityList(String ClientCode, String ConnectionString)
	{
		// Two pairs only.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetProjectList(String ClientCode, String ConnectionString, String ActivityCode)
	{
		// ActivityCode after the client values.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "ActivityCode", ActivityCode);
	}

	public String GetProjectLocation(String ProjectCode, String ClientCode, String ConnectionString)
	{
		// Read as text.
		return text("ProjectCode", ProjectCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String GetExpenceAttechmentSizeLimit(String ClientCode, String ConnectionString)
	{
		// The limit arrives as text, and nothing here turns it into a number.
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object RetriveExpHistoryList(String Year, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Same names and order as RetriveTravelHistory.
		return call("Year", Year, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object RetriveExpForCancel(String Year, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Same four pairs as RetriveExpHistoryList.
		return call("Year", Year, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelExpenceApplication(String DocNo, String DocSrNo, String EmpCode, String Mode, String ClientCode, String ConnectionString)
	{
		// Same six names as CancelTravelApplication, read as text.
		return text("DocNo", DocNo, "DocSrNo", DocSrNo, "EmpCode", EmpCode, "Mode", Mode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String SaveExpence(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String FromDate, String ToDate,
			String ActivityCode, String ProjectCode, String ExpenseType, String TravelModeId, String Location, String AdditionalInfo,
			String NoOfPerson, String NameOfPerson, String HotelName, String NoOfDays, String NoOfNights, String Amount,
			String Extention, String ImageString)
	{
		// Twenty pairs; ImageString and Extention go last as the caller's strings, with no
		// encoding done here. Read as text.
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode,
				"FromDate", FromDate, "ToDate", ToDate, "ActivityCode", ActivityCode, "ProjectCode", ProjectCode,
				"ExpenseType", ExpenseType, "TravelModeId", TravelModeId, "Location", Location, "AdditionalInfo", AdditionalInfo,
				"NoOfPerson", NoOfPerson, "NameOfPerson", NameOfPerson, "HotelName", HotelName, "NoOfDays", NoOfDays,
				"NoOfNights", NoOfNights, "Amount", Amount, "Extention", Extention, "ImageString", ImageString);
	}

	public String getExpenceAttachment(String DocNo, String DocSrNo, String ClientCode, String ConnectionString)
	{
		// DocNo and DocSrNo name the attachment; read as text.
		return text("DocNo", DocNo, "DocSrNo", DocSrNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	// Leave
	public Object getLeaveTypeData(String CompanyCode, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Four pairs, CompanyCode first.
		return call("CompanyCode", CompanyCode, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getLeaveBalance(String CompanyCode, String EmpCode, String Year, String ClientCode, String ConnectionString)
	{
		// Year between EmpCode and the client values.
		return call("CompanyCode", CompanyCode, "EmpCode", EmpCode, "Year", Year, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getTime(String Category, String Half, String EmpCode, String FromDate, String ClientCode, String ConnectionString, String LeaveCode)
	{
		// Seven pairs, LeaveCode last after the client values.
		return call("Category", Category, "Half", Half, "EmpCode", EmpCode, "FromDate", FromDate, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString, "LeaveCode", LeaveCode);
	}

	public Object GetValidateLeave(String LeaveCode, String LeaveYear, String CompanyCode, String EmpCode, String FromDate, String ToDate,
			String Category, String FromTime, String ToTime, String ClientCode, String ConnectionString)
	{
		// Eleven pairs; FromTime and ToTime follow Category.
		return call("LeaveCode", LeaveCode, "LeaveYear", LeaveYear, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "FromDate", FromDate,
				"ToDate", ToDate, "Category", Category, "FromTime", FromTime, "ToTime", ToTime, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString);
	}

	public String saveLeave(String LeaveCode, String LeaveYear, String CompanyCode, String EmpCode, String FromDate, String ToDate,
			String Category, String FromTime, String ToTime, String Remarks, String DeductionDays, String DeductionDates,
			String ClientCode, String ConnectionString, String IsAttechmentExists, String Extention, String ImageString)
	{
		// Seventeen pairs, ending with IsAttechmentExists, Extention and ImageString; the reply is
		// text.
		return text("LeaveCode", LeaveCode, "LeaveYear", LeaveYear, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "FromDate", FromDate,
				"ToDate", ToDate, "Category", Category, "FromTime", FromTime, "ToTime", ToTime, "Remarks", Remarks,
				"DeductionDays", DeductionDays, "DeductionDates", DeductionDates, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString, "IsAttechmentExists", IsAttechmentExists, "Extention", Extention,
				"ImageString", ImageString);
	}

	public String validateWeekoff(String EmpCode, String FromDate, String ClientCode, String ConnectionString)
	{
		// Read as text.
		return text("EmpCode", EmpCode, "FromDate", FromDate, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String getShortIndicator(String EmpCode, String LeaveCode, String ClientCode, String ConnectionString)
	{
		// LeaveCode after EmpCode; read as text.
		return text("EmpCode", EmpCode, "LeaveCode", LeaveCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getShortLeaveFirstSecondHalfInd(String EmpCode, String LeaveCode, String CompanyCode, String ClientCode, String ConnectionString)
	{
		// Five pairs, CompanyCode after LeaveCode.
		return call("EmpCode", EmpCode, "LeaveCode", LeaveCode, "CompanyCode", CompanyCode, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString);
	}

	public Object procDeleteLeaveTempTable(String EmpCode, String ClientCode, String ConnectionString)
	{
		// Three pairs; the reply object is returned as is.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String validatePeriodLock(String FormName, String FromDate, String ToDate, String ClientCode, String ConnectionString)
	{
		// FormName and the two dates, then the client values; read as text.
		return text("FormName", FormName, "FromDate", FromDate, "ToDate", ToDate, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String GetLeaveAttechmentSizeLimit(String ClientCode, String ConnectionString)
	{
		// Read as text, so a failed call yields the string null.
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelLeave(String EmpCode, String DocNo, String DocSrNo, String ClientCode, String ConnectionString)
	{
		// DocNo and DocSrNo name the leave item; read as text.
		return text("EmpCode", EmpCode, "DocNo", DocNo, "DocSrNo", DocSrNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String getLeaveAttachment(String EmpCode, String DocNo, String DocSrNo, String ClientCode, String ConnectionString)
	{
		// Same names and order as CancelLeave, read as text.
		return text("EmpCode", EmpCode, "DocNo", DocNo, "DocSrNo", DocSrNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getChartData(String EmpCode, String ClientCode, String ConnectionString)
	{
		// Three pairs, EmpCode first.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	// Timesheets

	public Object timeSheet(String CompanyCode, String Year, String Month, String EmpCode, String Type, String ClientCode, String ConnectionString)
	{
		// Seven pairs; timeSheetJson sends exactly these and differs only in returning the reply
		// as text.
		return call("CompanyCode", CompanyCode, "Year", Year, "Month", Month, "EmpCode", EmpCode, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String timeSheetJson(String CompanyCode, String Year, String Month, String EmpCode, String Type, String ClientCode, String ConnectionString)
	{
		// Text form of the timeSheet request; on failure the string null.
		return text("CompanyCode", CompanyCode, "Year", Year, "Month", Month, "EmpCode", EmpCode, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetEmpMultiPunchHistoryForTheDateJson(String ClientCode, String ConnectionString, String EmpCode, String CompanyCode, String Date)
	{
		// EmpCode before CompanyCode here, the reverse of GetDataForTimesheetFromWorkID.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "CompanyCode", CompanyCode, "Date", Date);
	}

	public Object GetEmpShiftDetailsForTheDate(String ClientCode, String ConnectionString, String EmpCode, String Date)
	{
		// Four pairs, no CompanyCode.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetDataForTimesheetFromWorkID(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		// Five pairs ending with Date.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public String getWorkSheetApprovalByPassInd(String ClientCode, String ConnectionString)
	{
		// Read as text.
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetWorkIdApplicableForUser(String ClientCode, String ConnectionString, String EmpCode)
	{
		// Three pairs, EmpCode last.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetAssignWorkList(String ClientCode, String ConnectionString, String EmpCode)
	{
		// Same three names as GetWorkIdApplicableForUser.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetWorkSheetList(String CompanyCode, String ConnectionString, String EmpCode, String Date, String Mode, String Month, String Year, String ClientCode)
	{
		// ConnectionString comes second and ClientCode last, eight pairs in the Java parameter
		// order.
		return call("CompanyCode", CompanyCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "Date", Date, "Mode", Mode, "Month", Month, "Year", Year, "ClientCode", ClientCode);
	}

	public Object GetActivityStatus(String ClientCode, String ConnectionString)
	{
		// Two pairs only.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String saveTimesheet(String ClientCode, String ConnectionString, String Remark, String SendForApproval, String TotalHours, String Timesheet)
	{
		// Timesheet is one caller-built string; TotalHours and SendForApproval go as given. Read
		// as text.
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "Remark", Remark, "SendForApproval", SendForApproval, "TotalHours", TotalHours, "Timesheet", Timesheet);
	}

	public Object procRetriveEmployeesTimesheetForApproval(String CompanyCode, String EmpCode, String Date, String Mode, String ClientCode, String ConnectionString)
	{
		// Six pairs, Mode after Date.
		return call("CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date, "Mode", Mode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object procRetriveTimesheetForApproval(String CompanyCode, String EmpCode, String Date, String Mode, String Level, String SubEmpCode, String ClientCode, String ConnectionString)
	{
		// The six pairs of procRetriveEmployeesTimesheetForApproval, with Level and SubEmpCode
		// added after Mode.
		return call("CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date, "Mode", Mode, "Level", Level, "SubEmpCode", SubEmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String TimesheetApprove(String ClientCode, String ConnectionString, String Timesheet)
	{
		// Timesheet as one caller-built string; read as text.
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "Timesheet", Timesheet);
	}

	public Object GetSubOrdinateListForWorksheet(String ClientCode, String ConnectionString, String EmpCode)
	{
		// Three pairs, EmpCode last.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetWorkSheetDetailsForHod(String ClientCode, String ConnectionString, String EmpCodes, String FromDate, String ToDate)
	{
		// EmpCodes carries the list as one caller-built string.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCodes", EmpCodes, "FromDate", FromDate, "ToDate", ToDate);
	}

	// Attendance: mispunch, out-station duty, shift change, shift view

	public Object SetPunchTime(String DtFromDate, String PunchType, String EmpCode, String SMode, String ClientCode, String ConnectionString)
	{
		// Six pairs, DtFromDate first.
		return call("DtFromDate", DtFromDate, "PunchType", PunchType, "EmpCode", EmpCode, "SMode", SMode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveMispunchApplication(String SMode, String FYear, String PunchType, String LfromTime, String Leaveyear, String GCompanyCode, String GEmpCode, String DtFromDate, String Remarks, String ClientCode, String ConnectionString)
	{
		// Eleven pairs; PunchType and LfromTime follow FYear.
		return call("SMode", SMode, "FYear", FYear, "PunchType", PunchType, "LfromTime", LfromTime, "Leaveyear", Leaveyear, "GCompanyCode", GCompanyCode,
				"GEmpCode", GEmpCode, "DtFromDate", DtFromDate, "Remarks", Remarks, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveMultiMispunchApplication(String SMode, String FYear, String StartTime, String Leaveyear, String GCompanyCode, String GEmpCode, String DtFromDate, String Remarks, String ClientCode, String ConnectionString)
	{
		// Ten pairs; StartTime takes the place of saveMispunchApplication's PunchType and
		// LfromTime.
		return call("SMode", SMode, "FYear", FYear, "StartTime", StartTime, "Leaveyear", Leaveyear, "GCompanyCode", GCompanyCode, "GEmpCode", GEmpCode,
				"DtFromDate", DtFromDate, "Remarks", Remarks, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelMispunch(String EmpCode, String AppNo, String ItemNo, String ClientCode, String ConnectionString)
	{
		// AppNo and ItemNo name the item; read as text.
		return text("EmpCode", EmpCode, "AppNo", AppNo, "ItemNo", ItemNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String is_EnableWorkFromHomeInOSD(String ClientCode, String ConnectionString)
	{
		// Read as text.
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveOSDApplication(String SMode, String FYear, String LeaveYear, String GCompanyCode, String GEmpCode, String DtFromDate, String DtpToDate, String DtFromTime, String DtToTime, String Remarks,
			String ClientCode, String ConnectionString, String ActivityCode, String ProjectCode, String OSDDays, String OSDType)
	{
		// Sixteen pairs; ActivityCode, ProjectCode, OSDDays and OSDType come after the client
		// values.
		return call("SMode", SMode, "FYear", FYear, "LeaveYear", LeaveYear, "GCompanyCode", GCompanyCode, "GEmpCode", GEmpCode, "DtFromDate", DtFromDate,
				"DtpToDate", DtpToDate, "DtFromTime", DtFromTime, "DtToTime", DtToTime, "Remarks", Remarks, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString, "ActivityCode", ActivityCode, "ProjectCode", ProjectCode, "OSDDays", OSDDays, "OSDType", OSDType);
	}

	public Object getShift(String CompanyCode, String ClientCode, String ConnectionString)
	{
		// Three pairs, CompanyCode first.
		return call("CompanyCode", CompanyCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveShiftChangeApplication(String SMode, String FYear, String LeaveYear, String GCompanyCode, String GEmpCode, String DtFromDate, String DtpToDate, String Remarks, String RequiredShift, String ClientCode, String ConnectionString)
	{
		// Eleven pairs, RequiredShift just before the client values.
		return call("SMode", SMode, "FYear", FYear, "LeaveYear", LeaveYear, "GCompanyCode", GCompanyCode, "GEmpCode", GEmpCode, "DtFromDate", DtFromDate,
				"DtpToDate", DtpToDate, "Remarks", Remarks, "RequiredShift", RequiredShift, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelShiftChange(String EmpCode, String AppNo, String ItemNo, String ClientCode, String ConnectionString)
	{
		// Same names and order as CancelMispunch.
		return text("EmpCode", EmpCode, "AppNo", AppNo, "ItemNo", ItemNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getShifViewData(String CompanyCode, String Year, String Month, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Six pairs; Year and Month go as the caller's strings.
		return call("CompanyCode", CompanyCode, "Year", Year, "Month", Month, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	// Meetings

	public String GetAllUpcomingEventsJson(String Type, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Read as text.
		return text("Type", Type, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetEventTypesJson(String ClientCode, String ConnectionString)
	{
		// Two pairs only.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object sprocGetEmployeeListForMeetingjson(String EmpCode, String ClientCode, String ConnectionString)
	{
		// EmpCode first, then the client values.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveEvents(String Event_Type, String Event_Name, String Event_Description, String Event_Location, String Latitude,
			String Longitude, String Start_Time, String End_Time, String AllDayInd, String Event_Owner, String Event_Participants,
			String IsCancelled, String Cancel_By, String Cancel_On, String Cancel_Remarks, String ClientCode, String ConnectionString)
	{
		// Seventeen pairs; Latitude and Longitude go as strings, and IsCancelled, Cancel_By,
		// Cancel_On and Cancel_Remarks are sent on every call as whatever the caller gives.
		return call("Event_Type", Event_Type, "Event_Name", Event_Name, "Event_Description", Event_Description, "Event_Location", Event_Location,
				"Latitude", Latitude, "Longitude", Longitude, "Start_Time", Start_Time, "End_Time", End_Time, "AllDayInd", AllDayInd,
				"Event_Owner", Event_Owner, "Event_Participants", Event_Participants, "IsCancelled", IsCancelled, "Cancel_By", Cancel_By,
				"Cancel_On", Cancel_On, "Cancel_Remarks", Cancel_Remarks, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetEventHistoryJson(String Mode, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Mode before EmpCode.
		return call("Mode", Mode, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object sprocGetEventsForActionJson(String EmpCode, String ClientCode, String ConnectionString)
	{
		// Three pairs, EmpCode first.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetGetEventsForCancelJson(String EmpCode, String ClientCode, String ConnectionString)
	{
		// Same three names as sprocGetEventsForActionJson.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetAllRejectedEventsJson(String EmpCode, String ClientCode, String ConnectionString)
	{
		// Same three names as the two event requests above.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetDateWiseEventsJson(String Date, String EmpCode, String ClientCode, String ConnectionString)
	{
		// Date before EmpCode.
		return call("Date", Date, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetEventInviteesJson(String EventId, String ClientCode, String ConnectionString)
	{
		// EventId is the lookup value.
		return call("EventId", EventId, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String saveEventAction(String EventId, String EmpCode, String Action, String Remarks, String ClientCode, String ConnectionString)
	{
		// Action and Remarks after EmpCode; read as text.
		return text("EventId", EventId, "EmpCode", EmpCode, "Action", Action, "Remarks", Remarks, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	// Location: e-punch, geofences, location sharing

	public Object GetGeoFenceListAllowedForEmployee(String ClientCode, String ConnectionString, String EmpCode)
	{
		// EmpCode last after the client values.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object SaveLocationAPIUsage(String ClientCode, String ConnectionString, String EmpCode, String Source)
	{
		// Source last.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "Source", Source);
	}

	public String SaveEPunch(String EmpCode, String PunchType, String Location, String Geofence_Id, String ClientCode, String ConnectionString)
	{
		// Location is one string, not separate coordinates; read as text.
		return text("EmpCode", EmpCode, "PunchType", PunchType, "Location", Location, "Geofence_Id", Geofence_Id, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString);
	}

	public Object GetEpunchHistory(String ClientCode, String ConnectionString, String EmpCode, String MonthType)
	{
		// MonthType last.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "MonthType", MonthType);
	}

	public Object GetCompanyListForGeoFence(GetUserInfo info)
	{
		// Only the four session pairs.
		return user(info);
	}

	public Object GetBranchListOfCompany(GetUserInfo info, String Companies)
	{
		// Same request shape as GetBranchListForPoll.
		return user(info, "Companies", Companies);
	}

	public Object SaveGeoFence(String ClientCode, String ConnectionString, String Mode, String Geofence_Id, String Companies, String Branches,
			String LocationName, String Address, String Latitude, String Longitude, String Radius, String Active, String UserId)
	{
		// Thirteen pairs; Radius and the coordinates are strings, and nothing numeric is checked
		// here.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "Mode", Mode, "Geofence_Id", Geofence_Id,
				"Companies", Companies, "Branches", Branches, "LocationName", LocationName, "Address", Address, "Latitude", Latitude,
				"Longitude", Longitude, "Radius", Radius, "Active", Active, "UserId", UserId);
	}

	public Object GetGeoFenceList(String ClientCode, String ConnectionString, String Type, String UserId)
	{
		// Type before UserId.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "Type", Type, "UserId", UserId);
	}

	public String GetRoutedPhoneAllowed(String ClientCode, String ConnectionString, String EmpCode)
	{
		// Read as text.
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object ProcGetEmpHODApprovarListForLocationShareJson(String EmpCode, String Type, String ClientCode, String ConnectionString)
	{
		// Type after EmpCode.
		return call("EmpCode", EmpCode, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object sprocGetCustomEmpListForLocationSharejson(String EmpCode, String ClientCode, String ConnectionString)
	{
		// Three pairs, EmpCode first.
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String saveLocationShare(String EmpCode, String CompanyCode, String App_ind, String HOD_ind, String CustApp_ind, String ApproverList,
			String HOD_Code, String CustomEmpList, String Location, String Longitude, String Latitude, String ShareDate, String ShareTime,
			String Spare1, String Spare2, String Spare3, String ClientCode, String ConnectionString, String Image)
	{
		// Nineteen pairs; Longitude is sent before Latitude, the order of the Java parameters, and
		// Image last. Read as text.
		return text("EmpCode", EmpCode, "CompanyCode", CompanyCode, "App_ind", App_ind, "HOD_ind", HOD_ind, "CustApp_ind", CustApp_ind,
				"ApproverList", ApproverList, "HOD_Code", HOD_Code, "CustomEmpList", CustomEmpList, "Location", Location,
				"Longitude", Longitude, "Latitude", Latitude, "ShareDate", ShareDate, "ShareTime", ShareTime, "Spare1", Spare1,
				"Spare2", Spare2, "Spare3", Spare3, "ClientCode", ClientCode, "ConnectionString", ConnectionString, "Image", Image);
	}

	// Pay, loans, reports, exit

	public Object getSalaryAccountMaster(String EmpCode, String FYear, String Parameter, String ClientCode, String ConnectionString)
	{
		// getSalaryAccountMasterJson sends these same five pairs; only the instance's method name
		// tells the two apart.
		return call("EmpCode", EmpCode, "FYear", FYear, "Parameter", Parameter, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getSalaryAccountMasterJson(String EmpCode, String FYear, String Parameter, String ClientCode, String ConnectionString)
	{
		// Identical to getSalaryAccountMaster.
		return call("EmpCode", EmpCode, "FYear", FYear, "Parameter", Parameter, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetMonthNamesForFyear(String ClientCode, String ConnectionString, String FYear)
	{
		// FYear last.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "FYear", FYear);
	}

	public Object procRetriveLoanApp(String EmpCode, String Year, String Type, String ClientCode, String ConnectionString)
	{
		// Year and Type after EmpCode.
		return call("EmpCode", EmpCode, "Year", Year, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelLOANApplication(String EmpCode, String AppNo, String ItemNo, String Remark, String ClientCode, String ConnectionString)
	{
		// Remark after AppNo and ItemNo; read as text.
		return text("EmpCode", EmpCode, "AppNo", AppNo, "ItemNo", ItemNo, "Remark", Remark, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetExitReqHistory(String ClientCode, String ConnectionString, String EmpCode)
	{
		// EmpCode last.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetExitReqForCancel(String ClientCode, String ConnectionString, String EmpCode)
	{
		// Same three names as GetExitReqHistory.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object CancelExitRequest(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String DocNo, String DocSrNo, String DocDate)
	{
		// Seven pairs, DocDate last.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode,
				"DocNo", DocNo, "DocSrNo", DocSrNo, "DocDate", DocDate);
	}

	public Object SaveExitRequest(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String ResignationDate,
			String LastWorkingDate, String ReasonForLeaving)
	{
		// Seven pairs; both dates go as the caller's text.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode,
				"ResignationDate", ResignationDate, "LastWorkingDate", LastWorkingDate, "ReasonForLeaving", ReasonForLeaving);
	}

	public Object getReportlistGroup(String ClientCode, String ConnectionString)
	{
		// Two pairs only.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getReportList(String ReportNo, String PageStart, String ClientCode, String ConnectionString)
	{
		// PageStart goes as the caller's string.
		return call("ReportNo", ReportNo, "PageStart", PageStart, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getCombolist(String Query, String ClientCode, String ConnectionString)
	{
		// Query is sent exactly as the caller passes it, with nothing built or checked here.
		return call("Query", Query, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object ReportProcessButton(String GEmpCode, String CmbDynamicVisible, String CmbDynamicSelectedValue, String TxtDynamicVisible,
			String TxtDynamicText, String DtMonthFrom, String DtMonthTo, String Tran_Code, String ClientCode, String ConnectionString)
	{
		// Ten pairs in the Java parameter order.
		return call("GEmpCode", GEmpCode, "CmbDynamicVisible", CmbDynamicVisible, "CmbDynamicSelectedValue", CmbDynamicSelectedValue,
				"TxtDynamicVisible", TxtDynamicVisible, "TxtDynamicText", TxtDynamicText, "DtMonthFrom", DtMonthFrom, "DtMonthTo", DtMonthTo,
				"Tran_Code", Tran_Code, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object DisplayReport(String gCompanyName, String gEmpCode, String Tran_Code, String dtMonthFrom, String dtMonthTo,
			String cmbDynamicVisible, String cmbDynamicSelectedValue, String txtDynamicVisible, String txtDynamicText,
			String txtFieldListText, String txtGroupByText, String txtOrderByText, String Orderbyind, String chkGroupBySummaryChecked,
			String chkReportSummaryChecked, String txtNumFieldsText, String dtFields, String ClientCode, String ConnectionString)
	{
		// Nineteen pairs; the field, group-by and order-by lists arrive as caller-built strings.
		return call("gCompanyName", gCompanyName, "gEmpCode", gEmpCode, "Tran_Code", Tran_Code, "dtMonthFrom", dtMonthFrom,
				"dtMonthTo", dtMonthTo, "cmbDynamicVisible", cmbDynamicVisible, "cmbDynamicSelectedValue", cmbDynamicSelectedValue,
				"txtDynamicVisible", txtDynamicVisible, "txtDynamicText", txtDynamicText, "txtFieldListText", txtFieldListText,
				"txtGroupByText", txtGroupByText, "txtOrderByText", txtOrderByText, "Orderbyind", Orderbyind,
				"chkGroupBySummaryChecked", chkGroupBySummaryChecked, "chkReportSummaryChecked", chkReportSummaryChecked,
				"txtNumFieldsText", txtNumFieldsText, "dtFields", dtFields, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	// Approvals

	public Object getApproveTypeData(String EmpCode, String Mode, String ClientCode, String ConnectionString)
	{
		// Mode after EmpCode.
		return call("EmpCode", EmpCode, "Mode", Mode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getApproveDetialsData(String EmpCode, String Mode, String LeaveType, String ClientCode, String ConnectionString)
	{
		// LeaveType after Mode.
		return call("EmpCode", EmpCode, "Mode", Mode, "LeaveType", LeaveType, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetPeriodLock(String FormName, String ClientCode, String ConnectionString)
	{
		// FormName first.
		return call("FormName", FormName, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object RetriveCounterTimesheetForApproval(String CompanyCode, String EmpCode, String ClientCode, String ConnectionString)
	{
		// CompanyCode first.
		return call("CompanyCode", CompanyCode, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object SaveApproveApplication(String LeaveType, String DocType, String DocNo, String DocSrNo, String Approve, String Reject, String ApproveBy, String Mode, String BalEffectApplicable, String TotDays, String LeaveYear, String FYear, String CompCode, String EmpCode, String FromDate, String ToDate, String FullHalf, String FromTime, String ToTime, String Remark, String PunchType, String PunchDate, String PunchTime, String ChangeShift, String SchShift, String ReqDate, String OTMinutes, String OTPer, String OldApprove, String OldReject, String IncludedPreSufixDays, String IncludedPreSufixDates, String ApprovedEMI, String ApprovedAmount, String ClientCode, String ConnectionString, String AppLevel, String MaxAppLevel, String DocDate)
	{
		// Thirty-nine pairs, 78 entries, in the Java parameter order; every one is sent on each
		// call, as whatever string the caller passes.
		return call("LeaveType", LeaveType, "DocType", DocType, "DocNo", DocNo, "DocSrNo", DocSrNo, "Approve", Approve, "Reject", Reject, "ApproveBy", ApproveBy, "Mode", Mode, "BalEffectApplicable", BalEffectApplicable, "TotDays", TotDays, "LeaveYear", LeaveYear, "FYear", FYear, "CompCode", CompCode, "EmpCode", EmpCode, "FromDate", FromDate, "ToDate", ToDate, "FullHalf", FullHalf, "FromTime", FromTime, "ToTime", ToTime, "Remark", Remark, "PunchType", PunchType, "PunchDate", PunchDate, "PunchTime", PunchTime, "ChangeShift", ChangeShift, "SchShift", SchShift, "ReqDate", ReqDate, "OTMinutes", OTMinutes, "OTPer", OTPer, "OldApprove", OldApprove, "OldReject", OldReject, "IncludedPreSufixDays", IncludedPreSufixDays, "IncludedPreSufixDates", IncludedPreSufixDates, "ApprovedEMI", ApprovedEMI, "ApprovedAmount", ApprovedAmount, "ClientCode", ClientCode, "ConnectionString", ConnectionString, "AppLevel", AppLevel, "MaxAppLevel", MaxAppLevel, "DocDate", DocDate);
	}

	public Object ApproveRejVisitorRequest(String ClientCode, String ConnectionString, String Mode, String CompanyCode, String ApproverEmpCode, String DocNo, String FromDate, String VisitingEmpCode, String Approve, String Reject, String ApproveLevel, String AppRejRemarks, String MaxApproveLevel, String MandatoryInd)
	{
		// Fourteen pairs, client values first.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "Mode", Mode, "CompanyCode", CompanyCode, "ApproverEmpCode", ApproverEmpCode, "DocNo", DocNo, "FromDate", FromDate, "VisitingEmpCode", VisitingEmpCode, "Approve", Approve, "Reject", Reject, "ApproveLevel", ApproveLevel, "AppRejRemarks", AppRejRemarks, "MaxApproveLevel", MaxApproveLevel, "MandatoryInd", MandatoryInd);
	}

	public Object TravelApplicationApprove(String Mode, String CompanyCode, String EmpCode, String DocNo, String DocSrNo, String DocDate, String Approve, String Reject, String ApprovedBy, String ApproveLevel, String MaxLevel, String Remark, String ApprovedAmount, String ClientCode, String ConnectionString)
	{
		// Fifteen pairs, client values last.
		return call("Mode", Mode, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "DocNo", DocNo, "DocSrNo", DocSrNo, "DocDate", DocDate, "Approve", Approve, "Reject", Reject, "ApprovedBy", ApprovedBy, "ApproveLevel", ApproveLevel, "MaxLevel", MaxLevel, "Remark", Remark, "ApprovedAmount", ApprovedAmount, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object ExpenceApplicationApprove(String Mode, String CompanyCode, String EmpCode, String DocNo, String DocSrNo, String DocDate, String Approve, String Reject, String ApprovedBy, String ApproveLevel, String MaxLevel, String Remark, String ApprovedAmount, String LeaveYear, String ClientCode, String ConnectionString)
	{
		// Sixteen pairs: the names of TravelApplicationApprove with LeaveYear added before the
		// client values.
		return call("Mode", Mode, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "DocNo", DocNo, "DocSrNo", DocSrNo, "DocDate", DocDate, "Approve", Approve, "Reject", Reject, "ApprovedBy", ApprovedBy, "ApproveLevel", ApproveLevel, "MaxLevel", MaxLevel, "Remark", Remark, "ApprovedAmount", ApprovedAmount, "LeaveYear", LeaveYear, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getApprovalHistory(String DocType, String DocNo, String DocSrNo, String DocDate, String ClientCode, String ConnectionString)
	{
		// Four document values, then the client values.
		return call("DocType", DocType, "DocNo", DocNo, "DocSrNo", DocSrNo, "DocDate", DocDate, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetCapacityJson(String ClientCode, String ConnectionString, String DocType, String DocNo, String DocSrNo)
	{
		// GetCapacityDetailsJson sends the same five pairs.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "DocType", DocType, "DocNo", DocNo, "DocSrNo", DocSrNo);
	}

	public Object GetCapacityDetailsJson(String ClientCode, String ConnectionString, String DocType, String DocNo, String DocSrNo)
	{
		// Identical to GetCapacityJson.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "DocType", DocType, "DocNo", DocNo, "DocSrNo", DocSrNo);
	}

	public Object GetAbsentRecordJson(String ClientCode, String ConnectionString, String DocNo)
	{
		// DocNo is the lookup value.
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "DocNo", DocNo);
	}

	public String SaveEPunchApprove(String EpunchString, String ClientCode, String ConnectionString)
	{
		// EpunchString is one caller-built string; read as text.
		return text("EpunchString", EpunchString, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String GetEpunchEmpPhoto(String ClientCode, String ConnectionString, String EmpCode, String PunchDate, String PunchType)
	{
		// PunchDate and PunchType name the punch; read as text.
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "PunchDate", PunchDate, "PunchType", PunchType);
	}

	public String sample(java.util.List<String> SampleList)
	{
		// The whole List goes to addProperty as one value under SampleList, and the reply is read
		// as text.
		return text("SampleList", SampleList);
	}
}
