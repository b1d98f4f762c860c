package com.garnolor.android.common.util;

import unnamed.Logger;

/**
 * Logger under the name the China and Airship code use; forwards to {@link Logger}.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void warn(String tag, String message) {
        Logger.warn(tag, message);
    }

    public static void error(String tag, String message) {
        Logger.error(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }
}
