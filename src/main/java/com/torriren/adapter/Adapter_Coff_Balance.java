/*
 * Lists Coff_Balance_Bean entries in a ListView. Each row shows a formatted date, three hour
 * figures, a status text, and a checked or unchecked image chosen by the entry's selection flag.
 * Unlike the timesheet adapters, it reuses the recycled row view when one is supplied.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.Coff_Balance_Bean;
import com.torriren.support.DateFormeter;

import java.util.ArrayList;

public class Adapter_Coff_Balance extends BaseAdapter {
    private ImageView img_cancel;
    private Coff_Balance_Bean temp_list_obj;
    private Context mcontext;
    private ArrayList<Coff_Balance_Bean> Balancelist;
    private TextView tv_Coff_Date, tv_Available_Hr, tv_Used_Hr, tv_Open_Hr, tv_Satus;

    public Adapter_Coff_Balance(Context context, ArrayList<Coff_Balance_Bean> templist_all_Balance) {
        this.mcontext = context;
        this.Balancelist = templist_all_Balance;
    }

    @Override
    public int getCount() {
        return Balancelist.size();
    }

    @Override
    public Object getItem(int position) {
        return Balancelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View contentview, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates only when no recycled view is given. Every text and the image below are set on
        // each call, so a reused row keeps nothing from its previous item.
        if (contentview == null) {
            contentview = inflater.inflate(R.layout.listitem_coff_balance, null);
        }
        temp_list_obj = Balancelist.get(i);

        tv_Coff_Date = (TextView) contentview.findViewById(R.id.tv_Coff_Date);
        tv_Available_Hr = (TextView) contentview.findViewById(R.id.tv_Available_Hr);
        tv_Used_Hr = (TextView) contentview.findViewById(R.id.tv_Used_Hr);
        tv_Open_Hr = (TextView) contentview.findViewById(R.id.tv_Open_Hr);
        tv_Satus = (TextView) contentview.findViewById(R.id.tv_Satus);
        img_cancel = (ImageView) contentview.findViewById(R.id.img_cancel);

        // Only the date goes through DateFormeter.StanderDateFormate; the hour figures and status
        // are shown as the bean returns them.
        tv_Coff_Date.setText(DateFormeter.StanderDateFormate(temp_list_obj.getCoff_Date()));
        tv_Available_Hr.setText(temp_list_obj.getAvailable_Hr());
        tv_Used_Hr.setText(temp_list_obj.getUsed_Hr());
        tv_Open_Hr.setText(temp_list_obj.getOpen_Hr());
        tv_Satus.setText(temp_list_obj.getStatus());

        // Selection is a string flag: exactly "1" shows the checked image, and anything else, such
        // as "0" or an empty string, shows unchecked. Because both branches set an image, a
        // recycled row never keeps a stale one. getSel must be non-null.
        if (temp_list_obj.getSel().equalsIgnoreCase("1")) {
            img_cancel.setImageResource(R.drawable.checked);
        } else {
            img_cancel.setImageResource(R.drawable.unchecked);
        }

        return contentview;
    }
}
