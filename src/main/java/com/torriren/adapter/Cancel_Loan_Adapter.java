/*
 * Binds a list of loan records into checkbox rows for a ListView, and lets at most one row be
 * selected for cancelling. The chosen index lives in the static
 * Cancel_Loan_Activity.selectedPosition, and each record keeps its own selected flag. Checking a
 * box records the position, marks the record and triggers notifyDataSetChanged. During that
 * redraw, getView clears the flag on every other position.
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

import com.torriren.activity.Cancel_Loan_Activity;
import com.torriren.activity.R;
import com.torriren.bean.Cancel_Loan_Bean;
import com.torriren.support.DateFormeter;

import java.util.ArrayList;
import java.util.List;

public class Cancel_Loan_Adapter extends BaseAdapter {

	private TextView tv_SrNo, tv_Loan_Description, tv_Applied_On, tv_Loan_Amount, tv_No_of_EMI, tv_EMI_StartDate,
			tv_Loan_Purpose;

	private Cancel_Loan_Bean bsc;
	private CheckBox cancel_checkbox;
	private List<Cancel_Loan_Bean> movieItems = new ArrayList<Cancel_Loan_Bean>();
	private Context activity;
	private LayoutInflater inflater;

	public Cancel_Loan_Adapter(Context activity, List<Cancel_Loan_Bean> movieItems) {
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
	public View getView(final int position, View Convertview, ViewGroup parent) {
		// The inflater is created lazily and cached across calls.
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Recycled rows are reused when the ListView offers one. This means every text, check
		// state and listener below must be set again for the current position.
		if (Convertview == null)
			Convertview = inflater.inflate(R.layout.listitem_cancel_loan, null);

		tv_SrNo = (TextView) Convertview.findViewById(R.id.tv_SrNo);
		tv_Loan_Description = (TextView) Convertview.findViewById(R.id.tv_Loan_Description);
		tv_Applied_On = (TextView) Convertview.findViewById(R.id.tv_Applied_On);
		tv_Loan_Amount = (TextView) Convertview.findViewById(R.id.tv_Loan_Amount);
		tv_No_of_EMI = (TextView) Convertview.findViewById(R.id.tv_No_of_EMI);
		tv_EMI_StartDate = (TextView) Convertview.findViewById(R.id.tv_EMI_StartDate);
		tv_Loan_Purpose = (TextView) Convertview.findViewById(R.id.tv_Loan_Purpose);
		cancel_checkbox = (CheckBox) Convertview.findViewById(R.id.cancel_checkbox);

		// bsc is shared across rows and replaced on each call. The checkbox listener therefore
		// re-reads the record by position rather than using this field.
		bsc = movieItems.get(position);
		tv_SrNo = (TextView) Convertview.findViewById(R.id.tv_SrNo);
		tv_Loan_Description = (TextView) Convertview.findViewById(R.id.tv_Loan_Description);
		tv_Applied_On = (TextView) Convertview.findViewById(R.id.tv_Applied_On);
		tv_Loan_Amount = (TextView) Convertview.findViewById(R.id.tv_Loan_Amount);
		tv_No_of_EMI = (TextView) Convertview.findViewById(R.id.tv_No_of_EMI);
		tv_EMI_StartDate = (TextView) Convertview.findViewById(R.id.tv_EMI_StartDate);
		tv_Loan_Purpose = (TextView) Convertview.findViewById(R.id.tv_Loan_Purpose);
		cancel_checkbox = (CheckBox) Convertview.findViewById(R.id.cancel_checkbox);

		tv_SrNo.setText(bsc.getSr_No());
		tv_Loan_Description.setText(bsc.getLoan_Description());
		// The applied-on and EMI start dates go through DateFormeter.StanderDateFormate before
		// display. The other fields are shown as stored in the record.
		tv_Applied_On.setText(DateFormeter.StanderDateFormate(bsc.getApplied_On()));
		tv_Loan_Amount.setText(bsc.getLoan_Amount());
		tv_No_of_EMI.setText(bsc.getNo_Of_EMI());
		tv_EMI_StartDate.setText(DateFormeter.StanderDateFormate(bsc.getEMI_Start_Date()));
		tv_Loan_Purpose.setText(bsc.getLoan_Purpose());

		// The listener is removed before setChecked. Otherwise the recycled view's previous
		// listener, bound to another position, would fire and change that record and the static
		// selection.
		cancel_checkbox.setOnCheckedChangeListener(null);
		// Only the row last checked in the cancel screen may stay selected
		if (position == Cancel_Loan_Activity.selectedPosition) {
			if (bsc.getSelected()) {
				bsc.setSelected(true);
				cancel_checkbox.setChecked(true);
			} else {
				cancel_checkbox.setChecked(false);
			}
		} else {
			// Rows other than the recorded position are always cleared. For example, checking row
			// 1 while row 4 is selected sets selectedPosition to 1, and the redraw unselects row
			// 4.
			bsc.setSelected(false);
			if (!bsc.getSelected()) {
				cancel_checkbox.setChecked(false);
			}
		}
		cancel_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking does not reset selectedPosition. The row keeps the slot but redraws
				// unchecked because its record is now false.
				if (isChecked) {
					Cancel_Loan_Activity.selectedPosition = position;
				}
				bsc = movieItems.get(position);
				bsc.setSelected(isChecked);
				// Redrawing all rows is what enforces a single selection across the list.
				notifyDataSetChanged();
			}
		});

		return Convertview;
	}

}
