/*
 * Stand-in for Firebase JobDispatcher's GooglePlayDriver (firebase-jobdispatcher, not served by
 * any registry), which hands jobs to Google Play services. This one schedules over Android's
 * AlarmManager: an alarm in the job's execution window starts the job's service with the job's
 * extras (the JobService stand-in then runs onStartJob). One alarm per tag: a job replaces the
 * pending one of its tag. Constraints are not waited for.
 */
package com.firebase.jobdispatcher;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public final class GooglePlayDriver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    void schedule(Job job) {
        Intent intent = new Intent(context, job.service);
        intent.setAction(job.tag);
        if (job.extras != null) {
            intent.putExtras(job.extras);
        }
        PendingIntent operation = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        long start = SystemClock.elapsedRealtime() + job.trigger.windowStart * 1000L;
        long length = (job.trigger.windowEnd - job.trigger.windowStart) * 1000L;
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .setWindow(AlarmManager.ELAPSED_REALTIME_WAKEUP, start, length, operation);
    }
}
