/*
 * Loads the signed-in employee's assigned work from the service once, when the screen is created,
 * and lists one row per work item. A background task reads the client code, connection string and
 * employee code from GetUserInfo and asks Parser for the list. Back on the UI thread it turns the
 * "Table" array into Bean_WorkList items in list_Work, which the adapter then reads by position.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_WorkList;
import com.torriren.support.Parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The work assigned to the user, opened from the daily timesheet's work-id label: each work id
 * with its activity, project, the days and minutes logged and its progress. It is started without
 * extras and returns nothing.
 */
public class Activity_AssignWorkList extends Activity implements View.OnClickListener {

	private ImageButton back_btn;
	private ListView listView_WorkList;
	/**
	 * Filled only by the load task; the adapter reads it directly, so it must be complete before
	 * the adapter is set.
	 */
	private ArrayList<Bean_WorkList> list_Work = new ArrayList<Bean_WorkList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assign_work_list);
		back_btn = (ImageButton) findViewById(R.id.Back_leaveapp);
		back_btn.setOnClickListener(this);
		listView_WorkList = (ListView) findViewById(R.id.listView_WorkList);
		new GetAssignWorkList().execute();
	}

	@Override
	public void onClick(View v) {
		if (v == back_btn) {
			onBackPressed();
		}
	}

	private class GetAssignWorkList extends AsyncTask<Object, Void, String> {
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_AssignWorkList.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setMessage("Loading. Please wait...");
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(Object... params) {
			GetUserInfo info = new GetUserInfo(Activity_AssignWorkList.this);
			// String.valueOf turns a null reply into the text "null", which fails JSON parsing and
			// lands in the error path below.
			return String.valueOf(new Parser("GetAssignWorkList").GetAssignWorkList(info.getClient_code(), info.getConnection_String(), info.getEmp_Code()));
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			try {
				JSONArray json = new JSONObject(result).getJSONArray("Table");
				for (int i = 0; i < json.length(); i++) {
					JSONObject c = json.getJSONObject(i);
					Bean_WorkList bean = new Bean_WorkList();
					// getString throws when a key is absent, so one incomplete row sends the whole
					// load to the catch block.
					bean.setWorkReqId(c.getString("WorkReqId"));
					bean.setTypeName(c.getString("TypeName"));
					bean.setProject_Name(c.getString("Project_Name"));
					bean.setDiscription(c.getString("Discription"));
					bean.setStartDate(c.getString("StartDate"));
					bean.setEnddate(c.getString("Enddate"));
					bean.setTOTalMIN(c.getString("TOTalMIN"));
					bean.setCompleted_per(c.getString("Completed_per"));
					bean.setStatus(c.getString("Status"));
					list_Work.add(bean);
				}
			} catch (Exception e) {
				// Clears rows added before the failure so no partial list is kept, and returns
				// without setting an adapter.
				list_Work.clear();
				Toast.makeText(Activity_AssignWorkList.this, "Unable to load the work list.", Toast.LENGTH_SHORT).show();
				return;
			}
			if (list_Work.isEmpty()) {
				Toast.makeText(Activity_AssignWorkList.this, "Records Not Found!", Toast.LENGTH_SHORT).show();
			}
			// An empty result still gets its adapter after the toast, leaving the list blank.
			listView_WorkList.setAdapter(new Adapter_ListView());
		}
	}

	private class Adapter_ListView extends BaseAdapter {

		@Override
		public int getCount() {
			return list_Work.size();
		}

		@Override
		public Object getItem(int position) {
			return list_Work.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row for each position instead of reusing convertView; the row layout
			// is shared with the head's lists, with emp_name as the title and txt_line1 and
			// txt_line2 as detail lines.
			View Convertview = getLayoutInflater().inflate(R.layout.listitem_hod_row, null);
			Bean_WorkList work = list_Work.get(position);
			((TextView) Convertview.findViewById(R.id.emp_name)).setText("Work ID " + work.getWorkReqId() + " : " + work.getProject_Name()
					+ " (" + work.getTypeName() + ")");
			((TextView) Convertview.findViewById(R.id.txt_line1)).setText(work.getDiscription());
			((TextView) Convertview.findViewById(R.id.txt_line2)).setText(work.getStartDate() + " to " + work.getEnddate() + "    "
					+ work.getTOTalMIN() + " Min    " + work.getStatus() + " (" + work.getCompleted_per() + " %)");
			return Convertview;
		}
	}
}
