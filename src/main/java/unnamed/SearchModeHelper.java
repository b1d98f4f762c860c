/*
 * Static checks that derive the search mode from AppPreferences; the private constructor keeps the
 * class from being instantiated.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Tells which search mode the saved preferences imply.
 */
public final class SearchModeHelper {

    private SearchModeHelper() {
    }

    /**
     * Without a saved sort value, results keep the HRS recommendation order.
     */
    public static boolean isRecommendationMode(final AppPreferences prefs) {
        // TextUtils.isEmpty treats a null sort value and an empty one alike, as unsaved.
        return TextUtils.isEmpty(prefs.getSortValue());
    }

    /**
     * Corporate mode is on when a customer key is saved.
     */
    public static boolean isCorporateModeEnabled(final AppPreferences prefs) {
        return prefs.hasCorporateAccess();
    }
}
