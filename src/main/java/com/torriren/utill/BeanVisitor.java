/*
 * Holds one visitor entry as string fields that start empty, plus a boolean selection flag that
 * starts false. Each field has a plain getter and setter with no validation or conversion. Dates,
 * times and the mobile number are all kept as text, so formatting and checking are left to the
 * caller.
 */
package com.torriren.utill;

public class BeanVisitor {

    /**
     * OSDAppNo has the same name as the field in BeanOSD, but the two classes share no type or
     * state.
     */
    private String OSDAppNo="";
    /**
     * DateRange is stored separately from FromDate and ToDate; setting either side never updates
     * the other.
     */
    private String DateRange="";
    private String VisitorMobileNo="";
    private String VisitorName="";
    private String FromDate="";
    private String ToDate="";
    private String VisitTime="";
    private String VisitorCompany="";
    private String VisitType="";
    private String VisitPurpose="";
    private String VisitingPerson="";
    private String Department="";
    private String Createdon="";
    private String Status="";
    /**
     * ApproverRemark takes the place of the AppRejRemark used by the other beans, so code handling
     * both kinds must call different accessors.
     */
    private String ApproverRemark="";
    private String OtherFacility="";
    private String AddRemarks="";
    /**
     * selected defaults to false and is independent of Status.
     */
    private boolean selected = false;

    public String getOSDAppNo(){
        return OSDAppNo;
    }
    public void setOSDAppNo(String OSDAppNo){
        this.OSDAppNo = OSDAppNo;
    }

    public String getDateRange(){
        return DateRange;
    }
    public void setDateRange(String DateRange){
        this.DateRange = DateRange;
    }

    public String getVisitorMobileNo(){
        return VisitorMobileNo;
    }
    /**
     * Whatever the parameter is called, the argument is stored as VisitorMobileNo and is what
     * getVisitorMobileNo returns.
     */
    public void setVisitorMobileNo(String VisitPersonDesignation){
        this.VisitorMobileNo = VisitPersonDesignation;
    }

    public String getVisitorName(){
        return VisitorName;
    }
    public void setVisitorName(String VisitorName){
        this.VisitorName = VisitorName;
    }

    public String getFromDate(){
        return FromDate;
    }
    public void setFromDate(String FromDate){
        this.FromDate = FromDate;
    }

    public String getToDate(){
        return ToDate;
    }
    public void setToDate(String ToDate){
        this.ToDate = ToDate;
    }

    public String getVisitTime(){
        return VisitTime;
    }
    public void setVisitTime(String VisitTime){
        this.VisitTime = VisitTime;
    }

    public String getVisitorCompany(){
        return VisitorCompany;
    }
    public void setVisitorCompany(String VisitorCompany){
        this.VisitorCompany = VisitorCompany;
    }

    public String getVisitType(){
        return VisitType;
    }

    public void setVisitType(String VisitType){
        this.VisitType = VisitType;
    }

    public String getVisitPurpose(){
        return VisitPurpose;
    }
    public void setVisitPurpose(String VisitPurpose){
        this.VisitPurpose = VisitPurpose;
    }

    public String getVisitingPerson(){
        return VisitingPerson;
    }
    public void setVisitingPerson(String VisitingPerson){
        this.VisitingPerson = VisitingPerson;
    }
    public String getDepartment(){
        return Department;
    }
    public void setDepartment(String Department){
        this.Department = Department;
    }
    public String getCreatedon(){
        return Createdon;
    }
    public void setCreatedon(String Createdon){
        this.Createdon = Createdon;
    }
    public String getStatus(){
        return Status;
    }
    public void setStatus(String Status){
        this.Status = Status;
    }
    public String getApproverRemark(){
        return ApproverRemark;
    }
    public void setApproverRemark(String ApproverRemark){
        this.ApproverRemark = ApproverRemark;
    }
    public String getOtherFacility(){
        return OtherFacility;
    }
    public void setOtherFacility(String OtherFacility){
        this.OtherFacility = OtherFacility;
    }
    public String getAddRemarks(){
        return AddRemarks;
    }
    public void setAddRemarks(String AddRemarks){
        this.AddRemarks = AddRemarks;
    }
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
