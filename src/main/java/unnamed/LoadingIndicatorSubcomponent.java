/*
 * Dagger Android injector for HotelInformationLoadingIndicatorFragment; Builder is the
 * AndroidInjector.Factory type that creates one injector for each fragment instance.
 */
package unnamed;

import com.garnolor.android.hoteldetail.information.HotelInformationLoadingIndicatorFragment;

import dagger.android.AndroidInjector;

public interface LoadingIndicatorSubcomponent extends AndroidInjector<HotelInformationLoadingIndicatorFragment> {

    /**
     * {@link AndroidInjector.Factory} implementation
     */
    interface Builder extends AndroidInjector.Factory<HotelInformationLoadingIndicatorFragment> {
    }
}
