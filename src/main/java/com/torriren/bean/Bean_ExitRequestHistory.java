/*
 * Holds one exit request record as fourteen string properties plus a boolean selection flag, each
 * exposed through a public getter and setter with no other logic. String fields start as empty
 * strings and selected starts false, so an untouched instance returns "" and false rather than
 * null. Dates such as Resignation_Date and LastWorking_Date are kept as text and are never parsed
 * or compared here.
 */
package com.torriren.bean;

public class Bean_ExitRequestHistory {
    private String Company_Code = "";
    private String FYear = "";
    private String LYear = "";
    private String Doc_Date = "";
    private String Doc_No = "";
    private String Doc_SrNo = "";
    private String Doc_Type = "";
    private String Emp_Code = "";
    private String Resignation_Date = "";
    private String LastWorking_Date = "";
    private String ReasonForLeaving = "";
    private String CreatedOn = "";
    /**
     * Leave_Status and AppRejRemark are free text; no allowed set of values is checked, so any
     * string a caller sets comes back unchanged.
     */
    private String Leave_Status = "";
    private String AppRejRemark = "";
    /**
     * The selection flag is independent of the record data: setting it changes no other field, and
     * its getter uses the is prefix rather than get.
     */
    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }

    public String getFYear() {
        return FYear;
    }

    /**
     * The parameter matches the field name, so this. is what makes the assignment reach the field;
     * setLYear and setSelected rely on the same.
     */
    public void setFYear(String FYear) {
        this.FYear = FYear;
    }

    public String getLYear() {
        return LYear;
    }

    public void setLYear(String LYear) {
        this.LYear = LYear;
    }

    public String getDoc_Date() {
        return Doc_Date;
    }

    public void setDoc_Date(String doc_Date) {
        Doc_Date = doc_Date;
    }

    public String getDoc_No() {
        return Doc_No;
    }

    public void setDoc_No(String doc_No) {
        Doc_No = doc_No;
    }

    public String getDoc_SrNo() {
        return Doc_SrNo;
    }

    public void setDoc_SrNo(String doc_SrNo) {
        Doc_SrNo = doc_SrNo;
    }

    public String getDoc_Type() {
        return Doc_Type;
    }

    public void setDoc_Type(String doc_Type) {
        Doc_Type = doc_Type;
    }

    public String getEmp_Code() {
        return Emp_Code;
    }

    public void setEmp_Code(String emp_Code) {
        Emp_Code = emp_Code;
    }

    public String getResignation_Date() {
        return Resignation_Date;
    }

    public void setResignation_Date(String resignation_Date) {
        Resignation_Date = resignation_Date;
    }

    public String getLastWorking_Date() {
        return LastWorking_Date;
    }

    public void setLastWorking_Date(String lastWorking_Date) {
        LastWorking_Date = lastWorking_Date;
    }

    public String getReasonForLeaving() {
        return ReasonForLeaving;
    }

    public void setReasonForLeaving(String reasonForLeaving) {
        ReasonForLeaving = reasonForLeaving;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getLeave_Status() {
        return Leave_Status;
    }

    public void setLeave_Status(String leave_Status) {
        Leave_Status = leave_Status;
    }

    public String getAppRejRemark() {
        return AppRejRemark;
    }

    public void setAppRejRemark(String appRejRemark) {
        AppRejRemark = appRejRemark;
    }
}
