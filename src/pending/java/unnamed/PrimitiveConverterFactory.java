/*
 * Returns the string converter for each of the eight primitive types, and null for any other
 * class. Boxed types such as Integer.class also get null, because int.class and Integer.class are
 * different Class objects.
 */
package unnamed;

public class PrimitiveConverterFactory implements ClassFactory {
  @Override public StringConverter create(Class cls) throws Exception {
    if (cls == int.class) {
      return new IntegerConverter();
    } else if (cls == boolean.class) {
      return new BooleanConverter();
    } else if (cls == long.class) {
      return new LongConverter();
    } else if (cls == double.class) {
      return new DoubleConverter();
    } else if (cls == float.class) {
      return new FloatConverter();
    } else if (cls == short.class) {
      return new ShortConverter();
    } else if (cls == byte.class) {
      return new ByteConverter();
    } else if (cls == char.class) {
      return new CharacterConverter();
    } else {
      return null;
    }
  }
}
