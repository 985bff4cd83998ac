/*
 * Fills one freshly inflated row per LeaveBalance bean with a type label and two values. The two
 * values are reformatted through DateFormeter before display.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.LeaveBalance;
import com.torriren.support.DateFormeter;

import java.util.ArrayList;

public class Adapter_Punch_History_Timesheet extends BaseAdapter {

    private Context mContext;
    private ArrayList<LeaveBalance> mList = new ArrayList<>();
    private LeaveBalance LB;
    private View Convertview;
    private TextView tv_leaveType,tv_earned,tv_Availed;

    public Adapter_Punch_History_Timesheet(Context mContext, ArrayList<LeaveBalance> mList) {
        this.mContext=mContext;
        this.mList=mList;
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

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled view argument is not used; each call inflates a new row from
        // list_item_punch_history_timesheet.
        Convertview = inflater.inflate(R.layout.list_item_punch_history_timesheet, null);

        LB = mList.get(position);

        tv_leaveType = (TextView) Convertview.findViewById(R.id.tv_leaveTypeNew);
        tv_earned = (TextView) Convertview.findViewById(R.id.tv_earnedNew);
        tv_Availed = (TextView) Convertview.findViewById(R.id.tv_AvailedNew);

        tv_leaveType.setText(LB.getLeaveType());
        // The earned and availed values go through DateFormeter.StanderTimeOnly_forMispunch, while
        // the leave type is shown unchanged.
        tv_earned.setText(DateFormeter.StanderTimeOnly_forMispunch(LB.getEarned()));
        tv_Availed.setText(DateFormeter.StanderTimeOnly_forMispunch(LB.getAvailed()));


        return Convertview;
    }
}
