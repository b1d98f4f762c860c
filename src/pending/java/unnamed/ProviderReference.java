/*
 * Keeps a ProviderSource in a final field as a kind of BaseReference.
 */
package unnamed;

public final class ProviderReference<T> extends BaseReference {
    public final ProviderSource<T> provider;

    public ProviderReference(ProviderSource<T> providerSource) {
        this.provider = providerSource;
    }
}
