/*
 * Static helper: orDefault(0, 5) returns 0, because only null falls back.
 */
package unnamed;

/**
 * Null-safe value helpers.
 */
public final class ValueUtils {

    private ValueUtils() {
    }

    /**
     * The value, or the fallback when the value is null.
     */
    public static <T> T orDefault(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
