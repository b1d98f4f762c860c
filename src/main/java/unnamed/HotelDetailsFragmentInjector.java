/*
 * Declares the AndroidInjector for HotelDetailsFragment, with a nested Builder typed as its
 * AndroidInjector.Factory.
 */
package unnamed;

import com.garnolor.android.hoteldetail.HotelDetailsFragment;

import dagger.android.AndroidInjector;

public interface HotelDetailsFragmentInjector
    extends AndroidInjector<HotelDetailsFragment> {
    interface Builder
        extends AndroidInjector.Factory<HotelDetailsFragment> {
    }
}
