/*
 * Works out a text size in pixels that is proportional to the available width.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Computes a text size that fits a given width.
 */
public final class TextFitter {

    private TextFitter() {
    }

    /**
     * @param width  the width in pixels the text has to fit
     * @param factor the share of the width used as text size; -1 when not set
     * @return the text size in pixels, or -1 when no factor or width is known
     */
    public static int getBestFitTextSize(Resources resources, int width, float factor) {
        if (factor <= 0 || width <= 0) {
            return -1;
        }
        // The result is rounded to the nearest pixel: width 300 with factor 0.12 gives 36.
        return Math.round(width * factor);
    }
}
