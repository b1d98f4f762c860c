/*
 * Looks up a support phone number by upper-casing the string from
 * CountryCodeProvider.getFullLocale and using it as the key in a fixed map that the constructor
 * fills.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PhoneNumberLookup {

    public final Map<String, String> supportNumbers;
    public final CountryCodeProvider countryProvider;

    public PhoneNumberLookup(CountryCodeProvider countryProvider) {
        supportNumbers = new HashMap<>();
        supportNumbers.put("SGP", "+00 555 0001");
        supportNumbers.put("MYS", "+00 555 0002");
        supportNumbers.put("PHL", "+00 555 0003");
        supportNumbers.put("THA", "+00 555 0004");
        supportNumbers.put("VNM", "+00 555 0005");
        supportNumbers.put("IND", "+00 555 0006");
        supportNumbers.put("BRA", "+00 555 0007");

        this.countryProvider = countryProvider;
    }

    public String findNumber() {
        // Locale.US keeps the upper-casing independent of the device locale; for example "sgp"
        // becomes "SGP" and finds the first entry, while a code not in the map gives null.
        return supportNumbers.get(countryProvider.getFullLocale().toUpperCase(Locale.US));
    }

}
