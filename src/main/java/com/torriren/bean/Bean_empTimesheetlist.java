/*
 * Describes one employee row: designation, company code and name, employee code and name,
 * department, grade and a selection value. All are Strings that start empty and pass through
 * getters and setters unchanged.
 */
package com.torriren.bean;

public class Bean_empTimesheetlist {
    private String Designation="";
    /**
     * Select is kept as a String rather than a boolean, so a caller marking a row stores and
     * compares text, and an unset row holds the empty string.
     */
    private String Select="";
    private String Company ="";
    private String CompanyName="";
    private String EmpCode="";
    private String EmpName="";
    private String Department="";
    private String Grade="";

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getSelect() {
        return Select;
    }

    public void setSelect(String select) {
        Select = select;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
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

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }


}
