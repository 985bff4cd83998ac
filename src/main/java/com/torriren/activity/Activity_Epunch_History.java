/*
 * Shows an employee's punch-in/punch-out history for the current or previous month and lets the
 * user filter it by status. On create, and whenever the history button is pressed, showMonthType
 * asks for a month. Its OK button starts GetEpunchHistory, which fetches JSON in the background
 * and turns each row into a Bean_EpunchHistory in listEmp. It also sets the four counters and
 * refreshes EpuncListAdapter. The adapter renders rows from the activity's listEmp field, and its
 * Filter swaps that field for a filtered list, so the fetch and the filter share listEmp.
 */
package com.torriren.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_EpunchHistory;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Epunch_History extends AppCompatActivity {

    /**
     * Static, assigned in onCreate and read on the background thread in
     * GetEpunchHistory.doInBackground for the client code, connection string and employee code.
     */
    private static GetUserInfo obj_userInfo;
    private ListView simple_listview;
    /**
     * Holds the rows the list currently shows. At start it is the same object as the adapter's
     * empmList, but filtering reassigns it to another list.
     */
    private ArrayList<Bean_EpunchHistory> listEmp = new ArrayList<Bean_EpunchHistory>();
    private EpuncListAdapter empadapter;
    private ImageButton btn_history, Back_epunch;
    private TextView txt_btn_all, txt_btn_absent, txt_btn_misspunch, txt_btn_rejected, counter_all, counter_rejected, counter_missspunch, counter_absent;
    private RadioButton current_month, pre_month;
    /**
     * Month code last chosen in the month dialog: "C" for current, "P" for previous, or still
     * empty if OK was pressed with neither radio checked.
     */
    private String sMotnthType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__epunch__history);
        obj_userInfo = new GetUserInfo(getApplicationContext());
        simple_listview = (ListView) findViewById(R.id.simple_listview);
        btn_history = (ImageButton) findViewById(R.id.btn_history);
        Back_epunch = (ImageButton) findViewById(R.id.Back_epunch);

        //buttons
        txt_btn_all = (TextView) findViewById(R.id.txt_btn_all);
        txt_btn_absent = (TextView) findViewById(R.id.txt_btn_absent);
        txt_btn_misspunch = (TextView) findViewById(R.id.txt_btn_misspunch);
        txt_btn_rejected = (TextView) findViewById(R.id.txt_btn_rejected);

        // count
        counter_all = (TextView) findViewById(R.id.counter_all);
        counter_rejected = (TextView) findViewById(R.id.counter_rejected);
        counter_missspunch = (TextView) findViewById(R.id.counter_missspunch);
        counter_absent = (TextView) findViewById(R.id.counter_absent);

        // The adapter receives listEmp itself, not a copy, so its empmList and this field begin as
        // one list object.
        empadapter = new EpuncListAdapter(Activity_Epunch_History.this, listEmp);
        simple_listview.setAdapter(empadapter);
        empadapter.notifyDataSetChanged();

        txt_btn_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any constraint equal to "all" ignoring case makes the filter publish the full
                // empmList instead of a subset.
                empadapter.getFilter().filter("All");
            }
        });

        txt_btn_absent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters on "1", which matches rows whose IsAbsent flag is "1" (set only in
                // onPostExecute). It also matches any row whose in or out status text contains the
                // character 1.
                empadapter.getFilter().filter("1");
            }
        });

        txt_btn_misspunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter lower-cases this to "punch missed" and keeps rows whose in or out
                // status contains it.
                empadapter.getFilter().filter("Punch Missed");
            }
        });

        txt_btn_rejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empadapter.getFilter().filter("Rejected");
            }
        });

        btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthType();
            }
        });

        Back_epunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Opens the month chooser on launch; the list stays empty until the user presses OK there,
        // and pressing Cancel loads nothing.
        showMonthType();


    }

    /**
     * List adapter with filtering; empmList keeps the full fetched set, while the enclosing
     * activity's listEmp is what getCount, getItem and getView read.
     */
    public class EpuncListAdapter extends BaseAdapter implements Filterable {

        /**
         * Master list the filter searches; onPostExecute clears and refills this same object, so
         * filters always run over the latest fetch.
         */
        private List<Bean_EpunchHistory> empmList;
        private Context _context;

        EpuncListAdapter(Context context, List<Bean_EpunchHistory> empmList) {
            this._context = context;
            this.empmList = empmList;
        }


        /**
         * Reads the outer listEmp, not empmList, so after a filter only the published subset is
         * counted.
         */
        @Override
        public int getCount() {
            return listEmp.size();
        }


        @Override
        public Object getItem(int position) {
            return listEmp.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Inflates a new row layout on every call and ignores the recycled view. Visibility
         * therefore starts from the layout's defaults for each row, and the checks below only
         * change what they touch.
         */
        @Override
        public View getView(int position, View createView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater)
                    _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            createView = mInflater.inflate(R.layout.list_item_epunch_history, null);

            final Bean_EpunchHistory empm = listEmp.get(position);


            TextView txt_in_datetime = (TextView) createView.findViewById(R.id.txt_in_datetime);
            TextView txt_in_location = (TextView) createView.findViewById(R.id.txt_in_location);
            TextView out_dateTime = (TextView) createView.findViewById(R.id.out_dateTime);
            TextView txt_out_location = (TextView) createView.findViewById(R.id.txt_out_location);
            TextView txt_date = (TextView) createView.findViewById(R.id.txt_date);
            TextView txt_stats_out = (TextView) createView.findViewById(R.id.txt_stats_out);
            TextView txt_status_in = (TextView) createView.findViewById(R.id.txt_status_in);
            LinearLayout layout_ind = (LinearLayout) createView.findViewById(R.id.layout_ind);
            LinearLayout layout_mp_history = (LinearLayout) createView.findViewById(R.id.layout_mp_history);
            LinearLayout layout_wavoff = (LinearLayout) createView.findViewById(R.id.layout_week_off);
            TextView weekoff = (TextView) createView.findViewById(R.id.txt_weekoff);
            LinearLayout layout_button = (LinearLayout) createView.findViewById(R.id.layout_buttons);
            Button btn_lav = (Button) createView.findViewById(R.id.btn_lav);
            Button btn_mp = (Button) createView.findViewById(R.id.btn_mp);


            // An in or out status that arrived as JSON null is stored as "" by onPostExecute and
            // shown as "Status :" plus spaces, until the checks below replace it.
            txt_in_datetime.setText(DateFormeter.StanderDateTimeFormate(empm.getEPunchIn_Time()));
            txt_in_location.setText(empm.getEpunchIn_Location());
            txt_date.setText(DateFormeter.StanderDateFormate(empm.getDT()));

            out_dateTime.setText(DateFormeter.StanderDateTimeFormate(empm.getEPunchOut_Time()));
            txt_out_location.setText(empm.getEpunchOut_Location());
            txt_status_in.setText("Status : " + empm.getIn_Status() + "   ");
            txt_stats_out.setText("Status : " + empm.getOut_Status() + "   ");


            // Sets the same texts again with the same values, so the labels end up as above.
            txt_in_datetime.setText(DateFormeter.StanderDateTimeFormate(empm.getEPunchIn_Time()));
            txt_in_location.setText(empm.getEpunchIn_Location());
            txt_date.setText(DateFormeter.StanderDateFormate(empm.getDT()));

            out_dateTime.setText(DateFormeter.StanderDateTimeFormate(empm.getEPunchOut_Time()));
            txt_out_location.setText(empm.getEpunchOut_Location());
            txt_status_in.setText("Status : " + empm.getIn_Status() + "   ");
            txt_stats_out.setText("Status : " + empm.getOut_Status() + "   ");

            // An empty status is labelled "Punch In" or "Punch Out" here and later gets the
            // approve icon like "Approved".
            if (empm.getIn_Status().toString().equalsIgnoreCase("")) {
                txt_status_in.setText("Status : Punch In  ");
            }
            if (empm.getOut_Status().toString().equalsIgnoreCase("")) {
                txt_stats_out.setText("Status : Punch Out  ");
            }

            // In-status of Punch Missed or Rejected gets the rejected icon. The mispunch button
            // shows only while MispunchApply_Ind is "0", meaning no request has been sent yet.
            if (empm.getIn_Status().equalsIgnoreCase("Punch Missed") || empm.getIn_Status().equalsIgnoreCase("Rejected")) {
                txt_status_in.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rejected, 0);
                if (empm.getMispunchApply_Ind().equalsIgnoreCase("0")) {
                    btn_mp.setVisibility(View.VISIBLE);
                    btn_mp.setText("Apply Misspunch");
                } else {
                    btn_mp.setVisibility(View.GONE);
                }
            } else if (empm.getIn_Status().equalsIgnoreCase("Approved") || empm.getIn_Status().equalsIgnoreCase("")) {
                txt_status_in.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_approve, 0);
            }

            // Runs after the in-status block, so when both sides qualify the out side decides
            // btn_mp's visibility and label last.
            if (empm.getOut_Status().equalsIgnoreCase("Punch Missed") || empm.getOut_Status().equalsIgnoreCase("Rejected")) {
                if (empm.getMispunchApply_Ind().equalsIgnoreCase("0")) {
                    btn_mp.setVisibility(View.VISIBLE);
                    btn_mp.setText("Apply Mispunch");
                } else {
                    btn_mp.setVisibility(View.GONE);
                }

                txt_stats_out.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rejected, 0);

            } else if (empm.getOut_Status().equalsIgnoreCase("Approved") || empm.getOut_Status().equalsIgnoreCase("")) {
                txt_stats_out.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_approve, 0);
            }

            // Sets the colour of the row's indicator strip. It uses the first colour when the day
            // is not a week-off/holiday ("0") and both statuses are empty, and also hides the
            // buttons then. A normal day with any status gets the second colour; any other
            // WoffPH_Ind value gets the first.
            if (empm.getWoffPH_Ind().toString().equalsIgnoreCase("0") && (empm.getIn_Status().equalsIgnoreCase("") && (empm.getOut_Status().equalsIgnoreCase("")))) {
                layout_ind.setBackgroundColor(Color.parseColor("#00C200"));
                layout_button.setVisibility(View.GONE);
            } else {
                if (empm.getWoffPH_Ind().toString().equalsIgnoreCase("0")) {
                    layout_ind.setBackgroundColor(Color.parseColor("#FA3A3A"));
                } else {
                    layout_ind.setBackgroundColor(Color.parseColor("#00C200"));
                }

            }


            // Week-off/holiday rows show only the week-off panel and hide both the punch details
            // and the buttons, whatever the statuses were.
            if (empm.getWoffPH_Ind().toString().equalsIgnoreCase("1")) {
                layout_wavoff.setVisibility(View.VISIBLE);
                layout_mp_history.setVisibility(View.GONE);
                layout_button.setVisibility(View.GONE);
                weekoff.setTextColor(Color.parseColor("#00C200"));

            } else {
                // For absent days (both sides punch missed on a normal day), the week-off panel is
                // reused with the text "Absent". btn_mp is relabelled "Apply Leave", replacing any
                // mispunch label set above, and is shown only while LeaveApply_Ind is "0".
                if (empm.getIsAbsent().toString().equalsIgnoreCase("1")) {
                    layout_wavoff.setVisibility(View.VISIBLE);
                    layout_mp_history.setVisibility(View.GONE);
                    layout_button.setVisibility(View.VISIBLE);
                    if (empm.getLeaveApply_Ind().equalsIgnoreCase("0")) {
                        btn_mp.setVisibility(View.VISIBLE);
                        btn_mp.setText("Apply Leave");
                    } else {
                        btn_mp.setVisibility(View.GONE);
                    }
                    weekoff.setText("Absent");
                    weekoff.setTextColor(Color.parseColor("#FA3A3A"));
                } else {
                    layout_wavoff.setVisibility(View.GONE);
                    layout_mp_history.setVisibility(View.VISIBLE);
                }

            }


            return createView;
        }


        /**
         * Each call builds a new Filter; the filtering step reads empmList and the publish step
         * replaces the outer listEmp.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    // Lower-casing the constraint lets the contains checks below match regardless
                    // of case; a null constraint would throw here.
                    final String filterString = constraint.toString().toLowerCase();
                    FilterResults results = new FilterResults();
                    ArrayList<Bean_EpunchHistory> newList = new ArrayList<Bean_EpunchHistory>();

                    if (filterString != null || filterString.length() > 0) {

                        // Example: "Rejected" becomes "rejected" and falls to the loop, while
                        // "All" becomes "all" and matches here, publishing empmList itself with
                        // its size.
                        if (filterString.toString().equalsIgnoreCase("All")) {
                            results.values = empmList;
                            results.count = empmList.size();
                        } else {
                            for (int i = 0; i < empmList.size(); i++) {

                                final Bean_EpunchHistory item = empmList.get(i);
                                // A row is kept once if either status contains the text; otherwise
                                // it can still be kept through the IsAbsent flag, so a row never
                                // appears twice.
                                if (empmList.get(i).getIn_Status().toString().toLowerCase().contains(filterString) || empmList.get(i).getOut_Status().toString().toLowerCase().contains(filterString)) {
                                    newList.add(item);
                                } else if (empmList.get(i).getIsAbsent().toString().toLowerCase().contains(filterString)) {
                                    newList.add(item);
                                }
                            }
                            results.values = newList;
                            results.count = newList.size();
                        }
                    }

                    return results;
                }

                // Runs on the UI thread; replacing listEmp changes which list getCount, getItem
                // and getView read before the refresh.
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {


                    listEmp = (ArrayList<Bean_EpunchHistory>) results.values;
                    notifyDataSetChanged();

                }

            };
        }
    }


    /**
     * Fetches one month of punch history and rebuilds the list and counters; the constructor takes
     * the month code, and execute() is called with no arguments.
     */
    private class GetEpunchHistory extends AsyncTask<Activity_Approval, Integer, String> {
        /**
         * Raw result of Parser.GetEpunchHistory, written in doInBackground and read in
         * onPostExecute instead of being passed as the task's result.
         */
        private Object return_data;
        private ProgressDialog dialog;
        private String mMonthType;

        public GetEpunchHistory(String Type) {
            this.mMonthType = Type;
        }

        /**
         * Shows a modal spinner that neither outside touches nor back can dismiss, so the user
         * can't trigger another fetch while this one runs.
         */
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_Epunch_History.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {

            dialog.dismiss();
            super.onPostExecute(s);

            try {
                // Points listEmp back at the adapter's master list, undoing any earlier filter, so
                // the clear and add below change the list the filter also searches.
                listEmp = (ArrayList<Bean_EpunchHistory>) empadapter.empmList;
                Object return_data_back = return_data;
                String return_data_back_sring = String.valueOf(return_data_back);
                // A null result becomes the string "null", which is not a JSON object, so it lands
                // in the JSONException handler. A missing "Table" array or a missing field read
                // with getString ends there too.
                JSONObject jObject_back = new JSONObject(String.valueOf(return_data_back_sring));
                JSONArray Tables_Back = jObject_back.getJSONArray("Table");

                // An empty table clears the list but leaves the counters showing their previous
                // values.
                if (Tables_Back.length() == 0) {
                    listEmp.clear();
                    empadapter.notifyDataSetChanged();
                    Toast.makeText(getBaseContext(), "No Records Found", Toast.LENGTH_LONG).show();
                } else {

                    listEmp.clear();
                    empadapter.notifyDataSetChanged();
                    // Counters for this fetch. Rejected counts sides, so a day rejected both in
                    // and out adds 2. Months counts days with at least one punch-missed side.
                    int Absent = 0;
                    int Rejected = 0;
                    int Months = 0;

                    for (int i = 0; i < Tables_Back.length(); i++) {

                        JSONObject jObject_data = Tables_Back.getJSONObject(i);
                        Bean_EpunchHistory listbean_back = new Bean_EpunchHistory();


                        // org.json's getString returns the text "null" for a JSON null, so each
                        // field is checked against that text and stored as "" instead.
                        if (jObject_data.getString("DT").toString().equalsIgnoreCase("null")) {
                            listbean_back.setDT("");
                        } else {
                            listbean_back.setDT(jObject_data.getString("DT").toString());
                        }

                        if (jObject_data.getString("EPunchIn_Time").toString().equalsIgnoreCase("null")) {
                            listbean_back.setEPunchIn_Time("");
                        } else {
                            listbean_back.setEPunchIn_Time(jObject_data.getString("EPunchIn_Time").toString());

                        }

                        if (jObject_data.getString("EPunchOut_Time").toString().equalsIgnoreCase("null")) {
                            listbean_back.setEPunchOut_Time("");
                        } else {
                            listbean_back.setEPunchOut_Time(jObject_data.getString("EPunchOut_Time").toString());

                        }

                        if (jObject_data.getString("EpunchIn_Location").toString().equalsIgnoreCase("null")) {
                            listbean_back.setEpunchIn_Location("");
                        } else {
                            listbean_back.setEpunchIn_Location(jObject_data.getString("EpunchIn_Location").toString());
                        }

                        if (jObject_data.getString("EpunchOut_Location").toString().equalsIgnoreCase("null")) {
                            listbean_back.setEpunchOut_Location("");
                        } else {
                            listbean_back.setEpunchOut_Location(jObject_data.getString("EpunchOut_Location").toString());
                        }

                        if (jObject_data.getString("WoffPH_Ind").toString().equalsIgnoreCase("null")) {
                            listbean_back.setWoffPH_Ind("");
                        } else {
                            listbean_back.setWoffPH_Ind(jObject_data.getString("WoffPH_Ind").toString());

                        }

                        if (jObject_data.getString("In_Status").toString().equalsIgnoreCase("null")) {
                            listbean_back.setIn_Status("");
                        } else {
                            listbean_back.setIn_Status(jObject_data.getString("In_Status").toString());
                            // Counts rejections only when the status is present; an empty status
                            // never adds to Rejected.
                            if (listbean_back.getIn_Status().toString().equalsIgnoreCase("Rejected")) {
                                Rejected++;
                            }

                        }
                        if (jObject_data.getString("Out_Status").toString().equalsIgnoreCase("null")) {
                            listbean_back.setOut_Status("");
                        } else {
                            listbean_back.setOut_Status(jObject_data.getString("Out_Status").toString());
                            if (listbean_back.getOut_Status().toString().equalsIgnoreCase("Rejected")) {
                                Rejected++;
                            }

                        }
                        // Example: In_Status "Punch Missed" with Out_Status "Approved" adds 1 to
                        // Months. If both are Punch Missed on a normal day, Months and Absent each
                        // go up by 1.
                        if (listbean_back.getOut_Status().toString().equalsIgnoreCase("punch missed") || listbean_back.getIn_Status().toString().equalsIgnoreCase("punch missed")) {
                            Months++;
                        }
                        // Reads the raw JSON again, so WoffPH_Ind must be exactly "0". A row with
                        // JSON null there stays IsAbsent "0".
                        if (jObject_data.getString("In_Status").toString().equalsIgnoreCase("punch missed") && (jObject_data.getString("Out_Status").toString().equalsIgnoreCase("punch missed"))
                                && jObject_data.getString("WoffPH_Ind").toString().equalsIgnoreCase("0")) {
                            listbean_back.setIsAbsent("1");
                            Absent++;
                        } else {
                            listbean_back.setIsAbsent("0");

                        }

                        listEmp.add(listbean_back);
                    }
                    // The "all" counter is the number of rows fetched; the other counters come
                    // from the loop above.
                    counter_all.setText(String.valueOf(listEmp.size()));
                    counter_absent.setText(String.valueOf(Absent));
                    counter_rejected.setText(String.valueOf(Rejected));
                    counter_missspunch.setText(String.valueOf(Months));
                    empadapter.notifyDataSetChanged();
                }

            } catch (JSONException e1) {
                // Any parse failure shows an empty list and sets every counter to zero, unlike the
                // empty-table case.
                e1.printStackTrace();
                listEmp.clear();
                counter_all.setText("0");
                counter_absent.setText("0");
                counter_rejected.setText("0");
                counter_missspunch.setText("0");
                empadapter.notifyDataSetChanged();
                Toast.makeText(getBaseContext(), "Unable to load records", Toast.LENGTH_LONG).show();
            }

        }


        /**
         * Runs off the UI thread and returns null; the result travels through the return_data
         * field instead.
         */
        @Override
        protected String doInBackground(Activity_Approval... params) {
            Parser obj = new Parser("GetEpunchHistory");


            return_data = obj.GetEpunchHistory(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), obj_userInfo.getEmp_Code(), mMonthType);

            return null;
        }
    }


    /**
     * Builds the month-choice dialog fresh on each call. It can only be closed by its buttons,
     * since setCancelable(false) blocks back and outside taps.
     */
    public void showMonthType() {
        final Dialog dialogClockIn = new Dialog(Activity_Epunch_History.this);
        dialogClockIn.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogClockIn.setCancelable(false);
        dialogClockIn.setContentView(R.layout.dialog_monthtype);

        final Button btn_ok = (Button) dialogClockIn.findViewById(R.id.btn_ok);
        final Button btn_cancel = (Button) dialogClockIn.findViewById(R.id.btn_cancel);
        current_month = (RadioButton) dialogClockIn.findViewById(R.id.current_month);
        pre_month = (RadioButton) dialogClockIn.findViewById(R.id.pre_month);

        // Current month is preselected, so pressing OK straight away fetches with "C".
        current_month.setChecked(true);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClockIn.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_month.isChecked()) {
                    sMotnthType = "C";
                } else if (pre_month.isChecked()) {
                    sMotnthType = "P";
                }
                // Starts a new fetch task on each OK; sMotnthType keeps its earlier value if
                // neither radio button is checked.
                new GetEpunchHistory(sMotnthType).execute();
                dialogClockIn.dismiss();
            }
        });


        Window clockinWindow = dialogClockIn.getWindow();
        clockinWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        clockinWindow.setBackgroundDrawableResource(android.R.color.white);
        clockinWindow.setGravity(Gravity.CENTER_VERTICAL);
        // Window size, background and animation are set before show() so the dialog appears with
        // them already applied.
        dialogClockIn.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;
        dialogClockIn.show();
    }

}
