package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.ApproveType;
import com.torriren.support.Parser;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_Approval  extends Activity implements View.OnClickListener {


	private ListView listView_Approval;
	private Spinner spinner_approve_type;

	/**
	 * These two lists are parallel: every add to one has a matching add to the other in the same
	 * order.
	 */
	private List<ApproveType> list_ApproveType = new ArrayList<ApproveType>();
	private List<String> list_ApproveTypeString = new ArrayList<String>();

	private ArrayAdapter<String> adapter_approveType;

	private LinearLayout layout_EmptyView;

	private boolean isViaNotification = false;

	private boolean isProgerssDialogShowing = true;

	private GetUserInfo obj_userInfo;

	/**
	 * Loads the approval types through the SOAP call and fills the type spinner on the UI thread.
	 */
	private class getApproveType extends AsyncTask<Activity_Approval, Integer, String> {

		private ProgressDialog dialog;
		private SoapObject itemtable,tableRow;

		@Override
		protected String doInBackground(Activity_Approval... params) {

			Object result = new Parser("getApplicationPendingForApprovalCombo").getApproveTypeData(obj_userInfo.getEmp_Code(),"A",obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

			try 
			{
				// the rows of the result table sit under the second property
				itemtable =(SoapObject) ((SoapObject) ((SoapObject) result).getProperty(1)).getProperty(0);
			} 
			catch (Exception e) 
			{

			}

			return null;
		}

		public getApproveType() 
		{

		}

		@Override
		protected void onPreExecute() {

			dialog =new ProgressDialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			// The dialog cannot be cancelled by the user, so only onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();

			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {

			list_ApproveType.clear();
			list_ApproveTypeString.clear();

			// Index 0 is a placeholder with no data, so the two lists stay index-aligned and
			// spinner position i maps to list_ApproveType.get(i).
			ApproveType obj_approveType = new ApproveType();

			list_ApproveType.add(obj_approveType);
			list_ApproveTypeString.add("Select Approve Type");

			// When the response could not be unpacked, the spinner keeps its previous adapter,
			// while the lists now hold only the placeholder.
			if(itemtable!=null)
			{
				int count=itemtable.getPropertyCount();

				for (int row = 0; row<count; row++) 
				{
					try 
					{
						tableRow = (SoapObject) itemtable.getProperty(row);
						ApproveType obj_approveTypes = new ApproveType();

						obj_approveTypes.setApproveType(tableRow.getProperty("Doc_Type").toString());
						obj_approveTypes.setDesc(tableRow.getProperty("Doc_Desc").toString());
						obj_approveTypes.setTotalRecord(tableRow.getProperty("TotRecord").toString());

						list_ApproveType.add(obj_approveTypes);
						// For Doc_Type "LV", Doc_Desc "Leave" and TotRecord "4", the label is
						// "(LV) Leave [No-4]".
						list_ApproveTypeString.add("(" + obj_approveTypes.getApproveType() + ") " + obj_approveTypes.getDesc() +" ["+"No-"+ obj_approveTypes.getTotalRecord() + "]");

					}
					catch (Exception e) 
					{
						// A row that fails to read ends the loop: rows before it are kept and the
						// rows after it are dropped.
						break;
					}
				}


				adapter_approveType = new ArrayAdapter<String>(Activity_Approval.this, R.layout.simpletext_for_spinner, list_ApproveTypeString);
				adapter_approveType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_approve_type.setAdapter(adapter_approveType);

				if (isViaNotification) 
				{
					for(int i=0; i<list_ApproveType.size();i++)
					{
						// Only the "Epunch" extra selects anything; it picks the first row whose
						// type is "EPNC". When there is no match, the selection stays as the
						// adapter set it.
						if(getIntent().getExtras().getString("PASSED_VALUE").equalsIgnoreCase("Epunch"))
						{
							if(list_ApproveType.get(i).getApproveType().equalsIgnoreCase("EPNC"))
							{
								spinner_approve_type.setSelection(i);
								break;
							}
						}
					}
				}
				else
				{
					spinner_approve_type.setSelection(0);
				}
			}

			// A size of 1 means only the placeholder was added, so no rows came back and the empty
			// view is shown instead of the list.
			if(list_ApproveTypeString.size() == 1)
			{
				layout_EmptyView.setVisibility(View.VISIBLE);
				listView_Approval.setVisibility(View.GONE);
			}
			else
			{
				layout_EmptyView.setVisibility(View.GONE);
				listView_Approval.setVisibility(View.VISIBLE);
			}



			dialog.dismiss();
			super.onPostExecute(result);
		}
	}


	/**
	 * Same as getApproveType, but the service returns JSON text with the rows under "Table".
	 */
	private class getApproveTypeJson extends AsyncTask<Activity_Approval, Integer, String> {

		private ProgressDialog dialog;
		private SoapObject tableRow;
		private Object return_data;
		private SoapObject itemtable;





		@Override
		protected String doInBackground(Activity_Approval... params) {

			String methodName="getApplicationPendingForApprovalComboJson";

			return_data = (Object) new Parser(methodName).getApproveTypeData(obj_userInfo.getEmp_Code(),"A",obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

			return null;
		}

		@Override
		protected void onPreExecute() {

			dialog =new ProgressDialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
		protected void onPostExecute(String result) {

			try 
			{
				// A null response becomes the text "null", which JSONObject rejects, so control
				// goes to the catch block.
				String returnText = String.valueOf(return_data);


				list_ApproveType.clear();
				list_ApproveTypeString.clear();


				ApproveType obj_approveType = new ApproveType();

				list_ApproveType.add(obj_approveType);
				list_ApproveTypeString.add("Select Approve Type");

				JSONObject jsonResponse;

				jsonResponse = new JSONObject(String.valueOf(returnText));

				JSONArray jsonArray = jsonResponse.getJSONArray("Table");


				// An empty "Table" array leaves only the placeholder, which triggers the empty
				// view below.
				if(jsonArray.length()!=0)
				{

					for(int i=0; i<jsonArray.length(); i++)
					{

						JSONObject jsonChildNode = jsonArray.getJSONObject(i);

						ApproveType obj_approveTypes = new ApproveType();

						// getString throws if a key is missing; the catch then leaves the rows
						// parsed so far in the lists.
						obj_approveTypes.setApproveType(jsonChildNode.getString("Doc_Type").toString());
						obj_approveTypes.setDesc(jsonChildNode.getString("Doc_Desc").toString());
						obj_approveTypes.setTotalRecord(jsonChildNode.getString("TotRecord").toString());

						list_ApproveType.add(obj_approveTypes);
						list_ApproveTypeString.add("(" + obj_approveTypes.getApproveType() + ") " + obj_approveTypes.getDesc() +" ["+"No-"+ obj_approveTypes.getTotalRecord() + "]");
					}

				}

			}
			catch (JSONException e) 
			{

				// After a parse failure, the spinner is still rebuilt below from whatever the
				// lists hold, which is at least the placeholder.
				dialog.dismiss();
				e.printStackTrace();
			}


			adapter_approveType = new ArrayAdapter<String>(Activity_Approval.this, R.layout.simpletext_for_spinner, list_ApproveTypeString);
			adapter_approveType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_approve_type.setAdapter(adapter_approveType);

			if (isViaNotification) 
			{
				for(int i=0; i<list_ApproveType.size();i++)
				{
					if(getIntent().getExtras().getString("PASSED_VALUE").equalsIgnoreCase("Epunch"))
					{
						if(list_ApproveType.get(i).getApproveType().equalsIgnoreCase("EPNC"))
						{
							spinner_approve_type.setSelection(i);
							break;
						}
					}
				}
			}
			else
			{
				spinner_approve_type.setSelection(0);
			}

			if(list_ApproveTypeString.size() == 1)
			{
				layout_EmptyView.setVisibility(View.VISIBLE);
				listView_Approval.setVisibility(View.GONE);
			}
			else
			{
				layout_EmptyView.setVisibility(View.GONE);
				listView_Approval.setVisibility(View.VISIBLE);
			}



			dialog.dismiss();
			super.onPostExecute(result);
		}
	}


	private class getApproveDetails extends AsyncTask<Activity_Approval, Integer, String> {

		private ProgressDialog dialog;


		@Override
		protected String doInBackground(Activity_Approval... params) {


			return null;
		}

		@Override
		protected void onPreExecute() {


			// When the flag is false, no dialog is created and dialog stays null.
			if(isProgerssDialogShowing)
			{
				dialog =new ProgressDialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setMessage("Loading. Please wait...");
				dialog.setIndeterminate(true);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();
			}


			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}



}
