/*
 * Answers whether location may be used by checking at runtime that either the fine or the coarse
 * location permission is granted. isAvailable adds no test of its own, so both methods always give
 * the same answer.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app may use the device location: the fine or coarse location permission is granted.
 */
public class ProviderAvailability {
    private final Context context;

    public ProviderAvailability(Context context) {
        // Holds the application context rather than the given one, so an activity passed in is not
        // kept alive by this object.
        this.context = context.getApplicationContext();
    }

    public boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isAvailable() {
        return isPermissionGranted();
    }
}
