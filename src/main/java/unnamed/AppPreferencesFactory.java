/*
 * Static factory with no instances; create hands back the shared AppPreferences from its
 * getInstance for the given context.
 */
package unnamed;

import android.content.Context;

/**
 * Provides the app-wide AppPreferences to the dependency graph.
 */
public final class AppPreferencesFactory {

    private AppPreferencesFactory() {
    }

    public static AppPreferences create(Context context) {
        return AppPreferences.getInstance(context);
    }
}
