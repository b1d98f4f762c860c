package unnamed;

/**
 * Declares no members; it only narrows ReflectedCallable to properties.
 */
public interface ReflectedProperty<V> extends ReflectedCallable<V> {
}
