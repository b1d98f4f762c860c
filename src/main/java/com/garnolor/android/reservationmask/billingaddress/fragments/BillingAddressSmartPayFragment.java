/*
 * SmartPay variant of the billing-address fragment, with its own layout, a SmartPay validation
 * model, and its own title and company hint.
 */
package com.garnolor.android.reservationmask.billingaddress.fragments;

import android.os.Bundle;
import android.view.View;

import com.andreaszeiser.jalousie.indicator.IndicatorText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnolor.android.reservationmask.billingaddress.presentationmodels.BillingAddressSmartPayPresentationModel;
import com.garnolor.cn.android.R;

public class BillingAddressSmartPayFragment extends BillingAddressBaseFragment {

    @Override
    public int getHolderLayoutId() {
        return R.id.billing_address_smartpay_fragment;
    }

    @Override
    public BillingAddressSmartPayPresentationModel createPresentationModel() {
        return new BillingAddressSmartPayPresentationModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presentationModel.setModel(this);
        // The same SmartPay title is set for both the collapsed and the expanded state.
        IndicatorText title = view.findViewById(R.id.billing_address_title);
        title.setCollapseIndicatorText(getString(R.string.Billing_Address_SmartPay));
        title.setExpandIndicatorText(getString(R.string.Billing_Address_SmartPay));
        // The hint marks company as optional, which matches the SmartPay model, where an empty
        // company passes.
        TextInputLayout companyInput = view.findViewById(R.id.booking_mask_company_input);
        companyInput.setHint(getString(R.string.Billing_Address_Company_Optional));
    }

    /**
     * This layout must still hold the ids the base fragment looks up, such as
     * billingAddressJalousie and the billing inputs, plus billing_address_title and
     * booking_mask_company_input used here.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.smartpay_billing_address_fragment;
    }
}
