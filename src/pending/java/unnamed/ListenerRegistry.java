package unnamed;

/**
 * Forwards every LogSink call to the delegate while holding this object's lock, so calls never
 * interleave with a delegate swap made through setDelegate.
 */
public class ListenerRegistry implements LogSink {
    /**
     * Logging goes to a DefaultLogger until setDelegate replaces it.
     */
    public LogSink delegate = new DefaultLogger();

    @Override
    public synchronized void logVerbose(String message) {
        delegate.logVerbose(message);
    }

    @Override
    public synchronized void logDebug(String message) {
        delegate.logDebug(message);
    }

    @Override
    public synchronized void logError(String message, Throwable error) {
        delegate.logError(message, error);
    }

    @Override
    public synchronized int getLogLevel() {
        return delegate.getLogLevel();
    }

    @Override
    public synchronized void logInfo(String message) {
        delegate.logInfo(message);
    }

    @Override
    public synchronized void setLogLevel(int level) {
        delegate.setLogLevel(level);
    }

    @Override
    public synchronized void logWarning(String message) {
        delegate.logWarning(message);
    }

    @Override
    public synchronized void logNotice(String message) {
        delegate.logNotice(message);
    }

    @Override
    public synchronized void logFatal(String message) {
        delegate.logFatal(message);
    }

    /**
     * Uses the same lock as the log methods. Passing null makes every later call throw
     * NullPointerException.
     */
    public synchronized void setDelegate(LogSink delegate) {
        this.delegate = delegate;
    }
}
