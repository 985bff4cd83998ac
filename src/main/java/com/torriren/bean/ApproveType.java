/*
 * Holds an approval type with its description and a total record count, all kept as strings that
 * default to "", so each getter returns "" until it is set.
 */
package com.torriren.bean;

public class ApproveType {
    private String ApproveType="",Desc="",TotalRecord="";

    public String getApproveType() {
        return ApproveType;
    }

    public void setApproveType(String approveType) {
        ApproveType = approveType;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public String getTotalRecord() {
        return TotalRecord;
    }

    public void setTotalRecord(String totalRecord) {
        TotalRecord = totalRecord;
    }
}
