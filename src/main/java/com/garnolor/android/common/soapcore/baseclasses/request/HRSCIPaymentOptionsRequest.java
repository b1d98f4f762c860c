/*
 * Carries the hotel, stay dates, rate flags and the chosen payment, guarantee and cost center
 * settings for a payment options request. These sit on top of the credentials and customer key
 * inherited from HRSCIRequest. Every field starts at null or false through the defaults-mask
 * constructor and is then filled through plain setters. removePersonalData(true) runs the parent's
 * version and then replaces three payment and card ids with their masked forms. It must run after
 * the last setter, because a later set puts a raw value back.
 */
package com.garnolor.android.common.soapcore.baseclasses.request;

import org.simpleframework.xml.DefaultType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MaskingUtils;
import org.simpleframework.xml.Default;

@Default(required = false, value = DefaultType.FIELD)
public final class HRSCIPaymentOptionsRequest extends HRSCIRequest {

    /**
     * Hotel and stay dates are kept as strings exactly as set; nothing here checks their format or
     * whether arrival comes before departure.
     */
    private String hotelId;
    private String arrivalDate;
    private String departureDate;
    /**
     * The four rate and reservation flags default to false and are never checked against each
     * other, so any combination can be stored.
     */
    private boolean restrictedRate;
    private boolean guaranteedReservationOnly;
    private boolean privateBooking;
    private boolean guaranteedReservationSelected;
    private String paymentChoice;
    /**
     * Ids of the chosen payment configuration, card and guarantee configuration.
     * removePersonalData masks the three id fields, while this type string stays unmasked.
     */
    private String selectedPaymentConfigurationType;
    private String selectedPaymentConfigurationId;
    private String selectedCreditCardId;
    private String selectedPaymentConfigurationIdForGuarantee;
    /**
     * The cost center id and its changed flag are set independently. removePersonalData masks
     * neither, and nothing ties the flag to edits of the id.
     */
    private String selectedCostCenterId;
    private boolean selectedCostCenterIdHasChanged;

    public HRSCIPaymentOptionsRequest() {
        // 16383 is 2^14 - 1, so all fourteen low bits are set and every parameter takes its
        // default: strings null, flags false.
        this(null, null, null, false, false, false, false, null, null, null, null, null, null, false, 16383, null);
    }

    public HRSCIPaymentOptionsRequest(String hotelId, String arrivalDate, String departureDate, boolean restrictedRate, boolean guaranteedReservationOnly, boolean privateBooking, boolean guaranteedReservationSelected, String paymentChoice, String selectedPaymentConfigurationType, String selectedPaymentConfigurationId, String selectedCreditCardId, String selectedPaymentConfigurationIdForGuarantee, String selectedCostCenterId, boolean selectedCostCenterIdHasChanged) {
        // Mask 3 on the HRSCIRequest defaults constructor leaves both ciCredentials and
        // mainCustomerKey null; they are set afterward through the inherited setters.
        super(null, null, 3, null);
        this.hotelId = hotelId;
        this.arrivalDate = arrivalDate;
        this.departureDate = departureDate;
        this.restrictedRate = restrictedRate;
        this.guaranteedReservationOnly = guaranteedReservationOnly;
        this.privateBooking = privateBooking;
        this.guaranteedReservationSelected = guaranteedReservationSelected;
        this.paymentChoice = paymentChoice;
        this.selectedPaymentConfigurationType = selectedPaymentConfigurationType;
        this.selectedPaymentConfigurationId = selectedPaymentConfigurationId;
        this.selectedCreditCardId = selectedCreditCardId;
        this.selectedPaymentConfigurationIdForGuarantee = selectedPaymentConfigurationIdForGuarantee;
        this.selectedCostCenterId = selectedCostCenterId;
        this.selectedCostCenterIdHasChanged = selectedCostCenterIdHasChanged;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public HRSCIPaymentOptionsRequest(String hotelId, String arrivalDate, String departureDate, boolean restrictedRate, boolean guaranteedReservationOnly, boolean privateBooking, boolean guaranteedReservationSelected, String paymentChoice, String selectedPaymentConfigurationType, String selectedPaymentConfigurationId, String selectedCreditCardId, String selectedPaymentConfigurationIdForGuarantee, String selectedCostCenterId, boolean selectedCostCenterIdHasChanged, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 1024 alone keeps all other arguments and nulls only selectedCreditCardId;
        // mask 8192 resets only selectedCostCenterIdHasChanged to false.
        this((defaultsMask & 1) != 0 ? null : hotelId,
                (defaultsMask & 2) != 0 ? null : arrivalDate,
                (defaultsMask & 4) != 0 ? null : departureDate,
                (defaultsMask & 8) != 0 ? false : restrictedRate,
                (defaultsMask & 16) != 0 ? false : guaranteedReservationOnly,
                (defaultsMask & 32) != 0 ? false : privateBooking,
                (defaultsMask & 64) != 0 ? false : guaranteedReservationSelected,
                (defaultsMask & 128) != 0 ? null : paymentChoice,
                (defaultsMask & 256) != 0 ? null : selectedPaymentConfigurationType,
                (defaultsMask & 512) != 0 ? null : selectedPaymentConfigurationId,
                (defaultsMask & 1024) != 0 ? null : selectedCreditCardId,
                (defaultsMask & 2048) != 0 ? null : selectedPaymentConfigurationIdForGuarantee,
                (defaultsMask & 4096) != 0 ? null : selectedCostCenterId,
                (defaultsMask & 8192) != 0 ? false : selectedCostCenterIdHasChanged);
    }

    /**
     * Returns the stored string as is, which is null when no date was set.
     */
    public final String getArrivalDate() {
        return this.arrivalDate;
    }

    public final String getDepartureDate() {
        return this.departureDate;
    }

    public final boolean getGuaranteedReservationOnly() {
        return this.guaranteedReservationOnly;
    }

    public final boolean getGuaranteedReservationSelected() {
        return this.guaranteedReservationSelected;
    }

    public final String getHotelId() {
        return this.hotelId;
    }

    /**
     * paymentChoice is a free string; no list of allowed values is checked here.
     */
    public final String getPaymentChoice() {
        return this.paymentChoice;
    }

    public final boolean getPrivateBooking() {
        return this.privateBooking;
    }

    public final boolean getRestrictedRate() {
        return this.restrictedRate;
    }

    public final String getSelectedCostCenterId() {
        return this.selectedCostCenterId;
    }

    public final boolean getSelectedCostCenterIdHasChanged() {
        return this.selectedCostCenterIdHasChanged;
    }

    public final String getSelectedCreditCardId() {
        return this.selectedCreditCardId;
    }

    public final String getSelectedPaymentConfigurationId() {
        return this.selectedPaymentConfigurationId;
    }

    public final String getSelectedPaymentConfigurationIdForGuarantee() {
        return this.selectedPaymentConfigurationIdForGuarantee;
    }

    public final String getSelectedPaymentConfigurationType() {
        return this.selectedPaymentConfigurationType;
    }

    @Override // com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest
    public void removePersonalData(boolean full) {
        // The parent's handling runs first, before any masking here, and for both values of full.
        super.removePersonalData(full);
        // With full false, nothing here changes, and the ids go out as given.
        if (full) {
            // Only these three ids are masked; hotelId, the dates, paymentChoice and
            // selectedCostCenterId keep their values. Each masked value overwrites its field, so
            // the raw id is gone from this object unless a setter puts it back.
            this.selectedCreditCardId = MaskingUtils.mask(this.selectedCreditCardId);
            this.selectedPaymentConfigurationId = MaskingUtils.mask(this.selectedPaymentConfigurationId);
            this.selectedPaymentConfigurationIdForGuarantee = MaskingUtils.mask(this.selectedPaymentConfigurationIdForGuarantee);
        }
    }

    public final void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public final void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public final void setGuaranteedReservationOnly(boolean guaranteedReservationOnly) {
        this.guaranteedReservationOnly = guaranteedReservationOnly;
    }

    public final void setGuaranteedReservationSelected(boolean guaranteedReservationSelected) {
        this.guaranteedReservationSelected = guaranteedReservationSelected;
    }

    public final void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public final void setPaymentChoice(String paymentChoice) {
        this.paymentChoice = paymentChoice;
    }

    public final void setPrivateBooking(boolean privateBooking) {
        this.privateBooking = privateBooking;
    }

    public final void setRestrictedRate(boolean restrictedRate) {
        this.restrictedRate = restrictedRate;
    }

    /**
     * Setting a new id does not update selectedCostCenterIdHasChanged; callers set that flag
     * themselves.
     */
    public final void setSelectedCostCenterId(String selectedCostCenterId) {
        this.selectedCostCenterId = selectedCostCenterId;
    }

    public final void setSelectedCostCenterIdHasChanged(boolean selectedCostCenterIdHasChanged) {
        this.selectedCostCenterIdHasChanged = selectedCostCenterIdHasChanged;
    }

    /**
     * A value set after removePersonalData(true) stays unmasked until that method runs again.
     */
    public final void setSelectedCreditCardId(String selectedCreditCardId) {
        this.selectedCreditCardId = selectedCreditCardId;
    }

    public final void setSelectedPaymentConfigurationId(String selectedPaymentConfigurationId) {
        this.selectedPaymentConfigurationId = selectedPaymentConfigurationId;
    }

    public final void setSelectedPaymentConfigurationIdForGuarantee(String selectedPaymentConfigurationIdForGuarantee) {
        this.selectedPaymentConfigurationIdForGuarantee = selectedPaymentConfigurationIdForGuarantee;
    }

    public final void setSelectedPaymentConfigurationType(String selectedPaymentConfigurationType) {
        this.selectedPaymentConfigurationType = selectedPaymentConfigurationType;
    }
}
