package com.torriren.activity;

import com.torriren.support.Parser;

/**
 * Shows the image attached to the expense item its caller names by DocNo and DocSrNo.
 */
public class Activity_Expense_ViewImage extends Activity_LeaveImageView {

	@Override
	protected String attachment() {
		return new Parser("GetExpenceAttachment").getExpenceAttachment(getIntent().getStringExtra("DocNo"),
				getIntent().getStringExtra("DocSrNo"), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
	}
}
