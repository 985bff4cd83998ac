/*
 * Describes one report entry by group code and name, a type, a report number and a report name,
 * all stored as strings that start empty. Each row carries its own group values, so grouping is
 * left to the caller.
 */
package com.torriren.bean;

public class ReportList_Bean {
	
	private String Group_Code="";
	private String Group_Name="";
	private String Type="";
	private String Report_No="";
	private String Report_Name="";
	
	
	
	public String getGroup_Code() {
		return Group_Code;
	}
	public void setGroup_Code(String group_Code) {
		Group_Code = group_Code;
	}
	public String getGroup_Name() {
		return Group_Name;
	}
	public void setGroup_Name(String group_Name) {
		Group_Name = group_Name;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getReport_No() {
		return Report_No;
	}
	public void setReport_No(String report_No) {
		Report_No = report_No;
	}
	public String getReport_Name() {
		return Report_Name;
	}
	public void setReport_Name(String report_Name) {
		Report_Name = report_Name;
	}
	

}
