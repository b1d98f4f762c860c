package unnamed;

import android.os.Handler;

/**
 * Stand-in for the camera device of the QR scanner: a plain source of preview frames. A frame is
 * the camera's NV21 image (luminance plane first) of the width and height it arrives with.
 * Like a camera, it answers a frame request with the next frame that arrives, one request at a
 * time, and only while the preview runs.
 */
public class CameraManager {

    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    public synchronized void startPreview() {
        previewing = true;
    }

    public synchronized void stopPreview() {
        previewing = false;
        previewHandler = null;
    }

    /**
     * Asks for one frame; it is sent to the handler as message {@code message} with the frame as
     * its obj and its width and height as arg1 and arg2.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        previewHandler = handler;
        previewMessage = message;
    }

    /**
     * A frame arrives from the device: hands it to the pending request, if any. Frames that arrive
     * without a request are dropped, as a camera drops them.
     */
    public synchronized void onPreviewFrame(byte[] frame, int width, int height) {
        if (previewing && previewHandler != null) {
            previewHandler.obtainMessage(previewMessage, width, height, frame).sendToTarget();
            previewHandler = null;
        }
    }
}
