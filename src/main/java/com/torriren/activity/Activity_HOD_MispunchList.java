/*
 * Shows one month's mispunch records for employees, fetched from a server, grouped by date and
 * searchable by employee name or code. onCreate puts the current month on btn_month, binds the
 * adapter to list_mispunch and starts GetEmpMisPunchDetails. The month picker rewrites the button
 * text and starts a new load. The task reads that text when it is built, calls Parser off the UI
 * thread, then parses the "Table" array, groups rows by date and reapplies the search text.
 * Adapter_ListView draws a date header only where the date changes, and its SearchFilter always
 * matches against the full grouped list.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_HOD_Mispunchlist;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_HOD_MispunchList extends AppCompatActivity {
    private ListView listview_mpdetails;
    private Button btn_month;
    private Adapter_ListView adapter_listview;
    private String selectedMonth = "";
    private String selectedYear = "";
    /**
     * Rows in server order, rebuilt on each load before grouping.
     */
    private ArrayList<Bean_HOD_Mispunchlist> list_mp = new ArrayList<>();
    /**
     * Grouped rows, and the list the adapter is built on; it is cleared and refilled in place, so
     * the adapter never needs replacing.
     */
    private ArrayList<Bean_HOD_Mispunchlist> list_mispunch = new ArrayList<>();

    /**
     * Shared with the adapter's getView, which resets it for every row it draws.
     */
    private String selectedDate = "";
    private ImageButton btn_back;
    private Filter filteremp;
    private EditText txt_edittext;
    /**
     * Latest search text, kept so each new load can be filtered the same way.
     */
    private String Search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__hod__mispunch_list);
        listview_mpdetails = (ListView) findViewById(R.id.listview_mpdetails);
        btn_month = (Button) findViewById(R.id.btn_month);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        txt_edittext = (EditText) findViewById(R.id.txt_edittext);
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // Locale.US keeps the month abbreviation in English whatever the device language; the old
        // Date constructor takes the year minus 1900 and a zero-based month.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String str = sdf.format(new Date(mYear - 1900, mMonth, mDay));
        sdf = new SimpleDateFormat("MMM-yyyy", Locale.US);
        String month_name = sdf.format(new Date(mYear - 1900, mMonth, mDay));
        // This text is what the load sends to the server, so it must be set before the first task
        // is created.
        btn_month.setText(month_name.toString());
        // Calendar months start at 0, so month index 0 is stored as "1".
        selectedMonth = String.valueOf(mMonth + 1);
        selectedYear = String.valueOf(mYear);
        // The adapter shares the list_mispunch object, so later changes to that list show up after
        // notifyDataSetChanged.
        adapter_listview = new Adapter_ListView(list_mispunch);
        listview_mpdetails.setAdapter(adapter_listview);
        adapter_listview.notifyDataSetChanged();
        txt_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field is read on each keystroke; Filter runs the matching on a worker
                // thread and publishes the result on the UI thread.
                Search = txt_edittext.getText().toString();
                adapter_listview.getFilter().filter(Search);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This refreshes the list as it stands now; the filtered list arrives later
                // through publishResults.
                adapter_listview.notifyDataSetChanged();
            }
        });
        // First load, for the current month shown on btn_month just above.
        new GetEmpMisPunchDetails().execute();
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

    public void ShowDatePicker(final Button txtdate) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        // The dialog always opens on today's date, not on the month chosen last; only the month
        // and year of the picked day are used.
        DatePickerDialog newFragment = new DatePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM-yyyy", Locale.US);
                        String month_name = sdf.format(new Date(year - 1900, monthOfYear, dayOfMonth));
                        selectedMonth = String.valueOf(monthOfYear + 1);
                        selectedYear = String.valueOf(year);
                        txtdate.setText(month_name);
                        // The button text is set first because the new task copies it in its
                        // constructor.
                        new GetEmpMisPunchDetails().execute();
                    }
                }, mYear, mMonth, mDay);
        newFragment.setTitle("Select Month");
        newFragment.getDatePicker().setCalendarViewShown(true);
        newFragment.getDatePicker().setSpinnersShown(false);
        newFragment.show();
    }

    /**
     * Each load is a new instance, since an AsyncTask can run only once.
     */
    private class GetEmpMisPunchDetails extends AsyncTask<String, Void, String> {
        private Object returnedObject;
        private ProgressDialog dialog;
        private String date = "";

        /**
         * The month text is captured here on the UI thread, so doInBackground never reads a view.
         */
        public GetEmpMisPunchDetails() {
            date = btn_month.getText().toString();
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_HOD_MispunchList.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog can't be dismissed by the user; only onPostExecute closes it.
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... params) {
            // GetUserInfo supplies the client code, connection string, company code and employee
            // code sent with the month text.
            GetUserInfo getinfo = new GetUserInfo(Activity_HOD_MispunchList.this);
            returnedObject = new Parser("GetEmpMisPunchDetails").GetEmpMisPunchDetails(
                    getinfo.getClient_code(),
                    getinfo.getConnection_String(),
                    getinfo.getCompany_Code(),
                    getinfo.getEmp_Code(),
                    date);
            // String.valueOf turns a null result into the text "null", which fails JSON parsing in
            // onPostExecute and leaves list_mispunch as it was.
            return String.valueOf(returnedObject);
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is closed before parsing, so a parse error still removes it.
            dialog.dismiss();
            super.onPostExecute(s);
            try {
                // Both lists are rebuilt on each load; list_mispunch is replaced once parsing succeeds.
                list_mp.clear();
                s = String.valueOf(s);
                JSONObject object = new JSONObject(String.valueOf(s));
                JSONArray array = object.getJSONArray("Table");
                // An empty "Table" clears list_mispunch and the screen.
                if (array.length() != 0) {
                    for (int i = 0; i < array.length(); i++) {
                        object = array.getJSONObject(i);
                        Bean_HOD_Mispunchlist bean = new Bean_HOD_Mispunchlist();
                        bean.setDT(object.getString("DT"));
                        bean.setEmp_Code(object.getString("Emp_Code"));
                        bean.setEmpName(object.getString("EmpName"));
                        bean.setType(object.getString("Type"));
                        list_mp.add(bean);
                    }
                    list_mispunch.clear();
                    boolean found = false;
                    // For each row, this copies every row with the same DT into list_mispunch. The
                    // copy is skipped when any entry already in list_mispunch has that DT.
                    // Example: rows dated d1, d2, d1 come out as d1, d1, d2, and after the reverse
                    // as d2, d1, d1.
                    for (int i = 0; i < list_mp.size(); i++) {
                        String str = list_mp.get(i).getDT().toString();
                        found = false;
                        for (int m = 0; m < list_mispunch.size(); m++) {
                            if (list_mispunch.get(m).getDT().toString().equalsIgnoreCase(str)) {
                                found = true;
                            }
                        }
                        // The inner scan makes grouping quadratic in the number of rows: n rows
                        // cost about n×n date comparisons.
                        for (int j = 0; j < list_mp.size(); j++) {

                            if (list_mp.get(j).getDT().toString().equalsIgnoreCase(str) && found == false) {
                                int k = j;
                                // Each grouped row is a new bean with copied fields, so
                                // list_mispunch doesn't share objects with list_mp.
                                Bean_HOD_Mispunchlist bean = new Bean_HOD_Mispunchlist();
                                bean.setDT(list_mp.get(k).getDT().toString());
                                bean.setEmp_Code(list_mp.get(k).getEmp_Code().toString());
                                bean.setEmpName(list_mp.get(k).getEmpName().toString());
                                bean.setType(list_mp.get(k).getType().toString());
                                list_mispunch.add(bean);
                            }
                        }
                    }
                    Collections.reverse(list_mispunch);
                } else {
                    list_mispunch.clear();
                }
                adapter_listview.notifyDataSetChanged();
                // Filtering again keeps the search text applied to the new rows; SearchFilter
                // reads list1, which is list_mispunch, so it sees the fresh data.
                adapter_listview.getFilter().filter(Search);

            } catch (Exception e) {

            }
        }
    }

    /**
     * Draws the grouped rows and supplies the search filter; list is what is shown, list1 is the
     * full set to search.
     */
    private class Adapter_ListView extends BaseAdapter implements Filterable {
        private LayoutInflater layoutInflater;
        private View Convertview;
        private TextView emp_name;
        private TextView emp_code;
        private TextView txt_type;
        private TextView txt_date;
        private Bean_HOD_Mispunchlist object;
        private ArrayList<Bean_HOD_Mispunchlist> list;
        private LinearLayout lyt_date;
        private ArrayList<Bean_HOD_Mispunchlist> list1;

        /**
         * Both fields start as the same list; only list is later replaced by a filtered copy, so
         * list1 stays the full list_mispunch.
         */
        public Adapter_ListView(ArrayList<Bean_HOD_Mispunchlist> arraylist) {
            this.list = arraylist;
            this.list1 = arraylist;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored; the view and
            // TextView fields hold only the last row drawn.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Convertview = layoutInflater.inflate(R.layout.listitem_mp_list, null);
            object = list.get(position);
            emp_name = (TextView) Convertview.findViewById(R.id.emp_name);
            emp_code = (TextView) Convertview.findViewById(R.id.emp_code);
            txt_type = (TextView) Convertview.findViewById(R.id.txt_type);
            txt_date = (TextView) Convertview.findViewById(R.id.txt_date);
            lyt_date = (LinearLayout) Convertview.findViewById(R.id.lyt_date);
            // selectedDate is taken from the row before this one in the list, so the date header
            // does not depend on drawing order. The first row sets the remembered date and
            // its labels, and shows lyt_date.
            selectedDate = position > 0 ? DateFormeter.StanderDateFormate(list.get(position - 1).getDT()) : "";
            // An empty selectedDate means position 0, so the first row always shows its header.
            if (selectedDate.equalsIgnoreCase("")) {
                lyt_date.setVisibility(View.VISIBLE);
                selectedDate = DateFormeter.StanderDateFormate(object.getDT());
                emp_name.setText(object.getEmpName() + " " + "(" + object.getEmp_Code() + ")");
                emp_code.setText(DateFormeter.StanderDateFormate(object.getDT()));
                // Only a row at position 0 labels its type with "Mispunch"; other rows use "Type".
                txt_type.setText("Mispunch" + " " + ":" + " " + object.getType());
                txt_date.setText("Date" + " " + ":" + " " + DateFormeter.StanderDateFormate(object.getDT()));

            } else {
                // A row with the same date as the row before it in the list hides lyt_date, so a
                // run of same-date rows shows one date header. That only works because
                // onPostExecute keeps same-date rows next to each other.
                if (DateFormeter.StanderDateFormate(object.getDT()).toString().equalsIgnoreCase(selectedDate)) {
                    txt_date.setText("Date" + " " + ":" + " " + DateFormeter.StanderDateFormate(object.getDT()));
                    lyt_date.setVisibility(View.GONE);
                    emp_name.setText(object.getEmpName() + " " + "(" + object.getEmp_Code() + ")");
                    emp_code.setText(DateFormeter.StanderDateFormate(object.getDT()));
                    txt_type.setText("Type" + " " + ":" + " " + object.getType());
                } else {
                    // The date differs from the previous row, so a new header is shown and the
                    // date remembered.
                    lyt_date.setVisibility(View.VISIBLE);
                    selectedDate = DateFormeter.StanderDateFormate(object.getDT());
                    emp_name.setText(object.getEmpName() + " " + "(" + object.getEmp_Code() + ")");
                    emp_code.setText(DateFormeter.StanderDateFormate(object.getDT()));
                    txt_type.setText("Type" + " " + ":" + " " + object.getType());
                    txt_date.setText("Date" + " " + ":" + " " + DateFormeter.StanderDateFormate(object.getDT()));
                }
            }
            return Convertview;
        }

        private class SearchFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Lowercasing both sides makes the match case-insensitive; an empty search matches
                // every row, since every string contains "".
                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                ArrayList<Bean_HOD_Mispunchlist> filteredList = new ArrayList<Bean_HOD_Mispunchlist>();
                if (constraint != null || constraint.length() > 0) {
                    // A row is kept if its name or its code contains the text; the else-if adds a
                    // row matching both only once. Example: "ab" keeps name "Abel", since "abel"
                    // contains "ab".
                    for (int i = 0; i < list1.size(); i++) {
                        Bean_HOD_Mispunchlist bean1 = list1.get(i);
                        if (list1.get(i).getEmpName().toString().toLowerCase().contains(constraint)) {
                            filteredList.add(bean1);
                        } else if (list1.get(i).getEmp_Code().toString().toLowerCase().contains(constraint)) {
                            filteredList.add(bean1);
                        }
                    }
                    result.values = filteredList;
                    result.count = filteredList.size();
                } else {
                    result.values = list;
                    result.count = list.size();
                    notifyDataSetChanged();
                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list becomes the filtered copy while list1 keeps the full list, so a
                // shorter search widens results again.
                list = (ArrayList<Bean_HOD_Mispunchlist>) results.values;
                notifyDataSetChanged();
            }
        }

        @Override
        public Filter getFilter() {
            // One filter is created on first use and kept in the activity's filteremp field, so
            // every keystroke and reload reuses it.
            if (filteremp == null) {
                filteremp = new SearchFilter();
            }
            return filteremp;
        }
    }
}
