/*
 * Holds one shift-change application as string fields that start empty, plus a boolean selection
 * flag that starts false. The accessors store and return values as given, with no validation, so a
 * setter given null makes its getter return null.
 */
package com.torriren.utill;

public class BeanShiftChange {


    /**
     * ApplicationNo is the identifier here, rather than a name ending in AppNo as in the other
     * application beans, so generic code has to call getApplicationNo.
     */
    private String ApplicationNo="";
    private String ItemNo="";
    private String Month="";
    private String Type="";
    /**
     * ShiftRequired is free text; nothing in this class checks it against a BeanShift code.
     */
    private String ShiftRequired="";
    private String Date="";
    private String Remarks="";
    private String AppliedOn="";
    private String Status="";
    private String AppRejRemark="";
    /**
     * selected starts false and is independent of Status and AppRejRemark.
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

    public String getApplicationNo()
    {
        return ApplicationNo;
    }

    public void setApplicationNo(String ApplicationNo)
    {
        this.ApplicationNo = ApplicationNo;
    }

    public String getItemNo()
    {
        return ItemNo;
    }

    public void setItemNo(String ItemNo)
    {
        this.ItemNo = ItemNo;
    }

    public String getMonth()
    {
        return Month;
    }

    public void setMonth(String Month)
    {
        this.Month = Month;
    }

    public String getType()
    {
        return Type;
    }

    public void setType(String Type)
    {
        this.Type = Type;
    }

    public String getShiftRequired()
    {
        return ShiftRequired;
    }

    public void setShiftRequired(String ShiftRequired)
    {
        this.ShiftRequired = ShiftRequired;
    }

    public String getDate()
    {
        return Date;
    }

    public void setDate(String Date)
    {
        this.Date = Date;
    }

    public String getRemarks()
    {
        return Remarks;
    }

    public void setRemarks(String Remarks)
    {
        this.Remarks = Remarks;
    }

    public String getAppliedOn()
    {
        return AppliedOn;
    }

    public void setAppliedOn(String AppliedOn)
    {
        this.AppliedOn = AppliedOn;
    }

    public String getStatus()
    {
        return Status;
    }

    public void setStatus(String Status)
    {
        this.Status = Status;
    }
}
