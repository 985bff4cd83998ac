// Stand-in for Google Play services' LocationRequest (a device service's type); the app only declares it.
package com.google.android.gms.location;

public class LocationRequest {
}
