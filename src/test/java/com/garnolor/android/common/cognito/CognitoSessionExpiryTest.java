/*
 * Checks two broadcasts of the application's Cognito helper. A session-expired broadcast must
 * start the session-expired activity with FLAG_ACTIVITY_CLEAR_TASK set. A tokens-expired broadcast
 * must log out an account that StandInServer logged in and synced. Both depend on receivers the
 * application registers at start, so each test takes the application from RuntimeEnvironment and
 * idles the main looper after broadcasting, which runs the delivery queued there.
 */
package com.garnolor.android.common.cognito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnolor.android.HRSApplication;
import com.garnolor.android.myhrs.MyHrsSyncService;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StandInServer;

/**
 * The Cognito helper's session-expired broadcast reaches the receiver that the application
 * registers at start, which opens the session-expired screen on a cleared task; its expired SSO
 * tokens end the login that the login screen made.
 */
@RunWith(RobolectricTestRunner.class)
public class CognitoSessionExpiryTest {

    /** LocalBroadcastManager keeps one static instance bound to an earlier test's Application. */
    @BeforeClass
    public static void forgetEarlierBroadcastManager() throws Exception {
        // mInstance is static, so set(null, null) clears it, and the next getInstance builds a
        // fresh manager on the current test's application.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** And the next test of this class its own. */
    @After
    public void forgetThisBroadcastManager() throws Exception {
        // Runs after every test, so the manager created during one test does not carry over into
        // the next.
        forgetEarlierBroadcastManager();
    }

    @Test
    public void anExpiredSessionOpensTheSessionExpiredScreen() {
        HRSApplication app = (HRSApplication) RuntimeEnvironment.getApplication();
        app.cognitoHelper.broadcastSessionExpired();
        shadowOf(Looper.getMainLooper()).idle();

        // The started activity is read from the application's shadow, where the receiver's start
        // is recorded.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CognitoSessionExpiredActivity.class.getName(), next.getComponent().getClassName());
        // Only the CLEAR_TASK bit is tested, so other flags the receiver adds do not affect the
        // result.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void expiredSsoTokensEndTheLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // logInAndSync returns the sync service whose account manager the tokens-expired
            // broadcast is expected to log out.
            MyHrsSyncService service = StandInServer.logInAndSync(app, "anna@example.com", "secret1");
            assertTrue(service.myHrsAccountManager.isLoggedIn());
            ((HRSApplication) app).cognitoHelper.broadcastTokensExpired();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(service.myHrsAccountManager.isLoggedIn());
        } finally {
            // stop runs even when an assert fails, so the server does not outlive this test.
            StandInServer.stop(app);
        }
    }
}
