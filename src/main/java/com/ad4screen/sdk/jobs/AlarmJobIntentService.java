/*
 * Handles scheduled local-notification alarms as JobIntentService work. enqueue submits the intent
 * under job id 2906, and onHandleWork posts a task to the SDK context that reads the "alarmId"
 * extra. When the push provider is a PushProvider, that task hands it the alarm id to show the
 * notification; otherwise the alarm is removed from AlarmScheduler.
 */
package com.ad4screen.sdk.jobs;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.service.modules.push.PushProvider;

import unnamed.AlarmScheduler;

public class AlarmJobIntentService extends JobIntentService
{
    public static final String TAG = AlarmJobIntentService.class.getSimpleName();

    public static String getTag()
    {
        return TAG;
    }

    @Override
    public void onHandleWork(final Intent intent)
    {
        final A4SService.A4SContext a4sContext = A4SService.getA4SContext();

        // Without an SDK context nothing can be posted, so the work is dropped and the alarm is
        // neither handled nor removed.
        if(a4sContext == null)
        {
            Log.error(TAG + "|A4SContext is null");
            Log.debug(TAG + "|AlarmJob is aborted");
            return;
        }

        a4sContext.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(a4sContext.getPushProvider() instanceof PushProvider)
                {
                    a4sContext.getPushProvider().handleLocalNotification(intent.getExtras().getString("alarmId"));
                }
                else
                {
                    // The alarm is removed so it stops firing while no PushProvider exists to show
                    // it.
                    Log.error(TAG + "|PushProvider is not implemented. Delete Alarm " + intent.getExtras().getString("alarmId") + " from AlarmManager.");
                    AlarmScheduler.getInstance(a4sContext).removeAlarm(intent.getExtras().getString("alarmId"));
                }

                Log.debug(TAG + "|AlarmJob is done");
            }
        });
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.debug(TAG + "|onCreate JobIntent");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.debug(TAG + "|onDestroy JobIntent");
    }

    public static void enqueue(Context context, Intent work)
    {
        // JobIntentService requires each job id to map to a single service class, which is why
        // this uses 2906 while the geofence message service uses 2907.
        enqueueWork(context, AlarmJobIntentService.class, 2906, work);
    }
}
