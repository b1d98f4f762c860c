/*
 * Saves the "acc_tracking" extra of each received broadcast in preferences.
 * DeepLinkActivity.parseDeepLink later reads that value, removes it, and appends it to the next
 * deep link it opens.
 */
package com.garnolor.android.deeplink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import unnamed.ComponentProvider;
import unnamed.PreferenceStore3;
import unnamed.ReceiverInjector;

public final class PushDeeplinkReceiver extends BroadcastReceiver {

    public PreferenceStore3 preferencesHelper;

    public boolean injected;

    public final PreferenceStore3 getPreferencesHelper() {
        return this.preferencesHelper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String deepLink;

        // Injection happens once per receiver instance, on its first broadcast. Broadcasts without
        // extras are ignored.
        if (!injected) {
            ReceiverInjector.inject(this, context, ((ComponentProvider.Holder) context.getApplicationContext()).getComponent());
            injected = true;
        }

        BaseBundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        deepLink = extras.getString("acc_tracking");
        getPreferencesHelper().putString("acc_tracking", deepLink);
    }
}
