/*
 * Loads one employee's timesheet entries that are awaiting approval for one date from a SOAP
 * service, shows them in a searchable list, lets the user mark entries approved or rejected with
 * remarks, and posts the marked entries back as a single delimited string. onCreate reads the
 * Emp_name, Emp_code and Date extras and starts getEmployeeDetails, whose onPostExecute refills
 * listBeanEmpDetailItem. The adapter draws rows straight from that shared list, and the row icons
 * and dialogs change the beans in it. The save button walks the list and builds the record string
 * for SaveTimesheetApprove, which reloads through getEmployeeDetails when the server reports
 * success.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.bean.Bean_EmpTimesheetDetail;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Implements OnClickListener only for the back button; every other control gets its own anonymous
 * listener.
 */
public class Activity_EmpTimesheet_Details extends Activity implements View.OnClickListener{

	/**
	 * Bound to the list view once in onCreate; each reload points its FiltermovieItems back at the
	 * freshly filled list.
	 */
	private Adapter_EmpTimeSheetdata meAdapter;
	private GetUserInfo obj_userInfo;

	/**
	 * selectedMonth and selectedYear come from today's date. SelectedDate and Emp_code come from
	 * the intent and are copied by each getEmployeeDetails when it is constructed.
	 */
	private String selectedMonth="",selectedYear="",SelectedDate = null,Emp_name = null,Emp_code = null;
	private EditText edittext_searchapp;
	private Button btn_save;

	private ImageButton Back_button;	
	private ListView listview_empTimeSheetdata;
	/**
	 * SELECTED_ROW holds the position of the last tapped row and stays -1 until a tap;
	 * DialogConfirm and ApproveRejectDialog act on this row rather than on a passed position.
	 */
	private int SELECTED_ROW = -1,indicator =-1;
	/**
	 * The list the adapter displays. The filter replaces this reference with its result list, so
	 * after a search, positions index into the filtered rows only.
	 */
	private List<Bean_EmpTimesheetDetail> listBeanEmpDetailItem = new ArrayList<Bean_EmpTimesheetDetail>();

	private String searchtext = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emp_timesheet_data);

		// Keeps the soft keyboard closed when the screen opens, even though the search box can
		// take focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		obj_userInfo = new GetUserInfo(getApplicationContext());		
		listview_empTimeSheetdata = (ListView) findViewById(R.id.listview_empTimeSheetdata);
		registerForContextMenu(listview_empTimeSheetdata);
		btn_save = (Button) findViewById(R.id.button_save);
		// Save stays hidden until a fetch returns rows or an approve or reject icon is tapped.
		btn_save.setVisibility(View.GONE);
		Back_button = (ImageButton) findViewById(R.id.Back_leaveapp);	
		edittext_searchapp = (EditText) findViewById(R.id.edittext_searchapp);
		Back_button.setOnClickListener(this);

		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so month+1 below gives the usual 1-based month; for
		// example, March is 2 here and "3" in selectedMonth.
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DAY_OF_MONTH);
		@SuppressWarnings("deprecation")
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		// The deprecated Date constructor counts years from 1900 and months from zero, hence
		// year-1900 and the raw month.
		String date_current  = sdf.format(new Date(year-1900, month, day));
		selectedMonth =String.valueOf(month+1) ;
		selectedYear = String.valueOf(year);

		// The adapter gets the same list instance the activity holds, so at first the filter
		// source and the shown rows are identical.
		meAdapter = new Adapter_EmpTimeSheetdata(this, listBeanEmpDetailItem);
		listview_empTimeSheetdata.setAdapter(meAdapter);
		meAdapter.notifyDataSetChanged();


		// When extras are absent, SelectedDate and Emp_code stay null and the fetch passes them on
		// as null.
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			Emp_name = extras.getString("Emp_name");
			Emp_code = extras.getString("Emp_code");
			SelectedDate = extras.getString("Date");			
		}
		// Must run after the extras are read, because the task copies SelectedDate and Emp_code
		// into its own fields when it is created.
		new getEmployeeDetails().execute();

		listview_empTimeSheetdata.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Records the row first, because DialogConfirm's "Yes" handler resets
				// listBeanEmpDetailItem at SELECTED_ROW.
				SELECTED_ROW = position;
				// Only rows already marked selected react to a tap; the dialog offers to undo that
				// mark.
				if(listBeanEmpDetailItem.get(position).isSelected()){
					DialogConfirm("",SELECTED_ROW);
				}
			}						
		});


		edittext_searchapp.addTextChangedListener(new TextWatcher() 
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{

				// Refilters on every keystroke. Filter does the matching off the UI thread and
				// then swaps the shown list in publishResults.
				searchtext = edittext_searchapp.getText().toString();

				meAdapter.getFilter().filter(searchtext);

			}
			public void afterTextChanged(Editable s) 
			{
			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String propertiesString ="";
				// Only rows whose IsApprove or IsReject flag is "true" produce a record; unmarked
				// and server-decided rows are skipped.
				for (int i = 0; i < listBeanEmpDetailItem.size(); i++) {	  


					if(listBeanEmpDetailItem.get(i).getIsApprove().equalsIgnoreCase("true")|| 
							listBeanEmpDetailItem.get(i).getIsReject().equalsIgnoreCase("true")){

						String Company_Code =	listBeanEmpDetailItem.get(i).getCompany_Code().toString();
						String Emp_Code =	listBeanEmpDetailItem.get(i).getEmp_Code().toString();
						String Doc_Date =	listBeanEmpDetailItem.get(i).getDoc_Date().toString();
						String SrNo =	listBeanEmpDetailItem.get(i).getSrNo().toString();

						String sMode = "",Aprove = "";
						// An approval sends Aprove "1" with sMode "0", and a rejection sends
						// Aprove "0" with sMode "1". Reject is checked second, so it would win if
						// both flags were "true". The icon handlers clear the other flag, so
						// normally only one is set.
						if( listBeanEmpDetailItem.get(i).getIsApprove().equalsIgnoreCase("true"))
						{
							sMode = "0";
							Aprove = "1";
						}

						if( listBeanEmpDetailItem.get(i).getIsReject().equalsIgnoreCase("true"))
						{
							sMode = "1";
							Aprove = "0";
						}		
						// Each getter is followed by toString(), so every one of these bean fields
						// must be non-null by the time Save is pressed.
						String WS_User_ID = obj_userInfo.getUser_ID().toString();
						String WS_Emp_Code = obj_userInfo.getEmp_Code().toString();
						String WS_AppRejRemark = listBeanEmpDetailItem.get(i).getApprover_Remarks().toString();
						String App_Level = listBeanEmpDetailItem.get(i).getApp_Level().toString();
						String MaxApp_Level = listBeanEmpDetailItem.get(i).getMax_App_Level().toString();
						String MyLevel = listBeanEmpDetailItem.get(i).getMyLevel().toString();				
						String Shift_InTime = listBeanEmpDetailItem.get(i).getShift_InTime().toString();
						String Activity_Name = listBeanEmpDetailItem.get(i).getActivity_Name().toString();
						String Project_Name = listBeanEmpDetailItem.get(i).getProject_Name().toString();
						String startTime = listBeanEmpDetailItem.get(i).getStartTime().toString();
						String endTime = listBeanEmpDetailItem.get(i).getEndTime().toString();
						String onSite = listBeanEmpDetailItem.get(i).getOnSite().toString();
						String offsite = listBeanEmpDetailItem.get(i).getOffsite().toString();
						String hours = listBeanEmpDetailItem.get(i).getHours().toString();
						String remark = listBeanEmpDetailItem.get(i).getRemark().toString();
						// Each record is "A$" followed by 21 "$"-separated fields and ends with
						// "|". Note that MyLevel comes before MaxApp_Level. Two marked rows give
						// "A$...|A$...|", and SaveTimesheetApprove strips the final "|" before
						// sending.
						propertiesString = propertiesString+"A$"+Company_Code+"$"+Emp_Code+"$"+Doc_Date+"$"+SrNo+"$"+Aprove+"$"+sMode+"$"+WS_User_ID+
								"$"+WS_Emp_Code+"$"+WS_AppRejRemark+"$"+App_Level+"$"+MyLevel+"$"+MaxApp_Level+"$"+Shift_InTime+"$"+Activity_Name+
								"$"+Project_Name+"$"+startTime+"$"+endTime+"$"+onSite+"$"+offsite+"$"+hours+"$"+remark+"|";

					}
				}

				// An empty string means no row was marked, so nothing is sent.
				if(!propertiesString.equalsIgnoreCase("")){
					new SaveTimesheetApprove(propertiesString).execute();
				}
				else
					Toast.makeText(getBaseContext(), "Please Approve Or Reject Any Worksheet Entry!",Toast.LENGTH_LONG).show();		
			}
		});
	}

	/**
	 * Opens a full-width dialog titled with btn_Name. Confirming writes the approve or reject
	 * flags and the remark into the row at SELECTED_ROW. A rejection needs a remark; an approval
	 * accepts an empty one.
	 */
	private void ApproveRejectDialog(final String btn_Name) {
		final Dialog  confirmDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		confirmDialog.setContentView(R.layout.layotu_approve_reject);
		// Not cancelable, so only the two buttons close it.
		confirmDialog.setCancelable(false);
		Button btn_cancle = (Button) confirmDialog.findViewById(R.id.btn_cancle);
		Button btn_ApproveReject = (Button) confirmDialog.findViewById(R.id.btn_ApproveReject);
		TextView tv_title = (TextView) confirmDialog.findViewById(R.id.tv_title);
		final EditText EDT_remarks = (EditText) confirmDialog.findViewById(R.id.EDT_remarks);
		LinearLayout Layout_Loan = (LinearLayout) confirmDialog.findViewById(R.id.Layout_Loan);
		LinearLayout layout_toTime = (LinearLayout) confirmDialog.findViewById(R.id.layout_toTime);
		LinearLayout layout_ApprovedAmount = (LinearLayout) confirmDialog.findViewById(R.id.layout_ApprovedAmount);
		final EditText Edt_ApprovedEMI = (EditText) confirmDialog.findViewById(R.id.Edt_ApprovedEMI);
		final EditText Edt_ApprovedAmount = (EditText) confirmDialog.findViewById(R.id.Edt_ApprovedAmount);

		tv_title.setText(btn_Name);
		btn_ApproveReject.setText(btn_Name);
		btn_Name.equalsIgnoreCase("Approve");

		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});

		btn_ApproveReject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {									
				// sMode is set to "A" before the branch, so it changes even if btn_Name is neither
				// "Approve" nor "Reject".
				listBeanEmpDetailItem.get(SELECTED_ROW).setsMode("A");

				if(btn_Name.equalsIgnoreCase("Approve")){
					listBeanEmpDetailItem.get(SELECTED_ROW).setApprove("1");
					listBeanEmpDetailItem.get(SELECTED_ROW).setRejected("0");
					listBeanEmpDetailItem.get(SELECTED_ROW).setApprover_Remarks(EDT_remarks.getText().toString());
					meAdapter.notifyDataSetChanged();
					confirmDialog.dismiss();}

				else if(btn_Name.equalsIgnoreCase("Reject")){
					// With an empty remark, the dialog stays open and shows an error until text is
					// entered.
					if(EDT_remarks.getText().toString().equalsIgnoreCase("")){
						EDT_remarks.setError("Enter Remarks!");
						EDT_remarks.requestFocus();
					}						
					else{
						listBeanEmpDetailItem.get(SELECTED_ROW).setApprove("0");
						listBeanEmpDetailItem.get(SELECTED_ROW).setRejected("1");
						listBeanEmpDetailItem.get(SELECTED_ROW).setApprover_Remarks(EDT_remarks.getText().toString());
						meAdapter.notifyDataSetChanged();
						confirmDialog.dismiss();
					}
				}
			}
		});	
		// The animation style is set before show so that it applies when the dialog opens. The
		// width is then set to fill the screen and the height to fit the content.
		confirmDialog.getWindow().getAttributes().windowAnimations =  R.style.Dialog_animation;
		confirmDialog.show();		
		confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	}	

	/**
	 * Asks whether to clear the decision on the tapped row. "Yes" is the right button and resets
	 * selection, flags, remark and sMode to the undecided state; "No" only closes.
	 */
	private void DialogConfirm(String string, final int SelectedRow) {
		final MaterialDialog	dialog = new MaterialDialog(this);
		dialog
		.content("Do you want to unselect?")
		.title("Confirm!")
		.btnText("No", "Yes")
		.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
		.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
		.btnTextSize(15.5f, 15.5f)
		.showAnim(Torriren_Suporter.dilaogIN)
		.dismissAnim(Torriren_Suporter.dialogOUT)
		.show();
		// Back and outside taps cannot close it, so the user must choose one of the buttons.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnBtnLeftClickL(
				new OnBtnLeftClickL() {
					@Override
					public void onBtnLeftClick() {
						dialog.dismiss();
					}
				});
		dialog.setOnBtnRightClickL(
				new OnBtnRightClickL() {
					@Override
					public void onBtnRightClick() {
						// These fields are reset to the same values as the remark dialog's cancel
						// handler, which leaves the row looking unmarked when getView rebuilds it.
						listBeanEmpDetailItem.get(SELECTED_ROW).setSelected(false);
						listBeanEmpDetailItem.get(SELECTED_ROW).setApprove("");
						listBeanEmpDetailItem.get(SELECTED_ROW).setRejected("");
						listBeanEmpDetailItem.get(SELECTED_ROW).setIsApprove("false");
						listBeanEmpDetailItem.get(SELECTED_ROW).setIsReject("false");
						listBeanEmpDetailItem.get(SELECTED_ROW).setApprover_Remarks("");
						listBeanEmpDetailItem.get(SELECTED_ROW).setsMode("");
						meAdapter.notifyDataSetChanged();
						dialog.dismiss();
					}
				});
	}

	/**
	 * getCount, getItem and getView read the activity's listBeanEmpDetailItem directly.
	 * FiltermovieItems is the unfiltered source that each search scans.
	 */
	private class Adapter_EmpTimeSheetdata extends BaseAdapter implements Filterable {
		private List<Bean_EmpTimesheetDetail> FiltermovieItems;
		/**
		 * These view fields are reassigned on every getView call; the row-specific views the
		 * listeners need are held in final locals instead.
		 */
		private TextView exp_name ,exp_Activity, exp_FromDate,	exp_hours,exp_onsite,exp_Project,exp_desc,txt_status;
		private ImageView exp_imgthumb;
		private Context context;
		public Adapter_EmpTimeSheetdata(Context context,
				List<Bean_EmpTimesheetDetail> movieItems) {
			this.FiltermovieItems = movieItems;
			this.context = context;
		}
		@Override
		public int getCount() {
			return listBeanEmpDetailItem.size();
		}
		@Override
		public Object getItem(int position) {
			return listBeanEmpDetailItem.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call and convertView is ignored. As a result, each
			// row's icons and colours come only from its bean, with nothing carried over from a
			// recycled view.
			convertView = vi.inflate(R.layout.list_item_emptimesheet_data, null);

			final Bean_EmpTimesheetDetail item = listBeanEmpDetailItem.get(position);

			exp_name = (TextView) convertView.findViewById(R.id.exp_name);
			exp_FromDate = (TextView) convertView.findViewById(R.id.exp_FromDate);
			exp_hours = (TextView) convertView.findViewById(R.id.exp_hours);
			exp_Activity = (TextView) convertView.findViewById(R.id.exp_Activity);
			exp_Project = (TextView) convertView.findViewById(R.id.exp_Project);
			exp_desc = (TextView) convertView.findViewById(R.id.exp_desc);
			txt_status = (TextView) convertView.findViewById(R.id.txt_status);
			final LinearLayout layout_main = (LinearLayout) convertView.findViewById(R.id.layout_main);
			final ImageView imageView_approve = (ImageView) convertView.findViewById(R.id.imageView_approve);
			final ImageView imageView_reject = (ImageView) convertView.findViewById(R.id.imageView_reject);
			
			
			
			// getEmpName, getDoc_Date and getHours are followed by toString(), so these fields
			// must be non-null when a row is drawn.
			exp_name.setText("Emp.Name : "+item.getEmpName().toString());
			exp_FromDate.setText("Date : "+item.getDoc_Date().toString());
			exp_hours.setText("Hours : "+item.getHours().toString());			
			exp_Activity.setText("Activity : "+item.getActivity_Name());
			exp_Project.setText("Project : "+item.getProject_Name());
			exp_desc.setText("Description :  "+item.getRemark());
			txt_status.setText("Status : "+item.getStatus_Name());
			exp_onsite = (TextView) convertView.findViewById(R.id.exp_onsite);

			// If both OnSite and Offsite are "1", the office text wins because it is set second.
			// If neither is "1", the label keeps its layout text.
			if(item.getOnSite().equalsIgnoreCase("1")){
				
				exp_onsite.setText("At :  Onsite ( "+item.getKM_Traveled()+" km )");
				}

			if(item.getOffsite().equalsIgnoreCase("1")){
				exp_onsite.setText("At :  Office");
			}

			// Later checks override earlier ones. The green or rose colour for a local mark is
			// replaced with grey by AlreadyApproved "1", Approve "1" or Rejected "1".
			if(item.getIsApprove().equalsIgnoreCase("true")){
				imageView_approve.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_approve_64));
				layout_main.setBackgroundResource(R.color.lightgreen);
			}							
			else if(item.getIsReject().equalsIgnoreCase("true")){
				imageView_reject.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_reject_64));
				layout_main.setBackgroundResource(R.color.mistyrose);
			}
			
			// A disabled ImageView does not deliver clicks, so rows the server already decided
			// cannot be toggled from their icons.
			if(item.getAlreadyApproved().equalsIgnoreCase("1"))
			{
				layout_main.setBackgroundResource(R.color.lightgrey);
				layout_main.setEnabled(false);
				imageView_approve.setEnabled(false);
				imageView_reject.setEnabled(false);
			}

			if(item.getApprove().equalsIgnoreCase("1")){
				layout_main.setBackgroundResource(R.color.lightgrey);
				layout_main.setEnabled(false);
				imageView_approve.setImageResource(R.drawable.icon_approve_64);
				imageView_approve.setEnabled(false);
				imageView_reject.setEnabled(false);
			}
			if(item.getRejected().equalsIgnoreCase("1")){
				layout_main.setBackgroundResource(R.color.lightgrey);
				layout_main.setEnabled(false);
				imageView_reject.setImageResource(R.drawable.icon_reject_64);
				imageView_approve.setEnabled(false);
				imageView_reject.setEnabled(false);
			}
			// Tapping approve clears any reject mark and remark on the row, then toggles the
			// approval. Save is shown as soon as either icon is used.
			imageView_approve.setOnClickListener(new View.OnClickListener() {								
				@Override
				public void onClick(View v) {
					listBeanEmpDetailItem.get(position).setIsReject("false");	
					btn_save.setVisibility(View.VISIBLE);
					imageView_reject.setImageResource(R.drawable.unselect_reject);	
					listBeanEmpDetailItem.get(position).setApprover_Remarks("");		
					if(listBeanEmpDetailItem.get(position).getIsApprove().equalsIgnoreCase("true")){
						imageView_approve.setImageResource(R.drawable.unselect_approve);
						listBeanEmpDetailItem.get(position).setIsApprove("false");		
						listBeanEmpDetailItem.get(position).setSelected("false");
						// Turning the mark off sets a plain background colour instead of the green
						// resource.
						layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
					}
					else{
						imageView_approve.setImageResource(R.drawable.icon_approve_64);
						listBeanEmpDetailItem.get(position).setIsApprove("true");		
						listBeanEmpDetailItem.get(position).setSelected("true");
						layout_main.setBackgroundResource(R.color.lightgreen);
					}
				}
			});

			// Tapping reject clears any approve mark and toggles the rejection. It then always
			// opens the remark dialog, even when the mark was just turned off.
			imageView_reject.setOnClickListener(new View.OnClickListener() {								
				@Override
				public void onClick(View v) {
					imageView_approve.setImageResource(R.drawable.unselect_approve);
					btn_save.setVisibility(View.VISIBLE);
					listBeanEmpDetailItem.get(position).setIsApprove("false");		
					if(listBeanEmpDetailItem.get(position).getIsReject().equalsIgnoreCase("true")){
						imageView_reject.setImageResource(R.drawable.unselect_reject);
						listBeanEmpDetailItem.get(position).setIsReject("false");	
						layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
						listBeanEmpDetailItem.get(position).setSelected("false");
					}
					else{
						imageView_reject.setImageResource(R.drawable.icon_reject_64);
						listBeanEmpDetailItem.get(position).setIsReject("true");	
						listBeanEmpDetailItem.get(position).setSelected("true");
						layout_main.setBackgroundResource(R.color.mistyrose);
					}
					// When the remark dialog opens for a row that is no longer rejected, an empty
					// remark is accepted.
					showRemarkDialog(position);
				}
			});

			return convertView;
		}
		@Override
		public Filter getFilter() {

			// A new Filter is created on each call; it holds no state beyond the adapter's
			// FiltermovieItems.
			return new Filter() {
				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint,
						FilterResults results) {
					// Replaces the activity's list reference with the matches, so the count, rows
					// and click positions now refer to filtered rows. FiltermovieItems is
					// untouched, so the next search scans the full set again.
					listBeanEmpDetailItem = (List<Bean_EmpTimesheetDetail>) results.values;
					notifyDataSetChanged();
				}

				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					// Matching is a case-insensitive substring test. For example, "proj" matches a
					// project name of "Project X".
					constraint = constraint.toString().toLowerCase();
					FilterResults oReturn = new FilterResults();
					final List<Bean_EmpTimesheetDetail> results = new ArrayList<Bean_EmpTimesheetDetail>();

					if (constraint != null || constraint.length() > 0) 
					{
						for(int i =0 ;i<FiltermovieItems.size();i++){
							final Bean_EmpTimesheetDetail item = FiltermovieItems.get(i);

							// The fields are tried in order: date, name, code, project, activity,
							// status. The first hit adds the item and skips the rest, so an item
							// is never added twice. Empty text is contained in every string, so
							// clearing the box returns every row.
							if (FiltermovieItems.get(i).getDoc_Date().toString().toLowerCase().contains(constraint)) {
								results.add(item);
							}
							else if (FiltermovieItems.get(i).getEmpName().toString().toLowerCase().contains(constraint)) {
								results.add(item);
							}
							else if (FiltermovieItems.get(i).getEmp_Code().toString().toLowerCase().contains(constraint)) {
								results.add(item);
							}
							else if (FiltermovieItems.get(i).getProject_Name().toString().toLowerCase().contains(constraint)) {
								results.add(item);
							}
							else if (FiltermovieItems.get(i).getActivity_Name().toString().toLowerCase().contains(constraint)) {
								results.add(item);
							}
							else if (FiltermovieItems.get(i).getStatus_Name().toString().toLowerCase().contains(constraint)) {
								results.add(item);
							}
						}
					}
					oReturn.values = results;
					oReturn.count = results.size();
					return oReturn;
				}
			};
		}
	}
	/**
	 * Fetches the pending rows in the background, then rebuilds the shared list on the UI thread
	 * while a blocking spinner is shown.
	 */
	private class getEmployeeDetails extends AsyncTask<SoapObject, Integer, SoapObject>
	{
		private ProgressDialog dialog;
		private Object resultData;
		private SoapObject itemtable;

		/**
		 * These values are copied when the task is constructed, so later changes to the activity
		 * fields do not affect a task already created.
		 */
		private String dt = SelectedDate;
		private String ecode = Emp_code;


		public getEmployeeDetails(){
		}

		@Override
		protected SoapObject doInBackground(SoapObject... soapObject) 
		{
			Parser obj_parser = new Parser("procRetriveTimesheetForApproval");

			// Sends the company code, the signed-in user's employee code, the date, "A", "1", the
			// target employee code, the client code and the connection string.
			resultData = obj_parser.procRetriveTimesheetForApproval(obj_userInfo.getCompany_Code(),
					obj_userInfo.getEmp_Code(), dt,"A","1",ecode,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());

			try {

				// The rows table is the first child of the response's second child. Any cast or
				// missing-property exception is caught and leaves itemtable null, and
				// onPostExecute treats null as "no worksheets".
				itemtable = (SoapObject) ((SoapObject) resultData).getProperty(1);
				itemtable = (SoapObject) itemtable.getProperty(0);

			} catch (Exception e) {
			}

			return itemtable;
		}

		@Override
		protected void onPostExecute(SoapObject result)
		{

			// Closes the spinner opened in onPreExecute.
			dialog.dismiss();
			super.onPostExecute(result);
			// The list is cleared in place and the filter source is pointed at it. After a reload,
			// both hold the same fresh rows, and a search result shown earlier is dropped even if
			// text remains in the search box.
			listBeanEmpDetailItem.clear();
			meAdapter.FiltermovieItems = listBeanEmpDetailItem;
			if (result == null)
			{
				btn_save.setVisibility(View.GONE);
				meAdapter.notifyDataSetChanged();
				Toast.makeText(Activity_EmpTimesheet_Details.this, "No WorkSheet Found For Approval!",Toast.LENGTH_LONG).show();
				// An empty or unreadable result closes the screen after the toast.
				Activity_EmpTimesheet_Details.this.onBackPressed();
			}
			else
			{
				try
				{	

					// Each child of the table is one row. The required columns are read by name,
					// so a missing one throws. The catch below then keeps the rows added so far.
					for (int i = 0; i < result.getPropertyCount(); i++) 
					{
						SoapObject rowData = (SoapObject) result.getProperty(i);


						Bean_EmpTimesheetDetail item = new Bean_EmpTimesheetDetail();

						item.setCompany_Code(rowData.getProperty("Company_Code").toString());
						item.setFYear(rowData.getProperty("FYear").toString());
						// The raw date is passed through DateFormeter.StanderDateFormate. The date
						// shown, searched and sent back on save is this reformatted value.
						item.setDoc_Date(DateFormeter.StanderDateFormate(rowData.getProperty("Doc_Date").toString()));
						item.setEmp_Code(rowData.getProperty("Emp_Code").toString());
						item.setEmpName(rowData.getProperty("EmpName").toString());
						item.setSrNo(rowData.getProperty("SrNo").toString());
						item.setActivity_Code(rowData.getProperty("Activity_Code").toString());
						item.setActivity_Name(rowData.getProperty("Activity_Name").toString());
						item.setProject_Code(rowData.getProperty("Project_Code").toString());
						item.setProject_Name(rowData.getProperty("Project_Name").toString());
						item.setOnSite(rowData.getProperty("OnSite").toString());
						item.setOffsite(rowData.getProperty("Offsite").toString());
						item.setHours(rowData.getProperty("Hours").toString());
						item.setMinutes(rowData.getProperty("Minutes").toString());
						item.setHrs_from_Minute(rowData.getProperty("Hrs_from_Minute").toString());
						item.setRemark(rowData.getProperty("Remark").toString());
						item.setTotal_Hrs(rowData.getProperty("Total_Hrs").toString());
						item.setApp_Level(rowData.getProperty("App_Level").toString());
						item.setMax_App_Level(rowData.getProperty("Max_App_Level").toString());
						item.setMyLevel(rowData.getProperty("MyLevel").toString());
						item.setApprove(rowData.getProperty("Approve").toString());
						item.setRejected(rowData.getProperty("Rejected").toString());
						item.setStatus_Code(rowData.getProperty("Status_Code").toString());
						item.setStatus_Name(rowData.getProperty("Status_Name").toString());
						item.setSendForApprovar(rowData.getProperty("SendForApprovar").toString());
						item.setAlreadyApproved(rowData.getProperty("AlreadyApproved").toString());
						item.setKM_Traveled(rowData.getProperty("KM_Traveled").toString());
						
						// optional columns, only present in some responses
						for(int j =0; j< rowData.getPropertyCount() ; j++){
							PropertyInfo propertyInfo = new PropertyInfo();
							rowData.getPropertyInfo(j, propertyInfo);
							if(propertyInfo.getName().toString().equalsIgnoreCase("AppRejRemark")){
								item.setAppRejRemark(rowData.getProperty("AppRejRemark").toString());
							}
							if(propertyInfo.getName().toString().equalsIgnoreCase("StartTime")){
								item.setStartTime(rowData.getProperty("StartTime").toString());
							}
							if(propertyInfo.getName().toString().equalsIgnoreCase("EndTime")){
								item.setEndTime(rowData.getProperty("EndTime").toString());
							}
							if(propertyInfo.getName().toString().equalsIgnoreCase("Shift_InTime")){
								item.setShift_InTime(rowData.getProperty("Shift_InTime").toString());
							}
							
						}
						
						listBeanEmpDetailItem.add(item);

					}

				}
				catch(Exception e)
				{
				}
				// The list is refreshed and Save is shown even if parsing stopped partway through.
				meAdapter.notifyDataSetChanged();
				btn_save.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected void onPreExecute() 
		{
			// The spinner is not cancelable, so the user waits until onPostExecute dismisses it.
			dialog = new ProgressDialog(Activity_EmpTimesheet_Details.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();	
			super.onPreExecute();
		}
	}

	/**
	 * The caller passes only non-empty strings, because Save checks for an empty string first; an
	 * empty input here would throw from substring(0, -1).
	 */
	private String removeLastChar(String s) {

		return s.substring(0, s.length()-1);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener.
		if(v == Back_button){
			onBackPressed();
		}
	}

	/**
	 * Shows a themed popup whose first two menu items are retitled "Approve" and "Reject" in
	 * coloured text. Picking one marks row pos as selected, sets its approve or reject codes and
	 * opens the remark dialog. Closing the popup refreshes the list.
	 */
	private void showAction(final int pos, View v) {
		Context wrapper = new ContextThemeWrapper(this, R.style.PopupMenu);        
		PopupMenu popup = new PopupMenu(wrapper, v);
		popup.getMenuInflater().inflate(R.menu.epunch_action,popup.getMenu());

		String tex1 = "Approve";      
		SpannableString spanString = new SpannableString(tex1);
		spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#20b2aa")), 0,     spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		// The menu resource must define at least two items, because getItem(0) and getItem(1) are
		// used directly.
		popup.getMenu().getItem(0).setTitle(spanString);

		String tex2 = "Reject";      
		SpannableString spanString2 = new SpannableString(tex2);
		spanString2.setSpan(new ForegroundColorSpan(Color.RED), 0,     spanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		popup.getMenu().getItem(1).setTitle(spanString2);


		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(final MenuItem item) {

				listBeanEmpDetailItem.get(pos).setSelected(true);
				listBeanEmpDetailItem.get(SELECTED_ROW).setsMode("A");
				// The branch depends on the title text set above; any item other than "Approve"
				// counts as a rejection.
				if(item.getTitle().toString().equalsIgnoreCase("Approve")){
					listBeanEmpDetailItem.get(pos).setApprove("1");
					listBeanEmpDetailItem.get(pos).setRejected("0");
				}
				else
				{
					listBeanEmpDetailItem.get(pos).setRejected("1");
					listBeanEmpDetailItem.get(pos).setApprove("0");
				}

				showRemarkDialog(pos);
				return true;
			}
		});

		popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
			public void onDismiss(PopupMenu menu) {
				meAdapter.notifyDataSetChanged();
			}
		});

		popup.show();
	}

	/**
	 * Sends the record string built by the save button and reloads the list if the server reports
	 * success.
	 */
	private class SaveTimesheetApprove extends AsyncTask<String, Integer, String>
	{
		private ProgressDialog dialog;
		private String resultData,paramString;

		public SaveTimesheetApprove(String paramsout) {
			paramString=paramsout;
		}

		@Override
		protected String doInBackground(String... params) {

			String paramAdd = paramString;
			// drop the trailing "|" record separator
			paramAdd = removeLastChar(paramAdd);
			Parser obj_parser = new Parser("TimesheetApprove");
			// Only the client code and connection string travel with the records; the user and
			// level data are already inside each record.
			resultData = obj_parser.TimesheetApprove(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String(),paramAdd);
			return resultData;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			// Success is detected by this substring in the reply. A reload then replaces all local
			// marks with the server's current state. Any other reply is shown to the user as is.
			if (result.contains("Records updated successfully..")) {

				new getEmployeeDetails().execute();
				Toast.makeText(Activity_EmpTimesheet_Details.this, "Records updated successfully..", Toast.LENGTH_LONG).show();
			}
			else
				Toast.makeText(Activity_EmpTimesheet_Details.this, result, Toast.LENGTH_LONG).show();

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_EmpTimesheet_Details.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();	
			super.onPreExecute();
		}
	}

	/**
	 * Asks for an approver remark on row pos. Done requires text for a rejection but accepts empty
	 * text for an approval; Cancel clears the row's decision completely.
	 */
	private void showRemarkDialog(final int pos) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = (View) inflater.inflate(R.layout.remarks_layout, null);
		builder.setView(convertView);
		final AlertDialog alertDialog = builder.create();

		final EditText editText_remark = (EditText) convertView.findViewById(R.id.editText_remark);
		Button button_cancel = (Button) convertView.findViewById(R.id.button_cancel);
		Button button_done = (Button) convertView.findViewById(R.id.button_done);


		button_done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A row counts as a rejection here if either the server-style Rejected code is "1"
				// or the icon flag IsReject is "true".
				if(listBeanEmpDetailItem.get(pos).getRejected().equals("1")
						|| listBeanEmpDetailItem.get(pos).getIsReject().equalsIgnoreCase("true")){
					if(editText_remark.getText().toString().equals("")){
						editText_remark.setError("Enter Remark Please!");					
					}					
					else{
						listBeanEmpDetailItem.get(pos).setApprover_Remarks(editText_remark.getText().toString());
						meAdapter.notifyDataSetChanged();
						alertDialog.dismiss();
					}
				}
				else{
					listBeanEmpDetailItem.get(pos).setApprover_Remarks(editText_remark.getText().toString());
					meAdapter.notifyDataSetChanged();
					alertDialog.dismiss();
				}
			}
		});

		button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel clears the same fields as DialogConfirm's "Yes". The row then redraws
				// without any mark, because getView rebuilds it from the bean.
				listBeanEmpDetailItem.get(pos).setSelected(false);
				listBeanEmpDetailItem.get(pos).setApprove("");
				listBeanEmpDetailItem.get(pos).setRejected("");
				listBeanEmpDetailItem.get(pos).setIsApprove("false");
				listBeanEmpDetailItem.get(pos).setIsReject("false");
				listBeanEmpDetailItem.get(pos).setApprover_Remarks("");	
				listBeanEmpDetailItem.get(pos).setsMode("");
				alertDialog.dismiss();
				meAdapter.notifyDataSetChanged();
			}
		});
		alertDialog.show();
	}	
}
