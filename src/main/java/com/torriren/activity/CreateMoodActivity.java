/*
 * Lets the user pick one mood from two emoji rows, choose one or more reasons in a dialog, add a
 * comment, and submit them. The picks live in selectedMood and selectedReason: the row click
 * handlers and the reason dialog write them, and the submit path reads them. Submitting first
 * checks both, then runs checkMoodISCreated on a background thread. Only when the server reports
 * no mood recorded does that task start addMood, which sends the date, mood, reasons and comment.
 * Each task shows a progress dialog that the user cannot cancel, from onPreExecute until
 * onPostExecute.
 */
package com.torriren.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.MoodEmojiAdapter;
import com.torriren.adapter.MultiOptionSelectionAdapter;
import com.torriren.support.Parser;
import com.torriren.utill.MoodEmojiModel;
import com.torriren.utill.MultiOptionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The onClick method of View.OnClickListener routes the back, submit and mood-list buttons by view
 * id.
 */
public class CreateMoodActivity extends AppCompatActivity implements View.OnClickListener {


    TextView reason;
    RecyclerView rvMoodList,rvMoodList1;
    EditText etcomment;
    /**
     * Title of the last tapped emoji from either row. While it is empty, submit shows an error
     * instead of saving.
     */
    String selectedMood = "";
    /**
     * Reason strings chosen in the dialog. The dialog's buttons replace the whole list rather than
     * editing it here, and an empty list blocks submit.
     */
    private ArrayList<String> selectedReason = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_mood);

        reason = (TextView) findViewById(R.id.tvSelectReason);
        etcomment = (EditText) findViewById(R.id.etMoodComment);
        rvMoodList = (RecyclerView) findViewById(R.id.rvMoods);
        rvMoodList1 = (RecyclerView) findViewById(R.id.rvMoods1);

        setUI();
    }

    public void setRow1(){

        // The models are built fresh on each call, and the listener captures this final list, so
        // pos indexes exactly these items.
        final ArrayList<MoodEmojiModel> moodEmojiModels = new ArrayList<>();
        moodEmojiModels.add(new MoodEmojiModel(R.drawable.happy, "Happy"));
        moodEmojiModels.add(new MoodEmojiModel(R.drawable.sad, "Sad"));
        moodEmojiModels.add(new MoodEmojiModel(R.drawable.angry, "Angry"));
        moodEmojiModels.add(new MoodEmojiModel(R.drawable.tired, "Tired"));

        MoodEmojiAdapter adapter = new MoodEmojiAdapter(this, moodEmojiModels, new MoodEmojiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                try {
                    // Records the mood, then rebuilds the second row with a new adapter and new
                    // models. If get throws, selectedMood keeps its old value and the catch drops
                    // the error.
                    selectedMood = moodEmojiModels.get(pos).title;
                    setRow2();
                }catch (Exception e){}
            }

        });

        rvMoodList.setAdapter(adapter);
    }
    public void setRow2(){

        final ArrayList<MoodEmojiModel> moodEmojiModels = new ArrayList<>();
        moodEmojiModels.add(new MoodEmojiModel(R.drawable.bored, "Bored"));
        moodEmojiModels.add(new MoodEmojiModel(R.drawable.excited, "Excited"));
        moodEmojiModels.add(new MoodEmojiModel(R.drawable.love, "Loving"));
        moodEmojiModels.add(new MoodEmojiModel(R.drawable.motivated, "Motivated"));
        moodEmojiModels.add(new MoodEmojiModel(R.drawable.demotivated, "Demotivated"));

        MoodEmojiAdapter adapter = new MoodEmojiAdapter(this, moodEmojiModels, new MoodEmojiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                try {
                    // Works like row one: a pick here rebuilds row one. Each handler rebuilds only
                    // the other row, so the calls do not loop.
                    selectedMood = moodEmojiModels.get(pos).title;
                    setRow1();
                }catch (Exception e){}
            }

        });

        rvMoodList1.setAdapter(adapter);
    }

    private void setUI() {
        // Both rows are filled once at start; after that, a tap rebuilds only the row opposite the
        // tapped one.
        setRow1();
        setRow2();

        reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<MultiOptionModel> list = new ArrayList<>();
                // Options come from the arrReason string array, and each string serves as both key
                // and label of its MultiOptionModel.
                for (String str : getResources().getStringArray(R.array.arrReason)) {
                    list.add(new MultiOptionModel(str, str));
                }

                showOptionMenu(list, "Reason", 1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                // The checks run in order, so a missing mood is reported before a missing reason.
                // The comment is never required.
                if (selectedMood.isEmpty()) {
                    showError("Please select your mood");
                }else if(selectedReason.size()==0){
                    showError("Please select reason");
                }

                else {
                    // The server check runs first. Saving starts only from its result, in
                    // checkMoodISCreated.onPostExecute.
                    new checkMoodISCreated().execute();
                }
                break;
            case R.id.btn_moods:
                startActivity(new Intent(this,MoodListActivity.class));
                break;
        }
    }

    public void showError(String msg){
        (new AlertDialog.Builder(this)).setTitle("Error")
                .setMessage(msg)
                .setNegativeButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Option dialog over the given list. The adapter starts from the current selectedReason, so
     * earlier picks show as chosen. The dialog cannot be dismissed by tapping outside or pressing
     * back, so it always closes through one of the two buttons. Done replaces selectedReason
     * with the adapter's selection, Cancel restores the selection held before the dialog opened,
     * and both relabel the reason field.
     */
    private void showOptionMenu(ArrayList<MultiOptionModel> list, final String mTitle, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateMoodActivity.this);
        builder.setTitle("Select " + mTitle);
        builder.setIcon(R.drawable.p_icon);
        builder.setCancelable(false);
        // The snapshot is taken before selectedReason goes to the adapter, so Cancel restores this
        // copy and not a list the adapter might share.
        final ArrayList<String> previousReason = new ArrayList<>(selectedReason);
        final MultiOptionSelectionAdapter finalMAdapter = new MultiOptionSelectionAdapter(list, selectedReason);
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedReason = finalMAdapter.selected;
                // For example, with two reasons picked the field reads "Selected 2 Reason".
                reason.setText("Selected " + selectedReason.size() +  " " + mTitle);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedReason = previousReason;
                reason.setText("Selected " + selectedReason.size() +  " " + mTitle);
                dialog.dismiss();
            }
        });
        View singlelist = getLayoutInflater().inflate(R.layout.layout_category_list, null);
        builder.setView(singlelist);
        RecyclerView rvList = (RecyclerView) singlelist.findViewById(R.id.rvList);
        AlertDialog dialog = builder.create();
        // The adapter is attached before show, so the list is filled when the dialog appears.
        rvList.setAdapter(finalMAdapter);
        dialog.show();
    }

    /**
     * Saves the mood through Parser on a background thread. The reply is stored in return_data,
     * and doInBackground returns null, so onPostExecute tests the field and not its argument.
     */
    private class addMood extends  AsyncTask<CreatePollActivity,Integer, String> {

        private Object return_data;

        private ProgressDialog dialog;

        @Override
        protected String doInBackground(CreatePollActivity... arg0) {

            Parser ws = new Parser("SaveEmployeeMood");
            // The date is today in yyyy-MM-dd form. The reason list's toString gives "[Work,
            // Family]", and stripping the brackets sends "Work, Family"; an empty list would send
            // an empty string.
            return_data = ws.SaveMood(new GetUserInfo(CreateMoodActivity.this),
                    new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()),
                    selectedMood, selectedReason.toString().replace("[","").replace("]",""),etcomment.getText().toString());

            return null;
        }

        @Override
        protected void onPostExecute(String data) {
            try {
                // Any reply that is not null counts as success, and its content is not inspected.
                if (return_data == null) throw new Exception("No reply");
                AlertDialog.Builder builder = new AlertDialog.Builder(CreateMoodActivity.this);
                builder.setCancelable(false);
                builder.setMessage("Mood Created Successfully.");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // OK returns RESULT_OK with an empty intent to the caller and closes this
                        // screen.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();//finishing activity
                    }
                });

                builder.show();
            }
            catch (Exception ex){
                showError("Unable to save your mood. Please try again.");
            }

            // This runs after either branch, so the progress dialog from onPreExecute closes
            // whether the save worked or failed.
            dialog.dismiss();
            super.onPostExecute(data);
        }
        @Override
        protected void onPreExecute() {
            // onPostExecute dismisses this field, so it must be created here. Because the dialog
            // cannot be cancelled, it blocks the screen until the task ends.
            dialog = new ProgressDialog(CreateMoodActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Asks the server whether a mood is already recorded for this user, then either reports that
     * or starts addMood.
     */
    private class  checkMoodISCreated extends  AsyncTask<CreatePollActivity,Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;
        @Override
        protected String doInBackground(CreatePollActivity... arg0) {
            Parser ws = new Parser("GetEmpMoodAlreadyRecorded");
            return_data = ws.GetEmpMoodAlreadyRecored(new GetUserInfo(CreateMoodActivity.this));
            return null;
        }
        @Override
        protected void onPostExecute(String data) {
            try {
                // A null return_data becomes the text "null". JSONObject rejects it, so the catch
                // shows an error message.
                String jsonData = String.valueOf(return_data);
                JSONObject jObject = new JSONObject(String.valueOf(jsonData));
                // The expected shape is {"Table":[{"Exist":1}]}. An empty Table array does nothing
                // except close the progress dialog.
                JSONArray jsonArray = jObject.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    // getString turns the first row back into JSON text, which is parsed again
                    // into an object. A missing Exist key throws into the catch.
                    JSONObject jsonPO = new JSONObject(jsonArray.getString(0));
                    int status = jsonPO.getInt("Exist");
                    // For example, Exist 1 shows the notice, and its OK button sets RESULT_OK.
                    // Exist 0 or any other value goes on to save.
                    if (status == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CreateMoodActivity.this);
                        builder.setCancelable(false);
                        builder.setMessage("Mood already recorded.");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                            }
                        });
                        builder.show();
                    }else{
                        // addMood shows its own progress dialog in onPreExecute before this task's
                        // dialog is dismissed below.
                        new addMood().execute();
                    }

                }
            }
            catch (Exception ex){
                showError("Unable to check your mood. Please try again.");
            }
            // Reached on every path, including the error path, so the progress dialog always
            // closes.
            dialog.dismiss();
            super.onPostExecute(data);
        }
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreateMoodActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
