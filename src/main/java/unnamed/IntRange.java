/*
 * A closed integer range with step 1, built on IntProgression, where first greater than last means
 * empty. Equality and hashing treat every empty range alike: 1..0 equals 5..2, and both hash to
 * -1. Non-empty ranges compare by first and last. One shared EMPTY instance is exposed both
 * statically and through the Companion.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final Companion companion = new Companion(null);

    public static final IntRange EMPTY = new IntRange(1, 0);

    public static final class Companion {
        public Companion() {
        }

        public final IntRange getEmpty() {
            return IntRange.getEmptyRange();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final IntRange getEmptyRange() {
        return EMPTY;
    }

    public Integer getEndInclusive() {
        return getLast();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }

            return getFirst() == ((IntRange) other).getFirst() && getLast() == ((IntRange) other).getLast();
        }

        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 2 * 31 + 5 = 67.
        return (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    public Integer getStart() {
        return getFirst();
    }

    @Override
    public String toString() {
        // Empty ranges print their bounds as they are, so EMPTY shows 1..0.
        return getFirst() + ".." + getLast();
    }
}
