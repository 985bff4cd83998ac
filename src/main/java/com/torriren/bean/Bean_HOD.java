/*
 * Holds a head-of-department code and an employee name, both starting as empty strings so neither
 * getter returns null until a setter stores one.
 */
package com.torriren.bean;

public class Bean_HOD {
	private String Hod_Code = "";
	private String Emp_Name = "";

	public String getHod_Code() {
		return Hod_Code;
	}

	public void setHod_Code(String hod_Code) {
		Hod_Code = hod_Code;
	}

	public String getEmp_Name() {
		return Emp_Name;
	}

	public void setEmp_Name(String emp_Name) {
		Emp_Name = emp_Name;
	}
}
