/*
 * Tests the real application object. The first test checks that it exposes its injector and
 * registers itself as the component. The second checks that the partner install receiver stores
 * the partner key and shares its provider. The third checks that Accengage stays locked until the
 * launcher activity has started.
 */
package com.garnolor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.startup.InitializationProvider;

import com.ad4screen.sdk.A4S;
import com.garnolor.android.common.partner.receiver.PartnerInstallReceiver;
import com.garnolor.android.home.SideMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComponentProvider;

/** The application builds the app's graph at start and injects through it, and keeps Accengage locked until it is first shown. */
@RunWith(RobolectricTestRunner.class)
public class HRSApplicationTest {

    @Test
    public void theApplicationHandsOutItsGraph() {
        HRSApplication application = (HRSApplication) RuntimeEnvironment.getApplication();

        assertNotNull(application.androidInjector());
        // ComponentProvider must return the application object itself, not a separate component.
        assertSame(application, ComponentProvider.getComponent());
    }

    @Test
    public void thePartnerInstallBroadcastSavesThePartnerKey() {
        HRSApplication application = (HRSApplication) RuntimeEnvironment.getApplication();
        PartnerInstallReceiver receiver = new PartnerInstallReceiver();
        // The second receiver gets an intent with no key, to show that it neither clears the
        // stored "4711" nor gets a provider of its own.
        PartnerInstallReceiver other = new PartnerInstallReceiver();

        receiver.onReceive(application, new Intent().putExtra("partnerKey", "4711"));
        other.onReceive(application, new Intent());

        assertEquals("4711", PreferenceManager.getDefaultSharedPreferences(application).getString("partnerCustomerKey", null));
        // Both receivers hold the same provider instance, so injection hands out one shared
        // object.
        assertSame(receiver.getCustomerKeyProvider(), other.getCustomerKeyProvider());
    }

    @Test
    public void accengageStaysLockedUntilTheLauncherActivityStarts() throws Exception {
        HRSApplication application = (HRSApplication) RuntimeEnvironment.getApplication();
        // Android creates the manifest's startup provider (the process lifecycle) before any activity; Robolectric doesn't.
        Robolectric.buildContentProvider(InitializationProvider.class).create(application.getPackageManager()
                .getProviderInfo(new ComponentName(application, InitializationProvider.class), PackageManager.GET_META_DATA));
        // Fetched after the startup provider has run; both in-app display and push notifications
        // start out locked.
        A4S accengage = A4S.get(application);
        assertTrue(accengage.isInAppDisplayLocked() && accengage.isPushNotificationLocked());

        // A MAIN and LAUNCHER intent aimed at SideMenuActivity mimics a launch from the home
        // screen, and setup drives create, start and resume.
        Robolectric.buildActivity(SideMenuActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(application, SideMenuActivity.class))).setup();

        // Both locks must be released, not just one of them.
        assertFalse(accengage.isInAppDisplayLocked() || accengage.isPushNotificationLocked());
    }
}
