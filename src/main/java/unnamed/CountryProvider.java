/*
 * Answers whether the locale from LocaleProvider2 has a given country. Each named check passes a
 * two-letter upper-case code, taken from a Locale constant or written out, into isCountry, and the
 * provider is asked again on every call rather than cached.
 */
package unnamed;

import java.util.Locale;

/**
 * Tells which country the app's locale belongs to, so the phone number field can preselect its
 * calling code.
 */
public class CountryProvider {

    public final LocaleProvider2 localeProvider;

    public CountryProvider(LocaleProvider2 localeProvider) {
        this.localeProvider = localeProvider;
    }

    public boolean isCountry(String countryCode) {
        // Compares the two-letter country ignoring case, so "de" matches DE; null never matches,
        // and a locale without a country matches none of the checks below.
        return localeProvider.getLocale().getCountry().equalsIgnoreCase(countryCode);
    }

    public boolean isGermany() {
        return isCountry(Locale.GERMANY.getCountry());
    }

    public boolean isChina() {
        return isCountry(Locale.CHINA.getCountry());
    }

    public boolean isNetherlands() {
        return isCountry("NL");
    }

    public boolean isUnitedKingdom() {
        return isCountry(Locale.UK.getCountry());
    }

    public boolean isFinland() {
        return isCountry("FI");
    }

    public boolean isFrance() {
        return isCountry(Locale.FRANCE.getCountry());
    }

    public boolean isItaly() {
        return isCountry(Locale.ITALY.getCountry());
    }

    public boolean isJapan() {
        return isCountry(Locale.JAPAN.getCountry());
    }

    public boolean isKorea() {
        return isCountry(Locale.KOREA.getCountry());
    }

    public boolean isPoland() {
        return isCountry("PL");
    }

    public boolean isPortugal() {
        return isCountry("PT");
    }

    public boolean isRussia() {
        return isCountry("RU");
    }

    public boolean isSpain() {
        return isCountry("ES");
    }

    public boolean isSweden() {
        return isCountry("SE");
    }

    public boolean isTurkey() {
        return isCountry("TR");
    }
}
