/*
 * Holds one leave application as string fields plus a boolean selection flag, with a plain getter
 * and setter for each field and no logic between them. Every string field starts as the empty
 * string, so a new instance returns "" rather than null until a setter runs. The setters store
 * whatever they get, null included, with no check or conversion. Dates, times, day counts and
 * hours all stay as text, so any parsing or arithmetic belongs to the code that reads them.
 */
package com.torriren.utill;

public class BeanLeave {
    private String LeaveAppNo="";
    private String ItemNo="";
    private String Month="";
    private String LeaveType="";
    private String Half="";
    /**
     * Days is text, not a number, so a value such as "1.5" has to be parsed by the caller before
     * it can be added up.
     */
    private String Days="";
    private String FromDate="";
    private String FromTime="";
    private String ToDate="";
    private String ToTime="";
    private String Remarks="";
    private String AppliedOn="";
    /**
     * TotalHours is also text and is independent of FromTime and ToTime; setting the times does
     * not recompute it.
     */
    private String TotalHours="";
    private String Status="";
    private String AppRejRemark="";
    /**
     * IsAttechmentExists and IsPhotoAvailable are strings, not booleans, so callers must compare
     * their text to decide whether an attachment or photo is present.
     */
    private String IsAttechmentExists="";
    private String IsPhotoAvailable="";
    /**
     * The extension is kept apart from any attachment flag; an empty string here means no
     * extension has been set yet.
     */
    private String Attachment_Extention="";
    private String Emp_Code = "";
    /**
     * selected starts false and changes only through setSelected; it is unrelated to Status, so
     * changing one leaves the other as it was.
     */
    private boolean selected = false;

    public String getIsAttechmentExists() {
        return IsAttechmentExists;
    }

    public void setIsAttechmentExists(String isAttechmentExists) {
        IsAttechmentExists = isAttechmentExists;
    }

    public String getIsPhotoAvailable() {
        return IsPhotoAvailable;
    }

    public void setIsPhotoAvailable(String isPhotoAvailable) {
        IsPhotoAvailable = isPhotoAvailable;
    }

    public String getAttachment_Extention() {
        return Attachment_Extention;

    }

    public void setAttachment_Extention(String attachment_Extention) {
        Attachment_Extention = attachment_Extention;
    }

    public String getAppRejRemark(){
        return AppRejRemark;
    }
    public void setAppRejRemark(String AppRejRemark){
        this.AppRejRemark = AppRejRemark;
    }
    public String getTotalHours() {
        return TotalHours;
    }

    public void setTotalHours(String totalHours) {
        TotalHours = totalHours;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLeaveAppNo(){
        return LeaveAppNo;
    }
    public void setLeaveAppNo(String LeaveAppNo){
        this.LeaveAppNo = LeaveAppNo;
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
    public String getHalf(){
        return Half;
    }
    public void setHalf(String Half){
        this.Half = Half;
    }
    public String getDays(){
        return Days;
    }
    public void setDays(String Days){
        this.Days = Days;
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

    public String getEmp_Code() {
        return Emp_Code;
    }

    public void setEmp_Code(String emp_Code) {
        Emp_Code = emp_Code;
    }
}
