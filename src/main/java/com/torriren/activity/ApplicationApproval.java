/*
 * Shows a grid of approval tiles, one per document type, each with the number of applications
 * pending for the signed-in user, and opens the approval list for the tile that is tapped. onStart
 * dims the grid, disables every tile, starts spinning the total circle and launches two background
 * tasks. getApproveTypeJson fetches the per-type counts as JSON, paints each tile through
 * setCounter, shows the total and re-enables the tiles, while GetPeriodLock fills the static
 * period-lock strings. onClick reads the count fields and those statics and passes them to
 * Activity_Approval in an Intent, so all of these share the activity's fields.
 */
package com.torriren.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.support.Parser;
import com.zys.brokenview.BrokenTouchListener;
import com.zys.brokenview.BrokenView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Registered as the click listener for every tile, so a single onClick tells the tiles apart by
 * comparing the clicked View against each layout field.
 */
public class ApplicationApproval extends Activity implements View.OnClickListener{

    private ImageButton btn_back;
    private GetUserInfo obj_userInfo;
    private ScrollView scrollView1;
    private TextView textView_totalCounter,tv_counter_LA,tv_counter_MP,tv_counter_SC,tv_counter_OSD,tv_counter_COF,textView_lable,
    tv_counter_LOA,tv_counter_EPNC,tv_counter_OT,tv_counter_CERN,tv_counter_EXP,tv_counter_travel, tv_counter_visitor, tv_counter_WorkSheet;
    private ImageView imageView_totalCircle;
    /////////////////////////////////////////////////////////////////////////////////Approval Leave Button
    private RelativeLayout leave_layout;
    /**
     * Endless Y-axis spin of the total circle; it plays inside translate, which onStart starts and
     * getApproveTypeJson stops once the counts are shown.
     */
    private ObjectAnimator animation;
    /**
     * Started on each onStart; getApproveTypeJson ends it when the counts are displayed and
     * cancels it when the JSON cannot be read.
     */
    private AnimatorSet translate;
    /**
     * Each of these short type codes is sent to Activity_Approval as the LeaveType extra, and each
     * one also equals the Doc_Type value that getApproveTypeJson compares against when it reads
     * the counts.
     */
    private String LeaveApplication = "LA";
    /**
     * Every Count_ field is reset to zero when a getApproveTypeJson is constructed and then
     * refilled from its response; onClick shows a toast instead of opening the list when the
     * tapped type's count is zero.
     */
    private int Count_LeaveApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////MisSpunch Approval Button
    private RelativeLayout layout_misspunch;
    private String MissPunchApplication = "MP";
    private int Count_MissPunchApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Shiftchange Approval Button
    private RelativeLayout layout_ShiftChange;
    private String ShiftChangeApplication = "SC";
    private int Count_ShiftChangeApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Outstation Approval Button
    private RelativeLayout layout_OSD;
    private String OutStationApplication = "OSD";
    private int Count_OutStationApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Coff Approval Button
    private RelativeLayout layout_COFF;
    private String CoffApplication = "COF";
    private int Count_CoffApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Loan Approval Button
    private RelativeLayout layout_Loan;
    private String LoanApplication = "LOA";
    private int Count_LoanApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Expance Approval Button
    private RelativeLayout layout_Expance;
    /**
     * Bound to the view id layout_Expance in onCreate; this is the field that carries the expense
     * tile's listener, enabled state and counter alpha.
     */
    private RelativeLayout layout_Expense;
    private String ExpenseApplication = "EXP";
    private int Count_ExpenseApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Travel Approval Button
    private RelativeLayout layout_travel;
    private String TravelApplication = "TRV";
    private int Count_TravelApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Visitor Approval Button
    private RelativeLayout layout_Visitor;
    private String VisitApplication = "VR";
    private int Count_VisitorApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Epunch Approval Button
    private String EpunchApplication = "EPNC";
    private int Count_EpunchApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Over Time Approval Button
    private RelativeLayout layout_OverTime;
    private String OverTimeApplication = "OT";
    private int Count_OverTimeApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Coff Earning Approval Button
    private RelativeLayout layout_Coff_earning;
    private String CoffEarningApplication = "CERN";
    private int Count_CoffEarningApplication = 0;
    /////////////////////////////////////////////////////////////////////////////////Epunch Approval Button
    private RelativeLayout layout_Epunch;
    private RelativeLayout layout_WorkSheet;
    /**
     * Set from the "WS" row of the counts JSON or from RetriveCounterWorksheetForApproval; unlike
     * the other types, a non-zero value makes onClick open Activity_Timesheet_Approval directly.
     */
    private int Count_WorkSheet = 0;
    private int totalWSCounter = 0;

    /**
     * Overlay shown while counts load; it is hidden again on success, on an empty table and on a
     * JSON error.
     */
    private RelativeLayout layout_blur;
    private Handler h;
    /**
     * Type code of the most recently tapped tile; onClick copies it before posting the delayed
     * launch, so a later tap cannot change an Intent that is already scheduled.
     */
    private String SELECTED_LEAVE_TYPE = "";
    /**
     * Static, so values written by a GetPeriodLock run survive into later instances of this
     * activity; they start empty, and a tile tapped before the first run finishes sends empty
     * strings as the period-lock extras.
     */
    public static  String PLock = "",PeriodLock_FromDate="",PeriodLock_ToDate="";

    private BrokenView mBrokenView;
    private Paint whitePaint;
    private BrokenView brokenView;
    private BrokenTouchListener listener,whiteListener;
    /**
     * Built in onCreate on mBrokenView; it takes effect only once setOnTouchListener attaches it
     * to the leave tile.
     */
    private BrokenTouchListener  colorfulListener;
    /**
     * Binds the views, builds the animations and registers the listeners once. Network loading is
     * left to onStart, so the counts are fetched again every time the activity comes back into
     * view, for example after returning from Activity_Approval.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_approval_3);

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        // Supplies the company, employee and client codes and the connection string that the
        // background requests below send.
        obj_userInfo = new GetUserInfo(getApplicationContext());
        imageView_totalCircle = (ImageView) findViewById(R.id.imageView_totalCircle);
        /////////////////////////////////////////////////////////////////////################################RelativeLayout
        leave_layout = (RelativeLayout) findViewById(R.id.leave_layout);
        layout_misspunch = (RelativeLayout) findViewById(R.id.layout_misspunch);
        layout_ShiftChange = (RelativeLayout) findViewById(R.id.layout_ShiftChange);
        layout_OSD = (RelativeLayout) findViewById(R.id.layout_OSD);
        layout_COFF = (RelativeLayout) findViewById(R.id.layout_COFF);
        layout_Loan = (RelativeLayout) findViewById(R.id.layout_Loan);
        layout_Expense = (RelativeLayout) findViewById(R.id.layout_Expance);
        layout_travel = (RelativeLayout) findViewById(R.id.layout_travel);
        layout_Epunch = (RelativeLayout) findViewById(R.id.layout_Epunch);
        layout_OverTime = (RelativeLayout) findViewById(R.id.layout_OverTime);
        layout_Coff_earning = (RelativeLayout) findViewById(R.id.layout_Coff_earning);
        layout_WorkSheet = (RelativeLayout) findViewById(R.id.layout_WorkSheet);
        layout_blur = (RelativeLayout) findViewById(R.id.layout_blur);
        layout_Visitor = (RelativeLayout) findViewById(R.id.layout_Visitor);
        //////////////////////////////////////////////////////////////////////################################Textview
        tv_counter_visitor = (TextView) findViewById(R.id.tv_counter_Visitor);
        textView_totalCounter = (TextView) findViewById(R.id.textView_totalCounter);
        textView_totalCounter.setText("");
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
        tv_counter_LA = (TextView) findViewById(R.id.tv_counter_LA);
        tv_counter_MP = (TextView) findViewById(R.id.tv_counter_MP);
        tv_counter_SC = (TextView) findViewById(R.id.tv_counter_SC);
        tv_counter_OSD = (TextView) findViewById(R.id.tv_counter_OSD);
        tv_counter_COF = (TextView) findViewById(R.id.tv_counter_COF);
        tv_counter_LOA = (TextView) findViewById(R.id.tv_counter_LOA);
        tv_counter_EPNC = (TextView) findViewById(R.id.tv_counter_EPNC);
        tv_counter_OT = (TextView) findViewById(R.id.tv_counter_OT);
        tv_counter_CERN = (TextView) findViewById(R.id.tv_counter_CERN);
        textView_lable = (TextView) findViewById(R.id.textView_lable);
        tv_counter_EXP = (TextView) findViewById(R.id.tv_counter_EXP);
        tv_counter_travel = (TextView) findViewById(R.id.tv_counter_travel);
        tv_counter_WorkSheet = (TextView) findViewById(R.id.tv_counter_WorkSheet);
        //////////////////////////////////////////////////////////////////////////////#############################################################TopLeftView
        animation = ObjectAnimator.ofFloat(imageView_totalCircle, "rotationY", 0.0f, 360f);

        // Animates TranslationY to 0 and is queued in the translate set to play after the
        // rotation.
        ObjectAnimator scaleXProper = ObjectAnimator.ofFloat(imageView_totalCircle, "TranslationY", 0.0f);
        // One full turn takes 3000 ms and repeats without end, so the spin stops only when
        // translate is ended or cancelled.
        animation.setDuration(3000);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        translate = new AnimatorSet();
        translate.play(animation)
                .before(scaleXProper);
        // mBrokenView is the surface that the builder below binds colorfulListener to.
        mBrokenView = BrokenView.add2Window(this);

        // Complexity 10, break duration 511, fall duration 1010 and rift radius 25 are passed to
        // the library builder as they stand.
        colorfulListener = new BrokenTouchListener.Builder(mBrokenView)
                .setComplexity(10)
                .setBreakDuration(511)
                .setFallDuration(1010)
                .setCircleRiftsRadius(25)
                .build();

        /////////////////////////////////////////////////////////////////////////////////////////////Listener
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /////////////////////////////////////////////////////////////////////################################Button Click
        leave_layout.setOnClickListener(this);
        layout_misspunch.setOnClickListener(this);
        layout_ShiftChange.setOnClickListener(this);
        layout_OSD.setOnClickListener(this);
        layout_COFF.setOnClickListener(this);
        layout_Loan.setOnClickListener(this);
        layout_Expense.setOnClickListener(this);
        layout_travel.setOnClickListener(this);
        layout_Epunch.setOnClickListener(this);
        layout_OverTime.setOnClickListener(this);
        layout_Coff_earning.setOnClickListener(this);
        layout_WorkSheet.setOnClickListener(this);
        layout_Visitor.setOnClickListener(this);
    }

    /**
     * Resets the screen to its loading state on every start: empty total, "Loading..." label,
     * overlay shown, grid faded to 10% and every tile disabled, so no tap can launch anything
     * before fresh counts arrive.
     */
    @Override
    protected void onStart() {
        super.onStart();
        textView_totalCounter.setText("");
        textView_lable.setText("Loading...");
        layout_blur.setVisibility(View.VISIBLE);

        // showMenuView later restores full opacity with a fade; the JSON error path sets it
        // straight back to 1.
        scrollView1.setAlpha(0.1f);
        translate.start();

        leave_layout.setEnabled(false);
        layout_misspunch.setEnabled(false);
        layout_ShiftChange.setEnabled(false);
        layout_OSD.setEnabled(false);
        layout_COFF.setEnabled(false);
        layout_Loan.setEnabled(false);
        layout_Expense.setEnabled(false);
        layout_travel.setEnabled(false);
        layout_Epunch.setEnabled(false);
        layout_OverTime.setEnabled(false);
        layout_Coff_earning.setEnabled(false);
        layout_WorkSheet.setEnabled(false);
        layout_Visitor.setEnabled(false);
        // execute() puts both tasks on AsyncTask's default serial executor, so the period-lock
        // request's background work starts only after the counts request's background work has
        // finished.
        new getApproveTypeJson().execute();
        // The form name sent to the period-lock lookup.
        new GetPeriodLock("frmLeaveAproval").execute();
    }
    /**
     * Attaches the BrokenView touch effect built in onCreate to the leave tile only.
     */
    public void setOnTouchListener(){
        leave_layout.setOnTouchListener(colorfulListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.application_approval, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; every other item gets the default
            // handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shakes the tapped tile, then looks up its pending count and type code. Example: the leave
     * tile with Count_LeaveApplication = 3 gives count_leave 3 and SELECTED_LEAVE_TYPE "LA", so
     * 300 ms later Activity_Approval opens with LeaveType "LA"; with a count of 0 only the toast
     * appears.
     */
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        // Stays 0 for any view that matches no branch, and such a view then gets the "No pending"
        // toast.
        int count_leave = 0;
        if(v == leave_layout){
           count_leave = Count_LeaveApplication;
            SELECTED_LEAVE_TYPE=LeaveApplication;
        }else if(v == layout_misspunch){
            count_leave = Count_MissPunchApplication;
            SELECTED_LEAVE_TYPE=MissPunchApplication;
        }else if(v == layout_ShiftChange){
            count_leave = Count_ShiftChangeApplication;
            SELECTED_LEAVE_TYPE=ShiftChangeApplication;
        }else if(v == layout_OSD){
            count_leave = Count_OutStationApplication;
            SELECTED_LEAVE_TYPE=OutStationApplication;
        }else if(v == layout_COFF){
            count_leave = Count_CoffApplication;
            SELECTED_LEAVE_TYPE=CoffApplication;
        }else if(v == layout_Loan){
            count_leave = Count_LoanApplication;
            SELECTED_LEAVE_TYPE=LoanApplication;
        }else if(v == layout_Epunch){
            count_leave = Count_EpunchApplication;
            SELECTED_LEAVE_TYPE=EpunchApplication;
        }else if(v == layout_OverTime){
            count_leave = Count_OverTimeApplication;
            SELECTED_LEAVE_TYPE=OverTimeApplication;
        }else if(v == layout_Coff_earning){
            count_leave = Count_CoffEarningApplication;
            SELECTED_LEAVE_TYPE=CoffEarningApplication;
        }else if(v == layout_Expense){
            count_leave = Count_ExpenseApplication;
            SELECTED_LEAVE_TYPE=ExpenseApplication;
        }
        else if(v == layout_travel){
            count_leave = Count_TravelApplication;
            SELECTED_LEAVE_TYPE=TravelApplication;
        }
        else if(v == layout_WorkSheet){
            // The worksheet tile is fully handled here: it opens Activity_Timesheet_Approval with
            // no extras and skips the delayed launch below.
            if(Count_WorkSheet == 0){
                Toast.makeText(ApplicationApproval.this, "No pending Application Found", Toast.LENGTH_SHORT).show();
            }else {
                Intent i_pending = new Intent(getBaseContext(), Activity_Timesheet_Approval.class);
                startActivity(i_pending);
            }
        }
        else if(v == layout_Visitor){
            count_leave = Count_VisitorApplication;
            SELECTED_LEAVE_TYPE=VisitApplication;
        }

        // Excludes the worksheet tile, whose count_leave stays 0, so that it does not also fall
        // into the zero check and show a second toast.
        if(v != layout_WorkSheet){
            if(count_leave == 0){
                Toast.makeText(ApplicationApproval.this, "No pending Application Found", Toast.LENGTH_SHORT).show();
            }else{
                // h is built on the UI thread, so the launch runs there too, 300 ms later, giving
                // the shake animation started at the top of this method time to play.
                // SELECTED_LEAVE_TYPE is copied when the Runnable is posted, not when it runs.
                final String leaveType = SELECTED_LEAVE_TYPE;
                h = new Handler();
                new Thread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        h.postDelayed(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                Intent homeIntent = new Intent(ApplicationApproval.this, Activity_Approval.class);
                                homeIntent.putExtra("Via_Notification", false);
                                homeIntent.putExtra("LeaveType", leaveType);
                                // The period-lock statics are read when the Runnable runs, so
                                // whatever GetPeriodLock has written by then is what gets sent.
                                homeIntent.putExtra("PLock",PLock);
                                homeIntent.putExtra("PeriodLock_FromDate",PeriodLock_FromDate);
                                homeIntent.putExtra("PeriodLock_ToDate",PeriodLock_ToDate);
                                startActivity(homeIntent);
                            }
                        }, 300);
                    }
                }).start();
            }
        }
    }
    /**
     * Fades the grid from 10% to full opacity over 900 ms. setAlpha(1.0f) comes first because an
     * AlphaAnimation only changes drawing; without it the view would drop back to the 0.1 alpha
     * set in onStart when the animation ends.
     */
    private void showMenuView(){
        AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
        anim.setDuration(900);
        scrollView1.setAlpha(1.0f);
        scrollView1.startAnimation(anim);
    }
    /**
     * A zero count draws black text and dims the tile to 30% opacity. A non-zero count sets
     * white text and full opacity.
     */
    private void setCounter(TextView textView_cunter,int counter,RelativeLayout layout){
        textView_cunter.setText(String.valueOf(counter));
        if(counter == 0){
            textView_cunter.setTextColor(Color.BLACK);
            layout.setAlpha(.3f);
        }else {
            textView_cunter.setTextColor(Color.WHITE);
            layout.setAlpha(1.0f);
        }
    }

///////////////////////////////////////////////////////////////////////////..................AsyncTask
    private class RetriveCounterWorksheetForApproval extends  AsyncTask<SoapObject, Integer, SoapObject> {

        private Object resultData;
        private SoapObject itemtable;
        /**
         * Fetches the pending worksheet count over SOAP and then starts a getApproveTypeJson. This
         * constructor zeroes Count_WorkSheet, but the getApproveTypeJson started from
         * onPostExecute zeroes it again in its own constructor, so the worksheet value finally
         * shown comes from that task's "WS" row, if there is one.
         */
        public RetriveCounterWorksheetForApproval(){
            Count_WorkSheet =0;
        }
        @Override
        protected SoapObject doInBackground(SoapObject... request) {

            resultData = new Parser("procRetriveCounterForPendingTimesheetForApproval").RetriveCounterTimesheetForApproval( obj_userInfo.getCompany_Code(), obj_userInfo.getEmp_Code(),  obj_userInfo.getClient_code(),   obj_userInfo.getConnection_String());

                try {

                    // The response is read as a SoapObject whose property 1 holds the table and
                    // whose property 0 holds the rows; any cast or index failure is swallowed and
                    // leaves itemtable null.
                    SoapObject soapObjectSet = (SoapObject) resultData;
                    SoapObject itemCodeTable = (SoapObject) soapObjectSet.getProperty(1);
                    itemtable = (SoapObject) itemCodeTable.getProperty(0);

                } catch (Exception e) {

                }

            // Null whenever the request or the navigation above failed.
            return itemtable;
        }

        @Override
        protected void onPostExecute(SoapObject result) {

            super.onPostExecute(result);

            // On null the counts are still loaded and the worksheet tile is enabled, but its
            // counter is not repainted here.
            if(result == null){
                new getApproveTypeJson().execute();
                layout_WorkSheet.setEnabled(true);
            }else {
                SoapObject rootSection = result;
                int NoOfCompanyAvailable = rootSection.getPropertyCount();
                int j = 0;
                try
                {

                    // Each row overwrites Count_WorkSheet, so the last row wins: rows with
                    // PendingApproval 2 and then 5 leave 5. A non-numeric value jumps to the
                    // catch, which still starts getApproveTypeJson.
                    for (j = 0; j < NoOfCompanyAvailable; j++)
                    {
                        SoapObject Table =(SoapObject)rootSection.getProperty(j);
                        Count_WorkSheet = Integer.parseInt(Table.getProperty("PendingApproval").toString());
                    }

                    setCounter(tv_counter_WorkSheet,Count_WorkSheet,layout_WorkSheet);
                    totalWSCounter = Count_WorkSheet;
                    new getApproveTypeJson().execute();
                }
                catch(Exception en)
                {
                    new getApproveTypeJson().execute();
                }
            }
        super.onPostExecute(result);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Loads the pending count of every document type as JSON and paints the tiles and the total;
     * it is created in onStart and in RetriveCounterWorksheetForApproval.
     */
    private class getApproveTypeJson extends AsyncTask<Activity_Approval, Integer, String> {

        private Object return_data;
        private ProgressDialog dialog;
        private SoapObject itemtable,tableRow;
        /**
         * Runs on the thread that creates the task and resets every count, so a type absent from
         * the response shows 0 rather than a value from an earlier load.
         */
        public getApproveTypeJson(){
            Count_CoffApplication = Count_CoffEarningApplication = Count_EpunchApplication = Count_LeaveApplication = Count_LoanApplication  =
                    Count_MissPunchApplication = Count_OutStationApplication = Count_OverTimeApplication = Count_ShiftChangeApplication = Count_ExpenseApplication = Count_WorkSheet = 0;
            Count_VisitorApplication = 0;
            Count_TravelApplication = 0;
        }

        @Override
        protected String doInBackground(Activity_Approval... request) {

            // The raw response is kept in return_data and read in onPostExecute, which AsyncTask
            // runs on the UI thread after doInBackground returns, so the field is set by then. The
            // result parameter is always null.
            return_data = new Parser("getApplicationPendingForApprovalComboJson").getApproveTypeData(obj_userInfo.getEmp_Code(),"A",obj_userInfo.getClient_code(),obj_userInfo.getConnection_String());

            return null;
       }

        @Override
        protected void onPostExecute(String result) {
            try {

                // If return_data is null, String.valueOf gives "null", which JSONObject rejects,
                // so a missing response ends in the catch below.
                String data = String.valueOf(return_data);
                JSONObject jsonRootObject = new JSONObject(String.valueOf(data));
                //Get the instance of JSONArray that contains JSONObjects
                JSONArray jsonArray = jsonRootObject.getJSONArray("Table");
                // With an empty table every count is still 0 from the constructor. The tiles are
                // painted dimmed and shown at once, without the 3000 ms delay of the non-empty
                // path, and the total's text color is left unchanged.
                if(jsonArray.length() == 0) {
                    translate.end();
                    textView_lable.setText("Total Pending Applications");
                    textView_totalCounter.setText("0");
                    layout_blur.setVisibility(View.INVISIBLE);
                    showMenuView();
                    setCounter(tv_counter_CERN,Count_CoffEarningApplication,layout_Coff_earning);
                    setCounter(tv_counter_COF,Count_CoffApplication,layout_COFF);
                    setCounter(tv_counter_EPNC,Count_EpunchApplication,layout_Epunch);
                    setCounter(tv_counter_LA,Count_LeaveApplication,leave_layout);
                    setCounter(tv_counter_LOA,Count_LoanApplication,layout_Loan);
                    setCounter(tv_counter_MP,Count_MissPunchApplication,layout_misspunch);
                    setCounter(tv_counter_OSD,Count_OutStationApplication,layout_OSD);
                    setCounter(tv_counter_OT,Count_OverTimeApplication,layout_OverTime);
                    setCounter(tv_counter_SC,Count_ShiftChangeApplication,layout_ShiftChange);
                    setCounter(tv_counter_EXP,Count_ExpenseApplication,layout_Expense);
                    setCounter(tv_counter_travel,Count_TravelApplication,layout_travel);
                    setCounter(tv_counter_WorkSheet,Count_WorkSheet,layout_WorkSheet);
                    setCounter(tv_counter_visitor,Count_VisitorApplication,layout_Visitor);
                    /////////////////////////////////////////////////////
                    leave_layout.setEnabled(true);
                    layout_misspunch.setEnabled(true);
                    layout_ShiftChange.setEnabled(true);
                    layout_OSD.setEnabled(true);
                    layout_COFF.setEnabled(true);
                    layout_Loan.setEnabled(true);
                    layout_Expense.setEnabled(true);
                    layout_travel.setEnabled(true);
                    layout_Epunch.setEnabled(true);
                    layout_OverTime.setEnabled(true);
                    layout_Coff_earning.setEnabled(true);
                    layout_WorkSheet.setEnabled(true);
                    layout_Visitor.setEnabled(true);
                }else {

                    //Iterate the jsonArray and read the pending count of each document type
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Doc_Type matching ignores case, so "la" and "LA" both set the leave
                        // count. A type that matches no branch is skipped, and a repeated type
                        // keeps its last TotRecord. A row lacking Doc_Type or TotRecord throws
                        // JSONException and lands in the catch.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("LA")) {
                            Count_LeaveApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("MP")){
                            Count_MissPunchApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("SC")){
                            Count_ShiftChangeApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("COF")){
                            Count_CoffApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("OSD")){
                            Count_OutStationApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("OT")){
                            Count_OverTimeApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("CERN")){
                            Count_CoffEarningApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("LOA")){
                            Count_LoanApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("EPNC")){
                            Count_EpunchApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("EXP")){
                            Count_ExpenseApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("WS")){
                            Count_WorkSheet = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("VR")){
                            Count_VisitorApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                        else if(jsonObject.getString("Doc_Type").toString().equalsIgnoreCase("TRV")){
                            Count_TravelApplication = Integer.parseInt(jsonObject.getString("TotRecord").toString());
                        }
                    }
                    // Tiles are painted at once, under the overlay; only the total and the removal
                    // of the overlay wait for the delay below.
                    setCounter(tv_counter_CERN,Count_CoffEarningApplication,layout_Coff_earning);
                    setCounter(tv_counter_COF,Count_CoffApplication,layout_COFF);
                    setCounter(tv_counter_EPNC,Count_EpunchApplication,layout_Epunch);
                    setCounter(tv_counter_LA,Count_LeaveApplication,leave_layout);

                    setCounter(tv_counter_LOA,Count_LoanApplication,layout_Loan);
                    setCounter(tv_counter_MP,Count_MissPunchApplication,layout_misspunch);
                    setCounter(tv_counter_OSD,Count_OutStationApplication,layout_OSD);
                    setCounter(tv_counter_OT,Count_OverTimeApplication,layout_OverTime);
                    setCounter(tv_counter_SC,Count_ShiftChangeApplication,layout_ShiftChange);
                    setCounter(tv_counter_EXP,Count_ExpenseApplication,layout_Expense);
                    setCounter(tv_counter_travel,Count_TravelApplication,layout_travel);
                    setCounter(tv_counter_WorkSheet,Count_WorkSheet,layout_WorkSheet);
                    setCounter(tv_counter_visitor,Count_VisitorApplication,layout_Visitor);

                    // Sum of all thirteen counts. Example: rows LA with 4 and OT with 1, and
                    // nothing else, give 5.
                    final int totalCounter = Count_CoffApplication + Count_CoffEarningApplication + Count_EpunchApplication + Count_LeaveApplication + Count_LoanApplication + Count_MissPunchApplication + Count_OutStationApplication +
                            Count_OverTimeApplication + Count_ShiftChangeApplication + Count_ExpenseApplication + Count_WorkSheet + Count_VisitorApplication + Count_TravelApplication;

                    

                            // The thread only posts; because h is created here on the UI thread,
                            // the Runnable runs there 3000 ms later. This keeps the loading spin
                            // visible for at least that long after the data arrives.
                            h = new Handler();
                            new Thread(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    h.postDelayed(new Runnable()
                                    {

                                        @Override
                                        public void run()
                                        {
                                            translate.end();
                                            layout_blur.setVisibility(View.INVISIBLE);
                                            textView_lable.setText("Total Pending Applications");
                                            showMenuView();
                                            textView_totalCounter.setText(String.valueOf(totalCounter));
                                            // The total uses one fixed color when nothing is
                                            // pending and another otherwise.
                                            if(totalCounter == 0){
                                                textView_totalCounter.setTextColor(Color.parseColor("#39ae86"));
                                            }else {
                                                textView_totalCounter.setTextColor(Color.parseColor("#f5902b"));
                                            }
                                            // Tiles become tappable only here, after the delay, so
                                            // a tap on this path sees the counts parsed above.
                                            leave_layout.setEnabled(true);
                                            layout_misspunch.setEnabled(true);
                                            layout_ShiftChange.setEnabled(true);
                                            layout_OSD.setEnabled(true);
                                            layout_COFF.setEnabled(true);
                                            layout_Loan.setEnabled(true);
                                            layout_Expense.setEnabled(true);
                                            layout_travel.setEnabled(true);
                                            layout_Epunch.setEnabled(true);
                                            layout_OverTime.setEnabled(true);
                                            layout_Coff_earning.setEnabled(true);
                                            layout_WorkSheet.setEnabled(true);
                                            layout_Visitor.setEnabled(true);

                                        }
                                    }, 3000);
                                }
                            }).start();

                }

            }
            catch (JSONException e)
            {
                // On a parse failure the spin is cancelled, the overlay hidden and the grid shown
                // at full opacity; the tiles are not re-enabled on this path.
                e.printStackTrace();
                translate.cancel();
                layout_blur.setVisibility(View.INVISIBLE);
                scrollView1.setAlpha(1.0f);
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Reads the period-lock settings for the form name given to the constructor and stores them in
     * the statics PLock, PeriodLock_FromDate and PeriodLock_ToDate, which onClick forwards.
     */
    private class GetPeriodLock extends  AsyncTask<Activity_Approval, String, String> {

        private Object resultData;
        private ProgressDialog dialog;
        private String FormName,CLIENT_CODE="",CONECT_STRING="";
        /**
         * The client code and connection string are read here, on the creating thread, before
         * doInBackground runs.
         */
        public GetPeriodLock(String formName){
            FormName = formName;
            CLIENT_CODE = obj_userInfo.getClient_code();
            CONECT_STRING = obj_userInfo.getConnection_String();
        }
        @Override
        protected String doInBackground(Activity_Approval... request) {

            resultData = new Parser("GetPeriodLock").GetPeriodLock( FormName, CLIENT_CODE, CONECT_STRING);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            //Create JSONObject here
            try {

                // A null response becomes "null", which fails to parse and is caught below,
                // leaving the statics as they were.
                String data = String.valueOf(resultData);
                JSONObject jsonRootObject = new JSONObject(String.valueOf(data));
                //Get the instance of JSONArray that contains JSONObjects
                JSONArray jsonArray = jsonRootObject.getJSONArray("Table");
                // An empty table leaves the statics unchanged, so values from an earlier run, even
                // one made by another instance, still apply.
                if (jsonArray.length() != 0) {
                    //Iterate the jsonArray and keep the period lock values
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                          // Each row overwrites all three values, so with several rows the last
                          // one wins. The assignments run in order: if PeriodLock_FromDate is
                          // missing, PLock already holds the new value while both dates keep their
                          // old ones.
                          PLock = jsonObject.getString("PeriodLock").toString();
                         PeriodLock_FromDate = jsonObject.getString("PeriodLock_FromDate").toString();
                         PeriodLock_ToDate =jsonObject.getString("PeriodLock_ToDate").toString();

                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

        }
    }

}
