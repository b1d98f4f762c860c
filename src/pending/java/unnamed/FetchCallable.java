/*
 * Wraps a fetch handler as a Callable: each call() invokes the handler's j method and returns its
 * result, so it can run wherever a Callable is accepted.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable {
    public final com.google.firebase.remoteconfig.internal.d fetchHandler;

    public FetchCallable(com.google.firebase.remoteconfig.internal.d fetchHandler) {
        this.fetchHandler = fetchHandler;
    }

    public static Callable of(com.google.firebase.remoteconfig.internal.d fetchHandler) {
        return new FetchCallable(fetchHandler);
    }

    @Override
    public Object call() {
        return fetchHandler.j();
    }
}
