/*
 * Job scheduler service that recomputes the device's nearest geofences. onStartJob fetches the SDK
 * context, runs computeNearestGeofences through recalculateNearest, and then calls jobFinished
 * without asking for a reschedule. If the context is missing, the job finishes at once.
 */
package com.ad4screen.sdk.jobs;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;

/* ------------------------------------------------ */
/* --- Computes nearest set of geofences        --- */
/* ------------------------------------------------ */
/**
 * This class calculates the nearest geofences of the device.
 *
 * @hide
 */
@TargetApi(26)
public class GeofenceSetNearestJobService extends JobService
{
    public static final String TAG = GeofenceSetNearestJobService.class.getSimpleName();

    public A4SService.A4SContext a4sContext;

    @Override
    public boolean onStartJob(final JobParameters params)
    {
        Log.debug(TAG + "|started");

        a4sContext = A4SService.getA4SContext();

        if (null == a4sContext)
        {
            Log.warn(TAG + "|A4SContext is null. Cancelling job");

            jobFinished(params, false);
            // Returning false says no work is still running; the job has already been marked
            // finished.
            return false;
        }

        recalculateNearest();

        Log.debug(TAG + "|finishing");

        jobFinished(params, false);

        // The work ran synchronously and jobFinished has already been called before this returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        Log.debug(TAG + "|stopped");

        // Returning true asks the system to reschedule the job if it is stopped before finishing.
        return true;
    }

    public final void recalculateNearest()
    {
        try
        {
            a4sContext.getGeofenceManager().computeNearestGeofences(true, false);
        }
        catch (Exception e)
        {
            Log.error(TAG + "|" + e.getMessage());
        }
    }
}
