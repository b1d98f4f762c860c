package com.garnolor.android.common.cognito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnolor.android.HRSApplication;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Cognito helper's session-expired broadcast reaches the receiver that the application
 * registers at start, which opens the session-expired screen on a cleared task.
 */
@RunWith(RobolectricTestRunner.class)
public class CognitoSessionExpiryTest {

    /** LocalBroadcastManager keeps one static instance bound to an earlier test's Application. */
    @BeforeClass
    public static void forgetEarlierBroadcastManager() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void anExpiredSessionOpensTheSessionExpiredScreen() {
        HRSApplication app = (HRSApplication) RuntimeEnvironment.getApplication();
        app.cognitoHelper.broadcastSessionExpired();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CognitoSessionExpiredActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
