/*
 * Billing address section of the profile editor. The text fields are bound through annotations on
 * BillingAddressPresentationModel, but the country is bound by hand to a spinner. A
 * CountrySpinnerAdapter, built from the injected CountrySelectionHelper, converts between spinner
 * positions and the ISO3 codes stored in the model, in both directions.
 */
package com.garnolor.android.myhrs.myprofiles.editprofiles.billingaddress;

import android.view.View;
import android.widget.Spinner;

import com.garnolor.android.common.model.MyHrsReservationProfile;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.myhrs.myprofiles.editprofiles.BaseReservationProfileFragment;
import com.garnolor.cn.android.R;

import unnamed.CountrySelectionHelper;
import unnamed.CountrySpinnerAdapter;

public final class BillingAddressFragment extends BaseReservationProfileFragment<BillingAddressPresentationModel>  {

    /**
     * Both are created in bindViewsToModel, so dataUpdated on this fragment throws
     * NullPointerException if it runs before the view exists.
     */
    private Spinner countrySpinner;
    private CountrySpinnerAdapter countryAdapter;

    public CountrySelectionHelper countrySelectionHelper;

    @Override
    public void bindViewsToModel(View parent, ViewBindings.BindingRegistry onPropertyChangedListener) {
        super.bindViewsToModel(parent, onPropertyChangedListener);

        presentationModel.setChangeListener(onPropertyChangedListener);
        countrySpinner = parent.findViewById(R.id.billing_country);
        // getCountrySelectionHelper must already be injected here, because the adapter is built
        // from it.
        countryAdapter = CountrySpinnerAdapter.newInstance(getContext(), getCountrySelectionHelper());

        countrySpinner.setAdapter(countryAdapter);

        // Model to view: the stored ISO3 code is turned into a spinner position whenever
        // "billingCountry" changes.
        ViewBindings.bindSpinnerIndexValue(
                parent.findViewById(R.id.billing_country),
                "billingCountry",
                () -> countryAdapter.mapIso3CodeToPosition(presentationModel.getBillingCountry()),
                onPropertyChangedListener
        );

        // View to model: the selection's second element is cast to String and turned into an ISO3
        // code before it is stored.
        ViewBindings.bindSpinnerSelectionValue(
                parent.findViewById(R.id.billing_country),
                "billingCountry",
                it -> presentationModel.setBillingCountry(countryAdapter.mapToIso3Code((String) it.second)),
                onPropertyChangedListener);

        // Called again because the call inside super ran before the two spinner bindings existed.
        onPropertyChangedListener.notifyUnflagged();
    }

    @Override
    public void dataUpdated(MyHrsReservationProfile reservationData) {
        super.dataUpdated(reservationData);

        // applyProfile stores the country without firing "billingCountry", so the spinner is moved
        // here to the position of the newly loaded code.
        countrySpinner.setSelection(
                countryAdapter.mapIso3CodeToPosition(presentationModel.getBillingCountry())
        );
    }

    @Override
    public BillingAddressPresentationModel createPresentationModel() {
        return new BillingAddressPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.edit_profiles_billing_address;
    }

    //region Injecting some fields

    public final CountrySelectionHelper getCountrySelectionHelper() {
        return countrySelectionHelper;
    }

    public final void setCountrySelectionHelper(CountrySelectionHelper countrySelectionHelper) {
        this.countrySelectionHelper = countrySelectionHelper;
    }

    //endregion
}
