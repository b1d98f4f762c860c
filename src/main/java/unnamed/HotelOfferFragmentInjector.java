/*
 * Member-injection helper that writes the SmarthotelWhitelistManager into a HotelOfferFragment's
 * field, replacing any earlier value.
 */
package unnamed;

import com.garnolor.android.hoteldetail.offer.HotelOfferFragment;

public final class HotelOfferFragmentInjector {
  public static void injectSmarthotelWhitelistManager(HotelOfferFragment fragment, SmarthotelWhitelistManager smarthotelWhitelistManager) {
    fragment.smarthotelWhitelistManager = smarthotelWhitelistManager;
  }
}
