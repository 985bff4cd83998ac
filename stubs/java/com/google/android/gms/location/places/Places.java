// Stand-in for Google Play services' Places (a device service and its server): the current place is looked up in the
// data file nearby-places.csv (name|address|latitude|longitude) around the device's last-known position; places
// within 1 km are likely, the nearer the likelier.
package com.google.android.gms.location.places;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Places {
    public static final Object GEO_DATA_API = "Places.GEO_DATA_API";
    public static final Object PLACE_DETECTION_API = "Places.PLACE_DETECTION_API";
    public static final PlaceDetectionApi PlaceDetectionApi = new PlaceDetectionApi();

    public static class PlaceDetectionApi {
        /**
         * The whole lookup, including reading the file, runs on the calling thread before this
         * returns, unlike Play services, which answers in the background; the filter is ignored.
         */
        public PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, Object filter) {
            List<PlaceLikelihood> likely = new ArrayList<PlaceLikelihood>();
            Location here = LocationServices.FusedLocationApi.getLastLocation(client);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(Places.class.getResourceAsStream("/nearby-places.csv"), "UTF-8"))) {
                for (String line; here != null && (line = in.readLine()) != null; ) {
                    String[] f = line.split("\\|");
                    if (f.length == 4 && !line.startsWith("#")) {
                        float[] metres = new float[1];
                        Location.distanceBetween(here.getLatitude(), here.getLongitude(), Double.parseDouble(f[2]), Double.parseDouble(f[3]), metres);
                        if (metres[0] <= 1000) {
                            likely.add(new PlaceLikelihood(new Place(f[0], f[1], new LatLng(Double.parseDouble(f[2]), Double.parseDouble(f[3]))), 1 - metres[0] / 1000));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            Collections.sort(likely, new Comparator<PlaceLikelihood>() {
                public int compare(PlaceLikelihood a, PlaceLikelihood b) {
                    return Float.compare(b.getLikelihood(), a.getLikelihood());
                }
            });
            return new PendingResult<PlaceLikelihoodBuffer>(new PlaceLikelihoodBuffer(likely));
        }
    }
}
