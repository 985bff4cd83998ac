/*
 * Supplies exactly three rows, each a freshly inflated list_item_timesheet layout with no data
 * bound to it.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torriren.activity.R;

import java.util.ArrayList;

public class Adapter_Time_Sheet extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mList = new ArrayList<>();
    private View Convertview;


    public Adapter_Time_Sheet(Context mContext, ArrayList<String> mList) {
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        // The count is fixed at three, whatever data the adapter holds.
        return 3;
    }

    @Override
    public Object getItem(int i) {
        // No item objects are exposed, and every row reports the same id of 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row and returns it unchanged.
        Convertview = inflater.inflate(R.layout.list_item_timesheet, null);


        return Convertview;
    }
}
