/*
 * Reads Firebase Remote Config values after a blocking fetch on the calling thread. Each getter
 * asserts it is off the main thread. fetchRemoteConfig then creates the shared client on first use
 * and waits for a fetch; only if the fetch succeeded does it wait for activation before the value
 * is read. Failures and timeouts are logged, not thrown, so a getter then returns whatever values
 * are active or the bundled defaults.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.garnolor.cn.android.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RemoteConfigManager {
    public static final long defaultCacheExpirationSeconds = TimeUnit.HOURS.toSeconds(6);

    @SuppressLint("StaticFieldLeak")
    public static FirebaseRemoteConfig firebaseRemoteConfig;

    public static boolean getBoolean(String key) {
        ThreadChecks.assertNotMainThread();
        // Blocks up to 10 s for the fetch and up to another 10 s for activation, so a slow network
        // can hold this thread about 20 s.
        fetchAndActivate(10, TimeUnit.SECONDS);
        return firebaseRemoteConfig.getBoolean(key);
    }

    public static String getString(String key) {
        ThreadChecks.assertNotMainThread();
        fetchAndActivate(10, TimeUnit.SECONDS);
        return firebaseRemoteConfig.getString(key);
    }

    public static List<String> getStringList(String key) {
        ThreadChecks.assertNotMainThread();
        fetchAndActivate(10, TimeUnit.SECONDS);
        // Splits on commas and drops whitespace around them, so "a , b,c" becomes [a, b, c];
        // Arrays.asList returns a fixed-size list, so add or remove throws.
        return Arrays.asList(firebaseRemoteConfig.getString(key).split("\\s*,\\s*"));
    }

    public static void forceFetch() {
        // Waits up to 10 minutes per step and skips the main-thread assertion that the getters
        // make.
        fetchRemoteConfig(10, TimeUnit.MINUTES, true);
    }

    /**
     * Every value Remote Config holds, as text by key; blocks like the getters.
     */
    public static Map<String, String> getAllValues() {
        ThreadChecks.assertNotMainThread();
        fetchAndActivate(10, TimeUnit.SECONDS);
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : firebaseRemoteConfig.getAll().entrySet()) {
            values.put(entry.getKey(), entry.getValue().asString());
        }
        return values;
    }

    /**
     * Activation happens inside fetchRemoteConfig; this method and fetchIfStale both lead to the
     * same non-forced fetch.
     */
    public static void fetchAndActivate(long fetchWaitTime, TimeUnit timeUnit) {
        fetchIfStale(fetchWaitTime, timeUnit);
    }

    public static void fetchIfStale(long fetchWaitTime, TimeUnit timeUnit) {
        fetchRemoteConfig(fetchWaitTime, timeUnit, false);
    }

    /**
     * The client, created and configured on first use with the app's defaults (no fetch, so any
     * thread may ask). The minimum fetch interval is 30 s in debug and 6 h otherwise.
     */
    public static synchronized FirebaseRemoteConfig client() {
        if (firebaseRemoteConfig == null) {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalSeconds(FeatureFlags2.debug ? 30 : defaultCacheExpirationSeconds)
                    .build();
            firebaseRemoteConfig.setConfigSettings(configSettings);
            firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        }
        return firebaseRemoteConfig;
    }

    public static void fetchRemoteConfig(long fetchWaitTime, TimeUnit timeUnit, boolean forced) {
        client();

        // Storing the negated start lets one addition give the elapsed time: a start of 1000 ms
        // and an end of 1250 ms give -1000 + 1250 = 250 ms.
        long fetchStart = -System.currentTimeMillis();
        Task<Void> fetchTask;
        if (forced) {
            // fetch(0) uses a zero minimum interval so cached values are not reused; the plain
            // fetch() honours the interval set in client().
            fetchTask = firebaseRemoteConfig.fetch(0);
        } else {
            fetchTask = firebaseRemoteConfig.fetch();
        }

        try {
            Tasks.await(fetchTask, fetchWaitTime, timeUnit);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Logger.error("RemoteConfig", "Exception during fetching of remote config", e);
        }
        long fetchTime = fetchStart + System.currentTimeMillis();
        Exception exception = fetchTask.getException();
        if (exception != null) {
            Logger.error("RemoteConfig", "Exception in fetched remote config", exception);
        }
        // A failed activation is only logged as a warning, and the getters still read the client
        // afterwards.
        if (fetchTask.isSuccessful()) {
            Logger.debug("RemoteConfig",
                    String.format(Locale.getDefault(), "Remote config successfully fetched in %d ms", fetchTime));
            Task<Boolean> activateTask = firebaseRemoteConfig.activate();
            try {
                Tasks.await(activateTask, fetchWaitTime, timeUnit);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                Logger.error("RemoteConfig", "Exception during activation of remote config", e);
            }
            if (!activateTask.isSuccessful()) {
                Logger.warn("RemoteConfig", "Activation of remote config failed");
            }
        } else {
            Logger.info("RemoteConfig", "Unsuccessful fetching of remote config");
        }
    }
}
