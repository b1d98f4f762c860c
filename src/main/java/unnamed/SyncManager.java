/*
 * Contract for running syncs keyed by an action string and tracking their state. The five abstract
 * methods carry the behaviour. Every default method is an alias that forwards to one of them, so
 * an implementation needs only the five. Overriding just an alias changes only that entry point.
 */
package unnamed;

/**
 * Runs the myHRS syncs (one per sync action) and keeps their state: whether a sync is running and
 * when each action last succeeded.
 */
public interface SyncManager {

    /** Starts the sync for the given action. */
    void startSync(String action);

    /** Time of the last successful sync of the action in milliseconds, -1 if there was none. */
    long getLastSuccess(String action);

    void markSyncing();

    void finishSync(boolean success, String action);

    boolean isSyncing();

    default void requestSync(String action) {
        startSync(action);
    }

    default void sync(String action) {
        startSync(action);
    }

    default void dispatch(String action) {
        startSync(action);
    }

    default long getLastSyncTime(String action) {
        return getLastSuccess(action);
    }

    default long getLastSyncSuccess(String action) {
        return getLastSuccess(action);
    }

    default boolean isSyncRunning() {
        return isSyncing();
    }

    default void begin() {
        markSyncing();
    }

    default void finish(boolean success, String action) {
        finishSync(success, action);
    }
}
