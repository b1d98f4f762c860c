package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty1;

/**
 * A property that can be read on a receiver of type T.
 * It can also be used as a function that takes the receiver and returns the value.
 */
public interface PropertyAccessor<T, V> extends KProperty<V>, Function1<T, V> {

    /**
     * The accessor of a property, usable as a function that takes the receiver.
     */
    interface AccessorReference<T, V> extends KProperty1.Getter<T, V>, Function1<T, V> {

    }

    /**
     * Returns the accessor of this property.
     *
     * @return The accessor of this property.
     */
    AccessorReference<T, V> createAccessor();

    /**
     * Gets the value of this property in a certain object.
     *
     * @param receiver The object on which the operation is to be performed.
     *
     * @return The value of this property.
     */
    V get(T receiver);

}
