/*
 * Supplies CorporateHotelSearchChecker instances to the injection graph; create() only stores the
 * two providers, so neither dependency is fetched until get() runs.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Builds a new CorporateHotelSearchChecker from the provided corporate data and country check on
 * every get().
 */
public final class CorporateHotelSearchCheckerFactory implements Factory<CorporateHotelSearchChecker> {
  public final Provider<CorporateDataProvider> corporateDataProvider;
  public final Provider<CountryListCheck> countryListCheckProvider;

  public CorporateHotelSearchCheckerFactory(Provider<CorporateDataProvider> corporateDataProvider, Provider<CountryListCheck> countryListCheckProvider) {
    this.corporateDataProvider = corporateDataProvider;
    this.countryListCheckProvider = countryListCheckProvider;
  }

  @Override
  public CorporateHotelSearchChecker get() {
    // Both providers are asked on every call, the data source first, and their values go straight
    // to the constructor through newInstance, which callers can also use directly with ready
    // instances.
    return newInstance(corporateDataProvider.get(), countryListCheckProvider.get());
  }

  public static CorporateHotelSearchCheckerFactory create(Provider<CorporateDataProvider> corporateDataProvider, Provider<CountryListCheck> countryListCheckProvider) {
    return new CorporateHotelSearchCheckerFactory(corporateDataProvider, countryListCheckProvider);
  }

  public static CorporateHotelSearchChecker newInstance(CorporateDataProvider corporateDataProvider, CountryListCheck countryListCheck) {
    return new CorporateHotelSearchChecker(corporateDataProvider, countryListCheck);
  }
}
