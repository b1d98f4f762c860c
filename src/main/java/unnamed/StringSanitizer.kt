/*
 * Two independent search helpers. sanitize filters typed input one character at a time against a
 * whitelist. highlight builds a spannable text with a colour span over each case-insensitive match
 * of the filter.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Cleans typed search text before it is searched, and marks the searched text in the results.
 */
object StringSanitizer {

    private const val ALLOWED_PUNCTUATION = " -'.,&()/"

    /**
     * Keeps letters, digits, whitespace and the punctuation of place and hotel names; anything
     * else (e.g. "%", "*", "<") is dropped, so input made only of such characters becomes "".
     */
    @JvmStatic
    fun sanitize(text: String): String =
        text.filter { it.isLetterOrDigit() || it.isWhitespace() || ALLOWED_PUNCTUATION.indexOf(it) >= 0 }

    /**
     * Colours every occurrence of filter in text, ignoring case; an empty filter marks nothing.
     */
    @JvmStatic
    fun highlight(text: String?, filter: String, color: Int): SpannableString {
        // A null text gives an empty spannable, so the loop below finds nothing.
        val spannable = SpannableString(text ?: "")
        if (filter.isEmpty()) {
            return spannable
        }
        var start = spannable.indexOf(filter, 0, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + filter.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Searching resumes at the end of each match, so matches never overlap: the filter
            // "aa" in "aaaa" marks 0–2 and 2–4, never 1–3.
            start = spannable.indexOf(filter, start + filter.length, ignoreCase = true)
        }
        return spannable
    }
}
