package unnamed;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.IOException;

/**
 * A byte source that reads into an Buffer buffer and can be closed.
 */
public interface Source extends Closeable {
    @Override
    public void close() throws IOException ;
    /**
     * Reads up to byteCount bytes into sink and returns the number read.
     */
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();
}
