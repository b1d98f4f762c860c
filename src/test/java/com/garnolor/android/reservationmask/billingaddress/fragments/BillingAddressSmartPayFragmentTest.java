/*
 * Adds the SmartPay billing address fragment to a bare activity. Starting from collapsed, it taps
 * the title of the folding section twice, and each click must flip the fields between collapsed
 * and expanded.
 */
package com.garnolor.android.reservationmask.billingaddress.fragments;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.andreaszeiser.jalousie.LinearLayoutJalousie;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The SmartPay billing address, collapsed at first, opens and closes from its header. */
@RunWith(RobolectricTestRunner.class)
public class BillingAddressSmartPayFragmentTest {

    @Test
    public void headerOpensAndClosesTheFields() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BillingAddressSmartPayFragment()).commitNow();
        // commitNow builds the views and the idle runs what the fragment posts on start, so the
        // collapsed state is checked only after setup has finished.
        ShadowLooper.idleMainLooper();
        LinearLayoutJalousie fields = host.findViewById(R.id.billingAddressJalousie);
        assertTrue(fields.isCollapsed());

        host.findViewById(R.id.billing_address_title).performClick();
        assertTrue(fields.isExpanded());
        host.findViewById(R.id.billing_address_title).performClick();
        assertTrue(fields.isCollapsed());
    }
}
