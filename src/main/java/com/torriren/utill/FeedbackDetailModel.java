/*
 * Holds one feedback record, with the string fields defaulting to the empty string.
 */
package com.torriren.utill;

import com.google.gson.annotations.SerializedName;

public class FeedbackDetailModel {

    public String FeedBack_Id = "";
    public String Feedback = "";
    public String Response = "";
    public String Feedback_SentTo="";
    /**
     * Gson binds the JSON keys "Response By" and "Response On", which contain spaces, to these
     * fields; they have no initializer and stay null when the key is absent.
     */
    @SerializedName("Response By")
    public String ResponseBy;

    @SerializedName("Response On")
    public String ResponseOn;

 }
