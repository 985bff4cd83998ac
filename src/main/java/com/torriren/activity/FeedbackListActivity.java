/*
 * Lists feedback in two sections, received items first and then the user's own, and opens the
 * detail or creation screen from them. onCreate starts GetFeedbackForResponse when the network is
 * available, and its onPostExecute chains getCreatedFeedbackList, so the two requests run one
 * after the other. Both tasks append to the shared arrVotePoll, each adding its own header row and
 * tagging its items with a type. setUI rebuilds the adapter after each request. A RESULT_OK return
 * from either child screen under request code 111 clears the list and runs the chain again.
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
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torriren.adapter.FeedbackListlAdapter;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.utill.FeedbackModel;
import com.torriren.utill.RootUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackListActivity extends AppCompatActivity {

    int selectedTab = 0;
    RecyclerView rvPoll;

    /**
     * Shared by both tasks and the adapter. Header rows take positions too, so the click handler's
     * position indexes this list directly. Example: 2 received and 3 created items give [Received
     * header, r1, r2, My Feedbacks header, c1, c2, c3], and position 4 opens c1.
     */
    ArrayList<FeedbackModel> arrVotePoll = new ArrayList<>();
    FeedbackListlAdapter FeedbackListlAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);

        // Without a connection no request starts, and the list stays empty until a child screen
        // returns RESULT_OK.
        if (Network_check.isNetAvailable(this))
            new GetFeedbackForResponse().execute();
        else
            Toast.makeText(FeedbackListActivity.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();

        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ib_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CreateFeedbackActivity.class);
                // The creation screen and the detail screen share request code 111, so both kinds
                // of result trigger the same reload.
                startActivityForResult(intent,111);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (RootUtil.checkIsOnline(this)) {
                // Both tasks only add to the list, so it must be emptied before the chain
                // restarts; otherwise headers and items would appear twice.
                arrVotePoll.clear();
                new GetFeedbackForResponse().execute();

            } else
                Toast.makeText(FeedbackListActivity.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called after each of the two requests, even when one failed, so the received section is
     * shown before the created items arrive. Each call makes a new adapter over the same shared
     * list.
     */
    private void setUI() {
        rvPoll = (RecyclerView) findViewById(R.id.rv_poll);
        FeedbackListlAdapter = new FeedbackListlAdapter(this, arrVotePoll, new FeedbackListlAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getApplicationContext(), FeedbackDetailActivity.class);
                // The item is passed as Gson JSON under "fdDetail", the key the detail screen
                // decodes in its onCreate.
                intent.putExtra("fdDetail", new Gson().toJson(arrVotePoll.get(position)));
                startActivityForResult(intent,111);
            }
        });
        rvPoll.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPoll.setAdapter(FeedbackListlAdapter);
    }

    private class getCreatedFeedbackList extends AsyncTask<FeedbackListActivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(FeedbackListActivity... voids) {
            return_data = new Parser("GetCreatedFeedbackList").GetCreatedFeedbackList(new GetUserInfo(FeedbackListActivity.this));
            return null;
        }

        @Override
        protected void onPostExecute(String success) {
            try {
                Object response = return_data;
                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                Log.d("TAG", "getCreatedFeedbackList: " + jsonObject);
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    Type listType = new TypeToken<ArrayList<FeedbackModel>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<FeedbackModel> arrVotePoll_temp = gson.fromJson(String.valueOf(jsonArray), listType);
                    for (FeedbackModel voteModel : arrVotePoll_temp) {
                        // Tagged YourPoll, which the detail screen does not treat as received, so
                        // these items open with the response bar hidden.
                        voteModel.setType(FeedbackListlAdapter.YourPoll);
                        arrVotePoll.add(voteModel);
                    }
                }
            } catch (Exception ex) {
                Toast.makeText(FeedbackListActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // Runs outside the try so the list is redrawn even after a parse failure; the header
            // added in onPreExecute then still shows.
            setUI();

            dialog.dismiss();
            super.onPostExecute(success);
        }

        @Override
        protected void onPreExecute() {
            // Appended at the end because this task starts only after GetFeedbackForResponse has
            // finished adding the received section.
            arrVotePoll.add(new FeedbackModel(FeedbackListlAdapter.Header, "", "My Feedbacks", "", 0, "", ""));
            dialog = new ProgressDialog(FeedbackListActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

    private class GetFeedbackForResponse extends AsyncTask<FeedbackListActivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(FeedbackListActivity... voids) {
            return_data = new Parser("GetFeedbackForResponse").GetFeedbackForResponse(new GetUserInfo(FeedbackListActivity.this));
            return null;
        }

        @Override
        protected void onPostExecute(String success) {
            try {
                Object response = return_data;
                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                Log.d("TAG", "GetFeedbackForResponse: " + jsonObject);
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    Type listType = new TypeToken<ArrayList<FeedbackModel>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<FeedbackModel> arrVotePoll_temp = gson.fromJson(String.valueOf(jsonArray), listType);
                    for (FeedbackModel voteModel : arrVotePoll_temp) {
                        // Tagged ReceiPoll, the type the detail screen checks before showing the
                        // submitter name and the response bar.
                        voteModel.setType(FeedbackListlAdapter.ReceiPoll);
                        arrVotePoll.add(voteModel);
                    }
                }

            } catch (Exception ex) {
                Toast.makeText(FeedbackListActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            setUI();
            dialog.dismiss();
            // load the user's own feedback list after the received ones
            new getCreatedFeedbackList().execute();
            super.onPostExecute(success);
        }

        @Override
        protected void onPreExecute() {
            // On both entry paths the list is empty at this point, after a fresh onCreate or after
            // the clear in onActivityResult, so inserting at index 0 puts this header first.
            arrVotePoll.add(0, new FeedbackModel(FeedbackListlAdapter.Header, "", "Received Feedback", "", 0, "", ""));
            dialog = new ProgressDialog(FeedbackListActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
