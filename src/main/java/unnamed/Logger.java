/*
 * Static wrappers that forward to android.util.Log, where the many names map onto four levels.
 * log, logMessage, debug and d write debug; info and i write info; warn and warning write
 * warnings; error, e, logError and logException write errors. Each message passes through
 * String.valueOf, so a null message is written as the text null.
 */
package unnamed;

import android.util.Log;

/**
 * The app's logger: every level goes to android.util.Log under the given tag. The short names
 * (d, e, i) and the long ones (debug, error, info, log...) are the same levels.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        // log is the debug level, not a level of its own.
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
    }

    public static void logMessage(String tag, String message) {
        log(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        debug(tag, message, throwable);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /**
     * At info level, the throwable's toString becomes the message and its stack trace follows.
     */
    public static void i(String tag, Throwable throwable) {
        Log.i(tag, String.valueOf(throwable), throwable);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void warn(String tag, Throwable throwable) {
        // This overload passes the throwable alone, so Log writes its stack trace with no separate
        // message text.
        Log.w(tag, throwable);
    }

    public static void warning(String tag, String message) {
        warn(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void error(String tag, Throwable throwable) {
        // The message is the throwable's toString, such as its class name and detail message,
        // followed by the stack trace.
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    /**
     * Identical to the three-argument error; the name adds no other behaviour.
     */
    public static void logException(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }
}
