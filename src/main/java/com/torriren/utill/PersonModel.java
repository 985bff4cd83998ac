/*
 * Holds five public String fields for one employee, each with a plain getter and setter. No
 * constructor is declared, so the default one leaves every field null until a setter or a direct
 * field write assigns it. A caller reading an unset field gets null, not an empty string.
 */
package com.torriren.utill;

public class PersonModel {

    public String EmpCode ;
    public String EmployeeName ;
    public String Department ;
    public String Designation ;
    public String Company;

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }
}
