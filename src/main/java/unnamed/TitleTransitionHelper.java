/*
 * Puts a heading into the toolbar title and hides a title layout, animating both as one scene
 * change.
 */
package unnamed;

import android.transition.TransitionManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Moves a picked location's heading into the toolbar title with an animated change.
 */
public final class TitleTransitionHelper {

    private TitleTransitionHelper() {
    }

    public static void animateLocationTitle(ViewGroup sceneRoot, Toolbar toolbar, TextView heading, ViewGroup titleLayout) {
        // This must run before the view changes: the transition records the current state now and
        // animates to the state after the title and visibility updates.
        TransitionManager.beginDelayedTransition(sceneRoot);
        toolbar.setTitle(heading.getText());
        if (titleLayout != null) {
            titleLayout.setVisibility(android.view.View.GONE);
        }
    }
}
