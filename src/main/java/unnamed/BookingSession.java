/*
 * Process-wide key-value store, created when the class loads. Every single call holds the instance
 * lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The values shared along one booking (from the offer to the reservation). The booking mask
 * clears it once the reservation succeeded, so a later booking starts from an empty session.
 */
public final class BookingSession {
    private static final BookingSession INSTANCE = new BookingSession();

    /**
     * HashMap accepts null values, so get gives null both for a missing key and for a key stored
     * with null. Putting an existing key replaces its value.
     */
    private final Map<String, Object> values = new HashMap<>();

    public static BookingSession getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    /**
     * Removes every key, whichever step stored it.
     */
    public synchronized void clear() {
        values.clear();
    }
}
