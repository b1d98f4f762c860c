/*
 * Exercises OneTrustManager with a Robolectric activity and with the application context. Two
 * managers built over the same activity share the stored consent state. The first sees the banner
 * pending, and startSdk calls its listener once and clears it. The second starts without the
 * banner and calls its own listener at once. Consent changes arrive as broadcasts whose action is
 * the category id, and they reach each entry in the manager's listeners list once the main looper
 * runs.
 */
package com.garnolor.android.common.onetrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The consent manager asks for consent on the first start only: later starts keep the answer and
 * go on at once.
 */
@RunWith(RobolectricTestRunner.class)
public class OneTrustManagerTest {
    /**
     * Counts listener calls across both managers in the first test, so the second start expects 2,
     * not 1.
     */
    private int handled;

    @Test
    public void asksForConsentOnceAndKeepsTheAnswer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        OneTrustManager first = new OneTrustManager(activity);
        first.setListener(() -> handled++);
        assertTrue(first.sdk.shouldShowBanner());
        first.startSdk(activity);
        assertEquals(1, handled);
        assertFalse(first.sdk.shouldShowBanner());

        OneTrustManager next = new OneTrustManager(activity);
        next.setListener(() -> handled++);
        assertFalse(next.sdk.shouldShowBanner());
        next.startSdk(activity);
        assertEquals(2, handled);
        // Nothing in the test grants consent, so category C0002 reads as not given.
        assertFalse(next.isConsentGiven("C0002"));
    }

    @Test
    public void aConsentChangeIsPassedToTheListeners() {
        Context context = RuntimeEnvironment.getApplication();
        OneTrustManager manager = new OneTrustManager(context);
        List<String> changed = new ArrayList<>();
        manager.listeners.add((action, given) -> changed.add(action + "=" + given));

        context.sendBroadcast(new Intent("C0004"));
        // The broadcast is delivered through the paused main looper, so the list is read only
        // after idling it.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("C0004=false"), changed);
    }
}
