// Stand-in for Google Play services' PlaceLikelihoodBuffer (a device service's type): the likely places, most likely first.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlaceLikelihoodBuffer implements Iterable<PlaceLikelihood> {
    private final List<PlaceLikelihood> places;

    public PlaceLikelihoodBuffer(List<PlaceLikelihood> places) {
        this.places = new ArrayList<PlaceLikelihood>(places);
    }

    public Iterator<PlaceLikelihood> iterator() {
        return places.iterator();
    }

    public void release() {
        places.clear();
    }
}
