/*
 * Base class for one location detection. Subclasses implement start() and report through the
 * deliver methods, which forward to the listener only while one is set. The shutdown calls are
 * chained, from cancel to release to stop, so overriding stop covers all three.
 */
package unnamed;

import android.content.Context;

/**
 * One location detection: start() looks for a fresh fix, load() takes the last known one; the
 * outcome goes to the listener. cancel() ends the detection and drops the listener.
 */
public abstract class LocationProvider3 {
    /**
     * A fix older than this (ms) is stale and needs a refresh.
     */
    public static final long MAX_LOCATION_AGE = 10 * 60 * 1000L;

    public final Context context;
    public LocationDetectionListener3 listener;

    public LocationProvider3(Context context) {
        this.context = context;
    }

    public static boolean isStale(GeoPoint geoPoint) {
        // Example: a fix taken 600001 ms ago is stale, while one exactly 600000 ms old is not.
        return System.currentTimeMillis() - geoPoint.getTime() > MAX_LOCATION_AGE;
    }

    public void setListener(LocationDetectionListener3 listener) {
        this.listener = listener;
    }

    public abstract void start();

    /**
     * Uses the last known fix; without one of its own a provider looks for a fresh one.
     */
    public void load() {
        // By default a provider has no last known fix of its own, so load() falls back to a fresh
        // detection.
        start();
    }

    public void stop() {
    }

    public void release() {
        stop();
    }

    public void cancel() {
        // Releasing happens before the listener is dropped. Results arriving after cancel() then
        // find a null listener and are ignored by the null checks below.
        release();
        listener = null;
    }

    public void deliverLocation(GeoPoint geoPoint) {
        if (listener != null) {
            listener.onLocationReceived(geoPoint);
        }
    }

    public void handleStaleLocation(GeoPoint geoPoint) {
        if (listener != null) {
            listener.onLocationNeedsRefresh(geoPoint);
        }
    }

    public void deliverError(int reason) {
        if (listener != null) {
            listener.onLocationDetectionNotPossible(reason);
        }
    }
}
