/*
 * Lets the user pick one place near the device's position and returns that pick to the calling
 * screen. onCreate checks that GPS and the network are available and requests location permissions
 * when needed. It then reads a position through GPSTracker into the shared Lat and Lang strings
 * and scans installed apps for any that request mock-location permission. When none is found,
 * getMAPLocation queries the nearby-search SDK within 5 km, appends the results to items_places,
 * shows them through PlacesAdapter and records the usage with SaveLocationAPIUsage. Tapping a row
 * opens DialogConfirm, whose Yes button puts the place into the result intent. The screen finishes
 * itself 59 seconds after the query is sent.
 */
package com.torriren.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.torriren.bean.PlaceAddress;
import com.torriren.support.Network_check;
import com.torriren.support.GPSTracker;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that shows nearby places as a numbered list and returns the chosen one through
 * setResult. It also implements LocationListener so getCurrentAddress can register it for network
 * location updates. It implements GoogleApiClient.OnConnectionFailedListener so that a connection
 * failure is reported in the status text.
 */
@SuppressWarnings("ALL")
public class NearByPlacesMap extends Activity implements
                                              GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * 2000 * 60 * 1.0f gives 120000 ms. getCurrentAddress uses it as the minimum time between
     * network-provider updates.
     */
    private static final long MIN_TIME_FOR_UPDATE = (long) (2000 * 60 * 1.0f) ; // 2 minutes
    /**
     * Minimum movement, in metres, before getCurrentAddress's registered listener is sent another
     * update.
     */
    private static final float MIN_DISTANCE_FOR_UPDATE = 5.0f;

    private static int UPDATE_INTERVAL = 5000;
    private static int FATEST_INTERVAL = 2000;
    private static int DISPLACEMENT = 1;

    private ImageButton Back_NearPlaces;
    private ListView listView_places;
    /**
     * Backing list for PlacesAdapter, filled both by the nearby-search callback and by
     * GetLocationAPICall. Items are only ever appended and never cleared, so a second query would
     * add its results after the first.
     */
    private List<PlaceAddress> items_places = new ArrayList<>();
    private TextView textView_Progress;
    private ProgressBar progressBar;

    /**
     * Rebuilt on each successful query and set on listView_places. It reads items_places directly
     * rather than keeping a copy.
     */
    protected PlacesAdapter adapterPlace;
    private GetUserInfo obj_userInfo;
    /**
     * Shared confirmation dialog used by DialogConfirm. onPause dismisses it and sets it to null,
     * and onResume creates a fresh one.
     */
    private MaterialDialog M_dialog;
    ProgressDialog progressDoalog;


    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;
    private Location location; // location
    /**
     * Current position as decimal strings. An empty value means no position has been read yet, and
     * getMAPLocation skips the query when either one is empty.
     */
    String Lat = "", Lang = "";
    /**
     * Static, so it outlives the activity. areThereMockPermissionApps overwrites it with "label -
     * package" for each matching app, so it holds the last match found.
     */
    public static String mokeAppName = "";
    private LocationRequest mLocationRequest;
    /**
     * Running count of results parsed by GetLocationAPICall, which its onPostExecute uses to
     * choose the status text. The nearby-search callback keeps its own local count instead.
     */
    private int cnt = 0;

    /**
     * Parsed body of the most recent GetLocationAPICall reply.
     */
    private JSONObject response;

    private boolean mRequestingLocationUpdates = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below. Otherwise each of them would
        // return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_places);

        obj_userInfo = new GetUserInfo(this);
        Back_NearPlaces = (ImageButton) findViewById(R.id.Back_NearPlaces);
        listView_places = (ListView) findViewById(R.id.listView_places);
        textView_Progress = (TextView) findViewById(R.id.textView_Progress);
        // This text stays on screen until a result, an empty result, a failure or the
        // mock-location check replaces it.
        textView_Progress.setText("Loading your near by places...");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        M_dialog = new MaterialDialog(NearByPlacesMap.this);

        Back_NearPlaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the launching intent back with RESULT_CANCELED, so the caller can tell
                // that no place was chosen.
                Intent returnIntent = getIntent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
        });


        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Neither branch returns. The permission check and the position lookup below still run
        // after the GPS dialog is shown or after finish() is called.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {


            final MaterialDialog dialog = new MaterialDialog(NearByPlacesMap.this);
            dialog.content("Please enable your GPS Service and try again!")
                    .title("Caution!")
                    .btnText("", "OK")
                    .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                    .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                    .btnTextSize(15.5f, 15.5f)
                    .showAnim(Torriren_Suporter.dilaogIN)
                    .dismissAnim(Torriren_Suporter.dialogOUT)
                    .show();
            // The dialog can only be closed with its OK button, which leads to finish().
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnBtnRightClickL(
                    new OnBtnRightClickL() {
                        Handler h;

                        @Override
                        public void onBtnRightClick() {

                            dialog.dismiss();
                            // The Handler is created on the main thread inside the click callback.
                            // Its delayed runnable therefore runs finish() on the main thread
                            // about 1000 ms later, even though it is posted from a worker thread.
                            h = new Handler();
                            new Thread(new Runnable() {
                                public void run() {
                                    h.postDelayed(new Runnable() {
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                }
                            }).start();
                        }
                    });


        } else {
            Network_check network = new Network_check();
            // Toasts and finishes when there is no network. The nearby search needs the network to
            // return anything.
            if (!network.isNetAvailable(NearByPlacesMap.this)) {
                Toast.makeText(NearByPlacesMap.this, "Please Check Internet Connection and try again!", Toast.LENGTH_LONG).show();
                finish();

            }
        }



        // From API 23, location access is a runtime permission. Older versions grant it at
        // install, so they go straight to the lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // A request is made only when both fine and coarse location are missing. If either one
            // is granted, the lookup runs at once.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 is the value that onRequestPermissionsResult checks before
                // retrying the lookup.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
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
                }, 2);
            } else {

                // GPSTracker supplies the coordinates, which are turned into strings so that
                // getMAPLocation can test them for emptiness and parse them back.
                GPSTracker gps = new GPSTracker(getBaseContext());
                Lat = String.valueOf(gps.getLatitude());
                Lang = String.valueOf(gps.getLongitude());
                // isMokeLocation also stops the spinner, changes the status text and opens the
                // mock-location dialog when it returns true.
                boolean isMockLoc = isMokeLocation();
                if(!isMockLoc){
                    getMAPLocation();
                }else{
                    // mokeAppName was set during the scan, so the toast names the last offending
                    // app found.
                    Toast.makeText(getApplicationContext(), mokeAppName,Toast.LENGTH_LONG).show();
                }

            }

        } else {

            // Same sequence as the granted branch above. It runs without a permission check on
            // versions below API 23.
            GPSTracker gps = new GPSTracker(getBaseContext());
            Lat = String.valueOf(gps.getLatitude());
            Lang = String.valueOf(gps.getLongitude());
            boolean isMockLoc = isMokeLocation();
            if(!isMockLoc){
                getMAPLocation();
            }else{
                Toast.makeText(getApplicationContext(), mokeAppName,Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Retries the position read and the nearby query once either fine or coarse location is
     * granted. The other permissions in the batch do not affect this. If both are denied, nothing
     * happens and the loading text stays on screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2 && (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            GPSTracker gps = new GPSTracker(getBaseContext());
            Lat = String.valueOf(gps.getLatitude());
            Lang = String.valueOf(gps.getLongitude());
            if(!isMokeLocation()){
                getMAPLocation();
            }else{
                Toast.makeText(getApplicationContext(), mokeAppName,Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stops the spinner and replaces the status text so the screen does not appear to be loading
     * forever. The error code is logged for diagnosis.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        progressBar.setVisibility(View.GONE);
        textView_Progress.setText("Your location connection faild!");
        Log.i("Epunching", "Connection failed: ConnectionResult.getErrorCode() = "
                + connectionResult.getErrorCode());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Network_check network = new Network_check();
        // Runs on every return to the foreground, not only at creation, so losing the network
        // while away closes the screen when the user comes back.
        if (!network.isNetAvailable(NearByPlacesMap.this)) {
            Toast.makeText(NearByPlacesMap.this, "Please Check Internet Connection and try agian!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // A new dialog is needed here because onPause sets M_dialog to null. Without it,
        // DialogConfirm would fail after the user leaves the screen and comes back.
        M_dialog = new MaterialDialog(NearByPlacesMap.this);
    }

    /**
     * Asks the user to confirm the tapped place. No keeps the list open, and Yes returns the place
     * to the caller.
     */
    private void DialogConfirm(final PlaceAddress pa) {
        M_dialog.content("Address - " + pa.getAddress() + "\n Do you want to countinue with selected address?")
                .title("Selected address for punching")
                .btnText("No", "Yes")
                .titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
                .btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
                .btnTextSize(15.5f, 15.5f)
                .showAnim(Torriren_Suporter.dilaogIN)
                .dismissAnim(Torriren_Suporter.dialogOUT)
                .show();
        // The dialog can only be closed by one of its two buttons, so the user has to make a
        // choice.
        M_dialog.setCancelable(false);
        M_dialog.setCanceledOnTouchOutside(false);
        // Yes closes the dialog, and about one second later it fills the launching intent with the
        // place name, address, latitude and longitude, and finishes with RESULT_OK.
        M_dialog.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    Handler h;

                    @Override
                    public void onBtnRightClick() {

                        M_dialog.dismiss();
                        h = new Handler();
                        new Thread(new Runnable() {
                            public void run() {
                                h.postDelayed(new Runnable() {
                                    public void run() {
                                        Intent returnIntent = getIntent();
                                        returnIntent.putExtra("PLACE_NAME", pa.getPlaceName());
                                        returnIntent.putExtra("ADDRESS", pa.getAddress());
                                        returnIntent.putExtra("LAT", pa.getLat());
                                        returnIntent.putExtra("LONG", pa.getLong());
                                        // Every place chosen from this list is returned with
                                        // geofence id "0".
                                        returnIntent.putExtra("Geofence_Id", "0");
                                        setResult(RESULT_OK, returnIntent);
                                        finish();
                                    }
                                }, 1000);
                            }
                        }).start();
                    }
                });

        M_dialog.setOnBtnLeftClickL(
                new OnBtnLeftClickL() {
                    @Override
                    public void onBtnLeftClick() {
                        // Only closes the dialog. The list stays on screen so another place can be
                        // tapped.
                        M_dialog.dismiss();
                    }
                });
    }

    /**
     * Sends one nearby-search query centred on Lat and Lang, fills the list from the answer and
     * starts the 59-second auto-close timer.
     */
    public void getMAPLocation() {

        try {
                // The fields are copied into locals so that the emptiness test and the parsing
                // work on the same pair of values.
                String Lat = this.Lat;
                String Lang = this.Lang;
            // Both strings must be non-empty. A non-numeric value makes parseDouble throw, and the
            // outer catch only prints the stack trace, so no query and no timer are started.
            if (Lat.length() > 0 && Lang.length() > 0) {
                GeoPoint geoPoint = new GeoPoint(Double.parseDouble(Lat), Double.parseDouble(Lang));

                // The keyword is a semicolon-separated list of category codes sent to the search
                // as is. The radius is 5 * 1000 = 5000 metres.
                MapmyIndiaNearby atlasNearby = new MapmyIndiaNearby.Builder<>()
                        .setLocation(Double.parseDouble(Lat), Double.parseDouble(Lang))
                        .setKeyword("AGNPRP;AUTBMW;BIKBMW;CGSBMW;CLGDPT;CLIAUR;CLICHD;CLIDNT;CLIENT;CLIEYE;CLIGYN;CLIMAT;CLIRAD;CLIVTH;COMBAN;COMBPO;COMCLG;COMCRM;COMEOT;COMEXB;COMFIR;COMGAS;COMGOV;COMINS;COMINT;COMLIB;COMPOL;COMPRK;COMPTO;COMPUB;COMSCH;EOTCHC;EOTTRN;EOTVOC;FINATM;FINBNK;FINECR;FININS;FINOTH;FODBAK;FODCNV;FODCOF;FODCON;FODFFD;FODIND;FODOTH;FODOTL;FODPUB;FODRDS;FODTEA;GENLMK;GOVCRT;GOVCTM;GOVEMB;GOVLAO;GOVRTO;GOVTWH;HISFRT;HISMON;HISMUS;HISOTH;HLTAMB;HLTBLD;HLTCLI;HLTEYE;HLTGYM;HLTHSP;HLTLAB;HLTMDS;HLTOPT;HLTOTH;HLTPHY;HLTRHB;HLTSPA;HLTYOG;HOTALL;HOTHRG;HOTHST;HOTNOP;HOTPRE;HOTRES;HOTYTH;HSPAUR;HSPCAN;HSPCHD;HSPDNH;HSPENT;HSPEYH;HSPHMH;HSPHRH;HSPMAT;HSPMNH;HSPNAT;HSPORH;HSPURO;HSPVTH;INDOIL;INDWIN;LCSAPT;LCSCHS;LCSFHS;LCSIHS;LCSSLM;LCSTSP;LCSTWN;LCSVIL;MDS24H;MDSJAN;METPLR;NTCABS;NTCBCH;NTCBDS;NTCFAL;NTCFST;NTCHLS;NTCISL;NTCLAK;NTCOTH;NTCSET;NTCSPG;NTCSRS;NTCVUE;NTCWLS;PLPBUD;PLPCHU;PLPGUR;PLPHIN;PLPISL;PLPJAN;PLPOTH;PLPPRS;POLCWK;POLOFC;POLSTN;PREHRG;PRENRT;PRKBUS;PRKCNT;PRKCYC;PRKMBK;PRKMLT;PRKRDS;PRKSRF;PRKTRK;PRKUNG;PRKWPM;PWNBMW;RCNADV;RCNART;RCNAUD;RCNAUS;RCNBWL;RCNCIN;RCNCLB;RCNCMP;RCNCRS;RCNCSN;RCNDAM;RCNFRM;RCNGLF;RCNOTH;RCNPRK;RCNSCO;RCNSKI;RCNSLF;RCNSPT;RCNSTA;RCNSWM;RCNTEA;RCNTHT;RCNTST;RCNZOO;REPBMW;RTCAPR;RTCBAG;RTCBKS;RTCBRD;RTCCMP;RTCCRR;RTCCSM;RTCELC;RTCFAC;RTCFLR;RTCFRN;RTCFTW;RTCGFT;RTCHFS;RTCHLT;RTCJWL;RTCKID;RTCMBL;RTCMLT;RTCMSC;RTCOPT;RTCSLN;RTCSPR;RTCSPT;RTCWIN;RTCWTC;RTSBKS;RTSBLM;RTSBRB;RTSBUT;RTSCLT;RTSCMP;RTSCRR;RTSCSM;RTSDRY;RTSELC;RTSEVT;RTSFLR;RTSFRN;RTSFTW;RTSGFT;RTSHDR;RTSHFS;RTSHRD;RTSJWL;RTSKRN;RTSMBL;RTSMBT;RTSPAN;RTSPET;RTSPRN;RTSPWN;RTSRLG;RTSSLN;RTSSRP;RTSTLR;RTSWIN;RTSWOD;SCHKND;SCHSPC;SHPAGN;SHPAUT;SHPBLD;SHPCOM;SHPDST;SHPHUB;SHPIND;SHPMAD;SHPMAL;SHPMAN;SHPMKT;SHPOTH;SHPPLZ;SHPPWN;SHPREP;SHPRTC;SHPRTS;SHPSTR;SHPTEL;SHPTWR;SHPWRE;STRPN2;STRPN4;STRPUN;TRNARC;TRNARL;TRNARN;TRNATO;TRNBST;TRNBUS;TRNCAR;TRNCKP;TRNCNG;TRNCNT;TRNECS;TRNFRY;TRNHPD;TRNLOC;TRNMET;TRNMON;TRNMRN;TRNPMP;TRNPRK;TRNRAL;TRNRAM;TRNRDB;TRNRDT;TRNRST;TRNRWB;TRNRWT;TRNSEA;TRNTIC;TRNTOL;TRNTRL;TRNTRM;TRNTRO;TRNTXI;NOPHRG;LCSBNO;RTSOTH;LCSTWR;STROTH;STRSRV;CODE;TRNOTH;COMOTH;STRTYR;STRPRT;LCSMSA;MKTOTH;CODE;COMOTK;GOVMJR;AUT2WL;GOVOTH;CLIHOM;REP2WL;GOVPBL;REP4WL;AUT4WL;EOTDRV;CODE;LABPTH;MKTMAN;GOVRTS;POLOTH;COMGAT;LABRAD;CLGJNR;INSPPO;RTSNUR;PTOSUB;INSWLF;OTH;STRSLS;AUTAGR;FODPLZ;CODE;GATENT;MDSAUR;PWN4WL;SHPBNO;COMHDO;GATEXT;COMCRO;COMRND;EDUOTH;STRUSD;REPAGR;CODE;AUT3WL;HOTSAP;AUTHCV;GOVJAL;MKTDAY;RCNCNV;REPHCV;COMREG;MKTCPX;CODE;TRNDEP;REP3WL;AUTCNS;HLTELD;UNVSTT;TRNLPG;RTSDGN;UNVPVT;RTCDGN;CODE;HSPDPT;RCNSPC;AUTLCV;MDSVET;RCNKID;CLGANM;HLTSBF;MKTSRT;PRKNOP;COMZON;FODNGT;EOTDPT;UNVDEM;MKTMJR;INDOTH;RCNTRK;STRMLT;REPLCV;CODE;HLTNRS;HLTVAX;REPCNS;AUTOTH;PWN2WL;TRNTFS;UNVCEN;PWNHCV;UNVDPT;INSEDU;PWN3WL;PWNAGR")
                        .setRadius(5*1000)
                        .build();


                // The call runs asynchronously. The screen keeps showing the loading text until
                // onResponse or onFailure replaces it.
                atlasNearby.enqueueCall(new Callback<NearbyAtlasResponse>() {
                    @Override
                    public void onResponse(Call<NearbyAtlasResponse> call, Response<NearbyAtlasResponse> response) {
                        // Only HTTP 200 counts as success. Any other status shows the response
                        // message in a toast and leaves the spinner running.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                PlaceAddress pa1;

                                // This local count shadows the field of the same name, so
                                // GetLocationAPICall's count is not affected.
                                int cnt = 0;
                                ArrayList<NearbyAtlasResult> nearbyAtlasResults = response.body().getSuggestedLocations();
                                // With an empty result list, the spinner stops and the status text
                                // says that no places were found.
                                if(nearbyAtlasResults.size() > 0) {

                                    for (NearbyAtlasResult a : nearbyAtlasResults
                                    ) {
                                        pa1 = new PlaceAddress();
                                        pa1.setAddress(a.placeAddress);
                                        pa1.setPlaceName(a.placeName);
                                        pa1.setLat(String.valueOf(a.latitude));
                                        pa1.setLong(String.valueOf(a.longitude));
                                        // The likelihood text has the form distance-lat,lon. For
                                        // example, a place 420 away at 12.9, 77.6 gives
                                        // "420-12.9,77.6", which the adapter shows under the
                                        // address.
                                        pa1.setLikelyHood(String.valueOf(a.getDistance()) + "-" + String.valueOf(a.latitude) + "," + String.valueOf(a.longitude));
                                        items_places.add(pa1);
                                        cnt++;
                                    }


                                    // A new adapter is created after the items are appended, so
                                    // the list shows every entry now in items_places.
                                    adapterPlace = new PlacesAdapter();
                                    listView_places.setAdapter(adapterPlace);
                                    adapterPlace.notifyDataSetChanged();

                                    progressBar.setVisibility(View.GONE);
                                    if (cnt == 0) {
                                        textView_Progress.setText("No places found near by you!");
                                    } else {
                                        textView_Progress.setText("Pick your place from list : " + Lat + "," + Lang);
                                        // Usage is recorded only when at least one place was
                                        // listed, and not once the screen is closing, since its
                                        // progress dialog would have no window.
                                        if (!isFinishing()) {
                                            // The usage record is posted only after the list has
                                            // been filled, once for each successful query.
                                            new SaveLocationAPIUsage().execute();
                                        }
                                    }

                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    textView_Progress.setText("No places found near by you!");
                                }
                            } else {
                                // A 200 status with no body shows a toast but leaves the spinner
                                // and the loading text in place.
                                Toast.makeText(getApplicationContext(), "Not able to get value, Try again.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                        }


                    }

                    @Override
                    public void onFailure(Call<NearbyAtlasResponse> call, Throwable t) {
                        // Network or parsing failures stop the spinner and ask the user to try
                        // again. The 59-second timer still closes the screen afterwards.
                        progressBar.setVisibility(View.GONE);
                        textView_Progress.setText("Not able to get value, Try again.");
                    }
                });

                // Close the screen automatically after 59 seconds
                try {
                    // The Handler is created on the thread that called getMAPLocation, which on
                    // the paths in this activity is the main thread. Closing without setResult
                    // gives the caller the default RESULT_CANCELED.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }


                    }, 59000);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error ! " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }

            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Alternative lookup that fetches nearby places as JSON over HTTP and parses them into
     * items_places. encodedUrl is built from Lat and Lang when the task object is created, so
     * later changes to them do not affect an existing task.
     */
    private class GetLocationAPICall extends AsyncTask<NearByPlacesMap, Void, Void> {
        String encodedUrl = "https://browse.search.hereapi.com/v1/browse?at="+Lat+","+Lang+"&apiKey=YOUR_HERE_API_KEY&lang=en";
        String clientId;
        String clientSecret;

        /**
         * Stores the client id and secret for the task. The coordinates come from the enclosing
         * activity through encodedUrl, not from these parameters.
         */
        public GetLocationAPICall(String clientId, String clientSecret, String name) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
        }

        /**
         * Runs on the main thread after the download. It rebuilds the adapter and picks the status
         * text from the field cnt, which doInBackground increments once per parsed item.
         */
        @Override
        protected void onPostExecute(Void result) {
            adapterPlace = new PlacesAdapter();
            listView_places.setAdapter(adapterPlace);
            adapterPlace.notifyDataSetChanged();

            progressBar.setVisibility(View.GONE);
            if (cnt == 0) {
                textView_Progress.setText("No places found near by you!");
            } else {
                textView_Progress.setText("Pick your place from list : " + Lat + "," + Lang);
            }

            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(NearByPlacesMap... params) {
            String jsonResult = "";
            try {


                URL url = new URL(encodedUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");

                StringBuilder sb = new StringBuilder();

                BufferedReader reader = null;

                // A read error is only printed. sb then holds a partial or empty body, and the
                // JSONObject constructor below throws on anything that is not valid JSON.
                try {

                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

                    String line;

                    while ((line = reader.readLine()) != null) {
                        // Lines are joined without separators. The text is parsed as JSON, so the
                        // missing line breaks do not change the result.
                        sb.append(line);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();

                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                jsonResult = sb.toString();

                response = new JSONObject(jsonResult);
                if (response != null) {


                    // Each item is expected to carry address.label, title, position.lat,
                    // position.lng and distance. A missing key throws and ends the loop, but the
                    // items already added stay in the list.
                    JSONArray results = response.getJSONArray("items");
                    if (results.length() != 0) {
                        PlaceAddress pa;
                        for (int i = 0; i < results.length(); i++) {

                            // Extract the json object
                            JSONObject jObj = results.getJSONObject(i);
                            pa = new PlaceAddress();
                            pa.setAddress(jObj.getJSONObject("address").getString("label").toString());
                            pa.setPlaceName(jObj.getString("title").toString());
                            pa.setLat(String.valueOf(jObj.getJSONObject("position").getString("lat").toString()));
                            pa.setLong(String.valueOf(jObj.getJSONObject("position").getString("lng").toString()));
                            // Builds the same distance-lat,lon likelihood format as the
                            // nearby-search path, so both sources look the same in the list.
                            pa.setLikelyHood(jObj.getString("distance").toString() + "-" + jObj.getJSONObject("position").getString("lat").toString() + "," + jObj.getJSONObject("position").getString("lng").toString());
                            items_places.add(pa);
                            cnt++;
                        }
                    }

                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return null;
        }
    }

    /**
     * List adapter over items_places. Each row shows a two-digit index, the place name and the
     * address with its likelihood text.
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
            // The position is used as the id, because PlaceAddress carries no key of its own.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View vi = convertView;
            // A recycled row is reused as is, and only a missing one is inflated. The texts and
            // the click listener are then set again below for the new position.
            if (convertView == null) {
                vi = mInflater.inflate(R.layout.list_item_places, parent, false);
            }

            PlaceAddress c = items_places.get(position);

            TextView textView_indicatore = (TextView) vi.findViewById(R.id.textView_indicatore);
            TextView textView_placeName = (TextView) vi.findViewById(R.id.textView_placeName);
            TextView textView_address = (TextView) vi.findViewById(R.id.textView_address);

            // Pads the one-based index to two digits. Position 0 shows "01", position 8 shows "09"
            // and position 9 shows "10".
            if (position+1 > 9) {
                 textView_indicatore.setText(String.valueOf(position + 1));
            }else{
                textView_indicatore.setText("0"+String.valueOf(position + 1));
            }


            textView_placeName.setText(c.getPlaceName());
            textView_address.setText(c.getAddress() + "\n LikeHood = " + c.getLikelyHood() );

            // The listener captures the final position, so tapping a row confirms the item at that
            // index when it is tapped.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlaceAddress pa = items_places.get(position);
                    DialogConfirm(pa);
                }
            });

            return vi;
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // The dialog is dismissed so it does not outlive the visible screen. The null reference is
        // what makes onResume build a new one.
        if (M_dialog != null) {
            M_dialog.dismiss();
            M_dialog = null;
        }


    }


    /**
     * Returns whether the fused provider's last location is mocked. It uses the location's own
     * flag on API 18 and above, and the global allow-mock setting below that, where any value
     * other than "0" counts as mocked. It returns false without looking when neither location
     * permission is held.
     */
    public boolean getCurrLoc() {

        LocationManager mLocationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        String locationProvider = mLocationManager.getBestProvider(new Criteria(), true);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        double x = location.getLatitude();



        double y = location.getLongitude();


        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 18) {

            return location.isFromMockProvider();
        } else {
            // On older versions the secure setting is the only signal. "0" means mock locations
            // are not allowed.
            String secure = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
            if (secure.equals("0")) {
                return false;
            }
            return true;
        }
    }

    /**
     * Non-cancelable warning that names the mock-location app. Its OK button closes the screen
     * after about one second, so no place can be picked.
     */
    private void DialogErrorMok() {
        final MaterialDialog dialog = new MaterialDialog(NearByPlacesMap.this);
        dialog.content("\"Mock Location Enabled, Please remove Mock Location and Try Again ! \" " + mokeAppName)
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
                    Handler h;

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
     * Gate run before every nearby query. Besides returning the result, a positive check stops the
     * spinner, changes the status text and opens DialogErrorMok, so progressBar and
     * textView_Progress must already be bound.
     */
    public boolean isMokeLocation() {
        boolean mock = false;

        if (areThereMockPermissionApps(getApplicationContext()) == true) {
            mock = true;
            progressBar.setVisibility(View.GONE);
            textView_Progress.setText("No places found near by you!");
            DialogErrorMok();
        } else {
            mock = false;

        }
        return mock;
    }

    /**
     * Checks a single Location. It uses the location's own flag on API 18 and above, and otherwise
     * treats any value of the mock_location secure setting other than "0" as mocked.
     */
    public boolean IsMoked(Location location) {

        if (Build.VERSION.SDK_INT >= 18) {
            return location.isFromMockProvider();
        } else {
            return !Settings.Secure.getString(getApplicationContext().getContentResolver(), "mock_location").equals("0");
        }
    }

    /**
     * Scans every installed package for user-installed apps, other than this one, that request
     * ACCESS_MOCK_LOCATION. Packages whose lower-cased name contains any of the three substrings
     * in the condition are skipped. It returns true if at least one app matches, and records the
     * last match in mokeAppName.
     */
    public static boolean areThereMockPermissionApps(Context context) {
        int count = 0;

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : packages) {
            try {
                // Permissions are only available through getPackageInfo with GET_PERMISSIONS. A
                // package removed during the scan throws NameNotFoundException, which is logged
                // before moving on to the next package.
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);

                // Get Permissions
                String[] requestedPermissions = packageInfo.requestedPermissions;

                // Apps that request no permissions have a null array and are passed over.
                if (requestedPermissions != null) {
                    for (int i = 0; i < requestedPermissions.length; i++) {

                        if(!applicationInfo.packageName.toString().toLowerCase().contains("messag") && !applicationInfo.packageName.toString().toLowerCase().contains("com.samsung.android.app") && !applicationInfo.packageName.toString().toLowerCase().contains("com.android.calendar")) {
                            if (isUserApp(applicationInfo)) {
                                if (requestedPermissions[i]
                                        .equals("android.permission.ACCESS_MOCK_LOCATION")
                                        && !applicationInfo.packageName.equals(context.getPackageName())) {
                                    // count grows once for each matching permission entry, not
                                    // once per app. Only count > 0 matters to the caller.
                                    count++;
                                    mokeAppName = pm.getApplicationLabel(applicationInfo) + " - " + applicationInfo.packageName.toString();
                                }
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
     * An app counts as user-installed when neither the system flag nor the updated-system flag is
     * set. A preinstalled app updated later carries FLAG_UPDATED_SYSTEM_APP, so it returns false.
     */
    public static boolean isUserApp(ApplicationInfo ai) {
        int mask = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        return (ai.flags & mask) == 0;
    }

    /**
     * Great-circle distance in statute miles by the spherical law of cosines. The angle in degrees
     * is multiplied by 60 nautical miles per degree and by 1.1515 miles per nautical mile. For 0,0
     * to 1,0, the angle is 1 degree, giving 60 * 1.1515 = 69.09 miles.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;

        return (dist);
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Updates requested in getCurrentAddress arrive here but are not acted on. getCurrentAddress
     * reads the last known location instead.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    /**
     * Refreshes Lat and Lang from the last known network-provider location. The new values are
     * stored only when the geocoder returns at least one address for that point. Without a
     * location permission on API 23 and above, it asks for the same permission batch and returns,
     * leaving Lat and Lang unchanged.
     */
    public void getCurrentAddress() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {

            try {
                if (Build.VERSION.SDK_INT >= 23 &&
                        checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.CAPTURE_AUDIO_OUTPUT,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.LOCATION_HARDWARE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CALENDAR}, 2);
                    return;
                } else {
                    // Registers this activity for network updates with the 2-minute and 5-metre
                    // thresholds. A failure here is only logged, and the method still goes on to
                    // read the last known location.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
                }
            } catch (Exception ex) {
                Log.i("msg", "fail to request location update, ignore", ex);
            }

            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }


            // The geocoder uses the device's default locale for any address it returns. Its result
            // here only decides whether the coordinates are kept.
            Geocoder geocoder = new Geocoder(getBaseContext(), Locale.getDefault());

            try {
                // Asks for at most one address. Any exception, including the case where there is
                // no last known location, ends in the catch with an "Error" toast, and Lat and
                // Lang are left as they were.
                if (geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1).size() > 0) {

                    Lat = String.valueOf(Double.valueOf(location.getLatitude()));
                    Lang = String.valueOf(Double.valueOf(location.getLongitude()));

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Posts a usage record for the current user through Parser's SOAP call, with the label
     * "Epunch". A blocking spinner dialog is shown until the reply arrives.
     */
    private class SaveLocationAPIUsage extends AsyncTask<NearByPlacesMap, Integer, String> {
        private SoapObject itemtable;
        private Object return_data;
        private ProgressDialog dialog;

        @Override
        protected String doInBackground(NearByPlacesMap... array) {
            // The client code, connection string and employee code come from the stored user
            // profile in GetUserInfo.
            return_data =  new Parser("SaveLocationAPIUsage").SaveLocationAPIUsage(obj_userInfo.getClient_code(), obj_userInfo.getConnection_String(), obj_userInfo.getEmp_Code(),"Epunch");
            try {
                // The reply is expected to hold a table at property 1 whose property 0 is the
                // first row. Any cast or index failure is swallowed, and itemtable then stays
                // null.
                SoapObject Responce = (SoapObject) return_data;
                SoapObject Datatable = (SoapObject) Responce.getProperty(1);
                itemtable = (SoapObject) Datatable.getProperty(0);

            } catch (Exception ex) {
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

            super.onProgressUpdate(progress);
        }


        @Override
        public void onPreExecute() {

            // The dialog is shown on the activity's window, which is why getMAPLocation starts
            // this task only while the activity is not finishing.
            dialog = new ProgressDialog(NearByPlacesMap.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("Loading. Please wait...");
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            // The spinner can only close through onPostExecute, so the user cannot dismiss it
            // while the call is running.
            dialog.setCancelable(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String result) {

            String.valueOf(return_data).contains("Successfully");

            // The dialog closes whatever the reply contained, so a failed save does not block the
            // list.
            dialog.dismiss();

            super.onPostExecute(result);
        }

    }
}
