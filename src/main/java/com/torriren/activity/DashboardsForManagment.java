/*
 * Gates three dashboards behind a rights check on the server. Each tile stores a code in
 * CLICKED_CODE and starts getUserRights. That task sends the user id, code, client code and
 * connection string through Parser off the main thread. It then opens the matching dashboard only
 * if the reply grants the right. The tile-to-code pairs come from the listeners: attendance sends
 * HOD, loan sends HR, and pending approval sends MD.
 */
package com.torriren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.support.Parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardsForManagment extends Activity {

    private RelativeLayout layout_PendingApproval, layout_Attendance, layout_Loan;
    private ImageButton btn_back;
    /**
     * Set by each tile tap. Each getUserRights task copies it when created, so a later tap does
     * not change the check or the target of an earlier one.
     */
    private String CLICKED_CODE = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboards_for_managment);

        layout_Attendance = (RelativeLayout) findViewById(R.id.layout_Attendance);
        layout_Loan = (RelativeLayout) findViewById(R.id.layout_Loan);
        layout_PendingApproval = (RelativeLayout) findViewById(R.id.layout_PendingApproval);

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layout_Attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code must be set before the task is created, because the task copies it when
                // it is constructed.
                CLICKED_CODE = "HOD";
                new getUserRights().execute();
            }
        });

        layout_Loan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CLICKED_CODE = "HR";
                new getUserRights().execute();
            }
        });

        layout_PendingApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CLICKED_CODE = "MD";
                new getUserRights().execute();
            }
        });
    }

    /**
     * One instance is made per tap. The check result is handled on the main thread in
     * onPostExecute.
     */
    private class getUserRights extends AsyncTask<String,Integer, String> {

        private Object return_data;
        private final String code = CLICKED_CODE;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The user id, client code and connection string are all read from the same
            // GetUserInfo instance.
            GetUserInfo getUserInfo = new GetUserInfo(DashboardsForManagment.this);
            Parser ws = new Parser("sprocCheckUserRightsForDashbordjson");
            return_data = ws.getUserRights(getUserInfo.getUser_ID(), code, getUserInfo.getClient_code(),getUserInfo.getConnection_String());
            // A null reply turns into the text "null". Parsing it fails, and the JSONException is
            // logged and a toast is shown.
            return String.valueOf(return_data);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                JSONObject jObject = new JSONObject(String.valueOf(s));
                JSONArray jsonArray = jObject.getJSONArray("Table");
                // Each row of Table is checked on its own. Column1 is compared as text with "1",
                // ignoring case. A granting row opens the dashboard for code, and any other value
                // shows a refusal toast. With several rows, one tap can start more than one
                // activity or toast. An empty Table does nothing.
                if(jsonArray.length() != 0) {
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject obj = jsonArray.getJSONObject(i);
                        if(obj.getString("Column1").equalsIgnoreCase("1")){
                            // A code matching none of the three names opens nothing, even when the
                            // right is granted.
                            if(code.equals("HR")) {
                                Intent intent = new Intent(DashboardsForManagment.this, DashboardHR.class);
                                startActivity(intent);
                            }else if(code.equals("HOD")) {
                                Intent intent = new Intent(DashboardsForManagment.this, HOD_Dashboard.class);
                                startActivity(intent);
                            }else if(code.equals("MD")) {
                             Intent intent = new Intent(DashboardsForManagment.this, MD_Dashboard.class);
                                startActivity(intent);
                            }
                        }else{
                            Toast.makeText(DashboardsForManagment.this, "You are not authorized!", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } catch (JSONException e) {
                // Only JSON errors are caught here. They cover a null reply, which becomes "null",
                // and a missing Table or Column1.
                e.printStackTrace();
                Toast.makeText(DashboardsForManagment.this, "Unable to check rights. Please try again.", Toast.LENGTH_LONG).show();
            }
        }

    }
}
