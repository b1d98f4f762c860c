/*
 * Masks strings with one static call: any non-empty input, even a lone space, comes back as the
 * fixed marker text, so not even its length is kept.
 */
package unnamed;

/**
 * Removes personal data from model fields before they are logged or kept.
 */
public final class PersonalDataCleaner {
    private PersonalDataCleaner() {
    }

    /**
     * Null and "" are returned unchanged; any other value is replaced by a fixed marker, so the
     * original cannot be recovered.
     */
    public static String clean(String value) {
        return value == null || value.length() == 0 ? value : "info removed";
    }
}
