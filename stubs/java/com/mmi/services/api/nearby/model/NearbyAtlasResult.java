// Stand-in for MapmyIndia's nearby search result (an outside map SDK no registry serves): one place and its distance in metres.
package com.mmi.services.api.nearby.model;

public class NearbyAtlasResult {
    public String placeName;
    public String placeAddress;
    public Double latitude;
    public Double longitude;
    private final int distance;

    public NearbyAtlasResult(String placeName, String placeAddress, double latitude, double longitude, int distance) {
        this.placeName = placeName;
        this.placeAddress = placeAddress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }
}
