/*
 * Static helpers that turn a 0 to 10 rating into display text. formatRating prints it with one
 * decimal, and getRatingLabel picks the label of the highest threshold reached. getRatingText is
 * the same lookup under another name.
 */
package unnamed;

import java.util.Locale;

/**
 * Formats user ratings on the 0 to 10 scale: the value as "8.5/10" and a word for good ratings.
 */
public final class RatingFormatter {

    /**
     * Lowest rating for each entry of the label arrays, which run from lowest (index 0, "good")
     * to highest (index 2, "excellent").
     */
    private static final double[] LABEL_THRESHOLDS = {7.0, 8.0, 9.0};

    private RatingFormatter() {
    }

    /**
     * The rating with one decimal, then a slash and the scale, e.g. "8.5/10".
     */
    public static String formatRating(double rating) {
        // The default locale chooses the decimal mark, so 8.5 may print as 8,5/10.
        return String.format(Locale.getDefault(), "%.1f/10", rating);
    }

    /**
     * The label of the highest threshold the rating reaches, or null below the lowest one or
     * without labels.
     */
    public static String getRatingLabel(String[] labels, double rating) {
        if (labels == null) {
            return null;
        }
        String label = null;
        // The loop stops at the shorter of the thresholds and the labels, and each later hit
        // overwrites the earlier one. For example, 8.4 passes 7.0 and 8.0 but not 9.0, giving
        // labels[1].
        for (int i = 0; i < LABEL_THRESHOLDS.length && i < labels.length; i++) {
            if (rating >= LABEL_THRESHOLDS[i]) {
                label = labels[i];
            }
        }
        return label;
    }

    public static String getRatingText(String[] ratingTexts, double rating) {
        return getRatingLabel(ratingTexts, rating);
    }
}
