/*
 * Holds one row of a salary structure, made of a particular with a serial number, entitlement
 * amounts and a set of indicator strings for the salary component. Every field starts as an empty
 * string. The getters and setters only copy values in and out, and no method computes, parses or
 * validates anything.
 */
package com.torriren.bean;

public class SalaryStructureBean {

	/**
	 * These fields are package-private, so classes in com.torriren.bean can write them directly and
	 * skip the setters.
	 */
	String Perticular = "";
	/**
	 * SrNor is kept as a String, so sorting rows by it compares text: "10" comes before "9" unless
	 * the caller parses it.
	 */
	String SrNor = "";
	String Entitlement = "";
	/**
	 * Daily, entitlement_per_Month and entitlement_per_Year are stored independently. No setter
	 * derives one from another, so they agree only if the caller sets consistent values.
	 */
	String Daily = "";
	String entitlement_per_Month = "";
	String entitlement_per_Year = "";
	
	/**
	 * The indicator fields below each hold whatever string the caller supplies. Nothing here
	 * limits their values or checks them against each other.
	 */
	String Salary_Comp_Name = "";
	String Ctc_Ind = "";
	String Gross_Ind = "";
	String Gross_Total_Ind = "";
	String Ctc_Total_Ind = "";
	String PF_Ind = "";
	String OT_Ind = "";
	String Taxable_Ind = "";
	String Basic_Ind = "";
	/**
	 * Fully_Taxable_Ind and Partly_Taxable_Ind are separate fields, and setting one does not
	 * change the other or Taxable_Ind.
	 */
	String Fully_Taxable_Ind = "";
	String Partly_Taxable_Ind = "";

	public String getPerticular() {
		return Perticular;
	}

	public void setPerticular(String perticular) {
		Perticular = perticular;
	}

	public String getSalary_Comp_Name() {
		return Salary_Comp_Name;
	}

	public void setSalary_Comp_Name(String salary_Comp_Name) {
		Salary_Comp_Name = salary_Comp_Name;
	}

	public String getCtc_Ind() {
		return Ctc_Ind;
	}

	public void setCtc_Ind(String ctc_Ind) {
		Ctc_Ind = ctc_Ind;
	}

	public String getGross_Ind() {
		return Gross_Ind;
	}

	public void setGross_Ind(String gross_Ind) {
		Gross_Ind = gross_Ind;
	}

	public String getGross_Total_Ind() {
		return Gross_Total_Ind;
	}

	public void setGross_Total_Ind(String gross_Total_Ind) {
		Gross_Total_Ind = gross_Total_Ind;
	}

	public String getCtc_Total_Ind() {
		return Ctc_Total_Ind;
	}

	public void setCtc_Total_Ind(String ctc_Total_Ind) {
		Ctc_Total_Ind = ctc_Total_Ind;
	}

	public String getPF_Ind() {
		return PF_Ind;
	}

	public void setPF_Ind(String pF_Ind) {
		PF_Ind = pF_Ind;
	}

	public String getOT_Ind() {
		return OT_Ind;
	}

	public void setOT_Ind(String oT_Ind) {
		OT_Ind = oT_Ind;
	}

	public String getTaxable_Ind() {
		return Taxable_Ind;
	}

	public void setTaxable_Ind(String taxable_Ind) {
		Taxable_Ind = taxable_Ind;
	}

	public String getBasic_Ind() {
		return Basic_Ind;
	}

	public void setBasic_Ind(String basic_Ind) {
		Basic_Ind = basic_Ind;
	}

	public String getFully_Taxable_Ind() {
		return Fully_Taxable_Ind;
	}

	public void setFully_Taxable_Ind(String fully_Taxable_Ind) {
		Fully_Taxable_Ind = fully_Taxable_Ind;
	}

	public String getPartly_Taxable_Ind() {
		return Partly_Taxable_Ind;
	}

	public void setPartly_Taxable_Ind(String partly_Taxable_Ind) {
		Partly_Taxable_Ind = partly_Taxable_Ind;
	}

	public String getSrNor() {
		return SrNor;
	}

	public void setSrNor(String srNor) {
		SrNor = srNor;
	}

	public String getEntitlement() {
		return Entitlement;
	}

	public void setEntitlement(String entitlement) {
		Entitlement = entitlement;
	}

	public String getDaily() {
		return Daily;
	}

	public void setDaily(String daily) {
		Daily = daily;
	}

	public String getEntitlement_per_Month() {
		return entitlement_per_Month;
	}

	public void setEntitlement_per_Month(String entitlement_per_Month) {
		this.entitlement_per_Month = entitlement_per_Month;
	}

	public String getEntitlement_per_Year() {
		return entitlement_per_Year;
	}

	public void setEntitlement_per_Year(String entitlement_per_Year) {
		this.entitlement_per_Year = entitlement_per_Year;
	}

}
