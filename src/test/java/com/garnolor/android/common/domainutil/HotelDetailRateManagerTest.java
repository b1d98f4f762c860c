/*
 * Tests HotelDetailRateManager on a hotel offer built from one room with id 1, which holds the
 * given offer details. The offer helper sets only a key, the restricted flag and the average room
 * gross price. The hotelOffer helper wraps the offers for that room. Each test then asks
 * pickBestOffer(1) for the chosen key, or allCancelable for the cancel flag.
 */
package com.garnolor.android.common.domainutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelAvailRoomCriterion;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelDetailAvailHotelOffer;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRoomOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import unnamed.AppPreferences;

/**
 * The rate manager picks a room's best offer: the offer of the first kind when its average price
 * is at most that of the other kind, else the other. Standard booking rests on every chosen offer
 * being cancelable.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailRateManagerTest {

    @Before
    public void setUp() {
        // Calls AppPreferences.getInstance with the Robolectric application before each test; the
        // returned instance is discarded, so only the call's side effect matters.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Leaves every other field of the offer detail at its default, including the cancelable flag
     * and total price.
     */
    private static HRSHotelOfferDetail offer(String key, boolean restricted, double averageGross) {
        HRSHotelOfferDetail offer = new HRSHotelOfferDetail();
        offer.setOfferKey(key);
        offer.setRestrictedRate(restricted);
        HRSPrice price = new HRSPrice();
        price.setGrossAmount(averageGross);
        offer.setAverageRoomPriceCustomer(price);
        return offer;
    }

    /**
     * Copies the offers into an ArrayList, so the room gets a mutable list rather than the
     * fixed-size view from Arrays.asList.
     */
    private static HRSHotelDetailAvailHotelOffer hotelOffer(HRSHotelOfferDetail... offers) {
        HRSHotelAvailRoomCriterion room = new HRSHotelAvailRoomCriterion();
        // The id 1 is the value that every test passes to pickBestOffer.
        room.setId(1);
        HRSHotelRoomOfferDetail roomOffer = new HRSHotelRoomOfferDetail();
        roomOffer.setRoom(room);
        roomOffer.setOfferDetails(new ArrayList<>(Arrays.asList(offers)));
        HRSHotelDetailAvailHotelOffer hotelOffer = new HRSHotelDetailAvailHotelOffer();
        hotelOffer.setRoomOfferDetails(Collections.singletonList(roomOffer));
        return hotelOffer;
    }

    @Test
    public void picksTheCheaperOfTheTwoKindsOfOffer() throws Exception {
        // Flexible at 120.0 against restricted at 95.0 expects restricted; flexible at 80.0
        // against the same 95.0 expects flexible.
        HotelDetailRateManager cheaperRestricted = new HotelDetailRateManager(
                hotelOffer(offer("flexible", false, 120.0), offer("restricted", true, 95.0)), null);
        assertEquals("restricted", cheaperRestricted.pickBestOffer(1).getOfferKey());

        HotelDetailRateManager cheaperFlexible = new HotelDetailRateManager(
                hotelOffer(offer("flexible", false, 80.0), offer("restricted", true, 95.0)), null);
        assertEquals("flexible", cheaperFlexible.pickBestOffer(1).getOfferKey());
    }

    @Test
    public void equalPricesKeepTheFirstKind() throws Exception {
        HotelDetailRateManager manager = new HotelDetailRateManager(
                hotelOffer(offer("flexible", false, 100.0), offer("restricted", true, 100.0)), null);
        // At a tie of 100.0 against 100.0, the restricted offer is still expected.
        assertEquals("restricted", manager.pickBestOffer(1).getOfferKey());
    }

    @Test
    public void aChosenOfferThatCannotBeCancelledIsNotCancelable() throws Exception {
        HRSHotelOfferDetail basic = offer("basic", false, 90.0);
        basic.setCancelable(false);
        basic.setGuaranteedReservationOnly(false);
        // A lone offer that is neither cancelable nor guaranteed-reservation-only makes
        // allCancelable false; a lone cancelable offer makes it true.
        assertFalse(new HotelDetailRateManager(hotelOffer(basic), null).allCancelable());

        HRSHotelOfferDetail flex = offer("flex", false, 90.0);
        flex.setCancelable(true);
        assertTrue(new HotelDetailRateManager(hotelOffer(flex), null).allCancelable());
    }

    @Test
    public void picksTheCheapestOfferOfOneKind() throws Exception {
        HRSHotelOfferDetail dear = offer("dear", false, 120.0);
        // The total price shares the average price's HRSPrice object; with both offers
        // non-restricted, 90.0 beats 120.0.
        dear.setTotalPriceCustomer(dear.getAverageRoomPriceCustomer());
        HRSHotelOfferDetail cheap = offer("cheap", false, 90.0);
        cheap.setTotalPriceCustomer(cheap.getAverageRoomPriceCustomer());
        HotelDetailRateManager manager = new HotelDetailRateManager(hotelOffer(dear, cheap), null);
        assertEquals("cheap", manager.pickBestOffer(1).getOfferKey());
    }
}
