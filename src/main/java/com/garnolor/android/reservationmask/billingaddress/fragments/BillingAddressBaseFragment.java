/*
 * Shows a billing-address form inside a collapsible jalousie and connects it to a billing-address
 * presentation model that each subclass picks. Injection runs at attach. onViewCreated then looks
 * up the input views, builds the country spinner wrapper, listens to the jalousie, restores its
 * saved expanded state, and applies any show or hide request made before the view existed.
 * validateUserInput runs the model's validation and opens the jalousie on the first field with an
 * error. Profile-change callbacks from the model pass through notifyBookingProfileFieldChanged to
 * the listener set by setBookingMaskProfileChangedListener.
 */
package com.garnolor.android.reservationmask.billingaddress.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.andreaszeiser.jalousie.JalousieListener;
import com.andreaszeiser.jalousie.LinearLayoutJalousie;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.reservationmask.billingaddress.presentationmodels.BillingAddressBasePresentationModel;
import com.garnolor.android.reservationmask.fragments.BookingMaskBaseFragment;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import javax.inject.Inject;

import unnamed.BookingPropertyListener;
import unnamed.CountrySpinnerWrapper;

public abstract class BillingAddressBaseFragment extends BookingMaskBaseFragment<BillingAddressBasePresentationModel> implements BillingAddressBasePresentationModel.BookingProfileListener {

    /**
     * Bundle key written by onSaveInstanceState and read by restoreState. A bundle without it
     * reads as false, so the jalousie collapses.
     */
    public static final String JALOUSIE_EXPANDED_KEY = "isJalousieExpanded";
    @Inject
    public CountrySpinnerWrapper.Factory countrySpinnerWrapperFactory;
    /**
     * Input views in the order validateUserInput checks them. initViews fills them, and they serve
     * only as focus targets.
     */
    private View companyInput;
    private View zipCodeInput;
    private View streetInput;
    private View cityInput;
    private CountrySpinnerWrapper countrySpinnerWrapper;
    private BookingPropertyListener bookingMaskOnPropertyChanged;
    /**
     * Pending requests from hideView and showView, made while getView() is null. onViewCreated
     * applies one of them and resets it.
     */
    private boolean hideView;
    private boolean showView;
    public LinearLayoutJalousie billingAddressJalousie;

    public abstract int getHolderLayoutId();

    @Override
    public void _nr_setTrace(Trace trace) {
        // no-op tracing hook
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_default_billing_address;
    }

    private void initViews(View view) {
        companyInput = view.findViewById(R.id.booking_mask_billing_company);
        zipCodeInput = view.findViewById(R.id.booking_mask_billing_zipcode);
        streetInput = view.findViewById(R.id.booking_mask_billing_street);
        cityInput = view.findViewById(R.id.booking_mask_billing_city);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState.getBoolean(JALOUSIE_EXPANDED_KEY)) {
            billingAddressJalousie.expand(false);
        } else {
            billingAddressJalousie.collapse(false);
        }
    }

    @Override
    public void bindViewsToModel(View view, ViewBindings.BindingRegistry registry) {
        super.bindViewsToModel(view, registry);

        if (view instanceof ViewGroup) {
            Spinner countrySpinner = (Spinner) view.findViewById(R.id.booking_mask_billing_country);
            // Both bindings read countrySpinnerWrapper only when they fire, so onViewCreated must
            // already have built it. From model to view, the model's country becomes a spinner
            // index. From view to model, the wrapper's selected value is written back through
            // setCountry.
            ViewBindings.bindSpinnerIndexValue(countrySpinner, "billingAddressCountry",
                    () -> countrySpinnerWrapper.getPosition(presentationModel.getCountry()), registry);
            ViewBindings.bindSpinnerSelectionValue(countrySpinner, "billingAddressCountry",
                    ef -> presentationModel.setCountry(countrySpinnerWrapper.getSelectedValue()), registry);

        }
    }

    public void hideView() {
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        } else {
            hideView = true;
        }
    }

    @Override
    public void notifyBookingProfileFieldChanged() {
        if (bookingMaskOnPropertyChanged != null) {
            bookingMaskOnPropertyChanged.onPropertyChanged("bookingProfileFieldChanged");
        }
    }
    @Override
    public void onAttach(Context context) {
        // inject() runs before the base attach handling, because the injected
        // countrySpinnerWrapperFactory is needed later in onViewCreated.
        inject();
        super.onAttach(context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(JALOUSIE_EXPANDED_KEY, billingAddressJalousie.isExpanded());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (view != null) {
            initViews(view);

            Spinner countrySpinnerView = (Spinner) view.findViewById(R.id.booking_mask_billing_country);
            countrySpinnerWrapper = countrySpinnerWrapperFactory.create(countrySpinnerView, R.layout.jolo_view_simple_spinner_item,
                    presentationModel.getCountry());
            billingAddressJalousie = view.findViewById(R.id.billingAddressJalousie);
            billingAddressJalousie.addJalousieListener(new JalousieListener() {
                @Override
                public void onActionStart(int position, int action) {

                }

                @Override
                public void onActionEnd(int position) {
                    // Errors are cleared only when the jalousie reports end position 2. Other end
                    // positions leave them as they are.
                    if (position == 2) {
                        presentationModel.clearErrors();
                    }
                }
            });

            // Only a recreated fragment restores the expanded state. On a fresh start the jalousie
            // keeps its layout state, which subclasses may change.
            if (savedInstanceState != null) {
                restoreState(savedInstanceState);
            }

            // showView is checked first. If both flags were set, the view is shown and hideView
            // stays set.
            if (showView) {
                view.setVisibility(View.VISIBLE);
                showView = false;
            } else if (hideView) {
                view.setVisibility(View.GONE);
                hideView = false;
            }
        }
    }

    public void setBookingMaskProfileChangedListener(BookingPropertyListener propertyListener) {
        this.bookingMaskOnPropertyChanged = propertyListener;
    }

    public void showView() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        } else {
            showView = true;
        }
    }

    /**
     * Returns true when an error exists, not when the input is valid. It checks only company, zip
     * code, street and city errors, in that order, so first- and last-name errors neither pick the
     * focus nor change the result. Example: with zip and city errors, the zip input gets focus and
     * the method returns true.
     */
    public boolean validateUserInput(boolean focusOnFirstError) {
        presentationModel.validateFields();

        View currentFirstErrorView = null;

        if (presentationModel.getCompanyError() != null) {
            currentFirstErrorView = companyInput;
        }

        if (presentationModel.getZipCodeError() != null && currentFirstErrorView == null) {
            currentFirstErrorView = zipCodeInput;
        }

        if (presentationModel.getStreetError() != null && currentFirstErrorView == null) {
            currentFirstErrorView = streetInput;
        }

        if (presentationModel.getCityError() != null && currentFirstErrorView == null) {
            currentFirstErrorView = cityInput;
        }

        if (currentFirstErrorView != null) {
            billingAddressJalousie.expand();
            if (focusOnFirstError) {
                currentFirstErrorView.requestFocus();
            }
            return true;
        }

        return false;
    }
}
