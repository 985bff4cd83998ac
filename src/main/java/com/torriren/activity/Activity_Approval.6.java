package com.torriren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torriren.adapter.ApproveDetails;
import com.torriren.bean.Epunch_Approval_Bean;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Screen listing punch entries for approval or rejection, with a search filter. The save button
 * appears once any row's approve or reject state is toggled.
 */
public class Activity_Approval extends Activity implements View.OnClickListener {

    /**
     * Row click handlers refresh through this field rather than through their own adapter, so it
     * must hold the adapter that backs the visible list.
     */
    protected AdapterEpunchApproval epunchAdapter;
    /**
     * Must be assigned before a row's approve or reject icon is tapped, since both handlers make
     * it visible.
     */
    public Button button_save_punching;

    private ArrayList<ApproveDetails> list_ApproveDetails = new ArrayList<ApproveDetails>();

    /**
     * Approval state lives on the beans themselves. Filtering only changes which beans are listed,
     * so a toggle made while filtered stays on the shared bean after the filter is cleared.
     */
    public class AdapterEpunchApproval extends BaseAdapter implements Filterable {


        private Context context;
        private ArrayList<Epunch_Approval_Bean> list;
        private ArrayList<Epunch_Approval_Bean> FiltermovieItems;
        private Epunch_Approval_Bean EAB;
        private TextView textView_location;

        public AdapterEpunchApproval(Context mContext, ArrayList<Epunch_Approval_Bean> mList) {
            context = mContext;
            list = mList;
            // Both fields start as the same list. The filter later replaces list with a new
            // filtered list, while FiltermovieItems keeps the full set, so every search runs
            // against all entries.
            FiltermovieItems = mList;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View listitemview = null;

            LayoutInflater Linf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call, so each row's colours and icons are rebuilt
            // from bean state alone.
            listitemview = Linf.inflate(R.layout.listitem_new_epunch, null);

            final TextView color_indicatore = (TextView) listitemview.findViewById(R.id.color_indicatore);
            TextView txt_empname = (TextView) listitemview.findViewById(R.id.txt_empname);
            textView_location = (TextView) listitemview.findViewById(R.id.txt_location);
            TextView txt_punchdate = (TextView) listitemview.findViewById(R.id.txt_punchdate);

            final ImageView image_emp = (ImageView) listitemview.findViewById(R.id.image_emp);
            final ImageView imageView_approve = (ImageView) listitemview.findViewById(R.id.imageView_approve);
            final ImageView imageView_reject = (ImageView) listitemview.findViewById(R.id.imageView_reject);
            final TextView txt_in_out = (TextView) listitemview.findViewById(R.id.txt_in_out);
            LinearLayout layout_faceimg = (LinearLayout) listitemview.findViewById(R.id.layout_faceimg);
            final LinearLayout layout_main = (LinearLayout) listitemview.findViewById(R.id.layout_main);

            // This field is overwritten by each row bound. The click handlers therefore read
            // list.get(position) instead, which returns the bean for their own row.
            EAB = list.get(position);


            // Any punch type other than "IN" (in any case) is shown as OUT.
            if (EAB.getPunch_Type().equalsIgnoreCase("IN")) {
                color_indicatore.setBackgroundColor(Color.parseColor("#255083"));
                txt_in_out.setTextColor(Color.parseColor("#255083"));
                txt_in_out.setText(" IN ");
            } else {
                color_indicatore.setBackgroundColor(Color.parseColor("#ee4000"));
                txt_in_out.setTextColor(Color.parseColor("#ee4000"));
                txt_in_out.setText(" OUT ");
            }

            txt_empname.setText(EAB.getEmpName() + " (" + EAB.getEmpCode() + ")");
            textView_location.setText(EAB.getLocation());
            txt_punchdate.setText(EAB.getPunch_Time());

            if (EAB.getBitmap() != null) {
                image_emp.setImageBitmap(EAB.getBitmap());
            }
            // This check is case-sensitive, unlike the approve and reject flags below. Only the
            // exact value "1" shows the photo area.
            if (EAB.getPhoto_Availalbe().equals("1")) {
                image_emp.setVisibility(View.VISIBLE);
                layout_faceimg.setVisibility(View.VISIBLE);
            } else {
                image_emp.setVisibility(View.GONE);
                layout_faceimg.setVisibility(View.GONE);
            }

            /*****************check approve and reject********************/

            if (EAB.getIsApprove().equalsIgnoreCase("1")) {
                imageView_approve.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_approve_64));
                layout_main.setBackgroundResource(R.color.lightgreen);
                color_indicatore.setBackgroundResource(R.color.green);
            } else if (EAB.getIsReject().equalsIgnoreCase("1")) {
                imageView_reject.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_reject_64));
                layout_main.setBackgroundResource(R.color.mistyrose);
                color_indicatore.setBackgroundResource(R.color.red);
            }

            image_emp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // No bitmap yet means the photo is fetched for this position on demand. Once a
                    // bitmap is present, a tap opens it full-size instead.
                    if (list.get(position).getBitmap() == null) {
                        if (list.get(position).getPhoto_Availalbe().equalsIgnoreCase("1")) {
                            new GetEpunchEmpPhoto(list.get(position).getEmpCode(), list.get(position).getDocDate(), list.get(position).getPunch_Type(), position).execute();
                        }
                    } else {
                        Bitmap bmp = list.get(position).getBitmap();
                        ByteBuffer buffer = ByteBuffer.allocate(bmp.getByteCount());
                        bmp.copyPixelsToBuffer(buffer);
                        buffer.array();

                        ByteArrayOutputStream bytearraystream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect. The bytes
                        // reach the viewer through the "IMG_BYTE" extra.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, bytearraystream);
                        byte[] toByteArray = bytearraystream.toByteArray();

                        Intent in = new Intent(context, PinalImageView.class);
                        in.putExtra("IMG_BYTE", toByteArray);
                        context.startActivity(in);

                    }

                }
            });

            imageView_approve.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    // Choosing approve always clears any reject choice and its remark first.
                    list.get(position).setIsReject("false");
                    button_save_punching.setVisibility(View.VISIBLE);
                    imageView_reject.setImageResource(R.drawable.unselect_reject);
                    list.get(position).setApproval_Remark("");

                    // Tapping approve on an approved row toggles it back to undecided, clearing
                    // both flags.
                    if (list.get(position).getIsApprove().equalsIgnoreCase("1")) {
                        imageView_approve.setImageResource(R.drawable.unselect_approve);
                        list.get(position).setSelected("false");
                        list.get(position).setIsApprove("0");
                        list.get(position).setIsReject("0");
                        layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                        // These immediate colours are replaced when notifyDataSetChanged rebinds
                        // the row from the bean's flags.
                        color_indicatore.setBackgroundColor(Color.parseColor("#255083"));
                    } else {
                        imageView_approve.setImageResource(R.drawable.icon_approve_64);
                        list.get(position).setSelected("true");
                        list.get(position).setIsApprove("1");
                        list.get(position).setIsReject("0");
                        layout_main.setBackgroundResource(R.color.lightgreen);
                    }

                    epunchAdapter.notifyDataSetChanged();
                }
            });

            imageView_reject.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    imageView_approve.setImageResource(R.drawable.unselect_approve);
                    button_save_punching.setVisibility(View.VISIBLE);

                    // Tapping reject on a rejected row returns it to undecided and drops the
                    // remark.
                    if (list.get(position).getIsReject().equalsIgnoreCase("1")) {
                        imageView_reject.setImageResource(R.drawable.unselect_reject);
                        list.get(position).setIsReject("false");
                        layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                        color_indicatore.setBackgroundColor(Color.parseColor("#255083"));
                        list.get(position).setSelected("false");
                        list.get(position).setApproval_Remark("");
                        list.get(position).setIsApprove("0");
                        list.get(position).setIsReject("0");
                    } else {
                        imageView_reject.setImageResource(R.drawable.icon_reject_64);
                        list.get(position).setIsReject("true");
                        list.get(position).setSelected("true");
                        list.get(position).setIsApprove("0");
                        list.get(position).setIsReject("1");
                        layout_main.setBackgroundResource(R.color.mistyrose);
                        // A new rejection asks for a remark for this row. The flags are already
                        // set before the dialog opens.
                        showRemarkDialogep(position);
                    }

                    epunchAdapter.notifyDataSetChanged();
                }
            });


            return listitemview;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {
                    // Positions used by getCount, getItem and the click handlers now refer to this
                    // filtered list, not the full one.
                    list = (ArrayList<Epunch_Approval_Bean>) results.values;
                    notifyDataSetChanged();
                }


                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // The match is a case-insensitive substring test on getConcaratString. An
                    // empty constraint matches every entry, because contains("") is true. For
                    // example, "ra" matches "Ravi (E102)".
                    constraint = constraint.toString().toLowerCase();
                    FilterResults result = new FilterResults();
                    ArrayList<Epunch_Approval_Bean> oldItems = new ArrayList<>();
                    for (int i = 0; i < FiltermovieItems.size(); i++) {
                        if (constraint != null || constraint.length() > 0) {
                            Epunch_Approval_Bean movieItem = FiltermovieItems.get(i);
                            if (FiltermovieItems.get(i).getConcaratString()
                                    .toString().toLowerCase().contains(constraint)) {
                                // The same bean objects are added, not copies, so edits made in
                                // the filtered view reach the full list.
                                oldItems.add(movieItem);

                            }
                        }
                    }
                    result.values = oldItems;
                    result.count = oldItems.size();
                    return result;
                }
            };
            return filter;
        }

    }

    private class Adapter_Approve extends BaseAdapter {
        private Context mContext;

        private String Flag_LeaveType;

        private ArrayList<ApproveDetails> mList = new ArrayList<ApproveDetails>();

        private TextView tv_empcap, tv_empCode, tv_fromDate;
        private TextView tv_fullHalf, tv_intime, tv_leaveType, tv_name;
        private TextView tv_outtime, tv_toDate, tv_totHours, tv_date;
        private TextView tv_totalDays, tv_reson, tv_fromtime, tv_totalcpa;
        private TextView tv_totime, tv_PunchType, tv_PunchTime, tv_PunchDate, tv_OTMinuts;
        private TextView tv_OT_Pay_Percentage, tv_osd_outtime, tv_osd_Intime;
        private TextView txt_exptype, txt_amount, txt_noofprsn, txt_location, tv_OSDType, tv_Project, tv_Activity;
        private TextView HotelName, NoOfNights, NoOfDays, NoOfPerson, Travel_Mode;
        private TextView txt_history, tv_DeligatedBy;

        private int SELECTED_ROW = 0;
        private LinearLayout layout_activity_detail, layout_travel_mode, layotu_Deligated_By;
        private ApproveDetails LB;
        private View Convertview;

        private TextView tv_shif_Req_Date, tv_shif_in_Date, tv_ChangShift, tv_ShShift, tv_FullHalf, tv_AttendanceDate, tv_In_Time, tv_Out_Time;

        private TextView tv_CoffDays, tv_CoffHours, tv_CoffMinutes, tv_Coff_Pay_Percentage;

        //Mobile Punch Visitor
        private TextView tv_Person_visitor, tv_Type_Visitor, tv_other_facility_visitor, tv_Mobile_visitor, tv_Add_remarks_visitor;
        private LinearLayout layout_main;

        // Loan Predeposite
        private TextView tv_EmpCode, tv_LoanType, tv_LoanPurpose, tv_FromDate, tv_ToDate, tv_FromTime, tv_ToTime, tv_DocNo;
        private TextView tv_LoanAmount, tv_LoanEMI, tv_EMI_StartDate, tv_Loan_Description;

        private LinearLayout layotu_Time, layotu_cpacity;
        private ImageView img_attch;


        public Adapter_Approve(Context mContext, ArrayList<ApproveDetails> mList, String Flag_LeaveType) {
            this.mContext = mContext;
            this.mList = mList;
            this.Flag_LeaveType = Flag_LeaveType;


        }

        @Override
        public int getCount() {
            // Count and items come from the activity's list_ApproveDetails, not from the mList
            // passed to the constructor.
            return list_ApproveDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return list_ApproveDetails.get(position);
        }

    }
}
