/*
 * Formats and compares 64- and 32-bit values read as unsigned numbers, using signed Long routines
 * and sign-bit tricks.
 */
package unnamed;

public final class UnsignedKt {
    public static final String toULongString(long value) {
        return toULongStringRadix(value, 10);
    }

    public static final String toULongStringRadix(long value, int radix) {
        if (value >= 0) {
            String signedString = Long.toString(value, RadixChecks.checkRadix(radix));
            KotlinRuntime.checkExpressionValueNotNull(signedString, "toString(this, checkRadix(radix))");
            return signedString;
        }
        // Unsigned division: halve first so the dividend fits a signed long, then correct the remainder
        long divisor = (long) radix;
        // For -1 in radix 10 (unsigned 18446744073709551615), (value >>> 1) / 10 =
        // 922337203685477580, doubled to 1844674407370955160; the remainder 15 is corrected to 5
        // and the quotient becomes 1844674407370955161.
        long quotient = ((value >>> 1) / divisor) << 1;
        long remainder = value - quotient * divisor;
        if (remainder >= divisor) {
            remainder -= divisor;
            quotient += 1;
        }
        StringBuilder sb = new StringBuilder();
        String quotientString = Long.toString(quotient, RadixChecks.checkRadix(radix));
        KotlinRuntime.checkExpressionValueNotNull(quotientString, "toString(this, checkRadix(radix))");
        // The quotient is positive here and the remainder is one digit below radix, so
        // concatenation forms the whole number.
        sb.append(quotientString);
        String remainderString = Long.toString(remainder, RadixChecks.checkRadix(radix));
        KotlinRuntime.checkExpressionValueNotNull(remainderString, "toString(this, checkRadix(radix))");
        sb.append(remainderString);
        return sb.toString();
    }

    public static final int compareUInts(int left, int right) {
        // Flipping the sign bit maps unsigned order onto signed order: -1 becomes
        // Integer.MAX_VALUE and 1 becomes MIN_VALUE + 1, so -1 compares greater than 1.
        return KotlinRuntime.compareInts(left ^ Integer.MIN_VALUE, right ^ Integer.MIN_VALUE);
    }

    public static final int compareULongs(long left, long right) {
        return KotlinRuntime.compareLongs(left ^ Long.MIN_VALUE, right ^ Long.MIN_VALUE);
    }
}
