/*
 * Generic observer list whose publish loop delegates each delivery to the subclass's
 * notifyCallback.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a list of observers and hands each published value to every one of them, through
 * notifyCallback, in the order they were added. An observer added twice is notified once.
 *
 * @param <L> the observer type
 * @param <S> the type of the published values
 */
public abstract class BaseObservable<L, S> {

    public final CopyOnWriteArrayList<L> observers = new CopyOnWriteArrayList<>();

    public void addObserver(L observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(L observer) {
        observers.remove(observer);
    }

    public void publish(S value) {
        // Iterates over a snapshot of the list, so an observer added or removed during publish
        // affects only later publishes; a removed one still gets this value.
        for (L observer : observers) {
            notifyCallback(observer, value);
        }
    }

    public abstract void notifyCallback(L callback, S value);
}
