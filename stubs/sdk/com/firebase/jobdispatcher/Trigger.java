/*
 * Stand-in for Firebase JobDispatcher's Trigger (firebase-jobdispatcher, not served by any
 * registry): the execution window this app builds, in seconds from the time of scheduling.
 */
package com.firebase.jobdispatcher;

public final class Trigger {

    /**
     * Here a 0 to 30 second window, while the library's NOW is an immediate trigger of a type of
     * its own.
     */
    public static final ExecutionWindow NOW = new ExecutionWindow(0, 30);

    private Trigger() {
    }

    public static ExecutionWindow executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Invalid execution window " + windowStart + ".." + windowEnd);
        }
        return new ExecutionWindow(windowStart, windowEnd);
    }

    public static final class ExecutionWindow {
        final int windowStart;
        final int windowEnd;

        ExecutionWindow(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }
    }
}
