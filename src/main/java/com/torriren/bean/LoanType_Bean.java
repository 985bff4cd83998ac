package com.torriren.bean;

public class LoanType_Bean {

	
	
	/**
	 * These fields are package-private, so any class in com.torriren.bean can change them without
	 * calling the setters.
	 */
	String Loan_Code="";
	String Loan_Name="";
	public String getLoan_Code() {
		return Loan_Code;
	}
	public void setLoan_Code(String loan_Code) {
		Loan_Code = loan_Code;
	}
	public String getLoan_Name() {
		return Loan_Name;
	}
	public void setLoan_Name(String loan_Name) {
		Loan_Name = loan_Name;
	}
	
	
}
