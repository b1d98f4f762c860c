/*
 * Declares the AndroidInjector for HotelOfferPictureFragment, with a nested Builder typed as its
 * matching AndroidInjector.Factory.
 */
package unnamed;

import com.garnolor.android.hoteldetail.offer.HotelOfferPictureFragment;

import dagger.android.AndroidInjector;

public interface HotelOfferPictureFragmentInjector
    extends AndroidInjector<HotelOfferPictureFragment> {
    interface Builder
        extends AndroidInjector.Factory<HotelOfferPictureFragment> {
    }
}
