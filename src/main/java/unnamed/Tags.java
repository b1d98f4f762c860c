package unnamed;

/**
 * Generates the log tag of the calling class; see {@link LogTags}.
 */
public final class Tags {

    private Tags() {
    }

    public static String generate() {
        return LogTags.callerTag(3);
    }
}
