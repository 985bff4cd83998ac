/*
 * Binds BeanVisitor records to rows of listitem_visitor_history, showing the application number,
 * visitor details, dates, visit time, type, purpose, visiting person, department, creation time,
 * status and remarks. getView reuses or inflates a row, looks up its TextViews, and fills them
 * from the record at the given position. Only the from, to and created-on values are formatted
 * through DateFormeter. The status text is reset to its original colors, saved under a keyed tag,
 * and then colored by the status value.
 */
package com.torriren.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.activity.R;
import com.torriren.support.DateFormeter;
import com.torriren.utill.BeanVisitor;

import java.util.ArrayList;
import java.util.List;

public class HistoryVisitoradapter extends BaseAdapter {
    private Context activity;
    private LayoutInflater inflater;
    /**
     * After construction this refers to the caller's list. getCount and getView read it directly,
     * so the adapter follows later changes the caller makes to it.
     */
    private List<BeanVisitor> movieItems = new ArrayList<BeanVisitor>();
    private BeanVisitor bsc;
    private TextView Visitor_OSDAppNo, Visitor_Status, Visitor_FromDate, Visitor_ToDate, Visitor_DateRange,
            Visitor_VisitTime, Visitor_VisitType, Visitor_VisitPurpose, Visitor_VisitingPerson,
            Visitor_Department, Visitor_Createdon, Visitor_ApproverRemark, Visitor_VisitorName,
            Visitor_VisitorMobileNo, Visitor_VisitorCompany, Visitor_Other_facility,
            Visitor_Add_Remarks;


    public HistoryVisitoradapter(Context activity, List<BeanVisitor> movieItems) {
        this.activity = activity;
        this.movieItems = movieItems;
    }

    @Override
    public int getCount() {
        return movieItems.size();
    }

    @Override
    public Object getItem(int location) {
        return movieItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is obtained from the context once, on the first call, and reused for every
        // later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listitem_visitor_history, null);

        // A shared field that is overwritten on each call; it describes only the row currently
        // being bound.
        bsc = movieItems.get(position);

        Visitor_OSDAppNo = (TextView) convertView.findViewById(R.id.Visitor_OSDAppNo);
        Visitor_DateRange = (TextView) convertView.findViewById(R.id.Visitor_DateRange);
        Visitor_VisitorMobileNo = (TextView) convertView.findViewById(R.id.Visitor_VisitorMobileNo);
        Visitor_VisitorName = (TextView) convertView.findViewById(R.id.Visitor_VisitorName);
        Visitor_FromDate = (TextView) convertView.findViewById(R.id.Visitor_FromDate);
        Visitor_ToDate = (TextView) convertView.findViewById(R.id.Visitor_ToDate);
        Visitor_VisitTime = (TextView) convertView.findViewById(R.id.Visitor_VisitTime);
        Visitor_VisitorCompany = (TextView) convertView.findViewById(R.id.Visitor_VisitorCompany);
        Visitor_VisitType = (TextView) convertView.findViewById(R.id.Visitor_VisitType);
        Visitor_VisitPurpose = (TextView) convertView.findViewById(R.id.Visitor_VisitPurpose);
        Visitor_VisitingPerson = (TextView) convertView.findViewById(R.id.Visitor_VisitingPerson);
        Visitor_Department = (TextView) convertView.findViewById(R.id.Visitor_Department);
        Visitor_Createdon = (TextView) convertView.findViewById(R.id.Visitor_Createdon);
        Visitor_Status = (TextView) convertView.findViewById(R.id.Visitor_Status);
        Visitor_ApproverRemark = (TextView) convertView.findViewById(R.id.Visitor_ApproverRemark);
        Visitor_Other_facility = (TextView) convertView.findViewById(R.id.Visitor_Other_facility);
        Visitor_Add_Remarks = (TextView) convertView.findViewById(R.id.Visitor_Add_Remarks);

        Visitor_OSDAppNo.setText(bsc.getOSDAppNo());
        // The date range and visit time are shown as given, without DateFormeter formatting,
        // unlike the from and to dates below.
        Visitor_DateRange.setText(bsc.getDateRange());
        Visitor_VisitorMobileNo.setText(bsc.getVisitorMobileNo());
        Visitor_VisitorName.setText(bsc.getVisitorName());
        Visitor_FromDate.setText(DateFormeter.StanderDateFormate(bsc.getFromDate()));
        Visitor_ToDate.setText(DateFormeter.StanderDateFormate(bsc.getToDate()));
        Visitor_VisitTime.setText(bsc.getVisitTime());
        Visitor_VisitorCompany.setText(bsc.getVisitorCompany());
        Visitor_VisitType.setText(bsc.getVisitType());
        Visitor_VisitPurpose.setText(bsc.getVisitPurpose());
        Visitor_VisitingPerson.setText(bsc.getVisitingPerson());
        Visitor_Department.setText(bsc.getDepartment());
        Visitor_Createdon.setText(DateFormeter.StanderDateTimeFormate(bsc.getCreatedon()));
        Visitor_Status.setText(bsc.getStatus());
        Visitor_ApproverRemark.setText(bsc.getApproverRemark());
        Visitor_Other_facility.setText(bsc.getOtherFacility());
        Visitor_Add_Remarks.setText(bsc.getAddRemarks());

        // The default colors are saved the first time this view is bound, before any status color
        // is set. They are stored under a key equal to the status view's id, so the plain tag
        // stays free.
        if (Visitor_Status.getTag(R.id.Visitor_Status) == null) {
            Visitor_Status.setTag(R.id.Visitor_Status, Visitor_Status.getTextColors());
        }
        // Restoring the defaults first matters because rows are recycled: a view last used for a
        // Rejected record would otherwise keep that color for a record with another status.
        // getStatus must not return null, since equalsIgnoreCase is called on it.
        Visitor_Status.setTextColor((ColorStateList) Visitor_Status.getTag(R.id.Visitor_Status));
        if (bsc.getStatus().equalsIgnoreCase("Approved")) {
            Visitor_Status.setTextColor(Color.parseColor("#169190"));
        }
        if (bsc.getStatus().equalsIgnoreCase("Cancelled")) {
            Visitor_Status.setTextColor(Color.parseColor("#d4444a"));
        }
        if (bsc.getStatus().equalsIgnoreCase("Rejected")) {
            Visitor_Status.setTextColor(Color.parseColor("#d4444a"));
        }

        return convertView;
    }


}
