/*
 * Lets a user compose a meeting and saves it to a server and then to the device calendar. Subject
 * and description are typed in, the location comes back from a map screen, and the start and end
 * come from chained date and time pickers. Invitees are ticked in a searchable employee dialog.
 * Event types load in the background when the screen opens, and the employee list loads when the
 * invitee dialog opens with no invitees applied. The order of steps matters: start date must be
 * picked before end date, the spinner must hold event types before submitting, and after the
 * server call `addEvent`, the reminder dialog and `setReminder` run one after another, with the
 * last one closing the screen.
 */
package com.torriren.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.torriren.MaterialBadgeView.MaterialBadgeTextView;
import com.torriren.bean.Bean_EmpDetails_Meeting;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;

import java.math.BigInteger;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most of the fields carry state between pickers, dialogs and background tasks, so they are read
 * later by code other than the code that writes them.
 */
public class Activity_Add_Meeting extends AppCompatActivity {
    private ImageView Back_meeting;
    private Spinner spn_event;
    private MaterialBadgeTextView btn_submit, btn_invite, btn_starttime, btn_endtime,btn_accept;
    private EditText edt_eventname, edt_eventdecs, edt_eventlocation;
    private TextView txt_pickloc;
    /**
     * These hold "yyyy-MM-dd HH:mm" strings. They are shown on the buttons, sent to the server,
     * and parsed back with the same pattern by addEvent.
     */
    private String SelectedStartTime, SelectedEndTime;
    /**
     * Names shown in the spinner. The entry at each index pairs with the code at the same index in
     * list_eventscode.
     */
    private ArrayList<String> list_eventname = new ArrayList<String>();
    private ArrayAdapter<String> evnAdapter;
    private Calendar fromCalendar;
    private EmployeeListAdapter eAdapter;
    /**
     * stime holds the start as "yyyy-MM-ddTHH:mm:00" and is the reference that the end time is
     * checked against.
     */
    private String stime = "", etime = "";
    private CheckBox rdb_allday;
    /**
     * Event type codes, parallel to list_events. saveEvents picks the code at the spinner's
     * selected position.
     */
    private ArrayList<String> list_eventscode = new ArrayList<String>();
    private ArrayList<String> list_events = new ArrayList<String>();
    /**
     * Shared with the invitee adapter. Selection flags live on the beans themselves, so ticks
     * survive closing and reopening the dialog until the list is reloaded.
     */
    private ArrayList<Bean_EmpDetails_Meeting> list_empList = new ArrayList<Bean_EmpDetails_Meeting>();
    /**
     * This code and PLACE_PICKER_REQUEST tell the two location results apart in onActivityResult.
     */
    int CUSTOME_PLACE_PICKER_REQUEST = 2;
    /**
     * Filled from a location result. latitute and longitute are sent to the server as they are.
     */
    private String LOCATION = "";
    private String latitute = "";
    private String longitute = "";
    private GetUserInfo obj_userInfo;
    private String Search = "";
    int PLACE_PICKER_REQUEST = 1;
    /**
     * Cached search filter, set back to null on every keystroke in the invitee search box.
     */
    private Filter filteremp;
    private LinearLayout layout_pickloc, layout_invitees;
    private TextView txt_inveeties;
    /**
     * 1 while the all-day box is ticked, else 0. It is sent to the server as a string.
     */
    private int AllDayInd = 0;
    /**
     * Comma-separated employee codes set only by the dialog's apply button. While it is empty,
     * validation fails.
     */
    private String EventParticipants = "";
    /**
     * _evelntId receives the row id of the event inserted into the calendar, which setReminder
     * then attaches the reminder to.
     */
    private long _eventId, _evelntId;
    /**
     * The selected dates are kept as "yyyy-MM-dd". selected_todate is cleared whenever a new start
     * date is accepted.
     */
    private String _title = "", CALENDAR_URI_BASE = "", selected_startdate = "", selected_todate = "";
    /**
     * "0" means the reminder minutes entered are acceptable, "1" means they are not. It starts at
     * "0".
     */
    String seterror="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__add__meeting);

        // Keeps the keyboard hidden when the screen opens, even though an EditText may take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        obj_userInfo = new GetUserInfo(Activity_Add_Meeting.this);
        Back_meeting = (ImageView) findViewById(R.id.Back_meeting);
        spn_event = (Spinner) findViewById(R.id.spn_event);

        btn_submit = (MaterialBadgeTextView) findViewById(R.id.btn_submit);
        btn_invite = (MaterialBadgeTextView) findViewById(R.id.btn_invite);

        btn_starttime = (MaterialBadgeTextView) findViewById(R.id.btn_starttime);
        btn_endtime = (MaterialBadgeTextView) findViewById(R.id.btn_endtime);

        edt_eventname = (EditText) findViewById(R.id.edt_eventname);
        edt_eventdecs = (EditText) findViewById(R.id.edt_eventdecs);
        edt_eventlocation = (EditText) findViewById(R.id.edt_eventlocation);

        txt_pickloc = (TextView) findViewById(R.id.txt_pickloc);
        rdb_allday = (CheckBox) findViewById(R.id.rdb_allday);
        layout_pickloc = (LinearLayout) findViewById(R.id.layout_pickloc);
        layout_invitees = (LinearLayout) findViewById(R.id.layout_invitees);
        txt_inveeties = (TextView) findViewById(R.id.txt_inveeties);


        // Fills list_events and list_eventscode off the main thread. The spinner shows them
        // through evnAdapter once they arrive.
        new GetEventTypesJson().execute();

        Random rand = new Random();
        // nextInt(30) yields 0 to 29, so _eventId ends up between 1 and 30.
        int num = rand.nextInt(30) + 1;
        _eventId = num;

        CALENDAR_URI_BASE = "My Test";

        // The adapter wraps the same list_events instance that GetEventTypesJson refills, so its
        // notifyDataSetChanged call updates the spinner.
        evnAdapter = new ArrayAdapter<String>(Activity_Add_Meeting.this, android.R.layout.simple_spinner_dropdown_item, list_events);
        spn_event.setAdapter(evnAdapter);
        evnAdapter.notifyDataSetChanged();

        btn_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a start date leads to the start time picker, and that in turn opens the
                // end date picker.
                ShowDatePicker(btn_starttime, "Select From Date");

            }
        });

        btn_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePicker(btn_endtime, "Select To Date");
            }
        });

        Back_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        layout_pickloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map screen returns PLACE_NAME, ADDRESS, LAT and LONG extras, which are read
                // in onActivityResult.
                startActivityForResult(new Intent(Activity_Add_Meeting.this, Sharing_Location_Places_map.class), CUSTOME_PLACE_PICKER_REQUEST);


            }
        });

        rdb_allday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AllDayInd = 1;
                } else {
                    AllDayInd = 0;
                }
            }
        });
        btn_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialog();

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateData()) {
                    // The saveEvents constructor indexes list_eventscode by the spinner position.
                    // Without this check it would fail while event types are still loading or
                    // failed to load.
                    if (list_eventscode.isEmpty() || spn_event.getSelectedItemPosition() < 0) {
                        Toast.makeText(Activity_Add_Meeting.this, "Event types are not loaded yet!", Toast.LENGTH_SHORT).show();
                    } else {
                        new saveEvents().execute();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so this activity ends even when it is
        // reached from setReminder rather than the back key.
        super.onBackPressed();
        finish();
    }

    /**
     * Opens a calendar-style date picker set to today. For the end button it accepts a date on or
     * after selected_startdate. For the start button it accepts a date on or after the user's
     * joining date. Either way it then moves on to ShowTimePicker for the same button.
     */
    public void ShowDatePicker(final MaterialBadgeTextView btn, String Title) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(Activity_Add_Meeting.this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Callbacks that arrive while the picker view is not shown are ignored, so
                        // a date is acted on only from a visible picker.
                        if (view.isShown()) {

                            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                            // The old Date constructor counts years from 1900 and takes a 0-based
                            // month, which matches the picker. For example, 2024, month 0, day 5
                            // becomes year 124 and formats as "2024-01-05".
                            String selecteddate = dateFormatter.format(new Date(year - 1900, monthOfYear, dayOfMonth));

                            if (btn.equals(btn_endtime)) {
                                try {
                                    // If no start date was picked, selected_startdate is "" and
                                    // parse throws. The catch only prints the trace, so nothing
                                    // happens for the end button.
                                    Date startdate = dateFormatter.parse(selected_startdate.toString());
                                    Date enddate = dateFormatter.parse(selecteddate);
                                    // The same day or a later day is accepted and goes on to the
                                    // end time picker. An earlier day only shows a toast and
                                    // leaves the end unchanged.
                                    if (startdate.before(enddate)) {
                                        System.out.println("Date1 is before Date2");
                                        selected_todate = selecteddate;
                                        ShowTimePicker(btn_endtime);
                                    } else if (startdate.compareTo(enddate) == 0) {
                                        selected_todate = selecteddate;
                                        ShowTimePicker(btn_endtime);
                                    } else {
                                        Toast.makeText(Activity_Add_Meeting.this, "To Date can not be less than From Date!", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                try {
                                    // The joining date from user info is converted by DateFormeter
                                    // into the same yyyy-MM-dd form so both dates parse with one
                                    // formatter. Here enddate holds the chosen start date.
                                    Date joingdate = dateFormatter.parse(DateFormeter.Standerd_numericdate(obj_userInfo.getDOJ().toString()));
                                    Date enddate = dateFormatter.parse(selecteddate);

                                    // A start date equal to or after the joining date is accepted.
                                    // A date before it is refused with a toast.
                                    if (joingdate.before(enddate) || joingdate.equals(enddate)) {
                                        System.out.println("Date1 is before Date2");
                                        selected_startdate = selecteddate;
                                        // Resetting the end button to its placeholder text makes
                                        // validateData demand a fresh end time whenever the start
                                        // changes.
                                        btn_endtime.setText("Select End Time");
                                        selected_todate = "";
                                        if (selected_startdate.toString().equalsIgnoreCase("")) {
                                            Toast.makeText(Activity_Add_Meeting.this, "First Select From Date!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            ShowTimePicker(btn_starttime);
                                        }

                                    } else if (joingdate.after(enddate)) {
                                        Toast.makeText(Activity_Add_Meeting.this, " Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                }, mYear, mMonth, mDay);
        datePickerDialog.setTitle(Title);
        datePickerDialog.getDatePicker().setCalendarViewShown(true);
        datePickerDialog.getDatePicker().setSpinnersShown(false);
        datePickerDialog.show();
    }

    /**
     * Checks every field instead of stopping at the first failure, so all empty fields show their
     * errors together. Focus ends on the last failing one because each failure requests focus in
     * turn.
     */
    private boolean validateData() {
        int chk = 0;
        if (edt_eventname.getText().toString().equalsIgnoreCase("")) {
            edt_eventname.setError("Enter Subject!");
            edt_eventname.requestFocus();
            chk++;
        } else {
            edt_eventname.setError(null);
        }

        if (edt_eventdecs.getText().toString().equalsIgnoreCase("")) {
            edt_eventdecs.setError("Enter Description!");
            edt_eventdecs.requestFocus();
            chk++;
        } else {
            edt_eventdecs.setError(null);
        }
        if (edt_eventlocation.getText().toString().equalsIgnoreCase("")) {
            edt_eventlocation.setError("Select Location!");
            edt_eventlocation.requestFocus();
            chk++;
        } else {
            edt_eventlocation.setError(null);
        }
        // An unpicked time is recognised by the button text still equalling the placeholder. The
        // end button is reset to exactly "Select End Time" in ShowDatePicker.
        if (btn_starttime.getText().toString().equalsIgnoreCase("Select Start Time")) {
            btn_starttime.setError("Select Start Time!");
            btn_starttime.requestFocus();
            chk++;
        } else {
            btn_starttime.setError(null);
        }
        if (btn_endtime.getText().toString().equalsIgnoreCase("Select End Time")) {
            btn_endtime.setError("Select End Time!");
            btn_endtime.requestFocus();
            chk++;
        } else {
            btn_endtime.setError(null);
        }
        // Invitees count as chosen only once the apply button in ShowDialog has set
        // EventParticipants.
        if (EventParticipants.equalsIgnoreCase("")) {
            btn_invite.setError("Select Invitees!");
            btn_invite.requestFocus();
            chk++;
        } else {
            btn_invite.setError(null);
        }
        if (chk != 0) {
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stores coordinates and address from a Google Place result in the fields but does not
        // touch edt_eventlocation, so the location field still needs text to pass validation.
        if (requestCode == PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                try {
                    Place place = PlacePicker.getPlace(data, this);

                    StringBuilder stBuilder = new StringBuilder();
                    String placename = String.format("%s", place.getName());
                    String latitude = String.valueOf(place.getLatLng().latitude);
                    String longitude = String.valueOf(place.getLatLng().longitude);
                    String address = String.format("%s", place.getAddress());
                    stBuilder.append("\n");
                    stBuilder.append("Latitude: ");
                    stBuilder.append(latitude);
                    stBuilder.append("\n");
                    stBuilder.append("Logitude: ");
                    stBuilder.append(longitude);
                    stBuilder.append("\n");
                    stBuilder.append("Address: ");
                    stBuilder.append(address);
                    latitute = latitude;
                    longitute = longitude;
                    LOCATION = address;
                    Toast.makeText(this, String.format("Place: %s", place.getName()), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any failure reading the place, such as missing data, is reported as a toast
                    // instead of crashing.
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        } else if (requestCode == CUSTOME_PLACE_PICKER_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The location field shows name and address on two lines and is what saveEvents
                // sends as the location text. LOCATION keeps the address alone.
                edt_eventlocation.setText("Place - " + data.getExtras().getString("PLACE_NAME") + "\nAddress - " + data.getExtras().getString("ADDRESS"));
                LOCATION = data.getExtras().getString("ADDRESS");
                latitute = data.getExtras().getString("LAT");
                longitute = data.getExtras().getString("LONG");

            }
        }
    }

    /**
     * Opens a 24-hour time picker starting at 00:00. A start time is combined with
     * selected_startdate and immediately chains to the end date picker. An end time is combined
     * with selected_todate and accepted only if it is after the start.
     */
    public void ShowTimePicker(final MaterialBadgeTextView btn) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(Activity_Add_Meeting.this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        final Calendar c = Calendar.getInstance();
                        int mYear = c.get(Calendar.YEAR);
                        int mMonth = c.get(Calendar.MONTH);
                        int mDay = c.get(Calendar.DAY_OF_MONTH);
                        int second = c.get(Calendar.SECOND);
                        SimpleDateFormat viiewFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                        String dispalay = viiewFormat.format(new Date(mYear - 1900, mMonth, mDay, hourOfDay, minute));
                        SimpleDateFormat storedateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                        String todate = storedateFormatter.format(new Date(mYear - 1900, mMonth, mDay));
                        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
                        // Builds a java.sql.Time from the chosen hour and minute and formats it
                        // with "HH:mm", which is a 24-hour clock. For example, 14 and 5 give
                        // "14:05".
                        String time12Hours = timeFormatter.format(new Time(hourOfDay, minute, second));
                        if (btn.equals(btn_starttime)) {
                            // For example, with selected_startdate "2024-03-10" and "09:30", stime
                            // becomes "2024-03-10T09:30:00" and SelectedStartTime becomes
                            // "2024-03-10 09:30".
                            String targetee = selected_startdate + "T" + time12Hours + ":00";
                            SelectedStartTime = selected_startdate + " " + time12Hours;
                            stime = targetee;
                            btn.setText(SelectedStartTime);
                            // Chains straight into choosing the end date, so the user walks from
                            // start to end without tapping the end button.
                            ShowDatePicker(btn_endtime, "Select To Date");
                        } else if (btn.equals(btn_endtime)) {
                            try {
                                String targetee = selected_todate + "T" + time12Hours + ":00";
                                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                // Both values go through DateFormeter.StanderNumericDateTime and
                                // are then parsed as "yyyy-MM-dd HH:mm". If that helper's output
                                // does not fit this pattern, the ParseException message is shown
                                // as a toast.
                                Date enddate = dateFormatter.parse(DateFormeter.StanderNumericDateTime(targetee));
                                Date startdate = dateFormatter.parse(DateFormeter.StanderNumericDateTime(stime));
                                // The end must be strictly after the start. On the same day, 09:30
                                // to 09:30 is refused, while 09:30 to 09:31 is accepted.
                                if (enddate.after(startdate)) {
                                    SelectedEndTime = selected_todate + " " + time12Hours;
                                    btn.setText(SelectedEndTime);

                                } else {
                                    Toast.makeText(Activity_Add_Meeting.this, "End Time can not be less than Start Time!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                Toast.makeText(Activity_Add_Meeting.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }


                        }

                    }
                }, 0, 0, true);
        timePickerDialog.show();
    }

    /**
     * Shows a full-screen employee checklist with a search box. Employees are fetched only while
     * no invitee names are shown, so a second opening after apply reuses the list and its ticks.
     * Apply turns the ticked rows into EventParticipants and the names line.
     */
    public void ShowDialog() {
        final Dialog dialog = new Dialog(Activity_Add_Meeting.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_emp_list);
        final ImageView imgclose = (ImageView) dialog.findViewById(R.id.btn_Cancel);
        ListView recyclerListView = (ListView) dialog.findViewById(R.id.listShopdata);
        final EditText txt_edittext = (EditText) dialog.findViewById(R.id.txt_edittext);
        Button button_apply = (Button) dialog.findViewById(R.id.button_apply);
        eAdapter = new EmployeeListAdapter(list_empList);
        // The list is detached before the new adapter is attached, so rows from an earlier adapter
        // are not kept.
        recyclerListView.setAdapter(null);
        recyclerListView.setAdapter(eAdapter);
        eAdapter.notifyDataSetChanged();
        if (!txt_inveeties.getText().toString().equalsIgnoreCase("")) {
            eAdapter.notifyDataSetChanged();
        } else {
            new GetEmployeeListForMeetingjson().execute();
        }

        // Returning false leaves each key to the dialog's default handling. Because the dialog is
        // not cancelable, the back key does not dismiss it, and only the close icon or apply does.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });

        txt_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the cached filter makes getFilter build a new SearchFilter for each
                // keystroke.
                filteremp = null;
                // The current text becomes the filter constraint. Matching is done on employee
                // names in SearchFilter.
                Search = txt_edittext.getText().toString();
                eAdapter.getFilter().filter(Search);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                eAdapter.notifyDataSetChanged();
            }
        });

        button_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String EmpCode = "", EmpName = "";
                // Walks the full list_empList, not the filtered view, so employees hidden by a
                // search but ticked earlier are still included.
                for (int L = 0; L < list_empList.size(); L++) {
                    if (list_empList.get(L).isSelected()) {
                        EmpCode = EmpCode + "," + list_empList.get(L).getEmpCode().toString();
                        EmpName = EmpName + "," + list_empList.get(L).getEmpName().toString();
                    }
                }

                if (!EmpCode.equalsIgnoreCase("")) {
                    // Each selected code was added with a leading comma, so the first character is
                    // dropped. For example, ",A01,B02" becomes "A01,B02".
                    EmpCode = EmpCode.substring(1, EmpCode.length());
                }
                if (!EmpName.equalsIgnoreCase("")) {
                    EmpName = EmpName.substring(1, EmpName.length());
                }
                // With nothing ticked the dialog stays open and EventParticipants keeps its
                // previous value.
                if (EmpCode.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please Select any employee...!", Toast.LENGTH_LONG).show();
                } else {
                    EventParticipants = EmpCode.toString();
                    layout_invitees.setVisibility(View.VISIBLE);
                    txt_inveeties.setText(EmpName);
                    dialog.dismiss();
                }

            }
        });

        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The layout is sized after setContentView so the dialog fills the screen instead of
        // wrapping its content.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.white);
        dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;

        dialog.show();
    }

    /**
     * listempList is the list currently displayed and is replaced by filter results. listempList1
     * is the full list searched by the filter. Both start as the same list_empList instance, so
     * the beans in them are shared objects.
     */
    public class EmployeeListAdapter extends BaseAdapter implements Filterable {
        private ArrayList<Bean_EmpDetails_Meeting> listempList;
        private ArrayList<Bean_EmpDetails_Meeting> listempList1;
        /**
         * These view fields are reassigned for every row bound, so they only ever refer to the
         * last row built.
         */
        private TextView text_empname, txt_dept, txt_branch;
        private CheckBox chk_select;
        private Context mContext;
        private RelativeLayout relative_layout;
        private String Sortorder = "";

        public EmployeeListAdapter(ArrayList<Bean_EmpDetails_Meeting> list) {
            this.listempList = list;
            this.listempList1 = list;
        }

        @Override
        public int getCount() {
            return listempList.size();
        }

        @Override
        public Object getItem(int position) {
            return listempList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so each checkbox is fresh and carries only the
            // listener attached below.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.listitem_emplist_meeting,
                    null);
            text_empname = (TextView) view.findViewById(R.id.text_empname);
            txt_branch = (TextView) view.findViewById(R.id.txt_branch);
            txt_dept = (TextView) view.findViewById(R.id.txt_dept);
            chk_select = (CheckBox) view.findViewById(R.id.chk_select);

            chk_select.setVisibility(View.VISIBLE);

            Bean_EmpDetails_Meeting bean = listempList.get(position);
            text_empname.setText(listempList.get(position).getEmpName().toString());
            txt_branch.setText("Branch : " + listempList.get(position).getBranch());
            txt_dept.setText("Department : "+listempList.get(position).getDepartment());
            // The saved state is applied before the listener is attached, so restoring it does not
            // write back into the bean.
            chk_select.setChecked(listempList.get(position).isSelected());
            chk_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // The position is read against whatever listempList is displayed at click
                    // time. The bean found there is the same object held in list_empList, so the
                    // tick reaches the apply button.
                    listempList.get(position).setSelected(isChecked);
                }
            });

            return view;
        }


        @Override
        public Filter getFilter() {
            // The instance is reused until the search TextWatcher clears filteremp, after which a
            // new SearchFilter is built.
            if (filteremp == null)
                filteremp = new SearchFilter();
            return filteremp;
        }

        private class SearchFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test on the name. For example, "ra"
                // keeps "Ravi" and "Tara". An empty search matches every name, so it brings back
                // the full list.
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                final ArrayList<Bean_EmpDetails_Meeting> nlist = new ArrayList<>();
                if (filterString == null && filterString.length() <= 0) {
                    results.values = listempList;
                    results.count = listempList.size();
                    eAdapter.notifyDataSetChanged();
                } else {
                    // Filtering always scans listempList1, the full list, so narrowing and
                    // widening the search both work from every employee.
                    for (int i = 0; i < listempList1.size(); i++) {
                        Bean_EmpDetails_Meeting bean = listempList1.get(i);
                        if (listempList1.get(i).getEmpName().toString().toLowerCase().contains(filterString)) {
                            nlist.add(bean);
                        }
                    }
                    results.values = nlist;
                    results.count = nlist.size();
                }
                results.values = nlist;
                results.count = nlist.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the displayed list changes what getCount and getView read, and the
                // notify redraws the rows.
                listempList = (ArrayList<Bean_EmpDetails_Meeting>)results.values;
                eAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Fetches employees for the invitee dialog using the user's employee code, client code and
     * connection string. The rows are parsed from the "Table" array into list_empList on the main
     * thread.
     */
    private class GetEmployeeListForMeetingjson extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        private String c_id = "";

        public GetEmployeeListForMeetingjson() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            return String.valueOf(new Parser("sprocGetEmployeeListForMeetingjson").sprocGetEmployeeListForMeetingjson(obj_userInfo.getEmp_Code(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Clearing first means a reload drops all earlier ticks. A failure partway through
            // leaves only the rows parsed before it.
            list_empList.clear();
            try {
                // A null result becomes the text "null", which is not a JSON object, so it lands
                // in the catch and shows the toast.
                JSONObject jsonObject = new JSONObject(String.valueOf(result));
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                if (jsonArray.length() != 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(j);
                        Bean_EmpDetails_Meeting bean = new Bean_EmpDetails_Meeting();
                        // getString throws when a key is missing, which stops parsing at that row
                        // and shows the error toast.
                        bean.setSelect(jsonobject.getString("Select"));
                        bean.setCompany(jsonobject.getString("Company"));
                        bean.setCompanyName(jsonobject.getString("CompanyName"));
                        bean.setEmpCode(jsonobject.getString("EmpCode"));
                        bean.setEmpName(jsonobject.getString("EmpName"));
                        bean.setDepartment(jsonobject.getString("Department"));
                        bean.setGrade(jsonobject.getString("Grade"));
                        bean.setDesignation(jsonobject.getString("Designation"));
                        bean.setBranch(jsonobject.getString("Branch"));
                        bean.setSubDepartment(jsonobject.getString("SubDepartment"));

                        list_empList.add(bean);
                    }
                    eAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {

                String message = e.getMessage();
                Toast.makeText(Activity_Add_Meeting.this, "Unable to load employees", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the client's event types and fills the parallel code and name lists in the same
     * order. The spinner's positions therefore line up with list_eventscode.
     */
    private class GetEventTypesJson extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        private String c_id = "";

        public GetEventTypesJson() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            return String.valueOf(new Parser("GetEventTypesJson").GetEventTypesJson(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Both lists are cleared together so their indexes stay paired even when parsing fails
            // partway.
            list_eventscode.clear();
            list_events.clear();
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(result));
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                if (jsonArray.length() != 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(j);
                        String eventcode = jsonobject.getString("Code").toString();
                        String eventname = jsonobject.getString("Name").toString();
                        list_eventscode.add(eventcode);
                        list_events.add(eventname);
                    }
                    evnAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {

                String message = e.getMessage();
                Toast.makeText(Activity_Add_Meeting.this, "Unable to load event types", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the id of the calendar flagged as primary. It returns 0 when READ_CALENDAR is not
     * granted, when the query yields no rows, or on platforms below M. It returns 1 when rows
     * exist but none is flagged primary.
     */
    private int getPrimaryCalendar() {
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.IS_PRIMARY
        };

        int calendarId = 0;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return calendarId;
        }
        Cursor cursor = getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cursor != null && cursor.moveToFirst()) {
                // Walk the calendars until the primary one is found; fall back to id 1 otherwise
                while (true) {
                    calendarId = cursor.getInt(cursor.getColumnIndex(projection[0]));
                    int value;
                    try {
                        // getColumnIndex gives -1 for a column that is not present, and the check
                        // below treats -1 as "not primary".
                        value = cursor.getColumnIndex(projection[1]);
                    } catch (NullPointerException e) {
                        value = -1;
                        Log.d("IDS", String.valueOf(e.getMessage()));
                    }

                    if (value != -1 && cursor.getInt(value) == 1) {
                        break;
                    }
                    if (!cursor.moveToNext()) {
                        calendarId = 0x01;
                        break;
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return calendarId;
    }

    /**
     * Converts the chosen start and end into epoch milliseconds and inserts a confirmed event with
     * an alarm into the primary calendar. It then asks for reminder minutes. Without
     * WRITE_CALENDAR it returns before inserting, so no reminder dialog appears and the screen
     * stays open.
     */
    public void addEvent(Context context) {
        _title = edt_eventname.getText().toString();
        SimpleDateFormat viiewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String starttime = SelectedStartTime;
        String endtime = SelectedEndTime;
        Date d2 = null;
        Date d1 = null;
        try {
            // Parsing uses the device's default time zone. For example, "2024-03-10 09:30" becomes
            // that local moment in milliseconds, and EVENT_TIMEZONE below names the same zone.
            d1 = viiewFormat.parse(starttime);
            d2 = viiewFormat.parse(endtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, d1.getTime());
        values.put(CalendarContract.Events.DTEND, d2.getTime());
        values.put(CalendarContract.Events.TITLE, _title);
        values.put(CalendarContract.Events.CALENDAR_ID, getPrimaryCalendar());
        values.put(CalendarContract.Events.HAS_ALARM, true);
        values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance()
                .getTimeZone().getID());
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
        // The inserted row's URI ends with its numeric id, which is kept so setReminder can attach
        // the reminder to this event.
        long eventID = Long.parseLong(uri.getLastPathSegment());
        _evelntId = eventID;
        showMonthType(cr);

    }

    /**
     * Shows a dialog that asks how many minutes before the start to remind. The header repeats the
     * start time. Valid input (1 to 60 digits' worth of text, value at most 60) goes to
     * setReminder, and cancel closes the dialog without adding a reminder.
     */
    public void showMonthType(final ContentResolver cr) {
        final Dialog dialog = new Dialog(Activity_Add_Meeting.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_eventminute);
        final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        final Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);

        final EditText edt_minute = (EditText) dialog.findViewById(R.id.edt_minute);
        final TextView tv_header = (TextView) dialog.findViewById(R.id.tv_header);
        tv_header.setText("Reminder Time -" + SelectedStartTime);

        edt_minute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String reminder = edt_minute.getText().toString();
                if (reminder.length() != 0) {
                    // BigInteger compares inputs of any length without overflowing int. For
                    // example, "90" sets the error and seterror "1", while "45" clears it and sets
                    // "0".
                    if (new BigInteger(reminder).compareTo(BigInteger.valueOf(60)) > 0) {
                        edt_minute.setError("Minute not allowed more than 60");
                        seterror = "1";
                    } else {
                        edt_minute.setError(null);
                        seterror = "0";
                    }

                } else {
                    edt_minute.setError("Please Enter Minute for Reminder.");
                    seterror = "1";

                }


            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling adds no reminder and leaves the activity open, because only
                // setReminder goes back.
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tests are needed because seterror stays "0" until the first edit, so an
                // untouched empty field is caught only by the length check.
                if (seterror.equalsIgnoreCase("0")& edt_minute.getText().toString().length()!=0) {
                    // The watcher has already limited the value to at most 60, so parseInt
                    // receives a small number here.
                    int minute = Integer.parseInt(edt_minute.getText().toString());
                    setReminder(cr, _evelntId, minute);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(),"Please Enter Minute For Reminder Update",Toast.LENGTH_LONG).show();
                }

            }
        });

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.CENTER_VERTICAL);
        dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Inserts an alert reminder timeBefore minutes ahead of the given event, then leaves the
     * screen through onBackPressed. Without WRITE_CALENDAR it returns early and the screen stays
     * open. Failures are logged, not shown.
     */
    public void setReminder(ContentResolver cr, long eventID, int timeBefore) {
        try {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.MINUTES, timeBefore);
            values.put(CalendarContract.Reminders.EVENT_ID, eventID);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Error", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Sends the meeting to the server off the main thread. Its result then triggers the calendar
     * insert and the reminder dialog.
     */
    private class saveEvents extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        String sEvent_type = "", sEventName = "", sEventDescription = "", sEvent_Location = "", sLatitude = "",
                sLongitude = "", Start_Time = "", End_Time = "", mAllDayInd = "", sEvent_Owner = "",
                sEvent_Participants = "", IsCancelled = "", sCancel_By = "",
                sCancel_On = "", sCancel_Remarks = "";

        public saveEvents() {
            // All values are read here, when the task is created on the main thread, so
            // doInBackground never touches views. The spinner position is safe to use because the
            // submit handler checks that event types are loaded.
            sEvent_type = list_eventscode.get(spn_event.getSelectedItemPosition()).toString();
            sEventName = edt_eventname.getText().toString();
            sEventDescription = edt_eventdecs.getText().toString();
            sEvent_Location = edt_eventlocation.getText().toString();
            sLatitude = latitute;
            sLongitude = longitute;
            Start_Time = SelectedStartTime;
            End_Time = SelectedEndTime;
            mAllDayInd = String.valueOf(AllDayInd);
            sEvent_Owner = obj_userInfo.getEmp_Code();
            sEvent_Participants = EventParticipants;
            // The cancellation fields are sent empty because a new meeting has not been cancelled.
            IsCancelled = "";
            sCancel_By = "";
            sCancel_On = "";
            sCancel_Remarks = "";


        }

        @Override
        protected void onPreExecute() {
            // The progress dialog cannot be dismissed by touching outside it, and it stays up
            // until onPostExecute.
            dialog = new ProgressDialog(Activity_Add_Meeting.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Every argument is passed as a string. The client code and connection string come
            // from the stored user info.
            return String.valueOf(new Parser("saveEvents").saveEvents(sEvent_type, sEventName,
                    sEventDescription, sEvent_Location, sLatitude, sLongitude,
                    Start_Time, End_Time, mAllDayInd, sEvent_Owner,
                    sEvent_Participants, IsCancelled, sCancel_By,
                    sCancel_On, sCancel_Remarks, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()));
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            // The calendar insert runs whatever the server's reply says, and the reply text is
            // then shown as a toast.
            addEvent(Activity_Add_Meeting.this);
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
        }
    }
}
