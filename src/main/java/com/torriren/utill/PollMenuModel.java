/*
 * Ten public String fields and no methods; the default constructor leaves each one null until it
 * is assigned.
 */
package com.torriren.utill;

public class PollMenuModel {

    public String CompanyCode;
    public String CompanyName;
    public String BranchCode;
    public String BranchName;
    public String DeptCode;
    public String DeptName;
    public String Designation;
    public String Compnay;
    public String Gender;
    public String DesignationCode;


}
