/*
 * Factory for RateDisplayHelper. get asks both injected providers for their values and passes them
 * to newInstance, which builds the helper. newInstance can also be called directly when a
 * PriceDisplay and a PriceFormatter are already at hand. create mirrors the constructor as a
 * static entry point.
 */
package unnamed;

import javax.inject.Provider;

import com.garnolor.android.common.domainutil.RateDisplayHelper;

public final class CommonFactory implements Factory<RateDisplayHelper> {
   public final Provider<PriceDisplay> priceDisplayProvider;
   public final Provider<PriceFormatter> priceFormatterProvider;

   public CommonFactory(Provider<PriceDisplay> priceDisplayProvider, Provider<PriceFormatter> priceFormatterProvider) {
      this.priceDisplayProvider = priceDisplayProvider;
      this.priceFormatterProvider = priceFormatterProvider;
   }

   public static CommonFactory create(Provider<PriceDisplay> displayProvider, Provider<PriceFormatter> formatterProvider) {
      return new CommonFactory(displayProvider, formatterProvider);
   }

   public static RateDisplayHelper newInstance(PriceDisplay priceDisplay, PriceFormatter priceFormatter) {
      return new RateDisplayHelper(priceDisplay, priceFormatter);
   }

   @Override
   public RateDisplayHelper get() {
      // The display provider is read before the formatter provider, and nothing is cached, so
      // every call builds a new helper.
      return newInstance(this.priceDisplayProvider.get(), this.priceFormatterProvider.get());
   }
}
