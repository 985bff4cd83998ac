/*
 * Shows a searchable list of OSD records for a chosen month, fetched by a remote call through
 * Parser using the signed-in user's codes from GetUserInfo. onCreate writes the current month on
 * the month button and starts GetEmpOSDDetails. That task reads the button's text as the month to
 * request, parses the "Table" JSON array into the shared list_OSD, then reapplies the current
 * search. Adapter_ListView draws rows from its list field, while its SearchFilter scans the full
 * list_OSD and swaps list for the matches. Picking a new month relabels the button before a new
 * fetch starts, so the request always uses the month shown.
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
import com.torriren.bean.Bean_OSD_Details;
import com.torriren.support.Parser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_HOD_OsdDetails extends AppCompatActivity {

    private ListView listview_OSDdetails;
    private ImageButton btn_back;
    private Button btn_month;
    private EditText txt_edittext;

    private Adapter_ListView adapter_listview;
    /**
     * One filter object for the activity; Adapter_ListView.getFilter creates it on first use and
     * hands back the same instance after that.
     */
    private Filter filteremp;

    private String
            selectedMonth="",
            selectedYear="";

    /**
     * Full result set from the last fetch. The adapter also keeps it as list1, so every filter
     * pass starts from all fetched rows rather than from the previous matches.
     */
    private ArrayList<Bean_OSD_Details> list_OSD=new ArrayList<>();

    /**
     * Latest search text, kept so that a finished fetch can reapply it to the new rows.
     */
    private String Search="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__hod__osd_details);

        listview_OSDdetails= (ListView) findViewById(R.id.listview_OSDdetails);
        btn_month= (Button) findViewById(R.id.btn_month);
        btn_back= (ImageButton) findViewById(R.id.btn_back);
        txt_edittext= (EditText) findViewById(R.id.txt_edittext);


        // The Date constructor used below takes the year minus 1900 and a zero-based month, which
        // is why Year - 1900 and Month are passed straight from Calendar.
        final Calendar c = Calendar.getInstance();
        int Year = c.get(Calendar.YEAR);
        int Month = c.get(Calendar.MONTH);
        int Day = c.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat fmt_dd_MMM_yyyy = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        fmt_dd_MMM_yyyy.format(new Date(Year - 1900, Month, Day));

        SimpleDateFormat fmt_MMM_yyyy = new SimpleDateFormat("MMM-yyyy", Locale.US);
        // This MMM-yyyy text is written to the button, and the fetch task later sends that button
        // text to the server as the month.
        String month_text = fmt_MMM_yyyy.format(new Date(Year - 1900, Month, Day));

        btn_month.setText(month_text);
        // Calendar months count from 0, so one is added; for example, March is 2 here and is
        // stored as "3".
        selectedMonth=String.valueOf((Month+1));
        selectedYear=String.valueOf(Year);

        // The adapter is built on list_OSD itself, so clearing and refilling that list in
        // onPostExecute changes what the adapter filters without creating a new adapter.
        adapter_listview=new Adapter_ListView(list_OSD);
        listview_OSDdetails.setAdapter(adapter_listview);
        adapter_listview.notifyDataSetChanged();

        txt_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-runs the filter with the whole field text, not just the
                // changed characters.
                Search = txt_edittext.getText().toString();
                adapter_listview.getFilter().filter(Search);
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter_listview.notifyDataSetChanged();
            }
        });

        // The first fetch uses the current month already written on the button.
        new GetEmpOSDDetails().execute();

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
     * Opens a calendar dialog that starts at today. Only the month and year of the picked day
     * reach the label, since it is formatted as MMM-yyyy.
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
                SimpleDateFormat date = new SimpleDateFormat("MMM-yyyy", Locale.US);
                String month_text = date.format(new Date(year - 1900, month, dayOfMonth));

                selectedMonth=String.valueOf((month+1));
                selectedYear=String.valueOf(year);

                // The label must change before the task below is created, because the task's
                // constructor reads the month from this button.
                btn.setText(month_text);

                new GetEmpOSDDetails().execute();
            }
        }, Year, Month, Day);
        datePickerDialog.setTitle("Select Month");

        // Shows the calendar view and hides the spinners, so the user picks by tapping a day in
        // the month grid.
        datePickerDialog.getDatePicker().setCalendarViewShown(true);
        datePickerDialog.getDatePicker().setSpinnersShown(false);

        datePickerDialog.show();

    }

    //Async task to get OSD details
    private class GetEmpOSDDetails extends AsyncTask<String, Void, String> {

        GetUserInfo obj;
        private Object returnedObject;
        ProgressDialog dialog;
        /**
         * Month text captured when the task is built, so later changes to the button do not alter
         * a request already running.
         */
        String date="";

        public GetEmpOSDDetails(){
            date=btn_month.getText().toString();
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_HOD_OsdDetails.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
            // Reads the stored client, connection, company and employee codes that go into the
            // request alongside the month.
            obj = new GetUserInfo(Activity_HOD_OsdDetails.this);

            String Method_Name = "GetEmpOSDDetails";
            Parser parse = new Parser(Method_Name);
            returnedObject = parse.GetEmpOSDDetails(obj.getClient_code(),obj.getConnection_String(),obj.getCompany_Code(),obj.getEmp_Code(),date);

            // String.valueOf turns a null result into the text "null". That text then fails to
            // parse as a JSON object in onPostExecute, which leads to the error toast.
            return String.valueOf(returnedObject);
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before parsing, so it closes even when parsing throws.
            dialog.dismiss();
            super.onPostExecute(result);
            try
            {
                // Old rows are cleared first, so a failed or empty response leaves an empty list
                // rather than the previous month's rows.
                list_OSD.clear();

                result = String.valueOf(result);

                JSONObject root=new JSONObject(String.valueOf(result));
                // Expects an object holding a "Table" array. A missing key here, or a missing
                // field in any row below, throws and goes to the toast; rows added before the
                // failing one stay in the list.
                JSONArray json=root.getJSONArray("Table");

                if (json.length()!=0)
                {
                    for (int i=0; i<json.length();i++)
                    {
                        JSONObject c = json.getJSONObject(i);

                        Bean_OSD_Details view2 = new Bean_OSD_Details();

                        view2.setEmp_Code(c.getString("Emp_Code"));
                        view2.setEmpName(c.getString("EmpName"));
                        view2.setDate(c.getString("Date"));
                        view2.setReason(c.getString("Reason"));
                        view2.setProject_Name(c.getString("Project_Name"));
                        view2.setActivity_Name(c.getString("Activity_Name"));

                        list_OSD.add(view2);

                    }
                }
            }
            catch (Exception e)
            {
                Toast.makeText(Activity_HOD_OsdDetails.this, "Unable to load OSD details", Toast.LENGTH_SHORT).show();
            }
            // Whether or not parsing worked, the filter is re-run with the current search text so
            // the adapter's list is rebuilt from the refreshed list_OSD. Without this step the
            // adapter would keep its earlier match list and go on showing rows from the old data.
            adapter_listview.notifyDataSetChanged();
            adapter_listview.getFilter().filter(Search);
        }
    }

    //Adapter class for the list View
    private class Adapter_ListView extends BaseAdapter implements Filterable
    {
        /**
         * Rows currently shown. It starts as the same list as list1 and is replaced by each
         * published filter result.
         */
        private ArrayList<Bean_OSD_Details> list;
        /**
         * Complete source list that every filter pass scans.
         */
        private ArrayList<Bean_OSD_Details> list1;
        private Bean_OSD_Details object;
        private View Convertview;

        private TextView emp_name;
        private TextView emp_code;
        private TextView txt_date;
        private TextView txt_act;
        private TextView txt_project;
        private TextView txt_status;


        public Adapter_ListView(ArrayList<Bean_OSD_Details> abc) {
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
            // Inflates a fresh row view on every call and fills its six labels from the row at
            // this position of the current list.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Convertview = inflater.inflate(R.layout.listitem_osddetails, null);
            object = list.get(position);

            emp_name = (TextView) Convertview.findViewById(R.id.emp_name);
            emp_code = (TextView) Convertview.findViewById(R.id.emp_code);
            txt_date = (TextView) Convertview.findViewById(R.id.txt_date);
            txt_act = (TextView) Convertview.findViewById(R.id.txt_act);
            txt_project = (TextView) Convertview.findViewById(R.id.txt_project);
            txt_status = (TextView) Convertview.findViewById(R.id.txt_status);

            emp_name.setText(object.getEmpName());
            emp_code.setText("("+object.getEmp_Code()+")");
            txt_date.setText("Date : "+object.getDate());
            txt_act.setText("Activity : "+object.getActivity_Name());
            txt_project.setText("Project : "+object.getProject_Name());
            txt_status.setText("Reason : "+object.getReason());

            return Convertview;
        }

        /**
         * Lazily creates the filter stored on the activity; later calls return that same object.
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
                // Lowercases the search, and each field below is lowercased too, so matching
                // ignores case; for example, "PRO" becomes "pro" and matches a project named
                // "Project A".
                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                ArrayList<Bean_OSD_Details> filteredItems = new ArrayList<Bean_OSD_Details>();
                if (constraint != null || constraint.toString().length() > 0)
                {
                    // Checks fields in a fixed order: employee name, code, date, activity and
                    // project. The else-if chain adds a row at most once even when several fields
                    // match, and the reason field is not searched. An empty search keeps every
                    // row, because every string contains the empty string.
                    for (int i = 0, l = list1.size(); i < l; i++)
                    {
                        Bean_OSD_Details row = list1.get(i);
                        /*Emp Name*/
                        if (list1.get(i).getEmpName().toString().toLowerCase().contains(constraint))
                        {
                            filteredItems.add(row);
                        }
                        else
                        /*Emp Code*/
                        if (list1.get(i).getEmp_Code().toString().toLowerCase().contains(constraint))
                        {
                            filteredItems.add(row);
                        }
                        else
                        /*Date*/
                        if (list1.get(i).getDate().toString().toLowerCase().contains(constraint))
                        {
                            filteredItems.add(row);
                        }
                        else
                        /*Activity Name*/
                        if (list1.get(i).getActivity_Name().toString().toLowerCase().contains(constraint))
                        {
                            filteredItems.add(row);
                        }
                        else
                        /*Project Name*/
                        if (list1.get(i).getProject_Name().toString().toLowerCase().contains(constraint))
                        {
                            filteredItems.add(row);
                        }
                    }
                    // The count is taken from the match list so it always agrees with the values
                    // handed to publishResults.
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
                // Runs on the UI thread and points the adapter at the new match list, leaving
                // list1 as the full source for the next search.
                list =(ArrayList<Bean_OSD_Details>) results.values;
                notifyDataSetChanged();
            }

        }
    }
}
