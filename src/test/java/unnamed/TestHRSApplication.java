package unnamed;

import android.content.Context;

import com.garnolor.android.HRSApplication;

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
        try {
            StandInServer.useMemoryKeyStore(base);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
