/*
 * Null-safe unboxing: the null check runs before the Boolean is unboxed.
 */
package unnamed;

/**
 * Reads nullable Boolean flags: a null flag counts as false.
 */
public final class BooleanHelper {

    private BooleanHelper() {
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }
}
