/*
 * Stand-in for the Accengage SDK's A4SService and its A4SContext (not served by any registry):
 * only the members this app calls. The context exists once A4S.get(Context) has run; its handlers
 * keep the last value they were given and log it, and post() runs tasks on the main looper.
 */
package com.ad4screen.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ad4screen.sdk.service.modules.push.PushProvider;

public class A4SService extends Service {

    private static volatile a context;

    static synchronized void start(Context appContext) {
        if (context == null) {
            context = new a(appContext);
        }
    }

    /** The running SDK context, or null before A4S.get(Context) has run. */
    public static a getA4SContext() {
        return context;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class A4SContext {
        private final Context context;
        private final PushProvider pushProvider = new PushProvider();
        private final GeofenceManager geofenceManager = new GeofenceManager();
        private final LocationHandler locationHandler = new LocationHandler();
        private final GeofenceMessageHandler geofenceMessageHandler = new GeofenceMessageHandler();
        private final Handler handler = new Handler(Looper.getMainLooper());

        A4SContext(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public PushProvider getPushProvider() {
            return pushProvider;
        }

        public GeofenceManager getGeofenceManager() {
            return geofenceManager;
        }

        public LocationHandler getLocationHandler() {
            return locationHandler;
        }

        public GeofenceMessageHandler getGeofenceMessageHandler() {
            return geofenceMessageHandler;
        }

        public void post(Runnable task) {
            handler.post(task);
        }
    }

    /**
     * The shrunk name under which AlarmJobService and GeofenceMessageJobService use the context,
     * with the shrunk member names they call. Mend those files to A4SContext and drop this class.
     */
    public static final class a extends A4SContext {
        a(Context context) {
            super(context);
        }

        /** = getGeofenceManager() */
        public GeofenceManager f() {
            return getGeofenceManager();
        }

        /** = getLocationHandler() */
        public LocationHandler h() {
            return getLocationHandler();
        }

        /** = getContext() */
        public Context i() {
            return getContext();
        }

        /** = getGeofenceMessageHandler() */
        public GeofenceMessageHandler j() {
            return getGeofenceMessageHandler();
        }
    }

    public static class GeofenceManager {
        private int computations;

        public synchronized void computeNearestGeofences(boolean force, boolean fromLocationUpdate) {
            computations++;
            Log.debug("GeofenceManager|computeNearestGeofences force=" + force + " fromLocationUpdate=" + fromLocationUpdate);
        }

        /** Shrunk name used by GeofenceMessageJobService: = computeNearestGeofences. */
        public void a(boolean force, boolean fromLocationUpdate) {
            computeNearestGeofences(force, fromLocationUpdate);
        }

        public synchronized int getComputationCount() {
            return computations;
        }
    }

    public static class LocationHandler {
        private Location lastLocation;

        public synchronized void handleLocation(Location location) {
            lastLocation = location;
            Log.debug("LocationHandler|handleLocation " + location);
        }

        /** Shrunk name used by GeofenceMessageJobService: = handleLocation. */
        public void a(Location location) {
            handleLocation(location);
        }

        public synchronized Location getLastLocation() {
            return lastLocation;
        }
    }

    public static class GeofenceMessageHandler {
        private Bundle lastMessage;

        public synchronized void handleGeofenceMessage(Bundle extras) {
            lastMessage = extras;
            Log.debug("GeofenceMessageHandler|handleGeofenceMessage " + extras);
        }

        /** Shrunk name used by GeofenceMessageJobService: = handleGeofenceMessage. */
        public void a(Bundle extras) {
            handleGeofenceMessage(extras);
        }

        public synchronized Bundle getLastMessage() {
            return lastMessage;
        }
    }
}
