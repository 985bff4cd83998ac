/*
 * Shows a searchable list of meetings for the signed-in employee, loaded by one of five server
 * calls chosen by the "mode" extra of the launching Intent. Each mode maps to one AsyncTask whose
 * doInBackground calls a Parser method with the employee code, client code and connection string
 * from GetUserInfo. Its onPostExecute parses the "Table" array of the JSON reply into
 * Bean_EventHistory objects held in the shared list_eventshistory. The adapter treats that list as
 * its source and displays a filtered view of it, so after every load the current search text is
 * applied again to bring the new rows on screen. Typing in the search box reruns the filter, and
 * tapping a row opens Activity_EventHistory_Details with that event's fields and the current mode;
 * a load with no rows shows a toast and leaves the screen.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_EventHistory;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The loaded events live in list_eventshistory, which the inner tasks fill in onPostExecute and
 * the adapter reads in its UI-thread callbacks; the filter's worker thread reads only a copy of
 * it.
 */
public class Activity_Event_History extends AppCompatActivity {
    /**
     * Supplies the employee code, client code and connection string for every server call; it is
     * built in onCreate before any task is started.
     */
    private GetUserInfo obj_userInfo;
    private ListView listeventhistory;
    private TextView txt_edittext, txt_toolbarname;
    /**
     * Full result of the latest load. Every task clears and refills this same object, and the
     * adapter's originalEvents points at it, so it must keep its identity: assigning a new list
     * here would cut the adapter off from later loads.
     */
    private ArrayList<Bean_EventHistory> list_eventshistory = new ArrayList<>();
    private HistoryListAdapter hAdapter;
    /**
     * Last text typed in the search box; each load applies it again so new data appears already
     * filtered. It starts empty, which matches every event.
     */
    private String Search = "";
    private ImageView Back_meeting;
    /**
     * Created on the first getFilter call and reused for every later search.
     */
    private Filter filterEventHistory;
    /**
     * Mode comes from the "mode" extra and selects the load; mDate is read only in mode "H".
     */
    private String Mode = "", mDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__event__history);
        // Keeps the soft keyboard closed when the screen opens, even though the layout contains
        // the search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        obj_userInfo = new GetUserInfo(Activity_Event_History.this);
        listeventhistory = (ListView) findViewById(R.id.listeventhistory);
        txt_edittext =  (TextView)findViewById(R.id.txt_edittext);
        Back_meeting = (ImageView) findViewById(R.id.Back_meeting);
        txt_toolbarname = (TextView) findViewById(R.id.txt_toolbarname);


        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        Date date = new Date(year - 1900, month, day);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String from_date = formatter.format(date);
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        String sysDate = formatter.format(date);


        // The adapter receives the same list object the tasks fill, so at first it shows
        // list_eventshistory directly; it only switches to a separate filtered list after the
        // first publishResults.
        hAdapter = new HistoryListAdapter(Activity_Event_History.this, list_eventshistory);
        listeventhistory.setAdapter(hAdapter);
        hAdapter.notifyDataSetChanged();

        txt_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke starts a new filter pass, and getFilter takes a fresh snapshot of
                // the full list for that pass.
                Search = txt_edittext.getText().toString();
                hAdapter.getFilter().filter(Search);


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering finishes asynchronously, so this redraws whatever list is current; the
                // new filtered rows appear later, when publishResults runs.
                hAdapter.notifyDataSetChanged();
            }
        });


        Back_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back icon behaves like the system back button.
                onBackPressed();
            }
        });

        // The launching Intent is expected to carry a "mode" extra; the value is dereferenced
        // directly below.
        Mode = getIntent().getStringExtra("mode");

        // Matching ignores case, so "h" and "H" pick the same load. Any value other than H, R, C
        // or AR reaches the general history load in the final branch.
        if (Mode.toString().equalsIgnoreCase("H")) {
            // The day to show is read from the "date" extra and handed unchanged to the day task,
            // which forwards it to the server.
            mDate = getIntent().getStringExtra("date");
            new GetDayEventHistoryJson(mDate).execute();
        } else if (Mode.toString().equalsIgnoreCase("R")) {
            txt_toolbarname.setText("Rejected Meeting");
            new GetAllRejectedEventsJson().execute();
        } else if (Mode.toString().equalsIgnoreCase("C")) {
            txt_toolbarname.setText("Cancel Meeting");
            new GetGetEventsForCancelJson().execute();
        } else if (Mode.toString().equalsIgnoreCase("AR")) {
            txt_toolbarname.setText("Meeting Approve/Reject");
            new GetEventsForActionJson().execute();
        } else {
            // The empty string is kept in the task, but its request does not send it.
            new GetEventHistoryJson("").execute();
        }
    }

    @Override
    protected void onResume() {

        // Repeats the mode dispatch from onCreate, so coming back to this screen, for example from
        // the details screen that a row opens, fetches the list again.
        if (Mode.toString().equalsIgnoreCase("H")) {
            mDate = getIntent().getStringExtra("date");
            new GetDayEventHistoryJson(mDate).execute();
        } else if (Mode.toString().equalsIgnoreCase("R")) {
            txt_toolbarname.setText("Rejected Meeting");
            new GetAllRejectedEventsJson().execute();
        } else if (Mode.toString().equalsIgnoreCase("C")) {
            txt_toolbarname.setText("Cancel Meeting");
            new GetGetEventsForCancelJson().execute();
        } else if (Mode.toString().equalsIgnoreCase("AR")) {
            txt_toolbarname.setText("Meeting Approve/Reject");
            new GetEventsForActionJson().execute();
        } else {
            new GetEventHistoryJson("").execute();
        }
        super.onResume();
    }

    /**
     * General history load. Unlike the other tasks it shows no progress dialog, reads its own
     * column names (Event_Type_Code, Event_Ownerr, EventOwnerName) and stores the server's Status,
     * so its rows can show the status line.
     */
    private class GetEventHistoryJson extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        private String c_date;

        public GetEventHistoryJson(String c_date) {
            this.c_date = c_date;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Sends the fixed code "A" ahead of the user's codes; c_date is not part of this
            // request.
            String receive = String.valueOf(new Parser("GetEventHistoryJson").GetEventHistoryJson("A",
                    obj_userInfo.getEmp_Code(),
                    obj_userInfo.getClient_code(),
                    obj_userInfo.getConnection_String()));
            return receive;
        }

        @Override
        protected void onPostExecute(String responseJSON) {
            super.onPostExecute(responseJSON);

            // The backing list is emptied before parsing, so rows from an earlier load never mix
            // with this one.
            list_eventshistory.clear();
            try {
                String History_JSONResponseString = String.valueOf(responseJSON);
                JSONObject json_Obj_HistoryTempHolder = new JSONObject(String.valueOf(History_JSONResponseString));
                // getJSONArray throws when the reply has no "Table" key, and the catch below then
                // shows the exception message as a toast.
                JSONArray HistoryJSOnArry_Result = json_Obj_HistoryTempHolder.getJSONArray("Table");

                // An empty table does not leave an empty list on screen; the user sees a toast and
                // the activity finishes.
                if (HistoryJSOnArry_Result.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No Records Found..!!", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // getString throws on a missing key, so every column read below must be
                    // present in every row for the refresh to be reached.
                    for (int i = 0; i < HistoryJSOnArry_Result.length(); i++) {
                        JSONObject json_Data = HistoryJSOnArry_Result.getJSONObject(i);


                        Bean_EventHistory obj_Bean_EventHistory = new Bean_EventHistory();
                        obj_Bean_EventHistory.setEvent_Id(json_Data.getString("Event_Id"));
                        obj_Bean_EventHistory.setEvent_Name(json_Data.getString("Event_Name"));
                        obj_Bean_EventHistory.setEvent_TypeCode(json_Data.getString("Event_Type_Code"));
                        obj_Bean_EventHistory.setEventType_Name(json_Data.getString("EventType_Name"));
                        obj_Bean_EventHistory.setEvent_Participant_Name(json_Data.getString("Event_Participants"));
                        obj_Bean_EventHistory.setEvent_Owner(json_Data.getString("Event_Ownerr"));
                        obj_Bean_EventHistory.setEvent_OwnerName(json_Data.getString("EventOwnerName"));
                        obj_Bean_EventHistory.setEvent_Description(json_Data.getString("Event_Description"));
                        obj_Bean_EventHistory.setEvent_Location(json_Data.getString("Event_Location"));
                        // Start and end times pass through DateFormeter before storage, so the
                        // list and the details screen receive the formatted text rather than the
                        // raw server value.
                        obj_Bean_EventHistory.setStart_Time(DateFormeter.StanderDateTimeFormate(json_Data.getString("Start_Time")));
                        obj_Bean_EventHistory.setEnd_Time(DateFormeter.StanderDateTimeFormate(json_Data.getString("End_Time")));
                        obj_Bean_EventHistory.setAllDayInd(json_Data.getString("AllDayInd"));
                        obj_Bean_EventHistory.setStatus(json_Data.getString("Status"));
                        list_eventshistory.add(obj_Bean_EventHistory);
                    }
                    // notifyDataSetChanged alone is not enough once a filter has run, because the
                    // adapter then displays its own filtered list; filtering again with Search
                    // rebuilds that list from a snapshot of the new data.
                    hAdapter.notifyDataSetChanged();
                    hAdapter.getFilter().filter(Search);
                }
            } catch (Exception e) {
                // Any parse or key failure ends here, with the message shown as a toast.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads the meetings awaiting an approve/reject action (mode "AR"). Its rows also carry the
     * participate code and the raw participants field, and this task sets no status.
     */
    private class GetEventsForActionJson extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        private String c_date = "";

        public GetEventsForActionJson() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Takes only the user's three values; there is no date or fixed code in this request.
            String receive = String.valueOf(new Parser("sprocGetEventsForActionJson").sprocGetEventsForActionJson(
                    obj_userInfo.getEmp_Code(),
                    obj_userInfo.getClient_code(),
                    obj_userInfo.getConnection_String()));
            return receive;
        }

        @Override
        protected void onPostExecute(String responseJSON) {
            super.onPostExecute(responseJSON);

            list_eventshistory.clear();
            try {
                String History_JSONResponseString = String.valueOf(responseJSON);
                JSONObject json_Obj_HistoryTempHolder = new JSONObject(String.valueOf(History_JSONResponseString));
                JSONArray HistoryJSOnArry_Result = json_Obj_HistoryTempHolder.getJSONArray("Table");

                if (HistoryJSOnArry_Result.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No Records Found..!!", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    for (int i = 0; i < HistoryJSOnArry_Result.length(); i++) {
                        JSONObject json_Data = HistoryJSOnArry_Result.getJSONObject(i);

                        Bean_EventHistory obj_Bean_EventHistory = new Bean_EventHistory();

                        obj_Bean_EventHistory.setEvent_Id(json_Data.getString("Event_Id"));
                        String meet_code = json_Data.getString("Event_Id");
                        obj_Bean_EventHistory.setEvent_Name(json_Data.getString("Event_Name"));
                        // Column names here follow the Event_TypeCode and Event_Owner spelling
                        // used by the action, cancel, rejected and day loads.
                        obj_Bean_EventHistory.setEvent_TypeCode(json_Data.getString("Event_TypeCode"));
                        obj_Bean_EventHistory.setEventType_Name(json_Data.getString("EventType_Name"));
                        obj_Bean_EventHistory.setEvent_Participate_Code(json_Data.getString("Event_Participate_Code"));
                        obj_Bean_EventHistory.setEvent_Participant_Name(json_Data.getString("Event_Participant_Name"));
                        obj_Bean_EventHistory.setEvent_Owner(json_Data.getString("Event_Owner"));
                        obj_Bean_EventHistory.setEvent_OwnerName(json_Data.getString("Event_OwnerName"));
                        obj_Bean_EventHistory.setEvent_Description(json_Data.getString("Event_Description"));
                        obj_Bean_EventHistory.setEvent_Location(json_Data.getString("Event_Location"));
                        obj_Bean_EventHistory.setStart_Time(DateFormeter.StanderDateTimeFormate(json_Data.getString("Start_Time")));
                        obj_Bean_EventHistory.setEnd_Time(DateFormeter.StanderDateTimeFormate(json_Data.getString("End_Time")));
                        obj_Bean_EventHistory.setAllDayInd(json_Data.getString("AllDayInd"));
                        obj_Bean_EventHistory.setEvent_Participants(json_Data.getString("Event_Participants"));
                        list_eventshistory.add(obj_Bean_EventHistory);
                    }
                    hAdapter.notifyDataSetChanged();
                    hAdapter.getFilter().filter(Search);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads the meetings the user may cancel (mode "C"), with a progress dialog shown for the
     * duration of the request.
     */
    private class GetGetEventsForCancelJson extends AsyncTask<String, Integer, String> {
        private ProgressDialog Evedialog;
        private String c_date = "";

        public GetGetEventsForCancelJson() {
        }

        @Override
        protected void onPreExecute() {
            // The dialog stays up until onPostExecute dismisses it, and touching outside it does
            // not close it.
            Evedialog = new ProgressDialog(Activity_Event_History.this);
            Evedialog.setCanceledOnTouchOutside(false);
            Evedialog.setMessage("Please wait...");
            Evedialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String receive = String.valueOf(new Parser("GetGetEventsForCancelJson").GetGetEventsForCancelJson(
                    obj_userInfo.getEmp_Code(),
                    obj_userInfo.getClient_code(),
                    obj_userInfo.getConnection_String()));
            return receive;
        }

        @Override
        protected void onPostExecute(String responseJSON) {
            // If the activity was destroyed during the request, the method returns before touching
            // the dialog, the list or any toast.
            if (Activity_Event_History.this.isDestroyed()) {
                return;
            }
            super.onPostExecute(responseJSON);
            Evedialog.dismiss();
            list_eventshistory.clear();
            try {
                String History_JSONResponseString = String.valueOf(responseJSON);
                JSONObject json_Obj_HistoryTempHolder = new JSONObject(String.valueOf(History_JSONResponseString));
                JSONArray HistoryJSOnArry_Result = json_Obj_HistoryTempHolder.getJSONArray("Table");

                if (HistoryJSOnArry_Result.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No Records Found..!!", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    for (int i = 0; i < HistoryJSOnArry_Result.length(); i++) {
                        JSONObject json_Data = HistoryJSOnArry_Result.getJSONObject(i);

                        Bean_EventHistory obj_Bean_EventHistory = new Bean_EventHistory();

                        obj_Bean_EventHistory.setEvent_Id(json_Data.getString("Event_Id"));
                        obj_Bean_EventHistory.setEvent_Name(json_Data.getString("Event_Name"));
                        obj_Bean_EventHistory.setEvent_TypeCode(json_Data.getString("Event_TypeCode"));
                        obj_Bean_EventHistory.setEventType_Name(json_Data.getString("EventType_Name"));
                        // The participant name is taken from the Event_Participants column, which
                        // the search filter later matches against.
                        obj_Bean_EventHistory.setEvent_Participant_Name(json_Data.getString("Event_Participants"));
                        obj_Bean_EventHistory.setEvent_Owner(json_Data.getString("Event_Owner"));
                        obj_Bean_EventHistory.setEvent_OwnerName(json_Data.getString("Event_OwnerName"));
                        obj_Bean_EventHistory.setEvent_Description(json_Data.getString("Event_Description"));
                        obj_Bean_EventHistory.setEvent_Location(json_Data.getString("Event_Location"));
                        obj_Bean_EventHistory.setStart_Time(DateFormeter.StanderDateTimeFormate(json_Data.getString("Start_Time")));
                        obj_Bean_EventHistory.setEnd_Time(DateFormeter.StanderDateTimeFormate(json_Data.getString("End_Time")));
                        obj_Bean_EventHistory.setAllDayInd(json_Data.getString("AllDayInd"));
                        // Status is set to empty so getView hides the status row for these
                        // meetings.
                        obj_Bean_EventHistory.setStatus("");
                        list_eventshistory.add(obj_Bean_EventHistory);
                    }
                    hAdapter.notifyDataSetChanged();
                    hAdapter.getFilter().filter(Search);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads the meetings that were rejected (mode "R"), following the same dialog, guard and
     * parsing steps as the cancel load.
     */
    private class GetAllRejectedEventsJson extends AsyncTask<String, Integer, String> {
        private ProgressDialog Rejdialog;
        private String c_date = "";

        public GetAllRejectedEventsJson() {
        }

        @Override
        protected void onPreExecute() {
            // A new dialog is created for each run, so overlapping loads each dismiss their own
            // instance.
            Rejdialog = new ProgressDialog(Activity_Event_History.this);
            Rejdialog.setCanceledOnTouchOutside(false);
            Rejdialog.setMessage("Please wait...");
            Rejdialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String receive = String.valueOf(new Parser("GetAllRejectedEventsJson").GetAllRejectedEventsJson(
                    obj_userInfo.getEmp_Code(),
                    obj_userInfo.getClient_code(),
                    obj_userInfo.getConnection_String()));
            return receive;
        }

        @Override
        protected void onPostExecute(String responseJSON) {
            // Skips all UI work when the activity is already destroyed by the time the reply
            // arrives.
            if (Activity_Event_History.this.isDestroyed()) {
                return;
            }
            super.onPostExecute(responseJSON);
            Rejdialog.dismiss();
            list_eventshistory.clear();
            try {
                String History_JSONResponseString = String.valueOf(responseJSON);
                JSONObject json_Obj_HistoryTempHolder = new JSONObject(String.valueOf(History_JSONResponseString));
                JSONArray HistoryJSOnArry_Result = json_Obj_HistoryTempHolder.getJSONArray("Table");

                if (HistoryJSOnArry_Result.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No Records Found..!!", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    for (int i = 0; i < HistoryJSOnArry_Result.length(); i++) {
                        JSONObject json_Data = HistoryJSOnArry_Result.getJSONObject(i);

                        Bean_EventHistory obj_Bean_EventHistory = new Bean_EventHistory();

                        obj_Bean_EventHistory.setEvent_Id(json_Data.getString("Event_Id"));
                        obj_Bean_EventHistory.setEvent_Name(json_Data.getString("Event_Name"));
                        obj_Bean_EventHistory.setEvent_TypeCode(json_Data.getString("Event_TypeCode"));
                        obj_Bean_EventHistory.setEventType_Name(json_Data.getString("EventType_Name"));
                        obj_Bean_EventHistory.setEvent_Participant_Name(json_Data.getString("Event_Participants"));
                        obj_Bean_EventHistory.setEvent_Owner(json_Data.getString("Event_Owner"));
                        obj_Bean_EventHistory.setEvent_OwnerName(json_Data.getString("Event_OwnerName"));
                        obj_Bean_EventHistory.setEvent_Description(json_Data.getString("Event_Description"));
                        obj_Bean_EventHistory.setEvent_Location(json_Data.getString("Event_Location"));
                        obj_Bean_EventHistory.setStart_Time(DateFormeter.StanderDateTimeFormate(json_Data.getString("Start_Time")));
                        obj_Bean_EventHistory.setEnd_Time(DateFormeter.StanderDateTimeFormate(json_Data.getString("End_Time")));
                        obj_Bean_EventHistory.setAllDayInd(json_Data.getString("AllDayInd"));
                        // An empty status keeps the status views hidden for rejected meetings too.
                        obj_Bean_EventHistory.setStatus("");
                        list_eventshistory.add(obj_Bean_EventHistory);
                    }
                    hAdapter.notifyDataSetChanged();
                    hAdapter.getFilter().filter(Search);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Loads one day's events for mode "H"; the date string taken from the Intent is passed to
     * GetDateWiseEventsJson without any reformatting.
     */
    private class GetDayEventHistoryJson extends AsyncTask<String, Integer, String> {
        private ProgressDialog DayEvedialog;
        private String c_date = "";

        public GetDayEventHistoryJson(String c_date) {
            this.c_date = c_date;
        }

        @Override
        protected void onPreExecute() {
            DayEvedialog = new ProgressDialog(Activity_Event_History.this);
            DayEvedialog.setCanceledOnTouchOutside(false);
            DayEvedialog.setMessage("Please wait...");
            DayEvedialog.show();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // The date goes first, followed by the same three user values every other request
            // sends.
            String receive = String.valueOf(new Parser("GetGetDateWiseEventsJson").GetDateWiseEventsJson(c_date,
                    obj_userInfo.getEmp_Code(),
                    obj_userInfo.getClient_code(),
                    obj_userInfo.getConnection_String()));
            return receive;
        }

        @Override
        protected void onPostExecute(String responseJSON) {
            // A destroyed activity gets no dialog dismissal, list change or toast.
            if (Activity_Event_History.this.isDestroyed()) {
                return;
            }
            super.onPostExecute(responseJSON);
            DayEvedialog.dismiss();
            list_eventshistory.clear();
            try {
                String History_JSONResponseString = String.valueOf(responseJSON);
                JSONObject json_Obj_HistoryTempHolder = new JSONObject(String.valueOf(History_JSONResponseString));
                JSONArray HistoryJSOnArry_Result = json_Obj_HistoryTempHolder.getJSONArray("Table");

                if (HistoryJSOnArry_Result.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No Records Found..!!", Toast.LENGTH_LONG).show();

                    // An empty day leaves through onBackPressed instead of a direct finish() call.
                    onBackPressed();
                } else {
                    for (int i = 0; i < HistoryJSOnArry_Result.length(); i++) {
                        JSONObject json_Data = HistoryJSOnArry_Result.getJSONObject(i);


                        Bean_EventHistory obj_Bean_EventHistory = new Bean_EventHistory();

                        obj_Bean_EventHistory.setEvent_Id(json_Data.getString("Event_Id"));
                        obj_Bean_EventHistory.setEvent_Name(json_Data.getString("Event_Name"));
                        obj_Bean_EventHistory.setEvent_TypeCode(json_Data.getString("Event_TypeCode"));
                        obj_Bean_EventHistory.setEventType_Name(json_Data.getString("EventType_Name"));
                        // This load sets no participant name on the bean, unlike the history,
                        // cancel and rejected loads.
                        obj_Bean_EventHistory.setEvent_Owner(json_Data.getString("Event_Owner"));
                        obj_Bean_EventHistory.setEvent_OwnerName(json_Data.getString("Event_OwnerName"));
                        obj_Bean_EventHistory.setEvent_Description(json_Data.getString("Event_Description"));
                        obj_Bean_EventHistory.setEvent_Location(json_Data.getString("Event_Location"));
                        obj_Bean_EventHistory.setStart_Time(DateFormeter.StanderDateTimeFormate(json_Data.getString("Start_Time")));
                        obj_Bean_EventHistory.setEnd_Time(DateFormeter.StanderDateTimeFormate(json_Data.getString("End_Time")));
                        obj_Bean_EventHistory.setAllDayInd(json_Data.getString("AllDayInd"));
                        // Status is set to empty, so day rows never show the status line.
                        obj_Bean_EventHistory.setStatus("");
                        list_eventshistory.add(obj_Bean_EventHistory);
                    }
                    hAdapter.notifyDataSetChanged();
                    hAdapter.getFilter().filter(Search);


                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Displays listeventshistory, which starts as the activity's list and is replaced by each
     * filter result. originalEvents stays pointed at the activity's list, so each new search
     * starts from all loaded events, not from the previous result.
     */
    private class HistoryListAdapter extends BaseAdapter implements Filterable {

        private ArrayList<Bean_EventHistory> listeventshistory, originalEvents, searchEvents;
        private Context mContext;

        /**
         * Both fields receive the same object here; they diverge only when publishResults assigns
         * a filtered list.
         */
        HistoryListAdapter(Context context, ArrayList<Bean_EventHistory> events) {
            this.mContext = context;
            this.listeventshistory = events;
            originalEvents = events;


        }

        @Override
        public int getCount() {
            // Counts the displayed list, which after any search is the filtered one, not the full
            // load.
            return listeventshistory.size();
        }

        @Override
        public Object getItem(int position) {

            return listeventshistory.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Ids are positions, so they shift whenever a new search shrinks or grows the
            // displayed list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item_event_history, null);
            TextView specialtext = (TextView) rowView.findViewById(R.id.txt_Subject);
            TextView datetime = (TextView) rowView.findViewById(R.id.txt_invitedby);
            TextView place = (TextView) rowView.findViewById(R.id.txt_Start_time);
            TextView txt_allday = (TextView) rowView.findViewById(R.id.txt_allday);
            TextView txt_End_time = (TextView) rowView.findViewById(R.id.txt_End_time);
            TextView txt_location = (TextView) rowView.findViewById(R.id.txt_location);

            LinearLayout listitemall = (LinearLayout) rowView.findViewById(R.id.layout_main);
            LinearLayout layout_sts = (LinearLayout) rowView.findViewById(R.id.layout_sts);
            TextView txt_sts = (TextView) rowView.findViewById(R.id.txt_sts);
            TextView txt_status = (TextView) rowView.findViewById(R.id.txt_status);

            // Every text is read from the displayed list at this position, with a fixed label in
            // front; the owner's display name fills the "Invited By" line.
            specialtext.setText("Subject : " + listeventshistory.get(position).getEvent_Name());
            datetime.setText("Invited By : " + listeventshistory.get(position).getEvent_OwnerName());
            place.setText("Start Time : " + listeventshistory.get(position).getStart_Time());
            txt_End_time.setText("End Time : " + listeventshistory.get(position).getEnd_Time());
            txt_location.setText("Location : " + listeventshistory.get(position).getEvent_Location());
            // Only an AllDayInd of "1" shows the "All Day Event" label; any other value hides the
            // view entirely.
            if (listeventshistory.get(position).getAllDayInd().toString().equalsIgnoreCase("1")) {
                txt_allday.setText("All Day Event");
            } else {
                txt_allday.setVisibility(View.GONE);
            }
            // An empty status hides both status views; with any other value both are shown and the
            // text is written with a "Status : " prefix.
            if (listeventshistory.get(position).getStatus().toString().equalsIgnoreCase("")) {
                txt_sts.setVisibility(View.GONE);
                layout_sts.setVisibility(View.GONE);
            } else {
                txt_sts.setVisibility(View.VISIBLE);
                layout_sts.setVisibility(View.VISIBLE);
                txt_status.setText("Status : " + listeventshistory.get(position).getStatus());
            }
            // The listener keeps position and reads listeventshistory at tap time, so it opens the
            // event at that index in the list displayed when tapped.
            listitemall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent obj_Intent = new Intent(getApplicationContext(), Activity_EventHistory_Details.class);
                    // The current Mode is passed on so the details screen knows which list it came
                    // from; the event's fields follow as separate string extras, with owner and
                    // participant data left out.
                    obj_Intent.putExtra("mode", Mode);
                    obj_Intent.putExtra("eventtype", listeventshistory.get(position).getEventType_Name());
                    obj_Intent.putExtra("eventtypecode", listeventshistory.get(position).getEvent_TypeCode());
                    obj_Intent.putExtra("eventsub", listeventshistory.get(position).getEvent_Name());
                    obj_Intent.putExtra("eventdesc", listeventshistory.get(position).getEvent_Description());
                    obj_Intent.putExtra("eventloc", listeventshistory.get(position).getEvent_Location());
                    obj_Intent.putExtra("eventetime", listeventshistory.get(position).getEnd_Time());
                    obj_Intent.putExtra("eventallday", listeventshistory.get(position).getAllDayInd());
                    obj_Intent.putExtra("eventstime", listeventshistory.get(position).getStart_Time());
                    obj_Intent.putExtra("eventcode", listeventshistory.get(position).getEvent_Id());
                    startActivity(obj_Intent);
                }
            });
            return rowView;
        }

        @Override
        public Filter getFilter() {
            // Going through getFilter is what refreshes searchEvents, so the watcher and every
            // load call it immediately before filter.
            if (filterEventHistory == null)
                filterEventHistory = new SearchFilter();
            // A copy taken here on the UI thread is what the next filter pass searches.
            searchEvents = new ArrayList<>(originalEvents);
            return filterEventHistory;
        }


        /**
         * Case-insensitive substring search over type name, event name, owner code, participant
         * name, description and location, checked in that order. Owner is matched on the
         * Event_Owner value, not on the owner name shown in the row.
         */
        private class SearchFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs on a worker thread, so it reads only the snapshot. Both
                // sides are lowercased: typing "ROOM" becomes "room" and matches a location of
                // "Board Room".
                constraint = constraint.toString().toLowerCase();

                FilterResults result = new FilterResults();

                ArrayList<Bean_EventHistory> filterList = new ArrayList<>();
                // Searches the copy made in getFilter, never the list the loads change.
                ArrayList<Bean_EventHistory> originalEvents = searchEvents;

                if (constraint != null || constraint.length() > 0) {
                    // Walks the snapshot in load order, so matches keep the order in which the
                    // server returned them.
                    for (int i = 0; i < originalEvents.size(); i++) {
                        Bean_EventHistory event = originalEvents.get(i);
                        String item = originalEvents.get(i).getEventType_Name().toString();
                        // each event is added at most once, on its first matching field
                        if (originalEvents.get(i).getEventType_Name().toString().toLowerCase().contains(constraint))
                            filterList.add(event);

                        else if (originalEvents.get(i).getEvent_Name().toString().toLowerCase().contains(constraint))
                            filterList.add(event);

                        else if (originalEvents.get(i).getEvent_Owner().toString().toLowerCase().contains(constraint))
                            filterList.add(event);

                        else if (originalEvents.get(i).getEvent_Participant_Name().toString().toLowerCase().contains(constraint))
                            filterList.add(event);

                        else if (originalEvents.get(i).getEvent_Description().toString().toLowerCase().contains(constraint))
                            filterList.add(event);

                        else if (originalEvents.get(i).getEvent_Location().toString().toLowerCase().contains(constraint))
                            filterList.add(event);
                    }
                    // With an empty search every contains check is true, so all snapshot events
                    // are copied; for three loaded events result.count is 3.
                    result.values = filterList;
                    result.count = filterList.size();
                } else {
                    result.values = listeventshistory;
                    result.count = listeventshistory.size();
                    notifyDataSetChanged();
                }

                result.values = filterList;
                result.count = filterList.size();

                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. From here on the adapter shows the new filtered list, a
                // separate object from the activity's list, which is why loads must filter again
                // before new rows can appear.
                listeventshistory = (ArrayList<Bean_EventHistory>) results.values;
                // Redraws the ListView so rows and getCount match the list just assigned.
                notifyDataSetChanged();
            }
        }
    }


}
