package unnamed;

/**
 * Log tag of an object's class, or of the calling class; see {@link LogTags}.
 */
public final class LogTag {

    private LogTag() {
    }

    public static String of(Object object) {
        return LogTags.tagOf(object);
    }

    public static String get() {
        return LogTags.callerTag(3);
    }
}
