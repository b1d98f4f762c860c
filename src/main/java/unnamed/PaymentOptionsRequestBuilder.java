/*
 * Fluent builder that fills one payment-options request: each method sets fields on the same
 * request object and returns the builder so calls chain, and getRequest hands out that object. The
 * request is created once per builder and never reset, so reusing a builder carries earlier values
 * into later requests.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIPaymentOptionsRequest;

import java.util.List;

public class PaymentOptionsRequestBuilder {
    public final HRSCIPaymentOptionsRequest request = new HRSCIPaymentOptionsRequest();

    public HRSCIPaymentOptionsRequest getRequest() {
        return request;
    }

    public PaymentOptionsRequestBuilder arrivalDate(String arrivalDate) {
        request.setArrivalDate(arrivalDate);
        return this;
    }

    public PaymentOptionsRequestBuilder guaranteedReservationSelected(boolean value) {
        request.setGuaranteedReservationSelected(value);
        return this;
    }

    public PaymentOptionsRequestBuilder guaranteedReservationOnly(boolean value) {
        request.setGuaranteedReservationOnly(value);
        return this;
    }

    public PaymentOptionsRequestBuilder hotelId(String hotelId) {
        request.setHotelId(hotelId);
        return this;
    }

    /**
     * A null option leaves the three payment fields as they were rather than clearing them.
     */
    public PaymentOptionsRequestBuilder paymentOption(CorporatePaymentOption option) {
        if (option != null) {
            request.setPaymentChoice(option.getPaymentChoice());
            request.setSelectedPaymentConfigurationType(option.getPaymentConfigurationType());
            request.setSelectedPaymentConfigurationId(option.getPaymentConfigurationId());
        }

        return this;
    }

    /**
     * Takes the option's credit card id and its configuration id as the guarantee choice; null is
     * ignored, as in paymentOption.
     */
    public PaymentOptionsRequestBuilder guaranteePaymentOption(CorporatePaymentOption option) {
        if (option != null) {
            request.setSelectedCreditCardId(option.getCreditCardId());
            request.setSelectedPaymentConfigurationIdForGuarantee(option.getPaymentConfigurationId());
        }

        return this;
    }

    public PaymentOptionsRequestBuilder privateBooking(boolean status) {
        request.setPrivateBooking(status);
        return this;
    }

    public PaymentOptionsRequestBuilder costCenterId(String costCenterId) {
        request.setSelectedCostCenterId(costCenterId);
        return this;
    }

    public PaymentOptionsRequestBuilder costCenterIdChanged(boolean status) {
        request.setSelectedCostCenterIdHasChanged(status);
        return this;
    }

    /**
     * The flag becomes true when any offer detail passes BooleanHelper.isTrue on its
     * restricted-rate value: an empty list gives false, and a null list throws
     * NullPointerException in the loop.
     */
    public PaymentOptionsRequestBuilder restrictedRate(List<HRSHotelOfferDetail> details) {
        boolean hasRestrictedRate = false;
        for (HRSHotelOfferDetail offerDetail : details) {
            // The |= keeps the flag true once it is set, so later details cannot reset it.
            hasRestrictedRate |= BooleanHelper.isTrue(offerDetail.getRestrictedRate());
        }

        request.setRestrictedRate(hasRestrictedRate);

        return this;
    }


    public PaymentOptionsRequestBuilder departureDate(String departureDate) {
        request.setDepartureDate(departureDate);
        return this;
    }
}
