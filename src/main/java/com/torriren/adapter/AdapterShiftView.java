/*
 * Adapter that shows a list of ShiftViewBean entries as rows, each giving the day, the day name
 * and the shift code.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.ShiftViewBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterShiftView extends BaseAdapter {

    private Context mContext;
    /**
     * The empty list assigned here is replaced by the constructor's argument, which is kept by
     * reference, so changes to the caller's list appear after notifyDataSetChanged.
     */
    private List<ShiftViewBean> mList = new ArrayList<>();

    private TextView tv_day,tv_dayname,tv_shiftCode;
    private View Convertview;
    private ShiftViewBean svb;
    public AdapterShiftView(Context mContext, List<ShiftViewBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row is inflated on every call, ignoring the recycled view, and the shared fields
     * tv_day, tv_dayname, tv_shiftCode, Convertview and svb end up describing only the most
     * recently bound row.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater mLtInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Convertview = (View) mLtInflater.inflate(R.layout.listitem_shiftview, null);
        svb = mList.get(i);

        tv_day = (TextView) Convertview.findViewById(R.id.tv_day);
        tv_dayname = (TextView) Convertview.findViewById(R.id.tv_dayname);
        tv_shiftCode = (TextView) Convertview.findViewById(R.id.tv_shiftCode);

        tv_day.setText(svb.getDay());
        tv_dayname.setText(svb.getDayName());
        tv_shiftCode.setText(svb.getShiftCode());

        return Convertview;
    }
}
