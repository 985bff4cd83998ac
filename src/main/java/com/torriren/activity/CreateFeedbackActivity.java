/*
 * Collects a feedback text, one category and an optional set of employees, then sends them to a
 * server. On creation, if the network is available, it chains two background loads: categories
 * first, then employees. Each load replaces arrCategory or arrPerson with the list parsed from the
 * "Table" array of the JSON response. The category and person pickers read those lists, so they
 * show nothing until the loads finish. Submit checks the text and category, asks for confirmation
 * when no person is chosen, and runs addFeedBack, which closes the screen with RESULT_OK when the
 * server returns any response.
 */
package com.torriren.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.utill.CategoryModel;
import com.torriren.utill.PersonModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the fields below, and the three AsyncTask inner classes read and write
 * them on the main thread in onPreExecute and onPostExecute.
 */
public class CreateFeedbackActivity extends AppCompatActivity implements View.OnClickListener {


    EditText etFeedback;
    CardView clCategory, clperson;
    TextView tvCategory, tvPerson;
    /**
     * Both lists start empty and are replaced wholesale by the Gson results. If a response has an
     * empty Table array they keep their previous contents, which is empty on the first load.
     */
    ArrayList<CategoryModel> arrCategory = new ArrayList<>();
    ArrayList<PersonModel> arrPerson = new ArrayList<>();
    /**
     * Holds the chosen category name; the empty string means nothing has been picked yet and
     * blocks submit. The matching code is kept separately as tvCategory's tag.
     */
    String category = "";
    /**
     * Joined with commas for SaveFeedBack. The person dialog's Done button replaces it and Cancel
     * restores a snapshot. When it is empty, submit asks for confirmation first.
     */
    private ArrayList<String> selectedPerson = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_feedback);

        setUI();
    }

    /**
     * Loads data only when the network check passes. Otherwise it shows a toast, both lists stay
     * empty, and the shown code never retries the load.
     */
    private void setUI() {
        etFeedback = findViewById(R.id.edFeedback);
        clCategory = findViewById(R.id.clCategory);
        clperson = findViewById(R.id.clPeson);
        tvCategory = findViewById(R.id.tvCategory);
        tvPerson = findViewById(R.id.tvPerson);
        if (Network_check.isNetAvailable(this)) {
            new getCategory().execute();
        } else {
            Toast.makeText(this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back, submit, and the two picker cards.
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                // Checks run in order (feedback text, then category, then persons), and the first
                // failure returns before any request is made.
                if (etFeedback.getText().toString().isEmpty()) {
                    etFeedback.setError("Please enter feedback");
                    return;
                }
                if (category.isEmpty()) {
                    Toast.makeText(this, "Please select category", Toast.LENGTH_LONG).show();
                    return;
                }

                // An empty selection is allowed but must be confirmed. Only Yes sends; No just
                // closes the dialog and leaves the form as it is.
                if (selectedPerson.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CreateFeedbackActivity.this);
                    builder.setMessage("Are you sure you want to send without selecting persons?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The network is checked again at the moment Yes is tapped, because
                            // the connection may have changed while the dialog was open.
                            if (Network_check.isNetAvailable(CreateFeedbackActivity.this)) {
                                new addFeedBack().execute();
                            } else {
                                Toast.makeText(CreateFeedbackActivity.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    return;
                }

                if (Network_check.isNetAvailable(this)) {
                    new addFeedBack().execute();
                } else {
                    Toast.makeText(this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.clCategory:
                showCategors();
                break;
            case R.id.clPeson:
                showPersons();
                break;
        }
    }

    private void showPersons() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateFeedbackActivity.this);
        builder.setTitle("Select Person");
        builder.setIcon(R.drawable.p_icon);
        // Non-cancelable, so the dialog closes only through Done or Cancel. Each of these leaves
        // selectedPerson in a defined state.
        builder.setCancelable(false);
        View v = getLayoutInflater().inflate(R.layout.layout_category_list, null);
        builder.setView(v);
        RecyclerView rvList = v.findViewById(R.id.rvList);
        EditText etSearch = v.findViewById(R.id.etSearch);
        TextView selectAllTitle = v.findViewById(R.id.tvselectAllTitle);
        CheckBox chCheckAll = v.findViewById(R.id.chCheckAll);
        LinearLayout llselection = v.findViewById(R.id.llselection);
        etSearch.setVisibility(View.VISIBLE);
        llselection.setVisibility(View.VISIBLE);
        // A separate copy taken before the adapter receives selectedPerson. Cancel can then
        // restore the selection from when the dialog opened, whatever the adapter does with the
        // list it was given.
        ArrayList<String> previousPerson = new ArrayList<>(selectedPerson);
        PersonAdapter mAdapter = new PersonAdapter(arrPerson, selectedPerson);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed part. An empty query shows the
                // full arrPerson. Otherwise it keeps names containing the trimmed, lower-cased
                // query, so " Ra " becomes "ra" and matches "Rahul" and "Kumar".
                if (etSearch.getText().toString().isEmpty()) {
                    mAdapter.updatelist(arrPerson);
                } else {
                    ArrayList<PersonModel> dummy = new ArrayList<>();
                    for (PersonModel object : arrPerson) {
                        if (object.getEmployeeName().toLowerCase().contains(etSearch.getText().toString().toLowerCase().trim())) {
                            dummy.add(object);
                        }
                    }
                    mAdapter.updatelist(dummy);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Pre-checks Select All only when every person is selected, so 5 of 5 checks it while 0 of
        // 0 and 3 of 5 leave it unchecked. This is done before the listener is attached, so it
        // does not fire selectAll.
        if (mAdapter.selected.size() > 0 && mAdapter.selected.size() == arrPerson.size()) {
            chCheckAll.setChecked(true);
        }
        // Toggling the box selects or clears every entry through the adapter and flips the label
        // between Select All and Deselect All.
        chCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectAllTitle.setText("Deselect All");
                    mAdapter.selectAll(true);
                } else {
                    selectAllTitle.setText("Select All");
                    mAdapter.selectAll(false);
                }
            }
        });
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Done takes the adapter's selection as the new selectedPerson; Cancel restores
                // the selection held before the dialog opened.
                selectedPerson = mAdapter.selected;
                // Shows only the count, for example "Selected 3 employees"; the names are not
                // listed.
                tvPerson.setText("Selected " + selectedPerson.size() + " employees");

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedPerson = previousPerson;
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        rvList.setAdapter(mAdapter);
        dialog.show();
    }

    /**
     * Single-choice picker: tapping a row records the choice and closes the dialog, with no
     * confirm button.
     */
    private void showCategors() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateFeedbackActivity.this);
        builder.setTitle("Select Category");
        builder.setIcon(R.drawable.p_icon);

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        View v = getLayoutInflater().inflate(R.layout.layout_category_list, null);
        builder.setView(v);
        RecyclerView rvList = v.findViewById(R.id.rvList);
        // The dialog is created before the adapter so that the item listener can capture it and
        // dismiss it on tap.
        final AlertDialog dialog = builder.create();
        rvList.setAdapter(new CategoryAdapter(arrCategory, new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The name goes into category, which the submit check reads. The code goes into
                // tvCategory's tag, which addFeedBack sends.
                category = arrCategory.get(pos).getCategory();
                tvCategory.setText(category);
                tvCategory.setTag(arrCategory.get(pos).getCode());
                dialog.dismiss();
            }
        }));
        dialog.show();
    }

    /**
     * First step of the load chain. Its onPostExecute always starts getPerson, so the two requests
     * never overlap.
     */
    private class getCategory extends AsyncTask<LoginActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;

        public getCategory() {

        }

        @Override
        protected void onPreExecute() {
            // A non-cancelable progress dialog blocks the screen until onPostExecute dismisses it.
            dialog = new ProgressDialog(CreateFeedbackActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(LoginActivity... args) {
            Parser parser = new Parser("GetFeedBackCategory");
            GetUserInfo info = new GetUserInfo(CreateFeedbackActivity.this);
            // Runs off the main thread and keeps the raw response in return_data. It returns null,
            // so the result passed to onPostExecute is always null.
            return_data = parser.GetFeedBackCategory(info.getClient_code(), info.getConnection_String());
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                JSONArray jsonArray = null;
                String data;
                // A null response becomes the text "null", which org.json rejects with a
                // JSONException, as it does a missing "Table" key. Both cases end in the error
                // toast.
                data = String.valueOf(return_data);
                JSONObject jsonData = new JSONObject(String.valueOf(data));
                jsonArray = jsonData.getJSONArray("Table");
                // An empty Table array leaves the current list untouched instead of clearing it.
                if (jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<CategoryModel>>() {
                    }.getType();
                    arrCategory = gson.fromJson(String.valueOf(jsonArray), listType);
                    Log.d("TAG", "onPostExecute: " + arrCategory.size());
                }
            } catch (JSONException e) {
                Toast.makeText(CreateFeedbackActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // Dismissal and the next load happen after the try block, so the employee load starts
            // even when the category parse failed.
            dialog.dismiss();
            // load the employee list once categories are done
            new getPerson().execute();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Second load, started only from getCategory. Besides the client code and connection string,
     * it also sends the company code.
     */
    private class getPerson extends AsyncTask<LoginActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;

        public getPerson() {

        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreateFeedbackActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(LoginActivity... args) {
            Parser parser = new Parser("GetEmployeeListForFeedBack");
            GetUserInfo info = new GetUserInfo(CreateFeedbackActivity.this);
            return_data = parser.GetEmployeeListForFeedBack(info.getClient_code(), info.getConnection_String(), info.getCompany_Code());
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                JSONArray jsonArray = null;
                String data;
                data = String.valueOf(return_data);
                JSONObject jsonData = new JSONObject(String.valueOf(data));
                // Same parsing rules as the category load: a null response or missing key shows
                // the toast, and an empty array keeps the old list.
                jsonArray = jsonData.getJSONArray("Table");
                if (jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<PersonModel>>() {
                    }.getType();
                    arrPerson = gson.fromJson(String.valueOf(jsonArray), listType);
                    Log.d("TAG", "onPostExecute: " + arrPerson.size());
                }
            } catch (JSONException e) {
                Toast.makeText(CreateFeedbackActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // This is the end of the chain, so the person picker works from arrPerson as it stands
            // here.
            dialog.dismiss();

            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Sends the form. Success is judged only by getting a non-null response; the content of the
     * response is never inspected.
     */
    private class addFeedBack extends AsyncTask<LoginActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreateFeedbackActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Sending feedback. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(LoginActivity... args) {
            Parser parser = new Parser("SaveFeedBack");
            GetUserInfo info = new GetUserInfo(CreateFeedbackActivity.this);
            // The tag is always set here, because submit requires a non-empty category and only
            // the category picker sets it along with its tag. Persons are joined as, for example,
            // ["12","15"] to "12,15", and an empty selection becomes "".
            return_data = parser.SaveFeedBack(etFeedback.getText().toString().trim(), tvCategory.getTag().toString(), TextUtils.join(",", selectedPerson), info);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A null response is turned into an exception so that it reaches the same toast as
                // any other failure in this block.
                if (return_data == null) {
                    throw new IllegalStateException("No response from SaveFeedBack");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CreateFeedbackActivity.this);
                builder.setCancelable(false);
                builder.setMessage("Feedback Created Successfully.");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Intent returnIntent = new Intent();
                        // An empty intent with RESULT_OK tells the calling screen that a feedback
                        // was created before this one finishes.
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                });
                builder.show();
            } catch (Exception e) {
                Toast.makeText(CreateFeedbackActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // The progress dialog is dismissed after both the success and the failure paths, so
            // the screen never stays blocked.
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
