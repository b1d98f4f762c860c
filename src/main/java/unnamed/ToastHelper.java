/*
 * A single static call that shows a string resource as a short toast. It must run on a thread with
 * a looper, normally the main thread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short texts as toasts.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
