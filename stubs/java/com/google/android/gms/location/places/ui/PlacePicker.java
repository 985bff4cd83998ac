// Stand-in for Google Play services' place picker (a device service): reads the picked place from the result intent's extras "name", "address", "latitude" and "longitude".
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {
    public static Place getPlace(Intent data, Context context) {
        return new Place(data.getStringExtra("name"), data.getStringExtra("address"),
                new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0)));
    }
}
