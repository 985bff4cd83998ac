/*
 * Lists report names, showing each row's group name as a header only where it differs from the
 * previous row's group. A new row is inflated for every position.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.ReportList_Bean;

import java.util.ArrayList;

public class Adapter_Reports extends BaseAdapter {

    private Context mContext;
    private ArrayList<ReportList_Bean> mList = new ArrayList<>();
    private View Convertview;
    private ReportList_Bean obj_listitem;
    private TextView tv_Reporttype,tv_HeaderName;
    private String header_1,header_2;

    public Adapter_Reports(Context mContext, ArrayList<ReportList_Bean> mList) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Convertview = inflater.inflate(R.layout.listitem_report, null);
        obj_listitem = mList.get(i);

        tv_Reporttype = (TextView) Convertview.findViewById(R.id.tv_Reporttype);
        tv_HeaderName = (TextView) Convertview.findViewById(R.id.tv_HeaderNAme);
        tv_Reporttype.setText(obj_listitem.getReport_Name());
        tv_HeaderName.setText(obj_listitem.getGroup_Name());

        // Compares only with the previous row, ignoring case. Groups A, A, B show headers on rows
        // 0 and 2. A, B, A repeats the A header on row 2, so the list must be ordered by group.
        if (i != 0) {
            header_2 = mList.get(i - 1).getGroup_Name();
            header_1 = obj_listitem.getGroup_Name();

            if (header_1.equalsIgnoreCase(header_2)) {
                tv_HeaderName.setVisibility(View.GONE);
            } else {
                tv_HeaderName.setVisibility(View.VISIBLE);
            }
        } else {
            // Row 0 never changes visibility, so it keeps the header visibility given in the
            // layout.
            header_1 = obj_listitem.getGroup_Name();

        }

        return Convertview;
    }
}
