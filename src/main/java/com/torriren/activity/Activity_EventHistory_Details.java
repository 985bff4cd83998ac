/*
 * Shows one event from the fields its caller passes as intent extras, and lists its invitees with
 * their answers fetched from the service. Mode decides which action buttons remain: "C" leaves
 * only cancel, while "AR" leaves accept and reject. Each button starts saveEventAction with its
 * action word and the remarks text. That task posts the action with the employee and event codes,
 * shows the reply and closes the screen. The invitee fetch starts at the end of onCreate and can
 * run alongside an action.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_Invitees;
import com.torriren.support.Parser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One event of the history: its fields as the list passed them, and its invitees with each one's
 * answer. In mode "C" its owner may cancel it; in mode "AR" an invitee accepts or rejects it.
 */
public class Activity_EventHistory_Details extends AppCompatActivity {
    private GetUserInfo obj_userInfo;
    private LinearLayout list_invitees;
    private EditText edt_remarks;
    /**
     * Both come from the intent extras "mode" and "eventcode"; EventCode is used by both
     * background tasks.
     */
    private String Mode = "", EventCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__event_history__details);
        obj_userInfo = new GetUserInfo(Activity_EventHistory_Details.this);
        Mode = getIntent().getStringExtra("mode");
        EventCode = getIntent().getStringExtra("eventcode");
        list_invitees = (LinearLayout) findViewById(R.id.list_invitees);
        edt_remarks = (EditText) findViewById(R.id.edt_remarks);

        ((TextView) findViewById(R.id.txt_subject)).setText("Subject : " + getIntent().getStringExtra("eventsub"));
        ((TextView) findViewById(R.id.txt_eventtype)).setText("Type : " + getIntent().getStringExtra("eventtype"));
        ((TextView) findViewById(R.id.txt_description)).setText("Description : " + getIntent().getStringExtra("eventdesc"));
        ((TextView) findViewById(R.id.txt_location)).setText("Location : " + getIntent().getStringExtra("eventloc"));
        ((TextView) findViewById(R.id.txt_time)).setText("1".equals(getIntent().getStringExtra("eventallday"))
                ? "All Day Event : " + getIntent().getStringExtra("eventstime")
                : getIntent().getStringExtra("eventstime") + " to " + getIntent().getStringExtra("eventetime"));

        // Any other mode leaves layout_action as the layout sets it; the listeners below are
        // attached in every mode.
        if (Mode.equalsIgnoreCase("C") || Mode.equalsIgnoreCase("AR")) {
            findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
            // In mode "C" this line and the next hide accept and reject, leaving cancel; in "AR"
            // both lines hide the same cancel button, leaving accept and reject.
            findViewById(Mode.equalsIgnoreCase("C") ? R.id.btn_accept : R.id.btn_cancelmeeting).setVisibility(View.GONE);
            findViewById(Mode.equalsIgnoreCase("C") ? R.id.btn_reject : R.id.btn_cancelmeeting).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new task because an AsyncTask runs only once; the action
                // word is passed to Parser as the action.
                new saveEventAction("Accepted").execute();
            }
        });
        findViewById(R.id.btn_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new saveEventAction("Rejected").execute();
            }
        });
        findViewById(R.id.btn_cancelmeeting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new saveEventAction("Cancelled").execute();
            }
        });
        findViewById(R.id.Back_meeting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Started last, after the views and listeners exist, so onPostExecute can add rows to
        // list_invitees.
        new GetEventInviteesJson().execute();
    }

    private class GetEventInviteesJson extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return String.valueOf(new Parser("GetEventInviteesJson").GetEventInviteesJson(EventCode,
                    obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()));
        }

        @Override
        protected void onPostExecute(String responseJSON) {
            super.onPostExecute(responseJSON);
            try {
                // The rows of the "Table" array become invitee rows in order; any parse error
                // stops the loop and shows the exception's message, keeping the rows already
                // added.
                JSONArray jsonArray = new JSONObject(responseJSON).getJSONArray("Table");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_Data = jsonArray.getJSONObject(i);
                    Bean_Invitees bean = new Bean_Invitees();
                    bean.setEvent_Participate_Code(json_Data.getString("Event_Participate_Code"));
                    bean.setEmpName(json_Data.getString("EmpName"));
                    bean.setStatus(json_Data.getString("Status"));
                    // Inflating with the parent but without attaching gives the row the
                    // LinearLayout's layout params; addView then attaches it.
                    View row = getLayoutInflater().inflate(R.layout.listitem_invitees, list_invitees, false);
                    ((TextView) row.findViewById(R.id.txt_empname)).setText(bean.getEmpName());
                    ((TextView) row.findViewById(R.id.txt_status)).setText(bean.getStatus());
                    list_invitees.addView(row);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Sends the owner's cancel or the invitee's answer, shows the service's reply and closes. */
    private class saveEventAction extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        private String Action, Remarks;

        saveEventAction(String Action) {
            this.Action = Action;
            // Remarks are read here, on the UI thread at click time, so the background work sends
            // the text as it was when the button was pressed.
            Remarks = edt_remarks.getText().toString();
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_EventHistory_Details.this);
            // Touches outside do not close the dialog; it is closed in onPostExecute.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return new Parser("saveEventAction").saveEventAction(EventCode, obj_userInfo.getEmp_Code(), Action, Remarks,
                    obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
            // The screen closes after any reply, whatever its text, so the outcome is seen only in
            // the toast.
            finish();
        }
    }
}
