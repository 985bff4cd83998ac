/*
 * Shows a per-department attendance summary for one date and opens related screens from its cards.
 * Each onStart and each date chosen in the picker starts a getAttendanceDetails task. The task
 * copies the date button's text, queries in the background, then on the UI thread rebuilds
 * list_attendance from the "Table" rows and attaches a fresh Adapter_ListView. The adapter reads
 * list_attendance directly, so the two share that list, and only UI-thread callbacks change it.
 * Tapping a count cell in a row opens AttendanceStatusDetails with that row's department, the
 * button's date and a cell number.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.BeanAttendance;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceStatus extends Activity {

	/**
	 * Dashboard cards; each opens a fixed screen and passes no data with the intent.
	 */
	private CardView card_inoutpunch,card_absent, card_latecoming, card_mispunch, card_osd, card_leaveused,card_empdetails;
	private ImageButton btn_back;

	private ListView listView_attendance;
	/**
	 * Filled by getAttendanceDetails.onPostExecute and read live by Adapter_ListView; it is
	 * cleared before every reload so rows of an earlier date never mix with new ones.
	 */
	private List<BeanAttendance> list_attendance = new ArrayList<BeanAttendance>();
	/**
	 * Its text is the selected date and is the single source of the date sent to the server and to
	 * the details screen.
	 */
	private Button Button_date;
	private String CurrentDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_attendancestatus);
		// Locale.US keeps the month abbreviation in English whatever the device language, so the
		// initial text has the same form as the text onDateSet writes.
		SimpleDateFormat mdformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		CurrentDate = mdformat.format(new java.util.Date());
		card_inoutpunch=(CardView)findViewById(R.id.card_inoutpunch);
		card_absent = (CardView) findViewById(R.id.card_absent);
		card_latecoming = (CardView) findViewById(R.id.card_latecoming);
		card_mispunch = (CardView) findViewById(R.id.card_mispunch);
		card_osd = (CardView) findViewById(R.id.card_osd);
		card_leaveused = (CardView) findViewById(R.id.card_leaveused);
		card_empdetails = (CardView) findViewById(R.id.card_empdetails);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		Button_date = (Button) findViewById(R.id.Button_date);
		listView_attendance = (ListView) findViewById(R.id.listView_attendance);
		// Must be set before onStart, because the task constructor reads this text as its query
		// date.
		Button_date.setText(CurrentDate);
		Button_date.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowDatePicker(Button_date);
			}
		});

		card_inoutpunch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Activity_MispunchList.class);
				startActivity(intent);
			}
		});
		card_absent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Activity_Hod_AbsentList.class);
				startActivity(intent);
			}
		});
		card_latecoming.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Activity_LateComing.class);
				startActivity(intent);
			}
		});
		card_mispunch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Activity_HOD_MispunchList.class);
				startActivity(intent);
			}
		});
		card_osd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Activity_HOD_OsdDetails.class);
				startActivity(intent);
			}
		});
		card_leaveused.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Activity_LeaveUsed.class);
				startActivity(intent);
			}
		});
		card_empdetails.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Activity_HOD_EmpList.class);
				startActivity(intent);
			}
		});
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every visit, including a return from a detail screen, so the list is reloaded
		// each time with the date then on the button.
		new getAttendanceDetails().execute();

	}

	/**
	 * Opens a calendar-style picker that starts on today's date, not on the date already on the
	 * button; a chosen date is written to btn and triggers a reload.
	 */
	public void ShowDatePicker(final Button btn) {
		// date picker dialog
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				SimpleDateFormat mdformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
				// java.util.Date takes the year as an offset from 1900 and a zero-based month,
				// which matches the picker's zero-based month, so only the year is shifted; a
				// local is used, so the CurrentDate field keeps its value.
				String CurrentDate = mdformat.format(new java.util.Date(year - 1900, month, dayOfMonth));
				// The text is set before the task is created because its constructor copies the
				// button text; swapping these two lines would reload the previous date.
				btn.setText(CurrentDate);
				new getAttendanceDetails().execute();
			}
		}, year, month, day);
		datePickerDialog.setTitle("Select Date");
		datePickerDialog.getDatePicker().setCalendarViewShown(true);
		datePickerDialog.getDatePicker().setSpinnersShown(false);
		datePickerDialog.show();

	}
	/**
	 * Fetches the summary for one date and rebinds the list; an AsyncTask can execute only once,
	 * so every reload builds a new instance.
	 */
	private class getAttendanceDetails extends AsyncTask<Object, Void, Object> {
		private ProgressDialog dialog;
		private Object returnedObject;
		private Adapter_ListView adapter_listview;
		private String date = "";

		public getAttendanceDetails() {
			super();

			// Captured on the UI thread when the task is built, so doInBackground uses this copy
			// instead of reading the view from a worker thread.
			date = Button_date.getText().toString();
		}

		@Override
		protected void onPreExecute() {
			// A non-cancelable dialog blocks input until onPostExecute dismisses it.
			dialog = new ProgressDialog(AttendanceStatus.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Runs off the UI thread; the employee code, client code and connection string from
			// GetUserInfo are passed with the copied date to the Parser call.
			GetUserInfo info = new GetUserInfo(AttendanceStatus.this);
			Parser parser = new Parser("procRetriveAttendenceDataForHOD_DashBordjson");
			returnedObject = parser.GetAttendanceDetails(date, info.getEmp_Code(), info.getClient_code(), info.getConnection_String());
			return returnedObject;
		}

		@Override
		protected void onPostExecute(Object result) {
			// Dismissed first so the dialog closes on the success path and the failure path alike.
			dialog.dismiss();
			super.onPostExecute(result);
			try {
				list_attendance.clear();
				// String.valueOf turns a null result into the text null, which is not a JSON
				// object, so a failed call ends in the catch block.
				String result_string = String.valueOf(result);

				// The response must be a JSON object holding a "Table" array. Anything else throws
				// and lands in the catch below, which empties the list on screen.
				JSONObject obj = new JSONObject(String.valueOf(result_string));
				JSONArray json_array = obj.getJSONArray("Table");
				// An empty Table still gets a new adapter over the cleared list, so rows of a
				// previously loaded date disappear.
				if (json_array.length() == 0) {
					adapter_listview = new Adapter_ListView();
					listView_attendance.setAdapter(adapter_listview);
				} else {
					for (int i = 0; i < json_array.length(); i++) {
						JSONObject json_obj = json_array.getJSONObject(i);

						BeanAttendance attendance = new BeanAttendance();
						// getString throws when a key is absent, so one malformed row sends the
						// whole response to the catch block.
						attendance.setDepartment(json_obj.getString("Department"));
						attendance.setAbsent(json_obj.getString("Absent"));
						attendance.setLeave(json_obj.getString("Leave"));
						attendance.setOD(json_obj.getString("Outstation"));
						attendance.setPresent(json_obj.getString("Present"));
						attendance.setTotal(json_obj.getString("Total"));

						list_attendance.add(attendance);
					}
					adapter_listview = new Adapter_ListView();
					listView_attendance.setAdapter(adapter_listview);
					adapter_listview.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// Removes rows added before the failing one, so a partial list is never shown.
				list_attendance.clear();
				adapter_listview = new Adapter_ListView();
				listView_attendance.setAdapter(adapter_listview);
				Toast.makeText(AttendanceStatus.this, "Unable to load attendance.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Reads list_attendance on every call, so replacing its contents and setting a new adapter is
	 * how the view refreshes.
	 */
	private class Adapter_ListView extends BaseAdapter {
		/**
		 * These fields hold the current row only during one getView call; each call overwrites
		 * them.
		 */
		private View Convertview;
		private BeanAttendance object;
		private TextView tv_department, tv_Present, tv_Absent, tv_Leave, tv_OD, tv_Total;

		@Override
		public int getCount() {
			return list_attendance.size();
		}

		@Override
		public Object getItem(int position) {
			return list_attendance.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) AttendanceStatus.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and convertView is ignored, so a row never keeps
			// text or listeners from another position.
			Convertview = inflater.inflate(R.layout.list_item_attendance, null);

			object = list_attendance.get(position);

			tv_department = (TextView) Convertview.findViewById(R.id.tv_department);
			tv_Present = (TextView) Convertview.findViewById(R.id.tv_Present);
			tv_Absent = (TextView) Convertview.findViewById(R.id.tv_Absent);
			tv_Leave = (TextView) Convertview.findViewById(R.id.tv_Leave);
			tv_OD = (TextView) Convertview.findViewById(R.id.tv_OD);
			tv_Total = (TextView) Convertview.findViewById(R.id.tv_Total);

			tv_department.setText(object.getDepartment());
			tv_Present.setText(object.getPresent());
			tv_Absent.setText(object.getAbsent());
			tv_Leave.setText(object.getLeave());
			tv_OD.setText(object.getOD());
			tv_Total.setText(object.getTotal());

			// Each count cell opens the same details screen, with CELL_NO 1 to 5 for Present,
			// Absent, Leave, OD and Total; the department is read from list_attendance at click
			// time through the captured position.
			tv_Present.setOnClickListener(new OnClickListener() {
				int pos = position;

				@Override
				public void onClick(View v) {
					Intent objIntent = new Intent(AttendanceStatus.this, AttendanceStatusDetails.class);
					objIntent.putExtra("DEPT", list_attendance.get(pos).getDepartment());
					// The date is read at click time from the button, which holds the date last
					// picked.
					objIntent.putExtra("DATE", Button_date.getText().toString());
					objIntent.putExtra("CELL_NO", "1");
					startActivity(objIntent);
				}
			});

			tv_Absent.setOnClickListener(new OnClickListener() {
				int pos = position;

				@Override
				public void onClick(View v) {
					Intent objIntent = new Intent(AttendanceStatus.this, AttendanceStatusDetails.class);
					objIntent.putExtra("DEPT", list_attendance.get(pos).getDepartment());
					objIntent.putExtra("DATE", Button_date.getText().toString());
					objIntent.putExtra("CELL_NO", "2");
					startActivity(objIntent);
				}
			});

			tv_Leave.setOnClickListener(new OnClickListener() {
				int pos = position;

				@Override
				public void onClick(View v) {
					Intent objIntent = new Intent(AttendanceStatus.this, AttendanceStatusDetails.class);
					objIntent.putExtra("DEPT", list_attendance.get(pos).getDepartment());
					objIntent.putExtra("DATE", Button_date.getText().toString());
					objIntent.putExtra("CELL_NO", "3");
					startActivity(objIntent);
				}
			});
			tv_OD.setOnClickListener(new OnClickListener() {
				int pos = position;

				@Override
				public void onClick(View v) {
					Intent objIntent = new Intent(AttendanceStatus.this, AttendanceStatusDetails.class);
					objIntent.putExtra("DEPT", list_attendance.get(pos).getDepartment());
					objIntent.putExtra("DATE", Button_date.getText().toString());
					objIntent.putExtra("CELL_NO", "4");
					startActivity(objIntent);
				}
			});
			tv_Total.setOnClickListener(new OnClickListener() {
				int pos = position;

				@Override
				public void onClick(View v) {
					Intent objIntent = new Intent(AttendanceStatus.this, AttendanceStatusDetails.class);
					objIntent.putExtra("DEPT", list_attendance.get(pos).getDepartment());
					objIntent.putExtra("DATE", Button_date.getText().toString());
					objIntent.putExtra("CELL_NO", "5");
					startActivity(objIntent);
				}
			});

			return Convertview;
		}

	}
}
