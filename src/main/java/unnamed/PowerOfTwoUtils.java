/*
 * Rounds an int up to the nearest power of two.
 */
package unnamed;

public final class PowerOfTwoUtils
{
    public static int nextPowerOfTwo(int n) {
        // Takes the bit length of n - 1. For n = 5, the value 4 has 29 leading zeros, so s = 3 and
        // the result is 8; n = 8 also gives 8. Results are correct for n from 1 to 2^30. n = 0
        // gives 1 because a shift by 32 wraps to 0.
        int s = 32 - Integer.numberOfLeadingZeros(n - 1);
        return 1 << s;
    }
}
