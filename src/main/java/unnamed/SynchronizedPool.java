/*
 * A pool whose acquire and release each run while holding one lock object. This serialises access
 * from several threads to the inherited pool state.
 */
package unnamed;

import androidx.core.util.Pools;

/**
 * Synchronized pool implementation, inheriting the non-synchronized version
 */
public class SynchronizedPool<T> extends Pools.SimplePool<T> {

    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
