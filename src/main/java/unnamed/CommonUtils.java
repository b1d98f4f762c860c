/*
 * Null-tolerant checks: a null Integer falls back to the default, and a null collection counts as
 * empty.
 */
package unnamed;

import java.util.Collection;

/**
 * Null-safe checks for values, collections and texts.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static int valueOrDefault(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isBlank(String text) {
        // Text made only of whitespace counts as blank, because trim() empties it.
        return text == null || text.trim().isEmpty();
    }
}
