/*
 * Represents one loan application row as Strings: serial number, application number, description,
 * applied date, amount, instalment count, instalment start date and purpose. It also holds a
 * Boolean selection flag.
 */
package com.torriren.bean;

public class Cancel_Loan_Bean {

	/**
	 * These fields have package access, so other classes in com.torriren.bean can read or change
	 * them without the accessors.
	 */
	String Sr_No				=	"";
	String Loan_AppNo			=	"";
	String Loan_Description		=	"";
	String Applied_On			=	"";
	String Loan_Amount			=	"";
	String No_Of_EMI			=	"";
	String EMI_Start_Date		=	"";
	String Loan_Purpose			=	"";
	/**
	 * A boxed Boolean that starts false. setSelected(null) stores null and getSelected then
	 * returns null, which a caller unboxing to boolean must handle.
	 */
	Boolean Selected			=	false;
	
	
	public String getLoan_AppNo() {
		return Loan_AppNo;
	}
	public void setLoan_AppNo(String loan_AppNo) {
		Loan_AppNo = loan_AppNo;
	}
	public Boolean getSelected() {
		return Selected;
	}
	public void setSelected(Boolean selected) {
		Selected = selected;
	}
	public String getSr_No() {
		return Sr_No;
	}
	public void setSr_No(String sr_No) {
		Sr_No = sr_No;
	}
	public String getLoan_Description() {
		return Loan_Description;
	}
	public void setLoan_Description(String loan_Description) {
		Loan_Description = loan_Description;
	}
	public String getApplied_On() {
		return Applied_On;
	}
	public void setApplied_On(String applied_On) {
		Applied_On = applied_On;
	}
	public String getLoan_Amount() {
		return Loan_Amount;
	}
	public void setLoan_Amount(String loan_Amount) {
		Loan_Amount = loan_Amount;
	}
	public String getNo_Of_EMI() {
		return No_Of_EMI;
	}
	public void setNo_Of_EMI(String no_Of_EMI) {
		No_Of_EMI = no_Of_EMI;
	}
	public String getEMI_Start_Date() {
		return EMI_Start_Date;
	}
	public void setEMI_Start_Date(String eMI_Start_Date) {
		EMI_Start_Date = eMI_Start_Date;
	}
	public String getLoan_Purpose() {
		return Loan_Purpose;
	}
	public void setLoan_Purpose(String loan_Purpose) {
		Loan_Purpose = loan_Purpose;
	}
	
	
	
}
