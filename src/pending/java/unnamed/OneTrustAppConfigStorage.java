/*
 * Preference storage bound to a single, fixed store name through its superclass.
 */
package unnamed;

import android.content.Context;

public class OneTrustAppConfigStorage extends PreferenceStorage {

    public OneTrustAppConfigStorage(Context context) {
        super(context, "OT_SDK_APP_CONFIGURATION");
    }

}
