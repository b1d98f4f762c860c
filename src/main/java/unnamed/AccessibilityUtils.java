package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("PrivateApi")
public final class AccessibilityUtils {

    /**
     * @return <code>true</code> if not a Monkey (allowed case). Otherwise <code>false</code>
     */
    public static boolean ensureNotMonkey(Context context) {
        // In debug builds a monkey run throws so the call stands out. Otherwise the user sees a
        // toast and the action is refused.
        if (ActivityManager.isUserAMonkey()) {
            if (FeatureFlags2.DEBUG) {
                throw new RuntimeException("Monkeys are not allowed to do this");
            }

            Toast.makeText(context, "ACTION NOT ALLOWED FOR MONKEY", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    // This is hidden API and might throw an Exception at any time
    public static boolean isUiAutomationActive() {
        // Reads the system property through reflection. Any of the caught lookup failures yields
        // false. parseBoolean counts only "true", ignoring case, so an unset property gives false.
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getDeclaredMethod("get", String.class);
            String uiAutomation = (String)get.invoke(null, "debug.uiautomation");
            return Boolean.parseBoolean(uiAutomation);
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            return false;
        }
    }

    /**
     * True when an accessibility service is on, read through the application context; false
     * before the Application has set it.
     */
    public static boolean isAccessibilityEnabled() {
        final Context context = ApplicationContextHolder.applicationContext;
        final AccessibilityManager manager = context == null ? null
                : (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    /**
     * True while UI automation drives the app: the test tooling's extra content descriptions and
     * mock receivers are on only then.
     */
    public static boolean isEnabled() {
        return isUiAutomationActive();
    }
}
