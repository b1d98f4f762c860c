/*
 * Dagger factory for DistanceFilterModel: get pulls a value from each provider on every call and
 * passes them to provide, which calls the constructor, so each get builds a new model. provide can
 * also be called directly with ready dependencies, and create equals calling the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Factory2 implements Factory<DistanceFilterModel> {
    public final Provider<UpdateSelector> updateSelectorProvider;
    public final Provider<DataSource2> dataSourceProvider;

    public Factory2(final Provider<UpdateSelector> updateSelectorProvider, final Provider<DataSource2> dataSourceProvider) {
        this.updateSelectorProvider = updateSelectorProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static Factory2 create(final Provider<UpdateSelector> updateSelectorProvider, final Provider<DataSource2> dataSourceProvider) {
        return new Factory2(updateSelectorProvider, dataSourceProvider);
    }

    public static DistanceFilterModel provide(final UpdateSelector updateSelector, final DataSource2 dataSource) {
        return new DistanceFilterModel(updateSelector, dataSource);
    }

    @Override
    public DistanceFilterModel get() {
        return provide(updateSelectorProvider.get(), dataSourceProvider.get());
    }
}
