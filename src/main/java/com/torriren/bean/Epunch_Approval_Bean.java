/*
 * Holds the data of one punch entry in the approval flow as a mutable record with no logic of its
 * own. Callers fill it through setters and read it back through getters, and no method checks,
 * converts or derives one field from another. The single derived output is getConcaratString,
 * which joins 28 of the 34 String fields into one text. Beside the strings it keeps a
 * java.util.Date and an Android Bitmap, both starting as null, and a boolean selection flag that
 * starts false.
 */
package com.torriren.bean;

import android.graphics.Bitmap;

public class Epunch_Approval_Bean {

	/**
	 * Every String field starts as an empty string rather than null, so a getter returns "" until
	 * its setter runs. A setter can still store null, and the field then holds null.
	 */
	private String CompCode="";
	private String DocNo="";
	private String DocSrNo="";
	private String DocDate="";
	private String EmpCode="";
	private String EmpName="";
	private String Punch_Type="";
	private String Punch_SrNo="";
	private String Punch_Time="";
	/**
	 * Only_Punch_Time is kept apart from Punch_Time. Neither setter updates the other, so the
	 * caller must set both if both are read.
	 */
	private String Only_Punch_Time="";
	
	private String Location="";
	private String Delegate_Ind="";
	private String App_Level="";
	private String Next_MandLevel="";
	private String Max_App_Level="";
	private String MyLevel="";
	private String Delegate_ByCode="";
	private String Delegate_ByName="";
	/**
	 * IsApproved and IsRejected are independent strings. Setting one does not clear or change the
	 * other.
	 */
	private String IsApproved="";
	private String ApprovedBy="";
	private String ApprovedOn="";
	private String Approval_Remark="";
	private String IsRejected="";
	private String RejectedBy="";
	private String RejectedOn="";
	private String Rejection_Remark="";
	private String Fyear="";
	private String Photo_Availalbe="";
	
	/**
	 * isApprove and isReject are different fields from IsApproved and IsRejected above. Their
	 * getters differ by one letter (getIsApprove versus getIsApproved), so picking the wrong
	 * accessor reads the other field without any error.
	 */
	private String isApprove="";
	private String isReject="";
	
	/**
	 * This String Selected is separate from the boolean isSelected declared further down, and
	 * neither is set from the other.
	 */
	private String Selected="";
	private String MultiEpunch_Ind="";
	
	private String SetNo="";
	
	public String getMultiEpunch_Ind() {
		return MultiEpunch_Ind;
	}

	public void setMultiEpunch_Ind(String multiEpunch_Ind) {
		MultiEpunch_Ind = multiEpunch_Ind;
	}

	public String getSetNo() {
		return SetNo;
	}

	public void setSetNo(String setNo) {
		SetNo = setNo;
	}

	public String getSelected() {
		return Selected;
	}

	/**
	 * Java chooses this overload for a String argument and the one taking a boolean for true or
	 * false. So setSelected("1") changes only this String field and leaves isSelected() unchanged.
	 */
	public void setSelected(String selected) {
		Selected = selected;
	}

	public String getIsApprove() {
		return isApprove;
	}

	public void setIsApprove(String isApprove) {
		this.isApprove = isApprove;
	}

	public String getIsReject() {
		return isReject;
	}

	public void setIsReject(String isReject) {
		this.isReject = isReject;
	}

	/**
	 * Unlike the String fields, PunchDate starts as null, so readers must handle null until
	 * setPunchDate is called.
	 */
	private java.util.Date PunchDate = null;
	
	private boolean isSelected = false;
	/**
	 * ApprovedOrReject is a field of its own and is not derived from IsApproved, IsRejected,
	 * isApprove or isReject.
	 */
	private String ApprovedOrReject = "";
	

	public java.util.Date getPunchDate() {
		return PunchDate;
	}

	public void setPunchDate(java.util.Date punchDate) {
		PunchDate = punchDate;
	}

	public String getOnly_Punch_Time() {
		return Only_Punch_Time;
	}

	public void setOnly_Punch_Time(String only_Punch_Time) {
		Only_Punch_Time = only_Punch_Time;
	}

	/**
	 * Joins the fields in the order written, with no separator, so the result cannot be split back
	 * into fields. For example, DocNo "12" with DocSrNo "3" gives the same text as DocNo "1" with
	 * DocSrNo "23". Only_Punch_Time sits after RejectedOn, not next to Punch_Time. isApprove,
	 * isReject, Selected, MultiEpunch_Ind, SetNo, ApprovedOrReject, PunchDate, isSelected and
	 * bitmap are left out. A field set to null adds the text "null".
	 */
	public String getConcaratString(){
	    return   CompCode +DocNo +
		DocSrNo +
		DocDate +
		EmpCode +
		EmpName +
		Punch_Type +
		Punch_SrNo +
		Punch_Time +
		Location +
		Delegate_Ind +
		App_Level +
		Next_MandLevel +
		Max_App_Level +
		MyLevel +
		Delegate_ByCode +
		Delegate_ByName +
		IsApproved +
		ApprovedBy + 
		ApprovedOn + 
		Approval_Remark +
		IsRejected + 
		RejectedBy + 
		RejectedOn + 
		Only_Punch_Time +
		Rejection_Remark + 
		Fyear + 
		Photo_Availalbe ;
		
	}
	public String getPhoto_Availalbe() {
		return Photo_Availalbe;
	}

	public void setPhoto_Availalbe(String photo_Availalbe) {
		Photo_Availalbe = photo_Availalbe;
	}

	public String getFyear() {
		return Fyear;
	}

	public void setFyear(String fyear) {
		Fyear = fyear;
	}

	public String getApprovedOrReject() {
		return ApprovedOrReject;
	}

	public void setApprovedOrReject(String approvedOrReject) {
		ApprovedOrReject = approvedOrReject;
	}
	
	
	/**
	 * Reads only the boolean flag and never the String Selected.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	
	
	public String getCompCode() {
		return CompCode;
	}
	public void setCompCode(String compCode) {
		CompCode = compCode;
	}
	public String getDocNo() {
		return DocNo;
	}
	public void setDocNo(String docNo) {
		DocNo = docNo;
	}
	public String getDocSrNo() {
		return DocSrNo;
	}
	public void setDocSrNo(String docSrNo) {
		DocSrNo = docSrNo;
	}
	public String getDocDate() {
		return DocDate;
	}
	public void setDocDate(String docDate) {
		DocDate = docDate;
	}
	public String getEmpCode() {
		return EmpCode;
	}
	public void setEmpCode(String empCode) {
		EmpCode = empCode;
	}
	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String empName) {
		EmpName = empName;
	}
	public String getPunch_Type() {
		return Punch_Type;
	}
	public void setPunch_Type(String punch_Type) {
		Punch_Type = punch_Type;
	}
	public String getPunch_SrNo() {
		return Punch_SrNo;
	}
	public void setPunch_SrNo(String punch_SrNo) {
		Punch_SrNo = punch_SrNo;
	}
	public String getPunch_Time() {
		return Punch_Time;
	}
	public void setPunch_Time(String punch_Time) {
		Punch_Time = punch_Time;
	}
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	public String getDelegate_Ind() {
		return Delegate_Ind;
	}
	public void setDelegate_Ind(String delegate_Ind) {
		Delegate_Ind = delegate_Ind;
	}
	public String getApp_Level() {
		return App_Level;
	}
	public void setApp_Level(String app_Level) {
		App_Level = app_Level;
	}
	public String getNext_MandLevel() {
		return Next_MandLevel;
	}
	public void setNext_MandLevel(String next_MandLevel) {
		Next_MandLevel = next_MandLevel;
	}
	public String getMax_App_Level() {
		return Max_App_Level;
	}
	public void setMax_App_Level(String max_App_Level) {
		Max_App_Level = max_App_Level;
	}
	public String getMyLevel() {
		return MyLevel;
	}
	public void setMyLevel(String myLevel) {
		MyLevel = myLevel;
	}
	public String getDelegate_ByCode() {
		return Delegate_ByCode;
	}
	public void setDelegate_ByCode(String delegate_ByCode) {
		Delegate_ByCode = delegate_ByCode;
	}
	public String getDelegate_ByName() {
		return Delegate_ByName;
	}
	public void setDelegate_ByName(String delegate_ByName) {
		Delegate_ByName = delegate_ByName;
	}
	public String getIsApproved() {
		return IsApproved;
	}
	public void setIsApproved(String isApproved) {
		IsApproved = isApproved;
	}
	public String getApprovedBy() {
		return ApprovedBy;
	}
	public void setApprovedBy(String approvedBy) {
		ApprovedBy = approvedBy;
	}
	public String getApprovedOn() {
		return ApprovedOn;
	}
	public void setApprovedOn(String approvedOn) {
		ApprovedOn = approvedOn;
	}
	public String getApproval_Remark() {
		return Approval_Remark;
	}
	public void setApproval_Remark(String approval_Remark) {
		Approval_Remark = approval_Remark;
	}
	public String getIsRejected() {
		return IsRejected;
	}
	public void setIsRejected(String isRejected) {
		IsRejected = isRejected;
	}
	public String getRejectedBy() {
		return RejectedBy;
	}
	public void setRejectedBy(String rejectedBy) {
		RejectedBy = rejectedBy;
	}
	public String getRejectedOn() {
		return RejectedOn;
	}
	public void setRejectedOn(String rejectedOn) {
		RejectedOn = rejectedOn;
	}
	public String getRejection_Remark() {
		return Rejection_Remark;
	}
	public void setRejection_Remark(String rejection_Remark) {
		Rejection_Remark = rejection_Remark;
	}
	
	/**
	 * Starts as null. The setter stores the reference it is given, so the caller and this object
	 * then refer to the same Bitmap.
	 */
	private Bitmap bitmap = null;
	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	
}
