/*
 * Supplies ListView rows that summarise timesheet days, each showing a day name beside a value
 * cell coloured by that value's code. It uses the same five codes and colour strings as
 * AdapterTimeSheetDetails, so a code looks the same in both lists.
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
import com.torriren.bean.TimeSheetDaysSummary;

import java.util.ArrayList;
import java.util.List;

public class AdapterTimeSheetSummary  extends BaseAdapter {
    private View Convertview;
    private List<TimeSheetDaysSummary> mList;
    private Context mContext;
    private TextView tv_dayname, tv_value;
    private List<TimeSheetDaysSummary> tempList = new ArrayList<TimeSheetDaysSummary>();
    private TimeSheetDaysSummary svb;

    public AdapterTimeSheetSummary(Context context, List<TimeSheetDaysSummary> list) {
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
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated anew for each position; the convertView argument is never read, so no colouring
        // from an earlier row can remain.
        Convertview = inflater.inflate(R.layout.listitem_timesheet_summary, null);

        svb = mList.get(i);
        tv_dayname = (TextView) Convertview.findViewById(R.id.tv_dayname);
        tv_value = (TextView) Convertview.findViewById(R.id.tv_value);
        // Codes compare case-insensitively, so "woff" and "WOFF" both take the fourth branch. Any
        // other value, including an empty string, keeps the layout's default background.
        // getDatValue must be non-null, because every comparison is called on its result.
        if (svb.getDatValue().equalsIgnoreCase("P")) {
            tv_value.setBackgroundColor(Color.parseColor("#008000"));
        } else if (svb.getDatValue().equalsIgnoreCase("A")) {
            tv_value.setBackgroundColor(Color.parseColor("#b22222"));
        } else if (svb.getDatValue().equalsIgnoreCase("HD")) {
            tv_value.setBackgroundColor(Color.parseColor("#ffff00"));
        } else if (svb.getDatValue().equalsIgnoreCase("WOFF")) {
            tv_value.setBackgroundColor(Color.parseColor("#00FFFF"));
        } else if (svb.getDatValue().equalsIgnoreCase("PH")) {
            tv_value.setBackgroundColor(Color.parseColor("#FFA500"));

        }

        // Text is set after colouring; the two calls touch different properties, so their order
        // does not change the result.
        tv_dayname.setText(svb.getDayName());
        tv_value.setText(svb.getDatValue());

        return Convertview;
    }
}
