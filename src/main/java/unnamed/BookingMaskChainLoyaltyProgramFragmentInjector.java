/*
 * Static setters that hand two dependencies to the loyalty program fragment by writing its fields
 * directly, so they must run before the fragment reads those fields.
 */
package unnamed;

import com.garnolor.android.reservationmask.loyaltyprograms.fragments.BookingMaskChainLoyaltyProgramFragment;

public final class BookingMaskChainLoyaltyProgramFragmentInjector {
    public static void setChainLoyaltyProgramsManager(BookingMaskChainLoyaltyProgramFragment bookingMaskChainLoyaltyProgramFragment, ChainLoyaltyProgramsManager chainLoyaltyProgramsManager) {
        bookingMaskChainLoyaltyProgramFragment.chainLoyaltyProgramsManager = chainLoyaltyProgramsManager;
    }

    /**
     * No null check is made; the value is stored as passed.
     */
    public static void setChainLoyaltyStorage(BookingMaskChainLoyaltyProgramFragment bookingMaskChainLoyaltyProgramFragment, ChainLoyaltyStorage chainLoyaltyStorage) {
        bookingMaskChainLoyaltyProgramFragment.chainLoyaltyStorage = chainLoyaltyStorage;
    }
}
