/*
 * Creates the four tables of the app's SQLite database the first time the file is opened.
 * SQLiteOpenHelper calls onCreate only when no database exists, and calls onUpgrade when the
 * stored version is below 2. onUpgrade here does nothing, so a database created at an earlier
 * version keeps the schema it had.
 */
package com.syvenix.sqlitedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Open_Helper extends SQLiteOpenHelper{

	public Open_Helper(Context context) {
		// The file name comes from Constant.db_Hitech, and no CursorFactory is given, so the
		// default cursor class is used.
		super(context, Constant.db_Hitech, null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		
		// An id declared as integer primary key aliases SQLite's rowid, so an insert that omits it
		// gets the next id automatically.
		db.execSQL(" create table " + Constant.tbl_UserLogin + "( "
				+ Constant.Id + " integer primary key  , "
				+ Constant.User_Name + " text , "
				+ Constant.User_ID + " text , "
				+ Constant.EMP_Code + " text , "
				+ Constant.Company_Code + " text , "
				+ Constant.Company_Name + " text , "
				+ Constant.User_Type_Code + " text , "
				+ Constant.Password + " text , "
				+ Constant.DOJ + " text , "
				+ Constant.FullName + " text , "
				+ Constant.Islogin + " text , "
				+ Constant.ClientCode + " text , "
				+ Constant.ConnectionString + " text , "
				+ Constant.Is_RememberMe + " text , " 
				+ Constant.REG_TOKEN +" text , "
				+ Constant.User_Type + " text "
				+ ");");

		// Column for column the same as the user-login table above, so the same ContentValues keys
		// work for both through Content_provider.
		db.execSQL(" CREATE TABLE IF NOT EXISTS "+Constant.tbl_SubUserLogin+"( "
				+ Constant.Id + " integer primary key  , "
				+ Constant.User_Name + " text , "
				+ Constant.User_ID + " text , "
				+ Constant.EMP_Code + " text , "
				+ Constant.Company_Code + " text , "
				+ Constant.Company_Name + " text , "
				+ Constant.User_Type_Code + " text , "
				+ Constant.Password + " text , "
				+ Constant.DOJ + " text , "
				+ Constant.FullName + " text , "
				+ Constant.Islogin + " text , "
				+ Constant.ClientCode + " text , "
				+ Constant.ConnectionString + " text , "
				+ Constant.Is_RememberMe + " text , "
				+ Constant.REG_TOKEN +" text , "
				+ Constant.User_Type + " text "
				+ ");");
		
		// Media bytes go in the BLOB columns and their file locations in the *_path text columns;
		// ticket rows carry no user columns.
		db.execSQL(" create table " + Constant.tbl_ticket + "( "
				+ Constant.id + " integer primary key  , "
				+ Constant.ticketNO + " text , "
				+ Constant.img_data + " BLOB , "
				+ Constant.audio_data + " BLOB , "
				+ Constant.video_data + " BLOB , "
				+ Constant.video_path + " text , "
				+ Constant.audio_path + " text , "
				+ Constant.image_path + " text , "
				+ Constant.file_path + " text , "
				+ Constant.img_name + " text "
				+ ");");
		
		// IsRead and Date are stored as text, so any ordering or comparison on them is textual.
		db.execSQL("create table "+Constant.tbl_Notification+"("
				+Constant.Id+" integer Primary Key,"
				+Constant.User_Name+" text,"
				+Constant.User_ID+" text ,"
				+Constant.Notification+" text ,"
				+Constant.Islogin+" text ,"
				+Constant.IsRead + " text ,"
				+Constant.Date + " text "
				+");");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
