/*
 * Closes a resource after a block so that the block's own failure stays the primary exception.
 * With no failure, close errors propagate; otherwise they are attached to it as suppressed.
 */
package unnamed;

import kotlin.ExceptionsKt;

import java.io.Closeable;

public final class CloseableUtils {
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable == null) {
                return;
            }
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeException) {
                // The close failure is attached to cause and is not thrown from here.
                ExceptionsKt.addSuppressed(cause, closeException);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception leaves without being
        // declared; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
