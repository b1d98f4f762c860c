/*
 * Turns a TextView's current text into tappable links in one of two ways, then sets
 * LinkMovementMethod. Without that movement method the link spans would still show but would not
 * react to taps.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import javax.inject.Inject;

/**
 * Makes the links in a terms text (HTML anchors or plain web addresses) open when tapped.
 */
public class TermsLinkHelper {

    @Inject
    public TermsLinkHelper() {
    }

    /**
     * @param asHtml whether the view's text is HTML whose anchors become the links; otherwise web
     *               addresses in the plain text are linked
     */
    public void applyLinks(TextView textView, Context context, boolean asHtml) {
        if (asHtml) {
            // The view's current text is read back as a plain string and parsed again, so any
            // spans it already had are replaced by the ones from the markup.
            textView.setText(Html.fromHtml(textView.getText().toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            Linkify.addLinks(textView, Linkify.WEB_URLS);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
