/*
 * Static setters that each assign one dependency directly to the matching field of a FilterDialog.
 * They do no null checks or other validation, so whatever value is passed, null included, is
 * stored as is. Dialog code that reads these fields sees a value only after the matching setter
 * has run.
 */
package unnamed;

import com.garnolor.android.searchresult.FilterDialog;

public final class FilterDialogInjector2 {
  /**
   * Each setter overwrites the previous value, so calling one twice keeps only the last value.
   */
  public static void setCorporateClientHotelSearchConfigurationWrapper(FilterDialog target, CorporateHotelSearchConfig corporateClientHotelSearchConfigurationWrapper) {
    target.corporateClientHotelSearchConfigurationWrapper = corporateClientHotelSearchConfigurationWrapper;
  }

  public static void setCorporateDataProvider(FilterDialog target, CorporateDataProvider2 corporateDataProvider) {
    target.corporateDataProvider = corporateDataProvider;
  }

  public static void setDistanceHelper(FilterDialog target, DistanceHelper distanceHelper) {
    target.distanceHelper = distanceHelper;
  }

  public static void setFeatureFlagger(FilterDialog target, FeatureFlagger featureFlagger) {
    target.featureFlagger = featureFlagger;
  }

  public static void setLastUsedFiltersHelper(FilterDialog target,
      LastUsedFiltersHelper lastUsedFiltersHelper) {
    target.lastUsedFiltersHelper = lastUsedFiltersHelper;
  }

  public static void setMyHrsAccountManager(FilterDialog target,
      MyHrsAccountManager myHrsAccountManager) {
    target.myHrsAccountManager = myHrsAccountManager;
  }

  public static void setPreferences(FilterDialog target, AppPreferences preferences) {
    target.preferences = preferences;
  }

  public static void setSearchOperator(FilterDialog target, SearchOperator searchOperator) {
    target.searchOperator = searchOperator;
  }

  public static void setSearchParameterPersisterFactory(FilterDialog target,
      SearchParameterPersister.Factory searchParameterPersisterFactory) {
    target.searchParameterPersisterFactory = searchParameterPersisterFactory;
  }

}
