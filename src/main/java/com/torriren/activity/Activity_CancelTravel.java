/*
 * Lists the signed-in employee's travel applications for the current year and lets the user cancel
 * one of them. On create, RetriveExpForCancel fetches the applications through Parser on a worker
 * thread. It parses the JSON "Table" array into beans in listBeancanExpenseItem and refreshes the
 * adapter. The adapter draws one checkbox row per bean and records the last checked row in
 * SELECTED_ROW. The submit button needs a selected bean, asks for confirmation, then runs
 * CancelExpense with that row's document numbers, and CancelExpense reloads the list when it
 * finishes.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.bean.Bean_cancelExpense;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_CancelTravel extends Activity implements View.OnClickListener {

	private GetUserInfo obj_userInfo;
	private String selectedMonth = "", mStatus = "", mode = "";
	/**
	 * Current year as text, set in onCreate and sent as the year filter of every fetch, so it must
	 * be set before RetriveExpForCancel first runs.
	 */
	private String selectedYear = "";
	private ImageButton Back_button;
	private Bean_cancelExpense canExpense;
	private ListView listview_CanExpenseHis;
	/**
	 * Shared by the fetch task, the adapter and the confirm dialog; each fetch clears it and fills
	 * it again, so row positions index straight into it.
	 */
	private List<Bean_cancelExpense> listBeancanExpenseItem = new ArrayList<Bean_cancelExpense>();
	private Adapter_cnacelExpense adapter;

	private Bean_cancelExpense objBeancanExpenselist = new Bean_cancelExpense();
	private Button btn_Submit;

	final String MSG_SUCCESS_CANCEL = "Your Travel is Canceled sucessfully.Do you want to Continue?";
	final String MSG_CONFIRM_CANCEL = "Are your sure you want to cancel selected Travel ?";
	/**
	 * Passed to DialogSubmitConfirm to choose what its buttons do; both button handlers compare
	 * against these two values, so they must stay distinct.
	 */
	final int MSG_SUCCESS_INDICATOR = 0;
	final int MSG_CONFIRM_CANCEL_INDICATOR = 1;

	/**
	 * Index into listBeancanExpenseItem of the last row whose checkbox was checked, or -1 before
	 * any check; the confirm dialog reads it to pick the document to cancel.
	 */
	private int SELECTED_ROW = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_travel);

		InitControl();

		Calendar calander = Calendar.getInstance();
		int curYear = calander.get(Calendar.YEAR);
		int curMonth = calander.get(Calendar.MONTH);
		int curDay = calander.get(Calendar.DAY_OF_MONTH);
		String DATE = new SimpleDateFormat("dd-MMM-yyyy", Locale.US)
				.format(new Date(curYear - 1900, curMonth, curDay));

		// Calendar.MONTH counts from zero, so March gives 2 and is stored as "3".
		selectedMonth = String.valueOf(curMonth + 1);
		selectedYear = String.valueOf(curYear);
		

		adapter = new Adapter_cnacelExpense(this);
		listview_CanExpenseHis.setAdapter(adapter);
		registerForContextMenu(listview_CanExpenseHis);

		btn_Submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int selected1 = 0;

				// Counts beans flagged as selected; the adapter clears the flag on rows other than
				// SELECTED_ROW as it draws them, so after a redraw at most one is counted.
				for (int i = 0; i < listBeancanExpenseItem.size(); i++) {

					if (listBeancanExpenseItem.get(i).isSelected()) {
						selected1 += 1;
					}
				}

				if (selected1 == 0) {
					Toast.makeText(Activity_CancelTravel.this,
							"First select your travel you applied!",
							Toast.LENGTH_LONG).show();
				} else {

					DialogSubmitConfirm(MSG_CONFIRM_CANCEL,
							MSG_CONFIRM_CANCEL_INDICATOR);

				}

			}
		});

		Back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Starts the first load; it must come after the adapter is set, because onPostExecute
		// calls adapter.notifyDataSetChanged.
		new RetriveExpForCancel().execute();

	}

	/**
	 * Must run before onCreate sets listeners and the adapter, since those use the views and user
	 * info assigned here.
	 */
	private void InitControl() {

		obj_userInfo = new GetUserInfo(getApplicationContext());

		listview_CanExpenseHis = (ListView) findViewById(R.id.listview_cancelExpense);
		btn_Submit = (Button) findViewById(R.id.btn_Submit);
		Back_button = (ImageButton) findViewById(R.id.Back_button);
	}

	/**
	 * Fetches the applications on a worker thread, keeps the raw reply in resultData, and turns it
	 * into beans on the UI thread in onPostExecute.
	 */
	private class RetriveExpForCancel extends AsyncTask<String, Integer, String> {

		private ProgressDialog dialog;
		private SoapObject itemtable = null;
		private Object resultData;
		private String date;

		public RetriveExpForCancel() {
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			super.onPostExecute(result);
			// Cleared before parsing so that a reload replaces the rows instead of appending to
			// them.
			listBeancanExpenseItem.clear();

			// A null reply leaves the list empty, shows a toast and leaves the screen.
			if (resultData == null) {
				adapter.notifyDataSetChanged();
				Toast.makeText(Activity_CancelTravel.this,
						"No Records Found !!", Toast.LENGTH_LONG).show();
				onBackPressed();
			} else {
				try {
					String  jsonString = String.valueOf(resultData);
					// The reply must be a JSON object holding a "Table" array; a missing key or
					// bad text throws and lands in the catch below.
					JSONObject jObj = new JSONObject(String.valueOf(resultData));
					JSONArray Jarray = jObj.getJSONArray("Table");
					if (Jarray.length() == 0) {
						Toast.makeText(Activity_CancelTravel.this,
								"No Records Found !!", Toast.LENGTH_LONG)
								.show();
						onBackPressed();
					} else {
						// Turns numeric fields into plain text: with grouping off and no forced
						// fraction digits, 1234.0 becomes "1234" rather than "1,234" or "1234.0".
						NumberFormat formatter = NumberFormat.getInstance();
						formatter.setGroupingUsed(false);
						formatter.setMinimumFractionDigits(0);
						for (int i = 0; i < Jarray.length(); i++) {
							JSONObject json_data = Jarray.getJSONObject(i);
							Bean_cancelExpense travelReg = new Bean_cancelExpense();

							travelReg.setCompany_Code(formatter.format(json_data.getDouble("Company_Code")).toString());
							travelReg.setFYear(json_data.getString("FYear").toString());
							travelReg.setDoc_No(formatter.format(json_data.getDouble("Doc_No")).toString());
							travelReg.setDoc_SrNo(formatter.format(json_data.getDouble("Doc_SrNo")).toString());
							travelReg.setDoc_Date(json_data.getString("Doc_Date").toString());
							travelReg.setDoc_Type(json_data.getString("Doc_Type").toString());
							travelReg.setEmp_Code(formatter.format(json_data.getDouble("Emp_Code")).toString());
							travelReg.setFrom_Date(DateFormeter.StanderDateFormate(json_data.getString("From_Date").toString()));
							travelReg.setTo_Date(DateFormeter.StanderDateFormate(json_data.getString("To_Date").toString()));
							travelReg.setLocation(json_data.getString("Place").toString());
							travelReg.setPurpose(json_data.getString("Purpose").toString());
							travelReg.setAmount(formatter.format(json_data.getDouble("AdvanceAmount")).toString());
							travelReg.setLeave_Status(json_data.getString("Leave_Status").toString());

							// A JSON null read with getString comes back as the text "null"; such
							// optional fields are left unset on the bean.
							if (!json_data.getString("Travel_Mode").equalsIgnoreCase("null"))
								travelReg.setTravel_Mode(json_data.getString("Travel_Mode").toString());

							if (!json_data.getString("TravelMode_Name").equalsIgnoreCase("null"))
								travelReg.setTravelMode_Name(json_data.getString("TravelMode_Name").toString());

							if (!json_data.getString("AppRejRemark").equalsIgnoreCase("null"))
								travelReg.setAppRejRemark(json_data.getString("AppRejRemark").toString());
							
							// This key contains a space, and it is parsed as a number only when it
							// is not "null".
							if (!json_data.getString("Approved Amount").equalsIgnoreCase("null"))
								travelReg.setApproved_x0020_Amount(formatter.format(json_data.getDouble("Approved Amount")).toString());
	
							listBeancanExpenseItem.add(travelReg);
						}
					}
				} catch (Exception e) {
					Toast.makeText(Activity_CancelTravel.this,
							"Unable to read the travel list.", Toast.LENGTH_LONG)
							.show();
				}
				adapter.notifyDataSetChanged();
			}

		}

		@Override
		protected void onPreExecute() {

			// The spinner cannot be dismissed by the user, so the list stays blocked until
			// onPostExecute dismisses it.
			dialog = new ProgressDialog(
					Activity_CancelTravel.this,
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
		protected String doInBackground(String... params) {
			// Result goes into the field rather than the return value; onPostExecute reads
			// resultData and ignores its argument.
			resultData = new Parser("RetriveTravelAppForCancel")
					.RetriveTravelAppForCancel(selectedYear, obj_userInfo
							.getEmp_Code(), obj_userInfo.getClient_code(),
							obj_userInfo.getConnection_String());
			return null;

		}

	}

	/**
	 * Sends a cancel request for one document and number pair, then shows the service's reply text
	 * and reloads the list.
	 */
	private class CancelExpense extends AsyncTask<String, Integer, String> {

		private ProgressDialog dialog;
		private String resultData, mDocNo, mDocSrNo,msMode;

		public CancelExpense(String mDocNo, String mDocSrNo, String AorR) {
			this.mDocNo = mDocNo;
			this.mDocSrNo = mDocSrNo;
			this.msMode = AorR;
		}

		@Override
		protected String doInBackground(String... params) {

			resultData = new Parser("CancelTravelApplication")
					.CancelTravelApplication(mDocNo, mDocSrNo,
							obj_userInfo.getEmp_Code(), msMode,
							obj_userInfo.getClient_code(),
							obj_userInfo.getConnection_String());

			return resultData;
		}

		@Override
		protected void onPostExecute(String result) {

			dialog.dismiss();
			Toast.makeText(getBaseContext(),resultData, Toast.LENGTH_SHORT).show();
			
			// Reload so the list shows the state after the cancel request.
			new RetriveExpForCancel().execute();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(
					Activity_CancelTravel.this,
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
	 * Draws one row per bean and keeps a single selection by redrawing every row whenever a
	 * checkbox changes.
	 */
	private class Adapter_cnacelExpense extends BaseAdapter {

		private Context context;
		private View convertView;

		private TextView txtFrom_Date, txtTo_Date, txtDoc_No, txtLocation,
				txtAmount, txtTravel, txtPurpose, txtShow;

		private TextView txtDays, txtPer_Name, txtNights, txtPersons,
				txtHotel_Name, txtActivity, txtAdditional_Info, txtProject,
				txtExp_Type;

		private CheckBox chkselect;

		public Adapter_cnacelExpense(Context context) {

			this.context = context;

		}

		public int getCount() {
			return listBeancanExpenseItem.size();
		}

		public Object getItem(int arg0) {

			return listBeancanExpenseItem.get(arg0);
		}

		public long getItemId(int position) {

			return position;
		}

		/**
		 * Inflates a fresh row on every call, ignoring the recycled view, so no checkbox listener
		 * is carried over from another position.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = mInflater.inflate(
					R.layout.list_item_canceltravel, null);

			// canExpense is an activity field and is overwritten by each row drawn, so it names
			// this row only while this call runs.
			canExpense = listBeancanExpenseItem.get(position);

			chkselect = (CheckBox) convertView.findViewById(R.id.chk_selectAll);
			txtDoc_No = (TextView) convertView.findViewById(R.id.txtDoc_No);
			txtFrom_Date = (TextView) convertView
					.findViewById(R.id.txtFrom_Date);
			txtTo_Date = (TextView) convertView.findViewById(R.id.txtTo_Date);
			txtTravel = (TextView) convertView.findViewById(R.id.txtTravel);
			txtLocation = (TextView) convertView.findViewById(R.id.txtLocation);
			txtPurpose = (TextView) convertView.findViewById(R.id.txtPurpose);
			txtAmount = (TextView) convertView.findViewById(R.id.txtAmount);

			// Only the most recently checked row may stay selected
			if (position == SELECTED_ROW) {
				if (canExpense.isSelected()) {
					canExpense.setSelected(true);
					chkselect.setChecked(true);
				} else {
					// Unchecking the selected row leaves SELECTED_ROW pointing at it, with its
					// flag now false, so submit counts no selection.
					chkselect.setChecked(false);
				}
			} else {
				// Example: the user checks row 2 and then row 4; SELECTED_ROW becomes 4 and the
				// redraw reaches row 2 here, so its flag is cleared and submit counts one.
				canExpense.setSelected(false);
				if (!canExpense.isSelected()) {
					chkselect.setChecked(false);
				}
			}

			// Set after the setChecked calls above, so those programmatic changes do not fire the
			// listener on this fresh row.
			chkselect
					.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {

							if (isChecked) {
								SELECTED_ROW = position;
							}

							// Looks the bean up again by position, because canExpense may by now
							// belong to another row.
							canExpense = listBeancanExpenseItem
									.get(position);
							canExpense.setSelected(isChecked);
							// The full redraw is what clears the other rows' flags and boxes.
							notifyDataSetChanged();
						}
					});

			txtDoc_No.setText(canExpense.getDoc_No());
			txtFrom_Date.setText(canExpense.getFrom_Date());
			txtTo_Date.setText(canExpense.getTo_Date());
			txtTravel.setText(canExpense.getTravelMode_Name());
			txtLocation.setText(canExpense.getLocation());
			txtPurpose.setText(canExpense.getPurpose());
			txtAmount.setText(canExpense.getAmount());

			return convertView;

		}

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Shows a confirm dialog whose left button is "No" and right button is "Yes"; the indicator
	 * decides what each button then does.
	 */
	private void DialogSubmitConfirm(final String Msg_str, final int indicator) {
		final MaterialDialog dialog = new MaterialDialog(this);
		dialog.content(Msg_str).title("Confirm !")
				.btnText("No", "Yes")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f)
				.showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {

			private android.os.Handler h;

			@Override
			public void onBtnLeftClick() {

				// After the success message, "No" closes the dialog and leaves the screen after
				// 1000 ms; the Handler is made on the UI thread, so onBackPressed runs there.
				if (indicator == MSG_SUCCESS_INDICATOR) {
					dialog.dismiss();

					h = new Handler();
					new Thread(new Runnable() {
						public void run() {
							h.postDelayed(new Runnable() {
								public void run() {

									onBackPressed();
								}
							}, 1000);
						}
					}).start();
				} else if (indicator == MSG_CONFIRM_CANCEL_INDICATOR) {
					dialog.dismiss();
				}

			}
		});

		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {

			private android.os.Handler h;

			@Override
			public void onBtnRightClick() {
				// After the success message, "Yes" reloads the list so another travel can be
				// cancelled.
				if (indicator == MSG_SUCCESS_INDICATOR) {
					dialog.dismiss();
					new RetriveExpForCancel().execute();
				} else if (indicator == MSG_CONFIRM_CANCEL_INDICATOR) {
					dialog.dismiss();
					// Uses the last checked row, which is the one whose flag passed the submit
					// check when the selection came from a checkbox.
					int SelectedId = SELECTED_ROW;

					String mDocNo = listBeancanExpenseItem.get(SelectedId)
							.getDoc_No().toString();
					String mDocSrNo = listBeancanExpenseItem.get(SelectedId)
							.getDoc_SrNo().toString();

					// Sends "A" as the mode for the cancel request.
					new CancelExpense(mDocNo, mDocSrNo, "A").execute();
				}

			}
		});
	}



}
