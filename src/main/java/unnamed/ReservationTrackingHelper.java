/*
 * Sends two tracking events about a booking made in the booking mask, both built on a shared
 * bundle from bookingBundle holding reservation mode, smart pay, bonus card, chain loyalty and
 * deal flags plus the search and rate data TrackingUtil adds. trackReservation then adds Criteo
 * data, Concur flags and the reservation key; trackConcurError merges the caller's bundle and adds
 * loyalty and card types.
 */
package unnamed;

import android.os.Bundle;

import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.model.loyaltyprogram.BonusCard;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.tracking.TrackingConstants;
import com.garnolor.android.common.tracking.criteo.CriteoMetaData;

/**
 * Tracks the outcome of a booking from the booking mask: the successful reservation and a failed
 * Concur account check, each with the booking's settings.
 */
public class ReservationTrackingHelper {
    public final TrackingService trackingService;
    public final TrackingUtil trackingUtil;

    public ReservationTrackingHelper(TrackingService trackingService, TrackingUtil trackingUtil) {
        this.trackingService = trackingService;
        this.trackingUtil = trackingUtil;
    }

    public void trackReservation(ReservationItem reservationItem, boolean standardReservation, CriteoMetaData criteoData,
            boolean isNewBonusCard, HotelDetailRateManager rateManager, boolean smartPayToggled,
            boolean smartPayDigitalInvoiceToggled, boolean isNewChainBonusCard, String chainLoyaltyTrackingValue,
            boolean isHrsDeal, boolean concurSyncAllowed, boolean concurSyncEnabled, SearchParameter searchParameter) {
        // Arguments go in bookingBundle's order, which differs from this method's own parameter
        // order; swapping two booleans would silently mislabel the event.
        Bundle bundle = bookingBundle(standardReservation, rateManager, smartPayToggled, smartPayDigitalInvoiceToggled,
                isNewChainBonusCard, chainLoyaltyTrackingValue, isHrsDeal, isNewBonusCard, searchParameter);
        bundle.putParcelable("criteo", criteoData);
        bundle.putBoolean("concurSyncAllowed", concurSyncAllowed);
        bundle.putBoolean("concurSyncEnabled", concurSyncEnabled);
        // The reservation key is added only when both the item and its reservation information
        // exist; otherwise the event goes out without it.
        if (reservationItem != null && reservationItem.getReservationInformation() != null) {
            bundle.putString("reservationKey", reservationItem.getReservationInformation().getReservationKey());
        }
        trackingService.trackEvent(TrackingConstants.Event.BOOKING_SUCCEED, bundle);
    }

    public void trackConcurError(Bundle bundle, boolean standardReservation, HotelDetailRateManager rateManager,
            boolean smartPayEnabled, boolean smartPayDigitalInvoiceToggled, boolean isNewChainBonusCard,
            String chainLoyaltyTrackingValue, boolean isHrsDeal, boolean isNewBonusCard, boolean loyaltyProgramUsed,
            BonusCard activeBonusCard, String creditCardType, SearchParameter searchParameter) {
        Bundle data = bookingBundle(standardReservation, rateManager, smartPayEnabled, smartPayDigitalInvoiceToggled,
                isNewChainBonusCard, chainLoyaltyTrackingValue, isHrsDeal, isNewBonusCard, searchParameter);
        if (bundle != null) {
            // The caller's extras can overwrite base keys of the same name, and the three puts
            // after this overwrite the caller's in turn.
            data.putAll(bundle);
        }
        data.putBoolean("loyaltyProgramUsed", loyaltyProgramUsed);
        // Without an active bonus card the key is still written, holding null.
        data.putString("bonusCardType", activeBonusCard != null ? String.valueOf(activeBonusCard.getCardType()) : null);
        data.putString("creditCardType", creditCardType);
        trackingService.trackEvent(TrackingConstants.Event.CONCUR_ERROR, data);
    }

    private Bundle bookingBundle(boolean standardReservation, HotelDetailRateManager rateManager, boolean smartPay,
            boolean digitalInvoice, boolean isNewChainBonusCard, String chainLoyaltyTrackingValue, boolean isHrsDeal,
            boolean isNewBonusCard, SearchParameter searchParameter) {
        Bundle bundle = new Bundle();
        // true maps to "standard", false to "guaranteed", the same two values
        // ReservationRequestHelper sends as reservation mode.
        bundle.putString("reservationMode", standardReservation ? "standard" : "guaranteed");
        bundle.putBoolean("smartPay", smartPay);
        bundle.putBoolean("smartPayDigitalInvoice", digitalInvoice);
        bundle.putBoolean("newChainBonusCard", isNewChainBonusCard);
        bundle.putString("chainLoyalty", chainLoyaltyTrackingValue);
        bundle.putBoolean("hrsDeal", isHrsDeal);
        bundle.putBoolean("newBonusCard", isNewBonusCard);
        // Runs after the booking flags are in, so any key it writes with the same name replaces
        // them.
        trackingUtil.addTrackingData(searchParameter, rateManager, bundle);
        return bundle;
    }
}
