/*
 * Holds one time-sheet row as private fields, mostly strings that start empty plus one boolean,
 * each with a plain getter and setter. No method computes one field from another, so hours,
 * totals, levels and approve or reject markers stay as the last setter calls left them. The one
 * trap is setSelected, which is overloaded: the String version writes one field and the boolean
 * version another, and getSelected and isSelected each read back only their own.
 */
package com.torriren.bean;

public class Bean_EmpTimesheetDetail {
	private String Company_Code = "";
	private String FYear = "";
	private String Doc_Date = "";
	private String Emp_Code = "";
	private String EmpName = "";
	private String SrNo = "";
	private String Activity_Code = "";
	private String Activity_Name = "";
	private String Project_Code = "";
	private String Project_Name = "";
	private String OnSite = "";
	private String Offsite = "";
	/**
	 * Hours, Minutes, Hrs_from_Minute and Total_Hrs are four separate strings. Changing Minutes
	 * does not refresh Hrs_from_Minute or Total_Hrs, so a caller that edits one must set the
	 * others too if they are meant to agree.
	 */
	private String Hours = "";
	private String Minutes = "";
	private String Hrs_from_Minute = "";
	private String Remark = "";
	private String Total_Hrs = "";
	/**
	 * These level values are text, and String comparison orders "10" before "9". A caller that
	 * needs numeric order must parse them before comparing.
	 */
	private String App_Level = "";
	private String Next_MandLevel = "";
	private String Max_App_Level = "";
	private String MyLevel = "";
	/**
	 * Approve and Rejected are independent of isApprove and isReject further down. This class
	 * keeps all four apart and does not stop more than one from being set at once.
	 */
	private String Approve = "";
	private String Rejected = "";
	private String AppRejRemark = "";
	/**
	 * Shift_InTime, StartTime and EndTime are stored as given; this class checks no order among
	 * them.
	 */
	private String Shift_InTime="";
	private String StartTime = "";
	private String EndTime = "";
	private String Status_Code = "";
	private String Status_Name = "";
	private String SendForApprovar = "";
	/**
	 * AlreadyApproved is likewise a free string with no link to the approve fields.
	 */
	private String AlreadyApproved = "";
	private String sMode = "";
	private String Approver_Remarks="";
	private String KM_Traveled="";
	private String isApprove = "";
	private String isReject = "";
	/**
	 * The String Selected and the boolean isSelected below are separate state, read through
	 * getSelected and isSelected respectively.
	 */
	private String Selected = "";
	/**
	 * This starts false, and setSelected(boolean) is the only method here that writes it.
	 */
	private boolean isSelected=false;
	public String getIsApprove() {
		return isApprove;
	}

	public void setIsApprove(String isApprove) {
		this.isApprove = isApprove;
	}

	public String getIsReject() {
		return isReject;
	}

	public void setIsReject(String isReject) {
		this.isReject = isReject;
	}

	public String getSelected() {
		return Selected;
	}

	/**
	 * This overload takes a String and writes Selected only, so isSelected() keeps its old value.
	 * On a new object, setSelected("Y") followed by isSelected() still returns false.
	 */
	public void setSelected(String selected) {
		Selected = selected;
	}

	public String getKM_Traveled() {
		return KM_Traveled;
	}

	public void setKM_Traveled(String kM_Traveled) {
		KM_Traveled = kM_Traveled;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * This overload takes a boolean and writes isSelected only, so getSelected() still returns the
	 * text stored earlier, or "" if none was stored.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getsMode() {
		return sMode;
	}

	public void setsMode(String sMode) {
		this.sMode = sMode;
	}

	public String getApprover_Remarks() {
		return Approver_Remarks;
	}

	public void setApprover_Remarks(String approver_Remarks) {
		Approver_Remarks = approver_Remarks;
	}

	public String getCompany_Code() {
		return Company_Code;
	}

	public void setCompany_Code(String company_Code) {
		Company_Code = company_Code;
	}

	public String getFYear() {
		return FYear;
	}

	public void setFYear(String fYear) {
		FYear = fYear;
	}

	public String getDoc_Date() {
		return Doc_Date;
	}

	public void setDoc_Date(String doc_Date) {
		Doc_Date = doc_Date;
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

	public String getSrNo() {
		return SrNo;
	}

	public void setSrNo(String srNo) {
		SrNo = srNo;
	}

	public String getActivity_Code() {
		return Activity_Code;
	}

	public void setActivity_Code(String activity_Code) {
		Activity_Code = activity_Code;
	}

	public String getActivity_Name() {
		return Activity_Name;
	}

	public void setActivity_Name(String activity_Name) {
		Activity_Name = activity_Name;
	}

	public String getProject_Code() {
		return Project_Code;
	}

	public void setProject_Code(String project_Code) {
		Project_Code = project_Code;
	}

	public String getProject_Name() {
		return Project_Name;
	}

	public void setProject_Name(String project_Name) {
		Project_Name = project_Name;
	}

	public String getOnSite() {
		return OnSite;
	}

	public void setOnSite(String onSite) {
		OnSite = onSite;
	}

	public String getOffsite() {
		return Offsite;
	}

	public void setOffsite(String offsite) {
		Offsite = offsite;
	}

	public String getHours() {
		return Hours;
	}

	public void setHours(String hours) {
		Hours = hours;
	}

	public String getMinutes() {
		return Minutes;
	}

	public void setMinutes(String minutes) {
		Minutes = minutes;
	}

	public String getHrs_from_Minute() {
		return Hrs_from_Minute;
	}

	public void setHrs_from_Minute(String hrs_from_Minute) {
		Hrs_from_Minute = hrs_from_Minute;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getTotal_Hrs() {
		return Total_Hrs;
	}

	public void setTotal_Hrs(String total_Hrs) {
		Total_Hrs = total_Hrs;
	}

	public String getApp_Level() {
		return App_Level;
	}

	public void setApp_Level(String app_Level) {
		App_Level = app_Level;
	}

	public String getNext_MandLevel() {
		return Next_MandLevel;
	}

	public void setNext_MandLevel(String next_MandLevel) {
		Next_MandLevel = next_MandLevel;
	}

	public String getMax_App_Level() {
		return Max_App_Level;
	}

	public void setMax_App_Level(String max_App_Level) {
		Max_App_Level = max_App_Level;
	}

	public String getMyLevel() {
		return MyLevel;
	}

	public void setMyLevel(String myLevel) {
		MyLevel = myLevel;
	}

	public String getApprove() {
		return Approve;
	}

	public void setApprove(String approve) {
		Approve = approve;
	}

	public String getRejected() {
		return Rejected;
	}

	public void setRejected(String rejected) {
		Rejected = rejected;
	}

	public String getAppRejRemark() {
		return AppRejRemark;
	}

	public void setAppRejRemark(String appRejRemark) {
		AppRejRemark = appRejRemark;
	}

	public String getShift_InTime() {
		return Shift_InTime;
	}

	public void setShift_InTime(String shift_InTime) {
		Shift_InTime = shift_InTime;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getStatus_Code() {
		return Status_Code;
	}

	public void setStatus_Code(String status_Code) {
		Status_Code = status_Code;
	}

	public String getStatus_Name() {
		return Status_Name;
	}

	public void setStatus_Name(String status_Name) {
		Status_Name = status_Name;
	}

	public String getSendForApprovar() {
		return SendForApprovar;
	}

	public void setSendForApprovar(String sendForApprovar) {
		SendForApprovar = sendForApprovar;
	}

	public String getAlreadyApproved() {
		return AlreadyApproved;
	}

	public void setAlreadyApproved(String alreadyApproved) {
		AlreadyApproved = alreadyApproved;
	}

	

}
