/*
 * Holds no state. As the method is written, every pattern, null included, gets -1, so the generic
 * message is always the one chosen.
 */
package unnamed;

/**
 * Maps a custom booking attribute's format pattern to a message specific to that format.
 */
public class CustomAttributeValidator {
    /**
     * Returns the string resource for the pattern's own format message, or -1 when there is none
     * and the generic message applies.
     */
    public int getFormatErrorResId(String formatPattern) {
        return -1;
    }
}
