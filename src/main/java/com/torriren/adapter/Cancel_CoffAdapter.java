/*
 * Binds a list of leave entries into checkbox rows for a ListView and keeps at most one row
 * selected. The selected index is held in the static Cancel_Coff_History.selectedPosition, and
 * each entry's own selected flag is kept in step with it. When a box is checked, the listener
 * records the position, updates that entry and calls notifyDataSetChanged. The redraw then runs
 * getView for each visible row. Any row that is not the recorded position is forced back to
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

import com.torriren.activity.Cancel_Coff_History;
import com.torriren.activity.R;
import com.torriren.utill.BeanLeave;

import java.util.ArrayList;
import java.util.List;

public class Cancel_CoffAdapter extends BaseAdapter {

	private TextView tv_FromTime, tv_ToTime;
	private TextView tv_applicationNo, tv_ItemNo, tv_month, tv_type, tv_Half, tv_Days, tv_Fromdate, tv_ToDate,
			tv_appliedOn, tv_status, tv_shiftRequired, tv_remark, LeaveHours;
	private BeanLeave bsc;
	private CheckBox cancelCheclbox;
	private List<BeanLeave> movieItems = new ArrayList<BeanLeave>();
	private Context activity;
	private LayoutInflater inflater;
	private int SelectedPosition = -1;

	public Cancel_CoffAdapter(Context activity, List<BeanLeave> movieItems) {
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
		SelectedPosition = position;
		// The inflater is looked up once and then cached for every later row.
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The ListView hands back recycled rows. Inflation only happens when none is offered, so
		// every view and the listener below must be reset on each call.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.listitem_cancel_coff, null);

		// bsc is shared by all rows and overwritten on each call. For that reason the click
		// listener looks the entry up again by position instead of trusting this field.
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
		LeaveHours = (TextView) convertView.findViewById(R.id.LeaveHours);

		tv_applicationNo.setText(bsc.getLeaveAppNo());
		tv_ItemNo.setText(bsc.getItemNo());
		tv_month.setText(bsc.getMonth());
		tv_type.setText(bsc.getLeaveType());
		tv_Half.setText(bsc.getHalf());
		LeaveHours.setText(bsc.getTotalHours());
		tv_Fromdate.setText(bsc.getFromDate());
		tv_FromTime.setText(bsc.getFromTime());
		tv_ToDate.setText(bsc.getToDate());
		tv_ToTime.setText(bsc.getToTime());
		tv_remark.setText(bsc.getRemarks());
		tv_appliedOn.setText(bsc.getAppliedOn());
		tv_status.setText(bsc.getStatus());

		// The old listener is detached before setChecked. On a recycled view it still belongs to
		// another position, and setting the box would fire it, updating the wrong entry and moving
		// the selection.
		cancelCheclbox.setOnCheckedChangeListener(null);
		// Only the row last checked in the history screen may stay selected
		if (position == Cancel_Coff_History.selectedPosition) {
			if (bsc.isSelected()) {
				bsc.setSelected(true);
				cancelCheclbox.setChecked(true);
			} else {
				cancelCheclbox.setChecked(false);
			}
		} else {
			// Every non-selected position is cleared here. For example, if row 5 was selected and
			// row 2 is then checked, selectedPosition becomes 2, and the redraw sets row 5's entry
			// to false.
			bsc.setSelected(false);
			if (!bsc.isSelected()) {
				cancelCheclbox.setChecked(false);
			}
		}
		cancelCheclbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking leaves selectedPosition unchanged. That row stays the target, but its
				// entry becomes false, so it redraws unchecked.
				if (isChecked) {
					Cancel_Coff_History.selectedPosition = position;
				}
				bsc = movieItems.get(position);
				bsc.setSelected(isChecked);
				// The full redraw is what applies the single-selection rule to rows other than
				// this one.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
