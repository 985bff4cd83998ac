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

	// Leave
	public Object getLeaveTypeData(String CompanyCode, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("CompanyCode", CompanyCode, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getLeaveBalance(String CompanyCode, String EmpCode, String Year, String ClientCode, String ConnectionString)
	{
		return call("CompanyCode", CompanyCode, "EmpCode", EmpCode, "Year", Year, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getTime(String Category, String Half, String EmpCode, String FromDate, String ClientCode, String ConnectionString, String LeaveCode)
	{
		return call("Category", Category, "Half", Half, "EmpCode", EmpCode, "FromDate", FromDate, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString, "LeaveCode", LeaveCode);
	}

	public Object GetValidateLeave(String LeaveCode, String LeaveYear, String CompanyCode, String EmpCode, String FromDate, String ToDate,
			String Category, String FromTime, String ToTime, String ClientCode, String ConnectionString)
	{
		return call("LeaveCode", LeaveCode, "LeaveYear", LeaveYear, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "FromDate", FromDate,
				"ToDate", ToDate, "Category", Category, "FromTime", FromTime, "ToTime", ToTime, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString);
	}

	public String saveLeave(String LeaveCode, String LeaveYear, String CompanyCode, String EmpCode, String FromDate, String ToDate,
			String Category, String FromTime, String ToTime, String Remarks, String DeductionDays, String DeductionDates,
			String ClientCode, String ConnectionString, String IsAttechmentExists, String Extention, String ImageString)
	{
		return text("LeaveCode", LeaveCode, "LeaveYear", LeaveYear, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "FromDate", FromDate,
				"ToDate", ToDate, "Category", Category, "FromTime", FromTime, "ToTime", ToTime, "Remarks", Remarks,
				"DeductionDays", DeductionDays, "DeductionDates", DeductionDates, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString, "IsAttechmentExists", IsAttechmentExists, "Extention", Extention,
				"ImageString", ImageString);
	}

	public String validateWeekoff(String EmpCode, String FromDate, String ClientCode, String ConnectionString)
	{
		return text("EmpCode", EmpCode, "FromDate", FromDate, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String getShortIndicator(String EmpCode, String LeaveCode, String ClientCode, String ConnectionString)
	{
		return text("EmpCode", EmpCode, "LeaveCode", LeaveCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getShortLeaveFirstSecondHalfInd(String EmpCode, String LeaveCode, String CompanyCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "LeaveCode", LeaveCode, "CompanyCode", CompanyCode, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString);
	}

	public Object procDeleteLeaveTempTable(String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String validatePeriodLock(String FormName, String FromDate, String ToDate, String ClientCode, String ConnectionString)
	{
		return text("FormName", FormName, "FromDate", FromDate, "ToDate", ToDate, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String GetLeaveAttechmentSizeLimit(String ClientCode, String ConnectionString)
	{
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getLeaveHistory(String EmpCode, String Year, String Type, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "Year", Year, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelLeave(String EmpCode, String DocNo, String DocSrNo, String ClientCode, String ConnectionString)
	{
		return text("EmpCode", EmpCode, "DocNo", DocNo, "DocSrNo", DocSrNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String getLeaveAttachment(String EmpCode, String DocNo, String DocSrNo, String ClientCode, String ConnectionString)
	{
		return text("EmpCode", EmpCode, "DocNo", DocNo, "DocSrNo", DocSrNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getChartData(String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	// Attendance: mispunch, out-station duty, shift change, shift view

	public Object SetPunchTime(String DtFromDate, String PunchType, String EmpCode, String SMode, String ClientCode, String ConnectionString)
	{
		return call("DtFromDate", DtFromDate, "PunchType", PunchType, "EmpCode", EmpCode, "SMode", SMode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveMispunchApplication(String SMode, String FYear, String PunchType, String LfromTime, String Leaveyear, String GCompanyCode, String GEmpCode, String DtFromDate, String Remarks, String ClientCode, String ConnectionString)
	{
		return call("SMode", SMode, "FYear", FYear, "PunchType", PunchType, "LfromTime", LfromTime, "Leaveyear", Leaveyear, "GCompanyCode", GCompanyCode,
				"GEmpCode", GEmpCode, "DtFromDate", DtFromDate, "Remarks", Remarks, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveMultiMispunchApplication(String SMode, String FYear, String StartTime, String Leaveyear, String GCompanyCode, String GEmpCode, String DtFromDate, String Remarks, String ClientCode, String ConnectionString)
	{
		return call("SMode", SMode, "FYear", FYear, "StartTime", StartTime, "Leaveyear", Leaveyear, "GCompanyCode", GCompanyCode, "GEmpCode", GEmpCode,
				"DtFromDate", DtFromDate, "Remarks", Remarks, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelMispunch(String EmpCode, String AppNo, String ItemNo, String ClientCode, String ConnectionString)
	{
		return text("EmpCode", EmpCode, "AppNo", AppNo, "ItemNo", ItemNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetActivityList(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetProjectList(String ClientCode, String ConnectionString, String ActivityCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "ActivityCode", ActivityCode);
	}

	public String is_EnableWorkFromHomeInOSD(String ClientCode, String ConnectionString)
	{
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveOSDApplication(String SMode, String FYear, String LeaveYear, String GCompanyCode, String GEmpCode, String DtFromDate, String DtpToDate, String DtFromTime, String DtToTime, String Remarks,
			String ClientCode, String ConnectionString, String ActivityCode, String ProjectCode, String OSDDays, String OSDType)
	{
		return call("SMode", SMode, "FYear", FYear, "LeaveYear", LeaveYear, "GCompanyCode", GCompanyCode, "GEmpCode", GEmpCode, "DtFromDate", DtFromDate,
				"DtpToDate", DtpToDate, "DtFromTime", DtFromTime, "DtToTime", DtToTime, "Remarks", Remarks, "ClientCode", ClientCode,
				"ConnectionString", ConnectionString, "ActivityCode", ActivityCode, "ProjectCode", ProjectCode, "OSDDays", OSDDays, "OSDType", OSDType);
	}

	public Object getShift(String CompanyCode, String ClientCode, String ConnectionString)
	{
		return call("CompanyCode", CompanyCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveShiftChangeApplication(String SMode, String FYear, String LeaveYear, String GCompanyCode, String GEmpCode, String DtFromDate, String DtpToDate, String Remarks, String RequiredShift, String ClientCode, String ConnectionString)
	{
		return call("SMode", SMode, "FYear", FYear, "LeaveYear", LeaveYear, "GCompanyCode", GCompanyCode, "GEmpCode", GEmpCode, "DtFromDate", DtFromDate,
				"DtpToDate", DtpToDate, "Remarks", Remarks, "RequiredShift", RequiredShift, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelShiftChange(String EmpCode, String AppNo, String ItemNo, String ClientCode, String ConnectionString)
	{
		return text("EmpCode", EmpCode, "AppNo", AppNo, "ItemNo", ItemNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getShifViewData(String CompanyCode, String Year, String Month, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("CompanyCode", CompanyCode, "Year", Year, "Month", Month, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}
}
