/*
 * Shows one row per transaction with up to three approver levels. Each level has an approver name
 * and a checkbox that mirrors whether that level is mandatory. Each row is inflated fresh and
 * every checkbox and level layout gets an explicit state. A level's layout is hidden when its
 * approver value is a single space or "anytype{}".
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.Bean_Approvar_level;

import java.util.ArrayList;

public class Adapter_Show_ApprovalForm extends BaseAdapter {

    private Context mContext;
    private View Convertview;
    private ArrayList<Bean_Approvar_level> mList = new ArrayList<>();
    private Bean_Approvar_level Obj_Bean;
    private CheckBox Checkbox_1, Checkbox_2, Checkbox_3;
    private TextView lbl_Vendor_name1, lbl_Vendor_name2, lbl_Vendor_name3, lbl_heading;
    private LinearLayout Layout_level_3, Layout_level_1, Layout_level_2;

    public Adapter_Show_ApprovalForm(Context mContext, ArrayList<Bean_Approvar_level> mList) {
        this.mContext = mContext;
        this.mList = mList;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, ignoring the recycled view, so the state set below
        // applies to this row only.
        Convertview = inflater.inflate(R.layout.listitem_approvalform, null);
        Obj_Bean = mList.get(i);

        lbl_Vendor_name1 = (TextView) Convertview.findViewById(R.id.lbl_Vendor_name1);
        lbl_Vendor_name2 = (TextView) Convertview.findViewById(R.id.lbl_Vendor_name2);
        lbl_Vendor_name3 = (TextView) Convertview.findViewById(R.id.lbl_Vendor_name3);

        Checkbox_1 = (CheckBox) Convertview.findViewById(R.id.Checkbox_1);
        Checkbox_2 = (CheckBox) Convertview.findViewById(R.id.Checkbox_2);
        Checkbox_3 = (CheckBox) Convertview.findViewById(R.id.Checkbox_3);

        Layout_level_1 = (LinearLayout) Convertview.findViewById(R.id.Layout_level_1);
        Layout_level_2 = (LinearLayout) Convertview.findViewById(R.id.Layout_level_2);
        Layout_level_3 = (LinearLayout) Convertview.findViewById(R.id.Layout_level_3);
        lbl_heading = (TextView) Convertview.findViewById(R.id.lbl_heading);

        // Names are shown as given, even for levels hidden below, so a hidden level still holds
        // its raw text.
        lbl_Vendor_name1.setText(Obj_Bean.getApprover1());
        lbl_Vendor_name2.setText(Obj_Bean.getApprover2());
        lbl_Vendor_name3.setText(Obj_Bean.getApprover3());

        lbl_heading.setText(Obj_Bean.getTran_Name());

        // Only a mandatory flag of "1", in any case, checks the box. Any other non-null value
        // unchecks it, and a null flag would throw.
        if (Obj_Bean.getMandatory_Ind1().equalsIgnoreCase("1")) {
            Checkbox_1.setChecked(true);
        } else {
            Checkbox_1.setChecked(false);
        }

        if (Obj_Bean.getMandatory_Ind2().equalsIgnoreCase("1")) {
            Checkbox_2.setChecked(true);
        } else {
            Checkbox_2.setChecked(false);
        }

        if (Obj_Bean.getMandatory_Ind3().equalsIgnoreCase("1")) {
            Checkbox_3.setChecked(true);
        } else {
            Checkbox_3.setChecked(false);
        }

        // Only an exact single space or "anytype{}" in any case hides the level. For example,
        // approver1 " " hides Layout_level_1, while two spaces leave it visible. A null approver
        // would throw.
        if (Obj_Bean.getApprover1().equalsIgnoreCase(" ") || Obj_Bean.getApprover1().equalsIgnoreCase("anytype{}")) {
            Layout_level_1.setVisibility(View.GONE);
        } else {
            Layout_level_1.setVisibility(View.VISIBLE);
        }

        // The same test applies to level 2, independently of levels 1 and 3.
        if (Obj_Bean.getApprover2().equalsIgnoreCase(" ") || Obj_Bean.getApprover2().equalsIgnoreCase("anytype{}")) {
            Layout_level_2.setVisibility(View.GONE);
        } else {
            Layout_level_2.setVisibility(View.VISIBLE);
        }

        // Each level is judged on its own, so level 3 can show while level 2 is hidden.
        if (Obj_Bean.getApprover3().equalsIgnoreCase(" ") || Obj_Bean.getApprover3().equalsIgnoreCase("anytype{}")) {
            Layout_level_3.setVisibility(View.GONE);
        } else {
            Layout_level_3.setVisibility(View.VISIBLE);
        }

        
        
        return Convertview;
    }
}
