/*
 * Shows the wish-board menu with one tile for upcoming birthdays and one for new joinees, each
 * with a count badge. onCreate attaches BadgeView badges to the two counter views and then starts
 * GetCountersJson. That task fetches counts through Parser.GetCounters and writes the NewJoinee
 * value from Table2 and the UpcomingBirthdys value from Table3 into the badges through
 * Update_Coundet. The badges are static fields, so onDestroy clears only the ones that belong to
 * the instance being destroyed, and onPostExecute returns early once they are gone.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.support.Parser;
import com.readystatesoftware.viewbadger.BadgeView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_WishBoard  extends AppCompatActivity {
	
	private ImageView Back_meeting;
    /**
     * Static and read by the GetCountersJson constructor, so it must be set before that task is
     * created.
     */
    private static GetUserInfo obj_userInfo;
    /**
     * Static so that the static Update_Coundet can reach it; set in onCreate and reset to null in
     * onDestroy.
     */
    private static BadgeView badge_WishBoard_NJ_btn;
    private static BadgeView badge_WishBoard_BD_btn;
	private LinearLayout layout_birthday, layout_new_joinee;
	/**
	 * Set in onPreExecute and dismissed as the first step of onPostExecute.
	 */
	private ProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__wish_board);
		Back_meeting=(ImageView)findViewById(R.id.Back_meeting);
		layout_new_joinee=(LinearLayout)findViewById(R.id.layout_new_joinee);
		layout_birthday=(LinearLayout)findViewById(R.id.layout_birthday);

		layout_birthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_WishBoard.this, Activity_UpcomingBirthday.class);
				startActivity(intent);
			}
		});
		layout_new_joinee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Activity_WishBoard.this, Activity_NewEmployee.class);
				startActivity(intent);
			}
		});
		Back_meeting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		Context context 		= 	Activity_WishBoard.this;
		View Notification_Badge_NJ = findViewById(R.id.Counter_NJ);
		badge_WishBoard_NJ_btn = new BadgeView(context, Notification_Badge_NJ);

		View Notification_Badge_BD = findViewById(R.id.Counter_BD);
		badge_WishBoard_BD_btn = new BadgeView(context, Notification_Badge_BD);

		// This must run before new GetCountersJson() below, because that constructor reads the
		// codes from obj_userInfo.
		obj_userInfo=new GetUserInfo(getApplicationContext());

		// Both badges are shown straight away, before any count has arrived.
		badge_WishBoard_NJ_btn.show();
		badge_WishBoard_BD_btn.show();
		new GetCountersJson().execute();
	}
	private class GetCountersJson extends AsyncTask<Activity_WishBoard, Void, Activity_WishBoard> {
		private String EMP_CODE = "", CLIENT_CODE = "", CONECT_STRING = "";
		private Object resultData;
		private SoapObject itemtable;
		private SoapObject tableRow;
		private String ScreenName="", ClassName="";

		/**
		 * The codes are copied on the main thread when the task is built, so doInBackground
		 * doesn't touch obj_userInfo.
		 */
		public GetCountersJson() {
			this.EMP_CODE 			= 	obj_userInfo.getEmp_Code();
			this.CLIENT_CODE 		= 	obj_userInfo.getClient_code();
			this.CONECT_STRING 	= 	obj_userInfo.getConnection_String();
		}

		protected Activity_WishBoard doInBackground(Activity_WishBoard...obj)
		{
			Parser parse=new Parser("GetCountersJson");
			resultData = parse.GetCounters(EMP_CODE, CLIENT_CODE, CONECT_STRING);
			return null;
		}

		@Override
		protected void onPostExecute(Activity_WishBoard resultData)
		{
				// The dialog is dismissed before the null check, so it closes even when onDestroy
				// has already cleared the badges.
				dialog.dismiss();
				if (badge_WishBoard_NJ_btn == null || badge_WishBoard_BD_btn == null)
					return;
				try {
					String json 					= 	String.valueOf(this.resultData);
					JSONObject jsonResponse 		= 	new JSONObject(String.valueOf(json));
					JSONArray jsonarray_NewJoinee 	= 	jsonResponse.getJSONArray("Table2");
					if(jsonarray_NewJoinee.length()!=0)
					{
						// Every row writes to the same badge, so with several rows the last one's
						// count stays; for example, a Table2 with one row whose NewJoinee is 3
						// sets the badge text to 3.
						for (int i = 0; i < jsonarray_NewJoinee.length(); i++) {
							JSONObject jsonObjectResult = jsonarray_NewJoinee.getJSONObject(i);
							badge_WishBoard_NJ_btn.clearComposingText();
							Activity_WishBoard.Update_Coundet(Activity_WishBoard.this, String.valueOf(jsonObjectResult.getInt("NewJoinee")),
									badge_WishBoard_NJ_btn);
						}
					}

						JSONArray jsonarray_Birthdays = jsonResponse.getJSONArray("Table3");
					if(jsonarray_Birthdays.length()!=0)	{
						for (int i = 0; i < jsonarray_Birthdays.length(); i++) {
							JSONObject jsonObjectResult = jsonarray_Birthdays.getJSONObject(i);
							badge_WishBoard_BD_btn.clearComposingText();
							Activity_WishBoard.Update_Coundet(Activity_WishBoard.this, String.valueOf(jsonObjectResult.getInt("UpcomingBirthdys")),
									badge_WishBoard_BD_btn);
						}
					}

				} catch (JSONException e) {
					// A missing table or count key throws here and is only logged, so any badge
					// not yet set keeps its empty text.
					e.printStackTrace();
				}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Activity_WishBoard.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

    ////////////////////////// Public Method ////////////////////////
    public static void Update_Coundet(Context context,String count,BadgeView badgeView)
    {
        // Matches the badge by identity against the two static fields, so a badge that belongs to
        // neither field is ignored; the context argument is not used.
        if (badgeView==badge_WishBoard_NJ_btn)
            badge_WishBoard_NJ_btn.setText(""+count);
        else if (badgeView==badge_WishBoard_BD_btn)
            badge_WishBoard_BD_btn.setText(""+count);
    }

    ///////////////////////////OVERRIDE METHOD///////////////////////
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Only badges created with this activity as their context are cleared, so destroying an
		// older instance doesn't wipe the badges of a newer one.
		if (badge_WishBoard_NJ_btn != null && badge_WishBoard_NJ_btn.getContext() == this)
			badge_WishBoard_NJ_btn = null;
		if (badge_WishBoard_BD_btn != null && badge_WishBoard_BD_btn.getContext() == this)
			badge_WishBoard_BD_btn = null;
		super.onDestroy();
	}
	
}
