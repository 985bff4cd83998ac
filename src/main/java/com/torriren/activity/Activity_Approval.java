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
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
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
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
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
					SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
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
}
