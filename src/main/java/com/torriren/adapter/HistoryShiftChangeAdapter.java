/*
 * Binds BeanShiftChange records to rows of listitem_shiftchange_history, one row per list
 * position, with month, date and applied-on values formatted through DateFormeter. Each bind first
 * resets the status text to its layout colors, kept under a keyed tag. It then colors Approved,
 * Cancelled and Rejected statuses, so reused rows never show an earlier record's color.
 */
package com.torriren.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.support.DateFormeter;
import com.torriren.utill.BeanShiftChange;

import java.util.ArrayList;
import java.util.List;

public class HistoryShiftChangeAdapter extends BaseAdapter {
    private Context activity;
    private LayoutInflater inflater;
    private List<BeanShiftChange> movieItems = new ArrayList<BeanShiftChange>();
    private BeanShiftChange bsc;
    private TextView tv_applicationNo, tv_status, tv_month, tv_shiftRequired, tv_date, tv_remark, tv_appliedOn, tv_type, tv_Appremarks;


    public HistoryShiftChangeAdapter(Context activity, List<BeanShiftChange> movieItems) {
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
        // The position is returned as the id, so ids are not stable across list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_shiftchange_history, null);

        // The record at this position; the shared field is overwritten on each call.
        bsc = movieItems.get(position);

        tv_applicationNo = (TextView) convertView.findViewById(R.id.tv_ApplicationNo);
        tv_month = (TextView) convertView.findViewById(R.id.tv_month);
        tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        tv_shiftRequired = (TextView) convertView.findViewById(R.id.tv_shiftrequired);
        tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        tv_remark = (TextView) convertView.findViewById(R.id.tv_remarks);
        tv_appliedOn = (TextView) convertView.findViewById(R.id.tv_appliedON);
        tv_status = (TextView) convertView.findViewById(R.id.tv_status);
        // The tag is keyed by R.id.tv_status, so the view's plain tag stays unused. It is filled
        // on the first bind of each view, before any status color is set, and restored on every
        // bind.
        if (tv_status.getTag(R.id.tv_status) == null)
            tv_status.setTag(R.id.tv_status, tv_status.getTextColors());
        tv_status.setTextColor((ColorStateList) tv_status.getTag(R.id.tv_status));
        tv_Appremarks = (TextView) convertView.findViewById(R.id.tv_Appremarks);


        tv_applicationNo.setText(bsc.getApplicationNo());
        tv_month.setText(DateFormeter.StanderMonthYearFormate(bsc.getMonth()));
        tv_type.setText(bsc.getType());
        tv_shiftRequired.setText(bsc.getShiftRequired());
        tv_date.setText(DateFormeter.StanderDateFormate(bsc.getDate()));
        tv_remark.setText(bsc.getRemarks());
        // StanderTime's result is turned into text with toString before display, unlike the other
        // date fields, which take DateFormeter's result directly.
        tv_appliedOn.setText(DateFormeter.StanderTime(bsc.getAppliedOn()).toString());
        tv_status.setText(bsc.getStatus());
        tv_Appremarks.setText(bsc.getAppRejRemark());

        // This runs after the default reset done at the status view lookup. getStatus must not
        // return null, and statuses other than these three keep the default colors.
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
