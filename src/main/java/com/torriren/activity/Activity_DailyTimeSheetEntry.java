/*
 * Lets an employee view one day's timesheet entries, add, edit or mark them for deletion in a
 * dialog, and submit the changed ones to the server in one request. Creation starts four
 * background tasks: one picks which loader fills listBeanItem for the day, two fill the activity
 * and status spinners, and one reads whether submission skips the approval prompt. listBeanItem is
 * the shared state: the list adapter draws it, the entry dialog and delete buttons change it in
 * place, and Submit serializes its flagged rows. The fields mode and SELECTED_ROW must be set
 * before showDialogBox runs, since it reads them to choose between add and edit.
 */
package com.torriren.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.torriren.bean.Bean_DailyTimeSheet;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * onClick handles the back, date and new-entry buttons; every other view on the screen and in the
 * entry dialog gets its own anonymous listener.
 */
public class Activity_DailyTimeSheetEntry extends Activity implements OnClickListener {
	private TextView txtdialogdate;

	private Button btn_daily_timeSheet;
	private Spinner spnact;
	private ListView listviewTimeSheet;
	private ImageButton btn_newEntry;
	private ImageButton btnclose;
	private ImageButton back_btn;
	/**
	 * Draws listBeanItem by position, so notifyDataSetChanged must follow any change to that list.
	 */
	private Adapter_DailyTimeSheetListview adapter;

	private TextView text_idtlhours;
	private TextView text_idpending;
	private TextView text_idapprov;
	private TextView text_idtasks;
	
	private TextView tv_desc_lenght;
	private EditText txt_editDesc;

	private AutoCompleteTextView timesheet_project;
	private Spinner spnactst;

	private EditText txt_hours;
	private EditText txt_mnts;
	private TextView lbl_pecentage;
	private EditText txt_pecentage;
	private Button btn_stime;
	private Button btn_etime;
	private Button btnsubmit;

	private RadioButton radio_onSite;
	private RadioButton radio_Office;
	private RadioGroup radioGroup1;
	private RadioButton radiobtnSelected;

	private Button btnstime;
	private Button btnetime;
	private Button btn_Submit;
	private Button btn_Clear;
	private EditText txt_klm;
	private SpeechRecognizer sr;
	/**
	 * Set by Speec_Dialog: true for the "Add into Previous Text" choice and false for "Enter New
	 * Text". show_Speec_Dialog hands its current value to the recognition listener when the
	 * recognizer is created.
	 */
	public Boolean Merge_Flag;
	private LinearLayout layout_km;

	private ArrayAdapter<String> mpAdapter;

	private TextView lbl_date;
	private TextView lbl_Activity;
	private TextView lbl_Workid;

	private TextView lbl_desc;
	private TextView lbl_actStatus;
	private TextView lbl_Project;
	private TextView lbl_thours;
	private TextView lbl_tmnts;

	private ArrayAdapter<String> adapter_spinner_Activitystatus;
	private ArrayAdapter<String> adapter_spinner_activity_type;
	private ArrayAdapter<String> adapter_spinner_Project_type;
	private GetUserInfo obj_userInfo;

	/**
	 * Rows for the date on btn_daily_timeSheet. Both loaders clear and refill it from the server,
	 * the entry dialog adds to it or edits it in place, and SELECTED_ROW indexes into it. Rows
	 * whose fresh-entry flag is set are the ones Submit considers.
	 */
	private List<Bean_DailyTimeSheet> listBeanItem = new ArrayList<Bean_DailyTimeSheet>();

	/**
	 * Parallel name/code lists: the name at index k has the code at index k. Each loader puts a
	 * placeholder name with code "0" at index 0, so spinner position 0 means nothing has been
	 * chosen.
	 */
	private List<String> listitem_activityType = new ArrayList<String>();
	private List<String> listitem_activityTypeCode = new ArrayList<String>();
	private List<String> listitem_projecttpe = new ArrayList<String>();
	private List<String> listitem_projecttpeCode = new ArrayList<String>();
	private List<String> listitem_activitystatus = new ArrayList<String>();
	private List<String> listitem_activitystatuscode = new ArrayList<String>();

	private ArrayList<DialogMenuItem> mMenuItems = new ArrayList<>();

	private Calendar fromCalendar;
	/**
	 * Start and end times picked in ShowTimePicker, stored as SELECTED_DAte + "T" + "HH:mm:00".
	 * Both are reset to "" each time the entry dialog opens, so in edit mode they stay empty
	 * unless a new time is picked.
	 */
	protected String SELECTED_START_DATETIME = "";
	protected String SELECTED_START_endTIME = "";
	/**
	 * The chosen day as yyyy-MM-dd; every start and end string built in this class begins with it.
	 */
	protected String SELECTED_DAte = "";
	protected String C_date = "";

	private Bean_DailyTimeSheet objBean = new Bean_DailyTimeSheet();
	/**
	 * Dialog operation: "A" add, "E" edit, "D" delete, "" after a date change or reload. Several
	 * checks compare it with ==, so assign only these string literals.
	 */
	private String mode;
	/**
	 * Approval flag passed to the save service, "1" or "0"; it is set just before
	 * saveTimesheetData is started.
	 */
	private String sendForapproval = "";
	/**
	 * Hours total sent with the save, formatted by the Submit handler.
	 */
	private String TotalHours = "";
	/**
	 * Index into listBeanItem of the row being edited or deleted, set by the row buttons in the
	 * adapter before their confirm dialogs.
	 */
	private int SELECTED_ROW = 0;
	private boolean isApproval = false;
	private String projectcode = "";
	private String project_Name = "";
	private boolean Pid = false;
	private String Sdate = "";
	/**
	 * "1" when the server reports that the approval prompt is bypassed; Submit then saves at once
	 * with sendForapproval "1".
	 */
	private String WorkSheetApprovalByPassInd = "0";
	private ImageButton Imgview_desc_Mic_user;
	private boolean mMSG = false;
	/**
	 * 1 when the server enables work-ID mode for this employee, else 0. It picks the row loader,
	 * shows the completion-percent field, hides the delete buttons and changes which values Submit
	 * sends.
	 */
	private int WorkIDInt = 0;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity__daily_time_sheet_entry);
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		obj_userInfo = new GetUserInfo(getApplicationContext());
		lbl_Workid = (TextView) findViewById(R.id.lbl_Workid);
		lbl_date = (TextView) findViewById(R.id.lbl_date);

		text_idtlhours = (TextView) findViewById(R.id.text_idtlhours);
		text_idtasks = (TextView) findViewById(R.id.text_idtasks);
		text_idpending = (TextView) findViewById(R.id.text_idpending);
		text_idapprov = (TextView) findViewById(R.id.text_idapprov);

		listviewTimeSheet = (ListView) findViewById(R.id.listview_DailyTimeSheet);
		listviewTimeSheet.setItemsCanFocus(true);
		registerForContextMenu(listviewTimeSheet);
		
		btn_newEntry = (ImageButton) findViewById(R.id.btn_newEntry);
		btn_Submit = (Button) findViewById(R.id.btn_Submit);

		back_btn = (ImageButton) findViewById(R.id.Back_leaveapp);
		back_btn.setOnClickListener(this);

		btn_daily_timeSheet = (Button) findViewById(R.id.btn_daily_timeSheet);
		btn_daily_timeSheet.setOnClickListener(this);

		btn_newEntry.setOnClickListener(this);

		Calendar cal = Calendar.getInstance();
		int mYear = cal.get(Calendar.YEAR);
		int mMonth = cal.get(Calendar.MONTH);
		int mDay = cal.get(Calendar.DAY_OF_MONTH);
		// Date(int,int,int) counts years from 1900 and months from 0, hence mYear - 1900. The
		// button shows dd-MMM-yyyy with US month names, the text the loaders and the shift check
		// later read from it.
		String mdate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new java.util.Date(mYear - 1900, mMonth, mDay));
		// The same day as yyyy-MM-dd, the prefix for start and end strings.
		SELECTED_DAte = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(mYear - 1900, mMonth, mDay)).toString();
		btn_daily_timeSheet.setText(mdate);
		// Stored 1-based for getWorksheetData, since Calendar months start at 0.
		selectedMonth = String.valueOf(mMonth + 1);
		selectedYear = String.valueOf(mYear);
		adapter = new Adapter_DailyTimeSheetListview(this);
		listviewTimeSheet.setAdapter(adapter);
		registerForContextMenu(listviewTimeSheet);

		adapter_spinner_activity_type = new ArrayAdapter<String>(this, R.layout.spinner_layout, listitem_activityType);
		adapter_spinner_Project_type = new ArrayAdapter<String>(this, R.layout.spinner_layout, listitem_projecttpe);
		adapter_spinner_Activitystatus = new ArrayAdapter<String>(this, R.layout.spinner_layout, listitem_activitystatus);

		// The work-ID label is only visible in work-ID mode and opens the assigned-work list.
		lbl_Workid.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Activity_DailyTimeSheetEntry.this, Activity_AssignWorkList.class);
				startActivity(intent);
			}
		});

		btn_Submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Walks listBeanItem once; each fresh row that qualifies adds one record to
				// CNT_Remark, and the minute counters below feed TotalHours.
				String CNT_Remark = "";
				int MinutesInt_Temp = 0;
				int MinutesInt = 0;
				int MinutesInt2 = 0;

				for (int j = 0; j < listBeanItem.size(); j++) {
					if (listBeanItem.get(j).isFreshEntry()) {
						// MinutesInt sums the minutes of every fresh row, and MinutesInt2 holds
						// the minutes of the last fresh "E" row seen. Outside work-ID mode the
						// total sent leaves that row out: fresh rows of 90 (A) then 30 (E) give
						// 120 - 30 = 90, while work-ID mode sends 120.
						MinutesInt = MinutesInt + Integer.parseInt(listBeanItem.get(j).getMinutes().toString());
						if (listBeanItem.get(j).getEditmode().equalsIgnoreCase("E")) {
							MinutesInt2 = Integer.parseInt(listBeanItem.get(j).getMinutes().toString());
						}
						if (WorkIDInt == 1) {
							MinutesInt_Temp = MinutesInt;
						} else {
							MinutesInt_Temp = MinutesInt - MinutesInt2;
						}

						// A fresh row goes into the batch when it is marked add, edit or delete,
						// or is still unsent (SendForApprovar "0"); any other fresh row is
						// skipped.
						if (listBeanItem.get(j).getEditmode().equalsIgnoreCase("A") || listBeanItem.get(j).getEditmode().equalsIgnoreCase("E")
								|| listBeanItem.get(j).getEditmode().equalsIgnoreCase("D") || listBeanItem.get(j).getSendForApprovar().equalsIgnoreCase("0")) {
							String Company_Code = obj_userInfo.getCompany_Code();
							String FYear = listBeanItem.get(j).getFYear();
							String Doc_Date = listBeanItem.get(j).getDoc_Date();
							String Emp_Code = obj_userInfo.getEmp_Code();
							String LoginID = obj_userInfo.getUser_ID();
							String SrNo = listBeanItem.get(j).getSrNo();
							String Activity_Code = listBeanItem.get(j).getActivity_Code();
							String Project_Code = listBeanItem.get(j).getProject_Code();
							String OnSite = listBeanItem.get(j).getOnSite();
							String Offsite = listBeanItem.get(j).getOffsite();
							String StartTime = listBeanItem.get(j).getStartTime();
							String EndTime = listBeanItem.get(j).getEndTime();
							String Hours = listBeanItem.get(j).getHours();
							String Minutes = listBeanItem.get(j).getMinutes();
							String Remark = listBeanItem.get(j).getRemark();
							String Status_Code = listBeanItem.get(j).getStatus_Code();
							String SendForApprovar = listBeanItem.get(j).getSendForApprovar();
							String AppRejStatus = listBeanItem.get(j).getAppRejStatus();
							String KM_Traveled = listBeanItem.get(j).getKM_Traveled();
							String Editmode = "";
							String WorkID = "0";
							String Completed_per = "0";

							// For an unsent row, a nonzero SrNo means the row already exists on
							// the server, so it goes as "E" unless marked "D". SrNo "0" rows keep
							// their own mode, normally "A", and rows already sent keep their
							// stored mode.
							if (listBeanItem.get(j).getSendForApprovar().equalsIgnoreCase("0")) {
								if (!listBeanItem.get(j).getSrNo().equalsIgnoreCase("0")) {
									if (listBeanItem.get(j).getEditmode().equalsIgnoreCase("D")) {
										Editmode = listBeanItem.get(j).getEditmode();
									} else {
										Editmode = "E";
									}
								} else {
									Editmode = listBeanItem.get(j).getEditmode();
								}
							} else {
								Editmode = listBeanItem.get(j).getEditmode();
							}

							// In work-ID mode the row's completion percent and WorkID replace the
							// "0" defaults, and any row with a server SrNo is sent as "E", even
							// one marked "D".
							if (WorkIDInt == 1) {
								Completed_per = listBeanItem.get(j).getCompleted_per();
								WorkID = listBeanItem.get(j).getWorkID();
								if (!listBeanItem.get(j).getSrNo().equalsIgnoreCase("0")) {
									Editmode = "E";
								}
							}

							// One record is 22 fields joined by "$" and ended by "|", so two rows
							// give "A$...$0|E$...$0|". saveTimesheetData strips the final "|"
							// before sending. The description check in the entry dialog keeps "$"
							// and "|" out of typed remarks.
							CNT_Remark = CNT_Remark + Editmode + "$" + Company_Code + "$" + Emp_Code + "$" + LoginID + "$" + Doc_Date + "$" + SrNo + "$" + Activity_Code
									+ "$" + Project_Code + "$" + OnSite + "$" + Offsite + "$" + StartTime + "$" + EndTime + "$" + Hours + "$" + Minutes + "$" + Remark + "$"
									+ Status_Code + "$" + SendForApprovar + "$" + FYear + "$" + AppRejStatus + "$" + KM_Traveled + "$" + Completed_per + "$" + WorkID + "|";

							if (SendForApprovar.equalsIgnoreCase("0")) {
								isApproval = true;
							}
						}
					}
				}

				// Whole hours, a dot, then leftover minutes without padding: 125 minutes gives
				// "2.5", whereas a row's own Hours text for the same time reads "2.05".
				int Afterdecimal = MinutesInt_Temp % 60;
				int Beforedecimal = MinutesInt_Temp / 60;
				TotalHours = String.valueOf(Beforedecimal + "." + Afterdecimal);

				// No qualifying fresh row means nothing to send, so only the toast appears.
				if (!CNT_Remark.equalsIgnoreCase("")) {
					// With the bypass on, the batch is saved as sent for approval without asking;
					// otherwise dialogSaveTimesheet asks and sets sendForapproval from the answer.
					if (WorkSheetApprovalByPassInd.equalsIgnoreCase("1")) {
						sendForapproval = "1";
						new saveTimesheetData(CNT_Remark).execute();
					} else {
						dialogSaveTimesheet(CNT_Remark);
					}
				} else {
					Toast.makeText(Activity_DailyTimeSheetEntry.this, "Please Make New Entry Or Update The Exiting Entry To Submit", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// AsyncTask.execute runs these one after another on a shared background thread, and each
		// shows its own progress dialog. The first one starts the row loader itself once it knows
		// the mode.
		new GetWorkIdApplicableForUser().execute();
		new getAvtivityType().execute();
		new GetActivityStatus().execute();
		new getWorkSheetApprovalByPassInd().execute();
	}

	@Override
	public void onClick(View v) {

		if (v == back_btn) {
			onBackPressed();
		} else if (v == btn_daily_timeSheet) {
			// mode "" makes getShiftDetailsJson reload the chosen day instead of opening the entry
			// dialog.
			mode = "";
			ShowDatePicker((Button) v);
		} else if (v == btn_newEntry) {

			// A new entry first checks shift allocation for the date on the button;
			// getShiftDetailsJson then opens the dialog if the day's total allows it.
			mode = "A";
			new getShiftDetailsJson(btn_daily_timeSheet.getText().toString()).execute();

		}

	}

	private String selectedMonth = "";
	private String selectedYear = "";
	private String selected_hour = "";
	private String selected_minute = "";

	/**
	 * Opens a calendar-style date picker starting on today. A chosen day is accepted only if it is
	 * on or after the joining date, and it is then passed to getShiftDetailsJson.
	 */
	public void ShowDatePicker(final Button btn) {
		Calendar cal = Calendar.getInstance();
		int mYear = cal.get(Calendar.YEAR);
		int mMonth = cal.get(Calendar.MONTH);
		int mDay = cal.get(Calendar.DAY_OF_MONTH);

		android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new android.app.DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker dp, int selectedYear, int selectedMonth, int selectedDay) {

				SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
				String date = inputFormat.format(new java.util.Date(selectedYear - 1900, selectedMonth, selectedDay));

				Date Serverdate;
				Date Selecetodate;
				try {
					// getDOJ must be in dd-MMM-yyyy; if it does not parse, the catch below only
					// prints the trace and the date change is dropped.
					Serverdate = inputFormat.parse(obj_userInfo.getDOJ().toString());
					Selecetodate = inputFormat.parse(date);

					// Using before-or-equals lets the joining day itself through.
					if (Serverdate.before(Selecetodate) || Serverdate.equals(Selecetodate)) {
						Activity_DailyTimeSheetEntry.this.selectedMonth = String.valueOf(selectedMonth + 1);
						Activity_DailyTimeSheetEntry.this.selectedYear = String.valueOf(selectedYear);

						// SELECTED_DAte changes here, before the shift check; the button text and
						// the rows change only once getShiftDetailsJson succeeds.
						String SDate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(selectedYear - 1900, selectedMonth, selectedDay));
						SELECTED_DAte = SDate.toString();
						Sdate = SDate.toString();
						new getShiftDetailsJson(date).execute();
					} else {
						Toast.makeText(Activity_DailyTimeSheetEntry.this, "Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();
					}

				} catch (ParseException e) {
					e.printStackTrace();
				}

			}
		}, mYear, mMonth, mDay);

		datePickerDialog.setTitle("Select Month");
		datePickerDialog.getDatePicker().setCalendarViewShown(true);
		datePickerDialog.getDatePicker().setSpinnersShown(false);

		datePickerDialog.show();
	}

	/**
	 * Asks the server for the employee's shift on a dd-MMM-yyyy date, then either opens the add
	 * dialog or switches the screen to that date, depending on mode when it finishes.
	 */
	private class getShiftDetailsJson extends AsyncTask<Epunch, Integer, String> {
		private ProgressDialog dialog;
		private Object return_data;
		private SoapObject itemtable;
		private SoapObject tableRow;
		private String mSdate;

		public getShiftDetailsJson(String sdate) {
			mSdate = sdate;
		}

		@Override
		protected String doInBackground(Epunch... params) {

			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);

			// The response is kept in return_data and doInBackground returns null, so
			// onPostExecute reads the field, not its argument.
			return_data = new Parser("GetEmpPunchDetailsForTheDateJson").GetEmpShiftDetailsForTheDate(obj_userInfo.getClient_code(), "", obj_userInfo.getEmp_Code(), mSdate);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();

			JSONObject js;
			try {
				// String.valueOf turns a null response into "null", which fails to parse as an
				// object and lands in the catch with nothing shown.
				js = new JSONObject(String.valueOf(return_data));
				JSONArray array = js.getJSONArray("Table");

				// No shift rows: DialogError shows the message and, on Ok, closes the screen.
				if (array.length() == 0) {
					DialogError("Shift Allocation is Pending For the Date!");
				} else {

					// The 24-hour cap here (1440 = 24 × 60 minutes) counts only the existing rows;
					// the new entry's own minutes are checked again when the dialog submits.
					if (mode == "A") {
						mMSG = true;
						int tm = 0;
						try {
							for (int i = 0; i < listBeanItem.size(); i++) {
								tm = tm + Integer.parseInt(listBeanItem.get(i).getMinutes().toString());
							}
							if (tm <= 1440) {
								showDialogBox();
							} else {
								Toast.makeText(getBaseContext(), "Total Working Hours is more than 24hrs", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
						}
					} else {

						// The joining-date check repeats because this branch also serves reloads.
						// Passing it moves the button to the new date and restarts the mode check,
						// which reloads the rows.
						SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
						Date Serverdate;
						Date Selecetodate;
						try {
							Serverdate = inputFormat.parse(obj_userInfo.getDOJ().toString());
							Selecetodate = inputFormat.parse(mSdate);

							if (Serverdate.before(Selecetodate) || Serverdate.equals(Selecetodate)) {
								btn_daily_timeSheet.setText(mSdate);
								new GetWorkIdApplicableForUser().execute();
							} else {
								Toast.makeText(Activity_DailyTimeSheetEntry.this, "Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();
							}

						} catch (Exception e) {
						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_DailyTimeSheetEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
	 * Builds a fresh entry dialog on every call and rebinds the dialog view fields, so
	 * ShowTimePicker and the watchers act on the newest dialog. In mode "E" it prefills from
	 * listBeanItem at SELECTED_ROW; otherwise the fields start empty.
	 */
	private void showDialogBox() {
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		dialog.setContentView(R.layout.daily_entrydialog);
		dialog.setCancelable(true);
		btn_stime = (Button) dialog.findViewById(R.id.btn_stime);
		btn_etime = (Button) dialog.findViewById(R.id.btn_etime);
		btnsubmit = (Button) dialog.findViewById(R.id.btn_Submit);

		btnclose = (ImageButton) dialog.findViewById(R.id.imageButton_close);
		btn_Clear = (Button) dialog.findViewById(R.id.btn_Clear);
		spnact = (Spinner) dialog.findViewById(R.id.spn_timesheet_activity);
		timesheet_project = (AutoCompleteTextView) dialog.findViewById(R.id.timesheet_project);
		mpAdapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, listitem_projecttpe);
		timesheet_project.setThreshold(1);
		mpAdapter.notifyDataSetChanged();
		timesheet_project.setHint("First Select Activity");
		spnactst = (Spinner) dialog.findViewById(R.id.spn_activitysts);
		txtdialogdate = (TextView) dialog.findViewById(R.id.textView1);
		lbl_actStatus = (TextView) dialog.findViewById(R.id.lbl_actStatus);
		lbl_Activity = (TextView) dialog.findViewById(R.id.lbl_Activity);
		tv_desc_lenght = (TextView) dialog.findViewById(R.id.tv_desc_lenght);
		lbl_thours = (TextView) dialog.findViewById(R.id.lbl_hours);
		lbl_tmnts = (TextView) dialog.findViewById(R.id.lbl_mnts);
		lbl_Project = (TextView) dialog.findViewById(R.id.lbl_Project);

		radio_Office = (RadioButton) dialog.findViewById(R.id.radio_Office);
		radio_onSite = (RadioButton) dialog.findViewById(R.id.radio_onSite);

		txt_editDesc = (EditText) dialog.findViewById(R.id.EDT_Dscription);
		txt_pecentage = (EditText) dialog.findViewById(R.id.txt_pecentage);
		lbl_pecentage = (TextView) dialog.findViewById(R.id.lbl_pecentage);

		lbl_desc = (TextView) dialog.findViewById(R.id.lbl_desc);
		txt_hours = (EditText) dialog.findViewById(R.id.txt_hours);
		txt_mnts = (EditText) dialog.findViewById(R.id.txt_mnts);
		txt_klm = (EditText) dialog.findViewById(R.id.txt_klm);
		layout_km = (LinearLayout) dialog.findViewById(R.id.layout_km);
		layout_km.setVisibility(View.GONE);
		Imgview_desc_Mic_user = (ImageButton) dialog.findViewById(R.id.Imgview_desc_Mic_user);

		spnactst.setAdapter(adapter_spinner_Activitystatus);
		spnact.setAdapter(adapter_spinner_activity_type);

		// Outside work-ID mode the percent field is hidden and preset to "0", so the submit checks
		// pass on it.
		if (WorkIDInt == 0) {
			txt_pecentage.setVisibility(View.GONE);
			lbl_pecentage.setVisibility(View.GONE);
			txt_pecentage.setText("0");
		} else {
			txt_pecentage.setVisibility(View.VISIBLE);
			lbl_pecentage.setVisibility(View.VISIBLE);
		}

		SELECTED_START_DATETIME = "";
		SELECTED_START_endTIME = "";

		if (mode == "E") {

			btn_Clear.setEnabled(false);
			Bean_DailyTimeSheet DailyTimeSheet = listBeanItem.get(SELECTED_ROW);
			txtdialogdate.setText(DailyTimeSheet.getDoc_Date());

			// Spinner positions follow the code lists, so the row's code is searched to find the
			// index; no match leaves the placeholder at 0.
			for (int k = 0; k < listitem_activityTypeCode.size(); k++) {
				if (listitem_activityTypeCode.get(k).equalsIgnoreCase(DailyTimeSheet.getActivity_Code())) {
					spnact.setSelection(k);
					break;
				}
			}

			for (int k = 0; k < listitem_activitystatuscode.size(); k++) {
				if (listitem_activitystatuscode.get(k).equalsIgnoreCase(DailyTimeSheet.getStatus_Code())) {

					spnactst.setSelection(k);
					break;
				}
			}

			// Only the pairs 1/0 and 0/1 set a radio; any other combination leaves both unchecked.
			if (DailyTimeSheet.getOnSite().equals("1") && DailyTimeSheet.getOffsite().equals("0")) {
				radio_onSite.setChecked(true);
				radio_Office.setChecked(false);
				layout_km.setVisibility(View.VISIBLE);
				txt_klm.setText(DailyTimeSheet.getKM_Traveled());
			} else if (DailyTimeSheet.getOnSite().equals("0") && DailyTimeSheet.getOffsite().equals("1")) {
				radio_Office.setChecked(true);
				radio_onSite.setChecked(false);
				layout_km.setVisibility(View.GONE);
			}

			String stime = DateFormeter.StanderTimeOnly(DailyTimeSheet.getStartTime().toString());
			String etime = DateFormeter.StanderTimeOnly(DailyTimeSheet.getEndTime().toString());

			// A start of "" or "00:00" marks a row entered as a duration, so hours and minutes
			// come from the stored minutes: 135 gives 2 and 15.
			if (stime.equalsIgnoreCase("00:00") || stime.equalsIgnoreCase("")) {

				String minutes = DailyTimeSheet.getMinutes().toString();
				int Afterdecimal = Integer.parseInt(minutes) % 60;
				int Beforedecimal = Integer.parseInt(minutes) / 60;
				txt_hours.setText(String.valueOf(Beforedecimal));
				txt_mnts.setText(String.valueOf(Afterdecimal));
			} else {

				btn_stime.setText(DateFormeter.StanderTimeOnly(DailyTimeSheet.getStartTime().toString()));
				btn_etime.setText(DateFormeter.StanderTimeOnly(DailyTimeSheet.getEndTime().toString()));

				// Rows with real times get hours and minutes from the gap, with any whole days
				// removed: 09:30 to 11:35 gives 2 and "05". The typed boxes are then locked
				// because the times decide the duration.
				String FromDateTime = DateFormeter.StanderDateTimeFormate(DailyTimeSheet.getStartTime().toString());
				String ToDateTime = DateFormeter.StanderDateTimeFormate(DailyTimeSheet.getEndTime().toString());

				try {

					SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.US);
					Date Today = sdf.parse(FromDateTime);
					Date DOJD = sdf.parse(ToDateTime);

					long difference = DOJD.getTime() - Today.getTime();

					int days = (int) (difference / (1000 * 60 * 60 * 24));
					long Nhours = difference - (days * (1000 * 60 * 60 * 24));

					int Numhours2 = (int) (Nhours / (1000 * 60 * 60));
					int numMinutes2 = (int) (Nhours - (1000 * 60 * 60 * Numhours2)) / (1000 * 60);

					int hours = 0;

					if (Numhours2 < 0)
						hours = -Numhours2;
					else
						hours = Numhours2;

					txt_hours.setText(String.valueOf(hours));

					if (numMinutes2 < 10) {
						txt_mnts.setText("0" + numMinutes2);
					} else {
						txt_mnts.setText(String.valueOf(numMinutes2));
					}

					txt_hours.setEnabled(false);
					txt_mnts.setEnabled(false);

				} catch (Exception e) {
				}

			}

			txt_pecentage.setText(listBeanItem.get(SELECTED_ROW).getCompleted_per());
			txt_editDesc.setText(listBeanItem.get(SELECTED_ROW).getRemark());

		}

		// The project box stays disabled until an activity is chosen in the spinner.
		timesheet_project.setEnabled(false);

		// Watchers run in the order added, and the second percent watcher below clears this error
		// right away. The message that remains comes from its > 100 test, so exactly 100 is
		// accepted, as the submit check also allows.
		txt_pecentage.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() != 0 && !s.toString().equals(".")) {
					if (Float.parseFloat(s.toString()) >= 100) {
						txt_pecentage.setError("More than 100% not Allowed");
					} else {
						txt_pecentage.setError(null);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		txt_hours.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				txt_hours.setError(null);

				if (txt_hours.getText().toString().equalsIgnoreCase("0")) {
					txt_mnts.setText("59");

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Hours above 24 are flagged and lock the minutes box until corrected; 24 itself
				// is allowed, matching the submit check.
				String hoursString = txt_hours.getText().toString();
				if (hoursString.length() != 0) {
					int hours = Integer.parseInt(hoursString);

					if (hours > 24) {
						txt_hours.setError("More than 24 Hours not Allowed");
						txt_mnts.setEnabled(false);
						lbl_thours.setTextColor(Color.parseColor("#FF0000"));
					} else if (hours == 24) {

						lbl_thours.setTextColor(Color.parseColor("#000000"));
					} else {
						txt_mnts.setEnabled(true);
						txt_hours.setError(null);
						lbl_thours.setTextColor(Color.parseColor("#000000"));

					}

				}
			}
		});

		txt_mnts.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				txt_mnts.setError(null);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Minutes above 59 are flagged and lock the hours box until corrected.
				String minuteString = txt_mnts.getText().toString();
				if (minuteString.length() != 0) {
					int minute = Integer.parseInt(minuteString);

					if (minute > 59) {
						txt_mnts.setError("More than 59 Minutes not Allowed");
						txt_hours.setEnabled(false);
						lbl_tmnts.setTextColor(Color.parseColor("#FF0000"));
					} else {
						txt_hours.setEnabled(true);
						txt_mnts.setError(null);
						lbl_tmnts.setTextColor(Color.parseColor("#000000"));

					}

				}
			}
		});

		txt_pecentage.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				txt_pecentage.setError(null);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String minuteString = txt_pecentage.getText().toString();
				if (minuteString.length() != 0 && !minuteString.equals(".")) {
					Float minute = Float.valueOf(Float.parseFloat(minuteString));

					if (minute.floatValue() > 100) {
						txt_pecentage.setError("Percentage not allowed more than 100");

					} else {
						txt_pecentage.setError(null);

					}

				}
			}
		});

		txt_editDesc.addTextChangedListener(new TextWatcher() {

			String added_number = txt_editDesc.getText().toString();

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Shows the running length of the description as n/255.
				tv_desc_lenght.setText(String.valueOf((s.length())+"/255"));
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		// The dialog header shows the date from the main screen's button, and the edit path later
		// stores this text as Doc_Date.
		txtdialogdate.setText(btn_daily_timeSheet.getText());
		radioGroup1 = (RadioGroup) dialog.findViewById(R.id.radioGroup1);

		radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// find which radio button is selected
				RadioButton radioButton = (RadioButton) findViewById(checkedId);

				// Choosing either place clears the red marking that a failed submit puts on both
				// radios.
				radio_onSite.setTextColor(Color.parseColor("#000000"));
				radio_Office.setTextColor(Color.parseColor("#000000"));

			}

		});

		// Kilometres are asked for only for on-site work; this listener and the next keep
		// layout_km in step with whichever radio is checked.
		radio_onSite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					layout_km.setVisibility(View.VISIBLE);
				} else {
					layout_km.setVisibility(View.GONE);
				}

			}
		});

		radio_Office.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					layout_km.setVisibility(View.GONE);
				} else {
					layout_km.setVisibility(View.VISIBLE);
				}

			}
		});

		btn_stime.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				ShowTimePicker(btn_stime);

			}
		});

		// A long press clears the start time and locks the typed duration; it returns false, so
		// the press is not reported as consumed.
		btn_stime.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				btn_stime.setText("");
				btn_stime.setHint("Select Time");
				SELECTED_START_DATETIME = "";
				txt_hours.setEnabled(false);
				txt_mnts.setEnabled(false);
				return false;
			}
		});

		btn_etime.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {


				// The end time needs a start time on the button, because ShowTimePicker measures
				// the range from it.
				if (btn_stime.getText().length() == 0) {
					Toast.makeText(getBaseContext(), "Please Select Start Time First", Toast.LENGTH_LONG).show();
				} else {
					ShowTimePicker(btn_etime);
					txt_hours.setEnabled(true);
					txt_mnts.setEnabled(true);
				}
			}
		});

		// Clearing the end time unlocks the hours and minutes boxes for a typed duration.
		btn_etime.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				btn_etime.setText("");
				btn_etime.setHint("Select Time");
				SELECTED_START_endTIME = "";
				txt_hours.setEnabled(true);
				txt_mnts.setEnabled(true);
				return false;
			}
		});

		spnact.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Position 0 is the placeholder; a real activity enables the project box and loads
				// that activity's projects by code.
				if (position != 0) {
					timesheet_project.setEnabled(true);
					new GetProjectList(listitem_activityTypeCode.get(position)).execute();
					lbl_Activity.setTextColor(Color.parseColor("#000000"));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		timesheet_project.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (spnact.getSelectedItemPosition() == 0) {
					timesheet_project.setHint("First Select Activity");
					Toast.makeText(getApplicationContext(), "First Select Activity", Toast.LENGTH_LONG).show();
				} else {
					// Outside work-ID mode a tap shows the project suggestions; in work-ID mode
					// the box is locked and the percent field shown instead.
					if (WorkIDInt == 0) {
						timesheet_project.showDropDown();
					} else {
						txt_pecentage.setVisibility(View.VISIBLE);
						lbl_pecentage.setVisibility(View.VISIBLE);
						timesheet_project.setEnabled(false);
					}
				}
			}
		});

		timesheet_project.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String maitem = String.valueOf(parent.getItemAtPosition(position));
				timesheet_project.setError(null);
				// Maps the chosen name back to its code; there is no break, so with duplicate
				// names the last match wins.
				for (int i = 0; i < listitem_projecttpe.size(); i++) {
					if (listitem_projecttpe.get(i).equalsIgnoreCase(maitem)) {
						projectcode = listitem_projecttpeCode.get(i);
					}
				}
			}
		});

		timesheet_project.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				timesheet_project.setError(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		spnactst.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				if (position != 0) {
					lbl_actStatus.setTextColor(Color.parseColor("#000000"));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		btnclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (SELECTED_ROW < listBeanItem.size() && !listBeanItem.get(SELECTED_ROW).isFreshEntry()) {
					listBeanItem.get(SELECTED_ROW).setFreshEntry(false);
				}
				// Closing leaves listBeanItem as it was.
				dialog.dismiss();
			}
		});
		btnsubmit.setOnClickListener(new OnClickListener() {

			// Minutes of the entry being saved, kept for the 24-hour check further down.
			private int totalminutes = 0;

			@Override
			public void onClick(View v) {

				String Mode = mode;

				Bean_DailyTimeSheet objBeanTIMESHEET = new Bean_DailyTimeSheet();
				// An empty or lone "." percent counts as 0, so parseFloat does not throw.
				String TxtHead = txt_pecentage.getText().toString();
				if (TxtHead.equalsIgnoreCase("") || TxtHead.equals(".")) {
					TxtHead = "0";
				}
				Float Percntname = Float.parseFloat(TxtHead);

				// The percentage test here compares text length, i.e. a character count. The
				// numeric limit on the percentage comes from the Percntname test at the end, and
				// hours and minutes are limited to 24 and 59.
				if (spnact.getSelectedItemPosition() != 0 && !(timesheet_project.getText().toString()).equalsIgnoreCase("") && spnactst.getSelectedItemPosition() != 0
						&& txt_pecentage.getText().toString().length() <= 100 && !txt_hours.getText().toString().equalsIgnoreCase("") && Integer.parseInt(txt_hours.getText().toString()) <= 24
						&& !txt_mnts.getText().toString().equalsIgnoreCase("") && Integer.parseInt(txt_mnts.getText().toString()) <= 59 && !txt_editDesc.getText().toString().equalsIgnoreCase("")
						&& !txt_editDesc.getText().toString().matches("(?s).*[$|].*") && (radio_onSite.isChecked() || radio_Office.isChecked()) && !(Percntname > 100)) {
					// The edited row is changed in place below; this copy puts it back when the
					// edit is refused.
					Bean_DailyTimeSheet unedited = null;
					// Add path: builds a new row bean, which joins listBeanItem only after the
					// project, 24-hour and overlap checks below.
					if (Mode == "A") {

						String hours = String.valueOf(txt_hours.getText());
						String minute = String.valueOf(txt_mnts.getText());
						boolean ismin = false;
						// The Hours text is hours, a dot, then two-digit minutes: 3 h with "7" or
						// "07" gives "3.07", "45" gives "3.45", and "0" or "00" gives "3.00". tt
						// is the same time in minutes, 187 for 3 h 7.
						int digit = Integer.parseInt(minute);
						String txt = "";
						if (digit < 10 && digit > 0) {
							ismin = true;
							txt = "0";
						}
						else if(minute.toString().equalsIgnoreCase("00") || minute.toString().equalsIgnoreCase("0")){
							ismin = false;
							txt = "0";
						}
						else
						{
							ismin = false;
							txt = "";
						}
						String Htime = "";
						if(ismin)
						Htime = String.valueOf(hours + "." + txt + digit);
						else if(!txt.equalsIgnoreCase("0"))
						Htime = String.valueOf(hours + "." + txt + minute);
						else
							Htime = String.valueOf(hours + ".00");
						
						int hr = Integer.parseInt(hours);
						int min1 = Integer.parseInt(minute);
						int tt = (hr * 60) + min1;

						totalminutes = tt;
						// SrNo "0" marks a row not yet stored on the server; with SendForApprovar
						// and AppRejStatus at "0" it counts as pending, and the fresh flag makes
						// Submit send it as "A".
						objBeanTIMESHEET.setEditmode(Mode);
						objBeanTIMESHEET.setActivity_Code(listitem_activityTypeCode.get(spnact.getSelectedItemPosition()));
						objBeanTIMESHEET.setProject_Code(projectcode);
						objBeanTIMESHEET.setProject_Name(timesheet_project.getText().toString());

						objBeanTIMESHEET.setStatus_Code(listitem_activitystatuscode.get(spnactst.getSelectedItemPosition()));
						objBeanTIMESHEET.setDoc_Date(String.valueOf(btn_daily_timeSheet.getText()));
						objBeanTIMESHEET.setRemark(String.valueOf(txt_editDesc.getText()));
						if (radio_onSite.isChecked())
						{
							objBeanTIMESHEET.setOnSite("1");
							objBeanTIMESHEET.setOffsite("0");

							String kmstring = txt_klm.getText().toString();
							if (kmstring.equalsIgnoreCase("")) {
								objBeanTIMESHEET.setKM_Traveled("0");
							} else {
								objBeanTIMESHEET.setKM_Traveled(txt_klm.getText().toString());
							}

						} else if (radio_Office.isChecked()) {
							objBeanTIMESHEET.setOnSite("0");
							objBeanTIMESHEET.setOffsite("1");
							objBeanTIMESHEET.setKM_Traveled("0");
						}
						objBeanTIMESHEET.setSrNo("0");
						objBeanTIMESHEET.setSendForApprovar("0");
						objBeanTIMESHEET.setAppRejStatus("0");
						// Start and end stay "" when the duration was typed instead of picked.
						objBeanTIMESHEET.setStartTime(String.valueOf(SELECTED_START_DATETIME));
						objBeanTIMESHEET.setEndTime(String.valueOf(SELECTED_START_endTIME));
						objBeanTIMESHEET.setHours(String.valueOf(Htime));
						objBeanTIMESHEET.setMinutes(String.valueOf(tt));
						objBeanTIMESHEET.setCompany_Code(obj_userInfo.getCompany_Code());
						objBeanTIMESHEET.setEmp_Code(obj_userInfo.getEmp_Code());
						objBeanTIMESHEET.setFYear("0");

						String TxtHead1 = txt_pecentage.getText().toString();
						if (TxtHead1.equalsIgnoreCase("") || TxtHead1.equalsIgnoreCase("0") || TxtHead1.equals(".")) {
							TxtHead1 = "0";
						}

						objBeanTIMESHEET.setCompleted_per(TxtHead1);
						objBeanTIMESHEET.setFreshEntry(true);

					} else if (Mode.equalsIgnoreCase("E")) {

						String hours2 = String.valueOf(txt_hours.getText());
						String minute2 = String.valueOf(txt_mnts.getText());
						boolean ismin = false;
						int digit = Integer.parseInt(minute2);
						String txt = "";
						// As in the add path, minutes 1-9 get a zero pad. A typed 3 h 5 and the
						// picker's "05" both give "3.05".
						if (digit < 10 && digit > 0) {
							ismin = true;
							txt = "0";
						}
						else if(minute2.toString().equalsIgnoreCase("00") || minute2.toString().equalsIgnoreCase("0")){
							ismin = false;
							txt = "0";
						}
						else
						{
							ismin = false;
							txt = "";
						}
						String Htime2 = "";
						if(ismin)
							Htime2 = String.valueOf(hours2 + "." + txt + digit);
							else if(!txt.equalsIgnoreCase("0"))
							Htime2 = String.valueOf(hours2 + "." + txt + minute2);
							else
								Htime2 = String.valueOf(hours2 + ".00");
						
						int hr = Integer.parseInt(hours2);
						int min1 = Integer.parseInt(minute2);
						int tt = (hr * 60) + min1;

						totalminutes = tt;
						unedited = listBeanItem.get(SELECTED_ROW).clone();

						// A row never saved (SrNo "0") stays an add; a saved row becomes an edit.
						if (listBeanItem.get(SELECTED_ROW).getSrNo().equalsIgnoreCase("0")) {
							listBeanItem.get(SELECTED_ROW).setEditmode("A");
						} else {
							listBeanItem.get(SELECTED_ROW).setEditmode("E");
						}

						// Doc_Date is taken from the dialog header, which shows dd-MMM-yyyy.
						listBeanItem.get(SELECTED_ROW).setDoc_Date(String.valueOf(txtdialogdate.getText()));

						listBeanItem.get(SELECTED_ROW).setActivity_Code(listitem_activityTypeCode.get(spnact.getSelectedItemPosition()));
						listBeanItem.get(SELECTED_ROW).setProject_Code(projectcode);
						String pids = projectcode;

						listBeanItem.get(SELECTED_ROW).setStatus_Code(listitem_activitystatuscode.get(spnactst.getSelectedItemPosition()));
						listBeanItem.get(SELECTED_ROW).setActivity_Name((String) spnact.getSelectedItem());
						listBeanItem.get(SELECTED_ROW).setProject_Name(timesheet_project.getText().toString());
						listBeanItem.get(SELECTED_ROW).setStatus_Name((String) spnactst.getSelectedItem());
						listBeanItem.get(SELECTED_ROW).setRemark(String.valueOf(txt_editDesc.getText()));

						if (radio_onSite.isChecked())
						{
							listBeanItem.get(SELECTED_ROW).setOnSite("1");
							listBeanItem.get(SELECTED_ROW).setOffsite("0");

							String kmstring2 = txt_klm.getText().toString();
							if (kmstring2.equalsIgnoreCase("")) {
								listBeanItem.get(SELECTED_ROW).setKM_Traveled("0");
							} else {
								listBeanItem.get(SELECTED_ROW).setKM_Traveled(txt_klm.getText().toString());
							}

						} else {
							if (radio_Office.isChecked()) {
								listBeanItem.get(SELECTED_ROW).setOnSite("0");
								listBeanItem.get(SELECTED_ROW).setOffsite("1");
								listBeanItem.get(SELECTED_ROW).setKM_Traveled("0");
							}
						}

						// Without a start time both ends are stored as midnight, the marker the
						// list and the dialog read as a duration-only row.
						if (btn_stime.getText().toString().equalsIgnoreCase("")) {
							listBeanItem.get(SELECTED_ROW).setStartTime(SELECTED_DAte + "T" + "00:00");
							listBeanItem.get(SELECTED_ROW).setEndTime(SELECTED_DAte + "T" + "00:00");
						} else {
							listBeanItem.get(SELECTED_ROW).setStartTime(SELECTED_DAte + "T" + btn_stime.getText() + ":00");
							listBeanItem.get(SELECTED_ROW).setEndTime(SELECTED_DAte + "T" + btn_etime.getText() + ":00");
						}

						listBeanItem.get(SELECTED_ROW).setHours(String.valueOf(Htime2));

						listBeanItem.get(SELECTED_ROW).setMinutes(String.valueOf(tt));
						String TxtHead1 = txt_pecentage.getText().toString();
						if (TxtHead1.equalsIgnoreCase("") || TxtHead1.equalsIgnoreCase("0") || TxtHead1.equals(".")) {
							TxtHead1 = "0";
						}
						listBeanItem.get(SELECTED_ROW).setCompleted_per(TxtHead1);
						// Setting the fresh flag puts the edited row into the next Submit batch.
						listBeanItem.get(SELECTED_ROW).setFreshEntry(true);
					}

					try {
						String selectedItem = timesheet_project.getText().toString();
						boolean isFound = false;
						// The project text must equal a loaded project name, ignoring case; this
						// also sets projectcode when the name was typed rather than picked from
						// the list.
						for (int x = 0; x < listitem_projecttpe.size(); x++) {
							if (listitem_projecttpe.get(x).equalsIgnoreCase(selectedItem)) {
								isFound = true;
								projectcode = listitem_projecttpeCode.get(x);
								String pids = projectcode;
								if (Mode == "E") {
									listBeanItem.get(SELECTED_ROW).setProject_Code(projectcode);
								}
								break;
							}
						}

						// Sums all rows, including those marked for deletion. An edited row
						// already holds its new minutes, so only an add also counts totalminutes:
						// rows of 600 and 300 plus a new 120 give 1020, within 1440.
						int initialmin = 0;
						for (int i = 0; i < listBeanItem.size(); i++) {
							initialmin = initialmin + Integer.parseInt(listBeanItem.get(i).getMinutes().toString());
						}
						if (Mode != "E")
							initialmin = initialmin + totalminutes;

						if (initialmin <= 1440) {
							if (isFound == true) {

								// With either time missing there is no range to compare, so the
								// row is kept without the overlap check.
								if (btn_stime.getText().length() == 0 || btn_etime.getText().length() == 0) {
									if (Mode == "A") {
										listBeanItem.add(objBeanTIMESHEET);
										adapter.notifyDataSetChanged();
									} else if (Mode == "E") {
										adapter.notifyDataSetChanged();

									}
									dialog.dismiss();
								} else {

									SimpleDateFormat sdff = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.US);
									Date DOJD1;
									Date Today1;

									// In edit mode the picker strings may be empty, so the new
									// range is rebuilt from the button texts.
									if (Mode == "E") {

										String FromDateTime1 = DateFormeter.StanderDateTimeFormate(SELECTED_DAte + "T" + btn_stime.getText() + ":00");
										String ToDateTime1 = DateFormeter.StanderDateTimeFormate(SELECTED_DAte + "T" + btn_etime.getText() + ":00");

										Today1 = sdff.parse(FromDateTime1);
										DOJD1 = sdff.parse(ToDateTime1);

									} else {
										Today1 = sdff.parse(DateFormeter.StanderDateTimeFormate(SELECTED_START_DATETIME));
										DOJD1 = sdff.parse(DateFormeter.StanderDateTimeFormate(SELECTED_START_endTIME));
									}

									SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
									C_date = btn_daily_timeSheet.getText().toString();
									boolean isTimeApplied = false;

									for (int i = 0; i < listBeanItem.size(); i++) {
										String Stime = "";
										String Etime = "";

										String ss = DateFormeter.StanderTimeOnly(listBeanItem.get(i).getStartTime().toString());
										String se = DateFormeter.StanderTimeOnly(listBeanItem.get(i).getEndTime().toString());

										// Rows without real times become a zero-length range at
										// midnight, which the overlap test never matches against a
										// range later that day.
										if (ss.toString().equalsIgnoreCase("") || se.toString().equalsIgnoreCase("")) {
											Stime = SELECTED_DAte + "T" + "00:00:00";
											Etime = SELECTED_DAte + "T" + "00:00:00";
										} else {
											if (ss.toString().equalsIgnoreCase("00:00") || se.toString().equalsIgnoreCase("00:00")) {
												Stime = SELECTED_DAte + "T" + "00:00:00";
												Etime = SELECTED_DAte + "T" + "00:00:00";
											} else {
												Stime = listBeanItem.get(i).getStartTime().toString();
												Etime = listBeanItem.get(i).getEndTime().toString();
											}
										}

										String FromDateTime = DateFormeter.StanderDateTimeFormate(Stime);
										String ToDateTime = DateFormeter.StanderDateTimeFormate(Etime);

										String DateS;

										DateS = listBeanItem.get(i).getDoc_Date().toString();

										Date Today = sdff.parse(FromDateTime);
										Date DOJD = sdff.parse(ToDateTime);

										Date cDate = sdf.parse(btn_daily_timeSheet.getText().toString());
										Date clD = sdf.parse(C_date);
										// In edit mode the edited row itself only refreshes the
										// list, so it is not counted as overlapping its own
										// times.
										if (Mode == "E" && i == SELECTED_ROW) {
											if (Today1.equals(Today) && DOJD1.equals(DOJD)) {
												adapter.notifyDataSetChanged();
											}
										} else {
											// the new entry overlaps an existing one
											if (Today1.before(DOJD) && DOJD1.after(Today)) {
												// Two ranges clash when each starts before the other
												// ends: 09:00-11:00 against 10:30-12:00 clashes,
												// while 11:00-12:00 only touches it and passes.
												Toast.makeText(Activity_DailyTimeSheetEntry.this, "Selected Time is Used Before", Toast.LENGTH_LONG).show();

												isTimeApplied = true;
												if (unedited != null) {
													listBeanItem.set(SELECTED_ROW, unedited);
												}
												break;

											}
										}
									}

									// No clash: an add joins the list, and an edit is already in
									// place, so only the view is refreshed.
									if (!isTimeApplied) {
										if (Mode == "A") {
											listBeanItem.add(objBeanTIMESHEET);
											adapter.notifyDataSetChanged();
										} else if (Mode == "E") {
											adapter.notifyDataSetChanged();

										}
										dialog.dismiss();
									}

								}
							} else {
								Toast.makeText(Activity_DailyTimeSheetEntry.this, "Please Select Valid Project Name", Toast.LENGTH_SHORT).show();
								if (unedited != null) {
									listBeanItem.set(SELECTED_ROW, unedited);
								}
							}
						} else {
							Toast.makeText(Activity_DailyTimeSheetEntry.this, "Total Working Hours is more than 24hrs...!", Toast.LENGTH_LONG).show();
							if (unedited != null) {
								listBeanItem.set(SELECTED_ROW, unedited);
							}
						}
					} catch (Exception e) {
					}

					try {
						// Recounts the header: pending is rows with SendForApprovar "0", and the
						// total uses the unpadded form, so 605 minutes shows "10.5 Hrs". The
						// approved count is left as it was.
						int pending = 0;
						int min = 0;
						for (int k = 0; k < listBeanItem.size(); k++) {
							if (listBeanItem.get(k).getSendForApprovar().toString().equalsIgnoreCase("0")) {
								pending = pending + 1;
							}

							min = min + Integer.parseInt(listBeanItem.get(k).getMinutes().toString());
						}
						int Afterdecimal = min % 60;
						int Beforedecimal = min / 60;

						String hrs_tot = String.valueOf(Beforedecimal + "." + Afterdecimal);
						text_idtlhours.setText(hrs_tot + " Hrs");
						text_idpending.setText(String.valueOf(pending));

						int taskLength = listBeanItem.size();
						String tLengh = String.valueOf(taskLength);
						text_idtasks.setText(tLengh);

					} catch (Exception e) {
					}

				} else {
					// Failed checks: each missing or bad field is marked on its own and one toast
					// sums up; listBeanItem is not changed.
					if (Percntname > 100) {
						txt_pecentage.setError("Percentage not allowed more than 100");
					}

					if (SELECTED_ROW < listBeanItem.size() && !listBeanItem.get(SELECTED_ROW).isFreshEntry()) {
						listBeanItem.get(SELECTED_ROW).setFreshEntry(false);
					}

					if (spnact.getSelectedItemPosition() == 0) {
						lbl_Activity.setTextColor(Color.parseColor("#FF0000"));
					}

					if (timesheet_project.getText().toString().equalsIgnoreCase("")) {
						timesheet_project.setError("Please Enter Project");
					}
					// Code "0" belongs to the "Select Project" placeholder.
					if (projectcode.equalsIgnoreCase("0")) {
						timesheet_project.setError("Please Enter Project");
					}

					if (spnactst.getSelectedItemPosition() == 0) {
						lbl_actStatus.setTextColor(Color.parseColor("#FF0000"));
					}

					if (txt_hours.getText().length() == 0)
						txt_hours.setError("Please Enter Hours");
					if (txt_mnts.getText().length() == 0)
						txt_mnts.setError("Please Enter Minutes");

					if (WorkIDInt == 1) {
						if (txt_pecentage.getText().length() == 0 || txt_pecentage.getText().toString().length() > 100) {
							txt_pecentage.setError("Please Enter Completion Per. ");

						}
						if (txt_pecentage.getText().toString().length() > 100) {
							txt_pecentage.setError("Please Enter Completion Per. less than 100");

						}

					} else {
						txt_pecentage.setError(null);
					}

					if (!radio_onSite.isChecked() && !radio_Office.isChecked()) {
						radio_onSite.setTextColor(Color.parseColor("#ff0000"));
						radio_Office.setTextColor(Color.parseColor("#ff0000"));
					}

					if (txt_editDesc.getText().toString().equalsIgnoreCase("")) {
						txt_editDesc.setError("Please Enter Description");
					} else if (txt_editDesc.getText().toString().matches("(?s).*[$|].*")) {
						// "$" and "|" separate the fields and rows of the saved records.
						txt_editDesc.setError("Description can not contain $ or |");
					}
					Toast.makeText(getApplicationContext(), "Please Enter All Fields Marked With * ", Toast.LENGTH_SHORT).show();
				}
			}
		});

		Imgview_desc_Mic_user.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Speec_Dialog(txt_editDesc);
			}
		});

		btn_Clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (SELECTED_ROW < listBeanItem.size() && !listBeanItem.get(SELECTED_ROW).isFreshEntry()) {
					listBeanItem.get(SELECTED_ROW).setFreshEntry(false);
				}

				spnact.setSelection(0);
				timesheet_project.setText("");
				timesheet_project.setHint("First Select Activity");
				timesheet_project.setEnabled(false);

				spnactst.setSelection(0);
				radio_onSite.setChecked(false);
				radio_Office.setChecked(false);
				btn_stime.setText("");
				btn_etime.setText("");
				btn_stime.setHint("Select Start Time");
				btn_etime.setHint("Select End Time");
				txt_hours.setText("");
				txt_mnts.setText("");
				txt_hours.setHint("00");
				txt_mnts.setHint("00");

				txt_pecentage.setText("");
				txt_pecentage.setHint("00");
				txt_editDesc.setText("");
				txt_editDesc.setHint("Description...");

				radio_onSite.setTextColor(Color.parseColor("#000000"));
				radio_Office.setTextColor(Color.parseColor("#000000"));
				lbl_desc.setTextColor(Color.parseColor("#000000"));
				lbl_tmnts.setTextColor(Color.parseColor("#000000"));
				lbl_thours.setTextColor(Color.parseColor("#000000"));
				lbl_actStatus.setTextColor(Color.parseColor("#000000"));
				lbl_Activity.setTextColor(Color.parseColor("#000000"));
				lbl_Project.setTextColor(Color.parseColor("#000000"));

			}
		});

		dialog.show();
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Offers three choices for voice input into edt: append to the text, replace it, or cancel;
	 * the list position decides which.
	 */
	private void Speec_Dialog(final EditText edt) {
		Merge_Flag = false;
		mMenuItems.clear();
		BounceTopEnter bas_in = new BounceTopEnter();
		SlideBottomExit bas_out = new SlideBottomExit();

		mMenuItems.add(new DialogMenuItem("Add into Previous Text", R.drawable.merge));
		mMenuItems.add(new DialogMenuItem("Enter New Text", R.drawable.speak));
		mMenuItems.add(new DialogMenuItem("Exit/Cancel", R.drawable.cancel));

		final NormalListDialog dialog = new NormalListDialog(this, mMenuItems);
		dialog.title("Select the Option").showAnim(bas_in).dismissAnim(bas_out).show();

		dialog.setOnOperItemClickL(new OnOperItemClickL() {

			@Override
			public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions follow the order in which the items were added above.
				if (position == 0) {
					Merge_Flag = true;
					show_Speec_Dialog(edt);
				} else {
					if (position == 1) {
						edt.setText("");
						Merge_Flag = false;
						show_Speec_Dialog(edt);
					} else {
						if (position == 2) {
							dialog.dismiss();
						}
					}
				}

				// The list dialog closes whichever choice was made.
				dialog.dismiss();
			}
		});

	}

	/**
	 * Starts free-form speech recognition for edt with up to five results, and shows a prompt
	 * dialog while listening.
	 */
	public void show_Speec_Dialog(EditText edt) {

		AlertDialog.Builder mBuilder = new AlertDialog.Builder(Activity_DailyTimeSheetEntry.this);
		View mView = getLayoutInflater().inflate(R.layout.speech_to_text, null);
		mBuilder.setView(mView);
		TextView speak = (TextView) mView.findViewById(R.id.text_speacknow);
		AlertDialog dialog = mBuilder.create();

		final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "voice.recognition.test");
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);

		// A new recognizer is made on every call; its listener receives the prompt dialog, the
		// intent and the current Merge_Flag value.
		sr = SpeechRecognizer.createSpeechRecognizer(Activity_DailyTimeSheetEntry.this);
		sr.setRecognitionListener(new listener(Activity_DailyTimeSheetEntry.this, edt, dialog, sr, intent, speak, Merge_Flag));

		// Without microphone permission it only requests permissions and returns, so voice input
		// has to be started again once access is granted.
		if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO }, 7);
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 8);
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 9);
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAPTURE_AUDIO_OUTPUT }, 10);
		}

		else {
			sr.startListening(intent);
			dialog.show();
		}

	}

	/**
	 * Opens a 24-hour time picker starting at 00:00. For the start button it records the time; for
	 * the end button it checks the range, fills hours and minutes, and applies the 24-hour daily
	 * cap.
	 */
	public void ShowTimePicker(final Button btn) {
		TimePickerDialog timePickerDialog = new TimePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hour, int minute) {

				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.MINUTE, minute);
				cal.set(Calendar.HOUR, hour);

				String timeset = (hour + ":" + minute);

				int year = cal.get(Calendar.YEAR);
				int month = cal.get(Calendar.MONTH);
				int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
				int seconds = cal.get(Calendar.SECOND);

				// java.sql.Time formatted as HH:mm gives a zero-padded time, so hour 9 and minute
				// 5 become "09:05" and time1 becomes SELECTED_DAte + "T09:05:00".
				SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
				Time time = new Time(hour, minute, seconds);
				String format = formatter.format(time);
				String time1 = SELECTED_DAte + "T" + format + ":00";

				// A new start clears the end time and locks the typed duration until an end is
				// picked.
				if (btn == btn_stime) {

					SELECTED_START_DATETIME = time1;
					btn.setText(format);
					btn_etime.setText("");
					txt_hours.setEnabled(false);
					txt_mnts.setEnabled(false);
				} else {
					try {
						String formate = "dd-MMM-yyyy HH:mm";
						SimpleDateFormat sdf = new SimpleDateFormat(formate);
						Date dateStart = null;
						Date dateEnd = null;

						fromCalendar = Calendar.getInstance();
						fromCalendar.set(Calendar.MINUTE, minute);
						fromCalendar.set(Calendar.HOUR, hour);
						// DateFormeter output is parsed as dd-MMM-yyyy HH:mm, so start and end
						// compare to the minute.
						dateEnd = sdf.parse(DateFormeter.StanderDateTimeFormate(time1));

						// In edit mode SELECTED_START_DATETIME is empty until a start is picked
						// again, so the start is rebuilt from the button text.
						if (SELECTED_START_DATETIME.toString().equalsIgnoreCase("")) {

							String Stime11 = SELECTED_DAte + "T" + btn_stime.getText() + ":00";
							dateStart = sdf.parse(DateFormeter.StanderDateTimeFormate(Stime11));
						} else {
							dateStart = sdf.parse(DateFormeter.StanderDateTimeFormate(SELECTED_START_DATETIME));
						}

						// The end string is stored before the range check, even when the end is
						// then refused.
						SELECTED_START_endTIME = time1;

						// Both times share SELECTED_DAte, so an end at or before the start is
						// refused rather than read as the next day.
						if (dateEnd.after(dateStart)) {

							long difference = dateEnd.getTime() - dateStart.getTime();
							if (difference <= 0) {
								Toast.makeText(Activity_DailyTimeSheetEntry.this, "Select End Time And Start Time!", Toast.LENGTH_LONG).show();
							}

							// Whole days are removed first, leaving hours and minutes: 09:15 to
							// 17:40 gives 8 and 25, that is 505 minutes.
							int days = (int) (difference / (1000 * 60 * 60 * 24));
							long Nhours = difference - (days * (1000 * 60 * 60 * 24));

							int Numhours2 = (int) (Nhours / (1000 * 60 * 60));
							int numMinutes2 = (int) (Nhours - (1000 * 60 * 60 * Numhours2)) / (1000 * 60);

							int hours = 0;

							if (Numhours2 < 0)
								hours = -Numhours2;
							else
								hours = Numhours2;

							int min = 0;
							int mi = (hours * 60) + numMinutes2;
							min = min + mi;
							int initialmin = 0;
							// Other rows' minutes plus this range must stay within 1440; in edit
							// mode the edited row is left out so its old minutes do not count
							// twice.
							for (int i = 0; i < listBeanItem.size(); i++) {
								if (mode == "E" && i == SELECTED_ROW)
									continue;
								initialmin = initialmin + Integer.parseInt(listBeanItem.get(i).getMinutes().toString());
							}

							String tt = String.valueOf(min);
							String tm = String.valueOf(initialmin);
							if ((Integer.parseInt(tm) + Integer.parseInt(tt)) <= 1440) {
								// Only a range within the cap is written to the button; the hours
								// and minutes boxes below are filled either way.
								btn.setText(format);
							} else {
								Toast.makeText(getBaseContext(), "Total Working Hours is more than 24hrs", Toast.LENGTH_LONG).show();
							}

							txt_hours.setText(String.valueOf(hours));

							if (numMinutes2 < 10) {

								txt_mnts.setText("0" + numMinutes2);
							} else {
								txt_mnts.setText(String.valueOf(numMinutes2));
							}

							txt_hours.setEnabled(false);
							txt_mnts.setEnabled(false);

						} else {
							Toast.makeText(Activity_DailyTimeSheetEntry.this, "End Time can not be less than Start Time!", Toast.LENGTH_SHORT).show();
						}

					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}, // set listener
				0, // set hour
				0, // set minute
				true // 24 hour mode
		);
		timePickerDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity__daily_time_sheet_entry, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed without any further action.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Loads the day's rows for work-ID mode as JSON, rebuilds listBeanItem and the header counts,
	 * and hides the new-entry button.
	 */
	private class GetDataForTimesheetFromWorkID extends AsyncTask<String, Integer, String> {
		private ProgressDialog dialog;
		private Object resultData;
		private SoapObject itemtable;

		/**
		 * dt is read when the task object is built, so the day is the one on the button when the
		 * task was created.
		 */
		String dt = btn_daily_timeSheet.getText().toString();

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_DailyTimeSheetEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			resultData = new Parser("GetDataForTimesheetFromWorkID").GetDataForTimesheetFromWorkID(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(),
					obj_userInfo.getCompany_Code(), obj_userInfo.getEmp_Code(), dt);
			return String.valueOf(resultData);
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			super.onPostExecute(result);

			// The list is cleared before parsing, so after any failure it holds no rows.
			listBeanItem.clear();
			try {
				String jsonStr = String.valueOf(result);
				JSONObject js = new JSONObject(String.valueOf(jsonStr));
				JSONArray table = js.getJSONArray("Table");
				int count = table.length();
				// An empty table resets all four header counts to "0".
				if (count == 0) {
					adapter.notifyDataSetChanged();
					text_idtlhours.setText("0");
					text_idpending.setText("0");
					text_idapprov.setText("0");
					text_idtasks.setText("0");

					Toast.makeText(Activity_DailyTimeSheetEntry.this, "Records Not Found!", Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (Exception e) {
				// A response that is not JSON with a Table array ends here without a message.
				return;
			}

			try {

				String jsonStr = String.valueOf(result);
				JSONObject js = new JSONObject(String.valueOf(jsonStr));
				JSONArray table = js.getJSONArray("Table");

				int appcount = 0;
				int pending = 0;
				int min = 0;

				// Each row copies every field, including WorkId and Completed_per, which the SOAP
				// loader does not read. getString throws on a missing key, which stops the loop
				// and skips the header update, while rows read so far stay.
				for (int i = 0; i < table.length(); i++) {
					JSONObject e = table.getJSONObject(i);
					Bean_DailyTimeSheet objBeanTIMESHEET = new Bean_DailyTimeSheet();

					objBeanTIMESHEET.setCompany_Code(e.getString("Company_Code").toString());
					objBeanTIMESHEET.setFYear(e.getString("FYear").toString());
					objBeanTIMESHEET.setEmp_Code(e.getString("Emp_Code").toString());
					objBeanTIMESHEET.setSrNo(e.getString("SrNo").toString());
					e.getString("SrNo").toString();
					objBeanTIMESHEET.setActivity_Code(e.getString("Activity_Code").toString());
					objBeanTIMESHEET.setActivity_Name(e.getString("Activity_Name").toString());
					objBeanTIMESHEET.setProject_Code(e.getString("Project_Code").toString());
					objBeanTIMESHEET.setProject_Name(e.getString("Project_Name").toString());
					objBeanTIMESHEET.setHours(e.getString("Hours").toString());
					objBeanTIMESHEET.setRemark(e.getString("Remark").toString());
					objBeanTIMESHEET.setTotal_Hrs(e.getString("Total_Hrs").toString());
					objBeanTIMESHEET.setStartTime(e.getString("StartTime").toString());
					objBeanTIMESHEET.setEndTime(e.getString("EndTime").toString());
					objBeanTIMESHEET.setStatus_Code(e.getString("Status_Code").toString());
					objBeanTIMESHEET.setStatus_Name(e.getString("Status_Name").toString());
					objBeanTIMESHEET.setSendForApprovar(e.getString("SendForApprovar").toString());
					objBeanTIMESHEET.setAppRejStatus(e.getString("AppRejStatus").toString());
					objBeanTIMESHEET.setMinutes(e.getString("Minutes").toString());
					objBeanTIMESHEET.setApp_Level(e.getString("App_Level").toString());
					objBeanTIMESHEET.setOnSite(e.getString("OnSite").toString());
					objBeanTIMESHEET.setOffsite(e.getString("Offsite").toString());
					objBeanTIMESHEET.setDoc_Date(e.getString("Doc_Date").toString());
					objBeanTIMESHEET.setAppRejRemark(e.getString("AppRejRemark").toString());
					objBeanTIMESHEET.setProjectNameWith_Cust(e.getString("ProjectNameWith_Cust").toString());
					objBeanTIMESHEET.setKM_Traveled(e.getString("KM_Traveled").toString());
					objBeanTIMESHEET.setWorkID(e.getString("WorkId").toString());
					objBeanTIMESHEET.setWork_Discription(e.getString("Work_Discription").toString());
					objBeanTIMESHEET.setCompleted_per(e.getString("Completed_per").toString());
					objBeanTIMESHEET.setProjectDisc(e.getString("ProjectDisc").toString());

					listBeanItem.add(objBeanTIMESHEET);

					// SendForApprovar "1" counts as approved and "0" as pending; other values
					// count toward neither.
					if (e.getString("SendForApprovar").toString().equalsIgnoreCase("1")) {
						appcount = appcount + 1;
					} else if (e.getString("SendForApprovar").toString().equalsIgnoreCase("0")) {
						pending = pending + 1;
					}
					String H = e.getString("Hours").toString();
					
					min = min + Integer.parseInt(e.getString("Minutes").toString());
				}

				// The total uses the unpadded hours.minutes form, so 125 minutes gives "2.5 Hrs".
				int Afterdecimal = min % 60;
				int Beforedecimal = min / 60;

				String hrs_tot = String.valueOf(Beforedecimal + "." + Afterdecimal);
				text_idtlhours.setText(hrs_tot + " Hrs");
				text_idpending.setText(String.valueOf(pending));
				text_idapprov.setText(String.valueOf(appcount));

				int taskLength = table.length();
				String tLengh = String.valueOf(taskLength);
				text_idtasks.setText(tLengh);

				// mode is reset so a later date change or new entry starts without a leftover
				// operation.
				mode = "";

			} catch (Exception r) {
			}

			try {
				adapter.notifyDataSetChanged();
				// In work-ID mode new entries cannot be started from this screen, and
				// getWorksheetData does not show the button again.
				btn_newEntry.setVisibility(View.GONE);
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	/**
	 * Reads the approval-bypass setting into WorkSheetApprovalByPassInd.
	 */
	private class getWorkSheetApprovalByPassInd extends AsyncTask<String, Integer, String> {

		private ProgressDialog dialog;
		private SoapObject itemtable;
		private String resultData;

		@Override
		protected String doInBackground(String... params) {
			resultData = new Parser("getWorkSheetApprovalByPassInd").getWorkSheetApprovalByPassInd(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			// String.valueOf of a null String gives "null", so onPostExecute never sees null and a
			// missing answer leaves the bypass off.
			return String.valueOf(resultData);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_DailyTimeSheetEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
			dialog.dismiss();

			if (result != null) {
				// Only the answer "1" turns the bypass on.
				if (result.toString().equalsIgnoreCase("1")) {
					WorkSheetApprovalByPassInd = "1";
				} else {
					WorkSheetApprovalByPassInd = "0";
				}
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Asks whether work-ID mode applies to the employee and starts the matching row loader.
	 */
	private class GetWorkIdApplicableForUser extends AsyncTask<String, Integer, String> {
		private ProgressDialog dialog;
		private Object resultData;
		private SoapObject itemtable;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_DailyTimeSheetEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
		protected String doInBackground(String... params) {
			resultData = new Parser("WorkIdApplicableForUser").GetWorkIdApplicableForUser(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), obj_userInfo.getEmp_Code());
			// A null answer becomes "null", which takes the else branch and the SOAP loader.
			return String.valueOf(resultData);
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();

			if (result != null) {
				if (result.toString().equalsIgnoreCase("1")) {
					// WorkIDInt is set right after starting the loader; that is early enough,
					// because the loader's results arrive in a later main-thread callback.
					new GetDataForTimesheetFromWorkID().execute();
					WorkIDInt = 1;
					lbl_Workid.setVisibility(View.VISIBLE);
				} else {
					new getWorksheetData().execute();
					WorkIDInt = 0;
					lbl_Workid.setVisibility(View.GONE);
				}
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Loads the day's rows in normal mode over SOAP and rebuilds listBeanItem and the header
	 * counts.
	 */
	private class getWorksheetData extends AsyncTask<SoapObject, Integer, SoapObject> {
		private ProgressDialog dialog;
		private Object resultData;
		private SoapObject itemtable;

		/**
		 * dt is the button's date at the moment the task object is built.
		 */
		String dt = btn_daily_timeSheet.getText().toString();

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_DailyTimeSheetEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected SoapObject doInBackground(SoapObject... params) {
			// Sends the day, the literal "E", and the 1-based month and the year chosen in the
			// date picker.
			resultData = new Parser("procRetriveTimesheet").GetWorkSheetList(obj_userInfo.getCompany_Code(), obj_userInfo.getConnection_String(), obj_userInfo.getEmp_Code(), dt, "E",
					selectedMonth, selectedYear, obj_userInfo.getClient_code());
			try {
				// Rows are expected as the first child of the response's second child; any cast or
				// index failure leaves itemtable null, which is then shown as "Records Not
				// Found!".
				SoapObject root = (SoapObject) resultData;
				SoapObject el = (SoapObject) root.getProperty(1);
				itemtable = (SoapObject) el.getProperty(0);
			} catch (Exception r) {

			}
			return itemtable;
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			dialog.dismiss();
			super.onPostExecute(result);

			listBeanItem.clear();

			if (result == null) {
				adapter.notifyDataSetChanged();
				text_idtlhours.setText("0");
				text_idpending.setText("0");
				text_idapprov.setText("0");
				text_idtasks.setText("0");

				Toast.makeText(Activity_DailyTimeSheetEntry.this, "Records Not Found!", Toast.LENGTH_SHORT).show();
			} else {
				// Each property of the table is one row.
				int count = result.getPropertyCount();
				int appcount = 0;
				int pending = 0;
				int min = 0;

				try {
					for (int i = 0; i < count; i++) {
						SoapObject e = (SoapObject) result.getProperty(i);
						Bean_DailyTimeSheet objBeanTIMESHEET = new Bean_DailyTimeSheet();

						objBeanTIMESHEET.setCompany_Code(e.getProperty("Company_Code").toString());
						objBeanTIMESHEET.setFYear(e.getProperty("FYear").toString());
						objBeanTIMESHEET.setEmp_Code(e.getProperty("Emp_Code").toString());
						objBeanTIMESHEET.setSrNo(e.getProperty("SrNo").toString());
						objBeanTIMESHEET.setActivity_Code(e.getProperty("Activity_Code").toString());
						objBeanTIMESHEET.setActivity_Name(e.getProperty("Activity_Name").toString());
						objBeanTIMESHEET.setProject_Code(e.getProperty("Project_Code").toString());
						objBeanTIMESHEET.setProject_Name(e.getProperty("Project_Name").toString());
						objBeanTIMESHEET.setHours(e.getProperty("Hours").toString());
						objBeanTIMESHEET.setRemark(e.getProperty("Remark").toString());
						objBeanTIMESHEET.setTotal_Hrs(e.getProperty("Total_Hrs").toString());
						objBeanTIMESHEET.setStartTime(e.getProperty("StartTime").toString());
						objBeanTIMESHEET.setEndTime(e.getProperty("EndTime").toString());
						objBeanTIMESHEET.setStatus_Code(e.getProperty("Status_Code").toString());
						objBeanTIMESHEET.setStatus_Name(e.getProperty("Status_Name").toString());
						objBeanTIMESHEET.setSendForApprovar(e.getProperty("SendForApprovar").toString());
						objBeanTIMESHEET.setAppRejStatus(e.getProperty("AppRejStatus").toString());
						objBeanTIMESHEET.setMinutes(e.getProperty("Minutes").toString());
						objBeanTIMESHEET.setApp_Level(e.getProperty("App_Level").toString());
						objBeanTIMESHEET.setOnSite(e.getProperty("OnSite").toString());
						objBeanTIMESHEET.setOffsite(e.getProperty("Offsite").toString());
						objBeanTIMESHEET.setDoc_Date(e.getProperty("Doc_Date").toString());
						objBeanTIMESHEET.setAppRejRemark(e.getProperty("AppRejRemark").toString());
						objBeanTIMESHEET.setProjectNameWith_Cust(e.getProperty("ProjectNameWith_Cust").toString());
						objBeanTIMESHEET.setKM_Traveled(e.getProperty("KM_Traveled").toString());

						PropertyInfo propertyInfo = null;
						// ProjectDisc is read only when the row carries a property of that name,
						// so rows without it still load.
						for (int j = 0; j < e.getPropertyCount(); j++) {
							propertyInfo = new PropertyInfo();
							e.getPropertyInfo(j, propertyInfo);
							String value = propertyInfo.getName().toString();
							if (value.equalsIgnoreCase("ProjectDisc")) {
								objBeanTIMESHEET.setProjectDisc(e.getProperty("ProjectDisc").toString());
							}
						}

						listBeanItem.add(objBeanTIMESHEET);

						if (e.getProperty("SendForApprovar").toString().equalsIgnoreCase("1")) {
							appcount = appcount + 1;
						} else if (e.getProperty("SendForApprovar").toString().equalsIgnoreCase("0")) {
							pending = pending + 1;
						}
						String H = e.getProperty("Hours").toString();
						
						min = min + Integer.parseInt(e.getProperty("Minutes").toString());
					}

					int Afterdecimal = min % 60;
					int Beforedecimal = min / 60;

					String hrs_tot = String.valueOf(Beforedecimal + "." + Afterdecimal);
					text_idtlhours.setText(hrs_tot + " Hrs");
					text_idpending.setText(String.valueOf(pending));
					text_idapprov.setText(String.valueOf(appcount));

					int taskLength = count;
					String tLengh = String.valueOf(taskLength);
					text_idtasks.setText(tLengh);

					mode = "";

				} catch (Exception r) {
				}
				// The list is refreshed even when a row failed part way, showing the rows read so
				// far.
				adapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Fills the status spinner lists from the server, with "Select Status" and code "0" first.
	 */
	private class GetActivityStatus extends AsyncTask<String, Integer, SoapObject> {
		private ProgressDialog dialog;
		private Object resultData;
		private SoapObject itemtable;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_DailyTimeSheetEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
		protected SoapObject doInBackground(String... params) {
			resultData = new Parser("GetStatusList").GetActivityStatus(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			// Same layout as getWorksheetData: the second child's first child holds the rows, and
			// a failure leaves itemtable null so the lists are not touched.
			try {
				SoapObject root = (SoapObject) resultData;
				SoapObject el = (SoapObject) root.getProperty(1);
				itemtable = (SoapObject) el.getProperty(0);
			} catch (Exception r) {

			}
			return itemtable;
		}

		@Override
		protected void onPostExecute(SoapObject result) {

			dialog.dismiss();

			if (result != null) {
				int count = result.getPropertyCount();
				listitem_activitystatus.clear();
				listitem_activitystatuscode.clear();

				listitem_activitystatus.add("Select Status");
				listitem_activitystatuscode.add("0");

				try {
					for (int i = 0; i < count; i++) {
						SoapObject e = (SoapObject) result.getProperty(i);
						String Code = e.getProperty("Status_Code").toString();
						String Name = e.getProperty("Status_Name").toString();

						listitem_activitystatus.add(Name);
						listitem_activitystatuscode.add(Code);

					}
					adapter_spinner_Activitystatus.notifyDataSetChanged();
				} catch (Exception r) {
				}
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Fills the activity spinner lists from a JSON table of Code and Name, with "Select Acitivity"
	 * and code "0" first.
	 */
	private class getAvtivityType extends AsyncTask<String, Integer, String> {
		private ProgressDialog dialog;
		private Object resultData;
		private SoapObject itemtable;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_DailyTimeSheetEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
		protected String doInBackground(String... params) {
			// Returns null; the answer is read from resultData in onPostExecute.
			resultData = new Parser("GetActivityListJson").GetActivityList(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			dialog.dismiss();
			// The lists are rebuilt only when an answer arrived, and the spinner is notified only
			// when the table has rows, though the placeholder is added either way.
			if (resultData != null) {

				listitem_activityType.clear();
				listitem_activityTypeCode.clear();

				listitem_activityType.add("Select Acitivity");
				listitem_activityTypeCode.add("0");

				try {
					JSONObject js = new JSONObject(String.valueOf(resultData));
					JSONArray table = js.getJSONArray("Table");
					if (table.length() != 0) {
						for (int i = 0; i < table.length(); i++) {
							JSONObject e = table.getJSONObject(i);

							String Code = e.getString("Code").toString();
							String Name = e.getString("Name").toString();

							listitem_activityType.add(Name);
							listitem_activityTypeCode.add(Code);

						}
						adapter_spinner_activity_type.notifyDataSetChanged();
					}

				} catch (Exception r) {
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Sends a batch built by the Submit handler, then reloads the day so the saved rows come back
	 * from the server.
	 */
	private class saveTimesheetData extends AsyncTask<String, Integer, String> {
		private ProgressDialog dialog;
		private String resultData;
		private String cntremark;

		public saveTimesheetData(String remark) {
			this.cntremark = remark;
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_DailyTimeSheetEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// The batch must be non-empty: removeLastChar drops the final "|" and throws on an
			// empty string.
			String cnt = removeLastChar(cntremark);
			// sendForapproval and TotalHours are read from the activity when the background step
			// runs, after the caller has set them.
			resultData = new Parser("SaveTimeSheet").saveTimesheet(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), " ", sendForapproval, TotalHours, cnt);
			return resultData;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			// Success is recognised by the phrase "Saved Successfully" in the reply; any other
			// reply is shown as a toast as it is.
			if (result.contains("Saved Successfully")) {

				// Reloading with the loader for the current mode rebuilds listBeanItem, so fresh
				// flags and delete marks from the batch are gone afterwards.
				if (WorkIDInt == 1) {
					new GetDataForTimesheetFromWorkID().execute();
					WorkIDInt = 1;
				} else {
					new getWorksheetData().execute();
					WorkIDInt = 0;
				}

				Toast.makeText(Activity_DailyTimeSheetEntry.this, "Saved Successfully", Toast.LENGTH_LONG).show();
			} else {

				Toast.makeText(Activity_DailyTimeSheetEntry.this, result, Toast.LENGTH_LONG).show();
			}

			super.onPostExecute(result);
		}

	}
	
	/**
	 * Asks whether to send the batch for approval: "No" saves with flag "0", "Yes" with "1". The
	 * dialog cannot be dismissed without choosing.
	 */
	private void dialogSaveTimesheet(final String timesheet) {
		final MaterialDialog dia_send = new MaterialDialog(this);
		dia_send.content("Do you want to send for Approval?").title("Confirm!").btnText("No", "Yes").titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn)).btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();

		dia_send.setCancelable(false);
		dia_send.setCanceledOnTouchOutside(false);

		dia_send.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			@Override
			public void onBtnLeftClick() {
				sendForapproval = "0";
				new saveTimesheetData(timesheet).execute();
				dia_send.dismiss();
			}
		});

		dia_send.setOnBtnRightClickL(new OnBtnRightClickL() {
			@Override
			public void onBtnRightClick() {
				sendForapproval = "1";
				new saveTimesheetData(timesheet).execute();
				dia_send.dismiss();
			}
		});

	}

	/**
	 * Confirms deletion of the row at SELECTED_ROW. "Yes" marks it "D" and unsent, so it stays in
	 * the list, drawn tinted, and goes out in the next Submit batch.
	 */
	private void dialogDeleteTimesheetEntry() {
		final MaterialDialog dia_send = new MaterialDialog(this);
		dia_send.content("Do you want to Delete This Entry?").title("Confirm!").btnText("No", "Yes").titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn)).btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();

		dia_send.setCancelable(false);
		dia_send.setCanceledOnTouchOutside(false);

		dia_send.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			@Override
			public void onBtnLeftClick() {
				dia_send.dismiss();
			}
		});

		dia_send.setOnBtnRightClickL(new OnBtnRightClickL() {
			@Override
			public void onBtnRightClick() {

				listBeanItem.get(SELECTED_ROW).setEditmode("D");
				listBeanItem.get(SELECTED_ROW).setSendForApprovar("0");
				adapter.notifyDataSetChanged();
				// The total leaves the deleted row out by summing all rows and subtracting it:
				// rows of 120, 60 and 45 with the 60 deleted give 165 minutes, "2.45 Hrs". Pending
				// counts AppRejStatus "Open" or "0", and the task count still includes the deleted
				// row.
				int min = 0;
				int pending = 0;
				for (int i = 0; i < listBeanItem.size(); i++) {
					if (listBeanItem.get(i).getAppRejStatus().toString().equalsIgnoreCase("Open")) {
						pending = pending + 1;
					} else if (listBeanItem.get(i).getAppRejStatus().toString().equalsIgnoreCase("0")) {
						pending = pending + 1;
					}
					min = min + Integer.parseInt(listBeanItem.get(i).getMinutes().toString());

				}
				min = min - Integer.parseInt(listBeanItem.get(SELECTED_ROW).getMinutes().toString());
				int Afterdecimal = min % 60;
				int Beforedecimal = min / 60;
				String hrs_tot = String.valueOf(Beforedecimal + "." + Afterdecimal);
				text_idtlhours.setText(hrs_tot + " Hrs");
				text_idpending.setText(String.valueOf(pending));
				int taskLength = listBeanItem.size();
				String tLengh = String.valueOf(taskLength);
				text_idtasks.setText(tLengh);
				dia_send.dismiss();

			}
		});

	}

	/**
	 * Confirms editing; "Yes" opens the entry dialog, relying on the adapter having set mode "E"
	 * and SELECTED_ROW.
	 */
	private void dialogEditeTimesheetEntry() {
		final MaterialDialog dia_send = new MaterialDialog(this);
		dia_send.content("Do you want to Edit This Entry?").title("Confirm!").btnText("No", "Yes").titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn)).btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();

		dia_send.setCancelable(false);
		dia_send.setCanceledOnTouchOutside(false);

		dia_send.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			@Override
			public void onBtnLeftClick() {
				dia_send.dismiss();
			}
		});

		dia_send.setOnBtnRightClickL(new OnBtnRightClickL() {
			@Override
			public void onBtnRightClick() {
				showDialogBox();

				dia_send.dismiss();

			}
		});

	}

	/**
	 * Drops the last character; s must not be empty.
	 */
	private String removeLastChar(String s) {
		return s.substring(0, s.length() - 1);
	}

	/**
	 * Loads the projects of one activity code into the project suggestions and, in edit mode, puts
	 * the edited row's project name in the box.
	 */
	private class GetProjectList extends AsyncTask<String, Integer, String> {
		private String ActivityCODE;
		private ProgressDialog dialog;
		private Object resultData;
		private SoapObject itemtable;

		public GetProjectList(String aCODE) {
			this.ActivityCODE = aCODE;

		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_DailyTimeSheetEntry.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
		protected String doInBackground(String... params) {
			// Returns null; onPostExecute reads resultData.
			resultData = new Parser("GetProjectListjson").GetProjectList(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), ActivityCODE);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			if (resultData != null) {
				// Every load clears the project text and starts the lists with "Select Project"
				// and code "0".
				String projectname = "";
				timesheet_project.setText("");
				listitem_projecttpe.clear();
				listitem_projecttpeCode.clear();

				listitem_projecttpe.add("Select Project");
				listitem_projecttpeCode.add("0");
				timesheet_project.setHint("Select Project");

				try {
					JSONObject js = new JSONObject(String.valueOf(resultData));
					JSONArray table = js.getJSONArray("Table");
					if (table.length() != 0) {
						for (int i = 0; i < table.length(); i++) {
							JSONObject e = table.getJSONObject(i);
							String projectCode = e.getString("Code").toString();
							String projectName = e.getString("Name").toString();

							listitem_projecttpe.add(projectName);
							listitem_projecttpeCode.add(projectCode);
							// For an edited row the name shown depends on SrNo and mode: unsaved
							// rows outside work-ID mode use Project_Name, and all others use
							// ProjectNameWith_Cust.
							if (mode == "E") {
								if (projectCode.equalsIgnoreCase(listBeanItem.get(SELECTED_ROW).getProject_Code().toString())) {

									if (listBeanItem.get(SELECTED_ROW).getSrNo().equalsIgnoreCase("0")) {
										if (WorkIDInt == 0) {
											projectname = listBeanItem.get(SELECTED_ROW).getProject_Name();
										} else {
											projectname = listBeanItem.get(SELECTED_ROW).getProjectNameWith_Cust();
										}
									} else {
										projectname = listBeanItem.get(SELECTED_ROW).getProjectNameWith_Cust();
									}
								}
							}
						}

						// In work-ID mode the project of an edited row cannot be changed.
						if (mode == "E") {
							if (WorkIDInt != 0) {
								timesheet_project.setEnabled(false);
							}
							timesheet_project.setText(projectname);
							timesheet_project.clearFocus();
						}

						// A new adapter over the refreshed list is set on the box on each load.
						timesheet_project.setAdapter(null);
						mpAdapter = new ArrayAdapter<String>(Activity_DailyTimeSheetEntry.this, R.layout.spinner_layout, listitem_projecttpe);

						timesheet_project.setAdapter(mpAdapter);
						mpAdapter.notifyDataSetChanged();

					}
				} catch (Exception e) {

					Log.d("Error", String.valueOf(e.getMessage()));
				}
			} else {
				// With no answer the lists are emptied, without a placeholder.
				Toast.makeText(Activity_DailyTimeSheetEntry.this, "No project found for selected activity!", Toast.LENGTH_SHORT).show();
				listitem_projecttpe.clear();
				listitem_projecttpeCode.clear();
				mpAdapter.notifyDataSetChanged();
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Shows msg with only an Ok button; Ok closes the dialog and finishes the activity about a
	 * second later.
	 */
	private void DialogError(String msg) {
		final MaterialDialog dia_send = new MaterialDialog(this);
		dia_send.content(msg).title("Cautions!").btnText("", "Ok").titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn)).btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();

		dia_send.setCancelable(false);
		dia_send.setCanceledOnTouchOutside(false);

		dia_send.setOnBtnRightClickL(new OnBtnRightClickL() {
			private Handler h;

			@Override
			public void onBtnRightClick() {
				dia_send.dismiss();
				// The Handler is made in the click callback on the main thread, so the delayed
				// finish runs there even though it is posted from a new thread.
				h = new Handler();
				Thread aThread = new Thread(new Runnable() {
					@Override
					public void run() {

						h.postDelayed(new Runnable() {
							@Override
							public void run() {

								finish();
							}
						}, 1000);
					}
				});
				aThread.start();
			}
		});

	}

	/**
	 * List adapter over listBeanItem. Each row's edit and delete buttons set SELECTED_ROW and mode
	 * before the confirm dialogs, and the row's look reflects its delete mark and approval status.
	 */
	private class Adapter_DailyTimeSheetListview extends BaseAdapter {

		private Context context;
		private TextView project_view;
		private TextView txt_desc;
		private TextView txt_fromdate;
		private TextView txt_workedat;
		private TextView txt_todate;
		private TextView txt_hours123;
		private ImageButton imgeditbtn;
		private ImageButton imgdeletebtn;
		private ViewHolder holder = null;
		private LinearLayout layouttimesheet_item;
		private LinearLayout layouttimesheet_item2;
		private TextView lbl_btnedit;
		private TextView lbl_btndlt;
		private View convertView;

		public Adapter_DailyTimeSheetListview(Context mcontext) {
			context = mcontext;
		}

		private class ViewHolder {

			TextView project_view;
			TextView txt_desc;
			TextView txt_hours;
			TextView txt_workedat;
			ImageButton imgeditbtn;
			ImageButton imgdeletebtn;

		}

		@Override
		public int getCount() {
			return listBeanItem.size();
		}

		@Override
		public Object getItem(int arg0) {
			return listBeanItem.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint({ "SimpleDateFormat", "InflateParams" })
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			final Bean_DailyTimeSheet DailyTimeSheet = listBeanItem.get(position);
			LayoutInflater inflator = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			// A new row view is inflated on every call.
			convertView = inflator.inflate(R.layout.list_item_daily_timesheet, null);

			project_view = (TextView) convertView.findViewById(R.id.project_view);
			txt_desc = (TextView) convertView.findViewById(R.id.txt_desc);
			txt_workedat = (TextView) convertView.findViewById(R.id.txt_workedat);
			txt_hours123 = (TextView) convertView.findViewById(R.id.txt_hours123);
			imgeditbtn = (ImageButton) convertView.findViewById(R.id.btn_editEntry);
			imgdeletebtn = (ImageButton) convertView.findViewById(R.id.btn_deleteEntry);

			layouttimesheet_item = (LinearLayout) convertView.findViewById(R.id.layout_imagebtns);
			layouttimesheet_item2 = (LinearLayout) convertView.findViewById(R.id.layouttimesheet_item);
			lbl_btnedit = (TextView) convertView.findViewById(R.id.lbl_btnedit);
			lbl_btndlt = (TextView) convertView.findViewById(R.id.lbl_btndlt);
			txt_fromdate = (TextView) convertView.findViewById(R.id.txt_fromdate);


			// Work-ID mode hides delete on every row.
			if (WorkIDInt == 1) {
				imgdeletebtn.setVisibility(View.GONE);
				lbl_btndlt.setVisibility(View.GONE);
			} else {
				imgdeletebtn.setVisibility(View.VISIBLE);
				lbl_btndlt.setVisibility(View.VISIBLE);
			}

			imgeditbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SELECTED_ROW = position;
					// An "Open" row can be edited only at App_Level "0"; rows with any other
					// status go straight to the confirm dialog.
					if (DailyTimeSheet.getAppRejStatus().equalsIgnoreCase("Open")) {
						if (DailyTimeSheet.getApp_Level().toString().equalsIgnoreCase("0")) {
							mode = "E";
							imgeditbtn.setEnabled(true);
							imgdeletebtn.setEnabled(true);
							dialogEditeTimesheetEntry();
						} else {
							Toast.makeText(getBaseContext(), "Approval in proccess, You can not edit this entry!", Toast.LENGTH_LONG).show();
						}

					} else {
						mode = "E";
						imgeditbtn.setEnabled(true);
						imgdeletebtn.setEnabled(true);
						dialogEditeTimesheetEntry();
					}

				}
			});

			imgdeletebtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					SELECTED_ROW = position;
					// The fresh flag is set first so that a confirmed delete goes into the next
					// Submit batch.
					listBeanItem.get(SELECTED_ROW).setFreshEntry(true);
					// A row never saved (SrNo "0") is removed at once, with no dialog.
					if (listBeanItem.get(SELECTED_ROW).getSrNo().toString().equalsIgnoreCase("0")) {
						listBeanItem.remove(SELECTED_ROW);
						adapter.notifyDataSetChanged();
					} else {
						if (DailyTimeSheet.getAppRejStatus().equalsIgnoreCase("Open")) {
							if (DailyTimeSheet.getApp_Level().toString().equalsIgnoreCase("0")) {
								mode = "D";

								imgeditbtn.setEnabled(true);
								imgdeletebtn.setEnabled(true);
								dialogDeleteTimesheetEntry();
							} else {
								Toast.makeText(getBaseContext(), "Approval in proccess, You can not delete this entry!", Toast.LENGTH_LONG).show();
							}

						} else {

							mode = "D";
							imgeditbtn.setEnabled(true);
							imgdeletebtn.setEnabled(true);
							dialogDeleteTimesheetEntry();
						}
					}
					// Header totals are recounted right after the dialog is shown, before any
					// answer; a confirmed delete recounts them again without the row.
					int min = 0;
					int pending = 0;
					for (int i = 0; i < listBeanItem.size(); i++) {

						if (listBeanItem.get(i).getAppRejStatus().toString().equalsIgnoreCase("Open")) {
							pending = pending + 1;
						} else if (listBeanItem.get(i).getAppRejStatus().toString().equalsIgnoreCase("0")) {
							pending = pending + 1;
						}

						min = min + Integer.parseInt(listBeanItem.get(i).getMinutes().toString());

					}
					int Afterdecimal = min % 60;
					int Beforedecimal = min / 60;
					String hrs_tot = String.valueOf(Beforedecimal + "." + Afterdecimal);
					text_idtlhours.setText(hrs_tot + " Hrs");
					text_idpending.setText(String.valueOf(pending));
					int taskLength = listBeanItem.size();
					String tLengh = String.valueOf(taskLength);
					text_idtasks.setText(tLengh);
				}
			});

			
				// Prefers the name with customer when the server sent one.
				if (DailyTimeSheet.getProjectNameWith_Cust().equalsIgnoreCase("")) {
				project_view.setText(DailyTimeSheet.getProject_Name());	
				}
				else
				{
					project_view.setText(DailyTimeSheet.getProjectNameWith_Cust());	
				}
				

				txt_desc.setText(DailyTimeSheet.getRemark());

				// When both flags are "1", the later Offsite check wins and the row shows
				// "Office".
				if (DailyTimeSheet.getOnSite().equalsIgnoreCase("1")) {
					txt_workedat.setText("OnSite           Km. Traveled  : " + DailyTimeSheet.getKM_Traveled() + " km");
				}

				if (DailyTimeSheet.getOffsite().equalsIgnoreCase("1")) {
					txt_workedat.setText("Office");
				}

				// Shows the stored hours text, such as "3.05".
				txt_hours123.setText(DailyTimeSheet.getHours());

				// Rows marked "D" are tinted and lose their buttons until the next reload.
				if (DailyTimeSheet.getEditmode().equalsIgnoreCase("D")) {
					layouttimesheet_item2.setBackgroundResource(R.color.mistyrose);
					layouttimesheet_item.setVisibility(View.GONE);
				}

				// Approved rows can be neither edited nor deleted; rejected rows can still be
				// edited but not deleted.
				if (DailyTimeSheet.getAppRejStatus().equalsIgnoreCase("Approved")) {
					imgeditbtn.setEnabled(false);
					imgeditbtn.setBackgroundResource(R.drawable.icon_approve_64);
					lbl_btnedit.setText("Approved");
					imgdeletebtn.setVisibility(View.GONE);
					lbl_btndlt.setVisibility(View.GONE);
				}

				if (DailyTimeSheet.getAppRejStatus().equalsIgnoreCase("Rejected")) {
					imgdeletebtn.setEnabled(false);
					imgeditbtn.setBackgroundResource(R.drawable.pencil_edit);
					imgdeletebtn.setBackgroundResource(R.drawable.icon_reject_64);
					lbl_btndlt.setText("Rejected");
				}

				String stime = DateFormeter.StanderTimeOnly(DailyTimeSheet.getStartTime().toString());
				String etime = DateFormeter.StanderTimeOnly(DailyTimeSheet.getEndTime().toString());

				// A start or end of "" or "00:00" marks a duration-only row, so no time range is
				// shown; a real range starting at midnight is treated the same way.
				if (stime.toString().equalsIgnoreCase("") || etime.toString().equalsIgnoreCase("")) {
					txt_fromdate.setVisibility(View.GONE);
				} else {
					if (stime.toString().equalsIgnoreCase("00:00") || etime.toString().equalsIgnoreCase("00:00")) {
						txt_fromdate.setVisibility(View.GONE);
					} else {
						txt_fromdate.setVisibility(View.VISIBLE);
						txt_fromdate
								.setText("Duration : " + DateFormeter.StanderDateTimeFormate(DailyTimeSheet.getStartTime()) + "  To  " + DateFormeter.StanderDateTimeFormate(DailyTimeSheet.getEndTime()));
					}
				}
			return convertView;
		}

	}

}
