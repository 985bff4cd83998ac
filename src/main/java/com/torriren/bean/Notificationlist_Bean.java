/*
 * Holds a message type, subject and body as strings that start empty. It has the same three fields
 * as Notification_Area_Bean, but it is a separate type, and no method converts between them.
 */
package com.torriren.bean;

public class Notificationlist_Bean {
	String Message_Type = "";
	String Msg_Subject = "";
	String Msg_Body = "";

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

}
