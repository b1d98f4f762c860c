/*
 * Dagger subcomponent that injects HotelOfferOffersFragment, created through its nested injector
 * factory.
 */
package unnamed;

import com.garnolor.android.hoteldetail.offer.HotelOfferOffersFragment;

public interface HotelOfferOffersFragmentSubcomponent extends dagger.android.AndroidInjector<HotelOfferOffersFragment> {

  public interface Builder extends dagger.android.AndroidInjector.Factory<HotelOfferOffersFragment> {
  }
}
