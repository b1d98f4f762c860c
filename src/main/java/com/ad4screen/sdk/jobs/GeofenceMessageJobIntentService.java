/*
 * Processes a geofence transition delivered in an intent. onHandleWork takes the
 * "geofenceMessageExtras" bundle, reads its geofence payload, and rebuilds a Location from the
 * "triggeringLocation" JSON string. That location is stored in LocationStore, used by
 * handleGeofences to update the stored geofences named in the bundle, then passed to the location
 * handler, and the whole bundle goes to the geofence message handler. handleGeofences reads
 * a4sContext, which onHandleWork sets first. Exiting the special "LIMIT" geofence triggers a
 * recomputation of the nearest geofences.
 */
package com.ad4screen.sdk.jobs;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.plugins.model.Geofence;
import com.ad4screen.sdk.provider.A4SGeofenceResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateProvider;
import unnamed.GeofenceUtils;
import unnamed.LocationStore;

/* ------------------------------------------------ */
/* --- Message based geofence to sync/handle    --- */
/* ------------------------------------------------ */
/**
 * GeofenceMessageJobIntentService class
 * Handle message based geofences from an intent
 *
 * @hide
 */
public class GeofenceMessageJobIntentService extends JobIntentService
{
    public static final String TAG = GeofenceMessageJobIntentService.class.getSimpleName();

    /**
     * Reassigned on each onHandleWork call; handleGeofences dereferences it when ids are present,
     * so it throws NullPointerException if called while this is still null.
     */
    public A4SService.A4SContext a4sContext;

    public static void enqueue(Context context, Intent work)
    {
        // Job id 2907 must stay distinct from the ids of the other JobIntentService classes, such
        // as 2906 for alarms.
        enqueueWork(context, GeofenceMessageJobIntentService.class, 2907, work);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.debug(TAG + "|onCreate JobIntent");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.debug(TAG + "|onDestroy JobIntent");
    }

    /**
     * Processing the work in the JobIntentService
     *
     * @param intent the intent to handle
     */
    @Override
    public void onHandleWork(Intent intent)
    {
        a4sContext = A4SService.getA4SContext();

        if(null == a4sContext)
        {
            Log.error(TAG + "|A4SContext is null. Cancelling job");
            return;
        }

        // The outer bundle is dereferenced directly, so the intent is expected to always carry
        // "geofenceMessageExtras".
        Bundle geofenceMessageExtras = intent.getBundleExtra("geofenceMessageExtras");
        Bundle geofenceExtras = geofenceMessageExtras.getBundle("com.ad4screen.sdk.extra.GEOFENCE_PAYLOAD");

        // No geofence payload in the extras, quit
        if(null == geofenceExtras)
        {
            Log.warn(TAG + "|Geofence bundle is null. Cannot process geofence message");
            Log.debug(TAG + "|finishing");
            return;
        }

        // Check for triggering location
        if(geofenceExtras.containsKey("triggeringLocation"))
        {
            // Parse the triggering location
            try
            {
                JSONObject triggeringLocation = new JSONObject(geofenceExtras.getString("triggeringLocation"));

                // "fused" is only the initial provider name, replaced when the JSON has a non-null
                // provider; each other field is set only when present and non-null, so missing
                // fields keep Location's defaults.
                Location triggeringGeofenceLocation = new Location("fused");
                if(!triggeringLocation.isNull("provider"))
                    triggeringGeofenceLocation.setProvider(triggeringLocation.getString("provider"));
                if(!triggeringLocation.isNull("latitude"))
                    triggeringGeofenceLocation.setLatitude(triggeringLocation.getDouble("latitude"));
                if(!triggeringLocation.isNull("longitude"))
                    triggeringGeofenceLocation.setLongitude(triggeringLocation.getDouble("longitude"));
                if(!triggeringLocation.isNull("altitude"))
                    triggeringGeofenceLocation.setAltitude(triggeringLocation.getDouble("altitude"));
                if(!triggeringLocation.isNull("accuracy"))
                    triggeringGeofenceLocation.setAccuracy((float) triggeringLocation.getDouble("accuracy"));
                if(!triggeringLocation.isNull("bearing"))
                    triggeringGeofenceLocation.setBearing((float) triggeringLocation.getDouble("bearing"));
                if(!triggeringLocation.isNull("speed"))
                    triggeringGeofenceLocation.setSpeed((float) triggeringLocation.getDouble("speed"));
                if(!triggeringLocation.isNull("time"))
                    triggeringGeofenceLocation.setTime(triggeringLocation.getLong("time"));

                // Store the triggering location
                LocationStore.getInstance(a4sContext.getContext()).setLocation(triggeringGeofenceLocation);

                // Sync Geofences in DB
                handleGeofences(geofenceMessageExtras, triggeringGeofenceLocation);

                // Forward the location and the geofence message
                a4sContext.getLocationHandler().handleLocation(triggeringGeofenceLocation);
                a4sContext.getGeofenceMessageHandler().handleGeofenceMessage(geofenceMessageExtras);

                Log.debug(TAG + "|Job is done");
            }
            catch(JSONException e)
            {
                // A malformed JSON string or a field of the wrong type (for example a non-numeric
                // latitude) throws before anything is stored or forwarded, so the whole message is
                // dropped.
                Log.error(TAG + "|Error while parsing triggeringLocation information, aborting...");
            }
        }
    }

    /**
     * Synchronize currently monitored geofences with the ones found in the bundle
     *
     * @param extras        The Geofence extras
     * @param deviceGeofenceLocation Location to compute geofence distance
     */
    public final void handleGeofences(Bundle extras, Location deviceGeofenceLocation)
    {
        // A missing "ids" array means no geofence is updated; getInt returns 0 when "transition"
        // is missing.
        String[] ids = extras.getStringArray("ids");
        int transition = extras.getInt("transition");

        if (ids != null)
        {
            // One timestamp is taken for the whole batch, so every geofence updated by this event
            // gets the same detected time.
            Date date = DateProvider.getInstance().getCurrentDate();
            List<Geofence> geofences = new ArrayList<Geofence>(ids.length);

            A4SGeofenceResolver geofenceResolver = new A4SGeofenceResolver(a4sContext.getContext());

            List<String> clientIds = Arrays.asList(ids);

            for (String geofenceClientId : clientIds)
            {
                // Skip special id: LIMIT
                if (geofenceClientId.equals("LIMIT"))
                {
                    continue;
                }

                Log.debug(TAG + "|handleGeofences id=" + geofenceClientId);

                Geofence geofence = geofenceResolver.getGeofenceByClientId(geofenceClientId);

                // If geofence doesn't exist
                if (geofence == null)
                {
                    // Ids not yet in the database are skipped, not created.
                    Log.info(TAG + "|handleGeofences geofence("+geofenceClientId+") is not yet in DB, ignore it");
                    continue;
                }

                double distance = GeofenceUtils.distance(deviceGeofenceLocation, geofence);

                Log.debug(TAG + "|handleGeofences geofence("+geofenceClientId+") distance: " + String.format("%.02f", distance) + ", lat: " +
                        deviceGeofenceLocation.getLatitude() +", long: "+ deviceGeofenceLocation.getLongitude());

                // Each detection adds one to the count (3 becomes 4) and records the device
                // position, distance and time of this event.
                geofence.setDetectedCount(geofence.getDetectedCount() + 1);
                geofence.setDeviceLatitude(deviceGeofenceLocation.getLatitude());
                geofence.setDeviceLongitude(deviceGeofenceLocation.getLongitude());
                geofence.setDistance(distance);
                geofence.setDetectedTime(date);

                // Any transition other than enter or exit leaves lastTransition unchanged but
                // still counts the detection.
                if (transition == Geofence.GEOFENCE_TRANSITION_ENTER)
                {
                    geofence.setLastTransition("enter");
                }
                else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT)
                {
                    geofence.setLastTransition("exit");
                }

                geofences.add(geofence);
            }

            // All matched geofences are written in one batch; the list is empty when no id
            // matched.
            geofenceResolver.updateGeofences(geofences);

            Log.debug(TAG + "|handleGeofences updated geofences: " + geofences.size());

            // if exit LIMIT geofence, trigger a re-sync so to recompute nearest geofences
            if(transition == Geofence.GEOFENCE_TRANSITION_EXIT && clientIds.contains("LIMIT"))
            {
                Log.info(TAG + "|LIMIT geofence has been reached, recalculate nearest geofences");

                a4sContext.getGeofenceManager().computeNearestGeofences(true, false);
            }
        }
    }
}
