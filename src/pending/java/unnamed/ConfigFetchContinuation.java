/*
 * Play Services task Continuation that captures fetchHandler and cacheExpirationMillis, and passes
 * both with the finished Task to b.m.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

public final class ConfigFetchContinuation implements Continuation {
    public final com.google.firebase.remoteconfig.internal.b fetchHandler;
    public final long cacheExpirationMillis;

    public ConfigFetchContinuation(com.google.firebase.remoteconfig.internal.b fetchHandler, long cacheExpirationMillis) {
        this.fetchHandler = fetchHandler;
        this.cacheExpirationMillis = cacheExpirationMillis;
    }

    /**
     * Same as the constructor, but typed as the plain Continuation interface.
     */
    public static Continuation create(com.google.firebase.remoteconfig.internal.b fetchHandler, long cacheExpirationMillis) {
        return new ConfigFetchContinuation(fetchHandler, cacheExpirationMillis);
    }

    @Override
    public Object then(Task task) throws Exception {
        // Whatever m returns becomes the result of the continued task, and an exception it throws
        // fails that task.
        return com.google.firebase.remoteconfig.internal.b.m(this.fetchHandler, this.cacheExpirationMillis, task);
    }
}
