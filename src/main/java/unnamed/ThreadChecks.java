/*
 * Throws IllegalStateException when the calling thread's looper is the main looper. Threads
 * without a looper pass, because myLooper then returns null.
 */
package unnamed;

import android.os.Looper;

/**
 * Guards for calls that block and so must stay off the main thread.
 */
public final class ThreadChecks {

    private ThreadChecks() {
    }

    public static void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }
}
