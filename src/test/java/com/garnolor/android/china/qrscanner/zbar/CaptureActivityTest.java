/*
 * Feeds frames straight to the capture activity's camera manager. An empty frame must leave the
 * activity open. A frame whose bytes are a URL's UTF-8 text must finish it with RESULT_OK and that
 * text in the result intent. Each frame is followed by settle, so the result has been delivered
 * before the asserts run.
 */
package com.garnolor.android.china.qrscanner.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The QR scanner keeps reading frames until one holds a code, then hands the code's text back. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * Gives work posted to the main looper from other threads up to about 400 ms (20 rounds of 20
     * ms). The main looper is idled after each sleep, so results posted in between run; a single
     * idle could come before anything was posted.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void returnsTheTextOfTheFirstFrameWithACode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, new Intent(context, CaptureActivity.class)).setup().get();

        // An empty frame holds no code, so scanning must go on and the activity must stay open.
        activity.cameraManager.onPreviewFrame(new byte[0]);
        settle();
        assertFalse(activity.isFinishing());

        // The frame bytes are the URL's own UTF-8 text, so the string handed back can be compared
        // with the same literal below.
        activity.cameraManager.onPreviewFrame("https://www.travelco.example/?corpMCustomerID=42".getBytes("UTF-8"));
        settle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://www.travelco.example/?corpMCustomerID=42",
                shadowOf(activity).getResultIntent().getStringExtra(CaptureActivity.EXTRA_STRING));
    }
}
