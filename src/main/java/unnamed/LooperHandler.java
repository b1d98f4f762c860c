/*
 * Handler subclass that adds no behavior; each constructor forwards its arguments to a Handler
 * constructor.
 */
package unnamed;

import okhttp3.Callback;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler() {
    }

    public LooperHandler(final Looper looper) {
        super(looper);
    }

    public LooperHandler(final Looper looper, final Callback callback) {
        super(looper, callback);
    }
}
