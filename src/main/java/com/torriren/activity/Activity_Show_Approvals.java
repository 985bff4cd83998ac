/*
 * Lists the approval levels loaded for the logged-in employee, each with a Tran_Name, an Emp_Name
 * and up to three approvers with their Mandatory_Ind values. onCreate binds an adapter to the
 * empty Arraylist_ApprovalLevel and starts getApprovalLevels. That task calls the
 * getApprovalLevels SOAP operation off the UI thread with the stored employee, client and
 * connection values. Back on the UI thread it turns each table row into a Bean_Approvar_level and
 * attaches a new adapter over the refilled list, or shows a toast when no table came back.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.Adapter_Show_ApprovalForm;
import com.torriren.bean.Bean_Approvar_level;
import com.torriren.bean.Bean_Approver_level2;
import com.torriren.support.Parser;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class Activity_Show_Approvals extends Activity implements View.OnClickListener
{
	private ListView List_Approvals;
	private ImageButton Back_Approvals;
	private ArrayList<Bean_Approvar_level> Arraylist_ApprovalLevel=new ArrayList<Bean_Approvar_level>();
	private ArrayList<Bean_Approver_level2> Arraylist_ApprovalLevel2=new ArrayList<Bean_Approver_level2>();
	private GetUserInfo obj_userInfo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_list_form);

		obj_userInfo=new GetUserInfo(getApplicationContext());
		
		List_Approvals=(ListView)findViewById(R.id.List_Approvals);
		// Bound before the fetch so the list has an adapter while it is empty; onPostExecute later
		// replaces it with a new adapter rather than notifying this one.
		Adapter_Show_ApprovalForm adapter_Approvals=new Adapter_Show_ApprovalForm(Activity_Show_Approvals.this, Arraylist_ApprovalLevel);
		List_Approvals.setAdapter(adapter_Approvals);
		Back_Approvals=(ImageButton)findViewById(R.id.Back_Approvals);
		
		Back_Approvals.setOnClickListener(this);
		
		new getApprovalLevels().execute();



	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity__show__approvals, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings)
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v)
	{
		// Only the back button is handled; it closes the screen.
		if(v==Back_Approvals)
		finish();
		
	}
	
	/**
	 * Started once from onCreate; the dialog shown in onPreExecute blocks touches and is dismissed
	 * in onPostExecute on both the data and toast paths.
	 */
	private class getApprovalLevels extends AsyncTask<Activity_Show_Approvals, Integer, String>
	{
		SoapObject tableRow;
		SoapObject itemtable;
		
		private ProgressDialog dialog;
		
		@Override
		protected String doInBackground(Activity_Show_Approvals... urls)
		{
			Object obj_ResponseXML=new Parser("getApprovalLevels").getApprovalLevels(obj_userInfo.getEmp_Code(),obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			
		
			try
			{
				// The table is taken from property 1, then property 0, of the response; failures
				// are swallowed and leave itemtable null, which onPostExecute reports as No
				// Records Found.
				SoapObject soap_obj=(SoapObject)obj_ResponseXML;
				soap_obj=(SoapObject)soap_obj.getProperty(1);
				itemtable = (SoapObject) soap_obj.getProperty(0);
				
				
			}
			catch (Exception e)
			{

			}
			
			
			return null;
		}

		
		@Override
		protected void onPostExecute(String result)
		{
			if(itemtable!=null)
			{
				int temp = itemtable.getPropertyCount();
				// Cleared only when a table arrived, so the toast path leaves the list as it was.
				Arraylist_ApprovalLevel.clear();
				try
				{
					for (int j = 0; j < temp; j++)
					{
						tableRow = (SoapObject) itemtable.getProperty(j);
						
						Bean_Approvar_level obj_bean=new Bean_Approvar_level();
						// Tran_Name and Emp_Name are required. If either is missing, the outer
						// catch ends parsing. Rows read before it stay in the list and are shown
						// through a new adapter.
						obj_bean.setTran_Name(tableRow.getProperty("Tran_Name").toString());
						obj_bean.setEmp_Name(tableRow.getProperty("Emp_Name").toString());
						// Each optional field has its own try, so a missing column leaves only
						// that field unset and the row is still added.
						try{obj_bean.setApprover1(tableRow.getProperty("Approver1").toString());}catch(Exception ex){}
						try{obj_bean.setApprover2(tableRow.getProperty("Approver2").toString());}catch(Exception ex){}
						try{obj_bean.setApprover3(tableRow.getProperty("Approver3").toString());}catch(Exception ex){}
						
						try{obj_bean.setMandatory_Ind1(tableRow.getProperty("Mandatory_Ind1").toString());}catch(Exception ex){}
						try{obj_bean.setMandatory_Ind2(tableRow.getProperty("Mandatory_Ind2").toString());}catch(Exception ex){}
						try{obj_bean.setMandatory_Ind3(tableRow.getProperty("Mandatory_Ind3").toString());}catch(Exception ex){}
					
						Arraylist_ApprovalLevel.add(obj_bean);
					}
					
					Adapter_Show_ApprovalForm adapter_Approvals=new Adapter_Show_ApprovalForm(Activity_Show_Approvals.this, Arraylist_ApprovalLevel);
					List_Approvals.setAdapter(adapter_Approvals);
				}
				catch(Exception ex)
				{
					Adapter_Show_ApprovalForm adapter_Approvals=new Adapter_Show_ApprovalForm(Activity_Show_Approvals.this, Arraylist_ApprovalLevel);
					List_Approvals.setAdapter(adapter_Approvals);
				}
			}
			else
			Toast.makeText(Activity_Show_Approvals.this, "No Records Found !",Toast.LENGTH_LONG).show();
				
			dialog.dismiss();

			

			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog(Activity_Show_Approvals.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(dialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			
			dialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
		}
	}


}
