/*
 * Holds one attendance row of eight string fields with plain getters and setters, each field
 * starting empty. Status and time pairs, LateComeStatus with InTime and EarlyGoStatus with
 * OutTime, are set separately. Nothing derives a status or ActHRS from the times, so callers must
 * fill them consistently.
 */
package com.torriren.bean;

public class Bean_LateCome {
    private String Date = "";
    private String EmpCode = "";
    private String EmpName = "";
    private String LateComeStatus = "";
    private String InTime = "";
    private String EarlyGoStatus = "";
    private String OutTime = "";
    /**
     * ActHRS is text, so a value such as "08:30" is returned exactly as set and must be parsed by
     * the caller before any arithmetic.
     */
    private String ActHRS = "";

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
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

    public String getLateComeStatus() {
        return LateComeStatus;
    }

    public void setLateComeStatus(String lateComeStatus) {
        LateComeStatus = lateComeStatus;
    }

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public String getEarlyGoStatus() {
        return EarlyGoStatus;
    }

    public void setEarlyGoStatus(String earlyGoStatus) {
        EarlyGoStatus = earlyGoStatus;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public String getActHRS() {
        return ActHRS;
    }

    public void setActHRS(String actHRS) {
        ActHRS = actHRS;
    }
}
