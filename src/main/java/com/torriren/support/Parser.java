package com.torriren.support;

import android.util.Log;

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

	// Approvals

	public Object getApproveTypeData(String EmpCode, String Mode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "Mode", Mode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getApproveDetialsData(String EmpCode, String Mode, String LeaveType, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "Mode", Mode, "LeaveType", LeaveType, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetPeriodLock(String FormName, String ClientCode, String ConnectionString)
	{
		return call("FormName", FormName, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object RetriveCounterTimesheetForApproval(String CompanyCode, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("CompanyCode", CompanyCode, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object SaveApproveApplication(String LeaveType, String DocType, String DocNo, String DocSrNo, String Approve, String Reject, String ApproveBy, String Mode, String BalEffectApplicable, String TotDays, String LeaveYear, String FYear, String CompCode, String EmpCode, String FromDate, String ToDate, String FullHalf, String FromTime, String ToTime, String Remark, String PunchType, String PunchDate, String PunchTime, String ChangeShift, String SchShift, String ReqDate, String OTMinutes, String OTPer, String OldApprove, String OldReject, String IncludedPreSufixDays, String IncludedPreSufixDates, String ApprovedEMI, String ApprovedAmount, String ClientCode, String ConnectionString, String AppLevel, String MaxAppLevel, String DocDate)
	{
		return call("LeaveType", LeaveType, "DocType", DocType, "DocNo", DocNo, "DocSrNo", DocSrNo, "Approve", Approve, "Reject", Reject, "ApproveBy", ApproveBy, "Mode", Mode, "BalEffectApplicable", BalEffectApplicable, "TotDays", TotDays, "LeaveYear", LeaveYear, "FYear", FYear, "CompCode", CompCode, "EmpCode", EmpCode, "FromDate", FromDate, "ToDate", ToDate, "FullHalf", FullHalf, "FromTime", FromTime, "ToTime", ToTime, "Remark", Remark, "PunchType", PunchType, "PunchDate", PunchDate, "PunchTime", PunchTime, "ChangeShift", ChangeShift, "SchShift", SchShift, "ReqDate", ReqDate, "OTMinutes", OTMinutes, "OTPer", OTPer, "OldApprove", OldApprove, "OldReject", OldReject, "IncludedPreSufixDays", IncludedPreSufixDays, "IncludedPreSufixDates", IncludedPreSufixDates, "ApprovedEMI", ApprovedEMI, "ApprovedAmount", ApprovedAmount, "ClientCode", ClientCode, "ConnectionString", ConnectionString, "AppLevel", AppLevel, "MaxAppLevel", MaxAppLevel, "DocDate", DocDate);
	}

	public Object ApproveRejVisitorRequest(String ClientCode, String ConnectionString, String Mode, String CompanyCode, String ApproverEmpCode, String DocNo, String FromDate, String VisitingEmpCode, String Approve, String Reject, String ApproveLevel, String AppRejRemarks, String MaxApproveLevel, String MandatoryInd)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "Mode", Mode, "CompanyCode", CompanyCode, "ApproverEmpCode", ApproverEmpCode, "DocNo", DocNo, "FromDate", FromDate, "VisitingEmpCode", VisitingEmpCode, "Approve", Approve, "Reject", Reject, "ApproveLevel", ApproveLevel, "AppRejRemarks", AppRejRemarks, "MaxApproveLevel", MaxApproveLevel, "MandatoryInd", MandatoryInd);
	}

	public Object TravelApplicationApprove(String Mode, String CompanyCode, String EmpCode, String DocNo, String DocSrNo, String DocDate, String Approve, String Reject, String ApprovedBy, String ApproveLevel, String MaxLevel, String Remark, String ApprovedAmount, String ClientCode, String ConnectionString)
	{
		return call("Mode", Mode, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "DocNo", DocNo, "DocSrNo", DocSrNo, "DocDate", DocDate, "Approve", Approve, "Reject", Reject, "ApprovedBy", ApprovedBy, "ApproveLevel", ApproveLevel, "MaxLevel", MaxLevel, "Remark", Remark, "ApprovedAmount", ApprovedAmount, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object ExpenceApplicationApprove(String Mode, String CompanyCode, String EmpCode, String DocNo, String DocSrNo, String DocDate, String Approve, String Reject, String ApprovedBy, String ApproveLevel, String MaxLevel, String Remark, String ApprovedAmount, String LeaveYear, String ClientCode, String ConnectionString)
	{
		return call("Mode", Mode, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "DocNo", DocNo, "DocSrNo", DocSrNo, "DocDate", DocDate, "Approve", Approve, "Reject", Reject, "ApprovedBy", ApprovedBy, "ApproveLevel", ApproveLevel, "MaxLevel", MaxLevel, "Remark", Remark, "ApprovedAmount", ApprovedAmount, "LeaveYear", LeaveYear, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getApprovalHistory(String DocType, String DocNo, String DocSrNo, String DocDate, String ClientCode, String ConnectionString)
	{
		return call("DocType", DocType, "DocNo", DocNo, "DocSrNo", DocSrNo, "DocDate", DocDate, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String validatePeriodLock(String FormName, String FromDate, String ToDate, String ClientCode, String ConnectionString)
	{
		return text("FormName", FormName, "FromDate", FromDate, "ToDate", ToDate, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetCapacityJson(String ClientCode, String ConnectionString, String DocType, String DocNo, String DocSrNo)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "DocType", DocType, "DocNo", DocNo, "DocSrNo", DocSrNo);
	}

	public Object GetCapacityDetailsJson(String ClientCode, String ConnectionString, String DocType, String DocNo, String DocSrNo)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "DocType", DocType, "DocNo", DocNo, "DocSrNo", DocSrNo);
	}

	public Object GetAbsentRecordJson(String ClientCode, String ConnectionString, String DocNo)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "DocNo", DocNo);
	}

	public String SaveEPunchApprove(String EpunchString, String ClientCode, String ConnectionString)
	{
		return text("EpunchString", EpunchString, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String GetEpunchEmpPhoto(String ClientCode, String ConnectionString, String EmpCode, String PunchDate, String PunchType)
	{
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "PunchDate", PunchDate, "PunchType", PunchType);
	}

	public String sample(java.util.List<String> SampleList)
	{
		return text("SampleList", SampleList);
	}
}
