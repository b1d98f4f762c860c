package unnamed;

/**
 * A value that can be reset to a start state or committed.
 */
public interface ResettableValue {

    void reset();

    void commit();

    /**
     * Value getter.
     *
     * @return value.
     */
    String get();

    /**
     * Check if value is valid.
     *
     * @return true if valid.
     */
    boolean isValid();
}
