/*
 * Dagger Android subcomponent that injects HotelDealPictureFragment and declares a factory type
 * that creates it.
 */
package unnamed;

import com.garnolor.android.hoteldetail.deal.HotelDealPictureFragment;

import dagger.android.AndroidInjector;

public interface HotelDealPictureFragmentSubcomponent extends AndroidInjector<HotelDealPictureFragment> {

	public interface HotelDealPictureFragmentSubcomponentFactory extends AndroidInjector.Factory<HotelDealPictureFragment> {
	}
}
