/*
 * Dagger-style factory that builds a FavoritesStore from three providers, reading a value from
 * each provider on every get. create only wraps the providers, while newInstance builds the store
 * directly from ready values without going through any provider.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.common.domainutil.RateDisplayHelper;

public final class ThreeDependencyFactory implements Factory<FavoritesStore> {
  public final Provider<PriceDisplay> priceDisplayProvider;

  public final Provider<RateDisplayHelper> domainUtilProvider;

  public final Provider<PriceFormatter> priceFormatProvider;

  public ThreeDependencyFactory(
      Provider<PriceDisplay> priceDisplayProvider,
      Provider<RateDisplayHelper> domainUtilProvider,
      Provider<PriceFormatter> priceFormatProvider) {
    this.priceDisplayProvider = priceDisplayProvider;
    this.domainUtilProvider = domainUtilProvider;
    this.priceFormatProvider = priceFormatProvider;
  }

  @Override
  public FavoritesStore get() {
    // Providers are read in order: price display, rate helper, then price formatter. Nothing is
    // cached, so each get makes a new store, though a provider may itself hand back a shared
    // value.
    return newInstance(priceDisplayProvider.get(), domainUtilProvider.get(), priceFormatProvider.get());
  }

  public static ThreeDependencyFactory create(
      Provider<PriceDisplay> priceDisplayProvider,
      Provider<RateDisplayHelper> domainUtilProvider,
      Provider<PriceFormatter> priceFormatProvider) {
    return new ThreeDependencyFactory(priceDisplayProvider, domainUtilProvider, priceFormatProvider);
  }

  public static FavoritesStore newInstance(PriceDisplay priceDisplay, RateDisplayHelper domainUtil, PriceFormatter priceFormat) {
    return new FavoritesStore(priceDisplay, domainUtil, priceFormat);
  }
}
