/*
 * Lists the signed-in employee's open leave applications for the current year and lets the user
 * cancel one of them. onStart runs getOpenLeaveJson, which fetches a JSON array through Parser on
 * a background thread and, back on the UI thread, refills movieItems and puts a new
 * CancelLeaveAdapter on the ListView. The cancel button goes through checkAndDelete to
 * DialogSubmitConfirm in confirm mode; "Yes" sends the row at the static selectedPosition to
 * CancelLeaveAsyncTask. A reply containing "Success" reopens the same dialog in success mode,
 * where "Yes" reloads the list and "No" leaves the screen after one second.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.torriren.adapter.CancelLeaveAdapter;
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

public class CancelLeaveActivity extends Activity {
    private HistoryLeaveAdapter shiftChangeAdapter;
    private ListView HistoryListView;
    /**
     * Rows from the latest load; each load passes this list to a new CancelLeaveAdapter, and a
     * confirmed cancel reads its keys back from it by index.
     */
    private List<BeanLeave> movieItems = new ArrayList<>();
    /**
     * Supplies the employee code, client code and connection string passed to every Parser call in
     * this class.
     */
    private GetUserInfo obj_userInfo;
    private CancelLeaveAdapter CancelLeaveAdapter;
    private ImageButton BtnBack;
    private TextView tv_header;
    private Button cancelLeaveBTN;
    /**
     * Index into movieItems of the row to cancel, with -1 meaning none; it is reset to -1 after a
     * successful cancel. Being static, it is one value shared by all instances of this activity.
     */
    public static int selectedPosition = -1;

    final String MSG_SUCCESS_CANCEL = "Your Leave is Cancelled sucessfully.Do you want to Continue?";
    /**
     * The two indicator values pick which branch runs in DialogSubmitConfirm's button handlers: 0
     * for the after-cancel prompt, 1 for the before-cancel confirmation.
     */
    final int MSG_SUCCESS_INDICATOR = 0;
    final String MSG_CONFIRM_CANCEL = "Are you sure, you want to cancel selected Leave?";
    final int MSG_CONFIRM_CANCEL_INDICATOR = 1;
    /**
     * Keys of the chosen row, copied from movieItems just before CancelLeaveAsyncTask is started.
     */
    private String SelectedLeaveAppNO="";
    private String SelectedItemNO="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up after setContentView because findViewById searches the layout it
        // inflates.
        setContentView(R.layout.activity_leave_cancel);
        obj_userInfo = new GetUserInfo(getApplicationContext());
        HistoryListView = (ListView) findViewById(R.id.listViewHistory);

        BtnBack = (ImageButton) findViewById(R.id.Back_LeaveCancel);
        tv_header = (TextView) findViewById(R.id.header_LeaveCancel);
        cancelLeaveBTN = (Button) findViewById(R.id.btn_cancelLeave);

        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cancelLeaveBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndDelete();
            }
        });

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // onStart runs again each time the activity comes back to the foreground, so the list is
        // refetched then too; an AsyncTask instance can execute only once, so a new one is created
        // per call.
        new getOpenLeaveJson().execute();
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Reached from the header back button and from the one-second delayed callbacks of both
        // dialogs.
        finish();
        super.onBackPressed();
    }

    /**
     * Counts rows whose isSelected flag is set; any count above zero opens the confirmation, and
     * zero shows a toast instead. The count only gates the dialog: the row actually cancelled
     * comes from selectedPosition, not from these flags.
     */
    private void checkAndDelete() {
        int dataCount = 0;
        for (int i = 0; i < movieItems.size(); i++) {
            BeanLeave items = movieItems.get(i);
            if (items.isSelected()) {
                dataCount++;

            }
        }
        if (dataCount > 0) {
            DialogSubmitConfirm(MSG_CONFIRM_CANCEL,MSG_CONFIRM_CANCEL_INDICATOR);
        }
        else {
            Toast.makeText(this, "First select your Leave you applied!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes every selected row in place; i advances only when nothing was removed, because a
     * removal shifts the next row down to index i. Example: flags [true, true, false] remove index
     * 0 twice, then skip the unselected row, leaving one row and selectCount 2. It requires
     * CancelLeaveAdapter to have been built by an earlier load.
     */
    private void cancelLeave()
    {
        int selectCount = 0;
        for (int i = 0; i < movieItems.size(); ) {
            BeanLeave items = movieItems.get(i);
            if (items.isSelected()) {
                movieItems.remove(i);
                selectCount++;
            } else {
                i++;
            }
        }
        if (selectCount > 0) {
            CancelLeaveAdapter.notifyDataSetChanged();
            DialogSubmitConfirm(MSG_SUCCESS_CANCEL,MSG_SUCCESS_INDICATOR);
               }
    }

    /**
     * Appends two fixed sample rows to movieItems without creating or notifying an adapter.
     */
    private void setShiftChangeData() {


        BeanLeave items = new BeanLeave();
        items.setLeaveAppNo("1509010004");
        items.setItemNo("1");
        items.setMonth("sep-15");
        items.setLeaveType("CL");
        items.setHalf("Full");
        items.setDays("1");
        items.setFromDate("26-sep-15");
        items.setFromTime("");
        items.setToDate("26-sep-15");
        items.setToTime("");
        items.setRemarks("For Personal & Family Problem");
        items.setAppliedOn("25-sep-15 11:22");
        items.setStatus("Open");


        BeanLeave items2 = new BeanLeave();
        items2.setLeaveAppNo("1509010032");
        items2.setItemNo("1");
        items2.setMonth("sep-15");
        items2.setLeaveType("SHL");
        items2.setHalf("Short");
        items2.setDays("0");
        items2.setFromDate("24-Aug-15");
        items2.setFromTime("10:30 AM");
        items2.setToDate("24-Aug-15");
        items2.setToTime("11:30 AM");
        items2.setRemarks("Going For Cheakup to Doctor");
        items2.setAppliedOn("28-Aug-15 15:07");
        items2.setStatus("Open");

        movieItems.add(items);
        movieItems.add(items2);
    }

    /**
     * Fetches open leaves for the current year (read from the device clock) with type "LA" from
     * "sprocLeaveForCancelJson". doInBackground keeps the raw reply in return_data and returns
     * null; onPostExecute reads that field, which AsyncTask calls only after doInBackground has
     * finished.
     */
    private class getOpenLeaveJson extends AsyncTask<LeaveHistoryActivity, Integer, String> {
        private SoapObject itemtable;
        private SoapObject tableRow;
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(LeaveHistoryActivity... params) {


            Calendar cal = Calendar.getInstance();
            int Year = cal.get(Calendar.YEAR);
            Parser parser = new Parser("sprocLeaveForCancelJson");
            return_data = parser.getLeaveHistory(obj_userInfo.getEmp_Code(), String.valueOf(Year), "LA",obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            super.onPostExecute(s);
            try {
                // If the reply is null, String.valueOf gives the text "null", which JSONArray
                // rejects with a JSONException, so the flow ends in the "Unable to load records"
                // toast.
                String JsonResultStr = String.valueOf(return_data);
                // The list is cleared before parsing, so a reload after a cancel replaces rows
                // instead of appending. If parsing then throws, the list stays cleared or partly
                // filled and the adapter is not rebuilt, but the list shown follows it.
                movieItems.clear();
                if (CancelLeaveAdapter != null) {
                    CancelLeaveAdapter.notifyDataSetChanged();
                }
                JSONArray JA = new JSONArray(JsonResultStr);
                // An empty array shows the no-records dialog, whose Ok leaves the screen; the
                // adapter is not rebuilt, and the notify call above is what lets an existing
                // adapter see the cleared list.
                if (JA.length() == 0) {
                    DialogThanku("There is no Open Leave to be Cancelled !!", "No Records Found");
                } else {
                    // Doc_No and Doc_SrNo are read as doubles, and this format turns them into
                    // plain integer text: 1509010004.0 becomes "1509010004" rather than
                    // "1.509010004E9" from String.valueOf or "1,509,010,004" with grouping.
                    NumberFormat nFormat = NumberFormat.getInstance();
                    nFormat.setGroupingUsed(false);
                    nFormat.setMinimumFractionDigits(0);
                    for (int i = 0; i < JA.length(); i++) {
                        final JSONObject jsonObject = JA.getJSONObject(i);
                        BeanLeave items = new BeanLeave();

                        // Every key is read with getDouble or getString, which throw JSONException
                        // when it is missing, so one incomplete row ends the loop. The rows added
                        // before it stay in movieItems, no new adapter is set, and the toast is
                        // shown.
                        items.setLeaveAppNo(nFormat.format(jsonObject.getDouble("Doc_No")));
                        items.setItemNo(nFormat.format(jsonObject.getDouble("Doc_SrNo")).toString());
                        items.setLeaveType(jsonObject.getString("Leave_Type").toString());
                        items.setHalf(jsonObject.getString("Day_Type").toString());
                        items.setDays(jsonObject.getString("Total_Days").toString());
                        items.setFromDate(DateFormeter.StanderDateFormate(jsonObject.getString("From_Date").toString()));
                        items.setToDate(DateFormeter.StanderDateFormate(jsonObject.getString("To_Date").toString()));

                        items.setRemarks(jsonObject.getString("Remarks").toString());
                        items.setAppliedOn(jsonObject.getString("CreatedOn").toString());
                        items.setStatus(jsonObject.getString("Leave_Status").toString());

                        // Month is derived from From_Date, the same field used for the from-date
                        // column.
                        items.setMonth(DateFormeter.StanderMonthYearFormate(jsonObject.getString("From_Date").toString()));
                        items.setFromTime(DateFormeter.StanderTimeOnly(jsonObject.getString("From_Time").toString()));
                        items.setToTime(DateFormeter.StanderTimeOnly(jsonObject.getString("To_Time").toString()));

                        // A JSON null for AppRejRemark comes back from getString as the text
                        // "null", so it is stored as an empty string.
                        if (jsonObject.getString("AppRejRemark").toString().equalsIgnoreCase("null")) {
                            items.setAppRejRemark("");
                        } else {
                            items.setAppRejRemark(jsonObject.getString("AppRejRemark").toString());
                        }
                        movieItems.add(items);
                    }
                    // A fresh adapter is made for each non-empty load. The height helper runs
                    // after setAdapter because it reads the adapter back from the ListView.
                    CancelLeaveAdapter = new CancelLeaveAdapter(CancelLeaveActivity.this, movieItems);
                    HistoryListView.setAdapter(CancelLeaveAdapter);
                    CancelLeaveAdapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(HistoryListView);
                    CancelLeaveAdapter.notifyDataSetChanged();
                }
            }catch (JSONException e) {
             e.printStackTrace();
             Toast.makeText(CancelLeaveActivity.this, "Unable to load records !!", Toast.LENGTH_LONG).show();
             }

        }

        @Override
        protected void onPreExecute() {
            // Spinner that neither back nor an outside touch can dismiss, so the screen stays
            // blocked until onPostExecute dismisses it through this field.
            dialog = new ProgressDialog(CancelLeaveActivity.this,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Same query through the SOAP procedure "sprocLeaveForCancel". doInBackground walks property 1
     * and then property 0 of the response to reach the table of rows; any cast or index failure is
     * swallowed and leaves itemtable null.
     */
    private class getOpenLeave extends AsyncTask<LeaveHistoryActivity, Integer, String> {
        private SoapObject itemtable;
        private SoapObject tableRow;
        private ProgressDialog dialog;

        public getOpenLeave() {

        }

        @Override
        protected String doInBackground(LeaveHistoryActivity... params) {


            Calendar cal = Calendar.getInstance();
            int Year = cal.get(Calendar.YEAR);
            Parser parser = new Parser("sprocLeaveForCancel");
            Object leaveHistory = parser.getLeaveHistory(obj_userInfo.getEmp_Code(), String.valueOf(Year), "LA",obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            try {
                itemtable = (SoapObject) ((SoapObject) ((SoapObject) leaveHistory).getProperty(1)).getProperty(0);
            } catch (Exception w) {
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            super.onPostExecute(s);
            // A null itemtable, from an empty or malformed response, is reported as no records
            // rather than as an error.
            if (itemtable != null) {
                int tableCount = itemtable.getPropertyCount();
                movieItems.clear();
                for (int i = 0; i < tableCount; i++) {
                    try {
                        // A row that fails to convert stops the loop with break, so later rows are
                        // dropped while earlier ones are still shown.
                        tableRow = (SoapObject) itemtable.getProperty(i);
                        BeanLeave items = new BeanLeave();

                        items.setLeaveAppNo(tableRow.getProperty("Doc_No").toString());
                        items.setItemNo(tableRow.getProperty("Doc_SrNo").toString());
                        items.setLeaveType(tableRow.getProperty("Leave_Type").toString());
                        items.setHalf(tableRow.getProperty("Day_Type").toString());
                        items.setDays(tableRow.getProperty("Total_Days").toString());
                        items.setFromDate(DateFormeter.StanderDateFormate(tableRow.getProperty("From_Date").toString()));
                        items.setToDate(DateFormeter.StanderDateFormate(tableRow.getProperty("To_Date").toString()));
                        items.setRemarks(tableRow.getProperty("Remarks").toString());
                        // Unlike the JSON path, CreatedOn here also goes through the date
                        // formatter.
                        items.setAppliedOn(DateFormeter.StanderDateFormate(tableRow.getProperty("CreatedOn").toString()));
                        items.setStatus(tableRow.getProperty("Leave_Status").toString());

                        items.setMonth(DateFormeter.StanderMonthYearFormate(tableRow.getProperty("From_Date").toString()));
                        // the time columns are only present for some rows
                        for (int y = 0; y < tableRow.getPropertyCount(); y++) {
                            // Matching on the property names lets the row be read without a lookup
                            // by name for a column that may be absent.
                            PropertyInfo pInfo = new PropertyInfo();
                            tableRow.getPropertyInfo(y, pInfo);
                            if (pInfo.getName().equalsIgnoreCase("From_Time")) {
                                items.setFromTime(DateFormeter.StanderTimeOnly(tableRow.getProperty("From_Time").toString()));
                            } else if (pInfo.getName().equalsIgnoreCase("To_Time")) {
                                items.setToTime(DateFormeter.StanderTimeOnly(tableRow.getProperty("To_Time").toString()));
                            }
                        }

                        movieItems.add(items);
                    } catch (Exception e1) {
                        break;
                    }
                }

                CancelLeaveAdapter = new CancelLeaveAdapter(CancelLeaveActivity.this, movieItems);
                HistoryListView.setAdapter(CancelLeaveAdapter);
                CancelLeaveAdapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(HistoryListView);
                CancelLeaveAdapter.notifyDataSetChanged();
            } else {
                DialogThanku("There is no Open Leave to be Canceled !!", "No Records Found");
            }


        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CancelLeaveActivity.this,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Fixes the ListView height to the total height of all its rows, so it shows every row at
     * once. Each row is measured with the list's current width as an upper bound and no height
     * limit, and the divider height is added once per gap between rows. Example: three 120 px rows
     * with 2 px dividers give 360 + 2 × 2 = 364.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so the adapter may reuse a
            // single view while measuring.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                // Layout params are set only on the first view; a reused view keeps them.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }


        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * One-button dialog: the left label is empty and only the right button, "Ok", gets a handler.
     * It cannot be cancelled, so Ok is the way out; it dismisses the dialog and then leaves the
     * screen.
     */
    private void DialogThanku(String msg, String Title) {


        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.content(msg)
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
            Handler h;

            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                // The Handler is created in the click callback on the UI thread, so the delayed
                // Runnable posted from the new thread still runs on the main thread, where
                // onBackPressed must be called.
                h = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * One Yes/No dialog serves both prompts, and indicator chooses the behaviour. "No" in success
     * mode leaves the screen after one second, and in confirm mode only closes the dialog. "Yes"
     * in success mode reloads the list, and in confirm mode starts the cancel.
     */
    private void DialogSubmitConfirm(String Msg, final int indicator) {


        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.content(Msg)
                .title("Confirm !")
                .btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            Handler h;

            @Override
            public void onBtnLeftClick() {
                if (indicator==MSG_SUCCESS_INDICATOR) {
                    dialog.dismiss();
                    h = new Handler();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onBackPressed();
                                }
                            }, 1000);
                        }
                    }).start();
                }else if(indicator==MSG_CONFIRM_CANCEL_INDICATOR )
                {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            Handler h;

            @Override
            public void onBtnRightClick() {
                if (indicator==MSG_SUCCESS_INDICATOR) {
                    dialog.dismiss();
                    // The list is reloaded from the server instead of removing the cancelled row
                    // locally, so it shows the server's view.
                    new getOpenLeaveJson().execute();
                }else if(indicator==MSG_CONFIRM_CANCEL_INDICATOR )
                {
                    dialog.dismiss();

                    // The row is read at selectedPosition, which must lie in 0 to
                    // movieItems.size() - 1 at this point; the isSelected flags counted in
                    // checkAndDelete are not consulted here.
                    SelectedLeaveAppNO=   movieItems.get(selectedPosition).getLeaveAppNo();
                    SelectedItemNO=      movieItems.get(selectedPosition).getItemNo();
                    new CancelLeaveAsyncTask(SelectedLeaveAppNO, SelectedItemNO).execute();
                }
            }
        });

    }

    /**
     * Sends one cancel request to "CancelLeaveApplication". The keys come through the constructor,
     * so the background thread never reads movieItems. doInBackground returns Parser.CancelLeave's
     * string reply unchanged for onPostExecute.
     */
    private class CancelLeaveAsyncTask extends AsyncTask<LeaveHistoryActivity, Integer, String> {
        private SoapObject itemtable;
        private SoapObject tableRow;
        private ProgressDialog dialog;

        private String leaveAppNo;
        private String leaveAppItemNo;

        public CancelLeaveAsyncTask(String leaveAppNo, String leaveAppItemNo) {
            this.leaveAppNo = leaveAppNo;
            this.leaveAppItemNo = leaveAppItemNo;

        }

        @Override
        protected String doInBackground(LeaveHistoryActivity... params) {

            Parser parser = new Parser("CancelLeaveApplication");
           return parser.CancelLeave(obj_userInfo.getEmp_Code(), leaveAppNo, leaveAppItemNo,obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            super.onPostExecute(s);
                // Success is detected by the reply containing "Success". Any other reply closes
                // the spinner with no message, and selectedPosition keeps its value. The reply
                // must not be null here.
                if(  s.contains("Success")) {
                    DialogSubmitConfirm(MSG_SUCCESS_CANCEL, MSG_SUCCESS_INDICATOR);
                    // Clearing the selection after a successful cancel means a new cancel needs a
                    // fresh row choice.
                    selectedPosition = -1;

                }
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CancelLeaveActivity.this,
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
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }


    }


}
