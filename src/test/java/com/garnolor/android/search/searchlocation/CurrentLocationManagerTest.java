/*
 * Exercises CurrentLocationManager built through CurrentLocationManagerFactory, with location
 * permissions granted and GPS enabled on the shadow LocationManager. Each test attaches a headless
 * fragment and asks for the location with a callback that records readings and failures in fields.
 * It then either feeds a GPS reading through the shadow or lets two minutes of looper time pass. A
 * reading must reach onLocationReceived once and cancel the time limit. No reading must call
 * onLocationUnavailable once and add the not-available alert fragment to the activity.
 */
package com.garnolor.android.search.searchlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CurrentLocationManagerFactory;
import unnamed.GeoPoint;
import unnamed.PermissionManager;
import unnamed.ProviderAvailability;
import unnamed.ServiceFactory2;

/**
 * The current-location search: the manager asks the app's location source for a one-shot fix and
 * hands the device position to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentLocationManagerTest {

    private LocationManager locationManager;
    private CurrentLocationManager manager;
    private FragmentActivity activity;
    /**
     * Filled by the callback; JUnit makes a new test instance per test, so the list starts empty
     * and the counter at zero.
     */
    private final List<GeoPoint> received = new ArrayList<>();
    private int unavailable;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so the request is not held up by a permission
        // check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        // Added without a view under a tag; the manager is attached to it, and the error alert
        // later appears in this activity's fragment manager.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "search").commitNow();

        // built as the app's graph builds it: the location source from its factory
        manager = CurrentLocationManagerFactory.newInstance(new PermissionManager(app),
                ServiceFactory2.newInstance(new ProviderAvailability(app), app));
        // Attached before any request, so there is a fragment to show the alert through.
        manager.attachFragment(fragment);
    }

    private void requestLocation() {
        manager.getCurrentLocation(new CurrentLocationManager.LocationCallback() {
            @Override
            public void onLocationUnavailable() {
                unavailable++;
            }

            @Override
            public void onLocationReceived(GeoPoint location) {
                received.add(location);
            }
        });
    }

    @Test
    public void resolvesTheDevicePosition() {
        requestLocation();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.405);
        // Stamped with the current time, like a live reading.
        fix.setTime(System.currentTimeMillis());
        // The shadow delivers the reading to registered listeners; the idle below runs the posted
        // callback.
        shadowOf(locationManager).simulateLocation(fix);
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        // Compared as floats within 1e-4, so 52.52 and 13.405 must survive the conversion into
        // GeoPoint's float coordinates.
        assertEquals(52.52f, received.get(0).getLatitude(), 1e-4f);
        assertEquals(13.405f, received.get(0).getLongitude(), 1e-4f);

        // the fix cancelled the two-minute time limit: no error follows
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        // Three minutes passes the two-minute limit, so a timer still pending would have raised
        // this count to 1.
        assertEquals(0, unavailable);
    }

    @Test
    public void noFixWithinTwoMinutesShowsTheLocationError() {
        requestLocation();

        // Exactly two minutes of looper time triggers the limit, so it fires at 120 s or earlier.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);

        assertEquals(1, unavailable);
        assertTrue(received.isEmpty());
        // The alert is found by its tag in the host activity's fragment manager.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("current_location_not_available_alert"));
    }
}
