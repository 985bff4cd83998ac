/*
 * Binds each shift change request in a caller-supplied list to a row with a cancel checkbox, with
 * no status coloring. getView sets the text views from the bean, formatting month, date and
 * applied-on values through DateFormeter. It then applies the selection rule: only the row whose
 * position equals CancelShiftChangeActivity.selectedPosition can show a tick. Ticking stores the
 * position and the bean's selected flag, and notifyDataSetChanged rebinds all rows so the others
 * are deselected.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torriren.activity.CancelShiftChangeActivity;
import com.torriren.activity.R;
import com.torriren.support.DateFormeter;
import com.torriren.utill.BeanShiftChange;

import java.util.ArrayList;
import java.util.List;

public class CancelShiftchangeAdapter extends BaseAdapter {

    private Context activity;
    private List<BeanShiftChange> movieItems = new ArrayList<BeanShiftChange>();
    /**
     * Shared by all rows and overwritten on each bind, so it refers only to the row bound last.
     */
    BeanShiftChange bsc;
    private LayoutInflater inflater;
    TextView tv_applicationNo,tv_month,tv_type,tv_shiftRequired,tv_date,tv_remark,tv_appliedOn,tv_status;
    private CheckBox cancelCheclbox;

    public CancelShiftchangeAdapter(Context activity, List<BeanShiftChange> movieItems) {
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
        // The id is the position itself, so it changes when items are inserted or removed before
        // it.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A view is inflated only when there is none to recycle; a recycled row is rebound by
        // setting every field below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_cancel_shiftchange, null);

        bsc = movieItems.get(position);

        tv_applicationNo = (TextView) convertView.findViewById(R.id.tv_ApplicationNo);
        tv_month = (TextView) convertView.findViewById(R.id.tv_month);
        tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        tv_shiftRequired = (TextView) convertView.findViewById(R.id.tv_shiftrequired);
        tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        tv_remark = (TextView) convertView.findViewById(R.id.tv_remarks);
        tv_appliedOn = (TextView) convertView.findViewById(R.id.tv_appliedON);
        tv_status = (TextView) convertView.findViewById(R.id.tv_status);
        cancelCheclbox = (CheckBox) convertView.findViewById(R.id.cancel_checkbox);

        tv_applicationNo.setText(bsc.getApplicationNo());
        tv_month.setText(DateFormeter.StanderMonthYearFormate(bsc.getMonth()));
        tv_type.setText(bsc.getType());
        tv_shiftRequired.setText(bsc.getShiftRequired());
        tv_date.setText(DateFormeter.StanderDateFormate(bsc.getDate()));
        tv_remark.setText(bsc.getRemarks());
        // Applied-on goes through StanderTime, while the date field above uses StanderDateFormate.
        tv_appliedOn.setText(DateFormeter.StanderTime(bsc.getAppliedOn()));
        tv_status.setText(bsc.getStatus());

        // detach the listener of a recycled row so setting the state below does not change another item
        cancelCheclbox.setOnCheckedChangeListener(null);

        // Only the row at selectedPosition keeps its bean's selected state; every other bean is
        // deselected and its box unchecked. Example: ticking row 1 and then row 6 sets
        // selectedPosition to 6, and the rebind unchecks row 1.
        if (position == CancelShiftChangeActivity.selectedPosition) {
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
                    CancelShiftChangeActivity.selectedPosition = position;
                }

                // The bean is read again by position because the shared bsc field may point at
                // another row when the tap arrives.
                bsc = movieItems.get(position);
                bsc.setSelected(isChecked);
                // Rebinds all visible rows so every row is checked against selectedPosition again.
                notifyDataSetChanged();
            }
        });



        return convertView;
    }
}
