/*
 * Collects a place and a set of recipients and sends them to a backend save call, optionally
 * requiring a photo with exactly one detected face. On start it checks the network, asks the
 * server whether rooted phones are allowed, and then loads the HOD, approver and custom employee
 * lists in background tasks that fill shared lists bound to two filterable adapters. The HOD reply
 * also sets isEligibleFaceDetaction, and countHeads leaves imagePath non-empty only for an
 * accepted photo. Submit joins the selected codes with '|' and starts saveSharedLocation, which
 * clears the form on success.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.FaceDetector;
import com.torriren.bean.Bean_Approver;
import com.torriren.bean.Bean_CustomApprover;
import com.torriren.bean.Bean_HOD;
import com.torriren.support.Network_check;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.RootUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Lets the employee share a chosen location with the HOD, approvers and other selected employees.
 */
public class Activity_Share_Location extends Activity implements View.OnClickListener {


    private ImageButton btn_backlock;
    private Button btn_Submit, btn_location;
    private CheckBox chk_approver, chk_custom, chk_hod;
    /**
     * Row bean most recently bound or toggled by Adapter_Approver; its getView and checkbox
     * listeners both write to this shared field.
     */
    private Bean_Approver mlistApp;
    private Adapter_Approver mApproveradapter;
    /**
     * Approver rows currently shown by Adapter_Approver. The field is reassigned: a search points
     * it at a filtered copy, and each load points it back at the adapter's master list before
     * refilling it.
     */
    private List<Bean_Approver> listBeanApprover = new ArrayList<Bean_Approver>();
    /**
     * Custom employee rows shown by Adapter_CustomeApprover, re-pointed in the same way by its
     * filter and by its loader.
     */
    private List<Bean_CustomApprover> listBeanCustApprover = new ArrayList<Bean_CustomApprover>();
    private List<Bean_HOD> listBeanHOD = new ArrayList<Bean_HOD>();
    private ListView list_Aprover, list_customeAprover;
    private LinearLayout layout3, layout4, main_layout;
    private EditText edittext_searchcustapp, edittext_searchapp;
    private GetUserInfo obj_userInfo;
    private Adapter_CustomeApprover mCustomadapter;
    private Bean_CustomApprover mlistcstApp;
    private Bean_HOD mlistHOD;
    /**
     * Shared by both search boxes, so it holds the last text typed into whichever box changed most
     * recently.
     */
    private String searchtext = "";
    /**
     * Chosen place text and its coordinates, kept as strings. An empty LOCATION blocks Submit, and
     * all three are cleared after a successful save.
     */
    private String LOCATION = "", latitute = "", longitute = "";
    /**
     * Request code for the PlacePicker branch of onActivityResult; the location button launches
     * the map activity with CUSTOME_PLACE_PICKER_REQUEST instead.
     */
    int PLACE_PICKER_REQUEST = 1;
    private TextView lbl_location, lbl_locationAdd, lbl_hodname;
    /**
     * SELECTED_ROWapp is set by both adapters' checkbox listeners to the position of the last
     * toggled row.
     */
    private int SELECTED_ROWapp = -1, SELECTED_ROWcstapp = -1;
    /**
     * 0/1 flags for the three recipient groups. Submit tests them, and they are sent to the save
     * call as "0" or "1". App_ind and CustApp_ind also decide whether main_layout may be hidden
     * when one pane closes.
     */
    private int App_ind = 0, HOD_ind = 0, CustApp_ind = 0;
    int CUSTOME_PLACE_PICKER_REQUEST = 2;
    /**
     * Filled once in onCreate, so a save reports the moment the screen opened, not the moment
     * Submit was pressed.
     */
    protected String CurrentDate = "", CurrentTime = "";
    private LinearLayout face_layout;
    private ImageView imageView_Face;
    private TextView textView_faceResult;
    /**
     * HOD holds the code read by the HOD loader; HOD_Code is the copy actually sent, copied from
     * HOD when chk_hod becomes checked and cleared when it is unchecked.
     */
    private String HOD_Code = "", HOD = "";
    private ScrollView parent_scroll, child_scroll;

    /**
     * Set from the HOD loader's isEligibleFaceDetaction column. When true, the face panel is shown
     * and both the location button and Submit demand an accepted photo.
     */
    private boolean isEligibleFaceDetaction = false;

    /**
     * Content Uri handed to the camera as EXTRA_OUTPUT; it is read again after capture to build
     * the attachment bitmap.
     */
    private Uri mImageCaptureUri;
    private static final int TAKE_PICTURE_CODE = 100;
    /**
     * Rotated 250 by 250 image last decoded from disk; countHeads runs detection on it and writes
     * it out on success.
     */
    private Bitmap cameraBitmap = null;
    /**
     * Non-empty only after countHeads found exactly one face. This is the test the face gate uses.
     */
    private String imagePath = "";
    private String cameraImgePath;

    /**
     * Binds the views, captures the current date and time, and attaches the adapters and
     * listeners. It hides the recipient panes and the face panel until data arrives, then starts
     * the rooted-phone check if the network is up; without a network the screen closes at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__share__location);
        obj_userInfo = new GetUserInfo(getApplicationContext());

        btn_backlock = (ImageButton) findViewById(R.id.btn_backlock);
        btn_location = (Button) findViewById(R.id.btn_location);
        btn_Submit = (Button) findViewById(R.id.btn_Submit);
        chk_hod = (CheckBox) findViewById(R.id.chk_hod);
        chk_approver = (CheckBox) findViewById(R.id.chk_approver);
        chk_custom = (CheckBox) findViewById(R.id.chk_custom);
        lbl_locationAdd = (TextView) findViewById(R.id.lbl_locationAdd);
        lbl_hodname = (TextView) findViewById(R.id.lbl_hodname);
        list_Aprover = (ListView) findViewById(R.id.list_Aprover);
        list_customeAprover = (ListView) findViewById(R.id.list_customeAprover);
        layout3 = (LinearLayout) findViewById(R.id.layout56);
        layout4 = (LinearLayout) findViewById(R.id.layout55);
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        edittext_searchcustapp = (EditText) findViewById(R.id.edittext_searchcustapp);
        edittext_searchapp = (EditText) findViewById(R.id.edittext_searchapp);

        imageView_Face = (ImageView) findViewById(R.id.imageView_Face);
        face_layout = (LinearLayout) findViewById(R.id.face_layout);
        textView_faceResult = (TextView) findViewById(R.id.textView_faceResult);
        parent_scroll = (ScrollView) findViewById(R.id.parent_scroll);


        btn_backlock.setOnClickListener(this);

        // Date and time are rebuilt from Calendar fields. The deprecated Date constructor takes
        // the year minus 1900 and a zero-based month, and Calendar.MONTH is already zero-based.
        Calendar current = Calendar.getInstance();
        int tour_year_int = current.get(Calendar.YEAR);
        int tour_month_int = current.get(Calendar.MONTH);
        int tour_date_int = current.get(Calendar.DAY_OF_MONTH);

        int tour_hour_int = current.get(Calendar.HOUR_OF_DAY);
        int tour_minute_int = current.get(Calendar.MINUTE);
        int tour_sec_int = current.get(Calendar.SECOND);

        // Locale.US keeps the month abbreviation in English, giving a two-digit day, a
        // three-letter month and a four-digit year separated by dashes.
        SimpleDateFormat curFormater = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Date CurDateObj = new Date(tour_year_int - 1900, tour_month_int, tour_date_int);
        String CurrentDateString = curFormater.format(CurDateObj);

        // Only hours and minutes survive, on a 24-hour clock: 14:07:59 formats as "14:07".
        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
        Time CurTime = new Time(tour_hour_int, tour_minute_int, tour_sec_int);
        String CurrentTimeString = format2.format(CurTime);

        CurrentDate = CurrentDateString;
        CurrentTime = CurrentTimeString;

        // set the custom adapter to the ListView
        mApproveradapter = new Adapter_Approver(this,
                listBeanApprover);
        list_Aprover.setAdapter(mApproveradapter);

        // set the custom adapter to the ListView
        mCustomadapter = new Adapter_CustomeApprover(this,
                listBeanCustApprover);
        list_customeAprover.setAdapter(mCustomadapter);
        // Both recipient panes, their wrapper and the face panel stay hidden until a checkbox or
        // the HOD loader shows them.
        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);
        main_layout.setVisibility(View.GONE);
        face_layout.setVisibility(View.GONE);

        // When a face photo is required, the map opens only after countHeads has accepted a
        // picture; otherwise it opens straight away. Its reply arrives in onActivityResult under
        // CUSTOME_PLACE_PICKER_REQUEST.
        btn_location.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {


                                                if (isEligibleFaceDetaction) {
                                                    if (imagePath.equals("")) {
                                                        Toast.makeText(Activity_Share_Location.this, "Take Real Picture!", Toast.LENGTH_LONG).show();

                                                        textView_faceResult.setText("Take Real Picture..");
                                                        textView_faceResult.setTextColor(Color.RED);

                                                    } else {
                                                        startActivityForResult(new Intent(Activity_Share_Location.this,
                                                                Sharing_Location_Places_map.class), CUSTOME_PLACE_PICKER_REQUEST);
                                                    }

                                                } else {
                                                    startActivityForResult(new Intent(Activity_Share_Location.this,
                                                            Sharing_Location_Places_map.class), CUSTOME_PLACE_PICKER_REQUEST);
                                                }


                                            }

                                        }
        );

        // Both lists sit inside the parent ScrollView. Asking the parent not to intercept lets a
        // drag scroll the list instead of the page, and returning false leaves the event to the
        // list's own handling.
        list_customeAprover.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        list_Aprover.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;

            }
        });

        // Ticking copies the HOD code loaded earlier into HOD_Code, which stays empty if the HOD
        // loader has not yet set HOD. Unticking clears it, so only a ticked box sends a HOD code.
        chk_hod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    new Bean_HOD();
                    HOD_ind = 1;
                    HOD_Code = HOD.toString();
                } else if (!isChecked) {
                    HOD_ind = 0;
                    HOD_Code = "";
                }
            }
        });

        // Ticking shows the pane and reloads the approver list, which replaces every row with a
        // fresh bean, so earlier ticks are lost. Unticking hides the pane, clears its search box,
        // and hides main_layout only if the custom pane is also off.
        chk_approver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {


                    main_layout.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.VISIBLE);
                    App_ind = 1;

                    new ProcGetApprovarListForLocationShareJson().execute();
                } else if (!isChecked) {
                    layout3.setVisibility(View.GONE);
                    edittext_searchapp.setText("");
                    App_ind = 0;
                    if (CustApp_ind == 0) {
                        main_layout.setVisibility(View.GONE);
                    }
                }

            }
        });


        // Same pattern for the custom employee pane; main_layout is hidden only when the approver
        // pane is also off.
        chk_custom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    main_layout.setVisibility(View.VISIBLE);
                    layout4.setVisibility(View.VISIBLE);
                    CustApp_ind = 1;

                    new ProcGetCustomApprovarListForLocationShareJson().execute();
                } else if (!isChecked) {
                    layout4.setVisibility(View.GONE);
                    edittext_searchcustapp.setText("");
                    CustApp_ind = 0;

                    if (App_ind == 0) {
                        main_layout.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Each keystroke reruns the approver filter on the full box text. Matching is against the
        // master list, so deleting characters widens the result again.
        edittext_searchapp.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text

                searchtext = edittext_searchapp.getText().toString();
                mApproveradapter.getFilter().filter(searchtext);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Same as the approver search, but it drives the custom adapter's filter.
        edittext_searchcustapp.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text

                searchtext = edittext_searchcustapp.getText().toString();
                mCustomadapter.getFilter().filter(searchtext);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


        // The camera writes straight into facedetect_torriren.jpg in the app's external files
        // directory, shared through the FileProvider authority. path keeps the absolute path so
        // onActivityResult can decode the file. Each shot overwrites the previous one.
        imageView_Face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isEligibleFaceDetaction) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photo = new File(getApplicationContext().getExternalFilesDir(null), "facedetect_torriren.jpg");
                    path = photo.getAbsolutePath();
                    mImageCaptureUri = FileProvider.getUriForFile(getApplicationContext(), "com.torriren.activity.provider", photo);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, TAKE_PICTURE_CODE);
                } else {
                    Toast.makeText(Activity_Share_Location.this, "You are not eligible...", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Submit needs at least one group flag set; it then collects the selected codes from each
        // flagged group.
        btn_Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (App_ind == 1 || CustApp_ind == 1 || HOD_ind == 1) {

                    String ApproValID = "";
                    String CustomApproverID = "";

                    if (App_ind == 1) {
                        // Codes are joined with a trailing '|': selected rows A1 and A7 give
                        // "A1|A7|", which is trimmed below to "A1|A7". Only rows in the list
                        // currently shown are scanned, which after a search is the filtered
                        // subset.
                        for (int i = 0; i < listBeanApprover.size(); i++) {
                            if (listBeanApprover.get(i).isSelected()) {
                                String approvercode = listBeanApprover.get(i).getApprover_Code().toString();
                                String approvername = listBeanApprover.get(i).getEmp_Name().toString();
                                ApproValID += approvercode + "|";
                            }

                        }
                    }
                    if (CustApp_ind == 1) {


                        for (int i = 0; i < listBeanCustApprover.size(); i++) {
                            if (listBeanCustApprover.get(i).isSelected()) {
                                String approvercode = listBeanCustApprover.get(i).getEmp_Code().toString();
                                String approvername = listBeanCustApprover.get(i).getEmp_Name().toString();

                                CustomApproverID += approvercode + "|";
                            }
                        }
                    }

                    // A group that is ticked with no row selected is switched off. Unchecking
                    // fires the checkbox listener, which also hides its pane and clears its search
                    // box.
                    if (ApproValID.equalsIgnoreCase("")) {
                        App_ind = 0;
                        chk_approver.setChecked(false);
                        ApproValID = "";
                    } else {
                        ApproValID = removeLastChar(ApproValID);
                    }

                    if (CustomApproverID.equalsIgnoreCase("")) {
                        CustApp_ind = 0;
                        chk_custom.setChecked(false);
                        CustomApproverID = "";
                    } else {
                        CustomApproverID = removeLastChar(CustomApproverID);
                    }

                    // Checks run in order: at least one recipient, then a chosen location, then
                    // the face photo when required; only then is the save started.
                    if (ApproValID.equalsIgnoreCase("") && CustomApproverID.equalsIgnoreCase("") && HOD_ind == 0) {
                        Toast.makeText(getBaseContext(), "Please Select Employee First", Toast.LENGTH_LONG).show();
                    } else {
                        // LOCATION is set only by a place result, so Submit is refused until a
                        // place has been picked.
                        if (LOCATION.toString().equalsIgnoreCase("")) {
                            Toast.makeText(getBaseContext(), "Please Select Location First", Toast.LENGTH_LONG).show();
                        } else if (isEligibleFaceDetaction && imagePath.equals("")) {
                            Toast.makeText(getBaseContext(), "Take Real Picture!", Toast.LENGTH_LONG).show();
                        } else {
                            // The joined code strings are handed to the task; HOD_Code, the flags
                            // and the location fields are read from the activity when the task
                            // runs.
                            new saveSharedLocation(ApproValID, CustomApproverID).execute();
                        }
                    }


                } else {
                    Toast.makeText(getBaseContext(), "Please Select Employees First", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The rooted-phone check runs only with a network. Without one the screen closes right
        // after the toast, so no list is ever loaded.
        new Network_check();
        if (Network_check.isNetAvailable(this)) {
            new GetRoutedPhoneAllowed().execute(new Epunch[0]);

        } else

        {
            Toast.makeText(this, "Please Check Internet Connection and try again!", Toast.LENGTH_LONG).show();
            finish();
        }


    }

    /**
     * Non-cancellable warning whose only button dismisses it and closes the activity after one
     * second. The Handler is created inside the click callback on the main thread, so the delayed
     * finish runs there even though it is posted from a new thread.
     */
    private void DialogError() {

        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.content("Rooted Phone....Please contact torriren Administratore.")
                .title("Caution!")
                .btnText("", "Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            private Handler h;

            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                h = new Handler();
                new Thread(new Runnable() {
                    public void run() {
                        h.postDelayed(new Runnable() {
                            public void run() {
                                finish();
                                dialog.dismiss();
                            }
                        }, 1000);

                    }
                }).start();


            }
        });

    }

    /**
     * Drops the final character, which strips the trailing '|'. Callers pass only non-empty
     * strings; an empty one would make substring throw.
     */
    private String removeLastChar(String s) {

        int len = s.length();
        len = s.length();
        return s.substring(0, s.length() - 1);

    }


    /**
     * Handles three request codes: a PlacePicker place, the place returned by
     * Sharing_Location_Places_map, and the camera photo for the face check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == PLACE_PICKER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // In this branch LOCATION is the address first, then the place name, the
                    // reverse of the map-activity branch below.
                    Place place = PlacePicker.getPlace(data, this);

                    StringBuilder stBuilder = new StringBuilder();
                    String placename = String.format("%s", place.getName());
                    String latitude = String.valueOf(place.getLatLng().latitude);
                    String longitude = String.valueOf(place.getLatLng().longitude);
                    String address = String.format("%s", place.getAddress());
                    stBuilder.append("\n");
                    stBuilder.append("Latitude: ").append(latitude);
                    stBuilder.append("\n");
                    stBuilder.append("Logitude: ").append(longitude);
                    stBuilder.append("\n");
                    stBuilder.append("Address: ").append(address);

                    latitute = latitude;
                    longitute = longitude;
                    LOCATION = address + " - " + placename;

                    Toast.makeText(this, String.format("Place: %s", place.getName()), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == CUSTOME_PLACE_PICKER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The map activity returns the name, the address and the coordinates as string
                // extras, with the coordinates under LAT and LONG. The label shows name and
                // address on two lines, and LOCATION becomes "name - address".
                lbl_locationAdd.setText("Place - " +
                        data.getExtras().getString("PLACE_NAME") +
                        "\nAddress - " +
                        data.getExtras().getString("ADDRESS")
                );

                LOCATION = data.getExtras().getString("PLACE_NAME") + " - " + data.getExtras().getString("ADDRESS");
                latitute =  data.getExtras().getString("LAT");
                longitute =  data.getExtras().getString("LONG");
            }
        } else if (TAKE_PICTURE_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {

                    // The photo is decoded from the file the camera wrote, then rotated by its
                    // EXIF orientation so the face is upright for detection.
                    cameraBitmap = BitmapFactory.decodeFile(path);
                    ExifInterface ei = new ExifInterface(path);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);


                    Bitmap rotatedBitmap = null;
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // ORIENTATION_NORMAL, UNDEFINED and any other tag, such as the mirrored ones,
                    // keep the bitmap as decoded.
                    switch (orientation) {

                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotatedBitmap = rotateImage(bitmap, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotatedBitmap = rotateImage(bitmap, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotatedBitmap = rotateImage(bitmap, 270);
                            break;

                        case ExifInterface.ORIENTATION_NORMAL:
                        default:
                            rotatedBitmap = bitmap;
                    }

                    // Scaled to exactly 250 by 250 whatever the aspect ratio, written back through
                    // SaveImage and decoded again, so cameraBitmap is the reduced JPEG as stored.
                    Bitmap bitmap1 = Bitmap.createScaledBitmap(rotatedBitmap, 250, 250, true);
                    final String imagePath2 = SaveImage(bitmap1, path);
                    cameraBitmap = BitmapFactory.decodeFile(imagePath2);

                    // SaveImage writes to this same file in both of its branches, so this measures
                    // the reduced image. The size is in whole kilobytes with integer division:
                    // 51,300 bytes gives 50.
                    File x = new File(path);
                    long file_size = x.length() / 1024;


                    if (cameraBitmap == null) {
                        Toast.makeText(this, "Error To Save File ", Toast.LENGTH_SHORT).show();
                    } else {

                        try {
                            //getting file from content provider
                            Bitmap bitmap2 = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver()
                                    , mImageCaptureUri);
                            // item_ImgSize is "200", so a stored file of up to 200 KB is
                            // base64-encoded into the activity's imageString, while a larger one
                            // clears imageString and Extention. bitmap2 is read back through
                            // mImageCaptureUri.
                            if ((int) file_size <= Integer.parseInt(item_ImgSize)) {
                                imageString = Torriren_Suporter.getBase64ImageString(bitmap2);
                                Toast.makeText(getBaseContext(), "Selected File Attached", Toast.LENGTH_LONG).show();

                            } else {
                                imageString = "";
                                Extention = "";
                                Toast.makeText(getBaseContext(), "Selected File is Larger Than " + 200 + "kb", Toast.LENGTH_LONG).show();

                            }


                        } catch (FileNotFoundException e) {
                            Toast.makeText(this, "Error To capture image", Toast.LENGTH_SHORT).show();

                            e.printStackTrace();
                        } catch (IOException e1) {
                            Toast.makeText(this, "Error To capture image", Toast.LENGTH_SHORT).show();
                            e1.printStackTrace();
                        }
                    }


                    // Preview and face count follow either outcome of the size check; only
                    // countHeads decides imagePath.
                    imageView_Face.setImageBitmap(cameraBitmap);

                    cameraImgePath = path;

                    countHeads(cameraBitmap);

                } catch (Exception e) {
                    // Any failure in decoding, EXIF reading or detection resets the face panel and
                    // clears imagePath, so the photo gate stays closed.
                    Log.d("Face Detact", String.valueOf(e.getMessage()));
                    Toast.makeText(this, "Error To capture image", Toast.LENGTH_SHORT).show();
                    textView_faceResult.setText("Take Real Picture..");
                    textView_faceResult.setTextColor(Color.RED);
                    imagePath = "";
                    imageView_Face.setImageResource(R.drawable.icon_face_124);
                }


            } else {

                // A cancelled camera run also clears imagePath, so a photo accepted earlier no
                // longer counts.
                textView_faceResult.setText("Take Real Picture..");
                textView_faceResult.setTextColor(getResources().getColor(R.color.header_bg));

                imagePath = "";
                imageView_Face.setImageResource(R.drawable.icon_face_124);

            }
        }

    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.activity__share__location, menu);

        return true;

    }

    /**
     * action_settings is consumed without any action; every other item goes to the default
     * handling.
     */
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.action_settings) {

            return true;

        }


        return super.onOptionsItemSelected(item);

    }

    /**
     * Only the back button uses the activity itself as its click listener.
     */
    public void onClick(View v) {

        if (v == btn_backlock) {
            onBackPressed();
        }

    } // end method onClick


    /**
     * Fetches the custom employee list for the current user in the background and rebuilds
     * listBeanCustApprover from the "Table" array, reading Emp_Code and Emp_Name. The spinner is
     * created in onPreExecute and dismissed first thing in onPostExecute.
     */
    private class ProcGetCustomApprovarListForLocationShareJson extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;

        Object resultData;

        public ProcGetCustomApprovarListForLocationShareJson() {

        }

        @Override
        protected String doInBackground(String... params) {

            //CallWebservice
            resultData = new Parser("sprocGetCustomEmpListForLocationSharejson").sprocGetCustomEmpListForLocationSharejson(
                    obj_userInfo.getEmp_Code()
                    , obj_userInfo.getClient_code()
                    , obj_userInfo.getConnection_String()
            );


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            super.onPostExecute(result);

            // The field may point at a filtered copy from an earlier search, so it is pointed back
            // at the adapter's master list before clearing. List and adapter then share one object
            // again.
            listBeanCustApprover = mCustomadapter.FiltermovieItems;
            listBeanCustApprover.clear();
            // A null result leaves the list empty and reports that no other approver was found.
            if (resultData == null) {

                mCustomadapter.notifyDataSetChanged();

                Toast.makeText(Activity_Share_Location.this, " Other Approver not found!", Toast.LENGTH_SHORT).show();
            } else {
                // Parse errors are ignored; rows added before the error stay, and the adapter is
                // refreshed either way.
                try {
                    JSONObject jsonRootObject = new JSONObject(resultData.toString());
                    JSONArray jsonArray = jsonRootObject.getJSONArray("Table");


                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjects = jsonArray.getJSONObject(i);

                            Bean_CustomApprover beanApprover = new Bean_CustomApprover();

                            beanApprover.setEmp_Code((jsonObjects.getString("Emp_Code").toString()));
                            beanApprover.setEmp_Name(jsonObjects.getString("Emp_Name").toString());

                            listBeanCustApprover.add(beanApprover);

                        }
                    }


                } catch (Exception e) {

                }

                mCustomadapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Share_Location.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Same shape as the custom loader, but it calls ProcGetEmpHODApprovarListForLocationShareJson
     * with "1" as the second argument and reads Approver_Code and Emp_Name. Ticking chk_approver
     * starts a fresh run, and GetRoutedPhoneAllowed starts one too.
     */
    private class ProcGetApprovarListForLocationShareJson extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;

        Object resultData;

        public ProcGetApprovarListForLocationShareJson() {

        }

        @Override
        protected String doInBackground(String... params) {

            //CallWebservice
            resultData = new Parser("ProcGetEmpHODApprovarListForLocationShareJson").ProcGetEmpHODApprovarListForLocationShareJson(
                    obj_userInfo.getEmp_Code()
                    , "1"
                    , obj_userInfo.getClient_code()
                    , obj_userInfo.getConnection_String()
            );


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            super.onPostExecute(result);

            // Re-pointed at the master list for the same reason as in the custom loader. A null
            // result just shows an empty list, with no toast.
            listBeanApprover = mApproveradapter.FiltermovieItems;
            listBeanApprover.clear();
            if (resultData == null) {

                mApproveradapter.notifyDataSetChanged();

            } else {
                try {
                    JSONObject jsonRootObject = new JSONObject(resultData.toString());
                    JSONArray jsonArray = jsonRootObject.getJSONArray("Table");


                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjects = jsonArray.getJSONObject(i);

                            Bean_Approver beanApprover = new Bean_Approver();

                            beanApprover.setApprover_Code((jsonObjects.getString("Approver_Code").toString()));
                            beanApprover.setEmp_Name(jsonObjects.getString("Emp_Name").toString());

                            listBeanApprover.add(beanApprover);

                        }
                    }


                } catch (Exception e) {

                }

                mApproveradapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Share_Location.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Count and rows come from the outer listBeanCustApprover field, while FiltermovieItems keeps
     * the list passed in as the unfiltered master used by the filter. Selection is stored on the
     * beans, so it survives filtering and rebinding.
     */
    private class Adapter_CustomeApprover extends BaseAdapter implements Filterable {
        private Context context;

        private View convertView;

        private TextView txt_custom;
        private CheckBox chk_custom;

        private List<Bean_CustomApprover> FiltermovieItems = new ArrayList<Bean_CustomApprover>();


        public Adapter_CustomeApprover(Context ctx, List<Bean_CustomApprover> movieItems) {

            context = ctx;
            FiltermovieItems = (movieItems);
        }

        @Override
        public int getCount() {
            return listBeanCustApprover.size();
        }

        @Override
        public Object getItem(int position) {
            return listBeanCustApprover.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            mlistcstApp = listBeanCustApprover.get(position);

            LayoutInflater mInflaterNew = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflaterNew.inflate(R.layout.list_item_customlist, null);


            chk_custom = (CheckBox) convertView.findViewById(R.id.chk_customlist);


            if (mlistcstApp.isSelected()) {
                mlistcstApp.setSelected(true);
                chk_custom.setChecked(true);

            } else if (!mlistcstApp.isSelected()) {

                mlistcstApp.setSelected(false);
                chk_custom.setChecked(false);
            }

            // Each toggle writes the new state to the bean at this position in the shown list,
            // then refreshes so the row is rebound from the bean. Both branches do the same with
            // isChecked.
            chk_custom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {


                        SELECTED_ROWapp = position;
                        mlistcstApp = listBeanCustApprover.get(position);
                        mlistcstApp.setSelected(isChecked);
                        notifyDataSetChanged();

                    } else if (!isChecked) {
                        SELECTED_ROWapp = position;
                        mlistcstApp = listBeanCustApprover.get(position);
                        mlistcstApp.setSelected(isChecked);

                        notifyDataSetChanged();
                    }
                }

            });

            chk_custom.setText(mlistcstApp.getEmp_Name().toString());

            return convertView;
        }

        /**
         * Returns a new Filter on each call. Matching is a case-insensitive substring test on
         * Emp_Name against the master list, so an empty query keeps every row, and "ra" keeps any
         * name containing "ra" in any letter case.
         */
        public Filter getFilter() {
            return new Filter() {

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // Runs on the UI thread and swaps the outer field to the filtered copy;
                    // getCount and getView read that field, so the display follows.
                    listBeanCustApprover = (List<Bean_CustomApprover>) results.values; // has

                    // filtered
                    // values

                    notifyDataSetChanged(); // notifies the data with new filtered values

                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    // performFiltering runs on a worker thread. Lowering the constraint here and
                    // each name below makes the match case-insensitive.
                    constraint = constraint.toString().toLowerCase();

                    FilterResults results = new FilterResults(); // Holds the results of a filtering values

                    List<Bean_CustomApprover> FilteredArrList = new ArrayList<Bean_CustomApprover>();


                    if (constraint != null || constraint.length() > 0) {
                        for (int i = 0; i < FiltermovieItems.size(); i++) {
                            Bean_CustomApprover filterlist = FiltermovieItems.get(i);
                            if (FiltermovieItems.get(i).getEmp_Name().toString().toLowerCase().contains(constraint)) {
                                FilteredArrList.add(filterlist);
                            }
                        }
                    }

                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                    return results;
                }
            };
        }
    }

    /**
     * Sends the share to the backend save call and clears the form on a "Saved Successfully"
     * reply. The constructor runs on the thread that creates the task, here the UI thread, and
     * keeps its own imageString, separate from the activity field of the same name.
     */
    private class saveSharedLocation extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;
        private String mApprovarList, mCustomEmpList;
        private String resultData;

        private String imageString;

        public saveSharedLocation(String pApprovarList, String pCustomEmpList) {
            this.mApprovarList = pApprovarList;
            this.mCustomEmpList = pCustomEmpList;

            // With a face photo required, the file at imagePath is loaded and base64-encoded. If
            // it cannot be read, bitmap stays null and is still passed to getBase64ImageString.
            if (isEligibleFaceDetaction) {

                Bitmap bitmap = null;
                try {
                    Uri urI = Uri.fromFile(new File(imagePath));

                    bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver()
                            , urI);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imageString = Torriren_Suporter.getBase64ImageString(bitmap);
            } else {
                imageString = "";
            }
        }

        /**
         * The group flags go as "0" or "1", the approver and custom lists as '|'-joined codes,
         * then HOD_Code, the location text, longitute ahead of latitute, and the date and time
         * captured in onCreate. Activity fields are read here, on the worker thread, not when the
         * task was built.
         */
        @Override
        protected String doInBackground(String... params) {
            resultData = new Parser("saveLocationShare").saveLocationShare(obj_userInfo.getEmp_Code(),
                    obj_userInfo.getCompany_Code(),
                    String.valueOf(App_ind),
                    String.valueOf(HOD_ind),
                    String.valueOf(CustApp_ind),
                    mApprovarList,
                    HOD_Code,
                    mCustomEmpList,
                    LOCATION,
                    longitute,
                    latitute,
                    CurrentDate,
                    CurrentTime,
                    "",
                    "",
                    "",
                    obj_userInfo.getClient_code(),
                    obj_userInfo.getConnection_String(), imageString
            );

            return resultData;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_Share_Location.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // Success is detected by substring; any other reply is shown as it is in a toast. On
            // success the approver and custom lists and boxes are cleared, their listeners
            // resetting flags and panes, along with the location and photo. chk_hod, HOD_ind and
            // HOD_Code keep their values.
            if (result.contains("Saved Successfully")) {
                Toast.makeText(Activity_Share_Location.this, "Saved Successfully", Toast.LENGTH_LONG).show();


                /**
                 *
                 * Resetting Values
                 *
                 */
                listBeanApprover.clear();
                listBeanCustApprover.clear();
                chk_approver.setChecked(false);
                chk_custom.setChecked(false);
                lbl_locationAdd.setText("");
                lbl_locationAdd.setHint("No Location Selected");
                LOCATION = "";
                longitute = "";
                latitute = "";

                imageString = "";
                imagePath = "";
                imageView_Face.setImageResource(R.drawable.icon_face_124);
                textView_faceResult.setText("Take Real Picture");
                textView_faceResult.setTextColor(getResources().getColor(R.color.header_bg));


            } else {
                Toast.makeText(Activity_Share_Location.this, result, Toast.LENGTH_LONG).show();
            }

            super.onPostExecute(result);
        }

    }

    /**
     * Mirror of Adapter_CustomeApprover for approver rows: listBeanApprover drives the display and
     * FiltermovieItems holds the master list. Its chk_approver field hides the activity's checkbox
     * of the same name inside this class.
     */
    private class Adapter_Approver extends BaseAdapter implements Filterable {
        private Context context;
        private View convertView;

        private TextView txt_approver;
        private CheckBox chk_approver;

        private List<Bean_Approver> FiltermovieItems = new ArrayList<Bean_Approver>();


        public Adapter_Approver(Context ctx, List<Bean_Approver> movieItems) {

            context = ctx;
            FiltermovieItems = (movieItems);
        }

        @Override
        public int getCount() {
            return listBeanApprover.size();
        }

        @Override
        public Object getItem(int position) {
            return listBeanApprover.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            mlistApp = listBeanApprover.get(position);

            LayoutInflater mInflaterNew = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflaterNew.inflate(R.layout.list_item_approverlist, null);


            chk_approver = (CheckBox) convertView.findViewById(R.id.chk_approverlist);

            if (mlistApp.isSelected()) {
                mlistApp.setSelected(true);
                chk_approver.setChecked(true);

            } else if (!mlistApp.isSelected()) {

                mlistApp.setSelected(false);
                chk_approver.setChecked(false);
            }

            chk_approver.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {

                        SELECTED_ROWapp = position;
                        mlistApp = listBeanApprover.get(position);
                        mlistApp.setSelected(isChecked);
                        notifyDataSetChanged();

                    } else if (!isChecked) {
                        SELECTED_ROWapp = position;
                        mlistApp = listBeanApprover.get(position);
                        mlistApp.setSelected(false);

                        notifyDataSetChanged();
                    }
                }

            });

            chk_approver.setText(mlistApp.getEmp_Name().toString());

            return convertView;
        }

        /**
         * Same substring match on Emp_Name as the custom filter; publishResults points
         * listBeanApprover at the filtered copy.
         */
        public Filter getFilter() {
            return new Filter() {

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    listBeanApprover = (List<Bean_Approver>) results.values; // has

                    // filtered
                    // values

                    notifyDataSetChanged(); // notifies the data with new filtered values

                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    constraint = constraint.toString().toLowerCase();

                    FilterResults results = new FilterResults(); // Holds the results of a filtering values

                    List<Bean_Approver> FilteredArrList = new ArrayList<Bean_Approver>();


                    if (constraint != null || constraint.length() > 0) {
                        for (int i = 0; i < FiltermovieItems.size(); i++) {
                            Bean_Approver filterlist = FiltermovieItems.get(i);
                            if (FiltermovieItems.get(i).getEmp_Name().toString().toLowerCase().contains(constraint)) {
                                FilteredArrList.add(filterlist);
                            }
                        }
                    }

                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                    return results;
                }
            };
        }
    }

    /**
     * Asks the backend, by client and employee code, whether rooted phones may be used, then
     * starts the three list loaders. A reply of "1" skips the local root test; any other reply
     * loads the lists only if RootUtil finds no root, and shows the blocking dialog otherwise.
     */
    private class GetRoutedPhoneAllowed extends AsyncTask<Epunch, Integer, String> {

        private ProgressDialog dialog;
        private SoapObject itemtable;
        private SoapObject tableRow;

        public GetRoutedPhoneAllowed() {


        }

        @Override
        protected String doInBackground(Epunch... params) {
            String resultData = new Parser("GetRoutedPhoneAllowed").GetRoutedPhoneAllowed(
                    obj_userInfo.getClient_code(),
                    "",
                    obj_userInfo.getEmp_Code()
            );
            return resultData;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(Activity_Share_Location.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result.equals("1")) {
                // Each loader shows its own spinner. The HOD loader also decides whether the face
                // panel appears.
                new ProcGetEmpHODApprovarListForLocationShareJson().execute();
                new ProcGetApprovarListForLocationShareJson().execute();
                new ProcGetCustomApprovarListForLocationShareJson().execute();
            } else {
                if (RootUtil.isDeviceRooted()) {
                    DialogError();
                } else {
                    new ProcGetEmpHODApprovarListForLocationShareJson().execute();
                    new ProcGetApprovarListForLocationShareJson().execute();
                    new ProcGetCustomApprovarListForLocationShareJson().execute();
                }
            }
            super.onPostExecute(result);

        }
    }
    /**
     * Fetches the user's HOD through the same call as the approver list, with "2" as the second
     * argument, and also reads whether a face photo is required.
     */
    private class ProcGetEmpHODApprovarListForLocationShareJson extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;

        Object resultData;

        public ProcGetEmpHODApprovarListForLocationShareJson() {

        }

        @Override
        protected String doInBackground(String... params) {

            //CallWebservice
            resultData = new Parser("ProcGetEmpHODApprovarListForLocationShareJson").ProcGetEmpHODApprovarListForLocationShareJson(
                    obj_userInfo.getEmp_Code()
                    , "2"
                    , obj_userInfo.getClient_code()
                    , obj_userInfo.getConnection_String()
            );


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            super.onPostExecute(result);

            // A null result unticks chk_hod, which fires its listener and clears HOD_Code, and
            // resets the label text.
            listBeanHOD.clear();
            if (resultData == null) {
                chk_hod.setChecked(false);
                HOD_ind = 0;
                lbl_hodname.setText(" HOD Name");
                Toast.makeText(Activity_Share_Location.this, "HOD not found!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonRootObject = new JSONObject(resultData.toString());
                    JSONArray jsonArray = jsonRootObject.getJSONArray("Table");


                    if (jsonArray.length() != 0) {
                        String hodName = "", hodCode = "";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjects = jsonArray.getJSONObject(i);

                            Bean_HOD beanHod = new Bean_HOD();

                            beanHod.setHod_Code((jsonObjects.getString("Hod_Code").toString()));
                            beanHod.setEmp_Name(jsonObjects.getString("Emp_Name").toString());
                            // Eligibility is set for each row in turn, so with several rows the
                            // last one decides, as it does for hodName and hodCode.
                            if (jsonObjects.getString("isEligibleFaceDetaction").toString().equalsIgnoreCase("1")) {
                                isEligibleFaceDetaction = true;
                                face_layout.setVisibility(View.VISIBLE);
                            } else {
                                isEligibleFaceDetaction = false;
                                face_layout.setVisibility(View.GONE);
                            }

                            hodName = beanHod.getEmp_Name().toString();
                            hodCode = beanHod.getHod_Code().toString();
                            listBeanHOD.add(beanHod);

                        }
                        // getString turns a JSON null into the text "null"; in that case the HOD
                        // option is unticked and disabled.
                        if (hodName.equalsIgnoreCase("null")) {
                            lbl_hodname.setText("");
                            chk_hod.setChecked(false);
                            chk_hod.setEnabled(false);
                        } else {
                            lbl_hodname.setText("    " + hodName.toString());
                            // HOD must be set before setChecked(true): the chk_hod listener copies
                            // HOD into HOD_Code when the box changes to checked.
                            HOD = hodCode.toString();
                            chk_hod.setEnabled(true);
                            chk_hod.setChecked(true);
                        }
                    }


                } catch (Exception e) {

                }
            }
        }

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(Activity_Share_Location.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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
     * Size limit in kilobytes for the captured photo, kept as text and parsed at each check.
     */
    private String item_ImgSize = "200";
    /**
     * Activity-level attachment string filled by the camera size check; the save task builds its
     * own.
     */
    private String Extention = "", imageString;

    /**
     * Absolute path of the camera output file, set when the camera is launched.
     */
    String path = "";

    /**
     * Inserts the bitmap into the shared MediaStore images with the title "Title" and returns the
     * content Uri of the new entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);

        return Uri.parse(path);
    }

    /**
     * Resolves a content Uri to a file path through the DATA column of its first row. When the
     * query gives no cursor, the Uri's own path is returned.
     */
    private String getRealPathFromURI(String contentUri) {

        Uri contentUri1 = Uri.parse(contentUri);
        Cursor cursor = getContentResolver().query(contentUri1, null, null, null, null);
        if (cursor == null) {
            return contentUri1.getPath();

        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }

    }

    /**
     * Counts faces with the Play services vision FaceDetector on one still frame, so tracking is
     * off and the detector is released right after detection. The count sets the status text and
     * imagePath, which the location button and Submit check.
     */
    private void countHeads(Bitmap bmp) {
        Frame frame = new Frame.Builder().setBitmap(bmp).build();
        FaceDetector detector = new FaceDetector.Builder(getApplicationContext())
                .setTrackingEnabled(false)
                .build();


        SparseArray faces = detector.detect(frame);
        detector.release();

        Log.d("Count", "I COUNT " + faces.size() + " FACES IN THIS PHOTO");

        int nofPersons = faces.size();

        // Exactly one face counts as a valid picture. Zero or several change the message and
        // clear imagePath.
        if (nofPersons == 0) {
            textView_faceResult.setText("Take Real Picture");
            textView_faceResult.setTextColor(Color.RED);
            imagePath = "";

        } else if (nofPersons == 1) {
            textView_faceResult.setText("Real Picture Taken");

            textView_faceResult.setTextColor(getResources().getColor(R.color.color_dailog_tiltle));
            // On exactly one face, the bitmap is re-encoded as a quality-100 JPEG into the same
            // facedetect_torriren.jpg file, and imagePath points there for the save task to read.
            imagePath = getApplicationContext().getExternalFilesDir(null) + "/facedetect_torriren.jpg";

            try {
                FileOutputStream out = new FileOutputStream(imagePath);
                cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            textView_faceResult.setText("Many face detected");
            textView_faceResult.setTextColor(Color.RED);
            imagePath = "";
        }

    }   // end countHeads

    /**
     * Rotates the whole bitmap; Bitmap.createBitmap grows the bounds to fit the result, so a 4000
     * by 3000 photo turned 90 degrees comes out 3000 by 4000. Filtering is on for smoother edges.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }


    /**
     * Writes the bitmap as a quality-90 JPEG and returns the path written. Below Android R (API
     * 30) it writes to the caller's path; on R and later it writes to facedetect_torriren.jpg in
     * the app's external files directory.
     */
    private String SaveImage(final Bitmap finalBitmap,String path2) {

        String root = Environment.getExternalStorageDirectory().toString();

        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            file = new File(path2);
        } else {
            file = new File(getApplicationContext().getExternalFilesDir(null), "facedetect_torriren.jpg");
        }


        // Any existing file is deleted first. After a write error a toast is shown and the path is
        // still returned, so the caller's decode gives null.
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);

            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error To compress image", Toast.LENGTH_SHORT).show();

        }

        return file.getPath();
    }
}
