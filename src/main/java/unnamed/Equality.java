/*
 * Null-aware equality: two nulls are equal, a single null is not, and only two non-null values
 * reach the supplied equals function, which itself must not be null.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class Equality {
    public static final <F, S> boolean areEqual(F first, S second, Function2<? super F, ? super S, Boolean> equals) {
        Intrinsics.checkNotNullParameter(equals, "equals");
        return (first == null && second == null) || (first != null && second != null && equals.invoke(first, second).booleanValue());
    }
}
