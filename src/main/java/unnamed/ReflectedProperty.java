package unnamed;

import kotlin.reflect.KCallable;

/**
 * Declares no members; it only narrows ReflectedCallable to properties.
 */
public interface ReflectedProperty<V> extends KCallable<V> {
}
