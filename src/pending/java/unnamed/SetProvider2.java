/*
 * Builds an unmodifiable set by merging values from providers of single elements with the contents
 * of providers of collections. get calls every collection provider first so the total size is
 * known, and presizes a hash set from that total. It then adds each single value, followed by each
 * collection element, so duplicates collapse into one entry. The nested builder collects single
 * providers into presized lists and hands those same lists to the new SetProvider2.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SetProvider2<T> implements Factory<Set<T>> {

    /**
     * Shared factory whose get returns the same empty, immutable set every time.
     */
    public static final Factory<Set<Object>> emptySetProvider = InstanceFactory.create(Collections.<Object>emptySet());

    public final List<Provider<T>> singleProviders;
    public final List<Provider<Collection<T>>> collectionProviders;

    public SetProvider2(List<Provider<T>> singleProviders, List<Provider<Collection<T>>> collectionProviders) {
        this.singleProviders = singleProviders;
        this.collectionProviders = collectionProviders;
    }

    /** Returns a new instance of {@link SetProviderBuilder}. */
    public static <T> SetProviderBuilder<T> builder(int singleProvidersSize, int collectionProvidersSize) {
        return new SetProviderBuilder<>(singleProvidersSize, collectionProvidersSize);
    }

    @Override
    public Set<T> get() {
        // The size starts at one slot per single provider and grows by each collection's size. For
        // example, two single providers plus collections of 3 and 0 elements give 5.
        int size = singleProviders.size();
        List<Collection<T>> providedCollections = new ArrayList<>(collectionProviders.size());
        for (int i = 0, collectionProvidersSize = collectionProviders.size(); i < collectionProvidersSize; i++) {
            Provider<Collection<T>> collectionProvider = collectionProviders.get(i);
            Collection<T> providedCollection = collectionProvider.get();
            size += providedCollection.size();
            // The collections are kept so that each collection provider is called only once per
            // get.
            providedCollections.add(providedCollection);
        }

        Set<T> providedSet = CollectionUtils.newHashSetWithExpectedSize(size);

        for (int i = 0, singleProvidersSize = singleProviders.size(); i < singleProvidersSize; i++) {
            Provider<T> singleProvider = singleProviders.get(i);
            providedSet.add(Preconditions2.checkNonNull(singleProvider.get()));
        }

        for (int i = 0, providedCollectionsSize = providedCollections.size(); i < providedCollectionsSize; i++) {
            Collection<T> providedCollection = providedCollections.get(i);
            for (T element : providedCollection) {
                providedSet.add(Preconditions2.checkNonNull(element));
            }
        }
        // The wrapper stops callers from changing the returned set.
        return Collections.unmodifiableSet(providedSet);
    }

    /** Builder for {@link SetProvider2}. */
    public static final class SetProviderBuilder<T> {
        public final List<Provider<T>> singleProviders;
        public final List<Provider<Collection<T>>> collectionProviders;

        public SetProviderBuilder(int singleProvidersSize, int collectionProvidersSize) {
            this.singleProviders = CollectionUtils.presizedList(singleProvidersSize);
            this.collectionProviders = CollectionUtils.presizedList(collectionProvidersSize);
        }

        /** Adds a provider for a single instance to this {@link SetProvider2}. */
        public SetProviderBuilder<T> add(Provider<? extends T> provider) {
            singleProviders.add((Provider<T>) provider);
            return this;
        }

        /** Returns a new instance of {@link SetProvider2} with all added providers. */
        public SetProvider2<T> build() {
            // The built provider keeps these same list objects, so providers added after build
            // also show up in its later get calls.
            return new SetProvider2<>(singleProviders, collectionProviders);
        }
    }
}
