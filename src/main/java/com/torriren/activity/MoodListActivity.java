/*
 * Shows a month-by-month list of mood records fetched from a remote service. onCreate sets
 * selecteDate to today and starts a getMoods task. The left and right buttons step the shared year
 * and month fields, rewrite the header, set selecteDate to the first of that month and start
 * another fetch. getMoods builds the request off the UI thread, then parses the "Table" JSON array
 * into arrMoods and calls setUI, which rebinds the list or shows the empty message. Each fetch
 * starts only after a connectivity check passes; otherwise a toast is shown and nothing is loaded.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torriren.adapter.MoodsAdapter;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.utill.MoodModel;
import com.torriren.utill.RootUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoodListActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvDate, tvNoDate;
    RecyclerView rvMood;
    /**
     * calendar, year and month track the month on screen; month is zero-based like Calendar.MONTH,
     * so 0 is January and 11 is December.
     */
    Calendar calendar;
    int year, month;
    ArrayList<MoodModel> arrMoods = new ArrayList<>();
    /**
     * The yyyy-MM-dd date sent with each request, read by doInBackground when the task runs.
     */
    String selecteDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_list);

        tvDate = (TextView) findViewById(R.id.tvDate);
        rvMood = (RecyclerView) findViewById(R.id.rvMood);
        tvNoDate = (TextView) findViewById(R.id.tvNoDate);
        // Uses today's full date, so the first load asks for the current day, while later
        // navigation always sends the first of a month.
        selecteDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance()
                .getTime());

        // Starting the fetch before calendar is set is fine, since the task reads only
        // selecteDate.
        if (Network_check.isNetAvailable(this)) {
            new getMoods().execute();
        } else {
            Toast.makeText(this, "Please Check Internet Connection !!", Toast.LENGTH_LONG)
                    .show();
        }

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // Month names are forced to English through Locale.US, while the year uses the default
        // locale.
        SimpleDateFormat aFormat = new SimpleDateFormat("MMMM", Locale.US);
        SimpleDateFormat bFormat = new SimpleDateFormat("yyyy");
        String stringMonth = aFormat.format(calendar.getTime());
        String stringYear = bFormat.format(calendar.getTime());
        tvDate.setText(stringMonth + ", " + stringYear);
    }

    private void setUI() {
        // A new adapter is built each time because onPostExecute replaces the arrMoods reference
        // rather than filling the old list.
        MoodsAdapter adapter = new MoodsAdapter(this, arrMoods);
        rvMood.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        rvMood.setAdapter(adapter);
        // An empty result hides the list and shows the message instead, so a stale list is never
        // left visible.
        if (arrMoods.size() == 0) {
            rvMood.setVisibility(View.GONE);
            tvNoDate.setVisibility(View.VISIBLE);
            tvNoDate.setText("No records found");
        } else {
            rvMood.setVisibility(View.VISIBLE);
            tvNoDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Connectivity is checked once per click, before the switch, and reused by both month
        // buttons.
        boolean isNetConnected = Network_check.isNetAvailable(this);
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            // Example: from month 11 with year Y, month becomes 12, wraps to 0 and year becomes
            // Y+1.
            case R.id.btn_right:
                // increment month by 1
                month = month + 1;
                // checking the values of a month
                if (month >= 12) {
                    // if month is past December then assign 0 value to month
                    month = 0;
                    /* increment a year */
                    year++;
                }
                SimpleDateFormat aFormat = new SimpleDateFormat("MMMM", Locale.US);
                SimpleDateFormat bFormat = new SimpleDateFormat("yyyy");
                // first day of month, so shorter months don't roll over
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                String stringMonth = aFormat.format(calendar.getTime());
                String stringYear = bFormat.format(calendar.getTime());
                tvDate.setText(stringMonth + ", " + stringYear);
                // Adds 1 to turn the zero-based month into a calendar month, padded to two digits;
                // month 0 gives "01", so selecteDate becomes "Y-01-01".
                String tempMonth = String.format("%02d", month + 1);
                selecteDate = year + "-" + tempMonth + "-01";
                if (isNetConnected) {
                    new getMoods().execute();
                } else {
                    Toast.makeText(this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.btn_left:
                // Example: from month 0 with year Y, month wraps to 11 and year becomes Y-1;
                // otherwise it just drops by one.
                if (month < 1) {
                    month = 11;
                    year--;
                } else {
                    month = month - 1;
                }
                SimpleDateFormat aFormat1 = new SimpleDateFormat("MMMM", Locale.US);
                SimpleDateFormat bFormat1 = new SimpleDateFormat("yyyy");
                // first day of month, so shorter months don't roll over
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                String stringMonth1 = aFormat1.format(calendar.getTime());
                String stringYear1 = bFormat1.format(calendar.getTime());
                tvDate.setText(stringMonth1 + ", " + stringYear1);
                String tempMonth1 = String.format("%02d", month + 1);
                selecteDate = year + "-" + tempMonth1 + "-01";
                if (isNetConnected) {
                    new getMoods().execute();
                } else {
                    Toast.makeText(this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 111 with RESULT_OK. selecteDate follows the month on
        // screen, so it stays in step with year, month and the header text.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (RootUtil.checkIsOnline(this)) {
                // After any navigation calendar holds day 1, so this sends the first of the month;
                // before any navigation it still holds the creation day.
                selecteDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                new getMoods().execute();
            } else {
                Toast.makeText(this, "Please Check Internet Connection !!", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * The result is passed through the return_data field rather than the String result, which is
     * always null.
     */
    private class getMoods extends AsyncTask<PollListActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(PollListActivity... pollListActivities) {
            // Runs on a background thread, combining the stored user info with the current
            // selecteDate into one service call.
            Parser _parser = new Parser("GetEmployeeMoodDetail");
            GetUserInfo obj_userInfo = new GetUserInfo(MoodListActivity.this);
            return_data = _parser.GetEmployeeMoodDetail(obj_userInfo, selecteDate);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // If the call returned null, String.valueOf gives "null", which fails to parse and
                // falls into the catch below.
                JSONObject jsonObject = new JSONObject(String.valueOf(return_data));
                Log.d("TAG", "onPostExecute: " + jsonObject);
                // A missing "Table" key throws here and is also caught.
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<MoodModel>>() {
                    }.getType();
                    // Gson maps each object in the array onto a MoodModel by field name.
                    arrMoods = gson.fromJson(String.valueOf(jsonArray), type);
                    setUI();
                } else {
                    arrMoods = new ArrayList<>();
                    setUI();
                }
            } catch (Exception e) {
                Toast.makeText(MoodListActivity.this, "Oops something went wrong!!", Toast
                        .LENGTH_SHORT).show();
            }
            // Dismissed after the try/catch so the dialog closes on success and failure alike; it
            // cannot be cancelled by the user.
            dialog.dismiss();
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, putting up a blocking dialog so the
            // month cannot change while a request is in flight.
            dialog = new ProgressDialog(MoodListActivity.this, android.R.style
                    .Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style
                    .Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // No progress is ever published, so this only defers to the base class.
            super.onProgressUpdate(values);
        }
    }
}
