/*
 * Carries one document line in a single flat object. It holds company and year keys, the document
 * number, serial and date, the employee, leave, activity, project, expense type, travel and stay
 * details, amounts, status, remarks and an attachment. Every value except the selection flag is a
 * String that starts empty, and each accessor reads or replaces one field without conversion. The
 * boolean flag lets a list mark rows for later handling; nothing in the class reacts to it.
 */
package com.torriren.bean;

/**
 * The class does not override equals or hashCode, so two beans with identical field values are
 * still unequal, which matters when putting them in sets or searching lists.
 */
public class Bean_cancelExpense {

	private String Company_Code="";
	private String FYear="";
	private String LYear="";
	private String Doc_No="";
	private String Doc_SrNo="";
	private String Doc_Date="";
	private String Doc_Type="";
	private String Emp_Code="";
	/**
	 * Leave fields sit beside the expense fields in the same object. The bean requires neither set
	 * to be filled, so unused fields keep their empty default.
	 */
	private String Leave_Type="";
	private String From_Date="";
	private String To_Date="";
	/**
	 * Each code field has its own name field, for activity, project, expense type and travel mode;
	 * setting a code never looks up or changes the matching name.
	 */
	private String Activity_Code="";
	private String Activity_Name="";
	private String Project_Code="";
	private String Project_Name="";
	private String Expense_Type="";
	private String ExpType_Name="";
	private String Travel_Mode="";
	private String TravelMode_Name="";
	private String HotelName="";
	private String Location="";
	/**
	 * Day, night and person counts are text, so "3" and "03" are different strings and numeric
	 * checks need parsing first.
	 */
	private String NoOfDays="";
	private String NoOfNights="";
	private String AdditionalInfo="";
	private String NoOfPerson="";
	private String NameOfPerson="";
	/**
	 * Amount, Approved_x0020_Amount, AdvAdj and AmtToBeRec are independent strings that the bean
	 * never derives from one another. For example, setting Amount to "1000" and AdvAdj to "400"
	 * leaves AmtToBeRec unchanged rather than "600".
	 */
	private String Amount="";
    private String CreatedOn="";
	private String Leave_Status="";
	/**
	 * Attachment_Photo and Attachment_Photo_Base64 are separate fields; setting one does not fill
	 * the other, so the caller decides which one is read.
	 */
	private String Attachment_Photo="";
    private String Attachment_Photo_Base64="";
	private String Attachment_Extention="";
	private String AppRejRemark="";
	private String Approved_x0020_Amount="";
    /**
     * This is a String, not a boolean, and it is not tied to whether either attachment field is
     * empty.
     */
    private String IsPhotoAvailable="";
    /**
     * mStatus is separate from Leave_Status, and each setter changes only its own field.
     */
    private String mStatus="";
    private String Purpose="";
    private String AdvAdj="";
    private String AmtToBeRec="";
    /**
     * A primitive boolean, so it is never null and starts false; unlike the other fields, its
     * getter is isSelected rather than a get accessor.
     */
    private boolean selected=false;

	public String getIsPhotoAvailable() {
		return IsPhotoAvailable;
	}
	public void setIsPhotoAvailable(String isPhotoAvailable) {
		IsPhotoAvailable = isPhotoAvailable;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	/**
	 * The accessor names keep the field's lower-case m, as getmStatus and setmStatus.
	 */
	public String getmStatus() {
		return mStatus;
	}
	public void setmStatus(String mStatus) {
		this.mStatus = mStatus;
	}
	public String getAttachment_Photo_Base64() {
		return Attachment_Photo_Base64;
	}
	public void setAttachment_Photo_Base64(String attachment_Photo_Base64) {
		Attachment_Photo_Base64 = attachment_Photo_Base64;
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
	public String getLYear() {
		return LYear;
	}
	public void setLYear(String lYear) {
		LYear = lYear;
	}
	public String getDoc_No() {
		return Doc_No;
	}
	public void setDoc_No(String doc_No) {
		Doc_No = doc_No;
	}
	public String getDoc_SrNo() {
		return Doc_SrNo;
	}
	public void setDoc_SrNo(String doc_SrNo) {
		Doc_SrNo = doc_SrNo;
	}
	public String getDoc_Date() {
		return Doc_Date;
	}
	public void setDoc_Date(String doc_Date) {
		Doc_Date = doc_Date;
	}
	public String getDoc_Type() {
		return Doc_Type;
	}
	public void setDoc_Type(String doc_Type) {
		Doc_Type = doc_Type;
	}
	public String getEmp_Code() {
		return Emp_Code;
	}
	public void setEmp_Code(String emp_Code) {
		Emp_Code = emp_Code;
	}
	public String getLeave_Type() {
		return Leave_Type;
	}
	public void setLeave_Type(String leave_Type) {
		Leave_Type = leave_Type;
	}
	public String getFrom_Date() {
		return From_Date;
	}
	public void setFrom_Date(String from_Date) {
		From_Date = from_Date;
	}
	public String getTo_Date() {
		return To_Date;
	}
	public void setTo_Date(String to_Date) {
		To_Date = to_Date;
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
	public String getExpense_Type() {
		return Expense_Type;
	}
	public void setExpense_Type(String expense_Type) {
		Expense_Type = expense_Type;
	}
	public String getExpType_Name() {
		return ExpType_Name;
	}
	public void setExpType_Name(String expType_Name) {
		ExpType_Name = expType_Name;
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
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	
	public String getPurpose() {
		return Purpose;
	}
	public void setPurpose(String purpose) {
		Purpose = purpose;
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
	public String getAdditionalInfo() {
		return AdditionalInfo;
	}
	public void setAdditionalInfo(String additionalInfo) {
		AdditionalInfo = additionalInfo;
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
	public String getAmount() {
		return Amount;
	}
	
	public String getAmtToBeRec() {
		return AmtToBeRec;
	}
	public void setAmtToBeRec(String amtToBeRec) {
		AmtToBeRec = amtToBeRec;
	}
	public String getAdvAdj() {
		return AdvAdj;
	}
	public void setAdvAdj(String advAdj) {
		AdvAdj = advAdj;
	}
	/**
	 * setAmount is placed apart from getAmount but reads and writes the same Amount field.
	 */
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getCreatedOn() {
		return CreatedOn;
	}
	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}
	public String getLeave_Status() {
		return Leave_Status;
	}
	public void setLeave_Status(String leave_Status) {
		Leave_Status = leave_Status;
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
	public String getAppRejRemark() {
		return AppRejRemark;
	}
	public void setAppRejRemark(String appRejRemark) {
		AppRejRemark = appRejRemark;
	}
	public String getApproved_x0020_Amount() {
		return Approved_x0020_Amount;
	}
	public void setApproved_x0020_Amount(String approved_x0020_Amount) {
		Approved_x0020_Amount = approved_x0020_Amount;
	}
    
}
