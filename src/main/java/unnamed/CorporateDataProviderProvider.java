package unnamed;

import android.content.Context;
import javax.inject.Provider;

/**
 * Builds a new CorporateDataProvider from the provided context on every get(); the component scopes it.
 */
public final class CorporateDataProviderProvider implements Factory<CorporateDataProvider> {
  public final Provider<Context> contextProvider;

  public CorporateDataProviderProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CorporateDataProvider get() {
    return newInstance(contextProvider.get());
  }

  public static CorporateDataProviderProvider create(Provider<Context> contextProvider) {
    return new CorporateDataProviderProvider(contextProvider);
  }

  /** With the shared RemoteSyncClient, so the provider's syncs reach the server. */
  public static Factory<CorporateDataProvider> create(Provider<Context> contextProvider, Provider<RemoteSyncClient> syncClientProvider) {
    return () -> new CorporateDataProvider(contextProvider.get(), syncClientProvider.get());
  }

  public static CorporateDataProvider newInstance(Context context) {
    return new CorporateDataProvider(context);
  }
}
