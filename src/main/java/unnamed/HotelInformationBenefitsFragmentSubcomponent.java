/*
 * Declares a Dagger Android injector for HotelInformationBenefitsFragment, with a nested Builder
 * serving as its AndroidInjector.Factory.
 */
package unnamed;

import com.garnolor.android.hoteldetail.information.allinformation.HotelInformationBenefitsFragment;

import dagger.android.AndroidInjector;

public interface HotelInformationBenefitsFragmentSubcomponent extends AndroidInjector<HotelInformationBenefitsFragment> {

    interface Builder extends AndroidInjector.Factory<HotelInformationBenefitsFragment>{}

}
