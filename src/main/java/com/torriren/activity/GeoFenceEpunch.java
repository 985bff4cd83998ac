/*
 * Shows the geofences the server allows for the current employee, keeps those whose radius
 * contains the device's position, and lets the user confirm one. onCreate checks GPS and network,
 * then either requests location permission or reads the position into Lat and Lang and starts
 * GetGeoFenceListAllowedForEmployee. The permission callback takes that same path once access is
 * granted. Before any lookup, isMokeLocation scans installed apps for the mock-location permission
 * and stops the flow if one is found. The task fills items_places, which PlacesAdapter renders,
 * and a tap goes through DialogConfirm to return the chosen place.
 */
package com.torriren.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenix.sqlitedb.GetUserInfo;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.torriren.bean.PlaceAddress;
import com.torriren.support.Network_check;
import com.torriren.support.GPSTracker;
import com.torriren.support.Parser;
import com.torriren.support.Torriren_Suporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Lists the geofences allowed for the employee whose radius covers the current position, and
 * returns the one picked to the caller through setResult(RESULT_OK) with extras PLACE_NAME,
 * ADDRESS, LAT, LONG and Geofence_Id. The back button returns RESULT_CANCELED.
 */
public class GeoFenceEpunch extends Activity implements View.OnClickListener {

	private ProgressBar progressBar;
	private TextView textView_Progress;

	/**
	 * Position as strings from GPSTracker. Each path sets them just before a lookup starts, and
	 * onPostExecute parses them back to doubles, so they must be filled before the task runs.
	 */
	String Lat = "";
	String Lang = "";
	private GetUserInfo obj_userInfo;
	protected PlacesAdapter adapterPlace;
	/**
	 * Shared between the task, which rebuilds it on the UI thread in onPostExecute, and
	 * PlacesAdapter, which reads it for every row and click.
	 */
	private List<PlaceAddress> items_places = new ArrayList<PlaceAddress>();
	private ListView listView_places;
	private ImageButton Back_NearPlaces;
	/**
	 * One dialog is reused for every place confirmation, and each DialogConfirm call replaces its
	 * content and button listeners.
	 */
	private MaterialDialog M_dialog;
	private TextView textView1;
	/**
	 * Static so the static scan can record what it finds. It holds "label - package" of the last
	 * matching app, shown in the mock-location toast and dialog.
	 */
	public static String mokeAppName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_by_places);
		obj_userInfo = new GetUserInfo(GeoFenceEpunch.this);
		Back_NearPlaces = (ImageButton) findViewById(R.id.Back_NearPlaces);
		listView_places = (ListView) findViewById(R.id.listView_places);
		textView_Progress = (TextView) findViewById(R.id.textView_Progress);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView_Progress.setText("Loading your near by places...");
		textView1.setText("Geo Fence");
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		M_dialog = new MaterialDialog(GeoFenceEpunch.this);

		Back_NearPlaces.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands back the launching intent unchanged, so the caller gets the cancel result
				// with no place extras.
				Intent data = getIntent();
				setResult(RESULT_CANCELED, data);
				finish();
			}
		});

		// Without a network the screen closes after the toast, and no lookup starts.
		final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if (!Network_check.isNetAvailable(GeoFenceEpunch.this)) {
				Toast.makeText(GeoFenceEpunch.this,
						"Please Check Internet Connection and try again!",
						Toast.LENGTH_LONG)
						.show();
				finish();
				return;
			}
		} else {
			// Execution continues past this branch, so the permission check and possible lookup
			// below still run while this dialog is up.
			final MaterialDialog dialog = new MaterialDialog(
					GeoFenceEpunch.this);
			dialog.content("Please enable your GPS Service and try again!")
					.title("Caution!").btnText("", "OK")
					.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
					.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
							getResources().getColor(R.color.color_dailog_positive_btn))
					.btnTextSize(15.5F, 15.5F)
					.showAnim(Torriren_Suporter.dilaogIN)
					.dismissAnim(Torriren_Suporter.dialogOUT).show();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
				private Handler h;

				@Override
				public void onBtnRightClick() {
					dialog.dismiss();
					// The Handler is created in the click callback on the UI thread, so the
					// runnable posted from the worker thread runs finish() on the UI thread one
					// second later.
					h = new Handler();
					Thread th = new Thread(new Runnable() {
						@Override
						public void run() {
							h.postDelayed(new Runnable() {
								@Override
								public void run() {
									finish();
								}
							}, 1 * 1000);
						}
					});
					th.start();
				}
			});
		}
		// On Android 6.0 and later, the position is read only if at least one location permission
		// is already granted. Otherwise the list is requested with code 2, and the lookup starts
		// from onRequestPermissionsResult once one is granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if ((checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
					&& (checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
				ActivityCompat
						.requestPermissions(
								this,
								new String[] {
										android.Manifest.permission.CAMERA,
										android.Manifest.permission.CAPTURE_AUDIO_OUTPUT,
										android.Manifest.permission.RECORD_AUDIO,
										android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
										android.Manifest.permission.READ_EXTERNAL_STORAGE,

										android.Manifest.permission.ACCESS_FINE_LOCATION,
										android.Manifest.permission.ACCESS_COARSE_LOCATION,
										android.Manifest.permission.LOCATION_HARDWARE,
										android.Manifest.permission.READ_PHONE_STATE,

										android.Manifest.permission.WRITE_CALENDAR,
										android.Manifest.permission.READ_CALENDAR,
								}, 2);
			} else {
				GPSTracker loc = new GPSTracker(getBaseContext());
				Lat = String.valueOf(loc.getLatitude());
				Lang = String.valueOf(loc.getLongitude());
				// The mock check runs before the lookup. With a flagged app installed, no request
				// is sent and the screen shows the no-places text and the caution dialog.
				if (!isMokeLocation()) {
					GetGeoFenceListAllowedForEmployee task_fence = new GetGeoFenceListAllowedForEmployee();
					task_fence.execute();
				} else {
					Toast.makeText(getApplicationContext(), mokeAppName,
							Toast.LENGTH_LONG).show();
				}
			}
		} else {
			// Below Android 6.0, permissions are granted at install time, so the position is read
			// straight away.
			GPSTracker loc = new GPSTracker(getBaseContext());
			Lat = String.valueOf(loc.getLatitude());
			Lang = String.valueOf(loc.getLongitude());
			if (!isMokeLocation()) {
				GetGeoFenceListAllowedForEmployee task_fence = new GetGeoFenceListAllowedForEmployee();
				task_fence.execute();
			} else {
				Toast.makeText(getApplicationContext(), mokeAppName,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permissions are re-read rather than taken from grantResults, so either location
		// permission is enough. If neither is granted, nothing starts and the loading text stays.
		if (requestCode == 2 && (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			GPSTracker loc = new GPSTracker(getBaseContext());
			Lat = String.valueOf(loc.getLatitude());
			Lang = String.valueOf(loc.getLongitude());
			if (!isMokeLocation()) {
				new GetGeoFenceListAllowedForEmployee().execute();
			} else {
				Toast.makeText(getApplicationContext(), mokeAppName,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Returns true when any flagged app is installed. As side effects it hides the progress bar,
	 * sets the empty-list text and shows the blocking dialog, so callers only need to skip the
	 * lookup.
	 */
	public boolean isMokeLocation() {
		if (GeoFenceEpunch.areThereMockPermissionApps(getApplicationContext())) {
			progressBar.setVisibility(View.GONE);
			textView_Progress.setText("No places found near by you!");
			DialogErrorMok();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Walks every installed package's requested permissions and counts entries equal to
	 * ACCESS_MOCK_LOCATION. It skips this app, system and updated system apps, and packages whose
	 * lowercased name contains any of three excluded substrings. Returns true if at least one
	 * entry matched. mokeAppName is overwritten on each match, so with several apps it names the
	 * last one scanned.
	 */
	public static boolean areThereMockPermissionApps(Context context) {
		int count = 0;

		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packages = pm
				.getInstalledApplications(PackageManager.GET_META_DATA);

		for (ApplicationInfo applicationInfo : packages) {
			try {
				PackageInfo packageInfo = pm.getPackageInfo(
						applicationInfo.packageName,
						PackageManager.GET_PERMISSIONS);

				// Get Permissions
				String[] requestedPermissions = packageInfo.requestedPermissions;
				// Packages that request no permissions give null here and are skipped.
				if (requestedPermissions != null) {
					for (int i = 0; i < requestedPermissions.length; i++) {
						if (!applicationInfo.packageName.toString()
								.toLowerCase().contains("messag")
								&& !applicationInfo.packageName.toString()
										.toLowerCase()
										.contains("com.samsung.android.app")
								&& !applicationInfo.packageName.toString()
										.toLowerCase()
										.contains("com.android.calendar")
								&& isUserApp(applicationInfo)
								&& requestedPermissions[i]
										.equals("android.permission.ACCESS_MOCK_LOCATION")
								&& !applicationInfo.packageName
										.equals(context.getPackageName())) {
							count++;
							String appName = pm
									.getApplicationLabel(applicationInfo)
									+ " - "
									+ applicationInfo.packageName.toString();

							mokeAppName = appName;

						}
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				// A package that disappears between listing and lookup is logged and skipped, not
				// counted.
				Log.e("Got exception ", String.valueOf(e.getMessage()));
			}
		}
		return count > 0;
	}

	public static boolean isUserApp(ApplicationInfo ai) {
		// User apps have neither the FLAG_SYSTEM nor the
		// FLAG_UPDATED_SYSTEM_APP bit set.
		final int non_system = ApplicationInfo.FLAG_SYSTEM
				| ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
		return (ai.flags & non_system) == 0;
	}

	/**
	 * Blocking caution dialog naming the flagged app. Its only button closes the dialog and
	 * finishes one second later without calling setResult, so the caller gets the default canceled
	 * result.
	 */
	private void DialogErrorMok() {
		final MaterialDialog dialog = new MaterialDialog(GeoFenceEpunch.this);
		dialog.content(
				"\"Mock Location Enabled, Please remove Mock Location and Try Again ! \" "
						+ "" + mokeAppName)
				.title("Caution!")
				.btnText("", "Ok")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
						getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5F, 15.5F).showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			private Handler h;

			@Override
			public void onBtnRightClick() {
				dialog.dismiss();
				h = new Handler();
				Thread th = new Thread(new Runnable() {
					@Override
					public void run() {
						h.postDelayed(new Runnable() {
							@Override
							public void run() {
								finish();
								dialog.dismiss();
							}
						}, 1 * 1000);
					}
				});
				th.start();
			}
		});
	}

	/**
	 * Great-circle distance by the spherical law of cosines. The central angle comes back in
	 * degrees, each degree is taken as 60 nautical miles, and each nautical mile as 1.1515 statute
	 * miles. Example: (0,0) to (1,0) gives theta 0 and an angle of 1°, so 60 × 1.1515 = 69.09
	 * miles, which onPostExecute turns into about 111,190 meters.
	 */
	private double distance(double lat1, double lon1, double lat2, double lon2) {
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		dist = dist * 60 * 1.1515; // Miles
		return dist;
	}

	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	private double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	/**
	 * Fetches the employee's geofence list off the UI thread, using the client code, connection
	 * string and employee code from GetUserInfo, then filters and displays it. The params and
	 * progress types are unused.
	 */
	private class GetGeoFenceListAllowedForEmployee extends
			AsyncTask<GeoFenceEpunch, Integer, String> {
		private ProgressDialog dialog;
		private SoapObject tableRow;
		private ArrayAdapter<String> adapter_approveType;
		private SoapObject itemtable;
		/**
		 * Carries the raw response from doInBackground to onPostExecute, since doInBackground
		 * returns null.
		 */
		private Object return_data;

		@Override
		protected String doInBackground(GeoFenceEpunch... params) {
			Parser prs_geofence = new Parser("GetGeoFenceListAllowedForEmployee");
			return_data = prs_geofence.GetGeoFenceListAllowedForEmployee(
					obj_userInfo.getClient_code(),
					obj_userInfo.getConnection_String(),
					obj_userInfo.getEmp_Code());

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Cleared first so a repeated lookup replaces the list rather than appending to it.
			items_places.clear();
			try {
				// A null response becomes the text "null", which JSONObject rejects, so it lands
				// in the JSONException branch below.
				String respons = String.valueOf(return_data);
				JSONObject location_json = new JSONObject(String.valueOf(respons));

				// Expects an object with a "Table" array whose rows carry Latitudes, Longitude,
				// RadiusIn_Meter, Address, Location_Name and Geofence_Id, all read as strings.
				JSONArray tLocations = location_json
						.getJSONArray("Table");
				int length = tLocations.length();

				if (length == 0) {
					Toast.makeText(GeoFenceEpunch.this,
							"No places found near by you!",
							Toast.LENGTH_LONG).show();
					listView_places.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
					textView_Progress.setText("No places found near by you!");
					dialog.dismiss();
				} else {
					for (int i = 0; i < tLocations.length(); i++) {
						JSONObject explrObject = tLocations.getJSONObject(i);
						String Latitudes_db = explrObject.getString(
								"Latitudes").toString();
						String Longitude_db = explrObject.getString(
								"Longitude").toString();
						String RadiusIn_Meter_db = explrObject.getString(
								"RadiusIn_Meter").toString();
						double RadiusIn_Meter = Double
								.parseDouble(RadiusIn_Meter_db);

						double Lat_ci = Double.parseDouble(Latitudes_db);
						double Long_ci = Double.parseDouble(Longitude_db);
						double Lat_la = Double.parseDouble(Lat);
						double Long_lang = Double.parseDouble(Lang);
						double Total_miles_distance = distance(Lat_ci, Long_ci,
								Lat_la, Long_lang);
						// Converts miles to meters to match the row's radius. A fence whose center
						// is 150 m away with radius 200 is kept, and one 250 m away is dropped.
						double meter = Total_miles_distance * 1609.344;
						PlaceAddress object_places = new PlaceAddress();
						// A PlaceAddress is created for every row, but only rows inside their
						// radius are filled and added.
						if (meter <= RadiusIn_Meter) {
							object_places.setAddress(explrObject.getString(
									"Address").toString());
							object_places.setPlaceName(explrObject.getString(
									"Location_Name").toString());
							object_places.setLat(String.valueOf(Latitudes_db));
							object_places.setLong(String.valueOf(Longitude_db));
							// Shown in the row as "<meters>-<lat>,<long>", e.g. "87.3-12.9,77.6"
							// for a fence 87.3 m from the device.
							object_places
									.setLikelyHood(String.valueOf(meter)
											+ "-"
											+ Latitudes_db
											+ ","
											+ Longitude_db);
							object_places.setGeofence_Id(explrObject.getString(
									"Geofence_Id").toString());
							items_places.add(object_places);
						}
					}

					dialog.dismiss();
					adapterPlace = new PlacesAdapter();
					// The adapter is detached and reattached so the list rebinds to the rebuilt
					// items_places.
					listView_places.setAdapter(null);
					listView_places.setAdapter(adapterPlace);
					listView_places.setVisibility(View.VISIBLE);
					adapterPlace.notifyDataSetChanged();
					progressBar.setVisibility(View.GONE);
					// An empty filtered list still makes the list view visible, with no rows, and
					// the status text falls back to the no-places message.
					if (items_places.size() > 0) {
						textView_Progress
								.setText("Pick your place from list : " + Lat
										+ "," + Lang);
					} else {
						textView_Progress
								.setText("No places found near by you!");
					}
				}

				try {
					// Both the empty and the filled result close the screen after 59 seconds,
					// whether or not a place was picked. The JSON-error path schedules no close.
					int MILLISECONDS_IN_MIN = 59000;
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							finish();
						}

					}, MILLISECONDS_IN_MIN);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Error ! " + e.getMessage(), Toast.LENGTH_LONG)
							.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				dialog.dismiss();
				listView_places.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				textView_Progress.setText("Not able to get value, Try again.");
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// Non-cancelable spinner that blocks the screen until onPostExecute dismisses it, in
			// its empty, filled or JSON-error branch.
			dialog = new ProgressDialog(GeoFenceEpunch.this,
					android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Renders items_places. Item ids are just positions, so they change whenever the list is
	 * rebuilt.
	 */
	private class PlacesAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items_places.size();
		}

		@Override
		public Object getItem(int position) {
			return items_places.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View myView = convertView;

			// Reuses a recycled row view and inflates only when none is given. The texts and click
			// listener are reset each time, so no stale data carries over.
			if ((myView == null))
				myView = inflater.inflate(R.layout.list_item_places, parent,
						false);
			PlaceAddress places_objects = items_places.get(position);
			TextView textView_indicatore = (TextView) myView
					.findViewById(R.id.textView_indicatore);
			TextView textView_placeName = (TextView) myView
					.findViewById(R.id.textView_placeName);
			TextView textView_address = (TextView) myView
					.findViewById(R.id.textView_address);

			// Positions show one-based, padded to two digits below ten: position 0 shows "01" and
			// position 9 shows "10".
			int indicator_num = position + 1;

			if (indicator_num > 9) {
				textView_indicatore.setText(String.valueOf(indicator_num));
			} else {
				textView_indicatore.setText("0"
						+ String.valueOf(indicator_num));
			}

			textView_placeName.setText(places_objects.getPlaceName());
			textView_address.setText(places_objects.getAddress()
					+ "\n LikeHood = " + places_objects.getLikelyHood());

			myView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Looks the place up by position at click time, in the same list the row was
					// drawn from.
					PlaceAddress obtPlaceAddress = items_places.get(position);
					DialogConfirm(obtPlaceAddress);
				}
			});

			return myView;
		}

	}

	/**
	 * Asks the user to confirm pa. "Yes" dismisses, then after one second on the UI thread writes
	 * the extras onto the launching intent and returns it with RESULT_OK. "No" only dismisses,
	 * leaving the list open for another pick.
	 */
	private void DialogConfirm(final PlaceAddress pa) {

		M_dialog.content(
				"Address - " + pa.getAddress()
						+ "\n Do you want to countinue with selected address?")
				.title("Selected address for punching")
				.btnText("No", "Yes")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn),
						getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5F, 15.5F).showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();
		// Back and outside taps are disabled, so the user must answer with one of the two buttons.
		M_dialog.setCancelable(false);
		M_dialog.setCanceledOnTouchOutside(false);

		M_dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
			private Handler h;

			@Override
			public void onBtnRightClick() {
				M_dialog.dismiss();
				h = new Handler();
				Thread th = new Thread(new Runnable() {
					@Override
					public void run() {
						h.postDelayed(new Runnable() {
							@Override
							public void run() {
								// The extras go onto the same intent that started this activity,
								// which is then passed back as the result data.
								Intent intent = getIntent();
								intent.putExtra("PLACE_NAME", pa.getPlaceName());
								intent.putExtra("ADDRESS", pa.getAddress());
								intent.putExtra("LAT", pa.getLat());
								intent.putExtra("LONG", pa.getLong());
								intent.putExtra("Geofence_Id",
										pa.getGeofence_Id());
								setResult(RESULT_OK, intent);
								finish();
							}
						}, 1 * 1000);
					}
				});
				th.start();
			}
		});
		M_dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {

			@Override
			public void onBtnLeftClick() {
				M_dialog.dismiss();
			}
		});
	}
}
