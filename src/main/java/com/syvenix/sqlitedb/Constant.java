/*
 * Collects the string names the SQLite layer shares: the database file name, table and column
 * names, the provider authority and the content URIs built from them. Open_Helper uses these
 * constants in its CREATE TABLE statements, Content_provider uses the table names as UriMatcher
 * paths, and GetUserInfo uses the column names in its projection. Changing a value here therefore
 * changes it everywhere at once. A database that already exists keeps the old names, because
 * Open_Helper's onUpgrade does nothing.
 */
package com.syvenix.sqlitedb;

import android.net.Uri;

public class Constant {
	
	
	public static final String REG_TOKEN="REG_TOKEN";
	public static final String ClientCode = "ClientCode";
	public static final String ConnectionString="Connection_String";
			
	// Tbl_Notification
	
	public static final String tbl_Notification="tbl_Notification";
	public static final String Date="Date";
	public static final String IsRead="IsRead";
	public static final String Notification="Notification";
	public static final String Password="Password";
	public static final String USERCOMPANY="usercompany";
	
	/**
	 * The stored value "tbl_Userloin" is both the SQL table name and the last path segment of
	 * URI_tbl_UserLogin, so a caller's URI must end with exactly this text.
	 */
	public static final String tbl_UserLogin="tbl_Userloin";
	public static final String tbl_SubUserLogin = "tbl_SubUserloin";
	public static final String tbl_ticket = "tbl_ticket";
	
	public static final String User_Name="User_Name";
	/**
	 * UserName holds the same text as User_Name, and UserID the same as User_ID, so each pair
	 * names one column.
	 */
	public static final String UserName = "User_Name";
	public static final String User_ID="User_ID";
	public static final String Id="id";
	public static final String Islogin="Islogin";
	public static final String Is_RememberMe="Is_RememberMe";
	public static final String User_Type="User_Type";
	public static final String UserID = "User_ID";
	public static final String DOJ = "DOJ";

	public static final String module = "module";
	
	// Ticket
	public static final String id = "id";
	public static final String img_data = "img_data";
	public static final String audio_data = "audio_data";
	public static final String video_data = "video_data";
	public static final String video_path = "video_path";
	public static final String audio_path = "audio_path";
	public static final String image_path = "image_path";
	public static final String file_path = "file_path";
	public static final String description = "description";
	public static final String priority = "priority";
	public static final String subject = "subject";
	public static final String service_category = "service_category";
	public static final String img_name = "img_name";
	public static final String application = "application";
	public static final String ticketNO = "ticketNO";
	public static final String requestType = "requestType";
	public static final String userType = "userType";
	public static final String issueCategory = "issueCategory";
	public static final String ganratedDate = "ganratedDate";
			
			
	public static final String EMP_Code = "EMP_Code";
	public static final String FullName = "FullName";
	public static final String User_Type_Code = "User_Type_Code";
	
	public static final String Company_Code = "Company_Code";
	public static final String Company_Name = "Company_Name";
	
	

	
	/**
	 * Database file name handed to Open_Helper; another value opens a different, freshly created
	 * database.
	 */
	public static final String db_Hitech = "Torriren";

	public static final String path_tbl_UserLogin = "path_tbl_UserLogin";
	public static final String path_tbl_ticket = "path_tbl_ticket";
	
	/**
	 * Unlike the other path_ constants, this one equals the notification table name, which is also
	 * the segment URI_tbl_Notification ends with.
	 */
	public static final String path_tbl_Notification="tbl_Notification";
	public static final String path_tbl_SubUserLogin = "path_tbl_SubUserLogin";

	
	public static final String AUTHORITY = "com.torriren.activity";
	public static final Uri URI_tbl_UserLogin = Uri.parse("content://" + AUTHORITY + "/" + tbl_UserLogin);
	public static final Uri URI_tbl_ticket = Uri.parse("content://" + AUTHORITY + "/" + tbl_ticket);
	public static final Uri URI_tbl_Notification = Uri.parse("content://" + AUTHORITY + "/" + path_tbl_Notification);
	
	
}
