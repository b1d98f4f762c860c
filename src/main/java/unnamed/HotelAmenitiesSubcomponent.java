/*
 * Dagger Android injector for HotelInformationHotelAmenitiesFragment; Builder is the
 * AndroidInjector.Factory type that creates one injector for each fragment instance.
 */
package unnamed;

import com.garnolor.android.hoteldetail.information.allinformation.HotelInformationHotelAmenitiesFragment;

import dagger.android.AndroidInjector;

public interface HotelAmenitiesSubcomponent extends AndroidInjector<HotelInformationHotelAmenitiesFragment> {

    /**
     * {@link AndroidInjector.Factory} implementation
     */
    interface Builder extends AndroidInjector.Factory<HotelInformationHotelAmenitiesFragment> {
    }
}
