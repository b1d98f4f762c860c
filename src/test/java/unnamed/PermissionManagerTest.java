/*
 * Drives PermissionManager with a Robolectric activity through three states for the two location
 * permissions: never asked, refused, granted. wasDeniedPermanently must stay false before any
 * request, turn true once onPermissionsResult reports a denial, and turn false again after the
 * permissions are granted on the application shadow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A location permission counts as permanently denied only after it was asked for and refused. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    private static final String[] LOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    @Test
    public void deniedPermanentlyOnlyAfterARefusedRequest() {
        // setup takes the activity through its lifecycle to the resumed state, so it can serve as
        // the manager's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManager manager = new PermissionManager(activity);

        assertEquals(PackageManager.PERMISSION_DENIED, manager.checkPermissions(LOCATION));
        assertFalse(manager.wasDeniedPermanently(activity, LOCATION));

        // The result codes line up by index with LOCATION, so both permissions are reported as
        // refused.
        manager.onPermissionsResult(LOCATION, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(manager.wasDeniedPermanently(activity, LOCATION));

        // Permissions are granted on the application, and checkPermissions through the activity
        // sees them, so the grant is read at call time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        assertEquals(PackageManager.PERMISSION_GRANTED, manager.checkPermissions(LOCATION));
        assertFalse(manager.wasDeniedPermanently(activity, LOCATION));
    }
}
