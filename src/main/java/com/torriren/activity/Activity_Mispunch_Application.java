/*
 * Lets an employee file a missed-punch request. They pick a date no earlier than their joining
 * date, choose In or Out, have a time filled in from a server lookup or pick one when editing is
 * allowed, add a remark and submit. Choosing a punch runs SetPunchTime, whose reply fills the time
 * button. Submit runs Validation, a network check and a confirm dialog, then validatePeriodLock,
 * whose success reply starts saveMispunchApplication. The three AsyncTask inner classes each show
 * a blocking progress dialog and pass the signed-in user's client code and connection string
 * through Parser. The date and time button texts hold the chosen values and are read back when the
 * request is built.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

public class Activity_Mispunch_Application extends Activity implements View.OnClickListener {

    /**
     * The date and time buttons also serve as storage: their text is the selected date and time,
     * and empty text means nothing is chosen, which Validation and the submit path test.
     */
    private Button Button_date_of_mispunch, btn_Submit, btn_Clear, Button_Time, history_MP, Cancel_MP;
    private Spinner spinner_punch_missed;
    private EditText edit_text_Remark;
    /**
     * Shared with ShowDatePicker, which reattaches it to the spinner after each accepted date.
     */
    private ArrayAdapter<String> adapter_spinner_missedpunch;
    private GetUserInfo obj_userInfo;
    private String EmpCode;
    /**
     * Both flags are filled from the starting Intent's extras in onCreate; the time flag equal to
     * "1", in any case, enables manual time entry.
     */
    private String AllowToApplyMispunch_On_WofPH = "",
            AllowToEditTime_In_Mispunch = "";
    private ImageButton Back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mispunch_application);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // GetUserInfo supplies the employee code, joining date, company and client codes and
        // connection string used across this screen.
        obj_userInfo = new GetUserInfo(getApplicationContext());
        EmpCode = obj_userInfo.getEmp_Code();


        //Back Button
        Back = (ImageButton) findViewById(R.id.Back_leaveapp);
        Back.setOnClickListener(this);
        spinner_punch_missed = (Spinner) findViewById(R.id.spinner_punch_missed);
        Button_date_of_mispunch = (Button) findViewById(R.id.Button_date_of_mispunch);
        Button_date_of_mispunch.setOnClickListener(this);
        // Time Picker
        Button_Time = (Button) findViewById(R.id.Button_Time);
        Button_Time.setOnClickListener(this);
        // btn Submit
        btn_Submit = (Button) findViewById(R.id.btn_Submit);
        btn_Submit.setOnClickListener(this);
        // btn Clear
        btn_Clear = (Button) findViewById(R.id.btn_Clear);
        btn_Clear.setOnClickListener(this);
        edit_text_Remark = (EditText) findViewById(R.id.edit_text_Remark);
        history_MP = (Button) findViewById(R.id.btn_MP_history);
        history_MP.setOnClickListener(this);
        Cancel_MP = (Button) findViewById(R.id.btn_cancel_MP);
        Cancel_MP.setOnClickListener(this);
        // Position 0 is a placeholder, and every check in this class treats position 0 as no punch
        // chosen, so In and Out must stay at positions 1 and 2.
        List<String> spinner = new ArrayList<String>();
        spinner.add("Select Punch");
        spinner.add("In");
        spinner.add("Out");

        // The launching Intent is expected to carry both extras, because they are read with no
        // fallback value.
        AllowToApplyMispunch_On_WofPH = getIntent().getExtras().getString("AllowToApplyMispunch_On_WofPH");


        AllowToEditTime_In_Mispunch = getIntent().getExtras().getString("AllowToEditTime_In_Mispunch");
        // With the time button disabled, the time can only come from the SetPunchTime reply.
        if (AllowToEditTime_In_Mispunch.equalsIgnoreCase("1")) {
            Button_Time.setEnabled(true);
        } else {
            Button_Time.setEnabled(false);
        }
        //Spinner
        adapter_spinner_missedpunch = new ArrayAdapter<String>(this, R.layout.simpletext_for_spinner, spinner);
        adapter_spinner_missedpunch.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_punch_missed.setAdapter(adapter_spinner_missedpunch);
        // The spinner starts disabled so that a punch lookup cannot run before a valid date is
        // accepted.
        spinner_punch_missed.setEnabled(false);
        // Picking In or Out for a chosen date asks the server for the recorded punch time; the
        // length > 1 test skips the lookup while the date text is still empty.
        spinner_punch_missed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String Leavedate = Button_date_of_mispunch.getText().toString();
                if (position > 0 && Leavedate.length() > 1) {
                    // The selected item text, "In" or "Out", is sent as the punch type, and mode
                    // "A" is passed to Parser.SetPunchTime unchanged.
                    SetPunchTime access_webservice = new SetPunchTime(Leavedate, spinner_punch_missed.getSelectedItem().toString(), EmpCode, "A");

                    access_webservice.execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Each view is matched by identity in its own if. Submit first requires a punch, then
     * Validation, then a network check, and only then asks for confirmation with code 0.
     */
    @Override
    public void onClick(View v) {
        // Back Button Click
        if (v == Back) {
            finish();
        }
        // Date of Mispunch
        if (v == Button_date_of_mispunch) {
            ShowDatePicker(Button_date_of_mispunch);
        }

        // Time Picker
        if (v == Button_Time) {
            ShowTimePicker(Button_Time);
        }

        // Mispunch history
        if (v == history_MP) {
            startActivity(new Intent(Activity_Mispunch_Application.this, HistoryMisspunchActivity.class));
        }

        // Cancel Mispunch
        if (v == Cancel_MP) {
            startActivity(new Intent(Activity_Mispunch_Application.this, CancelMisspunchActivity.class));
        }

        // btn Submit Click
        if (v == btn_Submit) {
            // With no punch chosen, the message depends on whether a date exists, because the
            // spinner stays disabled until a date is accepted.
            if (spinner_punch_missed.getSelectedItemPosition() > 0) {

                if (Validation()) {
                    Network_check connection = new Network_check();
                    if (connection.isNetAvailable(Activity_Mispunch_Application.this)) {
                        ConfirmDialog("Do You Want to Submit the Mispunch Application ??", MSG_SUCCESS_INDICATOR);


                    } else {
                        Toast.makeText(Activity_Mispunch_Application.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                    }


                }
            } else
                if (Button_date_of_mispunch.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please Select the Date First !!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Please Select Punch !!", Toast.LENGTH_LONG).show();
                }

        }

        // btn Clear
        if (v == btn_Clear) {

            // Clearing goes through the same confirm dialog with code 1, which empties every field
            // on Yes.
            ConfirmDialog("Are you sure to clear your selected information?", MSG_CLEAR_INDICATOR);

        }

    }

    // Date Picker
    public void ShowDatePicker(final Button btn) {
        Calendar c = Calendar.getInstance();
        int day, month, year;
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                SimpleDateFormat fmt;
                fmt = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                // The picker month is zero-based and the Date constructor wants years since 1900.
                // Picking day 5 of the third month gives new Date(year - 1900, 2, 5) and text such
                // as 05-Mar-<year>. Locale.US keeps the month abbreviation in English so that
                // parsing works on any device.
                String selectdate = fmt.format(new Date(selectedYear - 1900, selectedMonth, selectedDay));
                Date date1 = null;
                Date date2 = null;
                try {
                    // The joining date must be stored in the same dd-MMM-yyyy form. If either
                    // parse fails, the catch only logs, and the button and spinner keep their
                    // earlier state.
                    date1 = fmt.parse(obj_userInfo.getDOJ().toString());
                    date2 = fmt.parse(selectdate);
                    // Both values are parsed from the same format, so both fall at midnight, and a
                    // pick equal to the joining date passes through the equals test.
                    if (date1.before(date2) || date1.equals(date2)) {
                        System.out.println("Date1 is before Date2");
                        btn.setText(selectdate);
                        //Date Selected and Check Punch===========================
                        spinner_punch_missed.setEnabled(true);
                        // Setting the adapter again returns the spinner to its first entry, the
                        // placeholder. The user must pick In or Out again, and that pick runs the
                        // lookup for the new date.
                        spinner_punch_missed.setAdapter(adapter_spinner_missedpunch);
                        adapter_spinner_missedpunch.notifyDataSetChanged();


                    } else {
                        // Date2 is before Date1
                        Toast.makeText(Activity_Mispunch_Application.this, "Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();
                        // A rejected date empties the text, which Validation treats as no date,
                        // and disables the spinner so that no lookup runs for it.
                        btn.setText("");
                        spinner_punch_missed.setEnabled(false);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, year, month, day);
        dialog.setTitle("Select Date");
        // Shows the month calendar instead of the spinner wheels.
        dialog.getDatePicker().setCalendarViewShown(true);
        dialog.getDatePicker().setSpinnersShown(false);
        dialog.show();
    }

    // TimePicker
    public void ShowTimePicker(final Button btn) {
        TimePickerDialog mTimePicker = new TimePickerDialog(Activity_Mispunch_Application.this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // The date is taken from the date button when the time is picked; with no date
                // chosen yet, the text is a leading space followed by the time.
                btn.setText(Button_date_of_mispunch.getText().toString() + " " + selectedHour + ":" + selectedMinute);
            }
        }, 0, 0, false);
        mTimePicker.show();
    }

    // validation================================================================
    public boolean Validation() {
        boolean val = false;
        boolean Date = false,
                Time = false,
                Remark = false;

        if (Button_date_of_mispunch.getText().toString().equalsIgnoreCase("")) {
            Button_date_of_mispunch.setError("Please Select the Date !!");
            Date = false;
        } else {
            Button_date_of_mispunch.setError(null);
            Date = true;

        }

        // A missing punch only shows a toast and does not change the result; onClick already
        // requires a punch before calling this method.
        if (spinner_punch_missed.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please Select Missed Punch !!", Toast.LENGTH_LONG).show();
        }
        if (Button_Time.getText().toString().equalsIgnoreCase("")) {
            Button_Time.setError("Please Select Time !!");
            Time = false;
        } else {
            Button_Time.setError(null);
            Time = true;
        }
        if (edit_text_Remark.getText().toString().equalsIgnoreCase("")) {
            edit_text_Remark.setError("Please Enter Required Fields ");
            Remark = false;
        } else {
            edit_text_Remark.setError(null);
            Remark = true;
        }

        if (Date && Time && Remark) {
            val = true;
        } else {
            val = false;
        }
        return val;

    }


    // Dailog==================================================================================

    final String MSG_SUCCESS_SUBMIT = "Your Mispunch Application is Submited Successfully .Do you want to Continue?";
    /**
     * ConfirmDialog and DialogThanku compare against the literals 0 and 1, so these codes must
     * keep these values.
     */
    final int MSG_SUCCESS_INDICATOR = 0;
    final String MSG_SUCCESS_CLEAR = "Are you sure to clear your selected information?";
    final int MSG_CLEAR_INDICATOR = 1;

    /**
     * Shows a non-cancellable message with a single Ok button, since the left button text is
     * empty. Pressing Ok dismisses it, and one second later it calls onBackPressed only when
     * MSG_CODE is 0; the callers in this class pass 1, so the screen stays open.
     */
    private void DialogThanku(String msg, String title, final int MSG_CODE) {
        final MaterialDialog dialog = new MaterialDialog(Activity_Mispunch_Application.this);
        dialog.content(msg)
                .title(title)
                .btnText("", "Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            private Handler h;

            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                // The Handler is created inside the click callback on the main thread, so the
                // delayed runnable runs there even though it is posted from the new thread.
                h = new Handler();

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        //time delay
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (MSG_CODE == 0) {
                                    onBackPressed();
                                }
                            }
                        }, 1000);

                    }
                }).start();
            }
        });
    }

    /**
     * Asks Yes or No with dismissal by back or outside touch turned off. For code 0, Yes starts
     * validatePeriodLock and No leaves the screen. For code 1, Yes empties all fields and resets
     * the spinner to the placeholder, and No only closes the dialog.
     */
    private void ConfirmDialog(String msg, final int MSG) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (MSG == 0) {
                            // A single-day range: the mispunch date text is sent as both the start
                            // and the end.
                            validatePeriodLock obj_validatePeriodLock = new validatePeriodLock("frmMisPunchApp", Button_date_of_mispunch.getText().toString(), Button_date_of_mispunch.getText().toString());
                            obj_validatePeriodLock.execute();
                        } else if (MSG == 1) {
                            Button_date_of_mispunch.setText("");
                            Button_Time.setText("");
                            spinner_punch_missed.setSelection(0);
                            edit_text_Remark.setText("");

                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (MSG == 0) {
                            dialog.dismiss();
                            onBackPressed();
                        } else if (MSG == 1) {
                            dialog.dismiss();

                        }

                    }
                });
        AlertDialog alert = builder.create();
        // The animation style is set on the window before show so that it applies when the dialog
        // appears.
        alert.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
        alert.show();
    }

    //validatePeriodLock Web service
    private class validatePeriodLock extends AsyncTask<Activity_Mispunch_Application, Integer, String> {
        private SoapObject tableRow;
        private SoapObject itemtable;
        private String username;
        private String password;
        private String return_data;
        private String formName, pApplyFrmDate, pApplyToDate;
        private ProgressDialog dialog;

        public validatePeriodLock(String formName, String pApplyFrmDate, String pApplyToDate) {
            this.formName = formName;
            this.pApplyFrmDate = pApplyFrmDate;
            this.pApplyToDate = pApplyToDate;
        }

        @Override
        protected String doInBackground(Activity_Mispunch_Application... activityMispunchApplications) {

            String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

            Parser parser = new Parser("validatePeriodLock");
            // The reply string is kept in a field rather than returned, and onPostExecute reads it
            // from there.
            return_data = parser.validatePeriodLock(formName, pApplyFrmDate, pApplyToDate, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Form values are read now, after the check; the progress dialog cannot be cancelled,
            // so the user cannot change them between confirming and this point.
            if (return_data.contains("success")) {
                // The current calendar year is sent both as FYEAR and as the leave-year argument.
                // The time is the full time-button text, which includes the date when the time was
                // chosen from the picker.
                String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                String FYEAR = year,
                        PunchType = spinner_punch_missed.getSelectedItem().toString(),
                        LfromTime = Button_Time.getText().toString(),
                        GCompanyCode = obj_userInfo.getCompany_Code(),
                        GEmpCode = obj_userInfo.getEmp_Code(),
                        DtFromDate = Button_date_of_mispunch.getText().toString(),
                        Remarks = edit_text_Remark.getText().toString();
                // Mode "A" goes first, as in the punch lookup.
                saveMispunchApplication obj = new saveMispunchApplication("A", FYEAR, PunchType, LfromTime, FYEAR, GCompanyCode, GEmpCode, DtFromDate, Remarks);
                obj.execute();

            } else {

                DialogThanku(return_data, "Sorry", 1);
            }
            // execute() runs the next task's onPreExecute right away, so its progress dialog is
            // already showing when this one closes and the form stays blocked.
            dialog.dismiss();
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            // Non-cancellable, so the user cannot act on the form while the request runs.
            dialog = new ProgressDialog(Activity_Mispunch_Application.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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

    // Save Mispunch Application Web service ================================================
    private class saveMispunchApplication extends AsyncTask<Activity_Mispunch_Application, Integer, String> {
        private SoapObject tableRow;
        private SoapObject itemtable;
        private String username;
        private String password;
        private Object return_data;
        private String SMode, FYear, PunchType, LfromTime, Leaveyear, GCompanyCode, GEmpCode, DtFromDate, Remarks;
        private ProgressDialog dialog;

        // Constructor
        public saveMispunchApplication(String sMode, String FYear, String punchType, String lfromTime, String leaveyear, String GCompanyCode, String GEmpCode, String dtFromDate, String remarks) {
            SMode = sMode;
            this.FYear = FYear;
            PunchType = punchType;
            LfromTime = lfromTime;
            Leaveyear = leaveyear;
            this.GCompanyCode = GCompanyCode;
            this.GEmpCode = GEmpCode;
            DtFromDate = dtFromDate;
            Remarks = remarks;
        }

        @Override
        protected String doInBackground(Activity_Mispunch_Application... activityMispunchApplications) {
            String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

            Parser parser = new Parser("saveMispunchApplication");

            // Parser returns a plain Object. The cast and property walk below fill itemtable only
            // when the reply is a SoapObject with a nested table, and any failure is swallowed, so
            // onPostExecute still sees the raw reply.
            return_data = parser.saveMispunchApplication(SMode, FYear, PunchType, LfromTime, Leaveyear, GCompanyCode, GEmpCode, DtFromDate, Remarks, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            try {
                SoapObject soapresponce = (SoapObject) return_data;
                SoapObject diffgram = (SoapObject) soapresponce.getProperty(1);
                itemtable = (SoapObject) diffgram.getProperty(0);

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            String msg;

            // String.valueOf turns a null reply into the text "null", which fails the success test
            // and is shown as is.
            msg = String.valueOf(return_data);

            // Both branches show the same dialog; only the success branch also clears the form, as
            // the Clear action does.
            if (msg.contains("Successfully")) {
                DialogThanku(msg, "Done", 1);
                Button_date_of_mispunch.setText("");
                Button_Time.setText("");
                spinner_punch_missed.setSelection(0);
                edit_text_Remark.setText("");


            } else {
                DialogThanku(msg, "Done", 1);

            }
            dialog.dismiss();
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_Mispunch_Application.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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

    // Set Punch Time Web service ================================================
    private class SetPunchTime extends AsyncTask<Activity_Mispunch_Application, Integer, String> {
        private SoapObject tableRow;
        private SoapObject itemtable;
        private String username;
        private String password;
        private Object return_data;
        private String dtFromDate, PunchType, gEmpCode, sMode;
        private ProgressDialog dialog;

        // Constructor
        public SetPunchTime(String dtFromDate, String punchType, String gEmpCode, String sMode) {
            this.dtFromDate = dtFromDate;
            this.PunchType = punchType;
            this.gEmpCode = gEmpCode;
            this.sMode = sMode;
        }

        @Override
        protected String doInBackground(Activity_Mispunch_Application... activityMispunchApplications) {
            String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

            Parser parser = new Parser("SetPunchTime");

            // As in saveMispunchApplication, the reply is kept as an Object, and any failure while
            // walking it as a SoapObject is ignored.
            return_data = parser.SetPunchTime(dtFromDate, PunchType, gEmpCode, sMode, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            try {
                SoapObject soapresponce = (SoapObject) return_data;
                SoapObject diffgram = (SoapObject) soapresponce.getProperty(1);
                itemtable = (SoapObject) diffgram.getProperty(0);

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            String msg;

            msg = String.valueOf(return_data);

            // The reply is matched by case-sensitive substrings. Either error text is shown as a
            // toast and empties the time label.
            if ((msg.contains("Not Found")) || (msg.contains("Record already exist"))) {
                Toast.makeText(Activity_Mispunch_Application.this, "" + return_data, Toast.LENGTH_LONG).show();
                Button_Time.setText("");

            } else {
                // Any other reply, including a null one shown as "null", becomes the time text
                // that Validation checks and that submit sends as the time.
                Button_Time.setText(msg);

            }
            // The progress dialog is closed only after the reply has been written to the form.
            dialog.dismiss();
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_Mispunch_Application.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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
