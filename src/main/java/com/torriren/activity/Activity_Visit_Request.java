/*
 * Collects a visitor request on a form and sends it to a server through Parser calls made on
 * AsyncTask background threads. When the screen starts, getVisitHandlerType fetches the user's
 * handler type. That result either starts getAvtivityType to load every selectable employee, or
 * limits the visiting-person spinner to the user alone; four lists stay index-aligned with that
 * spinner. When the mobile field loses focus, GetVisitorInfoJson looks up the number and prefills
 * name and company. Submit runs Validate, a confirmation dialog and then saveVisitorRequest, which
 * copies all form state on the UI thread before its network call and ends in a result dialog.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.TorrirenPreference;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Serves as the click listener for the date, time, history, cancel, clear and submit buttons.
 * onClick routes each view to its picker, dialog or activity by comparing view identity.
 */
public class Activity_Visit_Request extends Activity implements View.OnClickListener
{
    /**
     * Supplies company, employee and client codes, the connection string, joining date and full
     * name. It is created in onCreate, which runs before onStart starts the first task that reads
     * it.
     */
    private GetUserInfo obj_userInfo;
    /**
     * These buttons also hold the chosen values as text: dates as "dd-MMM-yyyy", the time as
     * "HH:mm". Empty text means nothing is chosen, and Validate and ConfirmDialog read the values
     * back from the text.
     */
    private Button Button_From_date, Button_To_Date, Button_From_Time;
    private RadioButton RB_Single, RB_multiple;
    private String Selected_fromTime;
    private TextView lbl_From_date;
    private View back_btn;
    private EditText edit_text_name, edit_text_mobile, edit_text_company,edit_text_type, edit_text_Remark, edit_text_Remark_extra;
    private RadioGroup radioGroup_osdDays;
    private TextView lbl_spn_activity, lbl_spn_Person;
    private Spinner spinner_activity_type, spinner_Person;
    private ArrayAdapter<String> adapter_spinner_activity_type;
    private Button btn_cancel_leave, btn_Clear, btn_Submit;
    /**
     * SELECTED_OSD_DAYS is "S" or "M" and drives the same-date rule in Validate; VSigleMultiIND
     * holds "Single" or "Multiple" and is the value sent to the server. setSingle and the radio
     * listener always set both together.
     */
    private String SELECTED_OSD_DAYS = "", VSigleMultiIND;
    private Button btn_leave_history;
    /**
     * These four lists are parallel: the same index gives a person's name, employee code,
     * department name and department code. Index 0 is the placeholder row with "0" codes, and the
     * visiting-person spinner position indexes all four.
     */
    private List<String> listitem_activityType = new ArrayList<>();
    private List<String> listitem_activityTypeCode = new ArrayList<>();
    private List<String> listitem_activityTypeDept = new ArrayList<>();
    private List<String> listitem_activityTypeDeptCode = new ArrayList<>();
    private String Dept_Name = "";
    private TextView edit_text_dept, lbl_From_Time;
    private TextView txt_rd_group;
    /**
     * ConfirmDialog picks its Yes action by these values: 0 builds and submits the request, 1
     * clears the form.
     */
    final int MSG_SUCCESS_INDICATOR = 0;
    final String MSG_SUCCESS_CLEAR = "Are you sure to clear your selected information?";
    final int MSG_CLEAR_INDICATOR = 1;
    private ImageView Back_visitrequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the form starts with
        // text fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity__visit_request);
        Back_visitrequest = (ImageView)findViewById(R.id.Back_visitrequest);
        Button_From_date = (Button) findViewById(R.id.Button_From_date);
        Button_From_date.setOnClickListener(this);
        Button_To_Date = (Button) findViewById(R.id.Button_to_date);
        Button_To_Date.setOnClickListener(this);
        // The To date is only used in multiple-day mode, so it starts disabled and hidden; the
        // radio listener shows it for the multiple option.
        Button_To_Date.setEnabled(false);
        Button_To_Date.setVisibility(View.GONE);
        Button_From_date.setHint("Select Visit Date");
        lbl_From_date = (TextView) findViewById(R.id.lbl_From_date);

        Button_From_Time=(Button) findViewById(R.id.Button_From_Time);
        Button_From_Time.setOnClickListener(this);

        RB_Single = (RadioButton) findViewById(R.id.RB_Single);
        RB_multiple = (RadioButton) findViewById(R.id.RB_multiple);

        RB_Single.setChecked(true);

        lbl_spn_activity = (TextView) findViewById(R.id.lbl_spn_activity);
        lbl_spn_Person = (TextView) findViewById(R.id.lbl_spn_Person);

        spinner_activity_type = (Spinner) findViewById(R.id.spinner_activity_type);
        spinner_Person = (Spinner) findViewById(R.id.spinner_Person);

        // The adapter wraps listitem_activityType itself, so the tasks below change that list in
        // place and then call notifyDataSetChanged to refresh the spinner.
        adapter_spinner_activity_type = new ArrayAdapter<String>(this, R.layout.spinner_layout, listitem_activityType);
        spinner_activity_type.setAdapter(adapter_spinner_activity_type);

        obj_userInfo =new GetUserInfo(getApplicationContext());
        edit_text_Remark = (EditText) findViewById(R.id.edit_text_Remark);
        edit_text_name = (EditText) findViewById(R.id.edit_text_name);
        edit_text_mobile = (EditText) findViewById(R.id.edit_text_mobile);
        edit_text_type = (EditText) findViewById(R.id.edit_text_type);
        edit_text_company = (EditText) findViewById(R.id.edit_text_company);
        radioGroup_osdDays = (RadioGroup) findViewById(R.id.radioGroup_osdDays);
        txt_rd_group = (TextView)findViewById(R.id.txt_rd_group);
        lbl_From_Time = (TextView)findViewById(R.id.lbl_From_Time);

        edit_text_dept = (TextView)findViewById(R.id.edit_text_dept);
        // The department is display-only; it is filled from the list entry that matches the
        // visiting-person spinner selection.
        edit_text_dept.setEnabled(false);

        btn_leave_history=(Button) findViewById(R.id.btn_leave_history);
        btn_leave_history.setOnClickListener(this);
        btn_cancel_leave=(Button)findViewById(R.id.btn_cancel_leave);
        btn_cancel_leave.setOnClickListener(this);
        btn_Clear = (Button) findViewById(R.id.btn_Clear);
        btn_Clear.setOnClickListener(this);

        btn_Submit = (Button) findViewById(R.id.btn_Submit);
        btn_Submit.setOnClickListener(this);

        // The checkboxes and the grid are declared at the end of the class but must be looked up
        // here, because the saveVisitorRequest constructor and the person spinner listener use
        // them.
        checkBoxLunch = (CheckBox) findViewById(R.id.checkBoxLunch);
        checkBoxPick = (CheckBox) findViewById(R.id.checkBoxPick);
        checkBoxConferance= (CheckBox) findViewById(R.id.checkBoxConferance);
        checkNight= (CheckBox) findViewById(R.id.checkNight);
        edit_text_Remark_extra = (EditText) findViewById(R.id.edit_text_Remark_extra);
        gridLayout=(GridLayout) findViewById(R.id.GridLayout1);
        // RB_Single was checked before the radio listener was attached, so that listener never ran
        // for it. Calling setSingle puts the fields and flags into single-day mode to match the
        // checked button.
        setSingle();

        spinner_activity_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder entry. Any other position takes the department
                // from the same index of the department list; for example, position 2 shows the
                // third department entry.
                if(position!=0)
                {
                    lbl_spn_activity.setTextColor(Color.parseColor("#000000"));
                    edit_text_dept.setText(listitem_activityTypeDept.get(position));
                }
                else
                    edit_text_dept.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner_Person.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if(position!=0)
                {
                    // The selected position is the number of accompanying visitor name fields. For
                    // example, position 3 builds three EditTexts with hints "1.", "2." and "3.".
                    // The array is replaced on every selection, so names already typed are lost,
                    // and its length always equals the position that Validate and ConfirmDialog
                    // loop up to.
                    editTexts=new EditText[position];
                    // Removes the previous set of name fields before the rebuild, so switching
                    // from three to two leaves exactly two rows.
                    gridLayout.removeAllViewsInLayout();
                    gridLayout.setRowCount(position);
                    gridLayout.setColumnCount(1);

                    for(int idx=0; idx<position; idx++)
                    {
                        String HintPos=idx+1+".";
                        editTexts[idx]=new EditText(getApplicationContext());
                        setPos(editTexts[idx],idx,0);
                        editTexts[idx].setHint(HintPos);
                        gridLayout.addView(editTexts[idx]);
                    }
                }
                else {
                    // With no accompanying visitors the grid is emptied and the old error marker
                    // is removed. editTexts keeps its old array, but every reader loops zero times
                    // at position 0.
                    gridLayout.removeAllViewsInLayout();
                    gridLayout.setRowCount(0);
                    lbl_spn_Person.setError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });


        edit_text_Remark.addTextChangedListener(new TextWatcher() {
            String added_number = edit_text_Remark.getText().toString();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The back image is handled here rather than by onClick, because it is never registered
        // with the activity as listener.
        Back_visitrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Changing the mode empties the date, To date and time text, because a date chosen under
        // one mode may not satisfy the other mode's rules. Single mode also hides and disables the
        // To date button.
        radioGroup_osdDays.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId==R.id.RB_Single)
            {
                SELECTED_OSD_DAYS="S";
                Button_To_Date.setEnabled(false);
                Button_To_Date.setVisibility(View.GONE);
                Button_From_date.setHint("Select Visit Date");
                Button_From_Time.setEnabled(true);
                Button_From_Time.setHint("Select Visit Time");

                Button_To_Date.setText("");
                Button_From_Time.setText("");
                Button_From_date.setText("");
                txt_rd_group.setError(null);
                VSigleMultiIND = "Single";
            }

            else if(checkedId==R.id.RB_multiple)
            {
                SELECTED_OSD_DAYS="M";
                Button_To_Date.setEnabled(true);
                Button_To_Date.setVisibility(View.VISIBLE);
                Button_From_date.setHint("Select From Date");

                Button_To_Date.setText("");
                Button_From_Time.setText("");
                Button_From_date.setText("");
                txt_rd_group.setError(null);
                VSigleMultiIND = "Multiple";
            }
            }
        });

        // The lookup runs on every loss of focus, even when the number is empty or unchanged. The
        // number is copied into Mobile on the UI thread because doInBackground reads that field,
        // not the EditText.
        edit_text_mobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    Mobile = edit_text_mobile.getText().toString();
                    new GetVisitorInfoJson().execute();
                }
            }
        });

    }

    /**
     * This runs each time the activity becomes visible, including on return from the history or
     * cancel screens, so the visiting-person list is fetched and rebuilt again each time. Without
     * a network connection the screen closes at once.
     */
    @Override
    protected void onStart()
    {
        Network_check  obj_net_check = new Network_check();
        if(Network_check.isNetAvailable(Activity_Visit_Request.this))
        {
            new getVisitHandlerType().execute();
        }
        else
        {
            Toast.makeText(Activity_Visit_Request.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
            finish();
        }
        super.onStart();
    }

    /**
     * The checks are separate ifs, not else-ifs; only one can match because each compares against
     * a different view.
     */
    @Override
    public void onClick(View v)
    {
        if(v== Button_From_date)
            ShowDatePicker(Button_From_date);

        if(v== Button_To_Date)
            ShowDatePicker(Button_To_Date);

        if(v== Button_From_Time)
            ShowTimePicker(Button_From_Time);
        if(v==Back_visitrequest)
            onBackPressed();

        if(v==btn_leave_history)
            startActivity(new Intent(this,Historyvisitoractivity.class));

        if(v==btn_cancel_leave)
            startActivity(new Intent(this,CancelVisitoractivity.class));

        if(v==btn_Clear)
        {
            String Msg_Clear="Are you sure to clear your selected information?";
            ConfirmDialog(Msg_Clear,MSG_CLEAR_INDICATOR);
        }

        // Validate runs before the network check so every empty field is flagged even when
        // offline. The confirmation dialog only opens after both checks pass, and the request
        // itself is only sent from its Yes button.
        if(v==btn_Submit)
        {
            if(Validate())
            {
                Network_check  obj_net_check = new Network_check();
                if(Network_check.isNetAvailable(Activity_Visit_Request.this))
                {
                    String Mgs="Do you want to save visitor request application?";
                    ConfirmDialog(Mgs,MSG_SUCCESS_INDICATOR);
                }
                else
                {
                    Toast.makeText(Activity_Visit_Request.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                Toast.makeText(getBaseContext(), "Please Fill All Field ",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Puts a visitor name field in grid row i, column j, at full width. The height is 125 pixels,
     * since LayoutParams sizes are in pixels, and the text size is 14.
     */
    private void setPos(EditText T,int i,int j) {
        GridLayout.LayoutParams param =new GridLayout.LayoutParams();
        param.width =LinearLayout.LayoutParams.MATCH_PARENT;
        param.height = 125;

        param.setGravity( Gravity.CENTER );
        param.rowSpec = GridLayout.spec(i);
        param.columnSpec = GridLayout.spec(j);

        T.setTextSize(14);

        T.setLayoutParams(param);
    }

        /**
         * Opens a 24-hour picker starting at 00:00 and writes the choice as "HH:mm"; for example,
         * hour 9 and minute 5 become "09:05". The Calendar only supplies a seconds value, which
         * the "HH:mm" pattern leaves out.
         */
        public void ShowTimePicker(final Button btn)
        {
            TimePickerDialog mTimePicker= new TimePickerDialog(this,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    final Calendar c = Calendar.getInstance();
                    c.set(Calendar.MINUTE, selectedMinute);
                    c.set(Calendar.HOUR, selectedHour);
                    int mseconds=c.get(Calendar.SECOND);
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String formattedTime = df.format(new Time(selectedHour, selectedMinute, mseconds));
                    btn.setText(formattedTime);
                    Selected_fromTime =formattedTime.toString();
                    // Resets the time label colour and clears the time button's error once a valid
                    // time exists, so a failed Validate marker does not remain.
                    lbl_From_Time.setTextColor(Color.parseColor("#000000"));
                    Button_From_Time.setError(null);

                }
            }, 0, 0, true);//Yes 24 hour time
            mTimePicker.show();
        }

    /**
     * Opens a calendar-style picker at today's date and checks the choice in two steps: first
     * against the joining date from obj_userInfo, then the From date against today. The same
     * method serves both the From and To buttons, and the rules below compare the chosen date
     * against the From button's text.
     */
    public void ShowDatePicker(final Button btn)
    {

        final Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR); // current year
        final int mMonth = c.get(Calendar.MONTH); // current month
        final int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        DatePickerDialog calendarPickerDialog =new DatePickerDialog(this,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth)
            {

                // The picker and the Date constructor both use 0-based months, so monthOfYear
                // passes straight through; the year needs the 1900 offset the constructor expects.
                // Formatting and then parsing with the same US-locale pattern makes both dates
                // midnight values that compare by day only.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                Date date1 = new Date(year -1900, monthOfYear, dayOfMonth);
                Date date2 = new Date(mYear-1900, mMonth, mDay);
                String  selectedDate= sdf.format(date1);
                String  currentDate= sdf.format(date2);


                try {
                    // The joining date must be stored in the same "dd-MMM-yyyy" US form. If it, or
                    // the From text, fails to parse, the ParseException is only printed and no
                    // further checks run.
                    Date joiningDate = sdf.parse(obj_userInfo.getDOJ().toString());
                    Date mdlSelectedDt = sdf.parse(selectedDate);
                    Date mdlCurrentDt = sdf.parse(currentDate);
                    // A day equal to or later than the joining date passes the first check; an
                    // earlier day only shows a message and changes no button.
                    if ( joiningDate.before( mdlSelectedDt ) || (joiningDate.equals(mdlSelectedDt)))
                    {
                        System.out.println("Date1 is before Date2");
                        // The chosen day is written to the clicked button and also copied into the
                        // To date. In single mode this fills the hidden To date with the visit
                        // date, so Validate's To date check passes. In multiple mode, picking a
                        // From date prefills the To date with the same day.
                        btn.setText(selectedDate);
                        Button_To_Date.setText(selectedDate);
                        lbl_From_date.setTextColor(Color.parseColor("#000000"));
                        Button_From_Time.setError(null);
                        Button_To_Date.setError(null);
                        Button_From_date.setError(null);
                        String jsonObject = Button_From_date.getText().toString();

                        Date date5 = sdf.parse(Button_From_date.getText().toString());
                        Date date6 = sdf.parse(selectedDate);

                        // date5 is the From button's text, so this rejects a From date earlier
                        // than today even when the To button was the one clicked, and it empties
                        // both buttons.
                        if ( date5.before( mdlCurrentDt )) {
                            Toast.makeText(Activity_Visit_Request.this, "Selected date is before current date !", Toast.LENGTH_SHORT).show();
                            btn.setText("");

                            Button_To_Date.setText("");
                        }
                        else
                        {
                            // When the From button was clicked, date5 and date6 are the same day
                            // and the choice is kept. When a To date earlier than the From date is
                            // picked, the else branch overwrites the To date with the From text
                            // and warns.
                            if (date5.before(date6))
                            {
                                btn.setText(selectedDate);
                            }
                            else if(date5.compareTo(date6)==0)
                            {
                                btn.setText(selectedDate);
                            }
                            else {
                                Button_To_Date.setText(jsonObject);
                                Toast.makeText(Activity_Visit_Request.this, "To Date can not be less than From Date!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else {
                        Toast.makeText(Activity_Visit_Request.this, "Date can not be less than Joining Date!",Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        }, mYear, mMonth, mDay);




        calendarPickerDialog.setTitle("Select From Date");
        // Shows the month calendar in place of the scrolling spinners.
        calendarPickerDialog.getDatePicker().setCalendarViewShown(true);
        calendarPickerDialog.getDatePicker().setSpinnersShown(false);
        calendarPickerDialog.show();
    }
    /**
     * Shows a modal Yes/No dialog that cannot be cancelled from outside it. Yes runs the submit or
     * clear action chosen by indicator; No only closes the dialog.
     */
    private void ConfirmDialog(String msg,final int indicator)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Visit_Request.this);
        builder.setMessage(msg)		.setCancelable(false);builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
                if(indicator==MSG_SUCCESS_INDICATOR)
                {
                    String GCompanyCode= obj_userInfo.getCompany_Code();
                    String GEmpCode=obj_userInfo.getEmp_Code();
                    String SigleMultiIND = VSigleMultiIND ;
                    String VisitorCount,SubVisitor="";
                    String VisitorName, VisitorMobile, DtFromDate, DtpToDate,DtVisitTime,VisitorCompany,VisitType, VisitPurpose;

                    VisitorName = edit_text_name.getText().toString();
                    VisitorMobile = edit_text_mobile.getText().toString();
                    DtFromDate = Button_From_date.getText().toString();
                    DtpToDate = Button_To_Date.getText().toString();
                    // The visit time is sent as the From date text, a space, then the time text,
                    // giving "dd-MMM-yyyy HH:mm".
                    DtVisitTime=DtFromDate+" "+Button_From_Time.getText().toString();
                    VisitorCompany =   edit_text_company.getText().toString();
                    VisitType      =   edit_text_type.getText().toString();
                    VisitPurpose   =   edit_text_Remark.getText().toString();

                    // The visitor count sent is the spinner's displayed text, with an empty text
                    // replaced by "0".
                    String MyText=spinner_Person.getSelectedItem().toString();
                    VisitorCount= MyText;
                    if (VisitorCount.equalsIgnoreCase("")) {
                        VisitorCount = "0";
                    }

                    // Joins the accompanying names with "|" and then removes the final separator;
                    // for example, names A, B and C become "A|B|C". The trim only runs when there
                    // is at least one name, because on an empty string the end index would be -1
                    // and substring would throw.
                    int VisitorCountSpn= spinner_Person.getSelectedItemPosition();
                    for (int k = 0; k< VisitorCountSpn; k++) {
                        SubVisitor += editTexts[k].getText().toString()+"|";

                    }

                    if(VisitorCountSpn>0)
                        SubVisitor = SubVisitor.substring(0, SubVisitor.length() - 1);

                    // The constructor runs here on the UI thread and reads the spinner and
                    // checkbox state. The empty array given to execute only satisfies the declared
                    // parameter type; doInBackground does not read it.
                    new saveVisitorRequest(
                             "A",   GCompanyCode,    GEmpCode,   SigleMultiIND,    VisitorMobile,    VisitorName, DtFromDate, DtpToDate,
                            DtVisitTime    ,VisitorCompany,  VisitType,      VisitPurpose ,  VisitorCount,
                            SubVisitor
                    ).execute(new Activity_Out_Station_Application[0]);
                }
                else if(indicator==MSG_CLEAR_INDICATOR)
                {
                    // Empties the date, time and text fields and resets the labels to black.
                    // Setting both spinners to position 0 lets their listeners clear the
                    // department and remove the visitor name rows.
                    Button_From_date.setText("");
                    Button_From_Time.setText("");
                    Button_To_Date.setText("")  ;
                    edit_text_Remark.setText("");
                    spinner_activity_type.setSelection(0);
                    lbl_From_Time.setTextColor(Color.parseColor("#000000"));
                    lbl_From_date.setTextColor(Color.parseColor("#000000"));
                    lbl_spn_activity.setTextColor(Color.parseColor("#000000"));
                    edit_text_mobile.setText("");
                    edit_text_name.setText("");
                    edit_text_company.setText("");
                    edit_text_type.setText("");
                    edit_text_dept.setText("");
                    gridLayout.removeAllViewsInLayout();
                    gridLayout.setRowCount(0);
                    spinner_Person.setSelection(0);
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                if(indicator==MSG_SUCCESS_INDICATOR)
                {
                    dialog.dismiss();
                }
                else
                if(indicator==MSG_CLEAR_INDICATOR)
                {
                    dialog.dismiss();
                }

            }
        });
        AlertDialog alert = builder.create();
        // The animation style has to be set on the window before show for the dialog to open with
        // it.
        alert.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
        alert.show();
    }
    /**
     * Checks every rule in turn, without stopping early, so each invalid field gets its own error
     * marker in one pass; it returns false when any rule fails.
     */
    public boolean Validate()
    {
        boolean valid = true;

        if(!RB_Single.isChecked() && !RB_multiple.isChecked())
        {
            valid= false;
            txt_rd_group.setError("Please Select One");
        }
        else
        {
            txt_rd_group.setError(null);
        }


        // This check applies in both modes; in single mode it passes because ShowDatePicker copies
        // the visit date into the hidden To date.
        if(Button_To_Date.getText().toString().equalsIgnoreCase(""))
        {
            valid= false;
            Button_To_Date.setError("Please Select To Date");
        }
        else
        {
            Button_To_Date.setError(null);
        }

        if(Button_From_date.getText().toString().equalsIgnoreCase(""))
        {
            valid= false;
            Button_From_date.setError("Please Select From Date");
        }
        else
        {
            Button_From_date.setError(null);
        }
        if(edit_text_type.getText().toString().equalsIgnoreCase(""))
        {
            valid= false;
            edit_text_type.setError("Please enter visit type");
        }
        else
        {
            edit_text_type.setError(null);
        }
        if(Button_From_Time.getText().toString().equalsIgnoreCase(""))
        {
            valid= false;
            Button_From_Time.setError("Please Select Visit Time");
        }
        else
        {
            Button_From_Time.setError(null);
        }

        if(edit_text_Remark.getText().toString().equalsIgnoreCase(""))
        {
            valid= false;
            edit_text_Remark.setError("Please Enter Purpose ");
        }
        else
        {
            edit_text_Remark.setError(null);
        }
        if(edit_text_name.getText().toString().equalsIgnoreCase(""))
        {
            valid= false;
            edit_text_name.setError("Please Enter Visitor Name ");
        }
        else
        {
            edit_text_name.setError(null);
        }
        int Visting_person_code=spinner_activity_type.getSelectedItemPosition();
        // INVALID_POSITION is seen while the adapter is still empty, and 0 is the
        // placeholder. Both count as no visiting person chosen.
        if(spinner_activity_type.getSelectedItemPosition()==0||spinner_activity_type.getSelectedItemPosition() == AdapterView.INVALID_POSITION)
        {
            valid= false;
            lbl_spn_activity.setError("Please Enter Visiting Person ");
        }
        else{
            lbl_spn_activity.setError(null);
        }

        // At position 0 there are no accompanying visitors to check, and the person label's error
        // is cleared.
        int VisitAccCount= spinner_Person.getSelectedItemPosition();
        if(spinner_Person.getSelectedItemPosition()==0||spinner_Person.getSelectedItemPosition() == AdapterView.INVALID_POSITION)
        {
            lbl_spn_Person.setError(null);
        }
        else
        {
                boolean isValidate=true;
                // The loop stops at the first blank name; the label shows one error for the whole
                // group and the result becomes false.
                for (int k = 0; isValidate==true&&k<VisitAccCount; k++)
                {
                    if(editTexts[k].getText().toString().equalsIgnoreCase(""))
                    {
                        lbl_spn_Person.setError("Please Enter Accompanying Visitor Name!");
                        valid=false;
                        isValidate=false;
                    }
                    else
                    {
                        lbl_spn_Person.setError(null);
                    }
                }


        }
        // In multiple-day mode equal From and To dates are rejected. A parse failure, such as an
        // empty date, is caught and ignored here because the empty-field checks above have already
        // failed validation.
        if(SELECTED_OSD_DAYS.equals("M"))
        {
            try {
                SimpleDateFormat sdformat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                String from_date = Button_To_Date.getText().toString();
                Date d1 = null;
                Date d2 = null;

                d1 = sdformat.parse(from_date);

                String to_date = Button_From_date.getText().toString();
                d2 = sdformat.parse(to_date);

                if (d2.equals(d1)) {
                    valid = false;
                    Toast.makeText(this, "Single Date Entry not allowed as you have selected 'Multiple Days'!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e)
            {
            }
            }

        return valid;
    }

    /**
     * Shows a MaterialDialog whose only labelled button is the right-hand "Ok"; it cannot be
     * cancelled by back or an outside touch. After Ok it waits 1000 ms and leaves the screen only
     * when MSG_CODE is 0. Both calls in this file pass 1, so the dialog only closes.
     */
    private void DialogThanku(String content,String title,final int MSG_CODE)
    {
            final MaterialDialog dialog = new MaterialDialog(this);
            dialog.content(content)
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
            public void onBtnRightClick()
            {
                dialog.dismiss();
                // The Handler is created in the click callback on the UI thread, so the delayed
                // runnable runs on the main thread even though it is posted from a new thread.
                h = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run()
                    {
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run()
                            {
                                if(MSG_CODE==0) {
                                    onBackPressed();
                                }
                                dialog.dismiss();
                            }
                        }, 1000);

                    }
                }).start();
            }
        });


    }

    /**
     * Applies the same settings as the radio listener's single branch, and is used at start-up
     * because that listener was not yet attached when the single button was checked.
     */
    public void  setSingle()
    {
            SELECTED_OSD_DAYS="S";
        Button_To_Date.setEnabled(false);
        Button_To_Date.setVisibility(View.GONE);
        Button_From_date.setHint("Select Visit Date");
        Button_From_Time.setEnabled(true);
        Button_From_Time.setHint("Select Visit Time");

        Button_To_Date.setText("");
        Button_From_Time.setText("");
        Button_From_date.setText("");
        txt_rd_group.setError(null);
            VSigleMultiIND = "Single";
    }

    /**
     * Rebuilt by the person spinner listener with one field per accompanying visitor. It stays
     * null until a non-zero position is first chosen, which is safe because readers only index it
     * when the position is above 0.
     */
    EditText[] editTexts;
    private GridLayout gridLayout;
    /**
     * Written on the UI thread when the mobile field loses focus and read by
     * GetVisitorInfoJson.doInBackground.
     */
    private  String Mobile="";

    // Looks up a known visitor by the entered mobile number
    private class GetVisitorInfoJson extends AsyncTask<String, Integer, SoapObject>
    {
        /**
         * The response is not returned from doInBackground; it is stored in resultData and read in
         * onPostExecute, so the result parameter there is null.
         */
        private SoapObject itemtable;
        private ProgressDialog dialog;
        private Object resultData;

        @Override
        protected void onPreExecute()
        {
            // A cancel-proof spinner dialog blocks the form until onPostExecute dismisses it.
            dialog = new ProgressDialog(Activity_Visit_Request.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }

        @Override
        protected SoapObject doInBackground(String... params)
        {

            resultData = new Parser("GetVisitorInfoJson").GetVisitorInfoJson(Mobile, obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());
            return itemtable;
        }

        @Override
        protected void onPostExecute(SoapObject result)
        {
            dialog.dismiss();
            final   JSONObject jsonObject;
            final JSONArray jsonArray;
            try {
                // The response is read as JSON with a "Table" array. Each row overwrites the name
                // and company, so the last row's values win. A missing key or text that is not
                // JSON raises JSONException, which is printed and leaves the fields untouched.
                String jsonstr = String.valueOf(resultData);
                jsonObject = new JSONObject(String.valueOf(jsonstr));
                jsonArray = jsonObject.getJSONArray("Table");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    edit_text_name.setText(temp.getString("Visitor_Name"));
                    edit_text_company.setText(temp.getString("Visitor_Company_Name"));
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }



    /**
     * All values are copied in the constructor on the UI thread, because doInBackground runs on a
     * worker thread and must not read views. The spinner and checkbox state is read at
     * construction time, right after Yes is pressed.
     */
    private class saveVisitorRequest extends AsyncTask<Activity_Out_Station_Application, Integer, String>
    {
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;
        private Object return_data;
        private String GCompanyCode, GEmpCode, SigleMultiIND, VisitorName, VisitorMobile, DtFromDate, DtpToDate, SMode;
        Boolean IscheckBoxLunch,IscheckBoxPick,IscheckBoxConferance,IscheckNight;
        String CheckBoxLunch,CheckBoxPick,CheckBoxConferance,CheckNight;
        String DtVisitTime    ,VisitorCompany,  VisitType      ,VisitPurpose,Edit_text_Remark_extra ;

        String VisitPersonName,VisitEmpCode,VisitDeptCode,VisitDeptName,VisitorCount,SubVisitor;

        public saveVisitorRequest(String SMode, String Gcompanycode, String gempcode, String sigleMultiIND, String visitorMobile, String visitorName, String dtfromdate, String dtptodate,
                                    String dt_VisitTime, String visitorCompany, String visitType, String edit_text_Remark, String VisitorCount, String subvisitor           )
        {
            new TorrirenPreference(getApplicationContext());
            this.SMode=SMode;
            GCompanyCode = Gcompanycode;
            GEmpCode = gempcode;
            SigleMultiIND=sigleMultiIND;
            VisitorMobile=  visitorMobile ;
            VisitorName=    visitorName;
            DtFromDate=dtfromdate;
            DtpToDate= dtptodate;
            DtVisitTime =  dt_VisitTime;
            VisitorCompany =  visitorCompany;
            VisitType      =  visitType;
            VisitPurpose   =   edit_text_Remark;

            // The visiting-person spinner position selects the matching entry from each of the
            // four parallel lists; Validate has already rejected position 0.
            VisitPersonName=    listitem_activityType.get(spinner_activity_type.getSelectedItemPosition());
            VisitEmpCode   =   listitem_activityTypeCode.get(spinner_activity_type.getSelectedItemPosition());
            VisitDeptCode  =   listitem_activityTypeDeptCode.get(spinner_activity_type.getSelectedItemPosition());
            VisitDeptName   =   listitem_activityTypeDept.get(spinner_activity_type.getSelectedItemPosition());

            this.VisitorCount=   VisitorCount;
            SubVisitor =   subvisitor;
            IscheckBoxLunch=checkBoxLunch.isChecked();
            IscheckBoxPick=checkBoxPick.isChecked();
            IscheckBoxConferance=checkBoxConferance.isChecked();
            IscheckNight=checkNight.isChecked();

            // Each checkbox becomes "1" when checked and "0" otherwise, the form in which it is
            // sent.
            if(IscheckBoxLunch)
                CheckBoxLunch="1";
            else
                CheckBoxLunch="0";

            if(IscheckBoxPick)
                CheckBoxPick="1";
            else
                CheckBoxPick="0";

            if(IscheckBoxConferance)
                CheckBoxConferance="1";
            else
                CheckBoxConferance="0";

            if(IscheckNight)
                CheckNight="1";
            else
                CheckNight="0";

            Edit_text_Remark_extra=edit_text_Remark_extra.getText().toString();
        }
        @Override
        protected String doInBackground(Activity_Out_Station_Application... params)
        {
            Calendar.getInstance().get(Calendar.YEAR);


             // The checkbox flags are passed in the order lunch, pick, night, conference, followed
             // by the extra remark, client code and connection string.
             return_data = new Parser("saveVisitorRequestApplication").saveVisitorRequest(
                             SMode, GCompanyCode,GEmpCode,SigleMultiIND,VisitorMobile,VisitorName,DtFromDate,DtpToDate,
                             DtVisitTime,VisitorCompany, VisitType, VisitPurpose,VisitPersonName,VisitEmpCode, VisitDeptCode,VisitDeptName,VisitorCount,
                             SubVisitor,CheckBoxLunch,CheckBoxPick,CheckNight,CheckBoxConferance,Edit_text_Remark_extra, obj_userInfo.getClient_code(),obj_userInfo.getConnection_String()
                        );


            // Tries to unpack nested SOAP properties from the response. Any exception is
            // swallowed, and onPostExecute works from return_data alone.
            try
            {
                SoapObject result = (SoapObject) return_data;
                SoapObject innerresult = (SoapObject) result.getProperty(1);
                itemtable = (SoapObject) innerresult.getProperty(0);
            }
            catch (Exception e)
            { }
            return null;
        }
        @Override
        protected void onPostExecute(String result)
        {
            // Success is decided by a case-insensitive search for "success" in the response text;
            // a text such as "Saved Successfully" matches. A null response becomes "null" and
            // leads to the Error dialog.
            String message = String.valueOf(return_data);
            if (message.toLowerCase().contains("success"))
            {
                DialogThanku(message,"Created",1);

                // After success the whole form resets, including the checkboxes and the extra
                // remark, so the next request starts empty.
                Button_From_date.setText("");
                Button_From_Time.setText("");
                Button_To_Date.setText("");
                edit_text_Remark.setText("");
                spinner_activity_type.setSelection(0);
                edit_text_company.setText("");
                edit_text_type.setText("");
                edit_text_mobile.setText("");
                edit_text_name.setText("");
                gridLayout.removeAllViewsInLayout();
                gridLayout.setRowCount(0);
                spinner_Person.setSelection(0);

                checkBoxConferance.setChecked(false);
                checkBoxLunch.setChecked(false);
                checkBoxPick.setChecked(false);
                checkNight.setChecked(false);
                edit_text_Remark_extra.setText("");
            }
            else
            {
                DialogThanku(message,"Error",1);
            }
            // The progress dialog closes after the result dialog has been opened.
            dialog.dismiss();
            super.onPostExecute(result);
        }
        @Override
        protected void onPreExecute()
        {
            dialog = new ProgressDialog(Activity_Visit_Request.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }
        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Fetches the user's visit handler type, which decides how the visiting-person spinner is
     * filled. The response arrives in resultData as JSON with a "Table" array.
     */
    private class getVisitHandlerType extends AsyncTask<String, Integer, SoapObject>
    {
        private SoapObject itemtable;
        private ProgressDialog dialog;
        private Object resultData;

        @Override
        protected void onPreExecute()
        {
            dialog = new ProgressDialog(Activity_Visit_Request.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }

        @Override
        protected SoapObject doInBackground(String... params)
        {

            resultData = new Parser("getVisitHandlerType").getVisitHandlerType(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String(),obj_userInfo.getEmp_Code());
            return itemtable;
        }
        @Override
        protected void onPostExecute(SoapObject result)
        {
            dialog.dismiss();
            final   JSONObject jsonObject;
            final JSONArray jsonArray;
            try
            {
                String jsonstr = String.valueOf(resultData);
                jsonObject = new JSONObject(String.valueOf(jsonstr));

                jsonArray = jsonObject.getJSONArray("Table");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    // For handler type "1", the full employee list is loaded by getAvtivityType.
                    // Any other value limits the list to the placeholder plus the user themself,
                    // preselected at position 1, with the department taken from TorrirenPreference.
                    if(temp.getString("visitHandlerType").equalsIgnoreCase("1"))
                    {
                        new getAvtivityType().execute();
                    }
                    else
                    {
                        listitem_activityType.clear();
                        listitem_activityTypeCode.clear();
                        listitem_activityTypeDept.clear();
                        listitem_activityTypeDeptCode.clear();

                        listitem_activityType.add("Select Visiting Person");
                        listitem_activityTypeCode.add("0");
                        listitem_activityTypeDept.add("0");
                        listitem_activityTypeDeptCode.add("0");

                        listitem_activityType.add(obj_userInfo.getFullName());
                        listitem_activityTypeCode.add(obj_userInfo.getEmp_Code());
                        new TorrirenPreference(getApplicationContext());
                        edit_text_dept.setText(TorrirenPreference.getEmpDept());
                        listitem_activityTypeDept.add(TorrirenPreference.getEmpDept());
                        listitem_activityTypeDeptCode.add(TorrirenPreference.getEmpDeptCode());
                        adapter_spinner_activity_type.notifyDataSetChanged();
                        spinner_activity_type.setSelection(1);
                    }
                }
                // An empty "Table" is treated like a non-"1" handler type, so the user is still
                // offered as the only visiting person.
                if (jsonArray.length() == 0)
                {
                    listitem_activityType.clear();
                    listitem_activityTypeCode.clear();
                    listitem_activityTypeDept.clear();
                    listitem_activityTypeDeptCode.clear();

                    listitem_activityType.add("Select Visiting Person");
                    listitem_activityTypeCode.add("0");
                    listitem_activityTypeDept.add("0");
                    listitem_activityTypeDeptCode.add("0");

                    listitem_activityType.add(obj_userInfo.getFullName());
                    listitem_activityTypeCode.add(obj_userInfo.getEmp_Code());
                    new TorrirenPreference(getApplicationContext());
                    edit_text_dept.setText(TorrirenPreference.getEmpDept());
                    listitem_activityTypeDept.add(TorrirenPreference.getEmpDept());
                    listitem_activityTypeDeptCode.add(TorrirenPreference.getEmpDeptCode());
                    adapter_spinner_activity_type.notifyDataSetChanged();
                    spinner_activity_type.setSelection(1);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Loads every employee who can be chosen as visiting person and refills the four parallel
     * lists behind the spinner.
     */
    private class getAvtivityType extends AsyncTask<String, Integer, SoapObject>
    {
        private SoapObject itemtable;
        private ProgressDialog dialog;
        private Object resultData;

        @Override
        protected void onPreExecute()
        {
            dialog = new ProgressDialog(Activity_Visit_Request.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }

        @Override
        protected SoapObject doInBackground(String... params)
        {
            resultData = new Parser("getEmpDetailForVisitPerson").GetEmpListVisitor(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String(),obj_userInfo.getEmp_Code());
            return itemtable;
        }
        @Override
        protected void onPostExecute(SoapObject result)
        { dialog.dismiss();
            try
            {
                // The lists are cleared and the placeholder is added again before parsing, so
                // index 0 stays the "Select Visiting Person" row. If parsing fails midway, the
                // rows added so far remain but notifyDataSetChanged is skipped.
                listitem_activityType.clear();
                listitem_activityTypeCode.clear();
                listitem_activityTypeDept.clear();
                listitem_activityTypeDeptCode.clear();

                listitem_activityType.add("Select Visiting Person");
                listitem_activityTypeCode.add("0");
                listitem_activityTypeDept.add("0");
                listitem_activityTypeDeptCode.add("0");

                String jsonString = String.valueOf(resultData);
                final JSONObject jsonObject = new JSONObject(String.valueOf(jsonString));
                final JSONArray jsonArray = jsonObject.getJSONArray("Table");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    // Each row adds name, code, department name and department code to the four
                    // lists in the same step, which keeps them index-aligned with the spinner.
                    String  Emp_Code =  temp.getString("Emp_Code");
                    String Emp_Name =  temp.getString("Emp_Name");
                    String Dept_Name =  temp.getString("DEPT_NAME");
                    String Dept_Code =  temp.getString("Dept_Code");
                    listitem_activityType.add(Emp_Name);
                    listitem_activityTypeCode.add(Emp_Code);
                    listitem_activityTypeDept.add(Dept_Name);
                    listitem_activityTypeDeptCode.add(Dept_Code);
                }
                adapter_spinner_activity_type.notifyDataSetChanged();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Found in onCreate, read by the saveVisitorRequest constructor, and unchecked after a
     * successful save.
     */
    private CheckBox checkBoxLunch;
    private CheckBox checkBoxPick,checkNight;
    private CheckBox checkBoxConferance;
}
