/*
 * Describes a poll either as a full poll row or as a result row, and maps to JSON through Gson by
 * field name, with three keys that contain spaces renamed by SerializedName. The first constructor
 * fills the question, the four options, the dates, the revoke flag and the expiry. The second
 * builds a result row holding only a percentage, a response string and a total. Flags and counts
 * are plain ints that default to 0, and the five target getters turn a null field into "" so
 * callers need no null check.
 */
package com.torriren.utill;

import com.google.gson.annotations.SerializedName;

public class PollModel {

    /**
     * These initial values hold after either constructor runs. The only exceptions are
     * AllowToRevoke, which the first constructor overwrites, and Poll_Response, which the second
     * one sets.
     */
    public int AllowToRevoke=0;
    public int AllowToEndPoll=0;
    public int PollEnded_Ind=0;
    public int CreatedByOwn=0;
    public int ShowPollVoteAnalysis=0;
    public int ShowPollVoteDetails=0;
    public int TargetAudianceAll=0;
    public int TargetAudianceSpecific=0;
    public int Vote_Count=0;
    public String Poll_Question="";
    public String TargetCompany="";
    public String TargetBranch="";
    public String TargetDepatment="";
    public String TargetDesignation="";
    public String TargetGender="";
    public String Poll_Response="";
    public String MyVote="";
    public String PollEndAfter="";

    /**
     * These start as 0 or null. The first constructor sets every one of them except TotalVote. The
     * second sets the question, the options and the two dates to "" and TotalVote from its
     * argument, and leaves Type at 0 and Poll_Id null.
     */
    public int Type;
    public String Poll_Id;
    public String Question;
    public String Option1;
    public String Option2;
    public String Option3;
    public String Option4;
    public String PollEndDate;
    public String PollCreatedOn;
    /**
     * TotalVote is a String kept separate from the int Vote_Count, and nothing here keeps the two
     * in step.
     */
    public String TotalVote;

    public String getMyVote() {
        return MyVote;
    }

    public void setMyVote(String myVote) {
        MyVote = myVote;
    }

    public String getPollEndAfter() {
        return PollEndAfter;
    }

    public void setPollEndAfter(String pollEndAfter) {
        PollEndAfter = pollEndAfter;
    }

    public int getVote_Count() {
        return Vote_Count;
    }

    public void setVote_Count(int vote_Count) {
        Vote_Count = vote_Count;
    }

    /**
     * Gson reads and writes this field under the JSON key "Expiry Date". Without the annotation it
     * would expect "ExpiryDate", and the spaced key would be ignored.
     */
    @SerializedName("Expiry Date")
    public String ExpiryDate;

    /**
     * A boxed Double, so it stays null unless the second constructor or setPerc sets it. Unboxing
     * getPerc() into a double on a row built by the first constructor throws NullPointerException.
     */
    public Double Perc;

    @SerializedName("Response By")
    public String ResponseBy;

    @SerializedName("Response On")
    public String ResponseOn;

 /**
  * Perc, TotalVote, ResponseBy and ResponseOn stay null here, and every int flag except
  * AllowToRevoke keeps 0. Question is set while Poll_Question keeps its "" initializer.
  * PollEndDate and ExpiryDate are separate parameters stored in separate fields, and neither is
  * copied into the other.
  */
 public PollModel(int type,String poll_Id,String question,String option1,String option2,String option3,String option4,String PollEndDate,String PollCreatedOn,int AllowToRevoke,String ExpiryDate){
        this.Type=type;
        this.Poll_Id=poll_Id;
        this.Question=question;
        this.Option1=option1;
        this.Option2=option2;
        this.Option3=option3;
        this.Option4=option4;
        this.PollEndDate=PollEndDate;
        this.PollCreatedOn=PollCreatedOn;
        this.AllowToRevoke=AllowToRevoke;
        this.ExpiryDate=ExpiryDate;
    }

    public String getPoll_Id() {
        return Poll_Id;
    }

    public void setPoll_Id(String poll_Id) {
        Poll_Id = poll_Id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getOption1() {
        return Option1;
    }

    public void setOption1(String option1) {
        Option1 = option1;
    }

    public String getOption2() {
        return Option2;
    }

    public void setOption2(String option2) {
        Option2 = option2;
    }

    public String getOption3() {
        return Option3;
    }

    public void setOption3(String option3) {
        Option3 = option3;
    }

    public String getOption4() {
        return Option4;
    }

    public void setOption4(String option4) {
        Option4 = option4;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public String getPollEndDate() {
        return PollEndDate;
    }

    public void setPollEndDate(String pollEndDate) {
        PollEndDate = pollEndDate;
    }

    public String getPollCreatedOn() {
        return PollCreatedOn;
    }

    public void setPollCreatedOn(String pollCreatedOn) {
        PollCreatedOn = pollCreatedOn;
    }

    public int getAllowToRevoke() {
        return AllowToRevoke;
    }

    public void setAllowToRevoke(int allowToRevoke) {
        AllowToRevoke = allowToRevoke;
    }


    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getAllowToEndPoll() {
        return AllowToEndPoll;
    }

    public void setAllowToEndPoll(int allowToEndPoll) {
        AllowToEndPoll = allowToEndPoll;
    }

    public int getPollEnded_Ind() {
        return PollEnded_Ind;
    }

    public void setPollEnded_Ind(int pollEnded_Ind) {
        PollEnded_Ind = pollEnded_Ind;
    }

    public int getCreatedByOwn() {
        return CreatedByOwn;
    }

    public void setCreatedByOwn(int createdByOwn) {
        CreatedByOwn = createdByOwn;
    }

    public int getShowPollVoteAnalysis() {
        return ShowPollVoteAnalysis;
    }

    public void setShowPollVoteAnalysis(int showPollVoteAnalysis) {
        ShowPollVoteAnalysis = showPollVoteAnalysis;
    }

    public int getShowPollVoteDetails() {
        return ShowPollVoteDetails;
    }

    public void setShowPollVoteDetails(int showPollVoteDetails) {
        ShowPollVoteDetails = showPollVoteDetails;
    }

    /**
     * Poll_Question is a field separate from Question. Neither constructor sets it, so after
     * construction it holds "" until setPoll_Question changes it.
     */
    public String getPoll_Question() {
        return Poll_Question;
    }

    public void setPoll_Question(String poll_Question) {
        Poll_Question = poll_Question;
    }

    /**
     * Returns "" in place of null. The initializer gives "", but setTargetCompany(null) can leave
     * the field null. So can Gson, which builds this class without running field initializers
     * because no no-argument constructor exists, for a key missing from the JSON. The four target
     * getters below follow the same pattern, and their setters store null as given.
     */
    public String getTargetCompany() {

        if(TargetCompany==null){
            return "";
        }else{
            return TargetCompany;
        }

    }

    public void setTargetCompany(String targetCompany) {

        TargetCompany = targetCompany;
    }

    public String getTargetBranch() {
        if(TargetBranch==null){
            return "";
        }else{
            return TargetBranch;
        }
    }

    public void setTargetBranch(String targetBranch) {
        TargetBranch = targetBranch;
    }

    public String getTargetDepatment() {

        if(TargetDepatment==null){
            return "";
        }else{
            return TargetDepatment;
        }
    }

    public void setTargetDepatment(String targetDepatment) {
        TargetDepatment = targetDepatment;
    }

    public String getTargetDesignation() {

        if(TargetDesignation==null){
            return "";
        }else{
            return TargetDesignation;
        }
    }

    public void setTargetDesignation(String targetDesignation) {
        TargetDesignation = targetDesignation;
    }

    public String getTargetGender() {

        if(TargetGender==null){
            return "";
        }else{
            return TargetGender;
        }
    }

    public void setTargetGender(String targetGender) {

        TargetGender = targetGender;
    }

    public int getTargetAudianceAll() {
        return TargetAudianceAll;
    }

    public void setTargetAudianceAll(int targetAudianceAll) {
        TargetAudianceAll = targetAudianceAll;
    }

    public int getTargetAudianceSpecific() {
        return TargetAudianceSpecific;
    }

    public void setTargetAudianceSpecific(int targetAudianceSpecific) {
        TargetAudianceSpecific = targetAudianceSpecific;
    }

    public String getPoll_Response() {
        return Poll_Response;
    }

    public void setPoll_Response(String poll_Response) {
        Poll_Response = poll_Response;
    }

    public String getTotalVote() {
        return TotalVote;
    }

    public void setTotalVote(String totalVote) {
        TotalVote = totalVote;
    }

    public Double getPerc() {
        return Perc;
    }

    public void setPerc(Double perc) {
        Perc = perc;
    }

    public String getResponseBy() {
        return ResponseBy;
    }

    public void setResponseBy(String responseBy) {
        ResponseBy = responseBy;
    }

    public String getResponseOn() {
        return ResponseOn;
    }

    public void setResponseOn(String responseOn) {
        ResponseOn = responseOn;
    }

    /**
     * Builds a result row. The question, the options and both dates become "", so reading them as
     * text gives "" rather than null. Poll_Id, ExpiryDate, ResponseBy and ResponseOn stay null and
     * Type stays 0. For example, new PollModel(25.0, "Yes", "4") gives getPerc() 25.0,
     * getQuestion() "" and getPoll_Id() null.
     */
    public PollModel(Double Perc,String Poll_Response,String TotalVote){

        this.Question="";
        this.Option1="";
        this.Option2="";
        this.Option3="";
        this.Option4="";
        this.PollEndDate="";
        this.PollCreatedOn="";
        this.Perc=Perc;
        this.Poll_Response=Poll_Response;
        this.TotalVote=TotalVote;
    }
}
