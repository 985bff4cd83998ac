/*
 * ListView adapter that shows a date and a text for each notification bean. Count, item and id all
 * come straight from the list, and the id equals the position. getView inflates a new row on each
 * call, looks up its two text views and fills them from the bean at that position.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.Notification_Bean;

import java.util.ArrayList;

public class Notification_Adapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Notification_Bean> mList = new ArrayList<>();
	private TextView text_date, text_Desc;
	/**
	 * The row, its views and the bean are fields that each getView call overwrites, so they only
	 * hold the row built most recently.
	 */
	private View Convertview;
	private Notification_Bean Obj_Bean;
	
	public Notification_Adapter(Context mContext,ArrayList<Notification_Bean> mList) {
		this.mContext = mContext;
		this.mList = mList;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		// Inflated with no parent, so the row's root layout params are not taken from the
		// ListView.
		Convertview = layoutInflater.inflate(R.layout.list_itemnotification,null);
		text_date = (TextView) Convertview.findViewById(R.id.text_date);
		text_Desc = (TextView) Convertview.findViewById(R.id.text_Desc);
		Obj_Bean = mList.get(position);
		
		// Appending "" converts each value to a String, so non-text values display as text and a
		// null displays as "null".
		text_date.setText(Obj_Bean.getDate()+"");
		text_Desc.setText(Obj_Bean.getNotification()+"");			
		
		return Convertview;
	}
	
	

}
