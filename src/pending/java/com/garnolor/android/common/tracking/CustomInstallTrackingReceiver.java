/*
 * Receives a broadcast and passes the whole intent to TrackingManager as an install event. If
 * tracking throws, it reports the intent's referrer extra as a warning through warningReporter.
 * Any error while reporting is logged instead of being thrown, so onReceive never lets an
 * exception out of either step.
 */
package com.garnolor.android.common.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnolor.android.common.tracking.gtm.customwarning.Subsystem;

import unnamed.CustomWarningReporter;
import unnamed.Logger;
import unnamed.TrackingManager;

public class CustomInstallTrackingReceiver extends BroadcastReceiver
{
    public CustomWarningReporter warningReporter;

    public final void reportUnhandledReferrer(String referrer)
    {
        try
        {
            warningReporter.report("Unhandled install referrer", "Customer Install Tracking Receiver passed unhadnled install referrer " + referrer, Subsystem.App);
        }
        catch (Exception e)
        {
            Logger.error("TRACKING", "Error in warning upload", e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            TrackingManager.getInstance().track(TrackingConstants.Event.INSTALL, intent);
        }
        catch (Exception e)
        {
            // A null intent is reported with the text "empty" in place of a referrer.
            reportUnhandledReferrer((intent != null) ? intent.getStringExtra("referrer") : "empty");
        }
    }
}
