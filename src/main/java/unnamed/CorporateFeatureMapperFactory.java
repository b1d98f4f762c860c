/*
 * Holds one corporate data source and passes the same reference to each mapper it creates, so
 * callers only supply the per-screen deal flag.
 */
package unnamed;

/**
 * Builds the CorporateFeatureMapper of a screen; the flag tells whether the screen shows an HRS
 * deal.
 */
public class CorporateFeatureMapperFactory {
    public final CorporateDataProvider2 corporateDataProvider;

    public CorporateFeatureMapperFactory(CorporateDataProvider2 corporateDataProvider) {
        this.corporateDataProvider = corporateDataProvider;
    }

    public CorporateFeatureMapper create(boolean hrsDeal) {
        return new CorporateFeatureMapper(corporateDataProvider, hrsDeal);
    }
}
