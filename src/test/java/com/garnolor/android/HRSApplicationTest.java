package com.garnolor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.garnolor.android.common.partner.receiver.PartnerInstallReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComponentProvider;

/** The application builds the app's graph at start and injects through it. */
@RunWith(RobolectricTestRunner.class)
public class HRSApplicationTest {

    @Test
    public void theApplicationHandsOutItsGraph() {
        HRSApplication application = (HRSApplication) RuntimeEnvironment.getApplication();

        assertNotNull(application.androidInjector());
        assertSame(application, ComponentProvider.getComponent());
    }

    @Test
    public void thePartnerInstallBroadcastSavesThePartnerKey() {
        HRSApplication application = (HRSApplication) RuntimeEnvironment.getApplication();
        PartnerInstallReceiver receiver = new PartnerInstallReceiver();
        PartnerInstallReceiver other = new PartnerInstallReceiver();

        receiver.onReceive(application, new Intent().putExtra("partnerKey", "4711"));
        other.onReceive(application, new Intent());

        assertEquals("4711", PreferenceManager.getDefaultSharedPreferences(application).getString("partnerCustomerKey", null));
        assertSame(receiver.getCustomerKeyProvider(), other.getCustomerKeyProvider());
    }
}
