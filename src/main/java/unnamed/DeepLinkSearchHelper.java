/*
 * Static helper, never instantiated, for deep link search options; a null deep link counts as not
 * searching around the current location.
 */
package unnamed;

import com.garnolor.android.deeplink.DeepLink;

/**
 * Reads from a deep link how the search it starts is made.
 */
public final class DeepLinkSearchHelper {

    private DeepLinkSearchHelper() {
    }

    /**
     * A deep link searches around the device position when it asks for a current location search.
     */
    public static boolean usesCurrentPosition(DeepLink deepLink) {
        return deepLink != null && deepLink.isCurrentLocationSearch();
    }
}
