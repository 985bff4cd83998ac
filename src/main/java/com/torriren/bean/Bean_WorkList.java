/*
 * Describes one work request: its type, project, description, effort totals and remainders,
 * schedule, assignee, active flag, completion percentage and status. Every value is a String that
 * starts empty, and each setter replaces only its own field. No field is derived from another, so
 * callers keep related values consistent.
 */
package com.torriren.bean;

public class Bean_WorkList {

	private String WorkReqId="";
	private String ReqTypeId ="";
	private String TypeName ="";
	/**
	 * This is stored apart from WorkReqId, and the bean does not check that it names an existing
	 * request or differs from this object's own id.
	 */
	private String Ref_WorkReqId ="";
	private String ProjectId ="";
	private String Project_Name ="";
	private String Discription ="";
	/**
	 * Effort is held as hours and as minutes in separate fields. Setting Total_Efforts_in_Hrs to
	 * "2" leaves Efforts_in_Min as it was rather than making it "120".
	 */
	private String Total_Efforts_in_Hrs ="";
	private String Remaining_Efforts_in_Hrs ="";
	private String Efforts_in_Min ="";
	private String Remaining_Efforts_in_Min ="";
	/**
	 * Start and end dates are plain text, so the bean enforces no format and no order between
	 * them.
	 */
	private String StartDate ="";
	private String Enddate ="";
	private String AssignTo ="";
	private String AssignToName ="";
	private String Active ="";
	/**
	 * This is a standalone text value and is not computed from the hour or minute fields.
	 */
	private String TOTalMIN ="";
	/**
	 * The completion percentage is text with no range check; a value such as "150" is kept as
	 * given.
	 */
	private String Completed_per ="";
	private String Status ="";
	
	public String getWorkReqId() {
		return WorkReqId;
	}
	public void setWorkReqId(String workReqId) {
		WorkReqId = workReqId;
	}
	public String getReqTypeId() {
		return ReqTypeId;
	}
	public void setReqTypeId(String reqTypeId) {
		ReqTypeId = reqTypeId;
	}
	public String getTypeName() {
		return TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	public String getRef_WorkReqId() {
		return Ref_WorkReqId;
	}
	public void setRef_WorkReqId(String ref_WorkReqId) {
		Ref_WorkReqId = ref_WorkReqId;
	}
	public String getProjectId() {
		return ProjectId;
	}
	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}
	public String getProject_Name() {
		return Project_Name;
	}
	public void setProject_Name(String project_Name) {
		Project_Name = project_Name;
	}
	public String getDiscription() {
		return Discription;
	}
	public void setDiscription(String discription) {
		Discription = discription;
	}
	public String getTotal_Efforts_in_Hrs() {
		return Total_Efforts_in_Hrs;
	}
	public void setTotal_Efforts_in_Hrs(String total_Efforts_in_Hrs) {
		Total_Efforts_in_Hrs = total_Efforts_in_Hrs;
	}
	public String getRemaining_Efforts_in_Hrs() {
		return Remaining_Efforts_in_Hrs;
	}
	public void setRemaining_Efforts_in_Hrs(String remaining_Efforts_in_Hrs) {
		Remaining_Efforts_in_Hrs = remaining_Efforts_in_Hrs;
	}
	public String getEfforts_in_Min() {
		return Efforts_in_Min;
	}
	public void setEfforts_in_Min(String efforts_in_Min) {
		Efforts_in_Min = efforts_in_Min;
	}
	public String getRemaining_Efforts_in_Min() {
		return Remaining_Efforts_in_Min;
	}
	public void setRemaining_Efforts_in_Min(String remaining_Efforts_in_Min) {
		Remaining_Efforts_in_Min = remaining_Efforts_in_Min;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getEnddate() {
		return Enddate;
	}
	public void setEnddate(String enddate) {
		Enddate = enddate;
	}
	public String getAssignTo() {
		return AssignTo;
	}
	public void setAssignTo(String assignTo) {
		AssignTo = assignTo;
	}
	public String getAssignToName() {
		return AssignToName;
	}
	public void setAssignToName(String assignToName) {
		AssignToName = assignToName;
	}
	public String getActive() {
		return Active;
	}
	public void setActive(String active) {
		Active = active;
	}
	public String getTOTalMIN() {
		return TOTalMIN;
	}
	public void setTOTalMIN(String tOTalMIN) {
		TOTalMIN = tOTalMIN;
	}
	public String getCompleted_per() {
		return Completed_per;
	}
	public void setCompleted_per(String completed_per) {
		Completed_per = completed_per;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	
	
}
