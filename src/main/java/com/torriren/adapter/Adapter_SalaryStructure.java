/*
 * Shows salary structure rows with a serial number, component name, entitlement, and daily,
 * monthly and yearly figures. The inflater is obtained once and recycled rows are reused. Rows
 * flagged as gross or CTC totals get a light grey background.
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
import com.torriren.bean.SalaryStructureBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_SalaryStructure extends BaseAdapter
{
    private List<SalaryStructureBean> list_salarystructure = new ArrayList<SalaryStructureBean>();
    private Context activity;
    private LayoutInflater inflater;
    private SalaryStructureBean list_obj;
    private TextView tv_SrNor,tv_perticular,tv_Entitlement,tv_Daily,tv_entitlement_per_Month,tv_entitlement_per_Year;
    public Adapter_SalaryStructure(Context applicationActivity, List<SalaryStructureBean> staticBooks)
    {
        this.activity=applicationActivity;
        this.list_salarystructure=staticBooks;
    }

    @Override
    public int getCount() {
        return list_salarystructure.size();
    }
    @Override
    public Object getItem(int position) {
        return list_salarystructure.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is looked up on first use and then kept for later rows.
        if (inflater == null)
        {
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Recycled views are reused, so every text and the background below must be set on every
        // call or old values would stay on the reused row.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.listitem_salarystructure, null);

        }

        // Both indicator getters are read below; a null value from either would throw at
        // equalsIgnoreCase.
        list_obj = list_salarystructure.get (position);

        tv_SrNor = (TextView) convertView.findViewById(R.id.tv_SrNor);
        tv_perticular = (TextView) convertView.findViewById(R.id.tv_perticular);
        tv_Entitlement= (TextView) convertView.findViewById(R.id.tv_Entitlement);
        tv_Daily = (TextView) convertView.findViewById(R.id.tv_Daily);
        tv_entitlement_per_Month = (TextView)convertView.findViewById(R.id.tv_entitlement_per_Month);
        tv_entitlement_per_Year = (TextView) convertView.findViewById(R.id.tv_entitlement_per_Year);

        tv_SrNor.setText(list_obj.getSrNor());
        tv_perticular.setText(list_obj.getSalary_Comp_Name());
        tv_Entitlement.setText(list_obj.getEntitlement());
        tv_Daily.setText(list_obj.getDaily());
        tv_entitlement_per_Month.setText(list_obj.getEntitlement_per_Month());
        tv_entitlement_per_Year.setText(list_obj.getEntitlement_per_Year());

        String gross_Total_Ind = list_obj.getGross_Total_Ind();
        String ctc_Total_Ind = list_obj.getCtc_Total_Ind();

        // A row is shaded when either indicator is "1", ignoring case. Gross "1" with CTC "0" gets
        // grey; "0" and "0" gets white.
        if( gross_Total_Ind.equalsIgnoreCase("1")|| ctc_Total_Ind.equalsIgnoreCase("1")){
            convertView.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }else {
            // The explicit white resets a recycled row that was grey for a total.
            convertView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }
}
