/*
 * The handled flag lets only the first getException or consume deliver the content; get reads the
 * content without touching the flag.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-time event: wraps a value (often an exception) that must be handled only once, even when
 * several observers or a re-subscribed observer see it again.
 */
public class ExceptionHolder<T> {

    private final T content;
    private boolean handled;

    public ExceptionHolder(T content) {
        this.content = content;
    }

    /**
     * The content the first time it is asked for, null afterwards.
     */
    public synchronized T getException() {
        // synchronized makes the check and the set one step, so two threads cannot both receive
        // the content.
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    /**
     * The content, whether or not it was handled.
     */
    public T get() {
        return content;
    }

    /**
     * Hands the content to the function if it was not handled yet.
     */
    public void consume(Function1<? super T, Unit> function) {
        T value = getException();
        // A null content is never passed to the function, although it still marks the holder as
        // handled.
        if (value != null) {
            function.invoke(value);
        }
    }
}
