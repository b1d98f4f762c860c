/*
 * Immutable holder of one root view, passed wherever controllers need a view tree.
 */
package unnamed;

import android.view.View;

/**
 * The view tree of a screen, handed to the controllers that look up their views in it.
 */
public final class ViewBinder {

    public final View root;

    public ViewBinder(View root) {
        this.root = root;
    }
}
