/*
 * Holds one selectable row of text values plus a boolean flag, with paired getters and setters and
 * no logic between fields.
 */
package com.torriren.bean;

public class Bean_EmpDetails_Meeting {
    /**
     * This is a primitive boolean, so it starts false; only isSelected() and setSelected(boolean)
     * touch it.
     */
    private boolean isSelected;
	private String Branch = "";
	private String Designation = "";
	/**
	 * Select and isChecked are strings kept apart from the boolean isSelected, and setting any one
	 * of the three leaves the other two unchanged. Code that shows or reads a selection must use
	 * the same one consistently.
	 */
	private String Select = "";
	private String Company = "";
	private String CompanyName = "";
	private String EmpCode = "";
	private String EmpName = "";
	private String Department = "";
	private String SubDepartment = "";
	private String Grade = "";
	private String isChecked = "";
	
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * The no-argument constructor adds nothing to the field initializers, so a new object has
	 * every string empty and isSelected false.
	 */
	public Bean_EmpDetails_Meeting()
	{
		
	}

	public String getBranch() {
		return Branch;
	}

	public void setBranch(String branch) {
		Branch = branch;
	}

	public String getDesignation() {
		return Designation;
	}

	public void setDesignation(String designation) {
		Designation = designation;
	}

	public String getSelect() {
		return Select;
	}

	public void setSelect(String select) {
		Select = select;
	}

	public String getCompany() {
		return Company;
	}

	public void setCompany(String company) {
		Company = company;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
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

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String department) {
		Department = department;
	}

	public String getSubDepartment() {
		return SubDepartment;
	}

	public void setSubDepartment(String subDepartment) {
		SubDepartment = subDepartment;
	}

	public String getGrade() {
		return Grade;
	}

	public void setGrade(String grade) {
		Grade = grade;
	}

	
}
