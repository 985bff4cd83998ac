/*
 * Shows the signed-in user's visit requests that can still be cancelled, and sends a cancellation
 * for the one the user picks. onStart runs getVisitorForCancelJson, which fetches a JSON array in
 * the background through Parser, using the user id, client code and connection string from
 * GetUserInfo, then rebuilds movieItems and the list adapter. The cancel button checks that some
 * row is selected, then DialogSubmitConfirm with indicator 1 asks for confirmation. On "Yes",
 * CancelOSDAsyncTask sends the number of the request at selectedPosition. A reply containing
 * "Success" reopens the dialog with indicator 0, which either reloads the list or leaves the
 * screen.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.adapter.CancelLeaveAdapter;
import com.torriren.adapter.CancelVisitoradapter;
import com.torriren.adapter.HistoryLeaveAdapter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.BeanVisitor;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class CancelVisitoractivity extends Activity {
	private ListView HistoryListView;
	private GetUserInfo obj_userInfo;
	/**
	 * The index in movieItems of the request to cancel, with -1 meaning none. This class only
	 * assigns it in the reset after a successful cancel. Because it is static, every instance of
	 * the activity shares the value, and it lives beyond any one instance.
	 */
	public static int selectedPosition = -1;
	private TextView tv_header;
	private HistoryLeaveAdapter shiftChangeAdapter;
	/**
	 * The backing list handed to every CancelVisitoradapter built here. Each adapter wraps this
	 * same list object, so clearing or filling it changes what the current adapter shows.
	 */
	private List<BeanVisitor> movieItems = new ArrayList<BeanVisitor>();
	private CancelVisitoradapter CancelOSDAdapter;
	private ImageButton BtnBack;
	private Button cancelOsdBTN;
	private CancelLeaveAdapter CancelLeaveAdapter;
	private String SelectedItemNO,SelectedOSDAppNO;
	/**
	 * Each message is paired with an indicator. With 0 (after success), "Yes" reloads the list and
	 * "No" leaves the screen. With 1 (confirm cancel), "Yes" sends the cancellation and "No" only
	 * closes the dialog.
	 */
	final String MSG_SUCCESS_CANCEL = "Your Visitor Request is Cancelled Successfully .Do you want to Continue?";
	final int MSG_SUCCESS_INDICATOR=0;
	final String MSG_CONFIRM_CANCEL = "Are your sure you want to cancel selected Visitor Request?";
	final int MSG_CONFIRM_CANCEL_INDICATOR=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_visitor_cancel);
		obj_userInfo = new GetUserInfo(getApplicationContext());
		HistoryListView = (ListView) findViewById(R.id.listViewHistory);
		BtnBack = (ImageButton)findViewById(R.id.Back_OSDcancel);
		tv_header = (TextView)findViewById(R.id.header_OSDcancel);
		cancelOsdBTN = (Button)findViewById(R.id.btn_cancelOSD);
		
		
		// The adapter starts on an empty list; rows arrive only when the load task started from
		// onStart finishes.
		CancelOSDAdapter = new CancelVisitoradapter(this, movieItems);
		HistoryListView.setAdapter(CancelOSDAdapter);
		CancelOSDAdapter.notifyDataSetChanged();
		setListViewHeightBasedOnChildren(HistoryListView);
		CancelOSDAdapter.notifyDataSetChanged();
		BtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				CancelVisitoractivity.this.onBackPressed();		
			}
		});
		
		cancelOsdBTN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				checkAndDelete();
			}
		});
		
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}
	
	
	/**
	 * Runs every time the activity becomes visible, so coming back to this screen fetches the list
	 * again.
	 */
	protected void onStart() {
		super.onStart();
		new getVisitorForCancelJson().execute();
	}
	/**
	 * Counts rows whose isSelected flag is set, only to check that at least one exists. The
	 * request that is actually sent is picked later through selectedPosition.
	 */
	private void checkAndDelete() {
		int count = 0;
		for (int i = 0; i < movieItems.size(); i++) {
			if (movieItems.get(i).isSelected()) {
				count++;
			}
		}
		if (count > 0) {
			DialogSubmitConfirm(MSG_CONFIRM_CANCEL,MSG_CONFIRM_CANCEL_INDICATOR);
		} else {
			Toast.makeText(CancelVisitoractivity.this, "First select visitor request!", Toast.LENGTH_LONG)
					.show();
		}
	}
	/**
	 * Removes the selected rows from the local list without any server call. If it removed any, it
	 * refreshes the adapter and shows the success prompt through ConfirmDialog.
	 */
	private void cancelLeave() {
		int count = 0;
		for (int i = 0; i < movieItems.size(); i++) {
			if (movieItems.get(i).isSelected()) {
				movieItems.remove(i);
				count++;
			} 
		}
		if (count > 0) {
			CancelOSDAdapter.notifyDataSetChanged();
			ConfirmDialog(MSG_SUCCESS_CANCEL,
					MSG_SUCCESS_INDICATOR);
		} 
	}
	
	/**
	 * An AlertDialog version of the same two-way choice as DialogSubmitConfirm, using the same
	 * indicator meanings. It cannot be cancelled, so the user must press "Yes" or "No".
	 */
	private void ConfirmDialog(String Msg, final int indicator) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(Msg)
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (indicator == 0) {
									dialog.dismiss();
									new 	getVisitorForCancelJson().execute();
								} else if (indicator == 1) {
									dialog.dismiss();
									SelectedOSDAppNO = movieItems.get(selectedPosition).getOSDAppNo();
									new CancelOSDAsyncTask(SelectedOSDAppNO).execute();
								}
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (indicator == 0) {
							dialog.dismiss();
							onBackPressed();
						} else if (indicator == 1) {
							dialog.dismiss();
						}
					}
				});

		AlertDialog dialog = builder.create();
		// The animation style is set on the window before show(), so the entry animation uses it.
		dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		dialog.show();
	}
	// Sizes the list to the total height of its rows so it does not scroll on its own
	private void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		// Adds up the measured height of every row from the adapter, then adds the dividers
		// between rows.
		int totalHeight = 0;
		// Rows are measured at most the list's current width and with unbounded height.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.AT_MOST);

		View listItem = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The previous row view is passed back as the convertView, so the adapter may reuse
			// one view for measuring every row.
			listItem = listAdapter.getView(i, listItem, listView);
			// Only the first returned view gets explicit layout params. Later rows are measured
			// with whatever params their view already holds.
			if (i == 0)

				listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams lParam = listView.getLayoutParams();

		// Worked example: 3 rows of 120 px each with a 2 px divider give 360 + 2 × (3 − 1) = 364
		// px.
		lParam.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(lParam);
		listView.requestLayout();
	}
	private class getVisitorForCancelJson extends
			AsyncTask<CancelVisitoractivity, Integer, String> {
		/**
		 * The progress dialog created in onPreExecute and dismissed in onPostExecute.
		 */
		private ProgressDialog dialog;
		private SoapObject tableRow, itemtable;
		private Object return_data;
		
		public getVisitorForCancelJson()
		{}

		@Override
		protected String doInBackground(CancelVisitoractivity... params) {
			int CalanderYear = Calendar.getInstance().get(Calendar.YEAR);
			Parser obj_jparser = new Parser("getVisitRequestForCancel");
			// The response is stored in the return_data field rather than returned. doInBackground
			// returns null, so onPostExecute reads the field instead of its result argument.
			return_data = obj_jparser.getVisitorHistory(
					obj_userInfo.getUser_ID(),
					obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String());
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The spinner is dismissed first, so it closes on both the success path and the JSON
			// error path.
			dialog.dismiss();
			super.onPostExecute(result);
			try {
				// A null response becomes the text "null", which JSONArray rejects. The
				// JSONException is logged and reported to the user.
				String data = String.valueOf(return_data);
				// The list is cleared before parsing, so old rows are dropped even if parsing then
				// fails.
				movieItems.clear();
				JSONArray dataJsonArr = new JSONArray(data);
				if (dataJsonArr.length() == 0) {
					movieItems.clear();
					// A fresh adapter is built on the same, now empty, list so the ListView shows
					// no rows.
					CancelOSDAdapter = new CancelVisitoradapter(CancelVisitoractivity.this,
							movieItems);
					HistoryListView.setAdapter(CancelOSDAdapter);
					CancelOSDAdapter.notifyDataSetChanged();
					Toast.makeText(CancelVisitoractivity.this,
							"There is no Visit Request to be Canceled !!",
							Toast.LENGTH_LONG).show();
				} else {
					// Doc_No is read as a double and printed with no grouping separators and no
					// forced fraction digits. For example, 1234.0 becomes "1234", not "1,234".
					NumberFormat numformate = NumberFormat.getInstance();
					numformate.setGroupingUsed(false);
					numformate.setMinimumFractionDigits(0);
					for (int i = 0; i < dataJsonArr.length(); i++) {
						JSONObject obj = dataJsonArr.getJSONObject(i);
						BeanVisitor pojoData = new BeanVisitor();
						pojoData.setOSDAppNo(numformate.format(obj
								.getDouble("Doc_No")));
						pojoData.setDateRange(obj.getString("Date_Range")
								.toString());
						// org.json's getString turns a JSON null into the text "null", so that
						// text is stored as an empty mobile number.
						if (obj.getString("Visitor_Mobile_No").toString()
								.equalsIgnoreCase("null")) {
							pojoData.setVisitorMobileNo("");
						} else {
							pojoData.setVisitorMobileNo(obj.getString(
									"Visitor_Mobile_No").toString());
						}

						pojoData.setVisitorName(obj.getString("Visitor_Name")
								.toString());
						pojoData.setFromDate(obj.getString("From_Date")
								.toString());
						pojoData.setToDate(obj.getString("To_Date").toString());
						pojoData.setVisitTime(obj.getString("Time_Of_Visit")
								.toString());
						pojoData.setVisitorCompany(obj.getString(
								"Visitor_Company_Name").toString());
						pojoData.setVisitType(obj.getString("Visit_Type")
								.toString());
						pojoData.setVisitPurpose(obj
								.getString("Visit_Purpose").toString());
						pojoData.setVisitingPerson(obj.getString(
								"Visiting_Person_Name").toString());
						pojoData.setDepartment(obj.getString(
								"Visiting_Person_Dept_Name").toString());
						pojoData.setCreatedon(obj.getString("CreatedOn")
								.toString());
						pojoData.setStatus(obj.getString("Leave_Status")
								.toString());
						pojoData.setApproverRemark(obj.getString("AppRejRemark")
								.toString());
						// As with the mobile number, a "null" remark is replaced with an empty
						// string.
						if (obj.getString("AppRejRemark").toString().equalsIgnoreCase("null")) { 
								pojoData.setApproverRemark("");
						} else {
							pojoData.setApproverRemark(obj.getString("AppRejRemark").toString());
						}
						movieItems.add(pojoData);
					}
					CancelOSDAdapter = new CancelVisitoradapter(CancelVisitoractivity.this,
							movieItems);
					HistoryListView.setAdapter(CancelOSDAdapter);
					CancelOSDAdapter.notifyDataSetChanged();
					// The list height is computed again now that rows exist, so every row is laid
					// out at once.
					setListViewHeightBasedOnChildren(HistoryListView);
					CancelOSDAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// On a parse error the existing adapter is cleared and refreshed, and the user
				// gets a toast.
				movieItems.clear();
				CancelOSDAdapter.notifyDataSetChanged();
				Toast.makeText(CancelVisitoractivity.this,
						"Unable to load Visit Requests. Please try again.",
						Toast.LENGTH_LONG).show();

			}

		}

		@Override
		protected void onPreExecute() {
			// The spinner cannot be dismissed by the user; it stays until onPostExecute closes it.
			dialog = new ProgressDialog(
					CancelVisitoractivity.this,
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
	private class CancelOSDAsyncTask extends AsyncTask<CancelVisitoractivity, Integer, String> {

		private ProgressDialog dialog;
		private SoapObject tableRow, itemtable;
		private String leaveAppNo, leaveAppItemNo;

		/**
		 * Only the application number is sent. leaveAppItemNo is set to empty and not passed to
		 * the server.
		 */
		public CancelOSDAsyncTask(String ONSD_ApplicationNo) {
			this.leaveAppNo = ONSD_ApplicationNo;
			leaveAppItemNo = "";
		}

		@Override
		protected String doInBackground(CancelVisitoractivity... params) {
			// The server's reply text is returned, so onPostExecute receives it as result.
			Parser obj_jparser = new Parser("CancelVisitRequestApplication");
			String returnData = obj_jparser.CancelVisitRequest(obj_userInfo.getUser_ID(),leaveAppNo, obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String());
			return returnData;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			super.onPostExecute(result);
			// Success is detected by the substring "Success". Any other reply closes the spinner
			// and shows nothing more. On success, the indicator-0 dialog offers to reload the list
			// or leave the screen.
			if (result.contains("Success")) {
				DialogSubmitConfirm(MSG_SUCCESS_CANCEL,MSG_SUCCESS_INDICATOR);
				selectedPosition =-1;
			}
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(
					CancelVisitoractivity.this,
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
	 * A dialog with a single "Ok" button; the left button text is empty. Pressing "Ok" dismisses
	 * it, then leaves the screen about one second later.
	 */
	private void DialogThanku(String message, String title) {
		final MaterialDialog dialog = new MaterialDialog(this);
		dialog.content(message).title(title).btnText("", "Ok")
		.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
		.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),getResources().getColor(R.color.color_dailog_positive_btn))
		.btnTextSize(15.5f, 15.5f)
		.showAnim(Torriren_Suporter.dilaogIN)
		.dismissAnim(Torriren_Suporter.dialogOUT).show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			private Handler h;

			@Override
			public void onBtnRightClick() {
				dialog.dismiss();
				// The Handler is created in the click callback on the UI thread. The posted
				// runnable therefore runs onBackPressed on the main looper, even though a separate
				// thread posts it.
				h = new Handler();
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						h.postDelayed(new Runnable() {

							@Override
							public void run() {
								onBackPressed();
							}
						}, 1000);
					}
				});
				thread.start();
			}
		});
	}
	/**
	 * The left button is "No" and the right is "Yes". The indicator picks the action for each
	 * button, and neither outside touches nor back can close the dialog.
	 */
	private void DialogSubmitConfirm(String Msg, final int indicator) {
		final MaterialDialog dialog = new MaterialDialog(this);
		dialog.content(Msg).title("Confirm !").btnText("No", "Yes")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f)
				.showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			private Handler h;
			@Override
			public void onBtnLeftClick() {
				if (indicator == 0) {
					dialog.dismiss();
					onBackPressed();
				} else if (indicator == 1) {
					dialog.dismiss();
				}
			}
		});
		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			private Handler h;
			@Override
			public void onBtnRightClick() {
				if (indicator == 0) {
					dialog.dismiss();
					new 	getVisitorForCancelJson().execute();
				} else if (indicator == 1) {
					dialog.dismiss();
					// The number sent comes from the row at selectedPosition, not from the
					// isSelected flags counted in checkAndDelete.
					SelectedOSDAppNO = movieItems.get(selectedPosition).getOSDAppNo();
					new CancelOSDAsyncTask(SelectedOSDAppNO).execute();
				}
			}
		});
	}
	
	
}
