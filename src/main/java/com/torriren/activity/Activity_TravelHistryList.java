/*
 * Shows the travel requests for the employee code held by GetUserInfo, for the current year, as a
 * list that loads once when the screen opens. onCreate reads today's date, binds an empty adapter
 * to the list view and starts RetrieveExpense. That task calls Parser off the UI thread, then
 * parses the reply's "Table" array into Bean_Item_Expense objects on the UI thread. The outer
 * listBeanExpenseItem is the shared state: the task clears and refills it, and the adapter reads
 * it directly for count, items and rows, so each change must be followed by notifyDataSetChanged.
 * An absent or empty reply shows a toast and leaves the screen.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.Bean_Item_Expense;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_TravelHistryList extends Activity {

    /**
     * Holds no copy of its own; it reads listBeanExpenseItem directly, so it always reflects what
     * the task last put there.
     */
    private Adapter_ExpenseHistoryList adapter;

    private ImageButton btn_back;

    private GetUserInfo obj_userInfo;

    private String selectedMonth = "";
    private String selectedYear = "";
    private ListView listview_ExpenseHis;

    /**
     * Backing list for the adapter. It is cleared and filled only in onPostExecute, on the UI
     * thread, so the adapter never sees it half-updated from another thread.
     */
    private List<Bean_Item_Expense> listBeanExpenseItem = new ArrayList<Bean_Item_Expense>();

    private Bean_Item_Expense objBeanExpenselist = new Bean_Item_Expense();

    private int SELECTED_ROW = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_history);

        obj_userInfo = new GetUserInfo(getApplicationContext());
        listview_ExpenseHis = (ListView) findViewById(R.id.listview_Expensehistory);
        btn_back = (ImageButton) findViewById(R.id.Back_Leavehistory);

        Calendar ca = Calendar.getInstance();
        int Year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DAY_OF_MONTH);
        // The deprecated Date constructor takes years counted from 1900, so the offset is
        // subtracted to rebuild today's date at midnight.
        String date_selected = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date(Year - 1900, month, day));
        // Calendar.MONTH counts from zero, hence the +1: in March, month is 2 and selectedMonth
        // becomes "3".
        selectedMonth = String.valueOf(month + 1);
        selectedYear = String.valueOf(Year);

        // The adapter is attached while the list is still empty, so the list view shows nothing
        // until the task fills listBeanExpenseItem and notifies.
        adapter = new Adapter_ExpenseHistoryList(Activity_TravelHistryList.this);
        listview_ExpenseHis.setAdapter(adapter);

        registerForContextMenu(listview_ExpenseHis);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_TravelHistryList.this.onBackPressed();
            }
        });
        // Started last, after the adapter exists, because onPostExecute calls
        // adapter.notifyDataSetChanged.
        new RetrieveExpense().execute();
    }

    /**
     * The reply travels through the resultData field, not through the return value: doInBackground
     * stores the Parser reply there and returns null, and onPostExecute never reads its result
     * argument.
     */
    private class RetrieveExpense extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        private Object resultData;
        private String dt;

        @Override
        protected void onPostExecute(String result) {
            // Dismissed first so that the modal spinner from onPreExecute closes on every path,
            // including the early exits below.
            dialog.dismiss();
            super.onPostExecute(result);
            // Cleared before any branch, so a failed or empty load never leaves older rows on
            // screen.
            listBeanExpenseItem.clear();
            // A null reply means Parser returned nothing. The emptied list is pushed to the
            // adapter and the screen closes through onBackPressed.
            if (resultData == null) {
                {
                    adapter.notifyDataSetChanged();
                    Toast.makeText(Activity_TravelHistryList.this, "No Records Found !!", Toast.LENGTH_LONG).show();
                    Activity_TravelHistryList.this.onBackPressed();
                }
            } else {

                try {
                    String jsonData = String.valueOf(resultData);
                    JSONObject jsonobj = new JSONObject(String.valueOf(jsonData));
                    // getJSONArray throws if the key is missing or is not an array, and that lands
                    // in the catch below.
                    JSONArray records = jsonobj.getJSONArray("Table");
                    // An empty table closes the screen. The notify after the try still runs, with
                    // the list already cleared.
                    if (records.length() == 0) {{
                        Toast.makeText(Activity_TravelHistryList.this, "No Records Found !!", Toast.LENGTH_LONG).show();
                        Activity_TravelHistryList.this.onBackPressed();
                    }

                    } else {
                        // Numeric fields are read as doubles. This formatter drops grouping and
                        // any zero fraction, so 1234.0 prints as "1234" and 1234.5 as "1234.5" in
                        // a locale that uses a dot.
                        NumberFormat nf_out = NumberFormat.getInstance();
                        nf_out.setGroupingUsed(false);
                        nf_out.setMinimumFractionDigits(0);

                        // A getString or getDouble on a missing or unsuitable key throws. Rows
                        // parsed before that one stay in the list, because the catch does not
                        // clear it.
                        for (int i = 0; i < records.length(); i++) {
                            JSONObject jsonchildnode = records.getJSONObject(i);
                            Bean_Item_Expense item = new Bean_Item_Expense();
                            item.setCompany_Code(jsonchildnode.getString("Company_Code").toString());
                            item.setFYear(jsonchildnode.getString("FYear").toString());
                            item.setDoc_No(nf_out.format(jsonchildnode.getDouble("Doc_No")));
                            item.setDoc_SrNo(nf_out.format(jsonchildnode.getDouble("Doc_SrNo")).toString());
                            item.setDoc_Date(jsonchildnode.getString("Doc_Date").toString());
                            item.setDoc_Type(jsonchildnode.getString("Doc_Type").toString());
                            item.setEmp_Code(nf_out.format(jsonchildnode.getDouble("Emp_Code")).toString());
                            // Date fields pass through DateFormeter before they are stored, so the
                            // bean holds the formatted text rather than the raw reply value.
                            item.setFrom_Date(DateFormeter.StanderDateFormate(jsonchildnode.getString("From_Date").toString()));
                            item.setTo_Date(DateFormeter.StanderDateFormate(jsonchildnode.getString("To_Date").toString()));
                            item.setLocation(jsonchildnode.getString("Place").toString());
                            item.setPurpose(jsonchildnode.getString("Purpose").toString());
                            item.setAmount(nf_out.format(jsonchildnode.getDouble("AdvanceAmount")).toString());
                            item.setCreatedOn(DateFormeter.StanderDateFormate(jsonchildnode.getString("CreatedOn").toString()));
                            item.setLeave_Status(jsonchildnode.getString("Leave_Status").toString());

                            // The next four fields may be JSON null, which getString returns as
                            // the text "null". Such values are skipped, so those bean properties
                            // stay at whatever the bean holds by default.
                            if (!jsonchildnode.getString("Travel_Mode").equalsIgnoreCase("null")) {
                                item.setTravel_Mode(jsonchildnode.getString("Travel_Mode").toString());
                            }
                            if (!jsonchildnode.getString("TravelMode_Name").equalsIgnoreCase("null")) {
                                item.setTravelMode_Name(jsonchildnode.getString("TravelMode_Name").toString());
                            }
                            if (!jsonchildnode.getString("AppRejRemark").equalsIgnoreCase("null")) {
                                item.setAppRejRemark(jsonchildnode.getString("AppRejRemark").toString());
                            }
                            // The key contains a space and is used as it stands. The check reads
                            // it as a string, but the value is then read with getDouble, so
                            // non-numeric text here throws into the catch.
                            if (!jsonchildnode.getString("Approved Amount").equalsIgnoreCase("null")) {
                                item.setApproved_x0020_Amount(nf_out.format(jsonchildnode.getDouble("Approved Amount")).toString());
                            }

                            listBeanExpenseItem.add(item);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure shows this toast but, unlike the empty cases, keeps the
                    // screen open.
                    Toast.makeText(Activity_TravelHistryList.this, "Unable to load travel list !!", Toast.LENGTH_LONG).show();
                }
                // Runs after both the success path and the failure path, so the list view shows
                // whatever rows were added before any exception.
                adapter.notifyDataSetChanged();

            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled by a back press or an outside touch, so the user
            // waits until onPostExecute dismisses it.
            dialog = new ProgressDialog(Activity_TravelHistryList.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread. Of the date values, only selectedYear is sent, along with
            // the employee code, client code and connection string from GetUserInfo.
            resultData = new Parser("RetriveTravelHistory").RetriveTravelHistory(selectedYear, obj_userInfo
                    .getEmp_Code(), obj_userInfo.getClient_code(),
                    obj_userInfo
                            .getConnection_String());
            return null;
        }
    }

    /**
     * Binds each bean to one row. Count and items come straight from the outer
     * listBeanExpenseItem.
     */
    private class Adapter_ExpenseHistoryList extends BaseAdapter {
        private Context context;
        private ImageButton btn_selectexp;
        private CheckBox chk_selectexp;
        private View convertView;
        private TextView txtDoc_No, txtFrom_Date, txtTo_Date, txtLocation, txtPurpose, txtDays, txtExp_Type, txtAmount, txtNights, txtPersons, txtHotel_Name, txtActivity, txtProject, txtAdditional_Info,
                txtApplied_on, txtShow, txtTravel, txtPer_Name, txtstatus,txtAppRemark,txtApprovedAmount;

        public Adapter_ExpenseHistoryList(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            return listBeanExpenseItem.size();
        }

        @Override
        public Object getItem(int position) {
            return listBeanExpenseItem.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids describe places in the list, not particular
            // records, and change when the list is reloaded.
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row layout. The TextView fields are reassigned each time,
            // so between calls they point only at the most recently built row.
            Bean_Item_Expense singleBean = listBeanExpenseItem.get(position);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_traavelhistory,
                    null);

            txtDoc_No = (TextView) convertView.findViewById(R.id.txtDoc_No);
            txtFrom_Date = (TextView) convertView.findViewById(R.id.txtFrom_Date);
            txtTo_Date = (TextView) convertView.findViewById(R.id.txtTo_Date);
            txtTravel = (TextView) convertView.findViewById(R.id.txtTravel);
            txtLocation = (TextView) convertView.findViewById(R.id.txtLocation);
            txtPurpose = (TextView) convertView.findViewById(R.id.txtPurpose);
            txtAmount = (TextView) convertView.findViewById(R.id.txtAmount);
            txtApplied_on = (TextView) convertView.findViewById(R.id.txtApplied_on);
            txtstatus = (TextView) convertView.findViewById(R.id.txtstatus);
            txtAppRemark = (TextView) convertView.findViewById(R.id.txtAppRemark);
            txtApprovedAmount = (TextView) convertView.findViewById(R.id.txtApprovedAmount);

            txtDoc_No.setText(singleBean.getDoc_No());
            txtFrom_Date.setText(singleBean.getFrom_Date());
            txtTo_Date.setText(singleBean.getTo_Date());
            txtTravel.setText(singleBean.getTravelMode_Name());
            txtLocation.setText(singleBean.getLocation());
            txtPurpose.setText(singleBean.getPurpose());
            txtAmount.setText(singleBean.getAmount());
            txtApplied_on.setText(singleBean.getCreatedOn());
            txtstatus.setText(singleBean.getLeave_Status());
            txtAppRemark.setText(singleBean.getAppRejRemark());
            txtApprovedAmount.setText(singleBean.getApproved_x0020_Amount());
            return convertView;
        }
    }
}
