/*
 * Pairs a Code string with a Fields string, both starting empty, for one selectable report-detail
 * entry.
 */
package com.torriren.bean;

public class ReportDetail_SpinnerTypeList_Bean {

	
	
	private String Code="";
	private String Fields="";
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getFields() {
		return Fields;
	}
	public void setFields(String fields) {
		Fields = fields;
	}
	
	
}
