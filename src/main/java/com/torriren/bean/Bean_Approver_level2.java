/*
 * Carries seven strings, each starting empty, through plain getters and setters. No method reads
 * one field to set another, so each value is whatever the last setter call stored.
 */
package com.torriren.bean;

public class Bean_Approver_level2 {

	/**
	 * These fields have package access, so code in the same package may assign them directly; the
	 * setters do no checks, so both routes give the same result.
	 */
	String lbl_Vendor_name1 = "";
	String lbl_Vendor_name2 = "";
	String lbl_Vendor_name3 = "";
	/**
	 * The checkbox values are strings, not booleans, so callers must agree on which text marks a
	 * box as ticked.
	 */
	String Checkbox_1 = "";
	String Checkbox_2 = "";
	String Checkbox_3 = "";
	String Heading_level = "";

	public Bean_Approver_level2() {

	}

	public String getLbl_Vendor_name1() {
		return lbl_Vendor_name1;
	}

	public void setLbl_Vendor_name1(String lbl_Vendor_name1) {
		this.lbl_Vendor_name1 = lbl_Vendor_name1;
	}

	public String getLbl_Vendor_name2() {
		return lbl_Vendor_name2;
	}

	public void setLbl_Vendor_name2(String lbl_Vendor_name2) {
		this.lbl_Vendor_name2 = lbl_Vendor_name2;
	}

	public String getLbl_Vendor_name3() {
		return lbl_Vendor_name3;
	}

	public void setLbl_Vendor_name3(String lbl_Vendor_name3) {
		this.lbl_Vendor_name3 = lbl_Vendor_name3;
	}

	public String getCheckbox_1() {
		return Checkbox_1;
	}

	public void setCheckbox_1(String checkbox_1) {
		Checkbox_1 = checkbox_1;
	}

	public String getCheckbox_2() {
		return Checkbox_2;
	}

	public void setCheckbox_2(String checkbox_2) {
		Checkbox_2 = checkbox_2;
	}

	public String getCheckbox_3() {
		return Checkbox_3;
	}

	public void setCheckbox_3(String checkbox_3) {
		Checkbox_3 = checkbox_3;
	}

	public String getHeading_level() {
		return Heading_level;
	}

	public void setHeading_level(String heading_level) {
		Heading_level = heading_level;
	}

}
