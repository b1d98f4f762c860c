/*
 * Field injector that writes the given ChinaLanguageHelper straight into the fragment's
 * chinaLanguageHelper field, null included.
 */
package unnamed;

import com.garnolor.android.search.searchlocation.searchcity.BaseHotCitiesFragment;

public final class HotCitiesFragmentInjector {
  public static void injectChinaLanguageHelper(BaseHotCitiesFragment baseHotCitiesFragment,
      ChinaLanguageHelper chinaLanguageHelper) {
    baseHotCitiesFragment.chinaLanguageHelper = chinaLanguageHelper;
  }
}
