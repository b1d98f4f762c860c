/*
 * Builds locale strings from a LocaleProvider's language tag and the SIM country. getFullLocale
 * passes an empty language code, the SIM country and the language tag to StringHelper.join.
 * getSimCountry returns a three-letter value as it is and converts any other non-empty value to an
 * ISO3 code.
 */
package unnamed;

import android.telephony.TelephonyManager;

import java.util.Locale;

public class CountryCodeProvider {

    public final TelephonyManager telephonyManager;
    public final LocaleProvider localeProvider;

    public CountryCodeProvider(TelephonyManager telephonyManager,
                               LocaleProvider localeProvider) {
        this.telephonyManager = telephonyManager;
        this.localeProvider = localeProvider;
    }

    public String getFullLocale() {
        String languageCode = "";
        String languageCountryCode = getLanguageTag();
        String countryCode = getSimCountry();
        return StringHelper.join(languageCode, countryCode, languageCountryCode);
    }

    public String getLanguageTag() {
        return localeProvider.getLanguageTag();
    }

    public String getSimCountry() {
        String countryIsoName = telephonyManager.getSimCountryIso(); // e.g. CN or CHN
        if (!StringHelper.isEmpty(countryIsoName)) {
            // Example: "CN" is wrapped in a Locale with an empty language and converted, while a
            // three-letter value skips conversion.
            if (countryIsoName.length() != 3) {
                Locale locale = new Locale("", countryIsoName); // Create the Locale
                countryIsoName = CountryCodeConverter.getIso3Country(locale); // Extract ISO country code from Locale
            }
        }
        // A null from the TelephonyManager or the converter comes back as an empty string.
        return countryIsoName != null ? countryIsoName : "";
    }
}
