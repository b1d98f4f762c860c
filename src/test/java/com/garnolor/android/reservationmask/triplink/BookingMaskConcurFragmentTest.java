/*
 * Prepares a logged-in company customer whose corporate preferences mark the sync as available,
 * with a persisted sync state of off. It then hosts the fragment and checks that its row shows and
 * that the switch matches the stored off state. Finally it checks the switch, saves through the
 * presentation model, and expects the persister to read on.
 */
package com.garnolor.android.reservationmask.triplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CorporateDataProvider;

import unnamed.PreferenceStore3;
import unnamed.TriplinkStatePersister;

/** A company with Concur sees the sync switch with the user's last choice, and a new choice is kept. */
@RunWith(RobolectricTestRunner.class)
public class BookingMaskConcurFragmentTest {

    @Test
    public void showsAndKeepsTheSyncChoice() {
        Context context = RuntimeEnvironment.getApplication();
        CorporateDataProvider corporate = new CorporateDataProvider(context);
        Bundle login = new Bundle();
        login.putString(CorporateDataProvider.EXTRA_MAIN_CUSTOMER_KEY, "C-100");
        // Login and the availability flag are both set before the fragment is created, so whatever
        // it reads on start already reflects a logged-in company.
        corporate.login(login);
        // commit() writes synchronously, unlike apply(), so the flag is stored before the fragment
        // reads preferences.
        context.getSharedPreferences(CorporateDataProvider.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean("concur_available", true).commit();
        TriplinkStatePersister persister = new TriplinkStatePersister(new PreferenceStore3(context));
        // Stored as off, so the later true can only come from the save below.
        persister.setEnabled(false);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BookingMaskConcurFragment fragment = new BookingMaskConcurFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, host.findViewById(R.id.phoneTableRowConcurEnterprises).getVisibility());
        SwitchCompat sync = host.findViewById(R.id.phoneSwitchConcurSync);
        assertFalse(sync.isChecked());

        sync.setChecked(true);
        // Checking the switch alone is not asserted on; the state is written by this explicit save
        // call.
        fragment.getPresentationModel().saveTriplinkStateIfAllowed();
        // The same persister is read back; its state lives in the preferences, so the fragment's
        // write is visible through it.
        assertTrue(persister.isEnabled());
    }
}
