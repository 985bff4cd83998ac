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
}
