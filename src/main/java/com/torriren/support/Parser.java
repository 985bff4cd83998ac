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
}
