/*
 * Collects an exit request: two date buttons that start at today and open a date picker, plus a
 * reason box. Save checks that the reason is not blank and starts SaveExitRequest. That task sends
 * the employee's identifiers, both button texts and the reason through Parser, then shows the
 * service's reply. The screen closes only when that reply contains "Success".
 */
package com.torriren.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The exit (resignation) request: the resignation date, the last working date and the reason go
 * to the service, which answers whether the request was saved.
 */
public class Activity_ExitReqestApplication extends AppCompatActivity implements View.OnClickListener {

    private Button btn_ResignationDate, btn_LastWorkingDate, btn_SaveExitRequest;
    private EditText edt_Reason;
    /**
     * Locale.US keeps the month abbreviation in English whatever the device language, so the
     * button text, which is what gets sent, always has one form.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exitrequest_application);
        btn_ResignationDate = (Button) findViewById(R.id.btn_ResignationDate);
        btn_LastWorkingDate = (Button) findViewById(R.id.btn_LastWorkingDate);
        btn_SaveExitRequest = (Button) findViewById(R.id.btn_SaveExitRequest);
        edt_Reason = (EditText) findViewById(R.id.edt_Reason);
        findViewById(R.id.Back_ExitApp).setOnClickListener(this);
        btn_ResignationDate.setOnClickListener(this);
        btn_LastWorkingDate.setOnClickListener(this);
        btn_SaveExitRequest.setOnClickListener(this);
        Calendar today = Calendar.getInstance();
        btn_ResignationDate.setText(format.format(today.getTime()));
        btn_LastWorkingDate.setText(format.format(today.getTime()));
    }

    @Override
    public void onClick(View v) {
        if (v == btn_ResignationDate || v == btn_LastWorkingDate) {
            final Button btn = (Button) v;
            // The picker always opens on today's date, not on the date already shown on the tapped
            // button.
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    Calendar picked = Calendar.getInstance();
                    // DatePicker months are 0-based like Calendar's, so they pass straight
                    // through; for example, the picker's month 2 formats as "Mar".
                    picked.set(year, month, day);
                    btn.setText(format.format(picked.getTime()));
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (v == btn_SaveExitRequest) {
            // Whitespace-only reasons are rejected, but the reason is sent as typed, untrimmed.
            if (edt_Reason.getText().toString().trim().length() == 0) {
                Toast.makeText(this, "Please enter the reason for leaving", Toast.LENGTH_LONG).show();
            } else {
                new SaveExitRequest().execute();
            }
        } else {
            // The only other registered view is the back button Back_ExitApp.
            onBackPressed();
        }
    }

    private class SaveExitRequest extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_ExitReqestApplication.this);
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            GetUserInfo info = new GetUserInfo(getApplicationContext());
            // The dates go as the button texts, so they keep the dd-MMM-yyyy form; a null reply
            // becomes the text "null".
            return String.valueOf(new Parser("SaveExitRequest").SaveExitRequest(info.getClient_code(), info.getConnection_String(),
                    info.getCompany_Code(), info.getEmp_Code(), btn_ResignationDate.getText().toString(),
                    btn_LastWorkingDate.getText().toString(), edt_Reason.getText().toString()));
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            // Any reply without "Success", including "null", keeps the screen open with its inputs
            // so the user can try again.
            if (result.contains("Success")) {
                finish();
            }
        }
    }
}
