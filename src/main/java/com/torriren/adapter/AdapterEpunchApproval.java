/*
 * Backs the e-punch approval list, where each row shows one employee punch and lets the user mark
 * it approved or rejected. getView builds a row from an Epunch_Approval_Bean. The approve and
 * reject icons flip string flags on that bean and reveal the save button of the hosting
 * Activity_Approval, so the context must be that activity. Rejecting, or picking from the popup
 * menu, opens a remark dialog that stores the remark on the bean. The filter narrows the shown
 * list by substring search over the full set, and background tasks decode a row's Base64 photo
 * onto its bean.
 */
package com.torriren.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.activity.Activity_Approval;
import com.torriren.activity.R;
import com.torriren.bean.Epunch_Approval_Bean;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.util.ArrayList;
import java.util.List;

public class AdapterEpunchApproval extends BaseAdapter implements Filterable {

    /**
     * Used to inflate rows and build dialogs, and cast to Activity_Approval in the click handlers
     * to reach its save button.
     */
    private Context context;
    /**
     * Rows currently shown; publishResults swaps in a filtered list, and every position handled in
     * this class indexes this list.
     */
    private ArrayList<Epunch_Approval_Bean> list;
    /**
     * Bean of the row most recently bound by getView; the click handlers look their bean up by
     * position instead, since this field moves on to later rows.
     */
    private Epunch_Approval_Bean EAB;

    //For Searching Logic
    private ArrayList<Epunch_Approval_Bean> FiltermovieItems;

    //UI Element
    private TextView textView_location;
    /**
     * list and FiltermovieItems start as the same object; the filter always searches
     * FiltermovieItems, so each new query runs against the full set rather than the previous
     * result.
     */
    public AdapterEpunchApproval(Context context, ArrayList<Epunch_Approval_Bean> refresh_listOfEpunch) {
        this.context = context;
        this.list = refresh_listOfEpunch;
        this.FiltermovieItems = refresh_listOfEpunch;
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

    /**
     * Inflates a fresh row on every call without reusing convertView, so the row's look is rebuilt
     * from the bean each time: colours and icons come from Punch_Type and ApprovedOrReject, while
     * the IsApprove and IsReject flags set by the icon taps are not read here.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.listitem_new_epunch, null);

        //UI Element
        final TextView indicator = (TextView) view.findViewById(R.id.color_indicatore);
        final TextView txt_empname = (TextView) view.findViewById(R.id.txt_empname);
        textView_location = (TextView) view.findViewById(R.id.txt_location);
        final TextView txt_punchdate = (TextView) view.findViewById(R.id.txt_punchdate);
        ImageView image_emp = (ImageView) view.findViewById(R.id.image_emp);
        final ImageView imageView_approve = (ImageView) view.findViewById(R.id.imageView_approve);
        final ImageView imageView_reject = (ImageView) view.findViewById(R.id.imageView_reject);
        TextView punch_status = (TextView) view.findViewById(R.id.txt_in_out);
        final LinearLayout layout_main = (LinearLayout) view.findViewById(R.id.layout_main);

        EAB =   list.get(position);

        //In Out Punching Indicator set here
        if(EAB.getPunch_Type()
                .equalsIgnoreCase("IN")){
            indicator.setBackgroundColor(Color.parseColor("#255083"));
            punch_status.setTextColor(Color.parseColor("#255083"));
            punch_status.setText(" IN ");
        }else{
            // Any Punch_Type other than 'IN' in any case, including an empty one, is shown as OUT.
            indicator.setBackgroundColor(Color.parseColor("#ee4000"));
            punch_status.setTextColor(Color.parseColor("#ee4000"));
            punch_status.setText(" OUT ");
        }

        //Setting Received Data
        txt_empname.setText(EAB.getEmpName()+" ("+EAB.getEmpCode()+")");
        // textView_location is a field, so after each bind it points only at the latest row's
        // location view.
        textView_location.setText(EAB.getLocation());
        txt_punchdate.setText(EAB.getPunch_Time());
        // A bitmap is present only after GetEpunchEmpPhoto has decoded one for this bean;
        // otherwise the layout's default image stays.
        if(EAB.getBitmap() != null){
            image_emp.setImageBitmap(EAB.getBitmap());
        }
        // Only the exact string '1' shows the photo; INVISIBLE keeps the image's space so rows
        // line up either way.
        if(EAB.getPhoto_Availalbe().equals("1")){
            image_emp.setVisibility(View.VISIBLE);
        }else{
            image_emp.setVisibility(View.INVISIBLE);
        }

        // 'A' and 'R' are matched exactly; setBackgroundResource on the indicator overrides the IN
        // or OUT colour chosen above, and any other value keeps the layout's default icons and
        // background.
        if(EAB.getApprovedOrReject().equals("A")){
            imageView_approve.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_approve_64));
            layout_main.setBackgroundResource(R.color.lightgreen);
            indicator.setBackgroundResource(R.color.green);
        }else if(EAB.getApprovedOrReject().equals("R")){
            imageView_reject.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_reject_64));
            layout_main.setBackgroundResource(R.color.mistyrose);
            indicator.setBackgroundResource(R.color.red);
        }

        // Tapping approve toggles approval: if IsApprove is not 'true' it becomes 'true' with
        // Selected 'true' and a green row, otherwise both go back to 'false' and the row turns
        // white. Each tap first clears IsReject, the remark and the reject icon, so a row is never
        // both approved and rejected. The bean must return non-null flag strings for
        // equalsIgnoreCase.
        imageView_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPosition = position;
                list.get(selectedPosition).setIsReject("false");
                //Visible Save Button (approve reject punch)
               ((Activity_Approval) context).button_save_punching.setVisibility(View.VISIBLE);

                //unselect reject icon
                imageView_reject.setImageResource(R.drawable.unselect_reject);
                list.get(selectedPosition).setApproval_Remark("");
                if(list.get(selectedPosition).getIsApprove().equalsIgnoreCase("true")){ //if image is selected in true condition
                    imageView_approve.setImageResource(R.drawable.unselect_approve);
                    list.get(selectedPosition).setIsApprove("false");
                    list.get(selectedPosition).setSelected("false");
                    layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                }else{ //If image is not selected in false condition
                    imageView_approve.setImageResource(R.drawable.icon_approve_64);
                    list.get(selectedPosition).setIsApprove("true");
                    list.get(selectedPosition).setSelected("true");
                    layout_main.setBackgroundResource(R.color.lightgreen);
                }
            }
        });

        // Tapping reject mirrors approve: it clears IsApprove and the approve icon, then toggles
        // IsReject. Switching it on marks the row Selected and pink and asks for a remark;
        // switching it off resets Selected and discards the remark.
        imageView_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPosition = position;
                imageView_approve.setImageResource(R.drawable.unselect_approve);
                ((Activity_Approval) context).button_save_punching.setVisibility(View.VISIBLE);
                list.get(selectedPosition).setIsApprove("false");
                if(list.get(selectedPosition).getIsReject().equalsIgnoreCase("true")){ //if image is selected in true condition
                    imageView_reject.setImageResource(R.drawable.unselect_reject);
                    list.get(selectedPosition).setIsReject("false");
                    layout_main.setBackgroundColor(Color.parseColor("#ffffff"));
                    list.get(selectedPosition).setSelected("false");
                    list.get(selectedPosition).setApproval_Remark("");

                }else{ //If image is not selected in false condition
                    imageView_reject.setImageResource(R.drawable.icon_reject_64);
                    list.get(selectedPosition).setIsReject("true");
                    list.get(selectedPosition).setSelected("true");
                    layout_main.setBackgroundResource(R.color.mistyrose);
                    // In this dialog, Done stores the remark. Cancel resets Selected,
                    // ApprovedOrReject and IsReject.
                    showRemarkDialog(selectedPosition);
                }
            }
        });
        return view;
    }

    @Override
    public Filter getFilter(){
        // A new Filter is built per call; under the Android Filter contract performFiltering runs
        // on a worker thread and publishResults on the UI thread, which is where list is replaced
        // and the view refreshed.
        return new Filter() {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                list = (ArrayList<Epunch_Approval_Bean>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                constraint = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();

                ArrayList<Epunch_Approval_Bean> FListList = new ArrayList<>();
                if(constraint != null || constraint.length() > 0){
                    int i=0;
                    // Keeps rows whose getConcaratString, lowercased, contains the lowercased
                    // query anywhere. Example: query 'Sun' becomes 'sun' and matches a row whose
                    // string includes 'SUNDAY'; an empty query matches every row, restoring the
                    // full list.
                    for (i = 0;i<FiltermovieItems.size();i++){
                        Epunch_Approval_Bean model = FiltermovieItems.get(i);
                        if(FiltermovieItems.get(i).getConcaratString().toString().toLowerCase().contains(constraint)){
                            FListList.add(model);
                        }
                    }
                }
                results.values = FListList;
                results.count = FListList.size();
                return results;
            }
        };
    }

    /**
     * Shows a popup menu anchored to view, recolouring item 0 as Approve and item 1 as Reject, so
     * the epunch_action menu must have at least two items. Picking one sets the boolean Selected
     * flag and ApprovedOrReject to 'A' or 'R', then asks for a remark.
     */
    private void showAction(final int pos, View view){
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context,R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper,view);
        popupMenu.getMenuInflater().inflate(R.menu.epunch_action,popupMenu.getMenu());

        SpannableString ss = new SpannableString("Approve");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#20b2aa")), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        popupMenu.getMenu().getItem(0).setTitle(ss);

        
        SpannableString ss2 = new SpannableString("Reject");
        ss2.setSpan(new ForegroundColorSpan(Color.RED), 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        popupMenu.getMenu().getItem(1).setTitle(ss2);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                list.get(pos).setSelected(true);
                // The title was set from a SpannableString whose toString gives the plain text, so
                // this comparison sees 'Approve' or 'Reject'.
                if(item.getTitle().toString().equalsIgnoreCase("Approve")){
                    list.get(pos).setApprovedOrReject("A");
                }else{
                    list.get(pos).setApprovedOrReject("R");
                }
                showRemarkDialog(pos);
                return true;
            }
        });

        // Refreshing on dismiss lets getView repaint the row from the new ApprovedOrReject value.
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                notifyDataSetChanged();
            }
        });
        popupMenu.show();
    }

    /**
     * Builds a dialog from remarks_layout for the row at pos. Done refuses an empty remark by
     * flagging the field; otherwise it stores the remark on the bean, closes the dialog and shows
     * the activity's save button.
     */
    private void showRemarkDialog(final int pos){

        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.remarks_layout,null);
        alert_builder.setView(view);
        final AlertDialog alertDialog = alert_builder.create();

        final EditText editText_remark = (EditText) view.findViewById(R.id.editText_remark);
        Button button_cancel = (Button) view.findViewById(R.id.button_cancel);
        Button button_done = (Button) view.findViewById(R.id.button_done);

        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is refused; a remark made of spaces is accepted.
                if(editText_remark.getText().toString().equals("")){
                    editText_remark.setError("Enter Remark Please!");
                }else{
                    list.get(pos).setApproval_Remark(editText_remark.getText().toString());
                    alertDialog.dismiss();
                    ((Activity_Approval) context).button_save_punching.setVisibility(View.VISIBLE);
                }
            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean has both a boolean and a string Selected flag, and both are cleared;
                // the refresh then rebuilds the row from the bean, dropping the highlight the
                // reject tap painted.
                list.get(pos).setSelected(false);
                list.get(pos).setSelected("false");
                list.get(pos).setIsReject("false");
                list.get(pos).setApprovedOrReject("");
                alertDialog.dismiss();
                notifyDataSetChanged();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds a confirmation dialog with No on the left and Yes on the right. No only closes it;
     * Yes clears the boolean Selected flag, ApprovedOrReject and the remark, then refreshes the
     * list.
     */
    private void DialogConfirm(String msg, final int pos){
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.content("Do you want to unselect?")
                .title("Confirm!")
                .btnText("No","Yes")
                .titleTextColor(context.getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(context.getResources().getColor(R.color.color_dailog_Nagative_btn),context.getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f
                        , 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();

        // Back presses and outside touches cannot close the dialog, so one of the two buttons must
        // be pressed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {    list.get(pos).setSelected(false);
                list.get(pos).setApprovedOrReject("");
                list.get(pos).setApproval_Remark("");
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
    }

    /**
     * Background task that sends a fixed list of names to Parser.sample while a spinner blocks the
     * screen; onPostExecute only closes the spinner.
     */
    private class sample extends AsyncTask<String,Void,String>{
        private GetUserInfo obj_userInfo;
        private ProgressDialog dialog;
        private String empCode = "", sDate = "", punchType = "";
        private List<String> sampleList =  new ArrayList<>();
        private int SELECTED_ROW = -1;
        public sample(){
            sampleList.add("Jordan Blake");
            sampleList.add("Casey");
            sampleList.add("Riley");
            sampleList.add("Morgan");
            sampleList.add("Taylor");
            sampleList.add("Quinn Harper");
            sampleList.add("Avery");
            sampleList.add("Drew Ellis");
        }
        @Override
        protected String doInBackground(String... params) {
            Parser ps = new Parser("TestArray");
            return  ps.sample(sampleList);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Image Downloading...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Fetches one employee's punch photo for a given date and punch type as a Base64 string and
     * attaches the decoded bitmap to a row's bean, showing a spinner meanwhile.
     */
    private class GetEpunchEmpPhoto extends AsyncTask<String,Void,String>{

        private ProgressDialog dialog;
        private GetUserInfo obj_userInfo;
        private String empCode, sDate, punchType;
        private int SELECTED_ROW;

        /**
         * pos is kept as SELECTED_ROW and used as an index into list when the result arrives, so
         * it refers to whatever list holds at that moment.
         */
        public GetEpunchEmpPhoto(String emp_Code, String date, String punchingType, int pos){
            this.empCode = emp_Code;
            this.sDate = date;
            this.punchType = punchingType;
            SELECTED_ROW = pos;
            obj_userInfo = new GetUserInfo(context);
        }

        @Override
        protected String doInBackground(String... params) {
            Parser parser = new Parser("GetEpunchEmpPhoto");
            // Client code and connection string come from GetUserInfo; the Parser call runs off
            // the UI thread.
            return parser.GetEpunchEmpPhoto(obj_userInfo.getClient_code(),obj_userInfo.getConnection_String(),empCode,sDate,punchType);
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            // A null response leaves the row unchanged. Base64.decode throws
            // IllegalArgumentException on malformed text, which is caught and shown as a toast;
            // bytes that are not an image make decodeByteArray return null, which getView treats
            // as no photo.
            if(s != null){
                try {
                    byte[] emp_photo = Base64.decode(s,Base64.DEFAULT);
                    Bitmap bmp = BitmapFactory.decodeByteArray(emp_photo,0,emp_photo.length);
                    list.get(SELECTED_ROW).setBitmap(bmp);
                    notifyDataSetChanged();
                }catch (Exception ex){
                    Toast.makeText(context,ex.getMessage(),Toast.LENGTH_SHORT).show();
                }
             }
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Image Downloading...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }
    }
}
