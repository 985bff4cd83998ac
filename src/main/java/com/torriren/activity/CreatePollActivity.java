/*
 * Builds the poll-creation screen: a question, up to four answer options, an audience that is
 * either everyone or a filtered set of codes, and a number of days before the poll ends. Clicks go
 * through one onClick switch. That switch either validates and submits the poll with the addPoll
 * task, adjusts the day counter, or starts one of five fetch tasks. Each fetch task parses the
 * reply's "Table" array into MultiOptionModel rows and opens a searchable multi-select dialog,
 * which writes its picks back into a matching selection list. The five selection lists, isForAll
 * and daysCount are shared by the click handler, the dialogs and the background tasks. Later
 * fetches and the final submit send the earlier picks as comma-joined strings.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torriren.adapter.MultiOptionSelectionAdapter;
import com.torriren.support.Parser;
import com.torriren.utill.MultiOptionModel;
import com.torriren.utill.PollMenuModel;
import com.torriren.utill.RootUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives its own clicks through the View.OnClickListener it implements. Every button, radio
 * button and spinner label on the screen is handled in the single onClick switch.
 */
public class CreatePollActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the poll question and its four answer slots. onClick checks them in order, and addPoll
     * sends their trimmed text.
     */
    EditText etPoll, etOption1, etOption2, etOption3, etOption4;
    /**
     * Despite their names, these are text views that act as tappable labels. Each shows a "Select
     * ..." title until a dialog closes, then a "Selected N <title>" count.
     */
    AppCompatTextView spinnerBranch, spinnerCompany, spinnerDepartment, spinnerDesignation, spinnerGender;
    TextView tvCount;
    RadioButton rbSpecific, rbAll;
    LinearLayout llSpecificLayout;
    /**
     * Number of days the poll stays open. The minus button never takes it below zero, and a value
     * of zero blocks submission.
     */
    int daysCount = 0;
    /**
     * Starts true, so a new poll targets everyone. When it is true, the audience check in onClick
     * is skipped and addPoll sends the flag pair "1","0". When it is false, the pair is "0","1".
     */
    Boolean isForAll = true;
    /**
     * Selection lists hold the codes picked in each dialog. Each is replaced by the adapter's list
     * when a dialog closes with Done, kept as before on Cancel, and cleared when the audience mode
     * changes.
     */
    private ArrayList<String> selectedCompany = new ArrayList<>();
    private ArrayList<String> selectedBranch = new ArrayList<>();
    private ArrayList<String> selectedDept = new ArrayList<>();
    private ArrayList<String> selectedDesignation = new ArrayList<>();
    private ArrayList<String> selectedGender = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_poll);
        setUI();
    }

    /**
     * Binds each view field to its layout id once per creation. Every later handler relies on
     * these references being non-null.
     */
    private void setUI() {
        tvCount = findViewById(R.id.tv_count);
        llSpecificLayout = findViewById(R.id.ll_specific_audience);
        rbAll = findViewById(R.id.rb_all);
        rbSpecific = findViewById(R.id.rb_specific);
        spinnerBranch = findViewById(R.id.spinner_branch);
        spinnerCompany = findViewById(R.id.spinner_company);
        spinnerDepartment = findViewById(R.id.spinner_department);
        spinnerDesignation = findViewById(R.id.spinner_designation);
        spinnerGender = findViewById(R.id.spinner_gender);
        etPoll = findViewById(R.id.etPoll);
        etOption1 = findViewById(R.id.etOption1);
        etOption2 = findViewById(R.id.etOption2);
        etOption3 = findViewById(R.id.etOption3);
        etOption4 = findViewById(R.id.etOption4);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // The checks run in a fixed order and stop at the first failure, so the user sees
                // one error at a time. The question text is checked untrimmed, so a question of
                // only spaces passes here but is sent empty after trim() in addPoll.
                if (etPoll.getText().toString().isEmpty()) {
                    showError("Please enter detail for poll");
                } else if (etOption1.getText().toString().isEmpty() && etOption2.getText().toString().isEmpty() && etOption3.getText().toString().isEmpty() && etOption4.getText().toString().isEmpty()) {
                    showError("Please enter minimum option1 and option2 for poll");
                } else if (etOption1.getText().toString().isEmpty()) {
                    showError("Please enter option1.");
                } else if (etOption2.getText().toString().isEmpty()) {
                    showError("Please enter option2.");
                } else if (etOption3.getText().toString().isEmpty() && !etOption4.getText().toString().isEmpty()) {
                    showError("Please enter option3.");
                } else if (!isForAll && selectedCompany.size() == 0 && selectedBranch.size() == 0 && selectedDept.size() == 0 && selectedDesignation.size() == 0 && selectedGender.size() == 0) {
                    showError("Please select at least one target audience");
                } else if (daysCount == 0) {
                    showError("Please select poll end days");
                } else {
                    // Runs only when every check above passed. A new AsyncTask instance is needed
                    // for each submit, because a task object can execute only once.
                    new addPoll().execute();
                }
                break;
            case R.id.ib_minus:
                //For minus Days
                if (daysCount == 0) {
                    return;
                }
                // The early return above keeps the counter at zero or higher. From 1, one press
                // gives 0; at 0, presses do nothing.
                daysCount--;
                // Picks singular or plural for the label. Starting at 0, plus gives "Poll will end
                // after 1 day", a second plus gives "2 days", and minus returns to "1 day".
                if (daysCount <= 1) {
                    tvCount.setText("Poll will end after " + daysCount + " day");
                } else {
                    tvCount.setText("Poll will end after " + daysCount + " days");
                }
                break;
            case R.id.ib_plus:
                //For plus Days
                daysCount++;
                // Same label rule as the minus branch. daysCount is only raised here, with no
                // upper limit in this code.
                if (daysCount <= 1) {
                    tvCount.setText("Poll will end after " + daysCount + " day");
                } else {
                    tvCount.setText("Poll will end after " + daysCount + " days");
                }
                break;

            case R.id.ib_back:
                //Back press
                onBackPressed();
                break;

            case R.id.rb_specific:
                //Target specific employees
                isForAll = false;
                rbAll.setChecked(false);
                rbSpecific.setChecked(true);
                llSpecificLayout.setVisibility(View.VISIBLE);
                selectedCompany.clear();
                spinnerCompany.setText(getString(R.string.title_select_company));
                selectedBranch.clear();
                spinnerBranch.setText(getString(R.string.title_select_branch));
                selectedDept.clear();
                spinnerDepartment.setText(getString(R.string.title_select_dept));
                selectedDesignation.clear();
                spinnerDesignation.setText(getString(R.string.title_select_desing));
                selectedGender.clear();
                spinnerGender.setText(getString(R.string.title_select_gender));
                break;

            case R.id.rb_all:
                //Add all employees
                isForAll = true;
                rbAll.setChecked(true);
                rbSpecific.setChecked(false);
                llSpecificLayout.setVisibility(View.GONE);
                selectedCompany.clear();
                spinnerCompany.setText(getString(R.string.title_select_company));
                selectedBranch.clear();
                spinnerBranch.setText(getString(R.string.title_select_branch));
                selectedDept.clear();
                spinnerDepartment.setText(getString(R.string.title_select_dept));
                selectedDesignation.clear();
                spinnerDesignation.setText(getString(R.string.title_select_desing));
                selectedGender.clear();
                spinnerGender.setText(getString(R.string.title_select_gender));
                break;

            case R.id.spinner_company:
                //Select Company
                if (RootUtil.checkIsOnline(this)){
                    new getCompany().execute();
                }
                break;

            case R.id.spinner_branch:
                //Select Branch
                if (RootUtil.checkIsOnline(this)){
                    // The branch fetch reads selectedCompany when it runs. Picking companies first
                    // therefore changes what this request sends.
                    new getBranchListForPoll().execute();
                }
                break;

            case R.id.spinner_department:
                //Select Department
                if (RootUtil.checkIsOnline(this)){
                    // The department fetch sends the current branch and company picks.
                    new getDepartmentListForPoll().execute();
                }
                break;

            case R.id.spinner_designation:
                //Select Designation
                if (RootUtil.checkIsOnline(this)){
                    // The designation fetch sends the current department, company and branch
                    // picks.
                    new getDesignationListForPoll().execute();
                }
                break;

            case R.id.spinner_gender:
                //Select Gender
                if (RootUtil.checkIsOnline(this)){
                    // The gender fetch sends the current branch, department and designation picks.
                    new getGenderListForPoll().execute();
                }
                break;
        }
    }

    /**
     * Shows a modal alert with one OK button. Its listener is null, so pressing it only closes the
     * dialog and the form keeps its input.
     */
    public void showError(String msg) {
        new AlertDialog.Builder(CreatePollActivity.this)
                .setTitle("Error")
                .setMessage(msg)
                .setNegativeButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Submits the poll. onPreExecute shows a blocking progress dialog on the UI thread.
     * doInBackground calls Parser.SavePoll off the UI thread and keeps the reply in return_data.
     * onPostExecute reports the outcome back on the UI thread.
     */
    private class addPoll extends AsyncTask<CreatePollActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(CreatePollActivity... args) {
            Parser arrivalParser = new Parser("SavePoll");
            // The arguments go in a fixed order: the question, then the four options (empty
            // strings for unused slots 3 and 4), then the two audience flags. Next come the
            // company, branch, department, designation and gender lists, then the day count as
            // text. Each list is joined with commas, so ["C1","C2"] becomes "C1,C2" and an empty
            // list becomes "".
            return_data = arrivalParser.SavePoll(new GetUserInfo(CreatePollActivity.this),
                    etPoll.getText().toString().trim(), etOption1.getText().toString().trim(), etOption2.getText().toString().trim(), etOption3.getText().toString().trim(), etOption4.getText().toString().trim(),
                    (isForAll ? "1" : "0"), (isForAll ? "0" : "1"), TextUtils.join(",", selectedCompany), TextUtils.join(",", selectedBranch), TextUtils.join(",", selectedDept),
                    TextUtils.join(",", selectedDesignation), TextUtils.join(",", selectedGender), String.valueOf(daysCount));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (return_data == null) throw new Exception("No reply");
                AlertDialog.Builder builder = new AlertDialog.Builder(CreatePollActivity.this);
                // The success dialog cannot be dismissed by back or an outside tap. The user must
                // press Ok, which is what finishes the activity.
                builder.setCancelable(false);
                builder.setMessage("Poll Created Successfully.");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Returns RESULT_OK with an empty intent, then finishes. The screen that
                        // launched this activity can therefore tell that a poll was created.
                        Intent resultIntent = new Intent();
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                });
                builder.show();
            } catch (Exception e) {
                Toast.makeText(CreatePollActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // The progress dialog is dismissed on both the success and the failure path. The
            // success dialog was already shown above, so it appears while the progress dialog
            // closes.
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreatePollActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }

    /**
     * Opens a searchable multi-select dialog over the company rows. The user can tick rows, filter
     * them by title, or tick Select All. Done stores the adapter's selection in selectedCompany,
     * Cancel restores the snapshot, and either way the label becomes "Selected N Company". The
     * dialog ignores back and outside taps, so one of the two buttons must close it.
     */
    private void showCompany(ArrayList<MultiOptionModel> optionModels, String mTitle, AppCompatTextView viewSpiner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select " + mTitle);
        builder.setIcon(R.drawable.p_icon);
        builder.setCancelable(false);
        View mDialogView = getLayoutInflater().inflate(R.layout.layout_category_list, null);
        builder.setView(mDialogView);
        RecyclerView mRecyclerView = mDialogView.findViewById(R.id.rvList);
        EditText etSearch = mDialogView.findViewById(R.id.etSearch);
        TextView selectAllTitle = mDialogView.findViewById(R.id.tvselectAllTitle);
        CheckBox checkAll = mDialogView.findViewById(R.id.chCheckAll);
        LinearLayout selectionLayout = mDialogView.findViewById(R.id.llselection);
        etSearch.setVisibility(View.VISIBLE);
        selectionLayout.setVisibility(View.VISIBLE);
        etSearch.setHint("Search " + mTitle);
        // The snapshot is taken before the adapter receives the live selectedCompany list. It
        // therefore stays as it was, whatever the adapter does with that list.
        ArrayList<String> previousCompany = new ArrayList<>(selectedCompany);
        // The adapter gets the full option list and the current picks, which lets previously
        // chosen rows appear ticked when the dialog reopens.
        MultiOptionSelectionAdapter finalMAdapter = new MultiOptionSelectionAdapter(optionModels, selectedCompany);
        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Filtering always starts from the full optionModels list, so deleting characters
            // widens the result again. An empty box restores the full list.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etSearch.getText().toString().isEmpty()) {
                    finalMAdapter.updatelist(optionModels);
                } else {
                    ArrayList<MultiOptionModel> filterList = new ArrayList<>();
                    for (MultiOptionModel item : optionModels) {
                        // The match is case-insensitive and the query is trimmed. Typing "ind"
                        // keeps a title like "India Branch". A query of only spaces trims to "",
                        // which every title contains, so every row stays.
                        if (item.mTitle.toLowerCase().contains(etSearch.getText().toString().toLowerCase().trim())) {
                            filterList.add(item);
                        }
                    }
                    finalMAdapter.updatelist(filterList);
                }
            }
        });
        // The box starts checked only when something is picked and the adapter's selection covers
        // every option. With three options and three picks it is checked; with two picks, it is
        // not. It is set before the listener is attached below, so this does not trigger
        // selectAll.
        if (selectedCompany.size() > 0 && finalMAdapter.selected.size() == optionModels.size()) {
            checkAll.setChecked(true);
        }
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // The field now points to the adapter's selected list itself, not a copy. Later
                // fetches and addPoll read whatever that list holds.
                selectedCompany = finalMAdapter.selected;
                viewSpiner.setText("Selected " + selectedCompany.size() + " " + mTitle);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Cancel restores the selection held before the dialog opened. Whatever was
                // ticked in the dialog is dropped.
                selectedCompany = previousCompany;
                viewSpiner.setText("Selected " + selectedCompany.size() + " " + mTitle);
                dialogInterface.dismiss();
            }
        });
        // Toggling the box selects or clears every row through the adapter and swaps the caption
        // between "Select All" and "Deselect All".
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectAllTitle.setText("Deselect All");
                    finalMAdapter.selectAll(true);
                } else {
                    selectAllTitle.setText("Select All");
                    finalMAdapter.selectAll(false);
                }
            }
        });
        // The adapter is attached last, after the filter and check-all listeners it depends on are
        // in place.
        mRecyclerView.setAdapter(finalMAdapter);
        builder.create().show();
    }

    /**
     * Same dialog flow as showCompany, but it reads and writes selectedBranch. Cancel restores
     * previousBranch, and the label reads "Selected N Branch".
     */
    private void showBranch(ArrayList<MultiOptionModel> optionModels, String mTitle, AppCompatTextView viewSpiner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select " + mTitle);
        builder.setIcon(R.drawable.p_icon);
        builder.setCancelable(false);
        View mDialogView = getLayoutInflater().inflate(R.layout.layout_category_list, null);
        builder.setView(mDialogView);
        RecyclerView mRecyclerView = mDialogView.findViewById(R.id.rvList);
        EditText etSearch = mDialogView.findViewById(R.id.etSearch);
        TextView selectAllTitle = mDialogView.findViewById(R.id.tvselectAllTitle);
        CheckBox checkAll = mDialogView.findViewById(R.id.chCheckAll);
        LinearLayout selectionLayout = mDialogView.findViewById(R.id.llselection);
        etSearch.setVisibility(View.VISIBLE);
        selectionLayout.setVisibility(View.VISIBLE);
        etSearch.setHint("Search " + mTitle);
        // The snapshot is taken before the adapter receives selectedBranch, so Cancel can restore
        // the picks held when the dialog opened.
        ArrayList<String> previousBranch = new ArrayList<>(selectedBranch);
        MultiOptionSelectionAdapter finalMAdapter = new MultiOptionSelectionAdapter(optionModels, selectedBranch);
        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etSearch.getText().toString().isEmpty()) {
                    finalMAdapter.updatelist(optionModels);
                } else {
                    ArrayList<MultiOptionModel> filterList = new ArrayList<>();
                    for (MultiOptionModel item : optionModels) {
                        if (item.mTitle.toLowerCase().contains(etSearch.getText().toString().toLowerCase().trim())) {
                            filterList.add(item);
                        }
                    }
                    finalMAdapter.updatelist(filterList);
                }
            }
        });
        // Pre-checks Select All only when the branch picks are non-empty and as many as the
        // options shown. It runs before the listener exists, so no selectAll call happens.
        if (selectedBranch.size() > 0 && finalMAdapter.selected.size() == optionModels.size()) {
            checkAll.setChecked(true);
        }
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Stores the adapter's own list as the branch selection. The next department,
                // designation or gender fetch sends it.
                selectedBranch = finalMAdapter.selected;
                viewSpiner.setText("Selected " + selectedBranch.size() + " " + mTitle);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                selectedBranch = previousBranch;
                viewSpiner.setText("Selected " + selectedBranch.size() + " " + mTitle);
                dialogInterface.dismiss();
            }
        });
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectAllTitle.setText("Deselect All");
                    finalMAdapter.selectAll(true);
                } else {
                    selectAllTitle.setText("Select All");
                    finalMAdapter.selectAll(false);
                }
            }
        });
        mRecyclerView.setAdapter(finalMAdapter);
        builder.create().show();
    }

    /**
     * Same dialog flow as showCompany, working on selectedDept. Cancel restores previousDept, and
     * the label reads "Selected N Department".
     */
    private void showDepartment(ArrayList<MultiOptionModel> optionModels, String mTitle, AppCompatTextView viewSpiner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select " + mTitle);
        builder.setIcon(R.drawable.p_icon);
        builder.setCancelable(false);
        View mDialogView = getLayoutInflater().inflate(R.layout.layout_category_list, null);
        builder.setView(mDialogView);
        RecyclerView mRecyclerView = mDialogView.findViewById(R.id.rvList);
        EditText etSearch = mDialogView.findViewById(R.id.etSearch);
        TextView selectAllTitle = mDialogView.findViewById(R.id.tvselectAllTitle);
        CheckBox checkAll = mDialogView.findViewById(R.id.chCheckAll);
        LinearLayout selectionLayout = mDialogView.findViewById(R.id.llselection);
        etSearch.setVisibility(View.VISIBLE);
        selectionLayout.setVisibility(View.VISIBLE);
        etSearch.setHint("Search " + mTitle);
        // A copy is taken before the live list reaches the adapter, so Cancel returns to exactly
        // these department codes.
        ArrayList<String> previousDept = new ArrayList<>(selectedDept);
        MultiOptionSelectionAdapter finalMAdapter = new MultiOptionSelectionAdapter(optionModels, selectedDept);
        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etSearch.getText().toString().isEmpty()) {
                    finalMAdapter.updatelist(optionModels);
                } else {
                    ArrayList<MultiOptionModel> filterList = new ArrayList<>();
                    for (MultiOptionModel item : optionModels) {
                        if (item.mTitle.toLowerCase().contains(etSearch.getText().toString().toLowerCase().trim())) {
                            filterList.add(item);
                        }
                    }
                    finalMAdapter.updatelist(filterList);
                }
            }
        });
        // The all-selected check compares counts only. Five picks over five options starts the box
        // checked.
        if (selectedDept.size() > 0 && finalMAdapter.selected.size() == optionModels.size()) {
            checkAll.setChecked(true);
        }
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // The department picks saved here are sent by later designation and gender fetches
                // and by addPoll.
                selectedDept = finalMAdapter.selected;
                viewSpiner.setText("Selected " + selectedDept.size() + " " + mTitle);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                selectedDept = previousDept;
                viewSpiner.setText("Selected " + selectedDept.size() + " " + mTitle);
                dialogInterface.dismiss();
            }
        });
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectAllTitle.setText("Deselect All");
                    finalMAdapter.selectAll(true);
                } else {
                    selectAllTitle.setText("Select All");
                    finalMAdapter.selectAll(false);
                }
            }
        });
        mRecyclerView.setAdapter(finalMAdapter);
        builder.create().show();
    }

    /**
     * Same dialog flow as showCompany, working on selectedDesignation. Cancel restores
     * previousDesignation, and the label reads "Selected N Designation".
     */
    private void showDesignation(ArrayList<MultiOptionModel> optionModels, String mTitle, AppCompatTextView viewSpiner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select " + mTitle);
        builder.setIcon(R.drawable.p_icon);
        builder.setCancelable(false);
        View mDialogView = getLayoutInflater().inflate(R.layout.layout_category_list, null);
        builder.setView(mDialogView);
        RecyclerView mRecyclerView = mDialogView.findViewById(R.id.rvList);
        EditText etSearch = mDialogView.findViewById(R.id.etSearch);
        TextView selectAllTitle = mDialogView.findViewById(R.id.tvselectAllTitle);
        CheckBox checkAll = mDialogView.findViewById(R.id.chCheckAll);
        LinearLayout selectionLayout = mDialogView.findViewById(R.id.llselection);
        etSearch.setVisibility(View.VISIBLE);
        selectionLayout.setVisibility(View.VISIBLE);
        etSearch.setHint("Search " + mTitle);
        // The snapshot protects the designation picks held at open time from changes made through
        // the adapter until Done is pressed.
        ArrayList<String> previousDesignation = new ArrayList<>(selectedDesignation);
        MultiOptionSelectionAdapter finalMAdapter = new MultiOptionSelectionAdapter(optionModels, selectedDesignation);
        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etSearch.getText().toString().isEmpty()) {
                    finalMAdapter.updatelist(optionModels);
                } else {
                    ArrayList<MultiOptionModel> filterList = new ArrayList<>();
                    for (MultiOptionModel item : optionModels) {
                        if (item.mTitle.toLowerCase().contains(etSearch.getText().toString().toLowerCase().trim())) {
                            filterList.add(item);
                        }
                    }
                    finalMAdapter.updatelist(filterList);
                }
            }
        });
        // Start state for Select All: it is checked only if every listed designation is already
        // picked.
        if (selectedDesignation.size() > 0 && finalMAdapter.selected.size() == optionModels.size()) {
            checkAll.setChecked(true);
        }
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Saves the designation picks, which the gender fetch and addPoll both send as a
                // comma-joined string.
                selectedDesignation = finalMAdapter.selected;
                viewSpiner.setText("Selected " + selectedDesignation.size() + " " + mTitle);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                selectedDesignation = previousDesignation;
                viewSpiner.setText("Selected " + selectedDesignation.size() + " " + mTitle);
                dialogInterface.dismiss();
            }
        });
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectAllTitle.setText("Deselect All");
                    finalMAdapter.selectAll(true);
                } else {
                    selectAllTitle.setText("Select All");
                    finalMAdapter.selectAll(false);
                }
            }
        });
        mRecyclerView.setAdapter(finalMAdapter);
        builder.create().show();
    }

    /**
     * Same dialog flow as showCompany, working on selectedGender. Cancel restores previousGender,
     * and the label reads "Selected N Gender".
     */
    private void showGender(ArrayList<MultiOptionModel> optionModels, String mTitle, AppCompatTextView viewSpiner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select " + mTitle);
        builder.setIcon(R.drawable.p_icon);
        builder.setCancelable(false);
        View mDialogView = getLayoutInflater().inflate(R.layout.layout_category_list, null);
        builder.setView(mDialogView);
        RecyclerView mRecyclerView = mDialogView.findViewById(R.id.rvList);
        EditText etSearch = mDialogView.findViewById(R.id.etSearch);
        TextView selectAllTitle = mDialogView.findViewById(R.id.tvselectAllTitle);
        CheckBox checkAll = mDialogView.findViewById(R.id.chCheckAll);
        LinearLayout selectionLayout = mDialogView.findViewById(R.id.llselection);
        etSearch.setVisibility(View.VISIBLE);
        selectionLayout.setVisibility(View.VISIBLE);
        etSearch.setHint("Search " + mTitle);
        // The gender picks are copied before the adapter sees them, so Cancel can bring them back
        // unchanged.
        ArrayList<String> previousGender = new ArrayList<>(selectedGender);
        MultiOptionSelectionAdapter finalMAdapter = new MultiOptionSelectionAdapter(optionModels, selectedGender);
        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etSearch.getText().toString().isEmpty()) {
                    finalMAdapter.updatelist(optionModels);
                } else {
                    ArrayList<MultiOptionModel> filterList = new ArrayList<>();
                    for (MultiOptionModel item : optionModels) {
                        if (item.mTitle.toLowerCase().contains(etSearch.getText().toString().toLowerCase().trim())) {
                            filterList.add(item);
                        }
                    }
                    finalMAdapter.updatelist(filterList);
                }
            }
        });
        // Pre-checks Select All when every listed gender value is already picked, before the check
        // listener is attached.
        if (selectedGender.size() > 0 && finalMAdapter.selected.size() == optionModels.size()) {
            checkAll.setChecked(true);
        }
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Stores the gender picks. Only addPoll reads this list later.
                selectedGender = finalMAdapter.selected;
                viewSpiner.setText("Selected " + selectedGender.size() + " " + mTitle);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                selectedGender = previousGender;
                viewSpiner.setText("Selected " + selectedGender.size() + " " + mTitle);
                dialogInterface.dismiss();
            }
        });
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectAllTitle.setText("Deselect All");
                    finalMAdapter.selectAll(true);
                } else {
                    selectAllTitle.setText("Select All");
                    finalMAdapter.selectAll(false);
                }
            }
        });
        mRecyclerView.setAdapter(finalMAdapter);
        builder.create().show();
    }

    /**
     * Fetches the company list. The progress dialog blocks the screen while
     * Parser.GetCompanyListForPoll runs in the background. onPostExecute turns the "Table" rows
     * into code/name options and opens showCompany. Any parse failure shows a toast instead.
     */
    private class getCompany extends AsyncTask<CreatePollActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(CreatePollActivity... args) {
            Parser arrivalParser = new Parser("GetCompanyListForPoll");
            // Sends only the user info, since company is the first filter and depends on no other
            // pick.
            return_data = arrivalParser.GetCompanyListForPoll(new GetUserInfo(CreatePollActivity.this));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A null reply becomes the text "null", which is not a JSON object. Parsing then
                // throws and the catch shows the toast. A reply without a "Table" array also
                // throws.
                JSONObject json = new JSONObject(String.valueOf(return_data));
                JSONArray array = json.getJSONArray("Table");
                // An empty "Table" opens no dialog and shows no toast. Only the progress dialog
                // closes, and the label keeps its text.
                if (array.length() > 0) {
                    Gson gsonNew = new Gson();
                    Type type = new TypeToken<ArrayList<PollMenuModel>>() {
                    }.getType();
                    // Gson maps each row of the array onto PollMenuModel by field name. Only the
                    // company fields are read below.
                    ArrayList<PollMenuModel> pollMenuModelsList = gsonNew.fromJson(String.valueOf(array), type);
                    ArrayList<MultiOptionModel> mList = new ArrayList<>();
                    for (PollMenuModel mPollMenuModel : pollMenuModelsList) {
                        // Each option carries the company code, which is what gets stored and
                        // sent, and the company name, which is what gets shown and searched.
                        MultiOptionModel multiOption = new MultiOptionModel(mPollMenuModel.CompanyCode, mPollMenuModel.CompanyName);
                        mList.add(multiOption);
                    }
                    showCompany(mList, "Company", spinnerCompany);
                }
            } catch (Exception e) {
                Toast.makeText(CreatePollActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreatePollActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }

    /**
     * Fetches branches the same way getCompany fetches companies. The request carries the current
     * company picks, and the result opens showBranch.
     */
    private class getBranchListForPoll extends AsyncTask<CreatePollActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(CreatePollActivity... args) {
            Parser arrivalParser = new Parser("GetBranchListForPoll");
            // The selected company codes are sent joined with commas. With no company picked, the
            // second argument is "".
            return_data = arrivalParser.GetBranchListForPoll(new GetUserInfo(CreatePollActivity.this), TextUtils.join(",", selectedCompany));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject json = new JSONObject(String.valueOf(return_data));
                JSONArray array = json.getJSONArray("Table");
                if (array.length() > 0) {
                    Gson gsonNew = new Gson();
                    Type type = new TypeToken<ArrayList<PollMenuModel>>() {
                    }.getType();
                    ArrayList<PollMenuModel> pollMenuModelsList = gsonNew.fromJson(String.valueOf(array), type);
                    ArrayList<MultiOptionModel> mList = new ArrayList<>();
                    for (PollMenuModel mPollMenuModel : pollMenuModelsList) {
                        // Maps branch code and branch name into the option list, so codes are
                        // stored and names are shown.
                        MultiOptionModel multiOption = new MultiOptionModel(mPollMenuModel.BranchCode, mPollMenuModel.BranchName);
                        mList.add(multiOption);
                    }
                    showBranch(mList, "Branch", spinnerBranch);
                }
            } catch (Exception e) {
                Toast.makeText(CreatePollActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreatePollActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }


    /**
     * Fetches departments and opens showDepartment. It follows the same progress, parse and toast
     * path as getCompany.
     */
    private class getDepartmentListForPoll extends AsyncTask<CreatePollActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;
        String companyCode, branchCode;

        @Override
        protected String doInBackground(CreatePollActivity... args) {
            Parser arrivalParser = new Parser("GetDepartmentListForPoll");
            // The branch codes are passed before the company codes, in that order, each as a
            // comma-joined string.
            return_data = arrivalParser.GetDepartmentListForPoll(new GetUserInfo(CreatePollActivity.this), TextUtils.join(",", selectedBranch), TextUtils.join(",", selectedCompany));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject json = new JSONObject(String.valueOf(return_data));
                JSONArray array = json.getJSONArray("Table");
                if (array.length() > 0) {
                    Gson gsonNew = new Gson();
                    Type type = new TypeToken<ArrayList<PollMenuModel>>() {
                    }.getType();
                    ArrayList<PollMenuModel> pollMenuModelsList = gsonNew.fromJson(String.valueOf(array), type);
                    ArrayList<MultiOptionModel> mList = new ArrayList<>();
                    for (PollMenuModel mPollMenuModel : pollMenuModelsList) {
                        // Each department row contributes its code as the value and its name as
                        // the visible, searchable title.
                        MultiOptionModel multiOption = new MultiOptionModel(mPollMenuModel.DeptCode, mPollMenuModel.DeptName);
                        mList.add(multiOption);
                    }
                    showDepartment(mList, "Department", spinnerDepartment);
                }
            } catch (Exception e) {
                Toast.makeText(CreatePollActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreatePollActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }

    /**
     * Fetches designations and opens showDesignation. It follows the same progress, parse and
     * toast path as getCompany.
     */
    private class getDesignationListForPoll extends AsyncTask<CreatePollActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(CreatePollActivity... args) {
            Parser arrivalParser = new Parser("GetDesignationListForPoll");
            // Three joined lists are passed in this order: departments, then companies, then
            // branches.
            return_data = arrivalParser.GetDesignationListForPoll(new GetUserInfo(CreatePollActivity.this), TextUtils.join(",", selectedDept), TextUtils.join(",", selectedCompany), TextUtils.join(",", selectedBranch));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject json = new JSONObject(String.valueOf(return_data));
                JSONArray array = json.getJSONArray("Table");
                if (array.length() > 0) {
                    Gson gsonNew = new Gson();
                    Type type = new TypeToken<ArrayList<PollMenuModel>>() {
                    }.getType();
                    ArrayList<PollMenuModel> pollMenuModelsList = gsonNew.fromJson(String.valueOf(array), type);
                    ArrayList<MultiOptionModel> mList = new ArrayList<>();
                    for (PollMenuModel mPollMenuModel : pollMenuModelsList) {
                        // The designation code becomes the stored value, and the Designation text
                        // is shown and searched.
                        MultiOptionModel multiOption = new MultiOptionModel(mPollMenuModel.DesignationCode, mPollMenuModel.Designation);
                        mList.add(multiOption);
                    }
                    showDesignation(mList, "Designation", spinnerDesignation);
                }

            } catch (Exception e) {
                Toast.makeText(CreatePollActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreatePollActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }

    /**
     * Fetches gender values and opens showGender. It follows the same progress, parse and toast
     * path as getCompany.
     */
    private class getGenderListForPoll extends AsyncTask<CreatePollActivity, Integer, String> {
        private Object return_data;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(CreatePollActivity... args) {
            Parser arrivalParser = new Parser("GetGenderListForPoll");
            // Three joined lists are passed in this order: branches, departments, then
            // designations. The company picks are not among the arguments.
            return_data = arrivalParser.getGender(new GetUserInfo(CreatePollActivity.this), TextUtils.join(",", selectedBranch), TextUtils.join(",", selectedDept), TextUtils.join(",", selectedDesignation));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject json = new JSONObject(String.valueOf(return_data));
                JSONArray array = json.getJSONArray("Table");
                if (array.length() > 0) {
                    Gson gsonNew = new Gson();
                    Type type = new TypeToken<ArrayList<PollMenuModel>>() {
                    }.getType();
                    ArrayList<PollMenuModel> pollMenuModelsList = gsonNew.fromJson(String.valueOf(array), type);
                    ArrayList<MultiOptionModel> mList = new ArrayList<>();
                    for (PollMenuModel mPollMenuModel : pollMenuModelsList) {
                        // Gender rows have no separate code, so the same Gender text serves as
                        // both the stored value and the shown title.
                        MultiOptionModel multiOption = new MultiOptionModel(mPollMenuModel.Gender, mPollMenuModel.Gender);
                        mList.add(multiOption);
                    }
                    // The dialog opens only when at least one gender row came back. Its Done
                    // button then replaces selectedGender.
                    showGender(mList, "Gender", spinnerGender);
                }
            } catch (Exception e) {
                Toast.makeText(CreatePollActivity.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreatePollActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }
}
