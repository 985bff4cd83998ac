/*
 * Binds each misspunch request in a caller-supplied list to a row that has a cancel checkbox.
 * getView fills the row's text views from the bean, formatting month, date, time and applied-on
 * values through DateFormeter, and colors the status text. Ticking a box writes the row's position
 * into CancelMisspunchActivity.selectedPosition and the bean's selected flag. notifyDataSetChanged
 * then rebinds every row, so after a rebind only the row at selectedPosition can show a tick. The
 * list is kept by reference, so the caller's later changes appear on the next
 * notifyDataSetChanged.
 */
package com.torriren.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torriren.activity.CancelMisspunchActivity;
import com.torriren.activity.R;
import com.torriren.support.DateFormeter;
import com.torriren.utill.BeanMisspunch;

import java.util.ArrayList;
import java.util.List;

public class CancelMisspunchAdapter extends BaseAdapter {

    private Context activity;
    private List<BeanMisspunch> movieItems = new ArrayList<BeanMisspunch>();
    /**
     * Shared by all rows and overwritten on each getView call, so it refers only to the row bound
     * last; the checkbox listener therefore looks its bean up again by position.
     */
    BeanMisspunch bsc;
    private LayoutInflater inflater;
    TextView tv_applicationNo,tv_ItemNo,tv_month,tv_type,tv_punchMissed,tv_date,tv_time,tv_remark,tv_appliedOn,tv_status;
    private CheckBox cancelCheclbox;
    /**
     * Status text colors of the first row inflated, read before any recoloring. They restore the
     * layout's color on a recycled row whose status is neither Approved nor Cancel.
     */
    private ColorStateList defaultStatusColors;

    public CancelMisspunchAdapter(Context activity, List<BeanMisspunch> movieItems) {
        this.activity = activity;
        this.movieItems = movieItems;
    }

    @Override
    public int getCount() {
        return movieItems.size();
    }

    @Override
    public Object getItem(int i) {
        return movieItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes when items are inserted or
        // removed before it.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // The inflater is looked up once and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A view is inflated only when the list has none to recycle; otherwise the passed row is
        // rebound, so every field below must be set again to replace the previous item's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_misspunch_cancel, null);
            if (defaultStatusColors == null)
                defaultStatusColors = ((TextView) convertView.findViewById(R.id.MP_status)).getTextColors();
        }

        bsc = movieItems.get(position);

        tv_applicationNo = (TextView) convertView.findViewById(R.id.MP_appNo);
        tv_ItemNo = (TextView) convertView.findViewById(R.id.MP_itemNO);
        tv_month = (TextView) convertView.findViewById(R.id.MP_month);
        tv_type = (TextView) convertView.findViewById(R.id.MP_type);
        tv_punchMissed = (TextView) convertView.findViewById(R.id.MP_missedPunch);
        tv_date = (TextView) convertView.findViewById(R.id.MP_date);
        tv_time = (TextView) convertView.findViewById(R.id.MP_time);
        tv_remark = (TextView) convertView.findViewById(R.id.MP_remark);
        tv_appliedOn = (TextView) convertView.findViewById(R.id.MP_appliedOn);
        tv_status = (TextView) convertView.findViewById(R.id.MP_status);
        cancelCheclbox = (CheckBox) convertView.findViewById(R.id.cancel_MP_checkbox);

        tv_applicationNo.setText(bsc.getMisspunchAppNo());
        tv_ItemNo.setText(bsc.getItemNo());
        tv_month.setText(DateFormeter.StanderMonthYearFormate(bsc.getMonth()));
        tv_type.setText(bsc.getType());
        tv_punchMissed.setText(bsc.getPunchMissed());
        tv_date.setText(DateFormeter.StanderDateFormate(bsc.getDate()));
        tv_time.setText(DateFormeter.StanderTimeOnly_forMispunch(bsc.getTime()));
        tv_remark.setText(bsc.getRemarks());
        tv_appliedOn.setText(DateFormeter.StanderDateTimeFormate(bsc.getAppliedOn()));
        tv_status.setText(bsc.getStatus());
        // equalsIgnoreCase also matches "approved", and the status must be non-null here. Example:
        // a recycled row that showed green for an Approved item and now binds a Pending item
        // reaches the last branch and gets its default color back.
        if(bsc.getStatus().equalsIgnoreCase("Approved")){
            tv_status.setTextColor(Color.GREEN);
        }
        else if(bsc.getStatus().equalsIgnoreCase("Cancel")){
            tv_status.setTextColor(Color.RED);
        }
        else if (defaultStatusColors != null) {
            tv_status.setTextColor(defaultStatusColors);
        }

        // detach the listener of a recycled row so setting the state below does not change another item
        cancelCheclbox.setOnCheckedChangeListener(null);

        // A tick can show only on the row at selectedPosition, and only while its bean is still
        // selected; every other row's bean is deselected and its box unchecked. Example: ticking
        // row 3 and then row 5 sets selectedPosition to 5, and the rebind clears row 3.
        if (position == CancelMisspunchActivity.selectedPosition) {
            if (bsc.isSelected()) {
                bsc.setSelected(true);
                cancelCheclbox.setChecked(true);
            } else {
                cancelCheclbox.setChecked(false);
            }
        } else {
            bsc.setSelected(false);
            if (!bsc.isSelected())
                cancelCheclbox.setChecked(false);

        }

        cancelCheclbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,  boolean isChecked) {

                if (isChecked) {
                    // Unticking leaves selectedPosition unchanged; the row shows unchecked because
                    // its bean's flag is now false.
                    CancelMisspunchActivity.selectedPosition = position;
                }

                // The bean is read again by position because the shared bsc field may point at
                // another row by the time the user taps.
                bsc = movieItems.get(position);
                bsc.setSelected(isChecked);
                // Rebinds all visible rows so the selection rule in getView runs for each of them.
                notifyDataSetChanged();
            }
        });



        return convertView;
    }
}
