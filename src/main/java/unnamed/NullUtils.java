/*
 * Two static helpers that treat null as missing: one swaps it for a default, and the other counts
 * a null collection as empty.
 */
package unnamed;

import java.util.Collection;

/**
 * Null-safe reads of optional values and lists.
 */
public final class NullUtils {

    private NullUtils() {
    }

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
