/*
 * Field injectors that write two loyalty program managers into a
 * BookingMaskAllLoyaltyProgramFragment's public fields, one static method per field. They keep no
 * state and can be called in either order; each call overwrites any value already in its field,
 * null included.
 */
package unnamed;

import com.garnolor.android.reservationmask.loyaltyprograms.fragments.BookingMaskAllLoyaltyProgramFragment;

public final class LoyaltyProgramsInjector {
  public static void injectHrsLoyaltyProgramsManager(
      BookingMaskAllLoyaltyProgramFragment bookingMaskAllLoyaltyProgramFragment,
      LoyaltyProgramRepository hrsLoyaltyProgramsManager) {
    bookingMaskAllLoyaltyProgramFragment.hrsLoyaltyProgramsManager = hrsLoyaltyProgramsManager;
  }

  public static void injectChainLoyaltyProgramsManager(
      BookingMaskAllLoyaltyProgramFragment bookingMaskAllLoyaltyProgramFragment,
      ChainLoyaltyProgramsManager chainLoyaltyProgramsManager) {
    bookingMaskAllLoyaltyProgramFragment.chainLoyaltyProgramsManager = chainLoyaltyProgramsManager;
  }
}
