/*
 * Converts Byte values to and from decimal text; parsing text that is not a number from -128 to
 * 127 throws NumberFormatException.
 */
package unnamed;

public class ByteConverter implements StringConverter<Byte> {
  @Override
  public Byte deserialize(String value) {
    return Byte.valueOf(value);
  }
  
  @Override
  public String serialize(Byte value) {
    return value.toString();
  }
}
