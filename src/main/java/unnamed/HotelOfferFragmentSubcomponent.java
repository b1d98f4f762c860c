/*
 * A Dagger Android injector for HotelOfferFragment, whose nested Builder serves as its factory.
 */
package unnamed;

import com.garnolor.android.hoteldetail.offer.HotelOfferFragment;

import dagger.android.AndroidInjector;

public interface HotelOfferFragmentSubcomponent extends AndroidInjector<HotelOfferFragment> {
    interface Builder extends AndroidInjector.Factory<HotelOfferFragment> {

    }
}
