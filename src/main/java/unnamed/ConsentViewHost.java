package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Host for a view that can be attached to a parent layout and shown or hidden.
 */
public interface ConsentViewHost {
    /**
     * Takes a View visibility constant such as View.GONE.
     */
    void setVisibility(int visibility);

    /**
     * Adds layoutView under root.
     */
    void attachTo(ViewGroup root, View layoutView);
}
