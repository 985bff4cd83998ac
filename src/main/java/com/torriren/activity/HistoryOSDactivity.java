/*
 * Shows the signed-in user's "OSD" history records for the current year in a list that is sized to
 * fit all its rows. Each time the screen starts, an AsyncTask shows a blocking spinner and calls
 * Parser.getLeaveHistory in the background with the employee code, year, client code and
 * connection string from GetUserInfo. Back on the UI thread, it parses the reply as a JSON array
 * into BeanOSD items in the shared movieItems list, then rebinds the adapter and recomputes the
 * ListView height. onStop cancels the task and closes its dialog. An empty array shows a toast and
 * closes the screen.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.HistoryOSDadapter;
import com.torriren.support.Parser;
import com.torriren.utill.BeanOSD;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class HistoryOSDactivity  extends Activity{
    private ListView HistoryListView;
    private GetUserInfo obj_userInfo;
    private ImageButton BtnBack;
    private TextView tv_header;
    /**
     * Shared by the adapter and the loading tasks. The tasks clear it and refill it in place, then
     * bind a new adapter over the same list.
     */
    private List<BeanOSD> movieItems = new ArrayList<BeanOSD>();
    private HistoryOSDadapter historyOSDadapter;
    private Button cancelOsdBTN;
    /**
     * Kept so that onStop can cancel the load that is running. It is replaced on every onStart.
     */
    private getOSDHistoryHistoryJson historyTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_osd_history);
        obj_userInfo = new GetUserInfo(getApplicationContext());
        HistoryListView = (ListView)findViewById(R.id.listViewHistory);
        BtnBack = (ImageButton)findViewById(R.id.Back_OSDhistory);
        tv_header=(TextView)findViewById(R.id.header_OSDHistory);
        // Binds the list to the still-empty movieItems so the ListView has an adapter before any
        // data arrives.
        historyOSDadapter = new HistoryOSDadapter(HistoryOSDactivity.this, movieItems);
        HistoryListView.setAdapter(historyOSDadapter);

        historyOSDadapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(HistoryListView);
        historyOSDadapter.notifyDataSetChanged();


        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onBackPressed() {
        // Also reached from the load task when it finds no records, so a back press and an empty
        // result both end the screen the same way.
        finish();
        super.onBackPressed();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // A new task is created on each start because an AsyncTask instance can execute only once.
        // Returning to the screen therefore reloads the history.
        historyTask = new getOSDHistoryHistoryJson();
        historyTask.execute();
    }

    @Override
    protected void onStop() {
        if (historyTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so the dialog that onPostExecute
            // would close has to be dismissed here instead.
            historyTask.cancel(true);
            if (historyTask.dialog != null && historyTask.dialog.isShowing()) {
                historyTask.dialog.dismiss();
            }
        }
        super.onStop();
    }
    /**
     * Sums the measured height of every row plus the dividers between them and sets that as the
     * ListView height, so all rows are laid out at once. For example, three rows of 120px with a
     * 2px divider give 360 + 2 * 2 = 364px.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        View view = null;
        // The spec carries the list's current width in AT_MOST mode, so each row wraps at that
        // width. Before the first layout pass getWidth() is 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes the previous row view back as the convertView, so the adapter may recycle one
            // view for all the measurements.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Measures height as UNSPECIFIED so each row reports its full natural height instead
            // of being clipped.
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n - 1 divider heights.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * Loads the history as JSON. doInBackground keeps the raw reply in return_data instead of
     * returning it, and onPostExecute reads that field on the UI thread.
     */
    private class getOSDHistoryHistoryJson extends AsyncTask<HistoryOSDactivity,Integer, String> {
        private SoapObject tableRow , itemtable;
        private ProgressDialog dialog;
        private Object return_data;

        public getOSDHistoryHistoryJson() {
        }

        @Override
        protected String doInBackground(HistoryOSDactivity... arg0) {
            // Uses the device calendar's year, so only the current calendar year's records are
            // requested.
            int Year = Calendar.getInstance().get(Calendar.YEAR);
            Parser parser = new Parser("sprocLeaveHistoryJson");
            return_data = parser.getLeaveHistory(obj_userInfo.getEmp_Code(), String.valueOf(Year), "OSD",obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
            // The result parameter of onPostExecute is therefore always null. The data travels
            // through return_data.
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            // Dismissed before parsing so that the spinner closes on both the success path and the
            // JSON-error path.
            dialog.dismiss();
            super.onPostExecute(result);

            try {
              // String.valueOf turns a null reply into the text "null". That text does not parse
              // as a JSONArray, so it ends in the catch block with the error toast.
              String  o = String.valueOf(return_data);

                // Cleared before parsing. After a parse error the list is left empty, and the
                // notify call in the catch block then shows it empty.
                movieItems.clear();
                JSONArray array = new JSONArray(o);
                if(array.length()==0)
                {
                    Toast.makeText(HistoryOSDactivity.this,"No Records Found !!",Toast.LENGTH_LONG).show();
                    onBackPressed();
                }else {
                    // Formats the numeric document fields without grouping separators or trailing
                    // zero fractions. For example, 1234.0 becomes "1234" rather than "1,234" or
                    // "1234.0".
                    NumberFormat formater = NumberFormat.getInstance();
                    formater.setGroupingUsed(false);
                    formater.setMinimumFractionDigits(0);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        BeanOSD item = new BeanOSD();
                        // Doc_No and Doc_SrNo are read as doubles and only then turned back into
                        // text by the formatter.
                        item.setOSDAppNo(formater.format(object.getDouble("Doc_No")));
                        item.setItemNo(formater.format(object.getDouble("Doc_SrNo")).toString());
                        item.setMonth(object.getString("Doc_Date").toString());
                        item.setLeaveType(object.getString("Doc_Type").toString());
                        item.setFromDate(object.getString("From_Date").toString());
                        item.setFromTime(object.getString("From_Time").toString());
                        item.setToDate(object.getString("To_Date").toString());
                        item.setToTime(object.getString("To_Time").toString());
                        item.setRemarks(object.getString("Remarks").toString());
                        item.setAppliedOn(object.getString("CreatedOn").toString());
                        item.setStatus(object.getString("Leave_Status").toString());
                        item.setActivity(object.getString("Activity_Name").toString());
                        item.setProject(object.getString("Project_Name").toString());
                        item.setOSDType(object.getString("OSDType").toString());
                        // The text "null", in any letter case, is treated as no remark and stored
                        // as an empty string.
                        if (object.getString("AppRejRemark").toString().equalsIgnoreCase("null")) {
                            item.setAppRejRemark("");
                        } else {
                            item.setAppRejRemark(object.getString("AppRejRemark").toString());
                        }
                        movieItems.add(item);
                    }
                    // A fresh adapter is bound and the height is recomputed, because the earlier
                    // measurement in onCreate ran before any rows existed.
                    historyOSDadapter = new HistoryOSDadapter(HistoryOSDactivity.this, movieItems);
                    HistoryListView.setAdapter(historyOSDadapter);
                    historyOSDadapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(HistoryListView);
                    historyOSDadapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any missing key or malformed element aborts the whole parse. Rows already added
                // stay in movieItems.
                historyOSDadapter.notifyDataSetChanged();
                Toast.makeText(HistoryOSDactivity.this, "Unable to load history. Please try again.", Toast.LENGTH_LONG).show();
            }
        }
        @Override
        protected void onPreExecute() {
            // The dialog cannot be dismissed by the user, so it blocks the screen until
            // onPostExecute dismisses it or the screen stops.
            dialog = new ProgressDialog(HistoryOSDactivity.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Loads the same history from a SOAP reply. It takes property 1 of the response, then property
     * 0 of that as the row table, and copies each row's properties into a BeanOSD. Unlike the JSON
     * task, it does not fill OSDType or AppRejRemark.
     */
    private class getOSDHistoryHistory extends AsyncTask<HistoryOSDactivity,Integer, String> {
        private SoapObject tableRow , itemtable;
        private ProgressDialog dialog;
        public getOSDHistoryHistory() {
        }

        @Override
        protected String doInBackground(HistoryOSDactivity... arg0) {
            int Year = Calendar.getInstance().get(Calendar.YEAR);
            Parser parser = new Parser("sprocLeaveHistory");
            Object obj = parser.getLeaveHistory(obj_userInfo.getEmp_Code(), String.valueOf(Year), "OSD",obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
            try{

                // Any failed cast or index here is swallowed, leaving itemtable null, which
                // onPostExecute treats as "No Records Found".
                itemtable = (SoapObject)((SoapObject) obj).getProperty(1);
                itemtable = (SoapObject) itemtable.getProperty(0);
            }catch (Exception e) {

            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            super.onPostExecute(result);
            // itemtable is a field of this task instance, so it carries the background result over
            // to the UI thread.
            if(itemtable!=null) {
                int cntr = itemtable.getPropertyCount();
                movieItems.clear();
                for (int i = 0; i < cntr; i++) {

                    try {
                        tableRow = (SoapObject) itemtable.getProperty(i);

                        BeanOSD item = new BeanOSD();
                        item.setOSDAppNo(tableRow.getProperty("Doc_No").toString());
                        item.setItemNo(tableRow.getProperty("Doc_SrNo").toString());
                        item.setMonth(tableRow.getProperty("Doc_Date").toString());
                        item.setLeaveType(tableRow.getProperty("Doc_Type").toString());
                        item.setFromDate(tableRow.getProperty("From_Date").toString());
                        item.setFromTime(tableRow.getProperty("From_Time").toString());
                        item.setToDate(tableRow.getProperty("To_Date").toString());
                        item.setToTime(tableRow.getProperty("To_Time").toString());
                        item.setRemarks(tableRow.getProperty("Remarks").toString());
                        item.setAppliedOn(tableRow.getProperty("CreatedOn").toString());
                        item.setStatus(tableRow.getProperty("Leave_Status").toString());
                        item.setActivity(tableRow.getProperty("Activity_Name").toString());
                        item.setProject(tableRow.getProperty("Project_Name").toString());
                        movieItems.add(item);

                    } catch (Exception e) {
                        // The first row that fails to convert stops the loop. Rows read before it
                        // are kept and shown.
                        break;
                    }

                }
                // Rebinds and re-measures the list exactly as the JSON task does after a
                // successful load.
                historyOSDadapter = new HistoryOSDadapter(HistoryOSDactivity.this, movieItems);
                HistoryListView.setAdapter(historyOSDadapter);
                historyOSDadapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(HistoryListView);
                historyOSDadapter.notifyDataSetChanged();
            }else{

                // A missing row table shows the toast and closes the screen through onBackPressed.
                Toast.makeText(HistoryOSDactivity.this, "No Records Found !!", Toast.LENGTH_LONG).show();
                onBackPressed();
            }
        }
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(HistoryOSDactivity.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
}
