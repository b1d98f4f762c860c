package unnamed;

import android.text.style.LeadingMarginSpan;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Joins entries into one bulleted text; see {@link SpannedListFormatter#format}.
 */
public final class SpanJoiner {

    private SpanJoiner() {
    }

    public static <T> CharSequence join(List<T> items, Function<? super T, String> toText, int emptyLineSize,
            Supplier<? extends LeadingMarginSpan> spanFactory) {
        return SpannedListFormatter.format(items, toText, emptyLineSize, spanFactory);
    }
}
