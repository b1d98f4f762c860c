/*
 * Glide resource wrapper that recycles its inner Resource only after it has been both unlocked and
 * asked to recycle, in either order. obtain takes an instance from POOL and locks it. Once both
 * steps have happened, the inner resource is recycled and release hands the wrapper back.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

public final class PooledResource<Z> implements Resource<Z>, FactoryPools.Poolable {
    /**
     * Holds up to 20 wrappers; the factory makes a new one when none is free.
     */
    public static final ValueFactory2<PooledResource<?>> POOL = FactoryPools.create(20, new FactoryPools.PoolFactory<PooledResource<?>>() {
        @Override
        public PooledResource<?> create() {
            return new PooledResource<>();
        }
    });

    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public Resource<Z> resource;
    public boolean isLocked;
    public boolean isRecycled;

    @SuppressWarnings("unchecked")
    public static <Z> PooledResource<Z> obtain(Resource<Z> resource) {
        PooledResource<Z> result = (PooledResource<Z>) Preconditions3.checkNotNull(POOL.create());
        result.init(resource);
        return result;
    }

    public final void init(Resource<Z> resource) {
        isRecycled = false;
        isLocked = true;
        this.resource = resource;
    }

    /**
     * Clears the reference first, so a pooled wrapper must not be read until init runs again.
     */
    public final void release() {
        resource = null;
        POOL.accept(this);
    }

    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        isRecycled = true;
        if (!isLocked) {
            resource.recycle();
            release();
        }
    }

    /**
     * A second call throws. If recycle came first, its deferred work runs here through a reentrant
     * call to recycle.
     */
    public synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            recycle();
        }
    }

    @Override
    public StateVerifier getStateVerifier() {
        return stateVerifier;
    }
}
