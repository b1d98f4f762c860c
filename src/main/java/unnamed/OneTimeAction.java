/*
 * Holds one flag, set by of() and read and cleared only in the synchronized consume().
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action signal that runs its handler at most once; one made from false never runs it.
 */
public final class OneTimeAction {

    private boolean pending;

    private OneTimeAction(boolean pending) {
        this.pending = pending;
    }

    public static OneTimeAction of(boolean trigger) {
        return new OneTimeAction(trigger);
    }

    public synchronized void consume(Function0<Unit> function) {
        if (pending) {
            // The flag is cleared before the handler runs, so a nested or concurrent call sees
            // false, and a handler that throws still does not run again.
            pending = false;
            function.invoke();
        }
    }
}
