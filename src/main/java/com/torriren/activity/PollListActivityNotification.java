/*
 * Opens the detail screen for a single poll named in the launching intent. It reads poll_id,
 * fetches that poll's details in a background task, and passes the first returned row to
 * PollDetailActivity as history detail. No layout is set, so the activity itself shows only the
 * progress dialog and any toasts. If the reply yields no rows, it finishes at once.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torriren.adapter.PollAdapter;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.utill.PollModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollListActivityNotification extends Activity {
    PollAdapter pollAdapter;
    ArrayList<PollModel> arrVotePoll = new ArrayList<PollModel>();
    /**
     * Set in onCreate before the task starts, then read on the background thread.
     */
    private String poll_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The extras must exist; a missing "poll_id" key leaves poll_id null.
        poll_id = getIntent().getExtras().getString("poll_id");
        boolean b = Network_check.isNetAvailable(PollListActivityNotification.this);
        if (b) {
            new getPollsCreatedHistory().execute(PollListActivityNotification.this);
        } else {
            Toast.makeText(PollListActivityNotification.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Only the first row is used, even when the reply holds several. An empty list, from a failed
     * or empty reply, closes the activity instead of opening details.
     */
    private void setHistoryUI() {
        if (arrVotePoll.isEmpty()) {
            finish();
            return;
        }
        Intent in = new Intent(getApplicationContext(), PollDetailActivity.class);
        in.putExtra("pollDetail", new Gson().toJson(arrVotePoll.get(0)));
        in.putExtra("pollHistortDetail", "yes");
        startActivityForResult(in, 111);

    }


    /**
     * Fetches the details of the poll named by poll_id, tags each row PollAdapter.YourPoll, then
     * hands the list to setHistoryUI.
     */
    private class getPollsCreatedHistory extends AsyncTask<PollListActivityNotification, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(PollListActivityNotification... Activity) {

                return_data = new Parser("GetPollDetailsForNotification").GetPollDetailsForNotification(new GetUserInfo(PollListActivityNotification.this),poll_id);

            return null;
        }

        protected void onPostExecute(String temp2) {
            try {
                String return_msg = String.valueOf(return_data);
                JSONObject jsonobject = new JSONObject(String.valueOf(return_msg));
                Log.d("TAG", "getPollsCreatedHistory: " + jsonobject + " " + arrVotePoll.size());
                JSONArray jsonArray = jsonobject.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<PollModel>>() {
                    }.getType();
                    // The TypeToken keeps the generic type ArrayList<PollModel>, so Gson builds
                    // PollModel objects.
                    ArrayList<PollModel> pollModelArrayList = gson.fromJson(String.valueOf(jsonArray), type);
                    for (PollModel pollModel : pollModelArrayList) {
                        pollModel.setType(PollAdapter.YourPoll);
                        arrVotePoll.add(pollModel);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(PollListActivityNotification.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // setHistoryUI may call finish first; the dialog is still dismissed on the next line.
            setHistoryUI();
            dialog.dismiss();
            super.onPostExecute(temp2);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(PollListActivityNotification.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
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
