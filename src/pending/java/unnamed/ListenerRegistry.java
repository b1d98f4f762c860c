/*
 * Single shared LogSink that forwards every logging call to a replaceable delegate, which starts
 * as a DefaultLogger. Each forwarding method and setDelegate synchronize on the instance, so a
 * swap cannot happen during a call in progress. getInstance creates the instance lazily with
 * double-checked locking. Apart from logging, the class keeps a set of KeyValuePair2 listeners
 * exposed read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry implements LogSink {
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
     * The new delegate receives every call made after this returns.
     */
    public synchronized void setDelegate(LogSink delegate) {
        this.delegate = delegate;
    }

    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly built instance.
     */
    public static volatile ListenerRegistry m_instance;

    public static ListenerRegistry getInstance() {
        ListenerRegistry localInstance = m_instance;
        if (localInstance == null) {
            synchronized (ListenerRegistry.class) {
                // The second read under the lock stops two threads that both saw null from each
                // creating an instance.
                localInstance = m_instance;
                if (localInstance == null) {
                    m_instance = localInstance = new ListenerRegistry();
                }
            }
        }
        return localInstance;
    }

    public final Set<KeyValuePair2> listeners = new HashSet<>();

    public Set<KeyValuePair2> getListeners() {
        synchronized (listeners) {
            // Returns a read-only view rather than a copy. The lock covers only the wrapping, so
            // the view reflects later changes to the set.
            return Collections.unmodifiableSet(listeners);
        }
    }
}
