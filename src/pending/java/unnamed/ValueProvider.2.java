package unnamed;

import kotlin.reflect.KProperty;

/**
 * A value provider abstracts read access to a value.
 *
 * @param <V> provided value type
 */
public interface ValueProvider<V> extends KProperty<V>, DialogBuilder<V> {

    /**
     * @return the value to be provided at this time
     */
    V get();

    /**
     * Gives a writable counterpart with the same value type V.
     */
    Writable<V> asWritable();

    /**
     * @param <V> value type
     */
    interface Writable<V> extends PropertyAccessor, DialogBuilder<V> {
    }

}
