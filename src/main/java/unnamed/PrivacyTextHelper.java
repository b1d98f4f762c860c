/*
 * Reads the string resource, parses it as HTML, and makes its links react to taps.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Shows a privacy text resource (HTML with links) in a text view, with its links clickable.
 */
public final class PrivacyTextHelper {

    private PrivacyTextHelper() {
    }

    /**
     * The only caller passes false for flag; the code does not tell what true would select.
     */
    public static void setPrivacyText(TextView textView, Context context, boolean flag, int textRes) {
        // Legacy mode separates block elements with blank lines.
        textView.setText(Html.fromHtml(context.getString(textRes), Html.FROM_HTML_MODE_LEGACY));
        // Without a movement method, links would show but taps on them would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
