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

	// Timesheets

	public Object timeSheet(String CompanyCode, String Year, String Month, String EmpCode, String Type, String ClientCode, String ConnectionString)
	{
		return call("CompanyCode", CompanyCode, "Year", Year, "Month", Month, "EmpCode", EmpCode, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String timeSheetJson(String CompanyCode, String Year, String Month, String EmpCode, String Type, String ClientCode, String ConnectionString)
	{
		return text("CompanyCode", CompanyCode, "Year", Year, "Month", Month, "EmpCode", EmpCode, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetEmpMultiPunchHistoryForTheDateJson(String ClientCode, String ConnectionString, String EmpCode, String CompanyCode, String Date)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "CompanyCode", CompanyCode, "Date", Date);
	}

	public Object GetEmpShiftDetailsForTheDate(String ClientCode, String ConnectionString, String EmpCode, String Date)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "Date", Date);
	}

	public Object GetDataForTimesheetFromWorkID(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String Date)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date);
	}

	public String getWorkSheetApprovalByPassInd(String ClientCode, String ConnectionString)
	{
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetWorkIdApplicableForUser(String ClientCode, String ConnectionString, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetWorkSheetList(String CompanyCode, String ConnectionString, String EmpCode, String Date, String Mode, String Month, String Year, String ClientCode)
	{
		return call("CompanyCode", CompanyCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode, "Date", Date, "Mode", Mode, "Month", Month, "Year", Year, "ClientCode", ClientCode);
	}

	public Object GetActivityStatus(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetActivityList(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetProjectList(String ClientCode, String ConnectionString, String ActivityCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "ActivityCode", ActivityCode);
	}

	public String saveTimesheet(String ClientCode, String ConnectionString, String Remark, String SendForApproval, String TotalHours, String Timesheet)
	{
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "Remark", Remark, "SendForApproval", SendForApproval, "TotalHours", TotalHours, "Timesheet", Timesheet);
	}

	public Object procRetriveEmployeesTimesheetForApproval(String CompanyCode, String EmpCode, String Date, String Mode, String ClientCode, String ConnectionString)
	{
		return call("CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date, "Mode", Mode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object procRetriveTimesheetForApproval(String CompanyCode, String EmpCode, String Date, String Mode, String Level, String SubEmpCode, String ClientCode, String ConnectionString)
	{
		return call("CompanyCode", CompanyCode, "EmpCode", EmpCode, "Date", Date, "Mode", Mode, "Level", Level, "SubEmpCode", SubEmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String TimesheetApprove(String ClientCode, String ConnectionString, String Timesheet)
	{
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "Timesheet", Timesheet);
	}

	public Object GetSubOrdinateListForWorksheet(String ClientCode, String ConnectionString, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetWorkSheetDetailsForHod(String ClientCode, String ConnectionString, String EmpCodes, String FromDate, String ToDate)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCodes", EmpCodes, "FromDate", FromDate, "ToDate", ToDate);
	}
}
