/*
 * Builds one SpannableStringBuilder in a single pass over the items, converting each item with
 * toText and taking a new span from the supplier for every entry; an empty list gives empty text.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Joins list entries into one text, one entry per paragraph: each entry gets its own leading
 * margin span from the factory (a bullet or an icon), and an empty line of emptyLineSize pixels
 * separates two entries.
 */
public final class SpannedListFormatter {

    private SpannedListFormatter() {
    }

    public static <T> CharSequence format(List<T> items, Function<? super T, String> toText, int emptyLineSize,
            Supplier<? extends LeadingMarginSpan> spanFactory) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                // The first newline ends the previous paragraph; the second forms the empty line,
                // whose height the AbsoluteSizeSpan sets in pixels. For ["a", "b"] the result is
                // "a\n\nb", with the size span on index 2 and the margin spans on 0 to 1 and 3 to
                // 4.
                builder.append('\n');
                int gapStart = builder.length();
                builder.append('\n');
                builder.setSpan(new AbsoluteSizeSpan(emptyLineSize), gapStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int start = builder.length();
            String text = toText.apply(items.get(i));
            // A null text appends nothing but still gets its margin span, over an empty range.
            builder.append(text == null ? "" : text);
            // A fresh span is needed for each entry, because setting the same span object again on
            // the builder would move it instead of adding a second one.
            builder.setSpan(spanFactory.get(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
