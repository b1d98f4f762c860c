/*
 * Assigns the given MyHrsSessionManager straight into the fragment's myHrsAccountManager field,
 * with no checks.
 */
package unnamed;

import com.garnolor.android.hoteldetail.deal.HotelDealPictureFragment;

public final class HotelDealPictureFragmentInjector {

    public static void injectMyHrsAccountManager(final HotelDealPictureFragment target, final MyHrsSessionManager instance) {
        target.myHrsAccountManager = instance;
    }
}
