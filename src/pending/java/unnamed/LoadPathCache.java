/*
 * Caches Glide LoadPath objects by their data, resource and transcode classes. put stores a fresh
 * key and replaces a null path with the shared emptyLoadPath, so a stored "no path" can be
 * recognized with isEmptyLoadPath. Lookups in load reuse one key object: obtainKey takes it from
 * keyRef and fills it, and load returns it after the lookup.
 */
package unnamed;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    public static final LoadPath<?, ?, ?> emptyLoadPath;
    public final SimpleMap<ClassTripleKey, LoadPath<?, ?, ?>> cache = new SimpleMap<>();
    public final AtomicReference<ClassTripleKey> keyRef = new AtomicReference<>();

    static {
        emptyLoadPath = new LoadPath(
                Object.class,
                Object.class,
                Object.class,
                Collections.singletonList(
                        new DecodePath(
                                Object.class,
                                Object.class,
                                Object.class,
                                Collections.emptyList(),
                                new ResourcePool(),
                                null
                        )
                ),
                null
        );
    }

    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> load(
            Class<Data> dataClass,
            Class<TResource> resourceClass,
            Class<Transcode> transcodeClass) {
        LoadPath<Data, TResource, Transcode> result;
        ClassTripleKey key = this.obtainKey(dataClass, resourceClass, transcodeClass);
        synchronized (this.cache) {
            result = (LoadPath<Data, TResource, Transcode>) this.cache.get(key);
        }
        // Handing the key back lets the next load skip an allocation.
        this.keyRef.set(key);
        return result;
    }

    public final ClassTripleKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives the spare key to one caller only; a concurrent caller finds null
        // and builds its own key.
        ClassTripleKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new ClassTripleKey();
        }

        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public boolean isEmptyLoadPath(LoadPath<?, ?, ?> path) {
        return emptyLoadPath.equals(path);
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            LoadPath<?, ?, ?> path) {
        synchronized (this.cache) {
            // A new key is stored because the reusable lookup key is refilled by later obtainKey
            // calls, which would alter an entry already in the map.
            this.cache.put(new ClassTripleKey(dataClass, resourceClass, transcodeClass), path != null ? path : emptyLoadPath);
        }
    }
}
