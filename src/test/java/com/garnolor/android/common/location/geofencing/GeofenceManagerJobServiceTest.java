/*
 * Inserts two confirmed reservations through MyHrsContentProvider, one arriving today at noon and
 * one seven days later. It then calls BootCompletedReceiver directly. The intent saved in the
 * alarm the receiver schedules is used to build and start GeofenceManagerJobService by hand. The
 * check reads the add-geofences task waiting in the callbacks' queue by reflection and expects
 * exactly one geofence, keyed by today's process key.
 */
package com.garnolor.android.common.location.geofencing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.garnolor.android.common.location.googleplay.GooglePlayServiceGeofencingCallbacks;
import com.garnolor.android.common.myhrs.MyHrsContentProvider;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.location.Geofence;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Queue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After boot, the scheduled geofence job registers a geofence around the hotel of each reservation
 * that arrives today.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceManagerJobServiceTest {

    @Test
    public void bootRegistersGeofenceForTodaysArrival() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location on the application's shadow, so a permission check in the job sees
        // it granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only the hour is set, so minutes and seconds keep their current values; being far from
        // midnight, it stays on today's date.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        ContentValues today = new ContentValues();
        today.put("process_key", "PK-TODAY");
        today.put("hotel_latitude", 52.52f);
        today.put("hotel_longitude", 13.40f);
        today.put("arrival_date_in_millis", noon.getTimeInMillis());
        today.put("reservation_status", "confirmed");
        app.getContentResolver().insert(MyHrsContentProvider.RESERVATIONS_URI, today);
        // Copies every value of the first row, so only the process key and the arrival differ.
        ContentValues nextWeek = new ContentValues(today);
        nextWeek.put("process_key", "PK-LATER");
        // 7 * 86400000 ms is seven days, so this row arrives a week after today's noon.
        nextWeek.put("arrival_date_in_millis", noon.getTimeInMillis() + 7 * 86400000L);
        app.getContentResolver().insert(MyHrsContentProvider.RESERVATIONS_URI, nextWeek);

        // Robolectric's package info lacks the Play services version that the manifest's meta-data
        // names; the geofencing client checks it before it connects.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The package info's metaData can be null, so a Bundle is made before the version is put
        // in.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);

        // Calls the receiver directly rather than sending a broadcast; the alarm it schedules
        // holds the job's intent.
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Takes the alarm the receiver just set and reads the intent saved in its PendingIntent's
        // shadow.
        Intent job = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        GeofenceManagerJobService service = Robolectric.buildService(GeofenceManagerJobService.class, job).create().get();
        // create() alone does not deliver the intent, so onStartCommand is called with flags 0 and
        // start id 1.
        service.onStartCommand(job, 0, 1);

        GooglePlayServiceGeofencingCallbacks callbacks = service.callbacksProvider.getCallbacks();
        // The add task waits in the client's queue until Play services connect.
        Object task = ((Queue<?>) callbacks.taskQueue).peek();
        // geofences is read from the queued task by reflection.
        Field geofencesField = task.getClass().getDeclaredField("geofences");
        geofencesField.setAccessible(true);
        List<?> geofences = (List<?>) geofencesField.get(task);
        // Exactly one geofence, so the reservation a week away was left out.
        assertEquals(1, geofences.size());
        assertEquals("PK-TODAY", ((Geofence) geofences.get(0)).getRequestId());
    }
}
