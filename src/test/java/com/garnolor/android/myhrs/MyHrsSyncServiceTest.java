/*
 * Checks the MyHRS sync on Robolectric from login to stored rows. StandInServer is started and
 * given Cognito settings, and the service's account manager logs in. The JobScheduler is then
 * searched for a pending job aimed at MyHrsSyncService. The test calls onHandleWork itself with
 * the sync action and reads the stored favourites and reservations back through the content
 * resolver. A class-level setup first clears static state held by LocalBroadcastManager and
 * JobIntentService, and it has to run before any test here touches them.
 */
package com.garnolor.android.myhrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnolor.android.common.myhrs.MyHrsContentProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DevOptionsPreferences;
import unnamed.StandInServer;

/**
 * A login queues the MyHRS sync; the sync service then stores the account's favourites and
 * reservations from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHrsSyncServiceTest {

    /**
     * LocalBroadcastManager keeps one static instance, bound to the Application of the first test
     * that used it; forgotten here, this test's Application gets its own.
     */
    @BeforeClass
    public static void forgetEarlierBroadcastManager() throws Exception {
        // setAccessible is required because the field is private; a static field is written with
        // null as the target object.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // JobIntentService keeps its work enqueuers, with the Application they were made for, the same way.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
    }

    @Test
    public void loginSyncsFavouritesAndReservations() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        try {
            StandInServer.initCognito(app, DevOptionsPreferences.init(app));
            MyHrsSyncService service = Robolectric.buildService(MyHrsSyncService.class).create().get();

            // The app's session manager logs in, as the login screen does.
            service.myHrsAccountManager.login("anna@example.com", "secret1");
            // Idling the main looper runs whatever the login posted there, so the sync job is
            // already scheduled when the scheduler is inspected.
            shadowOf(Looper.getMainLooper()).idle();

            JobScheduler scheduler = app.getSystemService(JobScheduler.class);
            // The flag is ORed over every pending job: other jobs may be queued too, and the test
            // only needs one whose service class is MyHrsSyncService.
            boolean queued = false;
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                queued |= job.getService().getClassName().equals(MyHrsSyncService.class.getName());
            }
            assertTrue("the login queues the sync", queued);

            // The test calls this directly rather than waiting for the scheduler to run the job,
            // so the sync completes on this thread before the provider is queried.
            service.onHandleWork(new Intent("com.garnolor.android.intent.action.SYNC_MY_HRS"));

            // The query sorts by hotel_key, so the row order is fixed and comparing with an
            // ordered list is meaningful.
            assertEquals(List.of("1001", "3001"), column(app, MyHrsContentProvider.FAVORITES_URI, "hotel_key"));
            // Reservations are checked only for containment, so further process keys may also be
            // present.
            assertTrue(column(app, MyHrsContentProvider.RESERVATIONS_URI, "process_key").contains("R100001"));
        } finally {
            // Stopping the server in finally keeps it from outliving a failed assertion.
            StandInServer.stop(app);
        }
    }

    private static List<String> column(Context context, android.net.Uri uri, String name) {
        List<String> values = new ArrayList<>();
        // The projection holds only the requested column, which is why index 0 is read; the same
        // column is the sort order. try-with-resources closes the cursor even if a read throws.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {name}, null, null, name)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

}
