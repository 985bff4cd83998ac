/*
 * Holds one overtime entry with a department, an employee code and name, a location and an amount.
 * Each is a private string that defaults to "" behind a plain getter and setter.
 */
package com.torriren.bean;

public class BeanOverTime {

    private String Department="",OT_Amount="",EmpCode="",EmpName="",Location="";

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getOT_Amount() {
        return OT_Amount;
    }

    /**
     * this. is needed because the parameter shares the field's name OT_Amount; the amount is kept
     * as text and is never parsed.
     */
    public void setOT_Amount(String OT_Amount) {
        this.OT_Amount = OT_Amount;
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

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }
}
