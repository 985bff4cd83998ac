package com.torriren.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.Adapter_PreiouslyLeaveHistory;
import com.torriren.adapter.ApproveDetails;
import com.torriren.bean.Bean_Previous_Approval_History;
import com.torriren.bean.Epunch_Approval_Bean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Activity_Approval extends Activity implements View.OnClickListener {
	public static String SelectedLeaveType = "";
	/**
	 * Index into list_ApproveDetails for the row the menu acts on; -1 means no row, and it must
	 * hold a valid index before an item is chosen, or get() throws.
	 */
	public static int selectedItem = -1;
	private ImageButton btn_back;
	protected AdapterEpunchApproval epunchAdapter;
	private GetUserInfo obj_userInfo;
	private ArrayList<ApproveDetails> list_ApproveDetails = new ArrayList<ApproveDetails>();

	private ArrayList<Epunch_Approval_Bean> Epuch_details_list = new ArrayList<Epunch_Approval_Bean>();

	private boolean is_validatePeriodLock = false;// Using For validate PeriodLock.
	
	ArrayList<Bean_Previous_Approval_History> list_Previous_History = new ArrayList<Bean_Previous_Approval_History>();

	/**
	 * E A => Employee Name Assending
	 * E D => Employee Name Deccending
	 * T A => Time Assending
	 * T D => Time Deccending
	 * D A => Date Assending
	 * D D => Date Deccending
	 * */

	/** This Method is Sorting any kind of Values
	 * */
	private void SortingBy(final String CODE) {

		// Codes are two letters with no space, for example "EA" or "DD". An unknown code compares
		// every pair as equal, and since Collections.sort is stable the list keeps its order.
		Collections.sort(Epuch_details_list, new Comparator<Epunch_Approval_Bean>() {
			@Override
			public int compare(Epunch_Approval_Bean lhs,
					Epunch_Approval_Bean rhs) {
				if(CODE.equals("EA")){
					return lhs.getEmpName().compareToIgnoreCase(rhs.getEmpName());
				}else if(CODE.equals("ED")){
					return rhs.getEmpName().compareToIgnoreCase(lhs.getEmpName());
				}else if(CODE.equals("DA") || CODE.equals("TA")){
					return lhs.getPunchDate().compareTo(rhs.getPunchDate());
				}else if(CODE.equals("DD") || CODE.equals("TD")){
					return rhs.getPunchDate().compareTo(lhs.getPunchDate());
				}
				return 0;
			}
		});
		// The list is sorted in place, so the adapter only needs telling that its data changed.
		epunchAdapter.notifyDataSetChanged();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	public void onBackPressed() {
		finish();
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		
		// Items are matched by their title text in onContextItemSelected, not by item id, so these
		// titles must stay in step with the strings compared there.
		menu.add(0, 0, 0, "Approve");
		menu.add(0, 1, 0,"Reject");
		menu.add(0, 2, 0, "Previous Approval History");
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();


		// The types LA, Cof, MP, OSD and SC are handled only when is_validatePeriodLock is true;
		// otherwise choosing any item does nothing, yet the selection is still consumed.
		if (!SelectedLeaveType.equalsIgnoreCase("LA")
				&& !SelectedLeaveType.equalsIgnoreCase("Cof")
				&& !SelectedLeaveType.equalsIgnoreCase("MP")
				&& !SelectedLeaveType.equalsIgnoreCase("OSD")
				&& !SelectedLeaveType.equalsIgnoreCase("SC")) {

			if (item.getTitle().toString().equalsIgnoreCase("Approve")) {

				if (SelectedLeaveType.equalsIgnoreCase("LA") || SelectedLeaveType.equalsIgnoreCase("COF")) {
					String strApplication_From = list_ApproveDetails
							.get(selectedItem).getDocNo();
					String strApplication_To = list_ApproveDetails
							.get(selectedItem).getDocSrNo();
					new GetCapacityJson(strApplication_From, strApplication_To)
							.execute();

				} else {
					ApproveRejectDialog("Approve");
				}
			} else if (item.getTitle().toString().equalsIgnoreCase("Reject")) {
				ApproveRejectDialog("Reject");
			}

			else if (item.getTitle().toString().equalsIgnoreCase("Previous Approval History")) {

				// OT and CERN send getDT() as the history date; every other type sends
				// getDocDate().
				if (SelectedLeaveType.equalsIgnoreCase("OT")
						|| SelectedLeaveType.equalsIgnoreCase("CERN")) {
					new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails
							.get(selectedItem).getDocNo(), list_ApproveDetails
							.get(selectedItem).getDocSrNo(),
							list_ApproveDetails.get(selectedItem).getDT(),

							obj_userInfo.getClient_code(), obj_userInfo
							.getConnection_String()).execute();
				} else {
					new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails
							.get(selectedItem).getDocNo(), list_ApproveDetails
							.get(selectedItem).getDocSrNo(),
							list_ApproveDetails.get(selectedItem).getDocDate(),

							obj_userInfo.getClient_code(), obj_userInfo
							.getConnection_String()).execute();
				}
			}
		}else{
			if(is_validatePeriodLock){ // validate PeriodLock.
				if (item.getTitle().toString().equalsIgnoreCase("Approve")) {

					if (SelectedLeaveType.equalsIgnoreCase("LA") || SelectedLeaveType.equalsIgnoreCase("COF")) {
						String strApplication_From = list_ApproveDetails
								.get(selectedItem).getDocNo();
						String strApplication_To = list_ApproveDetails
								.get(selectedItem).getDocSrNo();
						new GetCapacityJson(strApplication_From, strApplication_To)
								.execute();

					} else {
						ApproveRejectDialog("Approve");
					}
				} else if (item.getTitle().toString().equalsIgnoreCase("Reject")) {
					ApproveRejectDialog("Reject");
				}

				else if (item.getTitle().toString().equalsIgnoreCase("Previous Approval History")) {

					if (SelectedLeaveType.equalsIgnoreCase("OT")
							|| SelectedLeaveType.equalsIgnoreCase("CERN")) {
						new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails
								.get(selectedItem).getDocNo(), list_ApproveDetails
								.get(selectedItem).getDocSrNo(),
								list_ApproveDetails.get(selectedItem).getDT(),

								obj_userInfo.getClient_code(), obj_userInfo
								.getConnection_String()).execute();
					} else {
						new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails
								.get(selectedItem).getDocNo(), list_ApproveDetails
								.get(selectedItem).getDocSrNo(),
								list_ApproveDetails.get(selectedItem).getDocDate(),

								obj_userInfo.getClient_code(), obj_userInfo
								.getConnection_String()).execute();
					}
				}
			}
		}


		// Always true, so the context menu selection is never passed on.
		return true;

	}

	public void Dialogue_Show_Previously_Approvals() {
		 final Dialog dialog_prev_approvals = new Dialog(Activity_Approval.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
		 dialog_prev_approvals.setContentView(R.layout.dialogue_previously_approve);
		 dialog_prev_approvals.setCancelable(true);
		 
		 ListView  listview = (ListView)dialog_prev_approvals.findViewById(R.id.ListView);
		 listview.setAdapter(new Adapter_PreiouslyLeaveHistory(Activity_Approval.this, list_Previous_History));
		 
		ImageButton btn_Back = (ImageButton) dialog_prev_approvals.findViewById(R.id.Btn_Back);
		btn_Back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_prev_approvals.dismiss();
			}
		});
		 
		 // Set before show() so the animation is used when the dialog opens.
		 dialog_prev_approvals.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		 dialog_prev_approvals.show();
		 // Called after show() so the full-width layout applies to the window that is actually
		 // displayed.
		 dialog_prev_approvals.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	 }

	@Override
	public void onClick(View v) {
		// Compares by reference, so only the stored btn_back instance triggers going back.
		if(v==btn_back){
			onBackPressed();
		}

	}
}
