/*
 * Replaces any non-empty string with a fixed marker text; MaskingUtils holds the same logic.
 */
package unnamed;

/**
 * Removes personal data from request and model fields before they are logged or kept.
 */
public final class MaskUtils {
    private MaskUtils() {
    }

    /**
     * Null and "" are returned unchanged; any other value is replaced by a fixed marker, so the
     * original cannot be recovered.
     */
    public static String mask(String value) {
        // A value made only of spaces is also replaced.
        return value == null || value.length() == 0 ? value : "info removed";
    }
}
