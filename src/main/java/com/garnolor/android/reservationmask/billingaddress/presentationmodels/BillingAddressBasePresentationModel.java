/*
 * Holds the billing-address fields, their validation errors, and the read-only and hidden state
 * that drive the form's bindings. Each annotated getter or setter is tied to a view id and a
 * property name. A setter stores the value, fires that property change and clears the field's
 * error, while each subclass's validateFields sets the errors. Field edits reach the
 * BookingProfileListener model only once bookingProfileLoaded is true. applyPaymentOptions derives
 * readOnly and hideBillingAddress from corporate billing rules and may prefill the address from a
 * cost center.
 */
package com.garnolor.android.reservationmask.billingaddress.presentationmodels;

import com.garnolor.android.common.corporate.dao.CorporateBillingAddressHandling;
import com.garnolor.android.common.corporate.dao.CorporateCostCenters;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import unnamed.CostCenterAddress;
import unnamed.CostCenterHelper;
import unnamed.StringUtils;

public abstract class BillingAddressBasePresentationModel extends PresentationModel<BillingAddressBasePresentationModel.BookingProfileListener> {

    /**
     * Public so that subclasses' validateFields and copyBookingProfile can read them directly,
     * without the setters' notifications.
     */
    public String company;
    public String companyError;
    public String firstName;
    public String firstNameError;
    public String lastName;
    public String lastNameError;
    public String zipCode;
    public String zipCodeError;
    public String city;
    public String cityError;
    public String country;
    public String street;
    public String streetError;
    /**
     * Set by applyPaymentOptions. applyCostCenter resets it to false when no usable cost-center
     * address or company is found. showBillingAddressSection and requiresBillingAddress read it.
     */
    private boolean hideBillingAddress;
    /**
     * When true, every is…Enabled getter returns false, and refreshEnabledState must follow a
     * change so the views update.
     */
    private boolean readOnly;
    /**
     * Gates notifyProfileFieldChanged. copyBookingProfile switches it off while copying.
     */
    private boolean bookingProfileLoaded;

    /**
     * All seven is…Enabled getters follow this pattern: a field is enabled exactly when readOnly
     * is false.
     */
    @PresentationBindings.EnabledBinding(id = R.id.booking_mask_billing_company, property = "billingCompanyEnable")
    public boolean isCompanyEnabled() {
        return !readOnly;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_company, property = "billingAddressCompany")
    public String getCompany() {
        return company;
    }

    /**
     * The old value is compared before it is overwritten, so only a real change is reported as a
     * profile edit. showActiveIcon is refreshed because hasAddressData depends on this field. The
     * company error is cleared on every set, even when the value stays the same. The name, zip
     * code, city and street setters work the same way.
     */
    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_company, property = "billingAddressCompany")
    public void setCompany(String company) {
        if (!StringUtils.equal(this.company, company)) {
            notifyProfileFieldChanged();
        }
        this.company = company;
        notifyPropertyChanged("billingAddressCompany");
        notifyPropertyChanged("showActiveIcon");
        setCompanyError(null);
    }

    @PresentationBindings.ErrorBinding(id = R.id.booking_mask_company_input, property = "billingCompanyError")
    public String getCompanyError() {
        return companyError;
    }

    /**
     * Error setters fire the matching error property, so the bound input shows or hides the
     * message.
     */
    public void setCompanyError(String companyError) {
        this.companyError = companyError;
        notifyPropertyChanged("billingCompanyError");
    }

    @PresentationBindings.EnabledBinding(id = R.id.booking_mask_billing_first_name, property = "billingFirstNameEnable")
    public boolean isFirstNameEnabled() {
        return !readOnly;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_first_name, property = "billingAddressFirstName")
    public String getFirstName() {
        return firstName;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_first_name, property = "billingAddressFirstName")
    public void setFirstName(String firstName) {
        if (!StringUtils.equal(this.firstName, firstName)) {
            notifyProfileFieldChanged();
        }
        this.firstName = firstName;
        notifyPropertyChanged("billingAddressFirstName");
        notifyPropertyChanged("showActiveIcon");
        setFirstNameError(null);
    }

    @PresentationBindings.ErrorBinding(id = R.id.booking_mask_first_name_input, property = "billingFirstNameError")
    public String getFirstNameError() {
        return firstNameError;
    }

    public void setFirstNameError(String firstNameError) {
        this.firstNameError = firstNameError;
        notifyPropertyChanged("billingFirstNameError");
    }

    @PresentationBindings.EnabledBinding(id = R.id.booking_mask_billing_last_name, property = "billingLastNameEnable")
    public boolean isLastNameEnabled() {
        return !readOnly;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_last_name, property = "billingAddressLastName")
    public String getLastName() {
        return lastName;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_last_name, property = "billingAddressLastName")
    public void setLastName(String lastName) {
        if (!StringUtils.equal(this.lastName, lastName)) {
            notifyProfileFieldChanged();
        }
        this.lastName = lastName;
        notifyPropertyChanged("billingAddressLastName");
        notifyPropertyChanged("showActiveIcon");
        setLastNameError(null);
    }

    @PresentationBindings.ErrorBinding(id = R.id.booking_mask_last_name_input, property = "billingLastNameError")
    public String getLastNameError() {
        return lastNameError;
    }

    public void setLastNameError(String lastNameError) {
        this.lastNameError = lastNameError;
        notifyPropertyChanged("billingLastNameError");
    }

    @PresentationBindings.EnabledBinding(id = R.id.booking_mask_billing_zipcode, property = "billingZipCodeEnable")
    public boolean isZipCodeEnabled() {
        return !readOnly;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_zipcode, property = "billingAddressPostalCode")
    public String getPostalCode() {
        return zipCode;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_zipcode, property = "billingAddressPostalCode")
    public void setPostalCode(String postalCode) {
        if (!StringUtils.equal(this.zipCode, postalCode)) {
            notifyProfileFieldChanged();
        }
        this.zipCode = postalCode;
        notifyPropertyChanged("billingAddressPostalCode");
        notifyPropertyChanged("showActiveIcon");
        setZipCodeError(null);
    }

    @PresentationBindings.ErrorBinding(id = R.id.booking_mask_zipcode_input, property = "billingZipCodeError")
    public String getZipCodeError() {
        return zipCodeError;
    }

    public void setZipCodeError(String zipCodeError) {
        this.zipCodeError = zipCodeError;
        notifyPropertyChanged("billingZipCodeError");
    }


    @PresentationBindings.EnabledBinding(id = R.id.booking_mask_billing_city, property = "billingCityEnable")
    public boolean isCityEnabled() {
        return !readOnly;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_city, property = "billingAddressCity")
    public String getCity() {
        return city;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_city, property = "billingAddressCity")
    public void setCity(String city) {
        if (!StringUtils.equal(this.city, city)) {
            notifyProfileFieldChanged();
        }
        this.city = city;
        notifyPropertyChanged("billingAddressCity");
        notifyPropertyChanged("showActiveIcon");
        setCityError(null);
    }

    @PresentationBindings.ErrorBinding(id = R.id.booking_mask_city_input, property = "billingCityError")
    public String getCityError() {
        return cityError;
    }

    public void setCityError(String cityError) {
        this.cityError = cityError;
        notifyPropertyChanged("billingCityError");
    }

    @PresentationBindings.EnabledBinding(id = R.id.booking_mask_billing_country, property = "billingCountryEnable")
    public boolean isCountryEnabled() {
        return !readOnly;
    }

    /**
     * This getter has no text binding, because the fragment binds the country spinner to it and to
     * setCountry by hand.
     */
    public String getCountry() {
        return country;
    }

    /**
     * Unlike the other setters, this one reports a change only when the old and new values are
     * both non-empty and differ ignoring case. So null to DE or de to DE reports nothing, while AT
     * to DE does. It neither refreshes showActiveIcon nor clears an error, because country has no
     * error field and is not part of hasAddressData.
     */
    public void setCountry(String country) {
        if (!StringUtils.isEmpty(country) && !StringUtils.isEmpty(this.country)) {
            if (!country.equalsIgnoreCase(this.country)) {
                notifyProfileFieldChanged();
            }
        }
        this.country = country;
        notifyPropertyChanged("billingAddressCountry");
    }

    @PresentationBindings.EnabledBinding(id = R.id.booking_mask_billing_street, property = "billingStreetEnable")
    public boolean isStreetEnabled() {
        return !readOnly;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_street, property = "billingAddressStreet")
    public String getStreet() {
        return street;
    }

    @PresentationBindings.TextBinding(id = R.id.booking_mask_billing_street, property = "billingAddressStreet")
    public void setStreet(String street) {
        if (!StringUtils.equal(this.street, street)) {
            notifyProfileFieldChanged();
        }
        this.street = street;
        notifyPropertyChanged("billingAddressStreet");
        notifyPropertyChanged("showActiveIcon");
        setStreetError(null);
    }

    @PresentationBindings.ErrorBinding(id = R.id.booking_mask_street_input, property = "billingStreetError")
    public String getStreetError() {
        return streetError;
    }

    public void setStreetError(String streetError) {
        this.streetError = streetError;
        notifyPropertyChanged("billingStreetError");
    }

    /**
     * Drives the section's billingAddressVisibility property, which applyPaymentOptions fires
     * after it changes hideBillingAddress.
     */
    @PresentationBindings.BooleanBinding(id = R.id.booking_mask_billing_address_in_optional_information, property = "billingAddressVisibility")
    public boolean showBillingAddressSection() {
        return !hideBillingAddress;
    }

    @PresentationBindings.BooleanBinding(id = R.id.billing_address_active, property = "showActiveIcon")
    public boolean showActiveIcon() {
        return hasAddressData();
    }

    /**
     * The message getters resolve strings through viewHost, so a host must be attached when
     * validation runs.
     */
    public String getCompanyErrorMessage() {
        return viewHost.getString(R.string.Ci_Booking_Mask_Billing_Address_Error_Company);
    }

    public String getLastNameErrorMessage() {
        return viewHost.getString(R.string.Reservation_Error_LastName);
    }

    public String getFirstNameErrorMessage() {
        return viewHost.getString(R.string.Reservation_Error_FirstName);
    }

    public String getStreetErrorMessage() {
        return viewHost.getString(R.string.Reservation_Error_Street);
    }

    public String getZipCodeErrorMessage() {
        return viewHost.getString(R.string.Reservation_Error_Zipcode);
    }

    public String getCityErrorMessage() {
        return viewHost.getString(R.string.Reservation_Error_City);
    }

    /**
     * Loading is switched off during the copy so each setter's notifyProfileFieldChanged stays
     * silent, and afterwards the source's loaded flag is adopted. The setters also clear the
     * errors of the copied fields. A null source leaves everything unchanged.
     */
    public void copyBookingProfile(BillingAddressBasePresentationModel userProfilePresentationModel) {
        if (userProfilePresentationModel != null) {
            bookingProfileLoaded = false;
            setCompany(userProfilePresentationModel.company);
            setFirstName(userProfilePresentationModel.firstName);
            setLastName(userProfilePresentationModel.lastName);
            setCity(userProfilePresentationModel.city);
            setStreet(userProfilePresentationModel.street);
            setPostalCode(userProfilePresentationModel.zipCode);
            setCountry(userProfilePresentationModel.country);
            bookingProfileLoaded = userProfilePresentationModel.bookingProfileLoaded;
        }
    }

    /**
     * True once any of company, first name, last name, zip code, street or city has at least one
     * character. Country is ignored, and whitespace-only text counts as data because isEmpty2
     * checks only the length.
     */
    public boolean hasAddressData() {
        if (!isEmpty2(company)) {
            return true;
        }
        if (!isEmpty2(firstName)) {
            return true;
        }
        if (!isEmpty2(lastName)) {
            return true;
        }
        if (!isEmpty2(zipCode)) {
            return true;
        }
        if (!isEmpty2(street)) {
            return true;
        }
        if (!isEmpty2(city)) {
            return true;
        }
        return false;
    }

    public void clearErrors() {
        setCompanyError(null);
        setFirstNameError(null);
        setLastNameError(null);
        setCityError(null);
        setStreetError(null);
        setZipCodeError(null);
    }

    /**
     * Subclasses set the error fields here. BillingAddressBaseFragment.validateUserInput calls
     * this and then inspects the errors.
     */
    public abstract void validateFields();

    public final void notifyProfileFieldChanged() {
        // Nothing is reported until setBookingProfileLoaded(true) runs or a copy from a loaded
        // profile happens.
        if (bookingProfileLoaded) {
            model.notifyBookingProfileFieldChanged();
        }
    }

    public final boolean requiresBillingAddress(CorporateBillingAddressHandling billingAddressHandling) {
        // && binds tighter than ||, so this reads as (hide and use cost-center address in
        // reservation) or (fill with cost-center address). Example: hide false with fill true
        // gives true, while hide true, use false and fill false gives false.
        return (hideBillingAddress && billingAddressHandling.isUseCostCenterAddressInReservation() || billingAddressHandling.isFillWithCostCenterAddress());
    }

    /**
     * Any missing piece (an unknown id, no address, or an empty company) sets hideBillingAddress
     * to false so the section is shown, while a present company leaves the flag as it was. City,
     * country, postal code and street are copied even when null, and the city, postal code and
     * street errors are cleared.
     */
    public final void applyCostCenter(String costCenterId, CorporateCostCenters costCenters) {
        final CorporateCostCenters costCenter = new CostCenterHelper(costCenters).findByKey(costCenterId);

        if (costCenter != null) {
            final CostCenterAddress billingAddress = costCenter.getCostCenterAddress();

            if (billingAddress != null) {
                // without a company the billing address section stays visible
                if (billingAddress.getCompany() != null && !billingAddress.getCompany().isEmpty()) {
                    setCompany(billingAddress.getCompany());
                } else {
                    hideBillingAddress = false;
                }
                setCity(billingAddress.getCity());
                setCountry(billingAddress.getCountry());
                setPostalCode(billingAddress.getPostalCode());
                setStreet(billingAddress.getStreet());
            } else {
                hideBillingAddress = false;
            }
        } else {
            hideBillingAddress = false;
        }
    }

    /**
     * Empty means null or zero length. isNotBlank also rejects whitespace, so "  " is not empty
     * yet is blank.
     */
    public boolean isEmpty2(String txt) {
        return txt == null || txt.length() == 0;
    }

    public boolean isNotBlank(String text) {
        return text != null && text.trim().length() != 0;
    }

    /**
     * readOnly comes straight from the handling. The section hides when hide is set, or when it is
     * read-only without cost-center fill. Example: readOnly true with fill false is hidden, while
     * readOnly true with fill true stays visible unless hide is set. The cost center is applied
     * only when the id is non-empty and requiresBillingAddress holds. It is applied before the
     * notifications, so the view sees any reset of hideBillingAddress. A null options or handling
     * object changes nothing.
     */
    public void applyPaymentOptions(CorporatePaymentOptions paymentOptions, CorporateCostCenters costCenters) {
        if (paymentOptions != null) {
            final CorporateBillingAddressHandling billingAddressHandling = paymentOptions.getBillingAddressHandling();
            if (billingAddressHandling != null) {
                readOnly = billingAddressHandling.isReadOnly();
                hideBillingAddress = billingAddressHandling.isHide() || (readOnly && !billingAddressHandling.isFillWithCostCenterAddress());
                if (!StringUtils.isEmpty(billingAddressHandling.getCostCenterId()) && requiresBillingAddress(billingAddressHandling)) {
                    applyCostCenter(billingAddressHandling.getCostCenterId(), costCenters);
                }
                notifyPropertyChanged("billingAddressVisibility");
                refreshEnabledState();
            }
        }
    }

    /**
     * Re-fires every enabled property so the views re-read is…Enabled after readOnly changes.
     */
    public final void refreshEnabledState() {
        notifyPropertyChanged("billingCompanyEnable");
        notifyPropertyChanged("billingStreetEnable");
        notifyPropertyChanged("billingFirstNameEnable");
        notifyPropertyChanged("billingLastNameEnable");
        notifyPropertyChanged("billingZipCodeEnable");
        notifyPropertyChanged("billingCityEnable");
        notifyPropertyChanged("billingCountryEnable");
    }

    public void setBookingProfileLoaded(boolean bookingProfileLoaded) {
        this.bookingProfileLoaded = bookingProfileLoaded;
    }

    /**
     * Implemented by BillingAddressBaseFragment, which forwards the call as a
     * bookingProfileFieldChanged property change.
     */
    public interface BookingProfileListener {
        void notifyBookingProfileFieldChanged();
    }
}
