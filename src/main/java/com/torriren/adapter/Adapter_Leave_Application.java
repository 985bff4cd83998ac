/*
 * Shows leave balances in a ListView, one row per LeaveBalance with its type, earned, availed,
 * balance and instance values copied in as text. No arithmetic is done here, so the balance shown
 * is whatever the bean carries.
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

import java.util.ArrayList;

public class Adapter_Leave_Application extends BaseAdapter {
    private View Convertview;
    private LeaveBalance LB;
    private ArrayList<LeaveBalance> mList;
    private Context mContext;
    private TextView tv_leaveType, tv_earned, tv_Availed, tv_Balance, tv_instance;
    private ArrayList<LeaveBalance> tempList = new ArrayList<LeaveBalance>();

    public Adapter_Leave_Application(Context context, ArrayList<LeaveBalance> tempList_all_LeaveBalance) {
        this.mContext = context;
        this.mList = tempList_all_LeaveBalance;
    }

    @Override
    public int getCount() {
        // The count follows the caller's list directly; after changing that list the owner must
        // call notifyDataSetChanged for the ListView to refresh.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {


        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated for every position instead of reusing the view passed in, so no
        // state from another row can carry over.
        Convertview = inflater.inflate(R.layout.list_item_leave_application, null);

        LB = mList.get(i);

        tv_leaveType = (TextView) Convertview.findViewById(R.id.tv_leaveType);
        tv_earned = (TextView) Convertview.findViewById(R.id.tv_earned);
        tv_Availed = (TextView) Convertview.findViewById(R.id.tv_Availed);
        tv_Balance = (TextView) Convertview.findViewById(R.id.tv_Balance);
        tv_instance = (TextView) Convertview.findViewById(R.id.tv_instance);

        tv_leaveType.setText(LB.getLeaveType());
        tv_earned.setText(LB.getEarned());
        tv_Availed.setText(LB.getAvailed());
        tv_Balance.setText(LB.getBalance());
        tv_instance.setText(LB.getInstance());


        return Convertview;
    }
}
