package com.torriren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.Places;
import com.torriren.bean.Bean_Location;
import com.torriren.support.Network_check;
import com.torriren.support.Torriren_Suporter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Sharing_Location_Places extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	private ImageButton Back_NearPlaces;
	private ListView listView_places;
	protected PlacesAdapter adapterPlace;

	private TextView textView_Progress;
	private ProgressBar progressBar;
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
	private Location mLastLocation;
	private GoogleApiClient mGoogleApiClient;

	private List<Bean_Location> items_places = new ArrayList<Bean_Location>();

	// Location update intervals in milliseconds
	private static int UPDATE_INTERVAL = 5000;
	private static int FATEST_INTERVAL = 2000;
	private static int DISPLACEMENT = 1;

	// Location updates flag
	private boolean mRequestingLocationUpdates = false;

	// Location Request object
	private LocationRequest mLocationRequest;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_by_places);

		Back_NearPlaces = (ImageButton) findViewById(R.id.Back_NearPlaces);
		listView_places = (ListView) findViewById(R.id.listView_places);
		textView_Progress = (TextView) findViewById(R.id.textView_Progress);
		textView_Progress.setText("Loading your near by places...");
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		Back_NearPlaces.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent startIntent = getIntent();
				// The caller gets RESULT_CANCELED and no place extras when the user goes back.
				setResult(RESULT_CANCELED, startIntent);
				finish();
			}
		});

		LocationManager locationManager = (LocationManager) this.getSystemService(
				Context.LOCATION_SERVICE);
		// The GPS provider must be on before any network or Play services check, otherwise the
		// screen only shows the dialog and closes.
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			new Network_check();
			if (Network_check.isNetAvailable(Sharing_Location_Places.this))
			{
				if (checkPlayServices())
				{
					buildGoogleApiClient();
				}
			} else
			{
				Toast.makeText(Sharing_Location_Places.this, "Please Check Internet Connection and try again!", Toast.LENGTH_LONG).show();
				finish();
			}
		} else
		{
			final MaterialDialog dialog = new MaterialDialog(Sharing_Location_Places.this);
			// The empty left text leaves a single "OK" button. The dialog cannot be cancelled, so
			// the only way out is that button, which finishes the activity.
			dialog.content("Please enable your GPS Service and try again!")
					.title("Caution!")
					.btnText("", "OK")
					.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
					.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
					.btnTextSize(15.5f, 15.5f)
					.showAnim(Torriren_Suporter.dilaogIN)
					.dismissAnim(Torriren_Suporter.dialogOUT).show();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnBtnRightClickL(new OnBtnRightClickL()
			{
				private Handler h;

				@Override
				public void onBtnRightClick()
				{
					dialog.dismiss();
					// The Handler is created in the button callback, so it belongs to the main
					// thread. The finish posted to it therefore runs on the UI thread after 1000
					// ms.
					h = new Handler();
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							h.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									Sharing_Location_Places.this.finish();
								}
							}, 1000);
						}
					}).start();
				}
			});
		}
	}

	/**
	 * Creating google api client object
	 */
	protected synchronized void buildGoogleApiClient()
	{
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API)
				.addApi(Places.GEO_DATA_API)
				.addApi(Places.PLACE_DETECTION_API)
				.build();
	}

	/**
	 * Returns true when the last known location comes from a mock provider.
	 */
	public boolean getCurrLoc()
	{
		LocationManager mlocManager = null;

		mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		String bestProvider = mlocManager.getBestProvider(criteria, true);
		// Without fine or coarse permission this reports "not mock", so the caller goes on to the
		// places query.
		if(ActivityCompat.checkSelfPermission(Sharing_Location_Places.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Sharing_Location_Places.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			return false;
		}
		Location mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
		if (mCurrentLocation == null)
		{
			return false;
		}
		double lat = mCurrentLocation.getLatitude();
		double lng = mCurrentLocation.getLongitude();
		if(ActivityCompat.checkSelfPermission(Sharing_Location_Places.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Sharing_Location_Places.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			return false;
		}
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			return mCurrentLocation.isFromMockProvider();
		}
		else
		{
			String mockLocation = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
			// Before API 18 there is no per-fix mock flag, so the global setting is used. Any
			// value other than "0" counts as mock.
			return !mockLocation.equals("0");
		}
	}
	private void DialogErrorMok()
	{
		final MaterialDialog dialog = new MaterialDialog(Sharing_Location_Places.this);
		dialog.content("\"Mock Location Enabled, Please remove Mock Location and Try Again ! \"")
				.title("Caution!")
				.btnText("", "Ok")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f)
				.showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnBtnRightClickL(new OnBtnRightClickL()
		{
			private Handler h;

			@Override
			public void onBtnRightClick()
			{
				dialog.dismiss();
				h = new Handler();
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						h.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								Sharing_Location_Places.this.finish();
								dialog.dismiss();
							}
						}, 1000);
					}
				}).start();
			}
		});
	}

	@Override
	public void onConnected(Bundle arg0)
	{
		// A true result means a mock source was detected, so the places lookup is skipped and the
		// error dialog ends the screen. A false result also covers a missing permission or no last
		// location, and in those cases the lookup still runs.
		if (getCurrLoc())
		{
			progressBar.setVisibility(View.GONE);
			textView_Progress.setText("No places found near by you!");
			DialogErrorMok();

		} else
		{
			// A null filter returns every candidate place for the device's current location, in
			// the buffer order handed to onResult.
			PendingResult<PlaceLikelihoodBuffer> result = Places.PlaceDetectionApi
					.getCurrentPlace(mGoogleApiClient, null);
			result.setResultCallback(new ResultCallback<PlaceLikelihoodBuffer>()
			{
				@Override
				public void onResult(PlaceLikelihoodBuffer likelyPlaces)
				{
					int count = 0;
					for (PlaceLikelihood placeLikelihood : likelyPlaces)
					{
						Log.i("Current Location", String.format("Place '%s' has \n Address = '%s' \n likelihood: %g",
								placeLikelihood.getPlace().getName(),
								placeLikelihood.getPlace().getAddress(),
								placeLikelihood.getLikelihood()));
						Bean_Location bean_location_obj = new Bean_Location();
						bean_location_obj.setAddress(placeLikelihood.getPlace().getAddress().toString());
						bean_location_obj.setPlaceName(placeLikelihood.getPlace().getName().toString());
						// Coordinates are stored as decimal strings from String.valueOf(double),
						// for example "23.7808875".
						bean_location_obj.setLat(String.valueOf(placeLikelihood.getPlace().getLatLng().latitude));
						bean_location_obj.setLong(String.valueOf(placeLikelihood.getPlace().getLatLng().longitude));
						bean_location_obj.setLikelyHood(String.valueOf(placeLikelihood.getLikelihood()));
						items_places.add(bean_location_obj);
						count += 1;
						// At most 10 places are listed, which keeps the row indicator at two
						// digits ("01" to "10").
						if (count == 10)
						{
							break;
						}
					}
					// The buffer must be released only after every place has been copied into a
					// Bean_Location. The beans keep their own strings, so the list stays usable
					// after release.
					likelyPlaces.release();
					adapterPlace = new PlacesAdapter();
					listView_places.setAdapter(adapterPlace);
					adapterPlace.notifyDataSetChanged();
					progressBar.setVisibility(View.GONE);
					if (count == 0)
					{
						textView_Progress.setText("No places found near by you!");

					} else
					{
						textView_Progress.setText("Pick your place from list");
					}
				}
			});
		}
	}

	@Override
	public void onConnectionSuspended(int arg0)
	{
		// Reconnecting here lets onConnected run again after a suspension.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult)
	{
		progressBar.setVisibility(View.GONE);
		textView_Progress.setText("Your location connection faild!");
		Log.i("Epunching", "Connection failed: ConnectionResult.getErrorCode() = "
				+ connectionResult.getErrorCode());
	}

	/**
	 * Method to verify google play services on the device
	 */
	private boolean checkPlayServices()
	{
		// For a user-recoverable error, the system dialog is shown with request code 1000 and
		// false is returned without finishing. An unrecoverable error finishes the activity.
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS)
		{
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
			{
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else
			{
				Toast.makeText(getApplicationContext(),
						"This device is not supported.", Toast.LENGTH_LONG)
						.show();
				finish();
			}
			return false;
		}
		return true;
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		new Network_check();
		if (Network_check.isNetAvailable(Sharing_Location_Places.this))
		{
			// The client exists only when GPS was on, the network was up and Play services passed
			// in onCreate. Otherwise nothing connects and the screen just waits for its dialog or
			// finish.
			if (mGoogleApiClient != null)
			{
				mGoogleApiClient.connect();
			}
		} else
		{
			Toast.makeText(Sharing_Location_Places.this, "Please Check Internet Connection and try agian!", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The return value is ignored here, so a recoverable error re-shows its dialog on every
		// resume.
		checkPlayServices();

	}

	private void DialogConfirm(final Bean_Location item)
	{
		final MaterialDialog dialog = new MaterialDialog(Sharing_Location_Places.this);
		dialog.content("Address - " + item.getAddress() + "\n Do you want to countinue with selected address?")
				.title("Selected address for Sharing Location")
				.btnText("No", "Yes")
				.titleTextColor(getResources().getColor(R.color.color_dailog_tiltle))
				.btnTextColor(getResources().getColor(R.color.color_dailog_Nagative_btn), getResources().getColor(R.color.color_dailog_positive_btn))
				.btnTextSize(15.5f, 15.5f)
				.showAnim(Torriren_Suporter.dilaogIN)
				.dismissAnim(Torriren_Suporter.dialogOUT).show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// "Yes" returns the chosen place after a 1 s delay. "No" only dismisses the dialog and
		// leaves the list open for another pick.
		dialog.setOnBtnRightClickL(new OnBtnRightClickL()
		{
			private Handler h;

			@Override
			public void onBtnRightClick()
			{
				dialog.dismiss();
				h = new Handler();
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						h.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								Intent startIntent = getIntent();
								startIntent.putExtra("PLACE_NAME", item.getPlaceName());
								startIntent.putExtra("ADDRESS", item.getAddress());
								startIntent.putExtra("LAT", item.getLat());
								startIntent.putExtra("LONG", item.getLong());
								// With RESULT_OK the caller reads PLACE_NAME, ADDRESS, LAT and
								// LONG, and LAT and LONG arrive as strings.
								Sharing_Location_Places.this.setResult(RESULT_OK, startIntent);
								Sharing_Location_Places.this.finish();
							}
						}, 1000);
					}
				}).start();
			}
		});
		dialog.setOnBtnLeftClickL(new OnBtnLeftClickL()
		{
			@Override
			public void onBtnLeftClick()
			{
				dialog.dismiss();
			}
		});
	}

	/**
	 * Rows are backed directly by items_places, so the adapter reflects whatever that list holds
	 * when the ListView asks for a row.
	 */
	private class PlacesAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return items_places.size();
		}

		@Override
		public Object getItem(int position)
		{
			return items_places.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = convertView;
			if (rowView == null)
			{
				rowView = mInflater.inflate(R.layout.list_item_places, parent, false);
			}
			final Bean_Location item = ((Bean_Location) getItem(position));
			final TextView textView_indicatore = (TextView) rowView.findViewById(R.id.textView_indicatore);
			final TextView textView_placeName = (TextView) rowView.findViewById(R.id.textView_placeName);
			final TextView textView_address = (TextView) rowView.findViewById(R.id.textView_address);

			// Shows a 1-based, zero-padded index. For example, position 0 shows "01" and position
			// 9 shows "10".
			int indi = position;
			indi += 1;
			if (indi > 9)
			{
				textView_indicatore.setText(String.valueOf(indi));
			} else
			{
				textView_indicatore.setText("0" + String.valueOf(indi));
			}

			textView_placeName.setText(item.getPlaceName());
			textView_address.setText(item.getAddress() + "\n LikeHood = " + item.getLikelyHood());

			// Each getView call replaces the row's listener, so a recycled convertView always
			// opens the place at its current position rather than at an earlier one.
			rowView.setOnClickListener(new View.OnClickListener()
			{
				// Params
				int position;
				View rowView;

				@Override
				public void onClick(View v)
				{
					Bean_Location item = items_places.get(position);
					DialogConfirm(item);
				}

				View.OnClickListener init(int position, View rowView)
				{
					// Maintain ref
					this.position = position;
					this.rowView = rowView;
					return this;
				}
			}.init(position, rowView));
			return rowView;
		}
	}
}
