/*
 * Static pass-throughs to the start and end margin accessors of MarginLayoutParams. Start and end
 * follow layout direction, so start means left in left-to-right layouts and right in right-to-left
 * ones.
 */
package unnamed;

import android.view.ViewGroup;

public final class MarginLayoutHelper {
    public static int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginEnd();
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginStart();
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        marginLayoutParams.setMarginEnd(margin);
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        marginLayoutParams.setMarginStart(margin);
    }
}
