/*
 * Shows holiday entries in a ListView, one row per HolidayCalenderBean with its day and
 * description.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.HolidayCalenderBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Holiday_Calender extends BaseAdapter {
    private TextView tv_day, tv_Description;
    private LayoutInflater inflater;
    private Context activity;
    private HolidayCalenderBean sb;
    /**
     * Starts empty but is replaced by the constructor's list, so getCount follows the caller's
     * list.
     */
    private List<HolidayCalenderBean> movieItems = new ArrayList<HolidayCalenderBean>();

    public Adapter_Holiday_Calender(Context activity,
                                    List<HolidayCalenderBean> movieIetem) {
        this.activity = activity;
        this.movieItems = movieIetem;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once and kept. The row is inflated only when no recycled view is
        // offered, and both texts are set on every call, so a reused row shows only the current
        // holiday.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_item_holiday_calender, null);


        sb = movieItems.get(position);

        tv_day = (TextView) convertView.findViewById(R.id.tv_day);
        tv_Description = (TextView) convertView.findViewById(R.id.tv_Description);
        tv_day.setText(sb.getDay());
        tv_Description.setText(sb.getDescription());


        return convertView;
    }
}
