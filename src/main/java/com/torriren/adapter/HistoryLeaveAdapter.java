/*
 * Shows leave history in a ListView. Each row displays one leave entry's details and approval
 * remarks. Status text is coloured by value, and a photo button appears when an image is attached.
 * Tapping the button starts Activity_LeaveImageView with the entry's application number, item
 * number, from date and employee code as extras. Rows are recycled, so getView resets visibility,
 * colours and the click listener each time.
 */
package com.torriren.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torriren.activity.Activity_LeaveImageView;
import com.torriren.activity.R;
import com.torriren.support.DateFormeter;
import com.torriren.utill.BeanLeave;

import java.util.ArrayList;
import java.util.List;

public class HistoryLeaveAdapter extends BaseAdapter {

	private TextView tv_FromTime, tv_ToTime;
	private TextView tv_applicationNo, tv_ItemNo, tv_month, tv_type, tv_Half, tv_Days, tv_Fromdate,
			LeaveAppRemarks, tv_ToDate, tv_appliedOn, tv_status, tv_shiftRequired, tv_remark, tv_date;
	private BeanLeave bsc;
	private List<BeanLeave> movieItems = new ArrayList<BeanLeave>();
	private Context activity;
	private LayoutInflater inflater;
	private ImageButton btn_selectexp;
	/**
	 * Set to the row whose photo button was tapped last, and read right away when building that
	 * tap's extras.
	 */
	private int SELECTED_ROW = -1;

	public HistoryLeaveAdapter(Context activity, List<BeanLeave> movieItems) {
		this.activity = activity;
		this.movieItems = movieItems;
	}

	@Override
	public int getCount() {
		return movieItems.size();
	}

	@Override
	public Object getItem(int location) {
		return movieItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The inflater is fetched once and cached.
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row is reused when offered. Every value set below must be set for each
		// position so no earlier row shows through.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.listitem_leavehistory, null);
		bsc = movieItems.get(position);
		tv_applicationNo = (TextView) convertView.findViewById(R.id.leave_aapNO);
		tv_ItemNo = (TextView) convertView.findViewById(R.id.leave_ItemNO);
		tv_month = (TextView) convertView.findViewById(R.id.LeaveMonth);
		tv_type = (TextView) convertView.findViewById(R.id.LeaveType);
		tv_Half = (TextView) convertView.findViewById(R.id.LeaveHalf);
		tv_Days = (TextView) convertView.findViewById(R.id.LeaveDays);
		tv_Fromdate = (TextView) convertView.findViewById(R.id.Leave_FromDate);
		tv_FromTime = (TextView) convertView.findViewById(R.id.Leave_FromTime);
		tv_ToDate = (TextView) convertView.findViewById(R.id.Leave_ToDate);
		tv_ToTime = (TextView) convertView.findViewById(R.id.Leave_ToTime);
		tv_remark = (TextView) convertView.findViewById(R.id.LeaveRemarks);
		tv_appliedOn = (TextView) convertView.findViewById(R.id.Leave_AppliedOn);
		tv_status = (TextView) convertView.findViewById(R.id.Leave_Status);
		LeaveAppRemarks = (TextView) convertView.findViewById(R.id.LeaveAppRemarks);
		// Photo button opens the leave's attached image
		btn_selectexp = (ImageButton) convertView.findViewById(R.id.btn_selectexp);

		// The listener is attached again on each bind and captures this call's final position, so
		// a recycled view always opens its current row. The "Id" extra is that position as text;
		// for example, the fourth row sends "3".
		btn_selectexp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SELECTED_ROW = position;
				String docNo = movieItems.get(SELECTED_ROW).getLeaveAppNo();
				Intent intent = new Intent(activity, Activity_LeaveImageView.class);
				intent.putExtra("Id", String.valueOf(HistoryLeaveAdapter.this.SELECTED_ROW));
				intent.putExtra("DocNo", docNo);
				intent.putExtra("DocSrNo", movieItems.get(SELECTED_ROW).getItemNo());
				intent.putExtra("DocDate", movieItems.get(SELECTED_ROW).getFromDate());
				intent.putExtra("EmpCode", movieItems.get(SELECTED_ROW).getEmp_Code());
				activity.startActivity(intent);
			}
		});

		// Hide the photo button when no photo is attached
		if (bsc.getIsPhotoAvailable().toString().equalsIgnoreCase("0")) {
			// Only a value equal to "0", ignoring case, hides the button; any other value shows
			// it. Both branches are needed because recycled views keep their last visibility.
			btn_selectexp.setVisibility(View.GONE);
		} else {
			btn_selectexp.setVisibility(View.VISIBLE);
		}

		tv_applicationNo.setText(bsc.getLeaveAppNo());
		tv_ItemNo.setText(bsc.getItemNo());
		tv_month.setText(bsc.getMonth());
		tv_type.setText(bsc.getLeaveType());
		tv_Half.setText(bsc.getHalf());
		tv_Days.setText(bsc.getDays());
		tv_Fromdate.setText(bsc.getFromDate());
		tv_FromTime.setText(bsc.getFromTime());
		tv_ToDate.setText(bsc.getToDate());
		tv_ToTime.setText(bsc.getToTime());
		tv_remark.setText(bsc.getRemarks());
		// Applied-on goes through DateFormeter.StanderDateTimeFormate. The from and to dates are
		// shown as stored.
		tv_appliedOn.setText(DateFormeter.StanderDateTimeFormate(bsc.getAppliedOn()));
		tv_status.setText(bsc.getStatus());
		LeaveAppRemarks.setText(bsc.getAppRejRemark());
		// The first bind of a view saves its original text colours in the tag. Each later bind
		// restores them before applying status colours, so a reused row that showed "Approved"
		// loses that colour for a status with none.
		if (tv_status.getTag() == null)
			tv_status.setTag(tv_status.getTextColors());
		tv_status.setTextColor((ColorStateList) tv_status.getTag());

		// Matching ignores case. "Approved" gets one colour, "Cancelled" and "Rejected" share
		// another, and any other status keeps the restored default.
		if (bsc.getStatus().equalsIgnoreCase("Approved")) {
			tv_status.setTextColor(Color.parseColor("#169190"));
		}
		if (bsc.getStatus().equalsIgnoreCase("Cancelled")) {
			tv_status.setTextColor(Color.parseColor("#d4444a"));
		}
		if (bsc.getStatus().equalsIgnoreCase("Rejected")) {
			tv_status.setTextColor(Color.parseColor("#d4444a"));
		}
		return convertView;
	}
}
