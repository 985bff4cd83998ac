/*
 * Holds a department's pending-approval totals for OD, leave and COFF, all private strings that
 * default to "" with plain accessors; the totals are text, so callers parse them before adding.
 */
package com.torriren.bean;

public class BeanPendingApproval {

    private String Department="",TotalOD="",TotalLeave="",TotalCOFF="";

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getTotalOD() {
        return TotalOD;
    }

    public void setTotalOD(String totalOD) {
        TotalOD = totalOD;
    }

    public String getTotalLeave() {
        return TotalLeave;
    }

    public void setTotalLeave(String totalLeave) {
        TotalLeave = totalLeave;
    }

    public String getTotalCOFF() {
        return TotalCOFF;
    }

    public void setTotalCOFF(String totalCOFF) {
        TotalCOFF = totalCOFF;
    }
}
