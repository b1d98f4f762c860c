/*
 * An eagerly created singleton. background() and getBackgroundExecutor() return the same
 * process-wide AsyncTask.THREAD_POOL_EXECUTOR, so work sent here competes with AsyncTasks for its
 * threads.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The app's shared executors: background work runs on the pool that AsyncTask uses.
 */
public final class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public Executor background() {
        return getBackgroundExecutor();
    }

    public Executor getBackgroundExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
