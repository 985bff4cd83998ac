/*
 * Shows the current employee's mispunch applications for the current year, loaded from a server,
 * and lets the user cancel one. onStart runs getMispunchHistoryJson, which fetches a JSON array in
 * the background, turns each row into a BeanMisspunch in the shared movieItems list and binds a
 * fresh adapter. The cancel button checks that some row is flagged, asks for confirmation, and
 * CancelMispunchAsyncTask sends that row's application and item numbers to the server. A reply
 * containing Success opens a second dialog where Yes reloads the list and No leaves the screen.
 * The static selectedPosition names the row to send, and the int indicator passed to the dialogs
 * picks which of these two flows a button follows.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.adapter.CancelMisspunchAdapter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.BeanMisspunch;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class CancelMisspunchActivity extends Activity {
    //**
    // This activity to show list of applied apply mispunch and cancel application with checkbox.
    //Database access to get user info from database for client and employee specific.
    //**
    private ListView HistoryListView;
    /**
     * Replaced by a new instance after each successful load, so only the latest adapter is bound
     * to the list.
     */
    private CancelMisspunchAdapter cancelmisspunchAdapter;
    private ImageButton BtnBack;
    private TextView tv_header;
    /**
     * Supplies the employee code, client code and connection string passed on every server call.
     */
    private GetUserInfo obj_userInfo;
    private Button cancelMpBTN;
    /**
     * Rows shown by the list: the loaders clear and refill it, checkAndDelete reads its flags, and
     * the dialogs take the chosen row from it by selectedPosition.
     */
    private List<BeanMisspunch> movieItems = new ArrayList<BeanMisspunch>();

    //For Selected item
    public static int selectedPosition = -1;

    //Messages
    final String MSG_SUCCESS_CANCEL = "Your Mispunch Application is Canceled Successfully.Do you want to Continue?";
    /**
     * Indicator 0 marks the after-success dialog: Yes reloads the list through
     * getMispunchHistoryJson and No calls onBackPressed.
     */
    final int MSG_SUCCESS_INDICATOR = 0;
    final String MSG_CONFIRM_CANCEL = "Are you sure you want to cancel selected Misspunch?";
    /**
     * Indicator 1 marks the confirmation dialog: Yes sends the row at selectedPosition to
     * CancelMispunchAsyncTask and No only dismisses.
     */
    final int MSG_CONFIRM_CANCEL_INDICATOR = 1;
    /**
     * Application and item numbers of the row chosen for cancelling, copied from movieItems when
     * the user confirms and handed to CancelMispunchAsyncTask.
     */
    private String SelectedLeaveAppNO="",SelectedItemNO="";
    /**
     * Builds the adapter over the still-empty movieItems list and wires the two buttons; no rows
     * exist yet, because loading only starts in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_misspunch_cancel);
        obj_userInfo = new GetUserInfo(getApplicationContext());
        HistoryListView = (ListView) findViewById(R.id.listViewCancelMP);
        BtnBack = (ImageButton) findViewById(R.id.Back_cancelmisspunch);
        tv_header = (TextView) findViewById(R.id.header_cancelMisspunch);
        cancelMpBTN = (Button) findViewById(R.id.btn_cancelMP);


        cancelmisspunchAdapter = new CancelMisspunchAdapter(CancelMisspunchActivity.this, movieItems);
        HistoryListView.setAdapter(cancelmisspunchAdapter);

        cancelmisspunchAdapter.notifyDataSetChanged();
        // Fixes the ListView height to the summed height of its rows; with movieItems still empty
        // here, the result is only the divider term.
        setListViewHeightBasedOnChildren(HistoryListView);
        cancelmisspunchAdapter.notifyDataSetChanged();

        BtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CancelMisspunchActivity.this.onBackPressed();
            }
        });
        // The cancel button never calls the server directly; it goes through checkAndDelete and a
        // confirmation dialog first.
        cancelMpBTN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkAndDelete();
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the list is fetched anew on
        // every return to this screen, not only after onCreate.
        new getMispunchHistoryJson().execute();

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    //check the list item from list view and ask to confirm the cancel
    private void checkAndDelete() {
        // Counts rows whose isSelected flag is set; the count only decides whether the
        // confirmation opens, while the row sent later is the one at selectedPosition.
        int x = 0;
        for (int i = 0; i < movieItems.size(); i++) {
            if (movieItems.get(i).isSelected()) {
                x++;
            }
        }
        if (x > 0) {
            // Indicator 1 makes the Yes button start the cancel request rather than a reload.
            DialogSubmitConfirm(MSG_CONFIRM_CANCEL, MSG_CONFIRM_CANCEL_INDICATOR);
        } else {
            Toast.makeText(CancelMisspunchActivity.this, "First select your Misspunchh you applied!", Toast.LENGTH_LONG).show();
        }

    }

    //Cancel the selected count
    private void cancelMP() {
        // Removes rows it finds flagged as selected from movieItems on the device only, with no
        // server call, then refreshes the adapter and shows the success dialog if anything was
        // removed.
        int getcount = 0;
        for (int i = 0; i < movieItems.size(); i++) {
            if (movieItems.get(i).isSelected()) {
                movieItems.remove(i);
                getcount = getcount + 1;
            }
        }
        if (getcount > 0) {
            cancelmisspunchAdapter.notifyDataSetChanged();
            ConfirmDialog(MSG_SUCCESS_CANCEL, MSG_SUCCESS_INDICATOR);
        }

    }

    /**
     * AlertDialog counterpart of DialogSubmitConfirm, with Yes and No buttons and the same
     * indicator meanings; setCancelable(false) means only a button closes it.
     */
    private void ConfirmDialog(String message, final int indicator) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(CancelMisspunchActivity.this);
        builder1.setMessage(message);
        builder1.setCancelable(false);

        builder1.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (indicator == 0) {
                            dialog.dismiss();
                            new getMispunchHistoryJson().execute();
                        } else if (indicator == 1) {
                            dialog.dismiss();

                            // selectedPosition has to index a row of movieItems at this point,
                            // since both numbers are read straight from that row.
                            SelectedLeaveAppNO=movieItems.get(selectedPosition).getMisspunchAppNo();
                            SelectedItemNO=movieItems.get(selectedPosition).getItemNo();

                            new CancelMispunchAsyncTask(SelectedLeaveAppNO,SelectedItemNO).execute();
                        }

                    }
                });

        builder1.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (indicator == 0) {
                            dialog.dismiss();
                            onBackPressed();
                        } else if (indicator == 1) {
                            dialog.dismiss();
                        }
                    }
                });

        AlertDialog alert11 = builder1.create();
        // Applies the app's dialog animation style to the window before it is shown.
        alert11.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
        alert11.show();
    }

    //test Data to display on listview
    private void setMisspunchedData() {

        // Builds four fixed sample rows with the same fields the loaders fill.
        BeanMisspunch item1 = new BeanMisspunch();
        item1.setMisspunchAppNo("1509010004");
        item1.setItemNo("1");
        item1.setMonth("sep-15");//Month
        item1.setType("MP");//Type
        item1.setPunchMissed("In");//Punch Missed
        item1.setDate("30-sep-15");//Mispunch Date
        item1.setTime("10:30:AM");//Time
        item1.setRemarks("No Mentioned");//Remarks
        item1.setAppliedOn("01-Oct-15 11:22");//applied On
        item1.setStatus("Open");//Status

        BeanMisspunch item2 = new BeanMisspunch();
        item2.setMisspunchAppNo("1509010044");
        item2.setItemNo("1");
        item2.setMonth("sep-15");//Month
        item2.setType("MP");//Type
        item2.setPunchMissed("Out");//Punch Missed
        item2.setDate("18-sep-15");//Mispunch Date
        item2.setTime("07:00 PM");//Time
        item2.setRemarks("");//Remarks
        item2.setAppliedOn("20-sep-15 11:22");//applied On
        item2.setStatus("Open");//Status

        BeanMisspunch item3 = new BeanMisspunch();
        item3.setMisspunchAppNo("1509010456");
        item3.setItemNo("1");
        item3.setMonth("Aug-15");//Month
        item3.setType("MP");//Type
        item3.setPunchMissed("Out");//Punch Missed
        item3.setDate("12-Aug-15");//Mispunch Date
        item3.setTime("06:30 PM");//Time
        item3.setRemarks("Nothing");//Remarks
        item3.setAppliedOn("16-Aug-15 15:02");//applied On
        item3.setStatus("Open");//Status

        BeanMisspunch item4 = new BeanMisspunch();
        item4.setMisspunchAppNo("1509010345");
        item4.setItemNo("1");
        item4.setMonth("Jul-15");//Month
        item4.setType("MP");//Type
        item4.setPunchMissed("In");//Punch Missed
        item4.setDate("06-Jul-15");//Mispunch Date
        item4.setTime("10:00 AM");//Time
        item4.setRemarks("Test");//Remarks
        item4.setAppliedOn("07-Jul-15 04:04 PM");//applied On
        item4.setStatus("Open");//Status


        // Rows are appended as item1, item3, item2, item4, so the list shows them in that order
        // rather than by variable name.
        movieItems.add(item1);
        movieItems.add(item3);
        movieItems.add(item2);
        movieItems.add(item4);


    }

    //Set the layout height as per listcount size
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter there are no rows to measure, so the height is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // Rows are measured up to the list's current width (AT_MOST) and with unlimited height
        // (UNSPECIFIED), so each reports its full natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so the adapter may reuse one
            // view for every measurement.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Row heights plus one divider between each pair: three rows of 100 px with a 2 px divider
        // give 300 + 2 * 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        // Asks for a new layout pass so the changed height takes effect.
        listView.requestLayout();

    }

    //Will get the data from server and set to List
    private class getMispunchHistory extends AsyncTask<LeaveHistoryActivity, Integer, String> {

        private SoapObject tableRow;
        private ProgressDialog dialog;
        private SoapObject itemtable;

        public getMispunchHistory() {
        }

        @Override
        protected String doInBackground(LeaveHistoryActivity... params) {
            // Requests the MP entries of the current calendar year for this employee from
            // sprocLeaveForCancel, as a SOAP object.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            Parser p = new Parser("sprocLeaveForCancel");
            Object o = p.getLeaveHistory(obj_userInfo.getEmp_Code(), String.valueOf(year), "MP", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            SoapObject result = null;
            try {
                result = (SoapObject) o;
                // Rows come from the first child of the reply's second property; any cast or
                // lookup failure is swallowed and leaves itemtable null, which onPostExecute
                // reports as no mispunches.
                itemtable = (SoapObject) ((SoapObject) result.getProperty(1)).getProperty(0);

            } catch (Exception e) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner is dismissed before any branch, so it closes whether or not a table
            // arrived.
            dialog.dismiss();
            super.onPostExecute(result);
            if (itemtable != null) {
                int rowCount = itemtable.getPropertyCount();
                movieItems.clear();
                for (int i = 0; i < rowCount; i++) {
                    try {
                        // Each child of the table is one application row, and its fields are read
                        // by property name and turned into text.
                        tableRow = (SoapObject) itemtable.getProperty(i);

                        BeanMisspunch item = new BeanMisspunch();
                        item.setMisspunchAppNo(tableRow.getProperty("Doc_No").toString());//Mispunch App No
                        item.setItemNo(tableRow.getProperty("Doc_SrNo").toString());//ITem No
                        item.setMonth(tableRow.getProperty("Doc_Date").toString());//Month
                        item.setType(tableRow.getProperty("Leave_Type").toString());//Type
                        item.setPunchMissed(tableRow.getProperty("Punch_Missed").toString());//Punch Missed
                        item.setDate(tableRow.getProperty("Mispunch_Date").toString());//Mispunch Date
                        item.setTime(tableRow.getProperty("Punch_Time").toString());//Time
                        item.setRemarks(tableRow.getProperty("Remarks").toString());//Remarks
                        item.setAppliedOn(tableRow.getProperty("CreatedOn").toString());//applied On
                        item.setStatus(tableRow.getProperty("Leave_Status").toString());//Status

                        movieItems.add(item);


                    } catch (Exception e) {
                        // stop reading rows at the first malformed one
                        break;
                    }


                }
                // A new adapter is bound over the refilled movieItems and the list is resized to
                // the new row count.
                cancelmisspunchAdapter = new CancelMisspunchAdapter(CancelMisspunchActivity.this, movieItems);
                HistoryListView.setAdapter(cancelmisspunchAdapter);
                setListViewHeightBasedOnChildren(HistoryListView);
                cancelmisspunchAdapter.notifyDataSetChanged();

            } else {

                // With no table, the user is told there is nothing to cancel and the list is
                // emptied.
                Toast.makeText(CancelMisspunchActivity.this, "There is no Mispunch to be Canceled ", Toast.LENGTH_LONG).show();
                movieItems.clear();

            }

        }

        @Override
        protected void onPreExecute() {
            // The spinner ignores back presses and outside touches, so it stays up until
            // onPostExecute dismisses it.
            dialog = new ProgressDialog(CancelMisspunchActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

    //Will get the data from server as JSON and set to List
    private class getMispunchHistoryJson extends AsyncTask<LeaveHistoryActivity, Integer, String> {

        private SoapObject tableRow;
        private ProgressDialog dialog;
        private SoapObject itemtable;

        /**
         * Raw reply from getLeaveHistory, written in doInBackground and read in onPostExecute on
         * the UI thread.
         */
        private Object return_data;

        public getMispunchHistoryJson() {
        }

        @Override
        protected String doInBackground(LeaveHistoryActivity... params) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Same request as the SOAP loader but through sprocLeaveForCancelJson, whose reply is
            // parsed as JSON text in onPostExecute.
            Parser p = new Parser("sprocLeaveForCancelJson");
            return_data = p.getLeaveHistory(obj_userInfo.getEmp_Code(), String.valueOf(year), "MP", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            super.onPostExecute(result);

            try {
                // Old rows are cleared first, so a failed parse never mixes stale rows with new
                // ones.
                movieItems.clear();
                // A null reply becomes the text "null", which JSONArray rejects. The catch below
                // then leaves the list empty and shows a toast.
                String StrJson = String.valueOf(return_data);
                JSONArray jsonArray = new JSONArray(StrJson);

                // An empty array means the server had nothing cancellable; the list stays empty
                // and the adapter is still notified below.
                if (jsonArray.length() == 0) {
                    Toast.makeText(CancelMisspunchActivity.this, "There is no Mispunch to be Canceled ", Toast.LENGTH_LONG).show();
                    movieItems.clear();
                } else {
                    // Formats numeric document fields without grouping separators or a forced
                    // fraction, so a Doc_No read as 1509010004.0 becomes "1509010004" and a
                    // Doc_SrNo of 1.0 becomes "1".
                    NumberFormat formatter = NumberFormat.getInstance();
                    formatter.setGroupingUsed(false);
                    formatter.setMinimumFractionDigits(0);

                    // A row missing any of the keys read here throws JSONException and ends the
                    // whole loop. Rows added before it stay in movieItems, and the adapter is
                    // notified after the catch below to show them.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject innerObj = jsonArray.getJSONObject(i);
                        BeanMisspunch item = new BeanMisspunch();
                        // Doc_No is read as a double, so the formatter turns it back into plain
                        // digit text for the cancel request.
                        item.setMisspunchAppNo(formatter.format(innerObj.getDouble("Doc_No")));//Mispunch App No

                        item.setItemNo(formatter.format(innerObj.getDouble("Doc_SrNo")).toString());//ITem No

                        item.setMonth(innerObj.getString("Doc_Date").toString());//Month

                        item.setType(innerObj.getString("Leave_Type").toString());//Type

                        item.setPunchMissed(innerObj.getString("Punch_Missed").toString());//Punch Missed

                        item.setDate(innerObj.getString("Mispunch_Date").toString());//Mispunch Date

                        item.setTime(innerObj.getString("Punch_Time").toString());//Time

                        item.setRemarks(innerObj.getString("Remarks").toString());//Remarks

                        item.setAppliedOn(innerObj.getString("CreatedOn").toString());//applied On

                        item.setStatus(innerObj.getString("Leave_Status").toString());//Status

                        // getString yields the text "null" for a JSON null, so that text, in any
                        // letter case, is stored as an empty remark instead.
                        if(String.valueOf(innerObj.getString("AppRejRemark").toString()).equalsIgnoreCase("null"))
                        {
                            item.setAppRejRemark("");//App Remarks
                        }
                        else
                        {
                            item.setAppRejRemark(innerObj.getString("AppRejRemark").toString());//App Remarks
                        }

                        movieItems.add(item);


                    }
                    // A fresh adapter is bound only when the array had rows, and the list is
                    // resized to fit them.
                    cancelmisspunchAdapter = new CancelMisspunchAdapter(CancelMisspunchActivity.this, movieItems);
                    HistoryListView.setAdapter(cancelmisspunchAdapter);
                    setListViewHeightBasedOnChildren(HistoryListView);
                    cancelmisspunchAdapter.notifyDataSetChanged();
                }


            } catch (JSONException e) {
                // Reached on a reply that is not a JSON array, or on the first row missing a key.
                e.printStackTrace();
                Toast.makeText(CancelMisspunchActivity.this, "Could not load the complete Mispunch list", Toast.LENGTH_LONG).show();
                // Resizes the list to whatever rows were added before the failure.
                setListViewHeightBasedOnChildren(HistoryListView);

            }

            // Runs on every path, success or failure, so the currently bound adapter always hears
            // that movieItems changed.
            cancelmisspunchAdapter.notifyDataSetChanged();

        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CancelMisspunchActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

    // Will cancel the Mispunch
    private class CancelMispunchAsyncTask extends AsyncTask<CancelMisspunchActivity, Integer, String> {
        private ProgressDialog dialog;
        private SoapObject itemtable;
        private SoapObject tableRow;
        private String leaveAppNo,leaveAppItemNo;

        /**
         * Keeps the application and item number that identify the one row to cancel.
         */
        public CancelMispunchAsyncTask(String leaveAppNo,String leaveAppItemNo) {
            this.leaveAppNo=leaveAppNo;
            this.leaveAppItemNo= leaveAppItemNo;
        }

        @Override
        protected String doInBackground(CancelMisspunchActivity... params) {
            Parser p = new Parser("CancelMisPunchApplication");
            // Passes employee code, application number, item number, client code and connection
            // string to CancelMisPunchApplication and returns its reply text unchanged.
            String msg = p.CancelMispunch(obj_userInfo.getEmp_Code(),leaveAppNo,leaveAppItemNo,obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
            return msg;
        }

        @Override
        protected void onPostExecute(String result) {

            // Success is found by substring, so any reply containing it counts; on other replies
            // only the spinner is dismissed and selectedPosition keeps its value.
            if (result.contains("Success")) {
                DialogSubmitConfirm(MSG_SUCCESS_CANCEL, MSG_SUCCESS_INDICATOR);
                // -1 marks that no row is selected after the cancel went through.
                selectedPosition = -1;
            }
            // The spinner is closed on both outcomes, after the success dialog was opened.
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CancelMisspunchActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * One-button dialog showing Content under Title; Ok closes it and leaves the screen one second
     * later.
     */
    private void DialogThanku(String Content, String Title) {
        final MaterialDialog dialog = new MaterialDialog(CancelMisspunchActivity.this);
        dialog.content(Content)
                .title(Title)
                .btnText("", "Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            private Handler h;

            @Override
            public void onBtnRightClick() {

                dialog.dismiss();
                // The Handler is created inside the click callback, so its delayed task runs on
                // the thread handling that click; the extra thread only posts the task.
                h = new Handler();
                new Thread(new Runnable() {


                    @Override
                    public void run() {
                        // After 1000 ms the activity is left through onBackPressed.
                        h.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                onBackPressed();
                            }
                        }, 1000);
                    }
                }).start();


            }
        });
    }

    //Flyco dialog including 2 buttons
    private void DialogSubmitConfirm(String Content,final int indicator) {
        // Two-button dialog whose left button is No and right button is Yes; indicator 0 or 1
        // picks the actions each button takes.
        final MaterialDialog dialog = new MaterialDialog(CancelMisspunchActivity.this);
        dialog.content(Content)
                .title("Confirm !")
                .btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        // Back presses and outside touches do not close it, so only the two buttons decide the
        // flow.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            private Handler h;

            @Override
            public void onBtnLeftClick() {

                // After a successful cancel, No leaves the screen; for a pending confirmation, No
                // only closes the dialog.
                if (indicator == 0) {
                    dialog.dismiss();
                    onBackPressed();
                } else if (indicator == 1) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            private Handler h;

            @Override
            public void onBtnRightClick() {

                if (indicator == 0) {
                    dialog.dismiss();
                    // The list is rebuilt from the server reply, so the cancelled row disappears
                    // only if the server no longer returns it.
                    new getMispunchHistoryJson().execute();
                } else if (indicator == 1) {
                    dialog.dismiss();
                    // The row is taken from selectedPosition, not from the isSelected flags
                    // counted in checkAndDelete.
                    SelectedLeaveAppNO=movieItems.get(selectedPosition).getMisspunchAppNo();
                    SelectedItemNO=movieItems.get(selectedPosition).getItemNo();

                    // Both numbers are copied into fields first, then passed to the task, which
                    // sends them on a background thread.
                    new CancelMispunchAsyncTask(SelectedLeaveAppNO,SelectedItemNO).execute();
                }
            }
        });
    }
}
