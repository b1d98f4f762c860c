/*
 * Dagger Android subcomponent that injects HotelOfferRoomRatesActivity; its nested builder is the
 * factory that creates the injector.
 */
package unnamed;

import com.garnolor.android.hoteldetail.offer.roomrates.HotelOfferRoomRatesActivity;

import dagger.android.AndroidInjector;

public interface HotelOfferRoomRatesSubcomponent extends AndroidInjector<HotelOfferRoomRatesActivity> {
    public interface HotelOfferRoomRatesSubcomponentBuilder extends AndroidInjector.Factory<HotelOfferRoomRatesActivity> {}
}
