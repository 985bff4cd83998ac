/*
 * Holds one balance row as Strings that start empty: a Coff_Date, available, used and open hours,
 * a status, a document number and serial, a selection value and a required quantity.
 */
package com.torriren.bean;

public class Coff_Balance_Bean {
	
	private String Coff_Date="";
	private String Available_Hr="";
	private String Used_Hr="";
	/**
	 * Open_Hr is stored on its own and is not computed as Available_Hr minus Used_Hr; with "8" and
	 * "3" set, it keeps its last set value rather than becoming "5".
	 */
	private String Open_Hr="";
	private String Status="";
	private String Doc_No="";
	private String Doc_SrNo="";
	private String Sel="";
	public String getDoc_SrNo() {
		return Doc_SrNo;
	}
	public void setDoc_SrNo(String doc_SrNo) {
		Doc_SrNo = doc_SrNo;
	}
	public String getDoc_No() {
		return Doc_No;
	}
	public void setDoc_No(String doc_No) {
		Doc_No = doc_No;
	}
	public String getRequiredQty() {
		return RequiredQty;
	}
	public void setRequiredQty(String requiredQty) {
		RequiredQty = requiredQty;
	}
	/**
	 * This field is declared after its accessors, which Java allows; its initializer still runs at
	 * construction, so getRequiredQty returns the empty string on a new object.
	 */
	private String RequiredQty="";
	public String getCoff_Date() {
		return Coff_Date;
	}
	
	public String getSel() {
		return Sel;
	}
	public void setSel(String sel) {
		Sel = sel;
	}
	public void setCoff_Date(String coff_Date) {
		Coff_Date = coff_Date;
	}
	public String getAvailable_Hr() {
		return Available_Hr;
	}
	public void setAvailable_Hr(String available_Hr) {
		Available_Hr = available_Hr;
	}
	public String getUsed_Hr() {
		return Used_Hr;
	}
	public void setUsed_Hr(String used_Hr) {
		Used_Hr = used_Hr;
	}
	public String getOpen_Hr() {
		return Open_Hr;
	}
	public void setOpen_Hr(String open_Hr) {
		Open_Hr = open_Hr;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	
	
}
