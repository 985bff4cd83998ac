/*
 * Shows the signed-in user's visitor request history as a list. onCreate inflates the layout and
 * attaches an adapter over the shared movieItems list, which is empty at first. Each onStart
 * starts getvisitorHistoryHistoryJson. That task fetches the history through Parser off the UI
 * thread, using the values held by obj_userInfo. Back on the UI thread it turns the JSON array
 * into BeanVisitor rows, rebuilds the adapter and resizes the list. getOSDHistoryHistory fills the
 * same list and adapter in the same way, but from a SOAP table response.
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
import com.torriren.adapter.HistoryVisitoradapter;
import com.torriren.support.Parser;
import com.torriren.utill.BeanVisitor;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class Historyvisitoractivity extends Activity {

    private ImageButton BtnBack;
    private TextView tv_header;
    private ListView HistoryListView;

    /**
     * Holds the user ID, employee code, client code and connection string that both tasks send to
     * Parser. It is created in onCreate, so the tasks must start after that, as they do from
     * onStart.
     */
    private GetUserInfo obj_userInfo;
    private HistoryVisitoradapter historyOSDadapter;


    private Button cancelOsdBTN;
    /**
     * The one backing list shared by every adapter instance and both tasks. The tasks clear and
     * refill it only in onPostExecute, which runs on the UI thread, so the adapter never sees it
     * change from another thread.
     */
    private List<BeanVisitor> movieItems = new ArrayList<BeanVisitor>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_visitor_history);
        obj_userInfo = new GetUserInfo(getApplicationContext());

        HistoryListView = (ListView) findViewById(R.id.listViewHistory);
        BtnBack = (ImageButton) findViewById(R.id.Back_OSDhistory);
        tv_header = (TextView) findViewById(R.id.header_OSDHistory);

        // Attaches the list to an adapter before any data arrives. The sizing call here finds zero
        // items, so its measuring loop does not run.
        historyOSDadapter = new HistoryVisitoradapter(Historyvisitoractivity.this, movieItems);
        HistoryListView.setAdapter(historyOSDadapter);
        historyOSDadapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(HistoryListView);
        historyOSDadapter.notifyDataSetChanged();

        // Routes the header back button through onBackPressed, which finishes the activity.
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    @Override
    protected void onStart() {

        super.onStart();
        // The task reads its inputs from obj_userInfo rather than its parameters, so an empty
        // array is passed. Because this runs on every onStart, returning to the screen fetches the
        // history again.
        new getvisitorHistoryHistoryJson().execute(new Historyvisitoractivity[0]);
    }

    /**
     * Measures every row the adapter can produce and sets the list's height to fit all of them at
     * once. For example, 3 rows of 100px with a 2px divider give 300 + 2 × 2 = 304px. A null
     * adapter leaves the height unchanged.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Limits row width to the list's current width. Before the list has been laid out,
        // getWidth is 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes the previous row back as convertView, so an adapter that reuses views can
            // measure with a single view.
            view = listAdapter.getView(i, view, listView);
            // Layout params are set only on the first row. If the adapter hands back the same
            // view, later rows keep these params.
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // An UNSPECIFIED height lets each row report its full natural height.
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows are separated by n − 1 dividers, so the divider total uses count − 1.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Loads the history as JSON text and turns each array element into a BeanVisitor row.
     */
    private class getvisitorHistoryHistoryJson extends AsyncTask<Historyvisitoractivity, Integer, String> {

        /**
         * Created and shown in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        private ProgressDialog dialog;
        private SoapObject itemtable, tableRow;
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask runs these in order, so
         * the result is visible to the UI thread without extra locking.
         */
        private Object return_data;

        @Override
        protected String doInBackground(Historyvisitoractivity... arg0) {

            int Year = Calendar.getInstance().get(Calendar.YEAR);

            // Runs on the worker thread. Its result reaches onPostExecute only through
            // return_data, since the method itself returns null.
            return_data = new Parser("getVisitRequestHistory").getVisitorHistory(obj_userInfo.getUser_ID(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissing before parsing closes the spinner even when the JSON turns out to be bad.
            dialog.dismiss();
            super.onPostExecute(result);

            try {
                // A null return_data becomes the text "null". JSONArray rejects that with a
                // JSONException, which is handled by the catch below.
                String json = String.valueOf(return_data);

                // Clearing first stops a repeated onStart from doubling the rows. If parsing fails
                // partway, the list keeps the rows added before the failure.
                movieItems.clear();
                JSONArray array = new JSONArray(json);
                // An empty array shows a toast and closes the screen through onBackPressed.
                if (array.length() == 0) {
                    Toast.makeText(Historyvisitoractivity.this, "No Records Found !!", Toast.LENGTH_LONG).show();
                    onBackPressed();

                } else {
                    // Turning off grouping and the minimum fraction digits makes a Doc_No read as
                    // the double 12345.0 format as "12345" rather than "12,345" or "12345.0".
                    NumberFormat formatter = NumberFormat.getInstance();
                    formatter.setGroupingUsed(false);
                    formatter.setMinimumFractionDigits(0);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        BeanVisitor itemObj = new BeanVisitor();
                        itemObj.setOSDAppNo(formatter.format(object.getDouble("Doc_No")));
                        itemObj.setDateRange(object.getString("Date_Range").toString());

                        // getString returns the text "null" for a JSON null. Here that text, in
                        // any letter case, is stored as an empty mobile number.
                        if (object.getString("Visitor_Mobile_No").toString().equalsIgnoreCase("null")) {
                            itemObj.setVisitorMobileNo("");
                        } else {
                            itemObj.setVisitorMobileNo(object.getString("Visitor_Mobile_No").toString());
                        }

                        // getString throws JSONException when a key is missing. That abandons the
                        // rest of the array at this row.
                        itemObj.setVisitorName(object.getString("Visitor_Name").toString());
                        itemObj.setFromDate(object.getString("From_Date").toString());

                        itemObj.setToDate(object.getString("To_Date").toString());
                        itemObj.setVisitTime(object.getString("Time_Of_Visit").toString());
                        itemObj.setVisitorCompany(object.getString("Visitor_Company_Name").toString());
                        itemObj.setVisitType(object.getString("Visit_Type").toString());
                        itemObj.setVisitPurpose(object.getString("Visit_Purpose").toString());
                        itemObj.setVisitingPerson(object.getString("Visiting_Person_Name").toString());
                        itemObj.setDepartment(object.getString("Visiting_Person_Dept_Name").toString());
                        itemObj.setCreatedon(object.getString("CreatedOn").toString());
                        itemObj.setStatus(object.getString("Leave_Status").toString());

                        itemObj.setApproverRemark(object.getString("AppRejRemark").toString());
                        // A JSON null remark is stored as empty, replacing the value set on the
                        // line above.
                        if (object.getString("AppRejRemark").toString().equalsIgnoreCase("null")) {
                            itemObj.setApproverRemark("");
                        } else {
                            itemObj.setApproverRemark(object.getString("AppRejRemark").toString());
                        }

                        itemObj.setOtherFacility(object.getString("OtherFacilities").toString());
                        itemObj.setAddRemarks(object.getString("AdditionalRemarks").toString());

                        movieItems.add(itemObj);

                    }

                    // The list is resized after the rows are added, because the height is computed
                    // from the adapter's current count.
                    historyOSDadapter = new HistoryVisitoradapter(Historyvisitoractivity.this, movieItems);
                    HistoryListView.setAdapter(historyOSDadapter);
                    historyOSDadapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(HistoryListView);
                    historyOSDadapter.notifyDataSetChanged();
                }

            } catch (JSONException je) {
                je.printStackTrace();
                // Lets the list show whatever movieItems holds after the failure: cleared, or
                // filled up to the bad row.
                historyOSDadapter.notifyDataSetChanged();
                Toast.makeText(Historyvisitoractivity.this, "Unable to load history", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled or dismissed by touch, so it stays until
            // onPostExecute closes it.
            dialog = new ProgressDialog(Historyvisitoractivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Loads the history as a SOAP table through getLeaveHistory instead of as JSON. It sends the
     * employee code, the current year as a decimal string, and the type "OSD".
     */
    private class getOSDHistoryHistory extends AsyncTask<Historyvisitoractivity, Integer, String> {

        private ProgressDialog dialog;
        private SoapObject itemtable, tableRow;

        @Override
        protected String doInBackground(Historyvisitoractivity... arg0) {

            int Year = Calendar.getInstance().get(Calendar.YEAR);

            Object return_data = new Parser("getVisitRequestHistory").getLeaveHistory(obj_userInfo.getEmp_Code(),
                    String.valueOf(Year), "OSD", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            try {
                // rows sit in the first child of the response's second property
                itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data).getProperty(1)).getProperty(0);
            } catch (Exception ex) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            super.onPostExecute(result);
            // A null table shows a toast and closes the screen, the same way an empty JSON array
            // does.
            if (itemtable != null) {

                // Each property of the table is one row SoapObject, so the property count is the
                // row count.
                int intiBuxgetCount = itemtable.getPropertyCount();
                movieItems.clear();
                for (int i = 0; i < intiBuxgetCount; i++) {
                    try {
                        // Any exception while reading a row ends the loop. Rows read before it are
                        // kept and shown.
                        tableRow = (SoapObject) itemtable.getProperty(i);
                        BeanVisitor itemObj = new BeanVisitor();

                        // Doc_No is stored as its SOAP text without the number formatting the JSON
                        // task applies.
                        itemObj.setOSDAppNo(tableRow.getProperty("Doc_No").toString());
                        itemObj.setDateRange(tableRow.getProperty("Date_Range").toString());
                        // Only the mobile number maps the text "null" to empty here. The other
                        // fields, including the remark, are stored as they arrive.
                        if (tableRow.getProperty("Visitor_Mobile_No").toString().equalsIgnoreCase("null")) {
                            itemObj.setVisitorMobileNo("");
                        } else {
                            itemObj.setVisitorMobileNo(tableRow.getProperty("Visitor_Mobile_No").toString());
                        }
                        itemObj.setVisitorName(tableRow.getProperty("Visitor_Name").toString());
                        itemObj.setFromDate(tableRow.getProperty("From_Date").toString());
                        itemObj.setToDate(tableRow.getProperty("To_Date").toString());
                        itemObj.setVisitTime(tableRow.getProperty("Time_Of_Visit").toString());
                        itemObj.setVisitorCompany(tableRow.getProperty("Visitor_Company_Name").toString());
                        itemObj.setVisitType(tableRow.getProperty("Visit_Type").toString());
                        itemObj.setVisitPurpose(tableRow.getProperty("Visit_Purpose").toString());
                        itemObj.setVisitingPerson(tableRow.getProperty("Visiting_Person_Name").toString());
                        itemObj.setDepartment(tableRow.getProperty("Visiting_Person_Dept_Name").toString());
                        itemObj.setCreatedon(tableRow.getProperty("CreatedOn").toString());
                        itemObj.setStatus(tableRow.getProperty("Leave_Status").toString());
                        itemObj.setApproverRemark(tableRow.getProperty("AppRejRemark").toString());
                        itemObj.setOtherFacility(tableRow.getProperty("OtherFacilities").toString());
                        itemObj.setAddRemarks(tableRow.getProperty("AdditionalRemarks").toString());

                        movieItems.add(itemObj);
                    } catch (Exception ex) {
                        break;
                    }
                }

                // The adapter and list height are rebuilt after filling, as in the JSON task, so
                // the list fits every row.
                historyOSDadapter = new HistoryVisitoradapter(Historyvisitoractivity.this, movieItems);
                HistoryListView.setAdapter(historyOSDadapter);
                historyOSDadapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(HistoryListView);
                historyOSDadapter.notifyDataSetChanged();

            } else {
                Toast.makeText(Historyvisitoractivity.this, "No Records Found !!", Toast.LENGTH_LONG).show();
                onBackPressed();

            }

        }

        @Override
        protected void onPreExecute() {
            // Same blocking spinner as the JSON task. It is dismissed at the start of
            // onPostExecute.
            dialog = new ProgressDialog(Historyvisitoractivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
