/*
 * Base for factories that hold a map from keys to providers, kept as a read-only view, plus a
 * builder that gathers those entries in insertion order.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapProviderFactory<K, V, V2> implements Factory<Map<K, V2>> {

    public final Map<K, Provider<V>> providers;

    /** Constructs a new {@link MapProviderFactory}. */
    public MapProviderFactory(Map<K, Provider<V>> providers) {
        // The wrapper is a view, so later changes to the caller's map still show through here.
        this.providers = Collections.unmodifiableMap(providers);
    }

    public final Map<K, Provider<V>> getProviders() {
        return providers;
    }

    /** A builder for {@link MapProviderFactory}. */
    public abstract static class ProviderMapBuilder<K, V, V2> {
        public final LinkedHashMap<K, Provider<V>> providers;

        public ProviderMapBuilder(int size) {
            this.providers = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
        }

        public ProviderMapBuilder<K, V, V2> put(K key, Provider<V> providerOfValue) {
            // Null keys or providers are rejected; a repeated key replaces the earlier provider
            // while keeping its original position.
            providers.put(
                    Preconditions.checkNotNull(key, "key"),
                    Preconditions.checkNotNull(providerOfValue, "provider"));
            return this;
        }
    }
}
