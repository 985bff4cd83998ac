/*
 * Binds BeanOSD records to rows of listitem_osd_history, filling application, month, date, time,
 * activity, project and remark fields for each position, with dates and times formatted through
 * DateFormeter. A row's header gets a fixed background color when the record's OSD type is "1" and
 * its original background otherwise, and the status text is colored by its value. Both defaults
 * are stored in view tags when a row is first inflated, so a recycled row can be reset before the
 * new record is applied.
 */
package com.torriren.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.support.DateFormeter;
import com.torriren.utill.BeanOSD;

import java.util.ArrayList;
import java.util.List;

public class HistoryOSDadapter extends BaseAdapter {

    private Context activity;
    private LayoutInflater inflater;
    private List<BeanOSD> movieItems = new ArrayList<BeanOSD>();
    private BeanOSD bsc;
    /**
     * Holds the OSD type of the row bound last; it is compared with "1" to pick the header
     * background.
     */
    private String isWorkFromHome;
    private TextView tv_applicationNo, tv_status, tv_month, tv_shiftRequired, tv_date, tv_remark,
            tv_appliedOn, tv_type, tv_ItemNo, tv_Fromdate, tv_FromTime;
    private TextView tv_ToDate, tv_ToTime, tv_Days, tv_Half, OSD_Activity, OSD_Project, OSDAppRemarks;
    private LinearLayout header_shifchange_listitem;

    public HistoryOSDadapter(Context activity, List<BeanOSD> movieItems) {
        this.activity = activity;
        // Keeps the caller's list by reference, replacing the empty list the field starts with.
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
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header background and status colors are saved as tags only at inflation, before any
        // record has touched the view. The tags therefore always hold the layout defaults that
        // later binds restore.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_osd_history, null);
            View header = convertView.findViewById(R.id.header_shifchange_listitem);
            header.setTag(header.getBackground());
            TextView status = (TextView) convertView.findViewById(R.id.OSD_Status);
            status.setTag(status.getTextColors());
        }

        bsc = movieItems.get(position);


        tv_applicationNo = (TextView) convertView.findViewById(R.id.OSD_aapNO);
        tv_ItemNo = (TextView) convertView.findViewById(R.id.OSD_ItemNO);
        tv_month = (TextView) convertView.findViewById(R.id.OSDMonth);
        tv_type = (TextView) convertView.findViewById(R.id.OSDLeaveType);
        tv_Fromdate = (TextView) convertView.findViewById(R.id.OSD_FromDate);
        tv_FromTime = (TextView) convertView.findViewById(R.id.OSD_FromTime);
        tv_ToDate = (TextView) convertView.findViewById(R.id.OSD_ToDate);
        tv_ToTime = (TextView) convertView.findViewById(R.id.OSD_ToTime);
        tv_remark = (TextView) convertView.findViewById(R.id.OSDRemarks);

        tv_appliedOn = (TextView) convertView.findViewById(R.id.OSD_AppliedOn);
        tv_status = (TextView) convertView.findViewById(R.id.OSD_Status);
        OSD_Activity = (TextView) convertView.findViewById(R.id.OSD_Activity);
        OSD_Project = (TextView) convertView.findViewById(R.id.OSD_Project);
        OSDAppRemarks = (TextView) convertView.findViewById(R.id.OSDAppRemarks);


        tv_applicationNo.setText(bsc.getOSDAppNo());
        tv_ItemNo.setText(bsc.getItemNo());
        tv_month.setText(DateFormeter.formateMonth(bsc.getMonth()));
        tv_type.setText(bsc.getLeaveType());
        tv_Fromdate.setText(DateFormeter.StanderDateFormate(bsc.getFromDate()));
        tv_FromTime.setText(DateFormeter.StanderTimeOnly(bsc.getFromTime()));
        tv_ToDate.setText(DateFormeter.StanderDateFormate(bsc.getToDate()));
        tv_ToTime.setText(DateFormeter.StanderTimeOnly(bsc.getToTime()));
        tv_remark.setText(bsc.getRemarks());
        tv_appliedOn.setText(DateFormeter.StanderDateTimeFormate(bsc.getAppliedOn()));
        tv_status.setText(bsc.getStatus());
        OSD_Activity.setText(bsc.getActivity());
        OSD_Project.setText(bsc.getProject());
        OSDAppRemarks.setText(bsc.getAppRejRemark());

        header_shifchange_listitem = (LinearLayout) convertView.findViewById(R.id.header_shifchange_listitem);

        // getOSDType must not return null here, since equalsIgnoreCase is called on it. For "1"
        // the header gets the fixed color. Any other value restores the drawable saved at
        // inflation; without this branch, a reused row would keep the colored header of an earlier
        // type-"1" record.
        isWorkFromHome = bsc.getOSDType();
        if (isWorkFromHome.equalsIgnoreCase("1")) {
            header_shifchange_listitem.setBackgroundColor(Color.parseColor("#ffe4b5"));
        } else {
            header_shifchange_listitem.setBackgroundDrawable((Drawable) header_shifchange_listitem.getTag());
        }

        // The status text is reset to the layout colors first and then overridden: Approved gets
        // one color, and Cancelled and Rejected share another. Other statuses stay at the default,
        // and getStatus must not return null.
        tv_status.setTextColor((ColorStateList) tv_status.getTag());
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
