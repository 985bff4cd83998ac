/*
 * Builds the dashboard at runtime. It adds one Button per AREAS entry, tags each button with its
 * entry, and routes every tap through one onClick. That onClick opens the entry's screen with the
 * signed-in employee code and the entry's extra pairs. The notification button uses the same path
 * through its own tag. On each resume, the unread count for the signed-in user is read from the
 * notification table and shown on the static badge, which hides itself at zero.
 */
package com.torriren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.syvenix.sqlitedb.Constant;
import com.syvenix.sqlitedb.GetUserInfo;

/**
 * The dashboard: shows the signed-in user, the count of unread notifications on its badge, and
 * opens each area of the app.
 */
public class MainActivity extends Activity implements OnClickListener
{
	/** Static so that the notification screen and the push service can update it. */
	public static BadgeView badge_Notification;

	/** The dashboard's areas: the button's text, the screen it opens, then the name and value of each extra it passes. */
	private static final Object[][] AREAS = {
		{"Profile", Activity_Profile.class},
		{"Alert Messages", Activity_Notification_Area.class},
		{"Employee Details", Activity_EmployeeDetails.class},
		{"Dashboards", DashboardsForManagment.class},
		{"Polls", PollListActivity.class},
		{"Mood", CreateMoodActivity.class},
		{"Feedback", FeedbackListActivity.class},
		{"Wish Board", Activity_WishBoard.class},
		{"Holiday Calendar", Activity_Holiday_Calender.class},
		{"Travel", Activity_TravelEntry_New.class},
		{"Expenses", Activity_TravelEntry.class},
		{"Visitors", Activity_Visitor.class},
		{"Leave Application", Activity_Leave_Application.class},
		{"COFF History", History_Coff_Activity.class},
		{"Cancel COFF", Cancel_Coff_History.class},
		{"Leave Balance Chart", GaugeActivity.class},
		{"Time Sheet", Activity_Time_Sheet.class, "Multipunch_Ind", true},
		{"Daily Timesheet", Activity_DailyTimeSheetEntry.class},
		{"Shift View", Activity_ShiftView.class},
		{"Mispunch", Activity_Mispunch_Application.class, "AllowToApplyMispunch_On_WofPH", "0", "AllowToEditTime_In_Mispunch", "0"},
		{"Multi Punch Mispunch", Activity_Mispunch_Application_Multipunch.class},
		{"Out Station Duty", Activity_Out_Station_Application.class},
		{"Shift Change", ShiftChangeActivity.class},
		{"E-Punch", Epunch.class},
		{"Geo Fence", CreateGeoFence.class},
		{"Share Location", Activity_Share_Location.class},
		{"Places Near Me", Sharing_Location_Places.class},
		{"Current Location", GetCurrentLocation.class},
		{"Meetings", Activity_Metting_Management.class},
		{"Salary", Activity_Salary_Computation.class},
		{"Exit Request", Activity_ExitRequestDashBord.class},
		{"Exit History", Activity_ExitRequestHistory.class},
		{"Cancel Exit Request", Activity_CancelExitRequest.class},
		{"IT Declaration", Activity_IT_Declaration.class},
		{"Reports", Activity_Reports.class},
		{"Cancel Loan", Cancel_Loan_Activity.class},
		{"Approvals", ApplicationApproval.class},
		{"E-Punch History", Activity_Epunch_History.class},
	};

	private GetUserInfo obj_userInfo;
	private TextView txt_UserName, txt_CompanyName;
	private LinearLayout layout_Dashboard;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		obj_userInfo = new GetUserInfo(getApplicationContext());
		txt_UserName = (TextView) findViewById(R.id.txt_UserName);
		txt_CompanyName = (TextView) findViewById(R.id.txt_CompanyName);
		layout_Dashboard = (LinearLayout) findViewById(R.id.layout_Dashboard);
		txt_UserName.setText(obj_userInfo.getFullName());
		txt_CompanyName.setText(obj_userInfo.getCompany_Name());
		// Replaced on every onCreate, so the static field points at the badge of the newest
		// dashboard.
		badge_Notification = new BadgeView(this, findViewById(R.id.layout_Notification));
		findViewById(R.id.btn_Notification).setOnClickListener(this);
		// Tagged in the AREAS format so onClick handles it with no special case; it passes no
		// extra beyond empcode.
		findViewById(R.id.btn_Notification).setTag(new Object[]{"Notifications", Activity_Notification.class});
		for (Object[] area : AREAS)
		{
			Button button = new Button(this);
			button.setText((String) area[0]);
			// The tag holds the whole entry, so the click handler needs no lookup by text or id.
			button.setTag(area);
			button.setOnClickListener(this);
			layout_Dashboard.addView(button);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Called in onResume rather than onCreate so the count is refreshed after returning from
		// the notification screens.
		getdataCountervalue(this);
	}

	@Override
	public void onClick(View v)
	{
		// Views without an Object[] tag are ignored.
		if (v.getTag() instanceof Object[])
		{
			Object[] area = (Object[]) v.getTag();
			Intent intent = new Intent(this, (Class<?>) area[1]).putExtra("empcode", obj_userInfo.getEmp_Code());
			// Extras start at index 2, as name and value pairs. For Mispunch, i=2 adds
			// AllowToApplyMispunch_On_WofPH="0" and i=4 adds AllowToEditTime_In_Mispunch="0".
			// Entries with only two items skip the loop. Every entry needs an even number of items
			// after its class, because area[i + 1] is read for every name.
			for (int i = 2; i < area.length; i += 2)
			{
				// Boolean values are added as boolean extras, so Multipunch_Ind must be read as a
				// boolean; every other value must be a String, or the cast throws.
				if (area[i + 1] instanceof Boolean)
					intent.putExtra((String) area[i], (boolean) (Boolean) area[i + 1]);
				else
					intent.putExtra((String) area[i], (String) area[i + 1]);
			}
			startActivity(intent);
		}
	}

	/** Shows the number of the signed-in user's unread notifications on the dashboard's badge. */
	public static void getdataCountervalue(Context context)
	{
		// Counts rows whose User_ID is the signed-in user's and whose IsRead is "NO". Only the Id
		// column is requested because only the row count is used.
		Cursor cursor = context.getContentResolver().query(Constant.URI_tbl_Notification, new String[]{Constant.Id},
				Constant.User_ID + "=? AND " + Constant.IsRead + "=?",
				new String[]{new GetUserInfo(context).getUser_ID(), "NO"}, null);
		// A null cursor counts as zero.
		int count = cursor == null ? 0 : cursor.getCount();
		if (cursor != null)
		{
			cursor.close();
		}
		Update_Coundet(context, String.valueOf(count), badge_Notification);
	}

	/**
	 * Sets the count on the given badge and hides it when the text is "0". It does nothing for a
	 * null badge, so the static count update can run before any dashboard has been created.
	 */
	public static void Update_Coundet(Context context, String count, BadgeView badgeView)
	{
		if (badgeView != null)
		{
			badgeView.setText(count);
			if (count.equals("0"))
				badgeView.hide();
			else
				badgeView.show();
		}
	}
}
