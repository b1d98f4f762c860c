/*
 * Optional billing-address model whose validateFields is empty, so validating sets no errors.
 */
package com.garnolor.android.reservationmask.billingaddress.presentationmodels;

public class BillingAddressOptionalPresentationModel extends BillingAddressBasePresentationModel {

    @Override
    public void validateFields() {
    }
}
