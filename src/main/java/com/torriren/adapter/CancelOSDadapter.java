/*
 * Binds each OSD request in a caller-supplied list to a row with a cancel checkbox, and keeps one
 * selection through CancelOSDactivity.selectedPosition. Ticking a box records its position and the
 * bean's selected flag, and notifyDataSetChanged rebinds every row so the others are unchecked.
 * getView fills the text fields through DateFormeter, tints the row header with a fixed color when
 * the bean's OSD type is "1", and colors Approved and Cancel statuses. Because rows are recycled,
 * the header background and status colors a view had when first bound are saved as view tags and
 * put back before each item's own styling.
 */
package com.torriren.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.activity.CancelOSDactivity;
import com.torriren.activity.R;
import com.torriren.support.DateFormeter;
import com.torriren.utill.BeanOSD;

import java.util.ArrayList;
import java.util.List;

public class CancelOSDadapter extends BaseAdapter {

    private Context activity;
    private List<BeanOSD> movieItems = new ArrayList<BeanOSD>();
    /**
     * Shared by all rows and overwritten on each getView call, so the checkbox listener looks its
     * bean up again by position.
     */
    BeanOSD bsc;
    private LayoutInflater inflater;
    TextView tv_applicationNo,tv_ItemNo,tv_month,tv_type,tv_Fromdate,tv_FromTime,tv_ToDate,tv_ToTime,tv_remark,tv_appliedOn,tv_status,OSD_Activity,OSD_Project;
    private CheckBox cancelCheclbox;
    String isWorkFromHome;
    LinearLayout    header_shifchange_listitem;

    public CancelOSDadapter(Context activity, List<BeanOSD> movieItems) {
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
        // A view is inflated only when there is none to recycle; a recycled row keeps the previous
        // item's text, tint and colors until they are reset below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_osd_cancel, null);

        bsc = movieItems.get(position);

        tv_applicationNo = (TextView) convertView.findViewById(R.id.OSD_aapNO);
        tv_ItemNo = (TextView) convertView.findViewById(R.id.OSD_ItemNO);
        tv_month = (TextView) convertView.findViewById(R.id.OSDMonth);
        tv_type = (TextView) convertView.findViewById(R.id.OSDLeaveType);
        tv_Fromdate = (TextView) convertView.findViewById(R.id.OSD_FromDate);
        tv_FromTime = (TextView) convertView.findViewById(R.id.OSD_FromTime);
        tv_ToDate = (TextView) convertView.findViewById(R.id.OSD_ToDate);
        tv_ToTime = (TextView) convertView.findViewById(R.id.OSD_ToTime);
        tv_remark = (TextView) convertView.findViewById(R.id.OSDRemarks);
        tv_appliedOn = (TextView) convertView.findViewById(R.id.OSD_AppliedOn);
        tv_status = (TextView) convertView.findViewById(R.id.OSD_Status);
        cancelCheclbox = (CheckBox) convertView.findViewById(R.id.cancel_OSD_checkbox);
        OSD_Activity = (TextView) convertView.findViewById(R.id.OSD_Activity);
        OSD_Project = (TextView) convertView.findViewById(R.id.OSD_Project);

        tv_applicationNo.setText(bsc.getOSDAppNo());
        tv_ItemNo.setText(bsc.getItemNo());
        tv_month.setText(DateFormeter.formateMonth(bsc.getMonth()));
        tv_type.setText(bsc.getLeaveType());
        tv_Fromdate.setText(DateFormeter.StanderDateFormate(bsc.getFromDate()));
        tv_FromTime.setText(DateFormeter.StanderTimeOnly(bsc.getFromTime()));
        tv_ToDate.setText(DateFormeter.StanderDateFormate(bsc.getToDate()));
        tv_ToTime.setText(DateFormeter.StanderTimeOnly(bsc.getToTime()));
        tv_remark.setText(bsc.getRemarks());
        tv_appliedOn.setText(DateFormeter.StanderDateTimeFormate(bsc.getAppliedOn()));
        tv_status.setText(bsc.getStatus());
        OSD_Activity.setText(bsc.getActivity());
        OSD_Project.setText(bsc.getProject());



        header_shifchange_listitem = (LinearLayout) convertView.findViewById(R.id.header_shifchange_listitem);

        isWorkFromHome = bsc.getOSDType();

        // Remember the layout's own header background the first time this row view is bound.
        Object headerBg = header_shifchange_listitem.getTag(R.id.header_shifchange_listitem);
        // getTag returns null both when nothing is stored and when null was stored, so the state
        // is wrapped in a one-element array. A header with no background is then still recorded,
        // as an array holding null, and is not read again later.
        if (headerBg == null) {
            Drawable bg = header_shifchange_listitem.getBackground();
            // The ConstantState is kept instead of the Drawable, so each restore can build a new
            // drawable from it.
            headerBg = new Object[]{bg == null ? null : bg.getConstantState()};
            header_shifchange_listitem.setTag(R.id.header_shifchange_listitem, headerBg);
        }

        // The type is compared case-insensitively and must be non-null. Any value other than "1"
        // restores the saved original, so a row tinted for an earlier item does not keep the tint.
        if (isWorkFromHome.equalsIgnoreCase("1")) {
            header_shifchange_listitem.setBackgroundColor(Color.parseColor("#ffe4b5"));
        } else {
            Drawable.ConstantState bgState = (Drawable.ConstantState) ((Object[]) headerBg)[0];
            // newDrawable builds a fresh instance from the saved state; a saved null clears the
            // background.
            header_shifchange_listitem.setBackgroundDrawable(bgState == null ? null : bgState.newDrawable());
        }

        // The status view's first text colors are cached on that view under its own id and
        // reapplied on every bind, so a row recycled from a green or red status starts from its
        // layout color. Example: an Approved item colors green; the same view rebound to a Pending
        // item is reset to the cached color.
        if (tv_status.getTag(R.id.OSD_Status) == null)
            tv_status.setTag(R.id.OSD_Status, tv_status.getTextColors());
        tv_status.setTextColor((ColorStateList) tv_status.getTag(R.id.OSD_Status));
        if(bsc.getStatus().equalsIgnoreCase("Approved")){
            tv_status.setTextColor(Color.GREEN);
        }
        // These are separate ifs, but one status cannot equal both words, so at most one color
        // applies.
        if(bsc.getStatus().equalsIgnoreCase("Cancel")){
            tv_status.setTextColor(Color.RED);
        }

        // detach the listener of a recycled row so setting the state below does not change another item
        cancelCheclbox.setOnCheckedChangeListener(null);

        // A tick can show only on the row at selectedPosition while its bean is selected; every
        // other bean is deselected and its box unchecked. Example: ticking row 2 and then row 4
        // sets selectedPosition to 4, and the rebind clears row 2.
        if (position == CancelOSDactivity.selectedPosition) {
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
                    CancelOSDactivity.selectedPosition = position;
                }

                // The bean is read again by position because the shared bsc field may refer to
                // another row by the time of the tap.
                bsc = movieItems.get(position);
                bsc.setSelected(isChecked);
                // Rebinds all visible rows so the selection rule runs for each of them.
                notifyDataSetChanged();
            }
        });



        return convertView;
    }
}
