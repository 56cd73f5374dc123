/*
 * Finds the device position from the location providers and keeps the best fix seen in
 * lastLocation, which getAreaName turns into an administrative-area name through Geocoder.
 * requestLocation has to run first: it creates locationManager, seeds lastLocation from the cached
 * fix, and registers gpsListener and networkListener for each enabled provider. Each listener
 * replaces lastLocation only when isBetterLocation prefers the new fix, then unregisters itself
 * after its first fix. A two-minute CountDownTimer unregisters it if no fix comes. The static
 * methods work on their own from a passed Context, and uploadNearbyList sends the cached fix to
 * the server.
 */
package com.tg.live.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.core.app.ActivityCompat;

import com.tg.live.AppHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class LocationHelper {

    /**
     * Two minutes. It is both the age gap beyond which one fix beats another regardless of
     * accuracy and how long each provider request stays registered.
     */
    private static final int TIMEOUT_MS = 120000;
    private Location lastLocation;
    private Context context;
    private LocationManager locationManager;
    private CountDownTimer timer;
    private CountDownTimer gpsTimer;

    public LocationHelper(Context context) {
        // Only the application context is kept, so the helper holds no reference to a caller's
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static Location getLastKnownLocation(Context context) {
        Location location = null;
        LocationManager lc =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Needs fine or coarse permission; with neither, null is returned without asking any
        // provider. The GPS cached fix wins, and the network one is used only when GPS has none.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            location = lc.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (null == location) {
                location = lc.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        return location;
    }

    public static void uploadNearbyList(Context context) {

        final Location location = getLastKnownLocation(context);

        // Nothing is sent when there is no cached fix or no location permission.
        if (location == null) {
            return;
        }

        // Longitude goes as xnum and latitude as ynum. The response string is delivered on the
        // main thread but not handled.
        RxHttp.get("/live/near_list.aspx")
                .setDomainToRoomIfAbsent()
                .add("user", AppHolder.getInstance().getUserIdx())
                .add("xnum", location.getLongitude())
                .add("ynum", location.getLatitude())
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void initLocationManager() {
        // This has to run before any listener or timer callback, because they all call
        // removeUpdates on this field. requestLocation does it on every call.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public String getAreaName() {
        StringBuilder sb = new StringBuilder();
        // Returns "" until a fix has been stored.
        if (lastLocation == null) return sb.toString();

        Geocoder gc = new Geocoder(context);
        List<Address> locationList = null;
        try {
            // At most one result is asked for, so the loop appends a single admin area. An
            // IOException leaves the list null and the result empty.
            locationList = gc.getFromLocation(lastLocation.getLatitude(),
                    lastLocation.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (locationList != null && locationList.size() > 0) {
            for (int i = 0; i < locationList.size(); i++) {
                sb.append(locationList.get(i).getAdminArea());
            }
        }
        return sb.toString();
    }

    protected boolean isBetterLocation(Location location, Location currentLocation) {
        // True means location should replace currentLocation.
        if (currentLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentLocation.getTime();
        // Example: a fix 3 minutes newer gives timeDelta 180000 > 120000 and wins whatever its
        // accuracy. One 3 minutes older loses.
        boolean isSignificantlyNewer = timeDelta > TIMEOUT_MS;
        boolean isSignificantlyOlder = timeDelta < -TIMEOUT_MS;
        boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the new location
        if (isSignificantlyNewer) {
            return true;
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        // In the final return, && binds tighter than ||. Trace: a fix 30 s newer with accuracy 50
        // against 20 gives a delta of 30. That is less accurate but not by more than 200, so it
        // wins only when both fixes come from the same provider.
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = isSameProvider(location.getProvider(),
                currentLocation.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        return isMoreAccurate || isNewer && !isLessAccurate || isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
    }

    /**
     * Checks whether two providers are the same
     */
    private boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same; a null against a name does not.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    /**
     * Takes the first GPS fix and then unregisters. gpsTimer is not cancelled here, so its
     * onFinish still calls removeUpdates later.
     */
    LocationListener gpsListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            if (location == null) return;
            // A worse fix is ignored, but the listener still removes itself below.
            if (isBetterLocation(location, lastLocation)) {
                lastLocation = location;
            }

            // Without either permission the listener stays registered until gpsTimer's onFinish
            // removes it.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                locationManager.removeUpdates(gpsListener);
            }
        }
    };

    /**
     * Works like gpsListener but also cancels and clears timer, so the network timeout does not
     * fire once a fix has arrived.
     */
    LocationListener networkListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            if (location == null) return;
            if (isBetterLocation(location, lastLocation)) {
                lastLocation = location;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                locationManager.removeUpdates(networkListener);
            }
        }
    };

    /**
     * Starts from the cached fix and asks the enabled providers for a fresh one; the listeners keep
     * the better fix in lastLocation. Each request is dropped after TIMEOUT_MS.
     */
    public void requestLocation() {
        initLocationManager();
        // Each call resets lastLocation to the cached fix, possibly null, dropping any better fix
        // that an earlier request found.
        lastLocation = getLastKnownLocation(context);
        // Without either permission nothing is registered, and only the cached fix remains.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // A minimum time and distance of 0 ask for every update; the listener removes itself
            // after the first one anyway.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
            // A timer from an earlier call is cancelled, so only one timeout per provider is live
            // and the two-minute window restarts.
            if (gpsTimer != null) {
                gpsTimer.cancel();
            }
            // The interval equals the total, so onTick does no work and only onFinish matters.
            gpsTimer = new CountDownTimer(TIMEOUT_MS, TIMEOUT_MS) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    locationManager.removeUpdates(gpsListener);
                    // Cleared so that the next call has nothing stale to cancel.
                    gpsTimer = null;
                }
            };
            gpsTimer.start();
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
            // Same restart rule as for gpsTimer, applied to the network request.
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(TIMEOUT_MS, TIMEOUT_MS) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    locationManager.removeUpdates(networkListener);
                    timer = null;
                }
            };
            timer.start();
        }
    }
}
