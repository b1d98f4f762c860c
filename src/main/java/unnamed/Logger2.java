package unnamed;

/**
 * Second name of the app logger, used by a few files; forwards to {@link Logger}.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void d(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Logger.debug(tag, message, throwable);
    }

    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void e(String tag, String message) {
        Logger.error(tag, message);
    }

    public static void error(String tag, String message) {
        Logger.error(tag, message);
    }
}
