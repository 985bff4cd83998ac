/*
 * Holds the signed-in user's profile and login settings as sixteen strings, each starting empty.
 * These cover identity codes, names, company, mobile number, OTP settings and an e-punch geofence
 * setting. Callers fill and read it through plain getters and setters, and no method parses or
 * derives any value.
 */
package com.torriren.bean;

public class UserBean {

	private String User_Id = "";
	private String Company_Code = "";
	private String Emp_Code = "";
	private String Password = "";
	private String User_Type_Code = "";
	/**
	 * UserType is kept apart from User_Type_Code, and setting one does not fill in the other.
	 */
	private String UserType = ""; 
	private String fullName = "";
	private String shortName = "";
	private String dateOfJoining = "";
	private String Company_Name = "";
	private String MobileNo="";
	/**
	 * The OTP fields are independent strings. OTP_Expired is not computed from OTP_Expiry_InHours
	 * here, and the hours value is never parsed into a number.
	 */
	private String LoginWithOTP_Indicator="";
	private String AskOTP_EveryTime="";
	private String OTP_Expiry_InHours="";
	private String OTP_Expired="";
	/**
	 * Epunch_WithGeoFence is stored exactly as given. Any meaning of its value is decided by the
	 * code that reads it.
	 */
	private String Epunch_WithGeoFence="";

	public String getCompany_Name() {
		return Company_Name;
	}

	public void setCompany_Name(String company_Name) {
		Company_Name = company_Name;
	}

	public String getDateOfJoining() {
		return dateOfJoining;
	}

	public void setDateOfJoining(String dateOfJoining) {
		this.dateOfJoining = dateOfJoining;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getUser_Id() {
		return User_Id;
	}

	public void setUser_Id(String user_Id) {
		User_Id = user_Id;
	}

	public String getCompany_Code() {
		return Company_Code;
	}

	public void setCompany_Code(String company_Code) {
		Company_Code = company_Code;
	}

	public String getEmp_Code() {
		return Emp_Code;
	}

	public void setEmp_Code(String emp_Code) {
		Emp_Code = emp_Code;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getUser_Type_Code() {
		return User_Type_Code;
	}

	public void setUser_Type_Code(String user_Type_Code) {
		User_Type_Code = user_Type_Code;
	}

	public String getUserType() {
		return UserType;
	}

	public void setUserType(String userType) {
		UserType = userType;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getLoginWithOTP_Indicator() {
		return LoginWithOTP_Indicator;
	}

	public void setLoginWithOTP_Indicator(String loginWithOTP_Indicator) {
		LoginWithOTP_Indicator = loginWithOTP_Indicator;
	}

	public String getAskOTP_EveryTime() {
		return AskOTP_EveryTime;
	}

	public void setAskOTP_EveryTime(String askOTP_EveryTime) {
		AskOTP_EveryTime = askOTP_EveryTime;
	}

	public String getOTP_Expiry_InHours() {
		return OTP_Expiry_InHours;
	}

	public void setOTP_Expiry_InHours(String oTP_Expiry_InHours) {
		OTP_Expiry_InHours = oTP_Expiry_InHours;
	}

	public String getOTP_Expired() {
		return OTP_Expired;
	}

	public void setOTP_Expired(String oTP_Expired) {
		OTP_Expired = oTP_Expired;
	}

	public String getEpunch_WithGeoFence() {
		return Epunch_WithGeoFence;
	}

	public void setEpunch_WithGeoFence(String epunch_WithGeoFence) {
		Epunch_WithGeoFence = epunch_WithGeoFence;
	}

	
}
