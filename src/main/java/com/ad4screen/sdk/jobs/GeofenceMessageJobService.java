/*
 * Processes a geofence event delivered in a job's transient extras. onStartJob reads the payload
 * bundle, rebuilds the triggering Location from its JSON and caches it. It then updates the stored
 * geofences through handleGeofences, and finally passes the location and the extras to the
 * location and geofence message handlers of the shared SDK context. handleGeofences reads the
 * a4sContext field assigned at the top of onStartJob, so it must run after that assignment.
 * Leaving the special LIMIT region also triggers a recomputation of the nearest geofences.
 */
package com.ad4screen.sdk.jobs;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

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

@TargetApi(Build.VERSION_CODES.O)
public class GeofenceMessageJobService extends JobService {

    public static final String TAG = GeofenceMessageJobService.class.getSimpleName();

    /**
     * Current A4SService.A4SContext
     */
    public A4SService.A4SContext a4sContext;

    /**
     * Transient extras are held only in memory and are not persisted with the job.
     */
    public Bundle transientExtras;

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.debug(TAG + "|started");

        // Getting a4s context
        a4sContext = A4SService.getA4SContext();
        if (a4sContext == null) {
            Log.warn(TAG + "|A4SContext is null. Cancelling job");
            jobFinished(params, false);
            return false;
        }

        transientExtras = params.getTransientExtras();

        Bundle geofenceBundle = transientExtras.getBundle("com.ad4screen.sdk.extra.GEOFENCE_PAYLOAD");

        // A missing payload finishes the job without a reschedule. The method still falls through
        // to the end and returns true.
        if (geofenceBundle == null) {
            Log.warn(TAG + "|Geofence bundle is null. Cannot process geofence message");
            Log.debug(TAG + "|finishing");
            jobFinished(params, false);
        }

        // Each Location field is copied only when its key is present and non-null in the JSON, so
        // an absent value keeps the default of the new Location.
        if (geofenceBundle != null && geofenceBundle.containsKey("triggeringLocation")) {
            try {
                // Convert the broadcasted JSON to a Location object
                JSONObject locationJSON = new JSONObject(geofenceBundle.getString("triggeringLocation"));
                // "fused" is only the starting provider and is replaced if the JSON names one.
                Location location = new Location("fused");

                if (!locationJSON.isNull("provider")) {
                    location.setProvider(locationJSON.getString("provider"));
                }
                if (!locationJSON.isNull("latitude")) {
                    location.setLatitude(locationJSON.getDouble("latitude"));
                }
                if (!locationJSON.isNull("longitude")) {
                    location.setLongitude(locationJSON.getDouble("longitude"));
                }
                if (!locationJSON.isNull("altitude")) {
                    location.setAltitude(locationJSON.getDouble("altitude"));
                }
                if (!locationJSON.isNull("accuracy")) {
                    // JSONObject has no float getter, so accuracy, bearing and speed are read as
                    // doubles and narrowed to float.
                    location.setAccuracy((float) locationJSON.getDouble("accuracy"));
                }
                if (!locationJSON.isNull("bearing")) {
                    location.setBearing((float) locationJSON.getDouble("bearing"));
                }
                if (!locationJSON.isNull("speed")) {
                    location.setSpeed((float) locationJSON.getDouble("speed"));
                }
                if (!locationJSON.isNull("time")) {
                    location.setTime(locationJSON.getLong("time"));
                }

                // Keep this 'triggeringLocation' value in cache
                LocationStore.getInstance(a4sContext.getContext()).setLocation(location);

                // Update DB with nearest geofences
                handleGeofences(transientExtras, location);

                // The location is cached and the geofence rows are updated before either handler
                // sees the location.
                a4sContext.getLocationHandler().handleLocation(location);

                a4sContext.getGeofenceMessageHandler().handleGeofenceMessage(transientExtras);

                Log.debug(TAG + "|finishing");
                // Reached only if parsing and all the calls above complete without a
                // JSONException; that exception is logged in the catch below.
                jobFinished(params, false);
            } catch (JSONException e) {
                Log.error(TAG + "|Error while parsing triggeringLocation information, aborting...");
            }
        }

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.debug(TAG + "|stopped");
        // True asks the scheduler to reschedule the job if it is stopped before finishing.
        return true;
    }

    /**
     * Update nearest geofences in DB
     *
     * @param extras   Transient extras of this job
     * @param location Triggering location
     */
    public final void handleGeofences(Bundle extras, Location location) {
        // Without an ids array nothing is updated, and no recomputation is requested.
        final String[] ids = extras.getStringArray("ids");
        final int transition = extras.getInt("transition");

        if (ids != null) {
            // The timestamp is taken once before the loop, so every geofence updated in this call
            // gets the same detection time.
            Date lastUpdate = DateProvider.getInstance().getCurrentDate();

            final List<Geofence> geofences = new ArrayList<Geofence>(ids.length);

            A4SGeofenceResolver r = new A4SGeofenceResolver(a4sContext.getContext());

            // The list view lets the LIMIT check after the loop use contains.
            List<String> geofenceIds = Arrays.asList(ids);

            for (String clientId : geofenceIds) {
                // LIMIT is never looked up in the resolver; it only decides the recomputation
                // after the loop.
                if (!clientId.equals("LIMIT")) {
                    Log.debug(TAG + "|handleGeofences id=" + clientId);
                    Geofence geofence = r.getGeofenceByClientId(clientId);

                    // Geofences may not be registered in DB yet
                    if (geofence == null) {
                        // Ignoring this geofence, as it is not yet registered
                        Log.info(TAG + "|handleGeofences geofence(" + clientId + ") is not yet in DB, ignore it");
                        // Unknown ids are skipped, so they are neither counted nor written back.
                        continue;
                    }

                    double distance = GeofenceUtils.distance(location, geofence);

                    // "%.02f" prints two decimals, e.g. 123.456 as 123.46, using the default
                    // locale's separator.
                    Log.debug(TAG + "|handleGeofences geofence(" + clientId + ") distance: " + String.format("%.02f", distance)
                            + ", lat: " + location.getLatitude() + ", long: " + location.getLongitude());

                    // Update detection values
                    geofence.setDetectedCount(geofence.getDetectedCount() + 1);
                    geofence.setDeviceLatitude(location.getLatitude());
                    geofence.setDeviceLongitude(location.getLongitude());
                    geofence.setDistance(distance);

                    // Update the last detection time of the geofence
                    geofence.setDetectedTime(lastUpdate);

                    // Any other transition code leaves the stored last transition unchanged.
                    if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        geofence.setLastTransition("enter");
                    } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                        geofence.setLastTransition("exit");
                    }

                    geofences.add(geofence);
                }
            }

            // Update the list of geofences in DB
            r.updateGeofences(geofences);

            // Counts only ids found in the database. For example, ids {A, LIMIT, B} with B unknown
            // logs 1.
            Log.debug(TAG + "|handleGeofences updated geofences: " + geofences.size());

            // When the LIMIT geofence is exited, recalculate the list of nearest geofences
            if (transition == Geofence.GEOFENCE_TRANSITION_EXIT && geofenceIds.contains("LIMIT")) {
                // This also runs when no regular geofence was updated, e.g. ids {LIMIT} alone with
                // an exit transition.
                Log.info(TAG + "|LIMIT geofence has been reached, recalculate nearest geofences");
                a4sContext.getGeofenceManager().computeNearestGeofences(true, false);
            }
        }
    }
}
