/*
 * Wraps a 16-bit value that is read as unsigned. Text and ordering mask it with 0xffff, while
 * equality and hashing use the raw bits, which agree because masking is one-to-one. Static helpers
 * work on bare shorts, and the instance methods delegate to them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnsignedShort implements Comparable {
    public final short data;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public UnsignedShort(short data) {
        this.data = data;
    }

    public static String asString(short value) {
        // Masking widens without sign: (short) -1 prints as "65535".
        return String.valueOf(value & 0xffff);
    }

    // Compares both values as unsigned 16-bit numbers
    @Override
    public int compareTo(Object o) {
        // The argument must be an UnsignedShort or the cast throws ClassCastException. 0x8000 is
        // -32768 signed but ranks above 1 here, as 32768.
        short other = ((UnsignedShort) o).unbox();
        return Intrinsics.compare(unbox() & 0xffff, other & 0xffff);
    }

    @Override
    public String toString() {
        return asString(this.data);
    }

    public static final UnsignedShort box(short value) {
        return new UnsignedShort(value);
    }

    public static short normalize(short data) {
        return data;
    }

    public static boolean isEqual(short value, Object o) {
        if (!(o instanceof UnsignedShort)) {
            return false;
        }
        return value == ((UnsignedShort) o).unbox();
    }

    public static int hashCodeOf(short value) {
        // Returns the signed value, so -1 hashes to -1; equal values always share a hash.
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return isEqual(this.data, o);
    }

    public final short unbox() {
        return this.data;
    }

    @Override
    public int hashCode() {
        return hashCodeOf(this.data);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
