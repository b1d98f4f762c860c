package unnamed;

/**
 * Combines md2, error reporting and vc2 in one callback type.
 */
public interface CombinedCallback<T> extends md2<T>, ErrorListener, vc2 {
}
