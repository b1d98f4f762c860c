/*
 * Static setters that each write one dependency straight into a field of the offers fragment: a
 * booking launcher, a session manager, a price display, a price formatter and a search parameter
 * persister factory. Callers must run them before the fragment uses those fields.
 */
package unnamed;

import com.garnolor.android.hoteldetail.offer.HotelOfferOffersFragment;

public final class HotelOfferOffersFragmentInjector {
    public static void setBookingMaskLauncher(HotelOfferOffersFragment hotelOfferOffersFragment, BookingMaskLauncher bookingMaskLauncher) {
        hotelOfferOffersFragment.bookingMaskLauncher = bookingMaskLauncher;
    }

    public static void setMyHrsAccountManager(HotelOfferOffersFragment hotelOfferOffersFragment, MyHrsSessionManager myHrsAccountManager) {
        hotelOfferOffersFragment.myHrsAccountManager = myHrsAccountManager;
    }

    public static void setPriceDisplay(HotelOfferOffersFragment hotelOfferOffersFragment, PriceDisplay priceDisplay) {
        hotelOfferOffersFragment.priceDisplay = priceDisplay;
    }

    /**
     * The PriceFormatter argument is stored in the field named priceFormattingHelper.
     */
    public static void setPriceFormattingHelper(HotelOfferOffersFragment hotelOfferOffersFragment, PriceFormatter priceFormattingHelper) {
        hotelOfferOffersFragment.priceFormattingHelper = priceFormattingHelper;
    }

    /**
     * Takes the nested factory type of SearchParameterPersister rather than a persister itself.
     */
    public static void setSearchParameterPersisterFactory(HotelOfferOffersFragment hotelOfferOffersFragment, SearchParameterPersister.SearchParameterPersisterFactory searchParameterPersisterFactory) {
        hotelOfferOffersFragment.searchParameterPersisterFactory = searchParameterPersisterFactory;
    }
}
