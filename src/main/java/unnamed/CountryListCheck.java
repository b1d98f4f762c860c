/*
 * Stateless check that splits the list string on every call.
 */
package unnamed;

/**
 * Checks a country code against a list of country codes as the configuration sends it (separated
 * by commas, semicolons or blanks).
 */
public class CountryListCheck {

    public CountryListCheck() {
    }

    /**
     * A missing list or code never matches; codes compare ignoring case.
     */
    public boolean isCountryInList(final String countries, final String countryCode) {
        if (countries == null || countryCode == null) {
            return false;
        }
        // A run of separators counts as one, e.g. "DEU, AUT;CHE" gives three entries, and a code
        // of " aut " matches AUT.
        for (final String entry : countries.split("[,;\\s]+")) {
            if (entry.trim().equalsIgnoreCase(countryCode.trim())) {
                return true;
            }
        }
        return false;
    }
}
