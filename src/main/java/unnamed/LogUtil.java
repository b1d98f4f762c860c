package unnamed;

/**
 * Logging helper of the location and push code; forwards to {@link Logger}.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String message) {
        Logger.log(tag, message);
    }

    public static void logThrowable(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }
}
