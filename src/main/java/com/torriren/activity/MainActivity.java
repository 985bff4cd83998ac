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

	/** The dashboard's areas: the button's text and the screen it opens. */
	private static final Object[][] AREAS = {
		{"Approvals", ApplicationApproval.class},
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
		badge_Notification = new BadgeView(this, findViewById(R.id.layout_Notification));
		findViewById(R.id.btn_Notification).setOnClickListener(this);
		for (Object[] area : AREAS)
		{
			Button button = new Button(this);
			button.setText((String) area[0]);
			button.setTag(area[1]);
			button.setOnClickListener(this);
			layout_Dashboard.addView(button);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		getdataCountervalue(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getTag() instanceof Class)
		{
			startActivity(new Intent(this, (Class<?>) v.getTag()));
		}
	}

	/** Shows the number of the signed-in user's unread notifications on the dashboard's badge. */
	public static void getdataCountervalue(Context context)
	{
		Cursor cursor = context.getContentResolver().query(Constant.URI_tbl_Notification, new String[]{Constant.Id},
				Constant.User_ID + "=? AND " + Constant.IsRead + "=?",
				new String[]{new GetUserInfo(context).getUser_ID(), "NO"}, null);
		int count = cursor == null ? 0 : cursor.getCount();
		if (cursor != null)
		{
			cursor.close();
		}
		Update_Coundet(context, String.valueOf(count), badge_Notification);
	}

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
