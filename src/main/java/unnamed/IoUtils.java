/*
 * A static-only helper that closes a resource and swallows both null input and close failures.
 */
package unnamed;

import java.io.Closeable;

public final class IoUtils {

    private IoUtils() {
    }

    /** Closes the resource, if any, and ignores a failure to close it. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Catching Exception also swallows runtime exceptions thrown by close().
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
