// Stand-in for MapmyIndia's GeoPoint (an outside map SDK no registry serves): a position in degrees.
package com.mmi.util;

public class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
