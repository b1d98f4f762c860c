/*
 * Translates between country codes for address forms; each name lookup scans the platform's full
 * country list, and names come in the default locale's language.
 */
package unnamed;

import java.util.Locale;

/**
 * Names countries in the user's language from the ISO3 codes that addresses carry, and maps the
 * country of a suggestion to its ISO3 code.
 */
public class CountrySelectionHelper implements RequestContext {

    public CountrySelectionHelper() {
    }

    /**
     * The display name of the country with this ISO3 code, or the code itself when no country has it.
     */
    public String getCountryName(String iso3Country) {
        for (String iso2 : Locale.getISOCountries()) {
            Locale locale = new Locale("", iso2);
            // A null code never matches here, so it comes back as null.
            if (locale.getISO3Country().equalsIgnoreCase(iso3Country)) {
                return locale.getDisplayCountry();
            }
        }
        return iso3Country;
    }

    /** The ISO3 code of the country named by its ISO2 or ISO3 code; any other id comes back as it is. */
    @Override
    public String mapCountryId(String countryId) {
        return CountryCodeHelper.toCountryCode(countryId, true);
    }
}
