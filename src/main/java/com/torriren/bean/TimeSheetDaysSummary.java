/*
 * Pairs a day name with a day value as two strings that start empty. It is used as one entry of a
 * timesheet day summary.
 */
package com.torriren.bean;

public class TimeSheetDaysSummary {
	private String  DayName = "";
	private String DatValue  = "";
	
	
	public String getDayName() {
		return DayName;
	}
	public void setDayName(String dayName) {
		DayName = dayName;
	}
	public String getDatValue() {
		return DatValue;
	}
	public void setDatValue(String datValue) {
		DatValue = datValue;
	}
	
	
}
