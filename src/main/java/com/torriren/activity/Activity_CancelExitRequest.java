/*
 * Shows the signed-in employee's exit requests that can still be cancelled, lets the user tick one
 * row, and after a confirmation dialog sends a cancellation for that row and reloads the list.
 * Each onStart runs GetExitReqForCancel, which fetches JSON through Parser off the UI thread,
 * refills the shared ExitRequestItems list and binds a HistoryAdapter to the ListView. The
 * adapter's checkboxes record the ticked index in SELECTED_ROW and the selected flag on each bean.
 * The cancel button checks that some bean is selected, then the dialog's right-button handler
 * starts CancelExitRequest, which posts the ticked row's document fields, toasts the server reply
 * and runs the fetch again.
 */
package com.torriren.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.bean.Bean_ExitRequestHistory;
import com.torriren.support.DateFormeter;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_CancelExitRequest extends AppCompatActivity {

    private Button btn_CancelExitrequest;
    private ListView CancelListView;
    private ImageButton Back_Exithistory;
    /**
     * One list object shared by the fetch task, which refills it, the adapter, which is given this
     * same reference, the cancel button's selection count and the cancel task's constructor.
     */
    private List<Bean_ExitRequestHistory> ExitRequestItems=  new ArrayList<Bean_ExitRequestHistory>();
    private HistoryAdapter eAdapter;
    private GetUserInfo obj_userInfo;
    /**
     * MSG_SUCCESS_INDICATOR and MSG_CONFIRM_CANCEL_INDICATOR choose which branch the dialog
     * buttons take; the only call in this class passes MSG_CONFIRM_CANCEL_INDICATOR.
     */
    final String MSG_CONFIRM_CANCEL= "Are your sure you want to cancel selected Exit Request ?";
    final int MSG_SUCCESS_INDICATOR= 0;
    final int MSG_CONFIRM_CANCEL_INDICATOR= 1;
    /**
     * Index of the row whose checkbox was last ticked, or -1 before any tick; unticking a row or
     * reloading the list leaves it unchanged.
     */
    private int SELECTED_ROW= -1;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__cancel_exit_request);

        // Supplies the client code, connection string, company code and employee code sent with
        // each request.
        obj_userInfo= new GetUserInfo(getApplicationContext());

        Back_Exithistory= (ImageButton) findViewById(R.id.Back_Exithistory);
        CancelListView= (ListView) findViewById(R.id.listViewExitHistory);
        btn_CancelExitrequest= (Button) findViewById(R.id.btn_CancelExitrequest);

        Back_Exithistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                onBackPressed();
            }
        });

        btn_CancelExitrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // Counts beans flagged as selected; with zero the user gets a toast and no dialog
                // opens.
                int count= 0;
                for (int i= 0; i < ExitRequestItems.size(); i++) {
                    if (ExitRequestItems.get(i).isSelected()) {
                        count+= 1;
                    }
                }
                if (count == 0) {
                    Toast.makeText(Activity_CancelExitRequest.this, "First select your ExitRequest you applied!", Toast.LENGTH_LONG).show();
                } else {
                    DialogSubmitConfirm( MSG_CONFIRM_CANCEL, MSG_CONFIRM_CANCEL_INDICATOR);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Builds a two-button MaterialDialog labelled "No" and "Yes", and the indicator decides what
     * each button does.
     */
    private void DialogSubmitConfirm(String Msg, final int indicator) {
        final MaterialDialog dialog= new MaterialDialog (this);
        dialog.content( Msg)
                .title("Confirm !")
                .btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim( Torriren_Suporter.dilaogIN)
                .dismissAnim( Torriren_Suporter.dialogOUT)
                .show();

        // Back press and outside taps cannot close the dialog, so it stays open until one of its
        // buttons is pressed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            private Handler h;

            @Override
            public void onBtnLeftClick() {
                // On the success indicator the dialog closes, and the Handler, created here on the
                // UI thread, runs onBackPressed 1000 ms later; the extra thread only schedules
                // that post.
                if (indicator ==  MSG_SUCCESS_INDICATOR) {
                    dialog.dismiss();
                    h= new Handler();
                    Thread timer= new Thread(new Runnable() {
                        public void run() {
                            h.postDelayed(new Runnable() {
                                public void run() {
                                    onBackPressed();
                                }
                            }, 1000);
                        }
                    });
                    timer.start();
                } else if (indicator ==  MSG_CONFIRM_CANCEL_INDICATOR) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            private Handler h;

            @Override
            public void onBtnRightClick() {
                // On the confirm indicator the cancellation task starts; its constructor reads
                // SELECTED_ROW at once on the UI thread.
                if (indicator ==  MSG_SUCCESS_INDICATOR) {
                    dialog.dismiss();
                    new GetExitReqForCancel().execute();
                } else if (indicator ==  MSG_CONFIRM_CANCEL_INDICATOR) {
                    dialog.dismiss();
                    new CancelExitRequest().execute();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // Runs on every start, so coming back to this screen reloads the list from the server.
        new GetExitReqForCancel().execute();
        super.onStart();
    }

    /**
     * Loads the cancellable requests with a blocking progress dialog and rebuilds the list and
     * adapter from the "Table" array in the JSON reply.
     */
    private class GetExitReqForCancel extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;

        public GetExitReqForCancel() {
        }
            @Override
        protected String doInBackground( String... params) {
            Parser obj_parser= new Parser("GetExitReqForCancel");
                // A null result turns into the text "null", which makes the JSONObject constructor
                // throw and sends control to the catch block.
                String result= String.valueOf(obj_parser.GetExitReqForCancel( obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), obj_userInfo.getEmp_Code()));
                return result;
            }
            @Override
        protected void onPreExecute() {
                dialog= new ProgressDialog( Activity_CancelExitRequest.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setMessage("Please wait...");
                dialog.show();
            super.onPreExecute();
            }
            @Override
        protected void onPostExecute( String response) {
            super.onPostExecute(response);
                dialog.dismiss();
                try {
                String result= String.valueOf(response);
                // Cleared before parsing; a JSONException leaves the list empty or holding the
                // rows added before the failure, and the error is printed and reported to the user.
                ExitRequestItems.clear();
                String JsonResopnse= String.valueOf(result);
                JSONObject jsonResponse;
                jsonResponse= new JSONObject( JsonResopnse);
                JSONArray jsonMainNode  = jsonResponse.getJSONArray("Table");
                // An empty "Table" array shows a toast and closes the screen instead of showing an
                // empty list.
                if(jsonMainNode.length() == 0){
                    Toast.makeText(Activity_CancelExitRequest.this, "No Records Found !!", Toast.LENGTH_LONG).show();
                    onBackPressed();
                }else {
                    // Each array element becomes one bean; the three date fields pass through
                    // DateFormeter first, and a missing key makes getString throw, which ends the
                    // loop in the catch block.
                    for (int i = 0; i < jsonMainNode.length(); i++) {
                        JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                        Bean_ExitRequestHistory item = new Bean_ExitRequestHistory();
                        item.setDoc_No(jsonChildNode.getString("Doc_No").toString());
                        item.setDoc_SrNo(jsonChildNode.getString("Doc_SrNo").toString());
                        item.setResignation_Date(DateFormeter.StanderDateFormate(jsonChildNode.getString("Resignation_Date").toString()));
                        item.setLastWorking_Date(DateFormeter.StanderDateFormate(jsonChildNode.getString("LastWorking_Date").toString()));
                        item.setAppRejRemark(jsonChildNode.getString("AppRejRemark").toString());
                        item.setCreatedOn(jsonChildNode.getString("CreatedOn").toString());
                        item.setLeave_Status(jsonChildNode.getString("Leave_Status").toString());
                        item.setReasonForLeaving(jsonChildNode.getString("ReasonForLeaving").toString());
                        item.setEmp_Code(jsonChildNode.getString("Emp_Code").toString());
                        item.setDoc_Type(jsonChildNode.getString("Doc_Type").toString());
                        item.setDoc_Date(DateFormeter.StanderDateFormate(jsonChildNode.getString("Doc_Date").toString()));
                        ExitRequestItems.add(item);
                    }
                    // Each successful load makes a new adapter around the same list object.
                    eAdapter = new HistoryAdapter(Activity_CancelExitRequest.this, ExitRequestItems);
                    CancelListView.setAdapter(eAdapter);
                    eAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e1) {
                    e1.printStackTrace();
                    // eAdapter is still null when the first load fails, so there is nothing to
                    // refresh then.
                    if (eAdapter != null) {
                        eAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(Activity_CancelExitRequest.this, "Unable to load records !!", Toast.LENGTH_LONG).show();
                }
            }
    }

    /**
     * Sends the cancellation for the ticked row, shows the server's reply text as a toast and then
     * reloads the list.
     */
    private class CancelExitRequest extends AsyncTask<String, Integer, String> {
        private ProgressDialog savedialog;
        private String Doc_date= "";
        private String DocNo= "";
        private String Docsrno= "";

        /**
         * Runs when the task is created on the UI thread, so the document number, serial number
         * and date are fixed before the background call; SELECTED_ROW must be a valid index into
         * ExitRequestItems here.
         */
        public CancelExitRequest() {
            DocNo= ExitRequestItems.get(SELECTED_ROW).getDoc_No().toString();
            Docsrno= ExitRequestItems.get(SELECTED_ROW).getDoc_SrNo().toString();
            Doc_date= ExitRequestItems.get(SELECTED_ROW).getDoc_Date().toString();
        }

        @Override
        protected String doInBackground( String... params) {
            Parser obj_parser= new Parser("CancelExitRequest");
            String result= String.valueOf(obj_parser.CancelExitRequest( obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), obj_userInfo.getCompany_Code(), obj_userInfo.getEmp_Code(), DocNo, Docsrno, Doc_date));
            return result;
        }

        @Override
        protected void onPreExecute() {
            savedialog= new ProgressDialog( Activity_CancelExitRequest.this);
            savedialog.setCanceledOnTouchOutside(false);
            savedialog.setMessage("Please wait...");
            savedialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute( String response) {
            super.onPostExecute(response);
            savedialog.dismiss();
            // The response string is shown unchanged, and the reload that follows shows the
            // request's new state.
            Toast.makeText(Activity_CancelExitRequest.this.getApplicationContext(), response, Toast.LENGTH_LONG).show();
            new GetExitReqForCancel().execute();
        }
    }

    /**
     * Binds each bean to a row with a checkbox and keeps at most one checkbox ticked on screen by
     * redrawing all rows after every tick.
     */
    public class HistoryAdapter extends BaseAdapter {
        private Context activity;
        private LayoutInflater inflater;
        private List<Bean_ExitRequestHistory> movieItems= new ArrayList<Bean_ExitRequestHistory>();
        private Bean_ExitRequestHistory bsc;
        private CheckBox chkselect;

        private TextView txt_app_remarks;
        private TextView txt_appliedon;
        private TextView txt_appno;
        private TextView txt_lastdate;
        private TextView txt_reason;
        private TextView txt_regdate;
        private TextView txt_status;

        public HistoryAdapter( Context activity, List<Bean_ExitRequestHistory> movieItems) {
            this.activity= activity;
            this.movieItems= movieItems;
        }

        @Override
        public int getCount() {
            return movieItems.size();
        }

        @Override
        public Object getItem( int location) {
            return movieItems.get(location);
        }

        @Override
        public long getItemId( int position) {
            return position;
        }

        public View getView( final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched once from the context on the first getView call and reused.
            if (inflater == null) {
                inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            }
            if (convertView == null) {
                // Recycled row views are reused, so every text, the checkbox state and the
                // listener are set again below for the current position.
                convertView= inflater.inflate(R.layout.listitem_cancel_exitrequest, null);
            }

            // bsc is a shared field; it is overwritten on every getView call and again inside the
            // checkbox listener.
            this.bsc= ((Bean_ExitRequestHistory) this.movieItems.get(position));

            chkselect= ((CheckBox) convertView.findViewById(R.id.chk_selectAll));
            txt_appno= ((TextView) convertView.findViewById(R.id.txt_appno));
            txt_appliedon= ((TextView) convertView.findViewById(R.id.txt_appliedon));
            txt_reason= ((TextView) convertView.findViewById(R.id.txt_reason));
            txt_lastdate= ((TextView) convertView.findViewById(R.id.txt_lastdate));
            txt_regdate= ((TextView) convertView.findViewById(R.id.txt_regdate));
            txt_status= ((TextView) convertView.findViewById(R.id.txt_status));

            txt_appno.setText(bsc.getDoc_No());
            txt_appliedon.setText(this.bsc.getDoc_Date());
            txt_reason.setText(bsc.getReasonForLeaving());
            txt_lastdate.setText(this.bsc.getLastWorking_Date());
            txt_regdate.setText(this.bsc.getResignation_Date());
            // The status match ignores case, so "approved" and "APPROVED" both get the teal
            // colour, while "Cancelled" and "Rejected" both get red.
            if (bsc.getLeave_Status().equalsIgnoreCase("Approved")) {
                txt_status.setTextColor(Color.parseColor("#169190"));
            }
            if (bsc.getLeave_Status().equalsIgnoreCase("Cancelled")) {
                txt_status.setTextColor(Color.parseColor("#d4444a"));
            }
            if (bsc.getLeave_Status().equalsIgnoreCase("Rejected")) {
                txt_status.setTextColor(Color.parseColor("#d4444a"));
            }

                // Only the last checked row may stay selected
                chkselect.setOnCheckedChangeListener(null);
                // Example: after row 0 was ticked, ticking row 2 sets SELECTED_ROW to 2; on redraw
                // row 0 is forced unselected and unticked while row 2 keeps its ticked state.
                if (position == SELECTED_ROW) {
                    if (bsc.isSelected()) {
                        this.bsc.setSelected(true);
                        chkselect.setChecked( true);
                    } else {
                        chkselect.setChecked( false);
                    }
                } else {
                    this.bsc.setSelected(false);
                    if (!bsc.isSelected()) {
                        chkselect.setChecked( false);
                    }
                }

            // Programmatic setChecked calls above run with the listener removed, so only user taps
            // reach this handler; each tap stores the flag on the bean and redraws every row.
            chkselect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged( CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        SELECTED_ROW = position;
                    }
                    bsc = movieItems.get(position);
                    bsc.setSelected(isChecked);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
