package com.torriren.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.adapter.ApproveDetails;
import com.torriren.support.DateFormeter;
import com.torriren.support.Network_check;
import com.torriren.support.Torriren_Suporter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.ksoap2.serialization.SoapObject;

public class Activity_Approval extends Activity implements View.OnClickListener {

    private ArrayList<ApproveDetails> list_ApproveDetails = new ArrayList<>();
    private Adapter_Approve adapter_listView_Approval;
    private AdapterAbsentlist mAbsadapter;
    private   AdapterCapacity mAdapter;
    private boolean is_validatePeriodLock = false;



    /**
     * Fills the list with four blank entries; adapter_listView_Approval must be set before this is
     * called.
     */
    private void createDummy() {
        list_ApproveDetails.clear();
        list_ApproveDetails.add(new ApproveDetails());
        list_ApproveDetails.add(new ApproveDetails());
        list_ApproveDetails.add(new ApproveDetails());
        list_ApproveDetails.add(new ApproveDetails());
        adapter_listView_Approval.notifyDataSetChanged();
    }

    private void DialogSubmitConfirm(String msg) {
        final MaterialDialog dialog1 = new MaterialDialog(Activity_Approval.this);
        dialog1.content(msg)
                .title("Thank You")
                .btnText("", "Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        // The dialog can only be closed with its button, not with Back or an outside tap.
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    @Override
                    public void onBtnRightClick() {

                        dialog1.dismiss();

                    }
                });
    }



    private void DialogExitConfirm() {
        final MaterialDialog dialog = new MaterialDialog(Activity_Approval.this);
        dialog.content("Are you sure to exit?")
                .title("Confirm!")
                .btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        // Exit happens only through Yes; Back and outside taps are ignored.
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
            public void onBtnRightClick() {
                dialog.dismiss();
                // Created on the main thread, so the delayed finish() posted from the worker
                // thread runs there.
                final Handler h=new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity closes one second after Yes is pressed.
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    }
                }).start();

            }
        });
    }




    // Sets is_validatePeriodLock; the returned string is always empty.
    private String validatePeriodLockNew(final String PeriodFrom, String PeriodTo, String p_lockY_N, String p_lockFrom, String p_lockTo) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        try {

            // The lock bounds are normalised first so all four dates can be parsed with the same
            // dd-MMM-yyyy pattern.
            p_lockFrom = DateFormeter.StanderDateFormate(p_lockFrom);
            p_lockTo = DateFormeter.StanderDateFormate(p_lockTo);

            // All four dates are parsed before p_lockY_N is checked, so if any of them fails to
            // parse, the flag keeps its previous value even when the lock is off.
            Date startDate = sdf.parse(PeriodFrom);
            Date endDate = sdf.parse(PeriodTo);

            Date lockFrom = sdf.parse(p_lockFrom);
            Date lockTo = sdf.parse(p_lockTo);


            // "0" means no lock applies, so any period passes.
            if ("0".equals(p_lockY_N)) {
                is_validatePeriodLock = true;
            } else {
                // Both bounds are inclusive: with lock 01-Jan-2020 to 05-Jan-2020, a period
                // starting 05-Jan-2020 is refused.
                if (startDate.compareTo(lockFrom) >= 0 && startDate.compareTo(lockTo) <= 0) {
                    DialogThanku("You are not allowed, beacuse period from " + p_lockFrom + " to " + p_lockTo + " is locked.", "Sorry", 1);
                    is_validatePeriodLock = false;
                } else {

                    // Reached only when the start date is outside the lock, so the end date gets
                    // the same inclusive test.
                    if (endDate.compareTo(lockFrom) >= 0 && endDate.compareTo(lockTo) <= 0) {
                        DialogThanku("You are not allowed, beacuse period from " + p_lockFrom + " to " + p_lockTo + " is locked.", "Sorry", 1);
                        is_validatePeriodLock = false;
                    } else {
                        is_validatePeriodLock = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * MSG_CODE 0 finishes the activity one second after Ok is pressed; any other code only closes
     * the dialog.
     */
    private void DialogThanku(String msg, final String Title, final int MSG_CODE) {

        final MaterialDialog dialog1 = new MaterialDialog(Activity_Approval.this);
        dialog1.content(msg)
                .title(Title).btnText("", "Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    private Handler handler;

                    @Override
                    public void onBtnRightClick() {
                        dialog1.dismiss();
                        // The Handler is created in the click callback on the main thread, so the
                        // runnable posted from the worker thread still runs on the main thread,
                        // where finish() must be called.
                        handler = new Handler();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        switch (MSG_CODE) {
                                            case 0:
                                                finish();
                                        }
                                        // The dialog was already dismissed above; this second call
                                        // happens after the delay.
                                        dialog1.dismiss();
                                    }
                                }, 1000);
                            }
                        }).start();
                    }
                });
    }

    /**
     * The match ignores case, so "anyType{}" is also mapped to ""; a null argument throws.
     */
    public String is_anytype(String str) {
        if (str.equalsIgnoreCase("anytype{}")) {
            return "";
        } else {
            return str;
        }
    }

    private void DialogEpunchSave(String msg, String title, final int CODE) {
        final MaterialDialog dialog1 = new MaterialDialog(Activity_Approval.this);
        dialog1.content(msg)
                .title(title).btnText("", "OK")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setOnBtnRightClickL(
                new OnBtnRightClickL() {

                    @Override
                    public void onBtnRightClick() {

                        // Only code 0 reloads the pending list; other codes just close the dialog.
                        if (CODE == 0) {
                            new getPendingEpunchJson().execute(new SoapObject[0]);
                        }
                        dialog1.dismiss();

                    }
                });
    }

    private void DialogConfirmEpunchSave(final String pickerArgument) {
        final MaterialDialog dialog1 = new MaterialDialog(Activity_Approval.this);
        dialog1.content("Do you want to save this selection?").title("Confirm!").btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {

                dialog1.dismiss();
            }
        });
        dialog1.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    @Override
                    public void onBtnRightClick() {

                        Network_check nw = new Network_check();
                        // The save starts only with a network connection; the dialog closes in
                        // both cases.
                        if (nw.isNetAvailable(Activity_Approval.this)) {
                            new SaveEPunchApprove(pickerArgument).execute();
                            dialog1.dismiss();
                        } else {
                            Toast.makeText(Activity_Approval.this, "Please Check Internet Connection and try aagian!!", Toast.LENGTH_LONG).show();
                            dialog1.dismiss();
                        }
                    }
                });
    }

    private void ShowDialogCapcity(String minCapcity, String actualCapacity) {

        final Dialog dialog = new Dialog(Activity_Approval.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_capacity_approve);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_ok);

        TextView txt_act_capacity = (TextView) dialog.findViewById(R.id.txt_act_capacity);
        TextView txt_min_capacity = (TextView) dialog.findViewById(R.id.txt_min_capacity);


        // The raw values get a "%" appended, so "75" is shown as "Actual Capacity : 75%".
        txt_act_capacity.setText("Actual Capacity : " + actualCapacity + "%");
        txt_min_capacity.setText("Min. Capacity : " + minCapcity + "%");

        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.CENTER);

        // The animation is set before show() so it applies to the opening transition.
        dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;
        dialog.show();
    }

    public void ShowCapacityList() {
        final Dialog dialog = new Dialog(Activity_Approval.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_capacity);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        ImageButton btn_cancel = (ImageButton) dialog.findViewById(R.id.btn_cancel);

        ListView listView_Capacity = (ListView) dialog.findViewById(R.id.listView_Capacity);
        // A new adapter is created on each call and replaces the previous mAdapter.
        mAdapter = new AdapterCapacity(Activity_Approval.this);
        listView_Capacity.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.CENTER);

        dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;
        dialog.show();
    }

    public void ShowAbsentList() {
        final Dialog dialog = new Dialog(Activity_Approval.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_absent_employee_list);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        ImageButton btn_cancel = (ImageButton) dialog.findViewById(R.id.btn_cancel);


        ListView listView_capcity = (ListView) dialog.findViewById(R.id.listView_attendance);
        // A new adapter is created on each call and replaces the previous mAbsadapter.
        mAbsadapter = new AdapterAbsentlist(Activity_Approval.this);
        listView_capcity.setAdapter(mAbsadapter);
        mAbsadapter.notifyDataSetChanged();

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.CENTER);

        dialog.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;
        dialog.show();
    }

    /**
     * Throws for an empty string; "12:30:" becomes "12:30".
     */
    private String removeLastChar(String date) {
        return date.substring(0, date.length() - 1);
    }

    /**
     * Drops the last three characters, so "10:30:00" becomes "10:30"; shorter strings throw.
     */
    private String removeLast2Char(String date) {
        return date.substring(0, date.length()-3);
    }

    /**
     * pos must be a valid index into list_ApproveDetails when either button is pressed.
     */
    private void showRemarkDialog(final int pos) {
        final Dialog confirmDialog = new Dialog(Activity_Approval.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        confirmDialog.setContentView(R.layout.remarks_layout);
        final EditText editText_remark = (EditText) confirmDialog.findViewById(R.id.editText_remark);
        Button button_cancel = (Button) confirmDialog.findViewById(R.id.button_cancel);
        Button button_done = (Button) confirmDialog.findViewById(R.id.button_done);
        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only an empty remark is refused; a remark of spaces is accepted.
                if (editText_remark.getText().toString().equals("")) {
                    editText_remark.setError("Enter Remark Please!");
                } else {
                    list_ApproveDetails.get(pos).setApproval_Remark(editText_remark.getText().toString());
                    adapter_listView_Approval.notifyDataSetChanged();
                    confirmDialog.dismiss();
                }
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling clears the row's selection and both flags, so the row is neither
                // approved nor rejected.
                list_ApproveDetails.get(pos).setSelected("false");
                list_ApproveDetails.get(pos).setIsReject("false");
                list_ApproveDetails.get(pos).setIsApprove("false");
                list_ApproveDetails.get(pos).setApprove("0");
                list_ApproveDetails.get(pos).setReject("0");
                confirmDialog.dismiss();
                adapter_listView_Approval.notifyDataSetChanged();
            }
        });

        confirmDialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
        confirmDialog.show();
        // Applied after show() so the full-width size is not reset when the window is shown.
        confirmDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
