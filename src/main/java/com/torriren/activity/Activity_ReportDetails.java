/*
 * Drives a report screen whose inputs are defined by the server. On start it loads the report
 * definition, which sets which date, text and drop-down inputs appear, their labels and date
 * patterns, and whether a Process step exists. Process sends the current inputs and gets back the
 * report's field names, which fill three selection lists for the field, group-by and order-by
 * dialogs. Show Report sends the inputs plus the chosen fields and opens the returned PDF in a
 * viewer. Each server call runs in an AsyncTask whose onPostExecute applies the result on the UI
 * thread, so field choices exist only after Process has answered.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.Adapter_Dialog_ReportField_Popup;
import com.torriren.adapter.Adapter_Report_TypeSpinner;
import com.torriren.bean.ReportDetail_SpinnerTypeList_Bean;
import com.torriren.bean.ReportList_Bean;
import com.torriren.bean.Report_Dialoge_SelectField_Bean;
import com.torriren.support.Parser;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Acts as the click listener for every button that onCreate registers; a single onClick routes by
 * view.
 */
public class Activity_ReportDetails extends Activity implements
        View.OnClickListener {

    private ImageButton Back_report;
    private TextView tv_Main_header;
    private GetUserInfo obj_userInfo;
    /**
     * Both come from the launching intent's "ReportNo" and "Title" extras; ReportNo is also sent
     * as the transaction code in every Process and Show Report request.
     */
    private String ReportNo, ReportName;
    private TextView lbl_Month_From;
    private Button btn_Date_Month_From;
    private TextView lbl_Month_To;
    private Button btn_Date_Month_To;
    private TextView lbl_Select_Type;
    private Spinner spinner_Type;
    private EditText Edittext_Type;
    private Button btn_Process;
    private Button btn_ShowReport;
    private LinearLayout layout_Buttons, Layout_Type;
    private LinearLayout Layout_ShowReport;
    private Button btn_field_list;
    private Button btn_Group_By;
    private Button btn_OrderBy;
    /**
     * Public static, so one value is shared by every instance of the activity; within this class
     * only Selected_FieldListItem is read, by the select-all listener.
     */
    public static String Selected_FieldListItem = "";
    public static String Selected_GroupBy = "";
    public static String Selected_OrderBy = "";
    /**
     * Three parallel lists that a Process response fills with one bean per report field. They hold
     * separate bean objects, so ticking a field in the field dialog does not tick it in the
     * group-by or order-by dialogs.
     */
    private ArrayList<Report_Dialoge_SelectField_Bean> List_Dialog_Field = new ArrayList<Report_Dialoge_SelectField_Bean>();
    private ArrayList<Report_Dialoge_SelectField_Bean> List_Dialog_Groupby = new ArrayList<Report_Dialoge_SelectField_Bean>();
    private ArrayList<Report_Dialoge_SelectField_Bean> List_Dialog_Orderby = new ArrayList<Report_Dialoge_SelectField_Bean>();
    /**
     * Spinner rows. Index 0 is the "Select" placeholder with an empty code, and it is re-added
     * whenever a combo load rebuilds the list, so a selected position of 0 means nothing has been
     * chosen.
     */
    private ArrayList<ReportDetail_SpinnerTypeList_Bean> List_Spinner_Type = new ArrayList<ReportDetail_SpinnerTypeList_Bean>();
    private ListView ListView_Field;
    private CheckBox CheckBod_Group_by_Summery;
    private CheckBox CheckBod_Report_by_Summery;
    /**
     * Label texts from the report definition; the two date labels also serve as the titles of the
     * date-picker dialogs.
     */
    private String lblDynamicText = "";
    /**
     * SimpleDateFormat patterns from the report definition. The From picker formats with the From
     * pattern, and the To picker formats and compares with the To pattern, so both must be loaded
     * before a date is picked.
     */
    private String dtMonthFromCustomFormat;
    private String lblMonthToText;
    /**
     * Query text for the drop-down. It is passed unchanged to the combo-list task when the
     * definition turns the drop-down on.
     */
    private String cmbqry = "";
    /**
     * Server flags for the dynamic inputs. onClick uses them to decide which input must be filled
     * before Process, and they are sent to the server as "true" or "false" strings.
     */
    private boolean cmbDynamicVisible;
    private boolean txtDynamicVisible;
    private String lblMonthFromText;
    private String dtMonthToCustomFormat;
    /**
     * Values returned by Process and forwarded unchanged to Show Report; they stay empty until a
     * Process response sets them.
     */
    private String txtNumFieldsText = "", dtFields = "";
    /**
     * Sort-direction code sent with Show Report. The Radio_Asending button sets it to "1" and
     * Radio_Desending sets it to "2". Closing any field dialog with Back or Cancel puts it back to
     * "1".
     */
    private String Orderbyind="1";
    /**
     * Server flag saying whether the report has a Process step. It shows or hides the Process
     * button and decides whether Show Report first requires loaded fields.
     */
    private boolean cmdAddVisible = false;
    /**
     * Column names inside each drop-down row: the col1 value is the code sent to the server, and
     * the col2 value is the displayed text.
     */
    private String col1 = "", col2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details_);
        Back_report = (ImageButton) findViewById(R.id.Back_report);
        Back_report.setOnClickListener(this);
        // Stored user info supplies the employee code, company name, DOJ, client code and
        // connection string used in the requests below.
        obj_userInfo = new GetUserInfo(getApplicationContext());
        // -------------------------------------------One Time Loading Of
        // Controlls------------------------------------
        tv_Main_header = (TextView) findViewById(R.id.tv_Main_header);

        lbl_Month_From = (TextView) findViewById(R.id.lbl_Month_From);
        btn_Date_Month_From = (Button) findViewById(R.id.btn_Date_Month_From);
        btn_Date_Month_From.setOnClickListener(this);
        lbl_Month_To = (TextView) findViewById(R.id.lbl_Month_To);
        btn_Date_Month_To = (Button) findViewById(R.id.btn_Date_Month_To);
        btn_Date_Month_To.setOnClickListener(this);
        lbl_Select_Type = (TextView) findViewById(R.id.lbl_Select_Type);
        spinner_Type = (Spinner) findViewById(R.id.spinner_Type);
        Edittext_Type = (EditText) findViewById(R.id.Edittext_Type);
        btn_field_list = (Button) findViewById(R.id.btn_field_list);
        btn_field_list.setOnClickListener(this);
        btn_Group_By = (Button) findViewById(R.id.btn_Group_By);
        btn_Group_By.setOnClickListener(this);
        btn_OrderBy = (Button) findViewById(R.id.btn_OrderBy);
        btn_OrderBy.setOnClickListener(this);
        btn_Process = (Button) findViewById(R.id.btn_Process);
        btn_Process.setOnClickListener(this);
        btn_ShowReport = (Button) findViewById(R.id.btn_ShowReport);
        btn_ShowReport.setOnClickListener(this);
        layout_Buttons = (LinearLayout) findViewById(R.id.layout_Buttons);
        Layout_ShowReport = (LinearLayout) findViewById(R.id.Layout_ShowReport);
        // Stays hidden until a Process response has been handled; the two Process tasks are the
        // only places in this class that make it visible.
        Layout_ShowReport.setVisibility(View.GONE);
        Layout_Type = (LinearLayout) findViewById(R.id.Layout_Type);
        CheckBod_Group_by_Summery = (CheckBox) findViewById(R.id.CheckBod_Group_by_Summery);
        CheckBod_Report_by_Summery = (CheckBox) findViewById(R.id.CheckBod_Report_by_Summery);
        Intent intent = getIntent();
        ReportNo = intent.getStringExtra("ReportNo").toString();
        ReportName = intent.getStringExtra("Title").toString();
        tv_Main_header.setText(ReportName);

        // ---------------------------Added One Seleect Lavel In Spinner
        // ---------------
        ReportDetail_SpinnerTypeList_Bean spinner_bean = new ReportDetail_SpinnerTypeList_Bean();
        // The placeholder has an empty code. onClick treats position 0 as "no choice", and until a
        // combo load adds real rows, the size>1 checks keep the sent value empty.
        spinner_bean.setCode("");
        spinner_bean.setFields("Select");
        List_Spinner_Type.add(spinner_bean);

        // The adapter is built over the same List_Spinner_Type object that the combo tasks later
        // clear and refill.
        Adapter_Report_TypeSpinner Adapter_Report_TypeSpinner = new Adapter_Report_TypeSpinner(
                Activity_ReportDetails.this, List_Spinner_Type);
        spinner_Type.setAdapter(Adapter_Report_TypeSpinner);
        //-------------------------------------------------------------------------------------

        getReportListJson object = new getReportListJson(ReportNo);
        // Loads the report definition. Its onPostExecute sets the visibility flags, labels and
        // date patterns, and may start the drop-down load.
        object.execute();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.report_details_, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the stored references. The ifs are independent, but
        // a given view matches at most one of them.
        if (v == Back_report) {
            finish();
        }
        // The From label from the definition becomes the picker title. Picking a From date clears
        // the To date and opens the To picker straight away.
        if (v == btn_Date_Month_From) {
            ShowDatePicker(btn_Date_Month_From, lblMonthFromText);

        }
        if (v == btn_Date_Month_To) {
            ShowDatePicker(btn_Date_Month_To, lblMonthToText);
        }

        // One dialog serves all three lists: the field list shows the select-all checkbox,
        // order-by shows the direction radio buttons, and group-by shows neither.
        if (v == btn_field_list) {
            Show_FieldList(List_Dialog_Field, true, false);
        }
        if (v == btn_Group_By) {
            Show_FieldList(List_Dialog_Groupby, false, false);
        }
        if (v == btn_OrderBy) {
            Show_FieldList(List_Dialog_Orderby, false, true);
        }
        if (v == btn_Process) {
            // The drop-down takes precedence. When it is visible, a choice is required even if the
            // text box is also visible, although the typed text is still sent.
            if (cmbDynamicVisible) {

                // Position 0 is the "Select" placeholder, so only a real row passes. If the combo
                // has not loaded, only the placeholder exists and this branch always shows the
                // toast.
                if ((spinner_Type.getSelectedItemPosition() > 0)) {

                    String GEmpCode = obj_userInfo.getEmp_Code();
                    // Flags are sent as the strings "true" or "false", produced by concatenating
                    // the boolean with an empty string.
                    String CmbDynamicVisible = cmbDynamicVisible + "";
                    String CmbDynamicSelectedValue = "";
                    // Guards the lookup when only the placeholder exists. With real rows, the
                    // selected row's code is sent; for example, position 1 sends the col1 value of
                    // the first real row.
                    if (List_Spinner_Type.size() > 1) {
                        CmbDynamicSelectedValue = List_Spinner_Type.get(
                                spinner_Type.getSelectedItemPosition()).getCode();
                    }
                    String TxtDynamicVisible = txtDynamicVisible + "";
                    String TxtDynamicText = Edittext_Type.getText().toString();
                    // Dates are sent exactly as the buttons show them, in the report's own
                    // patterns. If the user never picked a date, the server-supplied initial value
                    // is sent.
                    String DtMonthFrom = btn_Date_Month_From.getText()
                            .toString();
                    String DtMonthTo = btn_Date_Month_To.getText().toString();
                    String Tran_Code = ReportNo;

                    ReportProcessButtonJson object = new ReportProcessButtonJson(GEmpCode, CmbDynamicVisible, CmbDynamicSelectedValue,
                            TxtDynamicVisible, TxtDynamicText, DtMonthFrom, DtMonthTo, Tran_Code);
                    object.execute();

                } else {
                    Toast.makeText(Activity_ReportDetails.this, "Please Select the Value First", Toast.LENGTH_LONG).show();
                }

            } else if (txtDynamicVisible) {
                // Any non-empty text passes, including text made only of spaces; the content is
                // not checked further.
                if (Edittext_Type.getText().toString().length() > 0) {
                    String GEmpCode = obj_userInfo.getEmp_Code();
                    String CmbDynamicVisible = cmbDynamicVisible + "";
                    String CmbDynamicSelectedValue = "";
                    String TxtDynamicVisible = txtDynamicVisible + "";
                    String TxtDynamicText = Edittext_Type.getText().toString();
                    String DtMonthFrom = btn_Date_Month_From.getText()
                            .toString();
                    String DtMonthTo = btn_Date_Month_To.getText().toString();
                    String Tran_Code = ReportNo;

                    ReportProcessButtonJson object = new ReportProcessButtonJson(GEmpCode, CmbDynamicVisible, CmbDynamicSelectedValue,
                            TxtDynamicVisible, TxtDynamicText, DtMonthFrom, DtMonthTo, Tran_Code);
                    object.execute();
                } else {
                    Toast.makeText(Activity_ReportDetails.this, "Please Enter the Value ", Toast.LENGTH_LONG).show();
                }
                ;
            } else if (!txtDynamicVisible && !cmbDynamicVisible) {

                // Neither input is shown, so there is nothing to validate. Process is sent with an
                // empty selected value and whatever text the hidden box holds.
                String GEmpCode = obj_userInfo.getEmp_Code();
                String CmbDynamicVisible = cmbDynamicVisible + "";
                String CmbDynamicSelectedValue = "";
                String TxtDynamicVisible = txtDynamicVisible + "";
                String TxtDynamicText = Edittext_Type.getText().toString();
                String DtMonthFrom = btn_Date_Month_From.getText().toString();
                String DtMonthTo = btn_Date_Month_To.getText().toString();
                String Tran_Code = ReportNo;

                ReportProcessButtonJson object = new ReportProcessButtonJson(GEmpCode, CmbDynamicVisible, CmbDynamicSelectedValue,
                        TxtDynamicVisible, TxtDynamicText, DtMonthFrom, DtMonthTo, Tran_Code);
                object.execute();


            }

        }

        // Show Report takes one of two forms. With a Process step it sends the chosen field,
        // group-by and order-by lists; otherwise it sends those lists empty.
        if (v == btn_ShowReport) {
            String Company_Name = obj_userInfo.getCompany_Name();
            String Emp_Code = obj_userInfo.getEmp_Code();
            String DtMonthFrom = btn_Date_Month_From.getText().toString();
            String DtMonthTo = btn_Date_Month_To.getText().toString();
            String cmbDynamicVisible = this.cmbDynamicVisible + "";
            String txtDynamicVisible = this.txtDynamicVisible + "";
            String txtDynamicText = Edittext_Type.getText().toString();
            String chkGroupBySummary = CheckBod_Group_by_Summery.isChecked() + "";
            String chkReportSummary = CheckBod_Report_by_Summery.isChecked() + "";
            // cmdAddVisible comes from the definition, so this branch matches whether the Process
            // button was shown.
            if (cmdAddVisible == true) {
                // An empty field list means Process has not yet returned fields, or its JSON
                // response failed to parse (which also clears the lists). In that case the user is
                // sent back to Process.
                if (List_Dialog_Field.size() > 0) {
                    String gCompanyName = Company_Name;
                    String gEmpCode = Emp_Code;
                    String Tran_Code = ReportNo;
                    String dtMonthFrom = DtMonthFrom;
                    String dtMonthTo = DtMonthTo;
                    String cmbDynamicVisible1 = cmbDynamicVisible + "";
                    String cmbDynamicSelectedValue = "";
                    if (List_Spinner_Type.size() > 1) {
                        cmbDynamicSelectedValue = List_Spinner_Type.get(
                                spinner_Type.getSelectedItemPosition()).getCode();
                    }
                    String txtDynamicVisible1 = txtDynamicVisible + "";
                    String txtDynamicText1 = txtDynamicText;
                    String txtFieldListText = "";


                    // Joins the descriptions of ticked fields with commas, in list order. For
                    // fields A, B, C with B and C ticked, the text is "B,C".
                    for (int i = 0; i < List_Dialog_Field.size(); i++) {
                        Report_Dialoge_SelectField_Bean obj_bean = List_Dialog_Field.get(i);
                        if (obj_bean.getIs_Selected() == true) {
                            if (txtFieldListText.equalsIgnoreCase("")) {
                                txtFieldListText = obj_bean.getDescription();
                            } else {
                                txtFieldListText = txtFieldListText + "," + obj_bean.getDescription();
                            }
                        }
                    }
                    // Nothing selected: send all fields
                    if (txtFieldListText.equalsIgnoreCase("")) {
                        // With A, B, C and nothing ticked, this loop gives "A,B,C", so the server
                        // receives every field rather than none.
                        for (int i = 0; i < List_Dialog_Field.size(); i++) {
                            Report_Dialoge_SelectField_Bean obj_bean = List_Dialog_Field.get(i);
                            if (txtFieldListText.equalsIgnoreCase("")) {
                                txtFieldListText = obj_bean.getDescription();
                            } else {
                                txtFieldListText = txtFieldListText + "," + obj_bean.getDescription();
                            }
                        }
                    }

                    // Group-by and order-by are joined the same way but have no fallback: with
                    // nothing ticked they are sent as empty strings.
                    String txtGroupByText = "";
                    for (int i = 0; i < List_Dialog_Groupby.size(); i++) {
                        Report_Dialoge_SelectField_Bean obj_bean = List_Dialog_Groupby.get(i);
                        if (obj_bean.getIs_Selected() == true) {
                            if (txtGroupByText.equalsIgnoreCase("")) {
                                txtGroupByText = obj_bean.getDescription();
                            } else {
                                txtGroupByText = txtGroupByText + "," + obj_bean.getDescription();
                            }
                        }
                    }

                    String txtOrderByText = "";
                    for (int i = 0; i < List_Dialog_Orderby.size(); i++) {
                        Report_Dialoge_SelectField_Bean obj_bean = List_Dialog_Orderby.get(i);
                        if (obj_bean.getIs_Selected() == true) {
                            if (txtOrderByText.equalsIgnoreCase("")) {
                                txtOrderByText = obj_bean.getDescription();
                            } else {
                                txtOrderByText = txtOrderByText + "," + obj_bean.getDescription();
                            }
                        }
                    }
                    // Both branches take the current direction code, so it is sent even when no
                    // order-by field is ticked.
                    String Orderbyind = "";
                    if (txtOrderByText.equalsIgnoreCase("")) {
                        Orderbyind = this.Orderbyind;
                    } else {
                        Orderbyind = this.Orderbyind;
                    }
                    // Checkbox states are sent as "true" or "false" strings.
                    String chkGroupBySummaryChecked = CheckBod_Group_by_Summery.isChecked() + "";
                    String chkReportSummaryChecked = CheckBod_Report_by_Summery.isChecked() + "";
                    String txtNumFieldsText1 = txtNumFieldsText;
                    String dtFields1 = dtFields;

                    DisplayReport object = new DisplayReport(gCompanyName, gEmpCode, Tran_Code, dtMonthFrom, dtMonthTo,
                            cmbDynamicVisible1, cmbDynamicSelectedValue, txtDynamicVisible1, txtDynamicText1, txtFieldListText,
                            txtGroupByText, txtOrderByText, Orderbyind, chkGroupBySummaryChecked, chkReportSummaryChecked, txtNumFieldsText1, dtFields1);
                    object.execute();
                } else {
                    Toast.makeText(Activity_ReportDetails.this, "Please Click on Process to Load the Fields .", Toast.LENGTH_LONG).show();
                }

            } else {
                // Without a Process step, the field, group-by and order-by texts are empty.
                // txtNumFieldsText and dtFields keep their initial empty strings because only a
                // Process response sets them.
                String gCompanyName = Company_Name;
                String gEmpCode = Emp_Code;
                String Tran_Code = ReportNo;
                String dtMonthFrom = DtMonthFrom;
                String dtMonthTo = DtMonthTo;
                String cmbDynamicVisible1 = cmbDynamicVisible + "";
                String cmbDynamicSelectedValue = "";
                // As in Process, a code is taken only when real rows exist. Here nothing blocks
                // the placeholder, so position 0 sends its empty code.
                if (List_Spinner_Type.size() > 1) {
                    cmbDynamicSelectedValue = List_Spinner_Type.get(
                            spinner_Type.getSelectedItemPosition()).getCode();
                }
                String txtDynamicVisible1 = txtDynamicVisible + "";
                String txtDynamicText1 = txtDynamicText;
                String txtFieldListText = "";
                String txtGroupByText = "";
                String txtOrderByText = "";
                String Orderbyind1 = this.Orderbyind + "";
                String chkGroupBySummaryChecked = CheckBod_Group_by_Summery.isChecked() + "";
                String chkReportSummaryChecked = CheckBod_Report_by_Summery.isChecked() + "";
                String txtNumFieldsText1 = txtNumFieldsText;
                String dtFields1 = dtFields;

                DisplayReport object = new DisplayReport(gCompanyName, gEmpCode, Tran_Code, dtMonthFrom, dtMonthTo,
                        cmbDynamicVisible1, cmbDynamicSelectedValue, txtDynamicVisible1, txtDynamicText1, txtFieldListText
                        , txtGroupByText, txtOrderByText, Orderbyind1, chkGroupBySummaryChecked, chkReportSummaryChecked, txtNumFieldsText1, dtFields1);
                object.execute();

            }

        }
    }

    /**
     * Opens a calendar-style date dialog preset to today. The btn argument decides the outcome:
     * the To button is checked against the From date, and any other button is handled as the From
     * button.
     */
    public void ShowDatePicker(final Button btn, String title) {

        // To show current date in the datepicker
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(Activity_ReportDetails.this,

                android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear,
                                          int selectedmonth, int selectedday) {
                        // Acts only while the picker view is still shown, so a callback that
                        // arrives after the dialog has gone changes nothing.
                        if (datepicker.isShown()) {

                            if (btn == btn_Date_Month_To) {

                                // Formats with the report's To pattern. The picker's 0-based month
                                // matches the Date constructor's month, and the year is reduced by
                                // 1900 because that constructor counts years from 1900.
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        dtMonthToCustomFormat);

                                String date = sdf.format(new Date(
                                        selectedyear - 1900, selectedmonth,
                                        selectedday));

                                try {
                                    // The From text is parsed with the To pattern, so the To
                                    // pattern must accept From values. A From value that does not
                                    // fit falls into the catch and shows the invalid-From toast.
                                    Date Date_From = sdf
                                            .parse(btn_Date_Month_From.getText()
                                                    .toString());
                                    Date Date_To = sdf.parse(date);

                                    // Both sides were formatted and then reparsed, so the
                                    // comparison works at the pattern's precision. With a
                                    // month-and-year pattern, a From and To in the same month
                                    // parse as equal and are accepted by the equality branch.
                                    if (Date_From.before(Date_To)) {
                                        System.out.println("Date1 is before Date2");
                                        btn.setText(date);
                                    } else if (Date_From.compareTo(Date_To) == 0) {
                                        btn.setText(date);
                                    } else {
                                        // A To date earlier than From is rejected, and the button
                                        // keeps its previous text.
                                        Toast.makeText(Activity_ReportDetails.this,
                                                "To Date can not be less than From Date!",
                                                Toast.LENGTH_SHORT).show();
                                    }

                                } catch (ParseException e) {

                                    e.printStackTrace();
                                    Toast.makeText(Activity_ReportDetails.this,
                                            "Please Select a Valid From Date!",
                                            Toast.LENGTH_SHORT).show();
                                }

                            } else {

                                // Formats the picked day with the report's From pattern, using the
                                // same year and month offsets as the To branch.
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        dtMonthFromCustomFormat);

                                String date = sdf.format(new Date(
                                        selectedyear - 1900, selectedmonth,
                                        selectedday));

                                try {

                                    // A fixed pattern, independent of the report's patterns, used
                                    // to parse the stored DOJ text below.
                                    SimpleDateFormat sdf_Objctd = new SimpleDateFormat(
                                            "dd-MMM-yyyy");

                                    String Object_Date = sdf_Objctd.format(new Date(
                                            selectedyear - 1900, selectedmonth,
                                            selectedday));

                                    // A DOJ or date that fails to parse aborts the selection
                                    sdf_Objctd.parse(obj_userInfo
                                            .getDOJ().toString());

                                    Date Date_From = sdf.parse(date);

                                    System.out.println("Date1 is before Date2");
                                    // The From value is written only after the DOJ parse has
                                    // succeeded.
                                    btn.setText(date);

                                    // Clearing To forces a fresh To pick after every From change,
                                    // so an old To value cannot remain next to a new From.
                                    btn_Date_Month_To.setText("");
                                    // From was just set, so the toast branch fires only if the
                                    // From pattern formats to an empty string. Normally the To
                                    // picker opens next, titled "Select To Date".
                                    if (btn_Date_Month_From.getText()
                                            .toString().equalsIgnoreCase("")) {
                                        Toast.makeText(Activity_ReportDetails.this,
                                                "First Select From Date!",
                                                Toast.LENGTH_SHORT).show();

                                    } else {
                                        ShowDatePicker(btn_Date_Month_To,
                                                "Select To Date");

                                    }

                                } catch (ParseException e) {

                                    e.printStackTrace();
                                }

                            }

                        }
                    }
                }, mYear, mMonth, mDay);
        // The calendar view is on and the spinners are off, so the dialog shows a month grid
        // instead of scroll wheels.
        mDatePicker.setTitle(title);
        mDatePicker.getDatePicker().setCalendarViewShown(true);
        mDatePicker.getDatePicker().setSpinnersShown(false);
        mDatePicker.show();
    }

    /**
     * Shows one of the three selection lists in a dialog. The caller's list object goes to both
     * the adapter and the select-all listener, and that listener changes its beans directly, so
     * those changes stay on the list after the dialog closes and Show Report reads them later.
     */
    private void Show_FieldList(final ArrayList<Report_Dialoge_SelectField_Bean> items, boolean Show_ChkBx, boolean Show_RadioButton) {

        final Dialog dx_exit = new Dialog(Activity_ReportDetails.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dx_exit.setContentView(R.layout.dialog_reportbutton_list);
        dx_exit.setCancelable(true);

        // ListView_Field is a field, reassigned each time a dialog opens so it points at the
        // newest dialog's list.
        ListView_Field = (ListView) dx_exit.findViewById(R.id.ListView_Field);
        LinearLayout layout_RadioButton_1 = (LinearLayout) dx_exit.findViewById(R.id.layout_RadioButtons);
        LinearLayout Layout_CheckBox = (LinearLayout) dx_exit.findViewById(R.id.Layout_CheckBox);
        CheckBox CheckBod_All = (CheckBox) dx_exit.findViewById(R.id.CheckBod_All);
        final CheckBox CheckBod_Standard = (CheckBox) dx_exit.findViewById(R.id.CheckBod_Standard);

        RadioGroup btnRadio = (RadioGroup) dx_exit.findViewById(R.id.Radio_Group);
        final RadioButton rbAcend = (RadioButton) dx_exit
                .findViewById(R.id.Radio_Asending);
        RadioButton rbDecend = (RadioButton) dx_exit
                .findViewById(R.id.Radio_Desending);

        int selectedId = btnRadio.getCheckedRadioButtonId();

        // These listeners are attached before the initial check below, so setting that check also
        // runs a listener and writes the same code back.
        rbAcend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Orderbyind="1";
                }
            }
        });
        rbDecend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Orderbyind="2";
                }
            }
        });
        // Restores the last chosen direction when the dialog reopens. Any other code leaves both
        // radio buttons as the layout defines them.
        if (!Orderbyind.equalsIgnoreCase("")) {
           if(Orderbyind.equalsIgnoreCase("1")){
                rbAcend.setChecked(true);
            } else if(Orderbyind.equalsIgnoreCase("2")){
               rbDecend.setChecked(true);
           }

        }
        // Show_ChkBx reveals the select-all area and Show_RadioButton reveals the direction
        // radios; each area is hidden when its flag is false.
        if (Show_ChkBx == true) {
            Layout_CheckBox.setVisibility(View.VISIBLE);
        } else {
            Layout_CheckBox.setVisibility(View.GONE);
        }

        if (Show_RadioButton == true) {
            layout_RadioButton_1.setVisibility(View.VISIBLE);
        } else {
            layout_RadioButton_1.setVisibility(View.GONE);
        }
        // A new adapter is created for each opening and bound to the caller's list.
        Adapter_Dialog_ReportField_Popup adapter_Fields = new Adapter_Dialog_ReportField_Popup(
                Activity_ReportDetails.this, items);
        ListView_Field.setAdapter(adapter_Fields);
        adapter_Fields.notifyDataSetChanged();

        Button btnCancel = (Button) dx_exit.findViewById(R.id.btn_Cancel);
        Button btnOk = (Button) dx_exit.findViewById(R.id.btn_OK);
        // Wires select-all for this dialog's list. It is attached even when the checkbox area is
        // hidden, where it cannot be clicked.
        CheckBoxListenerField(dx_exit, CheckBod_All, items, adapter_Fields);
        ImageButton Btn_Back = (ImageButton) dx_exit.findViewById(R.id.Btn_Back);
        // Back and Cancel both reset the direction to "1", even when the dialog was opened for
        // fields or group-by. Ticks already made on the list are not reverted.
        Btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Orderbyind="1";
                dx_exit.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dx_exit.dismiss();
                Orderbyind="1";
            }
        });
        // OK only closes the dialog, because the selections and the direction already live in the
        // shared list and field.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dx_exit.dismiss();
            }
        });
        // The animation style is set before show(), and the size is applied after it, so the
        // window spans the full screen width with the height of its content.
        dx_exit.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
        dx_exit.show();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dx_exit.getWindow().setLayout(width, height);

    }

    /**
     * Makes the All checkbox tick or clear every bean in the given list and then redraw it; no
     * other list is touched.
     */
    void CheckBoxListenerField(final Dialog Dialog, CheckBox CheckBod_All, final ArrayList<Report_Dialoge_SelectField_Bean> items, final Adapter_Dialog_ReportField_Popup adapter_Fields) {

        CheckBod_All.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

                // Sets every item to the box's new state, so clearing All also clears items that
                // were ticked one by one.
                for (int i = 0; i < items.size(); i++) {
                    Report_Dialoge_SelectField_Bean bn = items.get(i);
                    bn.setIs_Selected(arg1);
                }
                adapter_Fields.notifyDataSetChanged();
                String is_Selected_Items = Selected_FieldListItem;


            }
        });


    }

    /**
     * SOAP form of the report-definition load. It fetches in the background and then applies each
     * returned row to the screen on the UI thread.
     */
    private class getReportList extends
            AsyncTask<Activity_ReportDetails, Integer, String> {

        private ProgressDialog dialog;
        private SoapObject tableRow;
        private SoapObject itemtable;
        private String username;
        private String password;
        private String Report_No;

        public getReportList(String Report_No) {
            this.Report_No = Report_No;

        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        /**
         * A spinner dialog that cannot be cancelled by touch or Back blocks the screen until
         * onPostExecute dismisses it.
         */
        protected void onPreExecute() {
            dialog = new ProgressDialog(
                    Activity_ReportDetails.this,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        /**
         * Always returns null. The result reaches onPostExecute through the itemtable field, which
         * AsyncTask makes visible on the UI thread after this method ends.
         */
        @Override
        protected String doInBackground(Activity_ReportDetails... params) {

            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);

            String Today = year + "-01" + "-01";
            String Page_Start= "";
            Parser p = new Parser("getReportList");

            Object soapPrimitive = p.getReportList(Report_No, Page_Start, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            try {

                // Takes the first child of the response's second property as the row table. Any
                // cast or index failure is swallowed and leaves itemtable null, which
                // onPostExecute reports as no data.
                itemtable = (SoapObject) ((SoapObject) ((SoapObject) soapPrimitive)
                        .getProperty(1)).getProperty(0);
            } catch (Exception e) {
            }
            ;
            return null;
        }

        protected void onPostExecute(String result) {

            if (itemtable != null) {
                int itemtable_cnt = itemtable.getPropertyCount();
                // Each row overwrites the same activity fields and views, so with several rows the
                // last one decides. A failing row stops the loop and keeps whatever earlier rows
                // set.
                for (int i = 0; i < itemtable_cnt; i++) {
                    try {
                        tableRow = (SoapObject) itemtable.getProperty(i);
                        ReportList_Bean list_bean = new ReportList_Bean();

                        // Boolean.parseBoolean returns true only for "true" (case ignored), so any
                        // other text, such as "1", counts as false and hides the element.
                        boolean lblDynamicVisible = Boolean.parseBoolean(tableRow
                                .getProperty("lblDynamicVisible").toString());
                        txtDynamicVisible = Boolean.parseBoolean(tableRow
                                .getProperty("txtDynamicVisible").toString());
                        cmbDynamicVisible = Boolean.parseBoolean(tableRow
                                .getProperty("cmbDynamicVisible").toString());
                        boolean lblMonthFromVisible = Boolean
                                .parseBoolean(tableRow
                                        .getProperty("lblMonthFromVisible")
                                        .toString());
                        boolean dtMonthFromVisible = Boolean
                                .parseBoolean(tableRow
                                        .getProperty("dtMonthFromVisible")
                                        .toString());
                        boolean lblMonthToVisible = Boolean
                                .parseBoolean(tableRow
                                        .getProperty("lblMonthToVisible")
                                        .toString());
                        boolean dtMonthToVisible = Boolean
                                .parseBoolean(tableRow
                                        .getProperty("dtMonthToVisible")
                                        .toString());
                        lblDynamicText = tableRow
                                .getProperty("lblDynamicText").toString();
                        lblMonthToText = tableRow
                                .getProperty("lblMonthToText").toString();
                        lblMonthFromText = tableRow
                                .getProperty("lblMonthFromText").toString();
                        dtMonthFromCustomFormat = tableRow
                                .getProperty("dtMonthFromCustomFormat")
                                .toString();
                        dtMonthToCustomFormat = tableRow.getProperty("dtMonthToCustomFormat").toString();
                        String dtMonthFromValue = tableRow.getProperty("dtMonthFromValue").toString();
                        String dtMonthToValue = tableRow.getProperty("dtMonthToValue").toString();
                        cmdAddVisible = Boolean.parseBoolean(tableRow
                                .getProperty("cmdAddVisible").toString());
                        cmbqry = tableRow.getProperty("cmbqry").toString();
                        col1 = tableRow.getProperty("col1").toString();
                        col2 = tableRow.getProperty("col2").toString();

                        if (lblDynamicVisible == true) {
                            lbl_Select_Type.setVisibility(View.VISIBLE);
                            lbl_Select_Type.setText(lblDynamicText);
                        } else {
                            lbl_Select_Type.setVisibility(View.GONE);
                        }
                        if (txtDynamicVisible == true) {
                            Edittext_Type.setVisibility(View.VISIBLE);

                        } else {
                            Edittext_Type.setVisibility(View.GONE);
                        }
                        // The combo task reads col1 and col2 in its own onPostExecute, which runs
                        // after this method returns. It therefore uses the column names left by
                        // the last row processed, and this SOAP path starts the JSON combo load.
                        if (cmbDynamicVisible == true) {
                            spinner_Type.setVisibility(View.VISIBLE);

                            getCombolistJson object = new getCombolistJson(cmbqry);
                            object.execute();
                        } else {
                            spinner_Type.setVisibility(View.GONE);
                        }
                        // The whole type row is hidden only when both inputs are off.
                        if (cmbDynamicVisible == false
                                && txtDynamicVisible == false) {
                            Layout_Type.setVisibility(View.GONE);
                        }

                        if (lblMonthFromVisible == true) {
                            lbl_Month_From.setVisibility(View.VISIBLE);
                            lbl_Month_From.setText(lblMonthFromText);
                        } else {
                            lbl_Month_From.setVisibility(View.GONE);
                        }

                        // A date button's text doubles as its value. The server's initial value is
                        // written here and is sent as-is if the user never picks a date.
                        if (dtMonthFromVisible == true) {
                            btn_Date_Month_From.setVisibility(View.VISIBLE);
                            btn_Date_Month_From.setText(dtMonthFromValue);
                        } else {
                            btn_Date_Month_From.setVisibility(View.GONE);
                        }

                        if (lblMonthToVisible == true) {
                            lbl_Month_To.setVisibility(View.VISIBLE);
                            lbl_Month_To.setText(lblMonthToText);
                        } else {
                            lbl_Month_To.setVisibility(View.GONE);
                        }

                        if (dtMonthToVisible == true) {
                            btn_Date_Month_To.setVisibility(View.VISIBLE);
                            btn_Date_Month_To.setText(dtMonthToValue);
                        } else {
                            btn_Date_Month_To.setVisibility(View.GONE);
                        }

                        if (dtMonthToVisible == true) {

                            btn_Date_Month_To.setVisibility(View.VISIBLE);

                        } else {

                            btn_Date_Month_To.setVisibility(View.GONE);
                        }

                        // Shows the Process button only for reports that have a Process step.
                        if (cmdAddVisible == true) {

                            btn_Process.setVisibility(View.VISIBLE);

                        } else {

                            btn_Process.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {

                        // Leaves the loop on the first unreadable row; the progress dialog is
                        // still dismissed below.
                        break;
                    }
                }
            } else {

                // Shown when no row table could be read from the response.
                Toast.makeText(Activity_ReportDetails.this, "No Data Found !!",
                        Toast.LENGTH_LONG).show();
            }

            dialog.dismiss();
            super.onPostExecute(result);
        }

    }

    /**
     * SOAP form of the drop-down load. It runs the stored query and rebuilds the spinner rows from
     * the two columns named by col1 and col2.
     */
    private class getCombolist extends
            AsyncTask<Activity_ReportDetails, Integer, String> {

        private ProgressDialog dialog;
        private SoapObject tableRow;
        private SoapObject itemtable;
        private String username;
        private String password;
        private String Query;
        private Adapter_Report_TypeSpinner Adapter_Report_TypeSpinner;

        public getCombolist(String Query) {
            this.Query = Query;

        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(
                    Activity_ReportDetails.this,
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
        protected String doInBackground(Activity_ReportDetails... params) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);

            String Today = year + "-01" + "-01";
            Parser p = new Parser("ComboList");

            Object soapPrimitive = p.getCombolist(Query, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            try {

                itemtable = (SoapObject) ((SoapObject) ((SoapObject) soapPrimitive)
                        .getProperty(1)).getProperty(0);
            } catch (Exception e) {
            }
            ;
            return null;
        }

        protected void onPostExecute(String result) {
            if (itemtable != null) {
                int itemtable_cnt = itemtable.getPropertyCount();
                // The list is cleared and the placeholder re-added first, so index 0 stays
                // "Select" after every reload.
                List_Spinner_Type.clear();
                // ---------------------------Added One Seleect Lavel In Spinner
                // ---------------
                ReportDetail_SpinnerTypeList_Bean spinner_bean = new ReportDetail_SpinnerTypeList_Bean();
                spinner_bean.setCode("");
                spinner_bean.setFields("Select");
                List_Spinner_Type.add(spinner_bean);
                // -------------------------------------------------------------------------------------

                try {
                    for (int i = 0; i < itemtable_cnt; i++) {
                        tableRow = (SoapObject) itemtable.getProperty(i);
                        ReportDetail_SpinnerTypeList_Bean combo = new ReportDetail_SpinnerTypeList_Bean();
                        // A missing column throws. The catch then keeps the rows added so far but
                        // skips creating the new adapter.
                        combo.setCode(tableRow.getProperty(col1).toString());
                        combo.setFields(tableRow.getProperty(col2).toString());
                        List_Spinner_Type.add(combo);
                    }

                    // A fresh adapter is set so the spinner shows the rebuilt list.
                    Adapter_Report_TypeSpinner = new Adapter_Report_TypeSpinner(
                            Activity_ReportDetails.this, List_Spinner_Type);
                    spinner_Type.setAdapter(Adapter_Report_TypeSpinner);
                } catch (Exception e) {
                }

            }
            dialog.dismiss();
            super.onPostExecute(result);
        }

    }

    /**
     * SOAP form of Process. It sends the current inputs and turns the returned field list into the
     * three selection lists.
     */
    private class ReportProcessButton extends
            AsyncTask<Activity_ReportDetails, Integer, String> {
        private String GEmpCode;
        private String CmbDynamicVisible;
        private String CmbDynamicSelectedValue;
        private String TxtDynamicVisible;
        private String TxtDynamicText;
        private String DtMonthFrom;
        private String DtMonthTo;
        private String Tran_Code;
        private ProgressDialog dialog;
        private SoapObject tableRow;
        private SoapObject itemtable;
        private String username;
        private String password;
        private String Query;

        /**
         * All values are captured as strings when the button is pressed, so later edits on screen
         * do not change a request already started.
         */
        public ReportProcessButton(String empCode, String cmbDynamicVisible,
                                   String cmbDynamicSelectedValue, String txtDynamicVisible,
                                   String txtDynamicText, String dtMonthFrom, String dtMonthTo,
                                   String tran_Code) {
            GEmpCode = empCode;
            CmbDynamicVisible = cmbDynamicVisible;
            CmbDynamicSelectedValue = cmbDynamicSelectedValue;
            TxtDynamicVisible = txtDynamicVisible;
            TxtDynamicText = txtDynamicText;
            DtMonthFrom = dtMonthFrom;
            DtMonthTo = dtMonthTo;
            Tran_Code = tran_Code;


        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(
                    Activity_ReportDetails.this,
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
        protected String doInBackground(Activity_ReportDetails... params) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);

            String Today = year + "-01" + "-01";
            Parser p = new Parser("ReportProcessButton");

            // The client code and connection string from stored user info are sent with the
            // inputs.
            Object soapPrimitive = p.ReportProcessButton(GEmpCode,
                    CmbDynamicVisible, CmbDynamicSelectedValue,
                    TxtDynamicVisible, TxtDynamicText, DtMonthFrom, DtMonthTo,
                    Tran_Code, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            try {
                itemtable = (SoapObject) ((SoapObject) ((SoapObject) soapPrimitive)
                        .getProperty(1)).getProperty(0);
            } catch (Exception e) {
            }
            ;
            return null;
        }

        protected void onPostExecute(String result) {

            if (itemtable != null) {
                int itemtable_cnt = itemtable.getPropertyCount();

                // All three lists are emptied before refilling, so a second Process replaces the
                // earlier fields and drops any selections made on them.
                List_Dialog_Field.clear();
                List_Dialog_Groupby.clear();
                List_Dialog_Orderby.clear();

                try {
                    for (int i = 0; i < itemtable_cnt; i++) {
                        tableRow = (SoapObject) itemtable.getProperty(i);
                        String txtFieldListText = tableRow.getProperty(
                                "txtFieldListText").toString();
                        // Overwritten for each row, so the last row's values are the ones later
                        // sent with Show Report.
                        txtNumFieldsText = tableRow
                                .getProperty("txtNumFieldsText").toString();
                        dtFields = tableRow.getProperty("dtFields").toString();
                        // Fields are split on commas without trimming. "Name, Dept" gives "Name"
                        // and " Dept", and an empty text gives one item with an empty description.
                        List FieldList = Arrays.asList(txtFieldListText
                                .split(","));
                        for (int i_list = 0; i_list < FieldList.size(); i_list++) {

                            // Three separate beans per field, all unticked, one for each dialog
                            // list.
                            Report_Dialoge_SelectField_Bean field = new Report_Dialoge_SelectField_Bean();
                            field.setDescription(FieldList.get(i_list)
                                    .toString());
                            field.setIs_Selected(false);
                            List_Dialog_Field.add(field);

                            Report_Dialoge_SelectField_Bean field_groupby = new Report_Dialoge_SelectField_Bean();
                            field_groupby.setDescription(FieldList.get(i_list)
                                    .toString());
                            field_groupby.setIs_Selected(false);
                            List_Dialog_Groupby.add(field_groupby);

                            Report_Dialoge_SelectField_Bean field_Orderby = new Report_Dialoge_SelectField_Bean();
                            field_Orderby
                                    .setDescription(FieldList.get(i_list)
                                            .toString());
                            field_Orderby.setIs_Selected(false);
                            List_Dialog_Orderby.add(field_Orderby);

                        }

                    }
                    // The hint toast appears after all rows are read, or not at all if a row
                    // threw.
                    Toast.makeText(Activity_ReportDetails.this,
                            "Click on Show Report to Download the Report .",
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }

                // The Show Report area appears whenever a row table came back, even if reading its
                // rows failed part way.
                Layout_ShowReport.setVisibility(View.VISIBLE);
            } else {

                Toast.makeText(Activity_ReportDetails.this, "No Data Found !!",
                        Toast.LENGTH_LONG).show();
            }

            dialog.dismiss();
            super.onPostExecute(result);
        }

    }

    /**
     * JSON form of the definition load, the one onCreate starts. The response is read as an object
     * whose "Table" array holds the definition rows.
     */
    private class getReportListJson extends
            AsyncTask<Activity_ReportDetails, Integer, String> {

        private ProgressDialog dialog;
        private SoapObject tableRow;
        private SoapObject itemtable;
        private String username;
        private String password;
        private String Report_No;
        private Object return_data;

        public getReportListJson(String Report_No) {
            this.Report_No = Report_No;

        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(
                    Activity_ReportDetails.this,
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
        protected String doInBackground(Activity_ReportDetails... params) {

            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);

            String Today = year + "-01" + "-01";
            String Page_Start= "";
            // Makes the same getReportList call as the SOAP form; only the name given to the
            // Parser differs.
            Parser p = new Parser("getReportListJson");

            // The raw response is kept as an Object and converted to text only on the UI thread.
            return_data = p.getReportList(Report_No, Page_Start, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            return null;
        }

        protected void onPostExecute(String result) {

            // Records whether the JSON held at least one row; when it did, the no-data toast below
            // is suppressed.
            boolean loaded = false;
            try {
                // String.valueOf turns a null response into "null", which JSONObject rejects with
                // a JSONException. A failed call therefore ends in the catch and then in the
                // no-data toast.
                String json_string = String.valueOf(return_data);

                JSONObject jsonrootobject = new JSONObject(json_string);
                // getJSONArray and the getString calls below throw JSONException when a key is
                // missing, which abandons the remaining rows.
                JSONArray jsonArray = jsonrootobject.getJSONArray("Table");
                if (jsonArray.length() != 0) {
                    // Set before the rows are read, so a row that fails to parse still counts as
                    // loaded and suppresses the no-data toast.
                    loaded = true;
                    boolean lblDynamicVisible;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);

                        lblDynamicVisible = Boolean.parseBoolean(jsonobject
                                .getString("lblDynamicVisible").toString());
                        txtDynamicVisible = Boolean.parseBoolean(jsonobject
                                .getString("txtDynamicVisible").toString());
                        cmbDynamicVisible = Boolean.parseBoolean(jsonobject
                                .getString("cmbDynamicVisible").toString());
                        boolean lblMonthFromVisible = Boolean
                                .parseBoolean(jsonobject
                                        .getString("lblMonthFromVisible")
                                        .toString());
                        boolean dtMonthFromVisible = Boolean
                                .parseBoolean(jsonobject
                                        .getString("dtMonthFromVisible")
                                        .toString());
                        boolean lblMonthToVisible = Boolean
                                .parseBoolean(jsonobject
                                        .getString("lblMonthToVisible")
                                        .toString());
                        boolean dtMonthToVisible = Boolean
                                .parseBoolean(jsonobject
                                        .getString("dtMonthToVisible")
                                        .toString());
                        lblDynamicText = jsonobject
                                .getString("lblDynamicText").toString();
                        lblMonthToText = jsonobject
                                .getString("lblMonthToText").toString();
                        lblMonthFromText = jsonobject
                                .getString("lblMonthFromText").toString();
                        dtMonthFromCustomFormat = jsonobject
                                .getString("dtMonthFromCustomFormat")
                                .toString();
                        dtMonthToCustomFormat = jsonobject.getString("dtMonthToCustomFormat").toString();
                        String dtMonthFromValue = jsonobject.getString("dtMonthFromValue").toString();
                        String dtMonthToValue = jsonobject.getString("dtMonthToValue").toString();
                        cmdAddVisible = Boolean.parseBoolean(jsonobject
                                .getString("cmdAddVisible").toString());
                        cmbqry = jsonobject.getString("cmbqry").toString();
                        col1 = jsonobject.getString("col1").toString();
                        col2 = jsonobject.getString("col2").toString();

                        if (lblDynamicVisible == true) {
                            lbl_Select_Type.setVisibility(View.VISIBLE);
                            lbl_Select_Type.setText(lblDynamicText);
                        } else {
                            lbl_Select_Type.setVisibility(View.GONE);
                        }
                        if (txtDynamicVisible == true) {
                            Edittext_Type.setVisibility(View.VISIBLE);

                        } else {
                            Edittext_Type.setVisibility(View.GONE);
                        }
                        if (cmbDynamicVisible == true) {
                            spinner_Type.setVisibility(View.VISIBLE);

                            // Each row with the drop-down enabled starts its own combo load. As in
                            // the SOAP form, the load uses whatever col1 and col2 hold when its
                            // result arrives.
                            getCombolistJson object = new getCombolistJson(cmbqry);
                            object.execute();
                        } else {
                            spinner_Type.setVisibility(View.GONE);
                        }
                        if (cmbDynamicVisible == false
                                && txtDynamicVisible == false) {
                            Layout_Type.setVisibility(View.GONE);
                        }

                        if (lblMonthFromVisible == true) {
                            lbl_Month_From.setVisibility(View.VISIBLE);
                            lbl_Month_From.setText(lblMonthFromText);
                        } else {
                            lbl_Month_From.setVisibility(View.GONE);
                        }

                        if (dtMonthFromVisible == true) {
                            btn_Date_Month_From.setVisibility(View.VISIBLE);
                            btn_Date_Month_From.setText(dtMonthFromValue);
                        } else {
                            btn_Date_Month_From.setVisibility(View.GONE);
                        }

                        if (lblMonthToVisible == true) {
                            lbl_Month_To.setVisibility(View.VISIBLE);
                            lbl_Month_To.setText(lblMonthToText);
                        } else {
                            lbl_Month_To.setVisibility(View.GONE);
                        }

                        if (dtMonthToVisible == true) {
                            btn_Date_Month_To.setVisibility(View.VISIBLE);
                            btn_Date_Month_To.setText(dtMonthToValue);
                        } else {
                            btn_Date_Month_To.setVisibility(View.GONE);
                        }

                        if (dtMonthToVisible == true) {

                            btn_Date_Month_To.setVisibility(View.VISIBLE);

                        } else {

                            btn_Date_Month_To.setVisibility(View.GONE);
                        }

                        if (cmdAddVisible == true) {

                            btn_Process.setVisibility(View.VISIBLE);

                        } else {

                            btn_Process.setVisibility(View.GONE);
                        }

                    }

                }
                // The dialog is dismissed on both the success path and the exception path.
                dialog.dismiss();
            }
            catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
            // Applies a SOAP row table in the same way as getReportList when itemtable holds one.
            // Otherwise the toast appears only if the JSON pass found no rows.
            if (itemtable != null) {
                int itemtable_cnt = itemtable.getPropertyCount();
                for (int i = 0; i < itemtable_cnt; i++) {
                    try {
                        tableRow = (SoapObject) itemtable.getProperty(i);
                        ReportList_Bean list_bean = new ReportList_Bean();

                        boolean lblDynamicVisible = Boolean.parseBoolean(tableRow
                                .getProperty("lblDynamicVisible").toString());
                        txtDynamicVisible = Boolean.parseBoolean(tableRow
                                .getProperty("txtDynamicVisible").toString());
                        cmbDynamicVisible = Boolean.parseBoolean(tableRow
                                .getProperty("cmbDynamicVisible").toString());
                        boolean lblMonthFromVisible = Boolean
                                .parseBoolean(tableRow
                                        .getProperty("lblMonthFromVisible")
                                        .toString());
                        boolean dtMonthFromVisible = Boolean
                                .parseBoolean(tableRow
                                        .getProperty("dtMonthFromVisible")
                                        .toString());
                        boolean lblMonthToVisible = Boolean
                                .parseBoolean(tableRow
                                        .getProperty("lblMonthToVisible")
                                        .toString());
                        boolean dtMonthToVisible = Boolean
                                .parseBoolean(tableRow
                                        .getProperty("dtMonthToVisible")
                                        .toString());
                        lblDynamicText = tableRow
                                .getProperty("lblDynamicText").toString();
                        lblMonthToText = tableRow
                                .getProperty("lblMonthToText").toString();
                        lblMonthFromText = tableRow
                                .getProperty("lblMonthFromText").toString();
                        dtMonthFromCustomFormat = tableRow
                                .getProperty("dtMonthFromCustomFormat")
                                .toString();
                        dtMonthToCustomFormat = tableRow.getProperty("dtMonthToCustomFormat").toString();
                        String dtMonthFromValue = tableRow.getProperty("dtMonthFromValue").toString();
                        String dtMonthToValue = tableRow.getProperty("dtMonthToValue").toString();
                        cmdAddVisible = Boolean.parseBoolean(tableRow
                                .getProperty("cmdAddVisible").toString());
                        cmbqry = tableRow.getProperty("cmbqry").toString();
                        col1 = tableRow.getProperty("col1").toString();
                        col2 = tableRow.getProperty("col2").toString();

                        if (lblDynamicVisible == true) {
                            lbl_Select_Type.setVisibility(View.VISIBLE);
                            lbl_Select_Type.setText(lblDynamicText);
                        } else {
                            lbl_Select_Type.setVisibility(View.GONE);
                        }
                        if (txtDynamicVisible == true) {
                            Edittext_Type.setVisibility(View.VISIBLE);

                        } else {
                            Edittext_Type.setVisibility(View.GONE);
                        }
                        if (cmbDynamicVisible == true) {
                            spinner_Type.setVisibility(View.VISIBLE);

                            getCombolistJson object = new getCombolistJson(cmbqry);
                            object.execute();
                        } else {
                            spinner_Type.setVisibility(View.GONE);
                        }
                        if (cmbDynamicVisible == false
                                && txtDynamicVisible == false) {
                            Layout_Type.setVisibility(View.GONE);
                        }

                        if (lblMonthFromVisible == true) {
                            lbl_Month_From.setVisibility(View.VISIBLE);
                            lbl_Month_From.setText(lblMonthFromText);
                        } else {
                            lbl_Month_From.setVisibility(View.GONE);
                        }

                        if (dtMonthFromVisible == true) {
                            btn_Date_Month_From.setVisibility(View.VISIBLE);
                            btn_Date_Month_From.setText(dtMonthFromValue);
                        } else {
                            btn_Date_Month_From.setVisibility(View.GONE);
                        }

                        if (lblMonthToVisible == true) {
                            lbl_Month_To.setVisibility(View.VISIBLE);
                            lbl_Month_To.setText(lblMonthToText);
                        } else {
                            lbl_Month_To.setVisibility(View.GONE);
                        }

                        if (dtMonthToVisible == true) {
                            btn_Date_Month_To.setVisibility(View.VISIBLE);
                            btn_Date_Month_To.setText(dtMonthToValue);
                        } else {
                            btn_Date_Month_To.setVisibility(View.GONE);
                        }

                        if (dtMonthToVisible == true) {

                            btn_Date_Month_To.setVisibility(View.VISIBLE);

                        } else {

                            btn_Date_Month_To.setVisibility(View.GONE);
                        }

                        if (cmdAddVisible == true) {

                            btn_Process.setVisibility(View.VISIBLE);

                        } else {

                            btn_Process.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        break;
                    }
                }
            } else if (!loaded) {

                Toast.makeText(Activity_ReportDetails.this, "No Data Found !!",
                        Toast.LENGTH_LONG).show();
            }

            dialog.dismiss();
            super.onPostExecute(result);
        }
    }

    /**
     * JSON form of the drop-down load. Each object in the "Table" array becomes a spinner row
     * built from the columns named by col1 and col2.
     */
    private class getCombolistJson extends
            AsyncTask<Activity_ReportDetails, Integer, String> {

        private ProgressDialog dialog;
        private SoapObject tableRow;
        private SoapObject itemtable;
        private String username;
        private String password;
        private String Query;
        private Adapter_Report_TypeSpinner Adapter_Report_TypeSpinner;
        private Object return_data;

        public getCombolistJson(String Query) {
            this.Query = Query;

        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(
                    Activity_ReportDetails.this,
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
        protected String doInBackground(Activity_ReportDetails... params) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);

            String Today = year + "-01" + "-01";
            // Calls the same getCombolist method as the SOAP form; only the name given to the
            // Parser differs.
            Parser p = new Parser("ComboListJson");

            return_data = p.getCombolist(Query, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());


            return null;
        }

        protected void onPostExecute(String result) {
            try {
                String json_string = String.valueOf(return_data);

                // Cleared and re-seeded with the placeholder before parsing. If the response fails
                // to parse, the list holds only "Select" and no new adapter is set.
                List_Spinner_Type.clear();
                // ---------------------------Added One Seleect Lavel In Spinner
                // ---------------
                ReportDetail_SpinnerTypeList_Bean spinner_bean = new ReportDetail_SpinnerTypeList_Bean();
                spinner_bean.setCode("");
                spinner_bean.setFields("Select");
                List_Spinner_Type.add(spinner_bean);
                // -------------------------------------------------------------------------------------

                JSONObject jsonrootobject = new JSONObject(json_string);
                JSONArray jsonArray = jsonrootobject.getJSONArray("Table");
                // An empty array leaves only the placeholder in the list and does not replace the
                // adapter.
                if (jsonArray.length() != 0) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    ReportDetail_SpinnerTypeList_Bean combo = new ReportDetail_SpinnerTypeList_Bean();
                    // col1 values become codes and col2 values become labels. For a row
                    // {"ID":"7","Name":"North"} with col1 "ID" and col2 "Name", the spinner shows
                    // North and sends 7.
                    combo.setCode(jsonobject.getString(col1).toString());
                    combo.setFields(jsonobject.getString(col2).toString());
                    List_Spinner_Type.add(combo);
                }

                Adapter_Report_TypeSpinner = new Adapter_Report_TypeSpinner(
                        Activity_ReportDetails.this, List_Spinner_Type);
                spinner_Type.setAdapter(Adapter_Report_TypeSpinner);
            }
                dialog.dismiss();
            }
            catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
            dialog.dismiss();
            super.onPostExecute(result);
        }

    }

    /**
     * JSON form of Process, the one onClick starts. Each row of "Table" carries a comma-separated
     * field list plus txtNumFieldsText and dtFields.
     */
    private class ReportProcessButtonJson extends
            AsyncTask<Activity_ReportDetails, Integer, String> {
        private String GEmpCode;
        private String CmbDynamicVisible;
        private String CmbDynamicSelectedValue;
        private String TxtDynamicVisible;
        private String TxtDynamicText;
        private String DtMonthFrom;
        private String DtMonthTo;
        private String Tran_Code;
        private ProgressDialog dialog;
        private SoapObject tableRow;
        private SoapObject itemtable;
        private String username;
        private String password;
        private String Query;
        private Object return_data;

        /**
         * As in the SOAP form, the inputs are frozen as strings when the task is created.
         */
        public ReportProcessButtonJson(String empCode, String cmbDynamicVisible,
                                   String cmbDynamicSelectedValue, String txtDynamicVisible,
                                   String txtDynamicText, String dtMonthFrom, String dtMonthTo,
                                   String tran_Code) {
            GEmpCode = empCode;
            CmbDynamicVisible = cmbDynamicVisible;
            CmbDynamicSelectedValue = cmbDynamicSelectedValue;
            TxtDynamicVisible = txtDynamicVisible;
            TxtDynamicText = txtDynamicText;
            DtMonthFrom = dtMonthFrom;
            DtMonthTo = dtMonthTo;
            Tran_Code = tran_Code;


        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(
                    Activity_ReportDetails.this,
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
        protected String doInBackground(Activity_ReportDetails... params) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);

            String Today = year + "-01" + "-01";
            // The Parser is given a different name, but the same ReportProcessButton method is
            // called; only the handling of the returned value differs.
            Parser p = new Parser("ReportProcessButtonJson");

            return_data = p.ReportProcessButton(GEmpCode,
                    CmbDynamicVisible, CmbDynamicSelectedValue,
                    TxtDynamicVisible, TxtDynamicText, DtMonthFrom, DtMonthTo,
                    Tran_Code, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            return null;
        }

        protected void onPostExecute(String result) {
            try {
                String json_string = String.valueOf(return_data);

                // The lists are cleared before parsing, so a response that fails to parse leaves
                // them empty, and Show Report then asks for Process again.
                List_Dialog_Field.clear();
                List_Dialog_Groupby.clear();
                List_Dialog_Orderby.clear();

                JSONObject jsonrootobject = new JSONObject(String.valueOf(json_string));
                JSONArray jsonArray = jsonrootobject.getJSONArray("Table");
                if (jsonArray.length() != 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonobject = jsonArray.getJSONObject(i);


                        String txtFieldListText = jsonobject.getString(
                                "txtFieldListText").toString();
                        txtNumFieldsText = jsonobject
                                .getString("txtNumFieldsText").toString();
                        dtFields = jsonobject.getString("dtFields").toString();
                        // Same split as the SOAP form: "A,B,C" becomes three descriptions, each
                        // copied into the field, group-by and order-by lists.
                        List FieldList = Arrays.asList(txtFieldListText
                                .split(","));
                        for (int i_list = 0; i_list < FieldList.size(); i_list++) {

                            Report_Dialoge_SelectField_Bean field = new Report_Dialoge_SelectField_Bean();
                            field.setDescription(FieldList.get(i_list)
                                    .toString());
                            field.setIs_Selected(false);
                            List_Dialog_Field.add(field);

                            Report_Dialoge_SelectField_Bean field_groupby = new Report_Dialoge_SelectField_Bean();
                            field_groupby.setDescription(FieldList.get(i_list)
                                    .toString());
                            field_groupby.setIs_Selected(false);
                            List_Dialog_Groupby.add(field_groupby);

                            Report_Dialoge_SelectField_Bean field_Orderby = new Report_Dialoge_SelectField_Bean();
                            field_Orderby
                                    .setDescription(FieldList.get(i_list)
                                            .toString());
                            field_Orderby.setIs_Selected(false);
                            List_Dialog_Orderby.add(field_Orderby);

                        }

                    }
                    // The hint appears once per non-empty response, after every row has been read.
                    Toast.makeText(Activity_ReportDetails.this,
                            "Click on Show Report to Download the Report .",
                            Toast.LENGTH_LONG).show();

                    }
                    dialog.dismiss();
                }catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }



            // The Show Report area is revealed on every path, including an empty array or a parse
            // failure.
            Layout_ShowReport.setVisibility(View.VISIBLE);
            super.onPostExecute(result);
        }

    }

    /**
     * Sends the full report request and handles the reply, which is either a server message or the
     * report file.
     */
    private class DisplayReport extends
            AsyncTask<Activity_ReportDetails, Integer, String> {
        private String gCompanyName;
        private String gEmpCode;
        private String Tran_Code;
        private String dtMonthFrom;
        private String dtMonthTo;
        private String cmbDynamicVisible;
        private String cmbDynamicSelectedValue;
        private String txtDynamicVisible;
        private String txtDynamicText;
        private String txtFieldListText;
        private String txtGroupByText;
        private String txtOrderByText;
        /**
         * This Orderbyind shadows the activity's field, so radio changes made after the task is
         * built do not alter its request.
         */
        private String Orderbyind;
        private String chkGroupBySummaryChecked;
        private String chkReportSummaryChecked;
        private String txtNumFieldsText;
        private String dtFields;
        private ProgressDialog dialog;
        private SoapObject tableRow;
        private SoapObject itemtable;
        private String username;
        private String password;
        private Object return_data;


        /**
         * Seventeen strings, forwarded in this same order to Parser.DisplayReport in
         * doInBackground.
         */
        public DisplayReport(String gCompanyName, String gEmpCode,
                             String tran_Code, String dtMonthFrom, String dtMonthTo,
                             String cmbDynamicVisible, String cmbDynamicSelectedValue,
                             String txtDynamicVisible, String txtDynamicText, String txtFieldListText,
                             String txtGroupByText, String txtOrderByText, String Orderbyind,
                             String chkGroupBySummaryChecked, String chkReportSummaryChecked, String txtNumFieldsText, String dtFields) {

            this.gCompanyName = gCompanyName;
            this.gEmpCode = gEmpCode;
            Tran_Code = tran_Code;
            this.dtMonthFrom = dtMonthFrom;
            this.dtMonthTo = dtMonthTo;
            this.cmbDynamicVisible = cmbDynamicVisible;
            this.cmbDynamicSelectedValue = cmbDynamicSelectedValue;
            this.txtDynamicVisible = txtDynamicVisible;
            this.txtDynamicText = txtDynamicText;
            this.txtFieldListText = txtFieldListText;
            this.txtGroupByText = txtGroupByText;
            this.txtOrderByText = txtOrderByText;
            this.Orderbyind = Orderbyind;
            this.chkGroupBySummaryChecked = chkGroupBySummaryChecked;
            this.chkReportSummaryChecked = chkReportSummaryChecked;
            this.txtNumFieldsText = txtNumFieldsText;
            this.dtFields = dtFields;
        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(
                    Activity_ReportDetails.this,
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
        protected String doInBackground(Activity_ReportDetails... params) {

            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);

            String Today = year + "-01" + "-01";
            Parser p = new Parser("DisplayReport");

            // The company name and employee code come first, then the report's inputs and choices,
            // with the client code and connection string appended.
            return_data = p.DisplayReport(gCompanyName, gEmpCode, Tran_Code,
                    dtMonthFrom, dtMonthTo, cmbDynamicVisible,
                    cmbDynamicSelectedValue, txtDynamicVisible,
                    txtDynamicText, txtFieldListText, txtGroupByText,
                    txtOrderByText, Orderbyind, chkGroupBySummaryChecked,
                    chkReportSummaryChecked, txtNumFieldsText, dtFields, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());


            return null;
        }

        protected void onPostExecute(String result) {
            // Server messages arrive as plain text in the same value as the file. They are
            // recognised by substring and shown as a toast instead of being decoded.
            if(return_data.toString().contains("No Records")){
                Toast.makeText(Activity_ReportDetails.this, return_data.toString(), Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }else {
                if(return_data.toString().contains("not in a correct format")){
                    Toast.makeText(Activity_ReportDetails.this, return_data.toString(), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                }else {
                    // The response is the report PDF, Base64 encoded
                    byte[] Decode_File = Base64.decode(return_data.toString(), Base64.DEFAULT);
                    // The file goes into the app's own external files directory under a fixed
                    // name, so each report replaces the previous one.
                    File Dir_path = getApplicationContext().getExternalFilesDir(null);
                    File Temp_File;
                    Uri uri = null;

                    Temp_File = new File(Dir_path, "/" + "Temp_Report" + ".pdf");

                    FileOutputStream Temp_FoS = null;
                    try {
                        // The old file is removed first because the stream below opens in append
                        // mode; without the delete, a second report would be appended to the
                        // first.
                        if (Temp_File.exists())
                            Temp_File.delete();

                        Temp_FoS = new FileOutputStream(Temp_File, true);
                        Temp_FoS.write(Decode_File);
                        Temp_FoS.flush();
                        Temp_FoS.close();

                        // FileProvider produces a content URI that another app can read. The
                        // authority string must match the provider declared in the app manifest.
                        uri = FileProvider.getUriForFile(getApplicationContext(), "com.torriren.activity.provider",Temp_File);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (Temp_FoS != null) {
                            try {
                                Temp_FoS.close();
                            } catch (Exception e1) {
                            }
                        }
                        // Any write or URI failure closes the stream, tells the user, and returns
                        // before a viewer is launched.
                        Toast.makeText(Activity_ReportDetails.this, "Unable to open the report", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        return;
                    }

                    // Create a new Intent to view the file
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The read-URI grant lets the chosen viewer open the content URI, and
                    // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                    intent.setDataAndType(uri, "application/pdf");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // A chooser lets the user pick a PDF viewer each time.
                    Intent chooser = Intent.createChooser(intent, "Open File");
                    try {
                        startActivity(chooser);

                    } catch (ActivityNotFoundException e) {
                        // No app can open the PDF; ignored
                    }

                    // The progress dialog closes whether or not a viewer was found.
                    dialog.dismiss();
            }

            }
            super.onPostExecute(result);
        }

    }

}
