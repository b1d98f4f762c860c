/*
 * Measures named intervals with the monotonic elapsed-realtime clock. The start times are kept in
 * a map guarded by the instance lock, so traces may be started and stopped from any thread.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Performance traces by name: a trace runs from startTrace until stopTrace, which returns its
 * duration in milliseconds (-1 for a trace never started).
 */
public class FirebaseTraceManager {
    private final Map<String, Long> started = new HashMap<>();

    public synchronized void startTrace(String name) {
        // The elapsed-realtime clock counts from boot and keeps running in deep sleep, unaffected
        // by changes to the wall clock. Starting a name again restarts its trace.
        started.put(name, SystemClock.elapsedRealtime());
    }

    public synchronized long stopTrace(String name) {
        // The start time is removed, so a second stopTrace for the same name returns -1. For
        // example, a start at 1000 and a stop at 1350 give 350.
        Long start = started.remove(name);
        return start != null ? SystemClock.elapsedRealtime() - start : -1L;
    }
}
