/*
 * Dagger-style factory that builds a FilterParams from the persister factory supplied by
 * sourceProvider.
 */
package unnamed;

public final class ProviderFactory implements BindingFactory<FilterParams> {
    public final ValueProvider<SearchParameterPersister.SearchParameterPersisterFactory> sourceProvider;

    public ProviderFactory(ValueProvider<SearchParameterPersister.SearchParameterPersisterFactory> provider) {
        this.sourceProvider = provider;
    }

    public static ProviderFactory create(ValueProvider<SearchParameterPersister.SearchParameterPersisterFactory> provider) {
        return new ProviderFactory(provider);
    }

    public static FilterParams newInstance(SearchParameterPersister.SearchParameterPersisterFactory searchParameterPersisterFactory) {
        return new FilterParams(searchParameterPersisterFactory);
    }

    @Override
    public FilterParams get() {
        // Each get pulls a fresh value from the provider and builds a new FilterParams;
        // newInstance allows construction without a provider.
        return newInstance(sourceProvider.get());
    }
}
