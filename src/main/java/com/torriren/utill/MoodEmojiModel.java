/*
 * Pairs an int icon with a String title, both set by the constructor.
 */
package com.torriren.utill;

public class MoodEmojiModel {

    public int icon;
    public String title;



    public MoodEmojiModel(int icon,String title){
        this.icon=icon;
        this.title=title;
    }
}
