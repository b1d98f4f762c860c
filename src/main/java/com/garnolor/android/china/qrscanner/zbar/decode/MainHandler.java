/*
 * Runs the camera decode loop on the main thread. The constructor starts a DecodeThread and the
 * preview, then requests one frame for the decode thread's handler under R.id.decode. Replies from
 * that thread drive the loop: decode_failed requests the next frame, and decode_succeeded hands a
 * non-empty result to the activity, then waits for restart_preview. The shared state field makes
 * restartPreviewAndDecode request a frame only after a success. quitSynchronously sets DONE and
 * shuts the thread down.
 */
package com.garnolor.android.china.qrscanner.zbar.decode;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garnolor.cn.android.R;
import com.garnolor.android.china.qrscanner.zbar.CaptureActivity;

import unnamed.CameraManager;
import unnamed.DecodeThread;

public class MainHandler extends Handler {

    public final CaptureActivity activity;
    public final DecodeThread decodeThread;
    public State state;
    public final CameraManager cameraManager;

    public MainHandler(CaptureActivity activity, CameraManager cameraManager) {
        this.activity = activity;
        this.decodeThread = new DecodeThread(activity);
        this.decodeThread.start();
        // Starting at SUCCESS lets the restartPreviewAndDecode call below pass its guard and send
        // the first frame request; starting at PREVIEW would never request a frame.
        this.state = State.SUCCESS;
        this.cameraManager = cameraManager;

        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) { //zbar success
            state = State.SUCCESS;
            String zbarResult = (String) message.obj;
            if (!TextUtils.isEmpty(zbarResult)) {
                activity.checkResult(zbarResult);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_failed) {  //zbar fail
            // This branch does not check state, so each failure at once asks for another frame.
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quitSynchronously() {
        // DONE turns later restartPreviewAndDecode calls into no-ops, because they act only from
        // SUCCESS.
        state = State.DONE;
        cameraManager.stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Waits at most 500 ms for the decode thread to end; an interruption is swallowed and
            // shutdown carries on.
            decodeThread.join(500L);
        } catch (InterruptedException localInterruptedException) {
        }
        // Drops results already queued by the decode thread, so checkResult is not reached after
        // quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    public final void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(
                    decodeThread.getHandler(), R.id.decode);
        }
    }

    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }
}
