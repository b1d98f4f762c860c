/*
 * Static visibility toggle that uses GONE rather than INVISIBLE, so a hidden view also gives up
 * its space in the layout.
 */
package unnamed;

import android.view.View;

/**
 * Small view helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Shows the view when the condition holds, otherwise removes it from the layout (GONE).
     */
    public static void setVisibleIf(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
