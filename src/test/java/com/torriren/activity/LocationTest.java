/*
 * Drives the app's location screens end to end under Robolectric: e-punch with its geofence and
 * nearby-place pickers, punch history, geofence creation and editing, location sharing and the
 * current location. Each test plants a GPS fix with deviceAt, then opens a dashboard tile with
 * openArea, which signs in through MainActivity. Every screen the app starts next is built by
 * next, which records its intent in started and its controller in built. A picker's result is
 * handed back to its opener with receiveResult and started. Outcomes are read from views, toasts,
 * dialogs and rows of the service database.
 */
package com.torriren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.torriren.support.Parser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;
import java.time.Duration;

/** E-punch, geofences, location sharing and the current location. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends HrServiceTest {

    /**
     * At the plant coordinates the pickers list Pune Plant Gate and places around Chakan; at the
     * office coordinates ravi's geofence picker finds none.
     */
    private static final double PLANT_LAT = 18.7607, PLANT_LON = 73.8637, OFFICE_LAT = 18.9257, OFFICE_LON = 72.8243;

    /**
     * Runs before each test, so screens find location granted. The geofence test also calls it
     * directly to grant after a denial.
     */
    @Before
    public void locationOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Release tags let the screens open normally; the sharing test switches to test-keys to
        // get the rooted-phone dialog.
        ShadowBuild.setTags("release-keys");
    }

    @Test
    public void anEpunchAtAnAllowedGeofenceIsSavedAndListedInTheHistory() throws Exception {
        deviceAt(PLANT_LAT, PLANT_LON);
        Epunch epunch = (Epunch) openArea("ravi", "E-Punch");
        epunch.findViewById(R.id.btn_GeoFence).performClick();
        GeoFenceEpunch picker = (GeoFenceEpunch) next(epunch);
        ListView places = picker.findViewById(R.id.listView_places);
        waitFor(() -> places.getAdapter() != null);
        assertEquals("Pune Plant Gate\n", names(places));
        pick(picker, places, 0);
        // Replays the picker's result into the e-punch screen as its activity result, with started
        // as the request intent, since the picker and opener were built separately.
        shadowOf(epunch).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Pune Plant Gate - Plot 12, MIDC Chakan, Pune", ((TextView) epunch.findViewById(R.id.txt_EpunchPlace)).getText().toString());
        epunch.findViewById(R.id.btn_PunchIn).performClick();
        awaitToast("Punch IN Saved Successfully");
        ResultSet punch = service.database().createStatement().executeQuery("SELECT EMP_CODE, PUNCH_TYPE, LOCATION, STATUS FROM EPUNCH WHERE EMP_CODE = 1002");
        assertTrue(punch.next());
        // Joins columns 2 to 4 with '|'; status P is what the history later shows as Pending.
        assertEquals("IN|Pune Plant Gate - Plot 12, MIDC Chakan, Pune|P", punch.getString(2) + "|" + punch.getString(3) + "|" + punch.getString(4));
        epunch.findViewById(R.id.btn_NearBy).performClick();
        NearByPlacesMap near = (NearByPlacesMap) next(epunch);
        ListView nearby = near.findViewById(R.id.listView_places);
        waitFor(() -> nearby.getAdapter() != null);
        pick(near, nearby, 0);
        shadowOf(epunch).receiveResult(started, shadowOf(near).getResultCode(), shadowOf(near).getResultIntent());
        epunch.findViewById(R.id.btn_PunchOut).performClick();
        awaitToast("Punch OUT Saved Successfully");

        Activity history = openArea("ravi", "E-Punch History");
        // The history screen first shows a dialog, and its OK button starts the load of days.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ListView days = history.findViewById(R.id.simple_listview);
        waitFor(() -> days.getAdapter().getCount() > 0);
        assertEquals(1, days.getAdapter().getCount());
        String day = texts(days.getAdapter().getView(0, null, days));
        // (?s) lets .* cross lines; the one day row must hold the IN place and then a Chakan Bus
        // Stand place with any address, each Pending.
        assertTrue(day, day.matches("(?s).*\nPune Plant Gate - Plot 12, MIDC Chakan, Pune\nStatus : Pending   \n.*\nChakan Bus Stand - .*\nStatus : Pending   \n.*"));
        assertEquals("0", ((TextView) history.findViewById(R.id.counter_missspunch)).getText().toString());
    }

    @Test
    public void onlyTheEmployeesActiveGeofencesAroundTheDeviceAreOffered() throws Exception {
        deviceAt(OFFICE_LAT, OFFICE_LON);
        Epunch epunch = (Epunch) openArea("ravi", "E-Punch");
        epunch.findViewById(R.id.btn_GeoFence).performClick();
        GeoFenceEpunch picker = (GeoFenceEpunch) next(epunch);
        waitFor(() -> ((ListView) picker.findViewById(R.id.listView_places)).getAdapter() != null);
        // The adapter is set even when the lookup finds nothing, so the wait ends and the empty
        // message can be read.
        assertEquals("No places found near by you!", ((TextView) picker.findViewById(R.id.textView_Progress)).getText().toString());
        epunch.findViewById(R.id.btn_PunchOut).performClick();
        assertEquals("Please Select Location First", ShadowToast.getTextOfLatestToast());

        // A lookup that gets no reply says so
        System.setProperty(Parser.URL_SETTING, "http://localhost:1/HRService.asmx");
        // Nothing answers on port 1 of localhost, so this lookup fails and the picker shows its
        // retry text with the progress bar gone.
        epunch.findViewById(R.id.btn_GeoFence).performClick();
        GeoFenceEpunch failed = (GeoFenceEpunch) next(epunch);
        waitFor(() -> "Not able to get value, Try again.".equals(((TextView) failed.findViewById(R.id.textView_Progress)).getText().toString()));
        assertEquals(View.GONE, failed.findViewById(R.id.progressBar).getVisibility());

        // Without a network the screen closes and starts no lookup
        Dialog before = ShadowDialog.getLatestDialog();
        // With no active network the picker closes itself in setup, so it is finishing and has
        // opened no new dialog.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        epunch.findViewById(R.id.btn_GeoFence).performClick();
        GeoFenceEpunch offline = (GeoFenceEpunch) next(epunch);
        assertTrue(offline.isFinishing());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEpunchAtANearbyPlaceIsSavedAndTheSearchIsCounted() throws Exception {
        deviceAt(PLANT_LAT, PLANT_LON);
        Epunch epunch = (Epunch) openArea("sunil", "E-Punch");
        // A reply that comes after the screen closed for want of a network counts no search
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored at the second search.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        epunch.findViewById(R.id.btn_NearBy).performClick();
        NearByPlacesMap closed = (NearByPlacesMap) next(epunch);
        ListView late = closed.findViewById(R.id.listView_places);
        waitFor(() -> late.getAdapter() != null);
        // Waits for outstanding service calls so a late count could not slip in after the
        // assertion.
        awaitCalls();
        assertEquals(0, count("SELECT COUNT(*) FROM LOCATION_API_USAGE WHERE EMP_CODE = 1005 AND SOURCE = 'Epunch'"));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        epunch.findViewById(R.id.btn_NearBy).performClick();
        NearByPlacesMap picker = (NearByPlacesMap) next(epunch);
        ListView places = picker.findViewById(R.id.listView_places);
        waitFor(() -> places.getAdapter() != null);
        assertEquals("Chakan Bus Stand\nMIDC Chakan Post Office\nChakan Market Yard\n", names(places));
        pick(picker, places, 1);
        // A nearby place comes back with Geofence_Id "0".
        assertEquals("0", shadowOf(picker).getResultIntent().getStringExtra("Geofence_Id"));
        shadowOf(epunch).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        epunch.findViewById(R.id.btn_PunchOut).performClick();
        awaitToast("Punch OUT Saved Successfully");
        assertEquals(1, count("SELECT COUNT(*) FROM EPUNCH WHERE EMP_CODE = 1005 AND PUNCH_TYPE = 'OUT' AND LOCATION LIKE 'MIDC Chakan Post Office - %'"));
        // Only the second search, made with a network, is counted.
        assertEquals(1, count("SELECT COUNT(*) FROM LOCATION_API_USAGE WHERE EMP_CODE = 1005 AND SOURCE = 'Epunch'"));
    }

    @Test
    public void aGeofenceCreatedIsListedAndCanBeEdited() throws Exception {
        deviceAt(PLANT_LAT, PLANT_LON);
        // Granting location when asked starts the screen again with its buttons working
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Built without permission, this screen asks for it.
        CreateGeoFence asking = (CreateGeoFence) openArea("meena", "Geo Fence");
        locationOn();
        // Request code 2 with empty arrays; idling the main looper then lets the screen recreate
        // itself, and built holds the new instance.
        asking.onRequestPermissionsResult(2, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        CreateGeoFence create = (CreateGeoFence) built.get();
        // The latitude field shows the planted fix, proving the new instance read location.
        assertEquals(String.valueOf(PLANT_LAT), ((TextView) create.findViewById(R.id.tvLat2)).getText().toString());
        choose(create.findViewById(R.id.spinner_company), "Acme Engineering Pvt Ltd");
        choose(create.findViewById(R.id.spinner_branch), "Pune Plant");
        ((EditText) create.findViewById(R.id.edLocName)).setText("Stores Yard");
        ((EditText) create.findViewById(R.id.edLocAddress)).setText("Plot 14, MIDC Chakan, Pune");
        ((EditText) create.findViewById(R.id.edDistance)).setText("150");
        create.findViewById(R.id.btnSubmit).performClick();
        // The submit asks for confirmation first; the positive button saves.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        awaitDialog("Geo Fence Saved Successfully");

        CreateGeoFence edit = (CreateGeoFence) openArea("meena", "Geo Fence");
        edit.findViewById(R.id.tvEdit).performClick();
        ListView fences = ShadowDialog.getLatestDialog().findViewById(R.id.listShopdata);
        // Three seeded fences plus Stores Yard make four, the same three that the duplicate test
        // counts.
        waitFor(() -> fences.getAdapter().getCount() == 4);
        // A later tap replaces the codes of the fence tapped first
        fences.getAdapter().getView(0, null, fences).performClick();
        // Only the Stores Yard row is tapped after row 0; texts puts its name first, followed by a
        // newline.
        for (int i = 0; i < 4; i++) {
            View fence = fences.getAdapter().getView(i, null, fences);
            if (texts(fence).startsWith("Stores Yard\n")) {
                fence.performClick();
            }
        }
        assertEquals("150", ((EditText) edit.findViewById(R.id.edDistance)).getText().toString());
        ((EditText) edit.findViewById(R.id.edDistance)).setText("250");
        edit.findViewById(R.id.btnSubmit).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        awaitDialog("Geo Fence Updated Successfully");
        // One row with radius 250 in branch 1 shows the fence was updated, not added again.
        assertEquals(1, count("SELECT COUNT(*) FROM GEOFENCE WHERE LOCATION_NAME = 'Stores Yard' AND RADIUS_METER = 250 AND BRANCH_CODE = 1"));
    }

    @Test
    public void aSecondGeofenceOfTheSameNameInABranchIsRefused() throws Exception {
        deviceAt(PLANT_LAT, PLANT_LON);
        CreateGeoFence create = (CreateGeoFence) openArea("meena", "Geo Fence");
        choose(create.findViewById(R.id.spinner_company), "Acme Engineering Pvt Ltd");
        choose(create.findViewById(R.id.spinner_branch), "Pune Plant");
        // Cancel keeps the branch that the label names
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // Reopens the branch chooser and waits for a dialog other than the closed one with more
        // than one row.
        create.findViewById(R.id.spinner_branch).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != done && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rvList) != null
                && ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rvList)).getChildCount() > 1);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        row(chooser.findViewById(R.id.rvList), "Mumbai Office").findViewById(R.id.tv_title).performClick();
        // Cancel after tapping Mumbai Office must leave Pune Plant chosen; the duplicate message
        // below is checked against that branch.
        press(chooser, AlertDialog.BUTTON_NEGATIVE);
        // A tracker without a fix reads zero
        deviceAt(0, 0);
        // btnloc reads the fix again, here 0,0, so submit marks latitude as zero.
        create.findViewById(R.id.btnloc).performClick();
        create.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Latitude can not be blank or zero", ((TextView) create.findViewById(R.id.tvLat2)).getError().toString());
        deviceAt(PLANT_LAT, PLANT_LON);
        create.findViewById(R.id.btnloc).performClick();
        ((EditText) create.findViewById(R.id.edLocName)).setText("pune plant gate");
        ((EditText) create.findViewById(R.id.edLocAddress)).setText("Gate 2");
        ((EditText) create.findViewById(R.id.edDistance)).setText("100");
        create.findViewById(R.id.btnSubmit).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // The lower-case name still clashes with Pune Plant Gate, so the name check ignores case.
        awaitDialog("A geo fence named pune plant gate already exists in this branch");
        // The refused fence leaves the seeded count of 3.
        assertEquals(3, count("SELECT COUNT(*) FROM GEOFENCE"));
    }

    @Test
    public void aLocationSharedIsStoredForTheChosenPeople() throws Exception {
        deviceAt(PLANT_LAT, PLANT_LON);
        Activity_Share_Location share = (Activity_Share_Location) openArea("ravi", "Share Location");
        CheckBox hod = share.findViewById(R.id.chk_hod);
        // The HOD box is ticked once the approver data loads, which marks the screen ready.
        waitFor(hod::isChecked);
        assertEquals("    Asha Rao", ((TextView) share.findViewById(R.id.lbl_hodname)).getText().toString());
        share.findViewById(R.id.btn_location).performClick();
        Sharing_Location_Places_map map = (Sharing_Location_Places_map) next(share);
        ListView places = map.findViewById(R.id.listView_places);
        waitFor(() -> places.getAdapter() != null);
        pick(map, places, 0);
        shadowOf(share).receiveResult(started, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        ((CheckBox) share.findViewById(R.id.chk_custom)).setChecked(true);
        ListView others = share.findViewById(R.id.list_customeAprover);
        waitFor(() -> others.getAdapter().getCount() > 0);
        // Lays out the list rows so row can find Sunil Das among its children.
        shadowOf(others).populateItems();
        ((CheckBox) row(others, "Sunil Das").findViewById(R.id.chk_customlist)).setChecked(true);
        share.findViewById(R.id.btn_Submit).performClick();
        awaitToast("Saved Successfully");
        ResultSet shared = service.database().createStatement().executeQuery(
                "SELECT s.LOCATION, t.EMP_CODE, t.SHARED_AS FROM LOCATION_SHARE s JOIN LOCATION_SHARE_TO t ON t.SHARE_ID = s.SHARE_ID ORDER BY t.EMP_CODE");
        StringBuilder rows = new StringBuilder();
        while (shared.next()) {
            rows.append(shared.getString(1)).append('|').append(shared.getInt(2)).append('|').append(shared.getString(3)).append('\n');
        }
        // Rows come ordered by EMP_CODE: the HOD as HOD and the chosen person as OTHER, each with
        // the picked place.
        assertEquals("Chakan Bus Stand - Pune-Nashik Highway, Chakan, Pune|1001|HOD\nChakan Bus Stand - Pune-Nashik Highway, Chakan, Pune|1005|OTHER\n", rows.toString());
    }

    @Test
    public void sharingNeedsALocationAndARootedPhoneNeedsTheServicesAllowance() throws Exception {
        deviceAt(PLANT_LAT, PLANT_LON);
        Activity_Share_Location share = (Activity_Share_Location) openArea("ravi", "Share Location");
        waitFor(((CheckBox) share.findViewById(R.id.chk_hod))::isChecked);
        share.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Please Select Location First", ShadowToast.getTextOfLatestToast());

        // Test-keys make the device look rooted: ravi gets the rooted dialog, while sunil's screen
        // still loads.
        ShadowBuild.setTags("test-keys");
        openArea("ravi", "Share Location");
        awaitDialog("Rooted Phone....Please contact torriren Administratore.");
        Activity_Share_Location allowed = (Activity_Share_Location) openArea("sunil", "Share Location");
        waitFor(((CheckBox) allowed.findViewById(R.id.chk_hod))::isChecked);
    }

    @Test
    public void theCurrentLocationAndThePlacesNearItAreShown() throws Exception {
        deviceAt(PLANT_LAT, PLANT_LON);
        GetCurrentLocation current = (GetCurrentLocation) openArea("ravi", "Current Location");
        assertEquals(String.valueOf(PLANT_LAT), ((TextView) current.findViewById(R.id.fieldLatitude)).getText().toString());
        assertEquals(String.valueOf(PLANT_LON), ((TextView) current.findViewById(R.id.fieldLongitude)).getText().toString());

        Sharing_Location_Places near = (Sharing_Location_Places) openArea("ravi", "Places Near Me");
        ListView places = near.findViewById(R.id.listView_places);
        waitFor(() -> places.getAdapter() != null);
        // This screen lists two places, where the e-punch nearby picker lists three at the same
        // fix.
        assertEquals("Chakan Bus Stand\nMIDC Chakan Post Office\n", names(places));
    }

    /**
     * Enables GPS and sets its last known fix, stamped now; screens that read the last known
     * location see these coordinates.
     */
    private static void deviceAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Reads column 1 of the first row; a COUNT query always returns one row.
     */
    private int count(String sql) throws Exception {
        ResultSet rs = service.database().createStatement().executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }

    private static Activity openArea(String user, String button) throws Exception {
        signOut();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(user, user + "@123")).setup().get();
        // row takes the first tile whose text contains the label, so "E-Punch" works only if its
        // tile comes before "E-Punch History".
        row(main.findViewById(R.id.layout_Dashboard), button).performClick();
        return next(main);
    }

    /** The intent of the screen that next(...) built last. */
    private static Intent started;

    /** The controller of the screen that next(...) built last; it holds the screen made again by recreate(). */
    private static ActivityController<? extends Activity> built;

    private static Activity next(Activity from) throws Exception {
        // Pops the next started intent from the opener; a missing start gives a null intent and
        // fails here.
        Intent intent = started = shadowOf(from).getNextStartedActivity();
        // Builds the class named by the intent and passes the intent, so extras arrive; setup runs
        // create, start and resume.
        built = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return built.get();
    }

    /** The place names a picker lists, one a line. */
    private static String names(ListView places) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            // Each getView call passes null and builds a fresh row, so all rows are read, not only
            // those laid out.
            out.append(((TextView) places.getAdapter().getView(i, null, places).findViewById(R.id.textView_placeName)).getText()).append('\n');
        }
        return out.toString();
    }

    /** Picks a picker's row, confirms it and waits until the picker has returned it. */
    private static void pick(Activity picker, ListView places, int position) throws Exception {
        // A row tap opens a confirm dialog, whose Yes button is found by text.
        places.getAdapter().getView(position, null, places).performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes").performClick();
        waitFor(() -> {
            // Advances the main looper by 1100 ms on each poll, so delayed work the picker posts
            // can run until it finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            return picker.isFinishing();
        });
    }

    /** Picks an entry of a company or branch chooser and closes it with Done. */
    private static void choose(View spinner, String entry) throws Exception {
        spinner.performClick();
        // Waits until a chooser is shown and its list has at least one row.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rvList) != null
                && ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rvList)).getChildCount() > 0);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        row(chooser.findViewById(R.id.rvList), entry).findViewById(R.id.tv_title).performClick();
        press(chooser, AlertDialog.BUTTON_POSITIVE);
    }

    private static void awaitToast(String text) throws Exception {
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Rethrows with the toast actually shown, which tells more than a bare time-out.
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits until the latest dialog shows the text; a time-out tells what it showed. */
    private static void awaitDialog(String text) throws Exception {
        try {
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text + "\n"));
        } catch (AssertionError e) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            throw new AssertionError("no \"" + text + "\" in:\n" + (dialog == null ? "" : texts(dialog.getWindow().getDecorView())) + "toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles the main looper so work the click posts is done before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button button(View view, String text) {
        // Depth-first; the first Button whose text equals the given text wins, and null comes back
        // if none does.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches direct children only and returns the first whose texts contain the text, so a
     * shorter text can match a longer row.
     */
    private static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    private static String texts(View view) {
        // A view that is not VISIBLE adds nothing, and neither do its children.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each non-empty TextView, including buttons and edit fields, adds its text and a newline;
        // a row with "Stores Yard" and an address reads "Stores Yard\n…\n".
        StringBuilder out = new StringBuilder(view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
