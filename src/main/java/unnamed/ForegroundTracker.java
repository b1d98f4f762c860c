/*
 * Keeps a process-wide count of started activities as a single synchronized instance. Activities
 * report onStart and onStop to it, and anyone can ask whether the count is above zero.
 */
package unnamed;

/**
 * Counts the started activities of the app, so it can tell whether the app is in the foreground
 * (at least one activity between onStart and onStop).
 */
public final class ForegroundTracker {

    /**
     * The instance is created when the class is loaded, so getInstance needs no locking.
     */
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();

    private int startedActivities;

    private ForegroundTracker() {
    }

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        startedActivities++;
    }

    public synchronized void activityStopped() {
        // An unmatched stop cannot push the count below zero. A start after two stops therefore
        // gives 1, not -1.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    public synchronized boolean isInForeground() {
        return startedActivities > 0;
    }
}
