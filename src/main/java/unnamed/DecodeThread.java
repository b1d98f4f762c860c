/*
 * Owns a looper thread whose DecodeHandler is created inside run, so the thread must be started
 * before getHandler can return. A latch hands the handler across threads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.garnolor.android.china.qrscanner.zbar.CaptureActivity;

import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames off the main thread, through its {@link DecodeHandler}.
 */
public class DecodeThread extends Thread {

    public final CaptureActivity activity;
    /**
     * Counted down once, right after handler is set, so a returned await also makes the field
     * visible to the waiting thread.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * Waits until the thread has created its handler.
     */
    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue, the handler may be set already
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
