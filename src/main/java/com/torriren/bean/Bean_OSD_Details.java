/*
 * Holds one row of six string fields, each starting empty, with a plain getter and setter apiece
 * and no validation. Project_Name and Activity_Name carry names only, with no code fields beside
 * them, and Date is text that is never parsed here.
 */
package com.torriren.bean;

public class Bean_OSD_Details {
    private String Emp_Code = "";
    private String EmpName = "";
    /**
     * Setters accept null as well as empty text, so a getter can return null after being given it.
     */
    private String Date = "";
    private String Reason = "";
    private String Project_Name = "";
    private String Activity_Name = "";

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

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getProject_Name() {
        return Project_Name;
    }

    public void setProject_Name(String project_Name) {
        Project_Name = project_Name;
    }

    public String getActivity_Name() {
        return Activity_Name;
    }

    public void setActivity_Name(String activity_Name) {
        Activity_Name = activity_Name;
    }
}
