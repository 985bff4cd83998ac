/*
 * Feeds a list of pending approval requests, drawing each ApproveDetails item as a row whose
 * layout and labels depend on the request code held in Activity_Approval.SelectedLeaveType (LA,
 * MP, SC, OSD, COF, OT, CERN, LOA or EXP). getView inflates a fresh row on each call, reads the
 * item at that position into the shared field LB, fills that layout's TextViews, and then shows a
 * delegated-by bar and tints the row when the item is marked as delegated. Leave rows can open an
 * absent-employee dialog through ShowAbsentList, and expense rows start Activity_Expense_ViewImage
 * with the document keys of the tapped item. The view fields are shared by every row and are
 * overwritten on each getView call, so they only describe the row built most recently.
 */
package com.torriren.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torriren.activity.Activity_Approval;
import com.torriren.activity.Activity_Expense_ViewImage;
import com.torriren.activity.R;
import com.torriren.support.DateFormeter;

import java.util.ArrayList;

/**
 * BaseAdapter over an ArrayList of ApproveDetails; the list's size and order decide the row count
 * and which item each position draws.
 */
public class Adapter_Approve extends BaseAdapter {

    ArrayList<ApproveDetails> itemSetSlider = new ArrayList<ApproveDetails>();

    private Context mContext;
    private ArrayList<ApproveDetails> mList;
    /**
     * Item for the row being bound, set at the start of each getView; click listeners read mList
     * at click time instead, because by then LB holds whatever row was bound last.
     */
    private ApproveDetails LB;

    private View Convertview;
    private LinearLayout layotu_Time, layout_main, layotu_cpacity, layotu_Deligated_By;

    /**
     * Index of the expense row whose attachment icon was tapped last; set to 0 by the constructor
     * and updated just before the image viewer is started.
     */
    private int SELECTED_ROW;
    private ImageView img_attch;

    private String Flag_LeaveType;


    /**
     * Keeps the caller's list reference rather than a copy, so later changes to it show up once
     * the caller notifies the adapter; the row type is chosen in getView from
     * Activity_Approval.SelectedLeaveType.
     */
    public Adapter_Approve(Context mContext, ArrayList<ApproveDetails> mList, String Flag_LeaveType) {
        super();
        SELECTED_ROW = 0;
        this.mContext = mContext;
        this.mList = mList;
        this.Flag_LeaveType = Flag_LeaveType;
    }

    @Override
    public int getCount() {
        // Reads the size live from mList; an empty list gives no rows.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed ahead of
        // a row.
        return position;
    }

    /**
     * Row widgets shared by all rows; each getView rebinds the ones its branch uses and leaves the
     * rest pointing at views of earlier rows.
     */
    private TextView tv_name, tv_date, tv_leaveType, tv_fullHalf, tv_fromDate,
            tv_toDate, tv_reson, tv_totalDays, tv_DocNo, tv_fromtime,
            tv_totime, tv_DeligatedBy;

    private TextView tv_totalcpa, tv_empcap, tv_AttendanceDate, tv_OTMinuts, tv_OT_Pay_Percentage, tv_EmpCode;
    private TextView tv_CoffMinutes, tv_CoffHours, tv_CoffDays, tv_Coff_Pay_Percentage;
    private TextView txt_amount, txt_exptype, txt_location, txt_noofprsn, tv_empCode;

    private TextView tv_LoanType, tv_Loan_Description, tv_LoanAmount, tv_LoanEMI, tv_LoanPurpose, tv_EMI_StartDate,
            tv_PunchType, tv_PunchDate, tv_PunchTime, tv_ShShift, tv_ChangShift, tv_shif_in_Date, tv_shif_Req_Date
            , tv_In_Time, tv_Out_Time, tv_FromTime, tv_ToTime, tv_totHours, tv_Activity, tv_Project,
            tv_FromDate, tv_ToDate;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater comes from the adapter's context, so rows use that context's theme and
        // resources.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Default row layout; when SelectedLeaveType matches none of the codes below, this
        // unfilled layout is what getView returns, with only the delegated-by handling applied.
        Convertview = inflater.inflate(R.layout.listitem_approve_coff, null);


        layotu_Time = (LinearLayout) Convertview.findViewById(R.id.layotu_Time);
        layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
        // Looked up from the layout inflated above. It is searched for again after the branches,
        // from whichever layout Convertview then holds.
        layotu_Deligated_By = (LinearLayout) Convertview.findViewById(R.id.layotu_Deligated_By);

        // Taken before the branches because every branch and the delegated-by check after them
        // read from it.
        LB = mList.get(position);

        // Codes are compared with equalsIgnoreCase, so for example "la" selects the same leave
        // layout as "LA"; the first matching branch wins and replaces Convertview.
        if (Activity_Approval.SelectedLeaveType.equalsIgnoreCase("LA")) {

            Convertview = inflater.inflate(R.layout.listitem_approve_new, null);

            tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
            tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
            tv_leaveType = (TextView) Convertview.findViewById(R.id.tv_leaveType);
            tv_fullHalf = (TextView) Convertview.findViewById(R.id.tv_fullHalf);
            tv_fromDate = (TextView) Convertview.findViewById(R.id.tv_fromDate);
            tv_toDate = (TextView) Convertview.findViewById(R.id.tv_toDate);
            tv_fromtime = (TextView) Convertview.findViewById(R.id.tv_fromtime);
            tv_totime = (TextView) Convertview.findViewById(R.id.tv_totime);
            tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
            tv_totalDays = (TextView) Convertview.findViewById(R.id.tv_totalDays);
            tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
            tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);


            tv_empcap = (TextView) Convertview.findViewById(R.id.tv_empcap);
            tv_totalcpa = (TextView) Convertview.findViewById(R.id.tv_totalcpa);
            // ORs in the underline bit so the text keeps whatever paint flags the layout already
            // set and also shows as a link-like label.
            tv_totalcpa.setPaintFlags(tv_totalcpa.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Looked up again from the leave layout, because the earlier lookups point into the
            // discarded default layout.
            layotu_Time = (LinearLayout) Convertview.findViewById(R.id.layotu_Time);
            layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
            layotu_cpacity = (LinearLayout) Convertview.findViewById(R.id.layotu_cpacity);

            tv_DocNo.setText("Application No : " + LB.getDocNo());
            tv_name.setText("EMP : " + LB.getEmpName());
            // Only some branches pass dates through DateFormeter; the manual punch, shift change
            // and out-of-station branches show the document date as received.
            tv_date.setText(DateFormeter.StanderDateFormate(LB.getDocDate()));
            tv_leaveType.setText("LeaveType - " + LB.getLeaveType());
            tv_fullHalf.setText("Full/Half - " + LB.getFullHalf());
            tv_fromDate.setText("From Date - " + DateFormeter.StanderDateFormate(LB.getFromDate()));
            tv_toDate.setText("To Date- " + DateFormeter.StanderDateFormate(LB.getToDate()));
            tv_fromtime.setText("From Time- " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
            tv_totime.setText("To Time- " + DateFormeter.StanderTimeOnly(LB.getToTime()));
            tv_reson.setText("Reason - " + LB.getReason());
            tv_totalDays.setText("Total Days (" + LB.getTotDays() + ")");
            tv_empCode.setText("EMP Code : " + LB.getEmpCode());

            // Tapping the underlined capacity label opens the absent-employee dialog for this row.
            tv_totalcpa.setOnClickListener(new OnClickListener() {
                int mId = position;

                @Override
                public void onClick(View v) {
                    ShowAbsentList();
                }
            });

            // An empty from-time means the leave has no time part, so the time row is hidden; any
            // other value, even blank spaces, shows it.
            if (LB.getFromTime().equalsIgnoreCase("")) {
                layotu_Time.setVisibility(View.GONE);

            } else {
                layotu_Time.setVisibility(View.VISIBLE);
            }


        } else if (Activity_Approval.SelectedLeaveType.equalsIgnoreCase("MP")) /*MANUAL PUNCH ADAPTER */ {

            // Manual punch row: shows punch type, date and time along with the common application
            // number, name and reason.
            Convertview = inflater.inflate(R.layout.listitem_approve_mp, null);

            tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
            tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
            tv_PunchType = (TextView) Convertview.findViewById(R.id.tv_PunchType);
            tv_PunchDate = (TextView) Convertview.findViewById(R.id.tv_PunchDate);
            tv_PunchTime = (TextView) Convertview.findViewById(R.id.tv_PunchTime);
            tv_EmpCode = (TextView) Convertview.findViewById(R.id.tv_EmpCode);
            tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
            tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
            tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);

            tv_DocNo.setText("Application No : " + LB.getDocNo());
            tv_name.setText("EMP : " + LB.getEmpName());
            tv_date.setText(LB.getDocDate());
            tv_PunchType.setText("Punch Type - " + LB.getPunchType());
            tv_PunchDate.setText("Punch Date - " + LB.getPunchDate());
            tv_PunchTime.setText("Punch Time - " + DateFormeter.StanderTimeOnly(LB.getPunchTime()));
            // The punch layout has two code views, tv_EmpCode and tv_code, and both receive the
            // employee code with different labels.
            tv_EmpCode.setText("EmpCode - " + LB.getEmpCode());
            tv_reson.setText("Reason - " + LB.getReason());
            tv_empCode.setText("EMP Code : " + LB.getEmpCode());


        } else if (Activity_Approval.SelectedLeaveType.equalsIgnoreCase("SC")) /*SHIFT CHANGE ADAPTER */ {
            // Shift change row: shows the scheduled and requested shifts plus the shift's in and
            // out times.
            Convertview = inflater.inflate(R.layout.listitem_approve_sc, null);

            tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
            tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
            tv_ShShift = (TextView) Convertview.findViewById(R.id.tv_ShShift);
            tv_ChangShift = (TextView) Convertview.findViewById(R.id.tv_ChangShift);
            tv_shif_in_Date = (TextView) Convertview.findViewById(R.id.tv_shif_in_Date);
            tv_shif_Req_Date = (TextView) Convertview.findViewById(R.id.tv_shif_Req_Date);
            tv_In_Time = (TextView) Convertview.findViewById(R.id.tv_In_Time);
            tv_Out_Time = (TextView) Convertview.findViewById(R.id.tv_Out_Time);
            tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
            tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
            tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);
            tv_empCode.setText("EMP Code : " + LB.getEmpCode());


            tv_DocNo.setText("Application No : " + LB.getDocNo());
            tv_name.setText("EMP : " + LB.getEmpName());
            tv_date.setText(LB.getDocDate());
            tv_ShShift.setText("Scheduled Shift : " + LB.getSchshift());
            tv_ChangShift.setText("Required Shift : " + LB.getChangeShift());
            // The schedule date label is filled from the document date, the same value shown in
            // tv_date.
            tv_shif_in_Date.setText("Schedule Date : " + LB.getDocDate());
            tv_shif_Req_Date.setText("Shift Change Date : " + LB.getReqDate());
            tv_In_Time.setText("In Time - " + DateFormeter.StanderTimeOnly(LB.getShift_InTime()));
            tv_Out_Time.setText("Out Time - " + DateFormeter.StanderTimeOnly(LB.getShift_OutTime()));
            tv_reson.setText("Reason - " + LB.getReason());


        } else if (Activity_Approval.SelectedLeaveType.equalsIgnoreCase("OSD")) /*OUT OF STATION DUTY ADAPTER */ {
            // Out-of-station row: dates are shown raw while times go through StanderTimeOnly, and
            // activity and project names come from getActivityType and getProject.
            Convertview = inflater.inflate(R.layout.listitem_approve_osd, null);

            tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
            tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
            tv_FromDate = (TextView) Convertview.findViewById(R.id.tv_FromDate);
            tv_ToDate = (TextView) Convertview.findViewById(R.id.tv_ToDate);
            tv_FromTime = (TextView) Convertview.findViewById(R.id.tv_FromTime);
            tv_ToTime = (TextView) Convertview.findViewById(R.id.tv_ToTime);
            tv_totalDays = (TextView) Convertview.findViewById(R.id.tv_totalDays);
            tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
            tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
            tv_Activity = (TextView) Convertview.findViewById(R.id.tv_Activity);
            tv_Project = (TextView) Convertview.findViewById(R.id.tv_Project);
            tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);
            tv_empCode.setText("EMP Code : " + LB.getEmpCode());

            tv_DocNo.setText("Application No : " + LB.getDocNo());
            tv_name.setText("EMP : " + LB.getEmpName());
            tv_date.setText(LB.getDocDate());
            tv_FromDate.setText("From Date : " + LB.getFromDate());
            tv_ToDate.setText("To Date : " + LB.getToDate());
            tv_FromTime.setText("From Time : " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
            tv_ToTime.setText("To Time : " + DateFormeter.StanderTimeOnly(LB.getToTime()));
            tv_totalDays.setText("Total Days (" + LB.getTotDays() + ")");
            tv_reson.setText("Reason - " + LB.getReason());
            tv_Activity.setText("Activity : " + LB.getActivityType());
            tv_Project.setText("Project : " + LB.getProject());


        } else if (Activity_Approval.SelectedLeaveType.equalsIgnoreCase("COF")) /*COFF ADAPTER */ {
            // Compensatory-off row, built on the same layout as the default inflated at the start,
            // plus total hours and the full/half flag.
            Convertview = inflater.inflate(R.layout.listitem_approve_coff, null);

            tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
            tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
            tv_FromDate = (TextView) Convertview.findViewById(R.id.tv_FromDate);
            tv_ToDate = (TextView) Convertview.findViewById(R.id.tv_ToDate);
            tv_FromTime = (TextView) Convertview.findViewById(R.id.tv_FromTime);
            tv_ToTime = (TextView) Convertview.findViewById(R.id.tv_ToTime);
            tv_fullHalf = (TextView) Convertview.findViewById(R.id.tv_FullHalf);
            tv_totalDays = (TextView) Convertview.findViewById(R.id.tv_totalDays);
            tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
            tv_totHours = (TextView) Convertview.findViewById(R.id.tv_totHours);
            tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
            tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);
            tv_empCode.setText("EMP Code : " + LB.getEmpCode());

            tv_DocNo.setText("Application No : " + LB.getDocNo());
            tv_name.setText("EMP : " + LB.getEmpName());
            tv_date.setText(LB.getDocDate());
            tv_FromDate.setText("From Date : " + DateFormeter.StanderDateFormate(LB.getFromDate()));
            tv_ToDate.setText("To Date : " + DateFormeter.StanderDateFormate(LB.getToDate()));
            tv_FromTime.setText("From Time : " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
            tv_ToTime.setText("To Time : " + DateFormeter.StanderTimeOnly(LB.getToTime()));
            tv_fullHalf.setText("Full/Half : " + LB.getFullHalf());
            tv_totalDays.setText("Total Days (" + LB.getTotDays() + ")");
            tv_reson.setText("Reason : " + LB.getReason());
            tv_totHours.setText("Total Hours : " + LB.getTotHours());


        } else if (Activity_Approval.SelectedLeaveType.equalsIgnoreCase("OT")) /*OVER TIME ADAPTER */ {
            // Overtime row: shows no application number, date header or tv_code; the attendance
            // date comes from getDT.
            Convertview = inflater.inflate(R.layout.listitem_approve_ot, null);

            tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
            tv_AttendanceDate = (TextView) Convertview.findViewById(R.id.tv_AttendanceDate);
            tv_OTMinuts = (TextView) Convertview.findViewById(R.id.tv_OTMinuts);
            tv_OT_Pay_Percentage = (TextView) Convertview.findViewById(R.id.tv_OT_Pay_Percentage);
            tv_EmpCode = (TextView) Convertview.findViewById(R.id.tv_EmpCode);

            tv_name.setText("EMP : " + LB.getEmpName());
            tv_AttendanceDate.setText("Attend Date : " + DateFormeter.StanderDateFormate(LB.getDT()));
            tv_OTMinuts.setText("OT Minuts : " + LB.getOT_Minutes());
            tv_OT_Pay_Percentage.setText("OT Pay Percentage : " + LB.getOT_Pay_Percentage() + "%");
            tv_EmpCode.setText("Employee Code : " + LB.getEmpCode());


        } else if (Activity_Approval.SelectedLeaveType.equalsIgnoreCase("CERN")) /*COFF ENCASMENT ADAPTER */ {
            // C-off encashment row: shows minutes, hours, days and pay percentage for one
            // attendance date, with the percent sign appended to the value.
            Convertview = inflater.inflate(R.layout.listitem_approve_cern, null);
            tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
            tv_EmpCode = (TextView) Convertview.findViewById(R.id.tv_EmpCode);
            tv_AttendanceDate = (TextView) Convertview.findViewById(R.id.tv_AttendanceDate);
            tv_CoffMinutes = (TextView) Convertview.findViewById(R.id.tv_CoffMinutes);
            tv_CoffHours = (TextView) Convertview.findViewById(R.id.tv_CoffHours);
            tv_CoffDays = (TextView) Convertview.findViewById(R.id.tv_CoffDays);
            tv_Coff_Pay_Percentage = (TextView) Convertview.findViewById(R.id.tv_Coff_Pay_Percentage);

            tv_name.setText("EMP : " + LB.getEmpName());
            tv_EmpCode.setText("Employee Code : " + LB.getEmpCode());
            tv_AttendanceDate.setText("Attend Date : " + DateFormeter.StanderDateFormate(LB.getDT()));
            tv_CoffMinutes.setText("COFF Minuts : " + LB.getCOFF_Minutes());
            tv_CoffHours.setText("COFF Hourse : " + LB.getCOFF_Hours());
            tv_CoffDays.setText("COFF Days : " + LB.getCoff_x0020_Days());
            tv_Coff_Pay_Percentage.setText("COFF Pay Percentage : " + LB.getCOFF_Pay_Percentage() + "%");


        } else if (Activity_Approval.SelectedLeaveType.equalsIgnoreCase("LOA")) /*LOAN APPROVE ADAPTER */ {
            // Loan row: shows loan details and a formatted EMI start date next to the common
            // header fields.
            Convertview = inflater.inflate(R.layout.listitem_approve_loa, null);

            tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
            tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
            tv_LoanType = (TextView) Convertview.findViewById(R.id.tv_LoanType);
            tv_Loan_Description = (TextView) Convertview.findViewById(R.id.tv_Loan_Description);
            tv_LoanAmount = (TextView) Convertview.findViewById(R.id.tv_LoanAmount);
            tv_LoanEMI = (TextView) Convertview.findViewById(R.id.tv_LoanEMI);
            tv_LoanPurpose = (TextView) Convertview.findViewById(R.id.tv_LoanPurpose);
            tv_EMI_StartDate = (TextView) Convertview.findViewById(R.id.tv_EMI_StartDate);
            tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
            tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);
            tv_empCode.setText("EMP Code : " + LB.getEmpCode());


            tv_date.setText(DateFormeter.StanderDateFormate(LB.getDocDate()));
            tv_DocNo.setText("Application No : " + LB.getDocNo());
            tv_name.setText("EMP : " + LB.getEmpName());
            tv_LoanType.setText("Loan Type : " + LB.getLoan_Desc());
            tv_Loan_Description.setText("Loan Description : " + LB.getLoan_Desc());
            tv_LoanAmount.setText("Loan Amount : " + LB.getLoan_Amount());
            tv_LoanEMI.setText("Loan EMI : " + LB.getLoan_EMI());
            tv_LoanPurpose.setText("Loan Purpose : " + LB.getLoan_Purpose());
            tv_EMI_StartDate.setText("EMI Start Date : " + DateFormeter.StanderDateFormate(LB.getEMI_Start_Date()));


        } else if (Activity_Approval.SelectedLeaveType.equalsIgnoreCase("EXP")) /*EXPENSE APPROVE ADAPTER */ {
            // Expense row: this layout uses exp_ ids, so its lookups differ from the other
            // branches even for the shared name, date and code fields.
            Convertview = inflater.inflate(R.layout.list_approve_expense, null);

            tv_name = (TextView) Convertview.findViewById(R.id.exp_name);
            tv_date = (TextView) Convertview.findViewById(R.id.exp_date);
            tv_DocNo = (TextView) Convertview.findViewById(R.id.exp_DocNo);
            tv_empCode = (TextView) Convertview.findViewById(R.id.exp_code);
            txt_amount = (TextView) Convertview.findViewById(R.id.exp_Amount);
            txt_location = (TextView) Convertview.findViewById(R.id.exp_location);
            txt_exptype = (TextView) Convertview.findViewById(R.id.exp_exptype);
            img_attch = (ImageView) Convertview.findViewById(R.id.exp_imgattch);

            tv_FromDate = (TextView) Convertview.findViewById(R.id.exp_FromDate);
            tv_ToDate = (TextView) Convertview.findViewById(R.id.exp_ToDate);
            tv_FromDate.setText("From Date : " + DateFormeter.StanderDateFormate(LB.getFromDate()));
            tv_ToDate.setText("To Date : " + DateFormeter.StanderDateFormate(LB.getToDate()));
            tv_Activity = (TextView) Convertview.findViewById(R.id.exp_Activity);
            tv_Project = (TextView) Convertview.findViewById(R.id.exp_Project);
            tv_Activity.setText("Activity : " + LB.getActivityName());
            tv_Project.setText("Project : " + LB.getProjectName());


            tv_name.setText("EMP : " + LB.getEmpName());
            tv_date.setText("Date : " + DateFormeter.StanderDateFormate(LB.getDocDate()));
            tv_DocNo.setText("Application No : " + LB.getDocNo());
            // The code is indented with leading spaces instead of a text label.
            tv_empCode.setText("    " + LB.getEmpCode());
            txt_amount.setText("Amount : " + LB.getAmount());
            txt_exptype.setText("Exp.Type : " + LB.getExpType_Name());
            txt_location.setText("Location : " + LB.getLocation());


            // "0" in IsPhotoAvailable hides the attachment icon; any other value shows it, and the
            // click listener is attached either way.
            if (LB.getIsPhotoAvailable().equalsIgnoreCase("0")) {
                img_attch.setVisibility(View.GONE);
            } else {
                img_attch.setVisibility(View.VISIBLE);
            }

            img_attch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound, not LB, so the extras
                    // describe the tapped row; mList is read at click time, so if the list changed
                    // since binding, the item now at that index is sent.
                    SELECTED_ROW = position;
                    // The viewer gets the row index as a String plus the document number, serial
                    // number, date and attachment extension needed to find the image.
                    Intent intent = new Intent(mContext, Activity_Expense_ViewImage.class);
                    intent.putExtra("Id", String.valueOf(SELECTED_ROW));
                    intent.putExtra("DocNo", mList.get(SELECTED_ROW).getDocNo());
                    intent.putExtra("DocSrNo", mList.get(SELECTED_ROW).getDocSrNo());
                    intent.putExtra("DocDate", mList.get(SELECTED_ROW).getDocDate());
                    intent.putExtra("Ext", mList.get(SELECTED_ROW).getAttachment_Extention());
                    // Needed when mContext is not an Activity, since starting an activity from
                    // another kind of context without a new task flag throws at runtime.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            });
        }


        int colorPos = Activity_Approval.selectedItem;
        // Searched again in the layout the branch inflated, because the lookup before the branches
        // points into the default layout, which is discarded when a branch matches.
        layotu_Deligated_By = (LinearLayout) Convertview.findViewById(R.id.layotu_Deligated_By);
        // A Delegate_Ind of "1" marks a request made on someone else's behalf: the bar with the
        // delegator's name is shown and the row is tinted.
        if (LB.getDelegate_Ind().equalsIgnoreCase("1")) {
            tv_DeligatedBy = (TextView) Convertview.findViewById(R.id.tv_DeligatedBy);
            layotu_Deligated_By.setVisibility(View.VISIBLE);
            tv_DeligatedBy.setText(LB.getDelegate_ByName());
            // No reset is needed in the else branch, because each call inflates a new row, so a
            // tint cannot carry over to a row for another item.
            Convertview.setBackgroundColor(Color.parseColor("#ffffb2"));

        } else {

            layotu_Deligated_By.setVisibility(View.GONE);

        }
        return Convertview;
    }

    private class mAdapterCapacity extends BaseAdapter {

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }
    }

    /**
     * Builds a full-screen dialog from dialog_capacity; because it is not cancelable, back presses
     * and outside taps don't close it, and the cancel button's listener dismisses it.
     */
    public void ShowCapacityList(String flag) {
        final Dialog dialog = new Dialog(this.mContext);
        // Android requires window features to be requested before content is set, so this call has
        // to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_capacity);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        ImageButton btn_cancel = (ImageButton) dialog.findViewById(R.id.btn_cancel);
        ListView lvCapacity = (ListView) dialog.findViewById(R.id.listView_Capacity);

        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The window is styled after setContentView but before show, so the white background, the
        // FILL gravity and the custom animation all apply when it first appears.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.FILL);
        // The attributes object is changed in place before show, so the animation style applies
        // when the dialog window is first added.
        dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;

        dialog.show();

    }

    /**
     * Row adapter for the capacity list: each row is inflated from list_item_capacity and wires
     * its absent-count label to open the absent-employee dialog.
     */
    private class AdapterCapacity extends BaseAdapter {

        private Context mContext;

        AdapterCapacity(Context c) {
            mContext = c;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates with the context passed to this inner adapter rather than the outer
            // adapter's mContext.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View myView = inflater.inflate(R.layout.list_item_capacity, null);

            TextView txt_actcapacity = (TextView) myView.findViewById(R.id.txt_actcapacity);
            TextView txt_mincapacity = (TextView) myView.findViewById(R.id.txt_mincapacity);
            TextView txt_absent = (TextView) myView.findViewById(R.id.txt_absent);
            TextView txt_present = (TextView) myView.findViewById(R.id.txt_present);
            TextView txt_total = (TextView) myView.findViewById(R.id.txt_total);
            TextView txt_weekday = (TextView) myView.findViewById(R.id.txt_weekday);
            TextView txt_trandate = (TextView) myView.findViewById(R.id.txt_trandate);

            // Tapping the absent count opens the absent-list dialog on top of whatever dialog
            // holds this list.
            txt_absent.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ShowAbsentList();
                }
            });

            return myView;
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

    }

    /**
     * Opens a non-cancelable, untitled dialog from dialog_absent_employee_list; back presses and
     * outside taps don't close it, and the cancel button's listener dismisses it. Unlike
     * ShowCapacityList, it leaves the window size, background and animation at the dialog
     * defaults.
     */
    public void ShowAbsentList() {
        final Dialog dialog = new Dialog(this.mContext);
        // Requested before setContentView, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_absent_employee_list);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        ImageButton btn_cancel = (ImageButton) dialog.findViewById(R.id.btn_cancel);
        ListView lvCapacity = (ListView) dialog.findViewById(R.id.listView_Capacity);

        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    /**
     * Row adapter for the absent-employee list: each row comes from list_item_absentlist, with
     * views for department, name, code and leave date.
     */
    private class AdapterAbsentlist extends BaseAdapter {


        private Context mContext;

        AdapterAbsentlist(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row with the context given at construction.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View myView = inflater.inflate(R.layout.list_item_absentlist, null);

            TextView txt_dept = (TextView) myView.findViewById(R.id.txt_dept);
            TextView txt_empname = (TextView) myView.findViewById(R.id.txt_empname);
            TextView txt_empcode = (TextView) myView.findViewById(R.id.txt_empcode);
            TextView txt_leavedate = (TextView) myView.findViewById(R.id.txt_leavedate);

            return myView;
        }


    }
}
