/*
 * Fills a ListView with deduction rows, showing each entry's category, quantity and calculation
 * date. Each call to getView builds a fresh row from list_item_diduction and binds the entry at
 * that position.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.Diductions;

import java.util.ArrayList;

public class Diduction_Adapter_Leave extends BaseAdapter{
	private Context mContext;
	private ArrayList<Diductions> mList=new ArrayList<Diductions>();
	/**
	 * Holds only the row built by the most recent getView call, replaced each time.
	 */
	private View Convertview;
	private TextView tv_Category,tv_qty;
	private Diductions LB;
	private TextView tv_date;
	
	public Diduction_Adapter_Leave(Context context,ArrayList<Diductions> list) {
		this.mContext=context;
		this.mList=list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int pos) {
		return mList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	@Override
	public View getView(final int pos,View convertView,ViewGroup parent){
		// A new inflater lookup and a new row are made on every call. The convertView offered by
		// the ListView is not reused, so rows carry no state from earlier positions.
		LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Convertview=inflater.inflate(R.layout.list_item_diduction, null);
		LB=mList.get(pos);
		tv_Category=(TextView)Convertview.findViewById(R.id.tv_Category);
		tv_qty=(TextView)Convertview.findViewById(R.id.tv_qty);
		
		tv_date=(TextView)Convertview.findViewById(R.id.tv_date);

		tv_Category.setText(LB.getCategory());
		tv_qty.setText(LB.getQty());
		tv_date.setText(LB.getCal_Date());
		return Convertview;
	}

}
