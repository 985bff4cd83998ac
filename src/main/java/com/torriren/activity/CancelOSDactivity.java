/*
 * Lists the signed-in employee's OSD applications for the current year and lets the user cancel
 * one. onStart runs getOSDForCancelJson, which fetches the rows through Parser on a background
 * thread, fills the shared movieItems list behind CancelOSDadapter and resizes the list view so
 * every row shows. The cancel button checks that some row is flagged as selected and asks for
 * confirmation; on Yes, CancelOSDAsyncTask sends the application and item numbers of the row at
 * the static selectedPosition. A reply containing "Success" opens a second prompt whose Yes
 * reloads the list through the SOAP-based getOSDForCancel and whose No leaves the screen. The
 * integer indicator passed to each dialog chooses which of these follow-ups its buttons run.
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
import com.torriren.adapter.CancelLeaveAdapter;
import com.torriren.adapter.CancelOSDadapter;
import com.torriren.adapter.HistoryLeaveAdapter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.BeanOSD;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class CancelOSDactivity extends Activity {
    /**
     * AlertDialog form of the prompt, with the same branches as DialogSubmitConfirm: indicator 0
     * (after a successful cancel) reloads on Yes and leaves the screen on No, and indicator 1
     * (before cancelling) sends the cancel request on Yes and only closes on No. Other indicator
     * values run no action. Because the builder is not cancelable, back and outside touches don't
     * close it.
     */
    private void ConfirmDialog(String Message, final int ConfirmInfocator) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CancelOSDactivity.this);
        alertDialogBuilder.setMessage(Message)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ConfirmInfocator == 0) {
                            dialog.dismiss();
                            new getOSDForCancel().execute();
                        } else if (ConfirmInfocator == 1) {
                            dialog.dismiss();
                            // The row sent for cancellation is the one at selectedPosition, which
                            // the shown code only resets to -1. It has to hold a valid index into
                            // movieItems when Yes is pressed.
                            SelectedOSDAppNO = movieItems.get(CancelOSDactivity.selectedPosition).getOSDAppNo();
                            SelectedItemNO = movieItems.get(CancelOSDactivity.selectedPosition).getItemNo();
                            new CancelOSDAsyncTask(SelectedOSDAppNO, SelectedItemNO).execute();
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ConfirmInfocator == 0) {
                            dialog.dismiss();
                            CancelOSDactivity.this.onBackPressed();
                        } else if (ConfirmInfocator == 1) {
                            dialog.dismiss();
                        }
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
        alertDialog.show();
    }

    private HistoryLeaveAdapter shiftChangeAdapter;
    private CancelOSDadapter CancelOSDAdapter;
    /**
     * Shared row list: each load clears and refills this same list object, and every adapter is
     * built on it, so changes show after notifyDataSetChanged.
     */
    private List<BeanOSD> movieItems = new ArrayList<>();
    private ListView HistoryListView;

    private ImageButton BtnBack;
    private TextView tv_header;
    private CancelLeaveAdapter CancelLeaveAdapter;
    /**
     * Application and item numbers of the row being cancelled, set just before CancelOSDAsyncTask
     * starts.
     */
    private String SelectedOSDAppNO, SelectedItemNO;
    private Button cancelOsdBTN;
    final String MSG_SUCCESS_CANCEL = "Your OSD Application is Cancelled Successfully .Do you want to Continue?";
    /**
     * The indicator values select the dialog branch: 0 follows a successful cancel and 1 asks
     * before cancelling.
     */
    final int MSG_SUCCESS_INDICATOR = 0;
    final String MSG_CONFIRM_CANCEL = "Are your sure you want to cancel selected OSD?";
    final int MSG_CONFIRM_CANCEL_INDICATOR = 1;
    private GetUserInfo obj_userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_osd_cancel);
        // Supplies the employee code, client code and connection string that every request sends.
        obj_userInfo = new GetUserInfo(getApplicationContext());
        HistoryListView = (ListView) findViewById(R.id.listViewHistory);
        BtnBack = (ImageButton) findViewById(R.id.Back_OSDcancel);
        tv_header = (TextView) findViewById(R.id.header_OSDcancel);
        cancelOsdBTN = (Button) findViewById(R.id.btn_cancelOSD);
        // The adapter is bound to the still-empty list here, and rows arrive from the task started
        // in onStart.
        CancelOSDAdapter = new CancelOSDadapter(this, movieItems);
        HistoryListView.setAdapter(CancelOSDAdapter);
        CancelOSDAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(HistoryListView);
        CancelOSDAdapter.notifyDataSetChanged();
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CancelOSDactivity.this.onBackPressed();
            }
        });
        cancelOsdBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndDelete();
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
        // Runs on every start, so the list is fetched again whenever the screen becomes visible,
        // for example on returning from another activity.
        new getOSDForCancelJson().execute();
    }

    /**
     * Counts only rows whose isSelected flag is set. With none, a toast is shown and no dialog
     * opens. Example: three rows with only the second selected give a count of 1, which opens the
     * confirm dialog with indicator 1.
     */
    private void checkAndDelete() {

        int selectedCount = 0;
        for (int i = 0; i < movieItems.size(); i++) {
            BeanOSD countryList = movieItems.get(i);
            if (countryList.isSelected()) {
              selectedCount++;
            }
        }
        if(selectedCount>0) {
            DialogSubmitConfirm(MSG_CONFIRM_CANCEL, MSG_CONFIRM_CANCEL_INDICATOR);
        }
        else {
            Toast.makeText(CancelOSDactivity.this, "First select your Leave you applied!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes rows flagged as selected from the local list, walking it by index, without
     * contacting the server. It refreshes the adapter and shows the success prompt only if at
     * least one row was removed.
     */
    private void cancelLeave() {
        int deselect = 0;
        for (int i = 0; i < movieItems.size(); i++) {
            BeanOSD countryList = movieItems.get(i);
            if (countryList.isSelected()) {
                movieItems.remove(i);
                deselect++;
            }
        }
        if (deselect > 0) {
            CancelOSDAdapter.notifyDataSetChanged();
            ConfirmDialog(MSG_SUCCESS_CANCEL, MSG_SUCCESS_INDICATOR);
        }
    }

    /**
     * Sets the list view's height to the sum of its measured rows plus the dividers between them,
     * so the whole list lays out at full height. Example: three rows of 100 px with a 2 px divider
     * give 300 + 2 × 2 = 304 px.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // Rows are measured at most the list's current width, so long text wraps and the row
        // height includes every wrapped line.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // One view is passed back in as the convertView, so the adapter may reuse it for each
            // row it measures.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An UNSPECIFIED height lets each row report its full natural height.
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence the count minus one.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * Loads the cancellable OSD rows as JSON. The network call runs in doInBackground and keeps
     * the raw result in return_data. onPostExecute then runs on the UI thread and is the only step
     * of this task that touches movieItems and the views.
     */
    private class getOSDForCancelJson extends AsyncTask<CancelOSDactivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;
        private SoapObject itemtable;
        private SoapObject tableRow;

        @Override
        protected String doInBackground(CancelOSDactivity... params) {
            // The current year, as text, is passed as the period argument of the request.
            String sYear =String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            String menthNumber = sYear;
            Parser parserLeave = new Parser("sprocLeaveForCancelJson");
            return_data = parserLeave.getLeaveHistory(obj_userInfo.getEmp_Code(), menthNumber, "OSD", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            return null;
        }
        public getOSDForCancelJson() {
        }

        @Override
        protected void onPostExecute(String s) {
            // The progress dialog shown in onPreExecute is closed first, whether parsing then
            // succeeds or fails.
            dialog.dismiss();
            super.onPostExecute(s);
            String str=String.valueOf(return_data);
            // The list is emptied before parsing, so a response that is not a JSON array leaves it
            // empty and shows a load error. A null result becomes the text "null", which also
            // fails to parse as an array.
            try {
                movieItems.clear();
                JSONArray jsonArray = new JSONArray(str);
                // An empty array rebuilds the adapter on the cleared list and tells the user there
                // is nothing to cancel.
                if(jsonArray.length() ==0){
                    movieItems.clear();
                    CancelOSDAdapter = new CancelOSDadapter(CancelOSDactivity.this, movieItems);
                    HistoryListView.setAdapter(CancelOSDAdapter);
                    CancelOSDAdapter.notifyDataSetChanged();
                    Toast.makeText(CancelOSDactivity.this,"There is no OSD to be Canceled !!", Toast.LENGTH_LONG).show();

                }else {
                    // Whole numbers without grouping, e.g. 1234.0 -> "1234"
                    NumberFormat f = NumberFormat.getInstance();
                    f.setGroupingUsed(false);
                    f.setMinimumFractionDigits(0);

                    // getDouble and getString throw JSONException when a key is missing or its
                    // value can't be converted. Rows parsed before that point stay in movieItems
                    // and are shown by the refresh in the catch block.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BeanOSD osdDanelist = new BeanOSD();
                        // The default NumberFormat keeps up to three fraction digits and uses the
                        // device locale's symbols, so a value of 12.5 stays "12.5".
                        osdDanelist.setOSDAppNo(f.format(jsonObject.getDouble("Doc_No")));
                        osdDanelist.setItemNo(f.format(jsonObject.getDouble("Doc_SrNo")).toString());
                        osdDanelist.setMonth(jsonObject.getString("Doc_Date").toString());
                        osdDanelist.setLeaveType(jsonObject.getString("Doc_Type").toString());
                        osdDanelist.setFromDate(jsonObject.getString("From_Date").toString());
                        osdDanelist.setFromTime(jsonObject.getString("From_Time").toString());
                        osdDanelist.setToDate(jsonObject.getString("To_Date").toString());
                        osdDanelist.setToTime(jsonObject.getString("To_Time").toString());
                        osdDanelist.setRemarks(jsonObject.getString("Remarks").toString());
                        osdDanelist.setAppliedOn(jsonObject.getString("CreatedOn").toString());
                        osdDanelist.setStatus(jsonObject.getString("Leave_Status").toString());
                        osdDanelist.setActivity(jsonObject.getString("Activity_Name").toString());
                        osdDanelist.setProject(jsonObject.getString("Project_Name").toString());
                        osdDanelist.setOSDType(jsonObject.getString("OSDType").toString());
                        movieItems.add(osdDanelist);
                    }
                    // Each load sets a new adapter and resizes the list to fit the new rows.
                    CancelOSDAdapter = new CancelOSDadapter(CancelOSDactivity.this, movieItems);
                    HistoryListView.setAdapter(CancelOSDAdapter);
                    CancelOSDAdapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(HistoryListView);
                    CancelOSDAdapter.notifyDataSetChanged();

                }
            }catch (JSONException e)
            {
                e.printStackTrace();
                // The current adapter still wraps movieItems, so this refresh shows whatever the
                // list holds after the failure.
                CancelOSDAdapter.notifyDataSetChanged();
                Toast.makeText(CancelOSDactivity.this, "Unable to load OSD list. Please try again.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // A non-cancelable spinner blocks the screen until onPostExecute dismisses it.
            dialog = new ProgressDialog(CancelOSDactivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * SOAP-based load of the same rows, started from the Yes button of the prompt shown after a
     * successful cancel.
     */
    private class getOSDForCancel extends AsyncTask<CancelOSDactivity, Integer, String> {
        private ProgressDialog dialog;

        private SoapObject itemtable;
        private SoapObject tableRow;

        @Override
        protected String doInBackground(CancelOSDactivity... params) {
            String sYear =String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            String menthNumber = sYear;
            Parser parserLeave = new Parser("sprocLeaveForCancel");
            Object return_data = parserLeave.getLeaveHistory(obj_userInfo.getEmp_Code(), menthNumber, "OSD", obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            // Rows are read from property 1 of the response and then from its property 0. Any cast
            // or lookup failure is swallowed and leaves itemtable null, which onPostExecute
            // reports as nothing to cancel.
            try {
                SoapObject table = (SoapObject) return_data;
                itemtable = (SoapObject) table.getProperty(1);
                itemtable = (SoapObject) itemtable.getProperty(0);
            } catch (Exception e) {
            }
            return null;
        }

        public getOSDForCancel() {
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            super.onPostExecute(s);
            if (itemtable != null) {
                // Each child property of itemtable is one row, and each field value is copied with
                // toString.
                int count = itemtable.getPropertyCount();
                movieItems.clear();
                for (int i = 0; i < count; i++) {
                    try {
                        tableRow = (SoapObject) itemtable.getProperty(i);
                        BeanOSD osdDanelist = new BeanOSD();
                        osdDanelist.setOSDAppNo(tableRow.getProperty("Doc_No").toString());
                        osdDanelist.setItemNo(tableRow.getProperty("Doc_SrNo").toString());
                        osdDanelist.setMonth(tableRow.getProperty("Doc_Date").toString());
                        osdDanelist.setLeaveType(tableRow.getProperty("Doc_Type").toString());
                        osdDanelist.setFromDate(tableRow.getProperty("From_Date").toString());
                        osdDanelist.setFromTime(tableRow.getProperty("From_Time").toString());
                        osdDanelist.setToDate(tableRow.getProperty("To_Date").toString());
                        osdDanelist.setToTime(tableRow.getProperty("To_Time").toString());
                        osdDanelist.setRemarks(tableRow.getProperty("Remarks").toString());
                        osdDanelist.setAppliedOn(tableRow.getProperty("CreatedOn").toString());
                        osdDanelist.setStatus(tableRow.getProperty("Leave_Status").toString());
                        osdDanelist.setActivity(tableRow.getProperty("Activity_Name").toString());
                        osdDanelist.setProject(tableRow.getProperty("Project_Name").toString());
                        movieItems.add(osdDanelist);
                    } catch (Exception e) {
                        // A row that fails to read is skipped and the loop goes on with the
                        // next row. This path never sets OSDType, unlike the JSON path.
                        continue;
                    }
                }
                CancelOSDAdapter = new CancelOSDadapter(CancelOSDactivity.this, movieItems);
                HistoryListView.setAdapter(CancelOSDAdapter);
                CancelOSDAdapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(HistoryListView);
                CancelOSDAdapter.notifyDataSetChanged();
            } else {
                // A null table also clears the list, so rows from earlier loads disappear.
                movieItems.clear();
                CancelOSDAdapter = new CancelOSDadapter(CancelOSDactivity.this, movieItems);
                HistoryListView.setAdapter(CancelOSDAdapter);
                CancelOSDAdapter.notifyDataSetChanged();
                Toast.makeText(CancelOSDactivity.this,"There is no OSD to be Canceled !!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CancelOSDactivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Single-button notice: its Ok button closes it and, one second later, leaves the screen. The
     * empty left text leaves only the right button labelled.
     */
    private void DialogThanku(String Message, String title) {

        MaterialDialog dialog = new MaterialDialog(CancelOSDactivity.this);
        dialog.content(Message)//
                .title(title)
                .btnText("", "Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)//
                .showAnim(Torriren_Suporter.dilaogIN)//
                .dismissAnim(Torriren_Suporter.dialogOUT)//
                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            private Handler handler;
            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                // The Handler is created in the click callback on the main thread, so the runnable
                // posted from the worker thread runs onBackPressed on the main thread after 1000
                // ms.
                handler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CancelOSDactivity.this.onBackPressed();
                            }
                        }, 1000);
                    }
                }).start();
            }
        });

    }

    /**
     * MaterialDialog form of the two-step prompt. The left button is No and the right is Yes,
     * following the btnText order.
     */
    private void DialogSubmitConfirm(String Message, final int ConfirmInfocator) {
        MaterialDialog dialog = new MaterialDialog(CancelOSDactivity.this);
        dialog.content(Message)//
                .title("Confirm !")
                .btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)//
                .showAnim(Torriren_Suporter.dilaogIN)//
                .dismissAnim(Torriren_Suporter.dialogOUT)//
                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            private Handler handler;
            @Override
            public void onBtnLeftClick() {
                // On No, indicator 0 (after a successful cancel) leaves the screen, and indicator
                // 1 (before cancelling) only closes the dialog.
                if (ConfirmInfocator == 0) {
                    dialog.dismiss();
                    CancelOSDactivity.this.onBackPressed();
                } else if (ConfirmInfocator == 1) {
                    dialog.dismiss();
                }

            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            private Handler handler;
            @Override
            public void onBtnRightClick() {
                // On Yes, indicator 0 reloads the list through getOSDForCancel, and indicator 1
                // sends the cancel for the row at selectedPosition.
                if (ConfirmInfocator == 0) {
                    dialog.dismiss();
                    new getOSDForCancel().execute();

                } else if (ConfirmInfocator == 1) {
                    dialog.dismiss();
                    SelectedOSDAppNO = movieItems.get(CancelOSDactivity.selectedPosition).getOSDAppNo();
                    SelectedItemNO = movieItems.get(CancelOSDactivity.selectedPosition).getItemNo();
                    new CancelOSDAsyncTask(SelectedOSDAppNO, SelectedItemNO).execute();
                }
            }
        });
    }

    /**
     * Index of the row to cancel, with -1 meaning none. Being static, it is shared by every
     * instance and keeps its value across activity recreation while the process lives.
     */
    public static int selectedPosition = -1;

    /**
     * Sends one cancel request for the given application and item numbers. The reply string
     * decides whether the success prompt appears.
     */
    private class CancelOSDAsyncTask extends AsyncTask<CancelOSDactivity, Integer, String> {
        private String leaveAppNo, leaveAppItemNo;
        private ProgressDialog dialog;
        private SoapObject itemtable;
        private SoapObject tableRow;

        @Override
        protected String doInBackground(CancelOSDactivity... params) {
            Parser parser = new Parser("CancelOSDApplication");
            // Parser is built with the procedure name CancelOSDApplication and called through
            // CancelMispunch, and the returned text is handed to onPostExecute.
            String response = parser.CancelMispunch(obj_userInfo.getEmp_Code(), leaveAppNo, leaveAppItemNo, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            return response;
        }

        public CancelOSDAsyncTask(String leaveAppNo, String leaveAppItemNo) {
            this.leaveAppNo = leaveAppNo;
            this.leaveAppItemNo = leaveAppItemNo;

        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            super.onPostExecute(s);
            // A reply containing "Success" opens the success prompt and resets the selection. Any
            // other reply only closes the progress dialog, leaving the list and selectedPosition
            // unchanged.
            if (s.contains("Success")) {
                CancelOSDactivity.this.DialogSubmitConfirm(MSG_SUCCESS_CANCEL, MSG_SUCCESS_INDICATOR);
                CancelOSDactivity.selectedPosition = -1;
            }
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CancelOSDactivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
