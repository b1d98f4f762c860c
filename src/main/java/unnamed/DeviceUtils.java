/*
 * Static checks, never instantiated, that read resources and configuration from the given context;
 * only isTablet accepts null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.garnolor.cn.android.R;

/**
 * Device class checks. The resource-qualified integer device_sw_type is 1 on handsets, 2 and
 * above on tablets.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * A null context counts as not a tablet.
     */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getInteger(R.integer.device_sw_type) >= 2;
    }

    public static boolean isNotHandset(Context context) {
        // Not null-safe; true for any value other than 1, e.g. 2 on a tablet.
        return context.getResources().getInteger(R.integer.device_sw_type) != 1;
    }

    public static boolean isLandscape(Context context) {
        // Reads the current configuration, so the answer follows rotation. Portrait or undefined
        // orientation gives false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
