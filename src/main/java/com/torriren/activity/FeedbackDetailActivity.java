/*
 * Shows one feedback item handed over as JSON by the list screen, loads its responses from the
 * server, and lets the user either post a response or revoke the item, depending on whether it was
 * received or created. onCreate decodes the extra into feedbackModel, which every background task
 * reads for the feedback id, and then starts getFeedbackDetail, whose reply fills the RecyclerView
 * and the send-to label. Each server call runs in an AsyncTask: doInBackground only stores the raw
 * reply in return_data, and onPreExecute and onPostExecute run on the UI thread to show a blocking
 * progress dialog, update views and dismiss the dialog. A saved response reloads the detail, and a
 * revoke ends the screen with RESULT_OK.
 */
package com.torriren.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.custome.CustomDialogClass;
import com.syvenix.sqlitedb.GetUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torriren.adapter.FeedbackDetailListlAdapter;
import com.torriren.adapter.FeedbackListlAdapter;
import com.torriren.support.Parser;
import com.torriren.utill.FeedbackDetailModel;
import com.torriren.utill.FeedbackModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackDetailActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvFeedback, tvSendTo;
    RecyclerView rvFeedbackReponse;
    LinearLayout llSendResp;
    /**
     * Assigned only in onCreate from the "fdDetail" extra; every task below reads its feedback id,
     * so none of them can run before that extra has been decoded.
     */
    FeedbackModel feedbackModel;
    ImageView ib_plus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);

        tvFeedback = (TextView) findViewById(R.id.tvFeedback);
        tvSendTo = (TextView) findViewById(R.id.tvSendTo);
        rvFeedbackReponse = (RecyclerView) findViewById(R.id.rvFeedbackReponse);
        llSendResp = (LinearLayout) findViewById(R.id.llSendResp);
        ib_plus = (ImageView) findViewById(R.id.ib_plus);

        // The extra must hold a FeedbackModel serialized with Gson, as the list screen does when
        // an item is tapped; without extras no request starts and the views keep their layout
        // values.
        if (getIntent() != null && getIntent().getExtras() != null) {
            feedbackModel = new Gson().fromJson(getIntent().getStringExtra("fdDetail"), FeedbackModel.class);
            // onPostExecute is posted to the main thread and so cannot run until onCreate returns,
            // which means the button visibility and feedback text set below are already in place
            // when the reply is applied.
            new getFeedbackDetail().execute();

            // The revoke button is shown only when revokeInd is exactly 1; any other value,
            // including 0, hides it.
            if (feedbackModel.getRevokeInd() == 1) {
                ib_plus.setVisibility(View.VISIBLE);
            } else {
                ib_plus.setVisibility(View.GONE);
            }

            Log.d("TAG", "onCreate: " + new Gson().toJson(feedbackModel));
            tvFeedback.setText(feedbackModel.getFeedback());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ivSend:
                EditText edResponse = (EditText) findViewById(R.id.edResponse);
                if (!edResponse.getText().toString().isEmpty()) {
                    new SaveFeedbackResponse(edResponse.getText().toString()).execute();
                } else
                    Toast.makeText(this, "Please enter response", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ib_plus:
                this.showPopupWindow();
                break;
        }
    }

    /**
     * Inflates a fresh popup from popup_poll on each call, anchored below the revoke button, and
     * passes true as the focusable flag. The end option is hidden and the other entry is
     * relabelled "Revoke". Tapping it closes the popup and opens CustomDialogClass to collect a
     * remark, and only that dialog's callback starts addRevokePoll.
     */
    public void showPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_poll, null);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(findViewById(R.id.ib_plus));

        TextView tvEndPoll = (TextView) view.findViewById(R.id.tvEndPoll);
        tvEndPoll.setVisibility(View.GONE);

        TextView tvRevokePoll = (TextView) view.findViewById(R.id.tvRevokePoll);
        tvRevokePoll.setText("Revoke");

        tvRevokePoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                CustomDialogClass customDialogClass = new CustomDialogClass(v.getContext(), new CustomDialogClass.OnItemClickListener() {
                    @Override
                    public void onItemClick(String remark) {
                        new addRevokePoll(remark).execute();
                    }
                });

                customDialogClass.show();
            }
        });
    }

    /**
     * Builds a new adapter on every call, so a reload after saving a response replaces the shown
     * rows instead of adding to them.
     */
    private void setUI(ArrayList<FeedbackDetailModel> arrVotePoll) {
        FeedbackDetailListlAdapter feedbackListlAdapter = new FeedbackDetailListlAdapter(this, arrVotePoll);
        rvFeedbackReponse.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFeedbackReponse.setAdapter(feedbackListlAdapter);
    }

    /**
     * Fetches the responses for feedbackModel.FeedBack_Id. doInBackground returns null, and the
     * reply reaches onPostExecute only through the return_data field.
     */
    private class getFeedbackDetail extends AsyncTask<FeedbackDetailActivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(FeedbackDetailActivity... voids) {
            return_data = new Parser("GetFeedbackDetail").GetFeedbackDetail(new GetUserInfo(FeedbackDetailActivity.this), feedbackModel.FeedBack_Id);
            return null;
        }

        @Override
        protected void onPostExecute(String success) {
            try {
                Object response = return_data;
                // The reply's string form must be a JSON object with a "Table" array. A null reply
                // becomes the text "null" and fails to parse, and a missing Table throws too; both
                // end in the catch and its toast.
                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                Log.d("TAG", "SavePollForVote: " + jsonObject);
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    Type listType = new TypeToken<ArrayList<FeedbackDetailModel>>() {
                    }.getType();
                    Gson gson = new Gson();
                    ArrayList<FeedbackDetailModel> arrVotePoll = gson.fromJson(String.valueOf(jsonArray), listType);

                    // For a received item the submitter name is shown right-aligned in light gray
                    // and the response bar is visible. For any other type the bar is hidden and
                    // the label takes the recipients from the first row only, for example first
                    // row Feedback_SentTo "A, B" gives "Send To: A, B". An empty value leaves the
                    // label as it was.
                    if (feedbackModel.getType() == FeedbackListlAdapter.ReceiPoll) {
                        tvSendTo.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorLightGray));
                        tvSendTo.setText("- " + feedbackModel.getFeedbackSubmited_By());
                        tvSendTo.setGravity(Gravity.END);
                        llSendResp.setVisibility(View.VISIBLE);

                    } else {
                        llSendResp.setVisibility(View.GONE);
                        tvSendTo.setGravity(Gravity.START);
                        if (!arrVotePoll.get(0).Feedback_SentTo.isEmpty()){
                            tvSendTo.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBlack));
                            tvSendTo.setText("Send To: " + arrVotePoll.get(0).Feedback_SentTo);
                        }
                    }
                    setUI(arrVotePoll);
                } else {
                    if (feedbackModel.getType() == FeedbackListlAdapter.ReceiPoll) {
                        llSendResp.setVisibility(View.VISIBLE);
                        tvSendTo.setGravity(Gravity.END);
                        tvSendTo.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGray));
                        tvSendTo.setText("- " + feedbackModel.getFeedbackSubmited_By());

                    } else {
                        llSendResp.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                Toast.makeText(FeedbackDetailActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // Placed after the try/catch so the non-cancelable dialog closes on both the success
            // and the failure path.
            dialog.dismiss();
            super.onPostExecute(success);
        }

        @Override
        protected void onPreExecute() {
            // Neither back nor an outside touch can close this dialog, so the screen stays blocked
            // until onPostExecute dismisses it.
            dialog = new ProgressDialog(FeedbackDetailActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Posts the typed response for the current feedback id. The text is captured in the
     * constructor at click time, so edits made while the request runs do not change what is sent.
     */
    private class SaveFeedbackResponse extends AsyncTask<FeedbackDetailActivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;
        String response;

        public SaveFeedbackResponse(String response) {
            this.response = response;
        }

        @Override
        protected String doInBackground(FeedbackDetailActivity... voids) {
            return_data = new Parser("SaveFeedbackResponse").SaveFeedbackResponse(new GetUserInfo(FeedbackDetailActivity.this), response, feedbackModel.getFeedBack_Id());
            return null;
        }

        @Override
        protected void onPostExecute(String success) {
            try {
                EditText edResponse = (EditText) findViewById(R.id.edResponse);
                // A missing reply is reported as a failure and the typed text is kept.
                if (return_data == null) throw new Exception("No reply");
                // The field is cleared only after a non-null reply. The reply's content is not
                // inspected, so any non-null object counts as a saved response.
                edResponse.getText().clear();
                edResponse.clearFocus();

                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackDetailActivity.this);
                builder.setCancelable(false);
                builder.setMessage("Your response saved successfully");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // The reload starts only after the user confirms, and getFeedbackDetail
                        // then replaces the adapter so the new response appears.
                        new getFeedbackDetail().execute();
                    }
                });
                builder.show();

            } catch (Exception ex) {
                Toast.makeText(FeedbackDetailActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(success);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(FeedbackDetailActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Sends the remark from CustomDialogClass together with the feedback id to revoke the item.
     */
    private class addRevokePoll extends AsyncTask<FeedbackDetailActivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;
        String remark;

        public addRevokePoll(String remark) {
            this.remark = remark;
        }

        @Override
        protected String doInBackground(FeedbackDetailActivity... voids) {
            return_data = new Parser("RevokeFeedback").RevokeFeedback(new GetUserInfo(FeedbackDetailActivity.this), remark, feedbackModel.getFeedBack_Id());
            return null;
        }

        @Override
        protected void onPostExecute(String success) {
            try {
                // As in SaveFeedbackResponse, only a null reply is treated as failure; any other
                // reply shows the success dialog.
                if (return_data == null) throw new Exception("No reply");
                AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackDetailActivity.this);
                builder.setCancelable(false);
                builder.setMessage("Revoke feedback successfully");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // RESULT_OK is returned with an empty intent. The list screen starts this
                        // activity with request code 111 and reacts to that result by clearing and
                        // reloading its list.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                builder.show();

            } catch (Exception ex) {
                Toast.makeText(FeedbackDetailActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(success);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(FeedbackDetailActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Requests the received-feedback list and then ends the screen with RESULT_OK whatever the
     * reply is, including null, because the reply string is never examined.
     */
    private class GetFeedbackForResponse extends AsyncTask<FeedbackDetailActivity, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(FeedbackDetailActivity... voids) {
            return_data = new Parser("GetFeedbackForResponse").GetFeedbackForResponse(new GetUserInfo(FeedbackDetailActivity.this));
            return null;
        }

        @Override
        protected void onPostExecute(String success) {
            try {
                Object response = return_data;
                String rsp = String.valueOf(response);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();

            } catch (Exception ex) {
                Toast.makeText(FeedbackDetailActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(success);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(FeedbackDetailActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
