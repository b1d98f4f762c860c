package unnamed;

/**
 * Both directions may throw any Exception, so callers must handle failed conversions.
 */
public interface StringConverter<T> {
    /**
     * Deserialize the given value.
     */
    T deserialize(String value) throws Exception;

    /**
     * Serialize the given value.
     */
    String serialize(T value) throws Exception;
}
