/*
 * Holds one employee's leave usage as five String properties that start empty and are stored or
 * returned unchanged by plain getters and setters.
 */
package com.torriren.bean;

public class Bean_UsedLeave 
{
	
	private String EMP_CODE="";
	private String Emp_Name="";
	/**
	 * Leave counts are text, so a caller adding LeaveUsed and ShortLeave must parse them first;
	 * joining "2" and "1" as strings gives "21", not 3.
	 */
	private String LeaveUsed="";
	private String ShortLeave="";
	private String COFFEarned="";
	
	
	public String getEMP_CODE() {
		return EMP_CODE;
	}
	public void setEMP_CODE(String EMP_CODE) {
		this.EMP_CODE = EMP_CODE;
	}
	public String getEmp_Name() {
		return Emp_Name;
	}
	public void setEmp_Name(String Emp_Name) {
		this.Emp_Name = Emp_Name;
	}
	public String getLeaveUsed() {
		return LeaveUsed;
	}
	public void setLeaveUsed(String leaveUsed) {
		LeaveUsed = leaveUsed;
	}
	public String getShortLeave() {
		return ShortLeave;
	}
	public void setShortLeave(String shortLeave) {
		ShortLeave = shortLeave;
	}
	public String getCOFFEarned() {
		return COFFEarned;
	}
	public void setCOFFEarned(String cOFFEarned) {
		COFFEarned = cOFFEarned;
	}
	
	

}
