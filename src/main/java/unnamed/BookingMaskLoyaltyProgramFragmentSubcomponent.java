/*
 * Declares the Dagger Android injector subcomponent for the booking loyalty program fragment, with
 * a nested factory type for creating it.
 */
package unnamed;

import com.garnolor.android.reservationmask.loyaltyprograms.fragments.BookingMaskHRSLoyaltyProgramFragment;

public interface BookingMaskLoyaltyProgramFragmentSubcomponent extends dagger.android.AndroidInjector<BookingMaskHRSLoyaltyProgramFragment> {

	interface Builder extends dagger.android.AndroidInjector.Factory<BookingMaskHRSLoyaltyProgramFragment> {

	}
}
