/*
 * Shows the holidays for a company code and year in a list, and lets the user pick another year.
 * onCreate binds an adapter to a single list, which the background tasks clear and refill in
 * place. onStart and each date pick launch getHolidayCalenderJson. That task fetches JSON through
 * Parser off the main thread, then rebuilds the list and refreshes the adapter on the main thread.
 * The picked year is kept in SelectedYear so a restart reloads the same year, and
 * getHolidayCalender reads the same kind of rows from a SOAP response instead.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.Adapter_Holiday_Calender;
import com.torriren.bean.HolidayCalenderBean;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Activity_Holiday_Calender extends Activity implements View.OnClickListener
{
    private ListView listView_Holidays;
    private Button Button_date_Holiday;

    private ImageButton btn_back;

    /**
     * Backing list shared with the adapter; both fetch tasks clear and refill this same instance,
     * so replacing the object would leave the adapter showing the old one.
     */
    private List<HolidayCalenderBean> list_HolidayCalender = new ArrayList<HolidayCalenderBean>();

    private Adapter_Holiday_Calender adapter_listView_ShiftView;

    /**
     * CompanyCode is read once in onCreate from stored user info; CurrentYear is the device's
     * current year as four-digit text.
     */
    private String CompanyCode ,CurrentYear;

    private TextView tv_EmpCode, tv_Empname;

    /**
     * SelectedYear stays empty until the user picks a date, and onStart falls back to CurrentYear
     * while it is empty; SelectedMonth holds the 1-based month as text.
     */
    private String SelectedYear = "", SelectedMonth = "";

    private GetUserInfo obj_userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__holiday__calender);

        // GetUserInfo supplies the company code, client code, connection string and employee code
        // that each fetch sends; the tasks read them through this field.
        obj_userInfo=new GetUserInfo(getApplicationContext());

        CompanyCode = obj_userInfo.getCompany_Code();

        Calendar cal = Calendar.getInstance();

        CurrentYear = "" + cal.get(Calendar.YEAR);

        // Same year as CurrentYear, formatted as the button label before any fetch runs.
        final String formattedDate = new SimpleDateFormat("yyyy").format(cal.getTime());

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        Button_date_Holiday = (Button) findViewById(R.id.Button_date_Holiday);
        Button_date_Holiday.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        listView_Holidays = (ListView) findViewById(R.id.listView_Holidays);
        Button_date_Holiday.setText(formattedDate);

        // The adapter is created once over list_HolidayCalender; later loads only change that
        // list's contents and then call notifyDataSetChanged.
        adapter_listView_ShiftView = new Adapter_Holiday_Calender(Activity_Holiday_Calender.this,
                list_HolidayCalender);

        listView_Holidays.setAdapter(adapter_listView_ShiftView);
        adapter_listView_ShiftView.notifyDataSetChanged();

    }

    @Override
    protected void onStart()
    {
        // Runs on every start, including return from another screen, so the list reloads each time
        // for the year picked earlier, or CurrentYear when none was picked.
        new getHolidayCalenderJson(CompanyCode, SelectedYear.isEmpty() ? CurrentYear : SelectedYear).execute();
        super.onStart();
    }

    @Override
    public void onBackPressed()
    {
        // finish() closes this screen before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity__shift_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            // The settings item is consumed here with no further action; any other item goes to
            // the default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v)
    {
        // Views are matched by identity against the two fields set in onCreate.
        if (v == Button_date_Holiday)
        {
            ShowDatePicker(Button_date_Holiday);
        }
        if (v == btn_back)
        {
            onBackPressed();
        }
    }

    /**
     * Opens a calendar-style date dialog that starts at today; a full day is picked, but only its
     * year drives the reload and becomes the label of the button passed in.
     */
    public void ShowDatePicker(final Button midifyBtn)
    {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datepicker = new DatePickerDialog(
                Activity_Holiday_Calender.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3)
                    {
                        DateFormat df = null;
                        df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

                        // The deprecated Date constructor expects years counted from 1900 and a
                        // 0-based month, so the picker's year is passed minus 1900 and its month
                        // index unchanged.
                        Date str_Date = new Date((arg1 - 1900), arg2, arg3);

                        final String formattedDate = df.format(str_Date);

                        SelectedYear = String.valueOf(arg1);
                        // DatePicker months are 0-based, so adding 1 stores March (index 2) as
                        // "3".
                        SelectedMonth = String.valueOf(arg2 + 1);

                        midifyBtn.setText(SelectedYear);

                        // SelectedYear is set before this fetch starts, so a later onStart reloads
                        // the same year rather than the current one.
                        new getHolidayCalenderJson(CompanyCode, SelectedYear).execute();

                    }
                }, year, month, day);

        datepicker.setTitle("Select Year");

        // The dialog shows a calendar view instead of spinners.
        datepicker.getDatePicker().setCalendarViewShown(true);
        datepicker.getDatePicker().setSpinnersShown(false);
        datepicker.show();
    }

    /**
     * Loads holidays from a SOAP response: doInBackground digs the row table out of the response,
     * and onPostExecute turns each row into a HolidayCalenderBean.
     */
    private class getHolidayCalender extends AsyncTask<Activity_Holiday_Calender, Integer, String>
    {
        String ComapanyCode, Selected_year;

        private ArrayAdapter<String> adapter_approveType;

        private ProgressDialog dialog;

        private SoapObject itemtable, tableRow;

        public getHolidayCalender(String ComapanyCode1, String Selected_year1)
        {
            ComapanyCode = ComapanyCode1;
            Selected_year = Selected_year1;

        }

        @Override
        protected String doInBackground(Activity_Holiday_Calender... arg0)
        {
            Object return_data = null;

            Parser parser = new Parser("getHolidays");

            return_data = parser.getHolidayCalender(ComapanyCode,Selected_year,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());

            try
            {
                // The result is walked as a SOAP object whose property 1 holds a table whose
                // property 0 holds the rows; any cast or index failure is swallowed and leaves
                // itemtable null.
                SoapObject response0 = (SoapObject) return_data;
                itemtable = (SoapObject) response0.getProperty(1);
                itemtable = (SoapObject) itemtable.getProperty(0);

            }
            catch (Exception e)
            {
            }
            return null;
        }

        @Override
        protected void onPreExecute()
        {
            dialog = new ProgressDialog(Activity_Holiday_Calender.this,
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
        protected void onPostExecute(String result)
        {
            // A null itemtable means the request or the walk through the response failed, which
            // ends in the toast below without touching the list.
            if (itemtable != null)
            {
                int count = itemtable.getPropertyCount();

                // The list is cleared only once a row table exists, so a failed load here keeps
                // the previous rows on screen.
                list_HolidayCalender.clear();

                try
                {
                    // Each row needs HD_Date and HD_Name; a row without them throws, the catch
                    // ends the loop, and the rows read so far stay in the list.
                    for (int i = 0; i < count; i++)
                    {
                        tableRow = (SoapObject) itemtable.getProperty(i);

                        HolidayCalenderBean obj_LeaveHistory = new HolidayCalenderBean();
                        // HD_Date is reformatted through DateFormeter.ListTitleDateFormater before
                        // it is shown as the list title.
                        obj_LeaveHistory.setDay(DateFormeter
                                .ListTitleDateFormater(tableRow.getProperty("HD_Date")
                                        .toString()));
                        obj_LeaveHistory.setDescription(tableRow
                                .getProperty("HD_Name").toString());
                        list_HolidayCalender.add(obj_LeaveHistory);

                    }

                }
                catch (Exception e)
                {

                }

                listView_Holidays.setAdapter(adapter_listView_ShiftView);
                adapter_listView_ShiftView.notifyDataSetChanged();
            }
            else
            {
                Toast.makeText(
                        Activity_Holiday_Calender.this,
                        "No Holiday found in Selected Year. \n Try after some time!",
                        Toast.LENGTH_LONG).show();

            }

            listView_Holidays.setAdapter(adapter_listView_ShiftView);
            adapter_listView_ShiftView.notifyDataSetChanged();

            // The dialog is dismissed on both paths, after the adapter has been refreshed.
            dialog.dismiss();

            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Loads holidays for one company, year and employee as JSON; this is the task started by
     * onStart and by each date pick.
     */
    private class getHolidayCalenderJson extends AsyncTask<Activity_Holiday_Calender, Integer, String>
    {
        String ComapanyCode, Selected_year;

        private ArrayAdapter<String> adapter_approveType;

        private ProgressDialog dialog;

        private SoapObject itemtable, tableRow;

        /**
         * Raw result of the Parser call; doInBackground writes it, and onPostExecute reads it
         * afterwards on the main thread.
         */
        private Object return_data;

        public getHolidayCalenderJson(String ComapanyCode1, String Selected_year1)
        {
            ComapanyCode = ComapanyCode1;
            Selected_year = Selected_year1;

        }

        @Override
        protected String doInBackground(Activity_Holiday_Calender... arg0)
        {

            Parser parser = new Parser("getHolidaysEmpWiseJson");

            // Only the network call runs on the worker thread; all parsing and list changes wait
            // for onPostExecute.
            return_data = parser.getHolidaysEmpWiseJson(ComapanyCode,Selected_year,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String(),obj_userInfo.getEmp_Code());

            return null;
        }

        @Override
        protected void onPreExecute()
        {
            dialog = new ProgressDialog(Activity_Holiday_Calender.this,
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
        protected void onPostExecute(String result)
        {

            try
            {
                // String.valueOf turns a null result into the text "null", which the JSONObject
                // constructor rejects with a JSONException, so a failed call ends in the error
                // toast.
                String getVal=String.valueOf(return_data);

                // The list is cleared before parsing, so a JSON failure leaves it empty, or
                // holding only the rows read before the bad one, instead of showing the previous
                // year.
                list_HolidayCalender.clear();

                JSONObject wholeJson=new JSONObject(String.valueOf(getVal));

                // The response must be an object with a "Table" array whose entries carry HD_Date
                // and HD_Name.
                JSONArray jsonArray=wholeJson.getJSONArray("Table");

                // An empty array is a valid answer: the toast is shown, and the already cleared
                // list is still pushed to the adapter below.
                if(jsonArray.length()==0)
                {
                    Toast.makeText(Activity_Holiday_Calender.this,"No Holiday found in Selected Year!",Toast.LENGTH_LONG).show();
                }
                else
                {
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject innerObj=jsonArray.getJSONObject(i);
                        HolidayCalenderBean obj_LeaveHistory = new HolidayCalenderBean();
                        obj_LeaveHistory.setDay(DateFormeter.ListTitleDateFormater(innerObj.getString("HD_Date").toString()));
                        obj_LeaveHistory.setDescription(innerObj.getString("HD_Name").toString());
                        list_HolidayCalender.add(obj_LeaveHistory);

                    }

                }
                listView_Holidays.setAdapter(adapter_listView_ShiftView);
                adapter_listView_ShiftView.notifyDataSetChanged();

                dialog.dismiss();

            } catch (JSONException e)
            {
                // On a parse failure the dialog still has to be dismissed, and the adapter is
                // notified so it stops showing the rows cleared above.
                dialog.dismiss();
                e.printStackTrace();
                adapter_listView_ShiftView.notifyDataSetChanged();
                Toast.makeText(Activity_Holiday_Calender.this,"Unable to load holidays. \n Try after some time!",Toast.LENGTH_LONG).show();
            }



            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }
    }
}
