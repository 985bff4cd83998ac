/*
 * Holds one row of ten private strings, each starting empty and reached only through its getter
 * and setter. No field is checked, trimmed or derived from another.
 */
package com.torriren.bean;

public class Bean_EmpList {

	private String Emp_Code = "";
	private String Emp_Name = "";
	private String User_Id = "";
	private String Company_Code = "";
	/**
	 * The setter stores the given text unchanged and the getter returns that same text; this class
	 * applies no transformation to it.
	 */
	private String Password = "";
	/**
	 * User_Type_Code and UserType are two independent fields; setting one does not change the
	 * other.
	 */
	private String User_Type_Code = "";
	private String UserType = "";
	private String DOJ = "";
	private String COMPANY_NAME = "";
	/**
	 * This is kept as a string rather than a boolean, so callers decide which text counts as
	 * allowed.
	 */
	private String Mobile_App_Allowed = "";

	public Bean_EmpList() {

	}

	public String getEmp_Code() {
		return Emp_Code;
	}

	public void setEmp_Code(String emp_Code) {
		Emp_Code = emp_Code;
	}

	public String getEmp_Name() {
		return Emp_Name;
	}

	public void setEmp_Name(String emp_Name) {
		Emp_Name = emp_Name;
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

	public String getDOJ() {
		return DOJ;
	}

	public void setDOJ(String dOJ) {
		DOJ = dOJ;
	}

	public String getCOMPANY_NAME() {
		return COMPANY_NAME;
	}

	public void setCOMPANY_NAME(String cOMPANY_NAME) {
		COMPANY_NAME = cOMPANY_NAME;
	}

	public String getMobile_App_Allowed() {
		return Mobile_App_Allowed;
	}

	public void setMobile_App_Allowed(String mobile_App_Allowed) {
		Mobile_App_Allowed = mobile_App_Allowed;
	}

}
