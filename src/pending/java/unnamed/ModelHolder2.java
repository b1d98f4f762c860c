/*
 * Holds a mutable ModelSource reference. getModelBinding asks the current value for its binding,
 * so the value must be non-null then.
 */
package unnamed;

public class ModelHolder2<T extends ModelSource> {
    public T value;

    public ModelHolder2(T value) {
        this.value = value;
    }

    public static <T extends ModelSource> ModelHolder2<T> of(T value) {
        return new ModelHolder2<>(value);
    }

    public ModelBinding getModelBinding() {
        return this.value.getBinding();
    }

    public T get() {
        return this.value;
    }
}
