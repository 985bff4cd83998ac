/*
 * Carries one feedback record as seven public fields, all filled by the constructor and then read
 * or replaced through matching getters and setters or by direct field access. Nothing is validated
 * or derived: type and RevokeInd are stored as the ints given, and the three timestamp-like values
 * stay as unparsed Strings.
 */
package com.torriren.utill;

public class FeedbackModel {

    public int type;
    public String FeedBack_Id;
    public String Feedback;
    public String FeedbackCreatedOn;
    public int RevokeInd;
    public String FeedbackSubmited_By;
    public String FeedbackSubmited_On;

    /**
     * Assigns each argument to the field at the same position. Five of the seven parameters are
     * Strings, so passing feedBack_Id and feedback in swapped order still compiles and stores each
     * in the other's field.
     */
    public FeedbackModel(int type,String feedBack_Id,String feedback,String FeedbackCreatedOn,int RevokeInd,String FeedbackSubmited_By,String FeedbackSubmited_On){
        this.type=type;
        this.FeedBack_Id=feedBack_Id;
        this.Feedback=feedback;
        this.FeedbackCreatedOn=FeedbackCreatedOn;
        this.RevokeInd=RevokeInd;
        this.FeedbackSubmited_By=FeedbackSubmited_By;
        this.FeedbackSubmited_On=FeedbackSubmited_On;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFeedBack_Id() {
        return FeedBack_Id;
    }

    public void setFeedBack_Id(String feedBack_Id) {
        FeedBack_Id = feedBack_Id;
    }

    public String getFeedback() {
        return Feedback;
    }

    public void setFeedback(String feedback) {
        Feedback = feedback;
    }

    public String getFeedbackCreatedOn() {
        return FeedbackCreatedOn;
    }

    public void setFeedbackCreatedOn(String feedbackCreatedOn) {
        FeedbackCreatedOn = feedbackCreatedOn;
    }

    public int getRevokeInd() {
        return RevokeInd;
    }

    public void setRevokeInd(int revokeInd) {
        RevokeInd = revokeInd;
    }

    public String getFeedbackSubmited_By() {
        return FeedbackSubmited_By;
    }

    public void setFeedbackSubmited_By(String feedbackSubmited_By) {
        FeedbackSubmited_By = feedbackSubmited_By;
    }

    public String getFeedbackSubmited_On() {
        return FeedbackSubmited_On;
    }

    public void setFeedbackSubmited_On(String feedbackSubmited_On) {
        FeedbackSubmited_On = feedbackSubmited_On;
    }
}
