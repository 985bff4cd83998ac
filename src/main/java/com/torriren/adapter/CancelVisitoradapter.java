/*
 * Binds each visitor request in a caller-supplied list to a row with a cancel checkbox. getView
 * copies the visitor fields from the bean, passing only the from, to and created-on dates through
 * DateFormeter. It colors the status green for Approved, red for Cancel, and otherwise resets it
 * to the colors saved on the first bind. Ticking a box writes the position into
 * CancelVisitoractivity.selectedPosition and the bean's selected flag, and notifyDataSetChanged
 * rebinds every row. After that rebind only the row at that position can show a tick.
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

import com.torriren.activity.CancelVisitoractivity;
import com.torriren.activity.R;
import com.torriren.support.DateFormeter;
import com.torriren.utill.BeanVisitor;

import java.util.ArrayList;
import java.util.List;

public class CancelVisitoradapter extends BaseAdapter {

    private Context activity;
    private List<BeanVisitor> movieItems = new ArrayList<BeanVisitor>();
    /**
     * Shared by all rows and overwritten on each getView call, so the checkbox listener looks its
     * bean up again by position.
     */
    BeanVisitor bsc;
    private LayoutInflater inflater;
    TextView Visitor_OSDAppNo,Visitor_DateRange,Visitor_VisitorMobileNo,Visitor_VisitorName,Visitor_FromDate,Visitor_ToDate,Visitor_VisitTime,Visitor_VisitorCompany,Visitor_VisitType,
            Visitor_VisitPurpose,Visitor_VisitingPerson,Visitor_Department,Visitor_Createdon,Visitor_Status,Visitor_ApproverRemark;
    private CheckBox cancelCheclbox;
    /**
     * Status text colors saved once per adapter and used to undo green or red on recycled rows.
     */
    private ColorStateList defaultStatusColors;

    public CancelVisitoradapter(Context activity, List<BeanVisitor> movieItems) {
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
        // A view is inflated only when there is none to recycle; a recycled row still carries the
        // previous item's text and status color until reset below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_visitor_cancel, null);

        bsc = movieItems.get(position);

        Visitor_OSDAppNo = (TextView) convertView.findViewById(R.id.Visitor_OSDAppNo);
        Visitor_DateRange = (TextView) convertView.findViewById(R.id.Visitor_DateRange);
        Visitor_VisitorMobileNo = (TextView) convertView.findViewById(R.id.Visitor_VisitorMobileNo);
        Visitor_VisitorName = (TextView) convertView.findViewById(R.id.Visitor_VisitorName);
        Visitor_FromDate = (TextView) convertView.findViewById(R.id.Visitor_FromDate);
        Visitor_ToDate = (TextView) convertView.findViewById(R.id.Visitor_ToDate);
        Visitor_VisitTime = (TextView) convertView.findViewById(R.id.Visitor_VisitTime);
        Visitor_VisitorCompany = (TextView) convertView.findViewById(R.id.Visitor_VisitorCompany);
        Visitor_VisitType = (TextView) convertView.findViewById(R.id.Visitor_VisitType);
        Visitor_VisitPurpose = (TextView) convertView.findViewById(R.id.Visitor_VisitPurpose);
        Visitor_VisitingPerson = (TextView) convertView.findViewById(R.id.Visitor_VisitingPerson);
        Visitor_Department = (TextView) convertView.findViewById(R.id.Visitor_Department);
        Visitor_Createdon = (TextView) convertView.findViewById(R.id.Visitor_Createdon);
        Visitor_Status = (TextView) convertView.findViewById(R.id.Visitor_Status);
        // Read on the first bind, before this adapter has recolored any status view, and kept for
        // the adapter's life.
        if (defaultStatusColors == null)
            defaultStatusColors = Visitor_Status.getTextColors();
        Visitor_ApproverRemark = (TextView) convertView.findViewById(R.id.Visitor_ApproverRemark);
        cancelCheclbox = (CheckBox) convertView.findViewById(R.id.cancel_OSD_checkbox);

        Visitor_OSDAppNo.setText(bsc.getOSDAppNo());
        Visitor_DateRange.setText(bsc.getDateRange());
        Visitor_VisitorMobileNo.setText(bsc.getVisitorMobileNo());
        Visitor_VisitorName.setText(bsc.getVisitorName());
        Visitor_FromDate.setText(DateFormeter.StanderDateFormate(bsc.getFromDate()));
        Visitor_ToDate.setText(DateFormeter.StanderDateFormate(bsc.getToDate()));
        // Visit time, like the mobile number, date range and other plain fields, is shown as the
        // bean holds it, without DateFormeter.
        Visitor_VisitTime.setText(bsc.getVisitTime());
        Visitor_VisitorCompany.setText(bsc.getVisitorCompany());
        Visitor_VisitType.setText(bsc.getVisitType());
        Visitor_VisitPurpose.setText(bsc.getVisitPurpose());
        Visitor_VisitingPerson.setText(bsc.getVisitingPerson());
        Visitor_Department.setText(bsc.getDepartment());
        Visitor_Createdon.setText(DateFormeter.StanderDateTimeFormate(bsc.getCreatedon()));
        Visitor_Status.setText(bsc.getStatus());
        Visitor_ApproverRemark.setText(bsc.getApproverRemark());



        // equalsIgnoreCase also matches "approved", and the status must be non-null here. Example:
        // a row recycled from a red Cancel item that now binds a Pending item reaches the else
        // branch and gets the saved colors back.
        if(bsc.getStatus().equalsIgnoreCase("Approved")){
            Visitor_Status.setTextColor(Color.GREEN);
        }
        else if(bsc.getStatus().equalsIgnoreCase("Cancel")){
            Visitor_Status.setTextColor(Color.RED);
        } else {
            Visitor_Status.setTextColor(defaultStatusColors);
        }

        // detach the listener of a recycled row so setting the state below does not change another item
        cancelCheclbox.setOnCheckedChangeListener(null);

        // A tick can show only on the row at selectedPosition while its bean is selected; every
        // other bean is deselected and its box unchecked. Example: ticking row 0 and then row 2
        // sets selectedPosition to 2, and the rebind clears row 0.
        if (position == CancelVisitoractivity.selectedPosition) {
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
                    CancelVisitoractivity.selectedPosition = position;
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
