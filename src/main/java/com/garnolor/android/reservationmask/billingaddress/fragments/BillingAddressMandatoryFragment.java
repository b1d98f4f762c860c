/*
 * Mandatory variant of the billing-address fragment, using the default layout and a model that
 * requires either a company or both names.
 */
package com.garnolor.android.reservationmask.billingaddress.fragments;

import android.os.Bundle;
import android.view.View;

import com.garnolor.android.reservationmask.billingaddress.presentationmodels.BillingAddressMandatoryPresentationModel;
import com.garnolor.cn.android.R;

public class BillingAddressMandatoryFragment extends BillingAddressBaseFragment {

    @Override
    public int getHolderLayoutId() {
        return R.id.billing_address_mandatory_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup. The fragment passed in is the BookingProfileListener that the
        // model notifies on profile edits.
        presentationModel.setModel(this);
    }

    @Override
    public BillingAddressMandatoryPresentationModel createPresentationModel() {
        return new BillingAddressMandatoryPresentationModel();
    }
}
