/*
 * Lists each employee's in and out times, hours and late-come or early-go status for one date, and
 * lets the user search the rows by employee name or code. onCreate labels the date button with
 * today and starts GetEmpLateComeEarlyGoDetails. That task reads the label, fetches JSON through
 * Parser in the background, and refills list_latecome. The adapter shows either that full list or
 * a filtered copy made by its SearchFilter, and each reload reapplies the current search text so
 * new rows are filtered too. Picking a date in the dialog relabels the button and starts another
 * fetch.
 */
package com.torriren.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import com.torriren.bean.Bean_LateCome;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_LateComing extends AppCompatActivity{
    private ListView listview_latecome;
    private Button btn_date;
    private ImageButton btn_back;
    private Adapter_ListView adapter_listview;
    private EditText txt_edittext;
    private String selectedMonth="",selectedYear="";

    /**
     * Full result list; the adapter's list1 points at this same object, and both the filter and
     * onPostExecute lock on it while reading or rewriting it.
     */
    private ArrayList<Bean_LateCome> list_latecome=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__late_coming);
        listview_latecome=(ListView)findViewById(R.id.listview_latecome);
        btn_date=(Button)findViewById(R.id.btn_date);
        btn_back=(ImageButton)findViewById(R.id.btn_back);
        txt_edittext=(EditText)findViewById(R.id.txt_edittext);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // The deprecated Date constructor needs the year minus 1900; the label comes out as
        // dd-MMM-yyyy with US English month names, and this text is the date the fetch task sends.
        final String formattedDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date(year - 1900, month, day));
        new SimpleDateFormat("MMM-yyyy", Locale.US).format(new Date(year - 1900, month, day));
        btn_date.setText(formattedDate.toString());
        adapter_listview=new Adapter_ListView(list_latecome);
        listview_latecome.setAdapter(adapter_listview);
        adapter_listview.notifyDataSetChanged();
        // Filtering starts on every edit, with the text also kept in Search; afterTextChanged only
        // repeats the adapter refresh.
        txt_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Search=txt_edittext.getText().toString();
                adapter_listview.getFilter().filter(Search);
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter_listview.notifyDataSetChanged();

            }
        });
        // The first fetch starts only after the button label is set, since the task copies that
        // label in its constructor.
        new GetEmpLateComeEarlyGoDetails().execute();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(btn_date);
            }
        });
    }
    /**
     * Opens a calendar-style dialog at today; the picked date becomes the button label and starts
     * a new fetch for that date.
     */
    public void ShowDatePicker(final Button midifyBtn) {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datepicker = new DatePickerDialog(
                Activity_LateComing.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                        DateFormat df = null;

                        df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

                        Date str_Date = new Date((arg1 - 1900), arg2, arg3);

                        final String formattedDate = df.format(str_Date);
                       selectedMonth=String.valueOf(arg2+1);
                        selectedYear=String.valueOf(arg1);

                        // The label must be set before the task below is created, because its
                        // constructor reads the button text as the date to request.
                        midifyBtn.setText(formattedDate);
                     new GetEmpLateComeEarlyGoDetails().execute();

                    }
                }, year, month, day);

        datepicker.setTitle("Select Month");

        datepicker.getDatePicker().setCalendarViewShown(true);
        datepicker.getDatePicker().setSpinnersShown(false);
        datepicker.show();
    }
    /**
     * Last search text, kept so each reload can filter the new rows with it.
     */
    private String Search="";
    /**
     * A single filter instance, created lazily by getFilter and reused for every search.
     */
    private Filter filteremp;
    /**
     * Shows rows from list, which starts as the activity's full list and is replaced by each
     * filter result; list1 keeps pointing at the full list, so every search starts from all rows.
     */
    private class Adapter_ListView extends BaseAdapter implements Filterable
    {
        private ArrayList<Bean_LateCome> list;
        private ArrayList<Bean_LateCome> list1;
        private Bean_LateCome object;
        private View Convertview;
        private TextView emp_name;
        private TextView txt_totalhrs;
        private TextView txt_intime;
        private TextView txt_outtime;
        private TextView txt_earlygostatus;
        private TextView txt_latecomestatus;

        public Adapter_ListView(ArrayList<Bean_LateCome> list) {
            this.list = list;
            this.list1=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int Position) {
            return list.get(Position);
        }

        @Override
        public long getItemId(int Position) {
            return Position;
        }

        @Override
        public View getView(int Position, View convertView, ViewGroup viewGroup) {
            // A new row view is inflated on every call and filled from the bean at this position;
            // the view fields only hold the row being built.
            LayoutInflater layoutInflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            Convertview=layoutInflater.inflate(R.layout.listitem_latecome,null);
            object=list.get(Position);
            emp_name=(TextView) Convertview.findViewById(R.id.emp_name);
            txt_totalhrs=(TextView)Convertview.findViewById(R.id.txt_totalhrs);
            txt_intime=(TextView)Convertview.findViewById(R.id.txt_intime);
            txt_outtime=(TextView)Convertview.findViewById(R.id.txt_outtime);
            txt_earlygostatus=(TextView)Convertview.findViewById(R.id.txt_earlygostatus);
            txt_latecomestatus=(TextView)Convertview.findViewById(R.id.txt_latecomestatus);
            emp_name.setText(object.getEmpName()+" ("+object.getEmpCode()+")");
            // Android's JSONObject.getString returns the text "null" for a JSON null, so that text
            // marks a missing value here and in the status checks below.
            if(object.getActHRS().equalsIgnoreCase("null"))
            {
                txt_totalhrs.setText("Total Hours : ");
            }
            else {
                txt_totalhrs.setText("Total Hours : "+object.getActHRS());

            }



            txt_latecomestatus.setText("Status : "+object.getLateComeStatus());
            // Late arrivals are drawn in red; a status of "null" or empty hides the line entirely.
            if(object.getLateComeStatus().equalsIgnoreCase("Late Come"))
            {
                txt_latecomestatus.setTextColor(getResources().getColor(R.color.red));
            }
            if(object.getLateComeStatus().equalsIgnoreCase("null")||object.getLateComeStatus().equalsIgnoreCase(""))
            {
                txt_latecomestatus.setVisibility(View.GONE);
            }
            // In and out times go through DateFormeter.StanderTimeforLatecome before display.
            txt_intime.setText("In Time : "+DateFormeter.StanderTimeforLatecome(object.getInTime()));
            txt_outtime.setText("Out Time : "+DateFormeter.StanderTimeforLatecome(object.getOutTime()));
            // Early-go status follows the same rules: red for "Early Go", hidden for "null" or
            // empty.
            if(object.getEarlyGoStatus().equalsIgnoreCase("Early Go"))
            {
                txt_earlygostatus.setTextColor(getResources().getColor(R.color.red));
            }
            if(object.getEarlyGoStatus().equalsIgnoreCase("null")||object.getEarlyGoStatus().equalsIgnoreCase(""))
            {
                txt_earlygostatus.setVisibility(View.GONE);
            }

            return Convertview;
        }

        @Override
        public Filter getFilter()
        {
            if (filteremp == null)
                filteremp = new SearchFilter();
            return filteremp;

        }
        private class SearchFilter extends Filter
        {

            /**
             * Runs on the Filter's worker thread, which is why it locks list1, the same object
             * onPostExecute locks while refilling. Matching is a case-insensitive substring test
             * on the name first, then on the code; for example, the text "ab" keeps a row whose
             * name contains "Ab" or whose code is "XAB1", and each row is added at most once.
             */
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {

                String Filtering =  constraint.toString().toLowerCase();

                FilterResults Result = new FilterResults();
                ArrayList<Bean_LateCome> Temp_list = new ArrayList<>();
                // An empty search text matches every entry of the full list
                if (Filtering != null)
                {

                    synchronized (list1) {
                    for (int i = 0; i < list1.size(); i++)
                    {
                        if (list1.get(i).getEmpName().toString().toLowerCase().contains(Filtering))
                        {
                            Temp_list.add(list1.get(i));

                        }
                        else if(list1.get(i).getEmpCode().toString().toLowerCase().contains(Filtering))
                        {
                            Temp_list.add(list1.get(i));
                        }


                    }
                    }
                    Result.values = Temp_list;
                    Result.count = Temp_list.size();
                }
                else
                {
                    Result.values = list;
                    Result.count = list.size();
                    notifyDataSetChanged();
                }

                return Result;
            }
            @Override
            protected void publishResults(CharSequence constraint,
                                          Filter.FilterResults results)
            {
                // Runs on the main thread and swaps the displayed list for the result copy; list1
                // is untouched, so clearing the search brings back every row.
                list = (ArrayList<Bean_LateCome>) results.values;
                notifyDataSetChanged();
            }
        }
    }
    /**
     * Fetches rows for the date that btn_date shows when the task is created, then rebuilds
     * list_latecome and reapplies the current search.
     */
    private class GetEmpLateComeEarlyGoDetails extends AsyncTask<String,Void,String>{
        private Object returnedObject;
        private ProgressDialog dialog;
        private String date="";

        /**
         * The date is captured here on the main thread, so later label changes do not affect a
         * task that has already been created.
         */
        public GetEmpLateComeEarlyGoDetails(){
            date=btn_date.getText().toString();
        }
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_LateComing.this,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
            // User info is read on the worker thread; the date is sent in the dd-MMM-yyyy form of
            // the button label.
            GetUserInfo getUserInfo=new GetUserInfo(Activity_LateComing.this);
            Parser parser=new Parser("GetEmpLateComeEarlyGoDetails");
            returnedObject=parser.GetEmpLateComeEarlyGoDetails(getUserInfo.getClient_code(),getUserInfo.getConnection_String(),getUserInfo.getCompany_Code(),getUserInfo.getEmp_Code(),date);
            // Appending to "" turns a null result into "null", which fails JSON parsing and ends
            // in the error toast.
            return returnedObject+"";
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is dismissed before parsing, so it closes even when parsing fails.
            dialog.dismiss();
            super.onPostExecute(s);
            // The lock is on the same object the filter reads, so a search in progress and this
            // rebuild do not overlap.
            synchronized (list_latecome) {
            try{
                // The list is cleared first, so a failed load shows no rows from the previous
                // date.
                list_latecome.clear();
                JSONObject jsonObject1=new JSONObject(String.valueOf(s));
                JSONArray jsonArray=jsonObject1.getJSONArray("Table");
                // An empty Table shows an empty list with no message.
                if(jsonArray.length()==0){
                    adapter_listview.notifyDataSetChanged();
                }
                else
                {
                    for(int i=0;i<jsonArray.length();i++){
                        // Each row needs all eight keys; getString throws if one is absent, which
                        // stops the loop and drops into the catch with the rows read so far.
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        Bean_LateCome bean_lateCome=new Bean_LateCome();
                        bean_lateCome.setDate(jsonObject.getString("Date"));
                        bean_lateCome.setEmpCode(jsonObject.getString("EmpCode"));
                        bean_lateCome.setEmpName(jsonObject.getString("EmpName"));
                        bean_lateCome.setLateComeStatus(jsonObject.getString("LateComeStatus"));
                        bean_lateCome.setInTime(jsonObject.getString("InTime"));
                        bean_lateCome.setEarlyGoStatus(jsonObject.getString("EarlyGoStatus"));
                        bean_lateCome.setOutTime(jsonObject.getString("OutTime"));
                        bean_lateCome.setActHRS(jsonObject.getString("ActHRS"));
                        list_latecome.add(bean_lateCome);
                    }
                    adapter_listview.notifyDataSetChanged();

                }

            }
            catch (Exception e){
                // Any failure, including a missing key or a response that is not a JSON object,
                // refreshes the adapter and shows a short toast.
                adapter_listview.notifyDataSetChanged();
                Toast.makeText(Activity_LateComing.this, "Unable to load records !!", Toast.LENGTH_SHORT).show();
            }
            }
            // Reapplying Search is what puts the new rows on screen when the adapter holds a
            // filtered copy; with empty text, that copy holds every row.
            adapter_listview.getFilter().filter(Search);
        }
    }
}
