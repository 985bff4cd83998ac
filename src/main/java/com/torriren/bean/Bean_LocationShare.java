/*
 * Declares nine private string fields initialised empty and no methods, so code outside the class
 * can neither read nor set them.
 */
package com.torriren.bean;

public class Bean_LocationShare {
    private String Company_Code = "";
    private String FYear = "";
    private String Doc_Date = "";
    private String Emp_Code = "";
    private String SrNo = "";
    private String Activity_Code = "";
    private String Activity_Name = "";
    private String Project_Code = "";
    private String Project_Name = "";
}
