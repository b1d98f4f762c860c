/*
 * Reads the current resources locale on each call and converts its country for the country-keyed
 * tables.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Gives the locale of the app's resources and its country as the three-letter tag that the
 * country-keyed tables use.
 */
public class LocaleProvider {

    public final Resources resources;

    public LocaleProvider(Resources resources) {
        this.resources = resources;
    }

    public Locale getLocale() {
        // getLocales() needs API 24 or later, and its first entry is the primary locale.
        return resources.getConfiguration().getLocales().get(0);
    }

    public String getLanguageTag() {
        // Despite the method's name, this returns the three-letter country that
        // CountryCodeConverter gives, not a language tag.
        return CountryCodeConverter.getIso3Country(getLocale());
    }
}
