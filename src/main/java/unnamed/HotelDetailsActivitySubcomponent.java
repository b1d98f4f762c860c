/*
 * Dagger Android injector for HotelDetailsActivity; its nested Builder is the factory that creates
 * it.
 */
package unnamed;

import com.garnolor.android.hoteldetail.HotelDetailsActivity;

import dagger.android.AndroidInjector;

public interface HotelDetailsActivitySubcomponent extends AndroidInjector<HotelDetailsActivity> {

    public interface Builder extends AndroidInjector.Factory<HotelDetailsActivity> {
    }
}
