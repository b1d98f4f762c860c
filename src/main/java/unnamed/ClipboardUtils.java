/*
 * Copies a text with a label to the device clipboard through ClipboardManager and reports whether
 * a clipboard service was there.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the clipboard.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * @return false when the device has no clipboard service
     */
    public static boolean copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return false;
        }
        // Replaces whatever primary clip was there before; the label describes the clip and the
        // text is what gets pasted.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
        return true;
    }
}
