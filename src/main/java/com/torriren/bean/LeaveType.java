/*
 * Describes one leave type as a code, a description and two attachment-related strings, all
 * starting empty, with plain getters and setters.
 */
package com.torriren.bean;

public class LeaveType {
	private String Leave_Code="";
	private String Leave_Desc="";
	/**
	 * Attechment and Att_Mandetory are stored as given. No method here interprets their values or
	 * ties one to the other.
	 */
	private String Attechment="";
	private String Att_Mandetory="";
 

	public String getAttechment() {
		return Attechment;
	}
	public void setAttechment(String attechment) {
		Attechment = attechment;
	}
	public String getLeave_Code() {
		return Leave_Code;
	}
	public void setLeave_Code(String leave_Code) {
		Leave_Code = leave_Code;
	}
	public String getLeave_Desc() {
		return Leave_Desc;
	}
	public void setLeave_Desc(String leave_Desc) {
		Leave_Desc = leave_Desc;
	}
	public String getAtt_Mandetory() {
		return Att_Mandetory;
	}
	public void setAtt_Mandetory(String att_Mandetory) {
		Att_Mandetory = att_Mandetory;
	}


}
