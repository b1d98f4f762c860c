/*
 * Dagger Android injector for HotelDealFragment, with a nested factory that Dagger uses to build
 * it.
 */
package unnamed;

import com.garnolor.android.hoteldetail.deal.HotelDealFragment;

public interface HotelDealFragmentSubcomponent extends dagger.android.AndroidInjector<HotelDealFragment> {

    interface HotelDealFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<HotelDealFragment> {
    }
}
