/*
 * Gathers booking mask values through setters and turns them into one payment options request in
 * build(). Fields may be set in any order and any number of times; build() reads them only when
 * called, merging explicit payment choices with the current selection before handing everything to
 * PaymentOptionsRequestBuilder.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporateClientBookingConfiguration;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIPaymentOptionsRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the corporate payment options request needs from the booking mask and builds it
 * with PaymentOptionsRequestBuilder. A guaranteed reservation is the only choice when the client
 * configuration requires it or any offer allows nothing else.
 */
public class CorporatePaymentOptionsRequestBuilder {
    public String hotelKey;
    public String from;
    public String to;
    /**
     * Inverted on the way out: true here sends a guaranteed reservation selected flag of false.
     */
    public boolean standardReservation;
    /**
     * Starts as an empty list so build() works when setOffers is never called; the whole list is
     * also sent as the restricted rate input.
     */
    public List<HRSHotelOfferDetail> offers = new ArrayList<>();
    public CorporateClientBookingConfiguration clientConfig;
    public boolean privateBooking;
    /**
     * Wins over the selection's payment option; null lets build() take that one instead.
     */
    public CorporatePaymentOption preselectedPaymentOption;
    /**
     * Sent as the guarantee payment option; when null, build() takes the selection's credit card.
     */
    public CorporatePaymentOption excludedPaymentOption;
    public String costCenterId;
    public CiBookingMaskPaymentOptionsViewController.PaymentSelection paymentSelection;

    public void setHotelKey(String hotelKey) {
        this.hotelKey = hotelKey;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setStandardReservation(boolean standardReservation) {
        this.standardReservation = standardReservation;
    }

    public void setOffers(List<HRSHotelOfferDetail> offers) {
        this.offers = offers;
    }

    public void setClientConfig(CorporateClientBookingConfiguration clientConfig) {
        this.clientConfig = clientConfig;
    }

    public void setPrivateBooking(boolean privateBooking) {
        this.privateBooking = privateBooking;
    }

    public void setPreselectedPaymentOption(CorporatePaymentOption preselectedPaymentOption) {
        this.preselectedPaymentOption = preselectedPaymentOption;
    }

    public void setExcludedPaymentOption(CorporatePaymentOption excludedPaymentOption) {
        this.excludedPaymentOption = excludedPaymentOption;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public void setPaymentSelection(CiBookingMaskPaymentOptionsViewController.PaymentSelection paymentSelection) {
        this.paymentSelection = paymentSelection;
    }

    /**
     * Options not given explicitly come from the current payment selection, which also tells
     * whether the cost center changed since the last answer.
     */
    public HRSCIPaymentOptionsRequest build() {
        // Starts from the client configuration, false when there is none; the |= below means one
        // offer flagged true makes it true and later offers cannot clear it, e.g. three offers
        // with only the second flagged still give true.
        boolean guaranteedOnly = clientConfig != null && clientConfig.isRequireGuaranteedBooking();
        for (HRSHotelOfferDetail offer : offers) {
            guaranteedOnly |= BooleanHelper.isTrue(offer.getGuaranteedReservationOnly());
        }
        CorporatePaymentOption paymentOption = preselectedPaymentOption;
        CorporatePaymentOption guaranteeOption = excludedPaymentOption;
        boolean costCenterChanged = false;
        // Without a selection the explicit values stay as given, possibly null, and the cost
        // center counts as unchanged.
        if (paymentSelection != null) {
            // Only null values are filled from the selection: with no preselected option and a
            // selection holding option X, X is sent.
            paymentOption = paymentOption != null ? paymentOption : paymentSelection.paymentOption;
            guaranteeOption = guaranteeOption != null ? guaranteeOption : paymentSelection.creditCard;
            costCenterChanged = paymentSelection.costCenterChanged;
        }
        return new PaymentOptionsRequestBuilder()
                .hotelId(hotelKey)
                .arrivalDate(from)
                .departureDate(to)
                .restrictedRate(offers)
                .guaranteedReservationOnly(guaranteedOnly)
                .guaranteedReservationSelected(!standardReservation)
                .privateBooking(privateBooking)
                .paymentOption(paymentOption)
                .guaranteePaymentOption(guaranteeOption)
                .costCenterId(costCenterId)
                .costCenterIdChanged(costCenterChanged)
                .getRequest();
    }
}
