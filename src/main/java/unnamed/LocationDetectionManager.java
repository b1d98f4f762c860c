package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Finds the device position from the last fix the location providers know. A one-shot created
 * while location cannot be used is an InactiveOneShot, which the caller replaces later.
 */
public class LocationDetectionManager {

    /** A fix older than this is reported as needing a refresh. */
    private static final long MAX_FIX_AGE_MILLIS = 10 * 60 * 1000;

    private final Context context;
    private final LocationManager locationManager;
    private Location lastLocation;

    public LocationDetectionManager(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationEnabled() {
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Reads the newest last known fix of the providers again.
     */
    @SuppressLint("MissingPermission")
    public void refresh() {
        if (locationManager == null || !hasPermission()) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                lastLocation = location;
            }
        }
    }

    /**
     * With activeOnly set, no one-shot is made while location is off or not permitted; an inactive
     * one is returned instead.
     */
    public LocationOneShot createOneShot(boolean activeOnly) {
        if (activeOnly && (!hasPermission() || !isLocationEnabled())) {
            return new InactiveOneShot();
        }
        return new ProviderOneShot();
    }

    /**
     * Stands for a detection that cannot run now; it reports nothing.
     */
    public static class InactiveOneShot implements LocationOneShot {
        @Override
        public void setListener(LocationOneShotListener listener) {
        }

        @Override
        public void start() {
        }

        @Override
        public void retry() {
        }

        @Override
        public void cancel() {
        }
    }

    private class ProviderOneShot implements LocationOneShot {
        private LocationOneShotListener listener;
        private boolean cancelled;

        @Override
        public void setListener(LocationOneShotListener listener) {
            this.listener = listener;
        }

        @Override
        public void start() {
            cancelled = false;
            detect();
        }

        @Override
        public void retry() {
            start();
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        private void detect() {
            if (cancelled || listener == null) {
                return;
            }
            if (!isLocationEnabled()) {
                listener.onLocationDetectionNotPossible(1);
                return;
            }
            if (!hasPermission()) {
                listener.onLocationDetectionNotPossible(2);
                return;
            }
            refresh();
            if (lastLocation == null) {
                listener.onLocationDetectionNotPossible(3);
                return;
            }
            GeoLocation geoLocation = new GeoLocation((float) lastLocation.getLatitude(), (float) lastLocation.getLongitude());
            long age = System.currentTimeMillis() - lastLocation.getTime();
            if (age > MAX_FIX_AGE_MILLIS) {
                listener.onLocationNeedsRefresh(geoLocation);
            } else {
                listener.onLocationReceived(geoLocation);
            }
        }
    }
}
