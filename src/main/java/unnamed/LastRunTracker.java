/*
 * Holds a single mutable static timestamp; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

/**
 * Uptime in milliseconds of the last run of a limited code block (see ExecutionLimiter); shared
 * by all limited calls.
 */
public final class LastRunTracker {

    public static long lastRun;

    private LastRunTracker() {
    }
}
