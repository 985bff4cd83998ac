/*
 * Binds BeanLeave records to rows of listitem_coffhistory. It shows application, item, month,
 * type, half, hours, from and to date and time, remarks, applied-on, status and approver remark
 * exactly as the record holds them, with no date formatting. Each row has an image button, shown
 * only when the record's IsPhotoAvailable value is not "0". The button starts
 * Activity_CoffImageView with the row's document number, item number, from date, employee code and
 * position as extras. Status colors are reset from defaults captured once for the whole adapter
 * and then overridden by the status value.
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

import com.torriren.activity.Activity_CoffImageView;
import com.torriren.activity.R;
import com.torriren.utill.BeanLeave;

import java.util.ArrayList;
import java.util.List;

public class HostoryCoff_Adapter extends BaseAdapter {
    private Context activity;
    private LayoutInflater inflater;
    /**
     * The position of the row whose button was tapped last; the click handler sets it just before
     * reading that record.
     */
    private int SELECTED_ROW = -1;
    private List<BeanLeave> movieItems = new ArrayList<BeanLeave>();
    private BeanLeave bsc;
    private ImageButton btn_selectexp;
    private TextView tv_applicationNo, tv_status, tv_month, tv_shiftRequired, tv_remark, tv_appliedOn, tv_type, tv_ItemNo, tv_Fromdate, tv_FromTime;
    private TextView tv_ToDate, tv_ToTime, tv_Days, tv_Half, LeaveAppRemarks, LeaveHours;
    /**
     * Taken from the status view of the first row inflated by this adapter and applied to every
     * row as its reset color.
     */
    private ColorStateList defaultStatusColors;


    public HostoryCoff_Adapter(Context activity, List<BeanLeave> movieItems) {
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

        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_coffhistory, null);
            if (defaultStatusColors == null)
                defaultStatusColors = ((TextView) convertView.findViewById(R.id.Leave_Status)).getTextColors();
        }

        bsc = movieItems.get(position);

        tv_applicationNo = (TextView) convertView.findViewById(R.id.leave_aapNO);
        tv_ItemNo = (TextView) convertView.findViewById(R.id.leave_ItemNO);
        tv_month = (TextView) convertView.findViewById(R.id.LeaveMonth);
        tv_type = (TextView) convertView.findViewById(R.id.LeaveType);
        tv_Half = (TextView) convertView.findViewById(R.id.LeaveHalf);
        LeaveHours = (TextView) convertView.findViewById(R.id.LeaveHours);
        tv_Fromdate = (TextView) convertView.findViewById(R.id.Leave_FromDate);
        tv_FromTime = (TextView) convertView.findViewById(R.id.Leave_FromTime);
        tv_ToDate = (TextView) convertView.findViewById(R.id.Leave_ToDate);
        tv_ToTime = (TextView) convertView.findViewById(R.id.Leave_ToTime);
        tv_remark = (TextView) convertView.findViewById(R.id.LeaveRemarks);


        tv_appliedOn = (TextView) convertView.findViewById(R.id.Leave_AppliedOn);
        tv_status = (TextView) convertView.findViewById(R.id.Leave_Status);
        LeaveAppRemarks = (TextView) convertView.findViewById(R.id.LeaveAppRemarks);

        btn_selectexp = (ImageButton) convertView.findViewById(R.id.btn_selectexp);

        // A new listener is set on every bind, so a recycled button opens the record now shown. It
        // reads the final position captured here rather than the shared bsc field, which later
        // binds overwrite.
        btn_selectexp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SELECTED_ROW = position;

                String LeaveAppNo = movieItems.get(SELECTED_ROW).getLeaveAppNo();
                Intent i = new Intent(activity, Activity_CoffImageView.class);
                // Id carries the position as a string, and DocDate is the raw from-date string,
                // passed without formatting.
                i.putExtra("Id", String.valueOf(SELECTED_ROW));
                i.putExtra("DocNo", LeaveAppNo);
                i.putExtra("DocSrNo", movieItems.get(SELECTED_ROW).getItemNo());
                i.putExtra("DocDate", movieItems.get(SELECTED_ROW).getFromDate());
                i.putExtra("EmpCode", movieItems.get(SELECTED_ROW).getEmp_Code());
                activity.startActivity(i);
            }
        });

        // getIsPhotoAvailable must not return null here. "0" hides the button with GONE, and any
        // other value shows it. Both branches are needed because the row may be a reused view
        // whose button state came from another record.
        if (bsc.getIsPhotoAvailable().toString().equalsIgnoreCase("0")) {
            btn_selectexp.setVisibility(View.GONE);
        } else {
            btn_selectexp.setVisibility(View.VISIBLE);
        }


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
        LeaveAppRemarks.setText(bsc.getAppRejRemark());

        // The status text is reset to the captured defaults before the status checks, so an
        // Approved or Rejected color does not stay on a reused row. Approved gets one color, and
        // Cancelled and Rejected share another. getStatus must not return null.
        if (defaultStatusColors != null)
            tv_status.setTextColor(defaultStatusColors);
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
