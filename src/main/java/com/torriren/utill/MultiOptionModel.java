/*
 * Pairs a String id with a title, both set by the constructor.
 */
package com.torriren.utill;

public class MultiOptionModel {

    public String mId;
    public String mTitle;



    public MultiOptionModel(String mId,String mTitle){
        this.mId=mId;
        this.mTitle=mTitle;
    }
}
