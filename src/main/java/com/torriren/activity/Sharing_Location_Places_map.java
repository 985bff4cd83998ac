/*
 * Shows a list of places near the device's position and returns the one the user confirms to the
 * activity that launched this screen. onCreate checks GPS and network, makes sure location
 * permission is granted, copies GPSTracker's coordinates into the Lat and Lang string fields, and
 * then calls getMAPLocation. getMAPLocation sends an asynchronous nearby search within 5000
 * meters, and its callback appends results to items_places, which PlacesAdapter renders. Tapping a
 * row opens DialogConfirm, whose Yes button puts the place on the result intent with RESULT_OK.
 * After a non-empty search, SaveLocationAPIUsage reports the usage through Parser in the
 * background. Lat and Lang must be filled before getMAPLocation runs, because the search reads
 * nothing else.
 */
package com.torriren.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.mmi.services.api.nearby.MapmyIndiaNearby;
import com.mmi.services.api.nearby.model.NearbyAtlasResponse;
import com.mmi.services.api.nearby.model.NearbyAtlasResult;
import com.mmi.util.GeoPoint;
import com.torriren.bean.Bean_Location;
import com.torriren.support.Network_check;
import com.torriren.support.GPSTracker;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Registered as a framework LocationListener by getCurrentAddress, but its four listener callbacks
 * have empty bodies. Coordinates are therefore never taken from update events, only from
 * GPSTracker or a last-known location read.
 */
public class Sharing_Location_Places_map extends Activity implements GoogleApiClient.OnConnectionFailedListener,
        LocationListener

{

    /**
     * Evaluates to 120000 ms. It is passed with MIN_DISTANCE_FOR_UPDATE to requestLocationUpdates
     * in getCurrentAddress, so updates are spaced by at least that time and by at least 5 meters
     * of movement.
     */
    private static final long MIN_TIME_FOR_UPDATE = 1000 * 60 * 2; /*milliseconds * seconds * 2 = 2 minutes*/
    private static final float MIN_DISTANCE_FOR_UPDATE = 5; /*meters*/
    private Location location;
    /**
     * Lat and Lang hold coordinates as decimal text, for example "28.5" and "77.25". An empty
     * string means no position yet, and getMAPLocation then sends no search.
     */
    String Lat = "";
    String Lang = "";
    private ProgressBar progressBar;
    private ListView listView_places;
    private ImageButton Back_NearPlaces;
    protected Sharing_Location_Places_map.PlacesAdapter adapterPlace;
    private GetUserInfo obj_userInfo;
    /**
     * Backing list for PlacesAdapter. Each successful search appends to it and the shown code
     * never clears it, so a second search adds its rows after the earlier ones.
     */
    private List<Bean_Location> items_places = new ArrayList<Bean_Location>();
    private TextView textView_Progress;

    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    private Location mLastLocation;

    // Google client to interact with Google API
    private GoogleApiClient mGoogleApiClient;

    // boolean flag to toggle periodic location updates
    private boolean mRequestingLocationUpdates = false;

    private LocationRequest mLocationRequest;

    // Location updates intervals in milliseconds
    private static int UPDATE_INTERVAL = 5000; // 5 sec
    private static int FATEST_INTERVAL = 2000; // 2 sec
    private static int DISPLACEMENT = 1; // 1 meter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.activity_near_by_places);
        obj_userInfo = new GetUserInfo(this);
        Back_NearPlaces = (ImageButton) findViewById(R.id.Back_NearPlaces);
        listView_places = (ListView) findViewById(R.id.listView_places);
        textView_Progress = (TextView) findViewById(R.id.textView_Progress);
        textView_Progress.setText("Loading your near by places...");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Back returns RESULT_CANCELED with the launching intent unchanged, so the caller gets no
        // PLACE_NAME, ADDRESS, LAT or LONG extras.
        Back_NearPlaces.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent returnIntent = getIntent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();

            }
        });

        // GPS state decides the branch. With GPS on, only connectivity is checked. With GPS off, a
        // blocking dialog is shown, but onCreate still continues to the permission and search
        // steps below.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        // to check if GPS enabled or not
        boolean gpsStatus = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (gpsStatus == true) {
            //to check the network status
            Network_check obj_net = new Network_check();

            // finish() only schedules the close. onCreate keeps running the permission request and
            // the search after this Toast.
            if (!obj_net.isNetAvailable(Sharing_Location_Places_map.this)) {
                Toast.makeText(Sharing_Location_Places_map.this, "Please Check Internet Connection and try again!", Toast.LENGTH_LONG).show();
                finish();
            }

        } else {
            //GPS not enable
            final MaterialDialog dialog = new MaterialDialog(Sharing_Location_Places_map.this);
            // The left button text is empty, so only the right-hand OK is shown. The dialog cannot
            // be cancelled by back press or an outside touch, so OK is the only way out.
            dialog.content("Please enable your GPS Service and try again!")
                    .title("Caution!")
                    .btnText("", "OK")
                    .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                    .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                    .btnTextSize(15.5f, 15.5f)
                    .showAnim(Torriren_Suporter.dilaogIN)
                    .dismissAnim(Torriren_Suporter.dialogOUT)
                    .show();

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);


            dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
                                           @Override
                                           public void onBtnRightClick() {


                                               dialog.dismiss();


                                               // Close the screen after a short delay
                                               final Handler h = new Handler();
                                               // The click runs on the main thread, so the Handler
                                               // is bound to the main looper. The worker thread
                                               // only posts to it, and finish() runs on the UI
                                               // thread about 1000 ms later.
                                               final Thread t = new Thread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       h.postDelayed(new Runnable() {
                                                           @Override
                                                           public void run() {

                                                               finish();

                                                           }
                                                       }, 1000);

                                                   }
                                               });
                                               t.start();


                                           }
                                       }
            );
        }

        // Runtime permissions exist only from API 23. If neither fine nor coarse location is
        // granted, the batch is requested with code 2 and onCreate returns, so the search resumes
        // in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.CAPTURE_AUDIO_OUTPUT,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.LOCATION_HARDWARE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR


                        }, 2

                );
                return;
            }
        }

        // GPSTracker supplies the coordinates. String.valueOf turns a double such as 28.5 into
        // "28.5", which getMAPLocation later parses back.
        GPSTracker tracker = new GPSTracker(getBaseContext());


        Lat = String.valueOf(tracker.getLatitude());
        Lang = String.valueOf(tracker.getLongitude());

        getMAPLocation();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled. The search proceeds if either location permission was
        // granted, whatever happened to the other permissions in the batch, and it repeats the
        // same coordinate read and getMAPLocation call as onCreate.
        if (requestCode == 2 && (ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            GPSTracker tracker = new GPSTracker(getBaseContext());
            Lat = String.valueOf(tracker.getLatitude());
            Lang = String.valueOf(tracker.getLongitude());
            getMAPLocation();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

        // Stops the spinner and replaces the loading text so the screen does not look busy
        // forever, then logs the Play services error code.
        progressBar.setVisibility(View.GONE);
        textView_Progress.setText("Your location connection faild!");

        Log.i("Epunching", "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }


    /**
     * onStart runs on every return to the foreground as well as after onCreate, so losing
     * connectivity while away closes the screen when it comes back.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //to check the network status
        Network_check obj_net = new Network_check();

        if (!obj_net.isNetAvailable(Sharing_Location_Places_map.this)) {
            Toast.makeText(Sharing_Location_Places_map.this, "Please Check Internet Connection and try agian!", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Asks the user to confirm one place. No only dismisses the dialog and leaves the list usable.
     * Yes returns the place to the caller after a short delay.
     */
    private void DialogConfirm(final Bean_Location pa) {
        final MaterialDialog dialog = new MaterialDialog(Sharing_Location_Places_map.this);
        dialog.content("Address - " + pa.getAddress() + "\n Do you want to countinue with selected address?")
                .title("Selected address for Sharing Location")
                .btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();

        // Not cancelable, so the user must choose No or Yes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    @Override
                    public void onBtnRightClick() {


                        dialog.dismiss();


                        // Return the selected place after a short delay
                        final Handler h = new Handler();
                        // Same delayed-post pattern as the GPS dialog: the Handler was created on
                        // the main thread, so the result is set and the screen finished on the UI
                        // thread.
                        final Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {


                                        // The launching intent is reused as the result, so any
                                        // extras the caller sent come back alongside the four keys
                                        // below. The caller must read exactly PLACE_NAME, ADDRESS,
                                        // LAT and LONG.
                                        Intent returnIntent = getIntent();
                                        returnIntent.putExtra("PLACE_NAME", pa.getPlaceName());
                                        returnIntent.putExtra("ADDRESS", pa.getAddress());
                                        returnIntent.putExtra("LAT", pa.getLat());
                                        returnIntent.putExtra("LONG", pa.getLong());
                                        setResult(RESULT_OK, returnIntent);
                                        finish();


                                    }
                                }, 1000);

                            }
                        });
                        t.start();


                    }
                });

        dialog.setOnBtnLeftClickL(
                new OnBtnLeftClickL() {
                    @Override
                    public void onBtnLeftClick() {
                        dialog.dismiss();

                    }
                });
    }

    // Returns true when the last known location comes from a mock provider
    public boolean getCurrLoc() {

        // Best enabled provider for default Criteria. The mock test below reads the fused last
        // location instead.
        LocationManager myManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        String Prov = myManager.getBestProvider(new Criteria(), true);
        double lat;
        double lon;
        // With neither location permission granted, the method returns false, so missing
        // permission reads the same as "not mocked".
        if ((ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return false;
        } else {

            // Reads the fused provider's last location through mGoogleApiClient, and the latitude
            // and longitude are taken from it directly.
            Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            lat = mLastLocation.getLatitude();

            lon = mLastLocation.getLongitude();

            boolean isMocking = false;

            if (ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // From API 18 each Location carries its own mock flag. Older versions only have
                // the global ALLOW_MOCK_LOCATION setting, where any value other than "0" counts as
                // mocking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    isMocking = mLastLocation.isFromMockProvider();

                } else {
                    String isMock = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
                    isMocking = !isMock.equals("0");
                }

            }

            return isMocking;
        }
    }

    /**
     * Shows a single-button warning about mock locations, and its OK closes the screen about one
     * second later through the same main-thread Handler pattern.
     */
    private void DialogErrorMok() {
        final MaterialDialog dialog = new MaterialDialog(Sharing_Location_Places_map.this);
        dialog.content("\"Mock Location Enabled, Please remove Mock Location and Try Again ! \"")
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


        dialog.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    @Override
                    public void onBtnRightClick() {


                        dialog.dismiss();


                        // Close the screen after a short delay
                        final Handler h = new Handler();
                        final Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {


                                        finish();
                                        dialog.dismiss();


                                    }
                                }, 1000);

                            }
                        });
                        t.start();


                    }
                });
    }

    /**
     * Turns the Lat and Lang strings into a nearby search and fills the list from the response.
     * The call returns before results arrive, and all list and status updates happen in the
     * callback.
     */
    public void getMAPLocation() {


        try {
            String initialLat = Lat;
            String initialLong = Lang;


            // Both coordinates must be non-empty. Otherwise nothing is sent and the loading text
            // and spinner stay as they were.
            if (initialLat.length() > 0) {
                if (initialLong.length() > 0) {


                    GeoPoint location = null;
                    // parseDouble throws NumberFormatException on malformed text, and the catch at
                    // the end shows that error's message as a Toast.
                    location = new GeoPoint(Double.parseDouble(initialLat), Double.parseDouble(initialLong));


                    // Search centred on the parsed coordinates, filtered by the fixed
                    // semicolon-separated keyword list and limited to a 5000 meter radius.
                    MapmyIndiaNearby mapmyIndiaNearby = new MapmyIndiaNearby.Builder<>()
                            .setLocation(Double.parseDouble(initialLat), Double.parseDouble(initialLong))
                            .setKeyword("AGNPRP;AUTBMW;BIKBMW;CGSBMW;CLGDPT;CLIAUR;CLICHD;CLIDNT;CLIENT;CLIEYE;CLIGYN;CLIMAT;CLIRAD;CLIVTH;COMBAN;COMBPO;COMCLG;COMCRM;COMEOT;COMEXB;COMFIR;COMGAS;COMGOV;COMINS;COMINT;COMLIB;COMPOL;COMPRK;COMPTO;COMPUB;COMSCH;EOTCHC;EOTTRN;EOTVOC;FINATM;FINBNK;FINECR;FININS;FINOTH;FODBAK;FODCNV;FODCOF;FODCON;FODFFD;FODIND;FODOTH;FODOTL;FODPUB;FODRDS;FODTEA;GENLMK;GOVCRT;GOVCTM;GOVEMB;GOVLAO;GOVRTO;GOVTWH;HISFRT;HISMON;HISMUS;HISOTH;HLTAMB;HLTBLD;HLTCLI;HLTEYE;HLTGYM;HLTHSP;HLTLAB;HLTMDS;HLTOPT;HLTOTH;HLTPHY;HLTRHB;HLTSPA;HLTYOG;HOTALL;HOTHRG;HOTHST;HOTNOP;HOTPRE;HOTRES;HOTYTH;HSPAUR;HSPCAN;HSPCHD;HSPDNH;HSPENT;HSPEYH;HSPHMH;HSPHRH;HSPMAT;HSPMNH;HSPNAT;HSPORH;HSPURO;HSPVTH;INDOIL;INDWIN;LCSAPT;LCSCHS;LCSFHS;LCSIHS;LCSSLM;LCSTSP;LCSTWN;LCSVIL;MDS24H;MDSJAN;METPLR;NTCABS;NTCBCH;NTCBDS;NTCFAL;NTCFST;NTCHLS;NTCISL;NTCLAK;NTCOTH;NTCSET;NTCSPG;NTCSRS;NTCVUE;NTCWLS;PLPBUD;PLPCHU;PLPGUR;PLPHIN;PLPISL;PLPJAN;PLPOTH;PLPPRS;POLCWK;POLOFC;POLSTN;PREHRG;PRENRT;PRKBUS;PRKCNT;PRKCYC;PRKMBK;PRKMLT;PRKRDS;PRKSRF;PRKTRK;PRKUNG;PRKWPM;PWNBMW;RCNADV;RCNART;RCNAUD;RCNAUS;RCNBWL;RCNCIN;RCNCLB;RCNCMP;RCNCRS;RCNCSN;RCNDAM;RCNFRM;RCNGLF;RCNOTH;RCNPRK;RCNSCO;RCNSKI;RCNSLF;RCNSPT;RCNSTA;RCNSWM;RCNTEA;RCNTHT;RCNTST;RCNZOO;REPBMW;RTCAPR;RTCBAG;RTCBKS;RTCBRD;RTCCMP;RTCCRR;RTCCSM;RTCELC;RTCFAC;RTCFLR;RTCFRN;RTCFTW;RTCGFT;RTCHFS;RTCHLT;RTCJWL;RTCKID;RTCMBL;RTCMLT;RTCMSC;RTCOPT;RTCSLN;RTCSPR;RTCSPT;RTCWIN;RTCWTC;RTSBKS;RTSBLM;RTSBRB;RTSBUT;RTSCLT;RTSCMP;RTSCRR;RTSCSM;RTSDRY;RTSELC;RTSEVT;RTSFLR;RTSFRN;RTSFTW;RTSGFT;RTSHDR;RTSHFS;RTSHRD;RTSJWL;RTSKRN;RTSMBL;RTSMBT;RTSPAN;RTSPET;RTSPRN;RTSPWN;RTSRLG;RTSSLN;RTSSRP;RTSTLR;RTSWIN;RTSWOD;SCHKND;SCHSPC;SHPAGN;SHPAUT;SHPBLD;SHPCOM;SHPDST;SHPHUB;SHPIND;SHPMAD;SHPMAL;SHPMAN;SHPMKT;SHPOTH;SHPPLZ;SHPPWN;SHPREP;SHPRTC;SHPRTS;SHPSTR;SHPTEL;SHPTWR;SHPWRE;STRPN2;STRPN4;STRPUN;TRNARC;TRNARL;TRNARN;TRNATO;TRNBST;TRNBUS;TRNCAR;TRNCKP;TRNCNG;TRNCNT;TRNECS;TRNFRY;TRNHPD;TRNLOC;TRNMET;TRNMON;TRNMRN;TRNPMP;TRNPRK;TRNRAL;TRNRAM;TRNRDB;TRNRDT;TRNRST;TRNRWB;TRNRWT;TRNSEA;TRNTIC;TRNTOL;TRNTRL;TRNTRM;TRNTRO;TRNTXI;NOPHRG;LCSBNO;RTSOTH;LCSTWR;STROTH;STRSRV;CODE;TRNOTH;COMOTH;STRTYR;STRPRT;LCSMSA;MKTOTH;CODE;COMOTK;GOVMJR;AUT2WL;GOVOTH;CLIHOM;REP2WL;GOVPBL;REP4WL;AUT4WL;EOTDRV;CODE;LABPTH;MKTMAN;GOVRTS;POLOTH;COMGAT;LABRAD;CLGJNR;INSPPO;RTSNUR;PTOSUB;INSWLF;OTH;STRSLS;AUTAGR;FODPLZ;CODE;GATENT;MDSAUR;PWN4WL;SHPBNO;COMHDO;GATEXT;COMCRO;COMRND;EDUOTH;STRUSD;REPAGR;CODE;AUT3WL;HOTSAP;AUTHCV;GOVJAL;MKTDAY;RCNCNV;REPHCV;COMREG;MKTCPX;CODE;TRNDEP;REP3WL;AUTCNS;HLTELD;UNVSTT;TRNLPG;RTSDGN;UNVPVT;RTCDGN;CODE;HSPDPT;RCNSPC;AUTLCV;MDSVET;RCNKID;CLGANM;HLTSBF;MKTSRT;PRKNOP;COMZON;FODNGT;EOTDPT;UNVDEM;MKTMJR;INDOTH;RCNTRK;STRMLT;REPLCV;CODE;HLTNRS;HLTVAX;REPCNS;AUTOTH;PWN2WL;TRNTFS;UNVCEN;PWNHCV;UNVDPT;INSEDU;PWN3WL;PWNAGR")
                            .setRadius(5000)
                            .build();
                    // enqueueCall sends the request asynchronously. Exceptions thrown inside
                    // onResponse or onFailure are not caught by this method's try block.
                    mapmyIndiaNearby.enqueueCall(new Callback<NearbyAtlasResponse>() {
                        @Override
                        public void onResponse(Call<NearbyAtlasResponse> call, Response<NearbyAtlasResponse> response) {

                            // Only HTTP 200 with a body is turned into rows. Other codes show
                            // response.message() as a Toast and leave the spinner running.
                            if (response.code() == 200) {

                                if (response.body() != null) {
                                    ArrayList<com.mmi.services.api.nearby.model.NearbyAtlasResult> suggeestlocation = response.body().getSuggestedLocations();
                                    int i = 0;
                                    // An empty suggestion list hides the spinner and shows the
                                    // no-places text without touching the adapter.
                                    if (suggeestlocation.size() > 0) {

                                        for (NearbyAtlasResult suggestedlocation : suggeestlocation) {


                                            Bean_Location obj_bn = new Bean_Location();

                                            obj_bn.setAddress(suggestedlocation.placeAddress);
                                            obj_bn.setPlaceName(suggestedlocation.placeName);
                                            obj_bn.setLat(String.valueOf(suggestedlocation.latitude));
                                            obj_bn.setLong(String.valueOf(suggestedlocation.longitude));
                                            // Builds distance, a dash, then latitude and longitude
                                            // joined by a comma. For example, a distance printed
                                            // as 120 with coordinates 28.5 and 77.25 gives
                                            // "120-28.5,77.25", which the adapter shows after
                                            // "LikeHood =".
                                            obj_bn.setLikelyHood(String.valueOf(suggestedlocation.getDistance()) + "-" + String.valueOf(suggestedlocation.latitude + "," + String.valueOf(suggestedlocation.longitude)));
                                            items_places.add(obj_bn);

                                            i++;

                                        }


                                        // A fresh adapter is attached for each response, but it
                                        // reads the shared items_places, so it shows every row
                                        // collected so far.
                                        adapterPlace = new Sharing_Location_Places_map.PlacesAdapter();
                                        listView_places.setAdapter(adapterPlace);
                                        adapterPlace.notifyDataSetChanged();

                                        progressBar.setVisibility(View.GONE);
                                        if (i == 0) {
                                            textView_Progress.setText("No places found near by you!");
                                        } else {
                                            // Shows the coordinates that were searched so the user
                                            // can see which position the list is centred on.
                                            textView_Progress.setText("Pick your place from list : " + initialLat + "," + initialLong);
                                            //save location api usage

                                            SaveLocationAPIUsage execute = new SaveLocationAPIUsage();
                                            // The usage report runs only when at least one place
                                            // was found. Its argument array is empty because
                                            // doInBackground does not read it.
                                            execute.execute(new NearByPlacesMap[0]);
                                        }


                                    } else {
                                        progressBar.setVisibility(View.GONE);
                                        textView_Progress.setText("No places found near by you!");
                                    }


                                } else {
                                    Toast.makeText(getApplicationContext(), "Not able to get value, Try again.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();

                            }
                        }


                        @Override
                        public void onFailure(Call<NearbyAtlasResponse> call, Throwable t) {
                            // Called for transport or conversion failures. It hides the spinner
                            // and shows a retry message, and the list is left unchanged.
                            progressBar.setVisibility(View.GONE);
                            textView_Progress.setText("Not able to get value, Try again.");
                        }


                    });
                }


            }

        } catch (Exception ex) {
            // Covers only the synchronous part: parsing the coordinates and building and enqueuing
            // the request.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            android.util.Log.i("msg", "fial location", ex);
            ex.printStackTrace();
        }

    }

    /**
     * Adapter over items_places. Count and items are read from the list on each call, so rows
     * appended later show up after notifyDataSetChanged or a new adapter.
     */
    private class PlacesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items_places.size();
        }

        @Override
        public Object getItem(int position) {
            return items_places.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflates only when the list has no recycled row. Every row uses the same layout, so
            // a recycled view is simply refilled.
            if (convertView == null)
                convertView = inflater.inflate(
                        R.layout.list_item_places, parent, false);

            Bean_Location item = items_places.get(position);
            TextView textView_indicatore = (TextView) convertView.findViewById(R.id.textView_indicatore);
            TextView textView_placeName = (TextView) convertView.findViewById(R.id.textView_placeName);
            TextView textView_address = (TextView) convertView.findViewById(R.id.textView_address);
            // Row numbers are 1-based and zero-padded to two digits: position 0 shows "01",
            // position 8 shows "09", position 9 shows "10" and position 99 shows "100".
            int index = position + 1;

            if (index > 9) {
                textView_indicatore.setText(String.valueOf(index));
            } else {
                String indexing = "0" + String.valueOf(index);
                textView_indicatore.setText(indexing);
            }

            textView_placeName.setText(item.getPlaceName());
            textView_address.setText(item.getAddress() + "\n LikeHood = " + item.getLikelyHood());


            // The listener is replaced on every bind, so a recycled view always opens the dialog
            // for the position it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bean_Location item = items_places.get(position);
                    DialogConfirm(item);
                }
            });


            return convertView;
        }
    }

    /**
     * Registers network-provider updates on this activity, then reverse-geocodes the last known
     * network location. Lat and Lang are overwritten only when the geocoder returns at least one
     * address. The address itself is not stored, only the location's own coordinates.
     */
    public void getCurrentAddress() {

        LocationManager locationManager = null;

        Geocoder geocoder;
        List<Address> addresses = null;
        geocoder = new Geocoder(getBaseContext(), Locale.getDefault());


        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            try {

                if (Build.VERSION.SDK_INT >= 23) {


                    // Without either location permission, it requests the same batch with code 2
                    // and returns, so onRequestPermissionsResult handles the follow-up.
                    if ((ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED)
                            && (ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED)
                            ) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.CAPTURE_AUDIO_OUTPUT,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.LOCATION_HARDWARE,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.WRITE_CALENDAR,
                                        Manifest.permission.READ_CALENDAR


                                }, 2
                        );
                        return;
                    } else {

                        String provider;
                        provider = LocationManager.NETWORK_PROVIDER;
                        // Uses the 2-minute and 5-meter thresholds. Updates arrive at
                        // onLocationChanged, which has an empty body.
                        locationManager.requestLocationUpdates(provider, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
                    }


                } else {

                    String provider;
                    provider = LocationManager.NETWORK_PROVIDER;

                    locationManager.requestLocationUpdates(provider, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
                }

            } catch (Exception e) {
                // A failure to register updates is only logged, and the last-known read below
                // still runs.
                android.util.Log.i("msg", "fail to request location update, ignore", e);
            }

            if (locationManager != null) {


                // getLastKnownLocation can return null. The dereference below then throws, and the
                // catch turns that into an "Error" Toast without changing Lat or Lang.
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                try {
                    // Asks for at most one address, and only its presence is checked.
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                    if (addresses.size() > 0) {


                        Lat = Double.valueOf(location.getLatitude()).toString();
                        Lang = Double.valueOf(location.getLongitude()).toString();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Sharing_Location_Places_map.this, "Error", Toast.LENGTH_SHORT).show();
                }

            }
        }

    }


    /**
     * Empty bodies: incoming updates, status and provider changes have no effect on this screen.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Reports one location-search use to the backend. onPreExecute shows a blocking spinner,
     * doInBackground makes the Parser call off the UI thread, and onPostExecute dismisses the
     * spinner.
     */
    private class SaveLocationAPIUsage extends AsyncTask<NearByPlacesMap, Integer, String> {
        private SoapObject itemtable;
        private ProgressDialog dialog;
        private Object return_data;

        public SaveLocationAPIUsage() {
        }

        @Override
        protected String doInBackground(NearByPlacesMap... imgfile) {


            Parser obj_p = new Parser("SaveLocationAPIUsage");
            // Sends the client code, connection string and employee code from GetUserInfo, plus
            // the fixed label "ShareLocation".
            Object str = obj_p.SaveLocationAPIUsage(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), obj_userInfo.getEmp_Code(), "ShareLocation");
            // The raw response is kept in a field because doInBackground returns null and
            // onPostExecute reads it from here.
            return_data = str;

            try {
                // Expects property 1 of the SOAP reply to be a nested object whose property 0 is
                // the dataset. Any cast or index failure is swallowed and leaves itemtable null.
                SoapObject diffgr = (SoapObject) ((SoapObject) str).getProperty(1);
                SoapObject newDataSet = (SoapObject) diffgr.getProperty(0);

                itemtable = newDataSet;
            } catch (Exception e) {

            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // Success is judged by the substring "Successfully" in the response's string form. A
            // null response becomes "null" and counts as not successful.
            if (String.valueOf(return_data).contains("Successfully")) {


            } else {

            }

            // The dialog exists here because AsyncTask runs onPreExecute on the UI thread before
            // doInBackground starts.
            dialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Indeterminate spinner that cannot be cancelled, so the list stays blocked until the
            // report finishes.
            dialog = new ProgressDialog(Sharing_Location_Places_map.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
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

}
