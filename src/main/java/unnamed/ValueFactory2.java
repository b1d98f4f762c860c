package unnamed;

/**
 * Pairs creating a value with a check that accepts or rejects a value.
 */
public interface ValueFactory2<T> {
    /** Supplies a value. */
    T create();

    /**
     * @return whether the given {@code value} is accepted
     */
    boolean accept(T value);
}
