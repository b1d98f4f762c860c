/*
 * Dagger Android injector for HotelSearchFragment, with a nested factory that Dagger uses to
 * create it.
 */
package unnamed;

import com.garnolor.android.searchresult.HotelSearchFragment;

public interface HotelSearchFragmentSubcomponent extends dagger.android.AndroidInjector<HotelSearchFragment> {

    interface HotelSearchFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<HotelSearchFragment> {
    }
}
