/*
 * Binds a list of leave beans to list rows and keeps only one row checked for cancellation after
 * each redraw. getView fills each row's text views from the bean at that position and sets the
 * checkbox by comparing the position with the static selectedPosition on CancelLeaveActivity.
 * Checking a box writes its position to that static field, stores the flag on the bean and calls
 * notifyDataSetChanged, so every visible row is redrawn and rows at other positions are
 * unselected.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torriren.activity.CancelLeaveActivity;
import com.torriren.activity.R;
import com.torriren.support.DateFormeter;
import com.torriren.utill.BeanLeave;

import java.util.List;

public class CancelLeaveAdapter extends BaseAdapter 
{
	private Context activity;
	private LayoutInflater inflater;
	/**
	 * The constructor keeps the caller's list reference, so selection flags set here are written
	 * into the same bean objects the caller holds.
	 */
	private List<BeanLeave> movieItems;
	private TextView tv_applicationNo, tv_ItemNo, tv_appliedOn, tv_month,
			tv_type, tv_Half, tv_Days, tv_Fromdate, tv_FromTime, tv_ToDate,
			tv_ToTime, tv_remark, tv_shiftRequired,tv_status;
	/**
	 * bsc is overwritten on every getView call, so by the time a checkbox listener runs it may
	 * refer to another row's bean; the listener reloads the bean by position for that reason.
	 */
	private BeanLeave bsc;
	private int SelectedPosition = -1; 
	private CheckBox cancelCheclbox;

	public CancelLeaveAdapter(Context activity, List<BeanLeave> movieItems) 
	{
		this.activity = activity;
		this.movieItems = movieItems;
	}

	public int getCount() 
	{
		return movieItems.size();
	}

	public Object getItem(int location) 
	{
		return movieItems.get(location);
	}

	/**
	 * The id is just the position, so ids are not stable when items are added to or removed from
	 * the list.
	 */
	public long getItemId(int position) 
	{
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		SelectedPosition = position;
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.listitem_cancel_leave, null);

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
		cancelCheclbox = (CheckBox) convertView.findViewById(R.id.cancel_Leave_checkbox);
		// Clearing the listener first keeps the setChecked calls below from firing a listener left
		// on a recycled row, which would otherwise write that old row's position into
		// selectedPosition.
		cancelCheclbox.setOnCheckedChangeListener(null);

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
		tv_appliedOn.setText(DateFormeter.StanderTime(bsc.getAppliedOn()));
		tv_status.setText(bsc.getStatus());

		// Only the row chosen in the activity may stay checked
		if (position == CancelLeaveActivity.selectedPosition) 
		{
			if (bsc.isSelected()) 
			{
				bsc.setSelected(true);
				cancelCheclbox.setChecked(true);
			} 
			else 
			{
				cancelCheclbox.setChecked(false);
			}
		} 
		else 
		{
			// Example: with selectedPosition 3, the row at position 1 has its bean flag cleared
			// and its box unchecked here, even if it was checked before the redraw.
			bsc.setSelected(false);
			if (!bsc.isSelected()) 
			{
				cancelCheclbox.setChecked(false);
			}
		}

		cancelCheclbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
				{
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) 
					{
						// Unchecking does not reset selectedPosition, so the activity field keeps
						// the last checked index while that bean's flag is now false.
						if (isChecked)
							CancelLeaveActivity.selectedPosition = position;
						bsc = movieItems.get(position);
						bsc.setSelected(isChecked);
						// Redrawing every row is what unchecks the earlier choice: after row 5 is
						// checked while row 2 was checked, row 2 no longer matches
						// selectedPosition and is cleared by the branch above.
						notifyDataSetChanged();
					}
				});
		return convertView;
	}
}
