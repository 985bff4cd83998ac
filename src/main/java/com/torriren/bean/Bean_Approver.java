/*
 * Pairs two strings with a selection flag, and joins the two strings into a single display line.
 */
package com.torriren.bean;

public class Bean_Approver {
	private String Emp_Name = "";
	private String Approver_Code = "";
	private boolean selected = false;

	
	/**
	 * Joins the code, a space, the name and a trailing space. With "A1" and "Kim" it returns "A1
	 * Kim ", and a null stored by a setter appears as "null".
	 */
	public String getConcratString()
	{
		return getApprover_Code() + " " + getEmp_Name() + " ";
	}
	
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getEmp_Name() {
		return Emp_Name;
	}

	public void setEmp_Name(String emp_Name) {
		Emp_Name = emp_Name;
	}

	public String getApprover_Code() {
		return Approver_Code;
	}

	public void setApprover_Code(String approver_Code) {
		Approver_Code = approver_Code;
	}


}
