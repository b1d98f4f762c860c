/*
 * Adds the rate-cap fragment to a bare activity and drives it through its presentation model. With
 * no price limit, the reason layout stays gone. checkPriceLimit with a limit and the offers makes
 * the layout visible once an offer costs more. validateUserInput then refuses an empty free-text
 * reason with the layout's error and keeps a typed reason trimmed.
 */
package com.garnolor.android.reservationmask.corporate.bookingoverratecap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garnolor.android.common.soapcore.baseclasses.HRSHotelOfferDetail;
import com.garnolor.android.common.soapcore.baseclasses.HRSPrice;
import com.garnolor.cn.android.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import unnamed.RateCapDisplayState;

/**
 * A corporate booking above the rate cap asks for a reason: the reason field shows once an offer
 * costs more than the limit, an empty reason is refused with the error, a typed one is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingOverRateCapFragmentTest {

    @Test
    public void asksForAReasonAboveTheRateCap() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookingOverRateCapFragment fragment = new BookingOverRateCapFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        BookingOverRateCapPresentationModel model = fragment.getPresentationModel();
        View layout = host.findViewById(R.id.booking_mask_rate_cap_layout);
        // no corporate price limit configured: nothing to ask
        assertEquals(View.GONE, layout.getVisibility());

        // The free-text display state makes the reason a typed text, later read back through
        // getTrimmedFreeTextReason.
        model.setDisplayState(RateCapDisplayState.FreeText.INSTANCE);
        HRSHotelOfferDetail offer = new HRSHotelOfferDetail();
        offer.setAverageRoomPriceCustomer(price(150.0));
        // The offer's average customer room price of 150 EUR is above the 100 EUR limit, so the
        // layout shows after the idle.
        model.checkPriceLimit(price(100.0), Collections.singletonList(offer), "DEU");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, layout.getVisibility());

        // True with no reason typed: the input is refused and the reason layout gets an error.
        assertTrue(model.validateUserInput(true));
        TextInputLayout reasonLayout = host.findViewById(R.id.booking_mask_rate_cap_free_text_reason_layout);
        assertNotNull(reasonLayout.getError());

        model.setFreeTextReason("  Customer meeting next door ");
        assertFalse(model.validateUserInput(true));
        // Leading and trailing spaces are dropped, inner ones kept.
        assertEquals("Customer meeting next door", model.getTrimmedFreeTextReason());
    }

    /**
     * Net and gross amounts are set equal in EUR, so the comparison gives the same result
     * whichever of them it reads.
     */
    private static HRSPrice price(double amount) {
        HRSPrice price = new HRSPrice();
        price.setAmount(amount);
        price.setGrossAmount(amount);
        price.setIsoCurrency("EUR");
        return price;
    }
}
