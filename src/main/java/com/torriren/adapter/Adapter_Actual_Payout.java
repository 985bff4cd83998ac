/*
 * Renders a salary payout grid in a ListView. Each row is one pay component with a name and twelve
 * monthly amounts, laid out from April through March. Rows flagged "Yes" by getFlag_is_title get a
 * shaded background and a bold name, and all other rows are white. A month cell is then greyed
 * when that row's month title is found in the static Flag_is_Salary_Procesed collection on
 * Fragment_ActualPayout, so that collection must be filled before the list is drawn or refreshed.
 */
package com.torriren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.Fragment_ActualPayout;
import com.torriren.activity.R;
import com.torriren.bean.Actual_Payout_Detail_bean;
import com.torriren.bean.SalaryStructureBean;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Actual_Payout extends BaseAdapter {
    /**
     * These hold the views of the most recently built row; each getView call overwrites them, so
     * they never describe any other row.
     */
    private TextView tv_Detai_Jan, tv_Detai_Feb, tv_Detai_Mar, tv_entitlement_per_Month, tv_Daily,
            tv_ComapnyName, tv_SrNor, tv_Detail_Apr, tv_Detai_May, tv_Detai_Jun, tv_Detai_Jul,
            tv_Detai_Aug, tv_Detai_Sep, tv_Detai_Oct, tv_Detai_Nov, tv_Detai_Dec, tv_Entitlement, tv_perticular, tv_entitlement_per_Year;
    /**
     * Created lazily on the first getView and reused for every later row.
     */
    private LayoutInflater inflater;
    private Context activity;
    private SalaryStructureBean sb;
    private List<Actual_Payout_Detail_bean> List_itemDetails = new ArrayList<Actual_Payout_Detail_bean>();
    private Actual_Payout_Detail_bean list_Obj;

    public Adapter_Actual_Payout(Context activity, List<Actual_Payout_Detail_bean> movieItems) {
        this.activity = activity;
        // Replaces the initial empty list with the caller's list, kept by reference.
        List_itemDetails = movieItems;
    }

    @Override
    public int getCount() {
        return List_itemDetails.size();
    }

    @Override
    public Object getItem(int location) {
        return List_itemDetails.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // The whole row build is in one try, so a failure on any row, such as a null flag or title
        // from the bean, is logged instead of stopping the list.
        try {
            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated every time, replacing the passed convertView. This matters
            // because month cells are only ever turned grey and never reset, so a reused view
            // could carry greying over from another row.
            convertView = inflater.inflate(R.layout.listitem_actualpayoutdetail, null);

            list_Obj = List_itemDetails.get(position);

            // tv_SrNor is looked up but never given text, so it shows whatever the layout defines.
            tv_SrNor = (TextView) convertView.findViewById(R.id.tv_SrNor);
            tv_ComapnyName = (TextView) convertView.findViewById(R.id.tv_ComapnyName);
            tv_Detail_Apr = (TextView) convertView.findViewById(R.id.tv_Detail_Apr);
            tv_Detai_May = (TextView) convertView.findViewById(R.id.tv_Detai_May);
            tv_Detai_Jun = (TextView) convertView.findViewById(R.id.tv_Detai_Jun);
            tv_Detai_Jul = (TextView) convertView.findViewById(R.id.tv_Detai_Jul);
            tv_Detai_Aug = (TextView) convertView.findViewById(R.id.tv_Detai_Aug);
            tv_Detai_Sep = (TextView) convertView.findViewById(R.id.tv_Detai_Sep);
            tv_Detai_Oct = (TextView) convertView.findViewById(R.id.tv_Detai_Oct);
            tv_Detai_Nov = (TextView) convertView.findViewById(R.id.tv_Detai_Nov);
            tv_Detai_Dec = (TextView) convertView.findViewById(R.id.tv_Detai_Dec);
            tv_Detai_Jan = (TextView) convertView.findViewById(R.id.tv_Detai_Jan);
            tv_Detai_Feb = (TextView) convertView.findViewById(R.id.tv_Detai_Feb);
            tv_Detai_Mar = (TextView) convertView.findViewById(R.id.tv_Detai_Mar);

            tv_ComapnyName.setText(list_Obj.getSalary_Comp_Name());
            tv_Detail_Apr.setText(list_Obj.getDetail_Apr());
            tv_Detai_May.setText(list_Obj.getDetai_May());
            tv_Detai_Jun.setText(list_Obj.getDetai_Jun());
            tv_Detai_Jul.setText(list_Obj.getDetai_Jul());
            tv_Detai_Aug.setText(list_Obj.getDetai_Aug());
            tv_Detai_Sep.setText(list_Obj.getDetai_Sep());
            tv_Detai_Oct.setText(list_Obj.getDetai_Oct());
            tv_Detai_Nov.setText(list_Obj.getDetai_Nov());
            tv_Detai_Dec.setText(list_Obj.getDetai_Dec());
            tv_Detai_Jan.setText(list_Obj.getDetai_Jan());
            tv_Detai_Feb.setText(list_Obj.getDetai_Feb());
            tv_Detai_Mar.setText(list_Obj.getDetai_Mar());

            // The flag is compared ignoring case, so "YES" and "yes" both mark a title row, while
            // "Y" or an empty flag falls to the white branch. The bold typeface is set only here,
            // which relies on each row being newly inflated with the layout's default typeface.
            if (list_Obj.getFlag_is_title().equalsIgnoreCase("Yes")) {
                convertView.setBackgroundColor(Color.parseColor("#D3D3D3"));
                tv_ComapnyName.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }

            // Months whose salary is already processed are shown in grey
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Apr())) {
                // The test uses the month's title from the bean, not its amount, so the same month
                // can grey on every row whose title is in the collection.
                tv_Detail_Apr.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detail_Apr.setTextColor(Color.WHITE);
            }

            // The same test repeats for each remaining month with its own title getter and cell,
            // so each month is styled on its own.
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_May())) {
                tv_Detai_May.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_May.setTextColor(Color.WHITE);
            }
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Jun())) {
                tv_Detai_Jun.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_Jun.setTextColor(Color.WHITE);
            }
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Jul())) {
                tv_Detai_Jul.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_Jul.setTextColor(Color.WHITE);
            }
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Aug())) {
                tv_Detai_Aug.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_Aug.setTextColor(Color.WHITE);
            }
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Sep())) {
                tv_Detai_Sep.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_Sep.setTextColor(Color.WHITE);
            }
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Oct())) {
                tv_Detai_Oct.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_Oct.setTextColor(Color.WHITE);
            }
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Nov())) {
                tv_Detai_Nov.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_Nov.setTextColor(Color.WHITE);
            }
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Dec())) {
                tv_Detai_Dec.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_Dec.setTextColor(Color.WHITE);
            }
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Jan())) {
                tv_Detai_Jan.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_Jan.setTextColor(Color.WHITE);
            }
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Feb())) {
                tv_Detai_Feb.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_Feb.setTextColor(Color.WHITE);
            }
            if (Fragment_ActualPayout.Flag_is_Salary_Procesed.contains(list_Obj.getTitle_Mar())) {
                tv_Detai_Mar.setBackgroundColor(Color.parseColor("#696969"));
                tv_Detai_Mar.setTextColor(Color.WHITE);
            }

        } catch (Exception ex) {
            // Only the exception's toString is logged, not its stack trace. The method still
            // returns convertView, which may be a half-filled row, or the caller's original view
            // if inflation itself failed.
            Log.e("Error in Adapter", "" + ex);
        }
        return convertView;
    }
}
