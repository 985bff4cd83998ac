/*
 * Holds one event record as sixteen string properties, each with a public getter and setter and no
 * other logic. Every field starts as an empty string, so a getter returns "" rather than null
 * until its setter is called. Setters store whatever they receive, null included, with no checks.
 * No method reads or changes any field but its own, so the order of setter calls does not matter.
 */
package com.torriren.bean;

public class Bean_EventHistory {
    private String Event_Id = "";
    private String Event_Name = "";
    private String torriren = "";
    private String Event_TypeCode = "";
    private String EventType_Name = "";
    private String Event_Participate_Code = "";
    private String Event_Participant_Name = "";
    private String Event_Owner = "";
    private String Event_OwnerName = "";
    private String Event_Description = "";
    private String Event_Location = "";
    /**
     * Start and end times are plain strings; nothing here parses or compares them, so an end time
     * earlier than the start time is stored and returned as given.
     */
    private String Start_Time = "";
    private String End_Time = "";
    /**
     * AllDayInd is a String, not a boolean, and no set of values is enforced; whatever text the
     * caller stores here is returned unchanged.
     */
    private String AllDayInd = "";
    private String Event_Participants = "";
    private String Status = "";

    public String getEvent_Participants() {
        return Event_Participants;
    }

    /**
     * This and most other setters assign without this. because each parameter differs from its
     * field only in the case of the first letter, for example event_Participants against
     * Event_Participants.
     */
    public void setEvent_Participants(String event_Participants) {
        Event_Participants = event_Participants;
    }

    public String getEvent_Id() {
        return Event_Id;
    }

    public void setEvent_Id(String event_Id) {
        Event_Id = event_Id;
    }

    public String getEvent_Name() {
        return Event_Name;
    }

    public void setEvent_Name(String event_Name) {
        Event_Name = event_Name;
    }

    public String getTorriren() {
        return torriren;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would only set the parameter and the field would stay an empty string.
     */
    public void setTorriren(String torriren) {
        this.torriren = torriren;
    }

    public String getEvent_TypeCode() {
        return Event_TypeCode;
    }

    public void setEvent_TypeCode(String event_TypeCode) {
        Event_TypeCode = event_TypeCode;
    }

    public String getEventType_Name() {
        return EventType_Name;
    }

    public void setEventType_Name(String eventType_Name) {
        EventType_Name = eventType_Name;
    }

    public String getEvent_Participate_Code() {
        return Event_Participate_Code;
    }

    public void setEvent_Participate_Code(String event_Participate_Code) {
        Event_Participate_Code = event_Participate_Code;
    }

    public String getEvent_Participant_Name() {
        return Event_Participant_Name;
    }

    public void setEvent_Participant_Name(String event_Participant_Name) {
        Event_Participant_Name = event_Participant_Name;
    }

    public String getEvent_Owner() {
        return Event_Owner;
    }

    public void setEvent_Owner(String event_Owner) {
        Event_Owner = event_Owner;
    }

    public String getEvent_OwnerName() {
        return Event_OwnerName;
    }

    public void setEvent_OwnerName(String event_OwnerName) {
        Event_OwnerName = event_OwnerName;
    }

    public String getEvent_Description() {
        return Event_Description;
    }

    public void setEvent_Description(String event_Description) {
        Event_Description = event_Description;
    }

    public String getEvent_Location() {
        return Event_Location;
    }

    public void setEvent_Location(String event_Location) {
        Event_Location = event_Location;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(String start_Time) {
        Start_Time = start_Time;
    }

    public String getEnd_Time() {
        return End_Time;
    }

    public void setEnd_Time(String end_Time) {
        End_Time = end_Time;
    }

    public String getAllDayInd() {
        return AllDayInd;
    }

    public void setAllDayInd(String allDayInd) {
        AllDayInd = allDayInd;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
