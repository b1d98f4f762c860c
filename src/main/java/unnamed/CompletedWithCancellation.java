/*
 * Immutable value that pairs a result with the callback to run on cancellation, with equality,
 * hashing and text form built from both fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A result paired with the handler that runs when the operation is cancelled.
 */
public final class CompletedWithCancellation {

    /**
     * The outcome carried alongside the handler; it may be null, which equals and hashCode both
     * allow.
     */
    public final Object result;

    /**
     * A handler that is called when the operation is cancelled.
     */
    public final Function1<Throwable, Unit> onCancellation;

    public CompletedWithCancellation(Object result, Function1<? super Throwable, Unit> onCancellation) {
        this.result = result;
        // The unchecked cast narrows the wildcard type so the field can be typed as taking a
        // Throwable, which a handler accepting any supertype of Throwable can always receive.
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CompletedWithCancellation))
            return false;

        CompletedWithCancellation completedWithCancellation = (CompletedWithCancellation) o;

        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals.
        if (!Intrinsics.areEqual(result, completedWithCancellation.result))
            return false;

        if (!Intrinsics.areEqual(onCancellation, completedWithCancellation.onCancellation))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as result * 31 + handler, with a null result counting as 0; the
        // handler must be non-null here or the call throws.
        return (result == null ? 0 : result.hashCode()) * 31 + onCancellation.hashCode();
    }

    @Override
    public String toString() {
        return "CompletedWithCancellation(result=" + result + ", onCancellation=" + onCancellation + ")";
    }
}
