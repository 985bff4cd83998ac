/*
 * Shows the signed-in user's shift change history for the current calendar year, fetched from a
 * remote service. onCreate binds the list view to an adapter over the shared movieItems list and
 * wires the back button. onStart launches the JSON loader each time the screen starts. The loader
 * shows a blocking progress dialog and calls Parser off the main thread. It then parses the reply
 * on the main thread into BeanShiftChange rows, rebuilds the adapter, and stretches the ListView
 * to the full height of its rows. An empty reply shows a dialog whose Ok button closes the screen.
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
import com.torriren.adapter.HistoryShiftChangeAdapter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.BeanShiftChange;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class HistoryActivity extends Activity {

    /**
     * The same list instance is passed to every adapter created here; both loaders clear and
     * refill it in place rather than replacing it.
     */
    private List<BeanShiftChange> movieItems = new ArrayList<>();
    private ListView HistoryListView;
    private GetUserInfo obj_userInfo;

    private ImageButton BtnBack;
    private TextView tv_header;

    private HistoryShiftChangeAdapter shiftChangeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_history);
        // Supplies the employee code, client code and connection string sent with every history
        // request.
        obj_userInfo = new GetUserInfo(this.getApplicationContext());
        HistoryListView = (ListView) findViewById(R.id.listViewHistory);

        BtnBack = (ImageButton) findViewById(R.id.Back_history);

        tv_header = (TextView) findViewById(R.id.header_History);
        tv_header.setText("Shift Change History");

        // The list is still empty here, so the screen shows no rows until a loader finishes and
        // rebuilds the adapter.
        shiftChangeAdapter = new HistoryShiftChangeAdapter(HistoryActivity.this, movieItems);
        HistoryListView.setAdapter(shiftChangeAdapter);
        shiftChangeAdapter.notifyDataSetChanged();
        shiftChangeAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(HistoryListView);

        // Set Onclick Listeners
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
        // The loaders and the Ok dialog also call this to close the screen, so any extra step
        // added here runs on those paths too.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placed in onStart rather than onCreate, so the history reloads whenever the activity
        // becomes visible again, not only on first creation.
        new getShiftChangeHistoryHistoryjson().execute();
    }

    /**
     * Appends four fixed rows without clearing first, so a second call would add four more
     * duplicates.
     */
    private void setShiftChangeData() {

        BeanShiftChange item1 = new BeanShiftChange();
        item1.setApplicationNo("12350000009");
        item1.setMonth("sep-15");
        item1.setType("SC");
        item1.setShiftRequired("G3");
        item1.setDate("26-sep-15");
        item1.setRemarks("Test Data");
        item1.setAppliedOn("25-sep-15");
        item1.setStatus("Cancel");

        BeanShiftChange item2 = new BeanShiftChange();
        item2.setApplicationNo("12350000010");
        item2.setMonth("sep-15");
        item2.setType("SC");
        item2.setShiftRequired("G2");
        item2.setDate("27-sep-15");
        item2.setRemarks("Test Data");
        item2.setAppliedOn("26-sep-15");
        item2.setStatus("Open");

        BeanShiftChange item3 = new BeanShiftChange();
        item3.setApplicationNo("12350000011");
        item3.setMonth("sep-15");
        item3.setType("SC");
        item3.setShiftRequired("G1");
        item3.setDate("28-sep-15");
        item3.setRemarks("Test Data");
        item3.setAppliedOn("27-sep-15");
        item3.setStatus("Approved");

        BeanShiftChange item4 = new BeanShiftChange();
        item4.setApplicationNo("12350000012");
        item4.setMonth("sep-15");
        item4.setType("SC");
        item4.setShiftRequired("G4");
        item4.setDate("29-sep-15");
        item4.setRemarks("Test Data");
        item4.setAppliedOn("28-sep-15");
        item4.setStatus("Open");

        movieItems.add(item1);
        movieItems.add(item2);
        movieItems.add(item3);
        movieItems.add(item4);

    }

    /**
     * Sets the ListView's height to the sum of every row's measured height plus the dividers
     * between rows. The list can then show all rows at once instead of scrolling inside itself.
     * For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // AT_MOST limits each row to the list's current width, so long text wraps and the row
        // height includes every wrapped line.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing the previous row back as convertView lets the adapter reuse one view for
            // measuring instead of inflating a new one per row.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            // UNSPECIFIED height lets each row report its full natural height, including wrapped
            // lines, rather than being clipped to the list's current size.
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count − 1; for four rows that is three divider
        // heights.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        // Without a new layout pass the changed height would not take effect until something else
        // triggered one.
        listView.requestLayout();
    }

    /**
     * Shows a dialog with msg as its body and detail as its title. Its left button text is empty
     * and its right button reads Ok. Pressing Ok dismisses the dialog and, about one second later,
     * closes the activity through onBackPressed.
     */
    private void DialogThanku(String msg, String detail) {

        final MaterialDialog dialog = new MaterialDialog(HistoryActivity.this);
        dialog.content(msg).title(detail).btnText("", "Ok").titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn)).btnTextSize(15.5f, 15.5f).showAnim(Torriren_Suporter.dilaogIN).dismissAnim(Torriren_Suporter.dialogOUT).show();
        // With both cancel paths disabled, the Ok button is the only way out, so the screen always
        // closes after this dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            private Handler h;
            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                // The Handler is created inside the click callback on the main thread, so it posts
                // to the main looper. The worker thread only schedules the runnable, and
                // onBackPressed still runs on the main thread after 1000 ms.
                h = new Handler();
                new Thread(new Runnable() {
                    public void run() {
                        h.postDelayed(new Runnable() {
                            public void run() {
                                onBackPressed();
                            }
                        }, 1000);
                    }
                }).start();
            }
        });
    }

    /**
     * SOAP loader that calls "sprocLeaveHistory" and expects the row table two levels deep in the
     * response. Any cast or lookup failure leaves itemtable null, which onPostExecute treats as no
     * records: it shows a toast and closes the screen.
     */
    private class getShiftChangeHistoryHistory extends AsyncTask<LeaveHistoryActivity, Integer, String> {

        private ProgressDialog dialog;
        private SoapObject itemtable;
        private SoapObject tableRow;

        // Constructor
        public getShiftChangeHistoryHistory() {
        }

        @Override
        protected String doInBackground(LeaveHistoryActivity... arg0) {
            // Holds the current calendar year, which is sent as text.
            int mils = Calendar.getInstance().get(Calendar.YEAR);

            Parser parser = new Parser("sprocLeaveHistory");

            Object response = parser.getLeaveHistory(obj_userInfo.getEmp_Code(), String.valueOf(mils), "SC", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            SoapObject objCodes = null;
            try {
                objCodes = (SoapObject) response;
                // Walks to property 1, then to its property 0, to reach the table whose children
                // are the individual history rows.
                objCodes = (SoapObject) objCodes.getProperty(1);
                objCodes = (SoapObject) objCodes.getProperty(0);

                itemtable = objCodes;

            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            dialog.dismiss();
            super.onPostExecute(result);
            if (itemtable != null) {
                int size = itemtable.getPropertyCount();
                // Existing rows are dropped only when a table actually arrived; otherwise the list
                // is left untouched.
                movieItems.clear();

                for (int i = 0; i < size; i++) {
                    try {
                        tableRow = (SoapObject) itemtable.getProperty(i);
                        BeanShiftChange item = new BeanShiftChange();
                        item.setApplicationNo(tableRow.getProperty("Doc_No").toString());
                        item.setMonth(tableRow.getProperty("Shift_Change_Date").toString());
                        item.setType(tableRow.getProperty("Doc_Type").toString());
                        item.setShiftRequired(tableRow.getProperty("New_Shift_Code").toString());
                        item.setDate(tableRow.getProperty("Shift_Change_Date").toString());
                        item.setRemarks(tableRow.getProperty("Remarks").toString());
                        item.setAppliedOn(tableRow.getProperty("Doc_Date").toString());
                        item.setStatus(tableRow.getProperty("Leave_Status").toString());
                        movieItems.add(item);
                    } catch (Exception e) {
                        // The first row that fails to cast or lacks a field stops the loop; rows
                        // read before it are kept and the remaining rows are skipped.
                        break;
                    }

                }
                // Rebuilding the adapter before measuring matters, because the height routine
                // reads rows from whatever adapter the list currently holds.
                shiftChangeAdapter = new HistoryShiftChangeAdapter(HistoryActivity.this, movieItems);
                HistoryListView.setAdapter(shiftChangeAdapter);
                shiftChangeAdapter.notifyDataSetChanged();

                setListViewHeightBasedOnChildren(HistoryListView);
            } else {

                Toast.makeText(HistoryActivity.this, "No Records Found !!", Toast.LENGTH_LONG).show();

                HistoryActivity.this.onBackPressed();

            }

        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(HistoryActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");

            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            // show dialog
            dialog.show();

            super.onPreExecute();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

    }

    /**
     * JSON loader started from onStart. doInBackground only stores the raw reply. All parsing and
     * list updates happen in onPostExecute on the main thread, after doInBackground has returned.
     */
    private class getShiftChangeHistoryHistoryjson extends AsyncTask<LeaveHistoryActivity, Integer, String> {

        private ProgressDialog dialog;
        private SoapObject itemtable;
        private SoapObject tableRow;
        private Object return_data;

        // Constructor
        public getShiftChangeHistoryHistoryjson() {
        }

        @Override
        protected String doInBackground(LeaveHistoryActivity... arg0) {
            int mils = Calendar.getInstance().get(Calendar.YEAR);

            Parser parser = new Parser("sprocLeaveHistoryJson");

            Object response = parser.getLeaveHistory(obj_userInfo.getEmp_Code(), String.valueOf(mils), "SC", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            // Kept in a field because onPostExecute reads it; the task runs onPostExecute only
            // after doInBackground completes.
            return_data = response;
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            dialog.dismiss();
            super.onPostExecute(result);
            try {
                // A null reply becomes the text "null", which JSONArray rejects with a
                // JSONException; that is caught below and leaves the list empty.
                String jsonModel = String.valueOf(return_data);
                movieItems.clear();
                // Clearing and notifying before parsing removes rows from a previous load, even
                // when the new reply fails to parse.
                shiftChangeAdapter.notifyDataSetChanged();
                JSONArray jArray = new JSONArray(jsonModel);

                // An empty array produces the Ok dialog, which closes the screen once dismissed.
                if (jArray.length() == 0) {
                    DialogThanku("There is no ShiftChange History !!", "No Records Found");
                } else {
                    // Doc_No is read as a double. Grouping is off and no fraction digits are
                    // forced, so 12350000009.0 is shown as "12350000009" rather than
                    // "12,350,000,009" or with a trailing ".0".
                    NumberFormat formatter = NumberFormat.getInstance();
                    formatter.setGroupingUsed(false);
                    formatter.setMinimumFractionDigits(0);
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object = jArray.getJSONObject(i);

                        BeanShiftChange item = new BeanShiftChange();

                        item.setApplicationNo(formatter.format((object.getDouble("Doc_No"))));
                        // Month and date are both filled from Shift_Change_Date.
                        item.setMonth(object.getString("Shift_Change_Date").toString());
                        item.setType(object.getString("Doc_Type").toString());
                        item.setShiftRequired(object.getString("New_Shift_Code").toString());
                        item.setDate(object.getString("Shift_Change_Date").toString());
                        item.setRemarks(object.getString("Remarks").toString());
                        item.setAppliedOn(object.getString("CreatedOn").toString());
                        item.setStatus(object.getString("Leave_Status").toString());
                        String AppRess = object.getString("AppRejRemark").toString();
                        // For a JSON null, org.json's getString yields the text "null". The check
                        // maps that, and the literal word null in any case, to an empty remark.
                        if (AppRess.equalsIgnoreCase("null")) {
                            item.setAppRejRemark("");
                        } else {
                            item.setAppRejRemark(object.getString("AppRejRemark").toString());
                        }
                        movieItems.add(item);
                    }

                    shiftChangeAdapter = new HistoryShiftChangeAdapter(HistoryActivity.this, movieItems);
                    HistoryListView.setAdapter(shiftChangeAdapter);
                    shiftChangeAdapter.notifyDataSetChanged();

                    setListViewHeightBasedOnChildren(HistoryListView);
                }

            } catch (JSONException e) {
                // A missing key or a non-numeric Doc_No lands here and aborts the loop. The
                // adapter rebuild and the height resize above are then skipped.
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {

            // Each run creates its own progress dialog. It cannot be cancelled, so the user waits
            // for the request, and onPostExecute dismisses it before touching the list.
            dialog = new ProgressDialog(HistoryActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");

            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            // show dialog
            dialog.show();

            super.onPreExecute();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

    }
}
