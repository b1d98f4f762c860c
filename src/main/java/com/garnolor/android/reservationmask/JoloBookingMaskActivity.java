package com.garnolor.android.reservationmask;

import android.os.Bundle;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.app.WebserviceWorkerFragment;
import com.garnolor.android.common.corporate.dao.CorporatePaymentOptions;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.domainutil.RateManagerCacheFactory;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSCIPaymentOptionsRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelDetailAvailRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.HRSHotelReservationRequest;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelReservationResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.garnolor.android.common.soapcore.helpers.HRSExceptionVisualizer;

import java.util.List;

import javax.inject.Inject;

import unnamed.BundleUtils;
import unnamed.ComponentProvider;
import unnamed.ExceptionHolder;
import unnamed.RateManagerProvider;
import unnamed.RoomRateSelection;

/**
 * Hosts the booking mask (JoloBookingMaskFragment) for the offer that BookingMaskLauncher put into
 * the intent: the detail availability response (loaded here when only its request came) and the
 * selected room rates, from which the rate manager is built. Its worker fragment sends the booking's requests and hands their answers to the
 * booking mask.
 */
public class JoloBookingMaskActivity extends HrsBaseFragmentActivity implements RateManagerProvider,
        WebserviceWorkerFragment.Callback2 {
    public static final String TAG_WORKER_FRAGMENT = "hotel_avail_worker_fragment";

    public HRSHotelDetailAvailResponse reservationHotelDetailAvailResponse;
    public List<RoomRateSelection> selectedRooms;
    public final HotelDetailRateManager.RateManagerCache rateManagerCache = RateManagerCacheFactory.create();
    @Inject
    public HRSExceptionVisualizer exceptionVisualizer;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(final Bundle savedInstanceState) {
        injectDependencies(ComponentProvider.getComponent());
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        reservationHotelDetailAvailResponse = BundleUtils.getObject(extras, HRSHotelDetailAvailResponse.class, "extra_hotelDetailAvailResponse");
        // BookingMaskLauncher puts the selection as a serializable list (null in deals mode)
        selectedRooms = (List<RoomRateSelection>) BundleUtils.getObject(extras, List.class, "EXTRA_SELECTED_ROOM_OFFERS");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(new WebserviceWorkerFragment(), TAG_WORKER_FRAGMENT)
                    .commitNow();
            if (reservationHotelDetailAvailResponse != null) {
                showBookingMask();
            } else {
                // openBookingMask (a result row's Book) hands on the request alone: its offer is loaded first
                getWorkerFragment().addRequest(BundleUtils.getObject(extras, HRSHotelDetailAvailRequest.class, HRSHotelDetailAvailRequest.HOTEL_DETAIL_AVAIL_REQUEST_KEY));
            }
        }
    }

    private void showBookingMask() {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, JoloBookingMaskFragment.newInstance(), JoloBookingMaskFragment.TAG)
                .commit();
    }

    public JoloBookingMaskFragment getBookingMaskFragment() {
        return (JoloBookingMaskFragment) getSupportFragmentManager().findFragmentByTag(JoloBookingMaskFragment.TAG);
    }

    public WebserviceWorkerFragment getWorkerFragment() {
        return (WebserviceWorkerFragment) getSupportFragmentManager().findFragmentByTag(TAG_WORKER_FRAGMENT);
    }

    /**
     * A reservation answer goes to the mask with the request it answers; a payment options answer
     * with its mapped options.
     */
    @Override
    public void onResponseReceived(long requestTicket, HRSResponse response) {
        if (response instanceof HRSHotelDetailAvailResponse) {
            reservationHotelDetailAvailResponse = (HRSHotelDetailAvailResponse) response;
            // kept with the intent, as the launcher's response is, for a recreated screen
            BundleUtils.putExtra(getIntent(), response, "extra_hotelDetailAvailResponse");
            showBookingMask();
            return;
        }
        JoloBookingMaskFragment fragment = getBookingMaskFragment();
        if (fragment == null) {
            return;
        }
        if (response instanceof HRSHotelReservationResponse) {
            fragment.onReservationResponseReceived(
                    getWorkerFragment().getRequest(requestTicket, HRSHotelReservationRequest.class),
                    (HRSHotelReservationResponse) response);
        } else if (getWorkerFragment().getRequest(requestTicket) instanceof HRSCIPaymentOptionsRequest) {
            fragment.onCorporatePaymentOptionsReceived(getWorkerFragment().getModel(requestTicket, CorporatePaymentOptions.class));
        }
    }

    @Override
    public void onExceptionReceived(long requestTicket, ExceptionHolder<HRSException> exceptionOneTimeEvent) {
        JoloBookingMaskFragment fragment = getBookingMaskFragment();
        if (fragment == null) {
            // no mask yet: the offer's own request failed
            exceptionVisualizer.showError(this, HRSExceptionVisualizer.RequestArea.DEFAULT, exceptionOneTimeEvent.getException());
            return;
        }
        if (getWorkerFragment().getRequest(requestTicket) instanceof HRSCIPaymentOptionsRequest) {
            fragment.onCorporatePaymentOptionsErrorReceived();
        } else {
            fragment.onReservationErrorReceived(exceptionOneTimeEvent.getException());
        }
    }

    public HRSHotelDetailAvailResponse getReservationHotelDetailAvailResponse() {
        return reservationHotelDetailAvailResponse;
    }

    public HRSHotelDetail getReservationHotelDetail() {
        return reservationHotelDetailAvailResponse != null && reservationHotelDetailAvailResponse.getDetailAvailHotelOffer() != null
                ? reservationHotelDetailAvailResponse.getDetailAvailHotelOffer().getHotelDetail() : null;
    }

    /**
     * The rate manager of the offer and the selected rooms; null when they cannot build one.
     */
    @Override
    public HotelDetailRateManager getRateManager() {
        try {
            return rateManagerCache.getOrCreateManager(
                    reservationHotelDetailAvailResponse != null ? reservationHotelDetailAvailResponse.getDetailAvailHotelOffer() : null,
                    selectedRooms);
        } catch (HotelDetailRateManager.InitializationException e) {
            return null;
        }
    }
}
