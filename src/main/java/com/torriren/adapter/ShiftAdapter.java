/*
 * Binds a list of BeanShift items to rows of the shift_item layout for an AdapterView, showing
 * each item's code, name and a time range. The list is held by reference, so getCount and getItem
 * read it directly. getView fills one row per position and reuses a recycled row when one is
 * passed in.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.utill.BeanShift;

import java.util.ArrayList;
import java.util.List;

public class ShiftAdapter extends BaseAdapter {
    private Context activity;
    private LayoutInflater inflater;
    private List<BeanShift> movieItems = new ArrayList<>();
    private BeanShift sb;
    private TextView shiftCode, shiftName, shiftTime;

    public ShiftAdapter(Context activity, List<BeanShift> movieItems) {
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
        // Ids are just positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the context only on the first getView call and then kept
        // for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.shift_item, null);

        // sb and the three TextView fields are overwritten on every call, so between calls they
        // hold only the last row that was bound.
        sb = movieItems.get(position);
        shiftCode = (TextView) convertView.findViewById(R.id.ShiftCode);
        shiftName = (TextView) convertView.findViewById(R.id.ShiftName);
        shiftTime = (TextView) convertView.findViewById(R.id.ShiftTime);

        shiftCode.setText(sb.getShiftCode());
        shiftName.setText(sb.getShiftName());
        // An empty from-time blanks the time cell whatever the to-time is; otherwise a from-time
        // "F" and a to-time "T" show "F to T". getFromTime must not return null here, since
        // equalsIgnoreCase is called on it.
        if(sb.getFromTime().equalsIgnoreCase("")){
            shiftTime.setText("");
        }
        else
            shiftTime.setText(sb.getFromTime() + " to " + sb.getToTime());

        return convertView;
    }

}
