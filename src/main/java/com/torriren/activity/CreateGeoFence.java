/*
 * Runs a form for adding or editing a geofence: a named location with address, latitude,
 * longitude, radius, company, branch and an active flag. Company and branch lists come from web
 * calls run in AsyncTasks and are picked in searchable list dialogs, and the chosen codes live in
 * the activity's selection lists. Picking a row in the existing-fence dialog fills the form and
 * switches sMode from "A" to "E" with that fence's id. Submit runs Validate, then a scan of
 * installed apps for mock-location permission, then a confirm dialog, and only then the save task,
 * which sends every field as text.
 */
package com.torriren.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torriren.adapter.SingleOptionSelectionAdapter;
import com.torriren.bean.Bean_FenceDetails_GeoFence;
import com.torriren.support.Network_check;
import com.torriren.support.GPSTracker;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;
import com.torriren.utill.MultiOptionModel;
import com.torriren.utill.TorrirenPreference;
import com.torriren.utill.PollMenuModel;
import com.torriren.utill.RootUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * All state lives in instance fields shared by the UI callbacks and the inner AsyncTasks; each
 * task's onPostExecute runs on the main thread and reads or replaces those fields directly.
 */
public class CreateGeoFence extends Activity implements View.OnClickListener {
    private TorrirenPreference pf;
    private Button btnSubmit, btnloc;
    private ImageButton ib_back;
    private EditText edLocName, edLocAddress, edDistance;
    private TextView tvLat2, tvLong2, tvEdit,tvFenceID;
    private CheckBox checkBoxActive;
    private AppCompatTextView spinnerCompany, spinnerBranch;
    private EmployeeListAdapter eAdapter;
    /**
     * Latest location reading as text, written by onCreate and the location button and mirrored
     * into tvLat2 and tvLong2; the save reads the labels, not these fields.
     */
    String Lat = "", Lang = "";
    private Filter filteremp;
    private Dialog dialogFence;
    /**
     * Codes and display names of the chosen companies and branches. The dialogs' Done handlers
     * replace these references with the adapter's own lists, so other code must read the field
     * each time rather than keep an older reference.
     */
    private ArrayList<String> selectedCompany = new ArrayList<>();
    private ArrayList<String> selectedCompanyName = new ArrayList<>();
    private ArrayList<String> selectedBranchName = new ArrayList<>();
    private ArrayList<String> selectedBranch = new ArrayList<>();
    /**
     * Fences fetched for the edit dialog; the adapter is built over this same list, so refilling
     * it and notifying the adapter updates the open dialog.
     */
    private ArrayList<Bean_FenceDetails_GeoFence> list_empList = new ArrayList<>();
    /**
     * Search holds the current query of the fence dialog; Geofence_Id stays empty for a new fence
     * and gets the id of a fence picked for editing.
     */
    private String Search = "", Geofence_Id="";
    /**
     * sMode is "A" for a new fence and becomes "E" once a stored fence is picked; both it and
     * Geofence_Id are sent with the save. Active is set to "1" or "0" from the checkbox just
     * before saving.
     */
    private String sMode = "A", Active="";
    private GetUserInfo obj_userInfo;
    /**
     * Label and package of the last app found requesting mock-location permission, written by
     * areThereMockPermissionApps and read by the mock dialog and the submit toast. Being static,
     * it outlives this activity instance.
     */
    public static String mokeAppName = "";

    /**
     * Wires the views, decides from GPS and network state whether the screen may stay open, takes
     * a first location reading when permission allows, and only then attaches the click listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_geofence);
        pf = new TorrirenPreference(getBaseContext());
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnloc = (Button) findViewById(R.id.btnloc);
        tvLat2 = (TextView) findViewById(R.id.tvLat2);
        tvLong2 = (TextView) findViewById(R.id.tvLong2);
        edLocName = (EditText) findViewById(R.id.edLocName);
        edLocAddress = (EditText) findViewById(R.id.edLocAddress);
        edDistance = (EditText) findViewById(R.id.edDistance);
        spinnerBranch = (AppCompatTextView) findViewById(R.id.spinner_branch);
        spinnerCompany = (AppCompatTextView) findViewById(R.id.spinner_company);
        tvEdit = (TextView) findViewById(R.id.tvEdit);
        tvFenceID = (TextView) findViewById(R.id.tvFenceID);
        checkBoxActive = (CheckBox) findViewById(R.id.checkBoxActive);
        // New fences start active with the box locked; it becomes editable only after a stored
        // fence is picked from the list.
        checkBoxActive.setChecked(true);
        checkBoxActive.setEnabled(false);
        // Selections start empty and the pickers show their placeholder text until a dialog's Done
        // or a fence pick fills them.
        selectedCompany.clear();
        selectedCompanyName.clear();
        selectedBranchName.clear();
        spinnerCompany.setText(getString(R.string.title_select_company));
        selectedBranch.clear();
        spinnerBranch.setText(getString(R.string.title_select_branch));
        obj_userInfo = new GetUserInfo(getApplicationContext());


        /***Location Enable Dialog Start***/
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS on, a missing network ends the screen, since every picker and the save depend
        // on web calls. finish only schedules the close, so the rest of onCreate still runs.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Network_check obj_net = new Network_check();
            boolean status_net = obj_net.isNetAvailable(CreateGeoFence.this);
            if (status_net == false) {
                Toast.makeText(CreateGeoFence.this, "Please Check Internet Connection and try again!", Toast.LENGTH_LONG).show();
                CreateGeoFence.this.finish();
            }

        } else {
            // With GPS off, the screen stays open behind a dialog that cannot be cancelled and
            // whose only button closes the activity.
            final MaterialDialog dialog = new MaterialDialog(CreateGeoFence.this);
            dialog.content("Please enable your GPS Service and try again!")
                    .title("Caution!")
                            .btnText("","OK")
                            .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                            .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
                                    getResources().getColor(R.color.color_dailog_positive_btn))
                            .btnTextSize(15.5f,15.5f)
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
                    // The Handler is created here, on the main thread, so it is bound to the main
                    // looper; the worker thread only posts to it, and finish runs on the main
                    // thread about one second after the tap.
                    h = new Handler();
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            h.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    CreateGeoFence.this.finish();
                                }
                            }, 1000);
                        }
                    }).start();
                }
            });
        }
        /***Location Enable Dialog End***/

        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ) {
            // Taken only on SDK 23+ when both fine and coarse location are denied. It returns
            // before any click listener below is attached; onRequestPermissionsResult starts the
            // screen again once location is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.CAPTURE_AUDIO_OUTPUT,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.LOCATION_HARDWARE,
                    Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_CALENDAR
                    ,Manifest.permission.READ_CALENDAR} , 2);
            return;
        } else {
            // Permission is held, so a first reading fills the coordinate labels at once.
            GPSTracker gpsTracker;
            gpsTracker = new GPSTracker(getBaseContext());
            Lat = String.valueOf(gpsTracker.getLatitude());
            Lang = String.valueOf(gpsTracker.getLongitude());
            tvLat2.setText(Lat);
            tvLong2.setText(Lang);
        }

        // The header back button behaves exactly like the system back key.
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateGeoFence.this.onBackPressed();
            }
        });
        spinnerCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap fetches the company list afresh; nothing runs when
                // RootUtil.checkIsOnline returns false.
                if (RootUtil.checkIsOnline(getApplicationContext())) {
                    new getCompany().execute();
                }
            }
        });
        spinnerBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RootUtil.checkIsOnline(getApplicationContext())) {

                    // Branches are fetched for the chosen company codes, so a company must be
                    // chosen before the branch picker can open.
                    if (selectedCompany.size() > 0) {
                        new getBranchListForPoll().execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select company first", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validate()) {
                    // The mock scan runs only on valid input. When it finds an app it has already
                    // shown its own blocking dialog, the toast adds the app name, and the save is
                    // not offered.
                    if(!isMokeLocation())
                    {
                        ConfirmDialog("Are you sure you want to save entry?");
                    }else{
                        Toast.makeText(getApplicationContext(),mokeAppName,Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        btnloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a fresh reading on demand. This button is hidden once a stored fence is
                // picked, so an edit keeps the fence's stored coordinates.
                GPSTracker gpsTracker;
                gpsTracker = new GPSTracker(getBaseContext());

                Lat = String.valueOf(gpsTracker.getLatitude());
                Lang = String.valueOf(gpsTracker.getLongitude());

                tvLat2.setText(Lat);
                tvLong2.setText(Lang);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 matches the request made in onCreate. Either location permission is
        // enough, and recreate reruns onCreate, which then reads the location and attaches the
        // listeners. If both stay denied, nothing is done here.
        if (requestCode == 2 && (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            recreate();
        }
    }

    /**
     * Checks every field and marks each failing one instead of stopping at the first. Returns true
     * only when all pass. Only the exact strings listed are rejected: latitude "0" or "0.0" (the
     * tracker's reading without a fix) fails, but "00" passes, and a distance of "-5" passes while
     * "-" alone fails.
     */
    public boolean Validate() {
        boolean valid = true;

        // Each check clears its own error in the else branch, so a field corrected since the last
        // submit loses its stale mark on the next one.
        if (selectedCompany.size() <= 0) {
            spinnerCompany.setError("Please select company");
            valid = false;
        } else {
            spinnerCompany.setError(null);
        }
        if (selectedBranch.size() <= 0) {
            spinnerBranch.setError("Please select branch");
            valid = false;
        } else {
            spinnerBranch.setError(null);
        }
        if (tvLat2.getText().toString().equalsIgnoreCase("")|| tvLat2.getText().toString().equalsIgnoreCase("0") || tvLat2.getText().toString().equals(String.valueOf(0.0))) {
            tvLat2.setError("Latitude can not be blank or zero");
            valid = false;
        } else {
            tvLat2.setError(null);
        }
        if (tvLong2.getText().toString().equalsIgnoreCase("")|| tvLong2.getText().toString().equalsIgnoreCase("0") || tvLong2.getText().toString().equals(String.valueOf(0.0))) {
            tvLong2.setError("Longitude can not be blank or zero");
            valid = false;
        } else {
            tvLong2.setError(null);
        }
        if (edLocName.getText().toString().equalsIgnoreCase("")) {
            edLocName.setError("Please enter location name");
            valid = false;
        } else {
            edLocName.setError(null);
        }

        if (edLocAddress.getText().toString().equalsIgnoreCase("")) {
            edLocAddress.setError("Please enter location address");
            valid = false;
        } else {
            edLocAddress.setError(null);
        }

        // The distance text is compared as typed and never parsed, so "0.0" or "00" passes this
        // check while "0" fails.
        if (edDistance.getText().toString().equalsIgnoreCase("")||
                edDistance.getText().toString().equalsIgnoreCase("0")||
                edDistance.getText().toString().equalsIgnoreCase("-")) {
            edDistance.setError("Please enter valid distance");
            valid = false;
        } else {
            edDistance.setError(null);
        }
        return valid;
    }
    /**
     * Shows a message with a single Ok button. MSG_CODE 1 closes the activity about one second
     * after Ok, as used after a successful save; 0 leaves the form open, as used after an error.
     */
    private void DialogThanku(String msgbody, String title, final int MSG_CODE) {
        final MaterialDialog dialog = new MaterialDialog(CreateGeoFence.this);
        dialog.content(msgbody)
                .title(title)
                .btnText("","Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
                        getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f,15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {

            private Handler h;

            @Override
            public void onBtnRightClick() {
                // Dismissed at once; the delayed step only decides whether the activity closes as
                // well.
                dialog.dismiss();
                h = new Handler();
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        h.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (MSG_CODE == 0) {
                                    dialog.dismiss();
                                } else if (MSG_CODE == 1) {
                                    dialog.dismiss();
                                    CreateGeoFence.this
                                            .finish();
                                }
                            }
                        }, 1000);
                    }
                }).start();
            }
        });
    }
    /**
     * Returns true and shows the blocking mock dialog when the scan finds any matching app;
     * otherwise returns false and shows nothing.
     */
    public boolean isMokeLocation() {
        boolean isMokeLoc;
        boolean areThereMockPermissionApps = areThereMockPermissionApps(getApplicationContext());
        if (areThereMockPermissionApps) {
            DialogErrorMok();
            isMokeLoc = true;
        } else {
            isMokeLoc = false;
        }
        return isMokeLoc;
    }
    /**
     * Walks every installed package's requested permissions and counts those asking for
     * ACCESS_MOCK_LOCATION. A package counts only if it is a user app per isUserApp, is not this
     * app, and its lowercased name contains none of three excluded substrings. A package that
     * cannot be looked up is logged and skipped. Returns true when at least one counts.
     */
    public static boolean areThereMockPermissionApps(Context context) {
        int count = 0;
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo applicationInfo : packages) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);
                /* Get Permissions */
                String[] requestedPermissions = packageInfo.requestedPermissions;
                if (requestedPermissions != null) {
                    // The exclusion test sits inside the permission loop, so it is repeated for
                    // each permission of the same package and gives the same answer each time.
                    for (int i = 0; i < requestedPermissions.length; i++) {
                        /* check & save info of other all apps except messages & calendar (If any) */
                        if(!applicationInfo.packageName.toString().toLowerCase().contains("messag")
                                && !applicationInfo.packageName.toString().toLowerCase().contains("com.samsung.android.app")
                                && !applicationInfo.packageName.toString().toLowerCase().contains("com.android.calendar")
                                &&  isUserApp(applicationInfo))  {
                            if (requestedPermissions[i]
                                    .equals("android.permission.ACCESS_MOCK_LOCATION")
                                    && !applicationInfo.packageName.equals(context.getPackageName())) {
                                // For example, two matching packages give count 2, and mokeAppName
                                // keeps the label and package of the later one in the order
                                // returned by the package manager.
                                count++;
                                mokeAppName = pm.getApplicationLabel(applicationInfo) + " - " + applicationInfo.packageName.toString();
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Got exception ", String.valueOf(e.getMessage()));
            }
        }
        return count > 0;
    }
    /**
     * Returns true only if neither the system flag nor the updated-system flag is set. With
     * FLAG_SYSTEM as 1 and FLAG_UPDATED_SYSTEM_APP as 128, mask is 129; flags of 128 for an
     * updated preinstalled app give 128, not 0, so it is not a user app.
     */
    public static boolean isUserApp(ApplicationInfo ai) {
        int mask = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        return (ai.flags & mask) == 0;
    }
    /**
     * Shown after a submit is blocked by the mock scan; Ok closes the whole activity about a
     * second later, so the screen must be opened again after the app is removed.
     */
    private void DialogErrorMok() {
        final MaterialDialog dialog = new MaterialDialog(CreateGeoFence.this);
        dialog.content("\"Mock Location Enabled, Please remove Mock Location and Try Again ! \" "+mokeAppName)
                .title("Caution!")
                .btnText("","Ok")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
                        getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f,15.5f)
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
                    @Override
                    public void run() {
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CreateGeoFence.this.finish();
                                dialog.dismiss();
                            }
                        }, 1000);
                    }
                }).start();
            }
        });
    }


    /**
     * Company picker. The adapter receives the full option list and the current codes; typing
     * narrows the shown rows to titles containing the query, and clearing the box restores the
     * full list.
     */
    private void showCompany(final ArrayList<MultiOptionModel> modelList, final String titile,
                             final AppCompatTextView viewSpiner) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select " + titile);
        builder.setIcon(R.drawable.p_icon);
        builder.setCancelable(false);
        RecyclerView recyclerView;
        TextView selectAllTitle;
        final EditText etSearch;
        CheckBox select_all;
        LinearLayout llselection;
        View view = getLayoutInflater().inflate(R.layout.layout_category_list, null);

        builder.setView(view);
        recyclerView = view.findViewById(R.id.rvList);
        etSearch = view.findViewById(R.id.etSearch);
        selectAllTitle = view.findViewById(R.id.tvselectAllTitle);
        select_all = view.findViewById(R.id.chCheckAll);
        llselection = view.findViewById(R.id.llselection);
        etSearch.setVisibility(View.VISIBLE);
        llselection.setVisibility(View.GONE);
        etSearch.setHint("Search " + titile);
        final SingleOptionSelectionAdapter finalMAdapter = new SingleOptionSelectionAdapter(modelList, selectedCompany);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etSearch.getText().toString().isEmpty()) {
                    finalMAdapter.updatelist(modelList);
                } else {
                    ArrayList<MultiOptionModel> filterdata = new ArrayList<>();

                    for (MultiOptionModel item : modelList) {
                        // Only the query is trimmed and both sides are lowercased: typing " Ab "
                        // searches "ab" and keeps a title such as "Fab Ltd".
                        if (item.mTitle.toLowerCase().contains(etSearch.getText().toString().toLowerCase().trim())) {
                            filterdata.add(item);
                        }
                    }

                    finalMAdapter.updatelist(filterdata);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs before the select-all listener is attached, so pre-checking the box here does not
        // call selectAll.
        if (selectedCompany.size() > 0 && finalMAdapter.selected.size() == modelList.size()) {
            select_all.setChecked(true);
        }

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The field now points at the adapter's own list, so an older reference to
                // selectedCompany no longer sees later changes.
                selectedCompany = finalMAdapter.selected;
                selectedCompanyName=finalMAdapter.selectedName;

                viewSpiner.setText("Company : " + TextUtils.join(",", selectedCompanyName));
                // Branch codes belong to a company, so any change of company drops the branch
                // choice and resets its label.
                selectedBranch.clear();
                spinnerBranch.setText(getString(R.string.title_select_branch));
                spinnerCompany.setError(null);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                 // Cancel takes the adapter's selection just as Done does, differing only in
                 // leaving any error mark on the company field.
                 selectedCompany = finalMAdapter.selected;
                 selectedCompanyName=finalMAdapter.selectedName;
                viewSpiner.setText("Company : " + TextUtils.join(",", selectedCompanyName));
                selectedBranch.clear();
                spinnerBranch.setText(getString(R.string.title_select_branch));
                dialogInterface.dismiss();
            }
        });
        // Checking the box selects every option through the adapter and unchecking clears them
        // all, with the label text flipped to match.
        select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selectAllTitle.setText("Deselect All");
                    finalMAdapter.selectAll(true);
                } else {
                    selectAllTitle.setText("Select All");
                    finalMAdapter.selectAll(false);
                }
            }
        });
        recyclerView.setAdapter(finalMAdapter);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Branch picker, built like showCompany, except that Cancel restores the codes held before the
     * dialog opened, so they match the names that the label keeps from the last Done.
     */
    private void showBranch(final ArrayList<MultiOptionModel> modelList, final String titile,
                            final AppCompatTextView viewSpiner) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select " + titile);
        builder.setIcon(R.drawable.p_icon);
        builder.setCancelable(false);
        RecyclerView recyclerView;
        TextView selectAllTitle;
        final EditText etSearch;
        CheckBox select_all;
        LinearLayout llselection;
        View view = getLayoutInflater().inflate(R.layout.layout_category_list, null);

        builder.setView(view);
        recyclerView = view.findViewById(R.id.rvList);
        etSearch = view.findViewById(R.id.etSearch);
        selectAllTitle = view.findViewById(R.id.tvselectAllTitle);
        select_all = view.findViewById(R.id.chCheckAll);
        llselection = view.findViewById(R.id.llselection);
        etSearch.setVisibility(View.VISIBLE);
        llselection.setVisibility(View.GONE);
        etSearch.setHint("Search " + titile);
        // Copied before the adapter is handed selectedBranch, so the snapshot is untouched by
        // whatever the adapter does with the list it receives.
        final ArrayList<String> previousBranch = new ArrayList<>(selectedBranch);
        final SingleOptionSelectionAdapter finalMAdapter = new SingleOptionSelectionAdapter(modelList, selectedBranch);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etSearch.getText().toString().isEmpty()) {
                    finalMAdapter.updatelist(modelList);
                } else {
                    ArrayList<MultiOptionModel> filterdata = new ArrayList<>();

                    for (MultiOptionModel item : modelList) {
                        if (item.mTitle.toLowerCase().contains(etSearch.getText().toString().toLowerCase().trim())) {
                            filterdata.add(item);
                        }
                    }

                    finalMAdapter.updatelist(filterdata);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (selectedBranch.size() > 0 && finalMAdapter.selected.size() == modelList.size()) {
            select_all.setChecked(true);
        }

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Done takes codes and names from the adapter together, so the label and the codes
                // sent on save agree.
                selectedBranch = finalMAdapter.selected;
                selectedBranchName=finalMAdapter.selectedName;

                viewSpiner.setText("Branch : " + TextUtils.join(",", selectedBranchName));
                spinnerBranch.setError(null);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                selectedBranch = previousBranch;
                viewSpiner.setText("Branch : " + TextUtils.join(",", selectedBranchName));
                spinnerBranch.setError(null);
                dialogInterface.dismiss();
            }
        });
        select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selectAllTitle.setText("Deselect All");
                    finalMAdapter.selectAll(true);
                } else {
                    selectAllTitle.setText("Select All");
                    finalMAdapter.selectAll(false);
                }
            }
        });
        recyclerView.setAdapter(finalMAdapter);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Fetches the company list off the main thread; the raw reply goes into return_data and is
     * parsed in onPostExecute on the main thread, where the picker can be shown.
     */
    private class getCompany extends AsyncTask<CreateGeoFence, Integer, String> {

        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(CreateGeoFence... arg0) {


            Parser obj_parser = new Parser("GetCompanyListForGeoFence");
            return_data = obj_parser.GetCompanyListForGeoFence(new GetUserInfo(CreateGeoFence.this));
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            try {
                // A null reply becomes the text "null", which is not JSON, so parsing throws and
                // the catch shows the generic toast; a reply without a "Table" array fails the
                // same way.
                String res = String.valueOf(return_data);
                JSONObject jObject = new JSONObject(String.valueOf(res));
                JSONArray jArray = jObject
                        .getJSONArray("Table");
                // An empty table shows no picker and no message; the progress dialog is still
                // dismissed below.
                if (jArray.length() > 0) {

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<PollMenuModel>>() {
                    }.getType();
                    ArrayList<PollMenuModel> companyModels = gson.fromJson(String.valueOf(jArray), type);
                    ArrayList<MultiOptionModel> optionModels = new ArrayList<>();

                    for (PollMenuModel item : companyModels) {
                        // Each row becomes code plus visible name; the code is what gets stored
                        // and later sent, the name only labels the option.
                        optionModels.add(new MultiOptionModel(item.CompanyCode, item.CompanyName));
                    }
                    showCompany(optionModels, "Company", spinnerCompany);
                }

            } catch (Exception e) {
                Toast.makeText(CreateGeoFence.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            // Outside the try, so the progress dialog is dismissed on every path, including a
            // failed parse.
            dialog.dismiss();
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute() {
            // Touch and back cannot cancel it, so the screen stays blocked until onPostExecute
            // dismisses it.
            dialog = new ProgressDialog(CreateGeoFence.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
    /**
     * Same flow as getCompany, but loads the branches of the chosen companies and opens the branch
     * picker.
     */
    private class getBranchListForPoll extends AsyncTask<CreateGeoFence, Integer, String> {

        private ProgressDialog dialog;
        private Object return_data;

        @Override
        protected String doInBackground(CreateGeoFence... arg0) {


            Parser obj_parser = new Parser("GetBranchListOfCompany");
            // Company codes go as one comma-joined string: codes C1 and C2 are sent as "C1,C2".
            return_data = obj_parser.GetBranchListOfCompany(new GetUserInfo(CreateGeoFence.this), TextUtils.join(",", selectedCompany));
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            try {
                String res = String.valueOf(return_data);
                JSONObject jObject = new JSONObject(String.valueOf(res));
                JSONArray jArray = jObject
                        .getJSONArray("Table");
                if (jArray.length() > 0) {

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<PollMenuModel>>() {
                    }.getType();
                    ArrayList<PollMenuModel> bmModels = gson.fromJson(String.valueOf(jArray), type);
                    ArrayList<MultiOptionModel> optionModels = new ArrayList<>();
                    for (PollMenuModel item : bmModels) {
                        // Branch rows map their own code and name fields, so the same model class
                        // serves both pickers.
                        optionModels.add(new MultiOptionModel(item.BranchCode, item.BranchName));
                    }
                    showBranch(optionModels, "Branch", spinnerBranch);
                }

            } catch (Exception e) {
                Toast.makeText(CreateGeoFence.this, "Oops something went wrong!!", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreateGeoFence.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
    /**
     * Asks before saving; Yes starts SaveGeoFence, and the AlertDialog closes itself on either
     * button. The animation is set after create, when the window exists, and before show.
     */
    private void ConfirmDialog(String msgbody) {
        AlertDialog.Builder builder1=new AlertDialog.Builder(CreateGeoFence.this);
        builder1.setMessage(msgbody);
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new SaveGeoFence().execute();
                    }
                });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialoge=builder1.create();
        dialoge.getWindow().getAttributes().windowAnimations = R.style.Dialog_animation;
        dialoge.show();

    }
    /**
     * Sends the form to the save service off the main thread and reports the reply through
     * DialogThanku.
     */
    private class SaveGeoFence extends AsyncTask<CreateGeoFence, Integer, String> {
        private ProgressDialog dialog;
        private Object return_data;
        private SoapObject tableRow, itemtable;

        public SaveGeoFence()
        {

        }


        @Override
        protected String doInBackground(CreateGeoFence... arg0) {

            Calendar mcurrentDate = Calendar.getInstance();
            int year = mcurrentDate.get(Calendar.YEAR);

            // Read just before the call. A new fence always sends "1", since the box stays locked
            // and checked until a stored fence is picked.
            if(checkBoxActive.isChecked())
            {
                Active="1";
            }
            else{
                Active="0";
            }

            Parser obj_parser = new Parser("SaveGeoFence");
            // Lists go comma-joined as in the branch fetch; coordinates and distance go as the
            // text on screen, so the sent latitude is whatever the label last showed, from the
            // tracker or from a picked fence.
            return_data = obj_parser.SaveGeoFence(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(),
                    sMode,Geofence_Id,TextUtils.join(",", selectedCompany), TextUtils.join(",", selectedBranch),
                    edLocName.getText().toString(), edLocAddress.getText().toString(), tvLat2.getText().toString(),
                    tvLong2.getText().toString(), edDistance.getText().toString(), Active ,
                    obj_userInfo.getUser_ID());
            // A failure while unpacking here is swallowed and does not change the outcome, which
            // is read from return_data's text below.
            try {
                itemtable = (SoapObject) ((SoapObject) ((SoapObject) return_data)
                        .getProperty(1)).getProperty(0);

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            String res = String.valueOf(return_data);

            // Success is judged only by the reply containing "success" in any case: "Record saved
            // successfully" counts; a null reply reads "null" and takes the error path.
            if (res.toLowerCase().contains("success")) {
                // Code 1 closes the screen about a second after Ok; the fields and selections are
                // cleared in the meantime.
                DialogThanku(res,"Created",1);
                edLocName.setText("");
                edLocAddress.setText( "");
                edDistance.setText("");
                selectedBranch.clear();
                selectedCompany.clear();
                selectedCompanyName.clear();
                selectedBranchName.clear();
                spinnerCompany.setText(getString(R.string.title_select_company));
                spinnerBranch.setText(getString(R.string.title_select_branch));
            } else {
                // Code 0 keeps the form and its values, with the service reply as the message, so
                // the entry can be corrected and submitted again.
                DialogThanku(res,"Error",0);

            }

            // Dismissed after the result dialog is shown, on both paths.
            dialog.dismiss();
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(CreateGeoFence.this,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Opens a full-screen list of stored fences. The adapter is bound to list_empList before the
     * fetch starts, so it shows any rows from an earlier opening until
     * GetEmployeeListForMeetingjson refills the list.
     */
    public void ShowDialog() {
        dialogFence = new Dialog(CreateGeoFence.this);
        dialogFence.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFence.setCancelable(false);
        dialogFence
                .setContentView(R.layout.dialog_fence_list);
        ImageView btnCancel = (ImageView) dialogFence
                .findViewById(R.id.btn_Cancel);
        ListView listgrouplist;
        listgrouplist = (ListView) dialogFence.findViewById(R.id.listShopdata);
        final EditText txt_edittext = (EditText) dialogFence.findViewById(R.id.txt_edittext);
        btnCancel.setVisibility(View.VISIBLE);
        eAdapter = new EmployeeListAdapter(list_empList);
        listgrouplist.setAdapter(null);
        listgrouplist.setAdapter(eAdapter);
        eAdapter.notifyDataSetChanged();
        new GetEmployeeListForMeetingjson().execute();
        // Back closes only this dialog and is consumed, so it does not reach the activity.
        dialogFence.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    arg0.dismiss();

                    return true;
                }
                return false;
            }
        });

        // Filtering runs on the Filter's worker thread and publishResults updates the rows later,
        // so the notify in afterTextChanged can run before the new results arrive.
        txt_edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing filteremp makes getFilter build a new SearchFilter on every keystroke.
                filteremp=null;
                Search = txt_edittext.getText().toString();
                eAdapter.getFilter().filter(Search);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                eAdapter.notifyDataSetChanged();
            }
        });// text change listener ends here

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFence.dismiss();
            }
        });

        // Window layout and background are set after setContentView; MATCH_PARENT in both
        // directions makes the dialog fill the screen.
        Window window = dialogFence.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.white);

        dialogFence.getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;

        dialogFence.show();
    }

    /**
     * Loads the user's stored fences for the edit list; the "E" argument is passed to the service
     * as given.
     */
    private class GetEmployeeListForMeetingjson extends
            AsyncTask<String, Integer, String> {
        private String c_id = "";

        public GetEmployeeListForMeetingjson() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... arg0) {

            Parser obj_parser = new Parser("GetGeoFenceList");
            return String.valueOf(obj_parser.GetGeoFenceList(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(),"E",obj_userInfo.getUser_ID()));

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cleared before parsing, so reopening the dialog never duplicates rows.
            list_empList.clear();
            try {
                String jsonResult = String.valueOf(result);
                JSONObject jObject = new JSONObject(String.valueOf(jsonResult));
                JSONArray jArray = jObject.getJSONArray("Table");
                if (jArray.length() != 0) {
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json_data = jArray.getJSONObject(i);
                        Bean_FenceDetails_GeoFence bph_detailsModel = new Bean_FenceDetails_GeoFence();
                        // Every key must exist in each row: a missing one makes getString throw,
                        // which ends the loop and leaves the rows already added.
                        bph_detailsModel.setGeofence_ID(json_data
                                .getString("Geofence_Id"));
                        bph_detailsModel.setFenceName(json_data
                                .getString("Location_Name"));
                        bph_detailsModel.setFenceAddress(json_data
                                .getString("Address"));
                        bph_detailsModel.setActive(json_data
                                .getString("Active"));
                        bph_detailsModel.setLat(json_data
                                .getString("Latitudes"));
                        bph_detailsModel.setLang(json_data
                                .getString("Longitude"));
                        bph_detailsModel.setFenceDistance(json_data
                                .getString("RadiusIn_Meter"));
                        bph_detailsModel.setCompany(json_data
                                .getString("Company_Code"));
                        bph_detailsModel.setCompanyName(json_data
                                .getString("COMPANY_NAME"));
                        bph_detailsModel.setBranch_Code(json_data
                                .getString("Branch_Code"));
                        bph_detailsModel.setActive(json_data
                                .getString("Active"));
                        bph_detailsModel.setBranch(json_data
                                .getString("Branch_Name"));

                        list_empList.add(bph_detailsModel);
                    }
                    eAdapter.notifyDataSetChanged();

                }

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * List adapter for the fence dialog that can also filter. Both list fields start as the same
     * list; the filter searches listempList1 and replaces listempList with its result, so
     * listempList1 stays the full fetched list and each new query searches all fences, not the
     * previous result.
     */
    public class EmployeeListAdapter extends BaseAdapter implements Filterable {
        private ArrayList<Bean_FenceDetails_GeoFence> listempList;
        private ArrayList<Bean_FenceDetails_GeoFence> listempList1;
        private TextView txt_branch, txt_dept, text_empname;
        private CheckBox chk_select;
        private RelativeLayout relative_layout;
        private String Sortorder = "";
        private Context mContext;

        public EmployeeListAdapter(ArrayList<Bean_FenceDetails_GeoFence> listempList) {
            this.listempList = listempList;
            this.listempList1 = listempList;
        }

        @Override
        public int getCount() {
            return listempList.size();
        }

        @Override
        public Object getItem(int position) {
            return listempList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View vi = convertView;
            // A new row is inflated on every call instead of reusing convertView, and the
            // selection checkbox in the row layout is hidden.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.listitem_fencelist_geofence_edit, null);

            text_empname = (TextView) vi.findViewById(R.id.text_empname);
            txt_branch = (TextView) vi.findViewById(R.id.txt_branch);
            txt_dept = (TextView) vi.findViewById(R.id.txt_dept);
            chk_select = (CheckBox) vi.findViewById(R.id.chk_select);
            chk_select.setVisibility(View.GONE);

            text_empname.setText(listempList.get(position).getFenceName().toString());
            txt_branch.setText("Branch : "+listempList.get(position).getBranch());
            txt_dept.setText(listempList.get(position).getFenceAddress());

            vi.setOnClickListener(new View.OnClickListener() {

                // Loads the tapped fence into the form and switches to edit mode. Position indexes
                // the list currently shown, so after a search the tapped filtered row is the one
                // loaded.
                @Override
                public void onClick(View v) {

                    spinnerCompany.setText(listempList.get(position).getCompanyName().toString());
                    // The pickers are locked, so an edit keeps the fence's own company and branch.
                    spinnerCompany.setEnabled(false);
                    spinnerBranch.setText(listempList.get(position).getBranch().toString());
                    spinnerBranch.setEnabled(false);
                    edLocName.setText(listempList.get(position).getFenceName().toString());
                    edLocAddress.setText(listempList.get(position).getFenceAddress().toString());
                    edDistance.setText(listempList.get(position).getFenceDistance().toString());
                    tvLat2.setText(listempList.get(position).getLat().toString());
                    tvLong2.setText(listempList.get(position).getLang().toString());
                    sMode="E";
                    // The fence's codes replace the current selection lists, which are then joined
                    // and sent on save.
                    selectedCompany.clear();
                    selectedBranch.clear();
                    selectedCompany.add(listempList.get(position).getCompany().toString());
                    selectedBranch.add(listempList.get(position).getBranch_Code().toString());
                    Geofence_Id=listempList.get(position).getGeofence_ID().toString();
                    btnloc.setVisibility(View.GONE);
                    checkBoxActive.setEnabled(true);
                    // Only "1", in any case, counts as active; any other stored value leaves the
                    // box unchecked.
                    if (listempList.get(position).getActive().toString().equalsIgnoreCase("1")){
                        checkBoxActive.setChecked(true);}
                    else {
                        checkBoxActive.setChecked(false);
                    }
                    dialogFence.dismiss();

                }
            });
            // The hidden checkbox still mirrors and updates each fence's selected flag.
            chk_select.setChecked(listempList.get(position).isSelected());
            chk_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listempList.get(position).setSelected(isChecked);
                }
            });

            return vi;
        }// end of getView

        @Override
        public Filter getFilter() {

            // The filter is cached in the activity's field rather than in the adapter.
            if (filteremp == null) {
                filteremp = new SearchFilter();
            }
            return filteremp;
        }

        private class SearchFilter extends Filter {

            /**
             * Runs off the main thread. Keeps fences whose lowercased name or address contains the
             * lowercased query; the else-if adds a fence matching both only once. An empty query
             * is contained in every string, so it keeps every fence. Example: "Gate" becomes
             * "gate" and keeps "North Gate".
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();

                ArrayList<Bean_FenceDetails_GeoFence> filteredproduct = new ArrayList<Bean_FenceDetails_GeoFence>();
                if (constraint == null && constraint.toString().length() <= 0) {
                    result.values = listempList;
                    result.count = listempList.size();
                    eAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < listempList1.size(); i++) {

                        Bean_FenceDetails_GeoFence fence = listempList1
                                .get(i);

                        if (listempList1.get(i).getFenceName()
                                .toString().toLowerCase()
                                .contains(constraint)) {

                            filteredproduct.add(fence);
                        }
                        else if (listempList1.get(i).getFenceAddress()
                                .toString().toLowerCase()
                                .contains(constraint)) {

                            filteredproduct.add(fence);
                        }

                    }

                    result.values = filteredproduct;
                    result.count = filteredproduct.size();
                }

                result.values = filteredproduct;
                result.count = filteredproduct.size();
                return result;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Runs on the main thread and swaps the list the adapter shows; the full list
                // stays in listempList1 for the next query.
                listempList = (ArrayList<Bean_FenceDetails_GeoFence>) results.values;
                eAdapter.notifyDataSetChanged();
            }

        }
    }// End of adapter
    /**
     * Required by the View.OnClickListener interface the class declares; every click in onCreate
     * is handled by its own anonymous listener instead.
     */
    @Override
    public void onClick(View v) {

    }
}
