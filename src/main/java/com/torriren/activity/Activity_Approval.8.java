package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;
import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.adapter.ApproveDetails;
import com.torriren.bean.Bean_Absentlist;
import com.torriren.bean.Bean_CapaciyDetails;
import com.torriren.bean.Bean_capacity_list;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * This screen lists items awaiting approval. It checks capacity for a selection and can show
 * capacity and absentee lists.
 */
public class Activity_Approval extends Activity implements View.OnClickListener{
	
	private ArrayList<ApproveDetails>list_ApproveDetails = new ArrayList<>();
	private Adapter_Approve adapter_listView_Approval;
	private boolean isProgerssDialogShowing = true;
	private GetUserInfo obj_userInfo;
	/**
	 * These fields are static, so they are shared by all instances and outlive the activity. Tasks
	 * read them when they run, not when they are created.
	 */
	public static String SelectedLeaveType="";
	/**
	 * -1 is the value before any row is chosen.
	 */
	public static int SelectedPosition  = -1;
	private List<Bean_CapaciyDetails>list_capacity=new ArrayList<Bean_CapaciyDetails>();
	private List<Bean_capacity_list>capacity_list=new ArrayList<Bean_capacity_list>();
	private List<Bean_Absentlist>list_Absent=new ArrayList<Bean_Absentlist>();
	private AdapterCapacity mAdapter;
	private AdapterAbsentlist mAbsadapter;

	
	private class Adapter_Approve extends BaseAdapter{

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
	
  }
