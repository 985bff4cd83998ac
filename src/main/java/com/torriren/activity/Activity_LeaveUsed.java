/*
 * Shows, for the current month, each employee's leave used, short leave and comp-off earned, as
 * the service reports them for the signed-in head. onCreate formats the month, shows it in
 * txt_month and passes that same text to GetEmpLeaveUsedDetails. That task sends the month with
 * the head's client code, connection string, company code and employee code through Parser. It
 * then parses the "Table" array into list_used and sets the adapter.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_UsedLeave;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Leave used, short leave taken and comp-off earned this month by each employee of the head's
 * departments.
 */
public class Activity_LeaveUsed extends AppCompatActivity {

    private ListView listview_leaveused;
    private TextView txt_month;
    private ArrayList<Bean_UsedLeave> list_used = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__leave_used);
        listview_leaveused = (ListView) findViewById(R.id.listview_leaveused);
        txt_month = (TextView) findViewById(R.id.txt_month);
        // Locale.US gives an English month abbreviation, a hyphen and the four-digit year; the
        // service receives exactly this text.
        txt_month.setText(new SimpleDateFormat("MMM-yyyy", Locale.US).format(new Date()));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The month reaches doInBackground as month[0]; it is read from the label, so the label
        // and the request always name the same month.
        new GetEmpLeaveUsedDetails().execute(txt_month.getText().toString());
    }

    private class GetEmpLeaveUsedDetails extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_LeaveUsed.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setMessage("Loading. Please wait...");
            dialog.setCancelable(false);
            // Not cancelable; onPostExecute dismisses it before parsing.
            dialog.show();
        }

        @Override
        protected String doInBackground(String... month) {
            GetUserInfo info = new GetUserInfo(Activity_LeaveUsed.this);
            // String.valueOf makes a null reply the text "null", which fails to parse and ends in
            // the toast.
            return String.valueOf(new Parser("GetEmpLeaveUsedDetails").GetEmpLeaveUsedDetails(info.getClient_code(),
                    info.getConnection_String(), info.getCompany_Code(), info.getEmp_Code(), month[0]));
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            try {
                JSONArray json = new JSONObject(result).getJSONArray("Table");
                for (int i = 0; i < json.length(); i++) {
                    JSONObject c = json.getJSONObject(i);
                    Bean_UsedLeave bean = new Bean_UsedLeave();
                    // getString throws on a missing key, so one incomplete row stops the whole
                    // load.
                    bean.setEMP_CODE(c.getString("EMP_CODE"));
                    bean.setEmp_Name(c.getString("Emp_Name"));
                    bean.setLeaveUsed(c.getString("LeaveUsed"));
                    bean.setShortLeave(c.getString("ShortLeave"));
                    bean.setCOFFEarned(c.getString("COFFEarned"));
                    list_used.add(bean);
                }
                // Reached only when every row parsed; an empty "Table" shows an empty list without
                // a message.
                listview_leaveused.setAdapter(new Adapter_ListView());
            } catch (Exception e) {
                // No adapter is set on failure, so rows parsed before the error are never shown.
                Toast.makeText(Activity_LeaveUsed.this, "Unable to load leave details. Please try again.", Toast.LENGTH_LONG).show();
            }
        }
    }

    private class Adapter_ListView extends BaseAdapter {

        @Override
        public int getCount() {
            return list_used.size();
        }

        @Override
        public Object getItem(int position) {
            return list_used.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row each time instead of reusing convertView; the same row layout
            // serves the other head lists, with txt_line2 holding short leave and comp-off
            // together.
            View Convertview = getLayoutInflater().inflate(R.layout.listitem_hod_row, null);
            Bean_UsedLeave object = list_used.get(position);
            ((TextView) Convertview.findViewById(R.id.emp_name)).setText(object.getEmp_Name() + " (" + object.getEMP_CODE() + ")");
            ((TextView) Convertview.findViewById(R.id.txt_line1)).setText("Leave Used : " + object.getLeaveUsed());
            ((TextView) Convertview.findViewById(R.id.txt_line2)).setText("Short Leave : " + object.getShortLeave()
                    + "    COFF Earned : " + object.getCOFFEarned());
            return Convertview;
        }
    }
}
