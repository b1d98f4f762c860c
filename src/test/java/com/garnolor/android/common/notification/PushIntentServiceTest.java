package com.garnolor.android.common.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push payload that reaches the push service opens the deep link it carries.
 */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    @Test
    public void payloadOpensItsDeepLink() {
        Application app = RuntimeEnvironment.getApplication();
        String payload = "{\"type\":\"deal\",\"title\":\"Berlin\",\"message\":\"20% off\",\"action\":\"hrs://hotel?hotelnumber=12345\"}";
        Intent push = new Intent(app, PushIntentService.class).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));

        Robolectric.buildService(PushIntentService.class, push).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("hrs://hotel?hotelnumber=12345", opened.getDataString());
    }
}
