/*
 * Hosts the SmartPay fragment, built with newInstance(false), in a bare AppCompatActivity under
 * Robolectric, checks that its digital-invoice section starts hidden, then checks the switch and
 * expects the section to show at once.
 */
package com.garnolor.android.reservationmask.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.garnolor.cn.android.R;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The booking mask's SmartPay section: its digital-invoice part shows while SmartPay is switched on. */
@RunWith(RobolectricTestRunner.class)
public class BookingMaskSmartPayFragmentTest {

    @Test
    public void digitalInvoiceSectionFollowsTheSmartPaySwitch() {
        // Firebase's init provider, which Android runs before the app starts
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the lookup
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BookingMaskSmartPayFragment.newInstance(false)).commitNow();
        // Drains posted main-thread work, so any visibility the fragment sets after creation is
        // applied before the GONE check.
        ShadowLooper.idleMainLooper();
        View section = host.findViewById(R.id.smart_pay_toggle_section);
        assertEquals(View.GONE, section.getVisibility());

        // No looper idling follows, so the switch's listener must change the section's visibility
        // synchronously for the VISIBLE check to pass.
        host.<SwitchCompat>findViewById(R.id.smart_pay_toggle).setChecked(true);
        assertEquals(View.VISIBLE, section.getVisibility());
    }
}
