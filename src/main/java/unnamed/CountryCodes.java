/*
 * Maps country display names to ISO country codes, filling a static lookup table lazily from the
 * JDK's ISO country list the first time it is needed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CountryCodes {

    public static Map<String, String> countryNameMap;

    public static void initCountryNames() {
        // The table is built once and then reused by later calls.
        if (StringUtils3.isMapEmpty(countryNameMap)) {
            final String[] countries = Locale.getISOCountries();
            countryNameMap = new HashMap<>(countries.length);
            for (String countryCode : countries) {
                final Locale locale = new Locale("", countryCode);
                // Keys and values are lower-cased with Locale.US so lookups ignore case; if two
                // codes share a display name, the later one overwrites the earlier.
                countryNameMap.put(CountryNameHelper.getName(locale).toLowerCase(Locale.US), countryCode.toLowerCase(Locale.US));
            }
        }
    }

    public static String getCountryCode(final String name, final boolean uppercase) {
        if (name == null) {
            return null;
        }
        initCountryNames();
        // An unknown name gives null; uppercase only changes a found code, turning "de" into "DE".
        String result = countryNameMap.get(name.toLowerCase(Locale.US));
        if (result != null && uppercase) {
            result = result.toUpperCase(Locale.US);
        }
        return result;
    }
}
