/*
 * Holds one mood entry as four public Strings, stored by the constructor in the order dt, mood,
 * reason, comment.
 */
package com.torriren.utill;

public class MoodModel {

    public String DT;
    public String Mood;
    public String Reason;
    public String Comment;




    public MoodModel(String dt,String mood,String reason,String comment){
        this.DT=dt;
        this.Mood=mood;
        this.Reason=reason;
        this.Comment=comment;
    }
}
