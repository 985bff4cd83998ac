/*
 * Holds a shift's code, name, start time and end time as strings that start empty, each behind a
 * plain getter and setter. Because the times are text, any comparison or duration arithmetic is
 * left to callers.
 */
package com.torriren.utill;

public class BeanShift {
    private String ShiftCode="";
    private String ShiftName="";
    private String FromTime="";
    private String ToTime="";
    public String getShiftCode(){
        return ShiftCode;
    }
    public void setShiftCode(String ShiftCode){
        this.ShiftCode = ShiftCode;
    }
    public String getShiftName(){
        return ShiftName;
    }
    public void setShiftName(String ShiftName){
        this.ShiftName = ShiftName;
    }
    public String getFromTime(){
        return FromTime;
    }
    public void setFromTime(String FromTime){
        this.FromTime = FromTime;
    }
    public String getToTime(){
        return ToTime;
    }
    public void setToTime(String ToTime){
        this.ToTime = ToTime;
    }
}
