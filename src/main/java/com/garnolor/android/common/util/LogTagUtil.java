package com.garnolor.android.common.util;

import unnamed.LogTags;

/**
 * Log tag of an object's class; see {@link LogTags}.
 */
public final class LogTagUtil {

    private LogTagUtil() {
    }

    public static String getTag(Object object) {
        return LogTags.tagOf(object);
    }
}
