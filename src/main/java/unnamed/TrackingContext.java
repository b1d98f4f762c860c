/*
 * Holds process-wide string pairs behind a class-level lock; put overwrites an existing key, and
 * getValues returns a copy that callers can read without the lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values that describe the current screen's state, sent along with the next tracking events.
 */
public final class TrackingContext {
    private static final Map<String, String> values = new HashMap<>();

    private TrackingContext() {
    }

    public static synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public static synchronized Map<String, String> getValues() {
        return new HashMap<>(values);
    }
}
