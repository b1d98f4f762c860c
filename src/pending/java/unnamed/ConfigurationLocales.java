package unnamed;

import android.content.res.Configuration;

public final class ConfigurationLocales {
    /**
     * Configuration.getLocales requires API level 24 or higher.
     */
    public static LocaleListCompat toLocaleList(Configuration config) {
        return LocaleListCompat.wrap(config.getLocales());
    }
}
