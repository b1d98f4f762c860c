/*
 * Lets a user look up a reservation by process key and password, then opens its detail screen. The
 * presentation model validates the input and calls findBooking, which shows a progress dialog and
 * restarts a loader with the credentials. onLoadFinished hands the item to the model and destroys
 * the loader. The model then either opens the reservation directly or calls
 * requestReservationInformation, whose webservice result comes back through the use case executor
 * to handleReservationInformationResponse. Both paths end in openReservationInformation, which
 * hides the dialog and starts the reservation information screen.
 */
package com.garnolor.android.reservationinfo.findbooking;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garnolor.android.common.components.dialogs.SimpleProgressDialogFragment;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.model.myhrs.ReservationModel;
import com.garnolor.android.common.presentationmodel.BasicFragmentWithPresentationModel;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationInformationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationInformationResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.controllings.PerformWebserviceRequestUseCase;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.cn.android.R;
import com.newrelic.agent.android.tracing.Trace;

import androidx.loader.content.Loader;
import unnamed.FindBookingView;
import androidx.loader.app.LoaderManager;
import unnamed.ReservationApi;
import unnamed.ReservationInformationNavigator;
import unnamed.ReservationLoader;
import unnamed.SuccessOrFailure;
import unnamed.UseCaseExecutor;

public class FindBookingFragment extends BasicFragmentWithPresentationModel<FindBookingPresentationModel> implements FindBookingView, LoaderManager.LoaderCallbacks<ReservationItem> {

    public static final String ARG_PROCESS_KEY = "ARG_PROCESS_KEY";
    public static final String ARG_PROCESS_PASSWORD = "ARG_PROCESS_PASSWORD";
    private static final String PROGRESS_DIALOG_FRAGMENT_TAG = "dlg_progress_dialog_frgmt";
    private static final int RESERVATION_LOADER_ID = 1;

    public UseCaseExecutor.UseCaseExecutorBuilder useCaseExecutorBuilder;

    public PerformWebserviceRequestUseCase reservationInformation;

    public ReservationApi reservationUtils;

    public HRSExceptionVisualizer exceptionVisualizer;
    /**
     * Built in onAttach with a single registration for the reservation information use case;
     * requestReservationInformation needs it to exist.
     */
    private UseCaseExecutor useCaseExecutor;

    /**
     * Runs when the webservice call finishes. It hides the progress dialog, converts a reservation
     * information response into a ReservationItem and opens it, and shows failures through the
     * exception visualizer for the search mask area. A success of any other response type is
     * dropped once the dialog is hidden.
     */
    private void handleReservationInformationResponse(SuccessOrFailure<HRSResponse, HRSException> responseOrFailure) {
        hideLoadingDialog();
        responseOrFailure.handle(response -> {
            if (response instanceof HRSHotelReservationInformationResponse) {
                HRSHotelReservationInformationResponse informationResponse = (HRSHotelReservationInformationResponse) response;
                ReservationItem reservationItem = reservationUtils.toReservationItem(informationResponse);
                openReservationInformation(reservationItem);
            }
        }, exception -> exceptionVisualizer.showError(getActivity(), HRSExceptionVisualizer.RequestArea.SEARCH_MASK, exception));
    }

    public static FindBookingFragment newInstance() {
        return new FindBookingFragment();
    }

    /**
     * restartLoader rather than initLoader, so a second search with new credentials discards the
     * previous loader and its result.
     */
    @Override
    public void findBooking(String processKey, String processPassword) {
        showLoadingDialog();
        final Bundle args = new Bundle();
        args.putString(ARG_PROCESS_KEY, processKey);
        args.putString(ARG_PROCESS_PASSWORD, processPassword);
        getLoaderManager().restartLoader(RESERVATION_LOADER_ID, args, this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.booking_manual_cancellation;
    }

    @Override
    public void hideKeyboard() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == inputMethodManager || null == getActivity() || null == getActivity().getCurrentFocus()) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Finds the dialog by the shared tag and does nothing if none is showing, so the second call
     * on the webservice path has no further effect.
     */
    public void hideLoadingDialog() {
        final SimpleProgressDialogFragment progressFragment =
                (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        if (null != progressFragment) {
            progressFragment.dismiss();
        }
    }

    @Override
    public void initPresentationModel(Bundle savedInstanceState) {
        super.initPresentationModel(savedInstanceState);
        // Registers this fragment as the model's view, through which the model calls findBooking,
        // openReservationInformation, requestReservationInformation and hideKeyboard.
        presentationModel.setModel(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reconnects only to a loader that already exists, so a search still running delivers its
        // result here. Null arguments suffice because an existing loader is reused, not created.
        final Loader<ReservationItem> reservationLoader = getLoaderManager().getLoader(RESERVATION_LOADER_ID);
        if (null != reservationLoader) {
            getLoaderManager().initLoader(RESERVATION_LOADER_ID, null, this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // inject() runs before the builder and use case fields are read below.
        inject();
        super.onAttach(context);

        useCaseExecutor = useCaseExecutorBuilder
                .register(reservationInformation, this::handleReservationInformationResponse)
                .build(this);
    }

    @Override
    public Loader<ReservationItem> onCreateLoader(int id, Bundle args) {
        // Only the reservation loader id is handled; the credentials come from the bundle built in
        // findBooking.
        if (RESERVATION_LOADER_ID == id) {
            return new ReservationLoader(getActivity().getApplicationContext(), args.getString(ARG_PROCESS_KEY), args.getString(ARG_PROCESS_PASSWORD));
        }
        return null;
    }

    @Override
    public void onViewCreated(final View containerView, final Bundle savedInstanceState) {
        super.onViewCreated(containerView, savedInstanceState);
        ViewBindings.BindingRegistry bindingRegistry = new ViewBindings.BindingRegistry();
        bindViewsToModel(containerView, bindingRegistry);
        presentationModel.setChangeListener(bindingRegistry);
        // Arguments may ask for an immediate search; handleArguments fills the fields and submits
        // at most once per model.
        if (null != getArguments()) {
            boolean showFindBooking = getArguments().getBoolean("showFindBooking", false);
            String processKey = getArguments().getString(ARG_PROCESS_KEY);
            String processPassword = getArguments().getString(ARG_PROCESS_PASSWORD);
            presentationModel.handleArguments(showFindBooking, processKey, processPassword);
        }
        bindingRegistry.notifyUnflagged();
    }

    @Override
    public void onLoadFinished(Loader<ReservationItem> loader, ReservationItem reservationItem) {
        // Destroying the loader after delivery keeps onActivityCreated from reattaching to it and
        // stops the finished result from being delivered again.
        presentationModel.onReservationLoaded(reservationItem);
        getLoaderManager().destroyLoader(RESERVATION_LOADER_ID);
    }

    @Override
    public void onLoaderReset(Loader<ReservationItem> loader) {
        // ignored
    }

    @Override
    public void openReservationInformation(ReservationItem reservationItem) {
        hideLoadingDialog();
        final ReservationModel reservationModel = reservationItem.getReservationModel();
        new ReservationInformationNavigator(getActivity(), reservationModel.getReservationProcessKey(), reservationModel.getReservationProcessPassword(),
                "extra_view_mode_manual")
                .setReservationItem(reservationItem)
                .startForResult(getActivity(), true, 123);
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
    }

    @Override
    public FindBookingPresentationModel createPresentationModel() {
        return new FindBookingPresentationModel();
    }

    @Override
    public void requestReservationInformation(String processKey, String processPassword) {
        // The executor delivers the outcome to handleReservationInformationResponse, as registered
        // in onAttach.
        final HRSHotelReservationInformationRequest reservationInformationRequest = new HRSHotelReservationInformationRequest();
        reservationInformationRequest.setReservationProcessKey(processKey);
        reservationInformationRequest.setReservationProcessPassword(processPassword);
        useCaseExecutor.execute(reservationInformation, reservationInformationRequest);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden while added, the model drops errors and focus and hides the
        // keyboard.
        if (!isVisibleToUser && isAdded()) {
            presentationModel.resetOnHide();
        }
    }

    public void showLoadingDialog() {
        SimpleProgressDialogFragment progressFragment =
                (SimpleProgressDialogFragment) getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_FRAGMENT_TAG);
        // An existing dialog with the tag is reused instead of being created a second time. It is
        // only shown when it is not already added.
        if (null == progressFragment) {
            progressFragment = new SimpleProgressDialogFragment.Builder()
                    .setLoadingMessage(getString(R.string.ModalActivityIndicator_Loading))
                    .setIndeterminate()
                    .build();
        }
        if (!progressFragment.isAdded()) {
            progressFragment.show(getFragmentManager(), PROGRESS_DIALOG_FRAGMENT_TAG);
        }
    }
}
