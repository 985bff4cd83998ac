/*
 * Shows one employee's yearly payout grid: a row of month headers, an STD Days row, a Payable Days
 * row, and a list of salary components with twelve monthly amounts. onCreateView reads the
 * employee code and the calendar year, then starts two background loads. The first writes the
 * twelve month names into both header rows. The second fills the two day rows and shades the
 * months marked as processed. The month names are also the JSON keys, so every later lookup reads
 * the text of the column_ views to find a month's value. When the header load ends it starts the
 * detail load, which rebuilds the list behind the adapter.
 */
package com.torriren.activity;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.Adapter_Actual_Payout;
import com.torriren.bean.Actual_Payout_Detail_bean;
import com.torriren.bean.TimeSheetDaysSummary;
import com.torriren.support.Parser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Holds the views and the three background loads; all UI writes happen in onPreExecute and
 * onPostExecute, which run on the UI thread.
 */
public class Fragment_ActualPayout extends Fragment {

    /**
     * Static, so it outlives one instance of this fragment. It holds the header text of the last
     * month marked processed, plus any extra keys from short detail rows, each appended as ",key".
     * It is reset to "" in onDestroyView and onDestroy so a new screen starts clean.
     */
    public static String Flag_is_Salary_Procesed = "";
    /**
     * Root of the inflated layout; the tasks take their dialog Context from it, so it must be set
     * before any task is executed.
     */
    private View temp_inflater;
    /**
     * First data row: the label cell and one cell per month slot, filled from the "STD Days" row
     * of the payout header response.
     */
    private TextView tv_STD_day_perticular, tv_STD_Days_Apr, tv_STD_Days_May, tv_STD_Days_Jun, tv_STD_Days_Jul, tv_STD_Days_Aug, tv_STD_Days_Sep, tv_STD_Days_Oct, tv_STD_Days_Nov, tv_STD_Days_Dec,
            tv_STD_Days_Jan, tv_STD_Days_Feb, tv_STD_Days_Mar;
    /**
     * Second data row, filled from the "Payable Days" row; the same cells are shaded together with
     * the STD cells when a month is marked processed.
     */
    private TextView tv_Payable_Day_Perticular, tv_Payable_Days_Apr, tv_Payable_Days_May, tv_Payable_Days_Jun, tv_Payable_Days_Jul, tv_Payable_Days_Aug, tv_Payable_Days_Sep,
            tv_Payable_Days_Oct, tv_Payable_Days_Nov, tv_Payable_Days_Dec, tv_Payable_Days_Jan, tv_Payable_Days_Feb, tv_Payable_Days_Mar;
    /**
     * Top header cells in fiscal order from Apr to Mar; their text becomes the JSON key used to
     * read each month's value in both later loads, so they must hold the server's month names
     * before those loads parse.
     */
    private TextView column_Apr, column_May, column_Jun, column_Jul, column_Aug, column_Sep, column_Oct, column_Nov, column_Dec, column_Jan, column_Feb, column_Mar;

    /**
     * Header cells above the detail list; they receive the same month names as the column_ cells
     * but are only displayed, never used as keys.
     */
    private TextView column_Detail_Apr, column_Detai_May, column_Detai_Jun, column_Detai_Jul, column_Detai_Aug, column_Detai_Sep, column_Detai_Oct, column_Detai_Nov, column_Detai_Dec,
            column_Detai_Jan, column_Detai_Feb, column_Detai_Mar;

    /**
     * Gives the employee code, client code and connection string that every web call below passes
     * along.
     */
    private GetUserInfo obj_userInfo;
    /**
     * CurrentYear is the calendar year as a plain decimal string; it is sent as the fyear argument
     * to all three loads.
     */
    private String CurrentYear, EmpCode;
    private ListView listview_ActualPay_Detail;
    /**
     * Rows for the detail list; the detail load clears and refills it, then notifies the adapter
     * built on it in onCreateView.
     */
    private ArrayList<Actual_Payout_Detail_bean> list_ActualPayout_Days = new ArrayList<>();
    private Adapter_Actual_Payout adapter;
    /**
     * The running loads, cancelled with their dialogs when the view goes.
     */
    private GetMonthNamesForFyear monthTask;
    /**
     * Set in onCreateView and kept so onDestroyView can cancel it and close its dialog.
     */
    private getActualPayoutJson payoutTask;
    /**
     * Stays null until the payout header load finishes and starts it, hence the null check in
     * onDestroyView.
     */
    private getActualPayout_DetailjSON detailTask;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public Fragment_ActualPayout() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        temp_inflater = inflater.inflate(R.layout.fragment_actual_payout, container, false);
        // Built on the view's Context; read here for the employee code and later inside each
        // background call for the client code and connection string.
        obj_userInfo = new GetUserInfo(temp_inflater.getContext());
        EmpCode = obj_userInfo.getEmp_Code();
        Calendar instance = Calendar.getInstance();
        // Calendar.YEAR is read through the instance, which gives the same static constant; the
        // year is not shifted to a fiscal start.
        int Year = instance.get(instance.YEAR);
        CurrentYear = ""+Year;

        listview_ActualPay_Detail = (ListView) temp_inflater.findViewById(R.id.listview_ActualPay_Detail);
        // The adapter is attached while the list is still empty; rows appear only after the detail
        // load refills the list and notifies the adapter.
        adapter = new Adapter_Actual_Payout(temp_inflater.getContext(), list_ActualPayout_Days);
        listview_ActualPay_Detail.setAdapter(adapter);

        tv_STD_day_perticular = (TextView) temp_inflater.findViewById(R.id.tv_STD_day_perticular);
        tv_STD_Days_Apr = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Apr);
        tv_STD_Days_May = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_May);
        tv_STD_Days_Jun = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Jun);
        tv_STD_Days_Jul = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Jul);
        tv_STD_Days_Aug = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Aug);
        tv_STD_Days_Sep = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Sep);
        tv_STD_Days_Oct = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Oct);
        tv_STD_Days_Nov = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Nov);
        tv_STD_Days_Dec = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Dec);
        tv_STD_Days_Jan = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Jan);
        tv_STD_Days_Feb = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Feb);
        tv_STD_Days_Mar = (TextView) temp_inflater.findViewById(R.id.tv_STD_Days_Mar);

        tv_Payable_Day_Perticular = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Day_Perticular);
        tv_Payable_Days_Apr = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Apr);
        tv_Payable_Days_May = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_May);
        tv_Payable_Days_Jun = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Jun);
        tv_Payable_Days_Jul = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Jul);
        tv_Payable_Days_Aug = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Aug);
        tv_Payable_Days_Sep = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Sep);
        tv_Payable_Days_Oct = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Oct);
        tv_Payable_Days_Nov = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Nov);
        tv_Payable_Days_Dec = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Dec);
        tv_Payable_Days_Jan = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Jan);
        tv_Payable_Days_Feb = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Feb);
        tv_Payable_Days_Mar = (TextView) temp_inflater.findViewById(R.id.tv_Payable_Days_Mar);

        column_Apr = (TextView) temp_inflater.findViewById(R.id.column_Apr);
        column_May = (TextView) temp_inflater.findViewById(R.id.column_May);
        column_Jun = (TextView) temp_inflater.findViewById(R.id.column_Jun);
        column_Jul = (TextView) temp_inflater.findViewById(R.id.column_Jul);
        column_Aug = (TextView) temp_inflater.findViewById(R.id.column_Aug);
        column_Sep = (TextView) temp_inflater.findViewById(R.id.column_Sep);
        column_Oct = (TextView) temp_inflater.findViewById(R.id.column_Oct);
        column_Nov = (TextView) temp_inflater.findViewById(R.id.column_Nov);
        column_Dec = (TextView) temp_inflater.findViewById(R.id.column_Dec);
        column_Jan = (TextView) temp_inflater.findViewById(R.id.column_Jan);
        column_Feb = (TextView) temp_inflater.findViewById(R.id.column_Feb);
        column_Mar = (TextView) temp_inflater.findViewById(R.id.column_Mar);

        column_Detail_Apr = (TextView) temp_inflater.findViewById(R.id.column_Detail_Apr);
        column_Detai_May = (TextView) temp_inflater.findViewById(R.id.column_Detai_May);
        column_Detai_Jun = (TextView) temp_inflater.findViewById(R.id.column_Detai_Jun);
        column_Detai_Jul = (TextView) temp_inflater.findViewById(R.id.column_Detai_Jul);
        column_Detai_Aug = (TextView) temp_inflater.findViewById(R.id.column_Detai_Aug);
        column_Detai_Sep = (TextView) temp_inflater.findViewById(R.id.column_Detai_Sep);
        column_Detai_Oct = (TextView) temp_inflater.findViewById(R.id.column_Detai_Oct);
        column_Detai_Nov = (TextView) temp_inflater.findViewById(R.id.column_Detai_Nov);
        column_Detai_Dec = (TextView) temp_inflater.findViewById(R.id.column_Detai_Dec);
        column_Detai_Jan = (TextView) temp_inflater.findViewById(R.id.column_Detai_Jan);
        column_Detai_Feb = (TextView) temp_inflater.findViewById(R.id.column_Detai_Feb);
        column_Detai_Mar = (TextView) temp_inflater.findViewById(R.id.column_Detai_Mar);

        // Loads the month names first; its results become the lookup keys for both payout loads.
        monthTask = new GetMonthNamesForFyear(EmpCode, CurrentYear, "payoutheader");
        // execute() runs onPreExecute at once on this thread, so the dialog is showing before
        // onCreateView returns.
        monthTask.execute();

        // Queued right after the month task. execute() uses AsyncTask's default serial executor,
        // so this task's background work starts only after the month task's finishes, and the
        // month task's result is posted to the UI thread first.
        payoutTask = new getActualPayoutJson(EmpCode, CurrentYear, "payoutheader");
        payoutTask.execute();

        // Both dialogs are shown at this point, one stacked on the other, until each task
        // dismisses its own.
        return temp_inflater;
    }

    /**
     * Fetches the twelve month names for the year and writes them into both header rows. The type
     * parameters carry nothing: the web result travels through the return_data field, and
     * doInBackground returns null.
     */
    private class GetMonthNamesForFyear extends AsyncTask<Fragment_SalaryStructure, Integer, Fragment_SalaryStructure> {
        private SoapObject itemtable;
        private SoapObject tableRow;
        /**
         * Written on the background thread by doInBackground and read in onPostExecute, which
         * AsyncTask runs on the UI thread after the background work ends.
         */
        private Object return_data;
        String EmpCode;
        String fyear;
        String parameter;
        ProgressDialog dialog;

        /**
         * Stores the arguments for doInBackground; only fyear is sent with this call, together
         * with the client code and connection string from obj_userInfo.
         */
        public GetMonthNamesForFyear(String emp_code, String fyear, String parameter) {
            this.EmpCode = emp_code;
            this.fyear = fyear;
            this.parameter = parameter;
        }

        @Override
        protected void onPreExecute() {
            // Each task owns its own dialog, so onDestroyView can reach and close it through the
            // task field.
            dialog = new ProgressDialog(temp_inflater.getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Please Wait..");
            dialog.setIndeterminate(true);
            // Not cancellable, so Back cannot close it; only onPostExecute or onDestroyView
            // dismisses it.
            dialog.setCancelable(false);
            dialog.show();

            super.onPreExecute();
        }

        @Override
        protected Fragment_SalaryStructure doInBackground(Fragment_SalaryStructure... params) {
            // Runs on the background thread. The Parser call blocks until the service answers, and
            // its return value is kept as an Object for parsing on the UI thread.
            Parser ps = new Parser("GetMonthNamesForFyear");
            return_data = ps.GetMonthNamesForFyear(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String(),fyear);

            // Returns null because onPostExecute reads return_data rather than its argument.
            return null;
        }

        @Override
        protected void onPostExecute(Fragment_SalaryStructure result) {

            try
            {
                // String.valueOf turns a null result into the text "null". new JSONObject then
                // throws, and the outer catch logs it, leaving the headers as laid out.
                String resultjson = String.valueOf(return_data);
                JSONObject jsonResponce = new JSONObject(String.valueOf(resultjson));
                // The response must be an object with a "Table" array; a missing key throws
                // JSONException, which is also caught below.
                JSONArray jsonMainNode = jsonResponce.getJSONArray("Table");

                // Each row overwrites the same cells, so with several rows the last one wins; with
                // an empty array no header changes.
                for (int i = 0; i < jsonMainNode.length(); i++)
                {
                    JSONObject jasonObject = jsonMainNode.getJSONObject(i);
                    try {
                        // Month_1 goes to the Apr slot and Month_12 to the Mar slot; whatever text
                        // the server sends becomes the key used to read that month in the later
                        // loads.
                        column_Apr.setText(jasonObject.getString("Month_1").toString());
                        column_May.setText(jasonObject.getString("Month_2").toString());
                        column_Jun.setText(jasonObject.getString("Month_3").toString());
                        column_Jul.setText(jasonObject.getString("Month_4").toString());
                        column_Aug.setText(jasonObject.getString("Month_5").toString());
                        column_Sep.setText(jasonObject.getString("Month_6").toString());
                        column_Oct.setText(jasonObject.getString("Month_7").toString());
                        column_Nov.setText(jasonObject.getString("Month_8").toString());
                        column_Dec.setText(jasonObject.getString("Month_9").toString());
                        column_Jan.setText(jasonObject.getString("Month_10").toString());
                        column_Feb.setText(jasonObject.getString("Month_11").toString());
                        column_Mar.setText(jasonObject.getString("Month_12").toString());

                        // The detail header gets the same twelve names, so the list columns line
                        // up with the top grid.
                        column_Detail_Apr.setText(jasonObject.getString("Month_1").toString());
                        column_Detai_May.setText(jasonObject.getString("Month_2").toString());
                        column_Detai_Jun.setText(jasonObject.getString("Month_3").toString());
                        column_Detai_Jul.setText(jasonObject.getString("Month_4").toString());
                        column_Detai_Aug.setText(jasonObject.getString("Month_5").toString());
                        column_Detai_Sep.setText(jasonObject.getString("Month_6").toString());
                        column_Detai_Oct.setText(jasonObject.getString("Month_7").toString());
                        column_Detai_Nov.setText(jasonObject.getString("Month_8").toString());
                        column_Detai_Dec.setText(jasonObject.getString("Month_9").toString());
                        column_Detai_Jan.setText(jasonObject.getString("Month_10").toString());
                        column_Detai_Feb.setText(jasonObject.getString("Month_11").toString());
                        column_Detai_Mar.setText(jasonObject.getString("Month_12").toString());
                    } catch (Exception e) {
                        Log.e("GetMonthNamesForFyear", ""+e);
                    }
                }
            }catch (Exception e)
            {
                // Reached when the whole response fails to parse; the dialog is still dismissed
                // below.
                Log.e("GetMonthNamesForFyear", ""+e);
            }

            // Always runs after parsing, whether it succeeded or not, so the spinner cannot stay
            // up after a bad response.
            dialog.dismiss();

            super.onPostExecute(result);
        }
    }

    /**
     * Loads the payout header rows for the year. It fills the STD Days and Payable Days cells,
     * shades processed months, and then starts the detail load. Every per-month value is read with
     * the header text as its key, so it depends on the month task having filled column_Apr through
     * column_Mar.
     */
    private class getActualPayoutJson extends AsyncTask<Fragment_SalaryStructure, Integer, Fragment_SalaryStructure> {
        private SoapObject itemtable;
        private SoapObject tableRow;
        private Object return_data;
        String EmpCode;
        String fyear;
        String parameter;
        ProgressDialog dialog;

        public getActualPayoutJson(String emp_code, String fyear, String parameter) {
            this.EmpCode = emp_code;
            this.fyear = fyear;
            this.parameter = parameter;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(temp_inflater.getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Please Wait..");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

            super.onPreExecute();
        }


        @Override
        protected Fragment_SalaryStructure doInBackground(Fragment_SalaryStructure... params) {
            Parser ps = new Parser("getSalaryAccountMasterJson");
            // Sends "payoutheader" as the parameter; the detail task calls the same service method
            // with "payoutdetails".
            return_data = ps.getSalaryAccountMasterJson(EmpCode, fyear, parameter, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            return null;
        }

        @Override
        protected void onPostExecute(Fragment_SalaryStructure result) {

            try {
                // As in the month task, a null result becomes "null" and fails to parse. The outer
                // catch then skips every row, but the rest of onPostExecute still runs.
                String resultjson = String.valueOf(return_data);
                JSONObject jsonResponce = new JSONObject(String.valueOf(resultjson));
                JSONArray jsonMainNode = jsonResponce.getJSONArray("Table");


            // Rows are matched by their Perticular text; any row that is not one of the three
            // names below is read and ignored.
            for (int i = 0; i < jsonMainNode.length(); i++)
            {
                JSONObject jasonObject = jsonMainNode.getJSONObject(i);

                Actual_Payout_Detail_bean bean = new Actual_Payout_Detail_bean();
                try {
                    bean.setPerticular(jasonObject.getString("Perticular").toString());

                    String temp_per = jasonObject.getString("Perticular").toString();
                    // Case-insensitive, so "std days" also matches.
                    if (temp_per.equalsIgnoreCase("STD Days"))
                    {
                        tv_STD_day_perticular.setText(jasonObject.getString("Perticular").toString());
                        // The key is the month name shown in the header cell. If the row lacks
                        // that key, getString throws, and the per-row catch stops filling this row
                        // from that month on.
                        tv_STD_Days_Apr.setText(jasonObject.getString(column_Apr.getText().toString()).toString());
                        tv_STD_Days_May.setText(jasonObject.getString(column_May.getText().toString()).toString());
                        tv_STD_Days_Jun.setText(jasonObject.getString(column_Jun.getText().toString()).toString());
                        tv_STD_Days_Jul.setText(jasonObject.getString(column_Jul.getText().toString()).toString());
                        tv_STD_Days_Aug.setText(jasonObject.getString(column_Aug.getText().toString()).toString());
                        tv_STD_Days_Sep.setText(jasonObject.getString(column_Sep.getText().toString()).toString());
                        tv_STD_Days_Oct.setText(jasonObject.getString(column_Oct.getText().toString()).toString());
                        tv_STD_Days_Nov.setText(jasonObject.getString(column_Nov.getText().toString()).toString());
                        tv_STD_Days_Dec.setText(jasonObject.getString(column_Dec.getText().toString()).toString());
                        tv_STD_Days_Jan.setText(jasonObject.getString(column_Jan.getText().toString()).toString());
                        tv_STD_Days_Feb.setText(jasonObject.getString(column_Feb.getText().toString()).toString());
                        tv_STD_Days_Mar.setText(jasonObject.getString(column_Mar.getText().toString()).toString());
                    }
                    else if (temp_per.equalsIgnoreCase("Payable Days"))
                    {
                        tv_Payable_Day_Perticular.setText(jasonObject.getString("Perticular").toString());
                        tv_Payable_Days_Apr.setText(jasonObject.getString(column_Apr.getText().toString()).toString());
                        tv_Payable_Days_May.setText(jasonObject.getString(column_May.getText().toString()).toString());
                        tv_Payable_Days_Jun.setText(jasonObject.getString(column_Jun.getText().toString()).toString());
                        tv_Payable_Days_Jul.setText(jasonObject.getString(column_Jul.getText().toString()).toString());
                        tv_Payable_Days_Aug.setText(jasonObject.getString(column_Aug.getText().toString()).toString());
                        tv_Payable_Days_Sep.setText(jasonObject.getString(column_Sep.getText().toString()).toString());
                        tv_Payable_Days_Oct.setText(jasonObject.getString(column_Oct.getText().toString()).toString());
                        tv_Payable_Days_Nov.setText(jasonObject.getString(column_Nov.getText().toString()).toString());
                        tv_Payable_Days_Dec.setText(jasonObject.getString(column_Dec.getText().toString()).toString());
                        tv_Payable_Days_Jan.setText(jasonObject.getString(column_Jan.getText().toString()).toString());
                        tv_Payable_Days_Feb.setText(jasonObject.getString(column_Feb.getText().toString()).toString());
                        tv_Payable_Days_Mar.setText(jasonObject.getString(column_Mar.getText().toString()).toString());
                    }
                    else if (temp_per.equalsIgnoreCase("Salary Processed"))
                    {
                        // Walks every key of the row, including Perticular, and tests it against
                        // each of the twelve header names in turn.
                        Iterator<?> keys =jasonObject.keys();
                        while (keys.hasNext())
                        {
                            String key = (String) keys.next();
                            TimeSheetDaysSummary bean01 = new TimeSheetDaysSummary();
                            bean01.setDayName(key);
                            bean01.setDatValue(jasonObject.getString(key).toString());

                            // The key is compared ignoring case, but the value is then read back
                            // under the header's exact text.
                            if (key.equalsIgnoreCase(column_Apr.getText().toString())) {
                                // Only the exact text "1", ignoring case, counts; "0", "", or any
                                // other value leaves the cells as they are.
                                if (jasonObject.getString(column_Apr.getText().toString()).toString().equalsIgnoreCase("1"))
                                {
                                    // Overwritten for each processed month in iteration order, so
                                    // after the loop it holds the last one met. For example, if
                                    // the keys come in the order Apr, May, Jun and only the first
                                    // two hold "1", it ends as the May header text.
                                    Flag_is_Salary_Procesed = column_Apr.getText().toString();
                                    // The STD and Payable cells of that month turn grey with white
                                    // text; nothing resets the colors of months that are not
                                    // processed.
                                    tv_Payable_Days_Apr.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Apr.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Apr.setTextColor(Color.WHITE);
                                    tv_STD_Days_Apr.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_May.getText().toString())) {
                                if (jasonObject.getString(column_May.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_May.getText().toString();
                                    tv_Payable_Days_May.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_May.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_May.setTextColor(Color.WHITE);
                                    tv_STD_Days_May.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_Jun.getText().toString())) {
                                if (jasonObject.getString(column_Jun.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_Jun.getText().toString();
                                    tv_Payable_Days_Jun.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Jun.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Jun.setTextColor(Color.WHITE);
                                    tv_STD_Days_Jun.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_Jul.getText().toString())) {
                                if (jasonObject.getString(column_Jul.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_Jul.getText().toString();
                                    tv_Payable_Days_Jul.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Jul.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Jul.setTextColor(Color.WHITE);
                                    tv_STD_Days_Jul.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_Aug.getText().toString())) {
                                if (jasonObject.getString(column_Aug.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_Aug.getText().toString();
                                    tv_Payable_Days_Aug.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Aug.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Aug.setTextColor(Color.WHITE);
                                    tv_STD_Days_Aug.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_Sep.getText().toString())) {
                                if (jasonObject.getString(column_Sep.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_Sep.getText().toString();
                                    tv_Payable_Days_Sep.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Sep.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Sep.setTextColor(Color.WHITE);
                                    tv_STD_Days_Sep.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_Oct.getText().toString())) {
                                if (jasonObject.getString(column_Oct.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_Oct.getText().toString();
                                    tv_Payable_Days_Oct.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Oct.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Oct.setTextColor(Color.WHITE);
                                    tv_STD_Days_Oct.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_Nov.getText().toString())) {
                                if (jasonObject.getString(column_Nov.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_Nov.getText().toString();
                                    tv_Payable_Days_Nov.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Nov.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Nov.setTextColor(Color.WHITE);
                                    tv_STD_Days_Nov.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_Dec.getText().toString())) {
                                if (jasonObject.getString(column_Dec.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_Dec.getText().toString();
                                    tv_Payable_Days_Dec.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Dec.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Dec.setTextColor(Color.WHITE);
                                    tv_STD_Days_Dec.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_Jan.getText().toString())) {
                                if (jasonObject.getString(column_Jan.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_Jan.getText().toString();
                                    tv_Payable_Days_Jan.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Jan.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Jan.setTextColor(Color.WHITE);
                                    tv_STD_Days_Jan.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_Feb.getText().toString())) {
                                if (jasonObject.getString(column_Feb.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_Feb.getText().toString();
                                    tv_Payable_Days_Feb.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Feb.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Feb.setTextColor(Color.WHITE);
                                    tv_STD_Days_Feb.setTextColor(Color.WHITE);
                                }
                            } if (key.equalsIgnoreCase(column_Mar.getText().toString())) {
                                if (jasonObject.getString(column_Mar.getText().toString()).toString().equalsIgnoreCase("1")) {
                                    Flag_is_Salary_Procesed = column_Mar.getText().toString();
                                    tv_Payable_Days_Mar.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_STD_Days_Mar.setBackgroundColor(Color.parseColor("#696969"));
                                    tv_Payable_Days_Mar.setTextColor(Color.WHITE);
                                    tv_STD_Days_Mar.setTextColor(Color.WHITE);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.e("ActualPayout", ""+e);
                }
            }
            }catch (Exception e) {

                // Reached only when the response as a whole cannot be read; no row has been
                // applied in that case.
                Log.e("get salary structure on post", ""+e);
            }

            // The header load does not add rows to the list; this refresh only redraws what the
            // list already holds.
            adapter.notifyDataSetChanged();
            listview_ActualPay_Detail.setAdapter(adapter);

            // Closes this task's own spinner; the detail load opens a new one next.
            dialog.dismiss();

            String year  = CurrentYear;
            // Started here, on the UI thread after the headers have been handled, so the detail
            // load never begins before this load ends. onDestroyView reaches it through
            // detailTask.
            detailTask = new getActualPayout_DetailjSON(EmpCode, year, "payoutdetails");
            detailTask.execute();

            super.onPostExecute(result);
        }

    }

    /**
     * Loads the salary component rows and rebuilds list_ActualPayout_Days. A row with many keys
     * becomes an amounts row, kept only when some month is above zero. A short row becomes a
     * heading row carrying the component name, with its other keys appended to
     * Flag_is_Salary_Procesed.
     */
    private class getActualPayout_DetailjSON extends AsyncTask<Fragment_SalaryStructure, Integer, Fragment_SalaryStructure> {
        private SoapObject itemtable;
        private SoapObject tableRow;
        private Object return_data;
        String EmpCode;
        String fyear;
        String parameter;
        ProgressDialog dialog;

        public getActualPayout_DetailjSON(String emp_code, String fyear, String parameter) {
            this.EmpCode = emp_code;
            this.fyear = fyear;
            this.parameter = parameter;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(temp_inflater.getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Please Wait..");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();

            super.onPreExecute();
        }


        @Override
        protected Fragment_SalaryStructure doInBackground(Fragment_SalaryStructure... params) {
            Parser ps = new Parser("getSalaryAccountMasterJson");
            // Same service method as the header load, with "payoutdetails" as the parameter.
            return_data = ps.getSalaryAccountMasterJson(EmpCode, fyear, parameter,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());

            return null;
        }

        @Override
        protected void onPostExecute(Fragment_SalaryStructure result) {

            // Cleared before parsing, so if the response fails the list ends up empty rather than
            // showing rows from an earlier load.
            list_ActualPayout_Days.clear();
            try {
                // A null result gives "null", which fails to parse; the JSONException catch below
                // then leaves the list empty.
                String resultjson = String.valueOf(return_data);
                JSONObject jsonResponce = new JSONObject(String.valueOf(resultjson));
                JSONArray jsonMainNode = jsonResponce.getJSONArray("Table");


                for (int i = 0; i < jsonMainNode.length(); i++)
                {
                    JSONObject jsonObject = jsonMainNode.getJSONObject(i);

                    // One bean per row; it is added to the list only in the cases below.
                    Actual_Payout_Detail_bean bean = new Actual_Payout_Detail_bean();

                    // drop keys whose value is "null", restarting the iteration after each removal
                    Iterator<?> keys1 =jsonObject.keys();
                    while (keys1.hasNext()) {
                        String temp_k = (String) keys1.next();

                        // getString turns a JSON null into the text "null", so both a JSON null
                        // and the string "null" are dropped here.
                        if (jsonObject.getString(temp_k).toString().equalsIgnoreCase("null")) {
                            jsonObject.remove(temp_k);
                            // A fresh iterator is taken because the previous one was made before
                            // the remove. Keys already checked are checked again, which only costs
                            // time: a kept key is never removed.
                            keys1 =jsonObject.keys();
                        }
                    }

                    // Counted after the null keys are gone. For example, a row with
                    // Salary_Comp_Name and twelve month keys has 13 keys and is read as amounts. A
                    // row left with Salary_Comp_Name and up to four other keys is read as a
                    // heading.
                    if (jsonObject.length() > 5) {
                        try {

                            // If any of these keys is missing, this try stops silently; the second
                            // try below fails on the same key, so the bean is not added.
                            bean.setSalary_Comp_Name(jsonObject.getString("Salary_Comp_Name").toString());

                            // Each month value is looked up by the header text, as in the header
                            // load.
                            bean.setDetail_Apr(jsonObject.getString(column_Apr.getText().toString()).toString());
                            bean.setDetai_May(jsonObject.getString(column_May.getText().toString()).toString());
                            bean.setDetai_Jun(jsonObject.getString(column_Jun.getText().toString()).toString());
                            bean.setDetai_Jul(jsonObject.getString(column_Jul.getText().toString()).toString());
                            bean.setDetai_Aug(jsonObject.getString(column_Aug.getText().toString()).toString());
                            bean.setDetai_Sep(jsonObject.getString(column_Sep.getText().toString()).toString());
                            bean.setDetai_Oct(jsonObject.getString(column_Oct.getText().toString()).toString());
                            bean.setDetai_Nov(jsonObject.getString(column_Nov.getText().toString()).toString());
                            bean.setDetai_Dec(jsonObject.getString(column_Dec.getText().toString()).toString());
                            bean.setDetai_Jan(jsonObject.getString(column_Jan.getText().toString()).toString());
                            bean.setDetai_Feb(jsonObject.getString(column_Feb.getText().toString()).toString());
                            bean.setDetai_Mar(jsonObject.getString(column_Mar.getText().toString()).toString());

                            // Each bean carries the twelve header names so the adapter can label
                            // its columns.
                            bean.setTitle_Apr(column_Apr.getText().toString());
                            bean.setTitle_May(column_May.getText().toString());
                            bean.setTitle_Jun(column_Jun.getText().toString());
                            bean.setTitle_Jul(column_Jul.getText().toString());
                            bean.setTitle_Aug(column_Aug.getText().toString());
                            bean.setTitle_Sep(column_Sep.getText().toString());
                            bean.setTitle_Oct(column_Oct.getText().toString());
                            bean.setTitle_Nov(column_Nov.getText().toString());
                            bean.setTitle_Dec(column_Dec.getText().toString());
                            bean.setTitle_Jan(column_Jan.getText().toString());
                            bean.setTitle_Feb(column_Feb.getText().toString());
                            bean.setTitle_Mar(column_Mar.getText().toString());
                            // "No" marks an amounts row; heading rows below get "Yes".
                            bean.setFlag_is_title("No");
                        } catch (Exception e) {
                        }
                        try {

                            // The casts truncate toward zero. "1500.75" gives 1500, "0.5" gives 0,
                            // and "-20" gives -20. A value that is not a number throws
                            // NumberFormatException, and the catch below drops the row.
                            int CA_Apr = (int) Float.parseFloat(jsonObject.getString(column_Apr.getText().toString()).toString());
                            int CA_May = (int) Float.parseFloat(jsonObject.getString(column_May.getText().toString()).toString());
                            int CA_Jun = (int) Float.parseFloat(jsonObject.getString(column_Jun.getText().toString()).toString());
                            int CA_Jul = (int) Float.parseFloat(jsonObject.getString(column_Jul.getText().toString()).toString());
                            int CA_Aug = (int) Float.parseFloat(jsonObject.getString(column_Aug.getText().toString()).toString());
                            int CA_Sep = (int) Float.parseFloat(jsonObject.getString(column_Sep.getText().toString()).toString());
                            int CA_Oct = (int) Float.parseFloat(jsonObject.getString(column_Oct.getText().toString()).toString());
                            int CA_Nov = (int) Float.parseFloat(jsonObject.getString(column_Nov.getText().toString()).toString());
                            int CA_Dec = (int) Float.parseFloat(jsonObject.getString(column_Dec.getText().toString()).toString());
                            int CA_Jan = (int) Float.parseFloat(jsonObject.getString(column_Jan.getText().toString()).toString());
                            int CA_Feb = (int) Float.parseFloat(jsonObject.getString(column_Feb.getText().toString()).toString());
                            int CA_Mar = (int) Float.parseFloat(jsonObject.getString(column_Mar.getText().toString()).toString());

                            String temp_per = jsonObject.getString("Salary_Comp_Name").toString();
                            if (temp_per.equalsIgnoreCase("Transportation Allowance")) {
                                temp_per = jsonObject.getString("Salary_Comp_Name").toString();
                            }
                            // Kept only when at least one month is above zero after truncation. A
                            // row whose values are all 0, all negative, or all below 1 is left out
                            // of the list.
                            if (CA_Apr > 0 || CA_May > 0 || CA_Jun > 0 || CA_Jul > 0 || CA_Aug > 0 || CA_Sep > 0 || CA_Oct > 0 || CA_Nov > 0 || CA_Dec > 0 ||
                                    CA_Jan > 0 || CA_Feb > 0 || CA_Mar > 0) {
                                list_ActualPayout_Days.add(bean);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // Short row: at most one heading bean is added, when the Salary_Comp_Name
                        // key is met, because a JSON object holds each key once.
                        Iterator<?> keys = jsonObject.keys();
                        while( keys.hasNext() ) {
                            String key = (String)keys.next();
                            TimeSheetDaysSummary bean01 = new TimeSheetDaysSummary();
                            bean01.setDayName(key);
                            bean01.setDatValue(jsonObject.getString(key).toString());

                            // The heading bean has empty amounts but full month titles, so the
                            // adapter can draw it as a section label above the amounts rows.
                            if (key.equalsIgnoreCase("Salary_Comp_Name")) {
                                bean.setSalary_Comp_Name(jsonObject.getString("Salary_Comp_Name").toString());
                                bean.setDetail_Apr("");
                                bean.setDetai_May("");
                                bean.setDetai_Jun("");
                                bean.setDetai_Jul("");
                                bean.setDetai_Aug("");
                                bean.setDetai_Sep("");
                                bean.setDetai_Oct("");
                                bean.setDetai_Nov("");
                                bean.setDetai_Dec("");
                                bean.setDetai_Jan("");
                                bean.setDetai_Feb("");
                                bean.setDetai_Mar("");

                                bean.setTitle_Apr(column_Apr.getText().toString());
                                bean.setTitle_May(column_May.getText().toString());
                                bean.setTitle_Jun(column_Jun.getText().toString());
                                bean.setTitle_Jul(column_Jul.getText().toString());
                                bean.setTitle_Aug(column_Aug.getText().toString());
                                bean.setTitle_Sep(column_Sep.getText().toString());
                                bean.setTitle_Oct(column_Oct.getText().toString());
                                bean.setTitle_Nov(column_Nov.getText().toString());
                                bean.setTitle_Dec(column_Dec.getText().toString());
                                bean.setTitle_Jan(column_Jan.getText().toString());
                                bean.setTitle_Feb(column_Feb.getText().toString());
                                bean.setTitle_Mar(column_Mar.getText().toString());
                                // "Yes" tells the adapter this row is a heading.
                                bean.setFlag_is_title("Yes");
                                // Added in key order within the rows of the response, so headings
                                // and amounts stay in the order the server sent them.
                                list_ActualPayout_Days.add(bean);

                            } else {
                                // Every other key of a short row is appended. For example, with
                                // the flag at "A" and one extra key "B", it becomes "A,B"; with
                                // the flag at "", it becomes ",B".
                                Flag_is_Salary_Procesed = Flag_is_Salary_Procesed + "," + key;
                            }
                        }
                    }
                }

                // Reattaching the same adapter and notifying it makes the list redraw from the
                // refilled rows.
                listview_ActualPay_Detail.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // Runs whether or not parsing succeeded, so an empty list is also redrawn.
            adapter.notifyDataSetChanged();
            listview_ActualPay_Detail.setAdapter(adapter);
            // Closes this task's own spinner last, after the list has been redrawn.
            dialog.dismiss();

            super.onPostExecute(result);
        }

    }

    /**
     * cancel(false) does not stop a running web call. It keeps onPostExecute from running, so
     * these tasks never dismiss their own dialogs, and each dialog is closed here instead. Each
     * dialog exists once execute() has returned, because onPreExecute runs inside execute().
     */
    @Override
    public void onDestroyView() {
        // A screen turned or left while loading: the loads stop, so none dismisses a dialog whose
        // window has gone or starts the next load on it.
        if (monthTask != null) {
            // Cancelling the payout task here also keeps the detail task from starting, since that
            // task starts only in the payout task's onPostExecute.
            monthTask.cancel(false);
            // isShowing guards against a dialog that onPostExecute already dismissed.
            if (monthTask.dialog.isShowing()) {
                monthTask.dialog.dismiss();
            }
        }
        if (payoutTask != null) {
            payoutTask.cancel(false);
            if (payoutTask.dialog.isShowing()) {
                payoutTask.dialog.dismiss();
            }
        }
        if (detailTask != null) {
            detailTask.cancel(false);
            if (detailTask.dialog.isShowing()) {
                detailTask.dialog.dismiss();
            }
        }
        super.onDestroyView();
        // Cleared after the view goes, so the months collected for this screen do not carry over
        // to the next one.
        Flag_is_Salary_Procesed = "";
    }

    /**
     * Also cleared here, because the fragment can be destroyed without going through this path
     * after a new view was built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Flag_is_Salary_Procesed = "";
    }

}
