/*
 * Runs two background jobs chosen by a string in the job extras. The register action queries
 * today's non-canceled, not-yet-notified reservations and hands their hotel positions to Play
 * Services geofencing. It then always reschedules itself for the next midnight. The preload action
 * fetches hotel images for such reservations from today onward. onCreate sets isRooted and injects
 * callbacksProvider and imagePreloader before onStartJob runs. Scheduling goes through
 * scheduleActionWithDelay, which keeps at most one pending job per action by tagging jobs with the
 * action and replacing the current one.
 */
package com.garnolor.android.common.location.geofencing;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;
import com.garnolor.android.common.location.googleplay.GooglePlayServiceGeofencingCallbacks;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.AppSettings;
import unnamed.ContextTask;
import unnamed.CursorMapper;
import unnamed.DateBuilder;
import unnamed.GeoUtils;
import unnamed.GeofenceTarget;
import unnamed.GeofencingCallbacksProvider;
import unnamed.ImagePreloader;
import unnamed.LocalGeofence;
import unnamed.ComponentProvider;
import unnamed.ReceiverInjector;
import unnamed.IoUtils;
import com.firebase.jobdispatcher.JobParameters;
import unnamed.LocationOverrides;
import unnamed.LocationSettings;
import unnamed.Logger;
import unnamed.RootDetection;
import unnamed.SqlQuery;

public class GeofenceManagerJobService extends JobService {

    private static final String ACTION_PRELOAD_IMAGES = "com.garnolor.preload_images";
    private static final String ACTION_REGISTER_GEOFENCES = "com.garnolor.register_geofences";
    private static final String EXTRA_ACTION = "extra_action";

    /**
     * Injected in onCreate only when the device is not rooted; otherwise it stays null and
     * onStartJob returns before any use.
     */
    public GeofencingCallbacksProvider callbacksProvider;

    public ImagePreloader imagePreloader;

    public boolean isRooted;

    @Override
    public boolean onStartJob(JobParameters job) {

        // All work runs synchronously inside onStartJob, so every path returns false to tell the
        // dispatcher nothing is still running.
        if (isRooted) {
            Logger.debug("FirebaseDispatcher", "Job skipped on start because device rooting detected GeofenceManagerJob");
            return false;
        }

        Bundle extras = job.getExtras();
        String action = null;

        if (extras != null) {
            action = extras.getString(EXTRA_ACTION);
        }

        if (action == null) {
            return false;
        }

        Logger.debug("FirebaseDispatcher", "On job start GeofenceManagerJob - " + action);

        // An unknown action matches no case and the job simply ends.
        switch (action) {
            case ACTION_PRELOAD_IMAGES:
                preloadArrivalImages();
                break;

            case ACTION_REGISTER_GEOFENCES:
                registerGeofences();
                break;
        }

        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        Logger.debug("FirebaseDispatcher", "On job stop GeofenceManagerJob");
        return false;
    }

    /**
     * Computes the seconds left until the next local midnight. For example, at 22:30 the target is
     * 00:00 of the next day, 5,400,000 ms away, which converts to 5400 seconds. The second now()
     * is read slightly later, so the division rounds down.
     */
    public final void rescheduleRegistration() {
        DateBuilder start = DateBuilder.now();
        start.startOfDay();
        start.nextDay();

        scheduleActionWithDelay(this, ACTION_REGISTER_GEOFENCES,
                (int) TimeUnit.SECONDS.convert(start.getTimeInMillis() - DateBuilder.now().getTimeInMillis(), TimeUnit.MILLISECONDS));
    }

    @Override
    public void onCreate() {
        // Computed before super.onCreate and before injection, so a rooted device never receives
        // the injected fields.
        isRooted = RootDetection.getInstance(getBaseContext()).isRooted();
        if (!isRooted) {
            ReceiverInjector.inject(this, ComponentProvider.getComponent());
        }
        super.onCreate();
    }

    public final void registerGeofences() {
        Logger.debug("Geofencing", "Register geofences");

        // When arrival notifications are off or fine location is not granted (0 is
        // PERMISSION_GRANTED), nothing is registered. The daily retry is still scheduled.
        if (!AppSettings.getInstance(getApplicationContext()).arrivalNotificationsEnabled) {
            rescheduleRegistration();
            return;
        }

        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
            rescheduleRegistration();
            return;
        }

        // Builds today's bounds. The query uses strict comparisons, so an arrival stored exactly
        // at either bound millisecond is excluded.
        DateBuilder start = DateBuilder.now();
        start.startOfDay();
        Calendar startTime = start.toCalendar();

        DateBuilder end = DateBuilder.now();
        end.endOfDay();
        Calendar endTime = end.toCalendar();

        Cursor c = null;

        try {
            SqlQuery.Builder query = SqlQuery.builder();
            query.select("process_key", "hotel_longitude", "hotel_latitude", "arrival_date_in_millis");
            // Matches arrivals inside today, whose status is not canceled, and whose pre-check-in
            // flag is 0 or null. group() keeps that OR inside the AND chain.
            c = query.column("arrival_date_in_millis").greaterThan(startTime.getTimeInMillis()).and().column("arrival_date_in_millis")
                    .lessThan(endTime.getTimeInMillis()).and().column("reservation_status").notEqualTo("canceled").and().group(
                            SqlQuery.builder().column("is_notified_pre_checkin").equalTo("0").or().column("is_notified_pre_checkin").isNull()).build()
                    .query(getContentResolver(), MyHrsContentProvider.RESERVATIONS_URI);

            if (c != null && c.moveToFirst()) {
                // Fetched once, before the loop; a null result means the collected list is never
                // handed over.
                GooglePlayServiceGeofencingCallbacks callbacks = callbacksProvider.getCallbacks();
                ArrayList<LocalGeofence> reservations = new ArrayList();

                do {
                    ArrivalRecord record = CursorMapper.map(c, ArrivalRecord.class);

                    String key = record.processKey;

                    LocationSettings hotel = LocationSettings.getInstance(getApplicationContext());
                    // Both coordinates pass through LocationOverrides with the app's
                    // LocationSettings before validation; longitude stays a float while latitude
                    // is widened to double.
                    float longitude = LocationOverrides.resolveLongitude(hotel, record.hotelLongitude);
                    double latitude = LocationOverrides.resolveLatitude(hotel, record.hotelLatitude);

                    // A reservation whose resolved position fails validation gets no geofence and
                    // so can never trigger a notification.
                    if (GeoUtils.isValidLocation(latitude, longitude)) {
                        Calendar arrival = DateBuilder.fromMillis(record.arrivalDateInMillis).toCalendar();
                        // The process key becomes the target's key. GeofenceTriggeredIntentService
                        // treats each triggering geofence's request id as a process key.
                        reservations.add(new GeofenceTarget(key, latitude, longitude, arrival));
                    }
                } while (c.moveToNext());

                // The action set here is the one GeofenceTriggeredIntentService requires before
                // handling an intent.
                Intent intent = new Intent(getApplicationContext(), GeofenceTriggeredIntentService.class);
                intent.setAction("com.garnolor.trigger_geofence");
                intent.putExtra("com.garnolor.extra.bool.is_geofence", true);

                if (callbacks != null) {
                    callbacks.addGeofences(reservations, intent);
                }
            }
        } finally {
            // Runs even if the query throws, so the cursor is closed and the next-midnight
            // registration is always scheduled.
            IoUtils.closeQuietly(c);
            rescheduleRegistration();
        }
    }

    public final void preloadArrivalImages() {
        Logger.debug("Geofencing", "Preload images for arrival notifications");

        // Only a lower bound is applied here, so images for future arrivals are preloaded as well
        // as today's.
        DateBuilder start = DateBuilder.now();
        start.startOfDay();
        Calendar startTime = start.toCalendar();

        Cursor c = null;

        try {
            SqlQuery.Builder query = SqlQuery.builder();
            query.select("main_media_url");
            c = query.column("arrival_date_in_millis").greaterThan(startTime.getTimeInMillis()).and().column("reservation_status")
                    .notEqualTo("canceled").and().group(
                            SqlQuery.builder().column("is_notified_pre_checkin").equalTo("0").or().column("is_notified_pre_checkin").isNull()).build()
                    .query(getContentResolver(), MyHrsContentProvider.RESERVATIONS_URI);

            if (c.moveToFirst()) {
                do {
                    // getColumnIndexOrThrow throws if the query result lacks the column; null URLs
                    // are skipped.
                    String url = c.getString(c.getColumnIndexOrThrow("main_media_url"));

                    if (url != null) {
                        imagePreloader.preload(url);
                    }
                } while (c.moveToNext());
            }
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    public static void schedulePreloadImages(Context context) {
        scheduleActionWithDelay(context, ACTION_PRELOAD_IMAGES, 0);
    }

    public static void scheduleRegisterGeofences(Context context) {
        scheduleAction(context, ACTION_REGISTER_GEOFENCES);
    }

    public static void scheduleAction(Context context, String action) {
        scheduleActionWithDelay(context, action, 0);
    }

    public static void scheduleActionWithDelay(Context context, String action, int delay) {
        // Negative delays are clamped to zero, giving an immediate window.
        if (delay < 0) {
            delay = 0;
        }

        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Bundle extras = new Bundle();
        extras.putString(EXTRA_ACTION, action);

        Job.Builder jobBuilder = dispatcher.newJobBuilder();
        jobBuilder.setConstraints(new int[]{2});
        jobBuilder.setService(GeofenceManagerJobService.class);
        // The per-action tag together with replace-current means a new register request replaces a
        // pending register job but leaves a pending preload job alone.
        jobBuilder.setTag("GeofenceManagerJob" + action);
        jobBuilder.setReplaceCurrent(true);
        jobBuilder.setExtras(extras);
        // The execution window spans delay to delay+1 seconds after scheduling.
        jobBuilder.setTrigger(Trigger.executionWindow(delay, delay + 1));

        dispatcher.mustSchedule(jobBuilder.build());
        Logger.debug("FirebaseDispatcher", "On job scheduled GeofenceManagerJob - " + action + " delay: " + delay);
    }

    /**
     * CursorMapper fills these fields by the annotated column names, which must match the columns
     * selected in registerGeofences.
     */
    public static class ArrivalRecord {

        @CursorMapper.Column("process_key")
        public String processKey;

        @CursorMapper.Column("hotel_longitude")
        public float hotelLongitude;

        @CursorMapper.Column("hotel_latitude")
        public float hotelLatitude;

        @CursorMapper.Column("arrival_date_in_millis")
        public long arrivalDateInMillis;

    }

    /**
     * Schedules both actions immediately, using the application context.
     */
    public static class RescheduleCallback implements ContextTask {
        @Override
        public void run(Context context) {
            GeofenceManagerJobService.schedulePreloadImages(context.getApplicationContext());
            GeofenceManagerJobService.scheduleRegisterGeofences(context.getApplicationContext());
        }
    }

}
