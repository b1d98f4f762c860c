/*
 * Turns "myhrs.loginchanged" broadcasts into sync work through the SyncManager. A login dispatches
 * a full MyHRS sync, and a logout dispatches the clear action. Dependencies are injected on the
 * first onReceive.
 */
package com.garnolor.android.myhrs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.ComponentProvider;
import unnamed.ReceiverInjector;
import unnamed.SyncManager;

public class MyHrsSyncTriggerBroadcastReceiver extends BroadcastReceiver {

    public static final String EXTRA_LOGGED_IN = "myhrs.loginchanged.extra_loggedin";
    public boolean initialized;

    public SyncManager syncController;

    public static IntentFilter createIntentFilter() {
        return new IntentFilter("myhrs.loginchanged");
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The flag makes injection run once per receiver instance, on its first broadcast.
        if (!initialized) {
            ReceiverInjector.injectWithContext(this, context, ((ComponentProvider.Holder) context.getApplicationContext()).appComponent());
            initialized = true;
        }
        // A missing extra reads as false, so such an intent triggers the clear action.
        if (intent.getBooleanExtra(EXTRA_LOGGED_IN, false)) {
            syncController.dispatch("com.garnolor.android.intent.action.SYNC_MY_HRS");
        } else {
            syncController.dispatch("com.garnolor.android.intent.action.CLEAR_MY_HRS");
        }
    }
}
