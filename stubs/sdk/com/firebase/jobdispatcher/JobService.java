/*
 * Stand-in for Firebase JobDispatcher's JobService (firebase-jobdispatcher, not served by any
 * registry): the two callbacks this app overrides. A start of the service (by the alarm that
 * GooglePlayDriver sets) runs onStartJob with the Intent's extras as the job's extras.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class JobService extends Service {

    /** Returns whether work is still going on in the background. */
    public abstract boolean onStartJob(JobParameters job);

    /** Returns whether the job should be retried. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Bundle extras = intent != null ? intent.getExtras() : null;
        boolean more = onStartJob(new JobParameters() {
            @Override
            public Bundle getExtras() {
                return extras;
            }
        });
        // On true the service stays up; onStopJob is never called here, while the library calls it
        // when it stops a running job.
        if (!more) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
