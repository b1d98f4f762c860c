/*
 * Adds links to a TextView's text in three ways: the standard link kinds chosen by a mask, a
 * custom pattern through LinkifyCompat, and clickify(), which builds clickable spans itself and
 * runs a callback instead of opening a link.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.util.LinkifyCompat;

import java.util.regex.Pattern;

/**
 * Turns parts of a TextView's text into links.
 */
public final class LinkifyHelper {

    private LinkifyHelper() {
    }

    public static boolean addLinks(TextView textView, int mask) {
        // Returns whether LinkifyCompat found and added at least one link.
        return LinkifyCompat.addLinks(textView, mask);
    }

    public static void addLinksForPattern(TextView textView, Pattern pattern, String scheme,
                                          Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        LinkifyCompat.addLinks(textView, pattern, scheme, matchFilter, transformFilter);
    }

    /**
     * Makes every occurrence of clickableText in the view's text clickable; a click runs the
     * listener. Text that does not occur leaves the view unchanged.
     */
    public static void clickify(TextView view, String clickableText, Runnable listener) {
        CharSequence text = view.getText();
        // The plain string is used only for searching. The spannable below is built from the
        // original text, so that text's existing styling is kept.
        String string = text.toString();
        // The search is exact and case-sensitive.
        int start = string.indexOf(clickableText);
        if (start < 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        while (start >= 0) {
            // Every occurrence gets its own span, but all of them run the same listener.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.run();
                }
            }, start, start + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at the end of the current match, so occurrences that overlap
            // are skipped. For example, in aaa the text aa is marked only at 0 to 2.
            start = string.indexOf(clickableText, start + clickableText.length());
        }
        view.setText(spannable);
        // Without LinkMovementMethod, touches never reach the ClickableSpans and nothing would
        // react to a click.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
