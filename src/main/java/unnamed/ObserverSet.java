package unnamed;

import java.util.HashSet;

/**
 * A set of observers of type T; dispatching hands the data to {@link #onDispatch} once per registered observer.
 */
public abstract class ObserverSet<T, R>{
    /**
     * A HashSet, so registering the same observer twice keeps one entry, and dispatch order is
     * unspecified.
     */
    public final HashSet<T> observers = new HashSet<>();

    public void register(T observer) {
        observers.add(observer);
    }

    public void unregister(T observer) {
        observers.remove(observer);
    }

    public void dispatchAll(R data) {
        // Changing the set from inside onDispatch breaks this iteration.
        for (T observer : observers)
            onDispatch(observer, data);
    }

    public abstract void onDispatch(T o, R data);
}
