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

	// Visitors, travel and expenses

	public String validateLock(String ScreenName, String CompanyCode, String ClientCode, String ConnectionString)
	{
		return text("ScreenName", ScreenName, "CompanyCode", CompanyCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getVisitHandlerType(String ClientCode, String ConnectionString, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetEmpListVisitor(String ClientCode, String ConnectionString, String EmpCode)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString, "EmpCode", EmpCode);
	}

	public Object GetVisitorInfoJson(String Mobile, String ClientCode, String ConnectionString)
	{
		return call("Mobile", Mobile, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object saveVisitorRequest(String SMode, String GCompanyCode, String GEmpCode, String SigleMultiIND, String VisitorMobile,
			String VisitorName, String DtFromDate, String DtpToDate, String DtVisitTime, String VisitorCompany, String VisitType,
			String VisitPurpose, String VisitPersonName, String VisitEmpCode, String VisitDeptCode, String VisitDeptName,
			String VisitorCount, String SubVisitor, String CheckBoxLunch, String CheckBoxPick, String CheckNight,
			String CheckBoxConferance, String AdditionalRemarks, String ClientCode, String ConnectionString)
	{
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
		return call("UserId", UserId, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getLeaveHistory(String EmpCode, String Year, String Type, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "Year", Year, "Type", Type, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelVisitRequest(String UserId, String DocNo, String ClientCode, String ConnectionString)
	{
		return text("UserId", UserId, "DocNo", DocNo, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object getVisitConfirmList(String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetTravelMode(String ClientCode, String ConnectionString)
	{
		return call("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetTravelAdvanceBalance(String EmpCode, String CompanyCode, String AdvanceType, String ClientCode, String ConnectionString)
	{
		return call("EmpCode", EmpCode, "CompanyCode", CompanyCode, "AdvanceType", AdvanceType, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String SaveTravel(String ClientCode, String ConnectionString, String CompanyCode, String EmpCode, String FromDate, String ToDate,
			String Place, String Purpose, String TravelModeId, String Amount, String Remarks, String UserId)
	{
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString, "CompanyCode", CompanyCode, "EmpCode", EmpCode,
				"FromDate", FromDate, "ToDate", ToDate, "Place", Place, "Purpose", Purpose, "TravelModeId", TravelModeId,
				"Amount", Amount, "Remarks", Remarks, "UserId", UserId);
	}

	public Object RetriveTravelHistory(String Year, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("Year", Year, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object RetriveTravelAppForCancel(String Year, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("Year", Year, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelTravelApplication(String DocNo, String DocSrNo, String EmpCode, String Mode, String ClientCode, String ConnectionString)
	{
		return text("DocNo", DocNo, "DocSrNo", DocSrNo, "EmpCode", EmpCode, "Mode", Mode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object GetTypeOfExpence(String ClientCode, String ConnectionString)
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

	public String GetProjectLocation(String ProjectCode, String ClientCode, String ConnectionString)
	{
		return text("ProjectCode", ProjectCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String GetExpenceAttechmentSizeLimit(String ClientCode, String ConnectionString)
	{
		return text("ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object RetriveExpHistoryList(String Year, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("Year", Year, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public Object RetriveExpForCancel(String Year, String EmpCode, String ClientCode, String ConnectionString)
	{
		return call("Year", Year, "EmpCode", EmpCode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}

	public String CancelExpenceApplication(String DocNo, String DocSrNo, String EmpCode, String Mode, String ClientCode, String ConnectionString)
	{
		return text("DocNo", DocNo, "DocSrNo", DocSrNo, "EmpCode", EmpCode, "Mode", Mode, "ClientCode", ClientCode, "ConnectionString", ConnectionString);
	}
}
