/*
 * Cancellation callback that is also a lock-free list node and a one-argument function of
 * Throwable.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class CancelHandler extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
    public abstract void handleCancellation(Throwable cause);
}
