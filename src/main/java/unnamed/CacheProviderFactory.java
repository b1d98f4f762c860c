/*
 * Builds the CorporateIdProvider from a key helper and a Context. Both are taken from the
 * providers only when get runs.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

/**
 * Builds a new CorporateIdProvider on every get(), taking a fresh value from each provider.
 */
public final class CacheProviderFactory implements Factory<CorporateIdProvider> {
  public final Provider<CustomerKeyHelper> customerKeyHelperProvider;
  /**
   * Each get calls both providers: first the key helper, then the context.
   */
  public final Provider<Context> contextProvider;

  public CacheProviderFactory(Provider<CustomerKeyHelper> customerKeyHelperProvider, Provider<Context> contextProvider) {
    this.customerKeyHelperProvider = customerKeyHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CorporateIdProvider get() {
    return newInstance(customerKeyHelperProvider.get(), contextProvider.get());
  }

  public static CacheProviderFactory create(Provider<CustomerKeyHelper> customerKeyHelperProvider, Provider<Context> contextProvider) {
    // Calls no provider here; resolution waits for get.
    return new CacheProviderFactory(customerKeyHelperProvider, contextProvider);
  }

  public static CorporateIdProvider newInstance(CustomerKeyHelper customerKeyHelper, Context context) {
    // Direct construction for callers that already hold both values.
    return new CorporateIdProvider(customerKeyHelper, context);
  }
}
