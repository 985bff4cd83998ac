/*
 * Shows a list of newly joined employees fetched from a remote service and lets the user send a
 * wish message to one of them. onCreate binds the adapter to the still-empty shared list
 * listnewemployee and starts GetNewJoinee. That task's onPostExecute fills the list from the JSON
 * "Table" array and refreshes the adapter. Tapping a row opens ShowEmployeeDialog with that
 * employee's code and Base64 photo, and its send button starts SendWishMessage, which posts the
 * text together with the signed-in user's code. Each background task shows a ProgressDialog from
 * onPreExecute until onPostExecute, and onDestroy cancels the list task and dismisses its dialog.
 */
package com.torriren.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.MaterialBadgeView.MaterialBadgeTextView;
import com.torriren.R;
import com.torriren.bean.Bean_NewEmployee;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_NewEmployee extends AppCompatActivity {

	/**
	 * Supplies the client code, connection string and signed-in employee code passed to each
	 * Parser call below.
	 */
	private GetUserInfo obj_userInfo;
	private ImageView Back_meeting;

	private NewEmployeeAdapter NEAdapter;
	/**
	 * Kept as a field so onDestroy can cancel the fetch and close its progress dialog.
	 */
	private GetNewJoinee task_joinee;
	/**
	 * Rows on screen. They are written only in GetNewJoinee.onPostExecute on the UI thread and
	 * read by the adapter and the row click handlers.
	 */
	private ArrayList<Bean_NewEmployee> listnewemployee = new ArrayList<Bean_NewEmployee>();
	private ListView list_newemployee;
	private ArrayList<String> list_events = new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__new_employee);

		obj_userInfo = new GetUserInfo(Activity_NewEmployee.this);

		Back_meeting = (ImageView)findViewById(R.id.Back_meeting);

		list_newemployee = (ListView)findViewById(R.id.list_newemployee);
		// The adapter is attached while the list is still empty, so nothing is shown until
		// GetNewJoinee finishes.
		NEAdapter = new NewEmployeeAdapter(this);
		list_newemployee.setAdapter(NEAdapter);
		NEAdapter.notifyDataSetChanged();

		task_joinee = new GetNewJoinee();
		// Runs on every creation of the activity, so a recreated screen fetches the list again.
		task_joinee.execute();


		Back_meeting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// cancel(true) may interrupt the background call; dismissing the dialog here keeps it from
		// outliving the activity's window.
		if (task_joinee != null) {
			task_joinee.cancel(true);
			if (task_joinee.dialog != null && task_joinee.dialog.isShowing()) {
				task_joinee.dialog.dismiss();
			}
		}
		super.onDestroy();
	}

	/**
	 * Reads the outer listnewemployee directly, so clearing and refilling that list plus
	 * notifyDataSetChanged is all a refresh needs.
	 */
	private class NewEmployeeAdapter extends BaseAdapter{

		private Context mContext;

		NewEmployeeAdapter(Context c){
			mContext = c;
		}

		@Override
		public int getCount() {
			return listnewemployee.size();
		}

		@Override
		public Object getItem(int position) {
			return listnewemployee.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the ID, so IDs are not stable across reloads.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row view is inflated on every call, and convertView is not reused.
			View itemView = inflater.inflate(R.layout.listitem_newemployee, null);
			final Bean_NewEmployee obj = listnewemployee.get(position);

			ImageView img_empimg = (ImageView)itemView.findViewById(R.id.img_empimg);
			TextView txt_emp_name  = (TextView)itemView.findViewById(R.id.txt_emp_name);
			TextView txt_hod = (TextView)itemView.findViewById(R.id.txt_hod);
			TextView txt_dept = (TextView)itemView.findViewById(R.id.txt_dept);
			TextView txt_date = (TextView)itemView.findViewById(R.id.txt_date);
			LinearLayout layout_empinfo = (LinearLayout)itemView.findViewById(R.id.layout_emp);

			TextView txt_desig = (TextView)itemView.findViewById(R.id.txt_desig);
			TextView txt_branch = (TextView)itemView.findViewById(R.id.txt_branch);



			txt_emp_name.setText(obj.getEmpName());
			// Each label is a fixed prefix joined to the bean value; a null value shows as the
			// text "null".
			txt_hod.setText("Hod Name : "+obj.getHOD_Name());
			txt_dept.setText("Department : "+ obj.getDepartment());
			txt_date.setText("DOJ : "+obj.getDOJ());
			txt_desig.setText("Designation : "+obj.getDesignation());
			txt_branch.setText("Branch : "+obj.getBranch());

			// Only the layout_emp area of the row reacts to taps.
			layout_empinfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The bean is read again at click time by position, so it reflects the list's
					// content when the tap happens.
					String Empphoto = listnewemployee.get(position).getEmp_Photo().toString();
					String emp_code = listnewemployee.get(position).getEmpCode().toString();
					Calendar cal = Calendar.getInstance();
					int year = cal.get(Calendar.YEAR);
					int month = cal.get(Calendar.MONTH);
					int date = cal.get(Calendar.DATE);
					int hh = cal.get(Calendar.HOUR_OF_DAY);
					int mm = cal.get(Calendar.MINUTE);
					int ss = cal.get(Calendar.SECOND);
					SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					String alarm_date = fm.format(new Date(year - 1900, month , date, hh, mm, ss));

					// The raw Base64 string is passed through; ShowEmployeeDialog treats the text
					// "null" as no photo.
					ShowEmployeeDialog(emp_code, Empphoto);
				}
			});

			return itemView;
		}
	}

	private class GetNewJoinee extends AsyncTask<String, Integer, String>{

		private String c_id = "";
		private ProgressDialog dialog;
		public GetNewJoinee(){

		}

		@Override
		protected void onPreExecute() {
			// Touches outside cannot close the dialog, but the back key still can, because
			// ProgressDialog stays cancelable by default.
			dialog = new ProgressDialog(Activity_NewEmployee.this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Please wait...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			Object obj_Result = new Object();
			// String.valueOf turns a null result into "null". That text then fails JSON parsing
			// and ends in the catch branch below.
			obj_Result = new Parser("GetNewJoinee").GetNewJoinee(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
			return String.valueOf(obj_Result);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// The list is cleared before parsing, so a failed parse leaves it empty or partly
			// filled when the catch refreshes the adapter.
			listnewemployee.clear();
			try {
				String posts_string = String.valueOf(result);

				// Expected reply shape: {"Table":[{"EmpCode":...,"EmpName":...,...}]}.
				String JSON_SHIFTTYPES = "Table";
				//Here is the json object. We are converting our string into a Json Object
				JSONObject jsonobject = new JSONObject(String.valueOf(posts_string));
				//Here is the array used in the json object
				JSONArray jsonarray = jsonobject.getJSONArray(JSON_SHIFTTYPES);

				// An empty array closes the screen instead of showing an empty list.
				if (jsonarray.length() == 0) {
					onBackPressed();
				} else {
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject obj = jsonarray.getJSONObject(i);

						Bean_NewEmployee bean_NewEmployee = new Bean_NewEmployee();
						// getString throws on a missing key, which aborts the loop. Rows added
						// before that stay in the list, and the catch refreshes the adapter and
						// shows the exception message.
						bean_NewEmployee.setEmpCode(obj.getString("EmpCode"));
						bean_NewEmployee.setEmpName(obj.getString("EmpName"));
						bean_NewEmployee.setDepartment(obj.getString("Department"));
						// The joining date is reformatted by DateFormeter before it is stored, so
						// rows show the converted form.
						bean_NewEmployee.setDOJ(DateFormeter.StanderDateFormate(obj.getString("DOJ")));
						bean_NewEmployee.setHOD_Name(obj.getString("HOD_Name"));
						bean_NewEmployee.setDesignation(obj.getString("Designation"));
						bean_NewEmployee.setBranch(obj.getString("Branch"));
						bean_NewEmployee.setEmp_Photo(obj.getString("Emp_Photo"));


						listnewemployee.add(bean_NewEmployee);
					}
					list_newemployee.setAdapter(NEAdapter);
					NEAdapter.notifyDataSetChanged();
				}
			}catch (Exception e){
				NEAdapter.notifyDataSetChanged();
				Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Builds a full-screen dialog that cannot be cancelled; only btn_close dismisses it. emp is
	 * the recipient code handed to SendWishMessage.
	 */
	public void ShowEmployeeDialog(final String emp, String photo){
		final Dialog dialog = new Dialog(Activity_NewEmployee.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		// Reuses the dialog_emp_birthday layout and replaces its hint with "Enter Wish".
		dialog.setContentView(R.layout.dialog_emp_birthday);
		final ImageView btn_close = (ImageView) dialog.findViewById(R.id.btn_close);
		ImageView img_empimg = (ImageView)dialog.findViewById(R.id.img_empimg);

		final EditText edit_wish = (EditText)dialog.findViewById(R.id.edit_wish);
		MaterialBadgeTextView btn_send = (MaterialBadgeTextView)dialog.findViewById(R.id.btn_send);

		LinearLayout layout_birthdaywish= (LinearLayout)dialog.findViewById(R.id.layout_birthdaywish);

		edit_wish.setHint("Enter Wish");


		// A missing photo arrives as the literal text "null", in any letter case, and leaves the
		// image view unchanged.
		if(!photo.equalsIgnoreCase("null")){
			try {
				// decodeByteArray returns null for bytes it cannot decode, so bm.getByteCount then
				// throws. The catch shows a toast and leaves the activity without showing the
				// dialog.
				byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
				Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				ByteBuffer buffer = ByteBuffer.allocate(bm.getByteCount());
				bm.copyPixelsToBuffer(buffer);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The displayed bitmap is the photo re-encoded as JPEG at quality 100 and decoded
				// again.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] byteArray = baos.toByteArray();
				img_empimg.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));


			}catch (Exception e){
				Toast.makeText(getBaseContext(),"Error TO Download Employee Photo",Toast.LENGTH_LONG).show();
				onBackPressed();
				return;
			}
		}

		// Only an exactly empty field is rejected, so text made only of spaces is still sent.
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(!edit_wish.getText().toString().equalsIgnoreCase("")){
					String wishmsg = edit_wish.getText().toString();
					// Each tap starts a new task, so repeated taps send the message repeatedly.
					new SendWishMessage(emp,wishmsg).execute();
				}else {
					Toast.makeText(getApplicationContext(),"Please Enter Wish Massege...",Toast.LENGTH_LONG).show();
				}
			}
		});

		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(!edit_wish.getText().toString().equalsIgnoreCase("")){
					String wishmsg = edit_wish.getText().toString();
					new SendWishMessage(emp,wishmsg).execute();
				}else{
					Toast.makeText(getApplicationContext(),"Please Enter Wish Massege...",Toast.LENGTH_LONG).show();
				}
			}
		});

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				dialog.dismiss();
			}
		});
		// The window is sized to fill the screen and given its animation style before show(), so
		// both apply when the dialog first appears.
		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setBackgroundDrawableResource(android.R.color.white);
		window.getAttributes().windowAnimations = R.style.myDialogAnim;
		dialog.show();
	}

	/**
	 * Sends one wish message for a single recipient and reports the outcome in a toast.
	 */
	private class SendWishMessage extends AsyncTask<String, Integer, String>{

		private String mEmpcode = "";
		private String msg = "";
		private ProgressDialog dialog ;
		public SendWishMessage(String Empcode,String msg){

			mEmpcode=Empcode;
			this.msg = msg;
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_NewEmployee.this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Please wait...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			Object obj_Result = new Object();
			// Arguments in order: client code, connection string, recipient code, message text and
			// the sender's own employee code.
			obj_Result = new Parser("SendWishMessage").SendWishMessage(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String(),mEmpcode,msg,obj_userInfo.getEmp_Code());
			return String.valueOf(obj_Result);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();

			// Only a reply of "1" counts as sent; any other reply shows a failure message.
			if(result.equalsIgnoreCase("1")){
				// On success the toast text is the raw reply itself, "1".
				Toast.makeText(getApplicationContext(),result,Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(getApplicationContext(),"Failed To Send Wish",Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Fetches one employee's photo by code and opens ShowEmployeeDialog with it.
	 */
	private class GetEmpPhoto extends AsyncTask<String, Integer, String>{

		private String empcode = "";
		private ProgressDialog dialog;
		public GetEmpPhoto(String empcode){
			this.empcode = empcode;
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Activity_NewEmployee.this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("Please wait...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			Object obj_Result = new Object();
			obj_Result = new Parser("GetEmpPhoto").GetEmpPhoto(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String(),empcode);
			return String.valueOf(obj_Result);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();

			String ss = result.toString();
			// A reply equal to "anytype{}" in any case shows the no-photo toast. Any other reply,
			// an empty one included, is passed as the photo with an empty employee code, so a wish
			// sent from that dialog carries an empty recipient.
			if(ss.equalsIgnoreCase("anytype{}") && !ss.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),"No Photo Available...",Toast.LENGTH_LONG).show();
			}else{
					ShowEmployeeDialog("",ss);
			}
		}
	}

}
