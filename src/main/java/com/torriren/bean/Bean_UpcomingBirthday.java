/*
 * Carries one employee's code, name, department, company name, date of birth and photo as String
 * properties that start empty and are stored and returned unchanged.
 */
package com.torriren.bean;

public class Bean_UpcomingBirthday {

	private String EmpCode="";
	private String EmpName="";
	private String Department="";
	/**
	 * The date of birth is kept as text and never parsed, so any ordering by date is done by the
	 * caller after converting it.
	 */
	private String DOB="";
	private String Emp_Photo="";
	private String CompName="";
	
	
	public String getEmpCode() {
		return EmpCode;
	}
	public void setEmpCode(String EmpCode) {
		this.EmpCode = EmpCode;
	}
	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String EmpName) {
		this.EmpName = EmpName;
	}
	public String getCompName() {
		return CompName;
	}
	public void setCompName(String compName) {
		CompName = compName;
	}
	public String getDepartment() {
		return Department;
	}
	public void setDepartment(String Department) {
		this.Department = Department;
	}
	public String getDOB() {
		return DOB;
	}
	public void setDOB(String DOB) {
		this.DOB = DOB;
	}
	public String getEmp_Photo() {
		return Emp_Photo;
	}
	public void setEmp_Photo(String Emp_Photo) {
		this.Emp_Photo = Emp_Photo;
	}
	
	
}
