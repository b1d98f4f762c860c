/*
 * Shows the payment instruments a hotel accepts and, for hotels without a deal, asks a use case
 * whether SmartPay is enabled for the current user. onAttach builds a UseCaseExecutor that
 * registers the SmartPay mapper together with its result handler. populatePresentationModel then
 * triggers that check in one state and always passes the payment methods to the presentation
 * model. The result handler writes the SmartPay flag into the same presentation model.
 */
package com.garnolor.android.hoteldetail.information;

import android.content.Context;
import android.os.Bundle;

import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.hoteldetail.HotelDetailBaseFragment;
import com.garnolor.cn.android.R;

import unnamed.ResultCallback2;
import unnamed.SmartPayBundleMapper;
import unnamed.UseCaseExecutor;

public class HotelInformationAcceptedPaymentInstrumentsFragment
        extends HotelDetailBaseFragment<HotelInformationAcceptedPaymentInstrumentsPresentationModel> {

    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;
    public SmartPayBundleMapper smartPayCheck;
    private UseCaseExecutor useCaseExecutor;

    /**
     * Bundle.getBoolean returns false when the key is missing, so a result without the key
     * switches SmartPay off in the model.
     */
    private ResultCallback2<Bundle> smartPayCheckResultHandler = (bundle) -> {
        boolean isSmartPayEnabled = bundle.getBoolean("isSmartPayEnabledForCurrentUser");
        presentationModel.setSmartPayEnabled(isSmartPayEnabled);
    };

    public HotelInformationAcceptedPaymentInstrumentsFragment() {
    }

    /**
     * Hotels that carry a deal skip the check, so the model's SmartPay flag keeps its current
     * value, which is false on a new model.
     */
    private void checkIfSmartPayIsEnabled(HotelDetailsModel hotelDetails) {

        if (hotelDetails.getDeal() != null) {
            return;
        }
        useCaseExecutor.execute(smartPayCheck);
    }

    public static HotelInformationAcceptedPaymentInstrumentsFragment newInstance(Bundle executionBundle) {
        HotelInformationAcceptedPaymentInstrumentsFragment fragment = new HotelInformationAcceptedPaymentInstrumentsFragment();
        fragment.setArguments(executionBundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.hotel_details_information_accepted_payment_instruments_fragment;
    }

    @Override
    public void onAttach(Context context) {
        // inject() runs before super.onAttach, and the executor is built right after, so
        // useCaseExecutorBuilder and smartPayCheck must already be set at that point.
        // useCaseExecutor stays null until this method has run.
        inject();
        super.onAttach(context);
        useCaseExecutor = useCaseExecutorBuilder
                .register(smartPayCheck, smartPayCheckResultHandler)
                .build(this);
    }

    @Override
    public void populatePresentationModel(HotelDetailsModel hotelDetails) {
        // The SmartPay check runs only when the details state equals 3. The payment methods are
        // set in every state.
        if (hotelDetails.getState() == 3) {
            checkIfSmartPayIsEnabled(hotelDetails);
        }
        presentationModel.setPaymentMethods(hotelDetails.getPaymentMethods());
    }

    @Override
    public HotelInformationAcceptedPaymentInstrumentsPresentationModel createPresentationModel() {
        return new HotelInformationAcceptedPaymentInstrumentsPresentationModel();
    }
}
