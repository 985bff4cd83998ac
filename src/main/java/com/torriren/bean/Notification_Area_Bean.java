/*
 * Holds one notification-area message as five strings: message type, subject, body, an attachment
 * indicator and a document number. Each starts empty and is read and written through matching
 * accessors.
 */
package com.torriren.bean;

public class Notification_Area_Bean {
	/**
	 * These fields have no access modifier, so any class in com.torriren.bean can change them
	 * directly without calling the setters.
	 */
	String Message_Type="";
	String Msg_Subject="";
	String Msg_Body="";
	String IsAttachAvailable="";
	String DocNo="";
	
	public String getMessage_Type() {
		return Message_Type;
	}
	public void setMessage_Type(String message_Type) {
		Message_Type = message_Type;
	}
	public String getMsg_Subject() {
		return Msg_Subject;
	}
	public void setMsg_Subject(String msg_Subject) {
		Msg_Subject = msg_Subject;
	}
	public String getMsg_Body() {
		return Msg_Body;
	}
	public void setMsg_Body(String msg_Body) {
		Msg_Body = msg_Body;
	}
	public String getIsAttachAvailable() {
		return IsAttachAvailable;
	}
	public void setIsAttachAvailable(String isAttachAvailable) {
		IsAttachAvailable = isAttachAvailable;
	}
	public String getDocNo() {
		return DocNo;
	}
	public void setDocNo(String docNo) {
		DocNo = docNo;
	}
	

}
