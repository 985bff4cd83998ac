/*
 * Shows the signed-in employee's expense claims for the current year as a scrolling list. onCreate
 * reads the year from the device clock, attaches an adapter and starts a background task. The task
 * asks Parser for that year's history using codes from GetUserInfo, then on the UI thread turns
 * the JSON "Table" array into Bean_Item_Expense rows. The activity's list field is shared state:
 * the task clears and fills it, and the adapter reads it for its count and for each row. Tapping a
 * row's image button opens Activity_Expense_ViewImage with that row's document keys, and an empty
 * or null result shows a toast and leaves the screen.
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
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_Item_Expense;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_ExpenseHistryList extends Activity{

	private ListView listview_ExpenseHis;
	private Adapter_ExpenseHistoryList adapter;
	private ImageButton btn_back;
	/**
	 * selectedMonth is one-based, because Calendar.MONTH is zero-based and onCreate adds one;
	 * selectedYear is the value the background query sends.
	 */
	private String selectedMonth="";
	private String selectedYear="";
	
	/**
	 * Backing list for the adapter. It is cleared and filled only in onPostExecute, on the UI
	 * thread, and the adapter is notified afterwards.
	 */
	private List<Bean_Item_Expense> listBeanExpenseItem = new ArrayList<Bean_Item_Expense>();
	private Bean_Item_Expense objBeanExpenselist = new Bean_Item_Expense();
	
	private GetUserInfo obj_userInfo;
	/**
	 * Position of the row whose image button was tapped last; the click listener sets it just
	 * before building the intent from it.
	 */
	private int SELECTED_ROW = 0;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expense_history);

		// Supplies the employee code, client code and connection string that the history query
		// needs.
		obj_userInfo = new GetUserInfo(getApplicationContext());

		
		listview_ExpenseHis=(ListView) this.findViewById(R.id.listview_Expensehistory);
		
		btn_back=(ImageButton) this.findViewById(R.id.Back_Leavehistory);

		Calendar calander = Calendar.getInstance();
		
		int cyear = calander.get(Calendar.YEAR);
		int cmonth = calander.get(Calendar.MONTH);
		int cday = calander.get(Calendar.DAY_OF_MONTH);

		// The Date constructor takes years since 1900 and a zero-based month, so 1900 is
		// subtracted from the year while cmonth is passed as it is.
		Date startDate = new Date(cyear-1900,cmonth,cday);
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		String startD = dateFormat.format(startDate);
	
		// Calendar.MONTH counts from 0, so January is read as 0 and stored here as "1".
		selectedMonth = String.valueOf(cmonth + 1);
		selectedYear = String.valueOf(cyear);
										
		// The adapter is attached before any data arrives, so the list starts with a count of 0
		// and fills in when the task notifies it.
		adapter=new Adapter_ExpenseHistoryList(Activity_ExpenseHistryList.this);
		listview_ExpenseHis.setAdapter(adapter);

		registerForContextMenu(listview_ExpenseHis);

		btn_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();
			}
		});

		// A new task instance is needed for each run, since an AsyncTask can execute only once; it
		// starts after the adapter is set so onPostExecute can notify it.
		RetrieveExpense res = new RetrieveExpense();
		res.execute();
	}

	
    //####################################################################################################################
    //GETTING EXPENSE LIST : YEAR WISE
	private class RetrieveExpense extends AsyncTask<String, Integer, String> {
		private ProgressDialog dialog;
		/**
		 * The server result is passed from doInBackground to onPostExecute through this field; the
		 * String return value is always null.
		 */
		private Object resultData;
		private String dt;
	
		public RetrieveExpense() {
		
		}
	
		@Override
		protected void onPreExecute() {
			// The dialog cannot be dismissed by back or by an outside touch, so the user waits
			// until onPostExecute closes it.
			dialog = new ProgressDialog(Activity_ExpenseHistryList.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		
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
			
			Parser sh = new Parser("procRetriveExpHistoryjson");
				
			// Runs off the UI thread. A null result means nothing usable came back and is handled
			// in onPostExecute.
			resultData = sh.RetriveExpHistoryList(selectedYear, obj_userInfo.getEmp_Code(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Dismissing first means the dialog closes on every path, including the ones that
			// leave the screen.
			dialog.dismiss();
			
			super.onPostExecute(result);
			
			// The list is cleared before any branch, so earlier rows never linger, even when the
			// result is null.
			listBeanExpenseItem.clear();
		
			if (resultData == null) {
				adapter.notifyDataSetChanged();
				Toast.makeText(Activity_ExpenseHistryList.this, "No Records Found !!", Toast.LENGTH_LONG).show();
				// Leaves the screen when the server returns nothing, after the empty list has been
				// shown.
				onBackPressed();
	        } else {
	
	        	JSONObject jsonobj;

				try {
					
					// The result is turned into text and parsed as a JSON object that must hold a
					// "Table" array; a missing key or bad text throws and lands in the catch.
					String strJSON 		= String.valueOf(resultData);
					jsonobj 			= new JSONObject(String.valueOf(strJSON));
					JSONArray Jarry 	= jsonobj.getJSONArray("Table");
														
					// An empty array is handled like a null result: a toast is shown and the
					// screen is left.
					if (Jarry.length() == 0) {
						Toast.makeText(Activity_ExpenseHistryList.this, "No Records Found !!", Toast.LENGTH_LONG).show();
						onBackPressed();
	    		    } else {
						JSONObject e = null;
						
						// Grouping is off and no fraction digits are forced, so 12345.0 becomes
						// "12345" instead of "12,345.0", while 12.5 stays "12.5". The decimal
						// separator follows the default locale.
						NumberFormat numFormat = NumberFormat.getInstance();
						numFormat.setGroupingUsed(false);
						numFormat.setMinimumFractionDigits(0);
						
	    		        for (int i = 0; i < Jarry.length(); i++) {
	    		        	
	    		        	e = Jarry.getJSONObject(i);
	    		        	
	    		    		Bean_Item_Expense obj_BeanExpense = new Bean_Item_Expense();

	    		    		obj_BeanExpense.setCompany_Code(e.getString("Company_Code").toString());
	    		    		obj_BeanExpense.setFYear(e.getString("FYear").toString());
	    		    		obj_BeanExpense.setLYear(e.getString("LYear").toString());
	    		    		// Numeric columns are read as doubles. A null or non-numeric value
	    		    		// here throws, which stops the loop, but rows already added stay in
	    		    		// the list.
	    		    		obj_BeanExpense.setDoc_No(numFormat.format(e.getDouble("Doc_No")));
	    		    		obj_BeanExpense.setDoc_SrNo(numFormat.format(e.getDouble("Doc_SrNo")).toString());
	    		    		obj_BeanExpense.setDoc_Date(e.getString("Doc_Date").toString());
	    		    		obj_BeanExpense.setDoc_Type(e.getString("Doc_Type").toString());
	    		    		obj_BeanExpense.setEmp_Code(numFormat.format(e.getDouble("Emp_Code")).toString());
	    		    		obj_BeanExpense.setLeave_Type(e.getString("Leave_Type").toString());
	    		    		// From_Date, To_Date and CreatedOn are passed through DateFormeter
	    		    		// before they are stored, while Doc_Date is kept exactly as it
	    		    		// arrives.
	    		    		obj_BeanExpense.setFrom_Date(DateFormeter.StanderDateFormate(e.getString("From_Date").toString()));
	    		    		obj_BeanExpense.setTo_Date(DateFormeter.StanderDateFormate(e.getString("To_Date").toString()));
	    		    		obj_BeanExpense.setActivity_Code(e.getString("Activity_Code").toString());
	    		    		obj_BeanExpense.setActivity_Name(e.getString("Activity_Name").toString());
	    		    		obj_BeanExpense.setProject_Code(e.getString("Project_Code").toString());
	    		    		obj_BeanExpense.setProject_Name(e.getString("Project_Name").toString());
	    		    		obj_BeanExpense.setExpense_Type(e.getString("Expense_Type").toString());
	    		    		obj_BeanExpense.setExpType_Name(e.getString("ExpType_Name").toString());
	    		    		obj_BeanExpense.setLocation(e.getString("Location").toString());
	    		    		obj_BeanExpense.setAdditionalInfo(e.getString("AdditionalInfo").toString());
	    		    		obj_BeanExpense.setNoOfPerson(numFormat.format(e.getDouble("NoOfPerson")).toString());
	    		    		obj_BeanExpense.setNameOfPerson(e.getString("NameOfPerson").toString());
	    		    		obj_BeanExpense.setAmount(numFormat.format(e.getDouble("Amount")).toString());
	    		    		obj_BeanExpense.setCreatedOn(DateFormeter.StanderDateFormate(e.getString("CreatedOn").toString()));
	    		    		obj_BeanExpense.setLeave_Status(e.getString("Leave_Status").toString());
	    		    		
	    		    		// For the optional columns, a JSON null comes back from getString as
	    		    		// the text "null", and such columns are skipped so the bean keeps
	    		    		// whatever it held. For numeric ones this also avoids the throw that
	    		    		// getDouble would raise.
	    		    		if(!e.getString("Travel_Mode").equalsIgnoreCase("null"))
	    		    			obj_BeanExpense.setTravel_Mode(e.getString("Travel_Mode").toString());
	    		    		
	    		    		if(!e.getString("TravelMode_Name").equalsIgnoreCase("null"))
	    		    			obj_BeanExpense.setTravelMode_Name(e.getString("TravelMode_Name").toString());
	    		    			
	    		    		if(!e.getString("HotelName").equalsIgnoreCase("null"))
	    		    			obj_BeanExpense.setHotelName(e.getString("HotelName").toString());
	    		    			
	    		    		if(!e.getString("NoOfDays").equalsIgnoreCase("null"))
	    		    			obj_BeanExpense.setNoOfDays(numFormat.format(e.getDouble("NoOfDays")).toString());
	    		    			
	    		    		if(!e.getString("NoOfNights").equalsIgnoreCase("null"))
	    		    			obj_BeanExpense.setNoOfNights(numFormat.format(e.getDouble("NoOfNights")).toString());
	    		    			
	    		    		if(!e.getString("IsPhotoAvailable").equalsIgnoreCase("null"))
		    		    		obj_BeanExpense.setIsPhotoAvailable(numFormat.format(e.getDouble("IsPhotoAvailable")).toString());
	    		    		
	    		    		if(!e.getString("Attachment_Extention").equalsIgnoreCase("null"))
		    		    		obj_BeanExpense.setAttachment_Extention(e.getString("Attachment_Extention").toString());
	    		    		
	    		    		if(!e.getString("AppRejRemark").equalsIgnoreCase("null"))
		    		    		obj_BeanExpense.setAppRejRemark(e.getString("AppRejRemark").toString());
	    		    		
	    		    		// This key contains a space and must match the server column exactly.
	    		    		if(!e.getString("Approved Amount").equalsIgnoreCase("null"))
	    		    			obj_BeanExpense.setApproved_x0020_Amount(numFormat.format(e.getDouble("Approved Amount")).toString());
	    		    		
	    		    		
	    		    		if(!e.getString("AdvanceAmt_Adjust").equalsIgnoreCase("null"))
		    		    		obj_BeanExpense.setAdvAdj(numFormat.format(e.getDouble("AdvanceAmt_Adjust")).toString());
	    		    		
	    		    		if(!e.getString("NetExpense_Amount").equalsIgnoreCase("null"))
		    		    		obj_BeanExpense.setAmtToBeRec(numFormat.format(e.getDouble("NetExpense_Amount")).toString());
	    		    		
	    		    		// A bean is added only after all its fields are set, so a row that
	    		    		// fails partway through is never added.
	    		    		listBeanExpenseItem.add(obj_BeanExpense);
	    		        }
	    		    }
				} catch (Exception e1) {
					Toast.makeText(Activity_ExpenseHistryList.this, "Unable to load expense list !!", Toast.LENGTH_LONG).show();
					
				}
				// This runs after the catch, so whatever rows parsed before a failure are still
				// shown. A malformed payload or a missing "Table" shows a toast and an empty or
				// partial list.
				adapter.notifyDataSetChanged();
	        }
		}
    }
    
    //####################################################################################################################
    //POPUL ELEMENT TO DISPLAY EXPENSE LIST 
	private class Adapter_ExpenseHistoryList extends BaseAdapter {
	
		/**
		 * These row widgets are looked up again on every getView call and hold whichever row was
		 * built last, so they are only meaningful inside that call.
		 */
		private View convertView;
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
		private TextView txtApplied_on;
		private TextView txtstatus;
		private TextView txtAppRemark;
		private TextView txtApprovedAmount;
		private CheckBox chk_selectexp;
		private ImageButton btn_selectexp;
		private TextView txtAdvAdj;
		private TextView txtAmtToBeRec;
		private TextView txtShow;
		
		public Adapter_ExpenseHistoryList(Context cnt) {
			this.context = cnt;
		}
	
		@Override
		public int getCount() {
			// Reads the shared activity list directly, so the count changes as soon as
			// onPostExecute fills it and notifies the adapter.
			return listBeanExpenseItem.size();
		}
	
		@Override
		public Object getItem(int position) {
			return listBeanExpenseItem.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			// The id is just the position; rows have no other stable id here.
			return position;
		}

		@Override
		public View getView(final int position, View convertview, ViewGroup parent) {
			
			Bean_Item_Expense obj_Beanexpense = (Bean_Item_Expense) listBeanExpenseItem
					.get(position);
			
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call, and the recycled view passed in as
			// convertview is not reused.
			convertView = layoutInflater.inflate(R.layout.list_item_expensehistory, null);
	
			txtDoc_No = (TextView) convertView.findViewById(R.id.txtDoc_No);
			txtFrom_Date = (TextView) convertView.findViewById(R.id.txtFrom_Date);
			txtTo_Date = (TextView) convertView.findViewById(R.id.txtTo_Date);
			txtActivity = (TextView) convertView.findViewById(R.id.txtActivity);
			txtProject = (TextView) convertView.findViewById(R.id.txtProject);
			txtExp_Type = (TextView) convertView.findViewById(R.id.txtExp_Type);
			txtTravel = (TextView) convertView.findViewById(R.id.txtTravel);
			txtHotel_Name = (TextView) convertView.findViewById(R.id.txtHotel_Name);
			txtLocation = (TextView) convertView.findViewById(R.id.txtLocation);
			txtDays = (TextView) convertView.findViewById(R.id.txtDays);
			txtNights = (TextView) convertView.findViewById(R.id.txtNights);
			txtAdditional_Info = (TextView) convertView.findViewById(R.id.txtAdditional_Info);
			txtPersons = (TextView) convertView.findViewById(R.id.txtPersons);
			txtPer_Name = (TextView) convertView.findViewById(R.id.txtPer_Name);
			txtAmount = (TextView) convertView.findViewById(R.id.txtAmount);
			txtApplied_on = (TextView) convertView.findViewById(R.id.txtApplied_on);
			txtstatus = (TextView) convertView.findViewById(R.id.txtstatus);
			txtAppRemark = (TextView) convertView.findViewById(R.id.txtAppRemark);
			txtApprovedAmount = (TextView) convertView.findViewById(R.id.txtApprovedAmount);
			btn_selectexp = (ImageButton) convertView.findViewById(R.id.btn_selectexp);
			txtAdvAdj = (TextView) convertView.findViewById(R.id.txtAdvAdj);
			txtAmtToBeRec = (TextView) convertView.findViewById(R.id.txtAmtToBeRec);
			
			
			// The listener captures this call's final position, so a tap always refers to the row
			// this view was built for.
			btn_selectexp.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					// Stored in the shared field and then used to read the tapped bean's document
					// number, serial number, date and attachment extension.
					SELECTED_ROW = position;
		            
		            String csv = ((Bean_Item_Expense) listBeanExpenseItem.get(SELECTED_ROW)).getDoc_No();
	
					Intent intent = new Intent(getBaseContext(), Activity_Expense_ViewImage.class);
					// Id is the row position sent as text, not a server key.
					intent.putExtra("Id", String.valueOf(SELECTED_ROW));
					intent.putExtra("DocNo", csv);
					intent.putExtra("DocSrNo", ((Bean_Item_Expense) listBeanExpenseItem.get(SELECTED_ROW)).getDoc_SrNo());
					intent.putExtra("DocDate", ((Bean_Item_Expense) listBeanExpenseItem.get(SELECTED_ROW)).getDoc_Date());
					intent.putExtra("Ext", ((Bean_Item_Expense)listBeanExpenseItem.get(SELECTED_ROW)).getAttachment_Extention());
						
					startActivity(intent);
				}
				
			});
       
			txtDoc_No.setText(obj_Beanexpense.getDoc_No());
			txtFrom_Date.setText((obj_Beanexpense.getFrom_Date()));
			txtTo_Date.setText((obj_Beanexpense.getTo_Date()));
			txtActivity.setText((obj_Beanexpense.getActivity_Name()));
			txtProject.setText((obj_Beanexpense.getProject_Name()));
			txtExp_Type.setText((obj_Beanexpense.getExpType_Name()));
			txtTravel.setText((obj_Beanexpense.getTravelMode_Name()));
			txtHotel_Name.setText((obj_Beanexpense.getHotelName()));
			txtLocation.setText((obj_Beanexpense.getLocation()));
			txtDays.setText((obj_Beanexpense.getNoOfDays()));
			txtNights.setText((obj_Beanexpense.getNoOfNights()));
			txtAdditional_Info.setText((obj_Beanexpense.getAdditionalInfo()));
			txtPersons.setText((obj_Beanexpense.getNoOfPerson()));
			txtPer_Name.setText((obj_Beanexpense.getNameOfPerson()));
			txtAmount.setText((obj_Beanexpense.getAmount()));
			txtApplied_on.setText((obj_Beanexpense.getCreatedOn()));
			txtstatus.setText((obj_Beanexpense.getLeave_Status()));
			txtAppRemark.setText((obj_Beanexpense.getAppRejRemark()));
			txtApprovedAmount.setText((obj_Beanexpense.getApproved_x0020_Amount()));
			txtAdvAdj.setText((obj_Beanexpense.getAdvAdj()));
			txtAmtToBeRec.setText((obj_Beanexpense.getAmtToBeRec()));
			
			// IsPhotoAvailable was formatted by numFormat, so a value of 0.0 arrives here as "0"
			// and hides the button. Any other stored value shows it.
			if(obj_Beanexpense.getIsPhotoAvailable().toString().equalsIgnoreCase("0")) {
				btn_selectexp.setVisibility(View.GONE);
			} else {
				btn_selectexp.setVisibility(View.VISIBLE);
			}
										
			return convertView;
		}
	}
}
