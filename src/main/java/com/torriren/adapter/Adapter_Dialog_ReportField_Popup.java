/*
 * Backs a dialog list of report fields, each with a checkbox for choosing whether that field is
 * displayed. The checkbox state is read from and written straight back to the bean in the caller's
 * list, so the dialog's owner can read getIs_Selected from that same list afterwards to get the
 * choices.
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

import com.torriren.activity.R;
import com.torriren.bean.Report_Dialoge_SelectField_Bean;

import java.util.ArrayList;

public class Adapter_Dialog_ReportField_Popup extends BaseAdapter {
    private View Convertview;
    private Report_Dialoge_SelectField_Bean LB;
    private ArrayList<Report_Dialoge_SelectField_Bean> mList;
    private Context mContext;
    private TextView Field_Description;
    private CheckBox CheckBod_Field;
    private ArrayList<Report_Dialoge_SelectField_Bean> tempList = new ArrayList<Report_Dialoge_SelectField_Bean>();

    public Adapter_Dialog_ReportField_Popup(Context context, ArrayList<Report_Dialoge_SelectField_Bean> tempList_all_LeaveBalance) {
        this.mContext = context;
        this.mList = tempList_all_LeaveBalance;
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
    public View getView(final int position, final View view, ViewGroup viewGroup) {


        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row is inflated per call; the view parameter is never used.
        Convertview = inflater.inflate(R.layout.listitem_report_fields_for_display, null);

        LB = mList.get(position);

        CheckBod_Field = (CheckBox) Convertview.findViewById(R.id.CheckBod_Field);
        Field_Description = (TextView) Convertview.findViewById(R.id.Field_Description);

        Field_Description.setText(LB.getDescription());
        // The checked state is set before the listener is attached, so filling in the row does not
        // fire onCheckedChanged.
        CheckBod_Field.setChecked(LB.getIs_Selected());

        CheckBod_Field.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches fetch the bean again by the captured position rather than using
                // the LB field, which by the time of a tap may point at whichever row was built
                // last. Either branch ends up storing isChecked.
                if (isChecked) {
                    LB = mList.get(position);
                    LB.setIs_Selected(isChecked);
                } else {
                    LB = mList.get(position);
                    LB.setIs_Selected(false);
                }
            }
        });


        return Convertview;
    }
}
