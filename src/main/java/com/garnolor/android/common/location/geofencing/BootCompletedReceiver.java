/*
 * After the device finishes booting, schedules the job that registers today's arrival geofences.
 * On a device detected as rooted it returns before dependency injection and before looking at the
 * intent.
 */
package com.garnolor.android.common.location.geofencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ComponentProvider;
import unnamed.ReceiverInjector;
import unnamed.Logger;
import unnamed.RootDetection;

public class BootCompletedReceiver extends BroadcastReceiver {
    public static final String TAG = "BootCompletedReceiver";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (RootDetection.getInstance(context).isRooted()) {
            Logger.debug(TAG, "Broadcast is skipped on start because device rooting detected");
            return;
        }

        // Injection runs for every broadcast that passes the root check, before the action is
        // compared.
        ReceiverInjector.inject(this, context, ComponentProvider.getComponent());

        if (intent != null && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // Passes the application context rather than the receiver's short-lived one to the
            // scheduler.
            GeofenceManagerJobService.scheduleRegisterGeofences(context.getApplicationContext());
        }
    }
}
