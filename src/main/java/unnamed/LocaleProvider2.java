/*
 * Wraps a context to read its current locale on demand.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * Gives the locale the app currently runs in: the first locale of the resources' configuration.
 */
public class LocaleProvider2 {

    private final Context context;

    public LocaleProvider2(Context context) {
        this.context = context;
    }

    public Locale getLocale() {
        // The locale is read on every call, so a configuration change shows up without rebuilding
        // the object.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
