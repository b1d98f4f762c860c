/*
 * Scans the platform's country list for three-letter codes and names countries in the default
 * locale's language.
 */
package unnamed;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Turns a country code of an address (ISO 3166 alpha-3, as the server sends it, or alpha-2) into
 * the country's name in the user's language.
 */
public class CountryFormatter {

    @Inject
    public CountryFormatter() {
    }

    /**
     * An unknown code is returned as it is.
     */
    public String formatCountry(String countryIso) {
        // The argument must not be null; any two-letter value goes straight to Locale without
        // checking it is a known country.
        if (countryIso.length() == 2) {
            return new Locale("", countryIso).getDisplayCountry();
        }
        for (String iso2 : Locale.getISOCountries()) {
            Locale locale = new Locale("", iso2);
            if (locale.getISO3Country().equalsIgnoreCase(countryIso)) {
                return locale.getDisplayCountry();
            }
        }
        return countryIso;
    }
}
