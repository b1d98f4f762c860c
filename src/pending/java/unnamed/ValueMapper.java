/*
 * Joins PropertyAccessor over T and V with PropertyMarker, adding no members.
 */
package unnamed;

public interface ValueMapper<T, V> extends PropertyAccessor<T, V>, PropertyMarker {
}
