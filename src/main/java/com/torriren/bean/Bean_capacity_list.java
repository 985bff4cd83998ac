/*
 * Holds one day's headcount and capacity figures: date, weekday, total, present, absent, minimum
 * and actual capacity. Each is a String that starts empty and is stored and returned unchanged.
 */
package com.torriren.bean;

public class Bean_capacity_list {
    private String Tran_Date="";
    private String Week_Day="";
    /**
     * Total, Present and Absent are not linked. Setting Present to "8" with Total at "10" leaves
     * Absent as it was instead of making it "2".
     */
    private String Total="";
    private String Present="";
    private String Absent="";
    /**
     * Both capacities are text, so comparing them needs parsing; compared as strings, "9" sorts
     * after "10".
     */
    private String Min_Capacity="";
    private String Actual_Capacity="";

    public String getTran_Date() {
        return Tran_Date;
    }
    public void setTran_Date(String tran_Date) {
        Tran_Date = tran_Date;
    }

    public String getWeek_Day() {
        return Week_Day;
    }
    public void setWeek_Day(String week_Day) {
        Week_Day = week_Day;
    }

    public String getTotal() {
        return Total;
    }
    public void setTotal(String total) {
        Total = total;
    }

    public String getPresent() {
        return Present;
    }
    public void setPresent(String present) {
        Present = present;
    }

    public String getAbsent() {
        return Absent;
    }
    public void setAbsent(String absent) {
        Absent = absent;
    }

    public String getMin_Capacity() {
        return Min_Capacity;
    }
    public void setMin_Capacity(String min_Capacity) {
        Min_Capacity = min_Capacity;
    }

    public String getActual_Capacity() {
        return Actual_Capacity;
    }
    public void setActual_Capacity(String actual_Capacity) {
        Actual_Capacity = actual_Capacity;
    }
}
