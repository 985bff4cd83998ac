package com.torriren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.syvenix.sqlitedb.GetUserInfo;
import com.torriren.adapter.ApproveDetails;
import com.torriren.support.DateFormeter;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Lists requests of one type for approval. The type comes from the static SelectedLeaveType, and
 * each row's approve or reject choice is kept as string flags on that row's ApproveDetails.
 */
public class Activity_Approval extends Activity implements View.OnClickListener {

    /**
     * Written by validatePeriodLockNew and read right after each call. When it is false, the
     * choice just made on the row is rolled back.
     */
    private boolean is_validatePeriodLock = false;
    private GetUserInfo obj_userInfo;
    /**
     * Row flags are strings: Approve and Reject are "1" or "0"; IsApprove, IsReject and Selected
     * are "true" or "false".
     */
    private ArrayList<ApproveDetails> list_ApproveDetails = new ArrayList<>();

    /**
     * These are static: every instance shares them, and they keep their values while the process
     * lives. -1 means no row has been chosen yet.
     */
    public static int selectedItem = -1;
    public static int SelectedPosition = -1;
    /**
     * This code picks the row layout in getView; an empty or unknown code falls through to the
     * default row.
     */
    public static String SelectedLeaveType = "";
    /**
     * These are passed unchanged to every validatePeriodLockNew call.
     */
    public static String PLock = "", PeriodLock_FromDate = "", PeriodLock_ToDate = "";

    private Adapter_Approve adapter_listView_Approval;
    /**
     * Set from the row's amount, formatted without grouping, just before ShowExpamountDialog is
     * called.
     */
    private String CLAIM_AMOUNT = "";

    /**
     * Made visible by any approve or reject tap; this adapter never hides it.
     */
    public Button button_save_punching;
    /**
     * Holds the row getView bound last, which is not necessarily the row the user last tapped.
     */
    private int mposition = 0;

    /**
     * One row per list_ApproveDetails entry, laid out by SelectedLeaveType: LA, MP, SC, OSD, VR,
     * COF, OT, CERN, LOA, EXP or TRV. Any other code returns the default coff row with nothing
     * filled in. The approve and reject handlers keep these rules: Approve and Reject are never
     * both "1"; IsApprove and IsReject follow them as "true"/"false"; Selected is "true" only
     * while one of them is set.
     */
    private class Adapter_Approve extends BaseAdapter {

        private Context mContext;
        /**
         * Holds the row of the last attachment tap.
         */
        private int SELECTED_ROW = 0;

        /**
         * Valid only while getView runs; click handlers must not rely on it.
         */
        private ApproveDetails LB;
        private View Convertview;
        private TextView HotelName, NoOfDays, NoOfNights, Travel_Mode, NoOfPerson;
        private TextView txt_amount, txt_exptype, txt_location, txt_history;
        private TextView tv_name, tv_date, tv_fromDate, tv_toDate, tv_fromtime, tv_totime, tv_reson, tv_totalDays,
                tv_leaveType, tv_fullHalf, tv_empcap, tv_DocNo, tv_ToTime, tv_FromDate, tv_ToDate, tv_PunchType, tv_PunchDate, tv_PunchTime, tv_EmpCode;

        private TextView tv_intime, tv_outtime, tv_osd_Intime, tv_osd_outtime, tv_empCode;
        private TextView tv_OTMinuts, tv_OT_Pay_Percentage;
        private TextView tv_CoffMinutes, tv_CoffHours, tv_CoffDays, tv_Coff_Pay_Percentage;
        private ImageView img_attch;
        private TextView tv_totHours;
        private TextView tv_AttendanceDate;
        private TextView tv_ShShift, tv_ChangShift, tv_shif_in_Date, tv_shif_Req_Date, tv_In_Time, tv_Out_Time;
        private TextView tv_LoanType, tv_Loan_Description, tv_LoanAmount, tv_LoanEMI, tv_LoanPurpose, tv_EMI_StartDate;

        private TextView tv_FromTime, tv_Activity, tv_Project;
        private TextView tv_totalcpa;

        private TextView tv_OSDType;
        private LinearLayout layout_main, layout_travel_mode, layout_activity_detail, layotu_Deligated_By, layotu_Time, layotu_cpacity;
        private TextView tv_Add_remarks_visitor, tv_Mobile_visitor, tv_Person_visitor, tv_Type_Visitor, tv_other_facility_visitor, tv_DeligatedBy;

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // The view argument is never reused; a fresh row is inflated on every call. Everything
            // a row shows therefore comes from its ApproveDetails and is rebuilt on each
            // notifyDataSetChanged().
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mposition = position;

            // default row; each request type below inflates its own layout
            Convertview = mInflater.inflate(
                    R.layout.listitem_approve_coff, null);

            layotu_Time = (LinearLayout) Convertview.findViewById(R.id.layotu_Time);
            layotu_Deligated_By = (LinearLayout) Convertview.findViewById(R.id.layotu_Deligated_By);
            // LB is a field that holds whichever row getView bound last. The click handlers below
            // therefore re-read list_ApproveDetails.get(position) instead of using LB, because by
            // the time of a tap LB usually belongs to another row.
            LB = list_ApproveDetails.get(position);

            if (SelectedLeaveType.equalsIgnoreCase("LA")) {
                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_new, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                ImageView imageView_attch = (ImageView) Convertview.findViewById(R.id.leave_imgattch);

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
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);
                tv_empcap = (TextView) Convertview.findViewById(R.id.tv_empcap);
                tv_totalcpa = (TextView) Convertview.findViewById(R.id.tv_totalcpa);
                tv_totalcpa.setPaintFlags(tv_totalcpa.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                layotu_Time = (LinearLayout) Convertview.findViewById(R.id.layotu_Time);
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);

                layotu_cpacity = (LinearLayout) Convertview.findViewById(R.id.layotu_cpacity);

                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText(DateFormeter.StanderDateFormate(LB.getDocDate()));
                tv_leaveType.setText("LeaveType - " + LB.getLeaveType());
                tv_fullHalf.setText("Full/Half - " + LB.getFullHalf());
                tv_fromDate.setText("From Date - " + DateFormeter.StanderDateFormate(LB.getFromDate()));
                tv_toDate.setText("To Date- " + DateFormeter.StanderDateFormate(LB.getToDate()));
                tv_fromtime.setText("From Time- " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
                tv_totime.setText("To Time- " + DateFormeter.StanderTimeOnly(LB.getToTime()));
                tv_reson.setText("Reason - " + LB.getReason());
                tv_totalDays.setText("Total Days (" + LB.getTotDays() + ")");
                tv_empCode.setText("");
                tv_empcap.setText("Min. Capacity : " + LB.getCapacity_Per() + "%");
                // Capacity_Per must hold a whole number. Integer.parseInt throws
                // NumberFormatException on an empty string or a value such as "12.5", which aborts
                // drawing the row. A value above zero shows the capacity line in green with the
                // underlined details link; zero or below hides both.
                if (Integer.parseInt(LB.getCapacity_Per().toString()) > 0) {

                    tv_empcap.setTextColor(Color.parseColor("#00C200"));
                    tv_totalcpa.setVisibility(View.VISIBLE);
                    tv_totalcpa.setTextColor(Color.parseColor("#0069a9"));
                } else {
                    tv_empcap.setTextColor(getResources().getColor(R.color.red));
                    tv_totalcpa.setVisibility(View.GONE);
                    tv_empcap.setVisibility(View.GONE);
                }
                // Tapping the underlined capacity text loads the capacity details for this row's
                // DocNo and DocSrNo.
                tv_totalcpa.setOnClickListener(new View.OnClickListener() {

                    int mId = position;

                    @Override
                    public void onClick(View v) {
                        String DocNoCpa = list_ApproveDetails.get(position).getDocNo().toString();
                        String DocSrNoCpa = list_ApproveDetails.get(position).getDocSrNo().toString();
                        new GetCapacityDetailsJson(DocNoCpa, DocSrNoCpa).execute();

                    }
                });
                // An empty FromTime hides the whole from/to time row.
                if (LB.getFromTime().equalsIgnoreCase("")) {
                    layotu_Time.setVisibility(View.GONE);
                } else {
                    layotu_Time.setVisibility(View.VISIBLE);
                }
                // Restores the mark from the row flags on each redraw. Approve is checked first,
                // so it would win if both were "1", but the handlers never set both.
                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // SelectedLeaveType is read when the tap happens, not when the row was
                        // bound. OT and CERN rows carry an attendance date DT, so their history is
                        // looked up by DT; every other type is looked up by DocDate.
                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // SelectedPosition is set first so that the get(SelectedPosition) reads
                        // further down refer to this same row.
                        SelectedPosition = position;
                        // Approve and reject exclude each other: tapping approve always clears the
                        // reject flag and icon before toggling approve.
                        list_ApproveDetails.get(position).setIsReject("false");
                        // The save button appears after any tap, even one that only clears a mark;
                        // nothing in this adapter hides it again.
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        // A second tap on an approved row withdraws the approval and returns
                        // Approve, Reject and Selected to their unset values.
                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundResource(R.color.theme_icons);

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);

                            String FromDate = list_ApproveDetails.get(SelectedPosition).getFromDate();
                            String ToDate = list_ApproveDetails.get(SelectedPosition).getToDate();

                            // LA and COF dates go through StanderDateFormate before the lock
                            // check, so validatePeriodLockNew receives the same form that the row
                            // displays. MP, SC and OSD pass their dates as received.
                            String FrmDate = DateFormeter.StanderDateFormate(FromDate);
                            String ToDt = DateFormeter.StanderDateFormate(ToDate);

                            // validatePeriodLockNew reports its result through the
                            // is_validatePeriodLock field, not a return value. The field must be
                            // read straight after this call, before anything else can run the
                            // check again.
                            validatePeriodLockNew(FrmDate, ToDt, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            // When the check leaves the flag false, the approval just made is
                            // undone: all five flags go back to their unset values, so the row
                            // redraws as neither approved nor rejected.
                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            } else {

                                String DocNoCpa = list_ApproveDetails.get(SelectedPosition).getDocNo();
                                String DocSrNoCpa = list_ApproveDetails.get(SelectedPosition).getDocSrNo();

                                // Capacity is fetched only for rows with Capacity_Per above zero.
                                // The same whole-number rule applies here, or parseInt throws on
                                // the tap.
                                if (Integer.parseInt(list_ApproveDetails.get(SelectedPosition).getCapacity_Per().toString()) > 0) {
                                    new GetCapacityJson(DocNoCpa, DocSrNoCpa).execute();
                                }
                            }
                        }
                        // This rebinds every row from the list flags. The icon and background set
                        // directly above last only until getView runs again, so the flags are what
                        // the row keeps. A row with neither Approve nor Reject at "1" falls back
                        // to the layout's own background.
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });
                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reject mirrors approve: it clears IsApprove and the approve icon first,
                        // then toggles reject. Unlike approve it leaves SelectedPosition alone, so
                        // SelectedPosition still points at the row of the last approve tap.
                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundResource(R.color.theme_icons);
                            list_ApproveDetails.get(position).setSelected("false");

                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);
                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            String FrmDate = DateFormeter.StanderDateFormate(FromDate);
                            String ToDt = DateFormeter.StanderDateFormate(ToDate);

                            validatePeriodLockNew(FrmDate, ToDt, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();

                            } else {

                                // The remark dialog opens only when the lock check passes. A
                                // reject that the check blocks is rolled back without asking for a
                                // remark.
                                showRemarkDialog(position);

                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                // IsPhotoAvailable "0" hides the attachment icon; any other value, including an
                // empty one, shows it.
                if (LB.getIsPhotoAvailable().equalsIgnoreCase("0")) {
                    imageView_attch.setVisibility(View.GONE);
                } else {
                    imageView_attch.setVisibility(View.VISIBLE);
                }

                imageView_attch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // SELECTED_ROW holds the tapped row only for building the extras below;
                        // every attachment tap overwrites it.
                        SELECTED_ROW = position;

                        Intent openImage = new Intent(mContext, Activity_LeaveImageView.class);
                        openImage.putExtra("Id", String.valueOf(SELECTED_ROW));
                        openImage.putExtra("DocNo", list_ApproveDetails.get(SELECTED_ROW).getDocNo());
                        openImage.putExtra("EmpCode", list_ApproveDetails.get(SELECTED_ROW).getEmpCode());
                        openImage.putExtra("DocSrNo", list_ApproveDetails.get(SELECTED_ROW).getDocSrNo());
                        // This viewer gets DocDate in StanderDateFormate form, while the expense
                        // viewer gets the raw value.
                        String DocDate = DateFormeter.StanderDateFormate(list_ApproveDetails.get(SELECTED_ROW).getDocDate());
                        openImage.putExtra("DocDate", DocDate);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity context.
                        openImage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(openImage);
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("MP")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_mp, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);

                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_date = (TextView) Convertview.findViewById(R.id.tv_date);
                tv_PunchType = (TextView) Convertview.findViewById(R.id.tv_PunchType);
                tv_PunchDate = (TextView) Convertview.findViewById(R.id.tv_PunchDate);
                tv_PunchTime = (TextView) Convertview.findViewById(R.id.tv_PunchTime);
                tv_EmpCode = (TextView) Convertview.findViewById(R.id.tv_EmpCode);
                tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo);
                tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                // MP shows DocDate and PunchDate as received, without StanderDateFormate, unlike
                // LA.
                tv_date.setText(LB.getDocDate());
                tv_PunchType.setText("Punch Type - " + LB.getPunchType());
                tv_PunchDate.setText("Punch Date - " + LB.getPunchDate());
                tv_PunchTime.setText("Punch Time - " + DateFormeter.StanderTimeOnly(LB.getPunchTime()));
                tv_EmpCode.setText("EmpCode - " + LB.getEmpCode());
                tv_reson.setText("Reason - " + LB.getReason());
                tv_empCode.setText("EMP Code : " + LB.getEmpCode());

                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }
                    }
                });

                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            // A punch concerns a single day, so PunchDate is passed as both ends
                            // of the range checked against the period lock.
                            String FromDate = list_ApproveDetails.get(position).getPunchDate();
                            String ToDate = list_ApproveDetails.get(position).getPunchDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            String FromDate = list_ApproveDetails.get(position).getPunchDate();
                            String ToDate = list_ApproveDetails.get(position).getPunchDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();

                            } else {

                                showRemarkDialog(position);

                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("SC")) {
                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_sc, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);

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
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText(LB.getDocDate());
                tv_ShShift.setText("Scheduled Shift : " + LB.getSchshift());
                tv_ChangShift.setText("Required Shift : " + LB.getChangeShift());
                tv_shif_in_Date.setText("Schedule Date : " + LB.getDocDate());
                tv_shif_Req_Date.setText("Shift Change Date : " + LB.getReqDate());
                tv_In_Time.setText("In Time - " + DateFormeter.StanderTimeOnly(LB.getShift_InTime()));
                tv_Out_Time.setText("Out Time - " + DateFormeter.StanderTimeOnly(LB.getShift_OutTime()));
                tv_reson.setText("Reason - " + LB.getReason());

                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }
                    }
                });

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            // A shift change concerns a single day, so ReqDate is both ends of the
                            // lock range. This is the date that is checked, not the Schedule Date
                            // shown from DocDate.
                            String FromDate = list_ApproveDetails.get(SelectedPosition).getReqDate();
                            String ToDate = list_ApproveDetails.get(SelectedPosition).getReqDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            }

                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // SC sets SelectedPosition on reject as well as on approve.
                        SelectedPosition = position;
                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            String FromDate = list_ApproveDetails.get(position).getReqDate();
                            String ToDate = list_ApproveDetails.get(position).getReqDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            } else {

                                showRemarkDialog(position);

                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });


            } else if (SelectedLeaveType.equalsIgnoreCase("OSD")) {
                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_osd, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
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
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText(LB.getDocDate());
                tv_FromDate.setText("From Date : " + LB.getFromDate());
                tv_ToDate.setText("To Date : " + LB.getToDate());
                tv_FromTime.setText("From Time : " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
                tv_ToTime.setText("To Time : " + DateFormeter.StanderTimeOnly(LB.getToTime()));
                tv_totalDays.setText("Total Days (" + LB.getTotDays() + ")");
                tv_reson.setText("Reason - " + LB.getReason());
                tv_Activity.setText("Activity : " + LB.getActivityType());
                tv_Project.setText("Project : " + LB.getProject());

                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                tv_OSDType = (TextView) Convertview.findViewById(R.id.tv_OSDType);
                // OSDType "1" tints the row and shows the type label. An approve or reject mark
                // applied further down replaces this tint, because the mark colours are set after
                // it.
                if (list_ApproveDetails.get(position).getOSDType().equalsIgnoreCase("1")) {
                    layout_main.setBackgroundColor(Color.parseColor("#ffe4b5"));
                    tv_OSDType.setVisibility(View.VISIBLE);
                } else {
                    tv_OSDType.setVisibility(View.GONE);
                }

                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }
                    }
                });

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            // OSD passes FromDate and ToDate to the lock check as received,
                            // without StanderDateFormate.
                            String FromDate = list_ApproveDetails.get(SelectedPosition).getFromDate();
                            String ToDate = list_ApproveDetails.get(SelectedPosition).getToDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            validatePeriodLockNew(FromDate, ToDate, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();

                            } else {

                                showRemarkDialog(position);

                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("VR")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_visitor, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve_Visitor);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject_Visitor);

                tv_name = (TextView) Convertview.findViewById(R.id.tv_name_visitor);
                tv_Mobile_visitor = (TextView) Convertview.findViewById(R.id.tv_Mobile_visitor);
                tv_Person_visitor = (TextView) Convertview.findViewById(R.id.tv_Person_visitor);
                tv_Type_Visitor = (TextView) Convertview.findViewById(R.id.tv_Type_Visitor);
                tv_other_facility_visitor = (TextView) Convertview.findViewById(R.id.tv_other_facility_visitor);
                tv_Add_remarks_visitor = (TextView) Convertview.findViewById(R.id.tv_Add_remarks_visitor);
                tv_date = (TextView) Convertview.findViewById(R.id.tv_date_visitor);
                tv_FromDate = (TextView) Convertview.findViewById(R.id.tv_FromDate_visitor);
                tv_ToDate = (TextView) Convertview.findViewById(R.id.tv_ToDate_Visitor);
                tv_FromTime = (TextView) Convertview.findViewById(R.id.tv_FromTime_Visitor);
                tv_totalDays = (TextView) Convertview.findViewById(R.id.tv_totalDays_visitor);
                tv_reson = (TextView) Convertview.findViewById(R.id.tv_reson_visitor);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.tv_DocNo_visitor);
                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_date.setText(LB.getDocDate());
                // VisitorCount "0" shows only the named visitor; any other value appends it as
                // "And n Others". An empty company leaves out the bracketed company name.
                if (LB.getVisitorCount().equalsIgnoreCase("0")) {
                    if (LB.getVisitorCompany().equalsIgnoreCase(""))
                        tv_name.setText("Visitor Name : " + LB.getVisitorName());
                    else
                        tv_name.setText("Visitor Name : " + LB.getVisitorName() + " (" + LB.getVisitorCompany() + ")");
                }
                if (!LB.getVisitorCount().equalsIgnoreCase("0")) {
                    if (LB.getVisitorCompany().equalsIgnoreCase(""))
                        tv_name.setText("Visitor Name : " + LB.getVisitorName() + " And  " + LB.getVisitorCount() + "  Others");
                    else
                        tv_name.setText("Visitor Name : " + LB.getVisitorName() + " (" + LB.getVisitorCompany() + ")" + " And  " + LB.getVisitorCount() + "  Others");
                }
                tv_Mobile_visitor.setText("Visitor Mobile : " + LB.getVisitorMobile());
                tv_Person_visitor.setText("Visiting Person : " + LB.getVisitorPerson() + " (" + LB.getVisitorDept() + ")");
                tv_FromDate.setText("From Date : " + LB.getFromDate());
                tv_ToDate.setText("To Date : " + LB.getToDate());
                tv_FromTime.setText("Visit Time : " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
                tv_Type_Visitor.setText("Visit Type : " + LB.getVisitorType());
                tv_other_facility_visitor.setText("Other Facility : " + LB.getVisitorOtherFacility());
                tv_Add_remarks_visitor.setText("Additional Remarks : " + LB.getVisitorAddRemarks());
                tv_reson.setText("Visit Purpose - " + LB.getReason());

                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main_visitor);

                // sdf has no explicit locale, so the month abbreviation in ToDate is parsed in the
                // device's default locale. Today is formatted and parsed back with the same
                // pattern to drop the time of day. A visit whose ToDate is today therefore counts
                // as still open, and only earlier dates grey the row.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

                // ToDate must follow the dd-MMM-yyyy pattern for the past-visit check to run.
                try {

                    // visits that already ended are greyed out and can no longer be approved or rejected
                    if (sdf.parse(LB.getToDate()).compareTo(sdf.parse(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()))) < 0) {

                        layout_main.setBackgroundColor(Color.GRAY);
                        imageView_approve.setVisibility(View.GONE);
                        imageView_reject.setVisibility(View.GONE);
                    } else {
                        layout_main.setBackgroundColor(Color.WHITE);
                        imageView_approve.setVisibility(View.VISIBLE);
                        imageView_reject.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    // If the date cannot be parsed, the row keeps the background and button
                    // visibility its layout defines, so the approve and reject buttons are not
                    // hidden.
                    e.printStackTrace();
                }

                txt_history = (TextView) Convertview.findViewById(R.id.txt_history_visitor);
                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });
                // This runs after the past-visit grey, so a marked row shows its mark colour
                // instead of grey.
                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                // VR approve runs no period-lock check; the approval stands as soon as it is
                // toggled on.
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            String FromDate = list_ApproveDetails.get(SelectedPosition).getFromDate();
                            String ToDate = list_ApproveDetails.get(SelectedPosition).getToDate();
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            // VR reject asks for a remark straight away, with no lock check.
                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });
            } else if (SelectedLeaveType.equalsIgnoreCase("COF")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_coff, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                ImageView imageView_attch = (ImageView) Convertview.findViewById(R.id.leave_imgattch);
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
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
                tv_totalcpa = (TextView) Convertview.findViewById(R.id.tv_totalcpa);
                tv_totalcpa.setPaintFlags(tv_totalcpa.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // In the coff layout the employee-code view has the id tv_code1, not tv_code.
                tv_empCode = (TextView) Convertview.findViewById(R.id.tv_code1);
                tv_empCode.setText("EMP Code : " + LB.getEmpCode());

                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText(LB.getDocDate());
                tv_FromDate.setText("From Date : " + DateFormeter.StanderDateFormate(LB.getFromDate()));
                tv_ToDate.setText("To Date : " + DateFormeter.StanderDateFormate(LB.getToDate()));
                tv_FromTime.setText("From Time : " + DateFormeter.StanderTimeOnly(LB.getFromTime()));
                tv_ToTime.setText("To Time : " + DateFormeter.StanderTimeOnly(LB.getToTime()));
                tv_fullHalf.setText("Full/Half : " + LB.getFullHalf());
                tv_totalDays.setText("Total Days (" + LB.getTotDays() + ")");
                tv_reson.setText("Reason : " + LB.getReason());
                tv_totHours.setText("Total Hours : " + LB.getTotHours());
                tv_empcap = (TextView) Convertview.findViewById(R.id.tv_empcap);
                tv_empcap.setText("Min. Capacity : " + LB.getCapacity_Per() + "%");


                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });

                if (Integer.parseInt(LB.getCapacity_Per().toString()) > 0) {
                    tv_empcap.setTextColor(Color.parseColor("#00C200"));
                    tv_totalcpa.setVisibility(View.VISIBLE);
                    tv_totalcpa.setTextColor(Color.parseColor("#0069a9"));
                } else {
                    tv_totalcpa.setVisibility(View.GONE);
                    tv_empcap.setVisibility(View.GONE);
                }
                tv_totalcpa.setOnClickListener(new View.OnClickListener() {

                    int mId = position;

                    @Override
                    public void onClick(View v) {
                        String DocNoCpa = list_ApproveDetails.get(position).getDocNo().toString();
                        String DocSrNoCpa = list_ApproveDetails.get(position).getDocSrNo().toString();
                        new GetCapacityDetailsJson(DocNoCpa, DocSrNoCpa).execute();

                    }
                });
                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);

                            String FromDate = list_ApproveDetails.get(SelectedPosition).getFromDate();
                            String ToDate = list_ApproveDetails.get(SelectedPosition).getToDate();

                            String FrmDate = DateFormeter.StanderDateFormate(FromDate);
                            String ToDt = DateFormeter.StanderDateFormate(ToDate);

                            validatePeriodLockNew(FrmDate, ToDt, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();
                            } else {

                                String DocNoCpa = list_ApproveDetails.get(SelectedPosition).getDocNo();
                                String DocSrNoCpa = list_ApproveDetails.get(SelectedPosition).getDocSrNo();

                                // Same rule as LA: capacity is fetched only for Capacity_Per above
                                // zero, and the value must parse as a whole number.
                                if (Integer.parseInt(list_ApproveDetails.get(SelectedPosition).getCapacity_Per().toString()) > 0) {
                                    new GetCapacityJson(DocNoCpa, DocSrNoCpa).execute();
                                }
                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);
                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            String FrmDate = DateFormeter.StanderDateFormate(FromDate);
                            String ToDt = DateFormeter.StanderDateFormate(ToDate);
                            validatePeriodLockNew(FrmDate, ToDt, PLock, PeriodLock_FromDate, PeriodLock_ToDate);

                            if (!is_validatePeriodLock) {

                                list_ApproveDetails.get(position).setSelected("false");
                                list_ApproveDetails.get(position).setIsReject("false");
                                list_ApproveDetails.get(position).setIsApprove("false");
                                list_ApproveDetails.get(position).setApprove("0");
                                list_ApproveDetails.get(position).setReject("0");

                                adapter_listView_Approval.notifyDataSetChanged();

                            } else {

                                showRemarkDialog(position);
                            }
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                // Same attachment rule as LA: only "0" hides the icon.
                if (LB.getIsPhotoAvailable().equalsIgnoreCase("0")) {
                    imageView_attch.setVisibility(View.GONE);
                } else {
                    imageView_attch.setVisibility(View.VISIBLE);
                }

                imageView_attch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SELECTED_ROW = position;

                        Intent openImage = new Intent(mContext, Activity_CoffImageView.class);
                        openImage.putExtra("Id", String.valueOf(SELECTED_ROW));
                        openImage.putExtra("DocNo", list_ApproveDetails.get(SELECTED_ROW).getDocNo());
                        openImage.putExtra("EmpCode", list_ApproveDetails.get(SELECTED_ROW).getEmpCode());
                        openImage.putExtra("DocSrNo", list_ApproveDetails.get(SELECTED_ROW).getDocSrNo());
                        String DocDate = DateFormeter.StanderDateFormate(list_ApproveDetails.get(SELECTED_ROW).getDocDate());
                        openImage.putExtra("DocDate", DocDate);
                        openImage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(openImage);
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("OT")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_ot, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_AttendanceDate = (TextView) Convertview.findViewById(R.id.tv_AttendanceDate);
                tv_OTMinuts = (TextView) Convertview.findViewById(R.id.tv_OTMinuts);
                tv_OT_Pay_Percentage = (TextView) Convertview.findViewById(R.id.tv_OT_Pay_Percentage);
                tv_EmpCode = (TextView) Convertview.findViewById(R.id.tv_EmpCode);
                tv_intime = (TextView) Convertview.findViewById(R.id.tv_intime);
                tv_outtime = (TextView) Convertview.findViewById(R.id.tv_outtime);
                tv_osd_Intime = (TextView) Convertview.findViewById(R.id.tv_osd_Intime);
                tv_osd_outtime = (TextView) Convertview.findViewById(R.id.tv_osd_outtime);
                LinearLayout layout_osdinout = (LinearLayout) Convertview.findViewById(R.id.layout_osdinout);
                TextView txt_osdinout = (TextView) Convertview.findViewById(R.id.txt_osdinout);
                TextView txt_inout = (TextView) Convertview.findViewById(R.id.txt_inout);

                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                // OT and CERN rows show the attendance date DT in StanderDateFormate form; these
                // layouts have no document date line.
                tv_AttendanceDate.setText("Attend Date : " + DateFormeter.StanderDateFormate(LB.getDT()));
                tv_OTMinuts.setText("OT Minutes : " + LB.getOT_Minutes());
                tv_OT_Pay_Percentage.setText("OT Pay Percentage : " + LB.getOT_Pay_Percentage() + "%");
                tv_EmpCode.setText("Employee Code : " + LB.getEmpCode());
                tv_intime.setText("In Time : " + LB.getIn_Time());
                tv_outtime.setText("Out Time : " + LB.getOut_Time());
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);


                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // In OT rows the first arm is the one taken, unless SelectedLeaveType
                        // changes before the tap.
                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });

                // A value equal to this placeholder hides the OSD in-time. Either OSD time
                // matching it also hides the shared OSD heading, so the heading shows only when
                // both times are present.
                if (LB.getOSD_InTime().equalsIgnoreCase("1900-01-01T00:00:00+00:00")) {
                    tv_osd_Intime.setVisibility(View.GONE);
                    txt_osdinout.setVisibility(View.GONE);
                } else {
                    tv_osd_Intime.setText("OSD In Time : " + DateFormeter.Standerd_datefor_notification(LB.getOSD_InTime()));
                }
                if (LB.getOSD_OutTime().equalsIgnoreCase("1900-01-01T00:00:00+00:00")) {
                    tv_osd_outtime.setVisibility(View.GONE);
                    txt_osdinout.setVisibility(View.GONE);
                } else {
                    tv_osd_outtime.setText("OSD Out Time : " + DateFormeter.Standerd_datefor_notification(LB.getOSD_OutTime()));
                }
                // In and out times are compared in dd-MMM-yyyy HH:mm form, unlike the OSD times
                // above. Each one hides itself, and the shared heading, when it equals the
                // placeholder.
                if (LB.getIn_Time().equalsIgnoreCase("01-Jan-1900 00:00")) {
                    tv_intime.setVisibility(View.GONE);
                    txt_inout.setVisibility(View.GONE);
                }
                if (LB.getOut_Time().equalsIgnoreCase("01-Jan-1900 00:00")) {
                    tv_outtime.setVisibility(View.GONE);
                    txt_inout.setVisibility(View.GONE);
                }

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                // OT approve runs no lock check and sends no request; only the flags, icons and
                // save button change.
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            // OT reject opens the remark dialog straight away, with no lock check.
                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("CERN")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_cern, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                tv_name = (TextView) Convertview.findViewById(R.id.tv_name);
                tv_EmpCode = (TextView) Convertview.findViewById(R.id.tv_EmpCode);
                tv_AttendanceDate = (TextView) Convertview.findViewById(R.id.tv_AttendanceDate);
                tv_CoffMinutes = (TextView) Convertview.findViewById(R.id.tv_CoffMinutes);
                tv_CoffHours = (TextView) Convertview.findViewById(R.id.tv_CoffHours);
                tv_CoffDays = (TextView) Convertview.findViewById(R.id.tv_CoffDays);
                tv_Coff_Pay_Percentage = (TextView) Convertview.findViewById(R.id.tv_Coff_Pay_Percentage);
                tv_intime = (TextView) Convertview.findViewById(R.id.tv_intime);
                tv_outtime = (TextView) Convertview.findViewById(R.id.tv_outtime);
                tv_osd_Intime = (TextView) Convertview.findViewById(R.id.tv_osd_Intime);
                tv_osd_outtime = (TextView) Convertview.findViewById(R.id.tv_osd_outtime);
                tv_name.setText("EMP : " + LB.getEmpName());
                tv_EmpCode.setText("Employee Code : " + LB.getEmpCode() + "(" + LB.getEmpName() + ")");
                tv_AttendanceDate.setText("Attend Date : " + DateFormeter.StanderDateFormate(LB.getDT()));
                tv_CoffMinutes.setText("COFF Minutes : " + LB.getCOFF_Minutes());
                tv_CoffHours.setText("COFF Hours : " + LB.getCOFF_Hours());
                tv_CoffDays.setText("COFF Days : " + LB.getCoff_x0020_Days());
                tv_Coff_Pay_Percentage.setText("COFF Pay Percentage : " + LB.getCOFF_Pay_Percentage() + "%");
                tv_intime.setText("In Time : " + LB.getIn_Time());
                tv_outtime.setText("Out Time : " + LB.getOut_Time());
                TextView txt_inout = (TextView) Convertview.findViewById(R.id.txt_inout);
                TextView txt_osdinout = (TextView) Convertview.findViewById(R.id.txt_osdinout);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // In CERN rows the first arm is the one taken, so history is keyed on the
                        // attendance date DT.
                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }
                    }
                });

                // Same placeholder rule as OT: either missing OSD time hides the shared OSD
                // heading.
                if (LB.getOSD_InTime().equalsIgnoreCase("1900-01-01T00:00:00+00:00")) {
                    tv_osd_Intime.setVisibility(View.GONE);
                    txt_osdinout.setVisibility(View.GONE);
                } else {
                    tv_osd_Intime.setText("OSD In Time : " + DateFormeter.Standerd_datefor_notification(LB.getOSD_InTime()));
                }
                if (LB.getOSD_OutTime().equalsIgnoreCase("1900-01-01T00:00:00+00:00")) {
                    tv_osd_outtime.setVisibility(View.GONE);
                    txt_osdinout.setVisibility(View.GONE);
                } else {
                    tv_osd_outtime.setText("OSD Out Time : " + DateFormeter.Standerd_datefor_notification(LB.getOSD_OutTime()));
                }
                // Either placeholder in or out time hides the shared in/out heading.
                if (LB.getIn_Time().equalsIgnoreCase("01-Jan-1900 00:00")) {
                    tv_intime.setVisibility(View.GONE);
                    txt_inout.setVisibility(View.GONE);
                }
                if (LB.getOut_Time().equalsIgnoreCase("01-Jan-1900 00:00")) {
                    tv_outtime.setVisibility(View.GONE);
                    txt_inout.setVisibility(View.GONE);
                }

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                // CERN approve, like OT, only toggles the flags, with no lock check.
                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            // CERN reject asks for a remark straight away, with no lock check.
                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("LOA")) {

                Convertview = mInflater.inflate(
                        R.layout.listitem_approve_loa, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);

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
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_LoanType.setText("Loan Type : " + LB.getLoan_Desc());
                tv_Loan_Description.setText("Loan Description : " + LB.getLoan_Desc());
                tv_LoanAmount.setText("Loan Amount : " + LB.getLoan_Amount());
                tv_LoanEMI.setText("Loan EMI : " + LB.getLoan_EMI());
                tv_LoanPurpose.setText("Loan Purpose : " + LB.getLoan_Purpose());
                tv_EMI_StartDate.setText("EMI Start Date : " + DateFormeter.StanderDateFormate(LB.getEMI_Start_Date()));
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);

                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            // LOA, EXP and TRV withdraw to the white colour resource, while MP,
                            // SC, OSD, VR, COF, OT and CERN parse a literal white and LA uses
                            // theme_icons.
                            layout_main.setBackgroundResource(R.color.white);

                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);
                            // Loan_Amount must be numeric, since Double.parseDouble throws
                            // NumberFormatException on an empty or non-numeric string. The format
                            // uses the device locale with no grouping and drops a zero fraction:
                            // 25000.0 becomes "25000", 1234.5 becomes "1234.5" (or "1234,5" in a
                            // locale with a decimal comma), and 10.12345 is cut to three places as
                            // "10.123".
                            CLAIM_AMOUNT = adjustmentFormat.format(Double.parseDouble(list_ApproveDetails.get(position).getLoan_Amount())).toString();

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            // CLAIM_AMOUNT is set just before this call. LOA approve skips the
                            // period-lock check and goes straight to the amount dialog.
                            ShowExpamountDialog("");
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundResource(R.color.white);
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("EXP")) {

                Convertview = mInflater.inflate(
                        R.layout.list_approve_expense, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                tv_name = (TextView) Convertview.findViewById(R.id.exp_name);
                tv_date = (TextView) Convertview.findViewById(R.id.exp_date);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.exp_DocNo);
                tv_empCode = (TextView) Convertview.findViewById(R.id.exp_code);
                txt_amount = (TextView) Convertview.findViewById(R.id.exp_Amount);
                txt_exptype = (TextView) Convertview.findViewById(R.id.exp_exptype);
                txt_location = (TextView) Convertview.findViewById(R.id.exp_location);
                img_attch = (ImageView) Convertview.findViewById(R.id.exp_imgattch);
                tv_FromDate = (TextView) Convertview.findViewById(R.id.exp_FromDate);
                tv_ToDate = (TextView) Convertview.findViewById(R.id.exp_ToDate);
                tv_FromDate.setText("From Date : " + DateFormeter.StanderDateFormate(LB.getFromDate()));
                tv_ToDate.setText("To Date : " + DateFormeter.StanderDateFormate(LB.getToDate()));
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText("Date : " + DateFormeter.StanderDateFormate(LB.getDocDate()));
                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_empCode.setText("    " + LB.getEmpCode());
                txt_amount.setText("Amount : " + LB.getAmount());
                txt_exptype.setText("Exp.Type : " + LB.getExpType_Name());
                txt_location.setText("Location : " + LB.getLocation());
                tv_Activity = (TextView) Convertview.findViewById(R.id.exp_Activity);
                tv_Project = (TextView) Convertview.findViewById(R.id.exp_Project);
                tv_Activity.setText("Activity : " + LB.getActivityName());
                tv_Project.setText("Project : " + LB.getProjectName());
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                layout_travel_mode = (LinearLayout) Convertview.findViewById(R.id.layout_travel_mode);
                HotelName = (TextView) Convertview.findViewById(R.id.HotelName);
                HotelName.setText("HotelName : " + LB.getHotelName());
                NoOfDays = (TextView) Convertview.findViewById(R.id.NoOfDays);
                NoOfDays.setText("Days : " + LB.getNoOfDays());
                NoOfNights = (TextView) Convertview.findViewById(R.id.NoOfNights);
                NoOfNights.setText("Nights : " + LB.getNoOfNights());
                Travel_Mode = (TextView) Convertview.findViewById(R.id.Travel_Mode);
                Travel_Mode.setText("Travel BY : " + LB.getTravelMode_Name());
                NoOfPerson = (TextView) Convertview.findViewById(R.id.NoOfPerson);
                NoOfPerson.setText("Persons : " + LB.getNoOfPerson());
                TextView line_mode = (TextView) Convertview.findViewById(R.id.line_mode);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);
                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }

                    }
                });
                TextView txt_additionalinfo = (TextView) Convertview.findViewById(R.id.txt_additionalinfo);
                txt_additionalinfo.setText("Additional Info. : " + LB.getReason());

                // Travel and other expenses hide the hotel, days, nights and persons block and
                // show the travel mode instead. Every other expense type shows the block and hides
                // the mode. The match ignores case.
                if (LB.getExpType_Name().equalsIgnoreCase("travel") || LB.getExpType_Name().equalsIgnoreCase("other")) {
                    layout_travel_mode.setVisibility(View.GONE);
                    line_mode.setVisibility(View.GONE);
                    Travel_Mode.setVisibility(View.VISIBLE);

                } else {
                    layout_travel_mode.setVisibility(View.VISIBLE);
                    line_mode.setVisibility(View.VISIBLE);
                    Travel_Mode.setVisibility(View.GONE);

                }

                if (LB.getIsPhotoAvailable().equalsIgnoreCase("0")) {
                    img_attch.setVisibility(View.GONE);
                } else {
                    img_attch.setVisibility(View.VISIBLE);
                }

                // EXP reads the mark from LB, which during binding is this same row.
                if ((LB.getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((LB.getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }
                img_attch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SELECTED_ROW = position;
                        Intent openImage = new Intent(mContext, Activity_Expense_ViewImage.class);
                        openImage.putExtra("Id", String.valueOf(SELECTED_ROW));
                        openImage.putExtra("DocNo", list_ApproveDetails.get(SELECTED_ROW).getDocNo());
                        openImage.putExtra("DocSrNo", list_ApproveDetails.get(SELECTED_ROW).getDocSrNo());
                        // The expense viewer gets DocDate exactly as received, plus the attachment
                        // extension. The employee code goes under the key EmpNo, not EmpCode.
                        openImage.putExtra("DocDate", list_ApproveDetails.get(SELECTED_ROW).getDocDate());
                        openImage.putExtra("EmpNo", list_ApproveDetails.get(SELECTED_ROW).getEmpCode());
                        openImage.putExtra("Ext", list_ApproveDetails.get(SELECTED_ROW).getAttachment_Extention());
                        openImage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(openImage);
                    }
                });

                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundResource(R.color.white);
                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            // Amount must be numeric or Double.parseDouble throws. It is formatted
                            // the same way as the loan amount, so 1500.00 becomes "1500" with no
                            // thousands separator.
                            CLAIM_AMOUNT = adjustmentFormat.format(Double.parseDouble(list_ApproveDetails.get(position).getAmount())).toString();

                            ShowExpamountDialog("");
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundResource(R.color.white);
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

            } else if (SelectedLeaveType.equalsIgnoreCase("TRV")) {

                Convertview = mInflater.inflate(
                        R.layout.list_approve_travel, null);

                final ImageView imageView_approve = (ImageView) Convertview.findViewById(R.id.imageView_approve);
                final ImageView imageView_reject = (ImageView) Convertview.findViewById(R.id.imageView_reject);
                tv_name = (TextView) Convertview.findViewById(R.id.exp_name);
                tv_date = (TextView) Convertview.findViewById(R.id.exp_date);
                tv_DocNo = (TextView) Convertview.findViewById(R.id.exp_DocNo);
                tv_empCode = (TextView) Convertview.findViewById(R.id.exp_code);
                txt_amount = (TextView) Convertview.findViewById(R.id.exp_Amount);
                txt_exptype = (TextView) Convertview.findViewById(R.id.exp_exptype);
                txt_location = (TextView) Convertview.findViewById(R.id.exp_location);
                img_attch = (ImageView) Convertview.findViewById(R.id.exp_imgattch);
                tv_FromDate = (TextView) Convertview.findViewById(R.id.exp_FromDate);
                tv_ToDate = (TextView) Convertview.findViewById(R.id.exp_ToDate);
                tv_FromDate.setText("From Date : " + DateFormeter.StanderDateFormate(LB.getFromDate()));
                tv_ToDate.setText("To Date : " + DateFormeter.StanderDateFormate(LB.getToDate()));
                tv_name.setText("EMP : " + LB.getEmpName() + "(" + LB.getEmpCode() + ")");
                tv_date.setText("Date : " + DateFormeter.StanderDateFormate(LB.getDocDate()));
                tv_DocNo.setText("Application No : " + LB.getDocNo());
                tv_empCode.setText("    " + LB.getEmpCode());
                txt_amount.setText("Amount : " + LB.getAmount());
                txt_location.setText("Place : " + LB.getLocation());
                layout_main = (LinearLayout) Convertview.findViewById(R.id.layout_main);
                layout_travel_mode = (LinearLayout) Convertview.findViewById(R.id.layout_travel_mode);
                layout_activity_detail = (LinearLayout) Convertview.findViewById(R.id.layout_activity_detail);
                Travel_Mode = (TextView) Convertview.findViewById(R.id.Travel_Mode);
                Travel_Mode.setText("Travel BY : " + LB.getTravelMode_Name());
                NoOfPerson = (TextView) Convertview.findViewById(R.id.NoOfPerson);
                // The NoOfPerson view is reused here under a Remarks label.
                NoOfPerson.setText("Remarks : " + LB.getNoOfPerson());
                TextView line_mode = (TextView) Convertview.findViewById(R.id.line_mode);
                txt_history = (TextView) Convertview.findViewById(R.id.txt_history);
                TextView txt_additionalinfo = (TextView) Convertview.findViewById(R.id.txt_additionalinfo);

                // The travel layout uses the same ids as the expense layout. The expense-only
                // parts are hidden here, including the attachment icon, so TRV rows never open an
                // attachment.
                layout_travel_mode.setVisibility(View.GONE);
                layout_activity_detail.setVisibility(View.GONE);
                txt_exptype.setVisibility(View.GONE);
                img_attch.setVisibility(View.GONE);

                txt_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (SelectedLeaveType.equalsIgnoreCase("OT") || SelectedLeaveType.equalsIgnoreCase("CERN")) {

                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDT(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();

                        } else {
                            new getApprovalHistoryJson(SelectedLeaveType, list_ApproveDetails.get(position).getDocNo(), list_ApproveDetails.get(position).getDocSrNo(), list_ApproveDetails.get(position).getDocDate(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String()).execute();
                        }
                    }
                });

                // For TRV the additional-info line shows Purpose, where EXP shows Reason.
                txt_additionalinfo.setText("Purpose. : " + LB.getPurpose());

                if ((list_ApproveDetails.get(position).getApprove()).equalsIgnoreCase("1")) {
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    layout_main.setBackgroundResource(R.color.lightgreen);
                } else if ((list_ApproveDetails.get(position).getReject()).equalsIgnoreCase("1")) {
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    layout_main.setBackgroundResource(R.color.mistyrose);
                }

                imageView_approve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        list_ApproveDetails.get(position).setIsReject("false");
                        button_save_punching.setVisibility(View.VISIBLE);
                        imageView_reject.setImageResource(R.drawable.unselect_reject);

                        if ((list_ApproveDetails.get(position).getIsApprove()).equalsIgnoreCase("true")) {
                            imageView_approve.setImageResource(R.drawable.unselect_approve);
                            list_ApproveDetails.get(position).setIsApprove("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("false");
                            layout_main.setBackgroundResource(R.color.white);
                        } else {

                            imageView_approve.setImageResource(R.drawable.icon_approve_64);
                            list_ApproveDetails.get(position).setIsApprove("true");
                            list_ApproveDetails.get(position).setApprove("1");
                            list_ApproveDetails.get(position).setReject("0");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.lightgreen);

                            NumberFormat adjustmentFormat = NumberFormat.getInstance();
                            adjustmentFormat.setGroupingUsed(false);
                            adjustmentFormat.setMinimumFractionDigits(0);

                            String FromDate = list_ApproveDetails.get(position).getFromDate();
                            String ToDate = list_ApproveDetails.get(position).getToDate();

                            // Same rule as EXP: Amount must parse as a double, and it is formatted
                            // without grouping before the amount dialog opens.
                            CLAIM_AMOUNT = adjustmentFormat.format(Double.parseDouble(list_ApproveDetails.get(position).getAmount())).toString();
                            ShowExpamountDialog("");
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });

                imageView_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SelectedPosition = position;
                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        button_save_punching.setVisibility(View.VISIBLE);
                        list_ApproveDetails.get(position).setIsApprove("false");

                        if ((list_ApproveDetails.get(position).getIsReject()).equalsIgnoreCase("true")) {
                            imageView_reject.setImageResource(R.drawable.unselect_reject);
                            list_ApproveDetails.get(position).setIsReject("false");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("0");
                            layout_main.setBackgroundResource(R.color.white);
                            list_ApproveDetails.get(position).setSelected("false");


                        } else {

                            imageView_reject.setImageResource(R.drawable.icon_reject_64);
                            list_ApproveDetails.get(position).setIsReject("true");
                            list_ApproveDetails.get(position).setApprove("0");
                            list_ApproveDetails.get(position).setReject("1");
                            list_ApproveDetails.get(position).setSelected("true");
                            layout_main.setBackgroundResource(R.color.mistyrose);

                            showRemarkDialog(position);
                        }
                        adapter_listView_Approval.notifyDataSetChanged();
                    }
                });
            }

            // rows of delegated requests show who delegated them
            if (LB.getDelegate_Ind().equalsIgnoreCase("1")) {
                // Every layout a branch can inflate must contain tv_DeligatedBy; otherwise
                // findViewById returns null and setText throws for delegated rows.
                tv_DeligatedBy = (TextView) Convertview.findViewById(R.id.tv_DeligatedBy);
                layotu_Deligated_By.setVisibility(View.VISIBLE);
                tv_DeligatedBy.setText(LB.getDelegate_ByName());
                // The delegate colour goes on the row root, Convertview, not on layout_main.
                Convertview.setBackgroundColor(Color.parseColor("#ffffb2"));

            } else {

                layotu_Deligated_By.setVisibility(View.GONE);
            }

            return Convertview;
        }
    }
}
