/*
 * Fills one ListView row per loan-type bean. The count, item lookup and item id all index straight
 * into the supplied list, so each row's id is simply its position. getView gets the inflater from
 * the stored context the first time it is needed and reuses a recycled row when the list passes
 * one in. It then writes the loan code, and writes the loan name after a " : " separator only when
 * the name is non-empty.
 */
package com.torriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.bean.LoanType_Bean;

import java.util.ArrayList;
import java.util.List;

public class LoanTypeAdapter extends BaseAdapter {

	private Context activity;
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this initial list with the caller's list reference, so the adapter
	 * reads the caller's list directly.
	 */
	private List<LoanType_Bean> movieItems = new ArrayList<LoanType_Bean>();
    /**
     * These are fields rather than locals, so each getView call overwrites them; they only ever
     * hold the views and bean of the row bound most recently.
     */
    private TextView tv_LoanCode, tv_LoanType;
    private LoanType_Bean loanType;
	
	public LoanTypeAdapter(Context activity, List<LoanType_Bean> movieItems) {
		this.activity = activity;
		this.movieItems = movieItems;
	}
	@Override
	public int getCount() {
		return movieItems.size();
	}

	@Override
	public Object getItem(int location) {
		return movieItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (convertView == null)
			convertView = inflater.inflate(R.layout.listitem_loan_loantype, null);
		loanType = movieItems.get(position);
		
		tv_LoanCode = (TextView) convertView.findViewById(R.id.tv_LoanCode);
		tv_LoanType = (TextView) convertView.findViewById(R.id.tv_LoanType);
		
		// Concatenating with "" turns the code into text whatever its type.
		tv_LoanCode.setText(loanType.getLoan_Code()+"");
		// An empty name blanks the second view, so the row never shows a " : " with nothing after
		// it.
		if(loanType.getLoan_Name().equalsIgnoreCase("")){
			tv_LoanType.setText("");
		}else{
			tv_LoanType.setText(" : "+loanType.getLoan_Name());	
		}		
		
		return convertView;
	}
}
