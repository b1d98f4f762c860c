/*
 * Loads hotel details and ratings from the SOAP web service and turns failures into a typed
 * checked exception. Each detail fetch builds a request, adds the shared detail criteria and runs
 * it through the injected connector. It then checks the response for the needed content and
 * converts it to a HotelDetailsModel. Payment methods are filled from the payment equipment group
 * before the model is stored in the shared HotelDetailsCache. Each caught HRSException, whether
 * from the connector or thrown here for an unusable response, goes to throwRemoteError, which maps
 * its code to an error type and a localized message.
 */
package com.garnolor.android.common.hoteldetail.remote;

import android.content.Context;
import android.text.TextUtils;

import com.garnolor.cn.android.R;
import com.garnolor.android.common.model.hoteldetail.Equipment;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.model.hoteldetail.HotelEquipmentModel;
import com.garnolor.android.common.payment.CreditCardManager;
import com.garnolor.android.common.payment.PaymentMethods;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailSearchHotel;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailSearchRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelRatingsRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailSearchResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelRatingsResponse;
import com.garnolor.android.common.soapcore.helpers.ExceptionMessages;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HotelDetailSearchResponseConverter;
import unnamed.HotelDetailsCache;
import unnamed.HotelDetailsEnricher;
import unnamed.HotelDetailsResponseConverter;
import unnamed.HotelPictureCriteria;
import unnamed.HotelSearchRequestBuilder;
import unnamed.WebserviceOperationLandscape;

public class HotelDetailsRemoteAccess {

    public final HotelSearchRequestBuilder requestFactory;
    public final WebserviceOperationLandscape soapConnector;
    public final HotelDetailsEnricher detailsEnricher;

    public HotelDetailsRemoteAccess(HotelSearchRequestBuilder requestFactory, WebserviceOperationLandscape soapConnector, HotelDetailsEnricher detailsEnricher) {
        this.requestFactory = requestFactory;
        this.soapConnector = soapConnector;
        this.detailsEnricher = detailsEnricher;
    }

    /**
     * Used for a stay with dates, location and children, and requests default pictures. Order
     * inside the try matters: the model is enriched from the offer before payment methods are
     * applied, and only the finished model is cached and returned.
     */
    public HotelDetailsModel fetchAvailableHotelDetails(Context context, String hotelKey, Calendar dateFrom, Calendar dateUntil, int city, int area, List<HRSHotelChildAccommodationCriterion> children) throws HotelDetailsRemoteAccessException {
        HRSHotelDetailAvailRequest request = requestFactory.createHotelDetailRequest(hotelKey, dateFrom, dateUntil, city, area, children);
        request.setPictureCriterion(HotelPictureCriteria.getDefaultCriterion());
        addDetailCriteria(request);
        try {
            HRSHotelDetailAvailResponse response = (HRSHotelDetailAvailResponse) soapConnector.execute(request);
            HRSHotelDetailAvailHotelOffer availOffer = response.getDetailAvailHotelOffer();
            // An offer with no room offers is raised as code 10103, which the catch below maps to
            // error type 4.
            if (availOffer == null || availOffer.getRoomOfferDetails().isEmpty()) {
                /*
                 * the offer may come back without room offers
                 */
                throw new HRSException(10103);
            }
            HotelDetailsModel model = new HotelDetailsResponseConverter().toHotelDetailsModel(response);
            detailsEnricher.enrich(model, availOffer);
            applyPaymentMethods(model);
            HotelDetailsCache.getInstance().cacheModel(model);
            return model;
        } catch (HRSException e) {
            throwRemoteError(context, e);
            return null; // not reached, throwRemoteError always throws
        }
    }

    /**
     * Fetches details without dates and asks for thumbnail pictures. The conversion after the try
     * only runs on success, because throwRemoteError throws out of the catch.
     */
    public HotelDetailsModel fetchHotelDetails(Context context, String hotelKey) throws HotelDetailsRemoteAccessException {
        HRSHotelDetailSearchRequest request = new HRSHotelDetailSearchRequest();
        request.setHotelKey(hotelKey);
        request.setPictureCriterion(HotelPictureCriteria.getThumbnailCriterion());
        addDetailCriteria(request);
        HRSHotelDetailSearchResponse response = null;
        try {
            response = (HRSHotelDetailSearchResponse) soapConnector.execute(request);
            HRSHotelDetailSearchHotel detailHotel = response.getDetailSearchHotel();
            // A missing hotel or hotel detail is raised as code 10104, which maps to error type 5.
            if (detailHotel == null || detailHotel.getHotelDetail() == null) {
                throw new HRSException(10104);
            }
        } catch (HRSException e) {
            throwRemoteError(context, e);
        }
        HotelDetailsModel model = new HotelDetailSearchResponseConverter().toHotelDetailsModel(response);
        applyPaymentMethods(model);
        HotelDetailsCache.getInstance().cacheModel(model);
        return model;
    }

    /**
     * Requests up to 100 ratings with a page size of 100 and returns the raw response, neither
     * converted nor cached; on failure throwRemoteError throws, so null is never returned from the
     * catch path.
     */
    public HRSHotelRatingsResponse fetchHotelRatings(String hotelKey, Context context) throws HotelDetailsRemoteAccessException {
        HRSHotelRatingsRequest request = new HRSHotelRatingsRequest();
        request.setHotelKey(hotelKey);
        request.setMaxResults(100);
        request.setPageResults(100);

        HRSHotelRatingsResponse response = null;
        try {
            response = (HRSHotelRatingsResponse) soapConnector.execute(request);
        } catch (HRSException e) {
            throwRemoteError(context, e);
        }
        return response;

    }

    /**
     * Adds seven generic criteria, each set to "true"; both detail fetches call this before
     * executing their request.
     */
    public final void addDetailCriteria(HRSRequest request) {
        request.addGenericCriterion("returnMedia", "true");
        request.addGenericCriterion("returnAlternateOffers", "true");
        request.addGenericCriterion("returnHotelDescriptions", "true");
        request.addGenericCriterion("returnEquipments", "true");
        request.addGenericCriterion("returnRatings", "true");
        request.addGenericCriterion("returnCustomerView", "true");
        request.addGenericCriterion("returnDistances", "true");
    }

    /**
     * Maps a payment equipment key to a card type; any key not listed gives UNKNOWN, which
     * applyPaymentMethods records as an other payment method.
     */
    public final CreditCardManager.CreditCardType creditCardTypeOf(String owtId) {
        switch (owtId) {
            case "8015":
                return CreditCardManager.CreditCardType.VISA;
            case "8020":
                return CreditCardManager.CreditCardType.MASTER;
            case "8025":
                return CreditCardManager.CreditCardType.AMEX;
            case "8010":
                return CreditCardManager.CreditCardType.DINERS;
            case "8030":
                return CreditCardManager.CreditCardType.JCB;
            case "8070":
                return CreditCardManager.CreditCardType.CUP;
            default:
                return CreditCardManager.CreditCardType.UNKNOWN;
        }
    }

    /**
     * Maps the server error code to an error type and always throws.
     */
    public final void throwRemoteError(Context context, HRSException e) throws HotelDetailsRemoteAccessException {
        // Stays -1 when the code is null, or when it matches neither a case nor the credentials
        // check.
        int errorType = -1;
        if (e.getCode() != null) {
            switch (e.getCode()) {
                case -7000:
                case 509076:
                    errorType = 6;
                    break;
                case -6003:
                case -6000:
                case 509069:
                case 509070:
                    errorType = 2;
                    break;
                // Here the result depends on nested errors: 509076 wins over 501038 when both are
                // present and gives 6. If neither is present, the type stays -1 and the
                // credentials check below runs.
                case -4500:
                    // contained errors are evaluated in precedence
                    if (ExceptionMessages.hasErrorCode(e, 509076)) {
                        errorType = 6;
                    } else if (ExceptionMessages.hasErrorCode(e, 501038)) {
                        errorType = 7;
                    }
                    break;
                case 9900:
                case 10100:
                    errorType = 1;
                    break;
                case 10103:
                    errorType = 4;
                    break;
                case 10104:
                    errorType = 5;
                    break;
            }
            // The credentials check applies only to codes the switch left unmapped, so a mapped
            // code is never turned into type 3.
            if (errorType == -1) {
                if (ExceptionMessages.isCredentialsError(e.getCode())) {
                    errorType = 3;
                }
            }
        }

        // The message is resolved separately from the type, and a null or empty message falls back
        // to the generic unknown-error string.
        String message = ExceptionMessages.getErrorMessage(e, context);

        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.Dialog_Error_UnknownError);
        }

        throw new HotelDetailsRemoteAccessException(errorType, message, e);
    }

    /**
     * Fills the payment methods of the model from its payment equipment group
     */
    public final void applyPaymentMethods(HotelDetailsModel model) {
        List<HotelEquipmentModel> equipments = model.getCurrentEquipments();
        PaymentMethods paymentMethods = model.getPaymentMethods();
        // Without equipments or a payment-method holder, the model is left unchanged.
        if (equipments == null || paymentMethods == null) {
            return;
        }

        // Only the first group with category "payment" is read; the labeled break leaves the outer
        // loop after it, so any later payment group is ignored.
        loop:
        for (HotelEquipmentModel equipmentGroup : equipments) {
            if ("payment".equals(equipmentGroup.getCategory())) {
                HashMap<String, Equipment> map = equipmentGroup.getEquipments();
                if (map != null) {
                    // Entries arrive in HashMap order, which is unspecified, so the order in which
                    // descriptions join the other-methods list is not fixed.
                    for (Map.Entry<String, Equipment> entry : map.entrySet()) {
                        // Key "8035" marks electronic cash support and keeps its description;
                        // continue keeps it out of the card lookup, where it would otherwise be
                        // listed as an other payment method.
                        if (entry.getKey().equals("8035")) {
                            paymentMethods.setSupportsElectronicCashPayments(true);
                            paymentMethods.setElectronicCashPaymentDescription(entry.getValue().getDescription());
                            continue;
                        }
                        final CreditCardManager.CreditCardType cardType = creditCardTypeOf(entry.getKey());
                        if (cardType != CreditCardManager.CreditCardType.UNKNOWN) {
                            paymentMethods.getSupportedCreditCards().put(cardType, entry.getValue().getDescription());
                        } else {
                            paymentMethods.getOtherPaymentMethods().add(entry.getValue().getDescription());
                        }
                    }
                }
                break loop;
            }
        }
    }

    /**
     * Carries the error type chosen in throwRemoteError (-1 or 1 to 7 there) rather than the
     * server code; the original HRSException stays reachable as the cause.
     */
    public static class HotelDetailsRemoteAccessException extends Exception {
        private static final long serialVersionUID = -4215385804077632780L;

        private int errorCode;

        public HotelDetailsRemoteAccessException(int errorCode, String message, Throwable cause) {
            super(message, cause);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
