/*
 * Two static null-tolerant emptiness tests. isBlank trims first, so "  " is blank but not empty.
 */
package unnamed;

/**
 * Null-safe checks of strings.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * True for null, empty and whitespace-only strings.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
