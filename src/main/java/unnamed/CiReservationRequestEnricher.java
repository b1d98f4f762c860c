/*
 * Four separate steps map corporate data onto an HRSHotelReservationRequest. The main key is
 * copied into a field, and the cost center rewrites the credentials. The payment choice sets the
 * payment mode and configuration id, and the custom attributes become a converted list of input
 * fields.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;
import com.garnolor.android.common.corporate.model.CustomBookingAttributeValueModel;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIReservationInputField;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the corporate parts of a booking onto a hotel reservation request: main customer key,
 * cost center, payment option and custom booking attributes. A null value leaves the request as
 * it is.
 */
public class CiReservationRequestEnricher {

    public void addCustomerKey(HRSHotelReservationRequest request, String mainCustomerKey) {
        if (mainCustomerKey != null) {
            request.setCiMainCustomerKey(mainCustomerKey);
        }
    }

    /**
     * A cost center is booked under its own customer key, which replaces the default one in the
     * request's credentials.
     */
    public void addCostCenter(HRSHotelReservationRequest request, CorporateCostCenters costCenter,
            WebserviceRequestBuildHelper requestBuildHelper) {
        if (costCenter != null && costCenter.getCustomerKey() != null) {
            // Credentials are built first, so getCredentials returns an object whose customer key
            // is then replaced. A cost center without a key leaves the credentials untouched.
            requestBuildHelper.addCredentials(request, false);
            request.getCredentials().setCustomerKey(costCenter.getCustomerKey());
        }
    }

    /**
     * The payment choice sets the payment mode. Its configuration id, or the selected card's when
     * one is given, is sent only when that option asks for it.
     */
    public void addPaymentOption(HRSHotelReservationRequest request, CorporatePaymentOption paymentOption,
            CorporatePaymentOption paymentDetails) {
        if (paymentOption == null) {
            return;
        }
        if (paymentOption.getPaymentMode() != null) {
            // A choice without a payment mode keeps whatever mode the request already has.
            request.setPaymentMode(paymentOption.getPaymentMode());
        }
        // When a card is given, it alone decides: a card whose flag is off sends no id, even if
        // the choice's flag is on. For example, with the choice flag on and the card flag off, no
        // id is set.
        CorporatePaymentOption configuration = paymentDetails != null ? paymentDetails : paymentOption;
        if (configuration.isUsePaymentConfigurationIdInReservation()) {
            request.setPaymentConfigurationId(configuration.getPaymentConfigurationId());
        }
    }

    public void addCustomBookingAttributes(HRSHotelReservationRequest request,
            List<CustomBookingAttributeValueModel> attributeValues) {
        // A null list leaves the request's fields alone, while an empty list sets an empty one and
        // replaces any earlier fields.
        if (attributeValues != null) {
            List<HRSCIReservationInputField> inputFields = new ArrayList<>();
            for (CustomBookingAttributeValueModel value : attributeValues) {
                inputFields.add(new HRSCIReservationInputField(value.getAttributeKey(), value.getValue(),
                        value.getListValueKey()));
            }
            request.setCiReservationInputFields(inputFields);
        }
    }
}
