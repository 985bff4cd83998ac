/*
 * Loads the leave applications of the employee held in GetUserInfo for the current year and shows
 * them in a list stretched to fit all its rows. Each onStart runs getLeaveHistoryJson. That task
 * shows a blocking spinner and calls the Parser on a background thread. Back on the UI thread it
 * parses the returned JSON array into BeanLeave records in movieItems, binds them to a
 * HistoryLeaveAdapter and sizes the ListView to its content. An empty array opens a one-button
 * dialog whose Ok closes the screen after a short delay, and onDestroy cancels the running task
 * and closes its spinner.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.adapter.HistoryLeaveAdapter;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.BeanLeave;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class LeaveHistoryActivity extends Activity {
    private ImageButton BtnBack;
    private ListView HistoryListView;
    private HistoryLeaveAdapter LeaveAdapter, shiftChangeAdapter;
    /**
     * Backing list for the history rows; each load clears it in place and refills it, and a fresh
     * adapter is then built over it.
     */
    private List<BeanLeave> movieItems = new ArrayList<BeanLeave>();
    private TextView tv_header;
    private GetUserInfo obj_userInfo;
    /**
     * Latest task started by onStart, kept so onDestroy can cancel it and close its spinner.
     */
    private getLeaveHistoryJson historyTask;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.actitivty_leave_history);
        // Created before the first onStart, because the task reads the employee code, client code
        // and connection string from it.
        obj_userInfo = new GetUserInfo(getApplicationContext());
        HistoryListView = (ListView) findViewById(R.id.listViewHistory);
        BtnBack = (ImageButton) findViewById(R.id.Back_Leavehistory);
        tv_header = (TextView) findViewById(R.id.header_LeaveHistory);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // A new task is needed on every start because an AsyncTask instance can run only once;
        // this also reloads the list each time the screen becomes visible again.
        historyTask = new getLeaveHistoryJson();
        historyTask.execute();
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (historyTask != null) {
            // Once cancelled, the task runs onCancelled instead of onPostExecute, so no list
            // update reaches the destroyed activity.
            historyTask.cancel(true);
            // A cancelled task never reaches the dismiss in onPostExecute, and a dialog left
            // showing would leak its window when the activity is destroyed.
            if (historyTask.dialog != null && historyTask.dialog.isShowing())
                historyTask.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Reached both from the back button and from the delayed Ok action of the no-records
        // dialog.
        finish();
        super.onBackPressed();
    }

    /**
     * Appends four fixed records to movieItems without clearing it first; they are added as
     * object, object2, object1, object3, so the list order differs from the order they are built
     * in.
     */
    private void setShiftChangeData() {

        BeanLeave object = new BeanLeave();
        object.setLeaveAppNo("1509010004");
        object.setItemNo("1");
        object.setMonth("sep-15");
        object.setLeaveType("CL");
        object.setHalf("Full");
        object.setDays("1");
        object.setFromDate("26-sep-15");
        object.setFromTime("");
        object.setToDate("26-sep-15");
        object.setToTime("");
        object.setRemarks("For Personal & Family Problem");
        object.setAppliedOn("25-sep-15 11:22");
        object.setStatus("Open");

        BeanLeave object1 = new BeanLeave();
        object1.setLeaveAppNo("1509010032");
        object1.setItemNo("1");
        object1.setMonth("sep-15");
        object1.setLeaveType("SHL");
        object1.setHalf("Short");
        object1.setDays("0");
        object1.setFromDate("24-Aug-15");
        object1.setFromTime("10:30 AM");
        object1.setToDate("24-Aug-15");
        object1.setToTime("11:30 AM");
        object1.setRemarks("Going For Cheakup to Doctor");
        object1.setAppliedOn("28-Aug-15 15:07");
        object1.setStatus("Rejected");

        BeanLeave object2 = new BeanLeave();
        object2.setLeaveAppNo("1509010046");
        object2.setItemNo("1");
        object2.setMonth("sep-15");
        object2.setLeaveType("CL");
        object2.setHalf("Full");
        object2.setDays("1");
        object2.setFromDate("28-sep-15");
        object2.setFromTime("");
        object2.setToDate("28-sep-15");
        object2.setToTime("");
        object2.setRemarks("Personal Issue");
        object2.setAppliedOn("30-sep-15");
        object2.setStatus("Approved");

        BeanLeave object3 = new BeanLeave();
        object3.setLeaveAppNo("1509010123");
        object3.setItemNo("1");
        object3.setMonth("Jul-15");
        object3.setLeaveType("PL");
        object3.setHalf("Full");
        object3.setDays("1");
        object3.setFromDate("16-Jul-15");
        object3.setFromTime("");
        object3.setToDate("16-Jul-15");
        object3.setToTime("");
        object3.setRemarks("Health Problem");
        object3.setAppliedOn("17-Jul-15 10:40");
        object3.setStatus("Approved");

        movieItems.add(object);
        movieItems.add(object2);
        movieItems.add(object1);
        movieItems.add(object3);


    }

    /**** Method for Setting the Height of the ListView dynamically. ****/
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // Returns without changing anything while the list has no adapter.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        // Measure spec uses AT_MOST mode with the list's current width, so each row reports its
        // height with its text wrapped at that width.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row is passed back as convertView, so an adapter that reuses views can
            // measure every row with one view.
            view = listAdapter.getView(i, view, listView);
            // The first view gets layout params before its first measure.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Height is unbounded so each row reports its full content height.
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows plus the dividers between them, for example four rows of 120 px with a 2 px divider
        // give 480 + 2 * 3 = 486 px; callers here reach this only with at least one row, so count
        // - 1 is never negative.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        // The new height takes effect on the next layout pass.
        listView.requestLayout();
    }

    /**
     * return_data carries the raw response from the worker thread to onPostExecute, and the
     * spinner opened in onPreExecute is closed at the start of onPostExecute.
     */
    private class getLeaveHistoryJson extends AsyncTask<LeaveHistoryActivity, Integer, String> {
        private Object return_data;
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(LeaveHistoryActivity... params) {

            // Only the current calendar year is requested, together with the fixed code "LA".
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            return_data = new Parser("sprocLeaveHistoryJson").getLeaveHistory(obj_userInfo.getEmp_Code(),
                    String.valueOf(year), "LA", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            // The response goes back through return_data, not through the task's result value.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();

            super.onPostExecute(result);
            try {
                // String.valueOf turns a null response into the text "null", which the JSONArray
                // constructor rejects, so that case ends in the catch below.
                String json = String.valueOf(return_data);
                // The list is cleared and the old adapter notified before parsing, so old rows
                // disappear even when parsing fails.
                movieItems.clear();
                if (LeaveAdapter != null)
                    LeaveAdapter.notifyDataSetChanged();

                JSONArray jr = new JSONArray(json);

                // On an empty array the list stays empty and only the dialog is shown.
                if (jr.length() == 0)
                    DialogThanku("There is no Leave History !!", "No Records Found");
                else {
                    // With grouping off, whole numbers print without separators or a fraction in
                    // the default locale; for example Doc_No 1234567.0 becomes "1234567" and
                    // Total_Days 1.0 becomes "1", while 0.5 days still shows as "0.5".
                    NumberFormat lnuminformater = NumberFormat.getInstance();
                    lnuminformater.setGroupingUsed(false);
                    lnuminformater.setMinimumFractionDigits(0);
                    for (int i = 0; i < jr.length(); i++) {


                        JSONObject job = jr.getJSONObject(i);

                        BeanLeave object = new BeanLeave();

                        object.setLeaveAppNo(lnuminformater.format(job.getDouble("Doc_No")).toString());
                        object.setItemNo(lnuminformater.format(job.getDouble("Doc_SrNo")).toString());
                        object.setLeaveType(job.getString("Leave_Type").toString());
                        object.setHalf(job.getString("Day_Type").toString());
                        object.setDays(lnuminformater.format(job.getDouble("Total_Days")).toString());
                        object.setFromDate(DateFormeter.StanderDateFormate(job.getString("From_Date").toString()));
                        object.setToDate(DateFormeter.StanderDateFormate(job.getString("To_Date").toString()));
                        object.setRemarks(job.getString("Remarks").toString());
                        // CreatedOn is stored as received, unlike From_Date and To_Date, which
                        // pass through DateFormeter.
                        object.setAppliedOn(job.getString("CreatedOn").toString());
                        object.setStatus(job.getString("Leave_Status").toString());
                        // The month label is derived from From_Date.
                        object.setMonth(DateFormeter.StanderMonthYearFormate(job.getString("From_Date").toString()));
                        object.setEmp_Code(job.getString("Emp_Code").toString());
                        object.setFromTime(DateFormeter.StanderTimeOnly(job.getString("From_Time").toString()));
                        object.setToTime(DateFormeter.StanderTimeOnly(job.getString("To_Time").toString()));
                        // getString returns the text "null" for a JSON null, so both a JSON null
                        // and a literal "null" become an empty remark.
                        if (job.getString("AppRejRemark").toString().equalsIgnoreCase("null"))
                            object.setAppRejRemark("");
                        else
                            object.setAppRejRemark(job.getString("AppRejRemark").toString());
                        object.setIsAttechmentExists(job.getString("IsAttechmentExists").toString());
                        object.setIsPhotoAvailable(job.getString("IsPhotoAvailable").toString());
                        object.setAttachment_Extention(job.getString("Attachment_Extention").toString());

                        movieItems.add(object);
                    }
                    // setAdapter must come before the height step, because that step measures rows
                    // through the adapter the ListView holds.
                    LeaveAdapter = new HistoryLeaveAdapter(LeaveHistoryActivity.this, movieItems);
                    HistoryListView.setAdapter(LeaveAdapter);
                    LeaveAdapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(HistoryListView);
                    LeaveAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // Any JSONException, such as one missing key in one row, ends the whole parse; it
                // is only logged and no new adapter is set.
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // Not cancelable by back or outside touch. It closes through the dismiss in
            // onPostExecute, or when the activity is destroyed.
            dialog = new ProgressDialog(LeaveHistoryActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

    }

    /**
     * Reads the same history from the "sprocLeaveHistory" procedure as a nested SoapObject table
     * and fills movieItems with the same fields, except that CreatedOn also passes through
     * StanderDateFormate.
     */
    private class getLeaveHistory extends AsyncTask<LeaveHistoryActivity, Integer, String> {
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(LeaveHistoryActivity... params) {

            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            Object return_data = new Parser("sprocLeaveHistory").getLeaveHistory(obj_userInfo.getEmp_Code(),
                    String.valueOf(year), "LA", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            try {
                // The row table is property 0 of the response's property 1; any cast or index
                // failure is swallowed and leaves itemtable null, which onPostExecute treats as no
                // records.
                itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data).getProperty(1)).getProperty(0);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();

            super.onPostExecute(result);
            // A null table shows a toast and leaves the screen.
            if (itemtable != null) {
                int settitlecount = itemtable.getPropertyCount();
                movieItems.clear();

                for (int i = 0; i < settitlecount; i++) {
                    try {
                        tableRow = (SoapObject) itemtable.getProperty(i);
                        BeanLeave object = new BeanLeave();
                        object.setLeaveAppNo(tableRow.getProperty("Doc_No").toString());
                        object.setItemNo(tableRow.getProperty("Doc_SrNo").toString());
                        object.setLeaveType(tableRow.getProperty("Leave_Type").toString());
                        object.setHalf(tableRow.getProperty("Day_Type").toString());
                        object.setDays(tableRow.getProperty("Total_Days").toString());
                        object.setFromDate(DateFormeter.StanderDateFormate(tableRow.getProperty("From_Date").toString()));
                        object.setToDate(DateFormeter.StanderDateFormate(tableRow.getProperty("To_Date").toString()));
                        object.setRemarks(tableRow.getProperty("Remarks").toString());
                        object.setAppliedOn(DateFormeter.StanderDateFormate(tableRow.getProperty("CreatedOn").toString()));
                        object.setStatus(tableRow.getProperty("Leave_Status").toString());
                        object.setMonth(DateFormeter.StanderMonthYearFormate(tableRow.getProperty("From_Date").toString()));
                        // From_Time and To_Time are set only when the row has a property with that
                        // name, matched case-insensitively, so rows without them keep whatever
                        // times the bean starts with.
                        for (int j = 0; j < tableRow.getPropertyCount(); j++) {
                            PropertyInfo prop = new PropertyInfo();
                            tableRow.getPropertyInfo(j, prop);
                            prop.getName();
                            if (prop.getName().equalsIgnoreCase("From_Time"))
                                object.setFromTime(DateFormeter.StanderTimeOnly(tableRow.getProperty("From_Time").toString()));
                            else if (prop.getName().equalsIgnoreCase("To_Time"))
                                object.setToTime(DateFormeter.StanderTimeOnly(tableRow.getProperty("To_Time").toString()));

                        }
                        movieItems.add(object);
                    } catch (Exception e) {
                        // A failing row ends the loop; rows parsed before it stay in the list and
                        // are still shown.
                        break;

                    }
                }
                LeaveAdapter = new HistoryLeaveAdapter(LeaveHistoryActivity.this, movieItems);
                HistoryListView.setAdapter(LeaveAdapter);
                LeaveAdapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(HistoryListView);
                LeaveAdapter.notifyDataSetChanged();


            } else {
                Toast.makeText(LeaveHistoryActivity.this, "No Records Found !!", Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(LeaveHistoryActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

    }

    /**
     * Shows a non-cancelable dialog whose left button label is empty and whose right button reads
     * Ok; tapping Ok dismisses the dialog and leaves the screen one second later.
     */
    private void DialogThanku(String mag, String title) {
        final MaterialDialog dialog = new MaterialDialog(LeaveHistoryActivity.this);

        dialog.content(mag).title(title).btnText("", "Ok").titleTextColor(getResources().getColor(R.color.color_dailog_tiltle)).btnTextColor(

                getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn)).btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)

                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            private Handler h;

            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                // The Handler binds to the main thread, where this click callback runs, so the
                // runnable posted from the new thread still runs onBackPressed on the main thread.
                h = new Handler();
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackPressed();
                            }
                        }, 1000);

                    }
                });
                thread.start();
            }
        });

    }
}
