/*
 * Answers device-dependent switches from the build flags and the device; the only switch here
 * decides whether a map can be shown.
 */
package unnamed;

import android.content.Context;

/**
 * Switches of the reservation screen that depend on the device: whether a map can be shown.
 */
public class FeatureToggles {
    public final Context context;

    public FeatureToggles(Context context) {
        // Only the application context is kept, so no activity is held.
        this.context = context.getApplicationContext();
    }

    /** The China variant shows its Baidu map; otherwise the Google map needs Play services. */
    public boolean isMapEnabled() {
        // isChinaVariant is a compile-time true, so the || short-circuits and the Play services
        // check is never reached in this build.
        return FeatureFlags2.isChinaVariant || StringUtils3.isPlayServicesAvailable(context);
    }
}
