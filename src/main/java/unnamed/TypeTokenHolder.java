package unnamed;

/**
 * Empty generic type.
 */
public class TypeTokenHolder<E> {
}
