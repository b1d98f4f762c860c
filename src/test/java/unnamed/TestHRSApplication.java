/*
 * Each time Robolectric creates the application for a test, the override first attaches the app's
 * own base context. It then clears the process-wide static state that would otherwise survive from
 * the previous test, and installs the in-memory key store. If the key store cannot be set up, the
 * application does not start.
 */
package unnamed;

import android.content.Context;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnolor.android.HRSApplication;

import java.util.Map;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the tests' host starts it (robolectric.properties): Robolectric has no AndroidKeyStore,
 * so the in-memory key store stands in from the process start, as the device's does.
 */
public class TestHRSApplication extends HRSApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Each test starts the app anew with a new clock; the click limiter's last run (static) starts anew too, as in a new process.
        LastRunTracker.lastRun = 0;
        // So do the local broadcasts and JobIntentService's work queues, which hold the app that first used them (static).
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // The work-enqueuer map is a final field, so it is emptied in place rather than set to
        // null the way the broadcast manager's instance is.
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
        try {
            StandInServer.useMemoryKeyStore(base);
        } catch (Exception e) {
            // attachBaseContext declares no checked exceptions, so a failed key-store swap is
            // rethrown unchecked and the app does not start.
            throw new IllegalStateException(e);
        }
    }
}
