package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A byte source that reads into an hh buffer and can be closed.
 */
public interface Source extends Closeable {
    @Override
    public void close() throws IOException ;
    /**
     * Reads up to byteCount bytes into sink and returns the number read.
     */
    long read(hh sink, long byteCount) throws IOException;

    zh3 timeout();
}
