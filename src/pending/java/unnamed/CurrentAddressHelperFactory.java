/*
 * Dagger factory that builds CurrentAddressHelper from a provider of
 * RecommendPoiManager.AddressResolver. The static create wraps the provider; get asks it for a
 * resolver and passes that to newInstance, which calls the constructor directly and can be used
 * without Dagger.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.search.china.CurrentAddressHelper;
import com.garnolor.android.search.searchlocation.searchpoi.RecommendPoiManager;

public final class CurrentAddressHelperFactory implements Factory<CurrentAddressHelper> {
  public final Provider<RecommendPoiManager.AddressResolver> addressResolverProvider;

  public CurrentAddressHelperFactory(
      Provider<RecommendPoiManager.AddressResolver> addressResolverProvider) {
    this.addressResolverProvider = addressResolverProvider;
  }

  @Override
  public CurrentAddressHelper get() {
    // Each call constructs a new helper from whatever resolver the provider returns.
    return newInstance(addressResolverProvider.get());
  }

  public static CurrentAddressHelperFactory create(
      Provider<RecommendPoiManager.AddressResolver> addressResolverProvider) {
    return new CurrentAddressHelperFactory(addressResolverProvider);
  }

  public static CurrentAddressHelper newInstance(RecommendPoiManager.AddressResolver addressResolver
  ) {
    return new CurrentAddressHelper(addressResolver);
  }
}
