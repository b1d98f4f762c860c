/*
 * Dagger Android injector for HotelOfferRatingsFragment, with a nested Builder acting as the
 * factory that creates it.
 */
package unnamed;

import com.garnolor.android.hoteldetail.offer.HotelOfferRatingsFragment;

import dagger.android.AndroidInjector;

public interface HotelOfferRatingsFragmentSubcomponent extends AndroidInjector<HotelOfferRatingsFragment> {

    public interface Builder extends AndroidInjector.Factory<HotelOfferRatingsFragment> {
    }
}
