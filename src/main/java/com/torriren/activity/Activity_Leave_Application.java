/*
 * Runs a leave-application form: it loads the employee's leave types and balances through `Parser`
 * requests, lets the user pick a type, a full, half or short day, dates, a half, remarks and an
 * optional image, then submits through a chain of background tasks. Submit goes `validateData` →
 * `ConfirmeDialog` → `ValidateLeave` → optionally `DiductionDialog` → `validatePeriodLock` →
 * `saveYourLeave`, and each step starts the next from its `onPostExecute`. The button texts,
 * `SelectedLeaveTypecategory`, the half labels and the attachment fields (`imageString`,
 * `Extention`, `IsAttechmentexists`) are shared state, read by validation and by the save request.
 * `list_LeaveType` must stay index-aligned with the leave-type spinner, because every lookup of
 * the selected type uses the spinner position. Listeners and `GetUserInfo` must be set up before
 * any task runs, since the tasks read both.
 */
package com.torriren.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.SlideEnter.SlideTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.torriren.adapter.Adapter_Leave_Application;
import com.torriren.adapter.Diduction_Adapter_Leave;
import com.torriren.bean.Diductions;
import com.torriren.bean.LeaveBalance;
import com.torriren.bean.LeaveType;
import com.torriren.support.DateFormeter;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import static android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar;

public class Activity_Leave_Application extends Activity
        implements
        View.OnClickListener {
    /**
     * The text of these buttons is the only store of the chosen dates and times. An empty text
     * means "not chosen", and `validateData`, the confirm dialog and the save request all read
     * `getText()` directly.
     */
    private Button Button_From_date, Button_From_Time, Button_To_Date, btn_Clear,
            Button_To_Time, btn_Submit, btn_leave_history, btn_cancel_leave;

    /**
     * Enter and exit animations for the image-source list dialog, created in `initialization`.
     */
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    private RadioGroup RG_firstSecondHalf;
    private GetUserInfo obj_userInfo;
    /**
     * Spinner labels built as "desc (code)" in the same loop that fills `list_LeaveType`, so
     * spinner position N maps to `list_LeaveType.get(N)`.
     */
    private ArrayList<String> Leave_Typelist;
    /**
     * Backing list for the full/half spinner. `getShortIndicator` swaps it between the single item
     * "Short" and the pair "Full", "Half".
     */
    private ArrayList<String> Full_Half_Typelist;
    /**
     * Balance rows shown in `List_Leave_Balance`; each balance load clears and refills it.
     */
    private ArrayList<LeaveBalance> list_LeaveBal = new ArrayList<LeaveBalance>();
    private ArrayList<LeaveType> list_LeaveType = new ArrayList<LeaveType>();
    /**
     * Deduction rows returned by `ValidateLeave`. `DiductionDialog` lists them, and
     * `saveYourLeave` sums their quantities and joins their dates into the save request.
     */
    private ArrayList<Diductions> list_Diduction = new ArrayList<Diductions>();
    private LinearLayout layout_half_category, layout_fromTime, layout_toTime, layout_todate;

    private LinearLayout layout_HF_Days;
    private ListView List_Leave_Balance;
    private DatePicker DatePicker_To_date;
    private TimePicker TimePicker_From_Time, TimePicker_To_Time;

    private Spinner spinner_leave_type, spinner_fullhalf_day;
    /**
     * Calendar built in `ShowTimePicker` for the to-time check.
     */
    private Calendar fromCalendar;
    private ArrayAdapter<String> adapter_LeaveType, Full_Half_LeaveType;
    private RadioButton RB_FirstHalf, RB_Secondhalf;

    /**
     * Adapter for the balance list, replaced with a new instance after each balance load.
     */
    private Adapter_Leave_Application adapter_Leave_app;

    private EditText edit_text_Remark;



    /**
     * Display label "First Half" or "Second Half" shown in the confirm dialog; empty means no half
     * is chosen and hides that row.
     */
    private String SelectedHalf = "";
    /**
     * Server-side half value, "first" or "second", handed to `getTimeForHalfJson` once the
     * week-off check allows it.
     */
    private String PassSelectedHalf = "";
    private ImageButton btn_add, btn_remove, back_btn;
    private LinearLayout layout_attachment;

    /**
     * Request codes passed to `startActivityForResult`; `onActivityResult` branches on these two
     * values.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_FILE = 2;
    /**
     * Filesystem path resolved from a gallery URI, or the URI's own path when resolution gives
     * null.
     */
    String path_Attchfile;
    /**
     * For the camera, the `FileProvider` URI of the output file; for the gallery, the URI returned
     * by the picker. `onActivityResult` reads it back through the content resolver.
     */
    private Uri mImageCaptureUri;
    /**
     * "Full", "Half" or "Short". It is sent as the leave category and decides whether
     * `validateData` demands times or a to date.
     */
    private String SelectedLeaveTypecategory = "";
    /**
     * Message and indicator pairs: the indicator tells `ConfirmDialog` and `DialogThanku` which
     * action their buttons take.
     */
    final String MSG_SUCCESS_SUBMIT = "Your Leave is Successfully Submited .Do you want to Continue?";
    final int MSG_SUCCESS_INDICATOR = 0;
    final String MSG_SUCCESS_CLEAR = "Are you sure to Clear your Selected Information?";
    final int MSG_CLEAR_INDICATOR = 1;
    private String SelectedImagePath = "";
    /**
     * File extension sent alongside the Base64 image; it is cleared together with `imageString`.
     */
    private String Extention = "";
    /**
     * `path` is the camera output file. `item_ImgSize` is the attachment limit in KB as text: "0"
     * blocks attaching, and it stays empty until `GetLeaveAttechmentSizeLimit` finishes.
     */
    private String path, item_ImgSize = "";
    /**
     * Flag sent with the save request: "1" when an image was picked and processed, "0" otherwise.
     */
    private String  IsAttechmentexists = "0";
    /**
     * Base64 text of the attached image. Empty means no attachment, and the mandatory-attachment
     * check tests exactly that.
     */
    private String imageString = "";

    // dalog for select image
    private ArrayList<DialogMenuItem> pickImageItem = new ArrayList<>();


    /**
     * The order matters: the layout must be inflated and `initialization` must bind the views
     * before any listener is attached, and the network tasks at the end read both the views and
     * `obj_userInfo`.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_application);


        // Keeps the keyboard closed when the screen opens, even though the remark field can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Source of the company, employee and client codes, the connection string and the joining
        // date that every request and the from-date check use.
        obj_userInfo = new GetUserInfo(getApplicationContext());


        initialization();


        // Selecting a leave type wipes the form, asks the server whether the type is a short
        // leave, and shows or hides the attachment section from the type's flag.
        spinner_leave_type.setOnItemSelectedListener(new OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position,
                                       long id) {

                // Safe to index by position only because `getLeaveTypeJson` fills `list_LeaveType`
                // and the spinner labels in the same order.
                String getLeavecode = list_LeaveType.get(position).getLeave_Code();

                // `Clear_All` resets the full/half spinner and layouts to the full-day state;
                // `getShortIndicator` may then switch them to short leave once its reply arrives.
                Clear_All();

                new getShortIndicator(getLeavecode).execute();
                Button_From_date.setText("");
                Button_From_Time.setText("");
                Button_To_Date.setText("");
                Button_To_Time.setText("");

                RB_FirstHalf.setChecked(false);
                RB_Secondhalf.setChecked(false);
                SelectedHalf = "";


                // An `Attechment` value of "1" on the leave type enables picking an image; any
                // other value hides the section.
                if (list_LeaveType.get(position).getAttechment().equalsIgnoreCase("1")) {

                    layout_attachment.setVisibility(View.VISIBLE);

                } else {

                    layout_attachment.setVisibility(View.GONE);

                    // reset attachment state
                    IsAttechmentexists = "0";
                    // Cleared so that an image chosen under a previous type cannot be sent with a
                    // type that does not take attachments.
                    Extention = "";
                    imageString = "";

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Switches the form between full and half day and discards any dates, half or times chosen
        // under the other mode.
        spinner_fullhalf_day.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {


                // With the list "Full", "Half", position 1 is half day. A half day covers one
                // date, so the to-date row is hidden and the half and time rows are shown.
                if (position == 1) {
                    layout_half_category.setVisibility(View.VISIBLE);
                    layout_fromTime.setVisibility(View.VISIBLE);
                    layout_toTime.setVisibility(View.VISIBLE);
                    layout_todate.setVisibility(View.GONE);
                    SelectedLeaveTypecategory = "Half";

                } else {

                    // Any other position is treated as full day: a date range without a half or
                    // times.
                    layout_half_category.setVisibility(View.GONE);
                    layout_fromTime.setVisibility(View.GONE);
                    layout_toTime.setVisibility(View.GONE);
                    layout_todate.setVisibility(View.VISIBLE);
                    SelectedLeaveTypecategory = "Full";

                }

                // clear all on spinner change
                Button_From_date.setText("");
                Button_From_Time.setText("");
                Button_To_Date.setText("");
                Button_To_Time.setText("");
                RB_FirstHalf.setChecked(false);
                RB_Secondhalf.setChecked(false);
                SelectedHalf = "";


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Choosing a half starts the server check for the from date and then the lookup of that
        // half's times.
        RG_firstSecondHalf.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The week-off check and the time lookup both send the from date, so a half cannot
                // be chosen before it.
                String fromdate = Button_From_date.getText().toString();


                if (fromdate.equalsIgnoreCase("")) {

                    // Without a from date the radio just checked is unchecked again, and the toast
                    // explains why.
                    if (checkedId == R.id.RB_FirstHalf) {

                        RB_FirstHalf.setChecked(false);

                    } else {

                        RB_Secondhalf.setChecked(false);

                    }

                    Toast.makeText(Activity_Leave_Application.this, "First select from date!", Toast.LENGTH_SHORT).show();

                } else {

                    // First half: both labels are set, and `validateWeekOff` is started; on
                    // "Allowed" it fetches the times for `PassSelectedHalf`.
                    if (checkedId == R.id.RB_FirstHalf) {

                        SelectedHalf = "First Half";
                        RB_FirstHalf.setChecked(true);

                        PassSelectedHalf = "first";


                        new validateWeekOff().execute();


                    } else {

                        SelectedHalf = "Second Half";
                        RB_Secondhalf.setChecked(true);

                        // The times are emptied before the check, so if the week-off check
                        // refuses, no earlier times remain and `validateData` will reject the
                        // form.
                        Button_From_Time.setText("");
                        Button_To_Time.setText("");

                        PassSelectedHalf = "second";

                        new validateWeekOff().execute();


                    }

                }

            }
        });


        // Both startup loads run side by side, each with its own non-cancelable progress dialog.
        new getLeaveTypeJson().execute();
        new GetLeaveAttechmentSizeLimit().execute();


    }

    /**
     * Balances are reloaded whenever the screen becomes visible again, for example after returning
     * from the history or cancel screens; the load also starts `procDeleteLeaveTempTable`.
     */
    @Override
    protected void onStart() {

        new getLeaveBalanceJson().execute();
        super.onStart();
    }


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    /**
     * Dispatches on which bound view was clicked, comparing view references.
     */
    @Override
    public void onClick(View view) {
        if (view == Button_From_date) {
            ShowDatePicker(Button_From_date, "Select From Date");
        } else if (view == Button_From_Time) {

        } else if (view == Button_To_Date) {

            // The to-date picker compares its choice with the from date, so the from date must
            // already be chosen.
            String fromdate = Button_From_date.getText().toString();

            if (fromdate.equalsIgnoreCase("")) {

                Toast.makeText(this, "First Select From Date!", Toast.LENGTH_SHORT).show();
            } else {
                ShowDatePicker(Button_To_Date, "Select To Date");
            }
        } else if (view == Button_To_Time) {


        } else if (view == back_btn) {

            onBackPressed();

        } else if (view == btn_leave_history) {

            startActivity(new Intent(Activity_Leave_Application.this, LeaveHistoryActivity.class));



        } else if (view == btn_cancel_leave) {

            startActivity(new Intent(Activity_Leave_Application.this, CancelLeaveActivity.class));



        } else if (view == btn_Submit) {


            // `validateData` marks every missing field first; only a valid form goes on to the
            // network check and the confirm dialog that starts the submit chain.
            if (validateData()) {


                Network_check n_check = new Network_check();

                // Submitting is blocked with a toast when `Network_check` reports no connection.
                if (n_check.isNetAvailable(Activity_Leave_Application.this)) {

                    ConfirmeDialog();

                } else {

                    Toast.makeText(Activity_Leave_Application.this, "Please Check Internet Connection !!", Toast.LENGTH_LONG).show();
                }

            }
        } else if (view == btn_Clear) {


            // Clearing asks first; the clear indicator makes the Yes button reset the form.
            ConfirmDialog(MSG_SUCCESS_CLEAR, MSG_CLEAR_INDICATOR);


        } else if (view == btn_add) {

            // "0" means the size limit could not be used, so no image may be added.
            if (!item_ImgSize.equalsIgnoreCase("0")) {
                getImgeInten();

            } else {

                Toast.makeText(this, "Image Size Not Configured.", Toast.LENGTH_LONG).show();
            }


        } else if (view == btn_remove) {



            // Acts only when an image is attached, and drops its Base64 text and extension.
            if (!imageString.equalsIgnoreCase("")){


                imageString="";
                Extention = "";
                Toast.makeText(this, "Attachment Removed", Toast.LENGTH_SHORT).show();

            }


        }
    }


    /**
     * From API 23 the camera permission has to be granted at runtime before the image-source
     * dialog is shown.
     */
    private void getImgeInten() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                // These requests are asynchronous, so the check that follows still sees the state
                // from before the user answers. The dialog opens on a later tap, once the
                // permission is granted.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        1);


                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3);

            }


            // Opens the source dialog only once the camera permission is held.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {

                DailogPickImage();


            }

        } else {

            DailogPickImage();

        }
    }

    /**
     * Shows the Camera / Gallery list and starts the matching activity; both results come back to
     * `onActivityResult`.
     */
    private void DailogPickImage() {


        final NormalListDialog dialog = new NormalListDialog(this, pickImageItem);

        dialog.title("Image From")
                .isTitleShow(true)
                .titleBgColor(Color.parseColor("#1b85b8"))
                .itemPressColor(Color.parseColor("#85D3EF"))
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(15)
                .cornerRadius(2)
                .widthScale(0.75f)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut).show();


        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Position 0 is "Camera", as added in `initialization`.
                if (position == 0) {



                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The camera writes to a fixed `tmp_avatar.jpg` in the app's external files
                    // directory. Its absolute path is kept in `path` so `onActivityResult` can
                    // read the full-size file.
                    File tmpFile = new File(getApplicationContext().getExternalFilesDir(null), "tmp_avatar" + ".jpg");
                    path = tmpFile.getAbsolutePath();
                    // The authority string must match a `FileProvider` declared for this app;
                    // otherwise `getUriForFile` throws.
                    mImageCaptureUri = FileProvider.getUriForFile(getApplicationContext(),
                            "com.torriren.activity.provider",
                            tmpFile);

                    // Capture is started only when some app can handle the intent; otherwise the
                    // dialog just closes.
                    if (intent.resolveActivity(getPackageManager()) != null) {

                        try {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                            intent.putExtra("return-data", true);
                            startActivityForResult(intent, PICK_FROM_CAMERA);

                        } catch (Exception e) {

                            Toast.makeText(Activity_Leave_Application.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            e.printStackTrace();

                        }

                    }
                    dialog.cancel();

                } else {


                    // Gallery pick: a chooser over `GET_CONTENT` for images, with the media
                    // store's `ACTION_PICK` offered as an extra initial choice.
                    Intent galleryIntent = new Intent(
                            Intent.ACTION_GET_CONTENT);
                    galleryIntent.setType("image/*");

                    String pickTitle = "Select Image";
                    Intent chooserIntent = Intent.createChooser(galleryIntent, pickTitle);
                    Intent contentSelectionIntent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    contentSelectionIntent.setType("image/*");
                    Intent[] intentArray = {contentSelectionIntent};
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                    startActivityForResult(chooserIntent, PICK_FROM_FILE);


                }

            }
        });

    }


    /**
     * Shows the filled-in values for a last check. Cancel only closes the dialog; Continue starts
     * `ValidateLeave`.
     */
    private void ConfirmeDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

        dialog.setContentView(R.layout.confirm_leave_applied);
        dialog.setCancelable(false);

        Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);
        Button btn_countinue = (Button) dialog.findViewById(R.id.btn_countinue);
        TextView tv_leaveType = (TextView) dialog.findViewById(R.id.tv_leaveType);
        TextView tv_day = (TextView) dialog.findViewById(R.id.tv_day);
        TextView tv_fromDate = (TextView) dialog.findViewById(R.id.tv_fromDate);
        TextView tv_todate = (TextView) dialog.findViewById(R.id.tv_todate);
        TextView tv_half = (TextView) dialog.findViewById(R.id.tv_half);
        TextView tv_fromtime = (TextView) dialog.findViewById(R.id.tv_fromtime);
        TextView tv_toTime = (TextView) dialog.findViewById(R.id.tv_toTime);
        LinearLayout layout_half = (LinearLayout) dialog.findViewById(R.id.layout_half);
        LinearLayout layout_time = (LinearLayout) dialog.findViewById(R.id.layout_time);


        tv_leaveType.setText(spinner_leave_type.getSelectedItem().toString());
        tv_day.setText(SelectedLeaveTypecategory);
        tv_fromDate.setText(Button_From_date.getText().toString());
        tv_todate.setText(Button_To_Date.getText().toString());

        // The half row appears only when a half was chosen.
        if (SelectedHalf.equalsIgnoreCase("")) {
            layout_half.setVisibility(View.GONE);
        } else {
            layout_half.setVisibility(View.VISIBLE);
            tv_half.setText(SelectedHalf);

        }

        // An empty from time means a full-day request, so the time row is hidden. With times, the
        // leave spans one day and the to-date label is overwritten with the from date.
        if (Button_From_Time.getText().toString().equalsIgnoreCase("")) {

            layout_time.setVisibility(View.GONE);

        } else {


            tv_fromtime.setText(Button_From_Time.getText().toString());
            tv_toTime.setText(Button_To_Time.getText().toString());
            tv_todate.setText(Button_From_date.getText().toString());


        }


        btn_cancle.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });


        // The dialog is dismissed before the task starts, so that task's progress dialog takes its
        // place.
        btn_countinue.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();


                new ValidateLeave().execute();


            }
        });

        // The window animation must be set before `show`, since it is read when the window
        // appears.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        layoutParams.windowAnimations = R.style.Dialog_animation;


        dialog.show();
        // The width is applied after `show`, because the dialog's window layout is set up when it
        // is shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Lists the deductions `ValidateLeave` returned. Continue takes the user's consent and moves
     * on to the period-lock check; Cancel stops the submission.
     */
    private void DiductionDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

        dialog.setContentView(R.layout.layout_diduction);
        dialog.setCancelable(false);

        Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);
        Button btn_countinue = (Button) dialog.findViewById(R.id.btn_countinue);
        ListView listview_diduction = (ListView) dialog.findViewById(R.id.listview_diduction);

        Diduction_Adapter_Leave adapter_leave = new Diduction_Adapter_Leave(Activity_Leave_Application.this, list_Diduction);
        listview_diduction.setAdapter(adapter_leave);
        adapter_leave.notifyDataSetChanged();


        btn_cancle.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });


        btn_countinue.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                dialog.dismiss();


                // Leave code "SHL" sends the from date as both ends of the period, the same rule
                // `ValidateLeave` applies.
                String TDate = "";
                if (list_LeaveType.get(spinner_leave_type.getSelectedItemPosition()).getLeave_Code().equalsIgnoreCase("SHL")) {

                    TDate = Button_From_date.getText().toString();


                } else {

                    TDate = Button_To_Date.getText().toString();

                }


                // "frmLeaveApp" identifies this form to the period-lock check; on "success" that
                // task saves the leave.
                new validatePeriodLock("frmLeaveApp", Button_From_date.getText().toString(), TDate).execute();


            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        layoutParams.windowAnimations = R.style.Dialog_animation;


        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    /**
     * Counts failures without stopping at the first one, so every missing field gets its error or
     * toast in a single pass; the form is valid only when the count stays 0.
     */
    private boolean validateData() {
        boolean valid = true;
        int count = 0;


        if (edit_text_Remark.getText().toString().equalsIgnoreCase("")) {
            count++;
            edit_text_Remark.setError("Enter Remarks!");
            edit_text_Remark.requestFocus();
        } else {
            edit_text_Remark.setError(null);
        }


        if (Button_From_date.getText().toString().equalsIgnoreCase("")) {
            count++;
            Button_From_date.setError("Select From Date!");
            Button_From_date.requestFocus();

        } else {

            Button_From_date.setError(null);

        }

        // Half and short leave need both times, filled by the half-time lookup; full leave needs a
        // to date instead.
        if (SelectedLeaveTypecategory.equalsIgnoreCase("half")
                || SelectedLeaveTypecategory.equalsIgnoreCase("Short")
                || spinner_fullhalf_day.getSelectedItemPosition() == 1) {


            // An empty from time means no half was accepted. The toast points at whichever step is
            // missing: the date, or the half.
            if (Button_From_Time.getText().toString().equalsIgnoreCase("")) {
                count++;


                String fromdate = Button_From_date.getText().toString();

                if (fromdate.equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please Select From Date !!", Toast.LENGTH_LONG).show();

                } else {

                    Toast.makeText(this, "Please Select First Or Second Half !!", Toast.LENGTH_LONG).show();

                }


            } else {

                Button_From_Time.setError(null);
            }

            if (Button_To_Time.getText().toString().equalsIgnoreCase("")) {
                count++;
            } else {

                Button_From_Time.setError(null);
            }

        } else {

            // Full-day path: the to date must be set; `ShowDatePicker` has already enforced that
            // it is not before the from date.
            if (Button_To_Date.getText().toString().equalsIgnoreCase("")) {
                count++;
                Button_To_Date.setError("Select To Date!");
                Button_To_Date.requestFocus();

            } else {

                Button_To_Date.setError(null);

            }

        }


        //for mandatory Attachment
        if (spinner_leave_type.getSelectedItemPosition() < 0) {
            // A position below 0 means the spinner has no items, for example when the leave-type
            // load returned nothing.
            count++;
            Toast.makeText(this, "Please Select Leave Type !!", Toast.LENGTH_LONG).show();
        } else if (list_LeaveType.get(spinner_leave_type.getSelectedItemPosition()).getAtt_Mandetory().equalsIgnoreCase("1")){

            // The type requires an attachment (`Att_Mandetory` "1") and none is held; this also
            // covers an image dropped by the size check.
            if (imageString.equalsIgnoreCase("")){

                count++;
                Toast.makeText(this, "Attachment is mandatory !!", Toast.LENGTH_LONG).show();
                btn_add.requestFocus();


            }
        }


        if (count == 0) {

            valid = true;

        } else {

            valid = false;

        }

        return valid;

    }


    /**
     * Opens on today's date and formats the pick as "dd-MMM-yyyy" in US English, e.g. 5 March 2024
     * becomes "05-Mar-2024". Every later parse of the button text relies on that format.
     */
    public void ShowDatePicker(final Button btn, String Message) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth,
                new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        // The callback acts only while the picker view is still on screen.
                        if (view.isShown()) {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                            // The deprecated `Date` constructor counts years from 1900, so 2024 is
                            // passed as 124; the month stays 0-based.
                            final String str = sdf.format(new Date(year - 1900, monthOfYear, dayOfMonth));

                            // A to date is accepted when it equals or follows the from date. Both
                            // strings are parsed with the same formatter, so the dates are
                            // compared, not the text.
                            if (btn == Button_To_Date) {


                                try {


                                    Date date1 = sdf.parse(Button_From_date.getText().toString());
                                    Date date2 = sdf.parse(str);


                                    if (date1.before(date2)) {

                                        System.out.println("Date1 is before Date2");
                                        btn.setText(str);


                                    } else if (date1.compareTo(date2) == 0) {

                                        btn.setText(str);

                                    } else {

                                        Toast.makeText(Activity_Leave_Application.this, "To Date can not be less than From Date!", Toast.LENGTH_SHORT).show();


                                    }

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }


                            } else {

                                try {

                                    // A from date must not precede the joining date from
                                    // `obj_userInfo`. A joining date that does not parse as
                                    // "dd-MMM-yyyy" throws `ParseException`, and the pick is
                                    // dropped.
                                    Date date1 = sdf.parse(obj_userInfo.getDOJ().toString());
                                    Date date2 = sdf.parse(str);


                                    if (date1.before(date2) || date1.equals(date2)) {

                                        System.out.println("Date1 is before Date2");
                                        btn.setText(str);


                                        // A new from date empties the to date so that an old range
                                        // cannot outlive it.
                                        Button_To_Date.setText("");

                                        String fromdate = Button_From_date.getText().toString();

                                        if (fromdate.equalsIgnoreCase("")) {
                                            Toast.makeText(Activity_Leave_Application.this, "First Select From Date!", Toast.LENGTH_SHORT).show();
                                        } else {

                                            // Half and short leave stop here. A full-day leave
                                            // goes straight on to the to-date picker, chaining the
                                            // two picks.
                                            if (SelectedLeaveTypecategory.equalsIgnoreCase("half")
                                                    || SelectedLeaveTypecategory.equalsIgnoreCase("Short")) {

                                            } else {

                                                ShowDatePicker(Button_To_Date, "Select To Date");
                                            }
                                        }


                                    } else if (date1.after(date2)) {


                                        Toast.makeText(Activity_Leave_Application.this, " Date can not be less than Joining Date!", Toast.LENGTH_SHORT).show();


                                    }

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }

                            // The half and its times depend on the from date, so any pick clears
                            // them and the half has to be chosen again.
                            RB_FirstHalf.setChecked(false);
                            RB_Secondhalf.setChecked(false);

                            Button_From_Time.setText("");
                            Button_To_Time.setText("");


                        }


                    }
                }, year, month, day);

        dialog.setTitle(Message);
        // Shows the calendar view instead of the spinner wheels.
        dialog.getDatePicker().setCalendarViewShown(true);
        dialog.getDatePicker().setSpinnersShown(false);
        dialog.show();

    }


    /**
     * Builds a label "h : m AM/PM" from a `Calendar` with the picked hour and minute. The minute
     * is not zero-padded, so 5 minutes shows as "5".
     */
    public void ShowTimePicker(final Button btn) {

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(Activity_Leave_Application.this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                Calendar datetime = Calendar.getInstance();
                datetime.set(Calendar.MINUTE, selectedMinute);
                datetime.set(Calendar.HOUR, selectedHour);
                int amOrPm = datetime.get(Calendar.AM_PM);


                String setvalue = datetime.get(Calendar.HOUR) + " : " + datetime.get(Calendar.MINUTE) + (amOrPm == Calendar.AM ? " AM" : " PM");


                // A new from time empties the to time so the pair is picked again in order.
                if (btn == Button_From_Time) {

                    btn.setText(setvalue);

                    Button_To_Time.setText("");

                } else {

                    fromCalendar = Calendar.getInstance();
                    fromCalendar.set(Calendar.MINUTE, selectedMinute);
                    fromCalendar.set(Calendar.HOUR, selectedHour);
                    fromCalendar.getTime();

                    datetime.getTime();


                    // The to time is set only when the comparison calendar lies before the picked
                    // time; otherwise the toast is shown.
                    if (fromCalendar.getTime().before(datetime.getTime())) {

                        System.out.println("Date1 is before Date2");

                        btn.setText(setvalue);

                    } else {

                        Toast.makeText(Activity_Leave_Application.this, "To Time can not be less than From Time!", Toast.LENGTH_SHORT).show();


                    }


                }


            }
        }, 0, 0, false);

        mTimePicker.show();


    }



    /**
     * Message dialog with a single Ok button. Only `MSG_SUCCESS_INDICATOR` makes Ok close the
     * screen, one second after the dialog is dismissed.
     */
    private void DialogThanku(String content, String title, final int MSG_CODE) {
        final MaterialDialog dialog_ok = new MaterialDialog(this);
        dialog_ok.content(content)
                .title(title)
                .btnText("", "Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn)
                        , getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();

        // Ok is the only way out, so the follow-up action is not skipped.
        dialog_ok.setCancelable(false);
        dialog_ok.setCanceledOnTouchOutside(false);

        dialog_ok.setOnBtnRightClickL(new OnBtnRightClickL() {


            private Handler handler;

            @Override
            public void onBtnRightClick() {
                dialog_ok.dismiss();

                // The `Handler` is created in the click callback, on the UI thread, so the delayed
                // runnable runs there even though it is posted from a worker thread.
                handler = new Handler();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                if (MSG_CODE == MSG_SUCCESS_INDICATOR) {
                                    onBackPressed();
                                }

                            }
                        }, 1000);
                    }
                }).start();


            }
        });

    }

    /**
     * Yes/No dialog whose buttons act by indicator: for clearing, Yes resets the form and No
     * dismisses; for success, No closes the screen.
     */
    private void ConfirmDialog(String Message, final int indicatore) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder
                .setMessage(Message)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // For the success indicator, Yes just keeps the screen open.
                        if (indicatore == MSG_SUCCESS_INDICATOR) {

                        } else if (indicatore == MSG_CLEAR_INDICATOR) {
                            RB_FirstHalf.setChecked(false);
                            RB_Secondhalf.setChecked(false);

                            // Selecting position 0 fires the leave-type listener when the
                            // selection changes, which clears the form again and repeats the
                            // short-leave check.
                            spinner_leave_type.setSelection(0);

                            layout_HF_Days.setVisibility(View.VISIBLE);
                            layout_todate.setVisibility(View.VISIBLE);
                            spinner_fullhalf_day.setSelection(0);
                            layout_half_category.setVisibility(View.GONE);
                            layout_fromTime.setVisibility(View.GONE);
                            layout_toTime.setVisibility(View.GONE);
                            Button_From_date.setText("");
                            Button_From_Time.setText("");
                            Button_To_Date.setText("");
                            Button_To_Time.setText("");


                            edit_text_Remark.setText("");

                        }


                    }
                })


                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // For the success indicator, No leaves the screen.
                        if (indicatore == MSG_SUCCESS_INDICATOR) {
                            dialog.dismiss();

                            onBackPressed();

                        } else if (indicatore == MSG_CLEAR_INDICATOR) {

                            dialog.dismiss();

                        }
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.windowAnimations = R.style.Dialog_animation;
        alertDialog.show();

    }

    /**
     * Puts the form back into the full-day layout with empty dates, times and remark. The
     * attachment fields are left alone; the leave-type listener clears them for types that do not
     * take attachments.
     */
    public void Clear_All() {


        RB_FirstHalf.setChecked(false);
        RB_Secondhalf.setChecked(false);
        layout_HF_Days.setVisibility(View.VISIBLE);
        layout_todate.setVisibility(View.VISIBLE);
        spinner_fullhalf_day.setSelection(0);
        layout_half_category.setVisibility(View.GONE);
        layout_fromTime.setVisibility(View.GONE);
        layout_toTime.setVisibility(View.GONE);
        Button_From_date.setText("");
        Button_From_Time.setText("");
        Button_To_Date.setText("");
        Button_To_Time.setText("");
        edit_text_Remark.setText("");

    }


    /**
     * Turns a picked or captured photo into a 600×600 JPEG, checks its size against `item_ImgSize`
     * and stores its Base64 text in `imageString`; any failure resets `IsAttechmentexists` to "0".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        Bitmap myBitmap = null;
        Bitmap myBitmapscale = null;
        // Handles only the two image request codes with an OK result; a cancel returns early with
        // a toast.
        if (resultCode == RESULT_OK && (requestCode == PICK_FROM_FILE || requestCode == PICK_FROM_CAMERA)) {



            long fileSizeInKB = 0;
            if (requestCode == PICK_FROM_FILE) {
                try {

                    // The gallery hands back a content URI; it is resolved to a file path through
                    // the media store's DATA column.
                    mImageCaptureUri = imageReturnedIntent.getData();


                    path_Attchfile = getRealPathFromURI(mImageCaptureUri);
                    SelectedImagePath = mImageCaptureUri.getPath();

                    Extention = FilenameUtils.getExtension(path_Attchfile);



                    // Set before decoding; the catch below turns it back to "0" if any step fails.
                    IsAttechmentexists = "1";


                    if (path_Attchfile == null)
                        path_Attchfile = mImageCaptureUri.getPath();


                    // A null path leaves `file` null, so the `FileInputStream` constructor throws;
                    // the catch reports "Error To pick image".
                    File file = null;
                    if (path_Attchfile != null)
                        file = new File(path_Attchfile);
                    else
                        file = null;

                    FileInputStream fis = new FileInputStream(file);
                    Bitmap mBitmap;
                    try {
                        mBitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }

                    // The image is stretched to exactly 600×600 whatever its aspect ratio, without
                    // filtering.
                    int h = 600; // height in pixels
                    int w = 600; // width in pixels
                    myBitmapscale = Bitmap.createScaledBitmap(mBitmap, w, h, false);


                    // The scaled copy is saved as JPEG (quality 80) and decoded back from disk, so
                    // the bitmap that is encoded is the same file whose size is measured.
                    String Path = SaveImage(myBitmapscale, new File(getApplicationContext().getExternalFilesDir(null), "tmp_avatar" + ".jpg").getPath());

                    myBitmap = BitmapFactory.decodeFile(Path);


                    File filesixe = new File(Path);

                    // Integer division truncates, e.g. 205,000 bytes gives 200 KB, which still
                    // passes a limit of 200.
                    long fileSizeInBytes = filesixe.length();
                    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    fileSizeInKB = fileSizeInBytes / 1024;




                } catch (Exception e) {

                    IsAttechmentexists = "0";
                    Toast.makeText(Activity_Leave_Application.this, "Error To pick image", Toast.LENGTH_SHORT).show();
                }
            } else {

                // Camera branch: reads the full-size capture at `path`, corrects its rotation from
                // EXIF, scales it with filtering and saves it back.
                try {


                    Extention = FilenameUtils.getExtension(path);

                    IsAttechmentexists = "1";

                    myBitmap = BitmapFactory.decodeFile(path);

                    // The orientation tag is read from the original capture, and the rotation is
                    // applied before scaling so the saved square is upright; other orientation
                    // values leave the bitmap as it is.
                    ExifInterface ei = new ExifInterface(path);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            myBitmap = rotateImage(myBitmap, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            myBitmap = rotateImage(myBitmap, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            myBitmap = rotateImage(myBitmap, 270);
                            break;

                    }


                    int h = 600; // height in pixels
                    int w = 600; // width in pixels
                    myBitmapscale = Bitmap.createScaledBitmap(myBitmap, w, h, true);

                    String Path = SaveImage(myBitmapscale, path);
                    myBitmap = BitmapFactory.decodeFile(Path);


                    // `path` is the same `tmp_avatar.jpg` that `SaveImage` writes on every API
                    // level, so this measures the compressed copy, not the raw capture.
                    File file = new File(path);

                    long fileSizeInBytes = file.length();
                    // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
                    fileSizeInKB = fileSizeInBytes / 1024;


                } catch (Exception e) {

                    IsAttechmentexists = "0";
                    Toast.makeText(Activity_Leave_Application.this, "Error To capture image", Toast.LENGTH_SHORT).show();
                }
            }


            // A null bitmap means decoding or saving failed in one of the branches above, and
            // nothing is attached.
            if (null == myBitmap) {

                Toast.makeText(Activity_Leave_Application.this, "Error To Save File ", Toast.LENGTH_SHORT).show();
            } else {

                try {

                    // Selected Image by camera and gallary

                    Bitmap responsebitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), mImageCaptureUri);


                    // The limit as text from `GetLeaveAttechmentSizeLimit`, in KB.
                    int Image_Size_Limit = Integer.parseInt(item_ImgSize);


                    // The attachment is kept when the saved file is within the limit, e.g. 180 KB
                    // passes a limit of 200, and 210 KB is rejected.
                    if ((int) fileSizeInKB <= Image_Size_Limit) {


                        // The encoded image is the scaled copy decoded above, the same file whose
                        // size was checked.
                        imageString = Torriren_Suporter.getBase64ImageString(myBitmap);
                        Toast.makeText(getBaseContext(), "Selected File Attached", Toast.LENGTH_LONG).show();

                    } else {


                        imageString="";
                        Extention = "";
                        IsAttechmentexists = "0";
                        // The message names 200 kb because "200" is the only limit
                        // `GetLeaveAttechmentSizeLimit` accepts.
                        Toast.makeText(getBaseContext(), "Selected File is Larger Than 200kb", Toast.LENGTH_LONG).show();

                    }

                } catch (FileNotFoundException e) {

                    IsAttechmentexists = "0";
                    e.printStackTrace();
                } catch (IOException e) {

                    IsAttechmentexists = "0";
                    e.printStackTrace();
                }

            }

        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "Error To pick image", Toast.LENGTH_SHORT).show();
            // Returns without calling `super`.
            return;
        }
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

    /**
     * Rotates by `angle` degrees into a new bitmap, with filtering; the bitmap's width and height
     * swap for 90 and 270.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix M = new Matrix();
        M.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), M, true);
    }

    /**
     * Looks up the DATA column for the URI and returns the first row's value, or null when the
     * query gives no cursor. An empty cursor makes `getString` throw, which the caller's catch
     * handles.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.MediaColumns.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        return cursor.getString(column_index);
    }


    /**
     * Writes the bitmap as JPEG quality 80 to `Path` below API 30, or to `tmp_avatar.jpg` in the
     * app's external files directory from API 30 on. It returns the target path even when the
     * write failed, and the caller's decode then gives null.
     */
    private String SaveImage(Bitmap finalBitmap, String Path) {

        String root = Environment.getExternalStorageDirectory().toString();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";


        File file;
        // from API 30 on, write into the app's own external files directory
        if (Build.VERSION.SDK_INT < 30) {
            file = new File(Path);
        }else {
            file = new File(getApplicationContext().getExternalFilesDir(null), "tmp_avatar" + ".jpg");
        }


        // Any old file is removed first, so the written file holds just this image.
        if (file.exists())
            file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error To compress image", Toast.LENGTH_SHORT).show();
        }

        return file.getPath();

    }


    //   GetLeaveType
    private class getLeaveType extends AsyncTask<Activity_Leave_Application, Integer, String> {

        /**
         * Progress dialog shown from `onPreExecute` until `onPostExecute` has filled the spinner.
         */
        private ProgressDialog dialog;
        private SoapObject itemtable, tableRow;

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {


            Object return_data = null;

            Parser parser = new Parser("procFillLeaveListInCombo");
            return_data = parser.getLeaveTypeData(obj_userInfo.getCompany_Code(), obj_userInfo.getEmp_Code(),
                    obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());


            try {


                // Property 1 of the reply, then its first child, is taken as the row table. Any
                // other shape throws, which leaves `itemtable` null and leads to the error toast.
                SoapObject response = (SoapObject) return_data;
                SoapObject response2 = (SoapObject) response.getProperty(1);
                itemtable = (SoapObject) response2.getProperty(0);

            } catch (Exception e) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (itemtable != null) {

                int count = itemtable.getPropertyCount();
                // Both lists are cleared together so that spinner positions keep matching
                // `list_LeaveType`.
                Leave_Typelist.clear();
                list_LeaveType.clear();

                int i = 0;
                try {
                    // An exception in a row stops the loop; rows read before it stay in both
                    // lists.
                    while (i < count) {

                        tableRow = (SoapObject) itemtable.getProperty(i);
                        LeaveType objLeave = new LeaveType();
                        objLeave.setLeave_Code(tableRow
                                .getProperty("Leave_Code").toString());
                        objLeave.setLeave_Desc(tableRow
                                .getProperty("Leave_Desc").toString());
                        list_LeaveType.add(objLeave);
                        Leave_Typelist.add(objLeave.getLeave_Desc() + " (" + objLeave.getLeave_Code() + ")");


                        i++;
                    }


                } catch (Exception ex) {

                }


                adapter_LeaveType = new ArrayAdapter<>(Activity_Leave_Application.this, R.layout.simpletext_for_spinner, Leave_Typelist);
                adapter_LeaveType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_leave_type.setAdapter(adapter_LeaveType);
                spinner_leave_type.setSelection(0);


            } else {

                Toast.makeText(Activity_Leave_Application.this, "Error when fetch Leave Type!", Toast.LENGTH_LONG).show();
            }

            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {


            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }
    }


    //GetLeaveType By JSON
    private class getLeaveTypeJson extends AsyncTask<Activity_Leave_Application, Integer, String> {


        /**
         * `doInBackground` only fetches; the reply is parsed in `onPostExecute` on the UI thread,
         * which also fills the spinner.
         */
        private ProgressDialog dialog;
        private SoapObject itemtable, tableRow;
        private Object return_data;

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {


            Parser parser = new Parser("procFillLeaveListInComboJson");
            return_data = parser.getLeaveTypeData(obj_userInfo.getCompany_Code(), obj_userInfo.getEmp_Code(),
                    obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {

                dialog.dismiss();

                // `String.valueOf` turns a null reply into "null", which `JSONObject` rejects with
                // a `JSONException`; the catch leaves the spinner empty.
                String set = String.valueOf(return_data);


                JSONObject obj = new JSONObject(String.valueOf(set));
                // Rows are read from the "Table" array of the reply.
                JSONArray contacts = obj.getJSONArray("Table");


                // An empty table leaves the spinner without an adapter, so its position stays
                // below 0, which `validateData` reports.
                if (contacts.length() != 0) {

                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        LeaveType objLeave = new LeaveType();

                        objLeave.setLeave_Code(c.getString("Leave_Code").toString());
                        objLeave.setLeave_Desc(c.getString("Leave_Desc").toString());
                        // "Attechment" and "Att_Mandetory" are "1"/"0" flags: they decide whether
                        // the attachment section is shown and whether an image is required.
                        objLeave.setAttechment(c.getString("Attechment").toString());
                        objLeave.setAtt_Mandetory(c.getString("Att_Mandetory").toString());



                        list_LeaveType.add(objLeave);
                        Leave_Typelist.add(objLeave.getLeave_Desc() + " (" + objLeave.getLeave_Code() + ")");

                    }

                    adapter_LeaveType = new ArrayAdapter<String>(Activity_Leave_Application.this, R.layout.simpletext_for_spinner, Leave_Typelist);
                    adapter_LeaveType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_leave_type.setAdapter(adapter_LeaveType);
                    // Selecting the first item starts the leave-type listener, which configures
                    // the form and attachment section for that type.
                    spinner_leave_type.setSelection(0);


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {


            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }
    }


    //    GetLeaveBalance
    private class getLeaveBalance extends AsyncTask<Activity_Leave_Application, Integer, String> {
        /**
         * Loads this calendar year's balances from the SOAP table form of the reply, the same data
         * as `getLeaveBalanceJson`.
         */
        private String username, password;
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {


            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            Object return_data = null;
            Parser parser = new Parser("procRetriveLeaveBal");
            return_data = parser.getLeaveBalance(obj_userInfo.getCompany_Code(), obj_userInfo.getEmp_Code(),
                    String.valueOf(year), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());


            try {


                SoapObject response = (SoapObject) return_data;
                SoapObject response2 = (SoapObject) response.getProperty(1);
                // Same reply layout as `getLeaveType`: property 1, then its first child, holds the
                // rows.
                itemtable = (SoapObject) response2.getProperty(0);

            } catch (Exception e) {

            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (itemtable != null) {
                int count = itemtable.getPropertyCount();
                list_LeaveBal.clear();

                int i = 0;
                try {
                    while (i < count) {

                        tableRow = (SoapObject) itemtable.getProperty(i);
                        LeaveBalance objLeavebalance = new LeaveBalance();

                        objLeavebalance.setLeaveType(tableRow
                                .getProperty("Leave_x0020_Type").toString());
                        objLeavebalance.setBalance(tableRow
                                .getProperty("Balance").toString());
                        objLeavebalance.setEarned(tableRow
                                .getProperty("Earned").toString());
                        objLeavebalance.setInstance(tableRow
                                .getProperty("Instance").toString());
                        objLeavebalance.setAvailed(tableRow
                                .getProperty("Availed").toString());
                        list_LeaveBal.add(objLeavebalance);
                        i++;
                    }

                } catch (Exception ex) {

                }

                adapter_Leave_app = new Adapter_Leave_Application(Activity_Leave_Application.this, list_LeaveBal);
                List_Leave_Balance.setAdapter(adapter_Leave_app);


                adapter_Leave_app.notifyDataSetChanged();


            } else {

                Toast.makeText(Activity_Leave_Application.this, "Error when fetch your leave data!", Toast.LENGTH_LONG).show();
            }

            // The temp-table delete request follows the balance load whether or not rows were
            // read.
            new procDeleteLeaveTempTable().execute();
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }
    }


    /**
     * Loads this calendar year's balance for each leave type from the "Table" array and shows it
     * in the balance list.
     */
    private class getLeaveBalanceJson extends AsyncTask<Activity_Leave_Application, Integer, String> {
        private String username, password;
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {


            Calendar cal = Calendar.getInstance();
            // The current year on the device, not the year of any chosen date, selects the
            // balances.
            int year = cal.get(Calendar.YEAR);

            Parser parser = new Parser("procRetriveLeaveBalJson");
            return_data = parser.getLeaveBalance(obj_userInfo.getCompany_Code(), obj_userInfo.getEmp_Code(),
                    String.valueOf(year), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());


            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                // Cleared before parsing so that a reload replaces the rows instead of adding to
                // them.
                list_LeaveBal.clear();


                String set = String.valueOf(return_data);
                JSONObject obj = new JSONObject(String.valueOf(set));
                JSONArray contacts = obj.getJSONArray("Table");

                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);

                    LeaveBalance objLeavebalance = new LeaveBalance();

                    // The column name contains a space: "Leave Type".
                    objLeavebalance.setLeaveType(c.getString("Leave Type").toString());
                    objLeavebalance.setBalance(c.getString("Balance").toString());
                    objLeavebalance.setEarned(c.getString("Earned").toString());
                    objLeavebalance.setInstance(c.getString("Instance").toString());
                    objLeavebalance.setAvailed(c.getString("Availed").toString());


                    list_LeaveBal.add(objLeavebalance);

                }


                // A new adapter is bound over the refilled list.
                adapter_Leave_app = new Adapter_Leave_Application(Activity_Leave_Application.this, list_LeaveBal);
                List_Leave_Balance.setAdapter(adapter_Leave_app);


                adapter_Leave_app.notifyDataSetChanged();


            } catch (JSONException e) {

                e.printStackTrace();

            }

            // Runs after the parse whether it succeeded or not, then closes this task's progress
            // dialog.
            new procDeleteLeaveTempTable().execute();
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }
    }

    //    GetTimeForHalf
    private class getTimeForHalf extends AsyncTask<Activity_Leave_Application, Integer, String> {
        private String username, password;
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;
        /**
         * Half value "first" or "second" sent to the time lookup.
         */
        private String half = "";

        public getTimeForHalf(String half1) {

            this.half = half1;
        }

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {
            // Reads the spinner from the background thread to get the selected type's code.
            String LeaveCode = list_LeaveType.get(spinner_leave_type.getSelectedItemPosition()).getLeave_Code();

            Object return_data = null;
            Parser parser = new Parser("SetHalfTime");
            return_data = parser.getTime(SelectedLeaveTypecategory, half, obj_userInfo.getEmp_Code(), Button_From_date.getText().toString(),
                    obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), LeaveCode);


            try {


                SoapObject response = (SoapObject) return_data;
                SoapObject response2 = (SoapObject) response.getProperty(1);
                itemtable = (SoapObject) response2.getProperty(0);

            } catch (Exception e) {

            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (itemtable != null) {

                int count = itemtable.getPropertyCount();
                int i = 0;


                try {

                    while (i < count) {


                        tableRow = (SoapObject) itemtable.getProperty(i);

                        // The server's from and to times are converted by `DateFormeter` before
                        // being put on the buttons.
                        String FromTime = DateFormeter.StanderDateTimeFormate(tableRow
                                .getProperty("Half_From_Time").toString());
                        String ToTime = DateFormeter.StanderDateTimeFormate(tableRow
                                .getProperty("Half_To_Time").toString());
                        // With several rows, the last row's times remain on the buttons.
                        Button_From_Time.setText(FromTime);
                        Button_To_Time.setText(ToTime);


                        i++;
                    }

                } catch (Exception ex) {

                }


            } else {

                // No row means the server has no times for this employee and date. The note uses
                // code 1, so the screen stays open and the times stay empty.
                DialogThanku("Shift Allocation is Pending", "Error", 1);
            }

            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }
    }


    //    GetTimeFor_Half_JSON
    private class getTimeForHalfJson extends AsyncTask<Activity_Leave_Application, Integer, String> {
        private String username, password;
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;
        private Object return_data;
        /**
         * "first" or "second", from `PassSelectedHalf`.
         */
        private String half = "";


        public getTimeForHalfJson(String half1) {

            this.half = half1;
        }

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {
            // With no leave type selected nothing is requested. `return_data` stays null, becomes
            // "null", and fails to parse, so no times are set.
            if (spinner_leave_type.getSelectedItemPosition() < 0) return null;
            String LeaveCode = list_LeaveType.get(spinner_leave_type.getSelectedItemPosition()).getLeave_Code();
            Parser parser = new Parser("SetHalfTimejson");
            // Sends the category, half, employee, from date and leave code; the reply's "Table"
            // rows carry "Half_From_Time" and "Half_To_Time".
            return_data = parser.getTime(SelectedLeaveTypecategory, half, obj_userInfo.getEmp_Code(), Button_From_date.getText().toString(),
                    obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), LeaveCode);


            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                String set = String.valueOf(return_data);
                JSONObject obj = new JSONObject(String.valueOf(set));
                JSONArray contacts = obj.getJSONArray("Table");

                // An empty table means no shift times for that date, reported with code 1 so the
                // screen stays.
                if (contacts.length() > 0) {

                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        String FromTime = DateFormeter.StanderDateTimeFormate(c.getString("Half_From_Time").toString());
                        String ToTime = DateFormeter.StanderDateTimeFormate(c.getString("Half_To_Time").toString());

                        // With several rows, the last row's times are the ones kept.
                        Button_From_Time.setText(FromTime);
                        Button_To_Time.setText(ToTime);

                    }
                } else {
                    DialogThanku("Shift Allocation is Pending", "Error", 1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }
    }

    //    ValidateLeave
    private class ValidateLeave extends AsyncTask<Activity_Leave_Application, Integer, String> {
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;
        /**
         * `TDate` and `leaveType` are captured in the constructor, which runs where `new` is
         * called on the UI thread, so the views are not read from the worker thread for these.
         */
        private String TDate = "", leaveType = "";

        public ValidateLeave() {

            leaveType = list_LeaveType.get(spinner_leave_type.getSelectedItemPosition()).getLeave_Code();

            // Leave code "SHL" uses the from date as the to date as well.
            if (leaveType.equalsIgnoreCase("SHL")) {

                TDate = Button_From_date.getText().toString();


            } else {

                TDate = Button_To_Date.getText().toString();

            }


        }

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {
            String LeaveYear = "";


            // The leave year comes from the from date, e.g. "05-Mar-2024" gives "2024". A parse
            // failure leaves it as an empty string.
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd-MMM-yyyy");
            try {

                Date date = dateFormat.parse(Button_From_date.getText().toString());


                Calendar c = Calendar.getInstance();
                c.setTime(date);
                LeaveYear = String.valueOf(c.get(Calendar.YEAR));


            } catch (ParseException e) {
                e.printStackTrace();
            }


            Parser parser = new Parser("validatePostfixRule");
            // Sends the full request for server-side validation; the rows it returns are
            // deductions the user has to accept.
            Object return_data = parser.GetValidateLeave(leaveType, LeaveYear, obj_userInfo.getCompany_Code(), obj_userInfo.getEmp_Code(), Button_From_date.getText().toString(), TDate,
                    SelectedLeaveTypecategory, Button_From_Time.getText().toString(), Button_To_Time.getText().toString(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());


            try {


                SoapObject response = (SoapObject) return_data;
                SoapObject response2 = (SoapObject) response.getProperty(1);
                itemtable = (SoapObject) response2.getProperty(0);

            } catch (Exception e) {

            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // Cleared before reading, so deductions from an earlier attempt cannot reach the save.
            list_Diduction.clear();
            // Rows send the user through `DiductionDialog` first. No table, including any failure
            // to read the reply, goes straight on to the period-lock check.
            if (itemtable != null) {


                int count = itemtable.getPropertyCount();
                int i = 0;
                list_Diduction.clear();

                try {

                    while (i < count) {


                        tableRow = (SoapObject) itemtable.getProperty(i);
                        Diductions objDiductions = new Diductions();

                        // Each deduction keeps its category, quantity and a date converted by
                        // `DateFormeter`; `saveYourLeave` parses that date as "dd-MMM-yyyy".
                        objDiductions.setCategory(tableRow.getProperty("Category").toString());
                        objDiductions.setQty(tableRow.getProperty("Qty").toString());
                        objDiductions.setCal_Date(DateFormeter.StanderDateFormate(tableRow.getProperty("Cal_Date").toString()));
                        list_Diduction.add(objDiductions);

                        i++;


                    }


                } catch (Exception ex) {

                }


                DiductionDialog();
            } else {


                new validatePeriodLock("frmLeaveApp", Button_From_date.getText().toString(), TDate).execute();
            }


            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {


            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }


    }

    //    SaveLeave
    private class saveYourLeave extends AsyncTask<Activity_Leave_Application, Integer, String> {


        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {

            // Builds and sends the save request; its text reply decides between the success reset
            // and an error note.
            String LeaveCode = "", LeaveYear = "";

            String DummyToDate = "";


            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd-MMM-yyyy");
            try {

                Date date = dateFormat.parse(Button_From_date.getText().toString());
                String DateToStr = date.toString();

                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // Leave year from the from date, e.g. "05-Mar-2024" gives "2024"; empty on a parse
                // failure.
                LeaveYear = String.valueOf(c.get(Calendar.YEAR));


            } catch (ParseException e) {
                e.printStackTrace();
            }


            LeaveCode = list_LeaveType.get(spinner_leave_type.getSelectedItemPosition()).getLeave_Code();


            Double DSumValue = 0.0d;
            String datevalue = "";

            // Sums the deduction quantities and joins their dates as yyyy-MM-dd, e.g. quantities
            // "1" and "0.5" on "05-Mar-2024" and "06-Mar-2024" give "1.5" and
            // "2024-03-05,2024-03-06".
            for (int i = 0; i < list_Diduction.size(); i++) {

                // A quantity that is not a number throws `NumberFormatException`, which nothing
                // here catches.
                DSumValue = DSumValue + Double.parseDouble(list_Diduction.get(i).getQty());

                String inputPattern = "dd-MMM-yyyy";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

                String date = "";

                try {

                    Date deductionDate = inputFormat.parse(list_Diduction.get(i).getCal_Date());

                    Calendar c = Calendar.getInstance();
                    c.setTime(deductionDate);

                    int year = c.get(Calendar.YEAR);
                    int month = (c.get(Calendar.MONTH)) + 1;
                    DecimalFormat formatter = new DecimalFormat("00");
                    String monthvalue = formatter.format(month);

                    int day = (c.get(Calendar.DAY_OF_MONTH));

                    // The month is already 1-based here, and `%02d` pads month and day, e.g. 3 and
                    // 5 become "03" and "05".
                    date = String.format("%d-%02d-%02d", year, month, day);


                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // Comma-separated with no trailing comma; a date that failed to parse adds an
                // empty entry.
                if (i == 0) {
                    datevalue = datevalue + date;
                } else {
                    datevalue = datevalue + "," + date;
                }


            }


            // Half and short leave have no to date, so the from date is sent for both ends.
            if (Button_To_Date.getText().toString().equalsIgnoreCase("")) {

                DummyToDate = Button_From_date.getText().toString();

            } else {

                DummyToDate = Button_To_Date.getText().toString();
            }


            Parser parser = new Parser("saveLeaveApplication");
            // Sends the form values, the deduction total and dates, and the attachment flag,
            // extension and Base64 text in one request.
            String return_data = parser.saveLeave(LeaveCode, LeaveYear, obj_userInfo.getCompany_Code(), obj_userInfo.getEmp_Code(),
                    Button_From_date.getText().toString(), DummyToDate, SelectedLeaveTypecategory, Button_From_Time.getText().toString(),
                    Button_To_Time.getText().toString(), edit_text_Remark.getText().toString(), DSumValue.toString(), datevalue, obj_userInfo.getClient_code(),
                    obj_userInfo.getConnection_String(),
                    IsAttechmentexists,
                    Extention,
                    imageString);



            return return_data;
        }

        @Override
        protected void onPostExecute(String result) {

            dialog.dismiss();

            // A reply containing "Successful" counts as saved; any other text is shown as the
            // error.
            if (result.contains("Successful")) {

                // Code 1 leaves the screen open after Ok so another leave can be entered.
                DialogThanku(result, "Successful", 1);

                spinner_leave_type.setSelection(0);

                layout_HF_Days.setVisibility(View.VISIBLE);
                layout_todate.setVisibility(View.VISIBLE);
                spinner_fullhalf_day.setSelection(0);
                layout_half_category.setVisibility(View.GONE);
                layout_fromTime.setVisibility(View.GONE);
                layout_toTime.setVisibility(View.GONE);
                Button_From_date.setText("");
                Button_From_Time.setText("");
                Button_To_Date.setText("");
                Button_To_Time.setText("");
                RB_FirstHalf.setChecked(false);
                RB_Secondhalf.setChecked(false);
                edit_text_Remark.setText("");

                // Deductions and attachment are reset so that nothing carries into the next
                // application.
                list_Diduction.clear();


                IsAttechmentexists = "0";
                Extention = "";
                imageString = "";


                // Reloads the balances so that the saved leave shows up, which starts the
                // temp-table delete again.
                new getLeaveBalanceJson().execute();

            } else {


                DialogThanku(result, "Error", 1);


            }


            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {


            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }
    }

    //    ValidateWeekoff
    private class validateWeekOff extends AsyncTask<Activity_Leave_Application, Integer, String> {
        private String username, password;
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;
        private String half = "";

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {


            Parser parser = new Parser("validateWoff");
            // "Allowed", in any case, lets the half-time lookup run. Any other text is shown as the
            // reason, and the times stay empty.
            return parser.validateWeekoff(obj_userInfo.getEmp_Code(), Button_From_date.getText().toString(),
                    obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());
        }

        @Override
        protected void onPostExecute(String result) {


            // Compared ignoring case. Any other reply is shown as a note with code 2, and the
            // screen stays.
            if (result.equalsIgnoreCase("Allowed")) {


                // `PassSelectedHalf` is read when this task finishes, so it holds the half chosen
                // most recently.
                new getTimeForHalfJson(PassSelectedHalf).execute();


            } else {


                DialogThanku(result, "Note!", 2);

            }

            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }
    }


    //   GetShowShortIndicator
    private class getShortIndicator extends AsyncTask<Activity_Leave_Application, Integer, String> {
        private String username, password;
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;
        private String half = "";
        /**
         * Code of the leave type just selected; passed on to the half-permission lookup when the
         * type is short leave.
         */
        private String LeaveCode;

        public getShortIndicator(String LeaveCode) {

            this.LeaveCode = LeaveCode;
        }

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {


            Parser parser = new Parser("getShortIndicator");
            String msg = parser.getShortIndicator(obj_userInfo.getEmp_Code(), LeaveCode,
                    obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            return msg;
        }

        @Override
        protected void onPostExecute(String result) {


            // A reply of "1" marks short leave: the full/half spinner is locked to "Short", the
            // half and time rows are shown, the to date is hidden, and the allowed halves are
            // fetched.
            if (result.equalsIgnoreCase("1")) {

                layout_half_category.setVisibility(View.VISIBLE);
                layout_fromTime.setVisibility(View.VISIBLE);
                layout_toTime.setVisibility(View.VISIBLE);
                layout_todate.setVisibility(View.GONE);
                SelectedLeaveTypecategory = "Short";

                spinner_fullhalf_day.setEnabled(false);
                Full_Half_Typelist.clear();
                Full_Half_Typelist.add("Short");
                Full_Half_LeaveType.notifyDataSetChanged();
                new getShortLeaveFirstSecondHalfInd(LeaveCode).execute();


            } else {

                layout_half_category.setVisibility(View.GONE);
                layout_fromTime.setVisibility(View.GONE);
                layout_toTime.setVisibility(View.GONE);
                layout_todate.setVisibility(View.VISIBLE);
                // Any other reply restores full-day mode and re-enables both halves, which an
                // earlier short-leave type may have disabled.
                SelectedLeaveTypecategory = "Full";
                spinner_fullhalf_day.setEnabled(true);
                RB_FirstHalf.setEnabled(true);
                RB_Secondhalf.setEnabled(true);
                // Restores the "Full", "Half" list that the spinner's position 1 check depends on.
                Full_Half_Typelist.clear();
                Full_Half_Typelist.add("Full");
                Full_Half_Typelist.add("Half");
                Full_Half_LeaveType.notifyDataSetChanged();

            }


            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }
    }

    //   GetShowShortLeaveFirstSecondHalfInd
    private class getShortLeaveFirstSecondHalfInd extends AsyncTask<Activity_Leave_Application, Integer, String> {
        private String username, password, CmpnyCode;
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;
        private String half = "";
        private String LeaveCode;
        private Object return_data;

        public getShortLeaveFirstSecondHalfInd(String LeaveCode) {

            this.LeaveCode = LeaveCode;
        }

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {


            // Asks which halves this employee may take as short leave for this leave code.
            Parser parser = new Parser("getShortLeaveFirstSecondHalfInd");
            return_data = parser.getShortLeaveFirstSecondHalfInd(obj_userInfo.getEmp_Code(), LeaveCode, obj_userInfo.getCompany_Code(),
                    obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());


            try {


                SoapObject response = (SoapObject) return_data;
                SoapObject response2 = (SoapObject) response.getProperty(1);
                itemtable = (SoapObject) response2.getProperty(0);

            } catch (Exception e) {

            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (itemtable != null) {

                int count = itemtable.getPropertyCount();
                int i = 0;


                try {

                    while (i < count) {


                        tableRow = (SoapObject) itemtable.getProperty(i);

                        String allowFirstHalf = tableRow.getProperty("Allow_ShortLeave_FirstHalf").toString();
                        String allowSecondHalf = tableRow.getProperty("Allow_ShortLeave_SecondHalf").toString();


                        // A flag of "1" enables that half's radio button; any other value disables
                        // it. With several rows, the last row decides.
                        if (allowFirstHalf.equalsIgnoreCase("1")) {

                            RB_FirstHalf.setEnabled(true);

                        } else {

                            RB_FirstHalf.setEnabled(false);
                        }


                        if (allowSecondHalf.equalsIgnoreCase("1")) {

                            RB_Secondhalf.setEnabled(true);

                        } else {

                            RB_Secondhalf.setEnabled(false);
                        }

                        i++;
                    }

                } catch (Exception ex) {

                }


            }


            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }
    }

    //    ProcDeleteLeaveTempTable
    private class procDeleteLeaveTempTable extends AsyncTask<Activity_Leave_Application, Integer, String> {
        private String username, password;
        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(Activity_Leave_Application... params) {


            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            Parser parser = new Parser("procDeleteLeaveTempTable");
            // The reply is ignored; this request runs after each balance load.
            parser.procDeleteLeaveTempTable(obj_userInfo.getEmp_Code(), obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());


            return null;
        }

        @Override
        protected void onPostExecute(String result) {


            dialog.dismiss();

            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {


            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }
    }

    //   ValidateLeavePeriod
    private class validatePeriodLock extends AsyncTask<Activity_Leave_Application, Integer, String> {


        private SoapObject itemtable, tableRow;
        private ProgressDialog dialog;
        private String return_data;
        /**
         * Form name and the date range sent to the period-lock check.
         */
        private String formName, pApplyFrmDate, pApplyToDate;

        public validatePeriodLock(String FormName, String ApplyFrmDate, String ApplyToDate) {

            this.formName = FormName;

            this.pApplyFrmDate = ApplyFrmDate;

            // An empty to date, as with half or short leave, is replaced by the from date so the
            // range covers one day.
            if (ApplyToDate.equalsIgnoreCase("")) {

                this.pApplyToDate = ApplyFrmDate;

            } else {


                this.pApplyToDate = ApplyToDate;
            }

        }


        @Override
        protected String doInBackground(Activity_Leave_Application... params) {


            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);


            Parser parser = new Parser("validatePeriodLock");
            return_data = parser.validatePeriodLock(formName, pApplyFrmDate,
                    pApplyToDate, obj_userInfo.getClient_code(), obj_userInfo.getConnection_String());

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // A reply containing lowercase "success" starts the save; any other text is shown
            // under "Sorry", and the screen stays open.
            if (return_data.contains("success")) {

                new saveYourLeave().execute();

            } else {

                DialogThanku(return_data, "Sorry", 1);
            }


            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {


            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
            super.onPreExecute();
        }


    }

    /**
     * Binds every view the activity uses, registers `this` as their click listener, and sets up
     * the image-source items and the default "Full", "Half" spinner. It must run before any
     * listener or task touches these fields.
     */
    private void initialization() {

        spinner_leave_type = (Spinner) findViewById(R.id.spinner_leave_type);
        spinner_fullhalf_day = (Spinner) findViewById(R.id.spinner_fullhalf_day);

        Button_From_date = (Button) findViewById(R.id.Button_From_date);
        Button_From_date.setOnClickListener(this);

        Button_From_Time = (Button) findViewById(R.id.Button_From_Time);
        Button_From_Time.setOnClickListener(this);

        Button_To_Date = (Button) findViewById(R.id.Button_To_Date);
        Button_To_Date.setOnClickListener(this);

        Button_To_Time = (Button) findViewById(R.id.Button_To_Time);
        Button_To_Time.setOnClickListener(this);

        btn_Submit = (Button) findViewById(R.id.btn_Submit);
        btn_Submit.setOnClickListener(this);

        btn_Clear = (Button) findViewById(R.id.btn_Clear);
        btn_Clear.setOnClickListener(this);

        back_btn = (ImageButton) findViewById(R.id.Back_leaveapp);
        back_btn.setOnClickListener(this);


        List_Leave_Balance = (ListView) findViewById(R.id.List_Leave_Balance);


        btn_leave_history = (Button) findViewById(R.id.btn_leave_history);
        btn_leave_history.setOnClickListener(this);

        btn_cancel_leave = (Button) findViewById(R.id.btn_cancel_leave);
        btn_cancel_leave.setOnClickListener(this);


        layout_HF_Days = (LinearLayout) findViewById(R.id.layout_HF_Days);


        layout_half_category = (LinearLayout) findViewById(R.id.layout_half_category);
        layout_attachment = (LinearLayout) findViewById(R.id.layout_attachment);
        // The half and time rows start hidden, matching the initial full-day mode.
        layout_half_category.setVisibility(View.GONE);

        layout_fromTime = (LinearLayout) findViewById(R.id.layout_fromTime);
        layout_toTime = (LinearLayout) findViewById(R.id.layout_toTime);
        layout_fromTime.setVisibility(View.GONE);
        layout_toTime.setVisibility(View.GONE);

        layout_todate = (LinearLayout) findViewById(R.id.layout_todate);


        RB_FirstHalf = (RadioButton) findViewById(R.id.RB_FirstHalf);
        RB_Secondhalf = (RadioButton) findViewById(R.id.RB_Secondhalf);
        edit_text_Remark = (EditText) findViewById(R.id.edit_text_Remark);
        RG_firstSecondHalf = (RadioGroup) findViewById(R.id.RG_firstSecondHalf);

        btn_add = (ImageButton) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);

        btn_remove = (ImageButton) findViewById(R.id.btn_remove);
        btn_remove.setOnClickListener(this);


        Leave_Typelist = new ArrayList<String>();

        pickImageItem.add(new DialogMenuItem("Camera", R.drawable.camera_64));
        pickImageItem.add(new DialogMenuItem("SD Card/Memory", R.drawable.gallery_64));

        mBasIn = new SlideTopEnter();
        mBasOut = new SlideBottomExit();


        // Default list, where position 1 is "Half"; `getShortIndicator` may replace it.
        Full_Half_Typelist = new ArrayList<>();
        Full_Half_Typelist.add("Full");
        Full_Half_Typelist.add("Half");

        Full_Half_LeaveType = new ArrayAdapter<String>(
                this, R.layout.simpletext_for_spinner, Full_Half_Typelist);
        Full_Half_LeaveType
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_fullhalf_day.setAdapter(Full_Half_LeaveType);


    }


    /**
     * Fetches the attachment size limit. Only the exact text "200" is kept; anything else,
     * including a failure, sets `item_ImgSize` to "0" and blocks attaching.
     */
    private class GetLeaveAttechmentSizeLimit extends AsyncTask<String, Integer, String> {
        private String resultData;
        private SoapObject itemtable;
        private ProgressDialog dialog;


        @Override
        protected String doInBackground(String... params) {


            try {

                Parser parser = new Parser("GetLeaveAttechmentSizeLimit");
                resultData = parser.GetLeaveAttechmentSizeLimit(obj_userInfo.getClient_code(),
                        obj_userInfo.getConnection_String());

            } catch (Exception e) {
                e.getMessage();
                // On an exception `resultData` stays null, and `onPostExecute` also ends at "0".
                item_ImgSize = "0";
            }

            return resultData;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            super.onPostExecute(result);

            // The constant comes first, so a null result simply fails the match.
            if ("200".equals(result)) {

                item_ImgSize = result;

            } else {

                item_ImgSize = "0";
            }


        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_Leave_Application.this, Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }
    }

}
