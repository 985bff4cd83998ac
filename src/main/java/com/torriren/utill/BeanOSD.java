/*
 * Holds one OSD application as string fields that start as the empty string, plus a boolean
 * selection flag that starts false. The getters and setters pass references straight through with
 * no checks, so a setter given null makes the matching getter return null. The date, time, remark
 * and status fields mirror those in BeanLeave, and this class adds Activity, Project and OSDType.
 */
package com.torriren.utill;

public class BeanOSD {
    private String OSDAppNo="";
    private String ItemNo="";
    private String Month="";
    /**
     * LeaveType and OSDType are two independent fields; neither setter touches the other, so each
     * must be set explicitly.
     */
    private String LeaveType="";
    /**
     * FromDate, FromTime, ToDate and ToTime are plain text with no check that the end comes after
     * the start.
     */
    private String FromDate="";
    private String FromTime="";
    private String ToDate="";
    private String ToTime="";
    private String Remarks="";
    private String AppliedOn="";
    private String Status="";
    private String Activity="";
    private String Project="";
    private String AppRejRemark="";
    private String OSDType="";
    /**
     * selected defaults to false and is changed only through setSelected, separately from Status.
     */
    private boolean selected = false;



    public String getAppRejRemark(){
        return AppRejRemark;
    }
    public void setAppRejRemark(String AppRejRemark){
        this.AppRejRemark = AppRejRemark;
    }
    public String getActivity(){
        return Activity;
    }
    public void setActivity(String Activity){
        this.Activity = Activity;
    }
    public String getProject(){
        return Project;
    }
    public void setProject(String Project){
        this.Project = Project;
    }
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public String getOSDAppNo(){
        return OSDAppNo;
    }
    public void setOSDAppNo(String OSDAppNo){
        this.OSDAppNo = OSDAppNo;
    }
    public String getItemNo(){
        return ItemNo;
    }
    public void setItemNo(String ItemNo){
        this.ItemNo = ItemNo;
    }
    public String getMonth(){
        return Month;
    }
    public void setMonth(String Month){
        this.Month = Month;
    }
    public String getLeaveType(){
        return LeaveType;
    }
    public void setLeaveType(String LeaveType){
        this.LeaveType = LeaveType;
    }
    public String getFromDate(){
        return FromDate;
    }
    public void setFromDate(String FromDate){
        this.FromDate = FromDate;
    }
    public String getFromTime(){
        return FromTime;
    }
    public void setFromTime(String FromTime){
        this.FromTime = FromTime;
    }
    public String getToDate(){
        return ToDate;
    }
    public void setToDate(String ToDate){
        this.ToDate = ToDate;
    }
    public String getToTime(){
        return ToTime;
    }
    public void setToTime(String ToTime){
        this.ToTime = ToTime;
    }
    public String getRemarks(){
        return Remarks;
    }
    public void setRemarks(String Remarks){
        this.Remarks = Remarks;
    }
    public String getAppliedOn(){
        return AppliedOn;
    }
    public void setAppliedOn(String AppliedOn){
        this.AppliedOn = AppliedOn;
    }
    public String getStatus(){
        return Status;
    }
    public void setStatus(String Status){
        this.Status = Status;
    }
    public String getOSDType(){
        return OSDType;
    }
    public void setOSDType(String OSDType){
        this.OSDType = OSDType;
    }
}
