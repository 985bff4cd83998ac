/*
 * Lets the employee pick a place and then records a punch in or out there. Both pick buttons start
 * a screen for a result with the same request code. onActivityResult reads PLACE_NAME, ADDRESS and
 * Geofence_Id from whichever screen returns RESULT_OK. The punch buttons send only once LOCATION
 * is non-empty. A reply containing "Successfully" clears the place, so the next punch needs a new
 * pick.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.support.Parser;

/**
 * The e-punch screen: the place of the punch is picked from the geofences allowed for the employee
 * (GeoFenceEpunch) or from the places near by (NearByPlacesMap); a punch in or out is then saved
 * there for approval.
 */
public class Epunch extends Activity implements View.OnClickListener {

	/**
	 * Shared by both pickers because their replies are read in the same way.
	 */
	private static final int PLACE_REQUEST = 1;
	private Button btn_GeoFence, btn_NearBy, btn_PunchIn, btn_PunchOut;
	private TextView txt_EpunchPlace;
	private GetUserInfo obj_userInfo;
	/**
	 * An empty LOCATION means no place is picked; onClick checks only this field. Geofence_Id is
	 * null when the returning screen sets no such extra.
	 */
	private String LOCATION = "", Geofence_Id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_epunch);
		obj_userInfo = new GetUserInfo(getApplicationContext());
		txt_EpunchPlace = (TextView) findViewById(R.id.txt_EpunchPlace);
		btn_GeoFence = (Button) findViewById(R.id.btn_GeoFence);
		btn_NearBy = (Button) findViewById(R.id.btn_NearBy);
		btn_PunchIn = (Button) findViewById(R.id.btn_PunchIn);
		btn_PunchOut = (Button) findViewById(R.id.btn_PunchOut);
		btn_GeoFence.setOnClickListener(this);
		btn_NearBy.setOnClickListener(this);
		btn_PunchIn.setOnClickListener(this);
		btn_PunchOut.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_GeoFence) {
			startActivityForResult(new Intent(this, GeoFenceEpunch.class), PLACE_REQUEST);
		} else if (v == btn_NearBy) {
			startActivityForResult(new Intent(this, NearByPlacesMap.class), PLACE_REQUEST);
		} else if (LOCATION.equals("")) {
			Toast.makeText(this, "Please Select Location First", Toast.LENGTH_LONG).show();
		} else {
			// Any other view that reaches here is sent as "OUT"; only the four buttons have this
			// listener.
			new SaveEpunch(v == btn_PunchIn ? "IN" : "OUT").execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PLACE_REQUEST && resultCode == RESULT_OK) {
			// For example, "Head Office" and "Main Gate" give "Head Office - Main Gate". A missing
			// extra appears as "null" in the text.
			LOCATION = data.getStringExtra("PLACE_NAME") + " - " + data.getStringExtra("ADDRESS");
			Geofence_Id = data.getStringExtra("Geofence_Id");
			txt_EpunchPlace.setText(LOCATION);
		}
	}

	private class SaveEpunch extends AsyncTask<Epunch, Integer, String> {
		private ProgressDialog dialog;
		private final String mPunchType;

		SaveEpunch(String punchType) {
			mPunchType = punchType;
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Epunch.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setMessage("Loading. Please wait...");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Epunch... params) {
			return new Parser("SaveEPunch").SaveEPunch(obj_userInfo.getEmp_Code(), mPunchType, LOCATION, Geofence_Id,
					obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			Toast.makeText(Epunch.this, result, Toast.LENGTH_LONG).show();
			// This match is case-sensitive. On any other reply the picked place stays, so the user
			// can retry without picking again.
			if (result.contains("Successfully")) {
				LOCATION = "";
				txt_EpunchPlace.setText("");
			}
			super.onPostExecute(result);
		}
	}
}
