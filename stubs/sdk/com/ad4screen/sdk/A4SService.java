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

/**
 * Holds one process-wide A4SContext, made by the first start call and null before it; later calls
 * keep the first. Its geofence manager counts computations, its location and geofence-message
 * handlers keep only the last value, each logging what it gets, and post queues tasks on the main
 * looper.
 */
public class A4SService extends Service {

    private static volatile A4SContext context;

    static synchronized void start(Context appContext) {
        if (context == null) {
            context = new A4SContext(appContext);
        }
    }

    /** The running SDK context, or null before A4S.get(Context) has run. */
    public static A4SContext getA4SContext() {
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

    public static class GeofenceManager {
        private int computations;

        public synchronized void computeNearestGeofences(boolean force, boolean fromLocationUpdate) {
            computations++;
            Log.debug("GeofenceManager|computeNearestGeofences force=" + force + " fromLocationUpdate=" + fromLocationUpdate);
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


        public synchronized Bundle getLastMessage() {
            return lastMessage;
        }
    }
}
