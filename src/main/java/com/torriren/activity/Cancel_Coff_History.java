/*
 * Shows the signed-in employee's open COFF entries for the current year and lets them cancel one.
 * onStart runs getOpenLeave, which calls Parser off the UI thread, turns the returned SoapObject
 * rows into BeanLeave items in movieItems and binds them to a Cancel_CoffAdapter. The cancel
 * button checks that some item is selected and opens a confirm dialog. Its Yes button reads the
 * entry at the static selectedPosition and runs CancelLeaveAsyncTask, which on a "Success" reply
 * shows a success dialog and reloads the list. DialogSubmitConfirm serves both dialogs and uses an
 * indicator value to pick what each button does.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.torriren.adapter.Cancel_CoffAdapter;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.BeanLeave;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Cancel_Coff_History extends Activity {
	
	private ListView HistoryListView;
	/**
	 * Rows on screen. getOpenLeave clears and refills this list, and the adapter is built over the
	 * same instance, so notifyDataSetChanged is enough to redraw after a change.
	 */
	private List<BeanLeave> movieItems = new ArrayList<BeanLeave>();
	/**
	 * Index into movieItems that the confirm dialog's Yes handler reads. It must be a valid index
	 * when Yes is pressed; it is reset to -1 after a successful cancel.
	 */
	public  static int selectedPosition=-1;
	private Cancel_CoffAdapter CancelLeaveAdapter;
	private ImageButton BtnBack;
	private TextView tv_header;
	private GetUserInfo obj_userInfo;
	private Button cancelLeaveBTN;
	final String MSG_SUCCESS_CANCEL="Your COFF is Cancelled sucessfully.Do you want to Continue?";
	/**
	 * Passed as Indicator to DialogSubmitConfirm so the shared button handlers know they serve the
	 * after-cancel dialog.
	 */
	final int MSG_SUCCESS_INDICATOR=0;
	final String MSG_CONFIRM_CANCEL="Are your sure you want to cancel selected COFF ?";
	/**
	 * Indicator for the "are you sure" dialog, whose Yes button starts the cancel request.
	 */
	final int MSG_CONFIRM_CANCEL_INDICATOR=1;
	/**
	 * Document number and serial of the chosen entry, copied from movieItems just before
	 * CancelLeaveAsyncTask starts.
	 */
	private String SelectedLeaveAppNO="";
	private String SelectedItemNO="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_cancel__coff__history);

		obj_userInfo=new GetUserInfo(getApplicationContext());
		HistoryListView=(ListView)findViewById(R.id.listViewHistory);
		BtnBack=(ImageButton)findViewById(R.id.Back_LeaveCancel);
		tv_header=(TextView)findViewById(R.id.header_LeaveCancel);
		cancelLeaveBTN=(Button)findViewById(R.id.btn_cancelLeave);
		BtnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// The button only confirms here; the request is sent from the dialog's Yes handler.
		cancelLeaveBTN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkAndDelete();
			}
		});
		
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onStart() {
		// Runs each time the activity becomes visible, so the list is fetched again after
		// returning to this screen.
		new getOpenLeave().execute();
		super.onStart();
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	
	/**
	 * Counts items whose isSelected flag is set. For example, two rows with one ticked give a
	 * count of 1, so the confirm dialog opens; with none ticked only a toast is shown.
	 */
	private void checkAndDelete()
	{
		int SelectedItemCount=0;
		for (int i =0 ; i < movieItems.size(); i++) {
			if(movieItems.get(i).isSelected()){
				SelectedItemCount+=1;
				
			}
		}
		if (SelectedItemCount > 0) {
			DialogSubmitConfirm(MSG_CONFIRM_CANCEL, MSG_CONFIRM_CANCEL_INDICATOR);
		}
		else
		{
			Toast.makeText(this, "First select your Leave you applied!", Toast.LENGTH_LONG).show();
		}
	}
	
	private void cancelLeave(){
		int deletedCount=0;
		for (int i=0;i<movieItems.size();i++) {
			if(movieItems.get(i).isSelected()){
				movieItems.remove(i);
				deletedCount+=1;
				
			}
			
		}
		if(deletedCount>0){
			CancelLeaveAdapter.notifyDataSetChanged();
			DialogSubmitConfirm(MSG_SUCCESS_CANCEL, MSG_SUCCESS_INDICATOR);
			
			
			
		}
		
	}
	private void setShiftChangeData() {
		BeanLeave ore=new BeanLeave();
		ore.setLeaveAppNo("1509010004");
		ore.setItemNo("1");
		ore.setMonth("sep-15");
		ore.setLeaveType("CL");
		ore.setHalf("Full");
		ore.setDays("1");
		ore.setFromDate("26-sep-15");
		ore.setFromTime("");
		ore.setToDate("26-sep-15");
		ore.setToTime("");
		ore.setRemarks("For Personal & Family Problem");
		ore.setAppliedOn("25-sep-15 11:22");
		ore.setStatus("Open");
		BeanLeave ore1=new BeanLeave();
		ore1.setLeaveAppNo("1509010032");
		ore1.setItemNo("1");
		ore1.setMonth("sep-15");
		ore1.setLeaveType("SHL");
		ore1.setHalf("Short");
		ore1.setDays("0");
		ore1.setFromDate("24-Aug-15");
		ore1.setFromTime("10:30 AM");
		ore1.setToDate("24-Aug-15");
		ore1.setToTime("11:30 AM");
		ore1.setRemarks("Going For Cheakup to Doctor");
		ore1.setAppliedOn("28-Aug-15 15:07");
		ore1.setStatus("Open");
		
		movieItems.add(ore);
		movieItems.add(ore1);
	}
	
	/**
	 * Makes the list tall enough to show every row at once. It measures each adapter row at the
	 * list's width and adds divider gaps. For example, 3 rows of 100px and a 2px divider give 300
	 * + 2*2 = 304px.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
	    ListAdapter listAdapter = listView.getAdapter();
	    if (listAdapter == null) {
	        // pre-condition
	        return;
	    }

	    int totalHeight = 0;
	    View view = null;
	    // The list's current width in AT_MOST mode, so rows wrap at the list's width and report
	    // their wrapped height.
	    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
	    for (int i = 0; i < listAdapter.getCount(); i++) {
	        // Passes the previously measured view back as convertView, so an adapter that recycles
	        // can reuse it.
	        view = listAdapter.getView(i, view, listView);
	        if (i == 0)
	            view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
	                    ViewGroup.LayoutParams.WRAP_CONTENT));

	        view.measure(desiredWidth,  View.MeasureSpec.UNSPECIFIED);
	        totalHeight += view.getMeasuredHeight();
	    }
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    // Dividers only sit between rows, hence count - 1 of them.
	    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
	    listView.setLayoutParams(params);
	    listView.requestLayout();
	}
	
	/**
	 * One-button dialog that cannot be dismissed by back or outside taps. Ok closes it and, after
	 * one second, leaves the activity through onBackPressed.
	 */
	private void DialogThanku(String message,String title)
	{
		final MaterialDialog dialog=new MaterialDialog(this);
        dialog.content(message)
        .title(title)
        .btnText("", "Ok")  
        .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
    	.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
        .btnTextSize(15.5f, 15.5f)               
        .showAnim(Torriren_Suporter.dilaogIN)               
        .dismissAnim(Torriren_Suporter.dialogOUT)
        .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        
        dialog.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    Handler h;
                    @Override
                    public void onBtnRightClick() {
                    	dialog.dismiss();
                    	  // The Handler is created inside the click callback on the main thread.
                    	  // Its posted Runnable therefore runs on the main thread even though
                    	  // postDelayed is called from the worker thread, which onBackPressed
                    	  // requires.
                    	  h = new Handler();

                   	     new Thread(new Runnable(){

                   	    	  public void run(){

                   	    	  h.postDelayed(new Runnable(){

                   	      		     public void run(){

                   	       		   
                   	      		     onBackPressed();

                   	      		  }

                   	      		    }, 1000);

                   	    	  }

                   	      		  }).start();	
                    }
                });
	}
	/**
	 * Two-button dialog whose buttons act on Indicator. No (left): for the success dialog, leaves
	 * the screen after one second; for the confirm dialog, just closes. Yes (right): for the
	 * success dialog, reloads the list; for the confirm dialog, sends the cancel request for the
	 * selected entry.
	 */
	private void DialogSubmitConfirm(String message,final int Indicator)
	{
		final MaterialDialog dialog=new MaterialDialog(this);
        dialog.content(message)
        .title("Confirm !")
        .btnText("No", "Yes")  
        .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
    	.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
        .btnTextSize(15.5f, 15.5f)               
        .showAnim(Torriren_Suporter.dilaogIN)               
        .dismissAnim(Torriren_Suporter.dialogOUT)
        .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
			Handler h;
			@Override
			public void onBtnLeftClick() {
				switch (Indicator) {
				case MSG_SUCCESS_INDICATOR:
					dialog.dismiss();
					 h = new Handler();

	                   	    new Thread(new Runnable(){

	                   	    	  public void run(){

	                   	     h.postDelayed(new Runnable(){

	                   	      		     public void run(){

	                   	       		   
	                   	      		   onBackPressed();

	                   	      		  }

	                   	      		    }, 1000);

	                   	    	  }

	                   	      		  }).start();
					break;
				case MSG_CONFIRM_CANCEL_INDICATOR:
					dialog.dismiss();
					
					break;

				default:
					break;
				}
			
				
				
			}
		});
        dialog.setOnBtnRightClickL(
                new OnBtnRightClickL() {
					Handler h;
                    @Override
                    public void onBtnRightClick() {
                    	switch (Indicator) {
    					case MSG_SUCCESS_INDICATOR:
    						dialog.dismiss();
    						new getOpenLeave().execute();
    						break;
    					case MSG_CONFIRM_CANCEL_INDICATOR:
    						dialog.dismiss();
    						selectedPosition=selectedPosition;
    						// The server identifies an entry by document number plus serial, so
    						// both are read from the row at selectedPosition.
    						SelectedLeaveAppNO=movieItems.get(selectedPosition).getLeaveAppNo();
    						SelectedItemNO=movieItems.get(selectedPosition).getItemNo();
    						new CancelLeaveAsyncTask(SelectedLeaveAppNO,SelectedItemNO).execute();
    						break;

    					default:
    						break;
    					}
                    }
                });
	}
	
	// Loads the open COFF entries that can still be cancelled
	private class getOpenLeave extends AsyncTask<LeaveHistoryActivity, Integer, String>{

		/**
		 * Progress spinner shown from onPreExecute until onPostExecute, with cancel and outside
		 * taps turned off.
		 */
		private ProgressDialog dialog ;
		private Object responses;
		private SoapObject tableRow,itemtable;
		
		
		@Override
		protected String doInBackground(LeaveHistoryActivity... arg0) {
			Calendar now1=Calendar.getInstance();
			int curretn_year=now1.get(Calendar.YEAR);
			Parser sp=new Parser("sprocLeaveForCancel");
			responses=sp.getLeaveHistory(obj_userInfo.getEmp_Code(), String.valueOf(curretn_year), "cof",obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			 
			try
			{
				SoapObject obj=(SoapObject)responses;
				itemtable=(SoapObject)obj.getProperty(1);
				itemtable=(SoapObject)itemtable.getProperty(0);
			}
			catch(Exception e)
			{
			}
			
			
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			
			
			// A null table is reported as "No Record Found", and that dialog's Ok button then
			// leaves the screen.
			if(itemtable!=null){
				int DataSize=itemtable.getPropertyCount();
				
				// Cleared before refilling, so a reload replaces the rows instead of appending.
				movieItems.clear();
				
				for(int k=0;k<DataSize;k++){
					try
					{
						tableRow=(SoapObject)itemtable.getProperty(k);
						BeanLeave new_obj=new BeanLeave();
						
						new_obj.setLeaveAppNo(tableRow.getProperty("Doc_No").toString());
						new_obj.setItemNo(tableRow.getProperty("Doc_SrNo").toString());
						new_obj.setLeaveType(tableRow.getProperty("Leave_Type").toString());
						new_obj.setHalf(tableRow.getProperty("Day_Type").toString());
						new_obj.setFromDate(DateFormeter.StanderDateFormate(tableRow.getProperty("From_Date").toString()));
						new_obj.setToDate(DateFormeter.StanderDateFormate(tableRow.getProperty("To_Date").toString()));
						new_obj.setTotalHours(tableRow.getProperty("Total_Hours").toString());
						// A Remarks value whose text is anytype{} is stored as an empty remark.
						if(tableRow.getProperty("Remarks").toString().equalsIgnoreCase("anytype{}")){
							new_obj.setRemarks("");
						}
						else{
							new_obj.setRemarks(tableRow.getProperty("Remarks").toString());
						}
						
						new_obj.setAppliedOn(DateFormeter.StanderTime(tableRow.getProperty("CreatedOn").toString()));
						new_obj.setStatus(tableRow.getProperty("Leave_Status").toString());
						new_obj.setMonth(DateFormeter.StanderMonthYearFormate(tableRow.getProperty("From_Date").toString()));
								
						// From_Time and To_Time are read only when the row has a property with
						// that name; otherwise those fields keep the BeanLeave defaults.
						for(int p=0;p<tableRow.getPropertyCount();p++)
						{
							PropertyInfo property=new PropertyInfo();
							tableRow.getPropertyInfo(p, property);
							String PropertyName=property.getName();
							if(property.getName().equalsIgnoreCase("From_Time"))
							{
								new_obj.setFromTime(DateFormeter.StanderTimeOnly(tableRow.getProperty("From_Time").toString()));
							}
							else if(property.getName().equalsIgnoreCase("To_Time"))
							{
								new_obj.setToTime(DateFormeter.StanderTimeOnly(tableRow.getProperty("To_Time").toString()));
							}
						}
						
						
						movieItems.add(new_obj);
						
					}
					catch(Exception ex){
						// stop reading rows at the first malformed one
						break;
					}
				
				}
				// A new adapter is attached on every load. The height is then recomputed because
				// the row count may have changed.
				CancelLeaveAdapter = new Cancel_CoffAdapter(Cancel_Coff_History.this, movieItems);
				HistoryListView.setAdapter(CancelLeaveAdapter);
				CancelLeaveAdapter.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(HistoryListView);
				CancelLeaveAdapter.notifyDataSetChanged();
			}
			else
			{
				DialogThanku("There is no Open COFF to be Cancelled !!", "No Record Found");
				
			}
			// Runs in both branches, so the spinner closes whether or not rows were found.
			dialog.dismiss();
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(Cancel_Coff_History.this,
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
	 * Sends the cancel request for one entry, identified by the document number and serial given
	 * to the constructor.
	 */
	private class CancelLeaveAsyncTask extends AsyncTask<LeaveHistoryActivity, Integer, String>{

		private ProgressDialog dialog ;
		private String leaveAppNo;
		private String leaveAppItemNo;
		private Object responses;
		private SoapObject tableRow,itemtable;
		
		public CancelLeaveAsyncTask(String LeaveAppNo,String leaveAppItemNo) {
			this.leaveAppNo=LeaveAppNo;
			this.leaveAppItemNo=leaveAppItemNo;
		}
		
		
		@Override
		protected String doInBackground(LeaveHistoryActivity... arg0) {
			
			// Returns the reply string unchanged; onPostExecute decides success from it.
			Parser sp=new Parser("CancelCoffApplication");
			String responseMain=sp.CancelLeave(obj_userInfo.getEmp_Code(), leaveAppNo,leaveAppItemNo,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			
			return responseMain;
		}
		@Override
		protected void onPostExecute(String result) {
			
			
			// Success is detected by the substring "Success". Any other reply only closes the
			// spinner, with no message shown.
			if(result.contains("Success"))
			{
				
					// Shows the success dialog, reloads the list so the cancelled entry drops out,
					// and clears the selection.
					DialogSubmitConfirm(MSG_SUCCESS_CANCEL, MSG_SUCCESS_INDICATOR);
					new getOpenLeave().execute();
					selectedPosition=-1;
				
			}
			dialog.dismiss();
			super.onPostExecute(result);
		}
		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(Cancel_Coff_History.this,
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
