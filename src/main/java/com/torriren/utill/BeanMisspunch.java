/*
 * Holds one missed-punch application as string fields that start empty, plus a boolean selection
 * flag that starts false. Each field has a plain getter and setter with no validation, so Date and
 * Time keep exactly the text the caller supplies, and a setter given null makes the matching
 * getter return null.
 */
package com.torriren.utill;

public class BeanMisspunch {
    private String MisspunchAppNo="";
    private String ItemNo="";
    private String Month="";
    private String Type="";
    /**
     * punchMissed is the only string field here that starts with a lower-case letter, so its
     * accessors are getPunchMissed and setPunchMissed.
     */
    private String punchMissed="";
    private String Date="";
    private String Time="";
    private String Remarks="";
    private String AppliedOn="";
    private String Status="";
    /**
     * AppRejRemark is stored separately from Remarks; setting one never alters the other.
     */
    private String AppRejRemark="";
    /**
     * selected defaults to false and is independent of Status.
     */
    private boolean selected = false;

    public String getAppRejRemark(){
        return AppRejRemark;
    }
    public void setAppRejRemark(String AppRejRemark){
        this.AppRejRemark = AppRejRemark;
    }
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public String getMisspunchAppNo(){
        return MisspunchAppNo;
    }
    public void setMisspunchAppNo(String MisspunchAppNo){
        this.MisspunchAppNo = MisspunchAppNo;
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
    public String getType(){
        return Type;
    }
    public void setType(String Type){
        this.Type = Type;
    }
    public String getPunchMissed() {
        return punchMissed;
    }

    public void setPunchMissed(String punchMissed) {
        this.punchMissed = punchMissed;
    }

    public String getDate(){
        return Date;
    }
    public void setDate(String Date){
        this.Date = Date;
    }
    public String getTime(){
        return Time;
    }
    public void setTime(String Time){
        this.Time = Time;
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
}
