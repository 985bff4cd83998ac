/*
 * Binds a list of BeanMisspunch records to rows of listitem_misspunch_history, one row per list
 * position. getView creates the inflater on its first call, reuses a recycled row or inflates a
 * new one, looks up each TextView, and fills it from the record at that position. Month, date,
 * time and applied-on values go through DateFormeter first. The status text is colored by its
 * value, and the row's original status colors are kept in the view's tag so that a recycled row
 * drops the previous record's color.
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
import com.torriren.utill.BeanMisspunch;

import java.util.ArrayList;
import java.util.List;

public class HistoryMisspunchAdapter extends BaseAdapter {
    private Context activity;
    private LayoutInflater inflater;
    /**
     * Replaced by the caller's list in the constructor and held by reference, so getCount and
     * getView follow whatever the caller later puts in that list.
     */
    private List<BeanMisspunch> movieItems = new ArrayList<BeanMisspunch>();
    /**
     * These hold the record and views of the row bound last; getView reassigns them on every call,
     * so they mean something only within one call.
     */
    private BeanMisspunch bsc;
    private TextView tv_applicationNo, tv_status, tv_month, tv_shiftRequired, tv_date, tv_remark, tv_appliedOn, tv_type, tv_ItemNo, tv_punchMissed, tv_time, MP_Appremark;


    public HistoryMisspunchAdapter(Context activity, List<BeanMisspunch> movieItems) {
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
        // The position doubles as the id, so ids shift when records are inserted or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_misspunch_history, null);
        bsc = movieItems.get(position);

        tv_applicationNo = (TextView) convertView.findViewById(R.id.MP_appNo);
        tv_ItemNo = (TextView) convertView.findViewById(R.id.MP_itemNO);
        tv_month = (TextView) convertView.findViewById(R.id.MP_month);
        tv_type = (TextView) convertView.findViewById(R.id.MP_type);
        tv_punchMissed = (TextView) convertView.findViewById(R.id.MP_missedPunch);
        tv_date = (TextView) convertView.findViewById(R.id.MP_date);
        tv_time = (TextView) convertView.findViewById(R.id.MP_time);
        tv_remark = (TextView) convertView.findViewById(R.id.MP_remark);

        tv_appliedOn = (TextView) convertView.findViewById(R.id.MP_appliedOn);
        tv_status = (TextView) convertView.findViewById(R.id.MP_status);
        MP_Appremark = (TextView) convertView.findViewById(R.id.MP_Appremark);


        tv_applicationNo.setText(bsc.getMisspunchAppNo());
        tv_ItemNo.setText(bsc.getItemNo());
        tv_month.setText(DateFormeter.StanderMonthYearFormate(bsc.getMonth()));

        tv_type.setText(bsc.getType());
        tv_punchMissed.setText(bsc.getPunchMissed());

        tv_date.setText(DateFormeter.StanderDateFormate(bsc.getDate()));
        tv_time.setText(DateFormeter.StanderDateTimeFormate(bsc.getTime()));
        MP_Appremark.setText(bsc.getAppRejRemark());


        tv_remark.setText(bsc.getRemarks());

        tv_appliedOn.setText(DateFormeter.StanderDateTimeFormate(bsc.getAppliedOn()));
        tv_status.setText(bsc.getStatus());
        // The tag is set only on the first bind of this view, before any status color is applied,
        // so it holds the layout's default colors. Restoring it on every bind stops an Approved or
        // Rejected color from carrying over into a reused row.
        if (tv_status.getTag() == null)
            tv_status.setTag(tv_status.getTextColors());
        tv_status.setTextColor((ColorStateList) tv_status.getTag());

        // getStatus must not return null here, since equalsIgnoreCase is called on it. Approved
        // gets one color, and Cancelled and Rejected share another; any other status keeps the
        // default restored above.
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
