/*
 * Gets a device location in two ways: start connects a LocationHelper and waits for a callback
 * under a timeout, while load reports the helper's last known location at once. Both report error
 * 1 when locationSource says location is off, and both create the helper only when none exists.
 * Results go out through deliverLocation or deliverError. release detaches and disconnects the
 * helper and cancels any pending timeout.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TimeoutAwareLoader extends LocationProvider3 {
    /**
     * 120000 ms, which is two minutes.
     */
    private static final long LOCATION_TIMEOUT = 120000;

    public LocationSource locationSource;

    public LocationHelper locationHelper;

    /**
     * Bound to the main looper, so the timeout runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timeoutRunnable;

    public TimeoutAwareLoader(Context context, LocationSource locationSource) {
        super(context);
        this.locationSource = locationSource;
    }

    @Override
    public void release() {
        super.release();

        if (locationHelper != null) {
            locationHelper.setListener(null);
            locationHelper.disconnect();
        }

        // remove pending timeout
        if (this.handler != null) {
            this.handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void start() {
        if (!locationSource.isLocationEnabled(context)) {
            deliverError(1);
            return;
        }

        if (locationHelper == null) {
            locationHelper = new LocationHelper(context);
        }

        timeoutRunnable = this::onTimeout;

        LocationHelper.LocationListener locationListener = new LocationHelper.LocationListener() {
            @Override
            public void onLocationFound(GeoPoint geoLocation) {
                // found one - stop trying
                TimeoutAwareLoader.this.handler.removeCallbacks(timeoutRunnable);
                deliverLocation(geoLocation);
            }

            @Override
            public void onLocationFailed() {
                TimeoutAwareLoader.this.handler.removeCallbacks(timeoutRunnable);
                deliverError(1);
            }
        };

        // The timeout is posted before connect so that a callback arriving during connect can
        // still cancel it.
        handler.postDelayed(timeoutRunnable, LOCATION_TIMEOUT);
        locationHelper.setListener(locationListener);
        locationHelper.connect();
    }

    private void onTimeout() {
        // A timeout reports error 2, then release detaches the listener and disconnects the
        // helper.
        deliverError(2);
        release();
    }

    @Override
    public void load() {
        if (!locationSource.isLocationEnabled(context)) {
            deliverError(1);
            return;
        }

        if (locationHelper == null) {
            locationHelper = new LocationHelper(context);
        }

        final GeoPoint lastLocation = locationHelper.getLastLocation();
        // With no cached location this gives error 3. A stale one goes to handleStaleLocation
        // instead of being delivered.
        if (lastLocation == null) {
            deliverError(3);
            return;
        }

        if (LocationProvider3.isStale(lastLocation)) {
            handleStaleLocation(lastLocation);
        } else {
            deliverLocation(lastLocation);
        }
    }
}
