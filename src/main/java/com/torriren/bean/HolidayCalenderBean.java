/*
 * Pairs a day text with a description text, both starting empty so neither getter gives null
 * unless a setter stores it.
 */
package com.torriren.bean;

public class HolidayCalenderBean {
	private String Day="";
	private String Description="";

	public String getDay() {
		return Day;
	}
	public void setDay(String day) {
		Day = day;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
}
