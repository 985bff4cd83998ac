/*
 * Shows a searchable list of absent employees for a chosen day, fetched through Parser with the
 * signed-in user's codes from GetUserInfo. onCreate writes today's date as dd-MMM-yyyy on the date
 * button and starts getMispunchDetails. That task sends the button text, parses the "Table" JSON
 * array into the shared list_absent, then reapplies the current search. Adapter_ListView draws
 * rows from its list field, and its SearchFilter scans the full list_absent by name and code, then
 * swaps list for the matches. Picking a new day relabels the button before a new fetch starts, so
 * the request uses the date just shown.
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
import com.torriren.bean.Bean_Absentlist;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Hod_AbsentList extends AppCompatActivity {

    private ListView listview_mispunchdetails;
    private ImageButton btn_back;
    private Button btn_month;
    private EditText txt_edittext;

    private Adapter_ListView adapter_listview;
    private Filter filteremp;

    private String
            selectedMonth="",
            selectedYear="";

    /**
     * Full result set from the last fetch; the adapter keeps it as list1, so filtering always
     * starts from every fetched row.
     */
    private ArrayList<Bean_Absentlist> list_absent=new ArrayList<>();

    /**
     * Latest search text, reapplied once a fetch finishes.
     */
    private String Search="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__hod__absent_list);

        listview_mispunchdetails= (ListView) findViewById(R.id.listview_mispunchdetails);
        btn_month= (Button) findViewById(R.id.btn_month);
        btn_back= (ImageButton) findViewById(R.id.btn_back);
        txt_edittext= (EditText) findViewById(R.id.txt_edittext);


        final Calendar c = Calendar.getInstance();
        int Year = c.get(Calendar.YEAR);
        int Month = c.get(Calendar.MONTH);
        int Day = c.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat fmt_dd_MMM_yyyy = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        // The button gets a full dd-MMM-yyyy date, so the request covers a single day even though
        // the dialog is titled for a month.
        String date_text = fmt_dd_MMM_yyyy.format(new Date(Year - 1900, Month, Day));

        SimpleDateFormat fmt_MMM_yyyy = new SimpleDateFormat("MMM-yyyy", Locale.US);
        fmt_MMM_yyyy.format(new Date(Year - 1900, Month, Day));

        btn_month.setText(date_text);
        // Calendar months count from 0, so one is added; for example, 0 becomes "1".
        selectedMonth=String.valueOf((Month+1));
        selectedYear=String.valueOf(Year);

        // The adapter wraps list_absent itself, so refilling that list in onPostExecute is visible
        // to the filter without a new adapter.
        adapter_listview=new Adapter_ListView(list_absent);
        listview_mispunchdetails.setAdapter(adapter_listview);
        adapter_listview.notifyDataSetChanged();

        txt_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-runs the filter with the whole field text.
                Search = txt_edittext.getText().toString();
                adapter_listview.getFilter().filter(Search);
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter_listview.notifyDataSetChanged();
            }
        });

        // The first fetch uses today's date already written on the button.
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
     * Opens a calendar dialog starting at today. The chosen day becomes both the label and the
     * next request.
     */
    public void ShowDatePicker(final Button btn)
    {
        DatePickerDialog datePickerDialog;
        final Calendar c = Calendar.getInstance();
        int Year = c.get(Calendar.YEAR);
        int Month = c.get(Calendar.MONTH);
        int Day = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,int month, int dayOfMonth) {
                // Uses the same dd-MMM-yyyy format as onCreate, so every request carries a date in
                // one consistent form.
                SimpleDateFormat date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                String date_text = date.format(new Date(year - 1900, month, dayOfMonth));

                selectedMonth=String.valueOf((month+1));
                selectedYear=String.valueOf(year);

                // The label must be set before the task below is created, because its constructor
                // copies the date from this button.
                btn.setText(date_text);

                new getMispunchDetails().execute();
            }
        }, Year, Month, Day);
        datePickerDialog.setTitle("Select Month");

        datePickerDialog.getDatePicker().setCalendarViewShown(true);
        datePickerDialog.getDatePicker().setSpinnersShown(false);

        datePickerDialog.show();

    }
    //Async task to get absent employee details
    private class getMispunchDetails extends AsyncTask<String, Void, String> {

        GetUserInfo obj;
        private Object returnedObject;
        ProgressDialog dialog;
        /**
         * Date text fixed at construction, so a running request is not affected by later picks.
         */
        String date="";

        public getMispunchDetails(){
            date=btn_month.getText().toString();
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Hod_AbsentList.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            obj = new GetUserInfo(Activity_Hod_AbsentList.this);

            String Method_Name = "GetAbsentEmpDetails";
            Parser parse = new Parser(Method_Name);
            // The request combines the stored client, connection, company and employee codes with
            // the captured date.
            returnedObject = parse.GetAbsentEmpDetails(obj.getClient_code(),obj.getConnection_String(),obj.getCompany_Code(),obj.getEmp_Code(),date);

            // A null result becomes the text "null", which fails to parse as a JSON object and
            // ends in the error toast.
            return String.valueOf(returnedObject);
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before parsing, so the dialog closes even if parsing throws.
            dialog.dismiss();
            super.onPostExecute(result);
            try
            {
                // Cleared first, so a failed or empty response shows no rows instead of the
                // previous day's.
                list_absent.clear();

                result = String.valueOf(result);

                JSONObject root=new JSONObject(String.valueOf(result));
                // Needs a "Table" array. A missing key or row field throws, and rows added before
                // the failing one are kept.
                JSONArray json=root.getJSONArray("Table");

                if (json.length()!=0)
                {
                    for (int i=0; i<json.length();i++)
                    {
                        JSONObject c = json.getJSONObject(i);

                        Bean_Absentlist view2 = new Bean_Absentlist();

                        view2.setLeave_Date(c.getString("Date"));
                        view2.setEmp_Code(c.getString("EmpCode"));
                        view2.setEmp_Name(c.getString("EmpName"));
                        view2.setReason(c.getString("Reason"));
                        view2.setDepartment(c.getString("Department"));


                        list_absent.add(view2);

                    }
                    adapter_listview.notifyDataSetChanged();
                }

            }catch (Exception e)
            {
                Toast.makeText(Activity_Hod_AbsentList.this, "Unable to load absent list", Toast.LENGTH_SHORT).show();
            }
            finally
            {
                // The finally block runs after success and after failure alike, so the list is
                // always redrawn and the current search is reapplied to the refreshed list_absent.
                adapter_listview.notifyDataSetChanged();
                adapter_listview.getFilter().filter(Search);
            }
        }
    }

    //Adapter class for the list View
    private class Adapter_ListView extends BaseAdapter implements Filterable
    {
        /**
         * Rows currently shown. It starts as the same list as list1 and is replaced by each
         * published filter result.
         */
        private ArrayList<Bean_Absentlist> list;
        /**
         * Complete source list that every filter pass scans.
         */
        private ArrayList<Bean_Absentlist> list1;
        private Bean_Absentlist object;
        private View Convertview;

        private TextView emp_name;
        private TextView emp_dept;
        private TextView txt_reason;


        public Adapter_ListView(ArrayList<Bean_Absentlist> abc) {
            list = abc;
            this.list1 = abc;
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
            // A new row view is inflated on every call, so hiding the reason line for one row
            // never carries over to another.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Convertview = inflater.inflate(R.layout.listitem_absentlist, null);
            object = list.get(position);

            emp_name = (TextView) Convertview.findViewById(R.id.emp_name);
            emp_dept = (TextView) Convertview.findViewById(R.id.emp_dept);
            txt_reason = (TextView) Convertview.findViewById(R.id.txt_reason);

            emp_name.setText(object.getEmp_Name()+" ("+object.getEmp_Code()+") ");
            emp_dept.setText("Department : "+object.getDepartment());

            // A reason of the text "null" in any letter case, or an empty reason, hides the reason
            // line; any other value is shown with a "Reason : " prefix.
            if (object.getReason().equalsIgnoreCase("null") || object.getReason().equalsIgnoreCase(""))
            {
                txt_reason.setVisibility(View.GONE);
            }
            else
            {
                txt_reason.setText("Reason : "+object.getReason());
            }

            return Convertview;
        }

        /**
         * Creates the filter stored on the activity on first use and returns that same object
         * afterwards.
         */
        public Filter getFilter()
        {
            if (filteremp == null)
            {
                filteremp = new SearchFilter();
            }

            return filteremp;
        }

        private class SearchFilter extends Filter
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                // Lowercased along with each field below, so "SMI" and "smi" find the same rows.
                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                ArrayList<Bean_Absentlist> filteredItems = new ArrayList<Bean_Absentlist>();
                if (constraint != null || constraint.toString().length() > 0)
                {
                    // Only the name and the code are searched, not the date, reason or department.
                    // The else-if keeps a row from being added twice when both match, and an empty
                    // search keeps every row.
                    for (int i = 0, l = list1.size(); i < l; i++)
                    {
                        Bean_Absentlist row = list1.get(i);
                        /*Emp Name*/
                        if (list1.get(i).getEmp_Name().toString().toLowerCase().contains(constraint))
                        {
                            filteredItems.add(row);
                        }
                        else
                        /*Emp Code*/
                        if (list1.get(i).getEmp_Code().toString().toLowerCase().contains(constraint))
                        {
                            filteredItems.add(row);
                        }

                    }
                    result.values = filteredItems;
                    result.count = filteredItems.size();
                }
                else
                {
                    result.values = list;
                    result.count = list.size();
                    notifyDataSetChanged();
                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // Runs on the UI thread and swaps in the match list, while list1 still holds every
                // fetched row for the next search.
                list =(ArrayList<Bean_Absentlist>) results.values;
                notifyDataSetChanged();
            }

        }
    }
}
