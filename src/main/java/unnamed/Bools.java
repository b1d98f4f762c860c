/*
 * Null-safe unboxing: null and Boolean.FALSE both give false.
 */
package unnamed;

/**
 * Reads an optional flag; a missing flag counts as false.
 */
public final class Bools {

    private Bools() {
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }
}
