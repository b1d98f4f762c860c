package unnamed;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {

    /**
     * One key object kept for reuse so lookups do not allocate. getAndSet(null) gives it to only
     * one thread at a time; a concurrent caller sees null and builds its own key.
     */
    public final AtomicReference<MultiClassKey> lastKey = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> resultCache = new ArrayMap<>();

    public ClassListCache() {
    }

    public List<Class<?>> getCachedClasses(Class<?> first, Class<?> second, Class<?> third) {
        MultiClassKey key = this.lastKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(first, second, third);
        } else {
            // The reused key is changed only after being taken out of lastKey, so no other thread
            // holds it.
            key.set(first, second, third);
        }
        List<Class<?>> list;
        synchronized (this.resultCache) {
            list = this.resultCache.get(key);
        }
        this.lastKey.set(key);
        return list;
    }

    public void putCachedClasses(Class<?> first, Class<?> second, Class<?> third, List<Class<?>> list) {
        synchronized (this.resultCache) {
            // Stored entries get a fresh key because the reused lookup key is overwritten on the
            // next call.
            this.resultCache.put(new MultiClassKey(first, second, third), list);
        }
    }
}
