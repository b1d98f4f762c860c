/*
 * Member-injection helpers that assign a BaiduMapFragment's corporate data provider and feature
 * mapper factory fields directly, overwriting any earlier value.
 */
package unnamed;

import com.garnolor.android.baidu.BaiduMapFragment;

public final class BaiduMapFragmentInjector {
  public static void injectCorporateDataProvider(BaiduMapFragment fragment, CorporateDataProvider2 corporateDataProvider) {
    fragment.corporateDataProvider = corporateDataProvider;
  }

  public static void injectCorporateFeatureMapperFactory(BaiduMapFragment fragment, CorporateFeatureMapperFactory corporateFeatureMapperFactory) {
    fragment.corporateFeatureMapperFactory = corporateFeatureMapperFactory;
  }
}
