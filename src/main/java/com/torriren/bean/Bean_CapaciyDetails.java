/*
 * Holds one row of seven strings in private fields. Each starts empty and changes only through its
 * setter.
 */
package com.torriren.bean;

public class Bean_CapaciyDetails {
	private String Tran_Date = "";
	private String Week_Day = "";
	/**
	 * Total, Present and Absent are stored separately as text. Nothing here checks that they add
	 * up or that they hold digits, so a caller doing arithmetic must parse them itself.
	 */
	private String Total = "";
	private String Present = "";
	private String Absent = "";
	/**
	 * Likewise, no comparison between the two capacity values happens here.
	 */
	private String Min_Capacity = "";
	private String Actual_Capacity = "";

	public Bean_CapaciyDetails() {

	}

	public String getTran_Date() {
		return Tran_Date;
	}

	public void setTran_Date(String tran_Date) {
		Tran_Date = tran_Date;
	}

	public String getWeek_Day() {
		return Week_Day;
	}

	public void setWeek_Day(String week_Day) {
		Week_Day = week_Day;
	}

	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	public String getPresent() {
		return Present;
	}

	public void setPresent(String present) {
		Present = present;
	}

	public String getAbsent() {
		return Absent;
	}

	public void setAbsent(String absent) {
		Absent = absent;
	}

	public String getMin_Capacity() {
		return Min_Capacity;
	}

	public void setMin_Capacity(String min_Capacity) {
		Min_Capacity = min_Capacity;
	}

	public String getActual_Capacity() {
		return Actual_Capacity;
	}

	public void setActual_Capacity(String actual_Capacity) {
		Actual_Capacity = actual_Capacity;
	}

}
