/*
 * Supplies CorporateFeatureMapperFactory instances to the injection graph; create() stores the
 * provider without querying it.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Builds a new CorporateFeatureMapperFactory over the provided corporate data on every get().
 */
public final class CorporateFeatureMapperProvider implements Factory<CorporateFeatureMapperFactory> {
  public final Provider<CorporateDataProvider> corporateDataProvider;

  public CorporateFeatureMapperProvider(Provider<CorporateDataProvider> corporateDataProvider) {
    this.corporateDataProvider = corporateDataProvider;
  }

  @Override
  public CorporateFeatureMapperFactory get() {
    // The provider is asked once per call and its value becomes the new factory's data source, so
    // every mapper that factory creates shares it.
    return newInstance(corporateDataProvider.get());
  }

  public static CorporateFeatureMapperProvider create(Provider<CorporateDataProvider> corporateDataProvider) {
    return new CorporateFeatureMapperProvider(corporateDataProvider);
  }

  public static CorporateFeatureMapperFactory newInstance(CorporateDataProvider corporateDataProvider) {
    return new CorporateFeatureMapperFactory(corporateDataProvider);
  }
}
