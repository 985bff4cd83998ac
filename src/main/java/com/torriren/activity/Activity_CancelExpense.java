/*
 * Lists the signed-in employee's cancellable expense entries for the current year, lets the user
 * tick one, and sends a cancellation request for it. RetriveExpForCancel loads the entries off the
 * UI thread and fills the shared list listBeancanExpenseItem, which the inner adapter draws from.
 * Ticking a row stores its index in SELECTED_ROW. Submit checks that some entry is selected,
 * confirms through DialogSubmitConfirm, and on Yes runs CancelExpense with the selected row's
 * document numbers. After the cancel call returns, its reply is shown and the list is fetched
 * again from the server.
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

public class Activity_CancelExpense extends Activity implements View.OnClickListener {

	private ImageButton Back_button;
	private GetUserInfo obj_userInfo;
	private Adapter_cnacelExpense adapter;
	private ListView listview_CanExpenseHis;
	private String selectedMonth = "";
	private String selectedYear = "";
	/**
	 * Rows from the most recent load. The list is cleared and refilled on each reload, and the
	 * adapter and the confirm handler read it by index, so indexes are only valid until the next
	 * reload.
	 */
	private List<Bean_cancelExpense> listBeancanExpenseItem = new ArrayList<Bean_cancelExpense>();
	private Bean_cancelExpense canExpense;
	private Bean_cancelExpense objBeancanExpenselist = new Bean_cancelExpense();
	private Button btn_Submit;
	/**
	 * Index of the row most recently checked, or -1 before any check. Unchecking a row leaves this
	 * index in place but clears that bean's selected flag, and that flag is what Submit counts.
	 */
	private int SELECTED_ROW = -1;
	private String mStatus = "";
	private String mode = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cnacel_expense);

		// get user info.
		obj_userInfo = new GetUserInfo(getApplicationContext());
		listview_CanExpenseHis = (ListView) findViewById(R.id.listview_cancelExpense);
		btn_Submit = (Button) findViewById(R.id.btn_Submit);
		Back_button = (ImageButton) findViewById(R.id.Back_button);

		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		String currentDate = sdf.format(new Date(currentYear - 1900,
				currentMonth, currentDay));

		// Calendar.MONTH is zero-based, so June (5) becomes "6". Only selectedYear is passed to
		// the retrieval below.
		selectedMonth = String.valueOf(currentMonth + 1);
		selectedYear = String.valueOf(currentYear);

		adapter = new Adapter_cnacelExpense(this);
		listview_CanExpenseHis.setAdapter(adapter);

		registerForContextMenu(listview_CanExpenseHis);

		btn_Submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Counts checked beans rather than relying on SELECTED_ROW, because a row can be
				// unchecked after its index was recorded. With no checked bean, the confirmation
				// dialog is never shown.
				int Cnt = 0;

				for (int i = 0; i < listBeancanExpenseItem.size(); i++) {
					if (listBeancanExpenseItem.get(i).isSelected()) {
						Cnt++;
					}
				}

				if (Cnt == 0) {
					Toast.makeText(Activity_CancelExpense.this,
							"First select your Expense you applied!",
							Toast.LENGTH_LONG).show();
				} else {
					// Show Message for confirmation.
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

		// load the expense list.
		new RetriveExpForCancel().execute();

	}

	/**
	 * These are the two prompts DialogSubmitConfirm can show. They are paired with indicator
	 * values that the dialog's button handlers compare against the literals 0 and 1.
	 */
	final String MSG_SUCCESS_CANCEL = "Your Expense is Canceled sucessfully.Do you want to Continue?";
	final String MSG_CONFIRM_CANCEL = "Are your sure you want to cancel selected Expense ?";

	final int MSG_SUCCESS_INDICATOR = 0;
	final int MSG_CONFIRM_CANCEL_INDICATOR = 1;

	/**
	 * Shows a modal No/Yes dialog whose buttons act according to indicator. For the success prompt
	 * (0), No leaves the screen and Yes reloads the list. For the cancel confirmation (1), No only
	 * closes the dialog and Yes starts cancelling the selected row.
	 */
	private void DialogSubmitConfirm(String Msg, final int indicator) {

		final MaterialDialog dialog = new MaterialDialog(
				Activity_CancelExpense.this);
		dialog.content(Msg).title("Confirm !").btnText("No", "Yes")
				.titleTextColor(getResources()
				.getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources()
				.getColor(R.color.color_dailog_Nagative_btn),
						getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT)
				.show();

		// With both flags off, the dialog closes only through its buttons, so one of the button
		// paths always runs its follow-up action.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			private Handler handler;

			@Override
			public void onBtnLeftClick() {
				if (indicator == 0) {
					dialog.dismiss();

					// The Handler is created here on the UI thread, so the delayed Runnable runs
					// on the UI thread even though it is posted from a worker thread.
					// onBackPressed fires about one second after the dialog closes.
					handler = new Handler();
					new Thread(new Runnable() {
						@Override
						public void run() {
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									onBackPressed();
								}
							}, 1000);
						}
					}).start();

				} else if (indicator == 1) {
					dialog.dismiss();

				}
			}
		});

		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			private Handler handler;

			@Override
			public void onBtnRightClick() {
				if (indicator == 0) {
					dialog.dismiss();
					new RetriveExpForCancel().execute();
				} else if (indicator == 1) {
					dialog.dismiss();
					// Call for Cancellation
					// Retrive information before passing
					int RowIndex = SELECTED_ROW;
					// Takes the document number and serial number of the bean at SELECTED_ROW, the
					// row checked most recently. The index must still be within the current list.
					String Doc_No = listBeancanExpenseItem.get(SELECTED_ROW)
							.getDoc_No().toString();
					String Doc_SrNo = listBeancanExpenseItem.get(SELECTED_ROW)
							.getDoc_SrNo().toString();
					String msMode = "A";
					new CancelExpense(Doc_No, Doc_SrNo, msMode).execute();

				}
			}
		});

	}

	/**
	 * Fetches the cancellable expenses in the background and rebuilds the list in onPostExecute.
	 * The raw response travels through the resultData field; doInBackground returns null.
	 */
	private class RetriveExpForCancel extends
			AsyncTask<String, Integer, String> {
		private ProgressDialog dialog;
		private SoapObject itemtable;
		private Object resultData;
		private String dt;

		public RetriveExpForCancel() {
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			super.onPostExecute(result);

			// The list is emptied before either branch runs, so a null, empty or unreadable
			// response leaves no stale rows behind.
			listBeancanExpenseItem.clear();
			// A null response is treated as no records: the toast is shown and the screen is
			// closed.
			if (resultData == null) {
				adapter.notifyDataSetChanged();
				Toast.makeText(Activity_CancelExpense.this, "No Records Found !!",
						Toast.LENGTH_LONG).show();
				onBackPressed();
			} else {
				try {

					String jsonResult = String.valueOf(resultData);

					// The response must be a JSON object holding a "Table" array with one object
					// per expense row.
					JSONObject jo = new JSONObject(
							String.valueOf(jsonResult));
					JSONArray jArray = jo.getJSONArray("Table");
					if (jArray.length() == 0) {
						Toast.makeText(Activity_CancelExpense.this,
								"No Records Found !!", Toast.LENGTH_LONG)
								.show();
						onBackPressed();
					} else {

						// Numeric columns are read as doubles and formatted without grouping or
						// forced decimals. For example, 1500.0 becomes "1500", 1234567.0 becomes
						// "1234567" rather than "1,234,567", and 12.5 keeps its fraction. The
						// default locale decides the decimal separator.
						NumberFormat nf = NumberFormat.getInstance();
						nf.setGroupingUsed(false);
						nf.setMinimumFractionDigits(0);

						for (int i = 0; i < jArray.length(); i++) {

							JSONObject job = jArray.getJSONObject(i);

							Bean_cancelExpense objBean_cancelExpense = new Bean_cancelExpense();
							// Show Information on list
							objBean_cancelExpense
									.setCompany_Code(nf.format(
											job.getDouble("Company_Code"))
											.toString());
							// Required columns use getString or getDouble. A missing key or a
							// non-numeric value throws, which stops parsing at this row.
							objBean_cancelExpense.setFYear(job.getString(
									"FYear").toString());
							objBean_cancelExpense.setLYear(job.getString(
									"LYear").toString());
							objBean_cancelExpense.setDoc_No(nf.format(
									job.getDouble("Doc_No")).toString());
							objBean_cancelExpense.setDoc_SrNo(nf.format(
									job.getDouble("Doc_SrNo")).toString());
							objBean_cancelExpense.setDoc_Date(job.getString(
									"Doc_Date").toString());
							objBean_cancelExpense.setDoc_Type(job.getString(
									"Doc_Type").toString());
							objBean_cancelExpense.setEmp_Code(nf.format(
									job.getDouble("Emp_Code")).toString());
							objBean_cancelExpense.setLeave_Type(job.getString(
									"Leave_Type").toString());
							objBean_cancelExpense
									.setFrom_Date(DateFormeter.StanderDateFormate(job.getString(
											"From_Date").toString()));
							objBean_cancelExpense
									.setTo_Date(DateFormeter.StanderDateFormate(job.getString(
											"To_Date").toString()));
							objBean_cancelExpense.setActivity_Code(job
									.getString("Activity_Code").toString());
							objBean_cancelExpense.setActivity_Name(job
									.getString("Activity_Name").toString());
							objBean_cancelExpense.setProject_Code(job
									.getString("Project_Code").toString());
							objBean_cancelExpense.setProject_Name(job
									.getString("Project_Name").toString());
							objBean_cancelExpense.setExpense_Type(job
									.getString("Expense_Type").toString());
							objBean_cancelExpense.setExpType_Name(job
									.getString("ExpType_Name").toString());
							objBean_cancelExpense.setLocation(job
									.getString("Location").toString());
							objBean_cancelExpense.setAdditionalInfo(job
									.getString("AdditionalInfo").toString());
							objBean_cancelExpense.setNoOfPerson(nf.format(
									job.getDouble("NoOfPerson")).toString());
							objBean_cancelExpense.setNameOfPerson(job
									.getString("NameOfPerson").toString());
							objBean_cancelExpense.setAmount(nf.format(
									job.getDouble("Amount")).toString());
							objBean_cancelExpense.setCreatedOn(job.getString(
									"CreatedOn").toString());
							objBean_cancelExpense.setLeave_Status(job
									.getString("Leave_Status").toString());

							// getString turns a JSON null into the text "null", so each optional
							// column is set only when it holds a real value; otherwise the bean
							// keeps its default. The key must still be present, or getString
							// throws.
							if (!job.getString("Travel_Mode").equalsIgnoreCase(
									"null")) {
								objBean_cancelExpense.setTravel_Mode(job
										.getString("Travel_Mode").toString());
							}
							if (!job.getString("TravelMode_Name")
									.equalsIgnoreCase("null")) {
								objBean_cancelExpense.setTravelMode_Name(job
										.getString("TravelMode_Name")
										.toString());
							}
							if (!job.getString("HotelName").equalsIgnoreCase(
									"null")) {
								objBean_cancelExpense.setHotelName(job
										.getString("HotelName").toString());
							}
							if (!job.getString("NoOfDays").equalsIgnoreCase(
									"null")) {
								objBean_cancelExpense.setNoOfDays(nf.format(
										job.getDouble("NoOfDays")).toString());
							}
							if (!job.getString("NoOfNights").equalsIgnoreCase(
									"null")) {
								objBean_cancelExpense.setNoOfNights(nf.format(
										job.getDouble("NoOfNights")).toString());
							}
							if (!job.getString("IsPhotoAvailable")
									.equalsIgnoreCase("null")) {
								objBean_cancelExpense
										.setIsPhotoAvailable(nf.format(
												job.getDouble("IsPhotoAvailable"))
												.toString());
							}
							if (!job.getString("Attachment_Extention")
									.equalsIgnoreCase("null")) {
								objBean_cancelExpense
										.setAttachment_Extention(job
												.getString(
														"Attachment_Extention")
												.toString());
							}

							if (!job.getString("AppRejRemark").equalsIgnoreCase(
									"null")) {
								objBean_cancelExpense
										.setAppRejRemark(job.getString(
												"AppRejRemark").toString());
							}
							// This column name contains a space, unlike the others.
							if (!job.getString("Approved Amount")
									.equalsIgnoreCase("null")) {
								objBean_cancelExpense.setApproved_x0020_Amount(nf
										.format(
												job.getDouble("Approved Amount"))
										.toString());
							}
							if (!job.getString("AdvanceAmt_Adjust")
									.equalsIgnoreCase("null")) {
								objBean_cancelExpense.setAdvAdj(nf.format(job.getDouble("AdvanceAmt_Adjust")).toString());
							}
							
							if (!job.getString("NetExpense_Amount").equalsIgnoreCase("null")) {
								objBean_cancelExpense.setAmtToBeRec(nf.format(job.getDouble("NetExpense_Amount")).toString());
								
							}
							listBeancanExpenseItem.add(objBean_cancelExpense);
						}
						
					}
				} catch (Exception e) {
					// Rows added before the failing one stay in the list and are shown; the
					// failing row and any after it are not added.
					Toast.makeText(Activity_CancelExpense.this,
							"Some records could not be read.",
							Toast.LENGTH_LONG).show();
				}

				// Runs after both a successful parse and a caught failure, so the list view always
				// matches whatever the list now holds.
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected void onPreExecute() {
			// A modal spinner that the user cannot dismiss. onPostExecute closes it when the load
			// finishes.
			dialog = new ProgressDialog(Activity_CancelExpense.this,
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

			// The request carries the year chosen in onCreate together with the stored user's
			// employee code, client code and connection string.
			resultData = new Parser("procRetriveExpForCancelJSon")
					.RetriveExpForCancel(selectedYear,
							obj_userInfo.getEmp_Code(),
							obj_userInfo.getClient_code(),
							obj_userInfo.getConnection_String());

			return null;
		}
	}

	/**
	 * Draws listBeancanExpenseItem directly, one row per bean. It keeps a single-selection rule by
	 * clearing the flag on every row other than SELECTED_ROW as that row is drawn.
	 */
	private class Adapter_cnacelExpense extends BaseAdapter {
		private Context context;
		private TextView txtDoc_No;
		private TextView txtFrom_Date;
		private TextView txtTo_Date;
		private TextView txtActivity;
		private TextView txtProject;
		private TextView txtExp_Type;
		private TextView txtTravel;
		private TextView txtHotel_Name;
		private TextView txtLocation;
		private TextView txtDays;
		private TextView txtNights;
		private TextView txtAdditional_Info;
		private TextView txtPersons;
		private TextView txtPer_Name;
		private TextView txtAmount;
		private CheckBox chkselect;
		private View convertView;

		private TextView txtAdvAdj;
		private TextView txtAmtToBeRec;
		private TextView txtShow;

		public Adapter_cnacelExpense(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return listBeancanExpenseItem.size();
		}

		@Override
		public Object getItem(int position) {
			return listBeancanExpenseItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row view is inflated on every call, so the checkbox below has no listener
			// yet when its checked state is set.
			convertView = inflator.inflate(R.layout.list_item_cancelexpense,
					null);
			// canExpense is activity-wide and is overwritten on each call. For that reason the
			// listener below re-reads the bean by position instead of using this field.
			canExpense = listBeancanExpenseItem.get(position);

			chkselect = (CheckBox) convertView.findViewById(R.id.chk_selectAll);
			txtDoc_No = (TextView) convertView.findViewById(R.id.txtDoc_No);
			txtFrom_Date = (TextView) convertView
					.findViewById(R.id.txtFrom_Date);
			txtTo_Date = (TextView) convertView.findViewById(R.id.txtTo_Date);
			txtActivity = (TextView) convertView.findViewById(R.id.txtActivity);
			txtProject = (TextView) convertView.findViewById(R.id.txtProject);
			txtExp_Type = (TextView) convertView
					.findViewById(R.id.txtExp_Type);
			txtTravel = (TextView) convertView.findViewById(R.id.txtTravel);
			txtHotel_Name = (TextView) convertView
					.findViewById(R.id.txtHotel_Name);
			txtLocation = (TextView) convertView.findViewById(R.id.txtLocation);
			txtDays = (TextView) convertView.findViewById(R.id.txtDays);
			txtNights = (TextView) convertView.findViewById(R.id.txtNights);
			txtAdditional_Info = (TextView) convertView
					.findViewById(R.id.txtAdditional_Info);
			txtPersons = (TextView) convertView.findViewById(R.id.txtPersons);
			txtPer_Name = (TextView) convertView.findViewById(R.id.txtPer_Name);
			txtAmount = (TextView) convertView.findViewById(R.id.txtAmount);
			txtAdvAdj = (TextView) convertView.findViewById(R.id.txtAdvAdjCC);
			txtAmtToBeRec = (TextView) convertView
					.findViewById(R.id.txtAmtToBeRecCC);

			// Set CheckBox Option: only the selected row may stay checked
			if (position == SELECTED_ROW) {
				if (canExpense.isSelected() == true) {
					canExpense.setSelected(true);
					chkselect.setChecked(true);
				} else {
					chkselect.setChecked(false);
				}
			} else {
				canExpense.setSelected(false);
				if (canExpense.isSelected() == false) {
					chkselect.setChecked(false);
				}
			}

			// The listener is attached after setChecked, so setting the initial state does not
			// fire it. Checking a box records the row index; unchecking only clears that bean's
			// flag. The refresh then redraws all rows, which unchecks any other box.
			chkselect
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {

							if (isChecked) {
								SELECTED_ROW = position;
							}
							canExpense = listBeancanExpenseItem.get(position);
							canExpense.setSelected(isChecked);
							notifyDataSetChanged();

						}
					});

			// Show Info.
			txtDoc_No.setText(canExpense.getDoc_No());
			txtFrom_Date.setText(canExpense.getFrom_Date());
			txtTo_Date.setText((canExpense.getTo_Date()));
			txtActivity.setText(canExpense.getActivity_Name());
			txtProject.setText(canExpense.getProject_Name());
			txtExp_Type.setText(canExpense.getExpType_Name());
			txtTravel.setText(canExpense.getTravelMode_Name());
			txtHotel_Name.setText(canExpense.getHotelName());
			txtLocation.setText(canExpense.getLocation());
			txtDays.setText(canExpense.getNoOfDays());
			txtNights.setText(canExpense.getNoOfNights());
			txtAdditional_Info.setText(canExpense.getAdditionalInfo());
			txtPersons.setText(canExpense.getNoOfPerson());
			txtPer_Name.setText(canExpense.getNameOfPerson());
			txtAmount.setText(canExpense.getAmount());
			txtAdvAdj.setText(canExpense.getAdvAdj());
			txtAmtToBeRec.setText(canExpense.getAmtToBeRec());

			return convertView;
		}
	}

	@Override
	public void onClick(View v) {

	}

	// ~~~~~~~~~~~~~~~~Cancellation ~~~~~~~~~~~~~~~~~~~~~~~~~~~//
	private class CancelExpense extends AsyncTask<String, Integer, String> {
		private ProgressDialog dialog;
		private String resultData;

		private String mDocNo;
		private String mDocSrNo;
		private String msMode;

		/**
		 * Stores the document number, serial number and mode of the row to cancel. They are fixed
		 * here, so later selection changes do not affect a request that is already running.
		 */
		public CancelExpense(String Doc_No, String Doc_SrNo, String Mode) {
			this.mDocNo = Doc_No;
			this.mDocSrNo = Doc_SrNo;
			this.msMode = Mode;
		}

		@Override
		protected String doInBackground(String... params) {

			// The server's reply string becomes the task result passed to onPostExecute.
			resultData = new Parser("CancelExpenceApplication")
					.CancelExpenceApplication(mDocNo, mDocSrNo,
							obj_userInfo.getEmp_Code(), msMode,
							obj_userInfo.getClient_code(),
							obj_userInfo.getConnection_String());

			return resultData;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			// The reply text is shown as-is. The list is then reloaded, and that reload opens its
			// own progress dialog after this one closes.
			Toast.makeText(getBaseContext(), result, Toast.LENGTH_SHORT).show();

			// Reload the list
			new RetriveExpForCancel().execute();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_CancelExpense.this,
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

}
