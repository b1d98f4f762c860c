package unnamed;

/**
 * Provides instances of type {@code T}.
 */

public interface ValueProvider<T> {
    /**
     * Provides an instance of {@code T}.
     */
    T get();
}
