/*
 * Holds one row of nine text values in fields that start as empty strings. Each field is read and
 * written only through its own getter and setter, with no checks and no links between fields, so a
 * caller fills what it needs and reads it back.
 */
package com.torriren.bean;

public class Bean_Approvar_level {
	/**
	 * These fields have package access, so code in the same package can read or assign them
	 * directly; the setters add no checks, so both routes behave the same.
	 */
	String Tran_Name = "";
	String Emp_Name = "";
	String Level_Id = "";
	String Approver1 = "";
	String Approver2 = "";
	String Approver3 = "";

	/**
	 * Each indicator is an independent string; nothing here ties it to the numbered approver field
	 * above.
	 */
	String Mandatory_Ind1 = "";
	String Mandatory_Ind2 = "";
	String Mandatory_Ind3 = "";

	public Bean_Approvar_level() {

	}

	public String getTran_Name() {
		return Tran_Name;
	}

	public void setTran_Name(String tran_Name) {
		Tran_Name = tran_Name;
	}

	public String getEmp_Name() {
		return Emp_Name;
	}

	public void setEmp_Name(String emp_Name) {
		Emp_Name = emp_Name;
	}

	public String getLevel_Id() {
		return Level_Id;
	}

	public void setLevel_Id(String level_Id) {
		Level_Id = level_Id;
	}

	public String getApprover1() {
		return Approver1;
	}

	public void setApprover1(String approver1) {
		Approver1 = approver1;
	}

	public String getApprover2() {
		return Approver2;
	}

	public void setApprover2(String approver2) {
		Approver2 = approver2;
	}

	public String getApprover3() {
		return Approver3;
	}

	public void setApprover3(String approver3) {
		Approver3 = approver3;
	}

	public String getMandatory_Ind1() {
		return Mandatory_Ind1;
	}

	public void setMandatory_Ind1(String mandatory_Ind1) {
		Mandatory_Ind1 = mandatory_Ind1;
	}

	public String getMandatory_Ind2() {
		return Mandatory_Ind2;
	}

	public void setMandatory_Ind2(String mandatory_Ind2) {
		Mandatory_Ind2 = mandatory_Ind2;
	}

	public String getMandatory_Ind3() {
		return Mandatory_Ind3;
	}

	public void setMandatory_Ind3(String mandatory_Ind3) {
		Mandatory_Ind3 = mandatory_Ind3;
	}

	

}
