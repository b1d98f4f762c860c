/*
 * Runs a scheduled job by handing its work to one background thread. onStartJob first fetches the
 * shared SDK context. If that is missing, it finishes the job at once without a reschedule and
 * returns false. Otherwise it queues an AlarmJobTask on the static executor and returns true, so
 * the job stays active off the main thread. onStopJob asks for no retry.
 */
package com.ad4screen.sdk.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.AlarmJobTask;

public class AlarmJobService extends JobService {

    public static final String TAG = AlarmJobService.class.getSimpleName();

    /**
     * Static, so it is shared by every instance of the service; queued tasks run one at a time in
     * submission order, never in parallel.
     */
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    public static String getTag() {
        return AlarmJobService.TAG;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.debug(AlarmJobService.TAG + "|onStartJob");

        // Getting a4s context
        final A4SService.A4SContext a4sContext = A4SService.getA4SContext();
        if (a4sContext == null) {
            Log.error(AlarmJobService.TAG + "|A4SContext is null");
            jobFinished(params, false);
            return false;
        }

        // Run the task on a worker thread
        backgroundExecutor.execute(new AlarmJobTask(this, a4sContext, params));

        // True tells the scheduler the job is still running after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.debug(AlarmJobService.TAG + "|onStopJob");
        // False tells the scheduler not to reschedule a job that was stopped early.
        return false;
    }
}
