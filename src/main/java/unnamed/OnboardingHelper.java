/*
 * Stores two onboarding flags in a private preferences file: one is written when the screen
 * appears, the other when the user leaves it. Both are only ever set to true here, and apply()
 * writes them in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the onboarding was shown and whether the user has gone through it.
 */
public final class OnboardingHelper {
    private static final String PREFS_NAME = "onboarding_prefs";
    private static final String KEY_SHOWN = "onboarding_shown";
    private static final String KEY_SEEN = "onboarding_seen";

    private final SharedPreferences preferences;

    public OnboardingHelper(Context context) {
        // Taking the application context keeps this helper from holding a short-lived Activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called when the onboarding screen is displayed.
     */
    public void showOnboarding() {
        preferences.edit().putBoolean(KEY_SHOWN, true).apply();
    }

    /**
     * Called on every way out of the onboarding, so it is not shown again.
     */
    public void markOnboardingSeen() {
        preferences.edit().putBoolean(KEY_SEEN, true).apply();
    }
}
