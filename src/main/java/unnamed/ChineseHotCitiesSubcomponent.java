/*
 * Dagger Android subcomponent that injects ChineseHotCitiesFragment; its nested builder is the
 * factory that creates the injector.
 */
package unnamed;

import com.garnolor.android.search.searchlocation.searchcity.ChineseHotCitiesFragment;

import dagger.android.AndroidInjector;

public interface ChineseHotCitiesSubcomponent extends AndroidInjector<ChineseHotCitiesFragment> {
    public interface ChineseHotCitiesSubcomponentBuilder extends AndroidInjector.Factory<ChineseHotCitiesFragment> {}
}
