/*
 * Static accessors over Locale; getLanguageCode and getLanguageIso3 return the same value, and
 * both throw MissingResourceException for a language without a three-letter code.
 */
package unnamed;

import java.util.Locale;

/**
 * Language and country names of a locale, in the forms the app compares against.
 */
public final class CountryNames {

    private CountryNames() {
    }

    /**
     * The three-letter ISO 639-2 language code, e.g. "kor" for Korean.
     */
    public static String getLanguageCode(Locale locale) {
        return locale.getISO3Language();
    }

    public static String getLanguageIso3(Locale locale) {
        return locale.getISO3Language();
    }

    /**
     * The two-letter ISO 639 language code, e.g. "de".
     */
    public static String getLanguage(Locale locale) {
        return locale.getLanguage();
    }

    /**
     * The name of the locale's country in the default language.
     */
    public static String getDisplayName(Locale locale) {
        // Uses the default display locale, unlike CountryNameHelper, so the result changes with
        // the device language.
        return locale.getDisplayCountry();
    }
}
