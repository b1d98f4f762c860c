/*
 * Marker subtype of BaseMarker that adds only a type parameter and no members.
 */
package unnamed;

public interface TypedMarker<T> extends BaseMarker {
}
