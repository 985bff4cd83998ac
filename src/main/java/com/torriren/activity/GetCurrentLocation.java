/*
 * Fills one screen with the device's latitude, longitude and reverse-geocoded country, city,
 * postal code and address line from a GPSTracker, or asks the tracker to show its settings alert
 * when tracking is off.
 */
package com.torriren.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.torriren.support.GPSTracker;

public class GetCurrentLocation extends Activity {
	TextView textview;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_current_location);

		GPSTracker tracker = new GPSTracker(this);

		// The fields are filled once in onCreate, and nothing refreshes them if the position
		// changes while the screen is open.
		if (tracker.getIsGPSTrackingEnabled()) {

			// Coordinates are read from the tracker's public fields directly, while the address
			// parts come from methods that take this activity as a context.
			String latitude = String.valueOf(tracker.latitude);
			textview = ((TextView) findViewById(R.id.fieldLatitude));
			textview.setText(latitude);

			String longitude = String.valueOf(tracker.longitude);

			textview = ((TextView) findViewById(R.id.fieldLongitude));
			textview.setText(longitude);

			String country = tracker.getCountryName(this);
			textview = ((TextView) findViewById(R.id.fieldCountry));
			textview.setText(country);

			String city = tracker.getLocality(this);
			textview = ((TextView) findViewById(R.id.fieldCity));
			textview.setText(city);

			String postalCode = tracker.getPostalCode(this);
			textview = ((TextView) findViewById(R.id.fieldPostalCode));
			textview.setText(postalCode);

			String addressLine = tracker.getAddressLine(this);
			textview = ((TextView) findViewById(R.id.fieldAddressLine));
			textview.setText(addressLine);
		} else {
			// GPS Enabled is Off
			tracker.showSettingsAlert();
		}

	}

}
