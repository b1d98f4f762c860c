/*
 * Starts the booking-mask activity for a hotel, either from a fresh detail availability request or
 * from the last detail request and response held by soapInteractionsCache. openBookingMask builds
 * a new request with hotelAvailRequestBuilder and compares it with the cached one through
 * isSameHotelDetailRequest. That check also compares against the current currency preference and
 * customer key. launchBookingMask instead takes the cached pair as it is and checks the selected
 * rooms against a rate manager obtained from hotelDetailRateManagerFactory before it starts the
 * activity. launchBookingMaskForDeals is launchBookingMask without room selections.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.soapcore.baseclasses.HRSCredentials;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSLocale;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.reservationmask.JoloBookingMaskActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public final class BookingMaskLauncher {

    /**
     * The factory that returns a {@link HotelDetailRateManager}.
     */
    public final HotelDetailRateManager.RateManagerCache hotelDetailRateManagerFactory;
    /**
     * Source of the most recent request and response, looked up by their class; either lookup may
     * return null.
     */
    public final LocationProvider soapInteractionsCache;
    public final HotelSearchRequestBuilder hotelAvailRequestBuilder;
    public final AppPreferences preferences;
    public final CustomerKeyHelper customerKeyHelper;

    public BookingMaskLauncher(final HotelDetailRateManager.RateManagerCache hotelDetailRateManagerFactory,
                               final LocationProvider soapInteractionsCache,
                               final HotelSearchRequestBuilder hotelAvailRequestBuilder,
                               final AppPreferences preferences,
                               final CustomerKeyHelper customerKeyHelper) {
        this.hotelDetailRateManagerFactory = hotelDetailRateManagerFactory;
        this.soapInteractionsCache = soapInteractionsCache;
        this.hotelAvailRequestBuilder = hotelAvailRequestBuilder;
        this.preferences = preferences;
        this.customerKeyHelper = customerKeyHelper;
    }

    /**
     * Only the cached side may be null, which gives false; newRequest is dereferenced at once and
     * must not be null. Hotel key and availability criterion are compared with Objects.equals, so
     * two nulls count as equal.
     */
    public boolean isSameHotelDetailRequest(HRSHotelDetailAvailRequest currentRequest, HRSHotelDetailAvailRequest newRequest) {
        if (currentRequest == null
                || !Objects.equals(currentRequest.getHotelKey(), newRequest.getHotelKey())
                || !Objects.equals(currentRequest.getAvailCriterion(), newRequest.getAvailCriterion())) {
            return false;
        }
        // The currency comes from the cached request's locale but is compared with the current
        // preference, not with the new request. Example: cached in EUR, preference now USD, so the
        // result is false and a fresh request is sent.
        HRSLocale locale = currentRequest.getLocale();
        if (!Objects.equals(locale != null ? locale.getIsoCurrency() : null, preferences.getCurrency())) {
            return false;
        }
        HRSCredentials credentials = currentRequest.getCredentials();
        // A cached request without credentials matches only when the helper's customer key is also
        // null.
        return Objects.equals(credentials != null ? credentials.getCustomerKey() : null, customerKeyHelper.getCustomerKey(false));
    }

    /**
     * Uses request code 0, while launchBookingMask uses 100, so the caller's result handling can
     * tell the two launches apart.
     */
    public void openBookingMask(Activity activityContext, String hotelKey, Calendar from, Calendar to, int adults, int rooms, List<HRSHotelChildAccommodationCriterion> children) {
        Intent i = new Intent(activityContext, JoloBookingMaskActivity.class);
        final HRSHotelDetailAvailRequest latestDetailAvailRequest = soapInteractionsCache.getRequest(HRSHotelDetailAvailRequest.class);
        final HRSHotelDetailAvailResponse latestDetailAvailResponse = soapInteractionsCache.getResponse(HRSHotelDetailAvailResponse.class);
        final HRSHotelDetailAvailRequest detailAvailSearchRequest = hotelAvailRequestBuilder.createHotelDetailRequest(
                hotelKey,
                from,
                to,
                adults,
                rooms,
                children
        );
        // A cached response is reused only when the requests match and the response exists;
        // otherwise the intent carries just the new request and no response.
        if (isSameHotelDetailRequest(latestDetailAvailRequest, detailAvailSearchRequest) && latestDetailAvailResponse != null) {
            BundleUtils.putExtra(i, latestDetailAvailResponse, "extra_hotelDetailAvailResponse");
            // The cached request is sent, not the newly built one, so the request and response in
            // the intent belong together.
            BundleUtils.putExtra(i, latestDetailAvailRequest, "detailAvailSearchRequest");
        } else {
            BundleUtils.putExtra(i, detailAvailSearchRequest, "detailAvailSearchRequest");
        }
        DateUtils2.startActivityForResultWithAnimation(activityContext, i, 0);
    }

    /**
     * Launches the booking mask with the cached detail avail response and request and the selected room offers.
     */
    public boolean launchBookingMask(Activity activity, List<RoomRateSelection> selectedRooms, boolean dealsMode, boolean isHrsSecretDeal, boolean isPrimeCard) {
        // Both may be null; a null response passes a null offer to getOrCreateManager.
        HRSHotelDetailAvailResponse hotelDetailAvailResponse = soapInteractionsCache.getResponse(HRSHotelDetailAvailResponse.class);
        HRSHotelDetailAvailRequest hotelDetailAvailSearchRequest = soapInteractionsCache.getRequest(HRSHotelDetailAvailRequest.class);

        try {
            final HotelDetailRateManager rateManager = this.hotelDetailRateManagerFactory.getOrCreateManager(
                    hotelDetailAvailResponse != null ? hotelDetailAvailResponse.getDetailAvailHotelOffer() : null,
                    selectedRooms);
            // A null selectedRooms, as from launchBookingMaskForDeals, skips the containment check
            // entirely.
            if (selectedRooms != null && !rateManager.containsAllOffers(selectedRooms)) {
                Logger.warn(LogTags.getTag(), "Selected rates are NOT contained in RateManager. Probably you requested multiple HRSHotelDetailAvailResponses.");
                return false;
            }
        } catch (HotelDetailRateManager.InitializationException e) {
            Logger.error(LogTags.getTag(), "Unable to initialize the RateManager", e);
            return false;
        }

        Intent i = new Intent(activity, JoloBookingMaskActivity.class);
        BundleUtils.putExtra(i, hotelDetailAvailResponse, "extra_hotelDetailAvailResponse");
        BundleUtils.putExtra(i, hotelDetailAvailSearchRequest, "detailAvailSearchRequest");
        BundleUtils.putExtra(i, selectedRooms, "EXTRA_SELECTED_ROOM_OFFERS");
        i.putExtra("extraHrsDealsMode", dealsMode);
        i.putExtra("extraHrsSecretDeal", isHrsSecretDeal);
        i.putExtra("extraHrsSecretDealPrime", isPrimeCard);
        DateUtils2.startActivityForResultWithAnimation(activity, i, 100);
        return true;
    }

    /**
     * Passing null rooms means the rate manager is created or fetched but never checked against a
     * selection.
     */
    public boolean launchBookingMaskForDeals(Activity activity, boolean dealsMode, boolean isHrsSecretDeal, boolean isPrimeCard) {
        return launchBookingMask(activity, null, dealsMode, isHrsSecretDeal, isPrimeCard);
    }
}
