/*
 * Holds one row of a document's approval history as nine String properties. Each property starts
 * as an empty string and is read or replaced through a matching getter and setter. Nothing is
 * computed, validated or converted: amounts, dates and levels stay as text exactly as a caller
 * sets them, so any comparison or arithmetic is left to the caller.
 */
package com.torriren.bean;

public class Bean_Previous_Approval_History {

	/**
	 * These fields have package access, so classes in com.torriren.bean can change them without
	 * going through the setters.
	 */
	String Doc_x0020_No="";
	String Doc_x0020_Date="";
	String Approver_x0020_Code="";
	String Approver_x0020_Name="";
	String Approved_x0020_On="";
	String Approver_x0020_Remark="";
	String Level="";
	/**
	 * The amount is text, so "1500" and "1500.00" are different values here; parse them before
	 * comparing or summing.
	 */
	String Approved_x0020_Amount="";
	String Doc_Type="";
	
	public String getDoc_x0020_No() {
		return Doc_x0020_No;
	}
	/**
	 * Each setter stores its argument as given, so passing null replaces the empty-string default
	 * and the getter then returns null.
	 */
	public void setDoc_x0020_No(String Doc_x0020_No) {
		this.Doc_x0020_No = Doc_x0020_No;
	}
	public String getDoc_x0020_Date() {
		return Doc_x0020_Date;
	}
	public void setDoc_x0020_Date(String Doc_x0020_Date) {
		this.Doc_x0020_Date = Doc_x0020_Date;
	}
	public String getApprover_x0020_Code() {
		return Approver_x0020_Code;
	}
	public void setApprover_x0020_Code(String Approver_x0020_Code) {
		this.Approver_x0020_Code = Approver_x0020_Code;
	}
	public String getApprover_x0020_Name() {
		return Approver_x0020_Name;
	}
	public void setApprover_x0020_Name(String Approver_x0020_Name) {
		this.Approver_x0020_Name = Approver_x0020_Name;
	}
	public String getApproved_x0020_On() {
		return Approved_x0020_On;
	}
	public void setApproved_x0020_On(String Approved_x0020_On) {
		this.Approved_x0020_On = Approved_x0020_On;
	}
	public String getApprover_x0020_Remark() {
		return Approver_x0020_Remark;
	}
	public void setApprover_x0020_Remark(String Approver_x0020_Remark) {
		this.Approver_x0020_Remark = Approver_x0020_Remark;
	}
	public String getLevel() {
		return Level;
	}
	public void setLevel(String Level) {
		this.Level = Level;
	}
	public String getApproved_x0020_Amount() {
		return Approved_x0020_Amount;
	}
	public void setApproved_x0020_Amount(String Approved_x0020_Amount) {
		this.Approved_x0020_Amount = Approved_x0020_Amount;
	}
	public String getDoc_Type() {
		return Doc_Type;
	}
	public void setDoc_Type(String Doc_Type) {
		this.Doc_Type = Doc_Type;
	}
	
}
