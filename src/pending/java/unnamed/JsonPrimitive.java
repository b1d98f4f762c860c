package unnamed;

import com.newrelic.com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

/**
 * A JSON primitive value: a {@code String}, a {@code Number} or a {@code Boolean}.
 */
public final class JsonPrimitive extends JsonElement2 {

  /**
   * Holds a Boolean, Number or String; each constructor passes its argument through
   * TypeUtil.checkNotNull before storing it.
   */
  public final Object value;

  /**
   * Create a primitive containing a boolean value.
   *
   * @param bool the value to create the primitive with.
   */
  public JsonPrimitive(Boolean bool) {
    value = TypeUtil.checkNotNull(bool);
  }

  /**
   * Create a primitive containing a {@link Number}.
   *
   * @param number the value to create the primitive with.
   */
  public JsonPrimitive(Number number) {
    value = TypeUtil.checkNotNull(number);
  }

  /**
   * Create a primitive containing a string value.
   *
   * @param string the value to create the primitive with.
   */
  public JsonPrimitive(String string) {
    value = TypeUtil.checkNotNull(string);
  }

  /**
   * Check whether this primitive contains a boolean value.
   *
   * @return true if this primitive contains a boolean value, false otherwise.
   */
  public boolean isBoolean() {
    return value instanceof Boolean;
  }

  /**
   * Convenience method to get this element as a boolean value.
   * If the primitive is a string, it is parsed as a boolean.
   *
   * @return get this element as a primitive boolean value.
   */
  @Override
  public boolean getAsBoolean() {
    if (isBoolean()) {
      return ((Boolean) value).booleanValue();
    } else {
      // Boolean.parseBoolean gives true only for "true" in any case; every other string, including
      // "1", gives false.
      return Boolean.parseBoolean(getAsString());
    }
  }

  /**
   * Check whether this primitive is a number.
   *
   * @return true if this element is of type number, false otherwise.
   */
  public boolean isNumber() {
    return value instanceof Number;
  }

  /**
   * Convenience method to get this element as a {@link Number}.
   * If this primitive is a string value, it is wrapped in a {@link LazilyParsedNumber}.
   *
   * @return get this element as a {@link Number}.
   */
  public Number getAsNumber() {
    // A Boolean value reaches the cast and throws ClassCastException; only strings and numbers
    // produce a result.
    return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
  }

  /**
   * Check whether this primitive is a string value.
   *
   * @return true if this primitive is a string value, false otherwise.
   */
  public boolean isString() {
    return value instanceof String;
  }

  /**
   * Convenience method to get this element as a String.
   *
   * @return get this element as a String.
   */
  @Override
  public String getAsString() {
    if (isNumber()) {
      return getAsNumber().toString();
    } else if (isBoolean()) {
      return ((Boolean) value).toString();
    } else {
      return (String) value;
    }
  }

  /**
   * Convenience method to get this element as a primitive double.
   * If the primitive is a string, it is parsed as a double.
   *
   * @return get this element as a primitive double.
   */
  public double getAsDouble() {
    // A string value must parse as a double, or NumberFormatException is thrown.
    return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
  }

  /**
   * Convenience method to get this element as a primitive float.
   * If the primitive is a string, it is parsed as a float.
   *
   * @return get this element as a primitive float.
   */
  public float getAsFloat() {
    return isNumber() ? getAsNumber().floatValue() : Float.parseFloat(getAsString());
  }

  /**
   * Convenience method to get this element as a primitive long.
   * If the primitive is a string, it is parsed as a long.
   *
   * @return get this element as a primitive long.
   */
  @Override
  public long getAsLong() {
    // A Number is truncated by longValue, so 1.9 gives 1; the string "1.9" does not parse as a
    // long and throws.
    return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
  }

  /**
   * Convenience method to get this element as a primitive int.
   * If the primitive is a string, it is parsed as an int.
   *
   * @return get this element as a primitive int.
   */
  @Override
  public int getAsInt() {
    // A Long is narrowed by intValue, so 4294967297L gives 1.
    return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    JsonPrimitive other = (JsonPrimitive) obj;
    if (value == null) {
      return other.value == null;
    }

    // Integral types compare by long value, so Integer 1 equals Long 1L.
    if (isIntegral(this) && isIntegral(other)) {
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    // If either side is not a number, the value's own equals decides, so the string "1" never
    // equals the number 1.
    if (!(value instanceof Number && other.value instanceof Number)) {
      return value.equals(other.value);
    }
    // Non-integral numbers are compared as doubles; two NaNs count as equal
    double a = getAsNumber().doubleValue();
    // Mixed integral and non-integral values reach this point, so Integer 1 and Double 1.0 compare
    // equal as 1.0 == 1.0.
    double b = other.getAsNumber().doubleValue();
    return a == b || (Double.isNaN(a) && Double.isNaN(b));
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }
    long value;
    // Integral values hash the bit pattern of their double value, as equals compares mixed numbers
    // as doubles, so Integer 1, Long 1L and Double 1.0 hash alike.
    if (isIntegral(this)) {
      value = Double.doubleToLongBits(getAsNumber().doubleValue());
    } else {
      if (!(this.value instanceof Number)) {
        return this.value.hashCode();
      }
      // Non-integral numbers hash the bit pattern of their double value; adding 0.0 makes -0.0
      // hash as 0.0, which it equals.
      value = Double.doubleToLongBits(getAsNumber().doubleValue() + 0.0);
    }
    // Folds the 64 bits into 32 by XOR of the high and low halves.
    return (int) (value ^ (value >>> 32));
  }

  /**
   * Only BigInteger, Long, Integer, Short and Byte count; Double, Float, BigDecimal and every
   * other Number type do not.
   */
  public static boolean isIntegral(JsonPrimitive primitive) {
    if (!(primitive.value instanceof Number)) {
      return false;
    } else {
      Number number = (Number) primitive.value;
      return number instanceof BigInteger
          || number instanceof Long || number instanceof Integer
          || number instanceof Short || number instanceof Byte;
    }
  }
}
