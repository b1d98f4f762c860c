/*
 * Static entry points that forward each call unchanged to CoroutineUtilsImpl: creating a scope
 * from a job, with or without extra defaulted arguments, cancelling a context or a job's scope,
 * and checking that a context is still active.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineUtilsKt2 {
    public static final ListenerContract createScope(CoroutineJob job) {
        return CoroutineUtilsImpl.createScope(job);
    }

    public static ListenerContract createScopeDefault(CoroutineJob job, int i, Object obj) {
        return CoroutineUtilsImpl.createScopeDefault(job, i, obj);
    }

    public static final void cancelContext(CoroutineContext coroutineContext, CancellationException cancellationException) {
        CoroutineUtilsImpl.cancelContext(coroutineContext, cancellationException);
    }

    public static final void cancelScope(CoroutineJob job) {
        CoroutineUtilsImpl.cancelScope(job);
    }

    public static final void ensureActive(CoroutineContext coroutineContext) {
        CoroutineUtilsImpl.ensureActive(coroutineContext);
    }
}
