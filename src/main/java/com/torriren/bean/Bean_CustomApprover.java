/*
 * Holds one employee's code and name, both starting as empty strings, with a selected flag that
 * starts false, so a row can be ticked on or off.
 */
package com.torriren.bean;

public class Bean_CustomApprover {
	private String Emp_Code = "";
	private String Emp_Name = "";
	private boolean selected = false;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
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
}
