/*
 * A static helper that wraps a matcher with null handling.
 */
package unnamed;

import java.util.function.BiFunction;

/**
 * Matches two values with the given matcher; two nulls match, one null matches nothing.
 */
public final class ListMatcher {

    private ListMatcher() {
    }

    public static <A, B> boolean nullSafeMatch(A first, B second, BiFunction<A, B, Boolean> matcher) {
        if (first == null || second == null) {
            // This line is reached when at least one value is null, so it is true only when both
            // are null.
            return first == second;
        }
        // Comparing with Boolean.TRUE makes a null result from the matcher count as no match.
        return Boolean.TRUE.equals(matcher.apply(first, second));
    }
}
