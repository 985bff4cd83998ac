/*
 * Shows one employee's attendance counters above a list of that employee's timesheet entries.
 * onCreate reads the "empcode" intent extra and starts two background tasks. Each task passes
 * GetUserInfo's client, connection and company values plus that code to a Parser call, stores the
 * raw result, and then parses it on the UI thread as a JSON object holding a "Table" array. The
 * counter task writes into the header TextViews. The timesheet task appends beans to listBeanItem,
 * which the adapter reads, and then refreshes the list. onDestroy cancels both tasks and closes
 * any spinner still showing.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_DailyTimeSheet;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_EmployeeDetails extends AppCompatActivity {

    private ListView listview_empdetails;
    private Adapter_ListView adapter_listview;
    private TextView  emp_name, emp_code, txt_leave, txt_osd, txt_coff,
            txt_latecming, txt_eralygoing, txt_mp, txt_prdays, txt_absent;
    private TextView txt_norecords;
    private ImageButton btn_back;
    /**
     * Filled from the intent before either task starts, because both doInBackground methods read
     * this field when building their request.
     */
    private String empcode = "";
    private String selectedYear="";
    /**
     * The task references are kept so onDestroy can reach each task and its dialog.
     */
    private EmployeeMiscCounterDetails counterTask;
    private RetriveTimeSheetEntry_MonthlyForEmployee sheetTask;

    private ArrayList<String> list_EmpCode = new ArrayList<String>();
    private ArrayList<String> list_EmpName = new ArrayList<String>();
    /**
     * The timesheet task writes rows here and the adapter reads them. Rows are only added inside
     * onPostExecute, so all access happens on the UI thread.
     */
    private List<Bean_DailyTimeSheet> listBeanItem = new ArrayList<Bean_DailyTimeSheet>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__employee_details);

        listview_empdetails = (ListView) findViewById(R.id.listview_empdetails);
        emp_name = (TextView) findViewById(R.id.emp_name);
        emp_code = (TextView) findViewById(R.id.emp_code);
        txt_prdays = (TextView) findViewById(R.id.txt_prdays);
        txt_absent = (TextView) findViewById(R.id.txt_absent);
        txt_mp = (TextView) findViewById(R.id.txt_mp);
        txt_leave = (TextView) findViewById(R.id.txt_leave);
        txt_osd = (TextView) findViewById(R.id.txt_osd);
        txt_coff = (TextView) findViewById(R.id.txt_coff);
        txt_latecming = (TextView) findViewById(R.id.txt_latecming);
        txt_eralygoing = (TextView) findViewById(R.id.txt_eralygoing);
        txt_norecords = (TextView) findViewById(R.id.txt_norecords);
        // Stays hidden unless the timesheet task finds no rows or fails to parse its response.
        txt_norecords.setVisibility(View.GONE);

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        empcode = getIntent().getStringExtra("empcode");
        counterTask = new EmployeeMiscCounterDetails();
        // Each task shows its own spinner dialog in onPreExecute, so two dialogs can be open at
        // the same time while both load.
        counterTask.execute();
        sheetTask = new RetriveTimeSheetEntry_MonthlyForEmployee();
        sheetTask.execute();
        // The adapter is attached while listBeanItem is still empty, so the list shows nothing
        // until the timesheet task adds rows and calls notifyDataSetChanged.
        adapter_listview = new Adapter_ListView();
        listview_empdetails.setAdapter(adapter_listview);
        adapter_listview.notifyDataSetChanged();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button behaves the same as the system back key.
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (counterTask != null) {
            // cancel(false) lets a running doInBackground finish its call. AsyncTask then calls
            // onCancelled instead of onPostExecute, so the views of a destroyed activity are not
            // updated.
            counterTask.cancel(false);
            // The dialog is dismissed here as well, because a dialog still attached to a destroyed
            // activity's window makes Android report a leaked window.
            if (counterTask.dialog != null && counterTask.dialog.isShowing()) {
                counterTask.dialog.dismiss();
            }
        }
        if (sheetTask != null) {
            sheetTask.cancel(false);
            if (sheetTask.dialog != null && sheetTask.dialog.isShowing()) {
                sheetTask.dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Loads the employee's summary counts and shows them as labelled text in the header.
     */
    private class EmployeeMiscCounterDetails extends AsyncTask<String,Void,String> {
        private ProgressDialog dialog;
        private Object returnedObject;
        private String date="";

        public EmployeeMiscCounterDetails() {
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_EmployeeDetails.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            // Not cancelable, so the dialog only goes away when onPostExecute runs or the activity is destroyed.
            dialog.setCancelable(false);
            dialog.show();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            GetUserInfo objGetUserInfo = new GetUserInfo(Activity_EmployeeDetails.this);
            Parser parser = new Parser("EmployeeMiscCounterDetails");
            // This runs on the background thread. String.valueOf turns a null result into "null",
            // which the JSONObject constructor rejects, so the catch block is reached.
            returnedObject = parser.EmployeeMiscCounterDetails(objGetUserInfo.getClient_code(),objGetUserInfo.getConnection_String(),objGetUserInfo.getCompany_Code(),empcode);
            return String.valueOf(returnedObject);
        }

        @Override
        protected void onPostExecute(String s) {

            // The dialog is dismissed before parsing, so the spinner closes even when the response
            // turns out to be unusable.
            dialog.dismiss();
            super.onPostExecute(s);
            try{
                String data = String.valueOf(returnedObject);
                JSONObject reader = new JSONObject(String.valueOf(data));
                // getJSONArray throws when "Table" is missing, which jumps to the catch block.
                JSONArray jsonArray=reader.getJSONArray("Table");
                // With an empty table the header keeps whatever text the layout gives it.
                if(jsonArray.length() == 0){

                }else{
                    // Every row writes to the same views, so only the last row stays visible. For
                    // example, with two rows the second row's Leave value replaces the first.
                    for(int i=0;i<jsonArray.length();i++) {
                        JSONObject childObject=jsonArray.getJSONObject(i);
                        // getString throws on a missing key. Views set before that key keep their
                        // new text, and the views after it keep their old text.
                        emp_name.setText(childObject.getString("EmpName"));
                        // The code is wrapped in parentheses, so "E01" is shown as "(E01)".
                        emp_code.setText("("+childObject.getString("EmpCode")+")");
                        txt_leave.setText("Leave : "+childObject.getString("Leave"));
                        txt_osd.setText("OSD : "+childObject.getString("OSD"));
                        txt_coff.setText("Coff : "+childObject.getString("COFF"));
                        txt_eralygoing.setText("Earlygoing : "+childObject.getString("EarlyGo"));
                        txt_latecming.setText("Latecoming : "+childObject.getString("LateCome"));
                        txt_mp.setText("Mispunch : "+childObject.getString("MisPunch"));
                        txt_prdays.setText("Present Days : "+childObject.getString("Present"));
                        txt_absent.setText("Absent : "+childObject.getString("Absent"));
                    }

                }
            }catch (final Exception e){
                // Counters keep their layout defaults when the response can't be parsed
            }

        }


    }

    /**
     * Loads the employee's monthly timesheet entries into listBeanItem for the list view.
     */
    private class RetriveTimeSheetEntry_MonthlyForEmployee extends AsyncTask<String,Void,String> {
        private ProgressDialog dialog;
        private Object returnedObject;
        private String date="";

        public RetriveTimeSheetEntry_MonthlyForEmployee() {
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_EmployeeDetails.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
            GetUserInfo objGetUserInfo = new GetUserInfo(Activity_EmployeeDetails.this);
            Parser parser = new Parser("RetriveTimeSheetEntry_MonthlyForEmployee");
            // The result goes through the same null-to-"null" path as the counter task, ending in
            // the catch block below.
            returnedObject = parser.RetriveTimeSheetEntry_MonthlyForEmployee(objGetUserInfo.getClient_code(),objGetUserInfo.getConnection_String(),objGetUserInfo.getCompany_Code(),empcode);
            return String.valueOf(returnedObject);
        }

        @Override
        protected void onPostExecute(String s) {

            // As in the counter task, the spinner closes before the response is examined.
            dialog.dismiss();
            super.onPostExecute(s);
            try{
                String data = String.valueOf(returnedObject);
                JSONObject reader = new JSONObject(String.valueOf(data));
                JSONArray jsonArray=reader.getJSONArray("Table");
                // An empty table shows the no-records label with its layout text and hides the
                // list.
                if(jsonArray.length() == 0){
                    txt_norecords.setVisibility(View.VISIBLE);
                    listview_empdetails.setVisibility(View.GONE);
                }else{
                    for(int i=0;i<jsonArray.length();i++) {
                        JSONObject childObject = jsonArray.getJSONObject(i);
                        // One bean is built per JSON row. If any key is missing, getString throws
                        // partway through, and the beans already appended stay in listBeanItem
                        // while the catch block hides the list.
                        Bean_DailyTimeSheet beanItem = new Bean_DailyTimeSheet();
                        beanItem.setCompany_Code(childObject.getString("Company_Code").toString());
                        beanItem.setFYear(childObject.getString("FYear").toString());
                        beanItem.setEmp_Code(childObject.getString("Emp_Code").toString());
                        beanItem.setSrNo(childObject.getString("SrNo").toString());
                        beanItem.setActivity_Code(childObject.getString("Activity_Code").toString());
                        beanItem.setActivity_Name(childObject.getString("Activity_Name").toString());
                        beanItem.setProject_Code(childObject.getString("Project_Code").toString());
                        beanItem.setProject_Name(childObject.getString("Project_Name").toString());
                        beanItem.setHours(childObject.getString("Hours").toString());
                        beanItem.setRemark(childObject.getString("Remark").toString());
                        beanItem.setTotal_Hrs(childObject.getString("Total_Hrs").toString());
                        beanItem.setStartTime(childObject.getString("StartTime").toString());
                        beanItem.setEndTime(childObject.getString("EndTime").toString());
                        beanItem.setStatus_Code(childObject.getString("Status_Code").toString());
                        beanItem.setStatus_Name(childObject.getString("Status_Name").toString());
                        beanItem.setSendForApprovar(childObject.getString("SendForApprovar").toString());
                        beanItem.setAppRejStatus(childObject.getString("AppRejStatus").toString());
                        beanItem.setMinutes(childObject.getString("Minutes").toString());
                        beanItem.setApp_Level(childObject.getString("App_Level").toString());
                        beanItem.setOnSite(childObject.getString("OnSite").toString());
                        beanItem.setOffsite(childObject.getString("Offsite").toString());
                        beanItem.setDoc_Date(childObject.getString("Doc_Date").toString());
                        beanItem.setAppRejRemark(childObject.getString("AppRejRemark").toString());
                        beanItem.setProjectNameWith_Cust(childObject.getString("ProjectNameWith_Cust").toString());
                        beanItem.setKM_Traveled(childObject.getString("KM_Traveled").toString());
                        beanItem.setWorkID(childObject.getString("WorkID").toString());
                        // The description is read from the "Remark" key, the same key used for
                        // Remark above.
                        beanItem.setWork_Discription(childObject.getString("Remark").toString());
                        beanItem.setCompleted_per(childObject.getString("Completed_per").toString());
                        beanItem.setProjectDisc(childObject.getString("ProjectDisc").toString());
                        // The "EMPNAME" value is stored as Emp_UserId, and the adapter later shows
                        // it as the row's name.
                        beanItem.setEmp_UserId(childObject.getString("EMPNAME").toString());
                        // Rows are appended, never cleared. The activity runs this task once per
                        // onCreate, so the list is filled a single time.
                        listBeanItem.add(beanItem);
                    }
                    txt_norecords.setVisibility(View.GONE);
                    listview_empdetails.setVisibility(View.VISIBLE);
                    // The list is refreshed only after the loop, so it redraws once with all the
                    // rows.
                    adapter_listview.notifyDataSetChanged();
                }
            }catch (final Exception e){
                // Any parse failure hides the list and replaces the label's text with an error
                // message.
                txt_norecords.setVisibility(View.VISIBLE);
                listview_empdetails.setVisibility(View.GONE);
                txt_norecords.setText("Error While Downloading Data...");
            }

        }

    }

    /**
     * Builds one row view per timesheet bean, showing its name, date, activity, project, hours,
     * description, status and location.
     */
    private class Adapter_ListView extends BaseAdapter {
        private View Convertview;
        private TextView   txt_status, txt_descp, txt_on_off, emp_name,
                txt_hours, txt_project, txt_date, txt_act;

        @Override
        public int getCount() {
            // The count follows listBeanItem directly, so it returns 0 until the timesheet task
            // has added rows.
            return listBeanItem.size();
        }

        @Override
        public Object getItem(int position) {
            return listBeanItem.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no key of their own, so their position in listBeanItem serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call and convertView is not used. The view fields
            // therefore point only at the most recently built row.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root layout params of the item layout are not
            // applied.
            Convertview = inflater.inflate(R.layout.listitem_empworkdetails, null);

            Bean_DailyTimeSheet beanItem = listBeanItem.get(position);
            emp_name =(TextView) Convertview.findViewById(R.id.emp_name);
            txt_status =(TextView)  Convertview.findViewById(R.id.txt_status);
            txt_descp =(TextView)  Convertview.findViewById(R.id.txt_descp);
            txt_hours =(TextView) Convertview.findViewById(R.id.txt_hours);
            txt_on_off =(TextView)  Convertview.findViewById(R.id.txt_on_off);
            txt_project =(TextView)  Convertview.findViewById(R.id.txt_project);
            txt_act =(TextView)  Convertview.findViewById(R.id.txt_act);
            txt_date =(TextView)  Convertview.findViewById(R.id.txt_date);

            // Shown as the name followed by the code in parentheses, for example "Name (E01)".
            emp_name.setText(beanItem.getEmp_UserId()+" ("+beanItem.getEmp_Code()+")");
            txt_date.setText("Date : "+ DateFormeter.StanderDateFormate(beanItem.getDoc_Date()));
            txt_act.setText("Activity : "+ beanItem.getActivity_Name());
            txt_project.setText("Project : "+ beanItem.getProject_Name());
            txt_hours.setText("Hours : "+beanItem.getHours());
            txt_descp.setText("Description : "+beanItem.getWork_Discription());
            txt_status.setText("Stats : "+beanItem.getStatus_Name());
            // OnSite is checked first, so a row with both flags set to "1" shows OnSite. If
            // neither flag is "1", the text is left as the layout sets it.
            if(beanItem.getOnSite().equalsIgnoreCase("1")){
                txt_on_off.setText("At : OnSite");
            }else if(beanItem.getOffsite().equalsIgnoreCase("1")){
                txt_on_off.setText("At : Offsite");
            }

            return Convertview;
        }
    }

}
