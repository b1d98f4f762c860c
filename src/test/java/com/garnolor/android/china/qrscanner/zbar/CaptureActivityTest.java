/*
 * Drives CaptureActivity under Robolectric by feeding synthetic NV21 frames straight into its
 * cameraManager, as the device would, and then waiting for the decode thread and the main looper.
 * One test checks that a blank frame leaves the scanner open and that a later frame holding a QR
 * code returns its text. The other sends random bytes and expects the activity not to finish.
 */
package com.garnolor.android.china.qrscanner.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.Random;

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
     * Decoding runs on its own thread, so this sleeps in 20 ms steps and drains the main looper
     * twenty times, about 400 ms in all, to pick up the reply and any new frame request.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    /** An NV21 preview frame: luminance (black or white) from the matrix, then neutral chroma. */
    private static byte[] frameOf(BitMatrix code) {
        // NV21 holds a full luminance plane plus half as many chroma bytes: 320 x 240 gives 76800
        // + 38400 = 115200 bytes.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // 128 is the midpoint chroma value, so the image stays grey; the loop below overwrites
        // only the luminance plane.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // A set matrix bit becomes black (0) and a clear one becomes white (255).
                frame[y * WIDTH + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    private static CaptureActivity startScanner() {
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(CaptureActivity.class, new Intent(context, CaptureActivity.class)).setup().get();
    }

    @Test
    public void returnsTheTextOfTheFirstFrameWithACode() throws Exception {
        CaptureActivity activity = startScanner();

        activity.cameraManager.onPreviewFrame(frameOf(new BitMatrix(WIDTH, HEIGHT)), WIDTH, HEIGHT);
        settle();
        assertFalse(activity.isFinishing());

        // CameraManager drops frames that arrive with no pending request, so this frame is decoded
        // only if a new request was made after the blank frame failed.
        activity.cameraManager.onPreviewFrame(frameOf(new QRCodeWriter().encode(
                "https://www.travelco.example/?corpMCustomerID=42", BarcodeFormat.QR_CODE, WIDTH, HEIGHT)), WIDTH, HEIGHT);
        settle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://www.travelco.example/?corpMCustomerID=42",
                shadowOf(activity).getResultIntent().getStringExtra(CaptureActivity.EXTRA_STRING));
    }

    @Test
    public void aFrameOfNoiseReturnsNothing() throws Exception {
        CaptureActivity activity = startScanner();
        byte[] noise = new byte[WIDTH * HEIGHT * 3 / 2];
        // A fixed seed makes the noise identical on every run.
        new Random(7).nextBytes(noise);

        activity.cameraManager.onPreviewFrame(noise, WIDTH, HEIGHT);
        settle();

        assertFalse(activity.isFinishing());
    }
}
