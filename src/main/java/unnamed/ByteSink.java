/*
 * Contract for a closeable, flushable byte destination that takes its input from an okio Buffer
 * and reports the Timeout that governs it.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface ByteSink extends Closeable, Flushable {
    void write(Buffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    @Override
    void close() throws IOException;

    Timeout getTimeout();
}
