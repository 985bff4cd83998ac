/*
 * Holds one pending request row: employee code and name, department, from and to dates, leave type
 * and day type. All seven fields are private strings that default to "", with a getter and setter
 * for each field.
 */
package com.torriren.bean;

public class BeanPendingApprovalDetials {

    private String EmpCode="",EmpName="",Department="",FromDate="",ToDate="",LeaveType="",DayType="";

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

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    /**
     * Dates are kept as text with no check on format or order, so a from-date later than the
     * to-date is stored as given.
     */
    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String leaveType) {
        LeaveType = leaveType;
    }

    public String getDayType() {
        return DayType;
    }

    public void setDayType(String dayType) {
        DayType = dayType;
    }
}
