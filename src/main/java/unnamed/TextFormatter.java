/*
 * Every method ends in fromHtml, which parses in legacy mode. format first turns each newline into
 * a br tag, because HTML parsing treats raw newlines as plain whitespace. formatText also trims
 * the text, and the other overloads are aliases of format.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns texts that may hold HTML markup (string resources, rating comments, server texts) into
 * styled text for a TextView. Line breaks of the source are kept as line breaks.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * Parses HTML; a null text gives an empty result.
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Parses a text with HTML markup, keeping its line breaks.
     */
    public static Spanned format(String text) {
        // For example, "a\nb" becomes "a<br/>b" and shows on two lines.
        return fromHtml(text == null ? null : text.replace("\n", "<br/>"));
    }

    public static Spanned format(Context context, String text) {
        return format(text);
    }

    /**
     * Formats a user-written text: surrounding white space is dropped.
     */
    public static Spanned formatText(String text) {
        return format(text == null ? null : text.trim());
    }

    /**
     * Shows a plain or HTML text as styled text.
     */
    public static Spanned toHtml(String text) {
        return format(text);
    }
}
