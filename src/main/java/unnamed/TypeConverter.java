package unnamed;

/**
 * Converts values to a target type.
 */
public interface TypeConverter {
    /**
     * Returns whether the result may be null.
     */
    boolean isNullable();

    /**
     * Returns the target type.
     */
    Class getType();

    /**
     * Converts the given value.
     */
    Object convert(Object base) throws Exception;

    /**
     * Returns the default value.
     */
    Object getValue() throws Exception;
}
