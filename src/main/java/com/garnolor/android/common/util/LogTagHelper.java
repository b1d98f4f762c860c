package com.garnolor.android.common.util;

import unnamed.LogTags;

/**
 * Log tag of an object's class; see {@link LogTags}.
 */
public final class LogTagHelper {

    private LogTagHelper() {
    }

    public static String getTag(Object object) {
        return LogTags.tagOf(object);
    }
}
