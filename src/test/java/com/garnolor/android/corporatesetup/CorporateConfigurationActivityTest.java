package com.garnolor.android.corporatesetup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.DevOptionsPreferences;
import unnamed.StandInServer;

/**
 * The corporate configuration screen, started as the configuration dialogs start it: with nobody
 * logged in, its account check stores the closed-shop configuration and the screen ends.
 * The AWS client is set up first, as the app's start has to (nothing in the app calls
 * AWSCognitoHelper.initialize yet).
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateConfigurationActivityTest {

    @Test
    public void storesTheClosedShopConfigurationAndEnds() throws Exception {
        StandInServer.initCognito(RuntimeEnvironment.getApplication(), DevOptionsPreferences.init(RuntimeEnvironment.getApplication()));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CorporateConfigurationActivity.class)
                .putExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_NAME, "Example Corp")
                .putExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_MAIN_CI_KEY, "C7001")
                .putExtra(CorporateConfigurationActivity.CI_CONFIGURATION_EXTRA_VERIFY, new byte[] {1, 2, 3});
        CorporateConfigurationActivity activity = Robolectric.buildActivity(CorporateConfigurationActivity.class, start).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.corporateConfigurationProcessManager);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(CorporateConfigurationFragment.TAG) instanceof CorporateConfigurationFragment);
        assertTrue(activity.corporateConfigurationProcessManager.isConfiguring(activity));
        assertTrue(activity.isFinishing());
    }
}
