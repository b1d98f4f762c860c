/*
 * Dependency factory with four providers. get draws one value from each, in the constructor's
 * order, and passes them to newInstance, which calls the CustomerKeyProvider constructor directly.
 * create is the static entry point that wraps the providers, and newInstance also serves callers
 * holding ready values. Each get builds a new provider, so any sharing of one instance happens
 * outside this class.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

/**
 * Builds a new CustomerKeyProvider on every get(); the component scopes it, so the key is resolved once.
 */
public final class CustomerKeyProviderFactory implements Factory<CustomerKeyProvider> {
  public final Provider<Context> contextProvider;
  public final Provider<CustomerKeyStore> customerKeyStoreProvider;
  public final Provider<CustomerGroupResolver> customerGroupResolverProvider;
  public final Provider<PreferenceStore2> preferenceStore2Provider;

  public CustomerKeyProviderFactory(Provider<Context> contextProvider, Provider<CustomerKeyStore> customerKeyStoreProvider, Provider<CustomerGroupResolver> customerGroupResolverProvider, Provider<PreferenceStore2> preferenceStore2Provider) {
    this.contextProvider = contextProvider;
    this.customerKeyStoreProvider = customerKeyStoreProvider;
    this.customerGroupResolverProvider = customerGroupResolverProvider;
    this.preferenceStore2Provider = preferenceStore2Provider;
  }

  @Override
  public CustomerKeyProvider get() {
    // Every call asks all four providers again; none of their values is kept here between calls.
    return newInstance(contextProvider.get(), customerKeyStoreProvider.get(), customerGroupResolverProvider.get(), preferenceStore2Provider.get());
  }

  public static CustomerKeyProviderFactory create(Provider<Context> contextProvider, Provider<CustomerKeyStore> customerKeyStoreProvider, Provider<CustomerGroupResolver> customerGroupResolverProvider, Provider<PreferenceStore2> preferenceStore2Provider) {
    return new CustomerKeyProviderFactory(contextProvider, customerKeyStoreProvider, customerGroupResolverProvider, preferenceStore2Provider);
  }

  public static CustomerKeyProvider newInstance(Context context, CustomerKeyStore customerKeyStore, CustomerGroupResolver customerGroupResolver, PreferenceStore2 preferenceStore2) {
    return new CustomerKeyProvider(context, customerKeyStore, customerGroupResolver, preferenceStore2);
  }
}
