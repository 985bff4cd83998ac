/*
 * Collects an out-station application (a single or multiple day period, an activity and project,
 * dates, times when needed and a remark) and submits it through Parser web-service calls run as
 * AsyncTasks. Loading happens in stages: onCreate asks whether the normal/work-from-home choice is
 * shown, onStart loads the activity list, and choosing an activity loads its projects into the
 * auto-complete field. Submitting runs Validate, then a Yes/No dialog, then validatePeriodLock,
 * which starts saveOutStationApplication only when its reply contains "success". State is held in
 * the widget texts, a few string fields for the project code, day mode and type, and pairs of
 * parallel name/code lists whose first entry is a placeholder with code "0".
 */
package com.torriren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.support.Network_check;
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
import org.ksoap2.serialization.SoapObject;

public class Activity_Out_Station_Application extends Activity implements
		OnClickListener {

	/**
	 * Supplies the client code and connection string passed to every Parser call, the company and
	 * employee codes sent on save, and the getDOJ() date the date picker compares against.
	 */
	private GetUserInfo obj_userInfo;

	private Button Button_From_date;
	private Button Button_From_Time;
	private Button Button_To_Date;
	private Button Button_To_Time;
	private EditText edit_text_Remark;

	private Button btn_Submit;
	private Button btn_Clear;

	/**
	 * Year taken when the screen is created, sent as both the fiscal year and the leave year by
	 * validatePeriodLock.
	 */
	private String CurrentYear;
	private TextView lbl_project, lbl_From_date, lbl_From_Time, lbl_to_Time,
			lbl_spn_activity, lbl_remark;
	/**
	 * HH:mm text of the last From Time picked. The To Time picker compares against it, and it
	 * stays null until a From Time is chosen; clearing the form does not reset it.
	 */
	private String Selected_fromTime;

	private View back_btn;

	private ListView List_Leave_Balance;
	private Button btn_leave_history;
	private Button btn_cancel_leave;
	private Spinner spinner_activity_type;
	private Spinner spinner_Project_type;
	private AutoCompleteTextView Project_type;

	private ArrayAdapter<String> adapter_spinner_activity_type;
	private ArrayAdapter<String> adapter_spinner_Project_type;
	private RadioGroup radioGroup_osdDays;
	private RadioButton RB_Single;
	private RadioButton RB_multiple;
	private TextView txt_rd_group;
	private TextView txt_rd_group_wfh;
	private RadioButton RB_normal;
	private RadioButton RB_wfh;
	private RadioGroup radioGroup_wfh;
	private ArrayAdapter<String> mpAdapter;
	final String MSG_SUCCESS_SUBMIT = "Your OutStation Application is Submited Successfully .Do you want to Continue?";
	/**
	 * ConfirmDialog uses these two codes to choose what its Yes button does: 0 starts the submit
	 * chain and 1 clears the form.
	 */
	final int MSG_SUCCESS_INDICATOR = 0;
	final String MSG_SUCCESS_CLEAR = "Are you sure to clear your selected information?";
	final int MSG_CLEAR_INDICATOR = 1;

	/**
	 * Parallel lists: the name at index i belongs to the code at index i. After loading, index 0
	 * holds the placeholder with code "0", so a spinner position indexes the code list directly.
	 */
	private List<String> listitem_activityType = new ArrayList<String>();
	private List<String> listitem_activityTypeCode = new ArrayList<String>();

	/**
	 * Same pairing for projects. The auto-complete adapter shows only the names, and a code is
	 * found by matching the field text against these names.
	 */
	private List<String> listitem_projecttpe = new ArrayList<String>();
	private List<String> listitem_projecttpeCode = new ArrayList<String>();

	/**
	 * Code of the chosen project. It is "" when nothing is chosen and "0" when the placeholder
	 * name was matched; Validate refuses both.
	 */
	private String projectcode = "";
	/**
	 * "0" for normal and "1" for work from home. It is set by radioGroup_wfh, set to "0" by
	 * is_EnableWorkFromHomeInOSD and sent on save.
	 */
	private String SELECTED_OSD_Type = "";
	/**
	 * "S" for a single day, "M" for multiple days, and empty until a day radio button is picked.
	 * It decides whether times are required and is sent on save.
	 */
	private String SELECTED_OSD_DAYS = "";
	private LinearLayout Linear_OSDType;
	/**
	 * Holds "1" or "0" from is_EnableWorkFromHomeInOSD; within this class it is only written.
	 */
	public String isWorkFromHomeEnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outstation_application);
		// Keeps the soft keyboard closed when the screen opens, even though the remark field could
		// take focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		obj_userInfo = new GetUserInfo(getApplicationContext());

		CurrentYear = String.valueOf(Calendar.getInstance().get(
				Calendar.YEAR));

		radioGroup_osdDays = (RadioGroup) findViewById(R.id.radioGroup_osdDays);
		RB_Single = (RadioButton) findViewById(R.id.RB_Single);
		RB_multiple = (RadioButton) findViewById(R.id.RB_multiple);

		Button_From_date = (Button) findViewById(R.id.Button_From_date);
		Button_From_date.setOnClickListener(this);

		Button_From_Time = (Button) findViewById(R.id.Button_From_Time);
		Button_From_Time.setOnClickListener(this);

		Button_To_Date = (Button) findViewById(R.id.Button_To_Date);
		Button_To_Date.setOnClickListener(this);
		// To Date stays disabled until Multiple days is chosen. In Single mode it gets its value
		// when the From date is picked.
		Button_To_Date.setEnabled(false);

		Button_To_Time = (Button) findViewById(R.id.Button_To_Time);
		Button_To_Time.setOnClickListener(this);

		btn_Clear = (Button) findViewById(R.id.btn_Clear);
		btn_Clear.setOnClickListener(this);
		// To Time starts disabled and is enabled by a day-mode choice or by picking a From Time.
		Button_To_Time.setEnabled(false);

		btn_Submit = (Button) findViewById(R.id.btn_Submit);
		btn_Submit.setOnClickListener(this);

		edit_text_Remark = (EditText) findViewById(R.id.edit_text_Remark);

		lbl_project = (TextView) findViewById(R.id.lbl_project);
		lbl_From_date = (TextView) findViewById(R.id.lbl_From_date);
		lbl_From_Time = (TextView) findViewById(R.id.lbl_From_Time);
		lbl_to_Time = (TextView) findViewById(R.id.lbl_to_Time);
		lbl_spn_activity = (TextView) findViewById(R.id.lbl_spn_activity);
		lbl_remark = (TextView) findViewById(R.id.lbl_remark);

		txt_rd_group = (TextView) findViewById(R.id.txt_rd_group);
		txt_rd_group_wfh = (TextView) findViewById(R.id.txt_rd_group_wfh);

		Linear_OSDType = (LinearLayout) findViewById(R.id.Linear_OSDType);

		{

			back_btn = (ImageButton) findViewById(R.id.Back_leaveapp);
			back_btn.setOnClickListener(this);

			List_Leave_Balance = (ListView) findViewById(R.id.List_Leave_Balance);
		}

		btn_leave_history = (Button) findViewById(R.id.btn_leave_history);
		btn_leave_history.setOnClickListener(this);

		btn_cancel_leave = (Button) findViewById(R.id.btn_cancel_leave);
		btn_cancel_leave.setOnClickListener(this);
		spinner_activity_type = (Spinner) findViewById(R.id.spinner_activity_type);

		Project_type = (AutoCompleteTextView) findViewById(R.id.Project_type);

		// Threshold 1 shows suggestions after one typed character. The field stays disabled, with
		// a hint, until an activity other than the placeholder is selected.
		mpAdapter = new ArrayAdapter<String>(Activity_Out_Station_Application.this,R.layout.spinner_layout, listitem_projecttpe);
		Project_type.setThreshold(1);
		Project_type.setAdapter(mpAdapter);
		mpAdapter.notifyDataSetChanged();
		Project_type.setHint("First Select Activity");
		Project_type.setEnabled(false);

		RB_normal = (RadioButton) findViewById(R.id.RB_normal);
		RB_wfh = (RadioButton) findViewById(R.id.RB_wfh);
		radioGroup_wfh = (RadioGroup) findViewById(R.id.radioGroup_wfh);

		adapter_spinner_activity_type = new ArrayAdapter<String>(this,
				R.layout.spinner_layout, listitem_activityType);
		spinner_activity_type.setAdapter(adapter_spinner_activity_type);
		// This runs before radioGroup_wfh gets its listener, so SELECTED_OSD_Type is not set here;
		// is_EnableWorkFromHomeInOSD sets it to "0" when its reply arrives.
		RB_normal.setChecked(true);

		// Shows a progress dialog while it asks the server whether the work-from-home row is
		// shown.
		new is_EnableWorkFromHomeInOSD().execute();

		spinner_activity_type
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View view,
							int position, long id) {

						// Position 0 is the placeholder. Any other position enables the project
						// field and loads that activity's projects with the code at the same
						// index. Selecting the placeholder empties both project lists, so a stale
						// project name can no longer be matched.
						if (position != 0) {
							Project_type.setEnabled(true);
							lbl_spn_activity.setTextColor(Color
									.parseColor("#000000"));
							new GetProjectListJson(listitem_activityTypeCode
									.get(position)).execute();
						} else {
							listitem_projecttpe.clear();
							listitem_projecttpeCode.clear();
							mpAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		edit_text_Remark.addTextChangedListener(new TextWatcher() {
			String added_number = edit_text_Remark.getText().toString();

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Typing resets the remark label to black after a failed validation; the other two
				// callbacks do nothing.
				lbl_remark.setTextColor(Color.parseColor("#000000"));

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		Project_type.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dropdown opens only once a real activity is selected; otherwise the hint and
				// a toast ask for one first.
				if (spinner_activity_type.getSelectedItemPosition() != 0) {
					Project_type.showDropDown();
				} else {
					Project_type.setHint("Select Activity First ");
					Toast.makeText(getApplicationContext(),
							"Select Activity First", Toast.LENGTH_LONG).show();
				}
			}
		});

		Project_type.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				lbl_project.setTextColor(Color.parseColor("#000000"));
				Project_type.setError(null);
				// The click position refers to the filtered suggestions, not to
				// listitem_projecttpe, so the code is found by a case-insensitive match of the
				// field text against the names. The first matching name wins.
				String TXT_sechduale_state = Project_type.getText().toString();
				for (int i = 0; i < listitem_projecttpe.size(); i++) {
					if (listitem_projecttpe.get(i).equalsIgnoreCase(
							TXT_sechduale_state)) {
						projectcode = listitem_projecttpeCode.get(i);
						break;
					}
				}
			}
		});

		radioGroup_wfh
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// Maps the two type buttons to the codes sent on save.
						if (checkedId == R.id.RB_normal) {
							SELECTED_OSD_Type = "0";
						}
						if (checkedId == R.id.RB_wfh) {
							SELECTED_OSD_Type = "1";
						}
					}
				});

		radioGroup_osdDays
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// Both branches wipe the dates, times, activity and project so that values
						// picked under the other mode cannot be submitted. Single disables To Date
						// and enables both time buttons; Multiple does the opposite and shows Not
						// Required on the time buttons.
						if (checkedId == R.id.RB_Single) {
							SELECTED_OSD_DAYS = "S";

							Button_To_Date.setEnabled(false);
							Button_From_Time.setEnabled(true);
							Button_To_Time.setEnabled(true);
							Button_From_Time.setHint("Select From Time");
							Button_To_Time.setHint("Select To Time");

							Button_To_Date.setText("");
							Button_From_Time.setText("");
							Button_To_Time.setText("");
							Button_From_date.setText("");

							spinner_activity_type.setSelection(0);
							projectcode = "";
							Project_type.setEnabled(false);
							Project_type.setText("");
							txt_rd_group.setError(null);

						} else if (checkedId == R.id.RB_multiple) {
							SELECTED_OSD_DAYS = "M";

							Button_To_Date.setEnabled(true);
							Button_From_Time.setEnabled(false);
							Button_To_Time.setEnabled(false);
							Button_From_Time.setHint("Not Required");
							Button_To_Time.setHint("Not Required");

							Button_To_Date.setText("");
							Button_From_Time.setText("");
							Button_To_Time.setText("");
							Button_From_date.setText("");

							spinner_activity_type.setSelection(0);
							projectcode = "";
							Project_type.setEnabled(false);
							Project_type.setText("");
							txt_rd_group.setError(null);
						}
					}
				});
	}

	@Override
	protected void onStart() {
		// Runs on every start, including a return from the history or cancel screens, so the
		// activity list is reloaded each time. Without a network the screen shows a toast and
		// closes.
		new Network_check();
		if (Network_check.isNetAvailable(Activity_Out_Station_Application.this)) {
			new getAvtivityType().execute();
		} else {
			Toast.makeText(Activity_Out_Station_Application.this,
					"Please Check Internet Connection !!", Toast.LENGTH_LONG)
					.show();
			finish();
		}
		super.onStart();
	}

	@Override
	public void onClick(View v) {

		// Each branch compares the clicked view by identity. The checks are independent ifs, but a
		// view matches only one of them.
		if (v == Button_From_date) {

			ShowDatePicker(Button_From_date);
		}
		if (v == Button_From_Time) {

			ShowTimePicker(Button_From_Time);
		}
		if (v == Button_To_Date) {

			ShowDatePicker(Button_To_Date);
		}
		if (v == Button_To_Time) {

			ShowTimePicker(Button_To_Time);
		}
		if (v == back_btn) {
			onBackPressed();
		}
		if (v == btn_leave_history) {
			Intent in = new Intent(Activity_Out_Station_Application.this,
					HistoryOSDactivity.class);
			startActivity(in);
		}
		if (v == btn_cancel_leave) {
			Intent in = new Intent(Activity_Out_Station_Application.this,
					CancelOSDactivity.class);
			startActivity(in);
		}

		if (v == btn_Clear) {
			ConfirmDialog(MSG_SUCCESS_CLEAR, MSG_CLEAR_INDICATOR);

		}

		if (v == btn_Submit) {
			// Validate marks every problem field first. The network is checked only when all
			// fields pass, and the actual submit starts from the Yes button of the confirm dialog.
			if (Validate() == true) {
				new Network_check();
				if (Network_check.isNetAvailable(Activity_Out_Station_Application.this)) {
					ConfirmDialog(
							"Do You Want to Submit the Out Station Application ??",
							MSG_SUCCESS_INDICATOR);
				} else {
					Toast.makeText(Activity_Out_Station_Application.this,
							"Please Check Internet Connection !!",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(
						Activity_Out_Station_Application.this.getBaseContext(),
						"Please Fill All Field ", Toast.LENGTH_LONG).show();
			}
		}
	}

	/************************************ FOR DATE SELECTION *************************************/

	@SuppressWarnings("deprecation")
	public void ShowDatePicker(final Button btn) {

		// The picker opens on today's date whichever button opened it.
		Calendar calender = Calendar.getInstance();
		int year = calender.get(Calendar.YEAR);
		int month = calender.get(Calendar.MONTH);
		int day = calender.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog datepicker = new DatePickerDialog(
				Activity_Out_Station_Application.this,
				android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
				new DatePickerDialog.OnDateSetListener() {

					@SuppressLint("SimpleDateFormat")
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						// The picker gives a zero-based month and a full year, and the deprecated
						// Date constructor takes the year minus 1900, so a picked year Y is passed
						// as Y - 1900. The result is formatted as day, short month name,
						// four-digit year.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"dd-MMM-yyyy");
						String datetime = sdf.format(new Date(year - 1900,
								monthOfYear, dayOfMonth));

						try {
							// A date earlier than the getDOJ() date is refused with a toast. A
							// date equal to it or later is accepted. Both sides are parsed with
							// the same pattern.
							Date Date1 = sdf.parse(obj_userInfo.getDOJ()
									.toString());
							Date Date2 = sdf.parse(datetime);
							boolean b_datepicker_date = Date1.before(Date2);
							if (b_datepicker_date || Date1.equals(Date2)) {
								System.out.println("Date1 is before Date2");
								// The pressed button and To Date both receive the picked date, so
								// picking a From date also fills To Date. In Single mode this is
								// the only way To Date gets a value.
								btn.setText(datetime);
								Button_To_Date.setText(datetime);
								lbl_From_date.setTextColor(Color
										.parseColor("#000000"));
								Button_From_Time.setError(null);
								Button_To_Date.setError(null);

								String From_date = Button_From_date.getText()
										.toString();
								// The picked date is then compared with the From date. For the
								// From button they are equal and the text stands. For a To date
								// earlier than From, for example day 5 against a From on day 10 of
								// the same month, To Date is set back to the From text with a
								// toast. An empty From date makes this parse throw, and the catch
								// below only logs it after both buttons were already set.
								Date firstDate = sdf.parse(Button_From_date.getText().toString());
								Date current_Date = sdf.parse(datetime);
								boolean b = firstDate.before(current_Date);
								if (b) {
									btn.setText(datetime);
								} else {
									if (firstDate.compareTo(current_Date) == 0) {

										btn.setText(datetime);
									} else {
										Button_To_Date.setText(From_date);
										Toast.makeText(
												Activity_Out_Station_Application.this,
												"To Date can not be less than From Date!",
												Toast.LENGTH_SHORT).show();
									}
								}

							} else {

								Toast.makeText(Activity_Out_Station_Application.this, "Date can not be less than Joining Date!", Toast.LENGTH_SHORT)
										.show();
							}

						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}, year, month, day);
		// The same title is used when the picker was opened from To Date.
		datepicker.setTitle("Select From Date");
		datepicker.getDatePicker().setCalendarViewShown(true);
		datepicker.getDatePicker().setSpinnersShown(false);
		datepicker.show();
	}

	public void ShowTimePicker(final Button btn) {

		// Opens at 00:00 in 24-hour mode; the same picker serves both time buttons.
		TimePickerDialog dialog = new TimePickerDialog(
				Activity_Out_Station_Application.this,
				android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
				new TimePickerDialog.OnTimeSetListener() {

					/**
					 * A method to be invoked when set time button is clicked
					 */
					public void onTimeSet(TimePicker view, int Hours,
							int Mins) {

						// The shown text comes from Hours and Mins plus c's current seconds, and
						// the HH:mm pattern drops the seconds, so 9 h 5 min becomes "09:05".
						Calendar datetime = Calendar.getInstance();
						Calendar c = Calendar.getInstance();
						datetime.set(Calendar.MINUTE, Mins);
						datetime.set(Calendar.HOUR, Hours);
						int seconds = c.get(Calendar.SECOND);

						String time = new SimpleDateFormat("HH:mm")
								.format((new Time(Hours, Mins, seconds)));

						// A To Time earlier than or equal to Selected_fromTime is refused with a
						// toast; with From 10:00, picking 09:30 or 10:00 leaves the button as it
						// was. If no From Time was picked, Selected_fromTime is null, the parse
						// fails and the empty catch leaves the button unchanged.
						if (btn == Button_To_Time) {
							try {
								SimpleDateFormat sdf = new SimpleDateFormat(
										"HH:mm");
								Date strDate = sdf
										.parse(Selected_fromTime);

								Date enterDate = sdf.parse(time);
								boolean b = enterDate.before(strDate);
								if (b) {
									Toast.makeText(
											Activity_Out_Station_Application.this,
											"To Time can not be less than From Time!",
											Toast.LENGTH_SHORT).show();

								} else {
									Date enterDate1 = sdf.parse(time);
									Date strDate1 = sdf
											.parse(Selected_fromTime);

									if (enterDate1.equals(strDate1)) {
										Toast.makeText(
												Activity_Out_Station_Application.this,
												"To Time can not be Equals to From Time!",
												Toast.LENGTH_SHORT).show();
									} else {
										btn.setText(time);
										lbl_to_Time.setTextColor(Color
												.parseColor("#000000"));
										Button_To_Time.setError(null);
									}

								}
							} catch (Exception exception) {
							}

						} else {

							// Records the new From Time for later To Time checks and enables the
							// To Time button, which starts disabled.
							btn.setText(time);
							Selected_fromTime = time.toString();
							// A To Time that is no longer later than the new From Time is cleared.
							if (Button_To_Time.getText().toString().compareTo(time) <= 0) {
								Button_To_Time.setText("");
							}
							lbl_From_Time.setTextColor(Color
									.parseColor("#000000"));
							Button_From_Time.setError(null);
							Button_To_Time.setEnabled(true);
						}
					}

				}, 0, 0, true);
		dialog.show();
	}

	/************************************ FOR THANKS DIALOG *******************************************************************/
	private void DialogThanku(String MSG, String Tilte, final int MSG_CODE) {
		// Shows a non-cancellable message with only a right-hand Ok button; the left button label
		// is empty.
		final MaterialDialog dialog = new MaterialDialog(
				Activity_Out_Station_Application.this);
		dialog.content(MSG)//
				.title(Tilte)//
				.btnText("", "Ok")//
				.titleTextColor(getResources().getColor(
						R.color.color_dailog_tiltle))
				.btnTextColor(
						getResources().getColor(
								R.color.color_dailog_Nagative_btn),
						getResources().getColor(
								R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f)//
				.showAnim(Torriren_Suporter.dilaogIN)//
				.dismissAnim(Torriren_Suporter.dialogOUT).show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {// right Button Click
					private Handler h;

					@Override
					public void onBtnRightClick() {

						// The Handler is created here on the main thread, so the delayed Runnable
						// runs on the main thread one second later even though it is posted from a
						// new Thread. With MSG_CODE 0 it also goes back; each call in this class
						// passes 1, so it only dismisses the dialog again.
						dialog.dismiss();
						h = new Handler();
						Thread t = new Thread(new Runnable() {
							public void run() {
								h.postDelayed(new Runnable() {
									public void run() {
										if (MSG_CODE == 0) {
											onBackPressed();
										}
										dialog.dismiss();
									}
								}, (1 * 1000));
							}
						});
						t.start();

					}

				});
	}

	/************************ VALIDATION *******************************/

	public boolean Validate() {

		// every check runs so that all field errors are shown at once
		boolean valid = true;

		// Each radio group needs a choice. RB_normal is checked in onCreate and the Clear action
		// leaves it checked, so the type group normally passes.
		if ((RB_Single.isChecked()) || (RB_multiple.isChecked())) {
			txt_rd_group.setError(null);
		} else {
			txt_rd_group.setError("Please Select One");
			valid = false;
		}
		if ((RB_normal.isChecked()) || (RB_wfh.isChecked())) {
			txt_rd_group_wfh.setError(null);
		} else {
			txt_rd_group_wfh.setError("Please Select One");
			valid = false;
		}

		if (Button_To_Date.getText().toString().equalsIgnoreCase("")) {
			Button_To_Date.setError("Please Select To Date");
			valid = false;
		} else {
			Button_To_Date.setError(null);
		}
		if (Button_From_date.getText().toString().equalsIgnoreCase("")) {
			Button_From_date.setError("Please Select From Date");
			valid = false;
		} else {
			Button_From_date.setError(null);
		}
		// Times are required in every mode but M, including while no day mode has been picked.
		if (!SELECTED_OSD_DAYS.equals("M")) {
			if (Button_From_Time.getText().toString().equalsIgnoreCase("")) {
				Button_From_Time.setError("Please Select From Time");
				valid = false;
			} else {
				Button_From_Time.setError(null);
			}
			if (Button_To_Time.getText().toString().equalsIgnoreCase("")) {
				Button_To_Time.setError("Please Select To Time");
				valid = false;
			} else {
				Button_To_Time.setError(null);
			}
		}
		if (edit_text_Remark.getText().toString().equalsIgnoreCase("")) {
			edit_text_Remark.setError("Please Enter Remark ");
			valid = false;
		} else {
			edit_text_Remark.setError(null);
		}
		// An empty field or the placeholder code fails. Otherwise the text must match a loaded
		// project name, ignoring case, and projectcode is refreshed from that match so a name
		// typed without a dropdown click still gets its code.
		if (Project_type.getText().length() == 0
				|| projectcode.equalsIgnoreCase("0")) {
			Project_type.setError("Please Enter Valid Project");
			valid = false;
		} else {
			boolean item_flag = false;
			String TXT_sechduale_state = Project_type.getText().toString();
			for (int i = 0; i < listitem_projecttpe.size(); i++) {
				if (listitem_projecttpe.get(i).equalsIgnoreCase(
						TXT_sechduale_state)) {
					item_flag = true;
					projectcode = listitem_projecttpeCode.get(i);
					break;
				}
			}

			if (item_flag) {
				Project_type.setError(null);
			} else {
				Project_type.setError("Please Enter Valid Project");
				valid = false;
			}
		}

		// INVALID_POSITION is the spinner's position when it holds no item, for example before the
		// activity list has loaded.
		if ((spinner_activity_type.getSelectedItemPosition() == 0)
				|| (spinner_activity_type.getSelectedItemPosition() == AdapterView.INVALID_POSITION)) {
			Toast.makeText(Activity_Out_Station_Application.this,
					"Select Activity!", Toast.LENGTH_SHORT).show();
			valid = false;
		}
		// Multiple mode refuses equal From and To dates. The date picker already keeps To Date no
		// earlier than From Date, and text that fails to parse is skipped by the empty catch.
		if (SELECTED_OSD_DAYS.equals("M")) {
			SimpleDateFormat sdfForm = new SimpleDateFormat("dd-MMM-yyyy", Locale.US); // set
																			// date
																			// pattern
			Date From_date = null, To_date = null;
			try {
				To_date = sdfForm.parse(Button_To_Date.getText().toString());
				From_date = sdfForm.parse(Button_From_date.getText()
						.toString());
				boolean dateCheck = From_date.equals(To_date);
				if (dateCheck) {
					valid = false;
					Toast.makeText(
							Activity_Out_Station_Application.this,
							"Single Date OSD not allowed as you have selected 'Multiple Days'!",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}

		}
		return valid;

	}

	/************************ CONFIRM DIALOG FOR THE OUT STATION APPLICATION FORM *******************************/

	private void ConfirmDialog(String Msg, final int indicator) {

		// The dialog is not cancellable, so the user must press Yes or No.
		final AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage(Msg).setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (indicator == MSG_SUCCESS_INDICATOR) {
							// Checks the chosen period against the server's period lock for this
							// form before anything is saved.
							new validatePeriodLock("frmOutStationApp",
									Button_From_date.getText().toString(),
									Button_To_Date.getText().toString())
									.execute();
						} else if (indicator == MSG_CLEAR_INDICATOR) {
							// Clears the texts, label colours, activity and project. The radio
							// choices, SELECTED_OSD_DAYS, SELECTED_OSD_Type and Selected_fromTime
							// keep their values.
							Button_From_date.setText("");
							Button_From_Time.setText("");
							Button_To_Date.setText("");
							Button_To_Time.setText("");
							edit_text_Remark.setText("");
							spinner_activity_type.setSelection(0);
							lbl_to_Time.setTextColor(Color.parseColor("#000000"));
							lbl_From_Time.setTextColor(Color.parseColor("#000000"));
							lbl_From_date.setTextColor(Color.parseColor("#000000"));
							lbl_project.setTextColor(Color.parseColor("#000000"));
							lbl_remark.setTextColor(Color.parseColor("#000000"));
							lbl_spn_activity.setTextColor(Color.parseColor("#000000"));
							projectcode = "";
							Project_type.setText("");
							Project_type.setHint("Select Activity First");
							Project_type.setEnabled(false);
						}

					}
				});
		alertbox.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						// Both indicators only dismiss the dialog on No.
						if (indicator == MSG_SUCCESS_INDICATOR) {
							dialog.dismiss();
						} else if (indicator == MSG_CLEAR_INDICATOR) {
							dialog.dismiss();
						}
					}
				});
		AlertDialog alert = alertbox.create();
		// The animation style is set on the dialog window before show so that it applies when the
		// dialog appears.
		alert.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		// show the alert box
		alert.show();
	}

	/******************************************************************************************
	 *********************************** FOR OUT STATION APPLICATION SAVE **********************
	 ******************************************************************************************/

	private class saveOutStationApplication extends
			AsyncTask<Activity_Out_Station_Application, Integer, String> {

		/**
		 * Raw Parser reply. onPostExecute turns it into text and looks for "Success" in it.
		 */
		private Object return_data;
		private SoapObject itemtable;

		private SoapObject tableRow;

		private String username;
		private String password;

		private ProgressDialog dialog;
		private String SMode;
		private String FYear;
		private String LeaveYear;
		private String gCompanyCode;
		private String gEmpCode;
		private String dtFromDate;
		private String dtpToDate;
		private String remarks;
		private String DtFromTime;
		private String DtToTime;
		private String sActivityCode;
		private String sProjectCode;

		/**
		 * The activity code and project code are read here, on the main thread, when
		 * validatePeriodLock builds the task, so later edits to the form do not reach this
		 * request. Parser takes the two time values before the remarks, in a different order from
		 * this constructor.
		 */
		public saveOutStationApplication(String sMode, String fYear,
				String leaveYear, String gCompanyCode, String gEmpCode,
				String dtFromDate, String dtpToDate, String remarks,
				String DtFromTime, String DtToTime) {
			this.SMode = sMode;
			this.FYear = fYear;
			this.LeaveYear = leaveYear;
			this.gCompanyCode = gCompanyCode;
			this.gEmpCode = gEmpCode;
			this.dtFromDate = dtFromDate;
			this.dtpToDate = dtpToDate;
			this.remarks = remarks;
			this.DtFromTime = DtFromTime;
			this.DtToTime = DtToTime;
			this.sActivityCode = listitem_activityTypeCode.get(spinner_activity_type.getSelectedItemPosition());
			this.sProjectCode = projectcode;
		}

		@Override
		protected void onPreExecute() {
			// Non-cancellable spinner dialog kept up until onPostExecute dismisses it.
			dialog = new ProgressDialog(Activity_Out_Station_Application.this,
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

		@Override
		protected String doInBackground(Activity_Out_Station_Application... params) {

			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);

			// SELECTED_OSD_DAYS and SELECTED_OSD_Type are read from the activity at this point, on
			// the background thread.
			return_data = new Parser("saveOSDApplication").saveOSDApplication(
					SMode, FYear, LeaveYear, gCompanyCode, gEmpCode,
					dtFromDate, dtpToDate, DtFromTime, DtToTime, remarks,
					obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String(), this.sActivityCode,
					this.sProjectCode, SELECTED_OSD_DAYS, SELECTED_OSD_Type);

			try {

				// When the reply is a SoapObject, itemtable becomes property 0 of its property 1;
				// any other reply lands in the empty catch. onPostExecute reads return_data, not
				// itemtable.
				SoapObject result_outer = (SoapObject) return_data;
				itemtable = (SoapObject) result_outer.getProperty(1);
				itemtable = (SoapObject) itemtable.getProperty(0);

			} catch (Exception e) {
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			// A null reply becomes the text "null". A message containing "Success" also clears the
			// form. Either way the message is shown with the title Done, and the radio choices
			// keep their values.
			String message = String.valueOf(return_data);
			if (message.contains("Success")) {
				DialogThanku(message, "Done", 1);
				Button_From_date.setText("");
				Button_From_Time.setText("");
				Button_To_Date.setText("");
				Button_To_Time.setText("");
				edit_text_Remark.setText("");
				spinner_activity_type.setSelection(0);
				projectcode = "";
				Project_type.setText("");
				Project_type.setHint("Select Activity First");
				Project_type.setEnabled(false);

			} else {
				DialogThanku(message, "Done", 1);

			}

			dialog.dismiss();
			super.onPostExecute(result);
		}

	}

	/**
	 * SOAP form of the project fetch. It reads the table at property 0 of property 1 and fills the
	 * project lists from each row's Code and Name.
	 */
	@SuppressWarnings("unused")
	private class GetProjectList extends
			AsyncTask<String, Integer, SoapObject> {

		private ProgressDialog dialog;
		private SoapObject itemtable;
		private Object resultData;

		private String ActivityCODE;

		public GetProjectList(String activityCode) {
			this.ActivityCODE = activityCode;
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_Out_Station_Application.this,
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

		@Override
		protected SoapObject doInBackground(String... params) {
			resultData = new Parser("GetProjectList").GetProjectList(
					obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String(), ActivityCODE);
			try {
				SoapObject result_outer = (SoapObject) resultData;
				itemtable = (SoapObject) result_outer.getProperty(1);
				itemtable = (SoapObject) itemtable.getProperty(0);

			} catch (Exception e) {
			}
			return itemtable;
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			dialog.dismiss();
			if (result != null) {

				// leave is the row count. A row without Code or Name throws into the empty catch,
				// leaving the rows added so far and skipping notifyDataSetChanged.
				int leave = result.getPropertyCount();
				listitem_projecttpe.clear();
				listitem_projecttpeCode.clear();
				listitem_projecttpe.add("Select Project");
				listitem_projecttpeCode.add("0");
				try {
					for (int i = 0; i < leave; i++) {

						SoapObject result_data_part = (SoapObject) result
								.getProperty(i);
						String Code = result_data_part.getProperty("Code")
								.toString();
						String Name = result_data_part.getProperty("Name")
								.toString();
						listitem_projecttpe.add(Name);
						listitem_projecttpeCode.add(Code);
					}
					mpAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}

			} else {
				// A missing table empties both lists, placeholder included, so Validate cannot
				// match any project.
				Toast.makeText(Activity_Out_Station_Application.this,
						"No project found for selected activity!", Toast.LENGTH_SHORT).show();
				listitem_projecttpe.clear();
				listitem_projecttpeCode.clear();
				mpAdapter.notifyDataSetChanged();
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * JSON form of the project fetch, started by the activity spinner. The Parser reply is turned
	 * into text and read as an object whose Table array holds Code and Name entries.
	 */
	private class GetProjectListJson extends
			AsyncTask<String, Integer, SoapObject> {

		private ProgressDialog dialog;
		private SoapObject itemtable;
		private Object resultData;

		private String ActivityCODE;

		public GetProjectListJson(String activityCode) {
			this.ActivityCODE = activityCode;
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_Out_Station_Application.this,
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

		@Override
		protected SoapObject doInBackground(String... params) {
			resultData = new Parser("GetProjectListjson").GetProjectList(
					obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String(), ActivityCODE);
			// itemtable is not assigned in this class, so null is passed on; onPostExecute works
			// from resultData instead.
			return itemtable;
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			dialog.dismiss();

			try {
				// The field and lists are reset before parsing, so a reply that is not valid JSON
				// leaves only the placeholder entry, and the exception is only logged.
				Project_type.setText("");
				listitem_projecttpe.clear();
				listitem_projecttpeCode.clear();
				listitem_projecttpe.add("Select Project");
				listitem_projecttpeCode.add("0");
				Project_type.setHint("Select Project");
				String returnedData = String.valueOf(resultData);
				JSONObject jsonResponse = new JSONObject(
						String.valueOf(returnedData));
				JSONArray jsonMainNode = jsonResponse.getJSONArray("Table");
				int lengthJsonArr = jsonMainNode.length();
				if (lengthJsonArr > 0) {
					for (int i = 0; i < jsonMainNode.length(); i++) {
						JSONObject jsonChildNode = jsonMainNode
								.getJSONObject(i);
						String Code = jsonChildNode.getString("Code")
								.toString();
						String Name = jsonChildNode.getString("Name")
								.toString();
						listitem_projecttpe.add(Name);
						listitem_projecttpeCode.add(Code);
					}
					// A new adapter over the same list replaces mpAdapter, and the field is
					// attached to it so the dropdown shows the new names.
					Project_type.setAdapter(null);
					mpAdapter = new ArrayAdapter<String>(Activity_Out_Station_Application.this,R.layout.spinner_layout, listitem_projecttpe);
					Project_type.setAdapter(mpAdapter);
					mpAdapter.notifyDataSetChanged();
				} else {
					// An empty Table removes the placeholder as well, so the lists are empty and
					// Validate cannot match any project.
					Toast.makeText(Activity_Out_Station_Application.this,
							"No project found for selected activity!", Toast.LENGTH_SHORT).show();
					listitem_projecttpe.clear();
					listitem_projecttpeCode.clear();
					mpAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}

	/************************************ FOR ACTIVITY TYPE LIST *******************************/

	private class getAvtivityType extends
			AsyncTask<String, Integer, SoapObject> {

		/**
		 * Raw reply from the activity-list call, read as JSON text in onPostExecute.
		 */
		private Object resultData;

		private SoapObject itemtable;

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_Out_Station_Application.this,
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

		@Override
		protected SoapObject doInBackground(String... params) {

			// Only resultData is filled. The returned itemtable stays null, and onPostExecute does
			// not use its argument.
			resultData = new Parser("GetActivityListJson").GetActivityList(
					obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String());

			return itemtable;
		}

		@Override
		protected void onPostExecute(SoapObject result) {
			dialog.dismiss();
			try {
				// The placeholder goes first, so spinner position p maps to
				// listitem_activityTypeCode.get(p); the first entry of Table ends up at position
				// 1.
				listitem_activityType.clear();
				listitem_activityTypeCode.clear();
				listitem_activityType.add("Select Acitivity");
				listitem_activityTypeCode.add("0");
				String returnedData = String.valueOf(resultData);
				JSONObject jsonResponse = new JSONObject(
						String.valueOf(returnedData));
				JSONArray jsonMainNode = jsonResponse.getJSONArray("Table");
				// A row without Code or Name throws JSONException, which skips the remaining rows
				// and the adapter refresh, and is only logged.
				for (int i = 0; i < jsonMainNode.length(); i++) {
					JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
					String Code = jsonChildNode.getString("Code");
					String Name = jsonChildNode.getString("Name");
					listitem_activityType.add(Name);
					listitem_activityTypeCode.add(Code);
				}
				adapter_spinner_activity_type.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Asks the server whether the normal/work-from-home choice applies. A reply equal to "1",
	 * ignoring case, shows Linear_OSDType and any other reply hides it.
	 */
	private class is_EnableWorkFromHomeInOSD extends
			AsyncTask<Activity_Out_Station_Application, Integer, String> {

		private ProgressDialog dialog;
		private String return_data;

		public is_EnableWorkFromHomeInOSD() {
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_Out_Station_Application.this,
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
		protected void onPostExecute(String result) {
			if (return_data.equalsIgnoreCase("1")) {
				isWorkFromHomeEnable = "1";
				// Both branches set the type to "0", which matches RB_normal being checked in
				// onCreate.
				SELECTED_OSD_Type = "0";
				Linear_OSDType.setVisibility(LinearLayout.VISIBLE);
			} else {
				isWorkFromHomeEnable = "0";
				Linear_OSDType.setVisibility(LinearLayout.GONE);
				SELECTED_OSD_Type = "0";
			}
			dialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(
				Activity_Out_Station_Application... params) {
			return_data = new Parser("EnableWorkFromHomeInOSD")
					.is_EnableWorkFromHomeInOSD(obj_userInfo.getClient_code(),
							obj_userInfo.getConnection_String());
			return return_data;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

	}

	/**
	 * Asks the server whether the chosen From/To period is open for the named form. A reply
	 * containing lowercase "success" starts the save, and any other reply is shown with the title
	 * Sorry.
	 */
	private class validatePeriodLock extends
			AsyncTask<Activity_Out_Station_Application, Integer, String> {

		private ProgressDialog dialog;
		private SoapObject itemtable;
		private String password;

		private SoapObject tableRow;

		private String username;
		private String return_data;
		private String formName;
		private String pApplyFrmDate;
		private String pApplyToDate;

		public validatePeriodLock(String formName, String pApplyFrmDate,
				String pApplyToDate) {
			this.formName = formName;
			this.pApplyFrmDate = pApplyFrmDate;

			this.pApplyToDate = pApplyToDate;

		}

		@Override
		protected String doInBackground(
				Activity_Out_Station_Application... params) {

			Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);

			// Dates are sent as shown on the buttons, in the day, short month name, year pattern.
			return_data = new Parser("validatePeriodLock").validatePeriodLock(
					formName, pApplyFrmDate, pApplyToDate,
					obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String());

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			if (return_data.contains("success")) {
				String fYear = CurrentYear;
				String leaveYear = CurrentYear;
				String cCode = obj_userInfo.getCompany_Code();
				String eCode = obj_userInfo.getEmp_Code();
				String dFrom = Button_From_date.getText().toString();
				String dTo = Button_To_Date.getText().toString();
				String remrks = edit_text_Remark.getText().toString();
				// Date and time are joined with a single space. In Multiple mode the time buttons
				// are empty, so each value is the date text followed by one space.
				String fromTimeDate_var = Button_From_date.getText()
						.toString()
						+ " "
						+ Button_From_Time.getText()
								.toString();
				String toTimeDate_var = Button_To_Date.getText().toString()
						+ " " + Button_To_Time.getText().toString();

				// The save task reads the activity spinner and projectcode in its constructor, at
				// this moment.
				new saveOutStationApplication("A", fYear, leaveYear, cCode,
						eCode, dFrom, dTo, remrks, fromTimeDate_var,
						toTimeDate_var).execute();
			} else {

				DialogThanku(return_data, "Sorry", 1);
			}
			// This progress dialog is dismissed after the save task has been started, and that
			// task shows its own.
			dialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_Out_Station_Application.this,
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
}
