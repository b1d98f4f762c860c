/*
 * Looks up a system property by calling the hidden SystemProperties.get through reflection on
 * every call.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties, which the SDK hides).
 */
public class SettingsSource {

    public SettingsSource() {
    }

    /**
     * The value of the property, or null when it is unset or cannot be read.
     */
    public String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            // The one-argument get returns an empty string for an unset property, and here that
            // becomes null.
            return value == null || value.isEmpty() ? null : value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
