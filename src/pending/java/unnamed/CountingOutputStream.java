package unnamed;

import com.newrelic.agent.android.instrumentation.io.StreamCompleteEvent;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stream that can monitor bytes written to an output stream.
 *
 */
public class CountingOutputStream extends OutputStream {
    /**
     * Shared logger, used only to record non-IO exceptions raised while closing.
     */
    public static final Logger3 LOG = InstanceHolder.getInstance();

    public final OutputStream delegate;

    /**
     * Completion and error events share one dispatcher, so after it reports complete no further
     * event is sent.
     */
    public final StreamEventDispatcher listeners = new StreamEventDispatcher();

    /**
     * Counts only bytes the delegate accepted; a write that throws adds nothing.
     */
    public long bytesWritten = 0L;

    /**
     * Creates a stream that wraps the destination output stream. This allows counting of bytes written and firing associated events.
     *
     * @param os destination output stream.
     * @throws IOException
     */
    public CountingOutputStream(OutputStream os) throws IOException {
        // Rejecting null here lets every later method call the delegate without a check.
        if (os == null) {
            throw new IOException("CountingOutputStream: output stream cannot be null");
        }
        delegate = os;
    }

    /**
     * Registers a listener to monitor stream completion progress.
     *
     * @param listener listener to add
     */
    public void addListener(StreamCompleteListener listener) {
        listeners.addListener(listener);
    }

    public final void notifyStreamComplete() {
        // The guard keeps completion from firing twice, for example when close is called again.
        if (!listeners.isComplete()) {
            listeners.notifyComplete(new StreamCompleteEvent(this, bytesWritten));
        }
    }

    public final void notifyStreamError(Exception e) {
        // An error after completion is dropped rather than reported as a second outcome.
        if (!listeners.isComplete()) {
            listeners.notifyError(new StreamCompleteEvent(this, bytesWritten, e));
        }
    }

    /**
     * Closes the delegate stream and fires a StreamCompleteEvent.
     *
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        // Completion fires only after the delegate closed without error, so listeners see the
        // final byte count.
        try {
            delegate.close();
            notifyStreamComplete();
        } catch (IOException e) {
            // Listeners hear of the failure before the caller gets the exception back.
            notifyStreamError(e);
            throw e;
        } catch (Exception e) {
            // Non-IO exceptions are logged and swallowed, so close returns normally and no event
            // fires.
            LOG.i(e.toString());
        }
    }

    /**
     * Flushes the delegate stream.
     *
     * @throws IOException
     */
    @Override
    public void flush() throws IOException {
        try {
            delegate.flush();
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    /**
     * Writes a byte to delegate stream.
     *
     * @param oneByte The one byte.
     * @throws IOException
     */
    @Override
    public void write(int oneByte) throws IOException {
        try {
            delegate.write(oneByte);
            // Counted after the delegate call so a failed write is not counted.
            bytesWritten += 1;
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    /**
     * @param bytes The byte array..
     * @throws IOException
     */
    @Override
    public void write(byte[] bytes) throws IOException {
        try {
            delegate.write(bytes);
            // Counts the whole array, since this overload writes all of it.
            bytesWritten += bytes.length;
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }

    /**
     * @param bytes The byte array..
     * @param offset The offset where to start writing.
     * @param length The number of bytes to write.
     * @throws IOException
     */
    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        try {
            delegate.write(bytes, offset, length);
            // Adds length, not the array size; for offset 4 and length 10 on a 100-byte array this
            // adds 10.
            bytesWritten += length;
        } catch (IOException e) {
            notifyStreamError(e);
            throw e;
        }
    }
}
