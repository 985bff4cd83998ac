package com.torriren.bean;

/**
 * One day of the monthly time sheet: its date, shift, first in and last out punch, leave or
 * comp-off status, whether it is processed, and its attendance status.
 */
public class TimeSheetDetails {
	private String Date = "";
	private String Shift = "";
	private String InTime = "";
	private String OutTime = "";
	private String Leave_COOF = "";
	private String Processed = "";
	private String Status = "";

	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getShift() {
		return Shift;
	}
	public void setShift(String shift) {
		Shift = shift;
	}
	public String getInTime() {
		return InTime;
	}
	public void setInTime(String inTime) {
		InTime = inTime;
	}
	public String getOutTime() {
		return OutTime;
	}
	public void setOutTime(String outTime) {
		OutTime = outTime;
	}
	public String getLeave_COOF() {
		return Leave_COOF;
	}
	public void setLeave_COOF(String leave_COOF) {
		Leave_COOF = leave_COOF;
	}
	public String getProcessed() {
		return Processed;
	}
	public void setProcessed(String processed) {
		Processed = processed;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
}
