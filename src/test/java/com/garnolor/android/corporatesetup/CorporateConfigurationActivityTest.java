/*
 * Starts CorporateConfigurationActivity in two ways. With an intent carrying a name, a main key
 * and verify bytes, and nobody logged in, the screen's background account check runs until the
 * activity finishes. That leaves the process manager configuring and the fragment under its tag.
 * After StandInServer.logInAndSync with a company account, an intent with only the key and the
 * after-login flag leads to a success message naming the company from the server's client
 * configuration. The test syncs until that message is visible.
 */
package com.garnolor.android.corporatesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garnolor.cn.android.R;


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
        // the account check runs in its loader's background task
        for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
            // Idling and sleeping in turns lets the background task finish and post its result
            // back; the loop stops once the activity is finishing or after 10 seconds, and the
            // last assertion catches a time-out.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(activity.corporateConfigurationProcessManager);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(CorporateConfigurationFragment.TAG) instanceof CorporateConfigurationFragment);
        assertTrue(activity.corporateConfigurationProcessManager.isConfiguring(activity));
        assertTrue(activity.isFinishing());
    }

    /** After a company login, the set-up (started as the login screen starts it, with no name) names the company that the server's client configuration gives. */
    @Test
    public void companyLoginSetUpNamesTheCompany() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            StandInServer.logInAndSync(app, "li@example.cn", "secret2");
            CorporateConfigurationActivity activity = Robolectric.buildActivity(CorporateConfigurationActivity.class,
                    new Intent(app, CorporateConfigurationActivity.class).putExtra("ciMainKey", "C7002").putExtra("ciAfterLogin", true)).setup().get();
            TextView message = activity.findViewById(R.id.corporate_config_success_message);
            // syncUntil keeps syncing until the message view is shown, so the assertions below
            // read the final title and text.
            StandInServer.syncUntil(app, message::isShown);
            assertEquals("Jade Trading", activity.getTitle().toString());
            assertEquals(app.getString(R.string.Ci_Config_Success_Message, "Jade Trading"), message.getText().toString());
        } finally {
            // stop sits in finally so it runs even when an assertion fails.
            StandInServer.stop(app);
        }
    }
}
