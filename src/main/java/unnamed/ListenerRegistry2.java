/*
 * A namespace only: the private constructor prevents instances, and it holds one generic callback
 * interface.
 */
package unnamed;

/**
 * Holds the listener type through which the corporate request handlers hand on what they built
 * from a response.
 */
public final class ListenerRegistry2 {

    private ListenerRegistry2() {
    }

    /** Receives the result built from a handler's response. */
    public interface Listener<T> {
        void onResult(T result);
    }
}
