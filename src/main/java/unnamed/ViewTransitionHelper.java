/*
 * Static wrapper that sets a view's transition name through ViewCompat, which covers API levels
 * without native support.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Names views for shared-element transitions.
 */
public final class ViewTransitionHelper {

    private ViewTransitionHelper() {
    }

    public static void setTransitionName(View view, String transitionName) {
        ViewCompat.setTransitionName(view, transitionName);
    }
}
