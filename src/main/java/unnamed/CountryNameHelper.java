/*
 * Fixes country names to English whatever the default locale, so lookups by name give the same
 * result on every device.
 */
package unnamed;

import java.util.Locale;

/**
 * Names of countries, as the country lookups by name read them.
 */
public final class CountryNameHelper {

    private CountryNameHelper() {
    }

    /**
     * The English name of the locale's country, e.g. "Germany" for the country DE.
     */
    public static String getName(Locale locale) {
        return locale.getDisplayCountry(Locale.ENGLISH);
    }
}
