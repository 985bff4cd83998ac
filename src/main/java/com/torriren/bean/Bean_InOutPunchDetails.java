/*
 * Holds one day's in and out punch data as seven string fields, each starting empty and reached
 * through a plain getter and setter. Punch values and their locations are separate text fields, so
 * nothing links an InPunch to its Location_Of_InPunch except the caller setting both.
 */
package com.torriren.bean;

public class Bean_InOutPunchDetails {

    /**
     * Dates and punch times are strings. A punch that was never set reads as an empty string, not
     * null.
     */
    private String Date = "";
    private String Emp_Code = "";
    private String EmpName = "";
    private String InPunch = "";
    private String Location_Of_InPunch = "";
    private String OutPunch = "";
    private String Location_Of_OutPunch = "";

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getEmp_Code() {
        return Emp_Code;
    }

    public void setEmp_Code(String emp_Code) {
        Emp_Code = emp_Code;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getInPunch() {
        return InPunch;
    }

    public void setInPunch(String inPunch) {
        InPunch = inPunch;
    }

    public String getLocation_Of_InPunch() {
        return Location_Of_InPunch;
    }

    public void setLocation_Of_InPunch(String location_Of_InPunch) {
        Location_Of_InPunch = location_Of_InPunch;
    }

    public String getOutPunch() {
        return OutPunch;
    }

    public void setOutPunch(String outPunch) {
        OutPunch = outPunch;
    }

    public String getLocation_Of_OutPunch() {
        return Location_Of_OutPunch;
    }

    public void setLocation_Of_OutPunch(String location_Of_OutPunch) {
        Location_Of_OutPunch = location_Of_OutPunch;
    }
}
