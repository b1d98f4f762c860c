/*
 * Turns a string resource into styled text through HtmlCompat in legacy mode. Id 0 short-circuits
 * to an empty string, so getString is never called with that id.
 */
package unnamed;

import android.content.Context;

import androidx.core.text.HtmlCompat;

/**
 * Text of a SmartPay "how it works" step: the string resource read as HTML; resource 0 gives an
 * empty text.
 */
public final class SmartPayTextHelper {

    private SmartPayTextHelper() {
    }

    public static CharSequence buildText(Context context, int stringId) {
        return stringId == 0 ? "" : HtmlCompat.fromHtml(context.getString(stringId), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
