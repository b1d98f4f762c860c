package unnamed;

/**
 * Shrunk name of the log tag helper: a gives the tag of an object's class.
 */
public final class x45 {

    private x45() {
    }

    public static String a(Object object) {
        return LogTags.tagOf(object);
    }
}
