/*
 * Lets a user tick subordinate employees and a date range, fetch their worksheet entries from a
 * remote service and browse them in a full-screen, searchable dialog. On creation a background
 * task loads the employee list into a checkbox list, and ticking a row writes "true" or "false"
 * into that bean's IsChecked string. The search button joins the ticked employee codes with commas
 * and, once both date buttons hold picked dates, starts a second background fetch. That fetch
 * refills list_details and then opens the dialog, whose adapter reads that same list and filters
 * it by employee name or document date. Both fetches parse their result as a JSON object holding a
 * "Table" array.
 */
package com.torriren.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.MaterialBadgeView.MaterialBadgeTextView;
import com.torriren.bean.Bean_EmpDetails_Meeting;
import com.torriren.bean.Bean_EmpTimesheetDetail;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_WorksheetDetails extends AppCompatActivity {

	private GetUserInfo obj_userInfo;
	/**
	 * Backs WorksheetAdapter directly; refilled by GetEmployeeList and read by the search handler,
	 * which collects the codes of rows whose IsChecked is "true".
	 */
	private ArrayList<Bean_EmpDetails_Meeting> list_emplist = new ArrayList<Bean_EmpDetails_Meeting>();
	/**
	 * Refilled by GetWorkSheetDetailsForHod; WorksheetdetailsAdapter keeps this same list object
	 * as its unfiltered source.
	 */
	private ArrayList<Bean_EmpTimesheetDetail> list_details = new ArrayList<>();
	private ArrayList<String> list_dates = new ArrayList<>();
	private MaterialBadgeTextView btn_search;
	private WorksheetAdapter WSAdapter;
	private WorksheetdetailsAdapter dAdapter;
	private String stime="",etime="";
	/**
	 * Set once in onCreate to the current local time in the yyyy-MM-dd'T'HH:mm:ss pattern.
	 */
	private String Current_date = "";
	private String Search ="";
	/**
	 * Shared with WorksheetdetailsAdapter.getView, which stores the date of the row before the one
	 * being drawn here.
	 */
	private String selectedDate = "";
	private ImageView Back_meeting;
	private MaterialBadgeTextView btn_startDate, btn_enddate,btn_accept,btn_submit;
	private ListView list_worksheetdetails,listdetails;
	private String SelectedEndTime, SelectedStartTime;
	/**
	 * Held at activity level and created lazily by WorksheetdetailsAdapter.getFilter, so
	 * ShowDialog clears it before building a new adapter.
	 */
	private  Filter filteremp;
	int level = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__worksheet_details);

		obj_userInfo = new GetUserInfo(this);

		Back_meeting = (ImageView) findViewById(R.id.Back_meeting);
		btn_startDate = findViewById(R.id.btn_startDate);
		btn_enddate = findViewById(R.id.btn_enddate);
		list_worksheetdetails = (ListView) findViewById(R.id.list_worksheetdetails);
		btn_search =findViewById(R.id.btn_search);
		// The adapter counts list_emplist, so the list shows nothing until GetEmployeeList fills
		// it and rebinds.
		WSAdapter = new WorksheetAdapter(this);
		list_worksheetdetails.setAdapter(WSAdapter);
		WSAdapter.notifyDataSetChanged();


		Calendar calendar = Calendar.getInstance();

		// Current local date and time
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		// The deprecated Date constructor takes years since 1900 and a zero-based month, which is
		// why 1900 is subtracted and Calendar.MONTH is passed unchanged.
		java.util.Date today = new java.util.Date(year - 1900, month, day,hour, minute, second);

		Current_date = format.format(today);

		// Runs the employee fetch off the UI thread; the checkbox list stays empty until
		// onPostExecute parses the result.
		new GetEmployeeList().execute();

		Back_meeting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		btn_startDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ShowDatePicker(btn_startDate,"Select From Date");
			}
		});

		btn_enddate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ShowDatePicker(btn_enddate,"Select To Date");
			}
		});

		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The date buttons' own text serves as the selected value: either the layout's
				// placeholder or a dd-MMM-yyyy date written by ShowDatePicker.
				String sdate = btn_startDate.getText().toString();
				String edate = btn_enddate.getText().toString();
				String empcode = "";

				// Builds a comma-joined code list, e.g. ticked codes E1 and E2 give ",E1,E2", and
				// the substring below trims the leading comma to "E1,E2".
				for(int i=0;i<list_emplist.size();i++){
					if(list_emplist.get(i).getIsChecked().equalsIgnoreCase("true")){
						empcode += ","+ list_emplist.get(i).getEmpCode().toString();
					}
				}
				// With no employee ticked, empcode stays empty and the request is still sent with
				// an empty code list.
				if(!empcode.equalsIgnoreCase("")){
					empcode = empcode.substring(1,empcode.length());
				}
				// A date counts as chosen only once its button text no longer equals these
				// placeholder strings.
				if(!sdate.equalsIgnoreCase("Select From Date") && !edate.equalsIgnoreCase("Select To Date")){
					new GetWorkSheetDetailsForHod(empcode,sdate,edate).execute();
				}else{
					Toast.makeText(getApplicationContext(),"Please Select Dates First..",Toast.LENGTH_LONG).show();
				}

			}
		});
	}


	///////////pop-up Methods////////////////
	public void ShowDialog(){

		// A fresh dialog is built on every call; setCancelable(false) means back presses and
		// outside taps don't close it, so only the cancel icon dismisses it.
		final Dialog dialog = new Dialog(Activity_WorksheetDetails.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_worksheetdetails);

		final ImageView btn_Cancel =(ImageView)dialog.findViewById(R.id.btn_Cancel);
		listdetails = (ListView)dialog.findViewById(R.id.listdetails);
		EditText txt_edittext = (EditText)dialog. findViewById(R.id.txt_edittext);
		// The cached filter belongs to the previous adapter
		filteremp = null;
		// The new adapter gets list_details itself, so rows added before this call are shown
		// straight away.
		dAdapter = new WorksheetdetailsAdapter(this,list_details);
		listdetails.setAdapter(dAdapter);
		dAdapter.notifyDataSetChanged();

		txt_edittext.addTextChangedListener(new TextWatcher() {

			// Each keystroke re-filters; Filter runs performFiltering on a worker thread and
			// publishResults on the UI thread.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Search = txt_edittext.getText().toString();
				dAdapter.getFilter().filter(Search);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				dAdapter.notifyDataSetChanged();
			}
		});
		btn_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();

			}
		});

		Window window = dialog.getWindow();
		// MATCH_PARENT in both directions makes the dialog cover the whole screen.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawableResource(android.R.color.white);
		dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;
		dialog.show();
	}

	///////////DATEPICKER///////////////

	public void ShowDatePicker( final MaterialBadgeTextView btn,String text){

		// The picker opens on today's date, whatever the button currently shows.
		final Calendar myCalendar = Calendar.getInstance();
		int year = myCalendar.get(Calendar.YEAR);
		int month = myCalendar.get(Calendar.MONTH);
		int day = myCalendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dialog = new DatePickerDialog(Activity_WorksheetDetails.this,
				android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {
				// Callbacks that arrive while the picker view isn't on screen are ignored, so the
				// button text changes only when the user actually confirms a date.
				if (view.isShown()) {
					SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
					// Formats the picked day in US English, e.g. dayOfMonth 5 and monthOfYear 2
					// give "05-Mar-" followed by the year; the same format parses the from-date
					// text below.
					String date = format.format(new java.util.Date(year - 1900, monthOfYear, dayOfMonth));
					// Reference comparison picks out the to-date button, the only one whose value
					// is checked against the other.
					if(btn==btn_enddate){
						try {
							java.util.Date dateone=null;
							java.util.Date datetwo = null;
							// If the from-date still holds its placeholder, this parse throws
							// ParseException, the catch only logs it, and the to-date keeps its
							// old text.
							dateone=format.parse(btn_startDate.getText().toString());
							datetwo=format.parse(date);

							// A to-date equal to or after the from-date is accepted; for example,
							// from 10-Mar and to 09-Mar of the same year shows the toast instead.
							if(dateone.before(datetwo)){
								btn.setText(date);
							}else{
								if(dateone.compareTo(datetwo) == 0){
									btn.setText(date);
								}else{
									Toast.makeText(getApplicationContext(),"To Date can not be less than From Date!",Toast.LENGTH_SHORT).show();
								}
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}else{
						btn.setText(date);
					}

				}
			}
		}, year, month, day);
		dialog.setTitle(text);

		// Shows the month calendar rather than the spinner wheels.
		dialog.getDatePicker().setCalendarViewShown(true);
		dialog.getDatePicker().setSpinnersShown(false);

		dialog.show();
	}

	////////////ASYNCTASK'S////////////////
	private class GetEmployeeList extends AsyncTask<String,Integer,String>{
		private ProgressDialog dialog;
		String c_id="";

		public GetEmployeeList() {

		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {

			// Sends the stored client code, connection string and the user's own employee code;
			// String.valueOf turns a null result into the text "null", which then fails JSON
			// parsing and shows the error toast.
			return String.valueOf(new Parser("GetSubOrdinateListForWorksheet")
					.GetSubOrdinateListForWorksheet(obj_userInfo.getClient_code()
							,obj_userInfo.getConnection_String(),obj_userInfo.getEmp_Code()));

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Cleared before parsing, so a failed or empty response leaves the employee list
			// empty.
			list_emplist.clear();

			String res_data = String.valueOf(result);

			try {
			JSONObject jsonObject = new JSONObject(String.valueOf(res_data));

			JSONArray jsonArray = jsonObject.getJSONArray("Table");

				// An empty Table skips the rebind below.
				if(jsonArray.length() != 0)
				{
					for (int i=0; i<jsonArray.length(); i++)
					{
						JSONObject temp = jsonArray.getJSONObject(i);

						Bean_EmpDetails_Meeting obj = new Bean_EmpDetails_Meeting();

						// getString throws when a key is absent, which ends the whole loop in the
						// catch block with the error toast.
						obj.setEmpCode(temp.getString("Emp_Code") );
						obj.setEmpName( temp.getString("Emp_Name"));
						obj.setDepartment( temp.getString("Dept_Name"));

						list_emplist.add(obj);
					}

					// Rebinding and notifying makes the ListView redraw from the newly filled
					// list_emplist.
					list_worksheetdetails.setAdapter(WSAdapter);
					WSAdapter.notifyDataSetChanged();

				}


			}catch (Exception e){
				e.printStackTrace();
				Toast.makeText(Activity_WorksheetDetails.this,"Unable to load employee list!",Toast.LENGTH_LONG).show();
			}

		}

	}
	private class GetWorkSheetDetailsForHod extends AsyncTask<String,Integer,String>{
		private ProgressDialog dialog;
		/**
		 * The raw service result is kept so onPostExecute can tell a null result apart from its
		 * string form.
		 */
		private Object resultData;
		String itemtable;
		String  ecode , sdate, edate;

		public GetWorkSheetDetailsForHod(String ecode, String sdate, String edate) {
			this.ecode = ecode;
			this.sdate = sdate;
			this.edate = edate;
		}
		@Override
		protected String doInBackground(String... args) {

			resultData = new Parser("GetWorkSheetDetailsForHod")
					.GetWorkSheetDetailsForHod(obj_userInfo.getClient_code()
							,obj_userInfo.getConnection_String()
							,ecode,sdate,edate);

			return String.valueOf(resultData);

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Cleared first, so any failure below leaves the details list empty.
			list_details.clear();

			String res_data = String.valueOf(result);

			try {
				// A null service result shows the no-worksheet toast and doesn't open the dialog.
				if(resultData == null)
				{
					Toast.makeText(Activity_WorksheetDetails.this,"No WorkSheet Found For Approval!",Toast.LENGTH_LONG).show();

				}
				else
				{
			JSONObject jsonObject = new JSONObject(String.valueOf(res_data));

			JSONArray jsonArray = jsonObject.getJSONArray("Table");

					for (int i=0; i<jsonArray.length(); i++)
					{
						JSONObject temp = jsonArray.getJSONObject(i);

						Bean_EmpTimesheetDetail obj = new Bean_EmpTimesheetDetail();
						obj.setCompany_Code(temp.getString("Company_Code"));
						// Doc_Date is stored after DateFormeter conversion; the row grouping in
						// getView and the search filter both compare these converted strings.
						obj.setDoc_Date(DateFormeter.StanderDateFormate(temp.getString("Doc_Date")));
						obj.setEmp_Code(temp.getString("Emp_Code"));
						obj.setEmpName(temp.getString("Emp_Name"));
						obj.setActivity_Code(temp.getString("Activity_Code"));
						obj.setActivity_Name(temp.getString("Activity_Name"));
						obj.setProject_Code(temp.getString("Project_Code"));
						obj.setProject_Name(temp.getString("Project_Name"));
						obj.setOnSite(temp.getString("OnSite"));
						obj.setOffsite(temp.getString("Offsite"));
						obj.setHours(temp.getString("Hours"));
						obj.setMinutes(temp.getString("Minutes"));
						obj.setRemark(temp.getString("Remark"));
						obj.setTotal_Hrs(temp.getString("Total_Hrs"));
						obj.setStatus_Code(temp.getString("Status_Code"));
						obj.setStatus_Name(temp.getString("Status_Name"));
						obj.setKM_Traveled(temp.getString("KM_Traveled"));
						obj.setAppRejRemark(temp.getString("AppRejRemark"));
						obj.setStartTime(temp.getString("StartTime"));
						obj.setEndTime(temp.getString("EndTime"));

						list_details.add(obj);
					}
				// The dialog opens even when Table has no rows, showing an empty list.
				ShowDialog();
				// dAdapter is only replaced inside ShowDialog, so this notify goes to the adapter
				// that was just created.
				dAdapter.notifyDataSetChanged();

				}


			}catch (Exception e){
				e.printStackTrace();
				Toast.makeText(Activity_WorksheetDetails.this,"Unable to load worksheet details!",Toast.LENGTH_LONG).show();
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	
	////////////////Adapter Method////////////
	private class WorksheetAdapter extends BaseAdapter {

		/**
		 * Draws one checkbox row per employee from the activity's list_emplist; the views it holds
		 * as fields are those of the row drawn last.
		 */
		private Context mContext;
		private TextView text_empname,txt_branch,txt_dept;
		private LinearLayout layout_branch_dept;
		private CheckBox chk_select;

		WorksheetAdapter(Context mContext)
		{
			this.mContext = mContext;

		}
		public int getCount()
		{
			return list_emplist.size();
		}

		public Object getItem(int position)
		{
			return list_emplist.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		// Use this method to set text and background to your layout contents
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call without reusing convertView, so each row gets
			// its own checkbox and listener.
			convertView = inflater.inflate(R.layout.listitem_emplist_meeting, null);

			text_empname = (TextView) convertView.findViewById(R.id.text_empname);
			layout_branch_dept = (LinearLayout)convertView.findViewById(R.id.layout_branch_dept);
			chk_select = (CheckBox)convertView.findViewById(R.id.chk_select);
			txt_branch = (TextView)convertView.findViewById(R.id.txt_branch);
			txt_dept = (TextView)convertView.findViewById(R.id.txt_dept);

			text_empname.setText(list_emplist.get(position).getEmpName().toString());

			txt_dept.setText("Department : "+list_emplist.get(position).getDepartment().toString());

			// Only a "true" flag is applied; a freshly inflated checkbox starts unchecked.
			if(list_emplist.get(position).getIsChecked().equalsIgnoreCase("true")){
				chk_select.setChecked(true);
			}

			// The listener is attached after the initial setChecked, so restoring a row's state
			// does not write back into the bean.
			chk_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						list_emplist.get(position).setIsChecked("true");
					}else{
						list_emplist.get(position).setIsChecked("false");
					}
				}
			});

			return convertView;
		}
	}
	///////////////////////////////
	private class WorksheetdetailsAdapter extends BaseAdapter implements Filterable{

		private Context mContext;
		private TextView txt_date,txt_hours,txt_status,exp_name,exp_Activity,exp_Project,exp_onsite,exp_desc,
                txt_branch,txt_dept;
		private LinearLayout layout_branch_dept,layout_txtdate;
		private CheckBox chk_select;
		/**
		 * The list currently displayed; publishResults swaps it for the filtered list.
		 */
		private ArrayList<Bean_EmpTimesheetDetail> listList;
		/**
		 * Starts as the same list as listList and is never reassigned, so every search filters the
		 * full set rather than the previous result.
		 */
		private ArrayList<Bean_EmpTimesheetDetail> listList1;

		WorksheetdetailsAdapter(Context mContext,ArrayList<Bean_EmpTimesheetDetail> list)
		{
			this.mContext = mContext;
			this.listList = list;
			this.listList1 = list;

		}
		public int getCount()
		{
			return listList.size();
		}

		public Object getItem(int position)
		{
			return listList.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		// Use this method to set text and background to your layout contents
		public View getView(final int i, View view, ViewGroup viewGroup)
		{
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.listitem_emp_worksheetdetails, null);

			txt_date = (TextView) view.findViewById(R.id.txt_date);
			exp_name = (TextView) view.findViewById(R.id.exp_name);
			exp_Activity = (TextView) view.findViewById(R.id.exp_Activity);
			exp_Project = (TextView) view.findViewById(R.id.exp_Project);
			exp_onsite = (TextView) view.findViewById(R.id.exp_onsite);
			txt_hours = (TextView) view.findViewById(R.id.txt_hours);
			txt_status = (TextView) view.findViewById(R.id.txt_status);
			exp_desc = (TextView) view.findViewById(R.id.exp_desc);
			layout_txtdate = (LinearLayout)view.findViewById(R.id.layout_txtdate);

			// The date header is hidden for rows that share the previous row's date
			selectedDate = i > 0 ? listList.get(i - 1).getDoc_Date().toString() : "";
			// The first row has no previous row, so its date header is left visible.
			if(selectedDate.equalsIgnoreCase(""))
			{
				selectedDate = listList.get(i).getDoc_Date().toString();
				txt_date.setText("Date : " + listList.get(i).getDoc_Date().toString());
				exp_name.setText("Employee Name : " + listList.get(i).getEmpName().toString());
				exp_Activity.setText("Activity : " + listList.get(i).getActivity_Name().toString());
				exp_Project.setText("Project : " + listList.get(i).getProject_Name().toString());
				txt_hours.setText("Hours : " + listList.get(i).getHours().toString());
				txt_status.setText("Status : " + listList.get(i).getStatus_Name().toString());
				exp_desc.setText("Description : " + listList.get(i).getRemark().toString());

				if(listList.get(i).getOnSite().toString().equalsIgnoreCase("onsite")){
					exp_onsite.setText("Onsite/Offce : " + listList.get(i).getOnSite().toString());
				}else{
					exp_onsite.setText("Onsite/Offce : " + listList.get(i).getOffsite().toString());
				}
			}
			else
			{
				// Hides the header when this row's date equals the previous row's, e.g. dates D1,
				// D1, D2 show headers on the first and third rows only.
				if(listList.get(i).getDoc_Date().toString().equalsIgnoreCase(selectedDate))
				{
					txt_date.setText("Date : " + listList.get(i).getDoc_Date().toString());
					layout_txtdate.setVisibility(View.GONE);
					exp_name.setText("Employee Name : " + listList.get(i).getEmpName().toString());
					exp_Activity.setText("Activity : " + listList.get(i).getActivity_Name().toString());
					exp_Project.setText("Project : " + listList.get(i).getProject_Name().toString());
					txt_hours.setText("Hours : " + listList.get(i).getHours().toString());
					txt_status.setText("Status : " + listList.get(i).getStatus_Name().toString());
					exp_desc.setText("Description : " + listList.get(i).getRemark().toString());

					if(listList.get(i).getOnSite().toString().equalsIgnoreCase("onsite")){
						exp_onsite.setText("Onsite/Offce : " + listList.get(i).getOnSite().toString());
					}else{
						exp_onsite.setText("Onsite/Offce : " + listList.get(i).getOffsite().toString());
					}
				}
				else
				{
					// The next getView call overwrites selectedDate from its own previous row.
					selectedDate = listList.get(i).getDoc_Date().toString();
					txt_date.setText("Date : " + listList.get(i).getDoc_Date().toString());
					// Set to VISIBLE explicitly so a new date always shows its header.
					layout_txtdate.setVisibility(View.VISIBLE);
					exp_name.setText("Employee Name : " + listList.get(i).getEmpName().toString());
					exp_Activity.setText("Activity : " + listList.get(i).getActivity_Name().toString());
					exp_Project.setText("Project : " + listList.get(i).getProject_Name().toString());
					txt_hours.setText("Hours : " + listList.get(i).getHours().toString());
					txt_status.setText("Status : " + listList.get(i).getStatus_Name().toString());
					exp_desc.setText("Description : " + listList.get(i).getRemark().toString());

					if(listList.get(i).getOnSite().toString().equalsIgnoreCase("onsite")){
						exp_onsite.setText("Onsite/Offce : " + listList.get(i).getOnSite().toString());
					}else{
						exp_onsite.setText("Onsite/Offce : " + listList.get(i).getOffsite().toString());
					}
				}

			}

			return view;
		}
		public Filter getFilter() {
			// The filter lives in the activity field, so it persists across dialogs until
			// ShowDialog resets it.
			if(filteremp == null){
				filteremp = new WorksheetdetailsAdapter.SearchFilter();
			}
			return filteremp;
		}


		private class SearchFilter extends Filter
		{
			@Override
			protected FilterResults performFiltering(CharSequence prefixs) {

				// Lowercasing the query and each compared field makes matching case-insensitive,
				// e.g. query "ab" matches a name containing "AB" or "Ab".
				CharSequence search = prefixs.toString().toLowerCase();
				FilterResults filterResults = new FilterResults();
				ArrayList<Bean_EmpTimesheetDetail> DataOld = new ArrayList<>();

				if(search == null && search.length() <= 0){
					filterResults.values = listList;
					filterResults.count = listList.size();
					notifyDataSetChanged();
				}else{
					// The else-if adds a row at most once even when both its name and its date
					// match; an empty query matches every row, because any string contains "".
					for (int i = 0; i < listList1.size(); i++)
					{
						Bean_EmpTimesheetDetail item = listList1.get(i);

						if (listList1.get(i).getEmpName().toString().toLowerCase().contains(search))
						{
							DataOld.add(item);
						}
						else if(listList1.get(i).getDoc_Date().toString().toLowerCase().contains(search))
						{
							DataOld.add(item);
						}

					}

					filterResults.values = DataOld;
					filterResults.count = DataOld.size();
				}
				// The results returned are always the DataOld list built in this call.
				filterResults.values = DataOld;
				filterResults.count = DataOld.size();
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence charSequence, FilterResults filterResults)
			{
				// Replaces only the displayed list; listList1 keeps the unfiltered rows for the
				// next search.
				listList = (ArrayList<Bean_EmpTimesheetDetail>) filterResults.values;
				notifyDataSetChanged();

			}
		}
	}

}
