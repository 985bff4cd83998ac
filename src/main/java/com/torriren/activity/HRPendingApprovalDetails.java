/*
 * Shows the pending-approval rows for the department, date and column code passed in by the
 * launching intent. onCreate reads the "COLUMN", "DEPT" and "DATE" extras and reveals one of four
 * header layouts. onStart then runs a background task that sends these values, together with the
 * user's codes and connection string from GetUserInfo, through Parser. It parses the returned
 * "Table" JSON array into beans in the shared list, which the adapter reads row by row. After
 * binding, the ListView's height is set to the summed height of its rows.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.BeanPendingApprovalDetials;
import com.torriren.support.Parser;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HRPendingApprovalDetails extends Activity {

	private ImageButton btn_back;
	private ListView listView_PendingApprovalDetails;
	/**
	 * Single data source for the adapter; each load clears and refills it on the UI thread.
	 */
	private List<BeanPendingApprovalDetials> list_pendingApprovalDetail=new ArrayList<BeanPendingApprovalDetials>();
	private LinearLayout header_DepartmentWise,header_LeaveWise,header_ODWise,header_COFFWise;
	
	/**
	 * Replaced in onCreate; the launching intent must carry all three extras, because
	 * PASSED_COLUMN is compared with equals later.
	 */
	private String PASSED_DEPT="",PASSED_COLUMN="",PASSED_DATE="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hrpending_approval_details);
		
		header_DepartmentWise=(LinearLayout)findViewById(R.id.header_DepartmentWise);
		header_ODWise=(LinearLayout)findViewById(R.id.header_ODWise);
		header_LeaveWise=(LinearLayout)findViewById(R.id.header_LeaveWise);
		header_COFFWise=(LinearLayout)findViewById(R.id.header_COFFWise);
		btn_back=(ImageButton)findViewById(R.id.btn_back);
		listView_PendingApprovalDetails=(ListView)findViewById(R.id.listView_PendingApprovalDetails);
		
		// The column code picks the header here, the JSON fields read in onPostExecute and the
		// cells hidden in getView; any value other than "0" to "3" shows no header.
		PASSED_COLUMN=getIntent().getExtras().getString("COLUMN");
		PASSED_DEPT=getIntent().getExtras().getString("DEPT");
		PASSED_DATE=getIntent().getExtras().getString("DATE");
		
		// 0. Department Wise, 1. OD Wise, 2. Leave Wise, 3. COFF Wise
		if(PASSED_COLUMN.equals("0"))
		{
			header_DepartmentWise.setVisibility(View.VISIBLE);
		}
		else if(PASSED_COLUMN.equals("1"))
		{
			header_ODWise.setVisibility(View.VISIBLE);
		}
		else if(PASSED_COLUMN.equals("2"))
		{
			header_LeaveWise.setVisibility(View.VISIBLE);
		}
		else if(PASSED_COLUMN.equals("3"))
		{
			header_COFFWise.setVisibility(View.VISIBLE);
		}
		
		

		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// onStart runs every time the activity becomes visible again, so the list reloads after
		// returning from another screen, not only on first creation.
		new getPendingApprovalDetails().execute();
	}
	
	/**
	 * doInBackground runs off the main thread; onPreExecute and onPostExecute run on the UI
	 * thread, so only they touch views and the shared list.
	 */
	private class getPendingApprovalDetails extends AsyncTask<Object, Void, Object>
	{
		private ProgressDialog dialog;
		private Object returnedObject;
		private Adapter_ListView adapter_listview;
		private String date="";
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(
					HRPendingApprovalDetails.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			// The spinner cannot be dismissed by the user; it stays until onPostExecute dismisses
			// it.
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			GetUserInfo userInfo=new GetUserInfo(HRPendingApprovalDetails.this);
			// The string passed to Parser names the server-side query; the result is handled as
			// JSON text in onPostExecute.
			returnedObject = new Parser("procRetrivePendingApprovalSummaryDataForHR_DashBordjson").GetPendingApprovalDetails(userInfo.getEmp_Code(),PASSED_DATE,PASSED_DEPT,PASSED_COLUMN,userInfo.getClient_code(),userInfo.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object output) {
			// Dismissed before parsing so the dialog closes even when parsing throws.
			dialog.dismiss();
			super.onPostExecute(output);
			try {
				list_pendingApprovalDetail.clear();
				// A null result becomes the text "null", which JSONObject rejects, so that case
				// lands in the catch block.
				String jsonData = String.valueOf(output);
				
				JSONObject root_Object=new JSONObject(String.valueOf(jsonData));
				JSONArray tableArray=root_Object.getJSONArray("Table");
				if(tableArray.length()==0)
				{
					listView_PendingApprovalDetails.setAdapter(null);
					Toast.makeText(HRPendingApprovalDetails.this, "No pending approval found!", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Emp Code is reformatted as a plain number: "1024.0" parses to 1024.0 and,
					// with grouping off and no required fraction digits, prints as "1024"; without
					// setGroupingUsed(false) 12345 would print as "12,345".
					NumberFormat noFormat=NumberFormat.getInstance();
					noFormat.setGroupingUsed(false);
					noFormat.setMinimumFractionDigits(0);
					for (int i = 0; i < tableArray.length(); i++) {
						JSONObject child = tableArray.getJSONObject(i);
						BeanPendingApprovalDetials bean=new BeanPendingApprovalDetials();
						// A non-numeric Emp Code throws here and fails the whole load, not just
						// this row.
						bean.setEmpCode(noFormat.format(Double.parseDouble(child.getString("Emp Code"))));
						bean.setDepartment(child.getString("Department"));
						bean.setEmpName(child.getString("Emp Name"));
						bean.setFromDate(child.getString("From Date"));
						bean.setToDate(child.getString("To Date"));
						// Leave Type is read only for column "0" and "2", and Day Type only for
						// "2"; in the other cases those bean fields are left unset.
						if(PASSED_COLUMN.equals("0"))
						{
							bean.setLeaveType(child.getString("Leave Type"));
						}
						else if(PASSED_COLUMN.equals("2"))
						{
							bean.setDayType(child.getString("Day Type"));
							bean.setLeaveType(child.getString("Leave Type"));
						}
						
						
						list_pendingApprovalDetail.add(bean);
						
					}
					
					adapter_listview=new Adapter_ListView();
					listView_PendingApprovalDetails.setAdapter(adapter_listview);
					adapter_listview.notifyDataSetChanged();
					// Called only when the table had at least one row, so the divider count in the
					// height formula is never negative.
					setListViewHeightBasedOnChildren(listView_PendingApprovalDetails);
				}
				
				
			} 
			
			catch (Exception e) {
				// Any parsing error removes the adapter, so no rows from a partly read table are
				// displayed.
				listView_PendingApprovalDetails.setAdapter(null);
				Toast.makeText(HRPendingApprovalDetails.this, "Unable to load pending approvals!", Toast.LENGTH_SHORT).show();
				
			}
		}

	}
	
	/**
	 * Each getView call inflates a fresh row and fills it from the bean at that position; the
	 * fields hold only the most recently built row.
	 */
	private class Adapter_ListView extends BaseAdapter
	{
		private View Convertview;
		private TextView tv_EmpCode,tv_EmpName,tv_Department,tv_department,tv_FromDate,tv_ToDate,tv_LeavType,tv_DayType;
		private TextView tv_TotalLeave,tv_TotalOD,tv_TotalCOFF;
		private BeanPendingApprovalDetials object;
		@Override
		public int getCount() { 
			return list_pendingApprovalDetail.size();
		}
		
	
		@Override
		public Object getItem(int position) {
			return list_pendingApprovalDetail.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater myLayout = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			Convertview = myLayout.inflate(R.layout.list_item_pending_approval_detail, null);
			object=list_pendingApprovalDetail.get(position);
			tv_EmpCode=(TextView)Convertview.findViewById(R.id.tv_EmpCode);
			tv_EmpName=(TextView)Convertview.findViewById(R.id.tv_EmpName);
			tv_Department=(TextView)Convertview.findViewById(R.id.tv_Department);
			tv_FromDate=(TextView)Convertview.findViewById(R.id.tv_FromDate);
			tv_ToDate=(TextView)Convertview.findViewById(R.id.tv_ToDate);
			tv_LeavType=(TextView)Convertview.findViewById(R.id.tv_LeavType);
			tv_DayType=(TextView)Convertview.findViewById(R.id.tv_DayType);
			
			
			
			tv_EmpCode.setText(object.getEmpCode());
			tv_EmpName.setText(object.getEmpName());
			tv_Department.setText(object.getDepartment());
			tv_FromDate.setText(object.getFromDate());
			tv_ToDate.setText(object.getToDate());
			tv_LeavType.setText(object.getLeaveType());
			tv_DayType.setText(object.getDayType());
			
			
			
			
			
			// Column "0" hides only the day type, "1" and "3" hide day and leave type, and "2"
			// shows both; a freshly inflated row starts with the layout's own visibility, so this
			// choice is not inherited from earlier rows.
			if(PASSED_COLUMN.equals("0"))
			{
				tv_DayType.setVisibility(View.GONE);
			}
			else if(PASSED_COLUMN.equals("1")||PASSED_COLUMN.equals("3"))
			{
				tv_DayType.setVisibility(View.GONE);
				tv_LeavType.setVisibility(View.GONE);
			}

			return Convertview;
		}
		
	}
	
	/**
	 * Sets the ListView's height to fit every row, so the list shows all rows at once without
	 * scrolling inside itself.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter();
	    if (listAdapter == null) {
	        return;
	    }

	    // AT_MOST limits each row to the list's width, so wrapped text counts in its height.
	    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
	    int totalHeight = 0;
	    View view = null;
	    for (int i = 0; i < listAdapter.getCount(); i++) 
	    {
	        view = listAdapter.getView(i, view, listView);
	        if (i == 0)
	                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

	        // An UNSPECIFIED height spec lets each row report its full content height.
	        view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
	        totalHeight += view.getMeasuredHeight();
	    }
	    
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // Adds one divider between each pair of rows: 3 rows of 100 px with a 2 px divider give
	    // 300 + 2 × 2 = 304 px.
	    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	    listView.setLayoutParams(params);
	    listView.requestLayout();
	}
}
