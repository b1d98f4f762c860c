/*
 * Checks the push wiring end to end under Robolectric, running whatever services have been started
 * after each step so the SDK's callbacks take place. PushManager must already name
 * ChinaPushService and PushIntentService. Its client id must then land in
 * PushMessageHandler.instance. An unparsable payload must start no activity. A JSON payload's
 * action URI must become the data of a started intent that the package manager resolves to
 * DeepLinkActivity.
 */
package com.garnolor.android.common.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.garnolor.android.deeplink.DeepLinkActivity;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PushMessageHandler;
import unnamed.StandInServer;

/**
 * The start hands the push SDK the app's push and intent services: the client id it gives reaches
 * PushMessageHandler, a payload it delivers opens the deep link it carries, a bad one opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    @Test
    public void theStartHandsThePushSdkTheAppsServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushManager push = PushManager.getInstance();
        // The service classes are read back before any service has run, so the registration must
        // already have happened while the Robolectric application started.
        assertEquals(ChinaPushService.class, push.getPushService());
        assertEquals(PushIntentService.class, push.getIntentService());
        runStartedServices(app);
        // The client id check comes only after the started services have run, which is the step
        // that lets the SDK hand the id on.
        assertEquals(push.getClientid(app), PushMessageHandler.instance.clientId);

        push.deliverPayload("not a push".getBytes(StandardCharsets.UTF_8));
        runStartedServices(app);
        // getNextStartedActivity takes the intent off a queue, so null means the bad payload
        // started nothing and leaves the queue empty for the next check.
        assertNull(shadowOf(app).getNextStartedActivity());

        String payload = "{\"type\":\"deal\",\"title\":\"Berlin\",\"message\":\"20% off\",\"action\":\"android://hotel?hotelnumber=3001\"}";
        push.deliverPayload(payload.getBytes(StandardCharsets.UTF_8));
        runStartedServices(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("android://hotel?hotelnumber=3001", opened.getDataString());
        // The check goes through the package manager, so it holds whether the started intent names
        // DeepLinkActivity directly or reaches it by matching the URI.
        assertEquals(DeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }

    /** Runs the services started so far, as Android would. */
    private static void runStartedServices(Application app) throws Exception {
        StandInServer.runStartedServices(app);
        // Idling the paused main looper runs anything the services posted to it, so the effects
        // are visible to the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
