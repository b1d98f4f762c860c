/*
 * Keeps a set of locale observers and calls each of them on dispatch. The observers then read the
 * new locale themselves.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;

/**
 * The observers of locale changes; dispatch tells each of them.
 */
public final class LocaleChangeNotifier {

    /**
     * A copy-on-write set ignores duplicate adds and iterates over a snapshot, so observers can be
     * added while dispatch is running.
     */
    private final Set<LocaleChangedObserver> observers = new CopyOnWriteArraySet<>();

    public void add(LocaleChangedObserver observer) {
        observers.add(observer);
    }

    public void dispatch(Unit status) {
        for (LocaleChangedObserver observer : observers) {
            observer.onLocaleChanged();
        }
    }
}
