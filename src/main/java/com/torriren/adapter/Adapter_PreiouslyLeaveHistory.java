/*
 * Lists earlier approval steps for a document, one freshly inflated row per bean, showing
 * approver, level, approval time and remark. Rows whose document type is "EXP" also show an
 * approved-amount block. Rows of any other type hide that block.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.Bean_Previous_Approval_History;

import java.util.ArrayList;

public class Adapter_PreiouslyLeaveHistory extends BaseAdapter {


    private Context mContext;
    private ArrayList<Bean_Previous_Approval_History> mList = new ArrayList<>();
    private View Convertview;
    private Bean_Previous_Approval_History obj_listitem;
    private TextView tv_Reporttype,tv_HeaderName,lbl_Approve_By,txt_Level,txt_approveOn,txt_remark,lbl_pay_term,text_payamount;
    private String header_1,header_2;
    private LinearLayout layout_app_amt;

    public Adapter_PreiouslyLeaveHistory(Context mContext, ArrayList<Bean_Previous_Approval_History> mList) {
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
        // A new row is inflated on every call, so every visibility state below is set fresh and
        // never carried over from another row.
        Convertview = inflater.inflate(R.layout.list_item_previous_approal_history, null);
        obj_listitem = mList.get(i);

        tv_Reporttype = (TextView) Convertview.findViewById(R.id.tv_Reporttype);
        tv_HeaderName = (TextView) Convertview.findViewById(R.id.tv_HeaderNAme);
        lbl_Approve_By  = (TextView) Convertview.findViewById(R.id.lbl_Approve_By);
        txt_Level  = (TextView) Convertview.findViewById(R.id.txt_Level);
        txt_approveOn  = (TextView) Convertview.findViewById(R.id.txt_approveOn);
        txt_remark = (TextView) Convertview.findViewById(R.id.txt_remark);

        // String concatenation turns a null approver name into the text "null" after the prefix
        // rather than throwing.
        lbl_Approve_By.setText("Approve by :-"+obj_listitem.getApprover_x0020_Name());
        txt_Level.setText(obj_listitem.getLevel());
        txt_approveOn.setText(obj_listitem.getApproved_x0020_On());
        txt_remark.setText(obj_listitem.getApprover_x0020_Remark());

        layout_app_amt = (LinearLayout) Convertview.findViewById(R.id.layout_app_amt);
        lbl_pay_term=(TextView)Convertview.findViewById(R.id.lbl_pay_term);
        text_payamount=(TextView) Convertview.findViewById(R.id.text_payamount);

        // The match ignores case, so "exp" also shows the amount. A null doc type would throw
        // here.
        if(obj_listitem.getDoc_Type().equalsIgnoreCase("EXP")){

            layout_app_amt.setVisibility(View.VISIBLE);
            lbl_pay_term.setVisibility(View.VISIBLE);
            text_payamount.setVisibility(View.VISIBLE);
            // The label is fixed text; only the amount comes from the bean.
            lbl_pay_term.setText("Approved Amt");
            text_payamount.setText(obj_listitem.getApproved_x0020_Amount());

        }else {
            // The container and both of its children are hidden, so no label or amount shows for
            // rows other than EXP.
            layout_app_amt.setVisibility(View.GONE);
            lbl_pay_term.setVisibility(View.GONE);
            text_payamount.setVisibility(View.GONE);
        }

        return Convertview;
    }
}
