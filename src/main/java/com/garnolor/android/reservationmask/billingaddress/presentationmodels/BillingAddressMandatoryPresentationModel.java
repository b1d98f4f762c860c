/*
 * Validation for the mandatory billing address, where either a company or both names must be
 * given.
 */
package com.garnolor.android.reservationmask.billingaddress.presentationmodels;

public class BillingAddressMandatoryPresentationModel extends BillingAddressBasePresentationModel {

    @Override
    public void validateFields() {
        boolean isCompanyValid = !isEmpty2(company);
        boolean isFirstNameValid = !isEmpty2(firstName);
        boolean isLastNameValid = !isEmpty2(lastName);

        // A company alone, or both names, passes and clears all three errors. With no company and
        // one name missing, only that name is flagged, and with all three empty, all three are
        // flagged. Example: an empty company with only the first name set gives a last-name error
        // alone.
        if(isCompanyValid || (isFirstNameValid && isLastNameValid)) {
            setCompanyError(null);
            setFirstNameError(null);
            setLastNameError(null);
        }
        else if (!isLastNameValid && isFirstNameValid) {
            setCompanyError(null);
            setFirstNameError(null);
            setLastNameError(getLastNameErrorMessage());
        }
        else if (!isFirstNameValid && isLastNameValid) {
            setCompanyError(null);
            setFirstNameError(getFirstNameErrorMessage());
            setLastNameError(null);
        }
        else {
            setCompanyError(getCompanyErrorMessage());
            setFirstNameError(getFirstNameErrorMessage());
            setLastNameError(getLastNameErrorMessage());
        }
    }
}
