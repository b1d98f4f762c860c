package unnamed;

public final class PropertyBindingDelegate<T> {

    public final j11<T, en3> observer;
    public T currentValue;

    public PropertyBindingDelegate(j11<? super T, en3> observer) {
        this.observer = (j11<T, en3>) observer;
    }

    /**
     * Null doubles as "not initialized", so reading after setting null also throws.
     */
    public T getValue(Object thisRef, ap1<?> property) {
        if (this.currentValue == null) {
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return this.currentValue;
    }

    /**
     * The observer fires on every set, including repeated values and null.
     */
    public void setValue(Object thisRef, ap1<?> property, T value) {
        this.currentValue = value;
        this.observer.h(value);
    }
}
