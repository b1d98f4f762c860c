/*
 * Runs once per job. It reads the alarm id from the job's extras, dispatches it, logs, and reports
 * the job finished.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.service.modules.push.PushProvider;

/**
 * The work of AlarmJobService on its worker thread: hands the alarm to the PushProvider (or removes
 * the alarm when there is none), then finishes the job.
 */
public final class AlarmJobTask implements Runnable {

    private final JobService service;

    private final A4SService.A4SContext a4sContext;

    private final JobParameters params;

    public AlarmJobTask(JobService service, A4SService.A4SContext a4sContext, JobParameters params) {
        this.service = service;
        this.a4sContext = a4sContext;
        this.params = params;
    }

    @Override
    public void run() {
        // Without an "alarmId" extra the id is null and is passed on as such.
        String alarmId = params.getExtras().getString("alarmId");
        // instanceof is false for null, so a context without any push provider takes the removal
        // branch.
        if (a4sContext.getPushProvider() instanceof PushProvider) {
            a4sContext.getPushProvider().handleLocalNotification(alarmId);
        } else {
            Log.error("AlarmJobTask|PushProvider is not implemented. Delete Alarm " + alarmId + " from AlarmManager.");
            AlarmScheduler.getInstance(a4sContext).removeAlarm(alarmId);
        }
        Log.debug("AlarmJobTask|AlarmJob is done");
        // Called on every path after the work; false asks JobScheduler not to reschedule this job.
        service.jobFinished(params, false);
    }
}
