/*
 * Answers language and country questions about the locale that the injected provider returns,
 * reading that locale again on every call so a locale change shows up on the next query. Language
 * checks lowercase the locale's language code under the US locale and compare it exactly against a
 * lowercase code, while the country check ignores case.
 */
package unnamed;

import java.util.Locale;

public class CountryDetector {
    public final LocaleProvider2 localeSource;
    public CountryDetector(final LocaleProvider2 localeSource) {
        this.localeSource = localeSource;
    }

    public String getLanguage2() {
        return localeSource.getLocale().getLanguage().toLowerCase(Locale.US);
    }

    public boolean isGbCountry() {
        return localeSource.getLocale().getCountry().equalsIgnoreCase("gb");
    }

    public boolean isChinese() {
        return isLanguage("zh");
    }

    public boolean isDutch() {
        return isLanguage("nl");
    }

    public boolean isEnglish() {
        return isLanguage("en");
    }

    public boolean isFinnish() {
        return isLanguage("fi");
    }

    public boolean isFrench() {
        return isLanguage("fr");
    }

    public boolean isGerman() {
        return isLanguage("de");
    }

    public boolean isItalian() {
        return isLanguage("it");
    }

    public boolean isJapanese() {
        // Either code counts, so a locale whose language reads "jp" or "ja" is treated as
        // Japanese.
        return isLanguage("jp") || isLanguage("ja");
    }

    public boolean isKorean() {
        return isLanguage("kr") || isLanguage("ko");
    }

    /**
     * Only the locale side is lowercased, so the argument must already be lowercase: passing "EN"
     * never matches.
     */
    public boolean isLanguage(final String language_code) {
        return localeSource.getLocale().getLanguage().toLowerCase(Locale.US).equals(language_code);
    }

    public boolean isPolish() {
        return isLanguage("pl");
    }

    public boolean isPortuguese() {
        return isLanguage("pt");
    }

    public boolean isRussian() {
        return isLanguage("ru");
    }

    public boolean isSpanish() {
        return isLanguage("es");
    }

    public boolean isSwedish() {
        return isLanguage("sv");
    }

    public boolean isTurkish() {
        return isLanguage("tr");
    }
}
