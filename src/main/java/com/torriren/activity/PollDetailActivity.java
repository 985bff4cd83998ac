/*
 * Shows one poll passed in as JSON through the launching intent, lets the user vote on it or end
 * or revoke it, and displays per-option analysis and target-audience details fetched from the
 * server. onCreate parses the intent into pollModel and calls setUI. setUI builds the option list,
 * marks an existing vote through checkVoted, picks which cards and buttons are visible from the
 * poll type and the history flag, and then starts getPollAnalitics. That task fills the analysis
 * list and stores response rows in arrPollResponse, which the analysis item click later forwards
 * to PollResponseActivity. The submit, end and revoke tasks each send one request through Parser.
 * On a non-null reply each shows a dialog whose Ok button returns RESULT_OK and closes the screen.
 */
package com.torriren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.custome.CustomDialogClass;
import com.syvenix.sqlitedb.GetUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torriren.R;
import com.torriren.adapter.PollAdapter;
import com.torriren.adapter.PollDetailAnaliticAdapter;
import com.torriren.adapter.PollDetailOptionAdapter;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.utill.PollModel;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for a single poll; onClick dispatches by view id to submit, back or the end/revoke popup,
 * and four inner AsyncTasks do the network work, reading the shared pollModel and
 * selectedPollOption fields.
 */
public class PollDetailActivity extends AppCompatActivity implements View.OnClickListener {
    TextView pollQuestion, pollendtime, pollTotalVote;
    RecyclerView rvOptionsList, rvAnliticListl;
    LinearLayout llPollAnalitic;
    Button btnSubmit;
    /**
     * Holds the text of the tapped option, not its index; an empty string means nothing was
     * chosen, and onClick blocks submission in that case.
     */
    String selectedPollOption="";
    TextView tvPollAlready,tvtarget;
    PollModel pollModel;
    /**
     * Starts empty and is replaced only when the server returns a non-empty Table1, so a tap on an
     * analysis row before the fetch finishes forwards an empty list.
     */
    private ArrayList<PollModel> arrPollResponse=new ArrayList<>();
    /**
     * Set only when the "pollHistortDetail" extra equals "yes"; any other value, or a missing
     * extra, leaves it false.
     */
    boolean isFromHistory=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_detail);
        pollQuestion = findViewById(R.id.tvPollQuestion);
        pollendtime = findViewById(R.id.tvEndTime);
        pollTotalVote = findViewById(R.id.tvTotalVote);
        rvOptionsList = findViewById(R.id.rvPollOptons);
        rvAnliticListl = findViewById(R.id.rvPollAnalitic);
        llPollAnalitic = findViewById(R.id.llPollAnalitic);
        tvPollAlready = findViewById(R.id.tvPollAlready);
        btnSubmit = findViewById(R.id.btnSubmit);
        tvtarget = findViewById(R.id.tvtarget);
        // Without extras, setUI never runs and the layout stays unfilled; setUI dereferences
        // pollModel, so the "pollDetail" extra is expected whenever extras exist.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pollModel = new Gson().fromJson(getIntent().getStringExtra("pollDetail"), PollModel.class);
            if (getIntent().getStringExtra("pollHistortDetail")!=null) {
                // The comparison is exact and case-sensitive, so "Yes" leaves the screen in the
                // non-history mode.
                isFromHistory=getIntent().getStringExtra("pollHistortDetail").equals("yes");
            }
            Log.d("TAG", "onCreate 1: " + new Gson().toJson(pollModel));
          // setUI must run after every view lookup above, because it writes to those fields
          // straight away.
          setUI();
        }
    }

    private void setUI() {
        pollQuestion.setText(pollModel.getQuestion());
        // This raw end date is a first value only: the ReceiPoll branch overwrites it in every
        // case, while the other branch overwrites it only for polls created by the user, so polls
        // that are neither keep this text.
        pollendtime.setText(pollModel.getPollEndDate());
        // The menu button appears if either permission is 1; showPopupWindow then hides whichever
        // single entry is not allowed.
        if(pollModel.getAllowToRevoke()==1||pollModel.getAllowToEndPoll()==1){
            findViewById(R.id.ib_plus).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.ib_plus).setVisibility(View.GONE);
        }
        // Final so the click listener can index into it; its order (option1 to option4, skipping
        // null or empty ones) is the order of positions the adapter reports back.
        final ArrayList<String> options = new ArrayList<>();
        // Becomes true at the first option equal to the stored vote, and the guards on options 2
        // to 4 then skip checkVoted. Example: with vote "B" and options "A", "B", "C", option1
        // gives false, option2 gives true, and option3 is never checked. An empty vote skips every
        // check.
        boolean isThisVoter=false;
        if (pollModel.getOption1() != null && !pollModel.getOption1().isEmpty()) {
            options.add(pollModel.getOption1());
            if (!pollModel.getMyVote().isEmpty()) {//option already selected
               isThisVoter=checkVoted(pollModel.getOption1());
            }
        }
        if (pollModel.getOption2()!=null&&!pollModel.getOption2().isEmpty()){
            options.add(pollModel.getOption2());
            if (!isThisVoter) {
                if (!pollModel.getMyVote().isEmpty()) {//option already selected
                    isThisVoter=checkVoted(pollModel.getOption2());
                }
            }
        }
        if (pollModel.getOption3()!=null&&!pollModel.getOption3().isEmpty()) {
            options.add(pollModel.getOption3());
            if (!isThisVoter) {
                if (!pollModel.getMyVote().isEmpty()) {//option already selected
                    isThisVoter=checkVoted(pollModel.getOption3());
                }
            }
        }
        if (pollModel.getOption4()!=null&&!pollModel.getOption4().isEmpty()) {
            options.add(pollModel.getOption4());
            if (!isThisVoter) {
                if (!pollModel.getMyVote().isEmpty()) {//option already selected
                    isThisVoter=checkVoted(pollModel.getOption4());
                }
            }
        }

        // The boolean arguments say whether selection is allowed (only for ReceiPoll polls outside
        // history) and whether the user already voted; the stored vote is passed along too.
        rvOptionsList.setAdapter(new PollDetailOptionAdapter(PollDetailActivity.this, options, new PollDetailOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only ReceiPoll polls record a selection; any exception from the lookup is
                // swallowed and the previous selection stays.
                try {
                    if (pollModel.getType()==PollAdapter.ReceiPoll) {
                        selectedPollOption = options.get(position);
                    }
                }catch (Exception e){

                }
            }
        }, !isFromHistory&&pollModel.getType()==PollAdapter.ReceiPoll,isThisVoter,pollModel.getMyVote()));

        // The submit button shows only for a ReceiPoll poll that is outside history and has no
        // matching vote.
        if (pollModel.getType()==PollAdapter.ReceiPoll) {//incoming type
            if(isFromHistory){
                btnSubmit.setVisibility(View.GONE);
            }else if (isThisVoter) {
                btnSubmit.setVisibility(View.GONE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
            }
            String currentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            findViewById(R.id.cvEndTime).setVisibility(View.VISIBLE);
            findViewById(R.id.cvTotalvote).setVisibility(View.VISIBLE);
            // In history mode the total-vote card is hidden and the end text becomes "Poll end on"
            // plus the date as reformatted by getFromatDate. Otherwise the total vote and the
            // remaining-time text are shown.
            if(isFromHistory){
                findViewById(R.id.cvTotalvote).setVisibility(View.GONE);
                pollendtime.setText("Poll end on "+getFromatDate(pollModel.getPollEndDate()));
            }else {
                pollTotalVote.setText("Total Vote : "+pollModel.getTotalVote());
                pollendtime.setText(pollModel.getPollEndAfter());
            }
            // For ReceiPoll polls the analysis list is visible only in history mode, so a live
            // poll shows just its options and submit button.
            if (isFromHistory) {
                llPollAnalitic.setVisibility(View.VISIBLE);
                findViewById(R.id.cvTotalvote).setVisibility(View.GONE);
            }else llPollAnalitic.setVisibility(View.GONE);
        } else {//sent type
            // Other poll types never vote here, so submit is hidden and the analysis list is
            // always shown.
            btnSubmit.setVisibility(View.GONE);
            pollTotalVote.setText("Total Vote : "+pollModel.getTotalVote());
            // Only the poll's creator gets the end-time card; a poll flagged as ended shows its
            // formatted end date, and an open one shows its remaining time.
            if(pollModel.getCreatedByOwn()==1) {
                findViewById(R.id.cvEndTime).setVisibility(View.VISIBLE);
                findViewById(R.id.cvTotalvote).setVisibility(View.VISIBLE);
                if(pollModel.getPollEnded_Ind()==1){
                    pollendtime.setText("Poll end on "+getFromatDate(pollModel.getPollEndDate()));
                }else {
                    pollendtime.setText(pollModel.getPollEndAfter());
                }
            }
            if(isFromHistory){
                findViewById(R.id.cvTotalvote).setVisibility(View.GONE);
            }else {
                findViewById(R.id.cvTotalvote).setVisibility(View.VISIBLE);
            }
            llPollAnalitic.setVisibility(View.VISIBLE);
        }
        // The analysis fetch runs for both poll types; when offline only a toast appears, and the
        // analysis list, target text and arrPollResponse stay unfilled.
        if (Network_check.isNetAvailable(this)) {//for net enabled
            new getPollAnalitics().execute();
        } else {//net not connected
            Toast.makeText(this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Besides returning the match, this hides submit on a match and shows the already-voted label
     * only for ReceiPoll polls outside history. The comparison is exact string equality.
     */
    private boolean checkVoted(String optionName){
        if (optionName.equals(pollModel.getMyVote())) {
            btnSubmit.setVisibility(View.GONE);
            if(!isFromHistory){
                if(pollModel.getType()==PollAdapter.ReceiPoll){
                tvPollAlready.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }else {
            return false;
        }
    }
    /**
     * Parses a timestamp with a numeric zone offset such as "+0530" and returns only its
     * year-month-day part; if parsing fails, the input string is returned unchanged.
     */
    private String getFromatDate(String date){
        String currentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Calendar.getInstance().getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",Locale.ENGLISH);
        try {
            Date date1 = formatter.parse(date);
            // Formatting uses the device's default time zone, so the day shown can differ from the
            // one written in the input when the offsets differ across midnight.
            date=new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH).format(date1);
        } catch (Exception e) {
        }
        return date;
    }
    /**
     * Searches the server rows for the first one whose Poll_Response equals the given option text
     * (passed in as pollId); later duplicates are ignored and a null argument never matches.
     */
    private PollModel getItInPoll(String pollId,ArrayList<PollModel> arrList){
        for (PollModel poll:arrList) {
            if (poll.getPoll_Response()!=null) {
                if (Objects.equals(poll.getPoll_Response(), pollId)) {
                    return poll;
                }
            }
        }
        // The placeholder keeps one analysis row per option in option order even when no server
        // row matches; its empty Poll_Response makes its row ignore taps.
        return new PollModel(Double.valueOf(0), "","");//default item
    }
    //handles submit, back and menu clicks
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Guards against sending an empty vote when no option was tapped.
                if(selectedPollOption.isEmpty()) {
                    showError("Please select option before submit your poll.");
                }else {
                    new addPoll().execute();
                }
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_plus:
                showPopupWindow();
                break;
            default:
                break;
        }

    }

    public void showError(String msg){
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(msg)
                .setNegativeButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Shows a focusable popup anchored below the menu button. Each entry first closes the popup,
     * then opens CustomDialogClass, whose callback passes the entered remark to the matching end
     * or revoke task.
     */
    public void showPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_poll, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(findViewById(R.id.ib_plus));
        TextView endPoll=popupView.findViewById(R.id.tvEndPoll);
        TextView revokePoll=popupView.findViewById(R.id.tvRevokePoll);
        // Only a value of exactly 0 hides an entry, so any other flag value leaves it visible.
        if(pollModel.getAllowToEndPoll()==0){
            endPoll.setVisibility(View.GONE);
        }
        if(pollModel.getAllowToRevoke()==0){
            revokePoll.setVisibility(View.GONE);
        }
        endPoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                    new CustomDialogClass(v.getContext(), new CustomDialogClass.OnItemClickListener() {
                        @Override
                        public void onItemClick(String remark) {

                            new addEndPoll(remark).execute();
                        }
                    }).show();
            }
        });
        revokePoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                    new CustomDialogClass(v.getContext(), new CustomDialogClass.OnItemClickListener() {
                        @Override
                        public void onItemClick(String remark) {
                            new addRevokePoll(remark).execute();
                        }
                    }).show();
            }
        });
    }
    //get poll detail and analysis async process
    private class getPollAnalitics extends AsyncTask<PollDetailActivity, Integer, String> {
        /**
         * Written on the background thread and read in onPostExecute, which AsyncTask runs on the
         * main thread after doInBackground ends.
         */
        private Object return_data;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(PollDetailActivity... paras) {
            // Requests detail and analysis for this poll id with the current user's info; the
            // result is kept raw and parsed later on the main thread.
            return_data = new Parser("GetPollDetailAndAnalysis").GetPollDetailAndAnalysis(new GetUserInfo(PollDetailActivity.this), pollModel.getPoll_Id());
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(final String result) {
            try {
                // A null reply becomes the string "null", which JSONObject rejects, so it falls
                // into the catch and shows the error toast.
                String dataString = String.valueOf(return_data);
                JSONObject reader = new JSONObject(dataString);
                // A missing "Table" key throws and skips the Table1 parsing below as well, because
                // both sit in one try block.
                JSONArray jsonArray = reader.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<PollModel>>() {
                    }.getType();
                    final ArrayList<PollModel> arrayList = gson.fromJson(String.valueOf(jsonArray), type);
                    final ArrayList<PollModel> arrAnalitic=new ArrayList<>();
                        // Options 1 and 2 are looked up unconditionally while 3 and 4 need
                        // non-empty text, so a three-option poll yields three analysis rows.
                        arrAnalitic.add(getItInPoll(pollModel.getOption1(),arrayList));
                        arrAnalitic.add(getItInPoll(pollModel.getOption2(),arrayList));

                   if(pollModel.getOption3()!=null&&!pollModel.getOption3().isEmpty())
                        arrAnalitic.add(getItInPoll(pollModel.getOption3(),arrayList));
                    if(pollModel.getOption4()!=null&&!pollModel.getOption4().isEmpty())
                        arrAnalitic.add(getItInPoll(pollModel.getOption4(),arrayList));

                    rvAnliticListl.setAdapter(new PollDetailAnaliticAdapter(getApplicationContext(), arrAnalitic, new PollDetailAnaliticAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            try {
                                if (pollModel.getShowPollVoteDetails()==1) {
                                    if(!arrAnalitic.get(position).getPoll_Response().isEmpty()) {
                                        startActivity(new Intent(getApplicationContext(), PollResponseActivity.class).putExtra("pollResponse", new Gson().toJson(arrPollResponse)).putExtra("pollId", arrAnalitic.get(position).getPoll_Response()));
                                    }
                                }
                            } catch (Exception e) {

                            }

                        }
                    }));
                    if (arrayList.size()>0) {
                       if(pollModel.getCreatedByOwn()==1) {
                           tvtarget.setVisibility(View.VISIBLE);
                           // Every target-audience field is taken from the first row only.
                           if(arrayList.get(0).getTargetAudianceAll() == 1){
                               tvtarget.setText(Html.fromHtml("<b>Target Audience: All</b>"));
                           }else {
                               tvtarget.setText(Html.fromHtml("<b>Target Audience:    Specific</b><br><br><b>Companies:</b>    "+arrayList.get(0).getTargetCompany()+
                                       "<br><br><b>Branches:</b> "+arrayList.get(0).getTargetBranch()+"<br><br><b>Departments:</b> "+arrayList.get(0).getTargetDepatment()+
                                       "<br><br><b>Designations:</b>    "+arrayList.get(0).getTargetDesignation()+"<br><br><b>Gender:</b>  "+arrayList.get(0).getTargetGender()+"<br>"));
                           }
                       }else {
                           tvtarget.setVisibility(View.GONE);
                       }
                    }
                }
                // Table1 replaces arrPollResponse only when it has rows; an empty array keeps the
                // previous list.
                JSONArray jsonArray1 = reader.getJSONArray("Table1");
                if (jsonArray1.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<PollModel>>() {
                    }.getType();
                    arrPollResponse = gson.fromJson(String.valueOf(jsonArray1), type);
                }
            } catch (Exception e) {
                Toast.makeText(PollDetailActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // Placed after the try/catch so the blocking progress dialog closes on both success
            // and failure.
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Not cancelable by back press or outside touch, so the user cannot act on the screen
            // until onPostExecute dismisses it.
            dialog = new ProgressDialog(PollDetailActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
    //end poll in async task
    private class addEndPoll extends AsyncTask<PollDetailActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;
        /**
         * The remark typed into CustomDialogClass, sent with the poll id.
         */
        String remark;
        public addEndPoll(String remark){
            this.remark=remark;
        }
        @Override
        protected String doInBackground(PollDetailActivity... paras) {
            // Sends the end request for the current poll id.
            return_data = new Parser("SavePollEnd").SavePollEnd(new GetUserInfo(PollDetailActivity.this), pollModel.getPoll_Id(),remark);
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(final String result) {
            try {
                // Only a null reply counts as failure; any non-null reply is treated as success
                // without reading its content.
                if (return_data == null) throw new Exception("No reply");
                AlertDialog.Builder builder = new AlertDialog.Builder(PollDetailActivity.this);
                builder.setCancelable(false);
                builder.setMessage("Poll End successfully");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // RESULT_OK with an empty intent tells the starting activity the poll
                        // changed; finish runs only after the user taps Ok.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
                builder.show();
            } catch (Exception e) {
                Toast.makeText(PollDetailActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // Dismissed after either outcome so the progress dialog never stays open.
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(PollDetailActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
    //revoke poll in async task
    private class addRevokePoll extends AsyncTask<PollDetailActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;
        /**
         * The remark from the revoke dialog, sent with the poll id.
         */
        String remark;
        public addRevokePoll(String remark){
            this.remark=remark;
        }
        @Override
        protected String doInBackground(PollDetailActivity... paras) {
            // Sends the revoke request for the current poll id.
            return_data = new Parser("RevokePoll").RevokePoll(new GetUserInfo(PollDetailActivity.this), pollModel.getPoll_Id(),remark);
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(final String result) {
            try {
                // As with ending, any non-null reply is treated as success.
                if (return_data == null) throw new Exception("No reply");
                AlertDialog.Builder builder = new AlertDialog.Builder(PollDetailActivity.this);
                builder.setCancelable(false);
                builder.setMessage("Revoke poll successfully");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // Same result contract as the end task: RESULT_OK, then finish after Ok.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
                builder.show();
            } catch (Exception e) {
                Toast.makeText(PollDetailActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(PollDetailActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
    //submit poll in async task
    private class addPoll extends AsyncTask<PollDetailActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(PollDetailActivity... paras) {
            // Sends the chosen option's text, not its position, as the vote; onClick only starts
            // this task when that text is non-empty.
            return_data = new Parser("SavePollForVote").SavePollForVote(new GetUserInfo(PollDetailActivity.this), pollModel.getPoll_Id(), selectedPollOption);
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(final String result) {
            try {
                // A null reply shows the error toast and leaves the screen open so the user can
                // retry.
                if (return_data == null) throw new Exception("No reply");
                AlertDialog.Builder builder = new AlertDialog.Builder(PollDetailActivity.this);
                builder.setCancelable(false);
                builder.setMessage("Poll response submitted successfully");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // Returning RESULT_OK tells the caller the vote went through before the
                        // screen closes.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
                builder.show();
            } catch (Exception e) {
                Toast.makeText(PollDetailActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(PollDetailActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Returns whole days from start_date to end_date, with both parsed in the same offset-aware
     * pattern.
     */
    public int findDifference(String start_date,
                                     String end_date)
    {
        // SimpleDateFormat converts the
        // string format to date object
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",Locale.ENGLISH);
       int diffInDays=0;
        try {
            // Try Construct the two dates
            Date d1 = sdf.parse(start_date);
            Date d2 = sdf.parse(end_date);

            // A negative difference means end_date is before start_date.
            long difference_In_Time = d2.getTime() - d1.getTime();
           // TimeUnit.convert truncates toward zero, so 36 hours gives 1 and minus 36 hours gives
           // -1.
           diffInDays =
                    (int)TimeUnit.DAYS.convert(difference_In_Time, TimeUnit.MILLISECONDS);

            return diffInDays;
        }

        // Catch the Exception
        catch (ParseException e) {
            // Only ParseException is caught; an unparsable input returns 0, which looks the same
            // as a difference under one day.
            return diffInDays;
        }
    }
}
