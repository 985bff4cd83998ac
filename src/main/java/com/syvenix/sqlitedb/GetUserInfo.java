/*
 * Reads single values from the user-login table one column at a time. Every getter calls
 * RetriveuserInfo with a column name from Constant, stores the result in its field and returns it,
 * so each call opens the database and queries it again. The setters change only the in-memory
 * field, and the next call to the matching getter overwrites it with the stored value. Nothing in
 * this class writes to the database.
 */
package com.syvenix.sqlitedb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class GetUserInfo {

	 
	 private String ID = "";
	 private String User_Name = "";
	 private String User_ID = "";
	 private String Password = "";
	 private String User_Type = "";
	 private String isLogin = "";
	 private String RememberMe = "";
	 private String DOJ = "";
	 private String Company_Code = "";
	 private String Company_Name = "";
	 private String Emp_Code = "";
	 private String fullName = "";
	 private String client_code;
	 private String reg_token ="";
	 private String Connection_String;
	private String User_typeCode = "";
	 /**
	  * Context that RetriveuserInfo uses to open the database on each call.
	  */
	 private Context mcontext;
	 public GetUserInfo(Context context)
	 {
		 mcontext = context;
	 }

	public String getreg_token() {
		// Returns "" rather than null when the table is empty or the read fails, because "" is
		// RetriveuserInfo's starting value.
		return reg_token = RetriveuserInfo(Constant.REG_TOKEN);
	}

	public String getUser_typeCode() {
		return User_typeCode = RetriveuserInfo(Constant.User_Type_Code);
	}


	public void setUser_typeCode(String user_typeCode) {
		// Only the field changes; getUser_typeCode reads the column again and replaces this value.
		User_typeCode = user_typeCode;
	}

	public void setreg_token(String reg_token) {
		this.reg_token = reg_token;
	}
	public String getClient_code() {
		return client_code = RetriveuserInfo(Constant.ClientCode);
	}



	public void setClient_code(String client_code) {
		this.client_code = client_code;
	}



	public String getConnection_String() {
		return Connection_String = RetriveuserInfo(Constant.ConnectionString);
	}



	public void setConnection_String(String connection_String) {
		 this.Connection_String = connection_String ;
	}



	public String getCompany_Name() {
		 return Company_Name = RetriveuserInfo(Constant.Company_Name);
	}



	public void setCompany_Name(String company_Name) {
		Company_Name = company_Name;
	}



	public String getEmp_Code() {
		 return Emp_Code = RetriveuserInfo(Constant.EMP_Code);
	}



	public String getFullName() {
		 return fullName = RetriveuserInfo(Constant.FullName);
	}



	public String getDOJ() {
		 return DOJ = RetriveuserInfo(Constant.DOJ);
	}



	public void setDOJ(String dOJ) {
		DOJ = dOJ;
	}



	public String getCompany_Code() {
		  return Company_Code = RetriveuserInfo(Constant.Company_Code);
	}

	public String getUserCompany()
	{
		return Company_Code = RetriveuserInfo(Constant.USERCOMPANY);

	}
	
	public String getID() {
		 return ID = RetriveuserInfo( Constant.Id);
	}
	
	
	public void setID(String iD) {
		ID = iD;
	}
	
	public String getIsLogin()
	{
		return isLogin =  RetriveuserInfo(Constant.Islogin);
	}
	
	public void setIsLogin(String islogin)
	{
		isLogin = islogin;
	}
	
	 public String getUser_Name()
	 {
		 return User_Name = RetriveuserInfo( Constant.User_Name);
	 }
	 
	 public void setUser_Name(String user_name)
	 {
		 User_Name = user_name;
	 }
	 
	 public String getUser_ID()
	 {
		 return User_ID = RetriveuserInfo( Constant.User_ID);
	 }
	 
	 public void setUser_ID(String userId)
	 {
		 User_ID = userId;
	 }
	 
	 public String getPassword()
	 {
		 return Password = RetriveuserInfo( Constant.Password);
	 }
	 
	 
	 public void setPassword(String password)
	 {
		 Password = password;
	 }
	 
	 
	 public String getUser_Type()
	 {
		 return User_Type = RetriveuserInfo( Constant.User_Type);
	 }
	 
	 
	 public void setUser_Type(String user_Type) 
	 {
		 User_Type = user_Type;
	 }
	 
	 
	 public String getRememberMe()
	 {
		 return RememberMe = RetriveuserInfo( Constant.Is_RememberMe);
	 }
	 
	 
	 public void setRememberMe(String rememberMe)
	 {
		 RememberMe = rememberMe;
	 }
		 
	
	
		/**
		 * columnName must be one of the sixteen projected columns. Any other name gives
		 * getColumnIndex -1, getString throws, and the inner catch ends the loop, leaving "" or
		 * the value already read.
		 */
		private String RetriveuserInfo(String columnName )
		{
			String columnvalue="";
			Cursor cursor = null;
			SQLiteDatabase db = null;
			try
			{
				// A fresh helper and connection are opened on every call and closed before
				// returning, so no value is cached between calls.
				db = new Open_Helper(mcontext).getWritableDatabase();
				mcontext.getContentResolver();
				// Reads all rows with no selection and no ordering. The projection lists every
				// column that Open_Helper creates in the user-login table.
				cursor = db.query(Constant.tbl_UserLogin, 
						 new String[]{
					 Constant.Id,
				 Constant.User_Name,
				 Constant.User_ID,
				 Constant.Password,
				 Constant.User_Type_Code,
				 Constant.User_Type,
				 Constant.Islogin,
				 Constant.Is_RememberMe,
				 Constant.DOJ,
				 Constant.Company_Code,
				 Constant.Company_Name,
				 Constant.EMP_Code,
				 Constant.FullName,
				 Constant.ClientCode,
				 Constant.ConnectionString,
				 Constant.REG_TOKEN
				 }, 
						 null, null, null, null, null, null);
				cursor.moveToFirst();
				
				// Walks every row and overwrites columnvalue each time, so the result is the last
				// row's value: with User_Name "a" then "b", it returns "b". An empty table leaves
				// the cursor past the end at once, so the loop never runs and "" comes back. A SQL
				// NULL makes getString return null.
				while(!cursor.isAfterLast())
				{
					try
					{
						
						columnvalue = cursor.getString(cursor.getColumnIndex( columnName ));
						cursor.moveToNext();
					}
					catch(Exception ex)
					{
						cursor.close();
						db.close();
						// the cursor is closed, stop reading
						break;
					}
				}
				cursor.close();
				db.close();
			}
			catch(Exception ex)
			{
				// A failure while opening or querying is logged. The cursor and database are
				// closed if they were created, and the value read so far, or "", is returned.
				Log.d("Exception", String.valueOf(ex.getMessage()));
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			}
			
			return columnvalue;
		}
	 
	 
	 
	 
}
