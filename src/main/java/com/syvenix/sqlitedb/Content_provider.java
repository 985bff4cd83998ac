/*
 * Exposes four tables of the SQLite database through the ContentProvider interface. Each CRUD
 * method matches the URI against the shared UriMatcher and picks a table by the returned code. It
 * then passes selection, selectionArgs and values straight to the single SQLiteDatabase opened in
 * onCreate. A URI whose last segment is not a registered table name matches nothing, and the
 * methods then fall back: query returns null, update and delete return 0, insert writes nothing,
 * and getType returns null.
 */
package com.syvenix.sqlitedb;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class Content_provider extends ContentProvider{

	/**
	 * Static, so every instance shares it. It is filled by the instance initializer at the end of
	 * the class, which runs when the provider object is constructed, before onCreate.
	 */
	public static UriMatcher uri_matcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	private static final int Code_TestType = 1;
	private static final int Code_Topic = 2;
	private static final int Code_Queue = 3;
	private static final int Code_Question = 4;
	private static final int Code_Sales_Msg = 5;
	private static final int Code_Session = 6;
	private static final int Code_Production_Msg = 7;
	private static final int Code_Finance_Msg = 8;
	private static final int Code_Purchase_Msg = 9;
	private static final int Code_Customer_Notification=10;
	private static final int Code_image=11;
	private static final int Code_Notification=12;
	private static final int Code_SubCustomer_Notification = 13;
	
	private SQLiteDatabase database;
	private Cursor cursor;
	
	@Override
	public boolean onCreate()
	{
		// Opened once and kept for the provider's lifetime. The first open runs
		// Open_Helper.onCreate, which creates the tables every other method relies on.
		database = new Open_Helper(getContext()).getWritableDatabase();
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Only the user-login, notification and sub-user URIs delete rows. A ticket URI matches
		// but reaches no branch, so it deletes nothing and returns 0.
		int Return_Value = uri_matcher.match(uri);
		int count = 0;
		if (Return_Value == Code_Customer_Notification)
		{
			count = database.delete(Constant.tbl_UserLogin, selection, selectionArgs);
		}
		else if (Return_Value == Code_Notification) {
			count = database.delete(Constant.tbl_Notification, selection, selectionArgs);
		}
		else if (Return_Value == Code_SubCustomer_Notification) {
			count = database.delete(Constant.tbl_SubUserLogin, selection, selectionArgs);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// Returns a path_ constant for the user-login, ticket and sub-user URIs; the notification
		// URI has no branch here, so its type is null.
		int value = uri_matcher.match(uri);
		String str_path = null;
		 if (value == Code_Customer_Notification)
		{
			str_path = Constant.path_tbl_UserLogin ;
		}
		else if (value == Code_image)
		{
			str_path = Constant.path_tbl_ticket ;
		} else if (value == Code_SubCustomer_Notification) {
			str_path = Constant.path_tbl_SubUserLogin;
		}
		return str_path;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int value = uri_matcher.match(uri);
		if(value == Code_Customer_Notification )
		{
			// The row id that insert returns, or -1 when SQLite rejects the row, is discarded. The
			// method hands back the URI it was given in every case.
			database.insert(Constant.tbl_UserLogin, null, values);
		}
		else  if(value == Code_image )
		{
			database.insert(Constant.tbl_ticket, null, values);
		}
		else if(value == Code_Notification )
		{
			database.insert(Constant.tbl_Notification, null, values);
		}
		else if(value == Code_SubCustomer_Notification )
		{
			database.insert(Constant.tbl_SubUserLogin, null, values);
		}

		return uri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		int value =uri_matcher.match(uri);
		Cursor cursor = null;
		if(value == Code_Customer_Notification)
		{
			// groupBy, having, orderBy and limit are all passed as null, so rows come back in
			// SQLite's default order whatever sortOrder holds.
			cursor = database.query(Constant.tbl_UserLogin, projection,
				selection, selectionArgs, null, null, null, null);
					
		}
		else if(value == Code_image)
		{
			cursor = database.query(Constant.tbl_ticket, projection, selection,
					selectionArgs, null, null, null, null);
		}
		else if(value == Code_Notification)
		{
			cursor = database.query(Constant.tbl_Notification, projection,
				selection, selectionArgs, null, null, null, null);
					
		}
		else if(value == Code_SubCustomer_Notification)
		{
			cursor = database.query(Constant.tbl_SubUserLogin, projection,
				selection, selectionArgs, null, null, null, null);
					
		}
		return cursor;
	}	

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
	
		int Return_value = uri_matcher.match(uri);
		int count = 0;
		// Uses the same four-table dispatch as insert and query, including the ticket table. The
		// count is the number of rows SQLiteDatabase.update changed.
		if (Return_value == Code_Customer_Notification)
		{
			count = database.update(Constant.tbl_UserLogin, values, selection, selectionArgs);
		}
		else if (Return_value == Code_image)
		{
			count = database.update(Constant.tbl_ticket, values, selection, selectionArgs);
		}
		else if (Return_value == Code_Notification)
		{
			count = database.update(Constant.tbl_Notification, values, selection, selectionArgs);
		}
		else if (Return_value == Code_SubCustomer_Notification)
		{
			count = database.update(Constant.tbl_SubUserLogin, values, selection, selectionArgs);
		}

		return count;
	}
	
	{
	
	uri_matcher.addURI(Constant.AUTHORITY, Constant.tbl_UserLogin, Code_Customer_Notification);
	uri_matcher.addURI(Constant.AUTHORITY, Constant.tbl_ticket, Code_image);
	uri_matcher.addURI(Constant.AUTHORITY,Constant.tbl_Notification, Code_Notification);
	uri_matcher.addURI(Constant.AUTHORITY, Constant.tbl_SubUserLogin, Code_SubCustomer_Notification );

}
}
