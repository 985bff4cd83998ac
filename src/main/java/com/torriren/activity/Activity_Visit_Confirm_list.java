/*
 * Lists the visit requests awaiting confirmation for the signed-in employee and opens the
 * confirmation screen for a tapped row. getApproveDetailsJson fetches the list through Parser
 * using codes from GetUserInfo. It parses the reply's Table array into ApproveDetails objects in
 * list_ApproveDetails and switches between the list and the empty view. Adapter_Approve reads that
 * same list directly, so rows appear only after the task has refilled it and notified the adapter.
 * The fetch runs on create, on every resume and on pull-to-refresh, and each run clears the list
 * before refilling it.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.custome.PullRefreshLayout;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.ApproveDetails;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_Visit_Confirm_list extends Activity implements View.OnClickListener
{
	/*------Global Variable Declaration-----*/
	private int mposition=0;

	/*-----Oject Declaration----- */
	private ImageButton btn_back;
	private Adapter_Approve adapter_listView_Approval;
	private LinearLayout layout_EmptyView;
	private ListView listView_Approval;
	private PullRefreshLayout refresh_layout;

	/**
	 * Shared by the task and the adapter. The task clears and refills it on the main thread in
	 * onPostExecute, and the adapter's count, items and row click handler all index into it.
	 */
	private ArrayList<ApproveDetails> list_ApproveDetails = new ArrayList<ApproveDetails>();

	private GetUserInfo obj_userInfo;
	private boolean isProgerssDialogShowing=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_confirm_list);
		// Supplies the employee code, client code and connection string that every fetch sends.
		obj_userInfo=new GetUserInfo(getApplicationContext());

		btn_back=(ImageButton)findViewById(R.id.btn_backvrl);
		btn_back.setOnClickListener(this);

		refresh_layout = ((PullRefreshLayout) findViewById(R.id.swipeRefreshLayoutvrl));
		refresh_layout.setRefreshStyle(3);

		layout_EmptyView=(LinearLayout)findViewById(R.id.layout_EmptyViewvrl);
		// The empty view starts visible, so the screen shows it until a fetch succeeds with at
		// least one row.
		layout_EmptyView.setVisibility(View.VISIBLE);

		listView_Approval=(ListView)findViewById(R.id.listView_Approvalvrl);
		// The adapter is bound before any data arrives, so it reports zero rows until
		// onPostExecute fills list_ApproveDetails.
		adapter_listView_Approval=new Adapter_Approve(getApplicationContext(), list_ApproveDetails);
		listView_Approval.setAdapter(adapter_listView_Approval);
		adapter_listView_Approval.notifyDataSetChanged();
		new getApproveDetailsJson().execute();

		refresh_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				isProgerssDialogShowing=false;
				// A pull starts a fresh task; onPostExecute stops the refresh spinner as its first
				// step, whether or not the reply parses.
				new getApproveDetailsJson().execute();
			}
		});

	}

	@Override
	protected void onResume() {
		// onResume also follows onCreate, so the list is fetched again each time this screen comes
		// back to the front, for example after Activity_Visit_Confirm closes.
		new getApproveDetailsJson().execute();
		super.onResume();
	}

	@Override
	public void onClick(View v)
	{
		if(v==btn_back)
		{onBackPressed();}
	}

	/**
	 * Does the fetch off the main thread and rebuilds the list on it; execute is called without
	 * arguments, so doInBackground ignores its obj array.
	 */
	private class getApproveDetailsJson extends AsyncTask<Activity_Approval,Integer,String>
	{
		private ProgressDialog dialog;
		private Object return_data;
		private ArrayAdapter<String> adapter_approveType;
		private SoapObject itemtable;
		private SoapObject tableRow;

		protected String doInBackground(Activity_Approval...obj)
		{
			// The raw reply is kept in return_data rather than returned, and onPostExecute reads
			// it from there.
			return_data = new Parser("getVisitConfirmList").getVisitConfirmList(obj_userInfo.getEmp_Code(), obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			return null;
		}

		@Override
		protected void onPostExecute(String resultData)
		{
			// The list is cleared before parsing, so a reply that fails to parse leaves no old
			// rows behind.
			list_ApproveDetails.clear();
			refresh_layout.setRefreshing(false);

			try{
				String resultCode="";
				resultCode=String.valueOf(return_data);
				// A null reply becomes the text null, which JSONObject rejects, so it takes the
				// JSONException path like any other reply that is not a JSON object.
				JSONObject jsonResponse = new JSONObject(String.valueOf(resultCode));
				JSONArray  jsonarray = jsonResponse.getJSONArray("Table");

				// An empty table shows a toast, hides the list and shows the empty view.
				if (jsonarray.length()==0)
				{
					Toast.makeText(Activity_Visit_Confirm_list.this, "No pending application found!", Toast.LENGTH_LONG).show();
					layout_EmptyView.setVisibility(View.VISIBLE);
					listView_Approval.setVisibility(View.GONE);
					dialog.dismiss();
				}
				else
				{
					for(int i=0;i<jsonarray.length();i++) {

						JSONObject jsonObjectResult = jsonarray.getJSONObject(i);
						ApproveDetails object=new ApproveDetails();
						// Each field is read with getString, so a missing key throws and sends the
						// whole load to the catch, which hides the list even if earlier rows were
						// already added.
						object.setDocNo(jsonObjectResult.getString("Request No").toString());
						object.setVisitorName(jsonObjectResult.getString("Visitor Name").toString());
						object.setFromDate(jsonObjectResult.getString("Visit From Date").toString());
						object.setToDate(jsonObjectResult.getString("Visit To Date").toString());
						object.setFromTime(jsonObjectResult.getString("Time Of Visit Android").toString());
						object.setVisitorCount(jsonObjectResult.getString("Accompanying Visitors Count").toString());
						// Only Doc_Date is guarded: if it is absent or StanderDateFormate throws,
						// the row is still added, just without a doc date being set.
						try{
							object.setDocDate(DateFormeter.StanderDateFormate(jsonObjectResult.getString("Doc_Date").toString()));
						}catch (Exception ex)
						{}

						// Purpose Of Visit goes through is_anytype so a literal anytype{} value is
						// shown as blank.
						object.setReason(is_anytype(jsonObjectResult.getString("Purpose Of Visit").toString()));
						object.setVisitorMobile(jsonObjectResult.getString("Visitor Mobile").toString());
						object.setVisitorCompany(jsonObjectResult.getString("Visitor Company").toString());
						object.setVisitorType(jsonObjectResult.getString("Type Of Visit").toString());
						object.setVisitorPerson(jsonObjectResult.getString("Visiting Person").toString());

						list_ApproveDetails.add(object);
					}

					dialog.dismiss();
					refresh_layout.setRefreshing(false);
					// Detaching and reattaching the adapter makes the ListView rebuild every row
					// from the refilled list.
					listView_Approval.setAdapter(null);
					listView_Approval.setAdapter(adapter_listView_Approval);
					layout_EmptyView.setVisibility(View.GONE);
					listView_Approval.setVisibility(View.VISIBLE);
					adapter_listView_Approval.notifyDataSetChanged();
				}

			}catch (JSONException e){
				e.printStackTrace();
				dialog.dismiss();
				layout_EmptyView.setVisibility(View.VISIBLE);
				listView_Approval.setVisibility(View.GONE);
			}

			super.onPostExecute(resultData);

		}

		@Override
		protected void onPreExecute() {

			// A new modal spinner is shown on every run, pull-to-refresh included, and it ignores
			// outside touches and back presses; each branch of onPostExecute dismisses it.
			dialog = new ProgressDialog(Activity_Visit_Confirm_list.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
	 * Builds one row per ApproveDetails. It stores the list passed to its constructor in mList but
	 * reads list_ApproveDetails directly, which is the same list that onCreate passes in.
	 */
	private class Adapter_Approve extends BaseAdapter {

		private Context mContext;
		private ArrayList<ApproveDetails> mList = new ArrayList<ApproveDetails>();
		private ApproveDetails LB;
		private View Convertview;
		private int SELECTED_ROW = 0;

		private TextView tv_DocNo;
		private TextView tv_FromDate;
		private TextView tv_ToDate;
		private TextView tv_FromTime;
		private TextView tv_Person_visitor;
		private TextView tv_Mobile_visitor;
		private TextView tv_Type_Visitor;
		private TextView tv_other_facility_visitor;
		private TextView tv_Add_remarks_visitor;
		private TextView txt_history;
		private LinearLayout layout_main;
		private TextView tv_date;
		private TextView tv_reson;
		private TextView tv_name;

		public Adapter_Approve(Context context,ArrayList<ApproveDetails> arrayalist) {
			mContext = context;
			mList = arrayalist;
		}

		@Override
		public int getCount() {
			return list_ApproveDetails.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list_ApproveDetails.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int pos, View arg1, ViewGroup arg2) {

			// A fresh row is inflated on every call and the recycled view in arg1 is ignored, so
			// the row fields only refer to the row being built.
			LayoutInflater parent = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mposition = pos;
			LB = list_ApproveDetails.get(pos);
			Convertview = parent.inflate(R.layout.listitem_approve_visitor, null);

			final ImageView tv_approve_icon = (ImageView) Convertview.findViewById(R.id.imageView_approve_Visitor);
			final ImageView tv_reject_icon = (ImageView) Convertview.findViewById(R.id.imageView_reject_Visitor);


			tv_other_facility_visitor= (TextView)Convertview.findViewById(R.id.tv_other_facility_visitor);
			tv_Add_remarks_visitor = (TextView)Convertview.findViewById(R.id.tv_Add_remarks_visitor);

			// Facility, remarks and both status icons are hidden on every row, and the history
			// text is hidden further down.
			tv_other_facility_visitor.setVisibility(View.GONE);
			tv_Add_remarks_visitor.setVisibility(View.GONE);
			tv_approve_icon.setVisibility(View.GONE);
			tv_reject_icon.setVisibility(View.GONE);

			tv_name = (TextView) Convertview.findViewById(R.id.tv_name_visitor);
			tv_Mobile_visitor = (TextView) Convertview.findViewById(R.id.tv_Mobile_visitor);
			tv_Person_visitor = (TextView) Convertview.findViewById(R.id.tv_Person_visitor);
			tv_Type_Visitor = (TextView) Convertview.findViewById(R.id.tv_Type_Visitor);
			tv_date = (TextView) Convertview.findViewById(R.id.tv_date_visitor);
			tv_FromDate = (TextView) Convertview.findViewById(R.id.tv_FromDate_visitor);
			tv_ToDate = (TextView) Convertview.findViewById(R.id.tv_ToDate_Visitor);
			tv_FromTime = (TextView) Convertview.findViewById(R.id.tv_FromTime_Visitor);
			tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson_visitor);

			tv_DocNo = (TextView) Convertview
					.findViewById(R.id.tv_DocNo_visitor);

			tv_DocNo.setText("Application No : " + LB.getDocNo());
			tv_date.setText(LB.getDocDate());
			// The name line depends on the companion count and the company. For example, name V,
			// company C and count 2 give Visitor Name : V (C) And  2  Others, while count 0 and an
			// empty company give just Visitor Name : V.
			if (LB.getVisitorCount().equalsIgnoreCase("0")) {
				if (LB.getVisitorCompany().equalsIgnoreCase("")) {
					tv_name.setText("Visitor Name : " + LB.getVisitorName());
				} else {
					tv_name.setText("Visitor Name : " + LB.getVisitorName()
							+ " (" + LB.getVisitorCompany() + ")");
				}
			}
			if (!LB.getVisitorCount().equalsIgnoreCase("0")) {
				if (LB.getVisitorCompany().equalsIgnoreCase("")) {
					tv_name.setText("Visitor Name : " + LB.getVisitorName()
							+ " And  " + LB.getVisitorCount() + "  Others");
				} else {
					tv_name.setText("Visitor Name : " + LB.getVisitorName()
							+ " (" + LB.getVisitorCompany() + ") And  "
							+ LB.getVisitorCount() + "  Others");
				}
			}

			tv_Mobile_visitor.setText("Visitor Mobile : "
					+ LB.getVisitorMobile());
			tv_Person_visitor.setText("Visiting Person : "
					+ LB.getVisitorPerson());
			tv_FromDate.setText("From Date : " + LB.getFromDate());
			tv_ToDate.setText("To Date : " + LB.getToDate());
			// The visit time goes through StanderTimeOnly before display; the from and to dates
			// are shown as received.
			tv_FromTime.setText("Visit Time : "
					+ DateFormeter.StanderTimeOnly(LB.getFromTime()));
			tv_Type_Visitor.setText("Visit Type : " + LB.getVisitorType());
			tv_reson.setText("Visit Purpose - " + LB.getReason());
			layout_main = (LinearLayout)Convertview.findViewById(R.id.layout_main_visitor);
			txt_history = (TextView)Convertview.findViewById(R.id.txt_history_visitor);
			txt_history.setVisibility(View.GONE);

			// The handler captures pos rather than LB, because each later getView call overwrites
			// LB. It opens Activity_Visit_Confirm with the request number under the DocNo extra.
			layout_main.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String docno=list_ApproveDetails.get(pos).getDocNo();
					Intent intent = new Intent(getApplicationContext(), Activity_Visit_Confirm.class);
					intent.putExtra("DocNo", docno);
					startActivity(intent);
				}
			});


			// Approve is checked before Reject, so a row flagged with both gets the green approved
			// background, and a row with neither keeps the layout's own background.
			if(list_ApproveDetails.get(pos).getApprove().equalsIgnoreCase("1"))
			{
				tv_approve_icon.setImageResource(R.drawable.icon_approve_64);
				layout_main.setBackgroundResource(R.color.lightgreen);
			}
			else if(list_ApproveDetails.get(pos).getReject().equalsIgnoreCase("1"))
			{
				tv_reject_icon.setImageResource(R.drawable.icon_reject_64);
				layout_main.setBackgroundResource(R.color.mistyrose);
			}

			return Convertview;
		}
	}

	/**
	 * Returns an empty string for the placeholder anytype{}, compared ignoring case, and returns
	 * any other value unchanged.
	 */
	public String is_anytype(String data)
	{
		return data.equalsIgnoreCase("anytype{}")?"":data;
	}

}
