/*
 * Holds one notification record as five strings: an ID, a user ID, a date, the notification text
 * and a read indicator. Each starts empty, and the class has only getters and setters.
 */
package com.torriren.bean;

public class Notification_Bean {
	
	private String ID="";	
	private String User_ID="";
	/**
	 * Date is a String field and not java.util.Date. No parsing or formatting happens here, so its
	 * format is whatever the caller stores.
	 */
	private String Date="";
	private String Notification="";
	private String Is_Read="";
	
	
	
	public String getIs_Read() {
		return Is_Read;
	}
	public void setIs_Read(String is_Read) {
		Is_Read = is_Read;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getUser_ID() {
		return User_ID;
	}
	public void setUser_ID(String user_ID) {
		User_ID = user_ID;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getNotification() {
		return Notification;
	}
	public void setNotification(String notification) {
		Notification = notification;
	}


	
	

}
