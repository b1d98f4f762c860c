package com.garnolor.android.reservationmask;

import android.os.Bundle;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.domainutil.HotelDetailRateManager;
import com.garnolor.android.common.domainutil.RateManagerCacheFactory;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetail;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelDetailAvailResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.BundleUtils;
import unnamed.RateManagerProvider;
import unnamed.RoomRateSelection;

/**
 * Hosts the booking mask (JoloBookingMaskFragment) for the offer that BookingMaskLauncher put into
 * the intent: the detail availability response and the selected room rates, from which the rate
 * manager is built.
 */
public class JoloBookingMaskActivity extends HrsBaseFragmentActivity implements RateManagerProvider {
    public HRSHotelDetailAvailResponse reservationHotelDetailAvailResponse;
    public List<RoomRateSelection> selectedRooms;
    public final HotelDetailRateManager.RateManagerCache rateManagerCache = RateManagerCacheFactory.create();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        reservationHotelDetailAvailResponse = BundleUtils.getObject(extras, HRSHotelDetailAvailResponse.class, "extra_hotelDetailAvailResponse");
        selectedRooms = BundleUtils.get(extras, new TypeToken<List<RoomRateSelection>>() { }.getType(), "EXTRA_SELECTED_ROOM_OFFERS");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, JoloBookingMaskFragment.newInstance(), JoloBookingMaskFragment.TAG)
                    .commit();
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
