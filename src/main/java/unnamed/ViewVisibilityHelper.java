/*
 * Static check that combines View.isShown, which needs the view and every ancestor visible, with
 * getGlobalVisibleRect, which is false when none of the view is on screen.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether a view is shown on the screen, at least in part.
 */
public final class ViewVisibilityHelper {

    private ViewVisibilityHelper() {
    }

    public static boolean isVisibleOnScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
