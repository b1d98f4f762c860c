/*
 * Optional variant of the billing-address fragment, with a model whose validation sets no errors
 * and a jalousie that starts collapsed.
 */
package com.garnolor.android.reservationmask.billingaddress.fragments;

import android.os.Bundle;
import android.view.View;

import com.garnolor.android.reservationmask.billingaddress.presentationmodels.BillingAddressOptionalPresentationModel;
import com.garnolor.cn.android.R;

public class BillingAddressOptionalFragment extends BillingAddressBaseFragment {

    @Override
    public int getHolderLayoutId() {
        return R.id.billing_address_optional_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presentationModel.setModel(this);
        // Only a fresh start collapses the jalousie, because a recreated fragment has already had
        // its saved state restored in the base. post runs the collapse later on the UI thread,
        // after the current view setup.
        if (savedInstanceState == null) {
            billingAddressJalousie.post(()->billingAddressJalousie.collapse(false));
        }
    }

    @Override
    public BillingAddressOptionalPresentationModel createPresentationModel() {
        return new BillingAddressOptionalPresentationModel();
    }
}
