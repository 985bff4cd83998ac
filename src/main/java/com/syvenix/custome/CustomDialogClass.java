/*
 * Shows a title-less remark dialog from the dialog_remark layout; Submit and Cancel both close it,
 * and only Submit passes the trimmed remark to the listener given at construction.
 */
package com.syvenix.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.torriren.activity.R;

/**
 * Asks for a remark; Submit hands it to the listener and closes the dialog.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

	public interface OnItemClickListener {
		void onItemClick(String remark);
	}

	private OnItemClickListener mListener;
	private EditText edRemark;

	public CustomDialogClass(Context context, OnItemClickListener mListener) {
		super(context);
		this.mListener = mListener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_remark);
		edRemark = (EditText) findViewById(R.id.edRemark);
		findViewById(R.id.btnRemarkSubmit).setOnClickListener(this);
		findViewById(R.id.btnRemarkCancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissing comes first, so the dialog is closed before the listener runs; Cancel ends
		// here with no callback.
		dismiss();
		if (v.getId() == R.id.btnRemarkSubmit) {
			mListener.onItemClick(edRemark.getText().toString().trim());
		}
	}
}
