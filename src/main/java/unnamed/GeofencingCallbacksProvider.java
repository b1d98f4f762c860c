/*
 * Builds one geofencing callbacks object lazily and hands the same instance back on every later
 * call.
 */
package unnamed;

import android.content.Context;

import com.garnolor.android.common.location.googleplay.GooglePlayServiceGeofencingCallbacks;

/**
 * Hands out the one Play services geofencing client of the app, created on first use.
 */
public class GeofencingCallbacksProvider {

    private final Context context;

    private GooglePlayServiceGeofencingCallbacks callbacks;

    public GeofencingCallbacksProvider(Context context) {
        // Keeps only the application context, so the long-lived callbacks object does not hold on
        // to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads asking at once cannot create two instances.
     */
    public synchronized GooglePlayServiceGeofencingCallbacks getCallbacks() {
        if (callbacks == null) {
            callbacks = new GooglePlayServiceGeofencingCallbacks(context);
        }
        return callbacks;
    }
}
