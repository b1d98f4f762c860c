/*
 * Keeps a customer key in memory and persists it under one preference key. It also keeps a
 * separate boolean flag that, once set, stays set. The key moves between memory and storage only
 * through explicit loadCustomerKey and saveCustomerKey calls.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the preinstall customer key and a one-time check flag in shared preferences.
 **/
public final class CustomerKeyStore {
    private static final String PREINSTALL_CUSTOMER_KEY = "preinstallCustomerKey";
    private static final String KEY_CHECK_PREVIOUSLY_ATTEMPTED = "key_only_all_time_once_check";
    public final SharedPreferences preferences;
    /**
     * In-memory copy; changes are lost unless saveCustomerKey runs afterwards.
     */
    public String customerKey = "";

    public CustomerKeyStore(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        preferences = prefs;
    }


    public void loadCustomerKey() {
        String key;
        // An absent entry loads as "", so customerKey is never null after loading.
        key = preferences.getString(PREINSTALL_CUSTOMER_KEY, "");
        Intrinsics.checkNotNull(key);
        customerKey = key;
    }

    public void saveCustomerKey() {
        // apply() writes asynchronously, but the in-memory preferences see the value at once.
        preferences.edit().putString(PREINSTALL_CUSTOMER_KEY, customerKey).apply();
    }

    public final boolean isAllTimeOnceChecked() {
        return preferences.getBoolean(KEY_CHECK_PREVIOUSLY_ATTEMPTED, false);
    }

    public final void markAllTimeOnceChecked() {
        // This class never clears the flag.
        preferences.edit().putBoolean(KEY_CHECK_PREVIOUSLY_ATTEMPTED, true).apply();
    }

    public final String getCustomerKey() {
        return customerKey;
    }

    public final void setCustomerKey(String customerKey) {
        Intrinsics.checkNotNullParameter(customerKey, "<set-?>");
        this.customerKey = customerKey;
    }
}
