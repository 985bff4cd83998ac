/*
 * Holds one record with an employee code and name, a reference category and number, a customer, a
 * status and a location. Each is a private string that defaults to "" and has a getter and setter.
 */
package com.torriren.bean;

public class BeanOD_Resource {

    private String EmpCode="",EmpName="",Ref_Category="",Ref_No="",Customer="",Status="",Loacation="";

    /**
     * The accessor names follow the field Loacation as it is spelled, so callers must use
     * getLoacation and setLoacation.
     */
    public String getLoacation() {
        return Loacation;
    }

    public void setLoacation(String loacation) {
        Loacation = loacation;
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

    public String getRef_Category() {
        return Ref_Category;
    }

    public void setRef_Category(String ref_Category) {
        Ref_Category = ref_Category;
    }

    public String getRef_No() {
        return Ref_No;
    }

    public void setRef_No(String ref_No) {
        Ref_No = ref_No;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
