/*
 * Feeds a ListView with one row per TimeSheetDetails entry, copying seven text values into a newly
 * inflated row layout and tinting the status cell by its code. The constructor keeps the caller's
 * list by reference, so getCount and getItem follow later changes to that list once the owner
 * notifies the adapter. getView does all the work, and the view fields are overwritten on each
 * call, so they only ever hold the row built last.
 */
package com.torriren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.TimeSheetDetails;

import java.util.ArrayList;
import java.util.List;

public class AdapterTimeSheetDetails extends BaseAdapter {
    private View Convertview;
    /**
     * List handed in by the caller, held by reference rather than copied.
     */
    private List<TimeSheetDetails> mList;
    private Context mContext;
    private TextView tv_date, tv_shift, tv_InTime, tv_OutTime, tv_LeaveCoof, tv_Process, tv_status;
    private List<TimeSheetDetails> tempList = new ArrayList<TimeSheetDetails>();
    private TimeSheetDetails svb;

    public AdapterTimeSheetDetails(Context context, List<TimeSheetDetails> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an entry's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the recycled view passed in is never read, so
        // each row starts from the layout's default styling before the values below are applied.
        Convertview = inflater.inflate(R.layout.listitem_timesheet_details, null);

        svb = mList.get(i);
        tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
        tv_shift = (TextView) Convertview.findViewById(R.id.tv_shift);
        tv_InTime = (TextView) Convertview.findViewById(R.id.tv_InTime);
        tv_OutTime = (TextView) Convertview.findViewById(R.id.tv_OutTime);
        tv_LeaveCoof = (TextView) Convertview.findViewById(R.id.tv_LeaveCoof);
        tv_Process = (TextView) Convertview.findViewById(R.id.tv_Process);
        tv_status = (TextView) Convertview.findViewById(R.id.tv_status);

        tv_date.setText(svb.getDate());
        tv_shift.setText(svb.getShift());
        tv_InTime.setText(svb.getInTime());
        tv_OutTime.setText(svb.getOutTime());
        tv_LeaveCoof.setText(svb.getLeave_COOF());
        tv_Process.setText(svb.getProcessed());
        tv_status.setText(svb.getStatus());
        // The status is matched case-insensitively, so "p" and "P" get the same colour. A status
        // matching none of the five codes, including an empty one, keeps the layout's default
        // background. getStatus must not return null, since equalsIgnoreCase is called on its
        // result.
        if (svb.getStatus().equalsIgnoreCase("P")) {
            tv_status.setBackgroundColor(Color.parseColor("#008000"));
        } else if (svb.getStatus().equalsIgnoreCase("A")) {
            tv_status.setBackgroundColor(Color.parseColor("#b22222"));
        } else if (svb.getStatus().equalsIgnoreCase("HD")) {
            tv_status.setBackgroundColor(Color.parseColor("#ffff00"));
        } else if (svb.getStatus().equalsIgnoreCase("WOFF")) {
            tv_status.setBackgroundColor(Color.parseColor("#00FFFF"));
        } else if (svb.getStatus().equalsIgnoreCase("PH")) {
            tv_status.setBackgroundColor(Color.parseColor("#FFA500"));

        }

        return Convertview;
    }
}
