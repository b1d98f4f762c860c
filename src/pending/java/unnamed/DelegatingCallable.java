/*
 * Callable that binds a ServiceCaller to one argument and defers the work. call passes both to the
 * static ServiceCaller.execute, so nothing runs until an executor or caller invokes call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DelegatingCallable implements Callable {
    public final ServiceCaller target;
    public final ServiceArgument virtualArg0;

    public DelegatingCallable(final ServiceCaller target, final ServiceArgument virtualArg0) {
        this.target = target;
        this.virtualArg0 = virtualArg0;
    }

    public static Callable create(final ServiceCaller target,
            final ServiceArgument virtualArg0) {
        return new DelegatingCallable(target, virtualArg0);
    }

    @Override
    public Object call() throws Exception {
        // Any exception from execute propagates to whoever invokes call.
        return ServiceCaller.execute(this.target, this.virtualArg0);
    }
}
