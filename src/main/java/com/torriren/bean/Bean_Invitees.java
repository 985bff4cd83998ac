/*
 * Holds one invitee row as three string fields, Event_Participate_Code, EmpName and Status, each
 * starting empty with a plain getter and setter. Setters store any value, null included.
 */
package com.torriren.bean;

public class Bean_Invitees {
    private String Event_Participate_Code = "";
    private String EmpName = "";
    private String Status = "";

    public String getEvent_Participate_Code() {
        return Event_Participate_Code;
    }

    public void setEvent_Participate_Code(String event_Participate_Code) {
        Event_Participate_Code = event_Participate_Code;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
