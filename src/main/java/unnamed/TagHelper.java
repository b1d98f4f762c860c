package unnamed;

/**
 * Log tag of an object's class; see {@link LogTags}.
 */
public final class TagHelper {

    private TagHelper() {
    }

    public static String tagOf(Object object) {
        return LogTags.tagOf(object);
    }
}
