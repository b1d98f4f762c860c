/*
 * Fetches the reservation input field descriptions of the stored company and converts each one
 * into a CorporateBookingAttribute. createRequest builds the request from the setup data, or
 * returns null when there is no main customer key. onResponse maps the answer through toAttribute
 * and hands the list to the handler's listener when that listener is a BookingAttributesListener.
 * CorporateDataProvider runs it in requestSync and stores the result through
 * saveBookingAttributes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes;
import com.garnolor.android.common.corporate.dao.CorporateBookingAttributes.CorporateBookingAttribute;
import com.garnolor.android.common.corporate.dao.CorporateSetupData;
import com.garnolor.android.common.soapcore.baseclasses.CIReservationInputFieldDescriptionExtensionType;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIReservationInputFieldDescription;
import com.garnolor.android.common.soapcore.baseclasses.HRSCIReservationInputFieldListValue;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSCIReservationInputFieldDescriptionsResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;

import java.util.ArrayList;

/**
 * Loads the company's custom booking attributes (the reservation input field descriptions) and
 * hands them to a BookingAttributesListener.
 */
public class CorporateBookingAttributesLoader extends BaseRequestHandler {

    public CorporateBookingAttributesLoader(Context context, RemoteSyncClient syncClient) {
        // Names the preferences file handed to the base handler's store, separate from the cost
        // centre loader's file.
        super(new PreferenceStore3(context, "corporate_custom_booking_attr_preferences"), syncClient);
    }

    @Override
    public HRSRequest createRequest(CorporateSetupData data) {
        // A missing setup data or an empty customer key yields no request at all, so a company
        // without a key gets nothing loaded.
        if (data == null || TextUtils.isEmpty(data.getMainCustomerKey())) {
            return null;
        }
        return CorporateConfigRequestFactory.createInputFieldDescriptionsRequest(data.getMainCustomerKey());
    }

    @Override
    public void onResponse(HRSResponse response) {
        // Both checks must hold: another response type, or a listener of any other kind, is
        // dropped without a callback.
        if (response instanceof HRSCIReservationInputFieldDescriptionsResponse && listener instanceof BookingAttributesListener) {
            ArrayList<CorporateBookingAttribute> attributes = new ArrayList<>();
            for (HRSCIReservationInputFieldDescription description
                    : ((HRSCIReservationInputFieldDescriptionsResponse) response).getCiReservationInputFieldDescriptions()) {
                // One attribute per description, in the order the response lists them.
                attributes.add(toAttribute(description));
            }
            CorporateBookingAttributes bookingAttributes = new CorporateBookingAttributes();
            bookingAttributes.setCorporateBookingAttributes(attributes);
            ((BookingAttributesListener) listener).onResult(bookingAttributes);
        }
    }

    /**
     * A "selection" field becomes a selection attribute, any other an edit field; the value type
     * "numeric" or "email" picks that keyboard, any other text. Missing flags count as false.
     */
    public final CorporateBookingAttribute toAttribute(HRSCIReservationInputFieldDescription description) {
        CorporateBookingAttribute attribute = new CorporateBookingAttribute();
        attribute.setId(description.getInputFieldDescriptionKey());
        attribute.setAttributeLabel(description.getLabel());
        // The constant is the receiver of equalsIgnoreCase, so a null field type gives an edit
        // field and causes no exception.
        attribute.setAttributeType(CorporateBookingAttributes.TYPE_SELECTION.equalsIgnoreCase(description.getFieldType())
                ? CorporateBookingAttribute.ATTRIBUTE_TYPE_SELECTION : CorporateBookingAttribute.ATTRIBUTE_TYPE_EDIT_FIELD);
        // Numeric is tested before email, and anything else, null included, falls through to text.
        attribute.setValueType(CorporateBookingAttributes.TYPE_NUMERIC.equalsIgnoreCase(description.getValueType())
                ? CorporateBookingAttributes.VALUE_TYPE_NUMERIC
                : CorporateBookingAttributes.TYPE_EMAIL.equalsIgnoreCase(description.getValueType())
                ? CorporateBookingAttributes.VALUE_TYPE_EMAIL : CorporateBookingAttributes.VALUE_TYPE_TEXT);
        attribute.setRequired(Boolean.TRUE.equals(description.getMandatory()));
        attribute.setVisible(Boolean.TRUE.equals(description.getVisible()));
        attribute.setShowOnCustomerConfirmation(Boolean.TRUE.equals(description.getShowOnCustomerEmailReservationConfirmation()));
        attribute.setShowOnHotelConfirmation(Boolean.TRUE.equals(description.getShowOnHotelEmailReservationConfirmation()));
        ArrayList<CorporateBookingAttributes.OptionValue> allowedValues = new ArrayList<>();
        // Each list value becomes an option in the same order, keeping its value, its key and
        // whether it is the default.
        for (HRSCIReservationInputFieldListValue listValue : description.getListValues()) {
            allowedValues.add(CorporateBookingAttributes.OptionValue.create(listValue.getValue(), listValue.getValueKey(),
                    Boolean.TRUE.equals(listValue.getDefault())));
        }
        attribute.setAllowedValues(allowedValues);
        CIReservationInputFieldDescriptionExtensionType extension = description.getExtensionPoint();
        // Without an extension point, name, type, lengths, pattern, default value and booking page
        // visibility keep whatever the new attribute starts with.
        if (extension != null) {
            attribute.setAttributeName(extension.getAttributeName());
            attribute.setType(extension.getType());
            // A missing minimum or maximum length becomes 0; a response with min 3 and no max
            // gives 3 and 0.
            attribute.setMinLength(extension.getMinLength() != null ? extension.getMinLength() : 0);
            attribute.setMaxLength(extension.getMaxLength() != null ? extension.getMaxLength() : 0);
            attribute.setFormatPattern(extension.getFormatPattern());
            attribute.setDefaultValue(extension.getDefaultValue());
            // Passed on as it is, without the null check used for the lengths.
            attribute.setShowOnBookingPage(extension.getShowOnBookingPage());
        }
        return attribute;
    }

    /**
     * The subtype that onResponse looks for; a plain ListenerRegistry2.Listener gets no result.
     */
    public interface BookingAttributesListener extends ListenerRegistry2.Listener<CorporateBookingAttributes> {}
}
