/*
 * Fetches the employee's loan records for today's date and lists them per department, followed by
 * one totals row. Each onStart runs getLoanDetails, which calls the Parser on a background thread
 * and returns its JSON text. onPostExecute reads the "Table" array into list_loan, summing the
 * three amounts as it goes, then binds a new Adapter_ListView. The adapter styles the last row as
 * the totals and, when any other row is tapped, opens LoanSubDetails with that row's department.
 */
package com.torriren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.bean.BeanLoanDetails;
import com.torriren.support.Parser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoanDetails extends Activity {

    private ImageButton btn_back;
    private ListView listView_LoanDetails;


    private List<BeanLoanDetails> list_loan = new ArrayList<BeanLoanDetails>();
    public Adapter_ListView adapter_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        listView_LoanDetails = (ListView) findViewById(R.id.listView_LoanDetails);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanDetails.this.finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new task is needed on every start because each AsyncTask runs only once; the list
        // reloads whenever the screen becomes visible again.
        new getLoanDetails().execute();
    }

    private class getLoanDetails extends AsyncTask<Object, Void, Object> {
        private Object returnedObject;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {
            // The date is sent as a two-digit day, an English month abbreviation and a four-digit
            // year; Locale.US keeps the month name in English whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            String systemDate = sdf.format(new Date());
            GetUserInfo userinfo= new GetUserInfo(LoanDetails.this);
            // Employee code, client code and connection string all come from GetUserInfo; the raw
            // response is passed on unchanged to onPostExecute.
            returnedObject = new Parser("procRetriveLoanDetailDataForHR_DashBordjson").GetLoanDetails(systemDate, userinfo.getEmp_Code(), userinfo.getClient_code(), userinfo.getConnection_String());
            return returnedObject;

        }

        @Override
        protected void onPostExecute(Object respose) {
            super.onPostExecute(respose);
            try {
                // The list is cleared and the old adapter notified first, so old rows are dropped
                // before the new response is read.
                list_loan.clear();
                if (adapter_listview != null) adapter_listview.notifyDataSetChanged();
                String json = String.valueOf(respose);
                JSONObject jobj = new JSONObject(String.valueOf(json));
                JSONArray dataTable = jobj.getJSONArray("Table");

                // An empty table leaves the list empty, with no totals row.
                if (dataTable.length() != 0) {

                    // Totals are BigDecimals and are printed in plain notation.
                    BigDecimal total_loan_amt = BigDecimal.ZERO, total_cleared_amt = BigDecimal.ZERO, totalp_pending_amt = BigDecimal.ZERO;

                    for (int i = 0; i < dataTable.length(); i++) {

                        JSONObject job = dataTable.getJSONObject(i);


                        BeanLoanDetails object = new BeanLoanDetails();
                        object.setDepartment(job.getString("Department"));
                        object.setClearedLoan(job.getString("Cleared Amount"));
                        object.setLoanAmount(job.getString("Loan Amount"));
                        object.setPendingLoan(job.getString("Pending Amount"));

                        // Amounts are trimmed because BigDecimal rejects surrounding spaces; for
                        // example "1000.50" and " 250 " sum to 1250.50, while a non-numeric amount
                        // throws and ends in the catch below.
                        total_loan_amt = total_loan_amt.add(new BigDecimal(job.getString("Loan Amount").trim()));
                        total_cleared_amt = total_cleared_amt.add(new BigDecimal(job.getString("Cleared Amount").trim()));
                        totalp_pending_amt = totalp_pending_amt.add(new BigDecimal(job.getString("Pending Amount").trim()));

                        list_loan.add(object);
                    }

                    //Total
                    BeanLoanDetails object = new BeanLoanDetails();
                    // The adapter finds the totals row only by its position, so this row must stay
                    // the last one added.
                    object.setDepartment("");
                    object.setClearedLoan(total_cleared_amt.toPlainString());
                    object.setLoanAmount(total_loan_amt.toPlainString());
                    object.setPendingLoan(totalp_pending_amt.toPlainString());

                    list_loan.add(object);

                    adapter_listview = new Adapter_ListView();
                    listView_LoanDetails.setAdapter(adapter_listview);

                    adapter_listview.notifyDataSetChanged();
                }


            } catch (Exception e) {
                // Any failure, such as a response that is not a JSON object, a missing key or a
                // non-numeric amount, empties the list.
                list_loan.clear();
            }


        }
    }


    /**
     * Reads list_loan directly, so its count and rows follow whatever the task last stored there.
     */
    private class Adapter_ListView extends BaseAdapter {
        private View Convertview;
        private TextView tv_department, tv_loanAMT, tv_clearedAMT, tv_pendingAMT;

        private BeanLoanDetails object;

        @Override

        public int getCount() {
            return list_loan.size();
        }

        @Override
        public Object getItem(int id) {
            return list_loan.get(id);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override

        public View getView(final int position, View ConvertView, ViewGroup parent) {
            // A fresh row is inflated on every call and the passed ConvertView goes unused.
            LayoutInflater LayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Convertview = LayoutInflater.inflate(R.layout.list_item_loan_details, null);


            object = list_loan.get(position);
            tv_department = (TextView) Convertview.findViewById(R.id.tv_dept);
            tv_loanAMT = (TextView) Convertview.findViewById(R.id.tv_loanAMT);
            tv_clearedAMT = (TextView) Convertview.findViewById(R.id.tv_clearedAMT);
            tv_pendingAMT = (TextView) Convertview.findViewById(R.id.tv_pendingAMT);

            tv_department.setText(object.getDepartment());
            tv_loanAMT.setText(object.getLoanAmount());
            tv_clearedAMT.setText(object.getClearedLoan());
            tv_pendingAMT.setText(object.getPendingLoan());

            // The last row holds the totals
            if (position == list_loan.size() - 1) {
                Convertview.setBackgroundColor(Color.parseColor("#4c4c4c"));
                tv_loanAMT.setTextColor(Color.WHITE);
                tv_clearedAMT.setTextColor(Color.WHITE);
                tv_pendingAMT.setTextColor(Color.WHITE);
            } else {
                Convertview.setBackgroundColor(Color.parseColor("#EEEEEE"));
                tv_loanAMT.setTextColor(Color.BLACK);
                tv_clearedAMT.setTextColor(Color.BLACK);
                tv_pendingAMT.setTextColor(Color.BLACK);
            }

            Convertview.setOnClickListener(new View.OnClickListener() {
                // The position is captured in the listener so each row opens its own department.
                int pos = position;

                @Override
                public void onClick(View v) {
                    // Taps on the totals row do nothing; other rows pass their department name
                    // under the "PASSED" extra.
                    if (pos != list_loan.size() - 1) {
                        Intent intent = new Intent(LoanDetails.this, LoanSubDetails.class);
                        intent.putExtra("PASSED", list_loan.get(pos).getDepartment());
                        startActivity(intent);
                    }
                }
            });

            return Convertview;
        }

    }
}
