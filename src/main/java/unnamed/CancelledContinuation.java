/*
 * Marks a continuation as cancelled, carrying either the given cause or a CancellationException
 * that names the continuation, plus a one-time resume flag.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends ThrowableState {
    /**
     * The updater is bound to the field by its name, so renaming _resumed breaks it at class load.
     */
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
    private volatile int _resumed = 0;

    public CancelledContinuation(Continuation<?> continuation, Throwable cause, boolean handled) {
        super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"), handled);
    }

    /**
     * The flag moves from 0 to 1 atomically, so only the first call returns true, even when
     * several threads race.
     */
    public final boolean tryResume() {
        return RESUMED_UPDATER.compareAndSet(this, 0, 1);
    }
}
