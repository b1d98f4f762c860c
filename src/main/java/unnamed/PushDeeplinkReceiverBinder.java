/*
 * Injects a preference store into a push deep-link receiver by assigning its field directly.
 */
package unnamed;

import com.garnolor.android.deeplink.PushDeeplinkReceiver;

public final class PushDeeplinkReceiverBinder {

    public static void setReceiverDependency(PushDeeplinkReceiver receiver, PreferenceStore3 dependency) {
        receiver.preferencesHelper = dependency;
    }
}
