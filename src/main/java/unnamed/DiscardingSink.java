/*
 * Implements a byte sink that drops whatever is written, with no timeout and with flush and close
 * doing nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Timeout;

import java.io.EOFException;

/**
 * A sink that discards all bytes written to it.
 */
public final class DiscardingSink implements ByteSink {
    @Override
    public Timeout getTimeout() {
        return Timeout.NONE;
    }

    @Override
    public void write(Buffer source, long byteCount) throws EOFException {
        Intrinsics.checkNotNullParameter(source, "source");
        // Skipping drains the source so callers see the bytes as consumed; okio throws
        // EOFException if fewer than byteCount bytes are buffered.
        source.skip(byteCount);
    }

    @Override
    public void close() {

    }

    @Override
    public void flush() {

    }
}
