/*
 * Holds one time-sheet line as thirty-one private string fields plus a boolean, with a getter and
 * setter for each and a clone method that copies the whole object in one call. Every string starts
 * empty and every setter stores its argument as given, so no field is ever derived from another.
 * Because the copy is made field for field, setter calls on one object after cloning do not show
 * in the other.
 */
package com.torriren.bean;

/**
 * Implementing Cloneable is what lets Object.clone succeed in the clone method below; without it
 * that call would throw CloneNotSupportedException.
 */
public class Bean_DailyTimeSheet implements Cloneable {
	private String Company_Code = "";
	private String FYear = "";
	private String Doc_Date = "";
	private String Emp_Code = "";
	private String SrNo = "";
	private String Activity_Code = "";
	private String Activity_Name = "";
	private String Project_Code = "";
	private String Project_Name = "";
	private String OnSite = "";
	private String Offsite = "";
	/**
	 * Hours, Minutes and Total_Hrs are separate strings, and setting Hours or Minutes does not
	 * update Total_Hrs. A caller that changes one must set the others too if they are meant to
	 * agree.
	 */
	private String Hours = "";
	private String Minutes = "";
	private String Remark = "";
	private String Total_Hrs = "";
	/**
	 * StartTime and EndTime are not checked against each other or against Hours and Minutes.
	 */
	private String StartTime = "";
	private String EndTime = "";
	private String Status_Code = "";
	private String Status_Name = "";
	/**
	 * The approval fields from here down to AppRejRemark are also plain text, and this class
	 * enforces no order or transitions among their values.
	 */
	private String SendForApprovar = "";
	private String AppRejStatus = "";
	private String App_Level = "";
	private String AppRejRemark = "";
	private String ProjectDisc = "";
	/**
	 * Editmode is a string, kept apart from the boolean freshEntry below; the class never sets one
	 * from the other.
	 */
	private String Editmode = "";
	private String Emp_UserId = "";
	private String ProjectNameWith_Cust = "";
	private String KM_Traveled = "";
	private String WorkID = "";
	private String Work_Discription = "";
	private String Completed_per = "";
	/**
	 * Unlike the string fields this has no initializer, so it is false until setFreshEntry is
	 * called.
	 */
	private boolean freshEntry;

	public boolean isFreshEntry() {
		return freshEntry;
	}

	public void setFreshEntry(boolean freshEntry) {
		this.freshEntry = freshEntry;
	}

	public String getWorkID() {
		return WorkID;
	}

	public void setWorkID(String workID) {
		WorkID = workID;
	}

	public String getWork_Discription() {
		return Work_Discription;
	}

	public void setWork_Discription(String work_Discription) {
		Work_Discription = work_Discription;
	}

	public String getCompleted_per() {
		return Completed_per;
	}

	public void setCompleted_per(String completed_per) {
		Completed_per = completed_per;
	}

	public String getKM_Traveled() {
		return KM_Traveled;
	}

	public void setKM_Traveled(String kM_Traveled) {
		KM_Traveled = kM_Traveled;
	}

	public String getProjectNameWith_Cust() {
		return ProjectNameWith_Cust;
	}

	public void setProjectNameWith_Cust(String projectNameWith_Cust) {
		ProjectNameWith_Cust = projectNameWith_Cust;
	}

	public String getEmp_UserId() {
		return Emp_UserId;
	}

	public void setEmp_UserId(String emp_UserId) {
		Emp_UserId = emp_UserId;
	}

	public String getEditmode() {
		return Editmode;
	}

	public void setEditmode(String editmode) {
		Editmode = editmode;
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

	public String getAppRejStatus() {
		return AppRejStatus;
	}

	public void setAppRejStatus(String appRejStatus) {
		AppRejStatus = appRejStatus;
	}

	public String getApp_Level() {
		return App_Level;
	}

	public void setApp_Level(String app_Level) {
		App_Level = app_Level;
	}

	public String getAppRejRemark() {
		return AppRejRemark;
	}

	public void setAppRejRemark(String appRejRemark) {
		AppRejRemark = appRejRemark;
	}

	public String getProjectDisc() {
		return ProjectDisc;
	}

	public void setProjectDisc(String projectDisc) {
		ProjectDisc = projectDisc;
	}

	/**
	 * A copy of every field, kept so that an edit that is refused can be undone.
	 */
	@Override
	public Bean_DailyTimeSheet clone() {
		try {
			// Object.clone makes a shallow copy, so the new object first shares each String
			// reference with the original. Strings are immutable, so a later setter call on either
			// object replaces only its own reference, and the boolean is copied by value.
			return (Bean_DailyTimeSheet) super.clone();
		} catch (CloneNotSupportedException e) {
			// This branch cannot run while the class implements Cloneable. Wrapping it in an
			// unchecked AssertionError lets clone be declared without a checked exception, so
			// callers need no try block.
			throw new AssertionError(e);
		}
	}

}
