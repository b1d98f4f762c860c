/*
 * Static helper, never instantiated; when first is not null, the result depends on first's equals.
 */
package unnamed;

/**
 * Null-safe equality: two nulls are equal, a null and a non-null are not.
 */
public final class EqualityUtils {

    private EqualityUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
