package com.torriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.syvenix.custome.PullRefreshLayout;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.ApproveDetails;
import com.torriren.bean.ApproveType;
import com.torriren.bean.Bean_Absentlist;
import com.torriren.bean.Bean_CapaciyDetails;
import com.torriren.bean.Bean_Previous_Approval_History;
import com.torriren.bean.Bean_capacity_list;
import com.torriren.bean.Epunch_Approval_Bean;
import com.torriren.support.DateFormeter;
import com.torriren.support.Network_check;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.ksoap2.serialization.SoapObject;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.adapter.Adapter_PreiouslyLeaveHistory;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

/**
 * The approval screen shows the pending items of one type code at a time. Its save button sends
 * every ticked item to the server, with the request built according to that code.
 */
public class Activity_Approval extends Activity implements View.OnClickListener {

	// UI
	private ListView listView_Approval;
	
	private Spinner spinner_approve_type, spinner_sorting;
	private EditText editText_search;
	private ImageButton btn_back;
	public Button button_save_punching;
	private LinearLayout layout_EmptyView, layout_UnderConstruct, layout_Search;

	// ARRAY and LIST
	private List<ApproveType> list_ApproveType = new ArrayList<ApproveType>();
	
	private ArrayAdapter<String> adapter_approveType,  adapter_Sorting;
	private List<String> list_ApproveTypeString = new ArrayList<String>(),  list_Shoritng = new ArrayList<String>();

	/**
	 * list_ApproveDetails holds the rows for every type except EPNC. Epuch_details_list holds the
	 * EPNC rows.
	 */
	private ArrayList<ApproveDetails> list_ApproveDetails = new ArrayList<ApproveDetails>();
	private ArrayList<Epunch_Approval_Bean> Epuch_details_list = new ArrayList<Epunch_Approval_Bean>();
	ArrayList<Bean_Previous_Approval_History> list_Previous_History = new ArrayList<Bean_Previous_Approval_History>();
	private List<Bean_CapaciyDetails> list_capacity = new ArrayList<Bean_CapaciyDetails>();
	private List<Bean_capacity_list> capacity_list = new ArrayList<Bean_capacity_list>();
	private List<Bean_Absentlist> list_Absent = new ArrayList<Bean_Absentlist>();

	/**
	 * These statics are overwritten from the intent on every onCreate. Their values outlive this
	 * instance until the next launch replaces them.
	 */
	public static String PLock = "", PeriodLock_FromDate = "", PeriodLock_ToDate = "";
	private String CLAIM_AMOUNT = "";
	private Adapter_Approve adapter_listView_Approval;
	protected AdapterEpunchApproval epunchAdapter;
	private AdapterCapacity mAdapter;
	private AdapterAbsentlist mAbsadapter;

	private GetUserInfo obj_userInfo;

	private PullRefreshLayout refresh_layout;

	// VARIABLE for CHECKING
	public static String SelectedLeaveType = "";
	/**
	 * -1 means nothing is chosen. The SC save path uses SelectedPosition directly as a list index.
	 */
	public static int selectedItem = -1, SelectedPosition = -1;
	private boolean is_validatePeriodLock = false;
	private boolean isViaNotification = false;
	private boolean isProgerssDialogShowing = true;
	private int mposition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approval);
		// This keeps the keyboard closed on entry even though the search field can take focus.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// obj_userInfo supplies the approver's Emp_Code and User_ID that every save request
		// carries.
		obj_userInfo = new GetUserInfo(getApplicationContext());
		
		// The launching intent must carry extras. These three reads sit outside the try below, so
		// an intent without extras stops onCreate here.
		PLock = getIntent().getExtras().getString("PLock");
		PeriodLock_FromDate =  getIntent().getExtras().getString("PeriodLock_FromDate");
		PeriodLock_ToDate  =  getIntent().getExtras().getString("PeriodLock_ToDate");
		
		
		// Any failure in this block is swallowed, including an absent "PASSED_VALUE".
		// SelectedLeaveType then keeps whatever static value it already held: "" on first use, or
		// the type left by an earlier screen.
		try {
			
			isViaNotification = getIntent().getExtras().getBoolean("Via_Notification");
			if (isViaNotification) {
				
				String value = getIntent().getExtras().getString("PASSED_VALUE");
				// Only "Epunch" is mapped. Any other passed value leaves SelectedLeaveType
				// unchanged.
				if (value.equalsIgnoreCase("Epunch")) {
					SelectedLeaveType = "EPNC";
				}
			} else {
				SelectedLeaveType = getIntent().getExtras().getString("LeaveType");
			}
		} catch (Exception e) {
		}

		
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		button_save_punching = (Button) findViewById(R.id.button_save_punching);
		// The save button starts hidden and is hidden again whenever a non-EPNC type loads or a
		// save finds nothing ticked.
		button_save_punching.setVisibility(View.GONE);
		layout_Search = (LinearLayout) findViewById(R.id.layout_Search);
		
		layout_EmptyView = (LinearLayout) findViewById(R.id.layout_EmptyView);
		layout_UnderConstruct = (LinearLayout) findViewById(R.id.layout_UnderConstruct);
		layout_EmptyView.setVisibility(View.VISIBLE);
		layout_UnderConstruct.setVisibility(View.GONE);

		editText_search = (EditText) findViewById(R.id.editText_search);
		spinner_approve_type = (Spinner) findViewById(R.id.spinner_approve_type);

		listView_Approval = (ListView) findViewById(R.id.listView_Approval);
		// The adapter receives the type code as it stands at this moment. Later changes to the
		// static SelectedLeaveType do not reach this adapter instance.
		adapter_listView_Approval = new Adapter_Approve(getApplicationContext(),list_ApproveDetails, SelectedLeaveType);
		listView_Approval.setAdapter(adapter_listView_Approval);
		adapter_listView_Approval.notifyDataSetChanged();

		adapter_approveType = new ArrayAdapter<String>(this,R.layout.simpletext_for_spinner, list_ApproveTypeString);

		
		spinner_sorting = (Spinner) findViewById(R.id.spinner_sorting);
		// Index 0 is a placeholder. The listener below maps positions 1 to 6 to the codes EA, ED,
		// DA, DD, TA and TD, so this order and those position checks must change together.
		list_Shoritng.add("Sorting By..");
		list_Shoritng.add("Employee Ascending");
		list_Shoritng.add("Employee Descending");
		list_Shoritng.add("Date Ascending");
		list_Shoritng.add("Date Descending");
		list_Shoritng.add("Time Ascending");
		list_Shoritng.add("Time Descending");
		adapter_Sorting = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_activated_1, list_Shoritng);
		spinner_sorting.setAdapter(adapter_Sorting);

		btn_back.setOnClickListener(this);

		// A spinner reports its initial selection once it is laid out. Position 0 matches no
		// branch, so opening the screen applies no sort.
		spinner_sorting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {

				if (position == 1) {
					SortingBy("EA");
				} else if (position == 2) {
					SortingBy("ED");
				} else if (position == 3) {
					SortingBy("DA");
				} else if (position == 4) {
					SortingBy("DD");
				} else if (position == 5) {
					SortingBy("TA");
				} else if (position == 6) {
					SortingBy("TD");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
 
		
		editText_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
				// Only non-empty text is filtered, and only the e-punch adapter, since the search
				// row is shown only in EPNC mode. Clearing the box does not call the filter, so
				// the last filter stays applied.
				if (s.length() > 0) {
					if (epunchAdapter != null)
						epunchAdapter.getFilter().filter(s);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// position indexes list_ApproveType directly, so that list must stay parallel to the
		// spinner's entries. SelectedLeaveType is updated even for position 0.
		spinner_approve_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				String mLeaveCode = list_ApproveType.get(position)
						.getApproveType();
				SelectedLeaveType = list_ApproveType.get(position)
						.getApproveType();

				// Position 0 is treated as no type chosen: the list is hidden and the empty view
				// shown, with no fetch.
				if (position == 0) {
					listView_Approval.setVisibility(View.GONE);
					layout_EmptyView.setVisibility(View.VISIBLE);
				} else {
					
					if (mLeaveCode.equalsIgnoreCase("EPNC")) {
						listView_Approval.setVisibility(View.VISIBLE);
						layout_EmptyView.setVisibility(View.GONE);
						// The adapter is detached first so rows of the previous type are not shown
						// while the e-punch fetch runs.
						listView_Approval.setAdapter(null);

						new getPendingEpunchJson().execute();

					} else{
						// Non-EPNC types hide the save button before their fetch starts.
						button_save_punching.setVisibility(View.GONE);
						new getApproveDetails().execute();
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		// The save handler branches on SelectedLeaveType, compared without regard to case. A code
		// that matches none of the branches makes the button do nothing.
		button_save_punching.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				NumberFormat formatter = NumberFormat.getInstance();
				formatter.setGroupingUsed(false);
				formatter.setMinimumFractionDigits(0);

				String Position = "";
				Calendar rightNow = Calendar.getInstance();
				int year = rightNow.get(Calendar.YEAR);
				// apply_Year is the device's current calendar year as text. Several branches send
				// it in the year slots in place of the row's own financial year.
				String apply_Year = "" + year;

				if (SelectedLeaveType.equalsIgnoreCase("LA")) {
					int count = 0;
		


					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
					String datnow = dateFormat.format(new Date(mYear - 1900, mMonth, mDay));
					

					// Each ticked row starts its own save task, so several requests can be in
					// flight at once. count is raised before the network check, so with no
					// connection the user gets one toast per row and never the "No Application
					// selected" toast.
					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true")|| 
								list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;

							String Full_Half = list_ApproveDetails.get(i).getFullHalf();
							String From_Time = list_ApproveDetails.get(i).getFromTime();
							String To_Time = list_ApproveDetails.get(i).getToTime();
							String Approval_Remark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String MyLevel = list_ApproveDetails.get(i).getMyLevel();
							String Max_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							String docDate = list_ApproveDetails.get(i).getDocDate();
							String Included_PreSufix_Days = list_ApproveDetails.get(i).getIncluded_PreSufix_Days();
							String Included_PreSufix_Dates = list_ApproveDetails.get(i).getIncluded_PreSufix_Dates();

							String DocType = list_ApproveDetails.get(i).getLeaveType();
							// Auth_Leave_Code is the type chosen on this screen, while DocType
							// comes from the row itself.
							String Auth_Leave_Code = SelectedLeaveType;
							String DocNo = list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = list_ApproveDetails.get(i).getDocSrNo();
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							// This LA branch sends Position in lower case ("approve" or "reject").
							// The other types send "Approve" or "Reject". Reject is tested second,
							// so it wins when both flags are "1".
							if (Approve.equalsIgnoreCase("1")) {
								Position = "approve";
							}
							if (Reject.equalsIgnoreCase("1")) {
								Position = "reject";
							}

							String AppAction = "A";
							String Emp_Code = obj_userInfo.getEmp_Code();
							String Bal_Effect = list_ApproveDetails.get(i).getBal_Effect_Applicable();
							String leaveDays = list_ApproveDetails.get(i).getTotDays();
							String SrLApp_Fyear = apply_Year;
							String fYear = list_ApproveDetails.get(i).getFYear();
							String compCode = list_ApproveDetails.get(i).getCompCode();
							String empCode = list_ApproveDetails.get(i).getEmpCode();
							String leaveFrom = list_ApproveDetails.get(i).getFromDate();
							String leaveTo = list_ApproveDetails.get(i).getToDate();
							String fHInd = Full_Half;
							String approveRemark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String Approved_Amount = list_ApproveDetails.get(i).getApproved_Amount().toString();
							String Approve_month = list_ApproveDetails.get(i).getApp_Level();
							Network_check network_CHECK1 = new Network_check();
							// SaveApproveApplication takes 38 positional string arguments. Each
							// branch fills the slots it uses and passes "" or "0" in the rest. A
							// change to that parameter order must be repeated in every call in
							// this handler.
							if (network_CHECK1.isNetAvailable(Activity_Approval.this)) {
								
								// Main Combination
								new SaveApproveApplication(DocType, Auth_Leave_Code, DocNo, DocSrNo, Approve, Reject, Emp_Code, AppAction, Bal_Effect, leaveDays, SrLApp_Fyear, fYear, compCode, empCode, leaveFrom, leaveTo, fHInd, From_Time, To_Time, approveRemark, "", "", "", "", "", "", "", "", Included_PreSufix_Days, Included_PreSufix_Dates, Position, "", "", "0", Approved_Amount, MyLevel, Max_App_Level, docDate).execute();

							} else {
								Toast.makeText(Activity_Approval.this,"Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
							}
						}
					}
					// When nothing is ticked, the button is hidden as well as the toast shown.
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				} else if (SelectedLeaveType.equalsIgnoreCase("EPNC")) {
					
					// The EPNC batch is one string of records: the 17 fields of each ticked punch
					// are joined with "@", and every record ends with "|", the last one included.
					// Two ticked punches give "A@EPNC@...@set1|A@EPNC@...@set2|". Nothing escapes
					// the values, so a remark holding "@" or "|" changes where the fields split.
					String mLevel = "";
					int count = 0;
					for (int i = 0; i < Epuch_details_list.size(); i++) {

						
						// EPNC rows count as ticked when the flag is "1". All other types test for
						// the text "true".
						if (Epuch_details_list.get(i).getIsApprove().equalsIgnoreCase("1")
								|| Epuch_details_list.get(i).getIsReject().equalsIgnoreCase("1")) {
							count  = count + 1;
							String Ccode = Epuch_details_list.get(i).getCompCode();
							String Fyear = Epuch_details_list.get(i).getFyear();
							String EmpCode = Epuch_details_list.get(i).getEmpCode();
							String DocDate = Epuch_details_list.get(i).getDocDate();
							String PunchingType = Epuch_details_list.get(i).getPunch_Type();
							String PunchingTime = Epuch_details_list.get(i).getPunch_Time();

							String Approve = "", Reject = "";
							String UserID = obj_userInfo.getUser_ID();
							// Approve is tested first, so a punch with both flags "1" goes out as
							// Approve "1", Reject "0". Exactly one of the pair is "1" in every
							// record.
							if (Epuch_details_list.get(i).getIsApprove().equalsIgnoreCase("1")) {
								Approve = "1";
								Reject = "0";
							} else if (Epuch_details_list.get(i).getIsReject().equalsIgnoreCase("1")) {
								Approve = "0";
								Reject = "1";
							}
							String remark = Epuch_details_list.get(i).getApproval_Remark();
							
							String APP_Level = Epuch_details_list.get(i).getApp_Level();
							String myLevel = Epuch_details_list.get(i).getMyLevel();
							String maxAppLevel = Epuch_details_list.get(i).getMax_App_Level();
							String MultiEpunchInd = Epuch_details_list.get(i).getMultiEpunch_Ind();
							String SETNO = Epuch_details_list.get(i).getSetNo();

							// Approve and Reject are sent as "1"/"0" strings. UserID comes from
							// obj_userInfo, not from the punch row.
							mLevel = mLevel + "A" + "@" + "EPNC" + "@" + Ccode + "@" + Fyear + "@"
									+ EmpCode + "@" + DocDate + "@" + PunchingType + "@" + PunchingTime + "@"
									+ Approve + "@" + Reject + "@" + remark + "@" + UserID + "@" + APP_Level + "@"
									+ myLevel + "@" + maxAppLevel + "@" + MultiEpunchInd + "@" + SETNO + "|";
						}
					}

					// Unlike the other types, EPNC sends nothing per row. The whole batch goes to
					// DialogConfirmEpunchSave, and this branch makes no network check.
					if (count != 0) {
						DialogConfirmEpunchSave(mLevel);
					} else {
						Toast.makeText(Activity_Approval.this, "Please Approve or Reject any Punch...!!",	Toast.LENGTH_SHORT).show();
					}
					
				} else if (SelectedLeaveType.equalsIgnoreCase("Exp")) {
					

					// Expense and travel approvals use their own task, with 14 arguments. These
					// branches make no network check before starting it.
					int count = 0;
					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
					// Date takes years counted from 1900 and a zero-based month. Calendar.MONTH is
					// zero-based too, so no adjustment is needed. The month abbreviation from
					// "dd-MMM-yyyy" follows the default locale, and this date string is sent to
					// SaveExpenseApprove.
					String datnow = dateFormat.format(new Date(mYear - 1900, mMonth, mDay));

					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true")|| 
								list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;

							String Auth_Leave_Code = SelectedLeaveType;
							String DocNo = list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = list_ApproveDetails.get(i).getDocSrNo();
							String Emp_Code = obj_userInfo.getEmp_Code();
							String SrLApp_Fyear = list_ApproveDetails.get(i).getFYear();
							String Ccode = list_ApproveDetails.get(i).getCompCode();
							String Empcode = list_ApproveDetails.get(i).getEmpCode();
							String From_Date = list_ApproveDetails.get(i).getFromDate();
							String To_Date = list_ApproveDetails.get(i).getToDate();
							String Full_Half = list_ApproveDetails.get(i).getFullHalf();
							String From_Time = list_ApproveDetails.get(i).getFromTime();
							String To_Time = list_ApproveDetails.get(i).getToTime();
							String Approval_Remark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String MyLevel = list_ApproveDetails.get(i).getMyLevel();
							String Max_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							String docDate = list_ApproveDetails.get(i).getDocDate();
							String Included_PreSufix_Days = list_ApproveDetails.get(i).getIncluded_PreSufix_Days();
							String Included_PreSufix_Dates = list_ApproveDetails.get(i).getIncluded_PreSufix_Dates();

							String DocType = list_ApproveDetails.get(i).getLeaveType();
							String pAuth_Leave_Code = SelectedLeaveType;
							String pDocNo = list_ApproveDetails.get(i).getDocNo();
							String pDocSrNo = list_ApproveDetails.get(i).getDocSrNo();
							
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							String pEMP_Code = obj_userInfo.getEmp_Code();
							String mDays = list_ApproveDetails.get(i).getFYear();
							String mCcode = list_ApproveDetails.get(i).getCompCode();
							String mEmpcode = list_ApproveDetails.get(i).getEmpCode();
							String mFromDate = list_ApproveDetails.get(i).getFromDate();
							String mToDate = list_ApproveDetails.get(i).getToDate();
							String approveRemark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String Approved_Amount = list_ApproveDetails.get(i).getApproved_Amount().toString();
							
							String app_Level = list_ApproveDetails.get(i).getApp_Level();
							
							// Main Combination
							
							new SaveExpenseApprove("A", mCcode, mEmpcode, pDocNo, pDocSrNo, datnow, Approve, Reject, pEMP_Code, app_Level, Max_App_Level, approveRemark, Approved_Amount, apply_Year).execute();
						}
					}
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				} else if (SelectedLeaveType.equalsIgnoreCase("TRV")) {
					
					int count = 0;
					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
					String datnow = dateFormat.format(new Date(mYear - 1900, mMonth, mDay));

					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true") ||
											   list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;

							String Auth_Leave_Code = SelectedLeaveType;
							String DocNo = list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = list_ApproveDetails.get(i).getDocSrNo();
							String Emp_Code = obj_userInfo.getEmp_Code();
							String SrLApp_Fyear = list_ApproveDetails.get(i).getFYear();
							String Ccode = list_ApproveDetails.get(i).getCompCode();
							String Empcode = list_ApproveDetails.get(i).getEmpCode();
							String From_Date = list_ApproveDetails.get(i).getFromDate();
							String To_Date = list_ApproveDetails.get(i).getToDate();
							String Full_Half = list_ApproveDetails.get(i).getFullHalf();
							String From_Time = list_ApproveDetails.get(i).getFromTime();
							String To_Time = list_ApproveDetails.get(i).getToTime();
							String Approval_Remark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String MyLevel = list_ApproveDetails.get(i).getMyLevel();
							String Max_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							String docDate = list_ApproveDetails.get(i).getDocDate();
							String Included_PreSufix_Days = list_ApproveDetails.get(i).getIncluded_PreSufix_Days();
							String Included_PreSufix_Dates = list_ApproveDetails.get(i).getIncluded_PreSufix_Dates();

							String DocType = list_ApproveDetails.get(i).getLeaveType();
							String pAuth_Leave_Code = SelectedLeaveType;
							String pDocNo = list_ApproveDetails.get(i).getDocNo();
							String pDocSrNo = list_ApproveDetails.get(i).getDocSrNo();
							
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							String pEMP_Code = obj_userInfo.getEmp_Code();
							String mDays = list_ApproveDetails.get(i).getFYear();
							String mCcode = list_ApproveDetails.get(i).getCompCode();
							String mEmpcode = list_ApproveDetails.get(i).getEmpCode();
							String mFromDate = list_ApproveDetails.get(i).getFromDate();
							String mToDate = list_ApproveDetails.get(i).getToDate();
							String approveRemark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String Approved_Amount = list_ApproveDetails.get(i).getApproved_Amount().toString();
							
							String app_Level = list_ApproveDetails.get(i).getApp_Level();
							
							// Main Combination
							
							new SaveTravelApprove("A", mCcode, mEmpcode, pDocNo, pDocSrNo, datnow, Approve, Reject, pEMP_Code, app_Level, Max_App_Level, approveRemark, Approved_Amount, apply_Year).execute();
						}
					}
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				} else if (SelectedLeaveType.equalsIgnoreCase("MP")) {
					
					int count = 0;
					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					String datnow = dateFormat.format(new Date(mYear - 1900,
							mMonth, mDay));

					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true")
								|| list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;
							
							String DocType = 
									list_ApproveDetails.get(i).getLeaveType();
							String Auth_Leave_Code = SelectedLeaveType;
							String DocNo = 
									list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = list_ApproveDetails.get(i).getDocSrNo();
							
							if (list_ApproveDetails.get(i).getApprove()
									.equalsIgnoreCase("1")) {
								Position = "Approve";
							}
							if (list_ApproveDetails.get(i).getReject()
									.equalsIgnoreCase("1")) {
								Position = "Reject";
							}
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							String Emp_Code = obj_userInfo.getEmp_Code();
							String Fyear = list_ApproveDetails.get(i).getFYear();
							String Ccode = list_ApproveDetails.get(i).getCompCode();
							String Empcode = list_ApproveDetails.get(i).getEmpCode();
							String LeaveFrom = list_ApproveDetails.get(i).getPunchDate();
							String LeaveTo = list_ApproveDetails.get(i).getPunchDate();
							String FHInd = "";
							String FTimeHH = "";
							String TTimeHH = "";
							String Approval_Remark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String pMPunch_Type = list_ApproveDetails.get(i).getPunchType();
							String Date1 = list_ApproveDetails.get(i).getPunchDate();
							String Hhmm1 = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(i).getPunchTime());
							String Date2 = list_ApproveDetails.get(i).getChangeShift();
							String Date3 = list_ApproveDetails.get(i).getSchshift();
							String HHmm2 = list_ApproveDetails.get(i).getReqDate();
							String strMyLevel = list_ApproveDetails.get(i).getMyLevel();
							String strLEAP_APPLNDATE = list_ApproveDetails.get(i).getDocDate();
							String strINcludedLCC = list_ApproveDetails.get(i).getIncluded_PreSufix_Days();
							// Only values two or more characters long pass through. An empty value
							// becomes "0", but so does a single character: "5" becomes "0", while
							// "12" and "1.5" are kept as they are.
							if (!(strINcludedLCC.length() > 1)) {
								strINcludedLCC = "0";
							}
							String strINcludedLCCDates = list_ApproveDetails.get(i).getIncluded_PreSufix_Dates();
							String strMax_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							
							Network_check network_CHECK1 = new Network_check();
							if (network_CHECK1.isNetAvailable(Activity_Approval.this)) {
								
							
								// Main Combination
								
							
							new SaveApproveApplication(DocType, Auth_Leave_Code, DocNo, DocSrNo, Approve, Reject, Emp_Code,
									"A", "0", "0", apply_Year, Fyear, Ccode, Empcode, LeaveFrom, LeaveTo, FHInd,
									FTimeHH, TTimeHH, Approval_Remark, pMPunch_Type, Date1, Hhmm1, Date2, Date3,
									HHmm2, "", "", strINcludedLCC, strINcludedLCCDates, Position, "", "", "0", "", strMyLevel, strMax_App_Level, strLEAP_APPLNDATE).execute();

							} else {
								Toast.makeText(Activity_Approval.this,"Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
							}
						}
					}
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				} else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {
					
					int count = 0;
					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					String datnow = dateFormat.format(new Date(mYear - 1900,
							mMonth, mDay));

					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true")
								|| list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;
							
							String DocType = list_ApproveDetails.get(i).getLeaveType();
							String Auth_Leave_Code = SelectedLeaveType;
							String DocNo = list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = list_ApproveDetails.get(i).getDocSrNo();
							
							if (list_ApproveDetails.get(i).getApprove()
									.equalsIgnoreCase("1")) {
								Position = "Approve";
							}
							if (list_ApproveDetails.get(i).getReject()
									.equalsIgnoreCase("1")) {
								Position = "Reject";
							}
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							String Emp_Code = obj_userInfo.getEmp_Code();
							String Days = list_ApproveDetails.get(i).getTotDays();
							String Fyear = list_ApproveDetails.get(i).getFYear();
							String Ccode = list_ApproveDetails.get(i).getCompCode();
							String Empcode = list_ApproveDetails.get(i).getEmpCode();
							String LeaveFrom = list_ApproveDetails.get(i).getFromDate();
							String LeaveTo = list_ApproveDetails.get(i).getToDate();
							String FHInd = "";
							String FTimeHH = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(i).getFromTime());
							String TTimeHH = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(i).getToTime());
							String Approval_Remark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String strMyLevel = list_ApproveDetails.get(i).getMyLevel();
							String strLEAP_APPLNDATE = list_ApproveDetails.get(i).getDocDate();
							String strINcludedLCC = list_ApproveDetails.get(i).getIncluded_PreSufix_Days();
							if (!(strINcludedLCC.length() > 1)) {
								strINcludedLCC = "0";
							}
							String strMax_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							
							Network_check network_CHECK1 = new Network_check();
							if (network_CHECK1.isNetAvailable(Activity_Approval.this)) {
								
							
								// Main Combination
								
							
								new SaveApproveApplication(DocType, Auth_Leave_Code, DocNo, DocSrNo, Approve, Reject,
										Emp_Code, "A", "0", Days, apply_Year, Fyear, Ccode, Empcode, LeaveFrom,
										LeaveTo, FHInd, FTimeHH, TTimeHH, Approval_Remark, "", "", "", "", "", "", "", "",
										strINcludedLCC, "", Position, "", "", "0", "", strMyLevel,
										strMax_App_Level, strLEAP_APPLNDATE).execute();

							} else {
								Toast.makeText(Activity_Approval.this,"Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
							}
						}
					}
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				} else if (SelectedLeaveType.equalsIgnoreCase("SC")) {
					
					
					
					// The SC branch reads the row at SelectedPosition, so that field must hold a
					// valid index into list_ApproveDetails before save is pressed in this mode.
					// The period-lock check runs as its own task, and the saves below start at
					// once without waiting for it.
					String CD_From_date =  list_ApproveDetails.get(SelectedPosition).getFromDate();
					String CD_TO_date  =  list_ApproveDetails.get(SelectedPosition).getToDate();
					new validatePeriodLock("frmExpenseApp", CD_From_date, CD_TO_date).execute();
					
									
					int count = 0;
					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					String datnow = dateFormat.format(new Date(mYear - 1900,
							mMonth, mDay));

					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true")
								|| list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;
							
							String DocType = list_ApproveDetails.get(i).getLeaveType();
							String Auth_Leave_Code = SelectedLeaveType;
							String DocNo = list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = list_ApproveDetails.get(i).getDocSrNo();
							
							if (list_ApproveDetails.get(i).getApprove()
									.equalsIgnoreCase("1")) {
								Position = "Approve";
							}
							if (list_ApproveDetails.get(i).getReject()
									.equalsIgnoreCase("1")) {
								Position = "Reject";
							}
							
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							String Emp_Code = obj_userInfo.getEmp_Code();
							String Fyear = list_ApproveDetails.get(i).getFYear();
							String Ccode = list_ApproveDetails.get(i).getCompCode();
							String Empcode = list_ApproveDetails.get(i).getEmpCode();
							// For SC, from, to and HHmm2 all take the request date. The two times
							// come from the shift in and out times.
							String LeaveFrom = list_ApproveDetails.get(i).getReqDate();
							String LeaveTo = list_ApproveDetails.get(i).getReqDate();
							String FHInd = "";
							String FTimeHH = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(i).getShift_InTime());
							String TTimeHH = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(i).getShift_OutTime());
							String Approval_Remark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							
							String strMyLevel = list_ApproveDetails.get(i).getMyLevel();
							String strLEAP_APPLNDATE = list_ApproveDetails.get(i).getDocDate();
							String Date2 = list_ApproveDetails.get(i).getChangeShift();
							String Date3 = list_ApproveDetails.get(i).getSchshift();
							String HHmm2 = list_ApproveDetails.get(i).getReqDate();
							
							String strINcludedLCC = list_ApproveDetails.get(i).getIncluded_PreSufix_Days();
							if (!(strINcludedLCC.length() > 1)) {
								strINcludedLCC = "0";
							}
							String strMax_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							
							Network_check network_CHECK1 = new Network_check();
							if (network_CHECK1.isNetAvailable(Activity_Approval.this)) {
								
							
								// Main Combination
								
							
								new SaveApproveApplication(DocType, Auth_Leave_Code, DocNo, DocSrNo, Approve, Reject,
										Emp_Code, "A", "0", "0", apply_Year, Fyear, Ccode, Empcode, LeaveFrom,
										LeaveTo, FHInd, FTimeHH, TTimeHH, Approval_Remark, "", "", "", Date2, Date3, HHmm2, "","",
										strINcludedLCC, "", Position, "", "", "0", "", strMyLevel,
										strMax_App_Level, strLEAP_APPLNDATE).execute();

							} else {
								Toast.makeText(Activity_Approval.this,"Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
							}
						}
					}
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				} else if (SelectedLeaveType.equalsIgnoreCase("COF")) {
					
					
					int count = 0;
					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					String datnow = dateFormat.format(new Date(mYear - 1900,
							mMonth, mDay));

					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true")
								|| list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;

							String DocType = 
									list_ApproveDetails.get(i).getLeaveType();
							String Auth_Leave_Code = SelectedLeaveType;
							String DocNo = 
									list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = 
									list_ApproveDetails.get(i).getDocSrNo();
							
							if (list_ApproveDetails.get(i).getApprove()
									.equalsIgnoreCase("1")) {
								Position = "Approve";
							}
							if (list_ApproveDetails.get(i).getReject()
									.equalsIgnoreCase("1")) {
								Position = "Reject";
							}
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							String Emp_Code = obj_userInfo.getEmp_Code();
							String Fullhalf = 
									list_ApproveDetails.get(i).getFullHalf();
							// COF sends total hours in the days slot. It is the only branch that
							// passes "1" in the balance-effect slot, and its dates and times are
							// normalised through DateFormeter first.
							String Days = list_ApproveDetails.get(i).getTotHours();
							String Fyear = list_ApproveDetails.get(i).getFYear();
							String Ccode = list_ApproveDetails.get(i).getCompCode();
							String Empcode = list_ApproveDetails.get(i).getEmpCode();
							String LeaveFrom = DateFormeter.StanderDateFormate(list_ApproveDetails.get(i).getFromDate());
							String LeaveTo = DateFormeter.StanderDateFormate(list_ApproveDetails.get(i).getToDate());
							String FHInd = list_ApproveDetails.get(i).getFullHalf();
							String FTimeHH = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(i).getFromTime());
							String TTimeHH = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(i).getToTime());
							String Approval_Remark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String strMyLevel = list_ApproveDetails.get(i).getMyLevel();
							String strLEAP_APPLNDATE = list_ApproveDetails.get(i).getDocDate();
							
							
							// These defaults are sent when the included-days value truncates to
							// zero or below. A value that Float.parseFloat cannot read throws out
							// of this click handler before any request for the row starts.
							String strINcludedLCC ="0";
							String strINcludedLCCDates = "";
							
							
							// whole days only; fractions below one are not carried
							if((int) Float.parseFloat( list_ApproveDetails.get(i).getIncluded_PreSufix_Days()) >0){
								// The truncation is used only for the test. The original text is
								// what gets sent, so "1.5" goes out as "1.5", and "0.5" leaves the
								// defaults "0" and "".
								strINcludedLCC = list_ApproveDetails.get(i).getIncluded_PreSufix_Days();
								strINcludedLCCDates = list_ApproveDetails.get(i).getIncluded_PreSufix_Dates();
							}
							
							
							
							String strMax_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							
							Network_check network_CHECK1 = new Network_check();
							if (network_CHECK1.isNetAvailable(Activity_Approval.this)) {
								
							
								// Main Combination
								
							
								new SaveApproveApplication(DocType, Auth_Leave_Code, DocNo, DocSrNo, Approve, Reject,
										Emp_Code, "A", "1", Days, apply_Year, Fyear, Ccode, Empcode, LeaveFrom,
										LeaveTo, FHInd, FTimeHH, TTimeHH, Approval_Remark, "", "", "", "", "", "", "", "",
										strINcludedLCC, strINcludedLCCDates, Position, "", "", "0", "", strMyLevel,
										strMax_App_Level, strLEAP_APPLNDATE).execute();

							} else {
								Toast.makeText(Activity_Approval.this,"Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
							}
						}
					}
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				}
				else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {
					
					int count = 0;
					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					String datnow = dateFormat.format(new Date(mYear - 1900,
							mMonth, mDay));

				
					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true")
								|| list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;

							// CERN sends an empty DocType and puts apply_Year in both year slots.
							String DocType = "";
							String Auth_Leave_Code = SelectedLeaveType;
							String DocNo = list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = list_ApproveDetails.get(i).getDocSrNo();
							
							if (list_ApproveDetails.get(i).getApprove()
									.equalsIgnoreCase("1")) {
								Position = "Approve";
							}
							if (list_ApproveDetails.get(i).getReject()
									.equalsIgnoreCase("1")) {
								Position = "Reject";
							}
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							String Emp_Code = obj_userInfo.getEmp_Code();
							
							String Ccode = list_ApproveDetails.get(i).getCompCode();
							String Empcode = list_ApproveDetails.get(i).getEmpCode();
							String LeaveFrom = DateFormeter.StanderDateFormate(list_ApproveDetails.get(i).getDT());
							String LeaveTo = DateFormeter.StanderDateFormate(list_ApproveDetails.get(i).getDT());
							
							String Approval_Remark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String strMyLevel = list_ApproveDetails.get(i).getMyLevel();
							String strLEAP_APPLNDATE = list_ApproveDetails.get(i).getDocDate();
							

							String Date2 = DateFormeter.StanderDateFormate(list_ApproveDetails.get(i).getDT());
							String Date3 = list_ApproveDetails.get(i).getOT_Minutes();  
							String HHmm2 = list_ApproveDetails.get(i).getOT_Pay_Percentage(); 
							
							
							// These assignments replace the OT minutes and OT pay percentage read
							// just above. Only the COFF minutes and COFF pay percentage reach the
							// request.
							Date2 = DateFormeter.StanderDateFormate(list_ApproveDetails.get(i).getDT());
							Date3 = list_ApproveDetails.get(i).getCOFF_Minutes(); 
							HHmm2 = list_ApproveDetails.get(i).getCOFF_Pay_Percentage(); 
							
							String strMax_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							
							Network_check network_CHECK1 = new Network_check();
							if (network_CHECK1.isNetAvailable(Activity_Approval.this)) {
								
							
								// Main Combination
								
							
								new SaveApproveApplication(DocType, Auth_Leave_Code, DocNo, DocSrNo, Approve, Reject,
										Emp_Code, "A", "0", "0", apply_Year, apply_Year, Ccode, Empcode, LeaveFrom,
										LeaveTo, "", "", "", Approval_Remark, "", "", "", "", "", Date2, Date3, HHmm2,
										"0", "", Position, "", "", "0", "", strMyLevel, strMax_App_Level,
										strLEAP_APPLNDATE).execute();

							} else {
								Toast.makeText(Activity_Approval.this,"Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
							}
						}
					}
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				}
				else if (SelectedLeaveType.equalsIgnoreCase("OT")) {
					
					int count = 0;
					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					String datnow = dateFormat.format(new Date(mYear - 1900,
							mMonth, mDay));

					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true")
								|| list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;
							
							String DocType = 
									list_ApproveDetails.get(i).getLeaveType();
							String Auth_Leave_Code = SelectedLeaveType;
							String DocNo = 
									list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = 
									list_ApproveDetails.get(i).getDocSrNo();
							
							if (list_ApproveDetails.get(i).getApprove()
									.equalsIgnoreCase("1")) {
								Position = "Approve";
							}
							if (list_ApproveDetails.get(i).getReject()
									.equalsIgnoreCase("1")) {
								Position = "Reject";
							}
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							String Emp_Code = obj_userInfo.getEmp_Code();
							
							String Ccode = list_ApproveDetails.get(i).getCompCode();
							String Empcode = list_ApproveDetails.get(i).getEmpCode();
							// OT covers one day taken from getDT, and it sends "0" in both year
							// slots.
							String LeaveFrom = DateFormeter.StanderDateFormate(list_ApproveDetails.get(i).getDT());
							String LeaveTo = DateFormeter.StanderDateFormate(list_ApproveDetails.get(i).getDT());
							
							String FTimeHH = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(i).getShift_InTime());
							String TTimeHH = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(i).getShift_OutTime());
							String Approval_Remark = list_ApproveDetails.get(i).getApproval_Remark().toString();
							String strMyLevel = list_ApproveDetails.get(i).getMyLevel();
							String strLEAP_APPLNDATE = list_ApproveDetails.get(i).getDocDate();
							

							String Date2 = DateFormeter.StanderDateFormate(list_ApproveDetails.get(i).getDT());
							String Date3 = list_ApproveDetails.get(i).getOT_Minutes();  
							String HHmm2 = list_ApproveDetails.get(i).getOT_Pay_Percentage(); 
							
							
							Date2 = DateFormeter.StanderDateFormate(list_ApproveDetails.get(i).getDT());
							Date3 = list_ApproveDetails.get(i).getOT_Minutes(); 
							HHmm2 = list_ApproveDetails.get(i).getOT_Pay_Percentage(); 
							
							String strMax_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							
							Network_check network_CHECK1 = new Network_check();
							if (network_CHECK1.isNetAvailable(Activity_Approval.this)) {
								
							
								// Main Combination
							
							new SaveApproveApplication(DocType, Auth_Leave_Code, DocNo, DocSrNo, Approve, Reject,
									Emp_Code, "A", "0", "0", "0", "0", Ccode, Empcode, LeaveFrom,
									LeaveTo, "", FTimeHH, TTimeHH, Approval_Remark, "", "", "", "", "", Date2, Date3, HHmm2,
									"0", "", Position, "", "", "0", "", strMyLevel, strMax_App_Level,
									strLEAP_APPLNDATE).execute();

							} else {
								Toast.makeText(Activity_Approval.this,"Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
							}
						}
					}
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				}
				else if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
					
					int count = 0;
					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					String datnow = dateFormat.format(new Date(mYear - 1900,
							mMonth, mDay));

					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true")
								|| list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;

							String DocType = list_ApproveDetails.get(i).getLeaveType();
							String Auth_Leave_Code = SelectedLeaveType;
							String DocNo = list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = list_ApproveDetails.get(i).getDocSrNo();
							
							if (list_ApproveDetails.get(i).getApprove()
									.equalsIgnoreCase("1")) {
								Position = "Approve";
							}
							if (list_ApproveDetails.get(i).getReject()
									.equalsIgnoreCase("1")) {
								Position = "Reject";
							}
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							String Emp_Code = obj_userInfo.getEmp_Code();
							
							String Fyear = list_ApproveDetails.get(i).getFYear();
							String Ccode = list_ApproveDetails.get(i).getCompCode();
							String Empcode = list_ApproveDetails.get(i).getEmpCode();
							// LOA uses the EMI start date for both ends. The approved EMI and
							// approved amount go in the two slots where the other types send "0"
							// and "".
							String LeaveFrom = DateFormeter.StanderDateFormate( list_ApproveDetails.get(i).getEMI_Start_Date());
							String LeaveTo = DateFormeter.StanderDateFormate(  list_ApproveDetails.get(i).getEMI_Start_Date());
							
							String Approval_Remark =list_ApproveDetails.get(i).getApproval_Remark().toString();
							String strMyLevel = list_ApproveDetails.get(i).getMyLevel();
							String strLEAP_APPLNDATE = list_ApproveDetails.get(i).getDocDate();
							
							String strMax_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							
							String approvedEMI = list_ApproveDetails.get(i).getApproved_EMI().toString();
							String approvedAmnt = list_ApproveDetails.get(i).getApproved_Amount().toString();
							
							Network_check network_CHECK1 = new Network_check();
							if (network_CHECK1.isNetAvailable(Activity_Approval.this)) {
								
							
								// Main Combination
							
							
								new SaveApproveApplication(DocType, Auth_Leave_Code, DocNo, DocSrNo, Approve, Reject,
										Emp_Code, "A", "0", "0", apply_Year, Fyear, Ccode, Empcode, LeaveFrom, LeaveTo,
										"", "", "", Approval_Remark, "", "", "", "", "", "", "", "", "0", "", Position,
										"", "", approvedEMI, approvedAmnt, strMyLevel, strMax_App_Level, strLEAP_APPLNDATE)
										.execute();

							} else {
								Toast.makeText(Activity_Approval.this,"Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
							}
						}
					}
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				}
				else if (SelectedLeaveType.equalsIgnoreCase("VR")) {
					
					
					int count = 0;
					Calendar rightNow1 = Calendar.getInstance();
					int mYear = rightNow1.get(Calendar.YEAR);
					int mMonth = rightNow1.get(Calendar.MONTH);
					int mDay = rightNow1.get(Calendar.DAY_OF_MONTH);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					String datnow = dateFormat.format(new Date(mYear - 1900,
							mMonth, mDay));

					// Visitor requests go to a separate 13-argument task keyed by the visitor
					// person code. It also carries the row's mandatory indicator.
					for (int i = 0; i < list_ApproveDetails.size(); i++) {
						if (list_ApproveDetails.get(i).getIsApprove().equalsIgnoreCase("true")
								|| list_ApproveDetails.get(i).getIsReject().equalsIgnoreCase("true")) {
							count = count + 1;

							String DocType = 
									list_ApproveDetails.get(i).getLeaveType();
							String Auth_Leave_Code = SelectedLeaveType;
							String strLEAP_APPLNDATE = list_ApproveDetails.get(i).getDocDate();
							String DocNo = 
									list_ApproveDetails.get(i).getDocNo();
							String DocSrNo = 
									list_ApproveDetails.get(i).getDocSrNo();
							
							if (list_ApproveDetails.get(i).getApprove()
									.equalsIgnoreCase("1")) {
								Position = "Approve";
							}
							if (list_ApproveDetails.get(i).getReject()
									.equalsIgnoreCase("1")) {
								Position = "Reject";
							}
							String Approve = list_ApproveDetails.get(i).getApprove().toString();
							String Reject = list_ApproveDetails.get(i).getReject().toString();
							
							String Emp_Code = obj_userInfo.getEmp_Code();
							
							String Ccode = list_ApproveDetails.get(i).getCompCode();
							String LeaveFrom = list_ApproveDetails.get(i).getFromDate();
							
							String FTimeHH =DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(i).getFromTime());
							String Approval_Remark =list_ApproveDetails.get(i).getApproval_Remark().toString();
							String strMax_App_Level = list_ApproveDetails.get(i).getMax_App_Level();
							String strMyLevel = list_ApproveDetails.get(i).getMyLevel();
							
							 
							String visitorPersonCode =  list_ApproveDetails.get(i).getVisitorPersonCode();
							String visitorMandatoryInd =  list_ApproveDetails.get(i).getVisitorMandatoryInd();
							
							Network_check network_CHECK1 = new Network_check();
							if (network_CHECK1.isNetAvailable(Activity_Approval.this)) {
								
							
								// Main Combination
							
							
								new SaveApproveVisitorApplication("A", Ccode, Emp_Code, DocNo, LeaveFrom, visitorPersonCode, Approve, Reject, strMyLevel, Approval_Remark, strMax_App_Level, visitorMandatoryInd, Position).execute();

							} else {
								Toast.makeText(Activity_Approval.this,"Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
							}
						}
					}
					if (count == 0) {
						Toast.makeText(Activity_Approval.this,"No Application selected,Please select any to approve..!!", Toast.LENGTH_SHORT).show();
						button_save_punching.setVisibility(View.GONE);
					}
				}
			}
		});

		// The first load follows the type taken from the intent. The search row appears only for
		// EPNC.
		if (SelectedLeaveType.equalsIgnoreCase("EPNC")) {
			listView_Approval.setVisibility(View.VISIBLE);
			layout_EmptyView.setVisibility(View.GONE);
			listView_Approval.setAdapter(null);
			layout_Search.setVisibility(View.VISIBLE);
			
			new getPendingEpunchJson().execute();
			
		} else {
			layout_Search.setVisibility(View.GONE);
			button_save_punching.setVisibility(View.GONE);
			new getApproveDetails().execute();
		}
		 
		
		
		refresh_layout = (PullRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		refresh_layout.setRefreshStyle(3);
		refresh_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			  @Override
			  public void onRefresh() {
				  
				  // The flag is cleared before every pull-to-refresh reload, and this method never
				  // sets it back to true.
				  isProgerssDialogShowing = false;
				  
				  // A refresh reloads whatever type is current at that moment, which the type
				  // spinner may have changed since the first load.
				  if (SelectedLeaveType.equalsIgnoreCase("EPNC")) {
						listView_Approval.setVisibility(View.VISIBLE);
						layout_EmptyView.setVisibility(View.GONE);
						listView_Approval.setAdapter(null);
						
						layout_Search.setVisibility(View.VISIBLE);
						
						new getPendingEpunchJson().execute();
						
					} else {
						layout_Search.setVisibility(View.GONE);
						button_save_punching.setVisibility(View.GONE);
						new getApproveDetails().execute();
					}
			  }
		 });
	}


	/**
	 * E A => Employee Name Assending
	 * E D => Employee Name Deccending
	 * T A => Time Assending
	 * T D => Time Deccending
	 * D A => Date Assending
	 * D D => Date Deccending
	 * */

	/** This Method is Sorting any kind of Values
	 * */
	private void SortingBy(final String CODE) {

		// Codes are two letters with no space, for example "EA" or "DD". An unknown code compares
		// every pair as equal, and since Collections.sort is stable the list keeps its order.
		Collections.sort(Epuch_details_list, new Comparator<Epunch_Approval_Bean>() {
			@Override
			public int compare(Epunch_Approval_Bean lhs,
					Epunch_Approval_Bean rhs) {
				if(CODE.equals("EA")){
					return lhs.getEmpName().compareToIgnoreCase(rhs.getEmpName());
				}else if(CODE.equals("ED")){
					return rhs.getEmpName().compareToIgnoreCase(lhs.getEmpName());
				}else if(CODE.equals("DA") || CODE.equals("TA")){
					return lhs.getPunchDate().compareTo(rhs.getPunchDate());
				}else if(CODE.equals("DD") || CODE.equals("TD")){
					return rhs.getPunchDate().compareTo(lhs.getPunchDate());
				}
				return 0;
			}
		});
		// The list is sorted in place, so the adapter only needs telling that its data changed.
		epunchAdapter.notifyDataSetChanged();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	public void onBackPressed() {
		finish();
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		
		// Items are matched by their title text in onContextItemSelected, not by item id, so these
		// titles must stay in step with the strings compared there.
		menu.add(0, 0, 0, "Approve");
		menu.add(0, 1, 0,"Reject");
		menu.add(0, 2, 0, "Previous Approval History");
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();


		// The types LA, Cof, MP, OSD and SC are handled only when is_validatePeriodLock is true;
		// otherwise choosing any item does nothing, yet the selection is still consumed.
		if (!SelectedLeaveType.equalsIgnoreCase("LA")
				&& !SelectedLeaveType.equalsIgnoreCase("Cof")
				&& !SelectedLeaveType.equalsIgnoreCase("MP")
				&& !SelectedLeaveType.equalsIgnoreCase("OSD")
				&& !SelectedLeaveType.equalsIgnoreCase("SC")) {

			if (item.getTitle().toString().equalsIgnoreCase("Approve")) {

				if (SelectedLeaveType.equalsIgnoreCase("LA") || SelectedLeaveType.equalsIgnoreCase("COF")) {
					String strApplication_From = list_ApproveDetails
							.get(selectedItem).getDocNo();
					String strApplication_To = list_ApproveDetails
							.get(selectedItem).getDocSrNo();
					new GetCapacityJson(strApplication_From, strApplication_To)
							.execute();

				} else {
					ApproveRejectDialog("Approve");
				}
			} else if (item.getTitle().toString().equalsIgnoreCase("Reject")) {
				ApproveRejectDialog("Reject");
			}

			else if (item.getTitle().toString().equalsIgnoreCase("Previous Approval History")) {

				// OT and CERN send getDT() as the history date; every other type sends
				// getDocDate().
				if (SelectedLeaveType.equalsIgnoreCase("OT")
						|| SelectedLeaveType.equalsIgnoreCase("CERN")) {
					new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails
							.get(selectedItem).getDocNo(), list_ApproveDetails
							.get(selectedItem).getDocSrNo(),
							list_ApproveDetails.get(selectedItem).getDT(),

							obj_userInfo.getClient_code(), obj_userInfo
							.getConnection_String()).execute();
				} else {
					new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails
							.get(selectedItem).getDocNo(), list_ApproveDetails
							.get(selectedItem).getDocSrNo(),
							list_ApproveDetails.get(selectedItem).getDocDate(),

							obj_userInfo.getClient_code(), obj_userInfo
							.getConnection_String()).execute();
				}
			}
		}else{
			if(is_validatePeriodLock){ // validate PeriodLock.
				if (item.getTitle().toString().equalsIgnoreCase("Approve")) {

					if (SelectedLeaveType.equalsIgnoreCase("LA") || SelectedLeaveType.equalsIgnoreCase("COF")) {
						String strApplication_From = list_ApproveDetails
								.get(selectedItem).getDocNo();
						String strApplication_To = list_ApproveDetails
								.get(selectedItem).getDocSrNo();
						new GetCapacityJson(strApplication_From, strApplication_To)
								.execute();

					} else {
						ApproveRejectDialog("Approve");
					}
				} else if (item.getTitle().toString().equalsIgnoreCase("Reject")) {
					ApproveRejectDialog("Reject");
				}

				else if (item.getTitle().toString().equalsIgnoreCase("Previous Approval History")) {

					if (SelectedLeaveType.equalsIgnoreCase("OT")
							|| SelectedLeaveType.equalsIgnoreCase("CERN")) {
						new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails
								.get(selectedItem).getDocNo(), list_ApproveDetails
								.get(selectedItem).getDocSrNo(),
								list_ApproveDetails.get(selectedItem).getDT(),

								obj_userInfo.getClient_code(), obj_userInfo
								.getConnection_String()).execute();
					} else {
						new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails
								.get(selectedItem).getDocNo(), list_ApproveDetails
								.get(selectedItem).getDocSrNo(),
								list_ApproveDetails.get(selectedItem).getDocDate(),

								obj_userInfo.getClient_code(), obj_userInfo
								.getConnection_String()).execute();
					}
				}
			}
		}


		// Always true, so the context menu selection is never passed on.
		return true;

	}

	public void Dialogue_Show_Previously_Approvals() {
		 final Dialog dialog_prev_approvals = new Dialog(Activity_Approval.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		 dialog_prev_approvals.setContentView(R.layout.dialogue_previously_approve);
		 dialog_prev_approvals.setCancelable(true);
		 
		 ListView  listview = (ListView)dialog_prev_approvals.findViewById(R.id.ListView);
		 listview.setAdapter(new Adapter_PreiouslyLeaveHistory(Activity_Approval.this, list_Previous_History));
		 
		ImageButton btn_Back = (ImageButton) dialog_prev_approvals.findViewById(R.id.Btn_Back);
		btn_Back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_prev_approvals.dismiss();
			}
		});
		 
		 // Set before show() so the animation is used when the dialog opens.
		 dialog_prev_approvals.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		 dialog_prev_approvals.show();
		 // Called after show() so the full-width layout applies to the window that is actually
		 // displayed.
		 dialog_prev_approvals.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	 }

	@Override
	public void onClick(View v) {
		// Compares by reference, so only the stored btn_back instance triggers going back.
		if(v==btn_back){
			onBackPressed();
		}

	}

	/**
	 * Builds and shows the confirm dialog. btn_Name is used for the title, the button label and
	 * the mode: "Approve" in any case approves, and any other text takes the reject path.
	 */
	private void ApproveRejectDialog(final String btn_Name) {
		final Dialog confirmDialog = new Dialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		confirmDialog.setContentView(R.layout.layotu_approve_reject);
		// Back press and outside touches do not close it. Only the cancel button or a successful
		// submit dismisses the dialog.
		confirmDialog.setCancelable(false);

		final Button btn_cancle = (Button) confirmDialog.findViewById(R.id.btn_cancle);
		final Button btn_ApproveReject = (Button) confirmDialog.findViewById(R.id.btn_ApproveReject);
		final TextView tv_title = (TextView) confirmDialog.findViewById(R.id.tv_title);
		final EditText EDT_remarks = (EditText) confirmDialog.findViewById(R.id.EDT_remarks);
		final LinearLayout Layout_Loan = (LinearLayout) confirmDialog.findViewById(R.id.Layout_Loan);
		final EditText Edt_ApprovedEMI = (EditText) confirmDialog.findViewById(R.id.Edt_ApprovedEMI);
		final EditText Edt_ApprovedAmount = (EditText) confirmDialog.findViewById(R.id.Edt_ApprovedAmount);
		final LinearLayout layout_toTime = (LinearLayout) confirmDialog.findViewById(R.id.layout_toTime);
		final LinearLayout layout_ApprovedAmount = (LinearLayout) confirmDialog.findViewById(R.id.layout_ApprovedAmount);

		tv_title.setText(btn_Name);
		btn_ApproveReject.setText(btn_Name);

		// At the first approval level the loan amount and EMI are editable and prefilled from the
		// claim. Later levels show the values approved earlier, read-only.
		if (SelectedLeaveType.equalsIgnoreCase("LOA") && btn_Name.equalsIgnoreCase("Approve")) {
			String app_Level = list_ApproveDetails.get(selectedItem).getApp_Level();
			Layout_Loan.setVisibility(View.VISIBLE);
			if (app_Level.equalsIgnoreCase("1")) {
				Edt_ApprovedEMI.setEnabled(true);
				Edt_ApprovedAmount.setEnabled(true);
				Edt_ApprovedAmount.setText(CLAIM_AMOUNT);
				Edt_ApprovedEMI.setText(list_ApproveDetails.get(selectedItem).getLoan_EMI());
			} else {
				Edt_ApprovedEMI.setText(list_ApproveDetails.get(selectedItem).getApproved_EMI());
				Edt_ApprovedAmount.setText(list_ApproveDetails.get(selectedItem).getApproved_Amount());
				Edt_ApprovedEMI.setEnabled(false);
				Edt_ApprovedAmount.setEnabled(false);
			}
		}

		// Expenses use the same loan section but show only the amount row. As with loans, only
		// level "1" may edit the amount.
		if (SelectedLeaveType.equalsIgnoreCase("EXP") && btn_Name.equalsIgnoreCase("Approve")) {
			String app_Level = list_ApproveDetails.get(selectedItem).getApp_Level();
			Layout_Loan.setVisibility(View.VISIBLE);
			layout_toTime.setVisibility(View.GONE);
			layout_ApprovedAmount.setVisibility(View.VISIBLE);
			if (app_Level.equalsIgnoreCase("1")) {
				Edt_ApprovedAmount.setEnabled(true);
				Edt_ApprovedAmount.setText(CLAIM_AMOUNT);
			} else {
				Edt_ApprovedAmount.setText(list_ApproveDetails.get(selectedItem).getApproved_Amount());
				Edt_ApprovedAmount.setEnabled(false);
			}
		}

		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});

		btn_ApproveReject.setOnClickListener(new View.OnClickListener() {
			// These fields live on the listener and survive between clicks. They are reset at the
			// start of every click so a previous attempt cannot leak into the next request.
			private String OT_Percentage, Approved_EMI, Approved_Amount;
			private String OT_Minut, req_date, punchdate, PunchType, punchtime, changeshift, schshift;

			@Override
			public void onClick(View v) {

				NumberFormat nf = NumberFormat.getInstance();
				// to avoid comma
				nf.setGroupingUsed(false);
				nf.setMinimumFractionDigits(0);
				Calendar c = Calendar.getInstance();
				String currentYear = "" + c.get(Calendar.YEAR);

				// These defaults come straight from the selected row. Each request-type branch
				// below overrides the values its server call expects.
				String LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
				String LEAVE_TYPE_PRFIX = SelectedLeaveType;
				String Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
				String SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
				String Selecteduserid = obj_userInfo.getEmp_Code();
				String LEAVE_TOTDAY_IF_HALF1 = list_ApproveDetails.get(selectedItem).getBal_Effect_Applicable();
				String LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getTotDays();

				String YEAR = list_ApproveDetails.get(selectedItem).getFYear();
				String COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
				String SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
				String FROM_DATE = list_ApproveDetails.get(selectedItem).getFromDate();
				String TO_DATE = list_ApproveDetails.get(selectedItem).getToDate();
				String LEAVE_TOTDAY_IF_HALF = list_ApproveDetails.get(selectedItem).getFullHalf();
				String FROM_TIME = list_ApproveDetails.get(selectedItem).getFromTime();
				String TO_TIME = list_ApproveDetails.get(selectedItem).getToTime();
				// Remarks are read at click time, so edits made after an earlier failed attempt
				// are picked up.
				String SelectedRemarks = EDT_remarks.getText().toString();
				String MY_Level = list_ApproveDetails.get(selectedItem).getMyLevel();
				String Max_App_Level = list_ApproveDetails.get(selectedItem).getMax_App_Level();
				String SAVE_DATE = list_ApproveDetails.get(selectedItem).getDocDate();
				PunchType = "";
				punchdate = "";
				punchtime = "";
				changeshift = "";
				schshift = "";
				req_date = "";
				OT_Minut = "";
				OT_Percentage = "";
				Approved_EMI = "0";
				Approved_Amount = "0";
				String INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
				String INCLUDED_PRE_SUFFIX_DATES = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Dates();
				// Stays 0 unless a branch accepts the data. Only 1 lets the approval request be
				// sent.
				int valied_data = 0;

				if (btn_Name.equalsIgnoreCase("Approve")) {
					// LA and MP are checked first. LA keeps the row defaults above, MP is handled
					// in the last else, and the chain below covers the other types.
					if (!SelectedLeaveType.equalsIgnoreCase("LA")) {
						if (!SelectedLeaveType.equalsIgnoreCase("MP")) {
							if (SelectedLeaveType.equalsIgnoreCase("SC")) {
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();

								YEAR = list_ApproveDetails.get(selectedItem).getFYear();
								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = list_ApproveDetails.get(selectedItem).getReqDate();
								TO_DATE = list_ApproveDetails.get(selectedItem).getReqDate();
								FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getShift_InTime());
								TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getShift_OutTime());
								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = list_ApproveDetails.get(selectedItem).getChangeShift();
								schshift = list_ApproveDetails.get(selectedItem).getSchshift();
								req_date = list_ApproveDetails.get(selectedItem).getReqDate();
								OT_Minut = "";
								OT_Percentage = "";
								INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
								INCLUDED_PRE_SUFFIX_DATES = "";
								// Any value of one character or less becomes "0", including "" and
								// a single digit. For example "3" is sent as "0", while "12" or
								// "1.5" is sent as-is.
								if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
									INCLUDED_PRE_SUFFIX_DAYS = "0";

								LEAVE_TOTDAY_IF_HALF = "";

								LEAVE_TOTDAY_IF_HALF1 = "0";
								LEAVE_TOTAL_DAY = "0";
								valied_data = 1;
								LEAVE_TYPE = "";
							} else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getTotDays();

								YEAR = list_ApproveDetails.get(selectedItem).getFYear();
								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = list_ApproveDetails.get(selectedItem).getFromDate();
								TO_DATE = list_ApproveDetails.get(selectedItem).getToDate();
								FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getFromTime());
								TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getToTime());
								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = "";
								schshift = "";
								req_date = "";
								OT_Minut = "";
								OT_Percentage = "";
								INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
								if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
									INCLUDED_PRE_SUFFIX_DAYS = "0";
								LEAVE_TOTDAY_IF_HALF = "";
								INCLUDED_PRE_SUFFIX_DATES = "";

								LEAVE_TOTDAY_IF_HALF1 = "0";
								valied_data = 1;
								LEAVE_TYPE = "";
							} else if (SelectedLeaveType.equalsIgnoreCase("Cof")) {
								LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();

								// The hours value replaces the one set just above, so for Cof the
								// total sent is the hours, not the full/half value.
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getTotHours();
								YEAR = list_ApproveDetails.get(selectedItem).getFYear();
								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getFromDate());
								TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getToDate());
								LEAVE_TOTDAY_IF_HALF = list_ApproveDetails.get(selectedItem).getFullHalf();
								FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getFromTime());
								TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getToTime());
								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = "";
								schshift = "";
								req_date = "";
								OT_Minut = "";
								OT_Percentage = "";
								// The day count is truncated toward zero before the test. "0.5"
								// becomes 0, so no pre/suffix days or dates are sent; "1.5"
								// becomes 1, so the original strings are sent. Text that is not a
								// number throws NumberFormatException.
								if ((int) Float.parseFloat(list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days()) > 0) {
									INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
									INCLUDED_PRE_SUFFIX_DATES = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Dates();
								} else {
									INCLUDED_PRE_SUFFIX_DAYS = "0";
									INCLUDED_PRE_SUFFIX_DATES = "";
								}
								// Cof sends "1" here, while every other non-leave type sends "0".
								LEAVE_TOTDAY_IF_HALF1 = "1";
								valied_data = 1;
							} else if (SelectedLeaveType.equalsIgnoreCase("OT")) {
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();
								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
								TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = "";
								schshift = "";
								req_date = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
								OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
								OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();

								OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
								OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();
								INCLUDED_PRE_SUFFIX_DATES = "";
								LEAVE_TYPE = "";
								LEAVE_TOTDAY_IF_HALF = "";
								FROM_TIME = "";
								TO_TIME = "";
								LEAVE_TOTDAY_IF_HALF1 = "0";
								LEAVE_TOTAL_DAY = "0";
								// OT sends "0" for both the financial year and the current year.
								YEAR = "0";
								currentYear = "0";
								INCLUDED_PRE_SUFFIX_DAYS = "0";
								valied_data = 1;
							} else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();

								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
								TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());

								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = "";
								schshift = "";
								req_date = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
								OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
								OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();

								// CERN takes its minutes and percentage from the COFF getters,
								// replacing the OT values read just above.
								OT_Minut = list_ApproveDetails.get(selectedItem).getCOFF_Minutes();
								OT_Percentage = list_ApproveDetails.get(selectedItem).getCOFF_Pay_Percentage();

								INCLUDED_PRE_SUFFIX_DATES = "";

								LEAVE_TOTDAY_IF_HALF = "";
								FROM_TIME = "";
								TO_TIME = "";
								// CERN sends the device's current calendar year as its year.
								YEAR = currentYear;
								LEAVE_TOTDAY_IF_HALF1 = "0";
								LEAVE_TOTAL_DAY = "0";
								INCLUDED_PRE_SUFFIX_DAYS = "0";
								valied_data = 1;
								LEAVE_TYPE = "";
							} else if (!SelectedLeaveType.equalsIgnoreCase("LOA")) {
								if (SelectedLeaveType.equalsIgnoreCase("EXP")) {
									Calendar calendar = Calendar.getInstance();
									int currentYear2 = calendar.get(Calendar.YEAR);
									int currentMonth = calendar.get(Calendar.MONTH);
									int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
									// java.util.Date counts years from 1900 and months from 0, so
									// the Calendar year is reduced by 1900 and the month is passed
									// unchanged. The formatted month name follows the default
									// locale.
									Date date = new Date(currentYear2 - 1900, currentMonth, currentDay);
									DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
									String reportDate = df.format(date);

									LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
									LEAVE_TYPE_PRFIX = SelectedLeaveType;
									Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
									SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
									Selecteduserid = obj_userInfo.getEmp_Code();
									YEAR = list_ApproveDetails.get(selectedItem).getFYear();
									COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
									SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
									FROM_DATE = list_ApproveDetails.get(selectedItem).getFromDate();
									TO_DATE = list_ApproveDetails.get(selectedItem).getToDate();
									SelectedRemarks = EDT_remarks.getText().toString();

									// CLAIM_AMOUNT must be a plain integer string here. A value
									// such as "1500.00" or "" throws NumberFormatException,
									// although the LOA check parses the same field as a float.
									int CLAIM_LIMIT_AMOUNT = Integer.parseInt(CLAIM_AMOUNT);
									String app_Level = list_ApproveDetails.get(selectedItem).getApp_Level();
									// Only an empty field or the exact text "0" is refused. The
									// amount must also parse with Integer.parseInt, so "12.5"
									// throws instead of showing an error.
									if (!Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("")
											&& Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("0") == false) {
										if (Integer.parseInt(Edt_ApprovedAmount.getText().toString()) <= CLAIM_LIMIT_AMOUNT) {
											Approved_Amount = Edt_ApprovedAmount.getText().toString();
											// For EXP both requests go out on a valid approval:
											// SaveExpenseApprove here, and then, because
											// valied_data stays 1, SaveApproveApplication below.
											// Only the second one waits for the network check.
											new SaveExpenseApprove("A", COMPANY_CODE, SelectedReqUser, Selecteddocno,
													SelectedDocSerial_No, reportDate, "1", "0", Selecteduserid, app_Level,
													Max_App_Level, SelectedRemarks, Approved_Amount, currentYear).execute();
											confirmDialog.dismiss();
											LEAVE_TOTDAY_IF_HALF1 = "0";
											LEAVE_TOTAL_DAY = "0";
											valied_data = 1;
										} else {
											Edt_ApprovedAmount.setError("Approved Amount is More Than Actual Amount!");
											Edt_ApprovedAmount.requestFocus();
											LEAVE_TOTDAY_IF_HALF1 = "0";
											LEAVE_TOTAL_DAY = "0";
											valied_data = 0;
										}
									} else {
										Edt_ApprovedAmount.setError("Please Fill Amount");
										Edt_ApprovedAmount.requestFocus();
										LEAVE_TOTDAY_IF_HALF1 = "0";
										LEAVE_TOTAL_DAY = "0";
										valied_data = 0;
									}
								} else
									valied_data = 1;
							} else {
								// For LOA the EMI start date fills both dates, and the approved
								// EMI and amount come from the dialog fields checked below.
								LEAVE_TYPE_PRFIX = SelectedLeaveType;
								Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
								SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
								Selecteduserid = obj_userInfo.getEmp_Code();
								LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();
								YEAR = list_ApproveDetails.get(selectedItem).getFYear();
								COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
								SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
								FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getEMI_Start_Date());
								TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getEMI_Start_Date());
								SelectedRemarks = EDT_remarks.getText().toString();
								PunchType = "";
								punchdate = "";
								punchtime = "";
								changeshift = "";
								schshift = "";
								req_date = "";
								OT_Minut = "";
								OT_Percentage = "";
								Approved_EMI = Edt_ApprovedEMI.getText().toString();
								Approved_Amount = Edt_ApprovedAmount.getText().toString();
								LEAVE_TOTDAY_IF_HALF = "";
								FROM_TIME = "";
								TO_TIME = "";
								INCLUDED_PRE_SUFFIX_DATES = "";
								LEAVE_TOTDAY_IF_HALF1 = "0";
								LEAVE_TOTAL_DAY = "0";
								INCLUDED_PRE_SUFFIX_DAYS = "0";
								valied_data = 1;
								LEAVE_TYPE = "";
							}
						} else {// else for check missed punch type
							LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
							LEAVE_TYPE_PRFIX = SelectedLeaveType;
							Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
							SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
							Selecteduserid = obj_userInfo.getEmp_Code();

							YEAR = list_ApproveDetails.get(selectedItem).getFYear();
							COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
							SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();

							FROM_DATE = list_ApproveDetails.get(selectedItem).getPunchDate();
							TO_DATE = list_ApproveDetails.get(selectedItem).getPunchDate();
							SelectedRemarks = EDT_remarks.getText().toString();

							PunchType = list_ApproveDetails.get(selectedItem).getPunchType();
							punchdate = list_ApproveDetails.get(selectedItem).getPunchDate();
							punchtime = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getPunchTime());
							changeshift = list_ApproveDetails.get(selectedItem).getChangeShift();
							schshift = list_ApproveDetails.get(selectedItem).getSchshift();
							req_date = list_ApproveDetails.get(selectedItem).getReqDate();
							OT_Minut = "";
							OT_Percentage = "";
							INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
							if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
								INCLUDED_PRE_SUFFIX_DAYS = "0";
							INCLUDED_PRE_SUFFIX_DATES = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Dates();
							LEAVE_TOTDAY_IF_HALF = "";
							FROM_TIME = "";
							TO_TIME = "";
							LEAVE_TOTDAY_IF_HALF1 = "0";
							LEAVE_TOTAL_DAY = "0";

							valied_data = 1;
						}
					} else {// else for check leave type

						// A value arriving as the literal text "anytype{}" is sent as an empty
						// string.
						INCLUDED_PRE_SUFFIX_DATES = INCLUDED_PRE_SUFFIX_DATES.equalsIgnoreCase("anytype{}") ? "" : INCLUDED_PRE_SUFFIX_DATES;
						valied_data = 1;
					}
					String Approve_RejectDate = "";
					String Approve_RejectTime = "";
					// Validation
					int Loan_EMI = Edt_ApprovedEMI.getText().toString().equalsIgnoreCase("") ? 0 : (int) Float.parseFloat(Edt_ApprovedEMI.getText().toString());
					int Loan_Amount = Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("") ? 0 : (int) Float.parseFloat(Edt_ApprovedAmount.getText().toString());

					// EMI is required only for LOA. Because of the truncation above, an entry such
					// as "0.4" counts as 0 and is refused.
					if ((Edt_ApprovedEMI.getText().toString().equalsIgnoreCase("") || Loan_EMI == 0) && SelectedLeaveType.equalsIgnoreCase("LOA")) {
						Edt_ApprovedEMI.setError("Please Enter EMI !");
						Edt_ApprovedEMI.requestFocus();
						valied_data = 0;
					}
					if ((Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("") || Loan_Amount == 0) && SelectedLeaveType.equalsIgnoreCase("LOA")) {
						Edt_ApprovedAmount.setError("Please Enter Valid Loan Amount !");
						Edt_ApprovedAmount.requestFocus();
						valied_data = 0;
					}
					if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
						String LoanValue = CLAIM_AMOUNT;
						// The limit is truncated like the entered amount. With CLAIM_AMOUNT
						// "5000.9" the limit is 5000, so "5000.5" passes and "5001" is refused.
						int LoanAmount_FromSetting = (int) Float.parseFloat(CLAIM_AMOUNT);
						// an empty amount field counts as 0 here
						int LoanAmount_BYEmployee = Loan_Amount;
						if (LoanAmount_BYEmployee > LoanAmount_FromSetting) {
							Edt_ApprovedAmount.setError("Please Enter Valid Loan Amount !");
							Edt_ApprovedAmount.requestFocus();
							valied_data = 0;
						}
					}
					// The checks above run one after another, so several fields can show errors at
					// once and the last requestFocus wins. When the data is invalid the dialog
					// stays open so the approver can correct it.
					if (valied_data == 1) {
						new Network_check();
						if (Network_check.isNetAvailable(Activity_Approval.this)) {
							// Arguments are positional, so their order must match
							// SaveApproveApplication. Approval passes "1","0" where rejection
							// passes "0","1", and both pass "A" as the third flag.
							new SaveApproveApplication(LEAVE_TYPE, LEAVE_TYPE_PRFIX, Selecteddocno, SelectedDocSerial_No, "1",
									"0", Selecteduserid, "A", LEAVE_TOTDAY_IF_HALF1, LEAVE_TOTAL_DAY, currentYear,
									YEAR, COMPANY_CODE, SelectedReqUser, FROM_DATE, TO_DATE, LEAVE_TOTDAY_IF_HALF, FROM_TIME, TO_TIME, SelectedRemarks, PunchType, punchdate,
									punchtime, changeshift, schshift, req_date, OT_Minut, OT_Percentage, INCLUDED_PRE_SUFFIX_DAYS, INCLUDED_PRE_SUFFIX_DATES,
									"Approve", Approve_RejectDate, Approve_RejectTime, Approved_EMI, Approved_Amount, MY_Level, Max_App_Level, SAVE_DATE).execute();
						} else {
							Toast.makeText(Activity_Approval.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
						}
						// The dialog closes even when there is no network. In that case nothing is
						// sent and only the toast tells the user.
						confirmDialog.dismiss();
					}
				} else {
					// Rejection passes these empty values in the slots where approval passes its
					// empty date and time.
					String REJ_DOC_NO = "";
					String REJ_DOC_STATUS = "";
					if (SelectedLeaveType.equalsIgnoreCase("LA")) {
						INCLUDED_PRE_SUFFIX_DATES = INCLUDED_PRE_SUFFIX_DATES.equalsIgnoreCase("anytype{}") ? "" : INCLUDED_PRE_SUFFIX_DATES;
					} else if (SelectedLeaveType.equalsIgnoreCase("MP")) {
						LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						YEAR = list_ApproveDetails.get(selectedItem).getFYear();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();

						FROM_DATE = list_ApproveDetails.get(selectedItem).getPunchDate();
						TO_DATE = list_ApproveDetails.get(selectedItem).getPunchDate();
						SelectedRemarks = EDT_remarks.getText().toString();

						PunchType = list_ApproveDetails.get(selectedItem).getPunchType();
						punchdate = list_ApproveDetails.get(selectedItem).getPunchDate();
						punchtime = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getPunchTime());
						changeshift = list_ApproveDetails.get(selectedItem).getChangeShift();
						schshift = list_ApproveDetails.get(selectedItem).getSchshift();
						req_date = list_ApproveDetails.get(selectedItem).getReqDate();
						OT_Minut = "";
						OT_Percentage = "";
						INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
						if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
							INCLUDED_PRE_SUFFIX_DAYS = "0";
						INCLUDED_PRE_SUFFIX_DATES = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Dates();
						LEAVE_TOTDAY_IF_HALF = "";
						FROM_TIME = "";
						TO_TIME = "";
						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TOTAL_DAY = "0";
					} else if (SelectedLeaveType.equalsIgnoreCase("SC")) {
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();

						YEAR = list_ApproveDetails.get(selectedItem).getFYear();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						FROM_DATE = list_ApproveDetails.get(selectedItem).getReqDate();
						TO_DATE = list_ApproveDetails.get(selectedItem).getReqDate();
						FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getShift_InTime());
						TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getShift_OutTime());
						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = list_ApproveDetails.get(selectedItem).getChangeShift();
						schshift = list_ApproveDetails.get(selectedItem).getSchshift();
						req_date = list_ApproveDetails.get(selectedItem).getReqDate();
						OT_Minut = "";
						OT_Percentage = "";
						INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
						INCLUDED_PRE_SUFFIX_DATES = "";
						if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
							INCLUDED_PRE_SUFFIX_DAYS = "0";

						LEAVE_TOTDAY_IF_HALF = "";

						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TOTAL_DAY = "0";
						LEAVE_TYPE = "";
					} else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getTotDays();

						YEAR = list_ApproveDetails.get(selectedItem).getFYear();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						FROM_DATE = list_ApproveDetails.get(selectedItem).getFromDate();
						TO_DATE = list_ApproveDetails.get(selectedItem).getToDate();
						FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getFromTime());
						TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getToTime());
						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = "";
						schshift = "";
						req_date = "";
						OT_Minut = "";
						OT_Percentage = "";
						INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
						if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
							INCLUDED_PRE_SUFFIX_DAYS = "0";

						INCLUDED_PRE_SUFFIX_DATES = "";
						LEAVE_TOTDAY_IF_HALF = "";

						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TYPE = "";
					} else if (SelectedLeaveType.equalsIgnoreCase("Cof")) {
						LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getTotHours();

						YEAR = list_ApproveDetails.get(selectedItem).getFYear();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						// Unlike the approve branch, Cof dates are sent as stored, without
						// StanderDateFormate.
						FROM_DATE = list_ApproveDetails.get(selectedItem).getFromDate();
						TO_DATE = list_ApproveDetails.get(selectedItem).getToDate();
						LEAVE_TOTDAY_IF_HALF = list_ApproveDetails.get(selectedItem).getToDate();
						FROM_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getFromTime());
						TO_TIME = DateFormeter.StanderDateTimeFormate(list_ApproveDetails.get(selectedItem).getToTime());
						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = "";
						schshift = "";
						req_date = "";
						OT_Minut = "";
						OT_Percentage = "";
						INCLUDED_PRE_SUFFIX_DAYS = list_ApproveDetails.get(selectedItem).getIncluded_PreSufix_Days();
						if (INCLUDED_PRE_SUFFIX_DAYS.length() <= 1)
							INCLUDED_PRE_SUFFIX_DAYS = "0";
						INCLUDED_PRE_SUFFIX_DATES = "";
						LEAVE_TOTDAY_IF_HALF1 = "0";
					} else if (SelectedLeaveType.equalsIgnoreCase("OT")) {
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();

						// As on approval, OT rejection sends "0" for both year values.
						YEAR = "0";
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
						TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());

						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = "";
						schshift = "";
						req_date = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
						OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
						OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();

						OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
						OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();

						INCLUDED_PRE_SUFFIX_DATES = "";
						LEAVE_TYPE = "";

						LEAVE_TOTDAY_IF_HALF = "";
						FROM_TIME = "";
						TO_TIME = "";
						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TOTAL_DAY = "0";
						YEAR = "0";
						currentYear = "0";
						INCLUDED_PRE_SUFFIX_DAYS = "0";
					} else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();

						// This "0" is replaced by the device year further down.
						YEAR = "0";
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
						TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());

						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = "";
						schshift = "";
						req_date = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getDT());
						OT_Minut = list_ApproveDetails.get(selectedItem).getOT_Minutes();
						OT_Percentage = list_ApproveDetails.get(selectedItem).getOT_Pay_Percentage();

						OT_Minut = list_ApproveDetails.get(selectedItem).getCOFF_Minutes();
						OT_Percentage = list_ApproveDetails.get(selectedItem).getCOFF_Pay_Percentage();

						INCLUDED_PRE_SUFFIX_DATES = "";

						LEAVE_TOTDAY_IF_HALF = "";
						FROM_TIME = "";
						TO_TIME = "";
						YEAR = currentYear;
						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TOTAL_DAY = "0";
						INCLUDED_PRE_SUFFIX_DAYS = "0";
						LEAVE_TYPE = "";
					} else if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						LEAVE_TOTAL_DAY = list_ApproveDetails.get(selectedItem).getFullHalf();

						YEAR = list_ApproveDetails.get(selectedItem).getFYear();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						FROM_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getEMI_Start_Date());
						TO_DATE = DateFormeter.StanderDateFormate(list_ApproveDetails.get(selectedItem).getEMI_Start_Date());
						SelectedRemarks = EDT_remarks.getText().toString();
						PunchType = "";
						punchdate = "";
						punchtime = "";
						changeshift = "";
						schshift = "";
						req_date = "";
						OT_Minut = "";
						OT_Percentage = "";
						// A rejected loan always sends zero EMI and amount, whatever the fields
						// hold.
						Approved_EMI = "0";
						Approved_Amount = "0";
						LEAVE_TOTDAY_IF_HALF1 = "0";
						LEAVE_TOTAL_DAY = "0";
						INCLUDED_PRE_SUFFIX_DAYS = "0";
						INCLUDED_PRE_SUFFIX_DATES = "";
						LEAVE_TOTDAY_IF_HALF = "";
						FROM_TIME = "";
						TO_TIME = "";
						LEAVE_TYPE = "";
					} else if (SelectedLeaveType.equalsIgnoreCase("EXP")) {

						Calendar calendar = Calendar.getInstance();
						int currentYear2 = calendar.get(Calendar.YEAR);
						int currentMonth = calendar.get(Calendar.MONTH);
						int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
						Date date = new Date(currentYear2 - 1900, currentMonth, currentDay);
						DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
						String reportDate = df.format(date);

						LEAVE_TYPE = list_ApproveDetails.get(selectedItem).getLeaveType();
						LEAVE_TYPE_PRFIX = SelectedLeaveType;
						Selecteddocno = list_ApproveDetails.get(selectedItem).getDocNo();
						SelectedDocSerial_No = list_ApproveDetails.get(selectedItem).getDocSrNo();
						Selecteduserid = obj_userInfo.getEmp_Code();
						COMPANY_CODE = list_ApproveDetails.get(selectedItem).getCompCode();
						SelectedReqUser = list_ApproveDetails.get(selectedItem).getEmpCode();
						SelectedRemarks = EDT_remarks.getText().toString();
						Approved_Amount = Edt_ApprovedAmount.getText().toString();
						String app_Level = list_ApproveDetails.get(selectedItem).getApp_Level();
						if (!SelectedRemarks.equalsIgnoreCase("") && !EDT_remarks.getText().toString().equalsIgnoreCase("")) {
							// This expense request is sent only when remarks are filled. It runs
							// before the shared remarks check and network check below, and the
							// reject SaveApproveApplication is sent later for the same document.
							new SaveExpenseApprove("A", COMPANY_CODE, SelectedReqUser, Selecteddocno, SelectedDocSerial_No, reportDate,
									"0", "1", Selecteduserid, app_Level, Max_App_Level, SelectedRemarks, Approved_Amount,
									currentYear).execute();
						}
					}

					// Validation
					if (EDT_remarks.getText().toString().equalsIgnoreCase("")) {
						EDT_remarks.setError("Enter Remarks!");
						EDT_remarks.requestFocus();
					} else {
						// Applied to every rejected type, so "anytype{}" never reaches the server
						// on this path.
						INCLUDED_PRE_SUFFIX_DATES = INCLUDED_PRE_SUFFIX_DATES.equalsIgnoreCase("anytype{}") ? "" : INCLUDED_PRE_SUFFIX_DATES;
						new Network_check();
						if (Network_check.isNetAvailable(Activity_Approval.this)) {
							new SaveApproveApplication(LEAVE_TYPE, LEAVE_TYPE_PRFIX, Selecteddocno, SelectedDocSerial_No, "0",
									"1", Selecteduserid, "A", LEAVE_TOTDAY_IF_HALF1, LEAVE_TOTAL_DAY, currentYear,
									YEAR, COMPANY_CODE, SelectedReqUser, FROM_DATE, TO_DATE, LEAVE_TOTDAY_IF_HALF, FROM_TIME, TO_TIME, SelectedRemarks, PunchType, punchdate,
									punchtime, changeshift, schshift, req_date, OT_Minut, OT_Percentage, INCLUDED_PRE_SUFFIX_DAYS, INCLUDED_PRE_SUFFIX_DATES,
									"Reject", REJ_DOC_NO, REJ_DOC_STATUS, Approved_EMI, Approved_Amount, MY_Level, Max_App_Level, SAVE_DATE).execute();
						} else {
							Toast.makeText(Activity_Approval.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
						}
						confirmDialog.dismiss();
					}
				}
			}
		});
		// Set before show() so the animation applies when the window opens.
		confirmDialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		confirmDialog.show(); // show() should be called before dialog.getWindow().setLayout().

		// After show(), width fills the screen and height follows the content.
		confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

	}



    /**
     * Fills the list with four blank entries; adapter_listView_Approval must be set before this is
     * called.
     */
    private void createDummy() {
        list_ApproveDetails.clear();
        list_ApproveDetails.add(new ApproveDetails());
        list_ApproveDetails.add(new ApproveDetails());
        list_ApproveDetails.add(new ApproveDetails());
        list_ApproveDetails.add(new ApproveDetails());
        adapter_listView_Approval.notifyDataSetChanged();
    }

    private void DialogSubmitConfirm(String msg) {
        final MaterialDialog dialog1 = new MaterialDialog(Activity_Approval.this);
        dialog1.content(msg)
                .title("Thank You")
                .btnText("", "Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        // The dialog can only be closed with its button, not with Back or an outside tap.
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    @Override
                    public void onBtnRightClick() {

                        dialog1.dismiss();

                    }
                });
    }



    private void DialogExitConfirm() {
        final MaterialDialog dialog = new MaterialDialog(Activity_Approval.this);
        dialog.content("Are you sure to exit?")
                .title("Confirm!")
                .btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        // Exit happens only through Yes; Back and outside taps are ignored.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                // Created on the main thread, so the delayed finish() posted from the worker
                // thread runs there.
                final Handler h=new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity closes one second after Yes is pressed.
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    }
                }).start();

            }
        });
    }




    // Sets is_validatePeriodLock; the returned string is always empty.
    private String validatePeriodLockNew(final String PeriodFrom, String PeriodTo, String p_lockY_N, String p_lockFrom, String p_lockTo) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        try {

            // The lock bounds are normalised first so all four dates can be parsed with the same
            // dd-MMM-yyyy pattern.
            p_lockFrom = DateFormeter.StanderDateFormate(p_lockFrom);
            p_lockTo = DateFormeter.StanderDateFormate(p_lockTo);

            // All four dates are parsed before p_lockY_N is checked, so if any of them fails to
            // parse, the flag keeps its previous value even when the lock is off.
            Date startDate = sdf.parse(PeriodFrom);
            Date endDate = sdf.parse(PeriodTo);

            Date lockFrom = sdf.parse(p_lockFrom);
            Date lockTo = sdf.parse(p_lockTo);


            // "0" means no lock applies, so any period passes.
            if ("0".equals(p_lockY_N)) {
                is_validatePeriodLock = true;
            } else {
                // Both bounds are inclusive: with lock 01-Jan-2020 to 05-Jan-2020, a period
                // starting 05-Jan-2020 is refused.
                if (startDate.compareTo(lockFrom) >= 0 && startDate.compareTo(lockTo) <= 0) {
                    DialogThanku("You are not allowed, beacuse period from " + p_lockFrom + " to " + p_lockTo + " is locked.", "Sorry", 1);
                    is_validatePeriodLock = false;
                } else {

                    // Reached only when the start date is outside the lock, so the end date gets
                    // the same inclusive test.
                    if (endDate.compareTo(lockFrom) >= 0 && endDate.compareTo(lockTo) <= 0) {
                        DialogThanku("You are not allowed, beacuse period from " + p_lockFrom + " to " + p_lockTo + " is locked.", "Sorry", 1);
                        is_validatePeriodLock = false;
                    } else {
                        is_validatePeriodLock = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * MSG_CODE 0 finishes the activity one second after Ok is pressed; any other code only closes
     * the dialog.
     */
    private void DialogThanku(String msg, final String Title, final int MSG_CODE) {

        final MaterialDialog dialog1 = new MaterialDialog(Activity_Approval.this);
        dialog1.content(msg)
                .title(Title).btnText("", "Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    private Handler handler;

                    @Override
                    public void onBtnRightClick() {
                        dialog1.dismiss();
                        // The Handler is created in the click callback on the main thread, so the
                        // runnable posted from the worker thread still runs on the main thread,
                        // where finish() must be called.
                        handler = new Handler();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        switch (MSG_CODE) {
                                            case 0:
                                                finish();
                                        }
                                        // The dialog was already dismissed above; this second call
                                        // happens after the delay.
                                        dialog1.dismiss();
                                    }
                                }, 1000);
                            }
                        }).start();
                    }
                });
    }

    /**
     * The match ignores case, so "anyType{}" is also mapped to ""; a null argument throws.
     */
    public String is_anytype(String str) {
        if (str.equalsIgnoreCase("anytype{}")) {
            return "";
        } else {
            return str;
        }
    }

    private void DialogEpunchSave(String msg, String title, final int CODE) {
        final MaterialDialog dialog1 = new MaterialDialog(Activity_Approval.this);
        dialog1.content(msg)
                .title(title).btnText("", "OK")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setOnBtnRightClickL(
                new OnBtnRightClickL() {

                    @Override
                    public void onBtnRightClick() {

                        // Only code 0 reloads the pending list; other codes just close the dialog.
                        if (CODE == 0) {
                            new getPendingEpunchJson().execute(new SoapObject[0]);
                        }
                        dialog1.dismiss();

                    }
                });
    }

    private void DialogConfirmEpunchSave(final String pickerArgument) {
        final MaterialDialog dialog1 = new MaterialDialog(Activity_Approval.this);
        dialog1.content("Do you want to save this selection?").title("Confirm!").btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {

                dialog1.dismiss();
            }
        });
        dialog1.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    @Override
                    public void onBtnRightClick() {

                        Network_check nw = new Network_check();
                        // The save starts only with a network connection; the dialog closes in
                        // both cases.
                        if (nw.isNetAvailable(Activity_Approval.this)) {
                            new SaveEPunchApprove(pickerArgument).execute();
                            dialog1.dismiss();
                        } else {
                            Toast.makeText(Activity_Approval.this, "Please Check Internet Connection and try aagian!!", Toast.LENGTH_LONG).show();
                            dialog1.dismiss();
                        }
                    }
                });
    }

    private void ShowDialogCapcity(String minCapcity, String actualCapacity) {

        final Dialog dialog = new Dialog(Activity_Approval.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_capacity_approve);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_ok);

        TextView txt_act_capacity = (TextView) dialog.findViewById(R.id.txt_act_capacity);
        TextView txt_min_capacity = (TextView) dialog.findViewById(R.id.txt_min_capacity);


        // The raw values get a "%" appended, so "75" is shown as "Actual Capacity : 75%".
        txt_act_capacity.setText("Actual Capacity : " + actualCapacity + "%");
        txt_min_capacity.setText("Min. Capacity : " + minCapcity + "%");

        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.CENTER);

        // The animation is set before show() so it applies to the opening transition.
        dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;
        dialog.show();
    }

    public void ShowCapacityList() {
        final Dialog dialog = new Dialog(Activity_Approval.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_capacity);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        ImageButton btn_cancel = (ImageButton) dialog.findViewById(R.id.btn_cancel);

        ListView listView_Capacity = (ListView) dialog.findViewById(R.id.listView_Capacity);
        // A new adapter is created on each call and replaces the previous mAdapter.
        mAdapter = new AdapterCapacity(Activity_Approval.this);
        listView_Capacity.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.CENTER);

        dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;
        dialog.show();
    }

    public void ShowAbsentList() {
        final Dialog dialog = new Dialog(Activity_Approval.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_absent_employee_list);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        ImageButton btn_cancel = (ImageButton) dialog.findViewById(R.id.btn_cancel);


        ListView listView_capcity = (ListView) dialog.findViewById(R.id.listView_attendance);
        // A new adapter is created on each call and replaces the previous mAbsadapter.
        mAbsadapter = new AdapterAbsentlist(Activity_Approval.this);
        listView_capcity.setAdapter(mAbsadapter);
        mAbsadapter.notifyDataSetChanged();

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.CENTER);

        dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;
        dialog.show();
    }

    /**
     * Throws for an empty string; "12:30:" becomes "12:30".
     */
    private String removeLastChar(String date) {
        return date.substring(0, date.length() - 1);
    }

    /**
     * Drops the last three characters, so "10:30:00" becomes "10:30"; shorter strings throw.
     */
    private String removeLast2Char(String date) {
        return date.substring(0, date.length()-3);
    }

    /**
     * pos must be a valid index into list_ApproveDetails when either button is pressed.
     */
    private void showRemarkDialog(final int pos) {
        final Dialog confirmDialog = new Dialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        confirmDialog.setContentView(R.layout.remarks_layout);
        final EditText editText_remark = (EditText) confirmDialog.findViewById(R.id.editText_remark);
        Button button_cancel = (Button) confirmDialog.findViewById(R.id.button_cancel);
        Button button_done = (Button) confirmDialog.findViewById(R.id.button_done);
        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only an empty remark is refused; a remark of spaces is accepted.
                if (editText_remark.getText().toString().equals("")) {
                    editText_remark.setError("Enter Remark Please!");
                } else {
                    list_ApproveDetails.get(pos).setApproval_Remark(editText_remark.getText().toString());
                    adapter_listView_Approval.notifyDataSetChanged();
                    confirmDialog.dismiss();
                }
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling clears the row's selection and both flags, so the row is neither
                // approved nor rejected.
                list_ApproveDetails.get(pos).setSelected("false");
                list_ApproveDetails.get(pos).setIsReject("false");
                list_ApproveDetails.get(pos).setIsApprove("false");
                list_ApproveDetails.get(pos).setApprove("0");
                list_ApproveDetails.get(pos).setReject("0");
                confirmDialog.dismiss();
                adapter_listView_Approval.notifyDataSetChanged();
            }
        });

        confirmDialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
        confirmDialog.show();
        // Applied after show() so the full-width size is not reset when the window is shown.
        confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

	/**
	 * Opens the approve dialog for the row at SelectedPosition. SelectedLeaveType picks which
	 * fields are shown and validated: LOA, EXP or TRV. Both static fields must be set before this
	 * is called, or the list lookups fail.
	 */
	private void ShowExpamountDialog(final String Type) {
		final Dialog dialog = new Dialog(Activity_Approval.this,
				 android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		dialog.setContentView(R.layout.layotu_approve_reject);
		dialog.setCancelable(false);
		Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);
		Button btn_approve = (Button) dialog.findViewById(R.id.btn_ApproveReject);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
		
	
		final EditText EDT_remarks = (EditText) dialog
				.findViewById(R.id.EDT_remarks);
		final LinearLayout Layout_Loan = (LinearLayout) dialog
				.findViewById(R.id.Layout_Loan);
		final EditText Edt_ApprovedEMI = (EditText) dialog
				.findViewById(R.id.Edt_ApprovedEMI);
		final EditText Edt_ApprovedAmount = (EditText) dialog
				.findViewById(R.id.Edt_ApprovedAmount);
		LinearLayout layout_toTime = (LinearLayout) dialog.findViewById(R.id.layout_toTime);
		LinearLayout layout_ApprovedAmount = (LinearLayout) dialog.findViewById(R.id.layout_ApprovedAmount);
		// CLAIM_AMOUNT must hold a whole number before this dialog opens, because Integer.parseInt
		// throws on an empty string or a value such as "1500.50". The EXP and TRV checks compare
		// against this int.
		final int ap_Amount=Integer.parseInt(CLAIM_AMOUNT);
		
		
		
		// At approval level "1", the claimed amount and EMI are offered for editing. At later
		// levels, the values stored by the earlier approver are shown locked.
		if (SelectedLeaveType.equalsIgnoreCase("LOA")) {

			String app_Level = list_ApproveDetails.get(SelectedPosition)
					.getApp_Level();
			Layout_Loan.setVisibility(View.VISIBLE);
			if (app_Level.equalsIgnoreCase("1")) {
				Edt_ApprovedEMI.setEnabled(true);
				Edt_ApprovedAmount.setEnabled(true);
				
				Edt_ApprovedAmount.setText(CLAIM_AMOUNT);
				Edt_ApprovedEMI.setText(list_ApproveDetails
						.get(SelectedPosition).getLoan_EMI());

			} else {
				Edt_ApprovedEMI.setText(list_ApproveDetails
						.get(SelectedPosition).getApproved_EMI());
				Edt_ApprovedAmount.setText(list_ApproveDetails
						.get(SelectedPosition).getApproved_Amount());
				Edt_ApprovedEMI.setEnabled(false);
				Edt_ApprovedAmount.setEnabled(false);
			}

		}

		if (SelectedLeaveType.equalsIgnoreCase("EXP")) {
			String app_Level = list_ApproveDetails.get(SelectedPosition)
					.getApp_Level();
			Layout_Loan.setVisibility(View.VISIBLE);
			layout_toTime.setVisibility(View.GONE);
			layout_ApprovedAmount.setVisibility(View.VISIBLE);
			
			if (app_Level.equalsIgnoreCase("1")) {
				Edt_ApprovedAmount.setEnabled(true);
				Edt_ApprovedAmount.setText(CLAIM_AMOUNT);
			}else{
				Edt_ApprovedAmount.setText(list_ApproveDetails
						.get(SelectedPosition).getApproved_Amount());
				Edt_ApprovedAmount.setEnabled(false);	
			}
			// an adjusted advance locks the approved amount
			if (Float.parseFloat(list_ApproveDetails
					.get(SelectedPosition).getAdvanceAmt_Adjust())>0) {
				Edt_ApprovedAmount.setEnabled(false);
			}

		}
		if (SelectedLeaveType.equalsIgnoreCase("TRV")) {
			String app_Level = list_ApproveDetails.get(SelectedPosition)
					.getApp_Level();
			Layout_Loan.setVisibility(View.VISIBLE);
			layout_toTime.setVisibility(View.GONE);
			layout_ApprovedAmount.setVisibility(View.VISIBLE);
			

			if (app_Level.equalsIgnoreCase("1")) {
				
				Edt_ApprovedAmount.setEnabled(true);
				Edt_ApprovedAmount.setText(CLAIM_AMOUNT);
			} else {
				Edt_ApprovedAmount.setText(list_ApproveDetails
						.get(SelectedPosition).getApproved_Amount());
				Edt_ApprovedAmount.setEnabled(false);
			}
		}

		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cancelling returns the row to its unselected, neither-approved-nor-rejected
				// state, and the adapter is refreshed so the list shows it.
				list_ApproveDetails.get(SelectedPosition).setSelected("false");
				list_ApproveDetails.get(SelectedPosition).setIsReject("false");
				list_ApproveDetails.get(SelectedPosition).setIsApprove("false");

				list_ApproveDetails.get(SelectedPosition).setApprove("0");
				list_ApproveDetails.get(SelectedPosition).setReject("0");
				adapter_listView_Approval.notifyDataSetChanged();
				dialog.dismiss();

			}
		});
		btn_approve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				{
					if (SelectedLeaveType.equalsIgnoreCase("LOA")) {

						// An empty field counts as 0, and decimals are cut off, so "2500.75"
						// becomes 2500.
						int Emi = Edt_ApprovedEMI.getText().toString()
								.equalsIgnoreCase("") ? 0 : (int) Float.parseFloat(Edt_ApprovedEMI.getText()
								.toString());

						int Amnt = Edt_ApprovedAmount.getText().toString()
								.equalsIgnoreCase("") ? 0 : (int) Float.parseFloat(Edt_ApprovedAmount
								.getText().toString());

						if (Edt_ApprovedEMI.getText().toString()
								.equalsIgnoreCase("") || Emi == 0) {
							if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
								Edt_ApprovedEMI.setError("Please Enter EMI !");
								Edt_ApprovedEMI.requestFocus();
							}
						}

						if (Edt_ApprovedAmount.getText().toString()
								.equalsIgnoreCase("") || Amnt == 0) {
							if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
								Edt_ApprovedAmount
										.setError("Please Enter Valid Loan Amount !");
								Edt_ApprovedAmount.requestFocus();
							}
						}
						
						
						// VALIDATIONS FOR CLAIM AMOUNT
						String Claim=CLAIM_AMOUNT;
						
						// Both sides are truncated to int before comparing. With a claim of
						// "1000.9" and an approved amount of "1000.5", both become 1000, so the
						// approval is accepted.
						int ClaimAmount=(int)Float.parseFloat(CLAIM_AMOUNT);
						int ApprovedAmount=(int)Float.parseFloat(Edt_ApprovedAmount.getText().toString());
						if (ApprovedAmount>ClaimAmount) {
							Edt_ApprovedAmount.setError("Please Enter Valid Loan Amount !");
							Edt_ApprovedAmount.requestFocus();
						}else{
							
							String _amount = Edt_ApprovedAmount.getText()
									.toString();
							String _Remark = EDT_remarks.getText().toString();
							String _EMI = Edt_ApprovedEMI.getText().toString();

							list_ApproveDetails.get(SelectedPosition)
									.setApproved_Amount(_amount);
							list_ApproveDetails.get(SelectedPosition)
							.setApproval_Remark(_Remark);
							list_ApproveDetails.get(SelectedPosition)
							.setApproved_EMI(_EMI);
							dialog.dismiss();
						}
					}
					if (SelectedLeaveType.equalsIgnoreCase("EXP")) {
						// Only the exact strings "" and "0" are caught here. Text such as "0.0"
						// goes on to the amount comparison.
						if (!Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("")&&!Edt_ApprovedAmount.getText().toString().equalsIgnoreCase("0")) {
							
							if (Float.parseFloat(Edt_ApprovedAmount.getText().toString()) <= ap_Amount) {

								String _amount = Edt_ApprovedAmount.getText()
										.toString();
								String _Remark = EDT_remarks.getText()
										.toString();

								list_ApproveDetails.get(SelectedPosition)
										.setApproved_Amount(_amount);
								list_ApproveDetails.get(SelectedPosition)
								.setApproval_Remark(_Remark);
								dialog.dismiss();
							} else {
								Edt_ApprovedAmount
										.setError("Approved Amount is More Than Actual Amount!");
								Edt_ApprovedAmount.requestFocus();
							}

						}else{
							
							Edt_ApprovedAmount
							.setError("Please Fill Amount");
					Edt_ApprovedAmount.requestFocus(); 
						}
					

					}

					if (SelectedLeaveType.equalsIgnoreCase("TRV")) {
						// An empty field is read as 0, which always passes the check below, so an
						// empty string is stored as the approved amount.
						float ApprovedAmount=Edt_ApprovedAmount.getText().toString()
								.equalsIgnoreCase("") ? 0.0F : Float.parseFloat(Edt_ApprovedAmount.getText().toString());
				
				if (ApprovedAmount  <= ap_Amount) {

					String _amount = Edt_ApprovedAmount.getText()
							.toString();
					String _Remark = EDT_remarks.getText().toString();
					list_ApproveDetails.get(SelectedPosition)
							.setApproved_Amount(_amount);
					list_ApproveDetails.get(SelectedPosition)
					.setApproval_Remark(_Remark);
					dialog.dismiss();
				} else {
					Edt_ApprovedAmount
							.setError("Approved Amount is More Than Actual Amount!");
					Edt_ApprovedAmount.requestFocus();
				}

			}

				

				}
			}

		});
		// The animation is set before show() so that it applies when the dialog opens. The width
		// is set after show() so that the dialog spans the screen.
		dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		dialog.show();
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}
	



	/**
	 * Asks for a remark on the e-punch row at pos. Done needs non-empty text. Cancel clears the
	 * row's approve or reject choice instead of keeping it.
	 */
	private void showRemarkDialogep(final int pos) {
		
		final Dialog dialog = new Dialog(Activity_Approval.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		dialog.setContentView(R.layout.remarks_layout);
		
        final EditText editText_remark=(EditText)dialog.findViewById(R.id.editText_remark);
        Button button_cancel=(Button)dialog.findViewById(R.id.button_cancel);
        Button button_done=(Button)dialog.findViewById(R.id.button_done);
		button_done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (editText_remark.getText().toString().equals("")) {
					editText_remark.setError("Enter Remark Please!");
				} else {
					Epuch_details_list.get(pos).setApproval_Remark(editText_remark.getText().toString());
					epunchAdapter.notifyDataSetChanged();
					dialog.dismiss();
				}
				

			}
		});
		button_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancelling drops the pending approve or reject for this row, so no row is left
				// marked without a remark.
				Epuch_details_list.get(pos).setSelected(false);
				Epuch_details_list.get(pos).setApprovedOrReject("");
				Epuch_details_list.get(pos).setIsApprove("0");
				Epuch_details_list.get(pos).setIsReject("0");

				dialog.dismiss();

				epunchAdapter.notifyDataSetChanged();

			}
		});
		dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		dialog.show();
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	
	}
	
	
/**
 * Downloads the punch photo as a Base64 string and attaches it as a bitmap to row SELECTED_ROW of
 * the e-punch list.
 */
private class GetEpunchEmpPhoto extends AsyncTask<String, Void, String> {
		
		private ProgressDialog dialog;
		
		private String empCode;
		private String sDate;
		private String punchType;
		private GetUserInfo obj_userInfo;
		private int SELECTED_ROW;


		public GetEpunchEmpPhoto(String empCode, String sDate,
				String punchType, int selected_row) {
			super();
			this.empCode = empCode;
			this.sDate = sDate;
			this.punchType = punchType;
			this.SELECTED_ROW=selected_row;
			this.obj_userInfo=new GetUserInfo(getApplicationContext());
		}

		@Override
		protected String doInBackground(String... arg0) {
			Parser obj_parser=new Parser("GetEpunchEmpPhoto");	
			return obj_parser.GetEpunchEmpPhoto(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), empCode, sDate, punchType);
		}

		@Override
		protected void onPostExecute(String Encoded_Bitmap) 
		{
			// The progress dialog is closed first, so it goes away even when the result is null or
			// fails to decode.
			dialog.dismiss();
				
				
			if(Encoded_Bitmap!=null)
			{
				try
				{
					// Malformed Base64 throws here and ends up in the toast below. Bytes that are
					// not an image make decodeByteArray return null, and that null is stored on
					// the row.
					byte[] imageAsBytes = Base64.decode(Encoded_Bitmap, Base64.DEFAULT);
					 Bitmap result= BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
					Epuch_details_list.get(SELECTED_ROW).setBitmap(result);
					epunchAdapter.notifyDataSetChanged();
					
				}
				catch (Exception e)
				{
						Toast.makeText(Activity_Approval.this, e.getMessage(), Toast.LENGTH_SHORT).show();
				}		
				
			}
			super.onPostExecute(Encoded_Bitmap);
		}
		
		@Override
		protected void onPreExecute() {
			
			// The dialog cannot be cancelled, so the user cannot touch the list while the photo is
			// loading.
			dialog = new ProgressDialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Image Downloading...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
	}

    /**
     * Approval state lives on the beans themselves. Filtering only changes which beans are listed,
     * so a toggle made while filtered stays on the shared bean after the filter is cleared.
     */
    public class AdapterEpunchApproval extends BaseAdapter implements Filterable {


        private Context context;
        private ArrayList<Epunch_Approval_Bean> list;
        private ArrayList<Epunch_Approval_Bean> FiltermovieItems;
        private Epunch_Approval_Bean EAB;
        private TextView textView_location;

        public AdapterEpunchApproval(Context mContext, ArrayList<Epunch_Approval_Bean> mList) {
            context = mContext;
            list = mList;
            // Both fields start as the same list. The filter later replaces list with a new
            // filtered list, while FiltermovieItems keeps the full set, so every search runs
            // against all entries.
            FiltermovieItems = mList;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View listitemview = null;

            LayoutInflater Linf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call, so each row's colours and icons are rebuilt
            // from bean state alone.
            listitemview = Linf.inflate(R.layout.listitem_new_epunch, null);

            final TextView color_indicatore = (TextView) listitemview.findViewById(R.id.color_indicatore);
            TextView txt_empname = (TextView) listitemview.findViewById(R.id.txt_empname);
            textView_location = (TextView) listitemview.findViewById(R.id.txt_location);
            TextView txt_punchdate = (TextView) listitemview.findViewById(R.id.txt_punchdate);

            final ImageView image_emp = (ImageView) listitemview.findViewById(R.id.image_emp);
            final ImageView imageView_approve = (ImageView) listitemview.findViewById(R.id.imageView_approve);
            final ImageView imageView_reject = (ImageView) listitemview.findViewById(R.id.imageView_reject);
            final TextView txt_in_out = (TextView) listitemview.findViewById(R.id.txt_in_out);
            LinearLayout layout_faceimg = (LinearLayout) listitemview.findViewById(R.id.layout_faceimg);
            final LinearLayout layout_main = (LinearLayout) listitemview.findViewById(R.id.layout_main);

            // This field is overwritten by each row bound. The click handlers therefore read
            // list.get(position) instead, which returns the bean for their own row.
            EAB = list.get(position);


            // Any punch type other than "IN" (in any case) is shown as OUT.
            if (EAB.getPunch_Type().equalsIgnoreCase("IN")) {
                color_indicatore.setBackgroundColor(Color.parseColor("#255083"));
                txt_in_out.setTextColor(Color.parseColor("#255083"));
                txt_in_out.setText(" IN ");
            } else {
                color_indicatore.setBackgroundColor(Color.parseColor("#ee4000"));
                txt_in_out.setTextColor(Color.parseColor("#ee4000"));
                txt_in_out.setText(" OUT ");
            }

            txt_empname.setText(EAB.getEmpName() + " (" + EAB.getEmpCode() + ")");
            textView_location.setText(EAB.getLocation());
            txt_punchdate.setText(EAB.getPunch_Time());

            if (EAB.getBitmap() != null) {
                image_emp.setImageBitmap(EAB.getBitmap());
            }
            // This check is case-sensitive, unlike the approve and reject flags below. Only the
            // exact value "1" shows the photo area.
            if (EAB.getPhoto_Availalbe().equals("1")) {
                image_emp.setVisibility(View.VISIBLE);
                layout_faceimg.setVisibility(View.VISIBLE);
            } else {
                image_emp.setVisibility(View.GONE);
                layout_faceimg.setVisibility(View.GONE);
            }

            /*****************check approve and reject********************/

            if (EAB.getIsApprove().equalsIgnoreCase("1")) {
                imageView_approve.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_approve_64));
                layout_main.setBackgroundResource(R.color.lightgreen);
                color_indicatore.setBackgroundResource(R.color.green);
            } else if (EAB.getIsReject().equalsIgnoreCase("1")) {
                imageView_reject.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_reject_64));
                layout_main.setBackgroundResource(R.color.mistyrose);
                color_indicatore.setBackgroundResource(R.color.red);
            }

            image_emp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // No bitmap yet means the photo is fetched for this position on demand. Once a
                    // bitmap is present, a tap opens it full-size instead.
                    if (list.get(position).getBitmap() == null) {
                        if (list.get(position).getPhoto_Availalbe().equalsIgnoreCase("1")) {
                            new GetEpunchEmpPhoto(list.get(position).getEmpCode(), list.get(position).getDocDate(), list.get(position).getPunch_Type(), position).execute();
                        }
                    } else {
                        Bitmap bmp = list.get(position).getBitmap();
                        ByteBuffer buffer = ByteBuffer.allocate(bmp.getByteCount());
                        bmp.copyPixelsToBuffer(buffer);
                        buffer.array();

                        ByteArrayOutputStream bytearraystream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect. The bytes
                        // reach the viewer through the "IMG_BYTE" extra.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, bytearraystream);
                        byte[] toByteArray = bytearraystream.toByteArray();

                        Intent in = new Intent(context, PinalImageView.class);
                        in.putExtra("IMG_BYTE", toByteArray);
                        context.startActivity(in);

                    }

                }
            });

            imageView_approve.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    // Choosing approve always clears any reject choice and its remark first.
                    list.get(position).setIsReject("false");
                    button_save_punching.setVisibility(View.VISIBLE);
                    imageView_reject.setImageResource(R.drawable.unselect_reject);
                    list.get(position).setApproval_Remark("");

                    // Tapping approve on an approved row toggles it back to undecided, clearing
                    // both flags.
                    if (list.get(position).getIsApprove().equalsIgnoreCase("1")) {
                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        list.get(position).setSelected("false");
                        list.get(position).setIsApprove("0");
                        list.get(position).setIsReject("0");
                        layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                        // These immediate colours are replaced when notifyDataSetChanged rebinds
                        // the row from the bean's flags.
                        color_indicatore.setBackgroundColor(Color.parseColor("#255083"));
                    } else {
                        imageView_approve.setImageResource(R.drawable.icon_approve_64);
                        list.get(position).setSelected("true");
                        list.get(position).setIsApprove("1");
                        list.get(position).setIsReject("0");
                        layout_main.setBackgroundResource(R.color.lightgreen);
                    }

                    epunchAdapter.notifyDataSetChanged();
                }
            });

            imageView_reject.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    imageView_approve.setImageResource(R.drawable.unselect_approve);
                    button_save_punching.setVisibility(View.VISIBLE);

                    // Tapping reject on a rejected row returns it to undecided and drops the
                    // remark.
                    if (list.get(position).getIsReject().equalsIgnoreCase("1")) {
                        imageView_reject.setImageResource(R.drawable.unselect_reject);
                        list.get(position).setIsReject("false");
                        layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                        color_indicatore.setBackgroundColor(Color.parseColor("#255083"));
                        list.get(position).setSelected("false");
                        list.get(position).setApproval_Remark("");
                        list.get(position).setIsApprove("0");
                        list.get(position).setIsReject("0");
                    } else {
                        imageView_reject.setImageResource(R.drawable.icon_reject_64);
                        list.get(position).setIsReject("true");
                        list.get(position).setSelected("true");
                        list.get(position).setIsApprove("0");
                        list.get(position).setIsReject("1");
                        layout_main.setBackgroundResource(R.color.mistyrose);
                        // A new rejection asks for a remark for this row. The flags are already
                        // set before the dialog opens.
                        showRemarkDialogep(position);
                    }

                    epunchAdapter.notifyDataSetChanged();
                }
            });


            return listitemview;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {
                    // Positions used by getCount, getItem and the click handlers now refer to this
                    // filtered list, not the full one.
                    list = (ArrayList<Epunch_Approval_Bean>) results.values;
                    notifyDataSetChanged();
                }


                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // The match is a case-insensitive substring test on getConcaratString. An
                    // empty constraint matches every entry, because contains("") is true. For
                    // example, "ra" matches "Ravi (E102)".
                    constraint = constraint.toString().toLowerCase();
                    FilterResults result = new FilterResults();
                    ArrayList<Epunch_Approval_Bean> oldItems = new ArrayList<>();
                    for (int i = 0; i < FiltermovieItems.size(); i++) {
                        if (constraint != null || constraint.length() > 0) {
                            Epunch_Approval_Bean movieItem = FiltermovieItems.get(i);
                            if (FiltermovieItems.get(i).getConcaratString()
                                    .toString().toLowerCase().contains(constraint)) {
                                // The same bean objects are added, not copies, so edits made in
                                // the filtered view reach the full list.
                                oldItems.add(movieItem);

                            }
                        }
                    }
                    result.values = oldItems;
                    result.count = oldItems.size();
                    return result;
                }
            };
            return filter;
        }

    }

    /**
     * One row per list_ApproveDetails entry, laid out by SelectedLeaveType: LA, MP, SC, OSD, VR,
     * COF, OT, CERN, LOA, EXP or TRV. Any other code returns the default coff row with nothing
     * filled in. The approve and reject handlers keep these rules: Approve and Reject are never
     * both "1"; IsApprove and IsReject follow them as "true"/"false"; Selected is "true" only
     * while one of them is set.
     */
    private class Adapter_Approve extends BaseAdapter {
        private Context mContext;

        private String Flag_LeaveType;

        private ArrayList<ApproveDetails> mList = new ArrayList<ApproveDetails>();

        private TextView tv_empcap, tv_empCode, tv_fromDate;
        private TextView tv_fullHalf, tv_intime, tv_leaveType, tv_name;
        private TextView tv_outtime, tv_toDate, tv_totHours, tv_date;
        private TextView tv_totalDays, tv_reson, tv_fromtime, tv_totalcpa;
        private TextView tv_totime, tv_PunchType, tv_PunchTime, tv_PunchDate, tv_OTMinuts;
        private TextView tv_OT_Pay_Percentage, tv_osd_outtime, tv_osd_Intime;
        private TextView txt_exptype, txt_amount, txt_noofprsn, txt_location, tv_OSDType, tv_Project, tv_Activity;
        private TextView HotelName, NoOfNights, NoOfDays, NoOfPerson, Travel_Mode;
        private TextView txt_history, tv_DeligatedBy;

        private int SELECTED_ROW = 0;
        private LinearLayout layout_activity_detail, layout_travel_mode, layotu_Deligated_By;
        private ApproveDetails LB;
        private View Convertview;

        private TextView tv_shif_Req_Date, tv_shif_in_Date, tv_ChangShift, tv_ShShift, tv_FullHalf, tv_AttendanceDate, tv_In_Time, tv_Out_Time;

        private TextView tv_CoffDays, tv_CoffHours, tv_CoffMinutes, tv_Coff_Pay_Percentage;

        //Mobile Punch Visitor
        private TextView tv_Person_visitor, tv_Type_Visitor, tv_other_facility_visitor, tv_Mobile_visitor, tv_Add_remarks_visitor;
        private LinearLayout layout_main;

        // Loan Predeposite
        private TextView tv_EmpCode, tv_LoanType, tv_LoanPurpose, tv_FromDate, tv_ToDate, tv_FromTime, tv_ToTime, tv_DocNo;
        private TextView tv_LoanAmount, tv_LoanEMI, tv_EMI_StartDate, tv_Loan_Description;

        private LinearLayout layotu_Time, layotu_cpacity;
        private ImageView img_attch;


        public Adapter_Approve(Context mContext, ArrayList<ApproveDetails> mList, String Flag_LeaveType) {
            this.mContext = mContext;
            this.mList = mList;
            this.Flag_LeaveType = Flag_LeaveType;


        }

        @Override
        public int getCount() {
            // Count and items come from the activity's list_ApproveDetails, not from the mList
            // passed to the constructor.
            return list_ApproveDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return list_ApproveDetails.get(position);
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // The view argument is never reused; a fresh row is inflated on every call. Everything
            // a row shows therefore comes from its ApproveDetails and is rebuilt on each
            // notifyDataSetChanged().
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mposition = position;

            // default row; each request type below inflates its own layout
            Convertview = mInflater.inflate(
                    R.layout.listitem_approve_coff, null);

            layotu_Time = (LinearLayout) Convertview.findViewById(R.id.layotu_Time);
            layotu_Deligated_By = (LinearLayout) Convertview.findViewById(R.id.layotu_Deligated_By);
            // LB is a field that holds whichever row getView bound last. The click handlers below
            // therefore re-read list_ApproveDetails.get(position) instead of using LB, because by
            // the time of a tap LB usually belongs to another row.
            LB = list_ApproveDetails.get(position);

            if (SelectedLeaveType.equalsIgnoreCase("LA")) {
                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_new, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                ImageView imageView_attch = (ImageView) Convertview.findViewById(R.id.leave_imgattch);

                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
                tv_leaveType = (TextView) Convertview.findViewById(R.id.tv_leaveType);
                tv_fullHalf = (TextView) Convertview.findViewById(R.id.tv_fullHalf);
                tv_fromDate = (TextView) Convertview.findViewById(R.id.tv_fromDate);
                tv_toDate = (TextView) Convertview.findViewById(R.id.tv_toDate);
                tv_fromtime = (TextView) Convertview.findViewById(R.id.tv_fromtime);
                tv_totime = (TextView) Convertview.findViewById(R.id.tv_totime);
                tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
                tv_totalDays = (TextView) Convertview.findViewById(R.id.tv_totalDays);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
                tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);
                tv_empcap = (TextView) Convertview.findViewById(R.id.tv_empcap);
                tv_totalcpa = (TextView) Convertview.findViewById(R.id.tv_totalcpa);
                tv_totalcpa.setPaintFlags(tv_totalcpa.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                layotu_Time = (LinearLayout) Convertview.findViewById(R.id.layotu_Time);
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);

                layotu_cpacity = (LinearLayout) Convertview.findViewById(R.id.layotu_cpacity);

                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText(DateFormeter.StanderDateFormate(LB.getDocDate()));
                tv_leaveType.setText("LeaveType - " + LB.getLeaveType());
                tv_fullHalf.setText("Full/Half - " + LB.getFullHalf());
                tv_fromDate.setText("From Date - " + DateFormeter.StanderDateFormate(LB.getFromDate()));
                tv_toDate.setText("To Date- " + DateFormeter.StanderDateFormate(LB.getToDate()));
                tv_fromtime.setText("From Time- " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
                tv_totime.setText("To Time- " + DateFormeter.StanderTimeOnly(LB.getToTime()));
                tv_reson.setText("Reason - " + LB.getReason());
                tv_totalDays.setText("Total Days (" + LB.getTotDays() + ")");
                tv_empCode.setText("");
                tv_empcap.setText("Min. Capacity : " + LB.getCapacity_Per() + "%");
                // Capacity_Per must hold a whole number. Integer.parseInt throws
                // NumberFormatException on an empty string or a value such as "12.5", which aborts
                // drawing the row. A value above zero shows the capacity line in green with the
                // underlined details link; zero or below hides both.
                if (Integer.parseInt(LB.getCapacity_Per().toString()) > 0) {

                    tv_empcap.setTextColor(Color.parseColor("#00C200"));
                    tv_totalcpa.setVisibility(View.VISIBLE);
                    tv_totalcpa.setTextColor(Color.parseColor("#0069a9"));
                } else {
                    tv_empcap.setTextColor(getResources().getColor(R.color.red));
                    tv_totalcpa.setVisibility(View.GONE);
                    tv_empcap.setVisibility(View.GONE);
                }
                // Tapping the underlined capacity text loads the capacity details for this row's
                // DocNo and DocSrNo.
                tv_totalcpa.setOnClickListener(new View.OnClickListener() {

                    int mId = position;

                    @Override
                    public void onClick(View v) {
                        String DocNoCpa = list_ApproveDetails.get(position).getDocNo().toString();
                        String DocSrNoCpa = list_ApproveDetails.get(position).getDocSrNo().toString();
                        new GetCapacityDetailsJson(DocNoCpa, DocSrNoCpa).execute();

                    }
                });
                // An empty FromTime hides the whole from/to time row.
                if (LB.getFromTime().equalsIgnoreCase("")) {
                    layotu_Time.setVisibility(View.GONE);
                } else {
                    layotu_Time.setVisibility(View.VISIBLE);
                }
                // Restores the mark from the row flags on each redraw. Approve is checked first,
                // so it would win if both were "1", but the handlers never set both.
                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // SelectedLeaveType is read when the tap happens, not when the row was
                        // bound. OT and CERN rows carry an attendance date DT, so their history is
                        // looked up by DT; every other type is looked up by DocDate.
                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // SelectedPosition is set first so that the get(SelectedPosition) reads
                        // further down refer to this same row.
                        SelectedPosition = position;
                        // Approve and reject exclude each other: tapping approve always clears the
                        // reject flag and icon before toggling approve.
                        list_ApproveDetails.get(position).setIsReject("false");
                        // The save button appears after any tap, even one that only clears a mark;
                        // nothing in this adapter hides it again.
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        // A second tap on an approved row withdraws the approval and returns
                        // Approve, Reject and Selected to their unset values.
                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundResource(R.color.theme_icons);

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);

                            String FromDate = list_ApproveDetails.get(SelectedPosition).getFromDate();
                            String ToDate = list_ApproveDetails.get(SelectedPosition).getToDate();

                            // LA and COF dates go through StanderDateFormate before the lock
                            // check, so validatePeriodLockNew receives the same form that the row
                            // displays. MP, SC and OSD pass their dates as received.
                            String FrmDate = DateFormeter.StanderDateFormate(FromDate);
                            String ToDt = DateFormeter.StanderDateFormate(ToDate);

                            // validatePeriodLockNew reports its result through the
                            // is_validatePeriodLock field, not a return value. The field must be
                            // read straight after this call, before anything else can run the
                            // check again.
                            validatePeriodLockNew(FrmDate, ToDt, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            // When the check leaves the flag false, the approval just made is
                            // undone: all five flags go back to their unset values, so the row
                            // redraws as neither approved nor rejected.
                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            } else {

                                String DocNoCpa = list_ApproveDetails.get(SelectedPosition).getDocNo();
                                String DocSrNoCpa = list_ApproveDetails.get(SelectedPosition).getDocSrNo();

                                // Capacity is fetched only for rows with Capacity_Per above zero.
                                // The same whole-number rule applies here, or parseInt throws on
                                // the tap.
                                if (Integer.parseInt(list_ApproveDetails.get(SelectedPosition).getCapacity_Per().toString()) > 0) {
                                    new GetCapacityJson(DocNoCpa, DocSrNoCpa).execute();
                                }
                            }
                        }
                        // This rebinds every row from the list flags. The icon and background set
                        // directly above last only until getView runs again, so the flags are what
                        // the row keeps. A row with neither Approve nor Reject at "1" falls back
                        // to the layout's own background.
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });
                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reject mirrors approve: it clears IsApprove and the approve icon first,
                        // then toggles reject. Unlike approve it leaves SelectedPosition alone, so
                        // SelectedPosition still points at the row of the last approve tap.
                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundResource(R.color.theme_icons);
                            list_ApproveDetails.get(position).setSelected("false");

                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);
                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            String FrmDate = DateFormeter.StanderDateFormate(FromDate);
                            String ToDt = DateFormeter.StanderDateFormate(ToDate);

                            validatePeriodLockNew(FrmDate, ToDt, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();

                            } else {

                                // The remark dialog opens only when the lock check passes. A
                                // reject that the check blocks is rolled back without asking for a
                                // remark.
                                showRemarkDialog(position);

                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                // IsPhotoAvailable "0" hides the attachment icon; any other value, including an
                // empty one, shows it.
                if (LB.getIsPhotoAvailable().equalsIgnoreCase("0")) {
                    imageView_attch.setVisibility(View.GONE);
                } else {
                    imageView_attch.setVisibility(View.VISIBLE);
                }

                imageView_attch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // SELECTED_ROW holds the tapped row only for building the extras below;
                        // every attachment tap overwrites it.
                        SELECTED_ROW = position;

                        Intent openImage = new Intent(mContext, Activity_LeaveImageView.class);
                        openImage.putExtra("Id", String.valueOf(SELECTED_ROW));
                        openImage.putExtra("DocNo", list_ApproveDetails.get(SELECTED_ROW).getDocNo());
                        openImage.putExtra("EmpCode", list_ApproveDetails.get(SELECTED_ROW).getEmpCode());
                        openImage.putExtra("DocSrNo", list_ApproveDetails.get(SELECTED_ROW).getDocSrNo());
                        // This viewer gets DocDate in StanderDateFormate form, while the expense
                        // viewer gets the raw value.
                        String DocDate = DateFormeter.StanderDateFormate(list_ApproveDetails.get(SELECTED_ROW).getDocDate());
                        openImage.putExtra("DocDate", DocDate);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity context.
                        openImage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(openImage);
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("MP")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_mp, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);

                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
                tv_PunchType = (TextView) Convertview.findViewById(R.id.tv_PunchType);
                tv_PunchDate = (TextView) Convertview.findViewById(R.id.tv_PunchDate);
                tv_PunchTime = (TextView) Convertview.findViewById(R.id.tv_PunchTime);
                tv_EmpCode = (TextView) Convertview.findViewById(R.id.tv_EmpCode);
                tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
                tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                // MP shows DocDate and PunchDate as received, without StanderDateFormate, unlike
                // LA.
                tv_date.setText(LB.getDocDate());
                tv_PunchType.setText("Punch Type - " + LB.getPunchType());
                tv_PunchDate.setText("Punch Date - " + LB.getPunchDate());
                tv_PunchTime.setText("Punch Time - " + DateFormeter.StanderTimeOnly(LB.getPunchTime()));
                tv_EmpCode.setText("EmpCode - " + LB.getEmpCode());
                tv_reson.setText("Reason - " + LB.getReason());
                tv_empCode.setText("EMP Code : " + LB.getEmpCode());

                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }
                    }
                });

                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            // A punch concerns a single day, so PunchDate is passed as both ends
                            // of the range checked against the period lock.
                            String FromDate = list_ApproveDetails.get(position).getPunchDate();
                            String ToDate = list_ApproveDetails.get(position).getPunchDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            String FromDate = list_ApproveDetails.get(position).getPunchDate();
                            String ToDate = list_ApproveDetails.get(position).getPunchDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();

                            } else {

                                showRemarkDialog(position);

                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("SC")) {
                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_sc, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);

                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
                tv_ShShift = (TextView) Convertview.findViewById(R.id.tv_ShShift);
                tv_ChangShift = (TextView) Convertview.findViewById(R.id.tv_ChangShift);
                tv_shif_in_Date = (TextView) Convertview.findViewById(R.id.tv_shif_in_Date);
                tv_shif_Req_Date = (TextView) Convertview.findViewById(R.id.tv_shif_Req_Date);
                tv_In_Time = (TextView) Convertview.findViewById(R.id.tv_In_Time);
                tv_Out_Time = (TextView) Convertview.findViewById(R.id.tv_Out_Time);
                tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
                tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);
                tv_empCode.setText("EMP Code : " + LB.getEmpCode());

                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText(LB.getDocDate());
                tv_ShShift.setText("Scheduled Shift : " + LB.getSchshift());
                tv_ChangShift.setText("Required Shift : " + LB.getChangeShift());
                tv_shif_in_Date.setText("Schedule Date : " + LB.getDocDate());
                tv_shif_Req_Date.setText("Shift Change Date : " + LB.getReqDate());
                tv_In_Time.setText("In Time - " + DateFormeter.StanderTimeOnly(LB.getShift_InTime()));
                tv_Out_Time.setText("Out Time - " + DateFormeter.StanderTimeOnly(LB.getShift_OutTime()));
                tv_reson.setText("Reason - " + LB.getReason());

                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }
                    }
                });

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            // A shift change concerns a single day, so ReqDate is both ends of the
                            // lock range. This is the date that is checked, not the Schedule Date
                            // shown from DocDate.
                            String FromDate = list_ApproveDetails.get(SelectedPosition).getReqDate();
                            String ToDate = list_ApproveDetails.get(SelectedPosition).getReqDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            }

                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // SC sets SelectedPosition on reject as well as on approve.
                        SelectedPosition = position;
                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            String FromDate = list_ApproveDetails.get(position).getReqDate();
                            String ToDate = list_ApproveDetails.get(position).getReqDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            } else {

                                showRemarkDialog(position);

                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });


            } else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {
                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_osd, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
                tv_FromDate = (TextView) Convertview.findViewById(R.id.tv_FromDate);
                tv_ToDate = (TextView) Convertview.findViewById(R.id.tv_ToDate);
                tv_FromTime = (TextView) Convertview.findViewById(R.id.tv_FromTime);
                tv_ToTime = (TextView) Convertview.findViewById(R.id.tv_ToTime);
                tv_totalDays = (TextView) Convertview.findViewById(R.id.tv_totalDays);
                tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
                tv_Activity = (TextView) Convertview.findViewById(R.id.tv_Activity);
                tv_Project = (TextView) Convertview.findViewById(R.id.tv_Project);
                tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);
                tv_empCode.setText("EMP Code : " + LB.getEmpCode());

                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText(LB.getDocDate());
                tv_FromDate.setText("From Date : " + LB.getFromDate());
                tv_ToDate.setText("To Date : " + LB.getToDate());
                tv_FromTime.setText("From Time : " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
                tv_ToTime.setText("To Time : " + DateFormeter.StanderTimeOnly(LB.getToTime()));
                tv_totalDays.setText("Total Days (" + LB.getTotDays() + ")");
                tv_reson.setText("Reason - " + LB.getReason());
                tv_Activity.setText("Activity : " + LB.getActivityType());
                tv_Project.setText("Project : " + LB.getProject());

                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                tv_OSDType = (TextView) Convertview.findViewById(R.id.tv_OSDType);
                // OSDType "1" tints the row and shows the type label. An approve or reject mark
                // applied further down replaces this tint, because the mark colours are set after
                // it.
                if (list_ApproveDetails.get(position).getOSDType().equalsIgnoreCase("1")) {
                    layout_main.setBackgroundColor(Color.parseColor("#ffe4b5"));
                    tv_OSDType.setVisibility(View.VISIBLE);
                } else {
                    tv_OSDType.setVisibility(View.GONE);
                }

                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }
                    }
                });

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            // OSD passes FromDate and ToDate to the lock check as received,
                            // without StanderDateFormate.
                            String FromDate = list_ApproveDetails.get(SelectedPosition).getFromDate();
                            String ToDate = list_ApproveDetails.get(SelectedPosition).getToDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();

                            } else {

                                showRemarkDialog(position);

                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("VR")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_visitor, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve_Visitor);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject_Visitor);

                tv_name = (TextView) Convertview.findViewById(R.id.tv_name_visitor);
                tv_Mobile_visitor = (TextView) Convertview.findViewById(R.id.tv_Mobile_visitor);
                tv_Person_visitor = (TextView) Convertview.findViewById(R.id.tv_Person_visitor);
                tv_Type_Visitor = (TextView) Convertview.findViewById(R.id.tv_Type_Visitor);
                tv_other_facility_visitor = (TextView) Convertview.findViewById(R.id.tv_other_facility_visitor);
                tv_Add_remarks_visitor = (TextView) Convertview.findViewById(R.id.tv_Add_remarks_visitor);
                tv_date = (TextView) Convertview.findViewById(R.id.tv_date_visitor);
                tv_FromDate = (TextView) Convertview.findViewById(R.id.tv_FromDate_visitor);
                tv_ToDate = (TextView) Convertview.findViewById(R.id.tv_ToDate_Visitor);
                tv_FromTime = (TextView) Convertview.findViewById(R.id.tv_FromTime_Visitor);
                tv_totalDays = (TextView) Convertview.findViewById(R.id.tv_totalDays_visitor);
                tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson_visitor);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo_visitor);
                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_date.setText(LB.getDocDate());
                // VisitorCount "0" shows only the named visitor; any other value appends it as
                // "And n Others". An empty company leaves out the bracketed company name.
                if (LB.getVisitorCount().equalsIgnoreCase("0")) {
                    if (LB.getVisitorCompany().equalsIgnoreCase(""))
                        tv_name.setText("Visitor Name : " + LB.getVisitorName());
                    else
                        tv_name.setText("Visitor Name : " + LB.getVisitorName() + " (" + LB.getVisitorCompany() + ")");
                }
                if (!LB.getVisitorCount().equalsIgnoreCase("0")) {
                    if (LB.getVisitorCompany().equalsIgnoreCase(""))
                        tv_name.setText("Visitor Name : " + LB.getVisitorName() + " And  " + LB.getVisitorCount() + "  Others");
                    else
                        tv_name.setText("Visitor Name : " + LB.getVisitorName() + " (" + LB.getVisitorCompany() + ")" + " And  " + LB.getVisitorCount() + "  Others");
                }
                tv_Mobile_visitor.setText("Visitor Mobile : " + LB.getVisitorMobile());
                tv_Person_visitor.setText("Visiting Person : " + LB.getVisitorPerson() + " (" + LB.getVisitorDept() + ")");
                tv_FromDate.setText("From Date : " + LB.getFromDate());
                tv_ToDate.setText("To Date : " + LB.getToDate());
                tv_FromTime.setText("Visit Time : " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
                tv_Type_Visitor.setText("Visit Type : " + LB.getVisitorType());
                tv_other_facility_visitor.setText("Other Facility : " + LB.getVisitorOtherFacility());
                tv_Add_remarks_visitor.setText("Additional Remarks : " + LB.getVisitorAddRemarks());
                tv_reson.setText("Visit Purpose - " + LB.getReason());

                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main_visitor);

                // sdf has no explicit locale, so the month abbreviation in ToDate is parsed in the
                // device's default locale. Today is formatted and parsed back with the same
                // pattern to drop the time of day. A visit whose ToDate is today therefore counts
                // as still open, and only earlier dates grey the row.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

                // ToDate must follow the dd-MMM-yyyy pattern for the past-visit check to run.
                try {

                    // visits that already ended are greyed out and can no longer be approved or rejected
                    if (sdf.parse(LB.getToDate()).compareTo(sdf.parse(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()))) < 0) {

                        layout_main.setBackgroundColor(Color.GRAY);
                        imageView_approve.setVisibility(View.GONE);
                        imageView_reject.setVisibility(View.GONE);
                    } else {
                        layout_main.setBackgroundColor(Color.WHITE);
                        imageView_approve.setVisibility(View.VISIBLE);
                        imageView_reject.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    // If the date cannot be parsed, the row keeps the background and button
                    // visibility its layout defines, so the approve and reject buttons are not
                    // hidden.
                    e.printStackTrace();
                }

                txt_history = (TextView) Convertview.findViewById(R.id.txt_history_visitor);
                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });
                // This runs after the past-visit grey, so a marked row shows its mark colour
                // instead of grey.
                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                // VR approve runs no period-lock check; the approval stands as soon as it is
                // toggled on.
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            String FromDate = list_ApproveDetails.get(SelectedPosition).getFromDate();
                            String ToDate = list_ApproveDetails.get(SelectedPosition).getToDate();
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            // VR reject asks for a remark straight away, with no lock check.
                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });
            } else if (SelectedLeaveType.equalsIgnoreCase("COF")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_coff, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                ImageView imageView_attch = (ImageView) Convertview.findViewById(R.id.leave_imgattch);
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
                tv_FromDate = (TextView) Convertview.findViewById(R.id.tv_FromDate);
                tv_ToDate = (TextView) Convertview.findViewById(R.id.tv_ToDate);
                tv_FromTime = (TextView) Convertview.findViewById(R.id.tv_FromTime);
                tv_ToTime = (TextView) Convertview.findViewById(R.id.tv_ToTime);
                tv_fullHalf = (TextView) Convertview.findViewById(R.id.tv_FullHalf);
                tv_totalDays = (TextView) Convertview.findViewById(R.id.tv_totalDays);
                tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
                tv_totHours = (TextView) Convertview.findViewById(R.id.tv_totHours);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
                tv_totalcpa = (TextView) Convertview.findViewById(R.id.tv_totalcpa);
                tv_totalcpa.setPaintFlags(tv_totalcpa.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // In the coff layout the employee-code view has the id tv_code1, not tv_code.
                tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code1);
                tv_empCode.setText("EMP Code : " + LB.getEmpCode());

                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText(LB.getDocDate());
                tv_FromDate.setText("From Date : " + DateFormeter.StanderDateFormate(LB.getFromDate()));
                tv_ToDate.setText("To Date : " + DateFormeter.StanderDateFormate(LB.getToDate()));
                tv_FromTime.setText("From Time : " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
                tv_ToTime.setText("To Time : " + DateFormeter.StanderTimeOnly(LB.getToTime()));
                tv_fullHalf.setText("Full/Half : " + LB.getFullHalf());
                tv_totalDays.setText("Total Days (" + LB.getTotDays() + ")");
                tv_reson.setText("Reason : " + LB.getReason());
                tv_totHours.setText("Total Hours : " + LB.getTotHours());
                tv_empcap = (TextView) Convertview.findViewById(R.id.tv_empcap);
                tv_empcap.setText("Min. Capacity : " + LB.getCapacity_Per() + "%");


                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });

                if (Integer.parseInt(LB.getCapacity_Per().toString()) > 0) {
                    tv_empcap.setTextColor(Color.parseColor("#00C200"));
                    tv_totalcpa.setVisibility(View.VISIBLE);
                    tv_totalcpa.setTextColor(Color.parseColor("#0069a9"));
                } else {
                    tv_totalcpa.setVisibility(View.GONE);
                    tv_empcap.setVisibility(View.GONE);
                }
                tv_totalcpa.setOnClickListener(new View.OnClickListener() {

                    int mId = position;

                    @Override
                    public void onClick(View v) {
                        String DocNoCpa = list_ApproveDetails.get(position).getDocNo().toString();
                        String DocSrNoCpa = list_ApproveDetails.get(position).getDocSrNo().toString();
                        new GetCapacityDetailsJson(DocNoCpa, DocSrNoCpa).execute();

                    }
                });
                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);

                            String FromDate = list_ApproveDetails.get(SelectedPosition).getFromDate();
                            String ToDate = list_ApproveDetails.get(SelectedPosition).getToDate();

                            String FrmDate = DateFormeter.StanderDateFormate(FromDate);
                            String ToDt = DateFormeter.StanderDateFormate(ToDate);

                            validatePeriodLockNew(FrmDate, ToDt, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            } else {

                                String DocNoCpa = list_ApproveDetails.get(SelectedPosition).getDocNo();
                                String DocSrNoCpa = list_ApproveDetails.get(SelectedPosition).getDocSrNo();

                                // Same rule as LA: capacity is fetched only for Capacity_Per above
                                // zero, and the value must parse as a whole number.
                                if (Integer.parseInt(list_ApproveDetails.get(SelectedPosition).getCapacity_Per().toString()) > 0) {
                                    new GetCapacityJson(DocNoCpa, DocSrNoCpa).execute();
                                }
                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);
                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            String FrmDate = DateFormeter.StanderDateFormate(FromDate);
                            String ToDt = DateFormeter.StanderDateFormate(ToDate);
                            validatePeriodLockNew(FrmDate, ToDt, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();

                            } else {

                                showRemarkDialog(position);
                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                // Same attachment rule as LA: only "0" hides the icon.
                if (LB.getIsPhotoAvailable().equalsIgnoreCase("0")) {
                    imageView_attch.setVisibility(View.GONE);
                } else {
                    imageView_attch.setVisibility(View.VISIBLE);
                }

                imageView_attch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SELECTED_ROW = position;

                        Intent openImage = new Intent(mContext, Activity_CoffImageView.class);
                        openImage.putExtra("Id", String.valueOf(SELECTED_ROW));
                        openImage.putExtra("DocNo", list_ApproveDetails.get(SELECTED_ROW).getDocNo());
                        openImage.putExtra("EmpCode", list_ApproveDetails.get(SELECTED_ROW).getEmpCode());
                        openImage.putExtra("DocSrNo", list_ApproveDetails.get(SELECTED_ROW).getDocSrNo());
                        String DocDate = DateFormeter.StanderDateFormate(list_ApproveDetails.get(SELECTED_ROW).getDocDate());
                        openImage.putExtra("DocDate", DocDate);
                        openImage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(openImage);
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("OT")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_ot, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_AttendanceDate = (TextView) Convertview.findViewById(R.id.tv_AttendanceDate);
                tv_OTMinuts = (TextView) Convertview.findViewById(R.id.tv_OTMinuts);
                tv_OT_Pay_Percentage = (TextView) Convertview.findViewById(R.id.tv_OT_Pay_Percentage);
                tv_EmpCode = (TextView) Convertview.findViewById(R.id.tv_EmpCode);
                tv_intime = (TextView) Convertview.findViewById(R.id.tv_intime);
                tv_outtime = (TextView) Convertview.findViewById(R.id.tv_outtime);
                tv_osd_Intime = (TextView) Convertview.findViewById(R.id.tv_osd_Intime);
                tv_osd_outtime = (TextView) Convertview.findViewById(R.id.tv_osd_outtime);
                LinearLayout layout_osdinout = (LinearLayout) Convertview.findViewById(R.id.layout_osdinout);
                TextView txt_osdinout = (TextView) Convertview.findViewById(R.id.txt_osdinout);
                TextView txt_inout = (TextView) Convertview.findViewById(R.id.txt_inout);

                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                // OT and CERN rows show the attendance date DT in StanderDateFormate form; these
                // layouts have no document date line.
                tv_AttendanceDate.setText("Attend Date : " + DateFormeter.StanderDateFormate(LB.getDT()));
                tv_OTMinuts.setText("OT Minutes : " + LB.getOT_Minutes());
                tv_OT_Pay_Percentage.setText("OT Pay Percentage : " + LB.getOT_Pay_Percentage() + "%");
                tv_EmpCode.setText("Employee Code : " + LB.getEmpCode());
                tv_intime.setText("In Time : " + LB.getIn_Time());
                tv_outtime.setText("Out Time : " + LB.getOut_Time());
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);


                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // In OT rows the first arm is the one taken, unless SelectedLeaveType
                        // changes before the tap.
                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });

                // A value equal to this placeholder hides the OSD in-time. Either OSD time
                // matching it also hides the shared OSD heading, so the heading shows only when
                // both times are present.
                if (LB.getOSD_InTime().equalsIgnoreCase("1900-01-01T00:00:00+00:00")) {
                    tv_osd_Intime.setVisibility(View.GONE);
                    txt_osdinout.setVisibility(View.GONE);
                } else {
                    tv_osd_Intime.setText("OSD In Time : " + DateFormeter.Standerd_datefor_notification(LB.getOSD_InTime()));
                }
                if (LB.getOSD_OutTime().equalsIgnoreCase("1900-01-01T00:00:00+00:00")) {
                    tv_osd_outtime.setVisibility(View.GONE);
                    txt_osdinout.setVisibility(View.GONE);
                } else {
                    tv_osd_outtime.setText("OSD Out Time : " + DateFormeter.Standerd_datefor_notification(LB.getOSD_OutTime()));
                }
                // In and out times are compared in dd-MMM-yyyy HH:mm form, unlike the OSD times
                // above. Each one hides itself, and the shared heading, when it equals the
                // placeholder.
                if (LB.getIn_Time().equalsIgnoreCase("01-Jan-1900 00:00")) {
                    tv_intime.setVisibility(View.GONE);
                    txt_inout.setVisibility(View.GONE);
                }
                if (LB.getOut_Time().equalsIgnoreCase("01-Jan-1900 00:00")) {
                    tv_outtime.setVisibility(View.GONE);
                    txt_inout.setVisibility(View.GONE);
                }

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                // OT approve runs no lock check and sends no request; only the flags, icons and
                // save button change.
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            // OT reject opens the remark dialog straight away, with no lock check.
                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_cern, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_EmpCode = (TextView) Convertview.findViewById(R.id.tv_EmpCode);
                tv_AttendanceDate = (TextView) Convertview.findViewById(R.id.tv_AttendanceDate);
                tv_CoffMinutes = (TextView) Convertview.findViewById(R.id.tv_CoffMinutes);
                tv_CoffHours = (TextView) Convertview.findViewById(R.id.tv_CoffHours);
                tv_CoffDays = (TextView) Convertview.findViewById(R.id.tv_CoffDays);
                tv_Coff_Pay_Percentage = (TextView) Convertview.findViewById(R.id.tv_Coff_Pay_Percentage);
                tv_intime = (TextView) Convertview.findViewById(R.id.tv_intime);
                tv_outtime = (TextView) Convertview.findViewById(R.id.tv_outtime);
                tv_osd_Intime = (TextView) Convertview.findViewById(R.id.tv_osd_Intime);
                tv_osd_outtime = (TextView) Convertview.findViewById(R.id.tv_osd_outtime);
                tv_name.setText("EMP : " + LB.getEmpName());
                tv_EmpCode.setText("Employee Code : " + LB.getEmpCode() + "(" + LB.getEmpName() + ")");
                tv_AttendanceDate.setText("Attend Date : " + DateFormeter.StanderDateFormate(LB.getDT()));
                tv_CoffMinutes.setText("COFF Minutes : " + LB.getCOFF_Minutes());
                tv_CoffHours.setText("COFF Hours : " + LB.getCOFF_Hours());
                tv_CoffDays.setText("COFF Days : " + LB.getCoff_x0020_Days());
                tv_Coff_Pay_Percentage.setText("COFF Pay Percentage : " + LB.getCOFF_Pay_Percentage() + "%");
                tv_intime.setText("In Time : " + LB.getIn_Time());
                tv_outtime.setText("Out Time : " + LB.getOut_Time());
                TextView txt_inout = (TextView) Convertview.findViewById(R.id.txt_inout);
                TextView txt_osdinout = (TextView) Convertview.findViewById(R.id.txt_osdinout);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // In CERN rows the first arm is the one taken, so history is keyed on the
                        // attendance date DT.
                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }
                    }
                });

                // Same placeholder rule as OT: either missing OSD time hides the shared OSD
                // heading.
                if (LB.getOSD_InTime().equalsIgnoreCase("1900-01-01T00:00:00+00:00")) {
                    tv_osd_Intime.setVisibility(View.GONE);
                    txt_osdinout.setVisibility(View.GONE);
                } else {
                    tv_osd_Intime.setText("OSD In Time : " + DateFormeter.Standerd_datefor_notification(LB.getOSD_InTime()));
                }
                if (LB.getOSD_OutTime().equalsIgnoreCase("1900-01-01T00:00:00+00:00")) {
                    tv_osd_outtime.setVisibility(View.GONE);
                    txt_osdinout.setVisibility(View.GONE);
                } else {
                    tv_osd_outtime.setText("OSD Out Time : " + DateFormeter.Standerd_datefor_notification(LB.getOSD_OutTime()));
                }
                // Either placeholder in or out time hides the shared in/out heading.
                if (LB.getIn_Time().equalsIgnoreCase("01-Jan-1900 00:00")) {
                    tv_intime.setVisibility(View.GONE);
                    txt_inout.setVisibility(View.GONE);
                }
                if (LB.getOut_Time().equalsIgnoreCase("01-Jan-1900 00:00")) {
                    tv_outtime.setVisibility(View.GONE);
                    txt_inout.setVisibility(View.GONE);
                }

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                // CERN approve, like OT, only toggles the flags, with no lock check.
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            // CERN reject asks for a remark straight away, with no lock check.
                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("LOA")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_loa, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);

                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
                tv_LoanType = (TextView) Convertview.findViewById(R.id.tv_LoanType);
                tv_Loan_Description = (TextView) Convertview.findViewById(R.id.tv_Loan_Description);
                tv_LoanAmount = (TextView) Convertview.findViewById(R.id.tv_LoanAmount);
                tv_LoanEMI = (TextView) Convertview.findViewById(R.id.tv_LoanEMI);
                tv_LoanPurpose = (TextView) Convertview.findViewById(R.id.tv_LoanPurpose);
                tv_EMI_StartDate = (TextView) Convertview.findViewById(R.id.tv_EMI_StartDate);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
                tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);
                tv_empCode.setText("EMP Code : " + LB.getEmpCode());

                tv_date.setText(DateFormeter.StanderDateFormate(LB.getDocDate()));
                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_LoanType.setText("Loan Type : " + LB.getLoan_Desc());
                tv_Loan_Description.setText("Loan Description : " + LB.getLoan_Desc());
                tv_LoanAmount.setText("Loan Amount : " + LB.getLoan_Amount());
                tv_LoanEMI.setText("Loan EMI : " + LB.getLoan_EMI());
                tv_LoanPurpose.setText("Loan Purpose : " + LB.getLoan_Purpose());
                tv_EMI_StartDate.setText("EMI Start Date : " + DateFormeter.StanderDateFormate(LB.getEMI_Start_Date()));
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);

                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            // LOA, EXP and TRV withdraw to the white colour resource, while MP,
                            // SC, OSD, VR, COF, OT and CERN parse a literal white and LA uses
                            // theme_icons.
                            layout_main.setBackgroundResource(R.color.white);

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);
                            // Loan_Amount must be numeric, since Double.parseDouble throws
                            // NumberFormatException on an empty or non-numeric string. The format
                            // uses the device locale with no grouping and drops a zero fraction:
                            // 25000.0 becomes "25000", 1234.5 becomes "1234.5" (or "1234,5" in a
                            // locale with a decimal comma), and 10.12345 is cut to three places as
                            // "10.123".
                            CLAIM_AMOUNT = adjustmentFormat.format(Double.parseDouble(list_ApproveDetails.get(position).getLoan_Amount())).toString();

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            // CLAIM_AMOUNT is set just before this call. LOA approve skips the
                            // period-lock check and goes straight to the amount dialog.
                            ShowExpamountDialog("");
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundResource(R.color.white);
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("EXP")) {

                Convertview = mInflater.inflate(
                        R.layout.list_approve_expense, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                tv_name = (TextView) Convertview.findViewById(R.id.exp_name);
                tv_date = (TextView) Convertview.findViewById(R.id.exp_date);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.exp_DocNo);
                tv_empCode = (TextView) Convertview.findViewById(R.id.exp_code);
                txt_amount = (TextView) Convertview.findViewById(R.id.exp_Amount);
                txt_exptype = (TextView) Convertview.findViewById(R.id.exp_exptype);
                txt_location = (TextView) Convertview.findViewById(R.id.exp_location);
                img_attch = (ImageView) Convertview.findViewById(R.id.exp_imgattch);
                tv_FromDate = (TextView) Convertview.findViewById(R.id.exp_FromDate);
                tv_ToDate = (TextView) Convertview.findViewById(R.id.exp_ToDate);
                tv_FromDate.setText("From Date : " + DateFormeter.StanderDateFormate(LB.getFromDate()));
                tv_ToDate.setText("To Date : " + DateFormeter.StanderDateFormate(LB.getToDate()));
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText("Date : " + DateFormeter.StanderDateFormate(LB.getDocDate()));
                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_empCode.setText("    " + LB.getEmpCode());
                txt_amount.setText("Amount : " + LB.getAmount());
                txt_exptype.setText("Exp.Type : " + LB.getExpType_Name());
                txt_location.setText("Location : " + LB.getLocation());
                tv_Activity = (TextView) Convertview.findViewById(R.id.exp_Activity);
                tv_Project = (TextView) Convertview.findViewById(R.id.exp_Project);
                tv_Activity.setText("Activity : " + LB.getActivityName());
                tv_Project.setText("Project : " + LB.getProjectName());
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                layout_travel_mode = (LinearLayout) Convertview.findViewById(R.id.layout_travel_mode);
                HotelName = (TextView) Convertview.findViewById(R.id.HotelName);
                HotelName.setText("HotelName : " + LB.getHotelName());
                NoOfDays = (TextView) Convertview.findViewById(R.id.NoOfDays);
                NoOfDays.setText("Days : " + LB.getNoOfDays());
                NoOfNights = (TextView) Convertview.findViewById(R.id.NoOfNights);
                NoOfNights.setText("Nights : " + LB.getNoOfNights());
                Travel_Mode = (TextView) Convertview.findViewById(R.id.Travel_Mode);
                Travel_Mode.setText("Travel BY : " + LB.getTravelMode_Name());
                NoOfPerson = (TextView) Convertview.findViewById(R.id.NoOfPerson);
                NoOfPerson.setText("Persons : " + LB.getNoOfPerson());
                TextView line_mode = (TextView) Convertview.findViewById(R.id.line_mode);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);
                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });
                TextView txt_additionalinfo = (TextView) Convertview.findViewById(R.id.txt_additionalinfo);
                txt_additionalinfo.setText("Additional Info. : " + LB.getReason());

                // Travel and other expenses hide the hotel, days, nights and persons block and
                // show the travel mode instead. Every other expense type shows the block and hides
                // the mode. The match ignores case.
                if (LB.getExpType_Name().equalsIgnoreCase("travel") || LB.getExpType_Name().equalsIgnoreCase("other")) {
                    layout_travel_mode.setVisibility(View.GONE);
                    line_mode.setVisibility(View.GONE);
                    Travel_Mode.setVisibility(View.VISIBLE);

                } else {
                    layout_travel_mode.setVisibility(View.VISIBLE);
                    line_mode.setVisibility(View.VISIBLE);
                    Travel_Mode.setVisibility(View.GONE);

                }

                if (LB.getIsPhotoAvailable().equalsIgnoreCase("0")) {
                    img_attch.setVisibility(View.GONE);
                } else {
                    img_attch.setVisibility(View.VISIBLE);
                }

                // EXP reads the mark from LB, which during binding is this same row.
                if ((LB.getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((LB.getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }
                img_attch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SELECTED_ROW = position;
                        Intent openImage = new Intent(mContext, Activity_Expense_ViewImage.class);
                        openImage.putExtra("Id", String.valueOf(SELECTED_ROW));
                        openImage.putExtra("DocNo", list_ApproveDetails.get(SELECTED_ROW).getDocNo());
                        openImage.putExtra("DocSrNo", list_ApproveDetails.get(SELECTED_ROW).getDocSrNo());
                        // The expense viewer gets DocDate exactly as received, plus the attachment
                        // extension. The employee code goes under the key EmpNo, not EmpCode.
                        openImage.putExtra("DocDate", list_ApproveDetails.get(SELECTED_ROW).getDocDate());
                        openImage.putExtra("EmpNo", list_ApproveDetails.get(SELECTED_ROW).getEmpCode());
                        openImage.putExtra("Ext", list_ApproveDetails.get(SELECTED_ROW).getAttachment_Extention());
                        openImage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(openImage);
                    }
                });

                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundResource(R.color.white);
                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            // Amount must be numeric or Double.parseDouble throws. It is formatted
                            // the same way as the loan amount, so 1500.00 becomes "1500" with no
                            // thousands separator.
                            CLAIM_AMOUNT = adjustmentFormat.format(Double.parseDouble(list_ApproveDetails.get(position).getAmount())).toString();

                            ShowExpamountDialog("");
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundResource(R.color.white);
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("TRV")) {

                Convertview = mInflater.inflate(
                        R.layout.list_approve_travel, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                tv_name = (TextView) Convertview.findViewById(R.id.exp_name);
                tv_date = (TextView) Convertview.findViewById(R.id.exp_date);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.exp_DocNo);
                tv_empCode = (TextView) Convertview.findViewById(R.id.exp_code);
                txt_amount = (TextView) Convertview.findViewById(R.id.exp_Amount);
                txt_exptype = (TextView) Convertview.findViewById(R.id.exp_exptype);
                txt_location = (TextView) Convertview.findViewById(R.id.exp_location);
                img_attch = (ImageView) Convertview.findViewById(R.id.exp_imgattch);
                tv_FromDate = (TextView) Convertview.findViewById(R.id.exp_FromDate);
                tv_ToDate = (TextView) Convertview.findViewById(R.id.exp_ToDate);
                tv_FromDate.setText("From Date : " + DateFormeter.StanderDateFormate(LB.getFromDate()));
                tv_ToDate.setText("To Date : " + DateFormeter.StanderDateFormate(LB.getToDate()));
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText("Date : " + DateFormeter.StanderDateFormate(LB.getDocDate()));
                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_empCode.setText("    " + LB.getEmpCode());
                txt_amount.setText("Amount : " + LB.getAmount());
                txt_location.setText("Place : " + LB.getLocation());
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                layout_travel_mode = (LinearLayout) Convertview.findViewById(R.id.layout_travel_mode);
                layout_activity_detail = (LinearLayout) Convertview.findViewById(R.id.layout_activity_detail);
                Travel_Mode = (TextView) Convertview.findViewById(R.id.Travel_Mode);
                Travel_Mode.setText("Travel BY : " + LB.getTravelMode_Name());
                NoOfPerson = (TextView) Convertview.findViewById(R.id.NoOfPerson);
                // The NoOfPerson view is reused here under a Remarks label.
                NoOfPerson.setText("Remarks : " + LB.getNoOfPerson());
                TextView line_mode = (TextView) Convertview.findViewById(R.id.line_mode);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);
                TextView txt_additionalinfo = (TextView) Convertview.findViewById(R.id.txt_additionalinfo);

                // The travel layout uses the same ids as the expense layout. The expense-only
                // parts are hidden here, including the attachment icon, so TRV rows never open an
                // attachment.
                layout_travel_mode.setVisibility(View.GONE);
                layout_activity_detail.setVisibility(View.GONE);
                txt_exptype.setVisibility(View.GONE);
                img_attch.setVisibility(View.GONE);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }
                    }
                });

                // For TRV the additional-info line shows Purpose, where EXP shows Reason.
                txt_additionalinfo.setText("Purpose. : " + LB.getPurpose());

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundResource(R.color.white);
                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            // Same rule as EXP: Amount must parse as a double, and it is formatted
                            // without grouping before the amount dialog opens.
                            CLAIM_AMOUNT = adjustmentFormat.format(Double.parseDouble(list_ApproveDetails.get(position).getAmount())).toString();
                            ShowExpamountDialog("");
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundResource(R.color.white);
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });
            }

            // rows of delegated requests show who delegated them
            layotu_Deligated_By = (LinearLayout) Convertview.findViewById(R.id.layotu_Deligated_By);
            if (LB.getDelegate_Ind().equalsIgnoreCase("1")) {
                // Every layout a branch can inflate must contain layotu_Deligated_By and
                // tv_DeligatedBy; otherwise findViewById returns null and the row throws.
                tv_DeligatedBy = (TextView) Convertview.findViewById(R.id.tv_DeligatedBy);
                layotu_Deligated_By.setVisibility(View.VISIBLE);
                tv_DeligatedBy.setText(LB.getDelegate_ByName());
                // The delegate colour goes on the row root, Convertview, not on layout_main.
                Convertview.setBackgroundColor(Color.parseColor("#ffffb2"));

            } else {

                layotu_Deligated_By.setVisibility(View.GONE);
            }

            return Convertview;
        }

		@Override
		public long getItemId(int position) {
			return position;
		}

    }
	
	private class AdapterCapacity extends BaseAdapter{
		private Context mContext;
		
		AdapterCapacity(Context context){
			mContext = context;
		}
	
		@Override
		public int getCount() {
	    	   return list_capacity.size();
		}

		@Override
		public Object getItem(int position) {
	           return list_capacity.get(position);
		}

		@Override
		public long getItemId(int position) {
	    	   return position;
		}

	   
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
	     	LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // A fresh row is inflated on every call, ignoring convertView. Each row therefore gets
	        // its own click listener bound to its own item.
	        convertView = inflater.inflate(R.layout.list_item_capacity, null);
	        final Bean_CapaciyDetails cb = list_capacity.get(position);
	        
	        final TextView TxtActualCapacity =(TextView)convertView.findViewById(R.id.txt_actcapacity);
	        final TextView TxtMinCapacity=(TextView)convertView.findViewById(R.id.txt_mincapacity);
	        final TextView TxtAbsentCount =(TextView)convertView.findViewById(R.id.txt_absent) ;
	        final TextView TxtPresentCount =(TextView)convertView.findViewById(R.id.txt_present) ;
	        final TextView TxtTotolCount =(TextView)convertView.findViewById(R.id.txt_total) ;
	        final TextView TxtweekDay =(TextView)convertView.findViewById(R.id.txt_weekday) ;
	        final TextView txtTrandate =(TextView)convertView.findViewById(R.id.txt_trandate);
	        	       
	        txtTrandate.setText(cb.getTran_Date());
	        TxtweekDay.setText(cb.getWeek_Day());
	        TxtTotolCount.setText(cb.getTotal());
	        TxtPresentCount.setText(cb.getPresent());
	        TxtAbsentCount.setText(cb.getAbsent());
	        TxtMinCapacity.setText(cb.getMin_Capacity()+"%");
	        TxtActualCapacity.setText(cb.getActual_Capacity()+"%");
		    // Tapping the absent count loads the absentees for this row's transaction date.
		    TxtAbsentCount.setOnClickListener(new View.OnClickListener() {
		    	
		    	@Override
		    	public void onClick(View view) {
		    		
		    		String s = cb.getTran_Date().toString();
		    		new GetAbsentRecordJson(s).execute();
		    	}
	     	});
		        
		    return convertView;
		}
	}

	private class AdapterAbsentlist extends BaseAdapter{
		private Context mContext;
			
		    AdapterAbsentlist(Context context){
		    	mContext = context;
		  }
			
			
		    @Override
			public int getCount() {
			    	return list_Absent.size();
			}

			@Override
			public Object getItem(int position) {
				return list_Absent.get(position);
			}

			@Override
			public long getItemId(int position) {
				     return position;
			}

			   @Override
				public View getView(int position, View convertView, ViewGroup parent) {
				       LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				       // A new row is inflated for every position. No view is recycled.
				       convertView = inflater.inflate(R.layout.list_item_absentlist, null);
				       Bean_Absentlist ba = list_Absent.get(position);
				  
				       TextView txt_dept = (TextView) convertView.findViewById(R.id.txt_dept);
				       TextView txt_empname = (TextView) convertView.findViewById(R.id.txt_empname);
				       TextView txt_empcode = (TextView) convertView.findViewById(R.id.txt_empcode);
				       TextView txt_leavedate = (TextView) convertView.findViewById(R.id.txt_leavedate);
				      
				       txt_leavedate.setText(ba.getLeave_Date());
				       txt_empcode.setText(ba.getEmp_Code());
				       txt_empname.setText(ba.getEmp_Name());
				       txt_dept.setText(ba.getDepartment());
		        
			  return convertView;
			}
	}
	
	/**
	 * Sends the approval selection and shows the server's answer in a dialog. The progress dialog
	 * is created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
	 */
	private class SaveEPunchApprove extends AsyncTask<String, Void, String>
	{
		private String paramString;
		private ProgressDialog dialog;
		public SaveEPunchApprove(String paramString)
		{
			this.paramString = paramString;
		}
		@Override
		protected String doInBackground(String... params) 
		{
			String response = new Parser("SaveEPunchApprove").SaveEPunchApprove(removeLastChar(paramString), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			
			return response;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			dialog.dismiss();
			// This is a literal substring match, so the spelling must match the reply text. Any
			// other reply is shown word for word as the error.
			if(result.contains("Sucessfull"))
			{
				final MaterialDialog dialog = new MaterialDialog(Activity_Approval.this);
				dialog.content("Successfully saved.").
				title("Success").btnText("", "OK").
				titleTextColor(getResources().getColor(R.color.color_dailog_tiltle)).
				btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn)).
			    btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN).dismissAnim(Torriren_Suporter.dialogOUT).show();
			    
				// The dialog cannot be cancelled, so the OK button is the only way out. On
				// success, that button is also the only trigger for the reload.
				dialog.setCancelable(false);
			    dialog.setCanceledOnTouchOutside(false);
			    dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
					
					@Override
					public void onBtnRightClick() {
						new getPendingEpunchJson().execute();
						dialog.dismiss();
					}
				});    
			}
			else
			{
				final MaterialDialog dialog = new MaterialDialog(Activity_Approval.this);
				dialog.content(result ).
				title("Error!").btnText("", "OK").
				titleTextColor(getResources().getColor(R.color.color_dailog_tiltle)).
				btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn)).
			    btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN).dismissAnim(Torriren_Suporter.dialogOUT).show();

				dialog.setCancelable(false);
			    dialog.setCanceledOnTouchOutside(false);
			    dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
					
					@Override
					public void onBtnRightClick() {
						dialog.dismiss();
				}
			  	});    
			}
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() 
		{
			// The progress dialog cannot be cancelled, so it stays up until onPostExecute
			// dismisses it.
			dialog = new ProgressDialog(Activity_Approval.this ,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Saving approval selection...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
	}
	/**
	 * Fetches capacity for one document number and serial, filtered by SelectedLeaveType. If
	 * actual capacity is below the minimum, the selected row's approve and reject flags are reset.
	 */
	private class GetCapacityJson extends AsyncTask<String, Void, String>
	{
		private ProgressDialog dialog;
		private Object return_data;
		private SoapObject itemtable;
		private SoapObject tableRow;
		
		String mDoc_no,mDoc_srno;
		GetCapacityJson(String paymDoc_no,String paymDoc_srno)
		{
			mDoc_no=paymDoc_no;
			mDoc_srno=paymDoc_srno;
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
			Parser parser = new Parser("GetCapacityJson");
			return_data=parser.GetCapacityJson(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), SelectedLeaveType,mDoc_no,mDoc_srno);
			// The result travels through return_data, not the return value, so onPostExecute
			// always receives null.
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			// The dialog exists only if this flag was true in onPreExecute. The flag must not
			// change while the task runs, or dismiss() meets a null dialog.
			if(isProgerssDialogShowing)
				dialog.dismiss();
			String data;
			// The list is cleared before parsing, so a bad or empty reply leaves it empty and
			// never stale.
			capacity_list.clear();
			try
			{
		   
				 // A null reply becomes the text "null". The JSONObject constructor then throws
				 // JSONException, which lands in the catch below.
				 data = String.valueOf(return_data);
			     JSONObject json = new JSONObject(String.valueOf(data));
			     JSONArray jarry =  json.getJSONArray("Table");
		     
			     // An empty table skips the capacity check and keeps the current selection
			     // unchanged.
			     if(jarry.length()==0)
			     {
			    	 // Do nothing.
			     }
			     else
			     {
			    	NumberFormat nf = NumberFormat.getInstance();
					nf.setGroupingUsed(false);
					nf.setMinimumFractionDigits(0);
					// One bean is filled row by row; the last row's values are checked below.
			    	Bean_capacity_list obj = new  Bean_capacity_list();
					
			    	 for(int i=0;  i<jarry.length(); i++)
			    	 {  
			    		 JSONObject jsonobj = jarry.getJSONObject(i);
			    		 obj.setTran_Date(jsonobj.getString("Tran Date").toString());
			    		 obj.setWeek_Day(jsonobj.getString("Week Day").toString());
			    		 obj.setTotal(jsonobj.getString("Total").toString());
			    		 obj.setPresent(jsonobj.getString("Present").toString());
			    		 obj.setAbsent(jsonobj.getString("Absent").toString());
			    		 // With grouping off and no forced decimals, 75.0 becomes "75" and 1200.0
			    		 // becomes "1200" rather than "1,200".
			    		 obj.setMin_Capacity(nf.format(jsonobj.getDouble("Min. Capacity")));
			    		 obj.setActual_Capacity(jsonobj.getString("Actual Capacity").toString());
			    		 capacity_list.add(obj);
			    	 }
			    	 
			    	 String min=obj.getMin_Capacity().toString();
			    	 String actual=obj.getActual_Capacity().toString();
			    	 
			    	// Both strings must hold whole numbers here, or Integer.parseInt throws
			    	// NumberFormatException. The JSONException handler below does not catch that.
			    	// A minimum of 75.0 formats as "75" and parses, but a fractional minimum keeps
			    	// its decimals. Actual Capacity is taken as the raw string.
			    	if(Integer.parseInt(actual) < Integer.parseInt(min))
			    	{
			    		ShowDialogCapcity(min,actual);
			    		// Clearing the selection because actual capacity is less than min. capacity.
			    		list_ApproveDetails.get(SelectedPosition).setSelected("false");
						list_ApproveDetails.get(SelectedPosition).setIsReject("false");
						list_ApproveDetails.get(SelectedPosition).setIsApprove("false");
						list_ApproveDetails.get(SelectedPosition).setApprove("0");
						list_ApproveDetails.get(SelectedPosition).setReject("0");
						adapter_listView_Approval.notifyDataSetChanged();
			    	}
			    	adapter_listView_Approval.notifyDataSetChanged();
			     }
			}
			catch (JSONException e)
			{
				e.printStackTrace();
                adapter_listView_Approval.notifyDataSetChanged();
			}
            super.onPostExecute(result);
		}	

		@Override
		protected void onPreExecute() {
			if(isProgerssDialogShowing)
			{
				dialog = new ProgressDialog(Activity_Approval.this , android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading. Please wait...");
				dialog.setIndeterminate(true);
				dialog.setCanceledOnTouchOutside(false);
			    dialog.setCancelable(false);
			    dialog.show();
				
			}

			super.onPreExecute();
		}	
	
	}
	/**
	 * Fills list_capacity from the capacity-detail reply and shows it. An empty table produces a
	 * "No Records Found" toast.
	 */
	private class GetCapacityDetailsJson extends AsyncTask<String, Void, String>
	{
		private ProgressDialog dialog;
		private Object return_data;
		private SoapObject itemtable;
		private SoapObject tableRow;
		
		String mDoc_no,mDoc_srno;
		GetCapacityDetailsJson(String paymDoc_no,String paymDoc_srno)
		{
			mDoc_no=paymDoc_no;
			mDoc_srno=paymDoc_srno;
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
			Parser parser = new Parser("GetCapacityDetailJson");
			return_data=parser.GetCapacityDetailsJson(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), SelectedLeaveType,mDoc_no,mDoc_srno);
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			if(isProgerssDialogShowing)
				dialog.dismiss();
			String data;
			// The list is cleared first, so after a parse failure the adapter refresh shows an
			// empty list.
			list_capacity.clear();
			try
			{
		   
				 data = String.valueOf(return_data);
			     JSONObject json = new JSONObject(String.valueOf(data));
			     JSONArray jarry =  json.getJSONArray("Table");
		     
			     if(jarry.length()==0)
			     {
					Toast.makeText(Activity_Approval.this, "No Records Found", Toast.LENGTH_LONG).show();
			     }
			     else
			     {
				     
			    	 Bean_CapaciyDetails obj = null;
			    	NumberFormat nf = NumberFormat.getInstance();
					nf.setGroupingUsed(false);
					nf.setMinimumFractionDigits(0);
					
			    	 for(int i=0;  i<jarry.length(); i++)
			    	 {  
			    		 JSONObject jsonobj = jarry.getJSONObject(i);
			    		 obj = new  Bean_CapaciyDetails();
			    		 obj.setTran_Date(jsonobj.getString("Tran Date").toString());
			    		 obj.setWeek_Day(jsonobj.getString("Week Day").toString());
			    		 obj.setTotal(jsonobj.getString("Total").toString());
			    		 obj.setPresent(jsonobj.getString("Present").toString());
			    		 obj.setAbsent(jsonobj.getString("Absent").toString());
			    		 // This uses the same formatting as the capacity check: 80.0 is shown as
			    		 // "80", and the adapter then appends "%".
			    		 obj.setMin_Capacity(nf.format(jsonobj.getDouble("Min. Capacity")));
			    		 obj.setActual_Capacity(jsonobj.getString("Actual Capacity").toString());
			    		 list_capacity.add(obj);
			    	 }
			    	 ShowCapacityList();
			    	 // mAdapter must already exist when the reply arrives, or this throws.
			    	 mAdapter.notifyDataSetChanged();
			   		 }
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				mAdapter.notifyDataSetChanged();
				
			}
			super.onPostExecute(result);
		}	

		@Override
		protected void onPreExecute() {
			if(isProgerssDialogShowing)
			{
				dialog = new ProgressDialog(Activity_Approval.this , android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading. Please wait...");
				dialog.setIndeterminate(true);
				dialog.setCanceledOnTouchOutside(false);
			    dialog.setCancelable(false);
			    dialog.show();
				
			}

			super.onPreExecute();
		}	
	
	}
	
	/**
	 * Loads the absentees for one date. The date is sent in the document-number argument.
	 */
	private class GetAbsentRecordJson  extends AsyncTask<String, Void, String>
	{
		private ProgressDialog dialog;
		private Object return_data;
		private SoapObject itemtable;
		private SoapObject tableRow;
		String mDoc_no = "";
		String mDoc_srno = "";
		
		GetAbsentRecordJson(String paymdoc_no)
		{
			// The transaction date from the tapped capacity row arrives here.
			mDoc_no = paymdoc_no;
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
			Parser parser = new Parser("GetAbsentRecordJson");
			return_data=parser.GetAbsentRecordJson(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(),mDoc_no);
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			if(isProgerssDialogShowing)
				dialog.dismiss();
			
			String data;
			// The list is cleared before parsing, so a failed request never shows the previous
			// date's absentees.
			list_Absent.clear();
			try
			{
				data = String.valueOf(return_data);
				JSONObject json = new JSONObject(String.valueOf(data));
				JSONArray jarry =  json.getJSONArray("Table");
				
				if(jarry.length()==0)
				{
					Toast.makeText(Activity_Approval.this, "No Records Found", Toast.LENGTH_LONG).show();
				}
				else
				{
					Bean_Absentlist obj = null;
					
					for(int i=0;  i<jarry.length(); i++)
					{
						JSONObject jsonobj = jarry.getJSONObject(i);
						obj = new Bean_Absentlist();
						obj.setLeave_Date(jsonobj.getString("Leave Date").toString());
						obj.setEmp_Code(jsonobj.getString("Emp Code").toString());
						obj.setEmp_Name(jsonobj.getString("Emp Name").toString());
						obj.setDepartment(jsonobj.getString("Plant").toString());
						list_Absent.add(obj);
					}
					ShowAbsentList();
					// mAbsadapter must already exist when rows arrive.
					mAbsadapter.notifyDataSetChanged();
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				mAdapter.notifyDataSetChanged();
			}
			super.onPostExecute(result);
		}	
		
		@Override
		protected void onPreExecute() {
			if(isProgerssDialogShowing)
			{
				dialog = new ProgressDialog(Activity_Approval.this , android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading. Please wait...");
				dialog.setIndeterminate(true);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();
				
			}
			
			super.onPreExecute();
		}	
		
	}

	/**
	 * Loads pending e-punches as JSON with the "A" status code and the current user's client and
	 * connection data.
	 */
	private class getPendingEpunchJson extends AsyncTask<SoapObject, Void, SoapObject>{

		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		private Object return_data;
		@Override
		protected SoapObject doInBackground(SoapObject... arg0) {
			Parser pareser = new Parser("getApplicationPendingForGridJson");
			 // The response is kept in return_data rather than returned; onPostExecute reads that
			 // field, so the result passed to it is always null.
			 return_data = pareser.getApproveDetialsData(obj_userInfo.getEmp_Code(),"A",SelectedLeaveType,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			return itemtable;
		}
		
		@Override
		protected void onPostExecute(SoapObject result) {
			// The dialog exists only if this flag was true in onPreExecute, so the flag must not
			// change while the task runs.
			if (isProgerssDialogShowing) {
				dialog.dismiss();
			}
			// The list and adapter are emptied before parsing, so old rows never stay visible
			// after an empty or failed reload.
			listView_Approval.setAdapter(null);
			Epuch_details_list.clear();

			try {
				// A null response becomes the text "null", which JSONObject rejects; the catch
				// then only stops the refresh spinner and the list stays empty.
				String mResponse = String.valueOf(return_data);

				JSONObject mainObject = new JSONObject(mResponse);

				JSONArray returArray = mainObject.getJSONArray("Table");

				if (returArray.length() == 0) {
					Toast.makeText(Activity_Approval.this,
							"No pending epunch found for approval!",
							Toast.LENGTH_LONG).show();

				} else {
					for (int i = 0; i < returArray.length(); i++) {

						JSONObject obj = returArray.getJSONObject(i);

						Epunch_Approval_Bean epunch = new Epunch_Approval_Bean();

						epunch.setApp_Level(obj.getString("App_Level")
								.toString());
						epunch.setCompCode(obj.getString("CompCode")
								.toString());
						epunch.setEmpCode(obj.getString("EmpCode").toString());
						epunch.setEmpName(obj.getString("EmpName").toString());
						epunch.setPunch_Type(obj.getString("Punch_Type")
								.toString());
						// Punch_Time is formatted three ways from the same raw value: date and
						// time, time only, and date only.
						epunch.setPunch_Time(DateFormeter.StanderDateTimeFormate(obj
								.getString("Punch_Time").toString()));
						epunch.setOnly_Punch_Time(DateFormeter
								.StanderTimeOnly(obj.getString("Punch_Time")
										.toString()));
						epunch.setPunchDate(DateFormeter.StanderDateTimeFormateDATE(obj
								.getString("Punch_Time").toString()));

						epunch.setDocDate(DateFormeter.StanderDateFormate(obj
								.getString("DocDate").toString()));
						epunch.setLocation(obj.getString("Location")
								.toString());
						epunch.setMyLevel(obj.getString("MyLevel").toString());
						epunch.setMax_App_Level(obj.getString("Max_App_Level")
								.toString());
						epunch.setFyear(obj.getString("Fyear").toString());
						epunch.setPhoto_Availalbe(obj
								.getString("Photo_Availalbe").toString());
						epunch.setMultiEpunch_Ind(obj
								.getString("MultiEpunch_Ind").toString());
						epunch.setSetNo(obj.getString("SetNo").toString());
						Epuch_details_list.add(epunch);
					}

					epunchAdapter = new AdapterEpunchApproval(
							Activity_Approval.this, Epuch_details_list);
					listView_Approval.setAdapter(epunchAdapter);
					int i = getApplicationContext().getResources().getColor(
							R.color.DividerColor);
					ColorDrawable sage = new ColorDrawable(i);
					listView_Approval.setDivider(sage);
					listView_Approval.setDividerHeight(1);
					epunchAdapter.notifyDataSetChanged();
				}
				// Stopped on both the empty and filled paths so the pull gesture can be used
				// again.
				refresh_layout.setRefreshing(false);
			} catch (JSONException e) {
				e.printStackTrace();
				refresh_layout.setRefreshing(false);
			}

			super.onPostExecute(result);
		}
		
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			
			if (isProgerssDialogShowing) {
				dialog = new ProgressDialog(Activity_Approval.this,
						android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading. Please wait...");
				dialog.setIndeterminate(true);
				dialog.setCanceledOnTouchOutside(false);
				// Not cancelable, so the user cannot leave the screen half-loaded while the
				// request runs.
				dialog.setCancelable(false);
				dialog.show();
			}
			super.onPreExecute();
		}
	}
	
	
	/**
	 * SOAP variant of the pending e-punch fetch; it always shows the dialog.
	 */
	private class getPendingEpunch extends AsyncTask<SoapObject, Void, SoapObject>{

		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		@Override
		protected SoapObject doInBackground(SoapObject... arg0) {
			Parser pareser = new Parser("getApplicationPendingForGrid");
			Object return_data = pareser.getApproveDetialsData(obj_userInfo.getEmp_Code(),"A",SelectedLeaveType,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());

			try {
				// The table sits at property 0 of the response's second property; any cast or
				// index failure leaves itemtable null, which shows the "no pending" toast.
				itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data)
						.getProperty(1)).getProperty(0);
			} catch (Exception e) {

			}
			
			return itemtable;
		}
		
		@Override
		protected void onPostExecute(SoapObject result) {
			// Safe to dismiss here because onPreExecute always creates the dialog.
			dialog.dismiss();
			listView_Approval.setAdapter(null);
			Epuch_details_list.clear();
			if (result !=null) {
				int size = result.getPropertyCount();
				// One missing field aborts the loop; rows parsed before it stay in
				// Epuch_details_list but no adapter is set, so nothing shows.
				try {
					for (int i = 0; i < size; i++) 
					{
						tableRow = (SoapObject) result.getProperty(i);
						
						Epunch_Approval_Bean epunch = new Epunch_Approval_Bean();

						// Only these fields are filled on this path; the time-only, punch date,
						// MultiEpunch_Ind and SetNo values stay unset.
						epunch.setApp_Level(tableRow.getProperty("App_Level").toString());
						epunch.setCompCode(tableRow.getProperty("CompCode").toString());
						epunch.setEmpCode(tableRow.getProperty("EmpCode").toString());
						epunch.setEmpName(tableRow.getProperty("EmpName").toString());
						epunch.setPunch_Type(tableRow.getProperty("Punch_Type").toString());
						epunch.setPunch_Time(DateFormeter.StanderDateTimeFormate(tableRow.getProperty("Punch_Time").toString()));

						epunch.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
						epunch.setLocation(tableRow.getProperty("Location").toString());
						epunch.setMyLevel(tableRow.getProperty("MyLevel").toString());
						epunch.setMax_App_Level(tableRow.getProperty("Max_App_Level").toString());
						epunch.setFyear(tableRow.getProperty("Fyear").toString());
						epunch.setPhoto_Availalbe(tableRow.getProperty("Photo_Availalbe").toString());
						Epuch_details_list.add(epunch);
					}

					epunchAdapter = new AdapterEpunchApproval(
							Activity_Approval.this, Epuch_details_list);
					listView_Approval.setAdapter(epunchAdapter);
					int i = getApplicationContext().getResources().getColor(
							R.color.DividerColor);
					ColorDrawable sage = new ColorDrawable(i);
					listView_Approval.setDivider(sage);
					listView_Approval.setDividerHeight(1);
					epunchAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					Toast.makeText(Activity_Approval.this,
							"Some details not found!", Toast.LENGTH_LONG)
							.show();
				}
			}else {
				Toast.makeText(Activity_Approval.this,
						"No pending epunch found for approval!",
						Toast.LENGTH_LONG).show();
			}
			super.onPostExecute(result);
		}
		
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() 
		{
			dialog = new ProgressDialog(Activity_Approval.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
	 * Asks the server whether the given date range is open for the named form.
	 */
	private class validatePeriodLock extends AsyncTask<Activity_Approval, Integer, String>
	{
		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		private String username,password;
		private String return_data;
		
		private String formName;
		
		private String pApplyFrmDate;
		private String pApplyToDate;
		
		
		public validatePeriodLock(String formName ,String pApplyFrmDate, String pApplyToDate	) {
			 
			this.formName =formName;
			this.pApplyFrmDate = pApplyFrmDate;
			this.pApplyToDate =pApplyToDate;
			

		}
		@Override
		protected String doInBackground(Activity_Approval... arg0) {		

			final Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR);

			Parser parser = new Parser("validatePeriodLock");

			return_data = parser.validatePeriodLock(formName,
					pApplyFrmDate, pApplyToDate,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			return null;
		}
		@Override
		protected void onPostExecute(String result) 
		{		
			// The check matches "success" anywhere in the reply, case-sensitive.
			if (return_data.contains("success")) {
				// The flag is set only when this task finishes, so code reading it right after
				// execute() sees the previous result.
				is_validatePeriodLock = true;
			} else {
				DialogThanku(return_data, "Sorry", 1);
				is_validatePeriodLock = false;
			}
			dialog.dismiss();
			super.onPostExecute(result);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(Activity_Approval.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) 
		{
			super.onProgressUpdate(values);	
		}
	}

	
	
	/**
	 * Loads approval history for one document as JSON and opens the history dialog when rows
	 * exist.
	 */
	private class getApprovalHistoryJson extends AsyncTask<Activity_Approval, Integer, String>
	{
		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		
		private String Doc_Type;
		private String DocNo;
		private String DocSrNo;
		private String DocDate;
		private String ClientCode;
		private String connectionString;

		public getApprovalHistoryJson(String Doc_Type,String DocNo,String DocSrNo,String DocDate,String ClientCode,String connectionString) {
			this.Doc_Type=Doc_Type;
			this.DocNo = DocNo;
			this.DocSrNo=DocSrNo;
			this.DocDate=DocDate;
			this.ClientCode=ClientCode;
			this.connectionString=connectionString;

		}

		private ArrayAdapter<String> adapter_approveType;
		private Object return_data;

		@Override
		protected String doInBackground(Activity_Approval... arg0) 
		{
			Parser parser = new Parser("getApprovalHistoryJson");
			 return_data = parser.getApprovalHistory(Doc_Type,DocNo,DocSrNo,DocDate,ClientCode,connectionString);
			
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{		 
			try {

				String mResponse = String.valueOf(return_data);
				// The history list is cleared before parsing, so an empty table leaves it empty
				// and no dialog opens.
				list_Previous_History.clear();
				JSONObject mainObject = new JSONObject(mResponse);

				JSONArray returArray = mainObject.getJSONArray("Table");

				if (returArray.length() == 0) {
					Toast.makeText(Activity_Approval.this,
							"No Approvals History Found !!", Toast.LENGTH_LONG).show();

				} else {
					for (int i = 0; i < returArray.length(); i++) {

						JSONObject obj = returArray.getJSONObject(i);

						Bean_Previous_Approval_History bean = new Bean_Previous_Approval_History();

						// JSON keys hold real spaces, while the SOAP path uses the XML-escaped
						// form _x0020_ for the same columns.
						bean.setDoc_x0020_No(obj.getString("Doc No").toString());
						bean.setDoc_x0020_Date(obj.getString("Doc Date").toString());
						bean.setApprover_x0020_Code(obj.getString("Approver Code")
								.toString());

						bean.setApprover_x0020_Name(obj.getString("Approver Name")
								.toString());
						bean.setApproved_x0020_On(obj.getString("Approved On")
								.toString());
						// getString turns a JSON null into the text "null", which is shown as an
						// empty remark; a remark that is literally "null" is blanked too.
						if(obj.getString("Approver Remark").toString().equalsIgnoreCase("null"))
							bean.setApprover_x0020_Remark("");
						else
							bean.setApprover_x0020_Remark(obj.getString("Approver Remark").toString());
						
						bean.setLevel(obj.getString("Level").toString());
						bean.setDoc_Type(Doc_Type);
						// Approved Amount is read only for EXP documents; other types leave it
						// unset.
						if (Doc_Type.equalsIgnoreCase("EXP")) {
							bean.setApproved_x0020_Amount(obj.getString("Approved Amount")
									.toString());
						}
						list_Previous_History.add(bean);
					}
					Dialogue_Show_Previously_Approvals();
				}

			} catch (JSONException e) {
				dialog.dismiss();
				e.printStackTrace();
			}
			
			
			dialog.dismiss();
			super.onPostExecute(result);
		}
		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog(Activity_Approval.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);	
		}
	}
	
	/**
	 * SOAP variant of the history fetch; it reads the table at property 0 of the response's second
	 * property.
	 */
	private class getApprovalHistory extends AsyncTask<Activity_Approval, Integer, String>
	{
		private SoapObject itemtable;
		private SoapObject tableRow;
		private ProgressDialog dialog;
		
		private String Doc_Type;
		private String DocNo;
		private String DocSrNo;
		private String DocDate;
		private String ClientCode;
		private String connectionString;

		public getApprovalHistory(String Doc_Type,String DocNo,String DocSrNo,String DocDate,String ClientCode,String connectionString) {
			this.Doc_Type=Doc_Type;
			this.DocNo = DocNo;
			this.DocSrNo=DocSrNo;
			this.DocDate=DocDate;
			this.ClientCode=ClientCode;
			this.connectionString=connectionString;

		}

		private ArrayAdapter<String> adapter_approveType;
		private Object return_data;

		@Override
		protected String doInBackground(Activity_Approval... arg0) 
		{
			Parser parser = new Parser("getApprovalHistory");
			 return_data = parser.getApprovalHistory(Doc_Type,DocNo,DocSrNo,DocDate,ClientCode,connectionString);
			 try
			    {
					itemtable = (SoapObject) ((SoapObject) ((SoapObject)return_data).getProperty(1)).getProperty(0);
				} catch (Exception e) 
			    {
					
					
				}
			
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{		
			String return_response = String.valueOf(return_data);
			if (itemtable !=null) {
				int size = itemtable.getPropertyCount();
				// A missing field stops parsing with no message, and the history dialog is not
				// opened.
				try {
					
					// Clearing happens only when a table came back; otherwise the previous history
					// stays in the list.
					list_Previous_History.clear();
					for (int i = 0; i < size; i++) 
					{
						tableRow = (SoapObject) itemtable.getProperty(i);
						
						Bean_Previous_Approval_History bean = new Bean_Previous_Approval_History();

						bean.setDoc_x0020_No(tableRow.getProperty("Doc_x0020_No").toString());
						bean.setDoc_x0020_Date( tableRow.getProperty("Doc_x0020_Date").toString());
						bean.setApprover_x0020_Code( tableRow.getProperty("Approver_x0020_Code").toString());
						bean.setApprover_x0020_Name(tableRow.getProperty("Approver_x0020_Name").toString());
						bean.setApproved_x0020_On( tableRow.getProperty("Approved_x0020_On").toString());
						String remarksvalue=tableRow.getProperty("Approver_x0020_Remark").toString();
						// ksoap2 renders an empty element as "anyType{}", so that is mapped to an
						// empty remark.
						if(remarksvalue.equalsIgnoreCase("anytype{}"))
						{
							bean.setApprover_x0020_Remark("");
						}
						else
						{
							bean.setApprover_x0020_Remark(tableRow.getProperty("Approver_x0020_Remark").toString());
						}
						bean.setLevel(tableRow.getProperty("Level").toString());
						list_Previous_History.add(bean);
					}
					Dialogue_Show_Previously_Approvals();
			}
				catch (Exception e) {
				}
			}else {
				Toast.makeText(Activity_Approval.this,
						"No Approvals Found !!", Toast.LENGTH_LONG).show();
			}
			
			dialog.dismiss();
			super.onPostExecute(result);
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(Activity_Approval.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);	
		}
	}
	/**
	 * Leave-style approval. Every value is a string and is passed to the server unchanged; Flag is
	 * never sent and is only read after the reply arrives.
	 */
	private class SaveApproveApplication extends AsyncTask<Activity_Approval, Integer, String> {

		private Object return_data;
		private SoapObject itemtable, tableRow;
		private ProgressDialog dialog;
		private ArrayAdapter<String> adapter_approveType;

		//Declare local string variable 
		private String leavelype,doc_type,docno,docSrno,approve,reject,approveby,Smode,bal_effect_applicable,totdays;
		private String leaveyear,fyear,compcode,empcode,fromdate,todate,fullhalf,dtFromtime,dttotime,remark,PunchType,punchdate,punchtime;
		private String changeshift,schshift,req_date,included_preSufix_days,included_preSufix_dates,Flag,OT_Minut,OT_Per;
		private String OldApprove,OldReject,Approved_EMI,Approved_Amount,AppLevel,MaxAppLevel,DocDate;
		
		public SaveApproveApplication(String leavelype,String doc_type,String docno,String docSrno,String approve,String reject,
				String approveby,String smode,String bal_effect_applicable,String totdays,String leaveyear,String fyear,
				String compcode,String empcode,String fromdate,String todate,String fullhalf,String dtFromtime,String dttotime,
				String remark,String punchType,String punchdate,String punchtime,String changeshift,String schshift,String req_date,
				String otMinut,String otPer, String included_preSufix_days, String included_preSufix_dates,
				String flag,String oldApprove,String oldReject,String approvedEmi,String approvedAmount,
				String appLevel,String maxAppLevel,String docDate) {
			
			this.leavelype=leavelype;
			this.doc_type=doc_type;
			this.docno=docno;
			this.docSrno=docSrno;
			this.approve=approve;
			this.reject=reject;
			this.approveby=approveby;
			Smode=smode;
			this.bal_effect_applicable=bal_effect_applicable;
			this.totdays=totdays;
			this.leaveyear=leaveyear;
			this.fyear=fyear;
			this.compcode=compcode;
			this.empcode=empcode;
			this.fromdate=fromdate;
			this.todate=todate;
			this.fullhalf=fullhalf;
			this.dtFromtime=dtFromtime;
			this.dttotime=dttotime;
			this.remark=remark;
			PunchType=punchType;
			this.punchdate=punchdate;
			this.punchtime=punchtime;
			this.changeshift=changeshift;
			this.schshift=schshift;
			this.req_date=req_date;
			this.included_preSufix_days=included_preSufix_days;
			this.included_preSufix_dates=included_preSufix_dates;
			Flag=flag;
			OT_Minut=otMinut;
			OT_Per=otPer;
			OldApprove=oldApprove;
			OldReject=oldReject;
			Approved_EMI=approvedEmi;
			Approved_Amount=approvedAmount;
			AppLevel=appLevel;
			MaxAppLevel=maxAppLevel;
			DocDate=docDate;
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {

			// This argument order differs from the constructor's. OldApprove and OldReject come
			// before the included_preSufix values, and the client code and connection string sit
			// between Approved_Amount and AppLevel. Keep the order in step with
			// Parser.SaveApproveApplication, because swapping two strings still compiles.
			return_data = new Parser("SaveApproveApplication").SaveApproveApplication(leavelype, doc_type, docno, docSrno, approve, reject, 
					approveby, Smode, bal_effect_applicable, totdays, leaveyear, fyear, compcode, empcode, fromdate, todate, fullhalf,
					dtFromtime, dttotime, remark, PunchType, punchdate, punchtime, changeshift, schshift, req_date,
					OT_Minut, OT_Per, OldApprove, OldReject, included_preSufix_days, included_preSufix_dates, Approved_EMI, Approved_Amount,
					obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(),
					AppLevel, MaxAppLevel, DocDate);

			try {

				// The table is read from property 1, then property 0, of the reply. If the reply
				// has a different shape, the exception is swallowed and itemtable stays null.
				itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data)
						.getProperty(1)).getProperty(0);
			} catch (Exception e) {

			}
			// The result is always null. onPostExecute reads return_data instead.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
				
				// Success is detected only when the whole reply text equals this document number,
				// ignoring case. Any other reply skips the refresh, but the dialog is still
				// dismissed.
				if (String.valueOf(return_data).equalsIgnoreCase(docno)) {

					if (!Flag.equalsIgnoreCase("Approve")) {
						Flag.equalsIgnoreCase("Reject");
					}

					// Both lists are reloaded so the item just approved or rejected drops out of
					// them.
					new getApproveTypeJson().execute();
					new getApproveDetails().execute();
				}

			dialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			// The dialog cannot be cancelled or tapped away, so it blocks input until
			// onPostExecute dismisses it, on success or failure alike.
			dialog = new ProgressDialog(Activity_Approval.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}
	
	// Async Task Save Approve Visitor Application
	private class SaveApproveVisitorApplication extends
			AsyncTask<Activity_Approval, Integer, String> {

		private Object return_data;
		private SoapObject itemtable, tableRow;
		private ProgressDialog dialog;
		private ArrayAdapter<String> adapter_approveType;

		private String VsMode, VCompanyCode, VApproverEmpCode, VDocNo, VFromDate, VVisitingEmpCode, VApprove, VReject, VApproveLevel, VAppRejRemarks, VMaxApproveLevel, VMandatoryInd, VFlag;
	
		/**
		 * Field initializers run when the task is constructed, so obj_userInfo must already be set
		 * then. The client code and connection string are read at that point, not when the task
		 * runs.
		 */
		private String VClientCode = obj_userInfo.getClient_code(), 
					   Vstr = obj_userInfo.getConnection_String();

		@SuppressWarnings("unused")
		public SaveApproveVisitorApplication(String vsMode, String vCompanyCode, String vApproverEmpCode, String vDocNo,
				String vFromDate, String vVisitingEmpCode, String vApprove, String vReject, String vApproveLevel, String vAppRejRemarks,
				String vMaxApproveLevel, String vMandatoryInd, String vFlag) {

			this.VsMode = vsMode;
			this.VCompanyCode = vCompanyCode;
			this.VApproverEmpCode = vApproverEmpCode;
			this.VDocNo = vDocNo;
			this.VFromDate = vFromDate;
			this.VVisitingEmpCode = vVisitingEmpCode;
			this.VApprove = vApprove;
			this.VReject = vReject;
			this.VApproveLevel = vApproveLevel;
			this.VAppRejRemarks = vAppRejRemarks;
			this.VMaxApproveLevel = vMaxApproveLevel;
			this.VMandatoryInd = vMandatoryInd;
			this.VFlag = vFlag;
						
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {

		 	// Unlike the other tasks, the client code and connection string go first here. VFlag
		 	// is not sent.
		 	return_data = new Parser("ApproveRejVisitorRequest").ApproveRejVisitorRequest(VClientCode, Vstr, VsMode, VCompanyCode, VApproverEmpCode, VDocNo,
		 																					 VFromDate,VVisitingEmpCode, VApprove, VReject,
		 																					 VApproveLevel, VAppRejRemarks, VMaxApproveLevel, VMandatoryInd);		 															             
			try {
				itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data).getProperty(1)).getProperty(0);
			} catch (Exception e) {
			}
			return null;
		}		 
		
		@Override
		protected void onPostExecute(String result) {			
				// Success here is the exact reply "Save Successfully", compared without regard to
				// case.
				if (String.valueOf(return_data).equalsIgnoreCase("Save Successfully")) {

					if (!VFlag.equalsIgnoreCase("Approve")) {
						VFlag.equalsIgnoreCase("Reject");
					}

					new getApproveTypeJson().execute();
					new getApproveDetails().execute();
				}

			dialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(Activity_Approval.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}
	
	
	// Travel Approve
	private class SaveTravelApprove extends AsyncTask<Activity_Approval, Integer, String> {

		private String msMode;
		private String mCompanyCode;
		private String mEmpcode;
		private String mDocNo;
		private String mDocSrNo;
		private String mDocDate;
		private String mApprove;
		private String mReject;
		private String mApprovedBy;
		private String mApprovelevel;
		private String mMaxLeval;
		private String mRemark;
		private String mApprovedAmount;
		private String mLeaveYear;
		
		private Object return_data;
		private ProgressDialog dialog;
		private String resultdata;
		
		
		public SaveTravelApprove(String msMode, String mCompanyCode, String mEmpcode, String mDocNo,
				String mDocSrNo, String mDocDate, String mApprove, String mReject, String mApprovedBy,
				String mApprovelevel, String mMaxLeval, String mRemark, String mApprovedAmount, String mLeaveYear) {
			
			super();
			this.msMode = msMode;
			this.mCompanyCode = mCompanyCode;
			this.mEmpcode = mEmpcode;
			this.mDocNo = mDocNo;
			this.mDocSrNo = mDocSrNo;
			this.mDocDate = mDocDate;
			this.mApprove = mApprove;
			this.mReject = mReject;
			this.mApprovedBy = mApprovedBy;
			this.mApprovelevel = mApprovelevel;
			this.mMaxLeval = mMaxLeval;
			this.mRemark = mRemark;
			this.mApprovedAmount = mApprovedAmount;
			this.mLeaveYear=mLeaveYear;
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {

			// Unlike the expense request, mLeaveYear is not passed to this call.
			return_data = new Parser("TravelApplicationApprove").
				TravelApplicationApprove(msMode, mCompanyCode, mEmpcode, mDocNo, mDocSrNo, mDocDate, mApprove, mReject, mApprovedBy, 
						mApprovelevel, mMaxLeval, mRemark, mApprovedAmount,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
			String RESULT_DATA_STRING = String.valueOf(return_data);

			// This is a case-sensitive substring test, so any reply containing "Approved" or
			// "Rejected" counts as done.
			if (RESULT_DATA_STRING.contains("Approved")||RESULT_DATA_STRING.contains("Rejected")) {

				if (!mApprove.equalsIgnoreCase("1")) {
					mApprove.equalsIgnoreCase("0");
				}

				// Travel and expense refresh with getApproveType, while leave and visitor tasks
				// use getApproveTypeJson.
				new getApproveType().execute();
				new getApproveDetails().execute();
			}

			dialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(Activity_Approval.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}
	
	/**
	 * Expense approval. It has the same inputs as SaveTravelApprove, but it also sends mLeaveYear
	 * and uses a stricter success check.
	 */
	private class SaveExpenseApprove extends AsyncTask<Activity_Approval, Integer, String> {
		
		private String msMode;
		private String mCompanyCode;
		private String mEmpcode;
		private String mDocNo;
		private String mDocSrNo;
		private String mDocDate;
		private String mApprove;
		private String mReject;
		private String mApprovedBy;
		private String mApprovelevel;
		private String mMaxLeval;
		private String mRemark;
		private String mApprovedAmount;
		private String mLeaveYear;

		private Object return_data;
		private ProgressDialog dialog;
		private String resultdata;
		public SaveExpenseApprove(String msMode, String mCompanyCode, String mEmpcode, String mDocNo,
				String mDocSrNo, String mDocDate, String mApprove, String mReject, String mApprovedBy,
				String mApprovelevel, String mMaxLeval, String mRemark, String mApprovedAmount, String mLeaveYear) {
			
			super();
			this.msMode = msMode;
			this.mCompanyCode = mCompanyCode;
			this.mEmpcode = mEmpcode;
			this.mDocNo = mDocNo;
			this.mDocSrNo = mDocSrNo;
			this.mDocDate = mDocDate;
			this.mApprove = mApprove;
			this.mReject = mReject;
			this.mApprovedBy = mApprovedBy;
			this.mApprovelevel = mApprovelevel;
			this.mMaxLeval = mMaxLeval;
			this.mRemark = mRemark;
			this.mApprovedAmount = mApprovedAmount;
			this.mLeaveYear=mLeaveYear;
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {

			return_data = new Parser("ExpenceApplicationApprove").ExpenceApplicationApprove(msMode, mCompanyCode, mEmpcode, mDocNo, mDocSrNo,
					mDocDate, mApprove, mReject, mApprovedBy, mApprovelevel, mMaxLeval, mRemark, mApprovedAmount, mLeaveYear,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			
			String RESULT_DATA_STRING = String.valueOf(return_data);
			// The reply must equal this text exactly apart from case, including both trailing
			// dots.
			if (RESULT_DATA_STRING.equalsIgnoreCase("Records updated successfully..")) {
				
				if (!mApprove.equalsIgnoreCase("1")) {
					mApprove.equalsIgnoreCase("0");
				}
				
				new getApproveType().execute();
				new getApproveDetails().execute();
			} 

			dialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(Activity_Approval.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * JSON variant of the load. A blocking dialog is shown first, then the "Table" array is turned
	 * into ApproveDetails rows on the UI thread.
	 */
	private class getApproveDetailsJson extends AsyncTask<Activity_Approval, Integer, String> {

		private Object return_data;
		private SoapObject itemtable, tableRow;
		private ProgressDialog dialog;
		private ArrayAdapter<String> adapter_approveType;

		@Override
		protected String doInBackground(Activity_Approval... params) {

			// The second argument is the fixed mode "A". Only the employee code comes from the
			// stored user info together with the connection details.
			return_data = new Parser("getApplicationPendingForGridJson").getApproveDetialsData(obj_userInfo.getEmp_Code(), 
					"A", SelectedLeaveType,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());

			return null;
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_Approval.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			// Neither back nor an outside touch closes the dialog; only the dismiss calls in
			// onPostExecute take it away.
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {

			// Cleared before parsing. If parsing later fails, the list holds only the rows that
			// were read before the failure.
			list_ApproveDetails.clear();

			// Only JSONException is caught here. Any other runtime exception, for example from
			// DateFormeter or is_anytype, escapes onPostExecute and leaves the list and empty view
			// in their previous state.
			try {
				// String.valueOf accepts any type. A null reference becomes the text "null", which
				// is not a JSON object, so the constructor below throws and the catch shows the
				// empty view.
				String json_DataTable = String.valueOf(return_data);
				JSONObject objJson = new JSONObject(
						String.valueOf(json_DataTable));
				JSONArray json_Table = objJson.getJSONArray("Table");

				// Empty table: the toast and empty view are shown here, and the dialog is closed
				// only by the dismiss after the try block.
				if (json_Table.length() == 0) {
					Toast.makeText(Activity_Approval.this,
							"No pending application found!",
							Toast.LENGTH_LONG).show();
					layout_EmptyView.setVisibility(View.VISIBLE);
					listView_Approval.setVisibility(View.GONE);
				} else {

					for (int i = 0; i < json_Table.length(); i++) {

						// getJSONObject throws if an element is not an object, which aborts the
						// whole loop.
						JSONObject tableRow = json_Table.getJSONObject(i);
						ApproveDetails obj_ApproveDetails = new ApproveDetails();

						// =============Leave Application==================
						if (SelectedLeaveType.equalsIgnoreCase("LA")) {

							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));
							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setApprove((tableRow
									.getString("Approve").toString()));
							obj_ApproveDetails.setReject((tableRow
									.getString("Reject").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

							// DocDate is optional for this type; if it is missing, the row keeps
							// the default value and is still added.
							try {
								obj_ApproveDetails.setDocDate((tableRow
										.getString("DocDate").toString()));
							} catch (Exception d) {
							}

							// getString returns a JSON null as the text "null", so this check
							// keeps "null" out of the field; on a null the setter is skipped and
							// the field keeps its default.
							boolean isNullValue = tableRow.getString(
									"FromDate").equalsIgnoreCase("null");
							if (isNullValue) {

							} else {
								obj_ApproveDetails.setFromDate((tableRow
										.getString("FromDate").toString()));
							}

							isNullValue = tableRow.getString("ToDate")
									.equalsIgnoreCase("null");
							if (isNullValue) {

							} else {
								obj_ApproveDetails.setToDate((tableRow
										.getString("ToDate").toString()));
							}

							isNullValue = tableRow.getString("FromTime")
									.equalsIgnoreCase("null");
							if (isNullValue) {

							} else {
								obj_ApproveDetails.setFromTime((tableRow
										.getString("FromTime").toString()));
							}

							isNullValue = tableRow.getString("ToTime")
									.equalsIgnoreCase("null");

							if (isNullValue) {

							} else {
								obj_ApproveDetails.setToTime((tableRow
										.getString("ToTime").toString()));
							}

							obj_ApproveDetails.setLeaveType((tableRow
									.getString("LeaveType").toString()));
							obj_ApproveDetails.setFullHalf((tableRow
									.getString("FullHalf").toString()));

							obj_ApproveDetails.setTotDays((tableRow
									.getString("TotDays").toString()));
							// A JSON null Reason is stored as "" rather than the text "null".
							String reson = tableRow.getString("Reason")
									.toString();
							if (reson.equalsIgnoreCase("null")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));

							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));

							obj_ApproveDetails.setDocRefNo((tableRow
									.getString("DocRefNo").toString()));

							obj_ApproveDetails.setRefDocSrNo((tableRow
									.getString("RefDocSrNo").toString()));

							obj_ApproveDetails
									.setBal_Effect_Applicable((tableRow
											.getString("Bal_Effect_Applicable")
											.toString()));

							obj_ApproveDetails
									.setIncluded_PreSufix_Days((tableRow
											.getString("Included_PreSufix_Days")
											.toString()));

							tableRow.getString("Included_PreSufix_Dates")
									.toString();
							obj_ApproveDetails
									.setIncluded_PreSufix_Dates((tableRow
											.getString(
													"Included_PreSufix_Dates")
											.toString()));

						}

						else if (SelectedLeaveType.equalsIgnoreCase("MP")) {
							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));

							try {
								// For MP, SC, COF and OSD, DocDate goes through
								// StanderDateFormate; LA, LOA and EXP store the raw string.
								obj_ApproveDetails
										.setDocDate(DateFormeter
												.StanderDateFormate((tableRow
														.getString("DocDate")
														.toString())));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setApprove((tableRow
									.getString("Approve").toString()));
							obj_ApproveDetails.setReject((tableRow
									.getString("Reject").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							// Unlike DocDate above, PunchDate has no local try, so a missing key
							// fails the whole load.
							obj_ApproveDetails.setPunchDate(DateFormeter
									.StanderDateFormate((tableRow
											.getString("PunchDate").toString())));
							obj_ApproveDetails
									.setPunchType(is_anytype((tableRow
											.getString("PunchType"))
											.toString()));
							obj_ApproveDetails.setPunchTime((tableRow
									.getString("PunchTime").toString()));
							String reson = tableRow.getString("Reason")
									.toString();
							if (reson.equalsIgnoreCase("null")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}
							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

						}

						// =============Shift Change==================
						else if (SelectedLeaveType.equalsIgnoreCase("SC")) {
							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));

							try {
								obj_ApproveDetails
										.setDocDate(DateFormeter
												.StanderDateFormate((tableRow
														.getString("DocDate")
														.toString())));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setApprove((tableRow
									.getString("Approve").toString()));
							obj_ApproveDetails.setReject((tableRow
									.getString("Reject").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails
									.setSchshift((tableRow
											.getString("Schshift").toString()));
							obj_ApproveDetails
									.setChangeShift((tableRow
											.getString("ChangeShift")
											.toString()));
							obj_ApproveDetails.setShift_InTime((tableRow
									.getString("Shift_InTime").toString()));
							obj_ApproveDetails.setShift_OutTime((tableRow
									.getString("Shift_OutTime").toString()));
							String reson = tableRow.getString("Reason")
									.toString();
							if (reson.equalsIgnoreCase("null")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}

							// DocDate is set a second time here without a try, so a failure in
							// this call is not absorbed the way the guarded call above is.
							obj_ApproveDetails.setDocDate(DateFormeter
									.StanderDateFormate((tableRow
											.getString("DocDate").toString())));
							obj_ApproveDetails.setReqDate(DateFormeter
									.StanderDateFormate((tableRow
											.getString("ReqDate").toString())));
							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));
						}

						// =============COFF==================
						else if (SelectedLeaveType.equalsIgnoreCase("COF")) {
							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));

							try {
								obj_ApproveDetails
										.setDocDate(DateFormeter
												.StanderDateFormate((tableRow
														.getString("DocDate")
														.toString())));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setApprove((tableRow
									.getString("Approve").toString()));
							obj_ApproveDetails.setReject((tableRow
									.getString("Reject").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));

							// COF stores FromDate and ToDate as received, while OSD formats them
							// with StanderDateFormate and LA stores them raw only when they are
							// not "null".
							obj_ApproveDetails.setFromDate((tableRow
									.getString("FromDate").toString()));
							obj_ApproveDetails.setTotDays((tableRow
									.getString("TotDays").toString()));
							obj_ApproveDetails.setTotHours((tableRow
									.getString("TotHours").toString()));
							obj_ApproveDetails.setToDate((tableRow
									.getString("ToDate").toString()));
							obj_ApproveDetails
									.setBal_Effect_Applicable((tableRow
											.getString("Bal_Effect_Applicable")
											.toString()));
							obj_ApproveDetails.setLeaveType((tableRow
									.getString("LeaveType").toString()));
							obj_ApproveDetails
									.setIncluded_PreSufix_Days((tableRow
											.getString("Included_PreSufix_Days")
											.toString()));
							obj_ApproveDetails
									.setIncluded_PreSufix_Dates((tableRow
											.getString(
													"Included_PreSufix_Dates")
											.toString()));

							// FullHalf, FromTime and ToTime may be absent for COF; each has its
							// own try so that one missing key does not drop the row.
							try {
								obj_ApproveDetails.setFullHalf((tableRow
										.getString("FullHalf").toString()));
							} catch (Exception d) {
							}
							try {
								obj_ApproveDetails.setFromTime((tableRow
										.getString("FromTime").toString()));
							} catch (Exception d) {
							}
							try {
								obj_ApproveDetails.setToTime((tableRow
										.getString("ToTime").toString()));
							} catch (Exception d) {
							}

							String reson = tableRow.getString("Reason")
									.toString();
							if (reson.equalsIgnoreCase("null")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}
							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

						}

						// =============On Site Duty==================
						else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {

							// OSD puts Activity_Name into ActivityType and Project_Name into
							// Project. EXP puts the codes in those fields and the names in
							// ActivityName and ProjectName, so readers of these fields must check
							// the type.
							obj_ApproveDetails.setActivityType((tableRow
									.getString("Activity_Name").toString()));

							obj_ApproveDetails.setProject((tableRow
									.getString("Project_Name").toString()));

							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));

							try {
								obj_ApproveDetails
										.setDocDate(DateFormeter
												.StanderDateFormate((tableRow
														.getString("DocDate")
														.toString())));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setApprove((tableRow
									.getString("Approve").toString()));
							obj_ApproveDetails.setReject((tableRow
									.getString("Reject").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setFromDate(DateFormeter
									.StanderDateFormate((tableRow
											.getString("FromDate").toString())));
							obj_ApproveDetails.setFromTime((tableRow
									.getString("FromTime").toString()));

							obj_ApproveDetails.setTotDays((tableRow
									.getString("TotDays").toString()));
							obj_ApproveDetails.setToDate(DateFormeter
									.StanderDateFormate((tableRow
											.getString("ToDate").toString())));
							obj_ApproveDetails.setToTime((tableRow.getString(
									"ToTime").toString()));

							String reson = tableRow.getString("Reason")
									.toString();
							if (reson.equalsIgnoreCase("null")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}
							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

						}

						// =============Overtime==================
						else if (SelectedLeaveType.equalsIgnoreCase("OT")) {
							// OT and CERN use the keys "Company_Code" and "Emp_Code" instead of
							// "CompCode" and "EmpCode", and they set no FYear or DocDate.
							obj_ApproveDetails.setCompCode((tableRow
									.getString("Company_Code").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));
							obj_ApproveDetails.setEmpCode((tableRow
									.getString("Emp_Code").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails.setDT((tableRow.getString("DT")
									.toString()));
							obj_ApproveDetails
									.setOT_Minutes((tableRow
											.getString("OT_Minutes").toString()));
							obj_ApproveDetails
									.setOT_Pay_Percentage((tableRow
											.getString("OT_Pay_Percentage")
											.toString()));

							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));
						}

						// =============COFF==================
						else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {

							obj_ApproveDetails.setCompCode((tableRow
									.getString("Company_Code").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));
							obj_ApproveDetails.setEmpCode((tableRow
									.getString("Emp_Code").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));
							obj_ApproveDetails.setDT((tableRow.getString("DT")
									.toString()));

							obj_ApproveDetails.setCOFF_Minutes((tableRow
									.getString("COFF_Minutes").toString()));
							obj_ApproveDetails
									.setCOFF_Pay_Percentage((tableRow
											.getString("COFF_Pay_Percentage")
											.toString()));
							obj_ApproveDetails.setCOFF_Hours((tableRow
									.getString("COFF_Hours").toString()));
							obj_ApproveDetails.setCoff_x0020_Days((tableRow
									.getString("Coff_x0020_Days").toString()));

							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

						}

						// =============Loan==================
						else if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));

							try {
								obj_ApproveDetails.setDocDate((tableRow
										.getString("DocDate").toString()));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));
							// The loan type is kept in the LeaveType field, as EXP does with
							// Leave_Type, so the meaning of that field depends on
							// SelectedLeaveType.
							obj_ApproveDetails.setLeaveType((tableRow
									.getString("Loan_Type").toString()));
							obj_ApproveDetails.setLoan_Desc((tableRow
									.getString("Loan_Desc").toString()));
							obj_ApproveDetails.setLoan_Amount((tableRow
									.getString("Loan_Amount").toString()));
							obj_ApproveDetails.setLoan_EMI((tableRow
									.getString("Loan_EMI").toString()));
							obj_ApproveDetails.setLoan_Purpose((tableRow
									.getString("Loan_Purpose").toString()));
							obj_ApproveDetails.setEMI_Start_Date((tableRow
									.getString("EMI_Start_Date").toString()));

							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

							obj_ApproveDetails
									.setApproved_Amount(is_anytype((tableRow
											.getString("Approved_Amount")
											.toString())));
							obj_ApproveDetails.setApproved_EMI(is_anytype((tableRow
									.getString("Approved_EMI").toString())));
						}

						// =============Expense Claim==================
						else if (SelectedLeaveType.equalsIgnoreCase("EXP")) {
							obj_ApproveDetails.setCompCode((tableRow
									.getString("CompCode").toString()));
							obj_ApproveDetails.setFYear((tableRow
									.getString("FYear").toString()));
							obj_ApproveDetails.setDocNo((tableRow
									.getString("DocNo").toString()));
							obj_ApproveDetails.setDocSrNo((tableRow
									.getString("DocSrNo").toString()));

							try {
								obj_ApproveDetails.setDocDate((tableRow
										.getString("DocDate").toString()));
							} catch (Exception d) {
							}

							obj_ApproveDetails.setEmpCode((tableRow
									.getString("EmpCode").toString()));
							obj_ApproveDetails.setEmpName((tableRow
									.getString("EmpName").toString()));

							obj_ApproveDetails.setDocRefNo((tableRow
									.getString("DocRefNo").toString()));

							obj_ApproveDetails.setRefDocSrNo((tableRow
									.getString("RefDocSrNo").toString()));

							// FromDate and ToDate are optional for EXP; a missing key leaves the
							// default value.
							try {
								obj_ApproveDetails.setFromDate((tableRow
										.getString("FromDate").toString()));
							} catch (Exception d) {
							}

							try {
								obj_ApproveDetails.setToDate((tableRow
										.getString("ToDate").toString()));
							} catch (Exception d) {
							}

							// EXP blanks Reason only when it equals "anytype{}". A JSON null here
							// is stored as the text "null", unlike the other types.
							if (tableRow.getString("Reason").toString()
									.equalsIgnoreCase("anytype{}")) {
								obj_ApproveDetails.setReason("");
							} else {
								obj_ApproveDetails.setReason(tableRow
										.getString("Reason").toString());
							}

							obj_ApproveDetails.setRemark((tableRow
									.getString("Remark").toString()));

							obj_ApproveDetails.setIsApproved(tableRow
									.getString("IsApproved").toString());

							obj_ApproveDetails.setApprovedBy(tableRow
									.getString("ApprovedBy").toString());

							obj_ApproveDetails.setApprovedOn(tableRow
									.getString("ApprovedOn").toString());

							obj_ApproveDetails.setIsRejected(tableRow
									.getString("IsRejected").toString());
							obj_ApproveDetails.setRejectedBy(tableRow
									.getString("RejectedBy").toString());
							obj_ApproveDetails.setRejectedOn(tableRow
									.getString("RejectedOn").toString());
							obj_ApproveDetails
									.setApproval_Remark(tableRow.getString(
											"Approval_Remark").toString());
							obj_ApproveDetails
									.setRejection_Remark(tableRow.getString(
											"Rejection_Remark").toString());

							obj_ApproveDetails
									.setDelegate_Ind(is_anytype((tableRow
											.getString("Delegate_Ind")
											.toString())));
							obj_ApproveDetails.setApp_Level(is_anytype((tableRow
									.getString("App_Level").toString())));
							obj_ApproveDetails
									.setNext_MandLevel(is_anytype((tableRow
											.getString("Next_MandLevel")
											.toString())));
							obj_ApproveDetails
									.setMax_App_Level(is_anytype((tableRow
											.getString("Max_App_Level")
											.toString())));
							obj_ApproveDetails.setMyLevel(is_anytype((tableRow
									.getString("MyLevel").toString())));
							obj_ApproveDetails
									.setDelegate_ByCode(is_anytype((tableRow
											.getString("Delegate_ByCode")
											.toString())));
							obj_ApproveDetails
									.setDelegate_ByName(is_anytype((tableRow
											.getString("Delegate_ByName")
											.toString())));

							obj_ApproveDetails
									.setActivityType(tableRow.getString(
											"Activity_Code").toString());

							obj_ApproveDetails
									.setActivityName(tableRow.getString(
											"Activity_Name").toString());

							obj_ApproveDetails.setProject(tableRow.getString(
									"Project_Code").toString());
							obj_ApproveDetails.setProjectName(tableRow
									.getString("Project_Name").toString());

							obj_ApproveDetails.setExpType(tableRow.getString(
									"Expense_Type").toString());
							obj_ApproveDetails
									.setExpType_Name(tableRow
											.getString("ExpType_Name")
											.toString());

							obj_ApproveDetails
									.setTravel_Mode(tableRow.getString(
											"Travel_Mode").toString());

							obj_ApproveDetails.setTravelMode_Name(tableRow
									.getString("TravelMode_Name").toString());

							obj_ApproveDetails.setHotelName(tableRow.getString(
									"HotelName").toString());

							obj_ApproveDetails.setLocation(tableRow.getString(
									"Location").toString());

							obj_ApproveDetails.setNoOfDays(tableRow.getString(
									"NoOfDays").toString());

							obj_ApproveDetails
									.setNoOfNights(tableRow.getString(
											"NoOfNights").toString());

							obj_ApproveDetails.setAmount(tableRow.getString(
									"Amount").toString());

							obj_ApproveDetails.setLeaveType(tableRow.getString(
									"Leave_Type").toString());

							obj_ApproveDetails.setAttachment_Photo(tableRow
									.getString("Attachment_Photo").toString());

							obj_ApproveDetails.setAttachment_Extention(tableRow
									.getString("Attachment_Extention")
									.toString());

							obj_ApproveDetails
									.setApproved_Amount(is_anytype((tableRow
											.getString("Approved_Amount")
											.toString())));

							obj_ApproveDetails.setAmt_App_Level(tableRow
									.getString("Amt_App_Level").toString());

						}

						// Every row is added, including rows whose type matched no branch; those
						// rows carry only default values.
						list_ApproveDetails.add(obj_ApproveDetails);
					}

					// Shown only after the loop has finished, so a partly parsed table is never
					// shown.
					dialog.dismiss();
					// Detaching and reattaching the adapter makes the ListView rebuild every row,
					// not only the changed ones.
					listView_Approval.setAdapter(null);
					listView_Approval.setAdapter(adapter_listView_Approval);
					layout_EmptyView.setVisibility(View.GONE);
					listView_Approval.setVisibility(View.VISIBLE);
					adapter_listView_Approval.notifyDataSetChanged();

				}

			} catch (JSONException e) {
				// Any JSONException, including one from a single missing key in one row, hides the
				// whole list. Rows already parsed stay in list_ApproveDetails but are not shown.
				e.printStackTrace();
				dialog.dismiss();
				layout_EmptyView.setVisibility(View.VISIBLE);
				listView_Approval.setVisibility(View.GONE);
			}

			// This is the only dismiss on the empty-table path. On the other paths the dialog is
			// already closed, and a second dismiss on a closed Dialog has no effect.
			if (isProgerssDialogShowing) {
				dialog.dismiss();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

			super.onProgressUpdate(values);
		}		
	}

	/**
	 * Loads the pending approval rows for the selected type. onPostExecute runs on the UI thread,
	 * which is why it updates views and the shared list directly.
	 */
	private class getApproveDetails extends
			AsyncTask<Activity_Approval, Integer, String> {

		private ArrayAdapter<String> adapter_approveType;
		private ProgressDialog dialog;
		private SoapObject itemtable;
		private SoapObject tableRow;

		public getApproveDetails() {
		}

		@Override
		protected String doInBackground(Activity_Approval... params) {

			// Runs on the background thread, so the reads of obj_userInfo and SelectedLeaveType
			// here happen off the UI thread.
			Parser obj_Parser = new Parser("getApplicationPendingForGrid");
			Object return_data = obj_Parser.getApproveDetialsData(
					obj_userInfo.getEmp_Code(), "A", SelectedLeaveType,
					obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String());

			try {

				SoapObject dataTag = (SoapObject) return_data;
				// The table sits at response property 1, then its child 0. A response with fewer
				// properties or a different node type throws, and the empty catch below swallows
				// it.
				itemtable = (SoapObject) ((SoapObject) dataTag.getProperty(1))
						.getProperty(0);

			} catch (Exception d) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			// The list is emptied before any branch runs. After a failed or empty response it
			// never holds rows from the previous load.
			list_ApproveDetails.clear();
			try {
				// No result table means the service returned nothing for this type. The empty view
				// is shown and the save button is hidden, since there is nothing to act on.
				if (itemtable == null) {
					refresh_layout.setRefreshing(false);
					// The duration 1 is Toast.LENGTH_LONG.
					Toast.makeText(Activity_Approval.this, "No Records Found!", Toast.LENGTH_LONG).show();
					layout_EmptyView.setVisibility(View.VISIBLE);
					listView_Approval.setVisibility(View.GONE);
					button_save_punching.setVisibility(View.GONE);
				} else {
					// Zero rows skips the loop and leaves the list empty.
					int row_Count = itemtable.getPropertyCount();
					try {
						for (int i = 0; i < row_Count; i++) {
							// Every property of the result table is expected to be a row object.
							// Anything else fails the cast and ends parsing at that row.
							tableRow = (SoapObject) itemtable.getProperty(i);
							ApproveDetails approveDetails = new ApproveDetails();
							// The value of SelectedLeaveType chooses which set of response fields
							// is read. Each branch expects its own element names, and a required
							// name that is missing throws out of the row loop.
							if (SelectedLeaveType.equalsIgnoreCase("LA")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								// Approval level and delegation fields go through is_anytype in
								// every branch, while most descriptive fields are stored as
								// received.
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setCapacity_Per(removeLast2Char(tableRow.getProperty("Capacity_Per").toString()));

								// DocDate is optional for LA. A failed read leaves it unset and
								// the row is still kept.
								try {
									approveDetails.setDocDate(tableRow.getProperty("DocDate").toString());
								} catch (Exception e) {
								}
								// Date and time fields are looked up by scanning the row's
								// property names, not by a direct read. That way a row missing any
								// of them leaves the field unset instead of throwing. Names are
								// matched case-insensitively, but the value is then read by the
								// exact spelling.
								for (int j = 0; j < tableRow.getPropertyCount(); j++) {
									PropertyInfo oFld = new PropertyInfo();
									tableRow.getPropertyInfo(j, oFld);
									if (oFld.getName().toString().equalsIgnoreCase("FromDate")) {
										approveDetails.setFromDate(tableRow.getProperty("FromDate").toString());
									}
									if (oFld.getName().toString().equalsIgnoreCase("ToDate")) {
										approveDetails.setToDate(tableRow.getProperty("ToDate").toString());
									}
									if (oFld.getName().toString().equalsIgnoreCase("FromTime")) {
										approveDetails.setFromTime(tableRow.getProperty("FromTime").toString());
									}
									if (oFld.getName().toString().equalsIgnoreCase("ToTime")) {
										approveDetails.setToTime(tableRow.getProperty("ToTime").toString());
									}
								}
								approveDetails.setLeaveType(tableRow.getProperty("LeaveType").toString());
								approveDetails.setFullHalf(tableRow.getProperty("FullHalf").toString());
								approveDetails.setTotDays(tableRow.getProperty("TotDays").toString());
								// ksoap2 renders an empty or nil element as the text anyType{}.
								// The case-insensitive compare catches that form and stores an
								// empty reason instead.
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}
								// The same FYear and DocSrNo values set above are read again here.
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setDocRefNo(tableRow.getProperty("DocRefNo").toString());
								approveDetails.setRefDocSrNo(tableRow.getProperty("RefDocSrNo").toString());
								approveDetails.setBal_Effect_Applicable(tableRow.getProperty("Bal_Effect_Applicable").toString());
								approveDetails.setIncluded_PreSufix_Days(tableRow.getProperty("Included_PreSufix_Days").toString());

								// The local copy is only used for the anyType{} check. The stored
								// value is read again from the row.
								String Included_PreSufix_Dates = tableRow.getProperty("Included_PreSufix_Dates").toString();
								approveDetails.setIsPhotoAvailable(tableRow.getProperty("IsPhotoAvailable").toString());
								if (!Included_PreSufix_Dates.equalsIgnoreCase("anyType{}")) {
									approveDetails.setIncluded_PreSufix_Dates(tableRow.getProperty("Included_PreSufix_Dates").toString());
								} else {
									approveDetails.setIncluded_PreSufix_Dates("");
								}
								// This second scan runs after the FromTime and ToTime scan above.
								// When a row has From_Time or To_Time, the formatted value from
								// StanderTime replaces whatever the first scan stored, so keep the
								// two loops in this order.
								for (int j = 0; j < tableRow.getPropertyCount(); j++) {
									PropertyInfo oFld = new PropertyInfo();
									tableRow.getPropertyInfo(j, oFld);
									oFld.getName();
									if (oFld.getName().equalsIgnoreCase("From_Time")) {
										approveDetails.setFromTime(DateFormeter.StanderTime(tableRow.getProperty("From_Time").toString()));
									} else if (oFld.getName().equalsIgnoreCase("To_Time")) {
										approveDetails.setToTime(DateFormeter.StanderTime(tableRow.getProperty("To_Time").toString()));
									}
								}

							} else if (SelectedLeaveType.equalsIgnoreCase("MP")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								try {
									// MP, SC, COF, OSD and VR pass DocDate through
									// StanderDateFormate. LA, LOA, EXP and TRV store it as
									// received, so the two groups may hold DocDate in different
									// text forms.
									approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
								} catch (Exception e) {

								}

								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setPunchDate(DateFormeter.StanderDateFormate(tableRow.getProperty("PunchDate").toString()));
								approveDetails.setPunchType(is_anytype(tableRow.getProperty("PunchType").toString()));
								approveDetails.setPunchTime(tableRow.getProperty("PunchTime").toString());
								// An empty reason element becomes an empty string, the same as for
								// LA.
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("SC")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								try {
									approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
								} catch (Exception e) {

								}

								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setSchshift(tableRow.getProperty("Schshift").toString());
								approveDetails.setChangeShift(tableRow.getProperty("ChangeShift").toString());
								approveDetails.setShift_InTime(tableRow.getProperty("Shift_InTime").toString());
								approveDetails.setShift_OutTime(tableRow.getProperty("Shift_OutTime").toString());
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}
								// This second DocDate read has no try, so in SC rows DocDate must
								// be present and accepted by StanderDateFormate. If it is not, the
								// outer catch ends parsing for this row and every row after it.
								approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
								approveDetails.setReqDate(DateFormeter.StanderDateFormate(tableRow.getProperty("ReqDate").toString()));
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("COF")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								try {
									approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
								} catch (Exception e) {

								}

								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFromDate(tableRow.getProperty("FromDate").toString());
								approveDetails.setTotDays(tableRow.getProperty("TotDays").toString());
								approveDetails.setTotHours(tableRow.getProperty("TotHours").toString());
								approveDetails.setToDate(tableRow.getProperty("ToDate").toString());
								approveDetails.setBal_Effect_Applicable(tableRow.getProperty("Bal_Effect_Applicable").toString());
								approveDetails.setLeaveType(tableRow.getProperty("LeaveType").toString());
								approveDetails.setIncluded_PreSufix_Days(tableRow.getProperty("Included_PreSufix_Days").toString());
								// Unlike LA, this stores the value as received with no anyType{}
								// check. An empty element therefore keeps that text.
								approveDetails.setIncluded_PreSufix_Dates(tableRow.getProperty("Included_PreSufix_Dates").toString());
								// FullHalf, FromTime and ToTime are each optional for COF and are
								// guarded one by one. A missing one does not affect the others.
								try {
									approveDetails.setFullHalf(tableRow.getProperty("FullHalf").toString());
								} catch (Exception e) {
								}
								try {
									approveDetails.setFromTime(tableRow.getProperty("FromTime").toString());
								} catch (Exception e) {
								}
								try {
									approveDetails.setToTime(tableRow.getProperty("ToTime").toString());
								} catch (Exception e) {
								}
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setCapacity_Per(removeLast2Char(tableRow.getProperty("Capacity_Per").toString()));
								approveDetails.setIsPhotoAvailable(tableRow.getProperty("IsPhotoAvailable").toString());
							} else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {
								// For OSD, setActivityType and setProject receive the activity and
								// project names. For EXP they receive the codes, and the names go
								// to setActivityName and setProjectName. Code that reads these
								// fields must know which type it is showing.
								approveDetails.setActivityType(tableRow.getProperty("Activity_Name").toString());
								approveDetails.setProject(tableRow.getProperty("Project_Name").toString());
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								try {
									approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("DocDate").toString()));
								} catch (Exception e) {
								}
								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setFromDate(DateFormeter.StanderDateFormate(tableRow.getProperty("FromDate").toString()));
								approveDetails.setFromTime(tableRow.getProperty("FromTime").toString());
								approveDetails.setTotDays(tableRow.getProperty("TotDays").toString());
								approveDetails.setToDate(DateFormeter.StanderDateFormate(tableRow.getProperty("ToDate").toString()));
								approveDetails.setToTime(tableRow.getProperty("ToTime").toString());
								// An empty reason element becomes an empty string, the same as the
								// other types.
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}

								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setOSDType(is_anytype(tableRow.getProperty("OSDType").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("VR")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								try {
									// VR rows use underscored names such as Doc_Date, From_Date
									// and To_Date. They have no DocSrNo or EmpCode, and the reason
									// is taken from Visit_Purpose.
									approveDetails.setDocDate(DateFormeter.StanderDateFormate(tableRow.getProperty("Doc_Date").toString()));
								} catch (Exception e) {

								}
								approveDetails.setVisitorName(tableRow.getProperty("Visitor_Name").toString());
								// An empty element and the value 0 both mean no mobile number, and
								// both are stored as an empty string.
								if (!tableRow.getProperty("Visitor_Mobile_No").toString().equalsIgnoreCase("anytype{}")
										&& !tableRow.getProperty("Visitor_Mobile_No").toString().equalsIgnoreCase("0")) {
									approveDetails.setVisitorMobile(tableRow.getProperty("Visitor_Mobile_No").toString());
								} else {
									approveDetails.setVisitorMobile("");
								}
								approveDetails.setVisitorPerson(tableRow.getProperty("Visiting_Person_Name").toString());
								approveDetails.setVisitorDept(tableRow.getProperty("Visiting_Person_Dept_Name").toString());
								approveDetails.setVisitorCount(tableRow.getProperty("SubVisitorCount").toString());
								approveDetails.setVisitorPersonCode(tableRow.getProperty("Visiting_Person_EmpCode").toString());
								approveDetails.setVisitorMandatoryInd(tableRow.getProperty("NoMandLevelInd").toString());
								approveDetails.setVisitorType(tableRow.getProperty("Visit_Type").toString());
								approveDetails.setVisitorCompany(tableRow.getProperty("Visitor_Company_Name").toString());
								approveDetails.setApprove(tableRow.getProperty("Approve").toString());
								approveDetails.setReject(tableRow.getProperty("Reject").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setFromDate(DateFormeter.StanderDateFormate(tableRow.getProperty("From_Date").toString()));
								// The visit time is stored as FromTime as received, with no
								// StanderTime formatting.
								approveDetails.setFromTime(tableRow.getProperty("Time_Of_Visit_Android").toString());
								approveDetails.setToDate(DateFormeter.StanderDateFormate(tableRow.getProperty("To_Date").toString()));
								// An empty purpose element gives an empty reason.
								if (tableRow.getProperty("Visit_Purpose").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Visit_Purpose").toString());
								}
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setVisitorOtherFacility(is_anytype(tableRow.getProperty("OtherFacilities").toString()));
								approveDetails.setVisitorAddRemarks(is_anytype(tableRow.getProperty("Remarks").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("OT")) {

								// OT and CERN rows use Company_Code and Emp_Code where the other
								// types use CompCode and EmpCode, and they carry no FYear.
								approveDetails.setCompCode(tableRow.getProperty("Company_Code").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setEmpCode(tableRow.getProperty("Emp_Code").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setDT(tableRow.getProperty("DT").toString());
								approveDetails.setOT_Minutes(tableRow.getProperty("OT_Minutes").toString());
								approveDetails.setOT_Pay_Percentage(tableRow.getProperty("OT_Pay_Percentage").toString());
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setIn_Time(is_anytype(tableRow.getProperty("In_Time").toString()));
								approveDetails.setOut_Time(is_anytype(tableRow.getProperty("Out_Time").toString()));
								approveDetails.setOSD_InTime(is_anytype(tableRow.getProperty("OSD_InTime").toString()));
								approveDetails.setOSD_OutTime(is_anytype(tableRow.getProperty("OSD_OutTime").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {

								approveDetails.setCompCode(tableRow.getProperty("Company_Code").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setEmpCode(tableRow.getProperty("Emp_Code").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								approveDetails.setDT(tableRow.getProperty("DT").toString());
								approveDetails.setCOFF_Minutes(tableRow.getProperty("COFF_Minutes").toString());
								approveDetails.setCOFF_Pay_Percentage(tableRow.getProperty("COFF_Pay_Percentage").toString());
								approveDetails.setCOFF_Hours(tableRow.getProperty("COFF_Hours").toString());
								// The key must match the response element exactly, including the
								// _x0020_ escape the XML name uses in place of a space.
								approveDetails.setCoff_x0020_Days(tableRow.getProperty("Coff_x0020_Days").toString());
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setIn_Time(is_anytype(tableRow.getProperty("In_Time").toString()));
								approveDetails.setOut_Time(is_anytype(tableRow.getProperty("Out_Time").toString()));
								approveDetails.setOSD_InTime(is_anytype(tableRow.getProperty("OSD_InTime").toString()));
								approveDetails.setOSD_OutTime(is_anytype(tableRow.getProperty("OSD_OutTime").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("LOA")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								try {
									approveDetails.setDocDate(tableRow.getProperty("DocDate").toString());
								} catch (Exception e) {
								}
								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								// The loan type is stored in the LeaveType field. LOA has no
								// separate setter for it here.
								approveDetails.setLeaveType(tableRow.getProperty("Loan_Type").toString());
								approveDetails.setLoan_Desc(tableRow.getProperty("Loan_Desc").toString());
								approveDetails.setLoan_Amount(tableRow.getProperty("Loan_Amount").toString());
								approveDetails.setLoan_EMI(tableRow.getProperty("Loan_EMI").toString());
								approveDetails.setLoan_Purpose(tableRow.getProperty("Loan_Purpose").toString());
								approveDetails.setEMI_Start_Date(tableRow.getProperty("EMI_Start_Date").toString());
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setApproved_Amount(is_anytype(tableRow.getProperty("Approved_Amount").toString()));
								approveDetails.setApproved_EMI(is_anytype(tableRow.getProperty("Approved_EMI").toString()));
							} else if (SelectedLeaveType.equalsIgnoreCase("EXP")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								try {
									approveDetails.setDocDate(tableRow.getProperty("DocDate").toString());
								} catch (Exception e) {
								}
								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setDocRefNo(tableRow.getProperty("DocRefNo").toString());
								approveDetails.setRefDocSrNo(tableRow.getProperty("RefDocSrNo").toString());
								// FromDate and ToDate are optional for EXP and TRV, and each is
								// guarded on its own.
								try {
									approveDetails.setFromDate(tableRow.getProperty("FromDate").toString());
								} catch (Exception e) {
								}
								try {
									approveDetails.setToDate(tableRow.getProperty("ToDate").toString());
								} catch (Exception e) {
								}
								if (tableRow.getProperty("Reason").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setReason("");
								} else {
									approveDetails.setReason(tableRow.getProperty("Reason").toString());
								}
								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								// These approval and rejection fields share one try. The first
								// missing field leaves it and every field after it in this group
								// unset, while earlier ones stay set.
								try {
									approveDetails.setIsApproved(tableRow.getProperty("IsApproved").toString());
									approveDetails.setApprovedBy(tableRow.getProperty("ApprovedBy").toString());
									approveDetails.setApprovedOn(tableRow.getProperty("ApprovedOn").toString());
									approveDetails.setIsRejected(tableRow.getProperty("IsRejected").toString());
									approveDetails.setRejectedBy(tableRow.getProperty("RejectedBy").toString());
									approveDetails.setRejectedOn(tableRow.getProperty("RejectedOn").toString());
									approveDetails.setApproval_Remark(tableRow.getProperty("Approval_Remark").toString());
									approveDetails.setRejection_Remark(tableRow.getProperty("Rejection_Remark").toString());
								} catch (Exception e) {
								}
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								approveDetails.setActivityType(tableRow.getProperty("Activity_Code").toString());
								approveDetails.setActivityName(tableRow.getProperty("Activity_Name").toString());
								approveDetails.setProject(tableRow.getProperty("Project_Code").toString());
								try {
									approveDetails.setProjectName(tableRow.getProperty("Project_Name").toString());
								} catch (Exception e) {
								}
								approveDetails.setExpType(tableRow.getProperty("Expense_Type").toString());
								approveDetails.setExpType_Name(tableRow.getProperty("ExpType_Name").toString());
								try {
									approveDetails.setTravel_Mode(tableRow.getProperty("Travel_Mode").toString());
									approveDetails.setTravelMode_Name(tableRow.getProperty("TravelMode_Name").toString());
								} catch (Exception e) {
								}
								// An empty or missing AdvanceAmt_Adjust is stored as 0 rather than
								// an empty string, so the field always holds a number text.
								try {
									if (tableRow.getProperty("AdvanceAmt_Adjust").toString().equalsIgnoreCase("anytype{}")) {
										approveDetails.setAdvanceAmt_Adjust("0");
									} else {
										approveDetails.setAdvanceAmt_Adjust(tableRow.getProperty("AdvanceAmt_Adjust").toString());
									}
								} catch (Exception e) {
									approveDetails.setAdvanceAmt_Adjust("0");
								}
								approveDetails.setLocation(tableRow.getProperty("Location").toString());
								// This is the same all-or-nothing pattern as above. A missing
								// HotelName also leaves the day, night and person counts unset.
								try {
									approveDetails.setHotelName(tableRow.getProperty("HotelName").toString());
									approveDetails.setNoOfDays(tableRow.getProperty("NoOfDays").toString());
									approveDetails.setNoOfNights(tableRow.getProperty("NoOfNights").toString());
									approveDetails.setNoOfPerson(tableRow.getProperty("NoOfPerson").toString());
								} catch (Exception e) {
								}
								approveDetails.setAmount(tableRow.getProperty("Amount").toString());
								// For EXP, Leave_Type goes into the same LeaveType field that LA
								// fills from LeaveType.
								approveDetails.setLeaveType(tableRow.getProperty("Leave_Type").toString());
								try {
									approveDetails.setAttachment_Photo(tableRow.getProperty("Attachment_Photo").toString());
									approveDetails.setAttachment_Extention(tableRow.getProperty("Attachment_Extention").toString());
								} catch (Exception e) {
								}
								approveDetails.setApproved_Amount(is_anytype(tableRow.getProperty("Approved_Amount").toString()));
								approveDetails.setAmt_App_Level(tableRow.getProperty("Amt_App_Level").toString());
								approveDetails.setIsPhotoAvailable(tableRow.getProperty("IsPhotoAvailable").toString());
							} else if (SelectedLeaveType.equalsIgnoreCase("TRV")) {
								approveDetails.setCompCode(tableRow.getProperty("CompCode").toString());
								approveDetails.setFYear(tableRow.getProperty("FYear").toString());
								approveDetails.setDocNo(tableRow.getProperty("DocNo").toString());
								approveDetails.setDocSrNo(tableRow.getProperty("DocSrNo").toString());
								try {
									approveDetails.setDocDate(tableRow.getProperty("DocDate").toString());
								} catch (Exception e) {

								}
								approveDetails.setEmpCode(tableRow.getProperty("EmpCode").toString());
								approveDetails.setEmpName(tableRow.getProperty("EmpName").toString());
								approveDetails.setDocRefNo(tableRow.getProperty("DocRefNo").toString());
								approveDetails.setRefDocSrNo(tableRow.getProperty("RefDocSrNo").toString());
								try {
									approveDetails.setFromDate(tableRow.getProperty("FromDate").toString());
								} catch (Exception e) {
								}
								try {
									approveDetails.setToDate(tableRow.getProperty("ToDate").toString());
								} catch (Exception e) {
								}
								// For TRV, the text goes to Purpose rather than Reason. Empty
								// becomes an empty string in the same way.
								if (tableRow.getProperty("Purpose").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setPurpose("");
								} else {
									approveDetails.setPurpose(tableRow.getProperty("Purpose").toString());
								}

								approveDetails.setRemark(tableRow.getProperty("Remark").toString());
								try {
									approveDetails.setIsApproved(tableRow.getProperty("IsApproved").toString());
									approveDetails.setApprovedBy(tableRow.getProperty("ApprovedBy").toString());
									approveDetails.setApprovedOn(tableRow.getProperty("ApprovedOn").toString());
									approveDetails.setIsRejected(tableRow.getProperty("IsRejected").toString());
									approveDetails.setRejectedBy(tableRow.getProperty("RejectedBy").toString());
									approveDetails.setRejectedOn(tableRow.getProperty("RejectedOn").toString());
									approveDetails.setApproval_Remark(tableRow.getProperty("Approval_Remark").toString());
									approveDetails.setRejection_Remark(tableRow.getProperty("Rejection_Remark").toString());
								} catch (Exception e) {
								}
								approveDetails.setDelegate_Ind(is_anytype(tableRow.getProperty("Delegate_Ind").toString()));
								approveDetails.setApp_Level(is_anytype(tableRow.getProperty("App_Level").toString()));
								approveDetails.setNext_MandLevel(is_anytype(tableRow.getProperty("Next_MandLevel").toString()));
								approveDetails.setMax_App_Level(is_anytype(tableRow.getProperty("Max_App_Level").toString()));
								approveDetails.setMyLevel(is_anytype(tableRow.getProperty("MyLevel").toString()));
								approveDetails.setDelegate_ByCode(is_anytype(tableRow.getProperty("Delegate_ByCode").toString()));
								approveDetails.setDelegate_ByName(is_anytype(tableRow.getProperty("Delegate_ByName").toString()));
								// Travel mode code and name are optional together. A missing code
								// skips the name too.
								try {
									approveDetails.setTravel_Mode(tableRow.getProperty("Travel_Mode").toString());
									approveDetails.setTravelMode_Name(tableRow.getProperty("TravelMode_Name").toString());
								} catch (Exception e) {
								}

								approveDetails.setLocation(tableRow.getProperty("Place").toString());
								// TRV reuses the NoOfPerson field to carry the travel approval
								// remarks. Place goes into Location and AdvanceAmount into Amount,
								// so the display side reads these fields differently per type.
								if (tableRow.getProperty("TravelApp_Remarks").toString().equalsIgnoreCase("anytype{}")) {
									approveDetails.setNoOfPerson("");
								} else {
									approveDetails.setNoOfPerson(tableRow.getProperty("TravelApp_Remarks").toString());
								}
								approveDetails.setAmount(tableRow.getProperty("AdvanceAmount").toString());
								// The approved amount and amount level are optional for TRV. For
								// EXP they are required reads.
								try {
									approveDetails.setApproved_Amount(is_anytype(tableRow.getProperty("Approved_Amount").toString()));
									approveDetails.setAmt_App_Level(tableRow.getProperty("Amt_App_Level").toString());
								} catch (Exception e) {
								}
							}
							// The row is added even when SelectedLeaveType matched no branch. In
							// that case the list gets an ApproveDetails with nothing set.
							list_ApproveDetails.add(approveDetails);
						}
					} catch (Exception e) {
						// a row that fails to parse stops reading the remaining rows
						layout_EmptyView.setVisibility(View.VISIBLE);
						listView_Approval.setVisibility(View.GONE);
					}

					refresh_layout.setRefreshing(false);
					// Setting the adapter to null first makes the ListView drop its current views
					// and bind again from the start of the freshly filled list.
					listView_Approval.setAdapter(null);
					listView_Approval.setAdapter(adapter_listView_Approval);
					// This runs after the row loop on every non-null result, including one with
					// zero rows. It leaves the list view visible.
					layout_EmptyView.setVisibility(View.GONE);
					listView_Approval.setVisibility(View.VISIBLE);
					adapter_listView_Approval.notifyDataSetChanged();
				}
			} catch (Exception e) {
				refresh_layout.setRefreshing(false);
			}
			// The dismiss sits outside the try, so it runs on every path. It is gated by the same
			// flag that decides whether a progress dialog is in use.
			if (isProgerssDialogShowing) {
				dialog.dismiss();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {


			// When the flag is false, no dialog is created and dialog stays null.
			if(isProgerssDialogShowing)
			{
				dialog =new ProgressDialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading. Please wait...");
				dialog.setIndeterminate(true);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();
			}


			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

	}

	/**
	 * Loads the approval types through the SOAP call and fills the type spinner on the UI thread.
	 */
	private class getApproveType extends AsyncTask<Activity_Approval, Integer, String> {

		private ProgressDialog dialog;
		private SoapObject itemtable,tableRow;

		@Override
		protected String doInBackground(Activity_Approval... params) {

			Object result = new Parser("getApplicationPendingForApprovalCombo").getApproveTypeData(obj_userInfo.getEmp_Code(),"A",obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

			try 
			{
				// the rows of the result table sit under the second property
				itemtable =(SoapObject) ((SoapObject) ((SoapObject) result).getProperty(1)).getProperty(0);
			} 
			catch (Exception e) 
			{

			}

			return null;
		}

		public getApproveType() 
		{

		}

		@Override
		protected void onPreExecute() {

			dialog =new ProgressDialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			// The dialog cannot be cancelled by the user, so only onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {

			list_ApproveType.clear();
			list_ApproveTypeString.clear();

			// Index 0 is a placeholder with no data, so the two lists stay index-aligned and
			// spinner position i maps to list_ApproveType.get(i).
			ApproveType obj_approveType = new ApproveType();

			list_ApproveType.add(obj_approveType);
			list_ApproveTypeString.add("Select Approve Type");

			// When the response could not be unpacked, the spinner keeps its previous adapter,
			// while the lists now hold only the placeholder.
			if(itemtable!=null)
			{
				int count=itemtable.getPropertyCount();

				for (int row = 0; row<count; row++) 
				{
					try 
					{
						tableRow = (SoapObject) itemtable.getProperty(row);
						ApproveType obj_approveTypes = new ApproveType();

						obj_approveTypes.setApproveType(tableRow.getProperty("Doc_Type").toString());
						obj_approveTypes.setDesc(tableRow.getProperty("Doc_Desc").toString());
						obj_approveTypes.setTotalRecord(tableRow.getProperty("TotRecord").toString());

						list_ApproveType.add(obj_approveTypes);
						// For Doc_Type "LV", Doc_Desc "Leave" and TotRecord "4", the label is
						// "(LV) Leave [No-4]".
						list_ApproveTypeString.add("(" + obj_approveTypes.getApproveType() + ") " + obj_approveTypes.getDesc() +" ["+"No-"+ obj_approveTypes.getTotalRecord() + "]");

					}
					catch (Exception e) 
					{
						// A row that fails to read ends the loop: rows before it are kept and the
						// rows after it are dropped.
						break;
					}
				}


				adapter_approveType = new ArrayAdapter<String>(Activity_Approval.this, R.layout.simpletext_for_spinner, list_ApproveTypeString);
				adapter_approveType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_approve_type.setAdapter(adapter_approveType);

				if (isViaNotification) 
				{
					for(int i=0; i<list_ApproveType.size();i++)
					{
						// Only the "Epunch" extra selects anything; it picks the first row whose
						// type is "EPNC". When there is no match, the selection stays as the
						// adapter set it.
						if(getIntent().getExtras().getString("PASSED_VALUE").equalsIgnoreCase("Epunch"))
						{
							if(list_ApproveType.get(i).getApproveType().equalsIgnoreCase("EPNC"))
							{
								spinner_approve_type.setSelection(i);
								break;
							}
						}
					}
				}
				else
				{
					spinner_approve_type.setSelection(0);
				}
			}

			// A size of 1 means only the placeholder was added, so no rows came back and the empty
			// view is shown instead of the list.
			if(list_ApproveTypeString.size() == 1)
			{
				layout_EmptyView.setVisibility(View.VISIBLE);
				listView_Approval.setVisibility(View.GONE);
			}
			else
			{
				layout_EmptyView.setVisibility(View.GONE);
				listView_Approval.setVisibility(View.VISIBLE);
			}



			dialog.dismiss();
			super.onPostExecute(result);
		}
	}


	/**
	 * Same as getApproveType, but the service returns JSON text with the rows under "Table".
	 */
	private class getApproveTypeJson extends AsyncTask<Activity_Approval, Integer, String> {

		private ProgressDialog dialog;
		private SoapObject tableRow;
		private Object return_data;
		private SoapObject itemtable;





		@Override
		protected String doInBackground(Activity_Approval... params) {

			String methodName="getApplicationPendingForApprovalComboJson";

			return_data = new Parser(methodName).getApproveTypeData(obj_userInfo.getEmp_Code(),"A",obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

			return null;
		}

		@Override
		protected void onPreExecute() {

			dialog =new ProgressDialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {

			try 
			{
				// A null response becomes the text "null", which JSONObject rejects, so control
				// goes to the catch block.
				String returnText = String.valueOf(return_data);


				list_ApproveType.clear();
				list_ApproveTypeString.clear();


				ApproveType obj_approveType = new ApproveType();

				list_ApproveType.add(obj_approveType);
				list_ApproveTypeString.add("Select Approve Type");

				JSONObject jsonResponse;

				jsonResponse = new JSONObject(String.valueOf(returnText));

				JSONArray jsonArray = jsonResponse.getJSONArray("Table");


				// An empty "Table" array leaves only the placeholder, which triggers the empty
				// view below.
				if(jsonArray.length()!=0)
				{

					for(int i=0; i<jsonArray.length(); i++)
					{

						JSONObject jsonChildNode = jsonArray.getJSONObject(i);

						ApproveType obj_approveTypes = new ApproveType();

						// getString throws if a key is missing; the catch then leaves the rows
						// parsed so far in the lists.
						obj_approveTypes.setApproveType(jsonChildNode.getString("Doc_Type").toString());
						obj_approveTypes.setDesc(jsonChildNode.getString("Doc_Desc").toString());
						obj_approveTypes.setTotalRecord(jsonChildNode.getString("TotRecord").toString());

						list_ApproveType.add(obj_approveTypes);
						list_ApproveTypeString.add("(" + obj_approveTypes.getApproveType() + ") " + obj_approveTypes.getDesc() +" ["+"No-"+ obj_approveTypes.getTotalRecord() + "]");
					}

				}

			}
			catch (JSONException e) 
			{

				// After a parse failure, the spinner is still rebuilt below from whatever the
				// lists hold, which is at least the placeholder.
				dialog.dismiss();
				e.printStackTrace();
			}


			adapter_approveType = new ArrayAdapter<String>(Activity_Approval.this, R.layout.simpletext_for_spinner, list_ApproveTypeString);
			adapter_approveType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_approve_type.setAdapter(adapter_approveType);

			if (isViaNotification) 
			{
				for(int i=0; i<list_ApproveType.size();i++)
				{
					if(getIntent().getExtras().getString("PASSED_VALUE").equalsIgnoreCase("Epunch"))
					{
						if(list_ApproveType.get(i).getApproveType().equalsIgnoreCase("EPNC"))
						{
							spinner_approve_type.setSelection(i);
							break;
						}
					}
				}
			}
			else
			{
				spinner_approve_type.setSelection(0);
			}

			if(list_ApproveTypeString.size() == 1)
			{
				layout_EmptyView.setVisibility(View.VISIBLE);
				listView_Approval.setVisibility(View.GONE);
			}
			else
			{
				layout_EmptyView.setVisibility(View.GONE);
				listView_Approval.setVisibility(View.VISIBLE);
			}



			dialog.dismiss();
			super.onPostExecute(result);
		}
	}
}
