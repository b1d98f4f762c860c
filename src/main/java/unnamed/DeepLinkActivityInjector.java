/*
 * Writes dependencies straight into fields of a DeepLinkActivity, one static method per field.
 * Each method only assigns its argument, with no checks, and a later call overwrites an earlier
 * value.
 */
package unnamed;

import com.garnolor.android.common.cognito.AWSCognitoAfterLoginHelper;
import com.garnolor.android.common.cognito.AWSCognitoHelper;
import com.garnolor.android.common.tracking.newrelic.NewRelicTracker;
import com.garnolor.android.deeplink.DeepLinkActivity;

public final class DeepLinkActivityInjector {
    public static void injectAfterLoginHelper(DeepLinkActivity target, AWSCognitoAfterLoginHelper afterLoginHelper) {
        target.cognitoAfterLoginHelper = afterLoginHelper;
    }

    public static void injectCognitoHelper(DeepLinkActivity target, AWSCognitoHelper cognitoHelper) {
        target.cognitoHelper = cognitoHelper;
    }

    public static void injectNewRelicTracker(DeepLinkActivity target, NewRelicTracker newRelicTracker) {
        target.newRelicTracker = newRelicTracker;
    }

    public static void injectPreferencesHelper(DeepLinkActivity target, PreferenceStore3 preferencesHelper) {
        target.preferencesHelper = preferencesHelper;
    }

    /**
     * The BluetoothHelper argument is stored in the activity's deepLinkNavigator field.
     */
    public static void injectDeepLinkNavigator(DeepLinkActivity target, BluetoothHelper deepLinkTrackingUtils) {
        target.deepLinkNavigator = deepLinkTrackingUtils;
    }
}
