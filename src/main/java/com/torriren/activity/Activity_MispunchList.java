/*
 * Shows the in and out punch records for the date on a button, with a search box that narrows the
 * list by employee name or code. On start and after each date pick, a background task reads the
 * button's text and asks Parser for the records. It then rebuilds the shared list_InOut from the
 * JSON "Table" array and reapplies the current search text. The adapter keeps list_InOut as its
 * full set and swaps in a new displayed list on each filter result, so each reload ends with a
 * filter pass to show the fresh rows.
 */
package com.torriren.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_InOutPunchDetails;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_MispunchList extends AppCompatActivity {
    /**
     * Set to the one-based month and four-digit year on start and on each date pick; for example,
     * Calendar month 2 is stored as "3".
     */
    private String selectedMonth = "", selectedYear = "";
    private ListView listview_mispunchdetails;
    private Button btn_month;
    /**
     * Passed to the adapter as its full item set, so clearing and refilling it here changes what
     * the filter searches.
     */
    private ArrayList<Bean_InOutPunchDetails> list_InOut = new ArrayList<>();
    private Adapter_ListView adapter_listview;
    private EditText txt_edittext;
    /**
     * Holds the last text typed into the search box and is reapplied after every load, so the
     * search survives a date change.
     */
    private String Search = "";
    /**
     * Created on the first getFilter call and reused, so every search and reload runs through the
     * same filter instance.
     */
    private Filter filteremp;
    private ImageButton btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__mispunch_list);
        listview_mispunchdetails = (ListView) findViewById(R.id.listview_mispunchdetails);
        btn_month = (Button) findViewById(R.id.btn_month);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        txt_edittext = (EditText) findViewById(R.id.txt_edittext);

        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        // The Date constructor with int fields takes the year minus 1900 and a zero-based month,
        // matching the fields Calendar returned above.
        Date d2 = new Date(mYear - 1900, mMonth, mDay);
        String Currdate = dateFormat.format(d2);
        dateFormat = new SimpleDateFormat("MMM-yyyy", Locale.US);
        d2 = new Date(mYear - 1900, mMonth, mDay);
        dateFormat.format(d2);
        // The button shows today's date as day, US short month name and year; the fetch task later
        // sends this label as its date.
        btn_month.setText(Currdate.toString());
        selectedMonth = String.valueOf(mMonth + 1);
        selectedYear = String.valueOf(mYear);

        // The adapter starts with list_InOut as both its full and displayed list, so it shows
        // nothing until the first load fills it.
        adapter_listview = new Adapter_ListView(list_InOut);
        listview_mispunchdetails.setAdapter(adapter_listview);
        adapter_listview.notifyDataSetChanged();

        txt_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Search = txt_edittext.getText().toString();
                adapter_listview.getFilter().filter(Search);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter_listview.notifyDataSetChanged();
            }
        });
        // This runs the first load for today's date, since the button label was set above.
        new getMispunchDetails().execute();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(btn_month);
            }
        });

    }

    /**
     * Backs the list view with two lists: allItems always stays list_InOut, while displayedList
     * becomes whatever list the last filter result published.
     */
    private class Adapter_ListView extends BaseAdapter implements Filterable {
        private View Convertview;
        private ArrayList<Bean_InOutPunchDetails> allItems;
        private Bean_InOutPunchDetails object;
        private TextView emp_name, emp_code, txt_intime, txt_inpunchLoc, txt_outtime, txt_outpunchLoc;
        private ArrayList<Bean_InOutPunchDetails> displayedList;

        public Adapter_ListView(ArrayList<Bean_InOutPunchDetails> allItems) {
            this.displayedList = allItems;
            this.allItems = allItems;

        }

        @Override
        public int getCount() {
            return displayedList.size();
        }

        @Override
        public Object getItem(int position) {
            return displayedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row view is inflated for every position, so a view hidden for one record
            // never stays hidden on another row.
            Convertview = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_inoutpunchlist, null);
            object = displayedList.get(position);
            emp_name = (TextView) Convertview.findViewById(R.id.emp_name);
            emp_code = (TextView) Convertview.findViewById(R.id.emp_code);
            txt_intime = (TextView) Convertview.findViewById(R.id.txt_intime);
            txt_inpunchLoc = (TextView) Convertview.findViewById(R.id.txt_inpunchLoc);
            txt_outtime = (TextView) Convertview.findViewById(R.id.txt_outtime);
            txt_outpunchLoc = (TextView) Convertview.findViewById(R.id.txt_outpunchLoc);
            emp_name.setText(object.getEmpName());
            emp_code.setText(object.getEmp_Code());
            txt_intime.setText("In Time : " + DateFormeter.StanderDateTimeFormate(object.getInPunch()));
            // An out time is shown only when the value is neither empty nor the literal text
            // "null"; otherwise the line is hidden.
            if (!object.getOutPunch().equalsIgnoreCase("null") && !object.getOutPunch().equalsIgnoreCase("")) {
                txt_outtime.setText("Out Time : " + DateFormeter.StanderDateTimeFormate(object.getOutPunch()));
            } else {
                txt_outtime.setVisibility(View.GONE);
            }
            // The out location follows the same rule as the out time, while the in time and in
            // location are always shown.
            if (!object.getLocation_Of_OutPunch().equalsIgnoreCase("null") && !object.getLocation_Of_OutPunch().equalsIgnoreCase("")) {
                txt_outpunchLoc.setText("Location : " + object.getLocation_Of_OutPunch());
            } else {
                txt_outpunchLoc.setVisibility(View.GONE);
            }
            txt_inpunchLoc.setText("Location : " + object.getLocation_Of_InPunch());

            return Convertview;
        }

        @Override
        public Filter getFilter() {
            // The filter is stored in the activity's field, so later calls return the same
            // SearchFilter.
            if (filteremp == null)
                filteremp = new SearchFilter();
            return filteremp;
        }

        private class SearchFilter extends Filter {

            // Matches entries whose name or code contains the search text
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Lowercasing both the search text and each field makes the match
                // case-insensitive; for example, "e10" matches code "E102".
                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                ArrayList<Bean_InOutPunchDetails> filteredProductList = new ArrayList<Bean_InOutPunchDetails>();
                if (constraint == null && constraint.length() <= 0) {
                    result.values = displayedList;
                    result.count = displayedList.size();
                    notifyDataSetChanged();
                } else {
                    Bean_InOutPunchDetails filterableString;
                    // Scans allItems rather than displayedList, so widening a search can bring
                    // back rows that an earlier, narrower search removed.
                    for (int i = 0; i < allItems.size(); i++) {
                        filterableString = allItems.get(i);
                        if (allItems.get(i).getEmpName().toString().toLowerCase().contains(constraint)) {
                            filteredProductList.add(filterableString);
                        } else if (allItems.get(i).getEmp_Code().toString().toLowerCase().contains(constraint)) {
                            filteredProductList.add(filterableString);
                        }
                    }

                    result.values = filteredProductList;
                    result.count = filteredProductList.size();
                }
                return result;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list with the filter's result list, while allItems keeps
                // pointing at list_InOut.
                displayedList = (ArrayList<Bean_InOutPunchDetails>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    public void ShowDatePicker(final Button btn) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // The picker opens on today; month arrives zero-based, so the stored month adds one before
        // use.
        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                Date d2 = new Date(year - 1900, month, day);
                String Currdate = dateFormat.format(d2);
                selectedMonth = String.valueOf(month + 1);
                selectedYear = String.valueOf(year);
                // The label must be set before the task is created, because the task's constructor
                // copies the label as its request date.
                btn.setText(Currdate);
                new getMispunchDetails().execute();
            }
        }, mYear, mMonth, mDay);
        dialog.setTitle("Select Month");
        dialog.getDatePicker().setCalendarViewShown(true);
        dialog.getDatePicker().setSpinnersShown(false);
        dialog.show();
    }

    private class getMispunchDetails extends AsyncTask<String, Void, String> {
        private Object returnedObject;
        private ProgressDialog dialog;
        private String date = "";

        /**
         * Runs on the UI thread when the task is created, so the request uses the label as it was
         * at that moment.
         */
        public getMispunchDetails() {
            date = btn_month.getText().toString();
        }

        @Override
        protected void onPreExecute() {
            // A non-cancelable spinner blocks the screen until the result arrives, and is
            // dismissed first thing in onPostExecute.
            dialog = new ProgressDialog(Activity_MispunchList.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            GetUserInfo getUserInfo = new GetUserInfo(Activity_MispunchList.this);
            Parser parser = new Parser("GetEmpInPunchOutPunchDetails");
            // The user's client, connection, company and employee codes come from GetUserInfo; the
            // button's date text is passed along with them.
            returnedObject = parser.GetEmpInPunchOutPunchDetails(getUserInfo.getClient_code(), getUserInfo.getConnection_String(), getUserInfo.getCompany_Code(), getUserInfo.getEmp_Code(), date);

            // String.valueOf turns a null result into the text "null", which then fails JSON
            // parsing and takes the error path.
            return String.valueOf(returnedObject);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            super.onPostExecute(s);
            try {

                // The old rows are cleared before parsing, so a failed load leaves only the rows
                // parsed before the failure, which may be none.
                list_InOut.clear();
                s = String.valueOf(s);
                JSONObject jsonObj = new JSONObject(String.valueOf(s));
                JSONArray array = jsonObj.getJSONArray("Table");
                if (array.length() != 0) {

                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.getJSONObject(i);
                        Bean_InOutPunchDetails details = new Bean_InOutPunchDetails();

                        // getString throws if any of these keys is missing, sending the whole
                        // response to the catch block and keeping only the records added so far.
                        details.setDate(object.getString("Date"));
                        details.setEmp_Code(object.getString("Emp_Code"));
                        details.setEmpName(object.getString("EmpName"));
                        details.setInPunch(object.getString("InPunch"));
                        details.setLocation_Of_InPunch(object.getString("Location_Of_InPunch"));
                        details.setOutPunch(object.getString("OutPunch"));
                        details.setLocation_Of_OutPunch(object.getString("Location_Of_OutPunch"));
                        list_InOut.add(details);
                    }
                }
                adapter_listview.notifyDataSetChanged();
                // Refiltering is what actually shows the new rows, since the displayed list may be
                // an older filter result rather than list_InOut itself.
                adapter_listview.getFilter().filter(Search);
            } catch (Exception e) {
                // Even on failure the list is refiltered, so the screen reflects the cleared or
                // partly filled list before the error toast appears.
                adapter_listview.notifyDataSetChanged();
                adapter_listview.getFilter().filter(Search);
                Toast.makeText(Activity_MispunchList.this, "Unable to load punch details", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
