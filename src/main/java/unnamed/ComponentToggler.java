/*
 * Turns one of the app's own components on or off by class through PackageManager. It passes
 * DONT_KILL_APP, so the running app process is not stopped for the change. Both success and
 * failure are only logged at debug level, and any exception is caught, so callers get no signal
 * that the change failed.
 */
package unnamed;

import android.content.ComponentName;
import androidx.work.Logger;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentToggler {
    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> componentClass, boolean enable) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, componentClass.getName()),
                    enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            Logger.get().debug(TAG, String.format("%s %s", componentClass.getName(), enable ? "enabled" : "disabled"));
        } catch (Exception e) {
            Logger.get().debug(TAG, String.format("%s could not be %s", componentClass.getName(), !enable ? "disabled" : "enabled"), e);
        }
    }
}
