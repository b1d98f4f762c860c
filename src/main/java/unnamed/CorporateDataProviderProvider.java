/*
 * Supplies CorporateDataProvider instances to the injection graph. create() only stores the two
 * providers and asks them for nothing, so no context or sync client is fetched until get() runs.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

/**
 * Builds a new CorporateDataProvider from the provided context and the shared RemoteSyncClient (so
 * its syncs reach the server) on every get(); the component scopes it.
 */
public final class CorporateDataProviderProvider implements Factory<CorporateDataProvider> {
  public final Provider<Context> contextProvider;
  public final Provider<RemoteSyncClient> syncClientProvider;

  public CorporateDataProviderProvider(Provider<Context> contextProvider, Provider<RemoteSyncClient> syncClientProvider) {
    this.contextProvider = contextProvider;
    this.syncClientProvider = syncClientProvider;
  }

  @Override
  public CorporateDataProvider get() {
    // Both providers are asked on every call, context first, and their values go straight to the
    // constructor through newInstance, which callers can also use directly with ready instances.
    return newInstance(contextProvider.get(), syncClientProvider.get());
  }

  public static CorporateDataProviderProvider create(Provider<Context> contextProvider, Provider<RemoteSyncClient> syncClientProvider) {
    return new CorporateDataProviderProvider(contextProvider, syncClientProvider);
  }

  public static CorporateDataProvider newInstance(Context context, RemoteSyncClient syncClient) {
    return new CorporateDataProvider(context, syncClient);
  }
}
