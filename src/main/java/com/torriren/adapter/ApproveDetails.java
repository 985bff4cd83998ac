/*
 * Holds one record of text values, each kept in its own private field and exposed through a
 * matching getter and setter pair with no logic between them. Every field starts as an empty
 * string, so a fresh instance reads as all-empty rather than null until a setter runs. No field is
 * derived from another, and no setter validates, parses or copies its value into a second field,
 * so callers must set each value they later read. The class has only the implicit no-argument
 * constructor and does not override equals, hashCode or toString, so two instances holding
 * identical values are still different keys in a set or map.
 */
package com.torriren.adapter;

/**
 * Fields are plain, non-volatile and unsynchronized, so an instance filled on one thread and read
 * on another relies on the handoff between the threads, such as a synchronized block or a
 * concurrent collection, to make the values visible.
 */
public class ApproveDetails {
	/**
	 * Because this default is an empty string, getCompCode().length() on a new instance returns 0
	 * instead of throwing; a setter given null replaces the default, and the getter then returns
	 * null, so the empty default only holds until the first set.
	 */
	private String CompCode = "";
	private String DocNo = "";
	private String DocDate = "";
	private String LeaveType = "";
	private String FullHalf = "";
	/**
	 * If a caller converts this text to a number, it must handle the empty default, since
	 * Integer.parseInt("") throws NumberFormatException, and text with a fraction, since
	 * Integer.parseInt("0.5") also throws while Double.parseDouble("0.5") gives 0.5.
	 */
	private String TotDays = "";
	/**
	 * Dates and times are stored as whatever text the setter received, with no format check, so
	 * ordering them with String.compareTo is only correct for fixed-width text;
	 * "9:00".compareTo("10:00") is positive because '9' sorts after '1'.
	 */
	private String FromDate = "";
	private String ToDate = "";
	private String FromTime = "";
	private String ToTime = "";
	private String Reason = "";
	private String EmpName = "";
	private String EmpCode = "";
	private String FYear = "";
	private String DocSrNo = "";
	private String DocRefNo = "";
	private String RefDocSrNo = "";
	/**
	 * Approve and Reject are independent of IsApproved, IsRejected, isApprove, isReject, Selected
	 * and Rejected; setting any one of these leaves the others unchanged, so a caller that wants
	 * them to agree must set each one.
	 */
	private String Approve = "";
	private String Reject = "";
	private String Remark = "";
	private String Bal_Effect_Applicable = "";
	private String Included_PreSufix_Days = "";
	private String Included_PreSufix_Dates = "";
	private String PunchDate = "";
	private String PunchType = "";
	private String PunchTime = "";
	private String Schshift = "";
	private String ChangeShift = "";
	private String Shift_InTime = "";
	private String Shift_OutTime = "";
	private String ReqDate = "";
	private String TotHours = "";
	private String DT = "";
	private String OT_Minutes = "";
	private String OT_Pay_Percentage = "";
	private String COFF_Minutes = "";
	private String COFF_Pay_Percentage = "";
	private String COFF_Hours = "";
	private String Coff_x0020_Days = "";
	private String Loan_Desc = "";
	private String Loan_Amount = "";
	private String Loan_EMI = "";
	private String Loan_Purpose = "";
	private String EMI_Start_Date = "";
	private String Delegate_Ind = "";
	/**
	 * App_Level, Next_MandLevel, Max_App_Level, MyLevel and Amt_App_Level are text, so comparing
	 * them directly is lexicographic: "10".compareTo("9") is negative, while after
	 * Integer.parseInt the order reverses to 10 > 9.
	 */
	private String App_Level = "";
	private String Next_MandLevel = "";
	private String Max_App_Level = "";
	private String MyLevel = "";
	private String Delegate_ByCode = "";
	private String Delegate_ByName = "";
	/**
	 * Approved_Amount and Approved_EMI are separate from Loan_Amount, Loan_EMI and Amount; no
	 * setter copies one into another, so an unset approved value stays empty even when the
	 * matching loan value is filled.
	 */
	private String Approved_Amount = "";
	private String Approved_EMI = "";
	/**
	 * IsApproved differs from isApprove only in the case of its first letter; Java treats them as
	 * two fields reached through getIsApproved and getIsApprove, so using the wrong accessor reads
	 * a different and possibly empty value.
	 */
	private String IsApproved = "";
	private String ApprovedBy = "";
	private String ApprovedOn = "";
	private String IsRejected = "";
	private String RejectedBy = "";
	private String RejectedOn = "";
	private String Approval_Remark = "";
	private String Rejection_Remark = "";
	private String ExpType_Name = "";
	private String Travel = "";
	private String Travel_Mode = "";
	private String TravelMode_Name = "";
	private String HotelName = "";
	private String NoOfDays = "";
	private String NoOfNights = "";
	private String NoOfPerson = "";
	/**
	 * NameOfPerson and NameofPerson are likewise two distinct fields, reached through
	 * getNameOfPerson and getNameofPerson, and a value stored through one never appears in the
	 * other.
	 */
	private String NameOfPerson = "";
	/**
	 * IsPhotoAvailable is not computed from Attachment_Photo, so an instance can hold a non-empty
	 * attachment while IsPhotoAvailable is still empty, or the reverse, unless the caller sets
	 * both.
	 */
	private String Attachment_Photo = "";
	private String Attachment_Extention = "";
	private String IsPhotoAvailable = "";
	private String Amt_App_Level = "";
	private String Capacity_Per = "";
	private String isApprove = "";
	private String isReject = "";
	private String Selected = "";
	private String Rejected = "";
	/**
	 * In_Time and Out_Time are separate from OSD_InTime, OSD_OutTime, Shift_InTime, Shift_OutTime,
	 * FromTime and ToTime; each value is read and written only through its own accessors.
	 */
	private String In_Time = "";
	private String Out_Time = "";
	private String OSD_InTime = "";
	private String OSD_OutTime="";
	private String OSDType="";
	private String Purpose="";
	private String AdvanceAmt_Adjust="";
	private String VisitorName="";
	private String VisitorMobile="";
	private String VisitorPerson="";
	private String VisitorType="";
	private String VisitorPersonCode="";
	private String VisitorMandatoryInd="";
	private String VisitorCompany="";
	private String VisitorGateIn="";
	private String VisitorDept="";
	private String VisitorCount="";
	private String VisitorOtherFacility="";
	private String VisitorAddRemarks=""; 
	private String ActivityType="";
	private String ActivityName="";
	private String Project="";
	private String ProjectName="";
	private String ExpType="";
	/**
	 * Unlike the other fields this one starts with a lowercase letter; its accessors are still
	 * getLocation and setLocation, and setLocation needs the this. prefix because its parameter
	 * has the same name.
	 */
	private String location="";
	private String Amount="";
	private String NameofPerson="";
	
	
	
	/**
	 * Accessors are not declared in field order, so search by name when adding or changing one;
	 * each getter returns the stored reference and each setter stores its argument as given, null
	 * included.
	 */
	public String getIn_Time() {
		return In_Time;
	}
	public void setIn_Time(String in_Time) {
		In_Time = in_Time;
	}



	/**
	 * @return the advanceAmt_Adjust
	 */
	public String getAdvanceAmt_Adjust() {
		return AdvanceAmt_Adjust;
	}
	/**
	 * @param advanceAmt_Adjust the advanceAmt_Adjust to set
	 */
	public void setAdvanceAmt_Adjust(String advanceAmt_Adjust) {
		AdvanceAmt_Adjust = advanceAmt_Adjust;
	}
	public String getOut_Time() {
		return Out_Time;
	}
	public void setOut_Time(String out_Time) {
		Out_Time = out_Time;
	}
	public String getOSD_InTime() {
		return OSD_InTime;
	}
	public void setOSD_InTime(String oSD_InTime) {
		OSD_InTime = oSD_InTime;
	}
	public String getOSD_OutTime() {
		return OSD_OutTime;
	}
	public void setOSD_OutTime(String oSD_OutTime) {
		OSD_OutTime = oSD_OutTime;
	}
	public String getRejected() {
		return Rejected;
	}
	public void setRejected(String rejected) {
		Rejected = rejected;
	}
	public String getIsApprove() {
		return isApprove;
	}
	public void setIsApprove(String isApprove) {
		// The parameter has the same name as the field, so the this. prefix is what makes the
		// assignment reach the field; without it the parameter would be assigned to itself and the
		// field would keep its old value.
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
	public void setSelected(String selected) {
		Selected = selected;
	}
	public String getCapacity_Per() {
		return Capacity_Per;
	}
	public void setCapacity_Per(String capacity_Per) {
		Capacity_Per = capacity_Per;
	}
	public String getIsPhotoAvailable() {
		return IsPhotoAvailable;
	}
	public void setIsPhotoAvailable(String isPhotoAvailable) {
		IsPhotoAvailable = isPhotoAvailable;
	}
	public String getIsApproved() {
		return IsApproved;
	}
	public void setIsApproved(String isApproved) {
		// Only IsApproved changes here; ApprovedBy, ApprovedOn and Approval_Remark are not
		// touched, so a record marked approved still returns empty strings for those until they
		// are set as well.
		IsApproved = isApproved;
	}
	public String getApprovedBy() {
		return ApprovedBy;
	}
	public void setApprovedBy(String approvedBy) {
		ApprovedBy = approvedBy;
	}
	public String getApprovedOn() {
		return ApprovedOn;
	}
	public void setApprovedOn(String approvedOn) {
		ApprovedOn = approvedOn;
	}
	public String getIsRejected() {
		return IsRejected;
	}
	public void setIsRejected(String isRejected) {
		// Only IsRejected changes here; RejectedBy, RejectedOn and Rejection_Remark keep their own
		// values until set separately.
		IsRejected = isRejected;
	}
	public String getRejectedBy() {
		return RejectedBy;
	}
	public void setRejectedBy(String rejectedBy) {
		RejectedBy = rejectedBy;
	}
	public String getRejectedOn() {
		return RejectedOn;
	}
	public void setRejectedOn(String rejectedOn) {
		RejectedOn = rejectedOn;
	}
	public String getApproval_Remark() {
		return Approval_Remark;
	}
	public void setApproval_Remark(String approval_Remark) {
		Approval_Remark = approval_Remark;
	}
	public String getRejection_Remark() {
		return Rejection_Remark;
	}
	public void setRejection_Remark(String rejection_Remark) {
		Rejection_Remark = rejection_Remark;
	}
	public String getExpType_Name() {
		return ExpType_Name;
	}
	public void setExpType_Name(String expType_Name) {
		ExpType_Name = expType_Name;
	}
	public String getTravel() {
		return Travel;
	}
	public void setTravel(String travel) {
		Travel = travel;
	}
	public String getTravel_Mode() {
		return Travel_Mode;
	}
	public void setTravel_Mode(String travel_Mode) {
		Travel_Mode = travel_Mode;
	}
	public String getTravelMode_Name() {
		return TravelMode_Name;
	}
	public void setTravelMode_Name(String travelMode_Name) {
		TravelMode_Name = travelMode_Name;
	}
	public String getHotelName() {
		return HotelName;
	}
	public void setHotelName(String hotelName) {
		HotelName = hotelName;
	}
	public String getNoOfDays() {
		return NoOfDays;
	}
	public void setNoOfDays(String noOfDays) {
		NoOfDays = noOfDays;
	}
	public String getNoOfNights() {
		return NoOfNights;
	}
	public void setNoOfNights(String noOfNights) {
		NoOfNights = noOfNights;
	}
	public String getNoOfPerson() {
		return NoOfPerson;
	}
	public void setNoOfPerson(String noOfPerson) {
		NoOfPerson = noOfPerson;
	}
	public String getNameOfPerson() {
		return NameOfPerson;
	}
	public void setNameOfPerson(String nameOfPerson) {
		NameOfPerson = nameOfPerson;
	}
	public String getAttachment_Photo() {
		return Attachment_Photo;
	}
	public void setAttachment_Photo(String attachment_Photo) {
		Attachment_Photo = attachment_Photo;
	}
	public String getAttachment_Extention() {
		return Attachment_Extention;
	}
	public void setAttachment_Extention(String attachment_Extention) {
		Attachment_Extention = attachment_Extention;
	}
	public String getAmt_App_Level() {
		return Amt_App_Level;
	}
	public void setAmt_App_Level(String amt_App_Level) {
		Amt_App_Level = amt_App_Level;
	}
	public String getActivityName() {
		return ActivityName;
	}
	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}
	public String getProjectName() {
		return ProjectName;
	}
	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}
	public String getExpType() {
		return ExpType;
	}
	public void setExpType(String expType) {
		ExpType = expType;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getNameofPerson() {
		return NameofPerson;
	}
	public void setNameofPerson(String nameofPerson) {
		NameofPerson = nameofPerson;
	}
	public String getActivityType() {
		return ActivityType;
	}
	public void setActivityType(String activityType) {
		ActivityType = activityType;
	}
	public String getProject() {
		return Project;
	}
	public void setProject(String project) {
		Project = project;
	}
	public String getApproved_Amount() {
		return Approved_Amount;
	}
	public void setApproved_Amount(String approved_Amount) {
		Approved_Amount = approved_Amount;
	}
	public String getApproved_EMI() {
		return Approved_EMI;
	}
	public void setApproved_EMI(String approved_EMI) {
		Approved_EMI = approved_EMI;
	}
	public String getDelegate_Ind() {
		return Delegate_Ind;
	}
	public void setDelegate_Ind(String delegate_Ind) {
		Delegate_Ind = delegate_Ind;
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
	public String getDelegate_ByCode() {
		return Delegate_ByCode;
	}
	public void setDelegate_ByCode(String delegate_ByCode) {
		Delegate_ByCode = delegate_ByCode;
	}
	public String getDelegate_ByName() {
		return Delegate_ByName;
	}
	public void setDelegate_ByName(String delegate_ByName) {
		Delegate_ByName = delegate_ByName;
	}
	public String getOSDType() {
		return OSDType;
	}
	public void setOSDType(String OSDType) {
		// The parameter has the field's name here too, so the this. prefix is required for the
		// value to be stored.
		this.OSDType = OSDType;
	}
	public String getLoan_Desc() {
		return Loan_Desc;
	}
	public void setLoan_Desc(String loan_Desc) {
		Loan_Desc = loan_Desc;
	}
	public String getLoan_Amount() {
		return Loan_Amount;
	}
	public void setLoan_Amount(String loan_Amount) {
		Loan_Amount = loan_Amount;
	}
	public String getLoan_EMI() {
		return Loan_EMI;
	}
	public void setLoan_EMI(String loan_EMI) {
		Loan_EMI = loan_EMI;
	}
	public String getLoan_Purpose() {
		return Loan_Purpose;
	}
	public void setLoan_Purpose(String loan_Purpose) {
		Loan_Purpose = loan_Purpose;
	}
	public String getEMI_Start_Date() {
		return EMI_Start_Date;
	}
	public void setEMI_Start_Date(String eMI_Start_Date) {
		EMI_Start_Date = eMI_Start_Date;
	}
	public String getCOFF_Minutes() {
		return COFF_Minutes;
	}
	public void setCOFF_Minutes(String cOFF_Minutes) {
		COFF_Minutes = cOFF_Minutes;
	}
	public String getCOFF_Pay_Percentage() {
		return COFF_Pay_Percentage;
	}
	public void setCOFF_Pay_Percentage(String cOFF_Pay_Percentage) {
		COFF_Pay_Percentage = cOFF_Pay_Percentage;
	}
	public String getCOFF_Hours() {
		return COFF_Hours;
	}
	public void setCOFF_Hours(String cOFF_Hours) {
		COFF_Hours = cOFF_Hours;
	}
	public String getCoff_x0020_Days() {
		// Callers must use this exact spelling, including the x0020 part, because no other
		// accessor reads or writes this field.
		return Coff_x0020_Days;
	}
	public void setCoff_x0020_Days(String coff_x0020_Days) {
		Coff_x0020_Days = coff_x0020_Days;
	}
	public String getDT() {
		return DT;
	}
	public void setDT(String dT) {
		DT = dT;
	}
	public String getOT_Minutes() {
		return OT_Minutes;
	}
	public void setOT_Minutes(String oT_Minutes) {
		OT_Minutes = oT_Minutes;
	}
	public String getOT_Pay_Percentage() {
		return OT_Pay_Percentage;
	}
	public void setOT_Pay_Percentage(String oT_Pay_Percentage) {
		OT_Pay_Percentage = oT_Pay_Percentage;
	}
	public String getTotHours() {
		return TotHours;
	}
	public void setTotHours(String totHours) {
		TotHours = totHours;
	}
	public String getPunchDate() {
		return PunchDate;
	}
	public void setPunchDate(String punchDate) {
		PunchDate = punchDate;
	}
	public String getPunchType() {
		return PunchType;
	}
	public void setPunchType(String punchType) {
		PunchType = punchType;
	}
	public String getPunchTime() {
		return PunchTime;
	}
	public void setPunchTime(String punchTime) {
		PunchTime = punchTime;
	}
	public String getSchshift() {
		return Schshift;
	}
	public void setSchshift(String schshift) {
		Schshift = schshift;
	}
	public String getChangeShift() {
		return ChangeShift;
	}
	public void setChangeShift(String changeShift) {
		ChangeShift = changeShift;
	}
	public String getShift_InTime() {
		return Shift_InTime;
	}
	public void setShift_InTime(String shift_InTime) {
		Shift_InTime = shift_InTime;
	}
	public String getShift_OutTime() {
		return Shift_OutTime;
	}
	public void setShift_OutTime(String shift_OutTime) {
		Shift_OutTime = shift_OutTime;
	}
	public String getReqDate() {
		return ReqDate;
	}
	public void setReqDate(String reqDate) {
		ReqDate = reqDate;
	}
	public String getFYear() {
		return FYear;
	}
	public void setFYear(String fYear) {
		FYear = fYear;
	}
	public String getDocSrNo() {
		return DocSrNo;
	}
	public void setDocSrNo(String docSrNo) {
		DocSrNo = docSrNo;
	}
	public String getDocRefNo() {
		return DocRefNo;
	}
	public void setDocRefNo(String docRefNo) {
		DocRefNo = docRefNo;
	}
	public String getRefDocSrNo() {
		return RefDocSrNo;
	}
	public void setRefDocSrNo(String refDocSrNo) {
		RefDocSrNo = refDocSrNo;
	}
	public String getApprove() {
		return Approve;
	}
	public void setApprove(String approve) {
		Approve = approve;
	}
	public String getReject() {
		return Reject;
	}
	public void setReject(String reject) {
		Reject = reject;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getBal_Effect_Applicable() {
		return Bal_Effect_Applicable;
	}
	public void setBal_Effect_Applicable(String bal_Effect_Applicable) {
		Bal_Effect_Applicable = bal_Effect_Applicable;
	}
	public String getIncluded_PreSufix_Days() {
		return Included_PreSufix_Days;
	}
	public void setIncluded_PreSufix_Days(String included_PreSufix_Days) {
		Included_PreSufix_Days = included_PreSufix_Days;
	}
	public String getIncluded_PreSufix_Dates() {
		return Included_PreSufix_Dates;
	}
	public void setIncluded_PreSufix_Dates(String included_PreSufix_Dates) {
		Included_PreSufix_Dates = included_PreSufix_Dates;
	}
	public String getCompCode() {
		return CompCode;
	}
	public void setCompCode(String compCode) {
		CompCode = compCode;
	}
	public String getDocNo() {
		return DocNo;
	}
	public void setDocNo(String docNo) {
		DocNo = docNo;
	}
	public String getDocDate() {
		return DocDate;
	}
	public void setDocDate(String docDate) {
		DocDate = docDate;
	}
	public String getLeaveType() {
		return LeaveType;
	}
	public void setLeaveType(String leaveType) {
		LeaveType = leaveType;
	}
	public String getFullHalf() {
		return FullHalf;
	}
	public void setFullHalf(String fullHalf) {
		FullHalf = fullHalf;
	}
	public String getTotDays() {
		return TotDays;
	}
	public void setTotDays(String totDays) {
		TotDays = totDays;
	}
	public String getFromDate() {
		return FromDate;
	}
	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}
	public String getToDate() {
		return ToDate;
	}
	public void setToDate(String toDate) {
		ToDate = toDate;
	}
	public String getFromTime() {
		return FromTime;
	}
	public void setFromTime(String fromTime) {
		FromTime = fromTime;
	}
	public String getToTime() {
		return ToTime;
	}
	public void setToTime(String toTime) {
		ToTime = toTime;
	}
	public String getReason() {
		return Reason;
	}
	public void setReason(String reason) {
		Reason = reason;
	}
	public String getPurpose() {
		return Purpose;
	}
	public void setPurpose(String Purpose) {
		// Same shadowing as in setIsApprove: the parameter is spelled exactly like the field, so
		// removing this. would leave Purpose unchanged without any error.
		this.Purpose = Purpose;
	}
	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String empName) {
		EmpName = empName;
	}
	public String getEmpCode() {
		return EmpCode;
	}
	public void setEmpCode(String empCode) {
		EmpCode = empCode;
	}
	public String getVisitorName() {
		return VisitorName;
	}
	public void setVisitorName(String VisitorName) {
		// Every visitor setter from here on names its parameter exactly like its field and depends
		// on the this. prefix in the same way.
		this.VisitorName = VisitorName;
	}
	public String getVisitorMobile() {
		return VisitorMobile;
	}
	public void setVisitorMobile(String VisitorMobile) {
		this.VisitorMobile = VisitorMobile;
	}
	public String getVisitorPerson() {
		return VisitorPerson;
	}
	public void setVisitorPerson(String VisitorPerson) {
		this.VisitorPerson = VisitorPerson;
	}
	public String getVisitorType() {
		return VisitorType;
	}
	public void setVisitorType(String VisitorType) {
		this.VisitorType = VisitorType;
	}
	public String getVisitorPersonCode() {
		return VisitorPersonCode;
	}
	public void setVisitorPersonCode(String VisitorPersonCode) {
		this.VisitorPersonCode = VisitorPersonCode;
	}
	public String getVisitorMandatoryInd() {
		return VisitorMandatoryInd;
	}
	public void setVisitorMandatoryInd(String VisitorMandatoryInd) {
		this.VisitorMandatoryInd = VisitorMandatoryInd;
	}
	public String getVisitorCompany() {
		return VisitorCompany;
	}
	public void setVisitorCompany(String VisitorCompany) {
		this.VisitorCompany = VisitorCompany;
	}
	public String getVisitorGateIn() {
		return VisitorGateIn;
	}
	public void setVisitorGateIn(String VisitorGateIn) {
		this.VisitorGateIn = VisitorGateIn;
	}
	public String getVisitorDept() {
		return VisitorDept;
	}
	public void setVisitorDept(String VisitorDept) {
		this.VisitorDept = VisitorDept;
	}
	public String getVisitorCount() {
		return VisitorCount;
	}
	public void setVisitorCount(String VisitorCount) {
		this.VisitorCount = VisitorCount;
	}
	public String getVisitorOtherFacility() {
		return VisitorOtherFacility;
	}
	public void setVisitorOtherFacility(String VisitorOtherFacility) {
		this.VisitorOtherFacility = VisitorOtherFacility;
	}
	public String getVisitorAddRemarks() {
		return VisitorAddRemarks;
	}
	public void setVisitorAddRemarks(String VisitorAddRemarks) {
		this.VisitorAddRemarks = VisitorAddRemarks;
	}

	
	
	
	

}
