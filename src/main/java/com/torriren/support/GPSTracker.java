package com.torriren.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.List;
import java.util.Locale;

/**
 * The device's position as the platform's LocationManager last knew it (the freshest fix of the
 * GPS and network providers), and the address the Geocoder gives for it. Tracking is enabled when
 * either provider is on; without a fix the position reads 0.0.
 */
public class GPSTracker {

	private final Context mContext;
	private boolean isGPSTrackingEnabled = false;
	private Location location;
	public double latitude;
	public double longitude;

	public GPSTracker(Context context) {
		mContext = context;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			if (manager.isProviderEnabled(provider)) {
				isGPSTrackingEnabled = true;
				try {
					Location fix = manager.getLastKnownLocation(provider);
					if (fix != null && (location == null || fix.getTime() > location.getTime())) {
						location = fix;
					}
				} catch (SecurityException e) {
					// no location permission: the position stays unknown
				}
			}
		}
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	public boolean getIsGPSTrackingEnabled() {
		return isGPSTrackingEnabled;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** The first address the Geocoder gives for the position, or null when it gives none. */
	private Address getAddress(Context context) {
		try {
			List<Address> addresses = new Geocoder(context, Locale.ENGLISH).getFromLocation(latitude, longitude, 1);
			return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
		} catch (Exception e) {
			return null;
		}
	}

	public String getCountryName(Context context) {
		Address address = getAddress(context);
		return address == null ? null : address.getCountryName();
	}

	public String getLocality(Context context) {
		Address address = getAddress(context);
		return address == null ? null : address.getLocality();
	}

	public String getPostalCode(Context context) {
		Address address = getAddress(context);
		return address == null ? null : address.getPostalCode();
	}

	public String getAddressLine(Context context) {
		Address address = getAddress(context);
		return address == null ? null : address.getAddressLine(0);
	}

	/** Tells that location is off and offers the platform's location settings. */
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
				.setTitle("GPS is settings")
				.setMessage("GPS is not enabled. Do you want to go to settings menu?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.show();
	}
}
