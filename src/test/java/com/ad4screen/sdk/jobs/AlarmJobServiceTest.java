/*
 * Starts the SDK, builds job parameters that carry an alarm id, and runs the job service. It then
 * checks that the push provider handled exactly that alarm and that the job reported itself
 * finished.
 */
package com.ad4screen.sdk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.os.PersistableBundle;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.A4SService;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm job hands its alarm to the SDK's push provider on the worker thread, then finishes. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobServiceTest {

    @Test
    public void handsAlarmToPushProviderAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Called to set up the SDK, so that A4SService.getA4SContext has a context to return
        // below.
        A4S.get(app);
        PersistableBundle extras = new PersistableBundle();
        extras.putString("alarmId", "alarm-7");
        JobParameters params = JobParametersBuilder.create(extras, null);
        AlarmJobService service = Robolectric.buildService(AlarmJobService.class).create().get();

        // A return of true tells the system the job continues on another thread.
        assertTrue(service.onStartJob(params));
        CountDownLatch done = new CountDownLatch(1);
        // The latch task is queued after the job's work, so waiting up to ten seconds for it
        // assumes the executor runs tasks in submission order.
        AlarmJobService.backgroundExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertEquals(Collections.singletonList("alarm-7"),
                A4SService.getA4SContext().getPushProvider().getHandledLocalNotifications());
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
