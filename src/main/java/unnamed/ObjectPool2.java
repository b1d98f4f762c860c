package unnamed;

import androidx.annotation.NonNull;

/**
 * Pool of reusable objects.
 * @param <T> object contained in the pool
 */
public interface ObjectPool2<T> {

    T acquire();

    /**
     * The boolean result reports whether the pool took the object back.
     */
    boolean release(@NonNull final T object);

    void releaseAll(@NonNull final T[] objects, final int initialCount);

}
