/*
 * Property delegate that stores one value and calls an observer on each assignment, and refuses
 * reads until a non-null value is held.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class PropertyBindingDelegate<T> {

    public final Function1<T, Unit> observer;
    public T currentValue;

    public PropertyBindingDelegate(Function1<? super T, Unit> observer) {
        // Unchecked cast widening the observer's parameter type so it can be stored as
        // Function1<T, Unit>.
        this.observer = (Function1<T, Unit>) observer;
    }

    public T getValue(Object thisRef, KProperty<?> property) {
        if (this.currentValue == null) {
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return this.currentValue;
    }

    public void setValue(Object thisRef, KProperty<?> property, T value) {
        // Assigning before notifying lets the observer read the new value back; assigning null
        // makes later reads throw.
        this.currentValue = value;
        this.observer.invoke(value);
    }
}
