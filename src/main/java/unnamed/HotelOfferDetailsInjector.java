/*
 * Declares the Dagger Android injector for HotelOfferOfferDetailsFragment and the factory type
 * that creates that injector.
 */
package unnamed;

import com.garnolor.android.hoteldetail.offer.offerdetails.HotelOfferOfferDetailsFragment;

public interface HotelOfferDetailsInjector extends dagger.android.AndroidInjector<HotelOfferOfferDetailsFragment> {

    interface HotelOfferDetailsSubcomponent
            extends dagger.android.AndroidInjector.Factory<HotelOfferOfferDetailsFragment> {

    }
}
