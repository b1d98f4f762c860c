/*
 * SmartPay validation, where every field except country needs non-blank text and company may be
 * left empty.
 */
package com.garnolor.android.reservationmask.billingaddress.presentationmodels;

public class BillingAddressSmartPayPresentationModel extends BillingAddressBasePresentationModel {

    @Override
    public void validateFields() {

        // An empty company passes, but whitespace-only text such as "  " fails. Errors are only
        // set here, never cleared; each field's setter or clearErrors clears them.
        if(!isEmpty2(company) && !isNotBlank(company)) {
            setCompanyError(getCompanyErrorMessage());
        }

        if(!isNotBlank(firstName)) {
            setFirstNameError(getFirstNameErrorMessage());
        }

        if(!isNotBlank(lastName)) {
            setLastNameError(getLastNameErrorMessage());
        }

        if(!isNotBlank(street)) {
            setStreetError(getStreetErrorMessage());
        }

        if(!isNotBlank(zipCode)) {
            setZipCodeError(getZipCodeErrorMessage());
        }

        if(!isNotBlank(city)) {
            setCityError(getCityErrorMessage());
        }
    }

}
