/*
 * Signs the user in and stores the session that GetUserInfo reads. onCreate first checks the
 * stored Islogin flag; if it is "YES" in any case, the dashboard opens without showing the form.
 * Otherwise onClick checks the fields and starts LoginAsyncTask, which calls getLogin in the
 * background and parses the reply on the main thread. An empty "Table" means the credentials were
 * not accepted. Otherwise the first row replaces any earlier row in the login table, and then the
 * dashboard opens.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.syvenix.sqlitedb.Constant;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.UserBean;
import com.torriren.support.Parser;
import com.torriren.utill.TorrirenPreference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sign in: the user's credentials go to the HR service; a known user is kept in the local login
 * table that GetUserInfo reads, and the dashboard opens. A user already signed in goes straight there.
 */
public class LoginActivity extends Activity implements OnClickListener
{
	private EditText edt_UserName, edt_Password;
	private Button btn_Login;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The return stops onCreate before setContentView, so the form fields are never bound for
		// a user who is already signed in.
		if (new GetUserInfo(getApplicationContext()).getIsLogin().equalsIgnoreCase("YES"))
		{
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.activity_login);
		edt_UserName = (EditText) findViewById(R.id.edt_UserName);
		edt_Password = (EditText) findViewById(R.id.edt_Password);
		btn_Login = (Button) findViewById(R.id.btn_Login);
		btn_Login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// The user name is trimmed but the password is not, so a password made only of spaces
		// passes this check and is sent as typed.
		if (edt_UserName.getText().toString().trim().equals(""))
		{
			edt_UserName.setError("Enter User Name");
			Toast.makeText(this, "Enter User Name", Toast.LENGTH_SHORT).show();
		}
		else if (edt_Password.getText().toString().equals(""))
		{
			edt_Password.setError("Enter Password");
			Toast.makeText(this, "Enter Password", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// The user name is trimmed here in the same way as in the check above.
			new LoginAsyncTask(edt_UserName.getText().toString().trim(), edt_Password.getText().toString()).execute();
		}
	}

	private class LoginAsyncTask extends AsyncTask<LoginActivity, Integer, String>
	{
		private ProgressDialog dialog;
		private final String UserId, Password;
		/**
		 * The reply is kept here instead of being returned from doInBackground, which always
		 * returns null. onPostExecute reads it after the background step has finished.
		 */
		private Object return_data;

		public LoginAsyncTask(String UserId, String Password)
		{
			this.UserId = UserId;
			this.Password = Password;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			dialog = new ProgressDialog(LoginActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Signing in. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(LoginActivity... params)
		{
			return_data = new Parser("ValidateUserLoginJson").getLogin(UserId, Password);
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			dialog.dismiss();
			// A null reply is treated as an unreachable server, not as wrong credentials.
			if (return_data == null)
			{
				Toast.makeText(LoginActivity.this, "Server not reachable!", Toast.LENGTH_LONG).show();
				return;
			}
			try
			{
				JSONArray Jarray_Table = new JSONObject(String.valueOf(return_data)).getJSONArray("Table");
				if (Jarray_Table.length() == 0)
				{
					Toast.makeText(LoginActivity.this, "Invalid User Name or Password!", Toast.LENGTH_LONG).show();
					return;
				}
				// Only the first row is used if the service returns more than one.
				JSONObject user = Jarray_Table.getJSONObject(0);
				UserBean bean = new UserBean();
				bean.setEmp_Code(user.getString("EMP_CODE"));
				bean.setShortName(user.getString("User_Name"));
				bean.setUser_Id(user.getString("User_ID"));
				// The bean keeps the typed password; only its hash is written to the stored row.
				bean.setPassword(Password);
				bean.setFullName(user.getString("FullName"));
				bean.setCompany_Code(user.getString("Company_Code"));
				bean.setCompany_Name(user.getString("Company_Name"));
				bean.setUserType(user.getString("User_Type"));
				bean.setUser_Type_Code(user.getString("User_Type_Code"));
				bean.setDateOfJoining(user.getString("DOJ"));
				ContentValues contentValue = new ContentValues();
				contentValue.put(Constant.EMP_Code, bean.getEmp_Code());
				contentValue.put(Constant.User_Name, bean.getShortName());
				contentValue.put(Constant.User_ID, bean.getUser_Id());
				contentValue.put(Constant.Password, TorrirenPreference.passwordHash(bean.getPassword()));
				contentValue.put(Constant.FullName, bean.getFullName());
				contentValue.put(Constant.Company_Code, bean.getCompany_Code());
				contentValue.put(Constant.Company_Name, bean.getCompany_Name());
				contentValue.put(Constant.User_Type, bean.getUserType());
				contentValue.put(Constant.User_Type_Code, bean.getUser_Type_Code());
				// ClientCode and Connection_String go straight from the reply into the row.
				// GetUserInfo reads them back for the service calls made by other screens.
				contentValue.put(Constant.ClientCode, user.getString("ClientCode"));
				contentValue.put(Constant.ConnectionString, user.getString("Connection_String"));
				contentValue.put(Constant.DOJ, bean.getDateOfJoining());
				// This flag is what lets the next launch skip the form in onCreate.
				contentValue.put(Constant.Islogin, "YES");
				// Deleting before inserting keeps at most one signed-in user in the table.
				getContentResolver().delete(Constant.URI_tbl_UserLogin, null, null);
				getContentResolver().insert(Constant.URI_tbl_UserLogin, contentValue);
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				finish();
			}
			catch (Exception e)
			{
				// A reply that is not JSON, or a first row missing any read key, ends here. All
				// keys are read before the delete and insert, so the table is left untouched in
				// that case.
				Toast.makeText(LoginActivity.this, "Login failed!", Toast.LENGTH_LONG).show();
			}
		}
	}
}
