/*
 * Stores one geofence, then sends the job service a message naming it, LIMIT and an unknown id. It
 * checks the stored geofence, the location handler, the message handler and the geofence manager's
 * computation count.
 */
package com.ad4screen.sdk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.plugins.model.Geofence;
import com.ad4screen.sdk.provider.A4SGeofenceResolver;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A geofence message job records the detection on the stored geofence, forwards the triggering
 * location and the message, and on leaving the LIMIT geofence asks for the nearest geofences again.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceMessageJobServiceTest {

    @Test
    public void updatesDetectedGeofenceAndForwardsLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        A4S.get(app);
        A4SGeofenceResolver resolver = new A4SGeofenceResolver(app);
        resolver.updateGeofences(Collections.singletonList(new Geofence("hotel-1", 48.137, 11.575)));
        A4SService.A4SContext a4s = A4SService.getA4SContext();
        // Read before the job runs, so the later check counts only the computations the job
        // causes.
        int computations = a4s.getGeofenceManager().getComputationCount();

        Bundle payload = new Bundle();
        // The triggering location arrives as JSON inside the payload bundle, which is nested under
        // the GEOFENCE_PAYLOAD extra.
        payload.putString("triggeringLocation", "{\"latitude\":48.138,\"longitude\":11.575,\"accuracy\":12.5}");
        Bundle transientExtras = new Bundle();
        transientExtras.putBundle("com.ad4screen.sdk.extra.GEOFENCE_PAYLOAD", payload);
        // Only hotel-1 is stored; LIMIT drives the recomputation asserted below, and unknown has
        // no stored geofence.
        transientExtras.putStringArray("ids", new String[] {"hotel-1", "LIMIT", "unknown"});
        transientExtras.putInt("transition", Geofence.GEOFENCE_TRANSITION_EXIT);
        GeofenceMessageJobService service = Robolectric.buildService(GeofenceMessageJobService.class).create().get();

        assertTrue(service.onStartJob(JobParametersBuilder.create(null, transientExtras)));

        Geofence geofence = resolver.getGeofenceByClientId("hotel-1");
        assertEquals(1, geofence.getDetectedCount());
        assertEquals("exit", geofence.getLastTransition());
        // 0.001 degrees of latitude separates the centre from the triggering location, and at
        // about 111 km per degree that gives 111 m, within a 2 m tolerance.
        assertEquals(111, geofence.getDistance(), 2);
        assertEquals(48.138, a4s.getLocationHandler().getLastLocation().getLatitude(), 1e-9);
        // Bundle does not override equals, so this holds only when the handler kept the very
        // bundle that was passed in.
        assertEquals(transientExtras, a4s.getGeofenceMessageHandler().getLastMessage());
        // Exactly one extra computation, triggered by leaving LIMIT.
        assertEquals(computations + 1, a4s.getGeofenceManager().getComputationCount());
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
