/*
 * Writes one value into the OneTrust SDK's internal preferences file at start. It does so only
 * when neither the banner flag nor a banner-shown value is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Prepares the consent state of the OneTrust SDK when the app starts it: as long as the user has
 * never been shown the banner and no data download has decided yet, the banner is marked as due,
 * so the first start asks for consent once. Later starts keep what is stored.
 */
public final class ConsentInitializer {

    private static final String INTERNAL_PREFERENCES = "com.onetrust.otpublisherssdk.Internal.preference";

    private ConsentInitializer() {
    }

    public static void initialize(final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(INTERNAL_PREFERENCES, Context.MODE_PRIVATE);
        // getInt gives -1 when the key is absent, so a fresh install passes this check. A stored
        // OT_BANNER_SHOWN_TO_USER of 0 or 1 skips the write.
        if (!preferences.contains("APP_SHOULD_SHOW_BANNER") && preferences.getInt("OT_BANNER_SHOWN_TO_USER", -1) == -1) {
            preferences.edit().putInt("APP_SHOULD_SHOW_BANNER", 1).apply();
        }
    }
}
