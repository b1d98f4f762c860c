/*
 * Static helper that catches the MissingResourceException Locale.getISO3Country throws for
 * countries without a three-letter code; the private constructor stops instantiation.
 */
package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;

public final class CountryCodeConverter {

    private CountryCodeConverter() {
    }

    /**
     * The three-letter country code of the locale, or an empty string when it has none.
     */
    public static String getIso3Country(Locale locale) {
        try {
            return locale.getISO3Country();
        } catch (MissingResourceException e) {
            return "";
        }
    }
}
