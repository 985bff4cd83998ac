/*
 * Shows the current user's shift change applications for the current year and cancels the one the
 * user picks through a remote service. Each onStart runs getShiftChangeHistoryHistoryJson, which
 * fetches rows in the background, parses them into BeanShiftChange items in the shared movieItems
 * list and rebinds the list view. The cancel button checks that some row is flagged selected, then
 * asks for confirmation. On Yes, the row at the static selectedPosition supplies the application
 * and item numbers to CancelShifChangeAsyncTask. A success reply opens a dialog whose buttons
 * reload the list. selectedPosition must hold a valid index into movieItems before Yes is pressed.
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
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.adapter.CancelShiftchangeAdapter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.BeanShiftChange;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class CancelShiftChangeActivity extends Activity
{
	/**
	 * Wraps movieItems for the list view; a fresh instance replaces it on each successful load, so
	 * a reference held to an earlier one stops being the bound adapter.
	 */
	private CancelShiftchangeAdapter cancelshiftChangeAdapter;
	/**
	 * Row list shared by the load tasks, checkAndDelete, cancelShift and both confirm dialogs; the
	 * AsyncTasks change it only in onPostExecute, so every access stays on the main thread.
	 */
	private List<BeanShiftChange> movieItems = new ArrayList<BeanShiftChange>();
	private ListView listViewCancel;
	private ImageButton backBTN;
	private Button cancelShiftBTN;
	private GetUserInfo obj_userInfo;
	private String SelectedLeaveAppNO;
	private String SelectedItemNO;
	/**
	 * Index of the row whose numbers are sent on cancel, with -1 meaning none; it is reset to -1
	 * after a successful cancel and, being static, outlives this activity instance.
	 */
	public static int selectedPosition = -1;
	final String MSG_SUCCESS_CANCEL = "Your Shift Change Application is Canceled Successfully.Do you want to Continue?";
	/**
	 * Indicator 0 marks the success message: both dialog buttons reload the list.
	 */
	final int MSG_SUCCESS_INDICATOR = 0;
	final String MSG_CONFIRM_CANCEL = "Are your sure you want to cancel selected shift?";
	/**
	 * Indicator 1 marks the confirm question: Yes starts the cancel request and No only closes the
	 * dialog.
	 */
	final int MSG_CONFIRM_CANCEL_INDICATOR = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_cancel_shiftchange);
		obj_userInfo = new GetUserInfo(
				getApplicationContext());
		backBTN = (ImageButton) findViewById(R.id.Back_cancelshift);
		listViewCancel = (ListView) findViewById(R.id.listViewCancelShift);
		cancelShiftBTN = (Button) findViewById(R.id.btn_cancelshift);
		// Bound while movieItems is still empty, so later notifyDataSetChanged calls always have
		// an adapter to reach.
		cancelshiftChangeAdapter = new CancelShiftchangeAdapter(
				CancelShiftChangeActivity.this, movieItems);
		listViewCancel.setAdapter(cancelshiftChangeAdapter);
		cancelshiftChangeAdapter.notifyDataSetChanged();
		setListViewHeightBasedOnChildren(listViewCancel);
		cancelshiftChangeAdapter.notifyDataSetChanged();
		backBTN.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		cancelShiftBTN.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				checkAndDelete();
			}
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs on every start, so coming back to this screen from another one refetches the list.
		new getShiftChangeHistoryHistoryJson().execute();
	}

	@Override
	public void onBackPressed()
	{
		finish();
		super.onBackPressed();
	}

	/**
	 * Counts the rows flagged selected and opens the confirm dialog only when there is at least
	 * one; the cancel request itself later reads selectedPosition rather than these flags.
	 */
	private void checkAndDelete()
	{
		int cnt = 0;
		for ( int i = 0; i < movieItems.size(); i++ )
		{
			if ( movieItems.get( i ).isSelected() )
			{
				cnt++;
			}
		}
		if ( cnt > 0 )
		{
			DialogSubmitConfirm( MSG_CONFIRM_CANCEL, MSG_CONFIRM_CANCEL_INDICATOR );
		}
		else
		{
			Toast.makeText( CancelShiftChangeActivity.this,
					"First select your shift you applied!", Toast.LENGTH_LONG )
					.show();
		}
	}

	/**
	 * Drops the flagged rows from the local list and shows the success dialog only if something
	 * was removed.
	 */
	private void cancelShift()
	{
		int cnt = 0;
		for ( int i = 0; i < movieItems.size(); i++ )
		{
			if ( movieItems.get( i ).isSelected() )
			{
				movieItems.remove( i );
				cnt++;
			}
		}
		if ( cnt > 0 )
		{
			cancelshiftChangeAdapter.notifyDataSetChanged();
			ConfirmDialog( MSG_SUCCESS_CANCEL, MSG_SUCCESS_INDICATOR );
		}
	}

	/**
	 * AlertDialog form of the same two-indicator confirm flow as DialogSubmitConfirm; it cannot be
	 * cancelled, so the user must press Yes or No.
	 */
	private void ConfirmDialog( String message, final int indicator )
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(
				CancelShiftChangeActivity.this );
		builder.setMessage( message )
				.setCancelable( false )
				.setPositiveButton( "Yes", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int id )
					{
						if ( indicator == MSG_SUCCESS_INDICATOR )
						{
							new getShiftChangeHistoryHistoryJson().execute();
							dialog.dismiss();
						}
						else if ( indicator == MSG_CONFIRM_CANCEL_INDICATOR )
						{
							dialog.dismiss();
							// Needs 0 <= selectedPosition < movieItems.size(), otherwise List.get
							// throws IndexOutOfBoundsException.
							SelectedLeaveAppNO = movieItems
									.get( selectedPosition ).getApplicationNo();
							SelectedItemNO = movieItems.get( selectedPosition )
									.getItemNo().toString();
							new CancelShifChangeAsyncTask(SelectedLeaveAppNO, SelectedItemNO).execute();
						}
					}
				} )
				.setNegativeButton( "No", new DialogInterface.OnClickListener()
				{
					public void onClick( DialogInterface dialog, int id )
					{
						if ( indicator == MSG_SUCCESS_INDICATOR )
						{
							dialog.dismiss();
							new getShiftChangeHistoryHistoryJson().execute();
						}
						else if ( indicator == MSG_CONFIRM_CANCEL_INDICATOR )
						{
							dialog.dismiss();
						}
					}
				} );
		AlertDialog alert = builder.create();
		// The animation style goes on the window attributes before show so it applies to the
		// entrance.
		alert.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
		alert.show();
	}

	/**
	 * SOAP form of the load, calling sprocLeaveForCancel with the same arguments as the JSON task.
	 */
	private class getShiftChangeHistoryHistory extends
			AsyncTask<LeaveHistoryActivity, Integer, String>
	{
		private ProgressDialog dialog;
		private SoapObject itemtable;
		private SoapObject tableRow;

		@Override
		protected String doInBackground( LeaveHistoryActivity... params )
		{
			Calendar now = Calendar.getInstance();
			int year = now.get( Calendar.YEAR );
			Object response = new Parser( "sprocLeaveForCancel" )
					.getLeaveHistory(obj_userInfo.getEmp_Code(),
							String.valueOf( year ), "SC",obj_userInfo.getClient_code(),obj_userInfo.getConnection_String() );
			try
			{
				// Walks the response as property 1, then property 0 of that, to reach the row
				// table; any exception leaves itemtable null, which onPostExecute reports as no
				// applications found.
				itemtable = (SoapObject) ((SoapObject) ((SoapObject) response).getProperty( 1 )).getProperty( 0 );
			}

			catch ( Exception e )
			{

			}
			return null;
		}

		@Override
		protected void onPostExecute( String result )
		{
			// Clearing first keeps repeated loads from duplicating rows.
			movieItems.clear();
			if ( itemtable != null )
			{
				int itemcount = itemtable.getPropertyCount();
				movieItems.clear();
				for ( int i = 0; i < itemcount; i++ )
				{
					try
					{
						tableRow = (SoapObject) itemtable.getProperty( i );

						BeanShiftChange item = new BeanShiftChange();
						item.setApplicationNo( tableRow.getProperty("Doc_No").toString() );
						item.setMonth( tableRow.getProperty("Shift_Change_Date").toString() );
						item.setType( tableRow.getProperty("Doc_Type").toString() );
						item.setShiftRequired( tableRow.getProperty("New_Shift_Code").toString() );
						item.setDate( tableRow.getProperty("Shift_Change_Date").toString() );
						item.setRemarks( tableRow.getProperty("Remarks").toString() );
						item.setAppliedOn( tableRow.getProperty("Doc_Date").toString() );
						item.setStatus( tableRow.getProperty("Leave_Status").toString() );
						item.setItemNo( tableRow.getProperty("Doc_SrNo").toString() );

						movieItems.add( item );
					}
					catch ( Exception e )
					{
						// Stops at the first row that lacks a field or fails the cast; rows read
						// before it are kept.
						break;
					}
				}
				cancelshiftChangeAdapter = new CancelShiftchangeAdapter(
						CancelShiftChangeActivity.this, movieItems );
				listViewCancel.setAdapter( cancelshiftChangeAdapter );
				cancelshiftChangeAdapter.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(listViewCancel);
				cancelshiftChangeAdapter.notifyDataSetChanged();
			}
			else
			{
				Toast.makeText( CancelShiftChangeActivity.this,
						"No  ShiftChange Application Found !",
						Toast.LENGTH_LONG ).show();
			}

			// Rebinds even when nothing was found, so an empty result also empties the screen.
			cancelshiftChangeAdapter = new CancelShiftchangeAdapter(
					CancelShiftChangeActivity.this, movieItems );
			listViewCancel.setAdapter( cancelshiftChangeAdapter );
			cancelshiftChangeAdapter.notifyDataSetChanged();
			setListViewHeightBasedOnChildren(listViewCancel);
			cancelshiftChangeAdapter.notifyDataSetChanged();
			dialog.dismiss();
			super.onPostExecute( result );
		}

		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog( CancelShiftChangeActivity.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar );
			dialog.setProgressStyle( android.app.ProgressDialog.STYLE_SPINNER );
			dialog.setMessage( "Loading. Please wait..." );
			dialog.setIndeterminate( true );
			dialog.setCanceledOnTouchOutside( false );
			dialog.setCancelable( false );
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate( Integer... values )
		{
			super.onProgressUpdate( values );
		}
	}

	private class getShiftChangeHistoryHistoryJson extends
			AsyncTask<LeaveHistoryActivity, Integer, String>
	{
		private ProgressDialog dialog;
		private SoapObject itemtable;
		private SoapObject tableRow;
		/**
		 * Raw service reply, stored by doInBackground and read on the main thread in
		 * onPostExecute.
		 */
		private Object return_data;

		@Override
		protected String doInBackground( LeaveHistoryActivity... params )
		{
			Calendar now = Calendar.getInstance();
			int year = now.get( Calendar.YEAR );
			// Sends employee code, the current year as text, document type "SC", client code and
			// connection string; the year comes from the device clock.
			return_data = new Parser( "sprocLeaveForCancelJson" )
					.getLeaveHistory(obj_userInfo.getEmp_Code(),
							String.valueOf( year ), "SC",obj_userInfo.getClient_code(),obj_userInfo.getConnection_String() );
			return null;
		}

		@Override
		protected void onPostExecute( String result )
		{
			// Closing the spinner first lets any dialog opened below appear without it in the way.
			dialog.dismiss();
			super.onPostExecute( result );
			try
			{
				// String.valueOf turns a null reply into "null", which new JSONArray rejects with
				// JSONException, so a missing reply lands in the catch below.
				String st = String.valueOf( return_data );
				movieItems.clear();
				JSONArray jsonarray = new JSONArray( st );
				// With no rows, the dialog's Ok button leaves the activity about a second later.
				if ( jsonarray.length() == 0 )
				{
					movieItems.clear();
					cancelshiftChangeAdapter.notifyDataSetChanged();
					DialogThanku( "There is no ShiftChange to Cancel !!",
							"No Records Found" );
				}
				else
				{
					// Numeric ids come back as doubles; print them without grouping or fraction digits
					NumberFormat formatter = NumberFormat.getInstance();
					// With grouping off and no minimum fraction digits, a Doc_No of 12350000010.0
					// prints as "12350000010", not "12,350,000,010" or "1.235000001E10".
					formatter.setGroupingUsed( false );
					formatter.setMinimumFractionDigits( 0 );
					for ( int i = 0; i < jsonarray.length(); i++ )
					{
						JSONObject jsonobject = jsonarray.getJSONObject( i );

						BeanShiftChange item = new BeanShiftChange();
						// getDouble and getString throw JSONException for a missing or
						// unconvertible key, which ends the whole loop; rows added before that
						// stay in movieItems.
						item.setApplicationNo( formatter.format( jsonobject.getDouble("Doc_No") ) );
						// Month and Date are both filled from Shift_Change_Date.
						item.setMonth( jsonobject.getString("Shift_Change_Date").toString() );
						item.setType( jsonobject.getString("Doc_Type").toString() );
						item.setShiftRequired( jsonobject.getString("New_Shift_Code").toString() );
						item.setDate( jsonobject.getString("Shift_Change_Date").toString() );
						item.setRemarks( jsonobject.getString("Remarks").toString() );
						item.setAppliedOn( jsonobject.getString("Doc_Date").toString() );
						item.setStatus( jsonobject.getString("Leave_Status").toString() );
						item.setItemNo( formatter.format( jsonobject.getDouble("Doc_SrNo") ).toString() );
						movieItems.add( item );
					}
					cancelshiftChangeAdapter = new CancelShiftchangeAdapter(
							CancelShiftChangeActivity.this, movieItems );
					listViewCancel.setAdapter( cancelshiftChangeAdapter );
					cancelshiftChangeAdapter.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(listViewCancel);
					cancelshiftChangeAdapter.notifyDataSetChanged();
				}
			}
			catch ( JSONException e1 )
			{
				// On a parse failure the current adapter is only notified and resized, not
				// rebuilt.
				e1.printStackTrace();
				cancelshiftChangeAdapter.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(listViewCancel);
			}
		}

		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog( CancelShiftChangeActivity.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar );
			dialog.setProgressStyle( android.app.ProgressDialog.STYLE_SPINNER );
			dialog.setMessage( "Loading. Please wait..." );
			dialog.setIndeterminate( true );
			dialog.setCanceledOnTouchOutside( false );
			dialog.setCancelable( false );
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate( Integer... values )
		{
			super.onProgressUpdate( values );
		}
	}

	/**
	 * Sends a cancel for one application item and hands the service reply string to onPostExecute.
	 */
	private class CancelShifChangeAsyncTask extends
			AsyncTask<CancelMisspunchActivity, Integer, String>
	{
		private ProgressDialog dialog;
		private String leaveAppNo;
		private String leaveAppItemNo;
		private SoapObject itemtable;
		private SoapObject tableRow;

		public CancelShifChangeAsyncTask( String leaveAppNo_p,
				String leaveAppItemNo_p )
		{
			leaveAppNo = leaveAppNo_p;
			leaveAppItemNo = leaveAppItemNo_p;
		}

		@Override
		protected String doInBackground( CancelMisspunchActivity... params )
		{
			// Arguments are employee code, application number, item number, client code and
			// connection string, in that order.
			String response = new Parser( "CancelShiftChangeApplication" ).CancelShiftChange (obj_userInfo.getEmp_Code() ,leaveAppNo,leaveAppItemNo,obj_userInfo.getClient_code(), obj_userInfo.getConnection_String() );
			return response;
		}

		@Override
		protected void onPostExecute( String result )
		{
			dialog.dismiss();
			super.onPostExecute( result );
			// Success is judged by the reply containing the substring "Success"; any other reply
			// shows an error toast.
			if ( result.contains( "Success" ) )
			{
				DialogSubmitConfirm( MSG_SUCCESS_CANCEL, MSG_SUCCESS_INDICATOR );
				// Clears the selection so the old index is not reused against the reloaded list.
				selectedPosition = -1;
				cancelshiftChangeAdapter.notifyDataSetChanged();
			}
			else
			{
				Toast.makeText( CancelShiftChangeActivity.this, "Error While Canceling the Application ", Toast.LENGTH_LONG ).show();
			}
		}

		@Override
		protected void onPreExecute()
		{
			dialog = new ProgressDialog( CancelShiftChangeActivity.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar );
			dialog.setProgressStyle( android.app.ProgressDialog.STYLE_SPINNER );
			dialog.setMessage( "Loading. Please wait..." );
			dialog.setIndeterminate( true );
			dialog.setCanceledOnTouchOutside( false );
			dialog.setCancelable( false );
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate( Integer... values )
		{
			super.onProgressUpdate( values );
		}
	}

	/**
	 * Adds two fixed sample rows to movieItems without notifying the adapter and without setting
	 * an item number.
	 */
	private void setShiftChangeData()
	{
		BeanShiftChange item = new BeanShiftChange();
		item.setApplicationNo( "12350000010" );
		item.setMonth( "sep-15" );
		item.setType( "SC" );
		item.setShiftRequired( "G2" );
		item.setDate( "27-sep-15" );
		item.setRemarks( "Test Data" );
		item.setAppliedOn( "26-sep-15" );
		item.setStatus( "Open" );
		BeanShiftChange item2 = new BeanShiftChange();
		item2.setApplicationNo( "12350000012" );
		item2.setMonth( "sep-15" );
		item2.setType( "SC" );
		item2.setShiftRequired( "G4" );
		item2.setDate( "29-sep-15" );
		item2.setRemarks( "Test Data" );
		item2.setAppliedOn( "28-sep-15" );
		item2.setStatus( "Open" );
		movieItems.add( item );
		movieItems.add( item2 );
	}

	// Sizes the list view to the total height of all its rows
	private void setListViewHeightBasedOnChildren( ListView listView )
	{
		// With no adapter there is nothing to measure.
		ListAdapter listAdapter = listView.getAdapter();
		if ( listAdapter == null )
		{
			// pre-condition
			return;
		}

		int totalHeight = 0;
		// Width comes from the list's current width, which is 0 if the list has not been laid out
		// yet.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec( listView.getWidth(),
				View.MeasureSpec.AT_MOST );
		View listItem = null;
		for ( int i = 0; i < listAdapter.getCount(); i++ )
		{
			// Passing the previous row back as the convert view lets the adapter reuse it while
			// measuring.
			listItem = listAdapter.getView( i, listItem, listView );
			// Only the first row view is given explicit layout params.
			if ( i == 0 )
				listItem.setLayoutParams( new ViewGroup.LayoutParams( desiredWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT ) );

			// The width spec uses AT_MOST mode, so rows wrap at the list's width.
			listItem.measure( desiredWidth, View.MeasureSpec.UNSPECIFIED );
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows: 3 rows of 100 px with a 2 px divider give
		// 300 + 2 × 2 = 304 px.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams( params );
		// Asks for a new layout pass so the new height takes effect.
		listView.requestLayout();
	}

	/**
	 * One-button notice (empty left text, "Ok" on the right); Ok closes the dialog, then
	 * onBackPressed runs about 1000 ms later, ending the activity.
	 */
	private void DialogThanku( String msg, String title )
	{
		final MaterialDialog dialog = new MaterialDialog( this );
		dialog.content( msg ).title( title ).btnText( "", "Ok" )
				.titleTextColor( getResources().getColor( R.color.color_dailog_tiltle ) )
				.btnTextColor( getResources().getColor( R.color.color_dailog_Nagative_btn ),getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize( 15.5f, 15.5f ).showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim( Torriren_Suporter.dialogOUT).show();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside( false);
		dialog.setOnBtnRightClickL( new OnBtnRightClickL()
		{

			private Handler handler;

			@Override
			public void onBtnRightClick()
			{
				dialog.dismiss();
				// Created inside the click callback on the main thread, so the delayed
				// onBackPressed posted from the worker thread runs on the main thread.
				handler = new Handler();
				new Thread( new Runnable()
				{

					@Override
					public void run()
					{
						handler.postDelayed( new Runnable()
						{

							@Override
							public void run()
							{
								onBackPressed();
							}
						}, 1000 );

					}
				} ).start();
			}
		} );
	}

	/**
	 * Material-style confirm with "No" on the left and "Yes" on the right, using the same
	 * indicator values as ConfirmDialog; it cannot be dismissed by Back or an outside touch.
	 */
	private void DialogSubmitConfirm( String msg, final int ind )
	{
		final MaterialDialog dialog = new MaterialDialog( this );
		dialog.content( msg ).title( "Confirm !" ).btnText( "No", "Yes" )
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f,15.5f).showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();
		dialog.setCancelable( false );
		dialog.setCanceledOnTouchOutside( false );
		dialog.setOnBtnLeftClickL( new OnBtnLeftClickL()
		{

			private Handler handler;


			@Override
			public void onBtnLeftClick()
			{
				// For the success message even "No" reloads, so the list always refreshes after a
				// cancel.
				if ( ind == MSG_SUCCESS_INDICATOR )
				{
					dialog.dismiss();
					new getShiftChangeHistoryHistoryJson().execute();
				}
				else if ( ind == MSG_CONFIRM_CANCEL_INDICATOR )
				{
					dialog.dismiss();
				}
			}
		} );
		dialog.setOnBtnRightClickL( new OnBtnRightClickL()
		{
			private Handler handler;

			@Override
			public void onBtnRightClick()
			{
				if ( ind == MSG_SUCCESS_INDICATOR )
				{
					new getShiftChangeHistoryHistoryJson().execute();
					dialog.dismiss();
				}
				else if ( ind == MSG_CONFIRM_CANCEL_INDICATOR )
				{
					dialog.dismiss();
					// Same precondition as ConfirmDialog: selectedPosition must index an existing
					// row.
					SelectedLeaveAppNO = movieItems.get( selectedPosition).getApplicationNo();
					SelectedItemNO = movieItems.get( selectedPosition).getItemNo().toString();
					new CancelShifChangeAsyncTask(SelectedLeaveAppNO, SelectedItemNO).execute();
				}
			}
		} );

	}
}
