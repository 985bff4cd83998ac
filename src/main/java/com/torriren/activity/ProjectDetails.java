/*
 * Lets the user pick a project from a spinner and shows one row of hours and amounts per
 * department, followed by a highlighted totals row. Each onStart runs getAllprojectlist in the
 * background, which fills two index-aligned lists of labels and codes, each starting with a
 * placeholder. Choosing any entry other than the placeholder stores its code in
 * SELECTED_PROJECT_CODE and starts getProjectDetails. That task parses the "Table" rows into
 * beans, sums them with BigDecimal, appends a totals bean and binds Adapter_ListView, which reads
 * list_projectDetails directly. The list's height is then stretched so that every row is shown.
 */
package com.torriren.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.BeanProjectDetails;
import com.torriren.support.Parser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectDetails extends Activity {
	
	private Spinner spinner_project;

	private ListView listView_ProjectDetails;

	/**
	 * Spinner labels, index-aligned with list_projectCode; index 0 is the "Select Project"
	 * placeholder after each load.
	 */
	private List<String> list_projectName = new ArrayList<String>();
	
	/**
	 * Project codes parallel to list_projectName; index 0 holds an empty code for the placeholder,
	 * so a spinner position is also an index into this list.
	 */
	private List<String> list_projectCode = new ArrayList<String>();
	
	/**
	 * One bean per department and then one totals bean, so when filled the last index is always
	 * the totals row.
	 */
	private List<BeanProjectDetails> list_projectDetails = new ArrayList<BeanProjectDetails>();

	private ImageButton btn_back;

	/**
	 * Read by getProjectDetails on its background thread; empty while the placeholder is chosen.
	 */
	private String SELECTED_PROJECT_CODE = "";
	
	public ArrayAdapter<String> adapterSpinner;
	
	public Adapter_ListView adapter_listview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_details);
		spinner_project = (Spinner) findViewById(R.id.spinner_project);
		listView_ProjectDetails = (ListView) findViewById(R.id.listView_ProjectDetails);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		spinner_project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id)
			{
				// Position 0 is the placeholder, so the table is cleared instead of being queried
				// with an empty code.
				if (position == 0)
				{
					SELECTED_PROJECT_CODE = "";
					listView_ProjectDetails.setAdapter(null);
				}
				else
				{

					SELECTED_PROJECT_CODE = list_projectCode.get(position);

					// Each selection starts a new task, and each task's onPostExecute clears and
					// rebuilds the list.
					new getProjectDetails().execute();

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		// onStart runs each time the activity comes back to the foreground, so the project list is
		// fetched again and the spinner gets a new adapter each time.
		new getAllprojectlist().execute();
		
	}
	
	/**
	 * Gives the ListView a fixed height equal to its rows plus dividers so that every row is laid
	 * out at once; for example, three 40px rows with 2px dividers give 120 + 2*2 = 124.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		
		// The width is limited AT_MOST to the list's current width so that wrapped text is
		// measured as it will appear, while the UNSPECIFIED height lets each row report its full
		// height.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.AT_MOST);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The previous view is passed back as convertView, but Adapter_ListView inflates a new
			// row on every call.
			view = listAdapter.getView(i, view, listView);
			if (i == 0)
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();

		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so there is one fewer divider than there are rows.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	// /******************** Async Tasks *************

	private class getProjectDetails extends AsyncTask<Object, Void, Object> {
		private Object returnedObject;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Locale.US keeps the month abbreviation in English whatever the device language is,
			// giving a two-digit day, a three-letter month and a four-digit year.
			String date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
			GetUserInfo obj_userInfo = new GetUserInfo(ProjectDetails.this);
			// The result is read as JSON text holding a "Table" array in onPostExecute.
			returnedObject = new Parser("procRetriveProjectDetailDataForMD_DashBordjson").GetProjectDetails(date,obj_userInfo.getEmp_Code(),SELECTED_PROJECT_CODE,obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			
			String method_getEmployeeOnLeave = "Table";
			try {
				// Old rows are dropped first, so a parse failure can never leave stale rows mixed
				// with new ones.
				list_projectDetails.clear();
				String returnObjAsString = String.valueOf(result);
				JSONObject json_body = new JSONObject(String.valueOf(returnObjAsString));
				JSONArray json_method_getEmployeeOnLeave = json_body.getJSONArray(method_getEmployeeOnLeave);
				int lens = json_method_getEmployeeOnLeave.length();
				// With no rows there is no adapter and no totals row either.
				if (lens == 0) {
					listView_ProjectDetails.setAdapter(null);
				} else {
					// Accumulated as decimals of the texts, so "100.0" + "75.0" reads "175.0" and
					// no cents are lost.
					BigDecimal expense_amounttotal = BigDecimal.ZERO,offsiteamount_total = BigDecimal.ZERO,offsitehrs_total = BigDecimal.ZERO,onsiteamount_total = BigDecimal.ZERO,onsitehrs_total = BigDecimal.ZERO,total = BigDecimal.ZERO;
					for (int i = 0; i < lens; i++) {
						JSONObject json_obj_schedule_list = json_method_getEmployeeOnLeave.getJSONObject(i);
						BeanProjectDetails obj_bean = new BeanProjectDetails();
						obj_bean.setDeptarment(json_obj_schedule_list.getString("Dept_Name"));
						obj_bean.setExpense_Amount(json_obj_schedule_list.getString("Expense_Amount"));
						obj_bean.setOffSite_Amount(json_obj_schedule_list.getString("OffSite_Amount"));
						obj_bean.setOffSite_Hrs(json_obj_schedule_list.getString("OffSite_Hrs"));
						obj_bean.setOnSite_Amount(json_obj_schedule_list.getString("OnSite_Amount"));
						obj_bean.setOnSite_Hrs(json_obj_schedule_list.getString("OnSite_Hrs"));
						
//						Summing 
						expense_amounttotal = expense_amounttotal.add(new BigDecimal(obj_bean.getExpense_Amount()));
						// Every amount and hour string must parse as a decimal; a blank or
						// non-numeric value throws, and the catch below empties the whole table
						// rather than skipping that row.
						offsitehrs_total = offsitehrs_total.add(new BigDecimal(json_obj_schedule_list.getString("OffSite_Hrs")));
						onsitehrs_total = onsitehrs_total.add(new BigDecimal(json_obj_schedule_list.getString("OnSite_Hrs")));
						offsiteamount_total = offsiteamount_total.add(new BigDecimal(json_obj_schedule_list.getString("OffSite_Amount")));
						onsiteamount_total = onsiteamount_total.add(new BigDecimal(json_obj_schedule_list.getString("OnSite_Amount")));
						
						// The row total adds only money (on-site + off-site + expense, for example
						// 100.0 + 50.0 + 25.5 = 175.5), and the hours are left out; toPlainString
						// keeps results out of exponent form such as 1E+3.
						BigDecimal total_ = new BigDecimal(obj_bean.getOnSite_Amount()).add(new BigDecimal(obj_bean.getOffSite_Amount())).add(new BigDecimal(obj_bean.getExpense_Amount()));
						total = total.add(total_);
						obj_bean.setTotal(total_.toPlainString());
						
						list_projectDetails.add(obj_bean);
					}
					
					// The totals bean has a blank department and goes last, because the adapter
					// highlights only the last position.
					BeanProjectDetails obj_bean = new BeanProjectDetails();
					obj_bean.setDeptarment("");
					obj_bean.setExpense_Amount(expense_amounttotal.toPlainString());
					obj_bean.setOffSite_Amount(offsiteamount_total.toPlainString());
					obj_bean.setOffSite_Hrs(offsitehrs_total.toPlainString());
					obj_bean.setOnSite_Amount(onsiteamount_total.toPlainString());
					obj_bean.setOnSite_Hrs(onsitehrs_total.toPlainString());
					obj_bean.setTotal(total.toPlainString());
					list_projectDetails.add(obj_bean);
					
					// A fresh adapter is made per load; it holds no copy of the list.
					adapter_listview = new Adapter_ListView();
					listView_ProjectDetails.setAdapter(adapter_listview);
					adapter_listview.notifyDataSetChanged();
					// This must come after setAdapter, because the height method returns early
					// when there is no adapter.
					setListViewHeightBasedOnChildren(listView_ProjectDetails);
				}

			} catch (Exception e) {
				// Bad JSON, a missing key or a non-numeric value all end here with an empty table.
				list_projectDetails.clear();
				listView_ProjectDetails.setAdapter(null);
				
			} 

		}
	}
	
	private class getAllprojectlist extends AsyncTask<Object, Void, Object> {
		private Object returnedObject;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			GetUserInfo obj_userInfo = new GetUserInfo(ProjectDetails.this);
			returnedObject = new Parser("GetAllProjectListjson").GetAllProjectList(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			
			String method_getEmployeeOnLeave = "Table";
			try {
				list_projectCode.clear();
				list_projectName.clear();
				// The placeholder pair is added before parsing, so position 0 is "Select Project"
				// even when the fetch fails.
				list_projectCode.add("");
				list_projectName.add("Select Project");
				String returnObjAsString = String.valueOf(result);
				JSONObject json_body = new JSONObject(String.valueOf(returnObjAsString));
				JSONArray json_method_getEmployeeOnLeave = json_body.getJSONArray(method_getEmployeeOnLeave);
				int lens = json_method_getEmployeeOnLeave.length();
				// With no rows, the spinner keeps whatever adapter it already had.
				if (lens == 0) {
				} else {
					for (int i = 0; i < lens; i++) {
						JSONObject json_obj_schedule_list = json_method_getEmployeeOnLeave
								.getJSONObject(i);
						
							list_projectCode.add(json_obj_schedule_list
									.getString("Project_Code"));

							// Getting Project Name and Customer Name and Combine to show in spinner
							String Project_Name = json_obj_schedule_list.getString("Project_Name");
							String Cust = json_obj_schedule_list.getString("CustomerName");
							// A label looks like "Alpha ( Cust - Beta )".
							String projectname_custname = Project_Name +" ( Cust - "+Cust +" )" ;
							list_projectName.add(projectname_custname);
					}
					adapterSpinner = new ArrayAdapter<String>(
							ProjectDetails.this,
							android.R.layout.simple_list_item_activated_1,
							list_projectName);

					spinner_project.setAdapter(adapterSpinner);
				}

			} catch (Exception e) {
				// On failure the spinner still gets an adapter over whatever has been collected,
				// at least the placeholder.
				adapterSpinner = new ArrayAdapter<String>(
						ProjectDetails.this,
						android.R.layout.simple_list_item_activated_1,
						list_projectName);
				spinner_project.setAdapter(adapterSpinner);
				
			} 

		}
	}

	// /******************** Adapters *************

	private class Adapter_ListView extends BaseAdapter {

		/**
		 * These fields are overwritten on every getView call and carry no state between rows.
		 */
		private BeanProjectDetails obj_ProjectDetails;
		private TextView tv_total,tv_Office_manHRS , tv_officeRS , tv_SiteManHRS , tv_SiteRs , tv_ExpensesRS ;
		private TextView tv_department;
		private View Convertview;

		
		@Override
		public int getCount() {
			// The count includes the totals row.
			return list_projectDetails.size();
		}

		@Override
		public Object getItem(int position) {
			return list_projectDetails.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row is inflated on every call and convertView is ignored, so each call returns
			// a separate view.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			Convertview = inflater.inflate(R.layout.list_item_project_details,null);
			obj_ProjectDetails = list_projectDetails.get(position);
			
			tv_department = (TextView) Convertview.findViewById(R.id.tv_department);
			tv_Office_manHRS = (TextView) Convertview.findViewById(R.id.tv_Office_manHRS);
			tv_officeRS = (TextView) Convertview.findViewById(R.id.tv_officeRS);
			tv_SiteManHRS = (TextView) Convertview.findViewById(R.id.tv_SiteManHRS);
			tv_SiteRs = (TextView) Convertview.findViewById(R.id.tv_SiteRs);
			tv_ExpensesRS = (TextView) Convertview.findViewById(R.id.tv_ExpensesRS);
			tv_total = (TextView) Convertview.findViewById(R.id.tv_total);
			
			tv_department.setText(obj_ProjectDetails.getDeptarment());
			// The "Office" columns show the off-site values and the "Site" columns show the
			// on-site values.
			tv_Office_manHRS.setText(obj_ProjectDetails.getOffSite_Hrs());
			tv_officeRS.setText(obj_ProjectDetails.getOffSite_Amount());
			tv_SiteManHRS.setText(obj_ProjectDetails.getOnSite_Hrs());
			tv_SiteRs.setText(obj_ProjectDetails.getOnSite_Amount());
			tv_ExpensesRS.setText(obj_ProjectDetails.getExpense_Amount());
			tv_total.setText(obj_ProjectDetails.getTotal());
			
			// Last row holds the totals and is highlighted
			if(position == list_projectDetails.size() - 1)
			{
				// The department text colour is not changed in either branch, so it keeps the
				// layout's colour.
				Convertview.setBackgroundColor(Color.parseColor("#4c4c4c"));
				tv_Office_manHRS.setTextColor(Color.WHITE);
				tv_officeRS.setTextColor(Color.WHITE);
				tv_SiteManHRS.setTextColor(Color.WHITE);
				tv_SiteRs.setTextColor(Color.WHITE);
				tv_ExpensesRS.setTextColor(Color.WHITE);
				tv_total.setTextColor(Color.WHITE);
			}
			else
			{
				Convertview.setBackgroundColor(Color.parseColor("#FFFFFF"));
				tv_Office_manHRS.setTextColor(Color.BLACK);
				tv_officeRS.setTextColor(Color.BLACK);
				tv_SiteManHRS.setTextColor(Color.BLACK);
				tv_SiteRs.setTextColor(Color.BLACK);
				tv_ExpensesRS.setTextColor(Color.BLACK);
				tv_total.setTextColor(Color.BLACK);
			}
			
			
			return Convertview;

		}
	}
}
