/*
 * Completion handler that cancels a wrapped cancellable continuation. invoke casts its argument to
 * Throwable, calls cancelContinuation and returns Unit. cancelContinuation passes the cancellation
 * cause the continuation derives from getJob() to parentCancelled.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CancelContinuationHandler extends ContinuationHandler {

    public final CancellableContinuationImpl<?> continuation;

    public CancelContinuationHandler(@NotNull final CancellableContinuationImpl<?> continuation) {
        super();

        this.continuation = continuation;
    }

    @Override
    public Object invoke(final Object throwable) {
        cancelContinuation((Throwable) throwable);
        // Unit is returned because invoke implements a Kotlin function type, which must return a
        // value.
        return Unit.INSTANCE;
    }

    @Override
    public void cancelContinuation(@Nullable final Throwable cause) {
        continuation.parentCancelled(continuation.getContinuationCancellationCause(getJob()));
    }
}
