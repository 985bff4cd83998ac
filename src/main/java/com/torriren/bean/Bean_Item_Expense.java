/*
 * Holds one expense claim line as thirty-seven string fields, each with a public getter and setter
 * and no logic beyond storing and returning the value. Every field starts as an empty string, so a
 * getter returns "" rather than null until it is set; setters accept any value, null included.
 * Amounts, counts and dates are all text, and no method derives one field from another. Any
 * relation between Amount, AdvAdj and AmtToBeRec must therefore be kept by the caller.
 */
package com.torriren.bean;

public class Bean_Item_Expense {
    /**
     * Company_Code, FYear, LYear, Doc_No, Doc_SrNo, Doc_Date and Doc_Type are stored separately;
     * nothing here combines them into a key or checks that a full set of them was given.
     */
    private String Company_Code = "";
    private String FYear = "";
    private String LYear = "";
    private String Doc_No = "";
    private String Doc_SrNo = "";
    private String Doc_Date = "";
    private String Doc_Type = "";
    private String Emp_Code = "";
    private String Leave_Type = "";
    /**
     * From_Date and To_Date are unparsed text, so a range where To_Date precedes From_Date is
     * accepted and returned as set.
     */
    private String From_Date = "";
    private String To_Date = "";
    /**
     * Each code field has a matching name field, such as Activity_Code with Activity_Name. Setting
     * the code never fills or checks the name, so the two can disagree.
     */
    private String Activity_Code = "";
    private String Activity_Name = "";
    private String Project_Code = "";
    private String Project_Name = "";
    private String Expense_Type = "";
    private String ExpType_Name = "";
    private String Travel_Mode = "";
    private String TravelMode_Name = "";
    private String HotelName = "";
    private String Location = "";
    /**
     * NoOfDays, NoOfNights and NoOfPerson are strings. A value like "2" needs parsing before any
     * arithmetic, and a non-numeric value is stored without error.
     */
    private String NoOfDays = "";
    private String NoOfNights = "";
    private String AdditionalInfo = "";
    private String NoOfPerson = "";
    private String NameOfPerson = "";
    /**
     * Amount, Approved_x0020_Amount, AdvAdj and AmtToBeRec are separate texts. For example,
     * setting Amount to "500" leaves the other three unchanged, because no setter touches more
     * than one field.
     */
    private String Amount = "";
    private String CreatedOn = "";
    /**
     * Leave_Status and AppRejRemark take any text; no allowed values are checked here.
     */
    private String Leave_Status = "";
    /**
     * Attachment_Photo, IsPhotoAvailable and Attachment_Extention are independent strings.
     * IsPhotoAvailable is not a boolean and is not updated when a photo string is set, so callers
     * must set it to match.
     */
    private String Attachment_Photo = "";
    private String IsPhotoAvailable = "";
    private String Attachment_Extention = "";
    private String AppRejRemark = "";
    /**
     * The field, getter and setter all keep the name Approved_x0020_Amount as written. Renaming
     * any one of them changes the bean property name derived from the accessor pair.
     */
    private String Approved_x0020_Amount = "";
    private String Purpose = "";
    private String AdvAdj = "";
    private String AmtToBeRec = "";


    /**
     * Accessors are not in field order here, but each getter and setter still touches only its own
     * field, so their position has no effect.
     */
    public String getIsPhotoAvailable() {
        return IsPhotoAvailable;
    }

    public void setIsPhotoAvailable(String isPhotoAvailable) {
        IsPhotoAvailable = isPhotoAvailable;
    }

    public String getAttachment_Extention() {
        return Attachment_Extention;
    }

    public void setAttachment_Extention(String attachment_Extention) {
        Attachment_Extention = attachment_Extention;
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

    /**
     * Parameter and field share the name FYear, so this. is needed; without it the parameter would
     * be assigned to itself and the field would stay empty. setLYear relies on the same.
     */
    public void setFYear(String FYear) {
        this.FYear = FYear;
    }

    public String getLYear() {
        return LYear;
    }

    public void setLYear(String LYear) {
        this.LYear = LYear;
    }

    public String getDoc_No() {
        return Doc_No;
    }

    public void setDoc_No(String doc_No) {
        Doc_No = doc_No;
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
