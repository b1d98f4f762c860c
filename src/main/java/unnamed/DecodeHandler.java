/*
 * Runs on the decode thread's looper and replies to the scanner activity's handler. The byte array
 * of a decode message is read as UTF-8 text and trimmed. Non-empty text counts as success; a null
 * frame or blank text counts as failure. No reply is sent while the activity has no handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.garnolor.android.china.qrscanner.zbar.CaptureActivity;
import com.garnolor.cn.android.R;

import java.nio.charset.StandardCharsets;

/**
 * Decodes each preview frame on the decode thread and reports decode_succeeded (with the text) or
 * decode_failed to the activity's handler; quit ends the thread's looper.
 */
public class DecodeHandler extends Handler {

    public final CaptureActivity activity;

    public DecodeHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj);
        } else if (message.what == R.id.quit) {
            // myLooper is the decode thread's own looper, because the handler was created on it;
            // quitting it lets DecodeThread.run return.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] frame) {
        String result = frame != null ? new String(frame, StandardCharsets.UTF_8).trim() : null;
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
