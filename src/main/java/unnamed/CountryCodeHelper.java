/*
 * Normalizes country codes by scanning every ISO country the platform knows, so each call costs
 * one pass over that list.
 */
package unnamed;

import java.util.Locale;

/**
 * Turns a country given as ISO3 code (the form the hotel models carry) into the country code used
 * in the corporate configuration lists.
 */
public final class CountryCodeHelper {

    private CountryCodeHelper() {
    }

    /**
     * @param country an ISO3 (or ISO2) country code, may be null
     * @param iso3 true to get the ISO3 code, false for the two-letter ISO code
     * @return the code in upper case, or the given value unchanged when it is no known country
     */
    public static String toCountryCode(final String country, final boolean iso3) {
        if (country == null) {
            return null;
        }
        for (final String iso2 : Locale.getISOCountries()) {
            final Locale locale = new Locale("", iso2);
            // Matches either form ignoring case, e.g. "deu" or "de" both reach Germany and give
            // "DEU" with iso3 true or "DE" with false.
            if (iso2.equalsIgnoreCase(country) || locale.getISO3Country().equalsIgnoreCase(country)) {
                return iso3 ? locale.getISO3Country() : iso2;
            }
        }
        return country;
    }
}
