/*
 * Holds one row of four string fields, DT, Emp_Code, EmpName and Type, each starting empty and
 * exposed through a plain getter and setter.
 */
package com.torriren.bean;

public class Bean_HOD_Mispunchlist {
    private String DT = "";
    private String Emp_Code = "";
    private String EmpName = "";
    private String Type = "";

    public String getDT() {
        return DT;
    }

    public void setDT(String DT) {
        // Parameter and field are both named DT, so this. is needed for the value to be stored.
        this.DT = DT;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
