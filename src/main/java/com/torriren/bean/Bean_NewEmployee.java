/*
 * Holds one employee summary as eight string fields, each starting empty and exposed through a
 * plain getter and setter with no validation.
 */
package com.torriren.bean;

public class Bean_NewEmployee {
    private String EmpCode = "";
    private String EmpName = "";
    private String Department = "";
    /**
     * DOJ is kept as unparsed text; whatever format the caller sets is returned unchanged.
     */
    private String DOJ = "";
    private String HOD_Name = "";
    private String Designation = "";
    private String Branch = "";
    /**
     * Emp_Photo is a String like the other fields; this class stores and returns it unchanged and
     * does no conversion to image data.
     */
    private String Emp_Photo = "";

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

    public String getDOJ() {
        return DOJ;
    }

    public void setDOJ(String DOJ) {
        // Parameter and field are both DOJ, and in setHOD_Name both are HOD_Name, so this. is
        // needed in both setters for the value to reach the field.
        this.DOJ = DOJ;
    }

    public String getHOD_Name() {
        return HOD_Name;
    }

    public void setHOD_Name(String HOD_Name) {
        this.HOD_Name = HOD_Name;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getEmp_Photo() {
        return Emp_Photo;
    }

    public void setEmp_Photo(String emp_Photo) {
        Emp_Photo = emp_Photo;
    }
}
