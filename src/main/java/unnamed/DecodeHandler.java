package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.garnolor.android.china.qrscanner.zbar.CaptureActivity;
import com.garnolor.cn.android.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Decodes each preview frame (NV21, its width and height in arg1 and arg2) on the decode thread
 * and reports decode_succeeded (with the QR code's text) or decode_failed to the activity's
 * handler; quit ends the thread's looper.
 */
public class DecodeHandler extends Handler {

    public final CaptureActivity activity;

    public DecodeHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] frame, int width, int height) {
        String result = null;
        if (frame != null) {
            try {
                result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                        frame, width, height, 0, 0, width, height, false)))).getText();
            } catch (ReaderException e) {
                // no code in this frame
            }
        }
        Handler handler = activity.getHandler();
        if (handler == null) {
            return;
        }
        if (!TextUtils.isEmpty(result)) {
            Message.obtain(handler, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}
