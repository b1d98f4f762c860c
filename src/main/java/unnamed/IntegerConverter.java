package unnamed;

/**
 * A String converter for deserializing integers.
 */
public class IntegerConverter implements StringConverter<Integer> {
  @Override
  public Integer deserialize(String value) {
    // Throws NumberFormatException for null or non-decimal text such as "12a".
    return Integer.valueOf(value);
  }

  @Override
  public String serialize(Integer value) {
    // A null value throws NullPointerException.
    return value.toString();
  }
}
