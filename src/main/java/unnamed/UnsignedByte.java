/*
 * Boxes a byte that is read as unsigned, 0 to 255; the static helpers work on the raw byte and the
 * instance methods delegate to them. Equality and hashing use the raw signed byte, while the
 * string form and ordering mask it with 255 first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnsignedByte implements Comparable {

  public static final ConstructorMarker CONSTRUCTOR_MARKER = new ConstructorMarker(null);
  public final byte value;

  public final byte getValue() {
    return value;
  }

  public UnsignedByte(byte value) {
    this.value = value;
  }

  public static byte unboxValue(byte value) {
    return value;
  }

  public static String toUnsignedString(byte value) {
    // Masking widens to int without sign extension, so byte -1 prints as 255 and byte -128 as 128.
    return String.valueOf(value & 255);
  }

  public static int hashValue(byte value) {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    return valueEquals(value, other);
  }

  @Override
  public int hashCode() {
    return hashValue(value);
  }

  @Override
  public String toString() {
    return toUnsignedString(value);
  }

  public static final UnsignedByte valueOf(final byte value) {
    return new UnsignedByte(value);
  }

  public static boolean valueEquals(
          final byte value, final Object other) {
    if (!(other instanceof UnsignedByte)) {
      return false;
    } else {
      return value == ((UnsignedByte) other).getValue();
    }
  }

  @Override
  public int compareTo(Object other) {
    byte otherValue = ((UnsignedByte) other).getValue();
    // Byte -128 masks to 128 while 127 stays 127, so -128 sorts after 127; a non-UnsignedByte
    // argument throws ClassCastException.
    return Intrinsics.compare(getValue() & 255, otherValue & 255);
  }

  public static final class ConstructorMarker {

    public ConstructorMarker() {
    }

    public ConstructorMarker(DefaultConstructorMarker marker) {
      this();
    }
  }
}
