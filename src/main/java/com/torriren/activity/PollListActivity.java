/*
 * Shows poll lists fetched from the server in two views on one screen: an active view with polls
 * the user received and polls the user created, and a history view with past polls of both kinds.
 * Each view loads through two chained AsyncTasks that share the activity's arrVotePoll list. The
 * first task puts a "Received Polls" header at the top, appends the received rows and starts the
 * second. The second appends a "My Polls" header and the user's own rows, and both rebuild the
 * adapter when they finish. Every reload clears arrVotePoll first, and a separate task decides
 * from a server reply whether the create button is shown.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.torriren.adapter.PollAdapter;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.utill.PollModel;
import com.torriren.utill.RootUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollListActivity extends AppCompatActivity {
    /**
     * The RecyclerView bound most recently by setUI or setHistoryUI; it points at rv_poll or
     * rv_history_poll depending on which chain ran last.
     */
    RecyclerView rvPoll;
    /**
     * One list shared by all loading tasks and both adapters. After a full load from empty it
     * holds header, received rows, header, own rows. Example: 2 received and 1 own poll give 5
     * entries: the Received Polls header, 2 rows, the My Polls header and 1 row.
     */
    ArrayList<PollModel> arrVotePoll = new ArrayList<PollModel>();
    /**
     * Replaced by a new adapter each time setUI or setHistoryUI runs, so an active-view load
     * creates it twice.
     */
    PollAdapter pollAdapter;
    /**
     * 0 is the active view (rv_poll) and 1 the history view (rv_history_poll). onActivityResult
     * reads it to decide which view to reload.
     */
    int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_list);
        // One network check gates both startup requests. Without a connection the toast appears
        // twice, and neither the lists nor the create-button rights load.
        boolean b = Network_check.isNetAvailable(PollListActivity.this);
        if (b) {
            // Starts the active-view chain. arrVotePoll is still empty on first creation, so no
            // clear is needed before it.
            new getPolls().execute(PollListActivity.this);
        } else {
            Toast.makeText(PollListActivity.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
        }
        if (b) {
            // Runs beside the poll loading and only decides whether ib_plus is visible.
            new getCheckUserRightsForESSAndApp().execute(PollListActivity.this);
        } else {
            Toast.makeText(PollListActivity.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
        }
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.ib_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(PollListActivity.this.getApplicationContext(), CreatePollActivity.class);
                // Request code 111 is shared with the detail screens, so a RESULT_OK from creating
                // a poll reloads the current view in onActivityResult.
                startActivityForResult(in, 111);
            }
        });
        findViewById(R.id.llPollTab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any tap on llPollTab flips the view, whichever half was tapped: from 0 it goes
                // to 1 (history), and from 1 back to 0.
                if (selectedTab == 0) {
                    selectedTab = 1;
                } else {
                    selectedTab = 0;
                }
                if (selectedTab == 0) {
                    ((TextView) findViewById(R.id.tvActive)).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_white_round_corner));
                    ((TextView) findViewById(R.id.tvHistory)).setBackground(null);
                    // Only visibility changes here; the adapter of the shown view is rebuilt when
                    // the load task finishes.
                    findViewById(R.id.rv_poll).setVisibility(View.VISIBLE);
                    findViewById(R.id.rv_history_poll).setVisibility(View.GONE);
                    boolean b = Network_check.isNetAvailable(getApplicationContext());
                    if (b) {
                        // Clearing before the task runs keeps old rows out. getPolls inserts its
                        // header at index 0 and appends its rows, so anything left over would stay
                        // mixed in below them.
                        arrVotePoll.clear();
                        new getPolls().execute(PollListActivity.this);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ((TextView) findViewById(R.id.tvHistory)).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_white_round_corner));
                    ((TextView) findViewById(R.id.tvActive)).setBackground(null);
                    findViewById(R.id.rv_poll).setVisibility(View.GONE);
                    findViewById(R.id.rv_history_poll).setVisibility(View.VISIBLE);
                    // Without a connection nothing is cleared and no load starts, so the newly
                    // shown view keeps whatever it displayed before, possibly nothing.
                    boolean b = Network_check.isNetAvailable(getApplicationContext());
                    if (b) {
                        arrVotePoll.clear();
                        new getPollsHistory().execute(PollListActivity.this);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Binds rvPoll to rv_poll and gives it a new vertical PollAdapter over arrVotePoll. A tapped
     * row is serialised to JSON with Gson and passed to PollDetailActivity as "pollDetail", using
     * request code 111.
     */
    private void setUI() {
        rvPoll = (RecyclerView) findViewById(R.id.rv_poll);
        pollAdapter = new PollAdapter(PollListActivity.this, arrVotePoll, new PollAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any exception while building or starting the intent is caught, such as a
                // position outside arrVotePoll, and then the tap does nothing.
                try {
                    Intent in = new Intent(getApplicationContext(), PollDetailActivity.class);
                    in.putExtra("pollDetail", new Gson().toJson(arrVotePoll.get(position)));
                    startActivityForResult(in, 111);
                } catch (Exception ex) {
                }
            }
        });
        rvPoll.setLayoutManager(new LinearLayoutManager(PollListActivity.this, LinearLayoutManager.VERTICAL, false));
        rvPoll.setAdapter(pollAdapter);
    }

    /**
     * Same as setUI but for rv_history_poll. Its click handler also sets "pollHistortDetail" to
     * "yes" and has no try/catch, so an exception while opening the detail screen is not caught
     * here.
     */
    private void setHistoryUI() {
        rvPoll = (RecyclerView) findViewById(R.id.rv_history_poll);
        pollAdapter = new PollAdapter(PollListActivity.this, arrVotePoll, new PollAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent in = new Intent(getApplicationContext(), PollDetailActivity.class);
                in.putExtra("pollDetail", new Gson().toJson(arrVotePoll.get(position)));
                in.putExtra("pollHistortDetail", "yes");
                startActivityForResult(in, 111);
            }
        });
        rvPoll.setLayoutManager(new LinearLayoutManager(PollListActivity.this, LinearLayoutManager.VERTICAL, false));
        rvPoll.setAdapter(pollAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 111 act here, from CreatePollActivity or PollDetailActivity.
        // Any result code other than RESULT_OK, such as a cancelled screen, leaves the list as it
        // is.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                // RootUtil.checkIsOnline is checked first and Network_check.isNetAvailable again
                // inside each branch. Each failed check shows its own toast.
                if (RootUtil.checkIsOnline(PollListActivity.this)) {
                    // selectedTab is not changed here, so the view the user was on is reloaded
                    // with the same clear-then-load order as the tab toggle.
                    if (selectedTab == 0) {
                        findViewById(R.id.rv_poll).setVisibility(View.VISIBLE);
                        findViewById(R.id.rv_history_poll).setVisibility(View.GONE);
                        boolean b = Network_check.isNetAvailable(getApplicationContext());
                        if (b) {
                            arrVotePoll.clear();
                            new getPolls().execute(PollListActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        findViewById(R.id.rv_poll).setVisibility(View.GONE);
                        findViewById(R.id.rv_history_poll).setVisibility(View.VISIBLE);
                        boolean b = Network_check.isNetAvailable(getApplicationContext());
                        if (b) {
                            arrVotePoll.clear();
                            new getPollsHistory().execute(PollListActivity.this);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(PollListActivity.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * First step of the active-view chain: fetches polls for the user to vote on, adds them after
     * a "Received Polls" header, then starts getMyPolls.
     */
    private class getPolls extends AsyncTask<PollListActivity, Integer, String> {
        /**
         * Created and shown in onPreExecute, dismissed in onPostExecute. It cannot be cancelled,
         * so the screen stays blocked until the request returns.
         */
        private ProgressDialog dialog;
        /**
         * Server reply, written on the background thread and read in onPostExecute. The task's
         * String result is always null and is not used.
         */
        private Object return_data;

        @Override
        protected String doInBackground(PollListActivity... Activity) {
            return_data = new Parser("GetPollForVote").GetPollForVote(new GetUserInfo(PollListActivity.this));
            return null;
        }

        protected void onPostExecute(String temp2) {
            try {
                // If return_data is null, String.valueOf yields "null", which is not a JSON
                // object. JSONObject then throws, the catch shows the error toast, and no rows are
                // added.
                String return_msg = String.valueOf(return_data);
                JSONObject jsonobject = new JSONObject(String.valueOf(return_msg));
                // Rows come from the "Table" array; a reply without that key also ends in the
                // catch.
                JSONArray jsonArray = jsonobject.getJSONArray("Table");
                // An empty Table adds no rows, leaving just the header for this section.
                if (jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic type ArrayList<PollModel>, so Gson builds
                    // PollModel objects and not plain maps.
                    Type type = new TypeToken<ArrayList<PollModel>>() {
                    }.getType();
                    ArrayList<PollModel> pollModelArrayList = gson.fromJson(String.valueOf(jsonArray), type);
                    for (PollModel pollModel : pollModelArrayList) {
                        // Tags each row with PollAdapter.ReceiPoll; getMyPolls tags its rows
                        // PollAdapter.YourPoll instead.
                        pollModel.setType(PollAdapter.ReceiPoll);
                        arrVotePoll.add(pollModel);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(PollListActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // These steps run even after a failure, so the view is rebuilt, the dialog closes and
            // the second request still starts.
            setUI();
            dialog.dismiss();
            // Started only here, after the received rows are in the list. Starting it earlier
            // would let its header and rows be appended ahead of the received ones.
            new getMyPolls().execute(PollListActivity.this);
            super.onPostExecute(temp2);
        }

        @Override
        protected void onPreExecute() {
            // Inserted at index 0 so the header tops the list; callers clear the list before this
            // task runs.
            arrVotePoll.add(0, new PollModel(PollAdapter.Header, "", "Received Polls", "", "", "", "", "", "", 0, ""));
            dialog = new ProgressDialog(PollListActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

    /**
     * Second step of the active-view chain: appends a "My Polls" header and the polls this user
     * created, then rebuilds the adapter over the complete list.
     */
    private class getMyPolls extends AsyncTask<PollListActivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(PollListActivity... Activity) {
            return_data = new Parser("GetCreatedPollList").GetCreatedPollList(new GetUserInfo(PollListActivity.this));
            return null;
        }

        protected void onPostExecute(String temp2) {
            try {
                // Same reply handling as getPolls: a null or malformed reply ends in the error
                // toast, with only the header added.
                String return_msg = String.valueOf(return_data);
                JSONObject jsonobject = new JSONObject(String.valueOf(return_msg));
                JSONArray jsonArray = jsonobject.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<PollModel>>() {
                    }.getType();
                    ArrayList<PollModel> pollModelArrayList = gson.fromJson(String.valueOf(jsonArray), type);
                    for (PollModel pollModel : pollModelArrayList) {
                        pollModel.setType(PollAdapter.YourPoll);
                        arrVotePoll.add(pollModel);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(PollListActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // Ends the active-view chain; no further task starts, so the list now holds both
            // sections.
            dialog.dismiss();
            setUI();
            super.onPostExecute(temp2);
        }

        @Override
        protected void onPreExecute() {
            // Appended, not inserted, so it follows the received rows that getPolls added.
            arrVotePoll.add(new PollModel(PollAdapter.Header, "", "My Polls", "", "", "", "", "", "", 0, ""));
            dialog = new ProgressDialog(PollListActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

    /**
     * History counterpart of getPolls: fetches past received polls, adds them after a "Received
     * Polls" header, shows them through setHistoryUI, then starts getPollsCreatedHistory.
     */
    private class getPollsHistory extends AsyncTask<PollListActivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(PollListActivity... Activity) {
            return_data = new Parser("GetPollHistory").getPollsHistory(new GetUserInfo(PollListActivity.this));
            return null;
        }

        protected void onPostExecute(String temp2) {
            try {
                String return_msg = String.valueOf(return_data);
                JSONObject jsonobject = new JSONObject(String.valueOf(return_msg));
                // Logs the raw reply and the list size, which is 1 here when the list was cleared
                // before the header was added.
                Log.d("TAG", "getPollsHistory: " + jsonobject + "  " + arrVotePoll.size());
                JSONArray jsonArray = jsonobject.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<PollModel>>() {
                    }.getType();
                    ArrayList<PollModel> pollModelArrayList = gson.fromJson(String.valueOf(jsonArray), type);
                    for (PollModel pollModel : pollModelArrayList) {
                        // History rows also use PollAdapter.ReceiPoll. The history state reaches
                        // the detail screen through the "pollHistortDetail" extra that
                        // setHistoryUI adds.
                        pollModel.setType(PollAdapter.ReceiPoll);
                        arrVotePoll.add(pollModel);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(PollListActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            setHistoryUI();
            dialog.dismiss();
            // Chained here so the "My Polls" header and the user's past polls land after the
            // received history rows.
            new getPollsCreatedHistory().execute(PollListActivity.this);
            super.onPostExecute(temp2);
        }

        @Override
        protected void onPreExecute() {
            arrVotePoll.add(0, new PollModel(PollAdapter.Header, "", "Received Polls", "", "", "", "", "", "", 0, ""));
            dialog = new ProgressDialog(PollListActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

    /**
     * Last step of the history chain: appends a "My Polls" header and the user's own past polls,
     * tagged PollAdapter.YourPoll, then rebuilds the history adapter over the complete list.
     */
    private class getPollsCreatedHistory extends AsyncTask<PollListActivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(PollListActivity... Activity) {
            return_data = new Parser("GetCreatedPollHistory").GetCreatedPollHistory(new GetUserInfo(PollListActivity.this));
            return null;
        }

        protected void onPostExecute(String temp2) {
            try {
                String return_msg = String.valueOf(return_data);
                JSONObject jsonobject = new JSONObject(String.valueOf(return_msg));
                // The logged size counts both headers and the received history rows already in the
                // list.
                Log.d("TAG", "getPollsCreatedHistory: " + jsonobject + " " + arrVotePoll.size());
                JSONArray jsonArray = jsonobject.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<PollModel>>() {
                    }.getType();
                    ArrayList<PollModel> pollModelArrayList = gson.fromJson(String.valueOf(jsonArray), type);
                    for (PollModel pollModel : pollModelArrayList) {
                        pollModel.setType(PollAdapter.YourPoll);
                        arrVotePoll.add(pollModel);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(PollListActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            setHistoryUI();
            dialog.dismiss();
            super.onPostExecute(temp2);
        }

        @Override
        protected void onPreExecute() {
            arrVotePoll.add(new PollModel(PollAdapter.Header, "", "My Polls", "", "", "", "", "", "", 0, ""));
            dialog = new ProgressDialog(PollListActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

    /**
     * Asks the server whether the user holds the right named by the fixed code passed below.
     * ib_plus is shown only when the first Table row has Rights_Exist equal to "1".
     */
    private class getCheckUserRightsForESSAndApp extends AsyncTask<PollListActivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(PollListActivity... Activity) {
            return_data = new Parser("CheckUserRightsForESSAndApp").getCheckUserRightsForESSAndApp(new GetUserInfo(PollListActivity.this), "TRN228");
            return null;
        }

        protected void onPostExecute(String temp2) {
            try {
                String return_msg = String.valueOf(return_data);
                JSONObject jsonobject = new JSONObject(String.valueOf(return_msg));
                JSONArray jsonArray = jsonobject.getJSONArray("Table");
                // With an empty Table neither branch runs, so ib_plus keeps its visibility from
                // the layout.
                if (jsonArray.length() > 0) {
                    // Any value other than the string "1", such as "0", hides the button.
                    if (jsonArray.getJSONObject(0).getString("Rights_Exist").equals("1")) {
                        findViewById(R.id.ib_plus).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.ib_plus).setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // A null or malformed reply also leaves ib_plus as the layout set it.
                Toast.makeText(PollListActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(temp2);
        }

        /**
         * No progress dialog is shown for this request, so it never blocks the screen.
         */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
