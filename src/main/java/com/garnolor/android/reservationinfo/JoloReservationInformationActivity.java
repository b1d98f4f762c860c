/*
 * Shows one reservation's details, getting the ReservationItem either straight from the launching
 * intent or by loading it. When the intent has no item, onCreate starts a loader using the process
 * key and password extras. A null loader result falls back to a webservice request run by a
 * headless worker fragment, whose request status decides whether the loader view, an error or a
 * new request follows. Both paths store the item in the worker fragment and end in
 * showReservationFragment, which adds the detail fragment once. Cancellation and exception
 * callbacks only toggle the loader and error views.
 */
package com.garnolor.android.reservationinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.app.WebserviceWorkerFragment;
import com.garnolor.android.common.model.myhrs.ReservationItem;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationCancellationResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationInformationResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.helpers.ExceptionMessages;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;
import com.garnolor.cn.android.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.BundleUtils;
import unnamed.CancellationResultListener;
import unnamed.ComponentProvider;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import unnamed.DateUtils2;
import unnamed.ExceptionHolder;
import unnamed.MyHrsSessionManager;
import unnamed.ReservationApi;
import unnamed.ReservationCallback;
import unnamed.ReservationLoader;

public class JoloReservationInformationActivity extends HrsBaseFragmentActivity
        implements WebserviceWorkerFragment.Callback2, CancellationResultListener,
        LoaderManager.LoaderCallbacks<ReservationItem> {

    public static final int ON_DUMMY_RESULT = 123;

    /**
     * Maps the "extra_view_mode" intent string to the fragment's view mode; any other string makes
     * getViewModeFromIntent return null.
     */
    public static final Map<String, JoloReservationInformationFragment.ViewMode> viewModeMap = new HashMap<>();

    static {
        viewModeMap.put("extra_view_mode_booking_confirmation", JoloReservationInformationFragment.ViewMode.BOOKING_CONFIRMATION);
        viewModeMap.put("extra_view_mode_history", JoloReservationInformationFragment.ViewMode.HISTORY);
        viewModeMap.put("extra_view_mode_manual", JoloReservationInformationFragment.ViewMode.MANUAL_INPUT);
        viewModeMap.put("extra_view_mode_notification", JoloReservationInformationFragment.ViewMode.NOTIFICATION);
    }

    public MyHrsSessionManager sessionManager;
    public ReservationApi reservationMapper;
    public ReservationCallback historySaver;

    /**
     * Found by tag in onCreate, so an existing instance, with its item and request ticket, is
     * reused after the activity is recreated.
     */
    public ReservationInformationWorkerFragment workerFragment;


    // <editor-fold ado-desc="States">

    private void loadReservationIfNeeded() {
        // Runs only while no item is stored. The worker's request status picks the action, and any
        // other status, such as one already finished, does nothing.
        if (workerFragment.getReservationItem() == null) {
            switch (workerFragment.getReservationInformationRequestStatus()) {
                case UNKNOWN:
                    // UNKNOWN means no request has been sent for the current ticket, so the loader
                    // is shown and the request starts with the process key and password from the
                    // intent.
                    showLoader();
                    String processKey = getIntent().getStringExtra("extra_process_key");
                    String processPW = getIntent().getStringExtra("extra_process_pw");
                    workerFragment.sendReservationInformationRequest(processKey, processPW);
                    break;
                // A request is already in flight, for example after recreation, so only the loader
                // is shown and the pending response will arrive in onResponseReceived.
                case RUNNING:
                    showLoader();
                    break;
                case EXCEPTION:
                    HRSException exception = workerFragment.getReservationInformationException();
                    showError(exception);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResponseReceived(long requestTicket, HRSResponse hrsResponse) {
        // Responses can arrive while the activity is closing; touching views or committing
        // fragments is then skipped.
        if (isOnDestroyed() || isFinishing()) {
            return;
        }
        // Only reservation information responses are handled; any other response type is ignored
        // here.
        if (hrsResponse instanceof HRSHotelReservationInformationResponse) {
            HRSHotelReservationInformationResponse response = (HRSHotelReservationInformationResponse) hrsResponse;
            ReservationItem reservationItem = reservationMapper.toReservationItem(response);

            workerFragment.setReservationItem(reservationItem);
            hideLoader();
            showReservationFragment(reservationItem);
            // Saving to history is opt-in through the "extra_save_in_history" intent flag, and
            // saveToHistory also requires a logged-in session.
            if (getIntent().getBooleanExtra("extra_save_in_history", false)) {
                saveToHistory(reservationItem);
            }

        }
    }

    @Override
    public void onCancellationFailed() {
        hideLoader();
        hideErrorView();
        // Also hides the error text itself, so a failed cancellation leaves no error visible in
        // this activity.
        findViewById(R.id.errorMessage).setVisibility(View.GONE);
    }

    @Override
    public void onCancellationSuccess(HRSHotelReservationCancellationResponse response) {
        hideLoader();
    }

    @Override
    public void onExceptionReceived(long ticket, ExceptionHolder<HRSException> exceptionHolder) {
        HRSException hrsException = exceptionHolder.get();
        // A null code, or one outside the cancellation-not-possible set, shows the in-place error;
        // a code in that set only hides the error view.
        if (hrsException.getCode() == null || !ExceptionMessages.getCancellationNotPossibleCodes().contains(hrsException.getCode())) {
            showError(hrsException);
        } else {
            hideErrorView();
        }
    }

    private void showReservationFragment(ReservationItem currentReservationItem) {
        // The tag check keeps the fragment from being added twice, for example when both onCreate
        // and a later load result call this method.
        if (getSupportFragmentManager().findFragmentByTag("reservation_info_fragment") == null) {
            boolean animated = false;
            boolean hrsDeal = false;
            boolean isConcurBooking = false;

            if (getIntent() != null) {
                animated = getIntent().getBooleanExtra("extra_meaningful_transition_enabled", false);
                hrsDeal = getIntent().getBooleanExtra("extra_hrs_deal", false);
                isConcurBooking = getIntent().getBooleanExtra("extra_is_concur_booking", false);
            }

            final JoloReservationInformationFragment fragment = JoloReservationInformationFragment
                    .newInstance(getViewModeFromIntent(getIntent()), currentReservationItem, animated, hrsDeal, isConcurBooking);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_wrapper, fragment, "reservation_info_fragment");
            // A state-loss commit lets this run from asynchronous callbacks that may fire after
            // the activity state was saved.
            ft.commitAllowingStateLoss();
        }
    }

    private void showError(HRSException exception) {
        hideLoader();
        String message = ExceptionMessages.getErrorMessageForArea(exception, getApplicationContext(), HRSExceptionVisualizer.RequestArea.MY_HRS);
        TextView errorView = (TextView) findViewById(R.id.errorMessage);
        errorView.setText(message);
        findViewById(R.id.inplace_error).setVisibility(View.VISIBLE);
    }

    private void showLoader() {
        // Hiding the error first keeps the loader and the error from showing at the same time.
        hideErrorView();
        findViewById(R.id.inplace_loader).setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        findViewById(R.id.inplace_loader).setVisibility(View.GONE);
    }

    private void hideErrorView() {
        findViewById(R.id.inplace_error).setVisibility(View.GONE);
    }

    private ReservationItem getReservationItemFromIntent() {
        return BundleUtils.getParcelable(getIntent().getExtras(), ReservationItem.class, "extra_reservation_item");
    }

    private JoloReservationInformationFragment.ViewMode getViewModeFromIntent(final Intent intent) {
        if (intent != null && intent.hasExtra("extra_view_mode")) {
            return viewModeMap.get(intent.getExtras().getString("extra_view_mode"));
        }
        return null;
    }

    private void saveToHistory(ReservationItem reservationItem) {
        if (reservationItem != null && sessionManager.isLoggedIn()) {
            historySaver.onReservationSelected(reservationItem, false);
        }
    }

    // </editor-fold>

    // <editor-fold ado-desc="Overrides">

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit transition replaces the default one; onBackPressed
        // and the home button both go through here to get it.
        DateUtils2.applyScaleTransition(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        injectDependencies(ComponentProvider.getComponent());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.hrs_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.Reservation_Information_Confirmation);

        FragmentManager fragmentManager = getSupportFragmentManager();
        workerFragment = (ReservationInformationWorkerFragment) fragmentManager.findFragmentByTag("reservation_info_worker_fragment");
        // On first creation a new worker is added without a UI; commit is asynchronous, but the
        // reference is kept directly so it can be used right away.
        if (workerFragment == null) {
            workerFragment = new ReservationInformationWorkerFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(workerFragment, "reservation_info_worker_fragment");
            ft.commit();
        }
        ReservationItem currentReservationItem = getReservationItemFromIntent();
        if (currentReservationItem != null) {
            workerFragment.setReservationItem(currentReservationItem);
            showReservationFragment(currentReservationItem);
        } else {
            Bundle args = new Bundle();
            args.putString("ARG_PROCESS_KEY", getIntent().getStringExtra("extra_process_key"));
            args.putString("ARG_PROCESS_PASSWORD", getIntent().getStringExtra("extra_process_pw"));
            // Loader id 1 is the only id onCreateLoader handles; the key and password reach it
            // through the args bundle.
            getSupportLoaderManager().initLoader(1, args, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<ReservationItem> onCreateLoader(int id, Bundle args) {
        if (id == 1) {
            return new ReservationLoader(getApplicationContext(),
                    args.getString("ARG_PROCESS_KEY"),
                    args.getString("ARG_PROCESS_PASSWORD"));
        } else {
            return null;
        }
    }

    @Override
    public void onLoaderReset(Loader<ReservationItem> loader) {

    }

    @Override
    public void onLoadFinished(Loader<ReservationItem> loader, ReservationItem data) {
        // The item is stored even when it is null; a null result then falls back to
        // loadReservationIfNeeded, which may send the webservice request.
        workerFragment.setReservationItem(data);
        if (data != null) {
            hideLoader();
            showReservationFragment(data);
        } else {
            loadReservationIfNeeded();
        }
    }
    // </editor-fold>

}
