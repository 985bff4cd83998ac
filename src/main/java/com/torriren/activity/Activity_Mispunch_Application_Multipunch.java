/*
 * Lets an employee file a mispunch application for one date, with a chosen punch date-time and a
 * remark, through the Parser service calls. Each date picked is checked against the joining date
 * from GetUserInfo. The punch date-time is picked in two steps, a date dialog and then a time
 * dialog, and the result is kept in SelectedStartTime. Submit runs Validation, a network check and
 * a confirmation, then validatePeriodLock; only a reply containing "success" starts
 * saveMispunchApplication, which sends the form. Choosing In or Out in the spinner runs
 * SetPunchTime, whose reply fills the hidden Button_Time. Each background task shows a
 * non-cancelable progress dialog from onPreExecute until its onPostExecute dismisses it.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.MaterialBadgeView.MaterialBadgeTextView;
import com.torriren.support.DateFormeter;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

/**
 * Handles every button itself through onClick, comparing the clicked view with each field. The
 * punch date-time button has its own listener, set in onCreate.
 */
public class Activity_Mispunch_Application_Multipunch extends Activity implements View.OnClickListener {
    private ImageButton Back;
    private Button Button_date_of_mispunch,btn_Submit,btn_Clear,history_MP,Cancel_MP;
    private ArrayAdapter<String> adapter_spinner_missedpunch;
    private Button Button_Time;
    private EditText edit_text_Remark;
    private Spinner spinner_punch_missed;
    private LinearLayout PunchType;
    private String EmpCode;
    private GetUserInfo obj_userInfo;
    /**
     * Shows the chosen punch date-time as "yyyy-MM-dd HH:mm", or the placeholder "Select Punch
     * Date Time", which Validation treats as not chosen.
     */
    private MaterialBadgeTextView  btn_starttime;

    /**
     * MSG_SUCCESS_INDICATOR and MSG_CLEAR_INDICATOR tell ConfirmDialog which of its two flows a
     * Yes or No belongs to.
     */
    final String MSG_SUCCESS_SUBMIT = "Your Mispunch Application is Submited Successfully .Do you want to Continue?";
    final int MSG_SUCCESS_INDICATOR = 0;
    final String MSG_SUCCESS_CLEAR = "Are you sure to clear your selected information?";
    final int MSG_CLEAR_INDICATOR = 1;
    /**
     * Written only by ShowTimePickerWithDate and read when saveMispunchApplication is constructed,
     * so a later pick does not change a task already built.
     */
    private String SelectedStartTime;

    public Activity_Mispunch_Application_Multipunch() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mispunch_application_multipunch);
        // Keeps the keyboard hidden when the screen opens, so the remark box does not take the
        // screen at once.
        this.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        obj_userInfo = new GetUserInfo(getApplicationContext());
        EmpCode = obj_userInfo.getEmp_Code();

        Back = (ImageButton) findViewById(R.id.Back_leaveappNew);
        Back.setOnClickListener(this);
        spinner_punch_missed = (Spinner) findViewById(R.id.spinner_punch_missedNew);
        Button_date_of_mispunch = (Button) findViewById(R.id.Button_date_of_mispunchNew);
        Button_date_of_mispunch.setOnClickListener(this);

        Button_Time = (Button) findViewById(R.id.Button_TimeNew);
        Button_Time.setOnClickListener(this);

        btn_Submit = (Button) findViewById(R.id.btn_SubmitNew);
        btn_Submit.setOnClickListener(this);

        btn_Clear= (Button) findViewById(R.id.btn_ClearNew);
        btn_Clear.setOnClickListener(this);

        edit_text_Remark = (EditText) findViewById(R.id.edit_text_RemarkNew);

        history_MP= (Button) findViewById(R.id.btn_MP_historyNew);
        history_MP.setOnClickListener(this);

        Cancel_MP= (Button) findViewById(R.id.btn_cancel_MPNew);
        Cancel_MP.setOnClickListener(this);

        List<String> list = new ArrayList<String>();
        list.add("Select Punch");
        list.add("In");
        list.add("Out");
        adapter_spinner_missedpunch =
            new ArrayAdapter<String>(this,R.layout.simpletext_for_spinner, list);
        adapter_spinner_missedpunch
            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_punch_missed.setAdapter(adapter_spinner_missedpunch);
        // The punch type spinner starts disabled and its row is hidden; index 0, "Select Punch",
        // is the placeholder that the selection listener ignores.
        spinner_punch_missed.setEnabled(false);
        PunchType= (LinearLayout) findViewById(R.id.PunchType);
        PunchType.setVisibility(View.GONE);

        btn_starttime = (MaterialBadgeTextView) findViewById(R.id.btn_starttimeNew);
        btn_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDateTimePicker(btn_starttime,"Select From Date");
            }
        });
        // Button_Time stays hidden, but its text is still read as LfromTime when the application
        // is sent.
        Button_Time.setVisibility(View.GONE);
        spinner_punch_missed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                final String  selected_date=Button_date_of_mispunch.getText().toString();

                // Index 0 is the placeholder, so only In or Out asks the server for a punch time.
                if(arg2>0){

                    // Runs the lookup only when a date has been chosen; ShowDatePicker sets the
                    // text to "" when the date is rejected.
                    if(selected_date.length()>1) {

                        SetPunchTime setPunchTime = new SetPunchTime(selected_date,spinner_punch_missed.getSelectedItem().toString(),EmpCode,"A");
                        setPunchTime.execute();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each check is a separate if, but a click matches at most one field, so only one branch
        // runs.
        if(v==Back){
            finish();
        }
        if (v==Button_date_of_mispunch){
            ShowDatePicker(Button_date_of_mispunch);
        }
        if (v==Button_Time){
            ShowTimePicker(Button_Time);
        }
        if (v==history_MP){
            Intent viewallinquaryintent =new Intent(this,HistoryMisspunchActivity.class);
            startActivity(viewallinquaryintent);
        }
        if (v==Cancel_MP){
            Intent viewcanceleapintent =new Intent(this,CancelMisspunchActivity.class);
            startActivity(viewcanceleapintent);}

        // A failed Validation marks every empty field with an error. The extra toast below appears
        // only when the date itself is still empty.
        if(v==btn_Submit){
            if(Validation()){
                Network_check internetcheck =new Network_check();
                if(internetcheck.isNetAvailable(this)){
                    ConfirmDialog("Do You Want to Submit the Mispunch Application ??", MSG_SUCCESS_INDICATOR);
                }
                else{
                    Toast alerttost =Toast.makeText(this,"Please Check Internet Connection !!",Toast.LENGTH_LONG);
                    alerttost.show();}
            }
            else if (Button_date_of_mispunch.getText().toString().equalsIgnoreCase("")){
                Toast alerttost =Toast.makeText(this,"Please Select the Date First !!",Toast.LENGTH_LONG);
                alerttost.show();
            }
        }
        if(v==btn_Clear){
            ConfirmDialog(MSG_SUCCESS_CLEAR, MSG_CLEAR_INDICATOR);
        }
    }

    /**
     * Opens a calendar-style date picker on today's date. An accepted date is written to btn as
     * dd-MMM-yyyy.
     */
    public void ShowDatePicker(final Button btn) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog
            (this,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view,int year,int month,int day) {
                        // Locale.US keeps the month abbreviation in English, so the same format
                        // can parse the joining date string from GetUserInfo.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        String stestdate = sdf.format(new Date(year - 1900, month, day));
                        try{
                            Date Joindate = sdf.parse(obj_userInfo.getDOJ().toString());
                            Date date2 = sdf.parse(stestdate);
                            // True only when the joining date is after the chosen date. A date
                            // equal to the joining date is accepted.
                            if(!Joindate.before(date2) && !Joindate.equals(date2)){
                                Toast.makeText(Activity_Mispunch_Application_Multipunch.this,"Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();
                                // On rejection the date text is emptied and the spinner disabled,
                                // so no punch time can be fetched for that date.
                                btn.setText(""); spinner_punch_missed.setEnabled(false);
                            }else{
                                System.out.println("Date1 is before Date2");
                                btn.setText(stestdate);
                                // Setting the adapter again puts the spinner back at index 0 for
                                // the new date.
                                spinner_punch_missed.setAdapter(adapter_spinner_missedpunch);
                                adapter_spinner_missedpunch.notifyDataSetChanged();
                            }
                        }catch(ParseException e) {
                            // If the joining date cannot be parsed, the stack trace is printed and
                            // the button text stays as it was.
                            e.printStackTrace();
                        }
                    }
                },year,month,day);
        datePickerDialog.setTitle("Select Date");
        datePickerDialog.getDatePicker().setCalendarViewShown(true);
        datePickerDialog.getDatePicker().setSpinnersShown(false);
        datePickerDialog.show();
    }
    /**
     * Shows a 12-hour time picker starting at 0:00. The text is written without zero padding: 9 h
     * 5 min gives "    9:5".
     */
    public void ShowTimePicker(final Button btn) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view,int hourOfDay,int minute) {
                btn.setText("    "+hourOfDay+":"+minute);
            }
        },00,00,false);
        timePickerDialog.show();
    }
    /**
     * selected_startdate holds the yyyy-MM-dd date from ShowDateTimePicker until the time step
     * joins it with a time.
     */
    private  String   selected_startdate="";
    /**
     * stime holds the same date-time in "yyyy-MM-ddTHH:mm:00" form; for 09:05 it ends in
     * "T09:05:00".
     */
    private  String   stime="";


    /**
     * First step of choosing the punch date-time. A date that passes the joining-date check and a
     * chosen mispunch date lead on to ShowTimePickerWithDate.
     */
    public void ShowDateTimePicker(final MaterialBadgeTextView btn, String title) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog
            (this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view,int year,int month,int day) {
                        // Work is done only while the picker view is shown, so a callback that
                        // fires once the dialog is no longer on screen is ignored.
                        if (view.isShown()) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String stestdate = sdf.format(new Date(year - 1900, month, day));
                            try {
                                // The joining date is run through
                                // DateFormeter.Standerd_numericdate and then parsed as yyyy-MM-dd,
                                // so that helper's output must be in that form for the comparison
                                // to work.
                                Date Joindate =sdf.parse(DateFormeter.Standerd_numericdate(obj_userInfo.getDOJ().toString()));
                                Date date2 = sdf.parse(stestdate);
                                if (!Joindate.before(date2) && !Joindate.equals(date2)) {
                                    if (Joindate.after(date2)) {
                                        Toast.makeText(Activity_Mispunch_Application_Multipunch.this," Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show(); }
                                } else {
                                    System.out.println("Date1 is before Date2");
                                    // The date is stored before the mispunch-date check, so a
                                    // rejected attempt still leaves it in selected_startdate.
                                    selected_startdate = stestdate;
                                    // The time step opens only after a date has been set on
                                    // Button_date_of_mispunch; otherwise the user is told to pick
                                    // that first.
                                    if (Button_date_of_mispunch.getText().toString().equalsIgnoreCase("")) {
                                        Toast.makeText(Activity_Mispunch_Application_Multipunch.this,"First Select From Date!", Toast.LENGTH_SHORT).show();
                                    } else { ShowTimePickerWithDate(btn_starttime); }
                                }
                            } catch(ParseException e) { e.printStackTrace();}
                        }
                    }
                },year,month,day);
        datePickerDialog.setTitle(title);
        datePickerDialog.getDatePicker().setCalendarViewShown(true);
        datePickerDialog.getDatePicker().setSpinnersShown(false);
        datePickerDialog.show();
    }
    /**
     * Second step of the punch date-time: a 24-hour picker starting at 0:00. Only the hour and
     * minute it returns are used; the date comes from selected_startdate.
     */
    public void ShowTimePickerWithDate(final MaterialBadgeTextView btn) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view,int hourOfDay,int minute) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int sec = c.get(Calendar.SECOND);

        SimpleDateFormat mediumDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String StartDateMed = mediumDateFormat.format(new Date(year - 1900, month, day, hourOfDay, minute));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String YearDate = sdf.format(new Date(year - 1900, month, day));
        SimpleDateFormat shortDateFormat = new SimpleDateFormat("HH:mm");

        // HH:mm pads both parts, so 9:05 becomes "09:05". The seconds from the clock are dropped
        // by this format.
        String startTimeShort = shortDateFormat.format(new Time(hourOfDay, minute, sec));
        if (btn.equals(btn_starttime)) {

            // For btn_starttime the stored date and time are joined, e.g. "<date> 09:05" for
            // display and SelectedStartTime, and "<date>T09:05:00" for stime.
            String startDateSortWIthT = selected_startdate + "T" + startTimeShort;
            SelectedStartTime = selected_startdate + " " + startTimeShort;
            startDateSortWIthT += ":00";
            stime = startDateSortWIthT;
            btn.setText(SelectedStartTime);
        }
        }
        }, 0, 0, true);
        timePickerDialog.show();
    }
    /**
     * Shows a message dialog with only an "Ok" button on the right; the left button text is empty.
     * It cannot be dismissed by back or by an outside touch.
     */
    private void DialogThanku(String Msg,String Sub,final int MSG_CODE){
        final MaterialDialog dialog = new MaterialDialog(this);
                dialog.content(Msg)
                        .title(Sub)
                        .btnText("", "Ok")
                        .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                        .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),getResources().getColor(R.color.color_dailog_positive_btn))
                        .btnTextSize(15.5f,15.5f)
                        .showAnim(Torriren_Suporter.dilaogIN)
                        .dismissAnim(Torriren_Suporter.dialogOUT)
                        .show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // Ok closes the dialog. With MSG_CODE 0 the screen then goes back after a
                // one-second delay; every call in this class passes 1, which only closes the
                // dialog.
                dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
                    private Handler h;
                    @Override
                    public void onBtnRightClick() {
                        dialog.dismiss();
                        // The Handler is made inside the click callback on the main thread, so the
                        // delayed runnable posted from the new thread runs on the main thread,
                        // where onBackPressed may be called.
                        h=new Handler();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //======== After Successfull Message and Procss of Background Thread =========================

                                        if(MSG_CODE==0){
                                            onBackPressed();
                                        }
                                    }
                                },1000);}}).start();
                    }
                });
    }
    /**
     * Yes/No confirmation shared by submit and clear. The indicator picks the branch, and the
     * dialog cannot be cancelled, so one of the two buttons must be pressed.
     */
    private void ConfirmDialog(String Msg, final int indicator) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Msg).setCancelable(false)
            .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    if (indicator == MSG_SUCCESS_INDICATOR) {
                        // The mispunch date is sent as both the from date and the to date, so the
                        // lock check covers that single day for the form name "frmMisPunchApp".
                        new validatePeriodLock("frmMisPunchApp",Button_date_of_mispunch.getText().toString(),Button_date_of_mispunch.getText().toString()).execute();
                    }
                    else if (indicator == MSG_CLEAR_INDICATOR) {
                        // Clearing empties the date, the hidden time and the remark, and puts the
                        // spinner back to its placeholder.
                        Button_date_of_mispunch.setText("");
                        Button_Time.setText("");
                        spinner_punch_missed.setSelection(0);
                        edit_text_Remark.setText("");
                        // Restores the exact placeholder text that Validation compares against.
                        btn_starttime.setText("Select Punch Date Time");
                    }
                }
            }).setNegativeButton("No",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    if (indicator == MSG_SUCCESS_INDICATOR) {
                        dialog.dismiss();
                        // Declining the submit also leaves the screen, not only the dialog.
                        onBackPressed();

                    } else if (indicator == MSG_CLEAR_INDICATOR) {
                        dialog.dismiss();
                    }
                }
            });
        AlertDialog alert = builder.create();
        // The window animation is set on the dialog's attributes before show() so it applies when
        // the dialog appears.
        WindowManager.LayoutParams wmlp = alert.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.Dialog_animation;
        alert.show();
    }

    /**
     * Sends the finished application on a background thread and reports the reply through
     * DialogThanku. It is started only by validatePeriodLock after a "success" reply.
     */
    private class saveMispunchApplication extends
        AsyncTask<Activity_Mispunch_Application_Multipunch,Integer,String> {
        private SoapObject itemtable,tableRow;
        private ProgressDialog dialog;
        private String username,password;
        private Object return_data;
        private String SMode,FYear, PunchType,LfromTime,Leaveyear,GCompanyCode,GEmpCode,DtFromDate,Remarks;
        String Start_Time= "" ;
        public saveMispunchApplication(String sMode,String FYear,String punchType,String LfromTime,
            String leaveyear,String GCompanyCode,String GEmpCode,String DtFromDate,String remarks) {
            SMode = sMode;
            this.FYear = FYear;
            this.PunchType = punchType;
            this.LfromTime= LfromTime;
            this.Leaveyear= leaveyear;
            this.GCompanyCode= GCompanyCode;
            this.GEmpCode= GEmpCode;
            this.DtFromDate= DtFromDate;
            this.Remarks= remarks;
            // Start_Time is taken from SelectedStartTime when the task is built. It is this value,
            // not PunchType or LfromTime, that the save call sends as the time.
            this.Start_Time=SelectedStartTime;
        }
        @Override
        protected String doInBackground(Activity_Mispunch_Application_Multipunch... intent) {
            Parser obj_login_parser = new Parser("saveMultiMispunchApplication");
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Along with the form values, the call passes the client code and connection string
            // from GetUserInfo.
            Object return_data_parsible = obj_login_parser
                .saveMultiMispunchApplication(SMode,FYear, Start_Time,Leaveyear,GCompanyCode,GEmpCode,DtFromDate,Remarks,
                    obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            Object obj = return_data_parsible;
            this.return_data = obj;
            try {
                // Tries to read the first row of the second property. If the reply is not a
                // SoapObject of that shape, the exception is swallowed, itemtable stays null, and
                // return_data still holds the raw reply for onPostExecute.
                itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data_parsible).getProperty(1))
                    .getProperty(0);
                return null;
            } catch (Exception ex) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // String.valueOf turns a null reply into "null", so the contains check below cannot
            // throw.
            String message = String.valueOf(return_data);
            // A reply containing "Successfully" also clears the form, the same as the clear
            // confirmation. Any other reply is only shown.
            if (message.contains("Successfully")) {
                DialogThanku(message,"Done",1);
                Button_date_of_mispunch.setText("");
                Button_Time.setText("");
                spinner_punch_missed.setSelection(0);
                edit_text_Remark.setText("");
                btn_starttime.setText("Select Punch Date Time");
            }else {
                DialogThanku(message, "Done",1);
            }
            // Dismisses the progress dialog that onPreExecute stored in this task's field.
            dialog.dismiss();
            super.onPostExecute(result);
        }
        @Override
        protected void onPreExecute() {
            // Built here rather than in the constructor, so it exists before onPostExecute
            // dismisses it. cancelable false keeps it open until the task finishes.
            dialog = new ProgressDialog(Activity_Mispunch_Application_Multipunch.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
    /**
     * Checks the date, the punch date-time and the remark. Every check runs, so each empty field
     * gets its own error at once.
     */
    public boolean Validation() {
        boolean validate;
        if (Button_date_of_mispunch.getText().toString().equalsIgnoreCase("")) {
            Button_date_of_mispunch.setError("Please Select the Date !!");
            validate = false;
        } else {
            Button_date_of_mispunch.setError(null);
            validate = true;
        }
        // Only the date check can set validate to true; the later checks can only set it to false.
        // For example, a set date, the placeholder time and a remark give false, with an error
        // only on the time.
        if (btn_starttime.getText().toString().equalsIgnoreCase("Select Punch Date Time")) {
            // fields cant be blank
            btn_starttime.setError("Select Punch Date Time !!");
            validate=false;
        } else {
            btn_starttime.setError(null);
        }

        // An empty remark fails. Spaces count as text, so a remark of "  " passes.
        if(edit_text_Remark.getText().toString().equalsIgnoreCase("")){
            edit_text_Remark.setError("Please Enter Required Fields ");
            validate=false;
        }else {
            edit_text_Remark.setError(null);
        }
        return validate;

    }

    /**
     * Asks the server whether the period of the chosen date is locked for the mispunch form. Its
     * reply decides whether saveMispunchApplication runs.
     */
    private class validatePeriodLock extends AsyncTask<Activity_Mispunch_Application_Multipunch, Integer, String> {
        private SoapObject itemtable,tableRow;
        private ProgressDialog dialog;
        private String username,password; private String return_data;

        private String formName; private String pApplyFrmDate; private String pApplyToDate;
        public validatePeriodLock(String formName,String pApplyFrmDate,String pApplyToDate) {
            this.formName= formName;
            this.pApplyFrmDate=pApplyFrmDate;
            this.pApplyToDate=pApplyToDate;
        }
        @Override
        protected String doInBackground(Activity_Mispunch_Application_Multipunch... intent) {
            Parser obj_login_parser = new Parser("validatePeriodLock");
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // The reply is kept as a String; the task's result passed to onPostExecute is always
            // null.
            return_data = obj_login_parser
                .validatePeriodLock(formName,pApplyFrmDate, pApplyToDate, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The check is case-sensitive and only needs "success" to appear somewhere in the
            // reply.
            if (return_data.contains("success")) {
                // The current calendar year, as text, is passed for both FYear and Leaveyear.
                String  leaveyear= "" + Calendar.getInstance().get(Calendar.YEAR);
                String PunchType = spinner_punch_missed.getSelectedItem().toString();
                String LfromTime = Button_Time.getText().toString();
                String GCompanyCode = obj_userInfo.getCompany_Code();
                String GEmpCode = obj_userInfo.getEmp_Code();
                String DtFromDate = Button_date_of_mispunch.getText().toString();
                String Remarks = edit_text_Remark.getText().toString();
                // Mode "A" is sent with the form values read from the screen at this moment; the
                // punch date-time comes from SelectedStartTime inside the constructor.
                saveMispunchApplication     obj_new=new saveMispunchApplication("A",leaveyear, PunchType,LfromTime,leaveyear,GCompanyCode,GEmpCode,DtFromDate,Remarks);
                obj_new.execute();

            } else {
                // Any other reply is shown under the title "Sorry" and nothing is sent.
                DialogThanku(return_data,"Sorry",1);
            }

            // Dismisses this task's own progress dialog; the save task shows its own dialog
            // separately.
            dialog.dismiss();
            super.onPostExecute(result); }
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_Mispunch_Application_Multipunch.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
    /**
     * Fetches the recorded punch time for the chosen date, punch type and employee when the
     * spinner changes. The reply text goes into Button_Time.
     */
    private class SetPunchTime extends
        AsyncTask<Activity_Mispunch_Application_Multipunch,Integer,String> {
        private SoapObject itemtable,tableRow;
        private ProgressDialog dialog;
        private String username,password;
        private Object return_data;
        private String dtFromDate,PunchType,gEmpCode,sMode;

        public SetPunchTime(String dtFromDate,String PunchType,String gEmpCode,String sMode) {
            this.dtFromDate= dtFromDate;
            this.PunchType= PunchType;
            this.gEmpCode= gEmpCode;
            this.sMode=sMode;
        }

        @Override
        protected String doInBackground(Activity_Mispunch_Application_Multipunch... intent) {
            Parser obj_setPunch_time = new Parser("SetPunchTime");
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Mode "A" is passed through from the spinner listener, along with the client code and
            // connection string.
            Object return_data_parsible = obj_setPunch_time.SetPunchTime(dtFromDate,
                PunchType, gEmpCode, sMode,
                obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            Object obj = return_data_parsible;
            this.return_data = obj;
            try {
                itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data_parsible).getProperty(1)).getProperty(0);
                return null;

            } catch (Exception ex) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            String message = String.valueOf(return_data);
            // These two reply texts are treated as errors and shown as a toast. Any other reply,
            // including "null" for no reply, is taken as the time.
            if(message.contains("Not Found") || message.contains("Record already exist")){
                Toast.makeText(Activity_Mispunch_Application_Multipunch.this,""+ return_data, Toast.LENGTH_LONG).show();
            }else{
                // Button_Time is hidden, but this text is later read as LfromTime when the
                // application is sent.
                Button_Time.setText(message);
            }
            // Dismissed after the reply is handled, whichever branch ran.
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_Mispunch_Application_Multipunch.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
