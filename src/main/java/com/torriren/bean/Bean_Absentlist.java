/*
 * Holds one absence entry with a leave date, an employee code and name, a department and a reason.
 * Each is a private string that defaults to "" behind a getter and setter.
 */
package com.torriren.bean;

public class Bean_Absentlist {


    private String Leave_Date="",Emp_Code="",Emp_Name="",Department="",Reason="";

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    /**
     * The leave date is text and no date format is checked, so sorting or comparing these dates is
     * left to the caller.
     */
    public String getLeave_Date() {
        return Leave_Date;
    }

    public void setLeave_Date(String leave_Date) {
        Leave_Date = leave_Date;
    }

    public String getEmp_Code() {
        return Emp_Code;
    }

    public void setEmp_Code(String emp_Code) {
        Emp_Code = emp_Code;
    }

    public String getEmp_Name() {
        return Emp_Name;
    }

    public void setEmp_Name(String emp_Name) {
        Emp_Name = emp_Name;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }
}
