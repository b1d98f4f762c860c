/*
 * Converts the locales of an Android Configuration into an androidx LocaleListCompat wrapper.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.os.LocaleListCompat;

public final class ConfigurationLocales {
    public static LocaleListCompat toLocaleList(Configuration config) {
        return LocaleListCompat.wrap(config.getLocales());
    }
}
