/*
 * Holds one employee's loan record: code, name, department, loan type, and the loan, cleared and
 * pending amounts. Each of the seven private fields is a string that defaults to "" and is read
 * and written by a plain getter and setter.
 */
package com.torriren.bean;

public class BeanLoanDetails {

    private String empCode="";
    private String empName="";
    private String LoanType="";

    private String Department="";
    /**
     * The amounts are text, and no link between LoanAmount, ClearedLoan and PendingLoan is kept
     * here, so callers compute or check any balance themselves.
     */
    private String LoanAmount="";
    private String ClearedLoan="";
    private String PendingLoan="";



    public String getLoanType() {
        return LoanType;
    }

    public void setLoanType(String loanType) {
        LoanType = loanType;
    }

    public String getEmpCode() {
        return empCode;
    }

    /**
     * this. is needed because the field and the parameter share the name empCode.
     */
    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getLoanAmount() {
        return LoanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        LoanAmount = loanAmount;
    }

    public String getClearedLoan() {
        return ClearedLoan;
    }

    public void setClearedLoan(String clearedLoan) {
        ClearedLoan = clearedLoan;
    }

    public String getPendingLoan() {
        return PendingLoan;
    }

    public void setPendingLoan(String pendingLoan) {
        PendingLoan = pendingLoan;
    }
}
