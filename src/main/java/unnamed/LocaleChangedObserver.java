/*
 * A single-method callback interface that LocaleChangeNotifier calls for each registered observer.
 */
package unnamed;

/**
 * Told when the system locale changed; it reads the new locale itself.
 */
public interface LocaleChangedObserver {

    void onLocaleChanged();
}
