/*
 * Pairs a throwable with a handled flag kept as a volatile int, which a field updater changes
 * atomically.
 */
package unnamed;

import kotlinx.coroutines.DebugStringsKt;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ThrowableState {
    public final Throwable cause;

    private volatile int _handled;

    public ThrowableState(final Throwable cause, final boolean handled) {
        super();
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    public final boolean isHandled() {
        return _handled != 0;
    }

    public final boolean markHandled() {
        // Only the first call that sees 0 flips the flag and returns true; later calls, or a call
        // on a state created as handled, return false.
        return HANDLED_UPDATER.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return DebugStringsKt.getClassSimpleName(this) + "[" + cause + "]";
    }

    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(ThrowableState.class, "_handled");
}
