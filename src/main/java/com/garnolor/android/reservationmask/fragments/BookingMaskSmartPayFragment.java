/*
 * Booking mask section that decides whether the SmartPay controls apply and passes toggle changes
 * to a listener set from outside. onAttach builds an executor that routes the check use case's
 * result Bundle to checkSmartPayResultHandler. The check runs on first view creation and whenever
 * the model calls initPaymentOptionsForSmartPay, unless the fragment was created with the deal
 * flag set. The result sets the model's enabled flag and toggles, and for enabled users it asks
 * the listener to request payment options. When the fragment is recreated, the check is skipped
 * and the model's current toggle state is reported to the listener instead.
 */
package com.garnolor.android.reservationmask.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnolor.android.reservationmask.presentationmodel.BookingMaskSmartPayPresentationModel;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import unnamed.ResultCallback2;
import unnamed.SmartPayBundleMapper;
import unnamed.UseCaseExecutor;

public class BookingMaskSmartPayFragment extends BookingMaskBaseFragment<BookingMaskSmartPayPresentationModel> implements BookingMaskSmartPayPresentationModel.SmartPayCallbacks {

    private static final String ARG_IS_HRS_DEAL = "isHrsDeal";

    private SmartPayListener smartPayListener;

    public SmartPayBundleMapper smartPayCheck;

    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;

    private UseCaseExecutor useCaseExecutor;

    /**
     * Missing booleans read as false from a Bundle, so an empty result disables SmartPay and
     * clears both toggles. In the enabled branch the listener is called without a null check, so
     * setSmartPayListener must have run by then.
     */
    private ResultCallback2<Bundle> checkSmartPayResultHandler = bundle -> {
        boolean smartPayEnabledForCurrentUser = bundle.getBoolean("isSmartPayEnabledForCurrentUser");
        boolean isCommunicationEnabled = bundle.getBoolean("isSmartPayCommunicationEnabled");
        boolean isBookingToggleDefaultOn = bundle.getBoolean("isSmartPayBookingToggledInPrefs");
        boolean isDigitalInvoiceToggleDefaultOn = bundle.getBoolean("isSmartPayDigitalInvoiceToggledInPrefs");

        presentationModel.setSmartPayEnabled(smartPayEnabledForCurrentUser);

        if(smartPayEnabledForCurrentUser) {
            smartPayListener.makePaymentOptionsRequestForSmartPay();
            presentationModel.setSmartPayToggle(isBookingToggleDefaultOn);
            presentationModel.setDigitalInvoiceToggle(isDigitalInvoiceToggleDefaultOn);
            presentationModel.setNewLabelVisible(isCommunicationEnabled);
        } else {
            presentationModel.setSmartPayToggle(false);
            presentationModel.setDigitalInvoiceToggle(false);
        }
    };

    /**
     * Missing arguments count as no deal, so a fragment created without newInstance still runs the
     * check.
     */
    private void fetchSmartPaySpecificFlags(){
        // HRS deals skip the smart pay check
        if (getArguments() == null || !getArguments().getBoolean(ARG_IS_HRS_DEAL)) {
            useCaseExecutor.execute(smartPayCheck);
        }
    }

    public static BookingMaskSmartPayFragment newInstance(boolean isHrsDeal) {
        BookingMaskSmartPayFragment fragment = new BookingMaskSmartPayFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_HRS_DEAL, isHrsDeal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPaymentOptionsForSmartPay() {
        fetchSmartPaySpecificFlags();
    }

    @Override
    public void onAttach(Context context) {
        inject();
        super.onAttach(context);
        // Needs smartPayCheck and useCaseExecutorBuilder to be set already. onCreateView runs the
        // check through this executor, and onAttach comes first in the fragment lifecycle.
        useCaseExecutor = useCaseExecutorBuilder.register(smartPayCheck, checkSmartPayResultHandler).build(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model gets its callback target before the check can start or the toggle state is
        // reported.
        presentationModel.setModel(this);
        if (savedInstanceState == null) {
            fetchSmartPaySpecificFlags();
        } else {
            // After recreation, the listener is told the restored toggle state and the check is
            // not run again.
            this.onSmartPayStatusChanged(this.presentationModel.isSmartPayToggledOn());
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onSmartPayStatusChanged(boolean isChecked) {
        if (smartPayListener != null){
            smartPayListener.onSmartPayStatusChanged(isChecked);
        }
    }

    // -------------------------------------------------------------------------
    // interface
    // -------------------------------------------------------------------------

    public interface SmartPayListener {

        void onSmartPayStatusChanged(final boolean isChecked);

        void makePaymentOptionsRequestForSmartPay();
    }

    /**
     * Can be set at any time; onSmartPayStatusChanged ignores a null listener.
     */
    public void setSmartPayListener(SmartPayListener smartPayListener) {
        this.smartPayListener = smartPayListener;
    }

    @Override
    public BookingMaskSmartPayPresentationModel createPresentationModel() {
        return new BookingMaskSmartPayPresentationModel();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.jolo_booking_mask_smartpay;
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }
}
