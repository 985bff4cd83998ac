/*
 * Holds one place as six strings, each starting empty: a name, an address, latitude, longitude, a
 * likelihood value and a geofence id. All are set and read through plain accessors.
 */
package com.torriren.bean;

public class PlaceAddress {

	
	private String PlaceName = "";
	private String Address="";
	/**
	 * Lat and Long are kept as text and never parsed here, so any numeric check or conversion is
	 * up to the caller.
	 */
	private String Lat="";
	/**
	 * Inside this class, the field named Long obscures java.lang.Long, so code added here must
	 * write java.lang.Long to reach the wrapper type.
	 */
	private String Long="";
	private String LikelyHood="";
	private String Geofence_Id="";
	
	public String getLikelyHood() {
		return LikelyHood;
	}
	public void setLikelyHood(String likelyHood) {
		LikelyHood = likelyHood;
	}
	public String getPlaceName() {
		return PlaceName;
	}
	public void setPlaceName(String placeName) {
		PlaceName = placeName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getLat() {
		return Lat;
	}
	public void setLat(String lat) {
		Lat = lat;
	}
	public String getLong() {
		return Long;
	}
	public void setLong(String lng) {
		Long = lng;
	}
	public String getGeofence_Id() {
		return Geofence_Id;
	}
	public void setGeofence_Id(String geofence_Id) {
		Geofence_Id = geofence_Id;
	}

	
}
