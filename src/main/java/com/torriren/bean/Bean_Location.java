/*
 * Holds one place result as five string fields, each starting empty, with a getter and setter
 * apiece.
 */
package com.torriren.bean;

public class Bean_Location {
    private String PlaceName = "";
    private String Address = "";
    private String Lat = "";
    /**
     * A field named Long is legal because Java reads the name as this variable in expressions and
     * as java.lang.Long only where a type is expected. The setter's parameter is named aLong.
     */
    private String Long = "";
    private String LikelyHood = "";

    public String getLikelyHood() {
        return LikelyHood;
    }

    public void setLikelyHood(String likelyHood) {
        this.LikelyHood = likelyHood;
    }

    public String getPlaceName() {
        return PlaceName;
    }

    public void setPlaceName(String placeName) {
        this.PlaceName = placeName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        this.Lat = lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String aLong) {
        this.Long = aLong;
    }
}
