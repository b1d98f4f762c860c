package unnamed;

/**
 * Shrunk name of the app logger, as the Accengage tag provider calls it: e logs an error, b an
 * error with its cause.
 */
public final class w55 {

    private w55() {
    }

    public static void e(String tag, String message) {
        Logger.error(tag, message);
    }

    public static void b(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }
}
