/*
 * Adapter for a list or spinner that shows each ReportDetail_SpinnerTypeList_Bean by its Fields
 * text in a listitem_report_type row. The items list is held by reference, and the item id is
 * simply the position.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.ReportDetail_SpinnerTypeList_Bean;

import java.util.List;

/**
 * The values of a report's combo list, shown by their Fields text.
 */
public class Adapter_Report_TypeSpinner extends BaseAdapter {
    private Context activity;
    private List<ReportDetail_SpinnerTypeList_Bean> items;

    public Adapter_Report_TypeSpinner(Context activity, List<ReportDetail_SpinnerTypeList_Bean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay with an item if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is reset; a new row is inflated only when
        // none is given.
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_report_type, null);
        ((TextView) convertView.findViewById(R.id.tv_Fields)).setText(items.get(position).getFields());
        return convertView;
    }
}
